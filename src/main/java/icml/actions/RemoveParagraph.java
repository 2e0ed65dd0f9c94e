/*
 * Calls RemoveParagraph on the stage element named by the action's target when the action runs.
 * Construction follows the shared action pattern: an empty constructor, and a full constructor
 * that hands type, target and parameters to Action's static constructor.
 */
package icml.actions;

import haxe.ds.StringMap;
import haxe.lang.EmptyObject;
import haxe.lang.Runtime;

import icml.Action;
import icml.Icml;
import icml.Player;
import icml.Scene;

import velvanor.StageElement;
import velvanor.TextFieldLayered;

public class RemoveParagraph extends Action
{
	public RemoveParagraph(haxe.lang.EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public RemoveParagraph(String type, String target, haxe.ds.StringMap<String> parameters) {
		super(haxe.lang.EmptyObject.EMPTY);
		@SuppressWarnings("unchecked")
		StringMap<String> _parameters = (StringMap<String>) (Object) parameters;
		__hx_ctor_icml_actions_RemoveParagraph(this, type, target, _parameters);
	}
	public static void __hx_ctor_icml_actions_RemoveParagraph(icml.actions.RemoveParagraph __temp_me35, String type, String target, haxe.ds.StringMap<String> parameters) {
		icml.Action.__hx_ctor_icml_Action(__temp_me35, type, target, parameters);
	}

	public static Object __hx_createEmpty() {
		return new icml.actions.RemoveParagraph(haxe.lang.EmptyObject.EMPTY);
	}

	public static Object __hx_create(haxe.root.Array arr) {
		return new icml.actions.RemoveParagraph(Runtime.toString(arr.__get(0)), Runtime.toString(arr.__get(1)), ((StringMap<String>) (Object) ((haxe.ds.StringMap<?>) (arr.__get(2)) ) ));
	}
	public boolean execute(Scene scene, Player player)
	{
		// target is the inherited field naming the element; this action reads none of its
		// parameters.
		StageElement element = Icml.instance.getElement(target);
		TextFieldLayered tf = element instanceof TextFieldLayered ? (TextFieldLayered) element : null;
		tf.RemoveParagraph();
		// Returns false, so the action finishes at once and does not block the game.
		return false;
	}


	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		// The hash case is only a quick filter; the equals check confirms the name before a
		// Closure bound to execute is returned, and other names fall through to Action.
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
