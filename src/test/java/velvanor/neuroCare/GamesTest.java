/*
 * Plays the games named in the class comment through GameStories.playGame and checks their fields,
 * score, running state and the counters fed by their feedback stimuli. Each test also clicks or
 * types while paused to check that no input counts, then resumes. Helpers click a game object's
 * position or centre, type a word with Enter, or find and turn a Kategoriememory card and wait for
 * the game to unblock.
 */
package velvanor.neuroCare;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;
import static velvanor.neuroCare.GameStories.*;

import kha.Key;
import org.junit.jupiter.api.Test;
import velvanor.neuroCare.memory.Card;

/** A_Vig1, G_LM3, G_LM3_2, G_VG1, G_VG2, Worteinfall (A) and Kategoriememory (gestuft), played through the program's start. */
class GamesTest {
	/**
	 * Clicks the position of the bug at index current.
	 */
	static void clickBug(NeuroCareAVig1 game) {
		Bug bug = game.bugs.__get(game.current);
		click(bug.x, bug.y);
	}

	@Test
	void aVig1BugsCrawlAlongThePathAndOnlyTheTargetCountsAsRight() throws Exception {
		playGame("A_Vig1", p("Switch Time", "1") + p("Switch Number", "7") + p("Fragment Size", "0.1"));
		NeuroCareAVig1 game = element("Game");
		assertTrue(game.isRunning());
		// The first current bug is not the target, so the click counts as wrong.
		clickBug(game);
		assertEquals(1, game.wrong);
		// paused, the bug stands still
		pause();
		// The bug's t does not change over 10 paused frames.
		double t = game.bugs.__get(0).t;
		frames(10);
		assertEquals(t, game.bugs.__get(0).t);
		resume();
		// Bug 5 is the target; clicking it counts as correct and scores 10.
		runUntil(() -> game.current == 5, 400);
		assertTrue(game.bugs.__get(5).target);
		clickBug(game);
		assertEquals(1, game.correct);
		assertEquals(10.0, game.getScore());
		// FinishGames ends the game early and fires Game Solved
		click(400, 550);
		// The limit of 5 gives the fired Game Solved stimulus time to raise the counter.
		runUntil(() -> intVariable("Solved") == 1, 5);
		assertFalse(game.isRunning());
	}

	static void clickCard(GLM3Card c) {
		click(c.x + c.w / 2, c.y + c.h / 2);
	}

	@Test
	void gLM3WordsAreShownHiddenAndFoundAgainByClicks() throws Exception {
		playGame("G_LM3", "");
		NeuroCareGLM3 game = element("Game");
		// The cards first show their words; asked is set once they are hidden.
		assertFalse(game.cards.__get(0).hidden);
		runUntil(() -> game.asked != null, 400);
		// Clicking a card other than the asked one leaves the score at 1.0.
		GLM3Card other = game.cards.__get(game.asked == game.cards.__get(0) ? 1 : 0);
		clickCard(other);
		assertEquals(1.0, game.getScore());
		// While paused, clicking the asked card leaves it hidden.
		pause();
		clickCard(game.asked);
		assertTrue(game.asked.hidden);
		resume();
		// Each round the cue names the asked card, and a click on it moves asked on. After six
		// clicks asked is null and the cards show again.
		for (int i = 0; i < 6; i++) {
			assertEquals(game.cue.text, game.asked.text);
			clickCard(game.asked);
		}
		assertNull(game.asked);
		assertFalse(game.cards.__get(5).hidden);
		assertEquals(1, intVariable("Solved"));
		assertEquals(1.0, game.getScore());
		finish();
		assertEquals(1, intVariable("Solved"), "an ended game is not solved again");
	}

	static void typeWord(String word) {
		type(word);
		key(Key.ENTER, "");
	}

