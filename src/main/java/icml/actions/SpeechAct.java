/*
 * An Action that plays a sound named after itself and lets the sequence go straight on.
 */
package icml.actions;

import haxe.ds.StringMap;
import haxe.lang.EmptyObject;
import haxe.root.Array;
import icml.Action;
import icml.Player;
import icml.Scene;
import velvanor.Sound;

/**
 * Action that speaks its line: it plays the sound "Speech/<nameID>", which the parser loads for
 * every SpeechAct. It does not block.
 */
public class SpeechAct extends Action {
	public SpeechAct(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public SpeechAct(String name, String target, StringMap<String> parameters) {
		super(EmptyObject.EMPTY);
		__hx_ctor_icml_actions_SpeechAct(this, name, target, parameters);
	}

	public static void __hx_ctor_icml_actions_SpeechAct(SpeechAct __hx_this, String name, String target, StringMap<String> parameters) {
		Action.__hx_ctor_icml_Action(__hx_this, name, target, parameters);
	}

	public static Object __hx_createEmpty() {
		return new SpeechAct(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new SpeechAct(haxe.lang.Runtime.toString(arr.__get(0)), haxe.lang.Runtime.toString(arr.__get(1)), (StringMap<String>) arr.__get(2));
	}

	@Override
	public boolean execute(Scene scene, Player player) {
		// For an action named "greeting", this plays the sound "Speech/greeting".
		new Sound(null, "Speech/" + this.name).play();
		// Returning false means ExecutingSequence sets no blockingAction and runs the next step in
		// the same update, so the speech plays alongside the following steps.
		return false;
	}
}
