/*
 * Snapshot of a player's story progress: identity, current scene name, stored data per scene and
 * two timer readings. create captures it from the current player, pausing both timers before
 * reading their elapsed seconds. apply restores it by loading each stored scene, replacing the
 * player at its id with a fresh one and transitioning that player to the saved scene. The
 * remaining methods expose the six data fields and apply by name for reflective access.
 */
package utility;

public class StoryStatus extends haxe.lang.HxObject
{
	
	/**
	 * Elapsed seconds of the shared game timer at capture time.
	 */
	public int gameTimerValue;
	/**
	 * Elapsed seconds of the player's play timer at capture time.
	 */
	public int playTimerValue;
	public int playerId;
	public java.lang.String playerName;
	public java.lang.String currentSceneName;
	/**
	 * Stored data per scene, keyed by scene name; apply resolves each key through Icml.getScene
	 * and fails on names it cannot find.
	 */
	public haxe.ds.StringMap<belroLin.client.SceneStorage> scenes;
	public  StoryStatus(haxe.lang.EmptyObject __hx_empty) {
	}
	
	
	public  StoryStatus() {
		utility.StoryStatus.__hx_ctor_utility_StoryStatus(this);
	}
	
	
	public static  void __hx_ctor_utility_StoryStatus(utility.StoryStatus __hx_this) {
		// Only scenes gets a value here; the other fields stay at their defaults until create or
		// the reflective setters fill them.
		__hx_this.scenes = new haxe.ds.StringMap<belroLin.client.SceneStorage>();
	}
	
	
	public static  utility.StoryStatus create() {
		utility.StoryStatus ss = new utility.StoryStatus();
		icml.Player player = icml.Player.get_current();
		ss.playerId = player.id;
		ss.playerName = player.name;
		icml.Scene currentScene = player.scene;
		// Needs player.scene to be non-null, since its name is read before the loop's null check.
		ss.currentSceneName = currentScene.GetName();
		// Store the current scene and every parent up to the placeholder scene
		while (((currentScene != null) && ! (( currentScene == icml.Scene.dummyScene ))) ){
			java.lang.String k = currentScene.GetName();
			belroLin.client.SceneStorage v = currentScene.save();
			// If two scenes in the chain share a name, the one higher up overwrites the entry of
			// the one below.
			ss.scenes.set(k, v);
			currentScene = currentScene.parent;
		}
		
		// Pausing happens before reading, and nothing in this method resumes the timers.
		player.playTimer.pauseTimer();
		haxe.root.StoryPublish.instance.gameTimer.pauseTimer();
		ss.playTimerValue = player.playTimer.getElapsedSeconds();
		ss.gameTimerValue = haxe.root.StoryPublish.instance.gameTimer.getElapsedSeconds();
		return ss;
	}
	
	
	public static  java.lang.Object __hx_createEmpty() {
		return new utility.StoryStatus(haxe.lang.EmptyObject.EMPTY);
	}
	