	@Test
	void gLM3_2AChosenCardIsNamedByTypingItsWord() throws Exception {
		playGame("G_LM3_2", "");
		NeuroCareGLM3_2 game = element("Game");
		// Waits until the cards are hidden, then clicking card 2 makes it the asked card.
		runUntil(() -> game.cards.__get(0).hidden, 400);
		GLM3Card card = game.cards.__get(2);
		click(card.x + 5, card.y + 5);
		assertSame(card, game.asked);
		// Typing besen keeps card 2 hidden; bein uncovers it, so only bein matches its text.
		typeWord("besen");
		assertEquals(1.0, game.getScore());
		assertTrue(card.hidden);
		typeWord("bein");
		assertFalse(card.hidden);
		// The remaining hidden cards are each chosen and named by their own text in lower case.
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

	@Test
	void gVG1WordsAreRememberedThenSortedIntoTheirCategories() throws Exception {
		// The database text follows its file name among the files passed to play.
		playGame("G_VG1", p("Database File", "Texts/words.txt") + p("MemorizationTime", "1"),
				"Texts/words.txt", "Obst: Apfel, Birne\nTiere: Hund, Katze\n");
		NeuroCareGVG1 game = element("Game");
		assertEquals(GVG1Mode.Remember, game.mode);
		// Two categories of two words give 4 words.
		assertEquals(4, game.words.length);
		// paused, the memorisation time does not run
		pause();
		// While paused, 120 frames pass without weiterButton appearing, though MemorizationTime is
		// 1.
		frames(120);
		assertFalse(game.weiterButton);
		resume();
		runUntil(() -> game.weiterButton, 70);
		// The click at (50, 450) switches the mode to Answer.
		click(50, 450);
		assertEquals(GVG1Mode.Answer, game.mode);
		// categories are rows on the right half: Obst centred at y 120, Tiere at y 360
		for (int i = 0; i < 4; i++) {
			// fruit says whether the current word is in the first category. The first answer (i 0)
			// goes to the other row on purpose, giving 3 correct and 1 wrong.
			boolean fruit = game.categories.__get(0).words.indexOf(game.words.__get(game.wordIndex), null) >= 0;
			click(510, fruit == (i != 0) ? 120 : 360);
		}
		assertEquals(3, game.correct);
		assertEquals(1, game.wrong);
		assertEquals(1.0, game.getScore());
		assertEquals(1, intVariable("Solved"));
		assertFalse(game.isRunning());
	}

	@Test
	void gVG2ATextIsRememberedThenQuestionsAreAnswered() throws Exception {
		// The first question's answer 2 is read as correct 1, so the file counts answers from 1.
		playGame("G_VG2", p("Database File", "Texts/story.txt") + p("MemorizationTime", "0.5"),
				"Texts/story.txt", "Anna kauft drei Äpfel.\nSie fährt mit dem Bus.\n###\nWas kauft Anna?: Birnen, Äpfel: 2\nWomit fährt sie?: Bus, Zug, Rad: 1\n");
		NeuroCareGVG2 game = element("Game");
		assertEquals(2, game.text.length);
		assertEquals(1, game.questions.__get(0).correct);
		assertEquals(GVG2Mode.Remember, game.mode);
		runUntil(() -> game.weiterButton, 40);
		click(50, 450);
		assertEquals(GVG2Mode.Answer, game.mode);
		// answers lie two font heights apart below the question: the first one at y 2 fh .. 3 fh
		double fh = game.font.getHeight();
		// The first click picks Birnen, which is wrong. The same spot then holds the second
		// question's first answer, Bus (1 in the file), which is correct and solves the game.
		click(5, 2.5 * fh);
		assertEquals(1, game.wrong);
		click(5, 2.5 * fh);
		assertEquals(1, game.correct);
		assertEquals(1, intVariable("Solved"));
		assertEquals(1.0, game.getScore());
	}

	/** Clicks the right choice for the shown word, or a wrong one. */
	static void answer(NeuroCareSpracheLevel1 game, boolean right) {
		// Starts at the reject control and moves to the last button whose category equals
		// game.category when right is true, or differs from it when right is false; if no button
		// matches, reject is clicked.
		double x = game.reject.x + 5, y = game.reject.y + 5;
		for (int i = 0; i < game.buttons.length; i++) {
			NeuroCareSpracheLevel1Button b = game.buttons.__get(i);
			if (b.category.equals(game.category) == right) { x = b.x + 5; y = b.y + 5; }
		}
		click(x, y);
	}

	@Test
	void worteinfallAWordsAreAssignedToTheirCategoryOrRejected() throws Exception {
		// The file lists 3 categories before the ### line, while Categories 2 gives 2 buttons.
		playGame("Worteinfall (A)", params("On Adaptation,Adapted,Categories,2,Category Font,x#Liberation Sans#20,Category Color,#FF000000,"
				+ "Hint Font,x#Liberation Sans#14,Hint Color,#FF333333,Target Font,x#Liberation Sans#20,Target Color,#FFFFFFFF,Key Background,Images/key.png,"
				+ "Key Hover,Images/keyHover.png,Delete Background,Images/key.png,Delete Hover,Images/keyHover.png,Database File,Data/words.txt,"
				+ "Error Sound,Sounds/error.wav,Word Count,3,Adaptation Rounds,1,Feedback Right,Right,Feedback Wrong,Wrong,Adaptation Wrong Down,0,"
				+ "Adaptation Wrong Up,0,Adaptation Result,Result"), "Images/key.png", "Images/keyHover.png", "Sounds/error.wav", "Data/words.txt",
				"Obst: Apfel, Birne\nTiere: Hund, Katze\nMoebel: Tisch, Stuhl\n###\nnot read\n");
		NeuroCareSpracheLevel1 game = element("Game");
		assertEquals(3, game.categories.length);
		assertEquals(2, game.buttons.length);
		String word = game.word;
		// A wrong answer keeps the same word, raises Wrong and leaves the score at 1.0.
		answer(game, false);
		assertEquals(word, game.word);
		assertEquals(1.0, game.getScore());
		assertEquals(1, intVariable("Wrong"));
		// An answer while paused does not raise Right.
		pause();
		answer(game, true);
		assertEquals(0, intVariable("Right"));
		resume();
		answer(game, true);
		assertEquals(1, intVariable("Right"));
		// After this answer the game stops, with Solved and Adapted at 1 and Result holding -.
		answer(game, true);
		assertEquals(1, intVariable("Solved"));
		assertEquals(1, intVariable("Adapted"));
		assertEquals("-", variable("Result"));
		assertFalse(game.isRunning());
		finish();
		assertEquals(2, intVariable("Solved"));
	}

	/**
	 * Returns the first unselected card whose category is the current task's (ofTask true) or
	 * another one (ofTask false); it throws AssertionError if there is none.
	 */
	static Card card(NeuroCareKategorienMemory game, boolean ofTask) {
		for (int i = 0; i < game.cards.length; i++) {
			Card c = game.cards.__get(i);
			if (!c.selected && (c.categoryId == game.currentCategory().id) == ofTask) return c;
		}
		throw new AssertionError();
	}

	/**
	 * The click blocks the game at once; the helper waits until the turn ends.
	 */
	static void turn(NeuroCareKategorienMemory game, Card c) {
		click(c.x + 5, c.y + 5);
		assertTrue(game.blocked);
		runUntil(() -> !game.blocked, 200);
	}

	@Test
	void kategoriememoryCardsOfTheShownCategoryAreFoundFromMemory() throws Exception {
		// Four cards, two in each of the categories Obst and Tiere; Task Cards 2 asks for both
		// cards of the shown category.
		String params = params("Card Count,4,Card Category Id1,1,Card Category Id2,1,Card Category Id3,2,Card Category Id4,2,Placed Cards,4,Category Count,2,"
				+ "Category Id1,1,Category Name1,Obst,Category Id2,2,Category Name2,Tiere,Categories,2,Category Font,x#Liberation Sans#20,Category Color,#FF000000,"
				+ "Task Cards,2,Replace Cards,false,Change Task On Error,false,Memorization Time,1,Card Selection,1,Adaptation Minutes,0,Feedback Used,Used,"
				+ "Feedback Right,Right,Adaptation Rounds Down,1,Adaptation Rounds Up,1,Adaptation Result,Result,Error Sound,Sounds/error.wav");
		for (String image : "Backside,Backside Hover,Stack,Right Icon,Card Image1,Card Image2,Card Image3,Card Image4".split(","))
			params += p(image, "Images/" + image.replace(" ", "") + ".png");
		playGame("Kategoriememory (gestuft)", params, "Images/Backside.png", "Images/BacksideHover.png", "Images/Stack.png",
				"Images/RightIcon.png", "Images/CardImage1.png", "Images/CardImage2.png", "Images/CardImage3.png", "Images/CardImage4.png",
				"Sounds/error.wav");
		NeuroCareKategorienMemory game = element("Game");
		// During memorising the cards are face up; afterwards they turn down.
		assertTrue(game.memorizing && game.cards.__get(0).turned);
		runUntil(() -> !game.memorizing && !game.cards.__get(0).isTurning(), 200);
		assertFalse(game.cards.__get(0).turned);
		// A card of another category counts as used and leaves the score at 1.0.
		turn(game, card(game, false));
		assertEquals(1.0, game.getScore());
		assertEquals(1, intVariable("Used"));
		// While paused, a click does not turn the task card.
		pause();
		Card right = card(game, true);
		click(right.x + 5, right.y + 5);
		assertFalse(right.turned);
		resume();
		turn(game, right);
		assertTrue(right.selected && right.turned);
		assertEquals(1, intVariable("Right"));
		// The second task card finishes the task: Solved 1, Result = and Right 2, with each of the
		// three turns counted in Used.
		turn(game, card(game, true));
		assertEquals(1, intVariable("Solved"));
		assertEquals("=", variable("Result"));
		assertEquals(2, intVariable("Right"));
		assertEquals(3, intVariable("Used"));
		assertFalse(game.isRunning());
	}
}
