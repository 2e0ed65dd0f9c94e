package velvanor.neuroCare;

/**
 * Two states: Remember has ordinal 0 and Answer has ordinal 1.
 */
public enum GVG1Mode
{
	Remember,
	Answer
}
