/*
 * Tells whether a recorded input came from the mouse or the keyboard.
 */
package belroLin;

public enum InputDevice
{
	Mouse,
	Key;
	
}
