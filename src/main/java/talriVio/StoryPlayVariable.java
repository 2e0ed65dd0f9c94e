package talriVio;

import haxe.lang.IHxObject;

/**
 * StoryPlayVariable interface
 */
public interface StoryPlayVariable extends IHxObject
{
	String GetName();

	/// The initial value the variable is initialized with at the beginning of a session.
	Object GetInitialValue();

	/// The type of the variables value
	VariableType GetType();

	Object GetValue();

	/**
	 * The value is passed as text whatever the variable's type, so implementations must parse it
	 * according to GetType.
	 */
	void SetValue(String value);

	@Override
	String toString();
}
