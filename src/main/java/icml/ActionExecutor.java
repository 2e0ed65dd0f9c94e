package icml;

import _List.ListNode;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Loader;
import haxe.root.StoryPublish;

/**
 * Starts action sequences by id and advances the running ones once per frame. A running
 * sequence sits in its scene's and its player's pendingActionSequences, which blocks the
 * player's input until it is done.
 */
public class ActionExecutor extends HxObject {
	public static ActionExecutor instance = new ActionExecutor();
	
	public ActionExecutor(EmptyObject empty) {
	}
	
	public ActionExecutor() {
		ActionExecutor.__hx_ctor_icml_ActionExecutor(this);
	}
	
	public static void __hx_ctor_icml_ActionExecutor(ActionExecutor __hx_this) {
	}
	
	public static Object __hx_createEmpty() {
		return new ActionExecutor(EmptyObject.EMPTY);
	}
	
	public static Object __hx_create(Array arr) {
		return new ActionExecutor();
	}
	
	/**
	 * -1 means no sequence and does nothing.
	 */
	public static void addSequenceForExecution(int sequenceId, Scene scene, int playerId) {
		// Negative ids, not just -1, start nothing.
		if (sequenceId < 0) {
			return;
		}
		
		Player player = StoryPublish.instance.players[playerId];
		ExecutingSequence running = new ExecutingSequence(ActionSequence.sequences.__get(sequenceId), scene, player);
		// The run goes into both lists; ExecutingSequence.update takes it out of both when it
		// ends.
		scene.pendingActionSequences.add(running);
		player.pendingActionSequences.add(running);
	}
	
	public void updateExecution() {
		for (Player player : StoryPublish.instance.players) {
			// Taken before the runs update, so a player whose last run ends this frame is
			// detected.
			boolean wasExecuting = player.pendingActionSequences.length > 0;
			ListNode<ExecutingSequence> node = player.pendingActionSequences.h;
			while (node != null) {
				ExecutingSequence running = node.item;
				// The next node is read before update, which unlinks a finished run from this
				// list.
				node = node.next;
				running.update();
			}
			
			// A busy pointer set while the current player's sequences ran ends with them.
			if (wasExecuting && player.pendingActionSequences.length == 0 && player.get_isCurrent() && Loader.the.cursorBusy) {
				Loader.the.setCursorBusy(false);
			}
		}
	}
}
