package gui;

import static gui.MenuStories.*;
import static org.junit.jupiter.api.Assertions.*;

import icml.Player;
import org.junit.jupiter.api.Test;
import testsupport.Stories;

class MainMenuTest {
	@Test
	void skipSceneSkipToEndAndRestart() throws Exception {
		start();
		menu("Skip scene");
		Stories.runUntil(() -> "Middle".equals(Stories.scene()), 120);
		menu("Skip to end");
		Stories.runUntil(() -> "End".equals(Stories.scene()), 120);
		menu("Restart");
		Stories.runUntil(() -> "Start".equals(Stories.scene()), 120);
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
