package velvanor.neuroCare;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;
import static velvanor.neuroCare.GameStories.*;

import org.junit.jupiter.api.Test;
import velvanor.neuroCare.memory.Card;

class NeuroCareKategorienMemoryTest {
	static final String[] PARAMS = { "Card Count", "4", "Card Category Id1", "1", "Card Category Id2", "1",
			"Card Category Id3", "2", "Card Category Id4", "2", "Placed Cards", "4", "Category Count", "2", "Category Id1", "1",
			"Category Name1", "Obst", "Category Id2", "2", "Category Name2", "Tiere", "Categories", "2", "Category Font", "x#Liberation Sans#20",
			"Category Color", "#FF000000", "Task Cards", "2", "Replace Cards", "false", "Change Task On Error", "false", "Memorization Time", "1",
			"Card Selection", "1", "Adaptation Minutes", "0", "Feedback Used", "Used", "Feedback Right", "Right", "Adaptation Rounds Down", "1",
			"Adaptation Rounds Up", "1", "Adaptation Result", "Result", "Error Sound", "Sounds/error.wav" };

	static Card card(NeuroCareKategorienMemory game, boolean ofTask) {
		for (int i = 0; i < game.cards.length; i++) {
			Card c = game.cards.__get(i);
			if (!c.selected && (c.categoryId == game.currentCategory().id) == ofTask) return c;
		}
		throw new AssertionError();
	}

	static void turn(NeuroCareKategorienMemory game, Card c) {
		click(c.x + 5, c.y + 5);
		assertTrue(game.blocked);
		runUntil(() -> !game.blocked, 200);
	}

	@Test
	void cardsOfTheShownCategoryAreFoundFromMemory() throws Exception {
		StringBuilder params = new StringBuilder();
		for (int i = 0; i < PARAMS.length; i += 2) params.append(p(PARAMS[i], PARAMS[i + 1]));
		for (String image : "Backside,Backside Hover,Stack,Right Icon,Card Image1,Card Image2,Card Image3,Card Image4".split(","))
			params.append(p(image, "Images/" + image.replace(" ", "") + ".png"));
		playGame("Kategoriememory (gestuft)", params.toString(), "Images/Backside.png", "Images/BacksideHover.png", "Images/Stack.png",
				"Images/RightIcon.png", "Images/CardImage1.png", "Images/CardImage2.png", "Images/CardImage3.png", "Images/CardImage4.png",
				"Sounds/error.wav");
		NeuroCareKategorienMemory game = element("Game");
		assertTrue(game.memorizing && game.cards.__get(0).turned);
		runUntil(() -> !game.memorizing && !game.cards.__get(0).isTurning(), 200);
		assertFalse(game.cards.__get(0).turned);
		turn(game, card(game, false));
		assertEquals(1.0, game.getScore());
		assertEquals(1, intVariable("Used"));
		pause();
		Card right = card(game, true);
		click(right.x + 5, right.y + 5);
		assertFalse(right.turned);
		resume();
		turn(game, right);
		assertTrue(right.selected && right.turned);
		assertEquals(1, intVariable("Right"));
		turn(game, card(game, true));
		assertEquals(1, intVariable("Solved"));
		assertEquals("=", variable("Result"));
		assertEquals(2, intVariable("Right"));
		assertEquals(3, intVariable("Used"));
		assertFalse(game.isRunning());
	}
}
