/*
 * Resets the shared NeuroCareUser when the action runs; execute reads neither the target nor the
 * parameters. Construction and reflective lookup follow the common action pattern of an empty
 * constructor, a full constructor delegating to Action's static constructor, and array-based
 * factories.
 */
package icml.actions;

import haxe.ds.StringMap;
import haxe.lang.EmptyObject;
import haxe.lang.Runtime;

import icml.Action;

import velvanor.neuroCare.NeuroCareUser;

public class ResetGameVariables extends Action
{
	public ResetGameVariables(haxe.lang.EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public ResetGameVariables(String type, String target, haxe.ds.StringMap<String> parameters) {
		super(haxe.lang.EmptyObject.EMPTY);
		@SuppressWarnings("unchecked")
		StringMap<String> _parameters = (StringMap<String>) (Object) parameters;
		__hx_ctor_icml_actions_ResetGameVariables(this, type, target, _parameters);
	}
	public static void __hx_ctor_icml_actions_ResetGameVariables(icml.actions.ResetGameVariables __temp_me35, String type, String target, haxe.ds.StringMap<String> parameters) {
		icml.Action.__hx_ctor_icml_Action(__temp_me35, type, target, parameters);
	}

	public static Object __hx_createEmpty() {
		return new icml.actions.ResetGameVariables(haxe.lang.EmptyObject.EMPTY);
	}

	public static Object __hx_create(haxe.root.Array arr) {
		// Indices 0, 1 and 2 of arr hold the type, target and parameter map.
		return new icml.actions.ResetGameVariables(Runtime.toString(arr.__get(0)), Runtime.toString(arr.__get(1)), ((StringMap<String>) (Object) ((haxe.ds.StringMap<?>) (arr.__get(2)) ) ));
	}
	public boolean execute(icml.Scene scene, icml.Player player) {
		
		// When get_the returns null there is no user to reset, and the action does nothing.
		NeuroCareUser nu = NeuroCareUser.get_the();
		if (nu != null)
			nu.reset();
		// Returns false, so the action completes immediately without blocking the game.
		return false;
	}


	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field.hashCode()) {
			case -1319569547:
			{
				if (field.equals("execute")) {
					return (haxe.lang.Closure) (new haxe.lang.Closure(this, "execute") );
				}
				break;
			}
			
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}


}
