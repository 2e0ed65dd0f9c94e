package talriVio;

/**
 * This enumeration holds the log levels of Story Play
 */
public enum StoryPlayLogLevel
{
	/**
	 * No logging.
	 */
	Nothing,
	/**
	 * Log evaluation results.
	 */
	Evaluation,

	/**
	 * Log everything needed for a replay
	 */
	Replay,
}
