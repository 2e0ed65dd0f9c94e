package velvanor.neuroCare;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;
import static velvanor.neuroCare.GameStories.*;

import org.junit.jupiter.api.Test;

class NeuroCareGLM3Test {
	static void click(GLM3Card c) {
		testsupport.Stories.click(c.x + c.w / 2, c.y + c.h / 2);
	}

	@Test
	void theWordsAreShownHiddenAndFoundAgainByClicks() throws Exception {
		playGame("G_LM3", "");
		NeuroCareGLM3 game = element("Game");
		assertFalse(game.cards.__get(0).hidden);
		runUntil(() -> game.asked != null, 400);
		GLM3Card other = game.cards.__get(game.asked == game.cards.__get(0) ? 1 : 0);
		click(other);
		assertEquals(1.0, game.getScore());
		pause();
		click(game.asked);
		assertTrue(game.asked.hidden);
		resume();
		for (int i = 0; i < 6; i++) {
			assertEquals(game.cue.text, game.asked.text);
			click(game.asked);
		}
		assertNull(game.asked);
		assertFalse(game.cards.__get(5).hidden);
		assertEquals(1, intVariable("Solved"));
		assertEquals(1.0, game.getScore());
		finish();
		assertEquals(2, intVariable("Solved"));
	}
}
