package velvanor.neuroCare;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;
import static velvanor.neuroCare.GameStories.*;

import org.junit.jupiter.api.Test;

class NeuroCareGVG1Test {
	@Test
	void wordsAreRememberedThenSortedIntoTheirCategories() throws Exception {
		playGame("G_VG1", p("Database File", "Texts/words.txt") + p("MemorizationTime", "1"),
				"Texts/words.txt", "Obst: Apfel, Birne\nTiere: Hund, Katze\n");
		NeuroCareGVG1 game = element("Game");
		assertEquals(GVG1Mode.Remember, game.mode);
		assertEquals(4, game.words.length);
		// paused, the memorisation time does not run
		pause();
		frames(120);
		assertFalse(game.weiterButton);
		resume();
		runUntil(() -> game.weiterButton, 70);
		click(50, 450);
		assertEquals(GVG1Mode.Answer, game.mode);
		// categories are rows on the right half: Obst centred at y 120, Tiere at y 360
		for (int i = 0; i < 4; i++) {
			boolean fruit = game.categories.__get(0).words.indexOf(game.words.__get(game.wordIndex), null) >= 0;
			click(510, fruit == (i != 0) ? 120 : 360);
		}
		assertEquals(3, game.correct);
		assertEquals(1, game.wrong);
		assertEquals(1.0, game.getScore());
		assertEquals(1, intVariable("Solved"));
		assertFalse(game.isRunning());
	}
}
