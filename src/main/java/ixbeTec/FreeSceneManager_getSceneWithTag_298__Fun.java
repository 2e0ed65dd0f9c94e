/*
 * Wraps a tag string in a one-argument function object that returns a boxed Boolean telling
 * whether its argument's string form equals that tag.
 */
package ixbeTec;

public class FreeSceneManager_getSceneWithTag_298__Fun extends haxe.lang.Function {
	public  FreeSceneManager_getSceneWithTag_298__Fun(java.lang.String tag) {
		super(1, 0);
		this.tag = tag;
	}
	
	
	public java.lang.String tag;
	
	@Override public java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object __fn_dyn1) {
		// A numeric argument comes in through __fn_float1 with __fn_dyn1 set to undefined, so a
		// number is compared as its string.
		return haxe.lang.Runtime.valEq(( (( __fn_dyn1 == haxe.lang.Runtime.undefined )) ? (haxe.lang.Runtime.toString(__fn_float1)) : (haxe.lang.Runtime.toString(__fn_dyn1)) ), this.tag );
		
	}
	
	
}
