/*
 * Pauses or resumes every NeuroCare game found on the stage when the action runs, using the
 * action's "Paused" parameter as the switch. The empty constructor and the full constructor, plus
 * the static factories, let the runtime build the action either blank or from a type, target and
 * parameter map. __hx_getField exposes execute to reflective callers.
 */
package icml.actions;

import haxe.ds.StringMap;
import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;

import icml.Action;
import icml.Icml;

import velvanor.neuroCare.NeuroCareGame;

public class PauseGames extends Action
{
	public PauseGames(haxe.lang.EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public PauseGames(String type, String target, haxe.ds.StringMap<String> parameters) {
		super(haxe.lang.EmptyObject.EMPTY);
		@SuppressWarnings("unchecked")
		StringMap<String> _parameters = (StringMap<String>) (Object) parameters;
		__hx_ctor_icml_actions_PauseGames(this, type, target, _parameters);
	}
	public static void __hx_ctor_icml_actions_PauseGames(icml.actions.PauseGames __temp_me35, String type, String target, haxe.ds.StringMap<String> parameters) {
		icml.Action.__hx_ctor_icml_Action(__temp_me35, type, target, parameters);
	}

	public static Object __hx_createEmpty() {
		return new icml.actions.PauseGames(haxe.lang.EmptyObject.EMPTY);
	}

	/**
	 * Expects arr to hold the type, target and parameter map at indices 0, 1 and 2.
	 */
	public static Object __hx_create(haxe.root.Array arr) {
		return new icml.actions.PauseGames(Runtime.toString(arr.__get(0)), Runtime.toString(arr.__get(1)), ((StringMap<String>) (Object) ((haxe.ds.StringMap<?>) (arr.__get(2)) ) ));
	}
	public boolean execute(icml.Scene scene, icml.Player player) {
		// Only the exact, case-sensitive string "True" pauses; any other value, including a
		// missing parameter, resumes the games.
		boolean myTrue =  Runtime .valEq(parameters.get("Paused"), "True");
		
		// pause or resume every NeuroCare game on the stage
		Array<velvanor.neuroCare.NeuroCareGame> games = Icml.instance.findElementsByType(NeuroCareGame.class);
		velvanor.neuroCare.NeuroCareGame target;
		int i = 0;
		while (i < games.length) {
			target = games.__get(i);
			i++;
			target.pause(myTrue);
		}
		// Returns false, so the game is not held up while this action runs.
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
