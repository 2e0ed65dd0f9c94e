/*
 * Captures a scene and builds a one-argument function that compares its argument with a target
 * name. The target is rebuilt on every call from the scene's suggestion variable, so changes to
 * that variable between calls take effect.
 */
package ixbeTec;

import haxe.root.Std;

// Tests whether a tag names the suggestion scene that follows the current suggestion counter.
public class FreeSceneManager_getNextNeuroCareSuggestionScene_294__Fun extends haxe.lang.Function {
	public  FreeSceneManager_getNextNeuroCareSuggestionScene_294__Fun(icml.Scene scene) {
		super(1, 0);
		this.scene = scene;
	}
	
	
	public icml.Scene scene;
	
	@Override public java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object __fn_dyn1) {
		// A numeric argument arrives in __fn_float1 with __fn_dyn1 undefined and is compared by
		// its string form. A stored value of 2 gives the target "Suggestion3", and the result is a
		// boxed Boolean.
		return haxe.lang.Runtime.valEq(( (( __fn_dyn1 == haxe.lang.Runtime.undefined )) ? (haxe.lang.Runtime.toString(__fn_float1)) : (haxe.lang.Runtime.toString(__fn_dyn1)) ), ("Suggestion" + Std.string(haxe.lang.Runtime.plus(observer.VariableManager.instance.GetVariableObject(this.scene.neuroCare.SuggestionVariableName).GetValue(), 1 ))) );
		
	}
	
	
}
