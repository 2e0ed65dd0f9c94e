package talriVio;

import haxe.lang.IHxObject;
import haxe.root.Array;

/**
 * This interface holds information about a scene 
 */
public interface StoryPlayScene extends IHxObject
{
	String GetName();

	String GetDescription();

	/**
	 * Narrative and player context values come back as attribute values, which can be adjusted
	 * through SetValue.
	 */
	Array<StoryPlayAttributeValue> GetNarrativeContext();

	Array<StoryPlayAttributeValue> GetPlayerContext();

	Array<StoryPlaySkill> GetPrequisiteSkills();
}
