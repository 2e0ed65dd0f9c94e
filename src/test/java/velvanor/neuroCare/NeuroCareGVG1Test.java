package velvanor.neuroCare;

import static org.junit.jupiter.api.Assertions.*;
import static velvanor.neuroCare.MiniGameStory.p;

import org.junit.jupiter.api.Test;
import talriVio.TalriVio;
import testsupport.Stories;

class NeuroCareGVG1Test {
	@Test
	void wordsAreRememberedThenSortedIntoTheirCategories() throws Exception {
		MiniGameStory.play("G_VG1", p("Database File", "Texts/words.txt") + p("MemorizationTime", "1"),
				"Texts/words.txt", "Obst: Apfel, Birne\nTiere: Hund, Katze\n");
		NeuroCareGVG1 game = MiniGameStory.game();
		assertEquals(GVG1Mode.Remember, game.mode);
		assertEquals(4, game.words.length);
		// paused, the memorisation time does not run
		Stories.click(100, 550);
		for (int i = 0; i < 120; i++) TalriVio.Update();
		assertFalse(game.weiterButton);
		Stories.click(250, 550);
		Stories.runUntil(() -> game.weiterButton, 70);
		Stories.click(50, 450);
		assertEquals(GVG1Mode.Answer, game.mode);
		// categories are rows on the right half: Obst centred at y 120, Tiere at y 360
		for (int i = 0; i < 4; i++) {
			boolean fruit = game.categories.__get(0).words.indexOf(game.words.__get(game.wordIndex), null) >= 0;
			Stories.click(510, fruit == (i != 0) ? 120 : 360);
		}
		assertEquals(3, game.correct);
		assertEquals(1, game.wrong);
		assertEquals(1.0, game.getScore());
		assertEquals(1, MiniGameStory.solved());
		assertFalse(game.isRunning());
	}
}
