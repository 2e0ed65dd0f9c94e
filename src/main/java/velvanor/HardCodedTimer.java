/*
 * Creates a Timer from plain arguments instead of an ICML prototype. It writes the properties that
 * a prototype would supply, sets the name, and then runs the Timer setup with a null prototype.
 */
package velvanor;

import haxe.lang.EmptyObject;
import haxe.root.Array;
import haxe.root.Std;

/**
	A timer whose properties are set up in code instead of coming from an ICML prototype.
**/
public class HardCodedTimer extends Timer
{
	public HardCodedTimer(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}

	public HardCodedTimer(String name, Object timeout, Object countingDown, Object repeating)
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_HardCodedTimer(this, name, timeout, countingDown, repeating);
	}

	/**
	 * Null arguments fall back to defaults: not repeating, not counting down, and a timeout of
	 * -1.0. For example, repeating = true stores "repeatingly" under "Execute it...", and false or
	 * null stores "once".
	 */
	public static void __hx_ctor_velvanor_HardCodedTimer(HardCodedTimer self, String name, Object timeout,
			Object countingDown, Object repeating)
	{
		boolean isRepeating;
		if (haxe.lang.Runtime.eq(repeating, null)) isRepeating = false;
		else isRepeating = haxe.lang.Runtime.toBool(repeating);

		boolean isCountingDown;
		if (haxe.lang.Runtime.eq(countingDown, null)) isCountingDown = false;
		else isCountingDown = haxe.lang.Runtime.toBool(countingDown);

		double timeoutSeconds;
		if (haxe.lang.Runtime.eq(timeout, null)) timeoutSeconds = -1.0;
		else timeoutSeconds = haxe.lang.Runtime.toDouble(timeout);

		// The properties are created before the Timer setup runs, so they already exist when that
		// setup reads them. "On elapsed" is left empty.
		self.createPropterty("Active", "true");
		self.createPropterty("Counting down", Std.string(isCountingDown));
		self.createPropterty("Execute it...",	isRepeating ? "repeatingly" : "once");
		self.createPropterty("On elapsed", "");
		self.createPropterty("Time (in seconds)", Std.string(timeoutSeconds));
		self.set_name(name);
		Timer.__hx_ctor_velvanor_Timer(self, null);
	}

	public static Object __hx_createEmpty()
	{
		return new HardCodedTimer(EmptyObject.EMPTY);
	}

	/**
	 * The argument array is read in constructor order: name, timeout, countingDown, repeating.
	 */
	public static Object __hx_create(Array arr)
	{
		return new HardCodedTimer(haxe.lang.Runtime.toString(arr.__get(0)), arr.__get(1), arr.__get(2), arr.__get(3));
	}
}
