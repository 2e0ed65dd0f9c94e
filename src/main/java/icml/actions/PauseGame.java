/*
 * Action that pauses or resumes the game element named by its target, depending on the "Paused"
 * parameter. It never blocks. Apart from execute, the class holds only the constructors, factories
 * and name lookup used by the Haxe runtime.
 */
package icml.actions;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;

import icml.Action;
import icml.Icml;
import icml.Player;
import icml.Scene;

import velvanor.StageElement;
import velvanor.neuroCare.NeuroCareGame;

public class PauseGame extends Action {
	public PauseGame(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}
	public PauseGame(String name, String target, StringMap<String> parameters) {
		super(EmptyObject.EMPTY);
		__hx_ctor_icml_actions_PauseGame(this, name, target, parameters);
	}
	public static void __hx_ctor_icml_actions_PauseGame(PauseGame self, String name, String target, StringMap<String> parameters) {
		// Shared field setup for both the normal constructor and the runtime factory.
		Action.__hx_ctor_icml_Action(self, name, target, parameters);
	}
	public static Object __hx_createEmpty() {
		return new PauseGame(EmptyObject.EMPTY);
	}
	public static Object __hx_create(Array arr) {
		// Expects the name, target and parameter map at positions 0, 1 and 2.
		return new PauseGame(haxe.lang.Runtime.toString(arr.__get(0)), haxe.lang.Runtime.toString(arr.__get(1)), (StringMap) arr.__get(2));
	}
	@Override
	public boolean execute(Scene context, Player player) {
		// The match is exact and case-sensitive: only "True" pauses, while "true", "yes" or a
		// missing value resume the game.
		boolean paused = haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(parameters.get("Paused")), "True");
		StageElement instance = Icml.instance.getElement(target);
		// Only a NeuroCareGame element is accepted as the target; any other element or a missing
		// one leaves neurocare null.
		NeuroCareGame neurocare = instance instanceof NeuroCareGame ? (NeuroCareGame) instance : null;
		neurocare.pause(paused);
		// Returning false lets the next action run straight away.
		return false;
	}
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		boolean __temp_executeDef1 = true;
		Object o;
		// Matches on the hash and then confirms with equals; a failed confirmation falls through
		// to the default branch.
		switch (field.hashCode()) {
			case -1319569547:
				if (field.equals("execute")) {
					o = new Closure(this, "execute");
					break;
				}
			default:
				// The flag is always true, so names other than "execute" are looked up in the
				// superclass.
				if (!__temp_executeDef1) {
					throw null;
				}
				o = super.__hx_getField(field, throwErrors, isCheck, handleProperties);
				break;
		}
		return o;
	}
}
