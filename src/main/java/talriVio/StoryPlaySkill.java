package talriVio;

import haxe.lang.IHxObject;
import haxe.root.Array;

/**
 * This interface holds information about a skill of the learning model 
 */
public interface StoryPlaySkill extends IHxObject
{
	String GetId();

	String GetName();

	double GetValue();

	void SetValue(double value);

	/**
	 * X and Y position the skill, for instance in a layout of the skill tree.
	 */
	double GetX();

	double GetY();

	Array<StoryPlaySkill> GetChildren();
}
