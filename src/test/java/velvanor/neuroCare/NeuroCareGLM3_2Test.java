package velvanor.neuroCare;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;
import static velvanor.neuroCare.GameStories.*;

import kha.Key;
import org.junit.jupiter.api.Test;

class NeuroCareGLM3_2Test {
	static void typeWord(String word) {
		for (char ch : word.toCharArray()) key(Key.CHAR, "" + ch);
		key(Key.ENTER, "");
	}

	@Test
	void aChosenCardIsNamedByTypingItsWord() throws Exception {
		playGame("G_LM3_2", "");
		NeuroCareGLM3_2 game = element("Game");
		runUntil(() -> game.cards.__get(0).hidden, 400);
		GLM3Card card = game.cards.__get(2);
		click(card.x + 5, card.y + 5);
		assertSame(card, game.asked);
		typeWord("besen");
		assertEquals(1.0, game.getScore());
		assertTrue(card.hidden);
		typeWord("bein");
		assertFalse(card.hidden);
		for (int i = 0; i < 6; i++) {
			GLM3Card c = game.cards.__get(i);
			if (!c.hidden) continue;
			click(c.x + 5, c.y + 5);
			typeWord(c.text.toLowerCase());
		}
		assertEquals(1, intVariable("Solved"));
		assertEquals(1.0, game.getScore());
		assertFalse(game.isRunning());
	}
}
