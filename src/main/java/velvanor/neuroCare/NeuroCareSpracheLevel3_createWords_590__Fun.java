/*
 * Compares two values as ints and returns -1, 0 or 1, which gives ascending order when used as a
 * sort comparator.
 */
package velvanor.neuroCare;

import haxe.lang.Function;
import haxe.lang.Runtime;

public class NeuroCareSpracheLevel3_createWords_590__Fun extends Function
{
	public NeuroCareSpracheLevel3_createWords_590__Fun()
	{
		super(2, 1);
	}
	
	
	@Override public double __hx_invoke2_f(double __fn_float1, java.lang.Object a, double __fn_float2, java.lang.Object b)
	{
		// Each argument is taken from its object slot unless that is Runtime.undefined, in which
		// case the double slot is truncated to int; a=3 and b=7 return -1.
		int b1 = ( (b == Runtime.undefined) ? ((int) (__fn_float2) ) : Runtime.toInt(b) );
		int a1 = ( (a == Runtime.undefined) ? ((int) (__fn_float1) ) : Runtime.toInt(a) );
		return a1 < b1 ? -1 : a1 == b1 ? 0 : 1;
	}
	
	
	public static NeuroCareSpracheLevel3_createWords_590__Fun __hx_current;
	
	
}
