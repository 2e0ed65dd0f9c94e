package talriVio;

/**
 * This enumeration holds different types of Story Play events you can subscribe to
 */
public enum StoryPlayEvent
{
	/**
	 * On regular game start.
	 */
	SessionStarted,

	/**
	 * When a flow fact adjustment has been triggered
	 */
	StimulusTriggered,

	/**
	 * When a player or system action induces a scene-driven transition.
	 */
	TransitionFixedTriggered,

	/**
	 * When an aggregate-driven transition is started
	 */
	TransitionFreeTriggered,

	/**
	 * When aggregate-driven transition is not possible, and the game state therefore remains unchanged
	 */
	TransitionBackTriggered,

	/**
	 * On Scene change.
	 */
	SceneChanged,

	/**
	 * When a variable value changes
	 */
	VariableValueChanged,

	/**
	 * When a player attribute changes
	 */
	PlayerModelChanged,

	/**
	 * When a learning attribute changes
	 */
	LearnerModelChanged,

	/**
	 * When a narrative attribute changes
	 */
	NarrativeModelChanged,

	/**
	 * After scene changed, when twin scenes of the old and new are compared with the current value sets
	 */
	SceneEvaluationChanged,

	/**
	 * On Mouse Move
	 */
	MouseMove,

	/**
	 * On Mouse Down
	 */
	MouseDown,

	/**
	 * On Mouse Up
	 */
	MouseUp,

	/**
	 * On Key Down
	 */
	KeyDown,

	/**
	 * On Button or stub Down.
	 */
	ButtonDown,

	/**
	 * On Random Number Generator Initialization
	 */
	RandomNumbersInitialized,

	/**
	 * When a player unlocks an achievement
	 */
	AchievementUnlocked,

	/**
	 * When an achievement is achieved
	 */
	AchievementAchieved,

	/**
	 * When a property was accessed in a way that is not yet implemented in Story Play
	 */
	PropertyWarning,

	/**
	 * When a property caused an error
	 */
	PropertyError,

	/**
	 * When a property was changed
	 */
	PropertyChanged,

	/**
	 * Logic.Storage.set *yourkey*
	 */
	BelroLin,

	/**
	 * Occurs when accessible Storage action failed
	 */
	BelroLinError,

	/**
	 * When a audio effect starts to play
	 */
	SoundPlayed, 
	
	/**
	 * When a speech act starts to play
	 */
	SpeechActPlayed, 
	
	/**
	 * When the list of possible action of the player changes
	 */
	PossibleActionsChanged 
	
}
