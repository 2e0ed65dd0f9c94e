/*
 * Defines an action whose execute does nothing and returns false, so running it never changes
 * state or blocks the game. Its constructors and factories follow the common action pattern,
 * handing type, target and parameters to Action's static constructor. __hx_getField exposes
 * execute by name.
 */
package icml.actions;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;

import icml.Action;
import icml.Player;
import icml.Scene;

public class Solve extends Action
{

	public Solve(final EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public Solve(final String type, final String target, final StringMap<String> parameters) {
		super(EmptyObject.EMPTY);
		__hx_ctor_icml_actions_Solve(this, type, target, parameters);
	}
	public static void __hx_ctor_icml_actions_Solve(final icml.actions.Solve __temp_me35, final String type, final String target, final StringMap<String> parameters) {
		icml.Action.__hx_ctor_icml_Action(__temp_me35, type, target, parameters);
	}

	public static Object __hx_createEmpty() {
		return new icml.actions.Solve(EmptyObject.EMPTY);
	}

	/**
	 * arr must hold the type and target at indices 0 and 1 and the parameter map at index 2.
	 */
	public static Object __hx_create( final Array arr) {
		return new icml.actions.Solve(Runtime.toString(arr.__get(0)), Runtime.toString(arr.__get(1)), ((StringMap<String>) (Object) ((StringMap<String>) (Object) ((StringMap<?>) (arr.__get(2)) ) ) ));
	}
	
	public boolean execute(final Scene scene, final Player player) {
		return false;
	}


	@Override
	public Object __hx_getField(final String field, final boolean throwErrors, final boolean isCheck, final boolean handleProperties) {
		// Unknown names, or a hash match whose equals check fails, fall through to Action.
		switch (field.hashCode()) {
			case -1319569547:
			{
				if (field.equals("execute")) {
					return (new Closure(this, "execute") );
				}
				break;
			}
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
}
