package talriVio;

import haxe.lang.IHxObject;

/**
 * This interface holds information about an atrribute of a scene 
 */
public interface StoryPlayAttributeValue extends IHxObject
{
	String GetId();
	
	String GetName();
	
	/**
	 * Range and units are defined by the implementation.
	 */
	double GetValue();
	
	void SetValue(double value);
	
	String GetDescription();
}
