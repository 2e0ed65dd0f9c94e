package gui;

import static gui.MenuStories.*;
import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;

import org.junit.jupiter.api.Test;
import velvanor.DialogueOption;

class DialogueOverlayTest {
	@Test
	void aClickOnAnOptionRunsItsStimulusAndAClickBesideThemGoesToTheScene() throws Exception {
		start();
		DialogueOption a = dialogueOption("Option A"), b = dialogueOption("Option B");
		assertEquals(600.0, b.y + b.height, "options sit at the bottom, in story order");
		assertEquals(b.y, a.y + a.height);

		click(100, b.y + 5); // over the button "Under" too
		runUntil(() -> intVariable("Picked") == 2, 60);
		frames(5);
		assertEquals(2, intVariable("Picked"));

		click(100, a.y - 20);
		runUntil(() -> intVariable("Picked") == 9, 60);
	}
}
