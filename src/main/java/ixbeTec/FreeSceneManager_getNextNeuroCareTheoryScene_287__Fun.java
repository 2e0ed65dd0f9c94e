/*
 * Captures a scene and builds a one-argument function. On each call it rebuilds the target name
 * from the scene's theory variable, so updates to that variable between calls are seen.
 */
package ixbeTec;

import haxe.root.Std;

// Tests whether a tag names the theory video scene that follows the current theory counter.
public class FreeSceneManager_getNextNeuroCareTheoryScene_287__Fun extends haxe.lang.Function {
	public  FreeSceneManager_getNextNeuroCareTheoryScene_287__Fun(icml.Scene scene) {
		super(1, 0);
		this.scene = scene;
	}
	
	
	public icml.Scene scene;
	
	@Override public java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object __fn_dyn1) {
		// A stored value of 2 gives the target "Theory3Video". A numeric argument arrives in
		// __fn_float1 with __fn_dyn1 undefined and is compared by its string form.
		return haxe.lang.Runtime.valEq(( (( __fn_dyn1 == haxe.lang.Runtime.undefined )) ? (haxe.lang.Runtime.toString(__fn_float1)) : (haxe.lang.Runtime.toString(__fn_dyn1)) ), ("Theory" + Std.string(haxe.lang.Runtime.plus(observer.VariableManager.instance.GetVariableObject(this.scene.neuroCare.TheoryVariableName).GetValue(), 1 )) + "Video") );
		
	}
	
	
}