	public static  java.lang.Object __hx_create(haxe.root.Array arr) {
		return new utility.StoryStatus();
	}
	
	
	public  void apply() {
		// Scenes are loaded by name in map iteration order; an unknown name is traced and then
		// thrown, leaving any scenes already loaded in their restored state.
		java.lang.Object keys = this.scenes.keys();
		while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(keys, "hasNext", null))){
			java.lang.String sceneName = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(keys, "next", null));
			icml.Scene scene = icml.Icml.instance.getScene(sceneName);
			if (( scene == null )) 
			{
				haxe.Log.trace.__hx_invoke2_o(((double) (0) ), ((("ERROR applying scene data: \"" + sceneName) + "\" not found.")), ((double) (0) ), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"utility.StoryStatus", "SaveHandler.hx", "apply"}, new java.lang.String[]{"lineNumber"}, new double[]{((double) (103) )}));
				throw haxe.lang.HaxeException.wrap(((("ERROR applying scene data: \"" + sceneName) + "\" not found.")));
			}
			
			scene.load(((belroLin.client.SceneStorage) (this.scenes.get(sceneName)) ));
		}
		
		// A new Player replaces whatever sits at index playerId in the players array, so playerId
		// must be a valid index; it becomes current before its name and timer values are set.
		icml.Player player = new icml.Player(this.playerId);
		((icml.Player[]) (haxe.root.StoryPublish.instance.players) )[this.playerId] = player;
		player.init();
		icml.Player.set_current(player);
		player.name = this.playerName;
		player.playTimer.oldTimerValueInSecs = this.playTimerValue;
		haxe.root.StoryPublish.instance.gameTimer.oldTimerValueInSecs = this.gameTimerValue;
		// The transition target is looked up afresh by name and is the scene that was current when
		// create ran.
		icml.Scene currentScene = icml.Icml.instance.getScene(this.currentSceneName);
		player.fixedTransitionTo(currentScene, null);
		
		
		
		
		
		
		
	}
	
	
	/**
	 * Numeric setter path: doubles are cast to int, truncating toward zero, so 12.9 stores 12;
	 * other names go to the base class.
	 */
	@Override public  double __hx_setField_f(java.lang.String field, double value, boolean handleProperties) {
		switch (field) {
			case "gameTimerValue":
			{
				this.gameTimerValue = ((int) (value) );
				return value;
			}
			
			case "playTimerValue":
			{
				this.playTimerValue = ((int) (value) );
				return value;
			}
			
			case "playerId":
			{
				this.playerId = ((int) (value) );
				return value;
			}
			
		}
		
		
		return super.__hx_setField_f(field, value, handleProperties);
		
		
	}
	
	
	/**
	 * Converts loosely typed values with Runtime.toInt and toString, and casts scenes to
	 * StringMap; unknown names go to the base class.
	 */
	@Override public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties) {
		switch (field) {
			case "gameTimerValue":
			{
				this.gameTimerValue = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			case "playTimerValue":
			{
				this.playTimerValue = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			case "currentSceneName":
			{
				this.currentSceneName = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			case "scenes":
			{
				this.scenes = ((haxe.ds.StringMap) (value) );
				return value;
			}
			
			case "playerId":
			{
				this.playerId = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			case "playerName":
			{
				this.playerName = haxe.lang.Runtime.toString(value);
				return value;
			}
			
		}
		
		
		return super.__hx_setField(field, value, handleProperties);
		
		
	}
	
	
	/**
	 * Returns the int fields boxed and apply as a closure bound to this instance.
	 */
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field) {
			case "gameTimerValue":
			{
				return this.gameTimerValue;
			}
			
			case "playTimerValue":
			{
				return this.playTimerValue;
			}
			
			case "apply":
			{
				return new haxe.lang.Closure(this, "apply");
			}
			
			case "currentSceneName":
			{
				return this.currentSceneName;
			}
			
			case "scenes":
			{
				return this.scenes;
			}
			
			case "playerId":
			{
				return this.playerId;
			}
			
			case "playerName":
			{
				return this.playerName;
			}
			
		}
		
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		
		
	}
	
	
	/**
	 * Numeric getter path, returning the three int fields widened to double.
	 */
	@Override public  double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties) {
		switch (field) {
			case "gameTimerValue":
			{
				return ( (double) (this.gameTimerValue) );
			}
			
			case "playTimerValue":
			{
				return ( (double) (this.playTimerValue) );
			}
			
			case "playerId":
			{
				return ( (double) (this.playerId) );
			}
			
		}
		
		
		return super.__hx_getField_f(field, throwErrors, handleProperties);
		
		
	}
	
	
	/**
	 * Runs apply and returns null, ignoring dynargs.
	 */
	@Override public  java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs) {
		switch (field) {
			case "apply":
			{
				this.apply();
				return null;
			}
			
		}
		
		
		return super.__hx_invokeField(field, dynargs);
		
		
	}
	
	
	/**
	 * Adds this class's six field names before those of the base class.
	 */
	@Override public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr) {
		baseArr.push("gameTimerValue");
		baseArr.push("playTimerValue");
		baseArr.push("scenes");
		baseArr.push("currentSceneName");
		baseArr.push("playerName");
		baseArr.push("playerId");
		{
			super.__hx_getFields(baseArr);
		}
		
		
	}
	
	
}
