package talriVio;

import haxe.lang.IHxObject;

/**
 * This interface holds a single score value of a scene
 */
public interface StoryPlaySceneScoreValue extends IHxObject
{
	/**
	 * Get the name of the attribute the scene and the current game situation have been compared
	 * @return The name of the attribute
	 */
	String GetName();

	/**
	 * Get the value of the score
	 * @return The value of the score
	 */
	double GetValue();
}
