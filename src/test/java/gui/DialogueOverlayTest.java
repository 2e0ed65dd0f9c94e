package gui;

import static gui.MenuStories.*;
import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;
import testsupport.Stories;
import velvanor.DialogueOption;

class DialogueOverlayTest {
	@Test
	void aClickOnAnOptionRunsItsStimulusAndAClickBesideThemGoesToTheScene() throws Exception {
		start();
		DialogueOption a = dialogueOption("Option A"), b = dialogueOption("Option B");
		assertEquals(600.0, b.y + b.height, "options sit at the bottom, in story order");
		assertEquals(b.y, a.y + a.height);

		Stories.click(100, b.y + 5); // over the button "Under" too
		Stories.runUntil(() -> picked() == 2, 60);
		frames(5);
		assertEquals(2, picked());

		Stories.click(100, a.y - 20);
		Stories.runUntil(() -> picked() == 9, 60);
	}
}
