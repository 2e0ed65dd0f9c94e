/*
 * A two-argument function object that reads the property given as its second argument; the first
 * argument is converted to a string, but the result is not used.
 */
package velvanor;

import haxe.lang.Function;

import icml.Property;

/** Function object that returns the basic value of a property, or null. */
public class StageElement_store_413__Fun extends Function
{
	public StageElement_store_413__Fun() { super(2, 0); }
	
	
	/**
	 * Each argument arrives as a double and object pair, and the object is used unless it is the
	 * runtime's undefined marker.
	 */
	@Override public Object __hx_invoke2_o(double __fn_float1, Object __fn_dyn1, double __fn_float2, Object __fn_dyn2) {
		Property k = ((__fn_dyn2 == haxe.lang.Runtime.undefined) ? ((Property) ((Object) (__fn_float2)) ) : ((Property) ((Property) (__fn_dyn2)) ));
		haxe.lang.Runtime.toString((((__fn_dyn1 == haxe.lang.Runtime.undefined) ? ((Object) (__fn_float1)) : __fn_dyn1)));
		return ((k != null) ? (k.getBasicValue()) : ((java.lang.Object) (null) ));
	}
	
	
	public static velvanor.StageElement_store_413__Fun __hx_current;
	
}
