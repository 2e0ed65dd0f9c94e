/*
 * Shows scenes as previews through a transition executor that stays installed on the current
 * player. preview resolves free-transition containers to a concrete scene, then either queues the
 * scene on the preview already in progress or installs a new one. finishTransition puts the
 * executor back as the player's transition in progress, and update, once finished, restarts it
 * toward any queued scene with a loading-bar effect.
 */
package utility;

public class ScenePreview extends icml.TransitionExecutor
{
	
	/**
	 * Scene queued by preview while this executor is busy; consumed and cleared in update.
	 */
	public icml.Scene nextScene;
	public  ScenePreview(haxe.lang.EmptyObject __hx_empty) {
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public  ScenePreview(icml.Scene scene) {
		super(haxe.lang.EmptyObject.EMPTY);
		utility.ScenePreview.__hx_ctor_utility_ScenePreview(this, scene);
	}
	
	
	/**
	 * Binds the transition to whichever player is current at construction; the last argument to
	 * the base initializer is left null.
	 */
	public static  void __hx_ctor_utility_ScenePreview(utility.ScenePreview __hx_this, icml.Scene scene) {
		icml.Player player = icml.Player.get_current();
		icml.TransitionExecutor.__hx_ctor_icml_TransitionExecutor(__hx_this, player, scene, null);
	}
	
	
	public static  void preview(icml.Scene scene) {
		icml.Player player = icml.Player.get_current();
		// A container is not shown itself; the scene the free scene manager picks inside it is
		// previewed instead, recursively if that pick is also a container.
		if (( scene.sceneType == icml.SceneType.FreeTransitionsContainer )) 
		{
			utility.ScenePreview.preview(player.freeSceneManager.getNextSceneInContainer(scene));
		}
		else
		{
			if (player.transitionInProgress instanceof utility.ScenePreview) 
			{
				utility.ScenePreview sp = ((utility.ScenePreview) (player.transitionInProgress) );
				sp.nextScene = scene;
			}
			else
			{
				player.transitionInProgress = ((icml.TransitionExecutor) (new utility.ScenePreview(scene)) );
			}
			
		}
		
	}
	
	
	@Override public  void finishTransition() {
		super.finishTransition();
		// Clears the effect type after the base finish, then keeps this executor as
		// transitionInProgress so a later preview call finds it and queues instead of creating a
		// new one.
		this.transitionEffect.type = null;
		icml.Player.get_current().setShowOnlySprite(this, true);
		icml.Player.get_current().transitionInProgress = ((icml.TransitionExecutor) (this) );
		
		
		
	}
	
	
	@Override public  void update() {
		switch (this.state) {
			case FINISHED:
			{
				// A finished preview moves on to the scene queued meanwhile
				if (this.nextScene != null) 
				{
					// Starts from the scene the player currently shows; after previewing A and
					// queuing B, from is A and to is B.
					this.from = this.player.scene;
					this.to = this.nextScene;
					this.nextScene = null;
					this.transitionEffect.type = icml.TransitionEffectType.LOADING_BAR;
					this.prepareTransition();
				}
				
			}
			
			// In FINISHED state the base update is never called, so a finished preview with
			// nothing queued does nothing on each call.
			break;
			
			default:
			{
				super.update();
			}
			
		}
		
		
	}
	
	
	@Override public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties) {
		// Switches on the hash first and confirms with equals, since different names can share a
		// hash; unmatched names fall through to the base class.
		switch (field.hashCode()) {
			case 1205632345:
			{
				if (field.equals("nextScene")) 
				{
					this.nextScene = ((icml.Scene) (value) );
					return value;
				}
				
			}
			
			break;
			
		}
		
		
		return super.__hx_setField(field, value, handleProperties);
		
		
	}
	
	
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field) {
			case "update":
			{
				return new haxe.lang.Closure(this, "update");
			}
			
			case "nextScene":
			{
				return this.nextScene;
			}
			
			case "finishTransition":
			{
				return new haxe.lang.Closure(this, "finishTransition");
			}
			
		}
		
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		
		
	}
	
	
	@Override public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr) {
		baseArr.push("nextScene");
		{
			super.__hx_getFields(baseArr);
		}
		
		
	}
	
	
	public static  java.lang.Object __hx_createEmpty() {
		return new utility.ScenePreview(haxe.lang.EmptyObject.EMPTY);
	}
	
	public static  java.lang.Object __hx_create(haxe.root.Array arr) {
		// Takes the scene from the first argument.
		return new utility.ScenePreview(((icml.Scene) (arr.__get(0)) ));
	}
	
	
}
