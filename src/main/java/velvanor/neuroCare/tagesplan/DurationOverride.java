package velvanor.neuroCare.tagesplan;

/**
 * Enum with three values: None, OnePerSlot and TwoPerSlot.
 */
public enum DurationOverride
{
	None,
	
	OnePerSlot,
	
	TwoPerSlot
}
