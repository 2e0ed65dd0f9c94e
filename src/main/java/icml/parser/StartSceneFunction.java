/*
 * Zero-argument callback whose invocation makes the current player perform a fixed transition to
 * the scene given at construction.
 */
package icml.parser;

import haxe.lang.Function;

import icml.Player;
import icml.Scene;

public class StartSceneFunction extends Function
{
	public Scene startScene;
	public StartSceneFunction(Scene newScene) {
		super(0, 0);
		startScene = newScene;
	}
	
	@Override
	public Object __hx_invoke0_o() {
		Player.get_current().fixedTransitionTo(startScene, null);
		return null;
	}

}
