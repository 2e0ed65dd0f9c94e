package icml;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;
import haxe.root.Loader;
import haxe.root.StoryPublish;

import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

import observer.EventManager;

import talriVio.StoryPlayEvent;

import velvanor.StageElement;
import velvanor.TransitionFade;
import velvanor.neuroCare.NeuroCareGame;

/**
 * Moves one player to another scene. While it runs it is the player's show-only sprite, which
 * blocks input: remote logs are committed, the Stored scenes being left are saved, the next
 * scene's asset room is loaded, then the old scenes are left and the new one (with any ancestors
 * the player is not yet in) is entered. A LoadingBar effect shows the loading progress over the
 * frozen last frame; a Fade effect shows the new scene coming out of the fade color.
 */
public class TransitionExecutor extends StageElement {
	public TransitionExecutor(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}
	
	public TransitionExecutor(Player player, Scene to, TransitionEffect transitionEffect) {
		super(EmptyObject.EMPTY);
		TransitionExecutor.__hx_ctor_icml_TransitionExecutor(this, player, to, transitionEffect);
	}
	
	public static void __hx_ctor_icml_TransitionExecutor(TransitionExecutor __hx_this, Player player, Scene to, TransitionEffect transitionEffect) {
		StageElement.__hx_ctor_velvanor_StageElement(__hx_this, null);
		__hx_this.player = player;
		// from is taken from the player here; changeScene later replaces player.scene.
		__hx_this.from = player.scene;
		__hx_this.to = to;
		__hx_this.transitionEffect = (transitionEffect != null) ? transitionEffect : new TransitionEffect();
		__hx_this.prepareTransition();
	}
	
	public static Object __hx_createEmpty() {
		return new TransitionExecutor(EmptyObject.EMPTY);
	}
	
	public static Object __hx_create(Array arr) {
		return new TransitionExecutor((Player) arr.__get(0), (Scene) arr.__get(1), (TransitionEffect) arr.__get(2));
	}
	
	/**
	 * A transition started while another one runs for the player replaces it.
	 */
	public static void transitionTo(Player player, Scene next, TransitionEffect transitionEffect) {
		if (player.transitionInProgress != null) {
			// The replaced executor's show-only sprite is removed first; what it already did is
			// not undone.
			player.removeShowOnlySprite(player.transitionInProgress, null);
		}
		
		// a free-transitions container is never entered itself, but the scene it yields (as in ScenePreview.preview)
		while (next.sceneType == SceneType.FreeTransitionsContainer) {
			// Nested containers are unwrapped until an ordinary scene comes out.
			next = player.freeSceneManager.getNextSceneInContainer(next);
		}
		
		new TransitionExecutor(player, next, transitionEffect);
	}
	
	public Player player;
	public Scene from;
	public Scene to;
	public TransitionEffect transitionEffect;
	public TransitionState state;
	// next scene of the chain being left that may still need saving
	public Scene storing;
	public TransitionFade fade;
	
	public void prepareTransition() {
		this.state = TransitionState.INIT;
		// The save walk starts at the scene being left and climbs its parents.
		this.storing = this.from;
		this.fade = null;
		this.player.prepareTransition();
		this.owner = this.player;
		// owner and the show-only sprite bind the executor to this player until finishTransition
		// removes it.
		this.player.setShowOnlySprite(this, true);
		this.player.transitionInProgress = this;
	}
	
	@Override public void update() {
		belroLin.client.BelroLinClient storage = Icml.instance.belroLin;
		switch (this.state) {
			case INIT:
				this.state = TransitionState.COMMIT_REMOTE_LOGS;
				// INIT waits one frame before the log commit.
				break;
			case COMMIT_REMOTE_LOGS:
				// The commit starts only when the client is idle; the next state then waits for it
				// to finish.
				if (!storage.isBusy) {
					storage.logCommit();
					this.state = TransitionState.WAIT_FOR_REMOTE_LOGS;
				}
				break;
			case WAIT_FOR_REMOTE_LOGS:
				if (!storage.isBusy) {
					this.state = TransitionState.STORAGE;
				}
				break;
			case STORAGE:
				// one save per frame, as a remote save keeps the client busy until it answers
				if (!storage.isBusy) {
					// The walk stops at null or at a scene the player keeps, so shared ancestors
					// are never saved.
					if (this.storing == null || this.isAboveTarget(this.storing)) {
						this.state = TransitionState.WAIT_FOR_ASSETS;
						// the dummy scene and the multiplayer lobby have no asset room of their own
						if (Loader.the.rooms.exists(this.to.nameId)) {
							// WAIT_FOR_ASSETS has no case; the loader callback moves the state on.
							Loader.the.loadRoom(this.player.id, this.to.nameId, new TransitionExecutor_update_107__Fun(this));
						} else {
							this.state = TransitionState.SYNC_TRANSITION;
						}
					} else {
						// Only Stored scenes the player is still in are saved; the others are
						// passed in the same frame.
						if (this.storing.persistency == Persistency.Stored && this.storing.isPlayerInside(this.player)) {
							storage.saveScene(this.storing);
						}
						
						this.storing = this.storing.parent;
					}
				}
				break;
			case SYNC_TRANSITION:
				if (this.fade == null) {
					this.changeScene();
					if (this.transitionEffect.type != TransitionEffectType.FADE) {
						// Without a fade, the change and the finish happen in the same frame.
						this.finishTransition();
						break;
					}
					
					this.fade = new TransitionFade(this.transitionEffect);
				} else if (this.fade.fadeTimer == null || !(this.fade.fadeTimer.getRemaining() > 0)) {
					this.fade.dispose();
					this.finishTransition();
				}
				break;
			default:
				break;
		}
	}
	
