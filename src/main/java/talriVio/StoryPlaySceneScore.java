package talriVio;

import haxe.lang.IHxObject;

/**
 * This interface holds information about the scores of a scene regarding the current situation 
 */
public interface StoryPlaySceneScore extends IHxObject
{
	/**
	 * Each score refers back to the scene it rates. The total is given next to its learning,
	 * narrative and player parts.
	 */
	StoryPlayScene GetScene();

	StoryPlaySceneScoreValue GetScoreLearning();

	StoryPlaySceneScoreValue GetScoreNarrative();

	StoryPlaySceneScoreValue GetScorePlayer();

	StoryPlaySceneScoreValue GetScoreTotal();
}
