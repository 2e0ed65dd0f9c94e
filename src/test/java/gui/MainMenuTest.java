package gui;

import static gui.MenuStories.*;
import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;

import icml.Player;
import org.junit.jupiter.api.Test;

class MainMenuTest {
	@Test
	void skipSceneSkipToEndAndRestart() throws Exception {
		start();
		menu("Skip scene");
		runUntil(() -> "Middle".equals(scene()), 120);
		menu("Skip to end");
		runUntil(() -> "End".equals(scene()), 120);
		menu("Restart");
		runUntil(() -> "Start".equals(scene()), 120);
		assertNull(shown());
		assertFalse(Player.get_current().isMenuOpen);
	}

	@Test
	void quitShutsTheStoryDown() throws Exception {
		start();
		menu("Quit");
		assertSame(icml.Scene.dummyScene, Player.get_current().scene, "onShutdown left the scene chain");
	}
}
