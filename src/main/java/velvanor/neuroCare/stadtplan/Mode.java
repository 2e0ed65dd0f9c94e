package velvanor.neuroCare.stadtplan;

/**
 * Phases of the city-map game: memorise the map, put the missing cards back, assign targets,
 * walk the path.
 */
public enum Mode
{
	/**
	 * Ordinals follow this order, which puts Path before Targets.
	 */
	Memorization,
	Puzzle,
	Path,
	Targets
}
