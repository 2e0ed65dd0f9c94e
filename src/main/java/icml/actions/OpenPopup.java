/*
 * Action that shows an OK message box built from the "Title" and "Message" parameters. execute
 * creates the box, records the scene and reports whether the caller must wait. isFinished then
 * polls the players in that scene and stays false while any of them still shows the box. The
 * remaining methods expose popup and context by name to the Haxe runtime.
 */
package icml.actions;

import _List.ListNode;

import gui.MessageBox;
import gui.MessageBoxType;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;

import icml.Action;
import icml.BlockingAction;
import icml.Player;
import icml.Scene;

/**
 * Action to open a popup window to display a message. If the "Blocking" parameter is "true", the action blocks until this window has been dismissed.
 */
public class OpenPopup extends Action implements BlockingAction {
	/**
	 * Box from the latest execute; isFinished checks players against it.
	 */
	public MessageBox popup;
	/**
	 * Scene from the latest execute; isFinished reads its player list, so execute must run first.
	 */
	public Scene context;
	public OpenPopup(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}
	public OpenPopup(String name, String target, StringMap<String> parameters) {
		super(EmptyObject.EMPTY);
		__hx_ctor_icml_actions_OpenPopup(this, name, target, parameters);
	}
	public static void __hx_ctor_icml_actions_OpenPopup(OpenPopup self, String name, String target, StringMap<String> parameters) {
		Action.__hx_ctor_icml_Action(self, name, target, parameters);
	}
	public static Object __hx_createEmpty() {
		return new OpenPopup(EmptyObject.EMPTY);
	}
	public static Object __hx_create(Array arr) {
		return new OpenPopup(haxe.lang.Runtime.toString(arr.__get(0)), haxe.lang.Runtime.toString(arr.__get(1)), (StringMap) arr.__get(2));
	}
	@Override
	public boolean execute(Scene context, Player player) {
		// Blocking only when the parameter is present and lower-cases to "true". For example,
		// "TRUE" blocks, while "yes" or a missing parameter does not.
		boolean blocking = false;
		if (parameters.exists("Blocking") && haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(parameters.get("Blocking")).toLowerCase(), "true")) {
			blocking = true;
		}
		String title = haxe.lang.Runtime.toString(parameters.get("Title"));
		String message = haxe.lang.Runtime.toString(parameters.get("Message"));
		this.context = context;
		// An OK box has no target variable and no choice texts, hence the two nulls.
		popup = new MessageBox(MessageBoxType.OK, blocking, context, title, message, null, null);
		// The return value tells the caller whether to wait on isFinished.
		return blocking;
	}
	@Override
	public boolean isFinished() {
		// Walks the scene's linked list of players from its head node.
		ListNode<Player> node = context.playersInside.h;
		while (node != null) {
			Player player = node.item;
			node = node.next;
			// One player still showing the box is enough to keep the action unfinished.
			if (player.hasShowOnlySprite(popup)) {
				return false;
			}
		}
		// Also true when the scene has no players.
		return true;
	}
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		boolean __temp_executeDef1 = true;
		// Only the class's own fields are set here; every other name goes to the superclass.
		switch (field) {
			case "popup":
				popup = (MessageBox) value;
				return value;
			case "context":
				context = (Scene) value;
				return value;
			default:
				break;
		}
		if (!__temp_executeDef1) {
			throw null;
		}
		value = super.__hx_setField(field, value, handleProperties);
		return value;
	}
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		boolean __temp_executeDef1 = true;
		switch (field) {
			case "isFinished":
				return new Closure(this, "isFinished");
			case "execute":
				return new Closure(this, "execute");
			case "popup":
				return popup;
			case "context":
				return context;
			default:
				break;
		}
		if (!__temp_executeDef1) {
			throw null;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	@Override
	public Object __hx_invokeField(String field, Array dynargs) {
		boolean __temp_executeDef1 = true;
		switch (field) {
			case "isFinished":
				return isFinished();
			case "execute":
				// execute needs arguments, so it goes through the runtime's generic call path;
				// isFinished takes none and is called directly.
				return haxe.lang.Runtime.slowCallField(this, field, dynargs);
			default:
				break;
		}
		if (!__temp_executeDef1) {
			throw null;
		}
		return super.__hx_invokeField(field, dynargs);
	}
	@Override
	public void __hx_getFields(Array<String> baseArr) {
		// Appends this class's field names and then lets the superclass add its own.
		baseArr.push("context");
		baseArr.push("popup");
		super.__hx_getFields(baseArr);
	}
}
