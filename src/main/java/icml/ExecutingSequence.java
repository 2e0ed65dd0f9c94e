package icml;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

/**
 * One run of an ActionSequence for one player in one scene. Actions run in order until one
 * blocks; the run then waits until that action isFinished. A Condition that holds runs its own
 * sequence before the run goes on.
 */
public class ExecutingSequence extends HxObject {
	public ExecutingSequence(EmptyObject empty) {
	}
	
	public ExecutingSequence(ActionSequence sequence, Scene scene, Player player) {
		ExecutingSequence.__hx_ctor_icml_ExecutingSequence(this, sequence, scene, player);
	}
	
	public static void __hx_ctor_icml_ExecutingSequence(ExecutingSequence __hx_this, ActionSequence sequence, Scene scene, Player player) {
		__hx_this.sequence = sequence;
		__hx_this.scene = scene;
		__hx_this.player = player;
		__hx_this.index = 0;
	}
	
	public static Object __hx_createEmpty() {
		return new ExecutingSequence(EmptyObject.EMPTY);
	}
	
	public static Object __hx_create(Array arr) {
		return new ExecutingSequence((ActionSequence) arr.__get(0), (Scene) arr.__get(1), (Player) arr.__get(2));
	}
	
	public ActionSequence sequence;
	public Scene scene;
	public Player player;
	public int index;
	public Action blockingAction;
	public ExecutingSequence branch;
	
	/**
	 * Runs as far as possible; true once the sequence is done, when it has left the scene's and
	 * the player's pending lists.
	 */
	public boolean update() {
		// Loops so that non-blocking steps run one after another within a single call.
		while (true) {
			// An open branch must finish before this run takes its next step.
			if (this.branch != null) {
				if (!this.branch.update()) {
					return false;
				}
				
				this.branch = null;
			}
			
			if (this.blockingAction != null) {
				if (!this.blockingAction.isFinished()) {
					return false;
				}
				
				this.blockingAction = null;
			}
			
			if (this.index >= this.sequence.steps.length) {
				this.scene.pendingActionSequences.remove(this);
				this.player.pendingActionSequences.remove(this);
				return true;
			}
			
			// The index moves past the step before it runs, so a blocking action is never executed
			// twice.
			Object step = this.sequence.steps.__get(this.index++);
			if (step instanceof Action) {
				if (((Action) step).execute(this.scene, this.player)) {
					this.blockingAction = (Action) step;
				}
			} else {
				Condition condition = (Condition) step;
				if (condition.actionSequence != null && condition.isTrue(this.scene, this.player)) {
					// The branch is in no pending list; it advances only through this run's
					// update.
					this.branch = new ExecutingSequence(condition.actionSequence, this.scene, this.player);
				}
			}
		}
	}
	
	/**
	 * The run ends when its own player leaves the scene; runs of other players go on.
	 */
	public void playerLeftScene(Player player) {
		if (player == this.player) {
			// With the index at the end, a later update returns true at once.
			this.index = this.sequence.steps.length;
			this.blockingAction = null;
			this.branch = null;
			this.scene.pendingActionSequences.remove(this);
			this.player.pendingActionSequences.remove(this);
		}
	}
}