	// true for a strict ancestor of the target scene, which the player stays in
	public boolean isAboveTarget(Scene scene) {
		for (Scene s = this.to.parent; s != null; s = s.parent) {
			if (s == scene) {
				return true;
			}
		}
		
		return false;
	}
	
	public void changeScene() {
		// Exits innermost first: leaving A/B/C for A/D exits C, then B, and keeps A.
		for (Scene s = this.from; s != null && !this.isAboveTarget(s); s = s.parent) {
			if (s.isPlayerInside(this.player)) {
				s.exitScene(this.player);
			}
		}
		
		this.player.set_scene(this.to);
		this.enter(this.to);
		EventManager.instance.notify(StoryPlayEvent.SceneChanged, this.to);
	}
	
	// enters the ancestors first; the topmost scene becomes the one StoryPublish updates
	public void enter(Scene scene) {
		if (scene.parent != null) {
			// Parents are entered before children; for A/D, A becomes rootScene and only D is
			// entered.
			this.enter(scene.parent);
		} else {
			StoryPublish.instance.rootScene = scene;
		}
		
		if (!scene.isPlayerInside(this.player)) {
			scene.enterScene(this.player);
			// the scene's NeuroCare games start once it is on stage
			for (int i = 0; i < scene.activeElements.length; i++) {
				if (scene.activeElements.__get(i) instanceof NeuroCareGame && !((NeuroCareGame) scene.activeElements.__get(i)).started) {
					((NeuroCareGame) scene.activeElements.__get(i)).start();
				}
			}
		}
	}
	
	public void finishTransition() {
		this.state = TransitionState.FINISHED;
		// Cleared before the sprite goes, so transitionTo no longer sees this executor.
		this.player.transitionInProgress = null;
		this.player.removeShowOnlySprite(this, null);
	}
	
	@Override public void render(Graphics g) {
		// Relies on TransitionState order: states declared from SYNC_TRANSITION on draw the live
		// scene.
		if (this.state.ordinal() >= TransitionState.SYNC_TRANSITION.ordinal()) {
			StoryPublish.instance.renderSceneAndOverlays(g);
			if (this.fade != null) {
				this.fade.render(g);
			}
		} else if (this.transitionEffect.type == TransitionEffectType.LOADING_BAR) {
			// same bar as the story loading screen
			double x = Icml.instance.width * 0.1;
			// On 1000x600: x 100, bar 800 by 30 at y 285, border 4.5, fill up to 791 times
			// progress.
			double width = Icml.instance.width - 2.0 * x;
			double height = Icml.instance.height * 0.05;
			double border = 0.15 * height;
			double y = 0.5 * (Icml.instance.height - height);
			g.set_color(Color_Impl_.fromBytes(150, 150, 150, null));
			g.fillRect(x, y, width, height);
			g.set_color(Icml.instance.colorTheme);
			g.fillRect(x + border, y + border, (width - 2.0 * border) * Loader.the.getProgress(), height - 2.0 * border);
		}
	}
	
	/**
	 * storing and fade are not listed, so dynamic access to them goes to the superclass.
	 */
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field) {
			case "player": return this.player;
			case "from": return this.from;
			case "to": return this.to;
			case "transitionEffect": return this.transitionEffect;
			case "state": return this.state;
			case "prepareTransition":
			case "finishTransition": return new Closure(this, field);
			default: return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
	}
	
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties) {
		switch (field) {
			case "player": this.player = (Player) value; return value;
			case "from": this.from = (Scene) value; return value;
			case "to": this.to = (Scene) value; return value;
			case "transitionEffect": this.transitionEffect = (TransitionEffect) value; return value;
			case "state": this.state = (TransitionState) value; return value;
			default: return super.__hx_setField(field, value, handleProperties);
		}
	}
	
	@Override public Object __hx_invokeField(String field, Array dynargs) {
		switch (field) {
			case "prepareTransition": this.prepareTransition(); return null;
			case "finishTransition": this.finishTransition(); return null;
			default: return super.__hx_invokeField(field, dynargs);
		}
	}
	
	@Override public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("state");
		baseArr.push("transitionEffect");
		baseArr.push("to");
		baseArr.push("from");
		baseArr.push("player");
		super.__hx_getFields(baseArr);
	}
}
