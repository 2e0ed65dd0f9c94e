package icml;

import haxe.root.Array;

/**
 * The static initializer fills Scene.dummyScene as soon as this class loads.
 */
public class StoryScene extends Scene {
	static {
		Scene.dummyScene = new StoryScene(haxe.lang.Runtime.toString("DummyScene"));
	}
	
	
	public StoryScene(haxe.lang.EmptyObject empty) {
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public StoryScene(java.lang.String name) {
		super(haxe.lang.EmptyObject.EMPTY);
		icml.StoryScene.__hx_ctor_icml_StoryScene(this, name);
	}
	
	
	/**
	 * The base Scene is built with null before nameId is set to the given name.
	 */
	public static void __hx_ctor_icml_StoryScene(StoryScene __temp_me206, java.lang.String name) {
		icml.Scene.__hx_ctor_icml_Scene(__temp_me206, null);
		__temp_me206.nameId = name;
		// SceneParser sets the story scene's own; the never-parsed dummy scene keeps None, which
		// exitScene needs when a player leaves it.
		__temp_me206.persistency = Persistency.None;
	}
	
	
	public static java.lang.Object __hx_createEmpty() {
		return new StoryScene(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public static java.lang.Object __hx_create(Array arr) {
		return new StoryScene(haxe.lang.Runtime.toString(arr.__get(0)));
	}
	
	
}
