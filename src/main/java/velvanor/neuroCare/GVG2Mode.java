package velvanor.neuroCare;

/**
 * Same two states, Remember then Answer, kept as a separate type.
 */
public enum GVG2Mode
{
	Remember,
	Answer
}
