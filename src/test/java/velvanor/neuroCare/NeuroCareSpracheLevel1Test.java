package velvanor.neuroCare;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;
import static velvanor.neuroCare.GameStories.*;

import org.junit.jupiter.api.Test;

class NeuroCareSpracheLevel1Test {
	static final String[] PARAMS = { "On Adaptation", "Adapted", "Categories", "2", "Category Font", "x#Liberation Sans#20",
			"Category Color", "#FF000000", "Hint Font", "x#Liberation Sans#14", "Hint Color", "#FF333333", "Target Font", "x#Liberation Sans#20",
			"Target Color", "#FFFFFFFF", "Key Background", "Images/key.png", "Key Hover", "Images/keyHover.png", "Delete Background", "Images/key.png",
			"Delete Hover", "Images/keyHover.png", "Database File", "Data/words.txt", "Error Sound", "Sounds/error.wav", "Word Count", "3",
			"Adaptation Rounds", "1", "Feedback Right", "Right", "Feedback Wrong", "Wrong", "Adaptation Wrong Down", "0", "Adaptation Wrong Up",
			"0", "Adaptation Result", "Result" };

	/** Clicks the right choice for the shown word, or a wrong one. */
	static void answer(NeuroCareSpracheLevel1 game, boolean right) {
		double x = game.reject.x + 5, y = game.reject.y + 5;
		for (int i = 0; i < game.buttons.length; i++) {
			NeuroCareSpracheLevel1Button b = game.buttons.__get(i);
			if (b.category.equals(game.category) == right) { x = b.x + 5; y = b.y + 5; }
		}
		click(x, y);
	}

	@Test
	void wordsAreAssignedToTheirCategoryOrRejected() throws Exception {
		StringBuilder params = new StringBuilder();
		for (int i = 0; i < PARAMS.length; i += 2) params.append(p(PARAMS[i], PARAMS[i + 1]));
		playGame("Worteinfall (A)", params.toString(), "Images/key.png", "Images/keyHover.png", "Sounds/error.wav", "Data/words.txt",
				"Obst: Apfel, Birne\nTiere: Hund, Katze\nMoebel: Tisch, Stuhl\n###\nnot read\n");
		NeuroCareSpracheLevel1 game = element("Game");
		assertEquals(3, game.categories.length);
		assertEquals(2, game.buttons.length);
		String word = game.word;
		answer(game, false);
		assertEquals(word, game.word);
		assertEquals(1.0, game.getScore());
		assertEquals(1, intVariable("Wrong"));
		pause();
		answer(game, true);
		assertEquals(0, intVariable("Right"));
		resume();
		answer(game, true);
		assertEquals(1, intVariable("Right"));
		answer(game, true);
		assertEquals(1, intVariable("Solved"));
		assertEquals(1, intVariable("Adapted"));
		assertEquals("-", variable("Result"));
		assertFalse(game.isRunning());
		finish();
		assertEquals(2, intVariable("Solved"));
	}
}
