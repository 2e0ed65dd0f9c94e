/*
 * Tag predicate that is true only when the tag starts with "Task" and its text after the last dot
 * equals the difficulty variable named in the captured scene's neuroCare settings;
 * getSceneRecursive applies it to each tag.
 */
package ixbeTec;

import haxe.lang.Function;
import haxe.lang.StringExt;

import icml.Scene;

import observer.VariableManager;

public class FreeSceneManager_getNextNeuroCareDifficultyScene_278__Fun extends Function {
	public FreeSceneManager_getNextNeuroCareDifficultyScene_278__Fun(Scene scene) {
		super(1, 0);
		this.scene = scene;
	}

	@Override
	public java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object __fn_dyn1) {
		java.lang.String name;
		if (( __fn_dyn1 == haxe.lang.Runtime.undefined )) {
			name = haxe.lang.Runtime.toString(Double.valueOf(__fn_float1));
		} else {
			name = haxe.lang.Runtime.toString(__fn_dyn1);
		}

		
		java.lang.String tag = StringExt.substr(name, 0, 4);
		java.lang.String dom = StringExt.substr(name, StringExt.lastIndexOf(name, ".", null) + 1, null);
		java.lang.String difficulty = haxe.lang.Runtime.toString(VariableManager.instance.GetVariableObject(this.scene.neuroCare.DifficultyVariableName).GetValue());
		return haxe.lang.Runtime.valEq(tag, "Task") ? Boolean.valueOf(haxe.lang.Runtime.valEq(dom, difficulty)) : Boolean.valueOf(false);
	}


	public Scene scene;
}
