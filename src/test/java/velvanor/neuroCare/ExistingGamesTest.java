/*
 * Plays each game through GameStories.playGame and drives it by clicks, drags, keys and the Pause,
 * Resume and Finish buttons. It then checks the game's own fields, its score and the Solved
 * counter. Several tests click while paused to check that nothing counts, then resume. The helpers
 * leaf, clickLeaf, playSel and clickWord find objects from the game's fields and click their
 * centres.
 */
package velvanor.neuroCare;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;
import static velvanor.neuroCare.GameStories.*;

import haxe.lang.Runtime;
import kha.Key;
import org.junit.jupiter.api.Test;

/** The games A_Get1, A_Get2, A_Sel1 (and its variant A_Sel2), A_Vig2, E_PP2, G_LM1 and G_LM2 played through the story (game area 1000 x 480). */
class ExistingGamesTest {
	@Test
	void aGet1TrafficDrivesUntilTheTimeLimitFiresGameSolved() throws Exception {
		playGame("A_Get1", params("Row Count,3,Column Count,4,One-Way Roads,2,Cars,3,Bicycles,2,Pedestrians,0,Traffic Signs,0,Vary Car Types,false,Speed,1,Timelimit,2,"
				+ "Car Interval,1,Bicycle Interval,1,Horn Interval,1,Light Interval,1,Horn Sound,Sounds/horn.wav"), "Sounds/horn.wav");
		NeuroCareAGet1 game = element("Game");
		// The 5 vehicles are the 3 Cars plus the 2 Bicycles; the first vehicle must have moved
		// after 60 frames.
		assertEquals(5, game.vehicles.length);
		NeuroCareAGet1Vehicle car = game.vehicles.__get(0);
		double x = car.x, y = car.y;
		frames(60);
		assertTrue(car.x != x || car.y != y);
		assertEquals(0, intVariable("Solved"));
		// Solved rises only when Timelimit runs out, within the 70 frames allowed after the 60
		// above.
		runUntil(() -> intVariable("Solved") == 1, 70);
	}

	@Test
	void aGet2CatchesWrongLeavesAndFruitsUntilTheTimeIsUp() throws Exception {
		String params = params("Progressbar Background,Images/a.png,Progressbar Foreground,Images/a.png,Time,10,NormalTrees,1,FruitTrees,1,Tree Amount,3,FallSpeed,0.2,Fruits,1,"
				+ "RightLeafs,2,WrongLeafs,3,Animal Count,0,Animal Amount,0,TreeChanges,0,Ground Back,Images/a.png,Ground Front,Images/a.png,Fruit Basket,Images/a.png,"
				+ "Animal Nest,Images/a.png,Error Sound,Sounds/err.wav");
		for (int i = 1; i <= 3; i++) params += p("Fruit Image" + i, "Images/a.png") + p("Tree Image" + i, "Images/a.png") + p("Leaf Image" + i, "Images/a.png");
		playGame("A_Get2", params, "Images/a.png", "Sounds/err.wav");
		NeuroCareAGet2 game = element("Game");
		assertEquals(10, game.seconds);
		// the basket is drawn at x 233..433, y 384..480
		runUntil(() -> game.fruits.length > 0, 300);
		// A click inside the basket area while a fruit exists raises correct to 1.
		click(260, 430);
		assertEquals(1, game.correct);
		// Waits until both a wrong and a right leaf exist with y below 280.
		runUntil(() -> leaf(game, false) != null && leaf(game, true) != null, 300);
		pause();
		// While paused, a click on a wrong leaf changes nothing; after resume the same kind of
		// click raises correct to 2.
		clickLeaf(leaf(game, false));
		assertEquals(1, game.correct);
		resume();
		clickLeaf(leaf(game, false));
		assertEquals(2, game.correct);
		clickLeaf(leaf(game, true));
		assertEquals(1.0, game.getScore());
		// Solved fires when Time runs out, and Finish fires Game Solved once more, giving 2.
		runUntil(() -> intVariable("Solved") == 1, 600);
		finish();
		assertEquals(2, intVariable("Solved"));
	}

	/**
	 * Searches from the last leaf in the array back to the first for one with the given correct
	 * flag and y below 280, and returns null if there is none.
	 */
	static Leaf leaf(NeuroCareAGet2 game, boolean right) {
		for (int i = game.leafs.length - 1; i >= 0; i--)
			if (game.leafs.__get(i).correct == right && game.leafs.__get(i).y < 280) return game.leafs.__get(i);
		return null;
	}

	static void clickLeaf(Leaf leaf) {
		click(leaf.x + leaf.w / 2, leaf.y + leaf.h / 2);
	}

	/** A_Sel1 and A_Sel2: 2 x 2 words ROT and BLAU, judged with Yes (centred at x 250) or No (x 750) from y 400. */
	static void playSel(String type) throws Exception {
		// Target YesNo judges the words with the Yes and No buttons; two colours give the words
		// ROT and BLAU.
		String params = params("Column Count,2,Row Count,2,Color Count,2,Word Colors Matching,false,Target,YesNo,Word Background,true,"
				+ "Word Format,x#Liberation Sans#20,Error Sound,Sounds/err.wav,Word1,ROT,Color1,#ff0000,Word2,BLAU,Color2,#0000ff");
		for (String image : "Game Background,Game Background Highlight,Current Word Marker,Yes Button,No Button,Yes Button Hover,No Button Hover".split(","))
			params += p(image, "Images/a.png");
		for (int i = 1; i <= 2; i++) params += p("Button" + i, "Images/a.png") + p("Button Hover" + i, "Images/a.png") + p("Background" + i, "Images/a.png");
		playGame(type, params, "Images/a.png", "Sounds/err.wav");
	}

	@Test
	void aSel1JudgesEachColourWordAndFiresGameSolvedAfterTheLastRow() throws Exception {
		playSel("A_Sel1");
		NeuroCareASel1 game = element("Game");
		pause();
		click(250, 450);
		click(750, 450);
		// Clicks while paused count neither right nor wrong.
		assertEquals(0, game.correct + game.wrong);
		resume();
		for (int k = 0; k < 5; k++) {
			ColorText word = game.colorTexts.__get(game.currentId);
			// Clicks Yes when the word's colour equals its correct colour and No otherwise, but
			// answers the opposite on purpose when k is 1; the five clicks give the four correct
			// answers asserted below.
			click((word.color == word.correctColor) == (k != 1) ? 250 : 750, 450);
			runUntil(() -> !game.scrolling, 300);
		}
		assertEquals(4, game.correct);
		assertEquals(1.0, game.getScore());
		frames(3);
		assertEquals(1, intVariable("Solved"));
		// The game has stopped on its own, yet Finish still fires Game Solved again, giving 2.
		assertFalse(game.isRunning());
		finish();
		assertEquals(2, intVariable("Solved"));
	}

	@Test
	void aSel2PlaysTheColourWordTaskOfASel1() throws Exception {
		playSel("A_Sel2");
		NeuroCareASel2 game = element("Game");
		ColorText word = game.colorTexts.__get(game.currentId);
		click(word.color == word.correctColor ? 250 : 750, 450);
		assertEquals(1, game.correct);
	}

	@Test
	void aVig2ScoresTheButtonOnlyWhileTheOddMarkerShows() throws Exception {
		// Markers switch every second, 7 switches in all.
		playGame("A_Vig2", p("Switch Time", "1") + p("Switch Number", "7") + p("Fragment Size", "0.1"));
		NeuroCareAVig2 game = element("Game");
		assertTrue(game.isRunning());
		// the button lies 120 from the right and 80 from the bottom of the game
		click(910, 420);
		// The click at (910, 420), 30 and 20 inside the button corner at (1000 - 120, 480 - 80),
		// scores nothing while no odd marker shows.
		assertEquals(0.0, game.getScore());
		runUntil(() -> game.current == 5, 400);
		// Marker 5 is the odd one, so the same click now scores 10.
		assertTrue(game.markers.__get(5).weird);
		click(910, 420);
		assertEquals(10.0, game.getScore());
		finish();
		assertFalse(game.isRunning());
	}

	@Test
	void ePP2BalancesTheFoodsDraggedOntoThePan() throws Exception {
		playGame("E_PP2", "");
		NeuroCareEPP2 game = element("Game");
		// foods at (50, 24) and (200, 24), 100 x 48; the pan at (100, 320), 200 x 96
		drag(100, 48, 150, 200);
		// Dropping the first food beside the pan adds no weight.
		assertEquals(0.0, game.leftWeight);
		// Dropping it on the pan locks it and puts its weight of 5 on the left side.
		drag(160, 210, 200, 368);
		assertTrue(game.foods.__get(0).locked);
		assertEquals(5.0, game.leftWeight);
		// A drag off the pan does not move a locked food, so its x stays 150.
		drag(200, 368, 600, 100);
		assertEquals(150.0, game.foods.__get(0).x);
		// The second food dropped on the pan balances the two sides.
		drag(250, 48, 200, 368);
		assertEquals(game.rightWeight, game.leftWeight);
	}

	/**
	 * chosen holds untyped values, so the index is converted with Runtime.toInt before looking up
	 * the word.
	 */
	static void clickWord(NeuroCareGLM1 game, Object index) {
		GLM1Word word = game.words.__get(Runtime.toInt(index));
		click(word.x + word.w / 2, word.y + word.h / 2);
	}

	@Test
	void gLM1RepeatsTheGrowingSequenceUntilAllWordsAreDone() throws Exception {
		playGame("G_LM1", "");
		NeuroCareGLM1 game = element("Game");
		// Each round waits until showing ends, checks that the sequence has grown to the round's
		// length, then clicks the chosen words in order.
		for (int round = 1; round <= 6; round++) {
			runUntil(() -> !game.showing, 1000);
			assertEquals(round, game.chosen.length);
			// In round 2 the second word is clicked once while paused and once after resume,
			// before the full sequence; the final score is still 1.0.
			if (round == 2) {
				pause();
				clickWord(game, game.chosen.__get(1));
				resume();
				clickWord(game, game.chosen.__get(1));
			}
			for (int i = 0; i < round; i++) clickWord(game, game.chosen.__get(i));
		}
		assertEquals(1.0, game.getScore());
		frames(3);
		assertEquals(1, intVariable("Solved"));
		assertFalse(game.isRunning());
	}

	@Test
	void gLM2TypesThenAssignsEachElementAndCountsErrors() throws Exception {
		playGame("G_LM2", "");
		NeuroCareGLM2 game = element("Game");
		pause();
		// A key typed while paused is not added to typed.
		key(Key.CHAR, "y");
		assertEquals("", game.typed);
		resume();
		// x and Enter, three times, type an answer for each element; the third element's assigned
		// text is x, and the mode then moves to ChooseCategory.
		for (int i = 0; i < 3; i++) {
			key(Key.CHAR, "x");
			key(Key.ENTER, "");
		}
		assertEquals("x", game.elements.__get(2).assigned);
		assertEquals(GLM2Mode.ChooseCategory, game.mode);
		double h = game.font.getHeight();
		// category i is drawn at x 500, centred on y 160 * (i + 0.5); Element 1 belongs to Cat 3, Element 3 to Cat 1
		click(510, 400);
		// y 400 = 160 * (2 + 0.5), the third category, Cat 3 in the note above.
		assertEquals(GLM2Mode.ChooseElement, game.mode);
		// the elements stand in two columns 200 apart from y 4 font heights
		click(10, 4 * h + h / 2);
		// x 10, y 4.5 font heights is the first row of the left column, which sets elementIndex 1.
		assertEquals(1, game.elementIndex);
		// That pairing matches the note, so the score stays 1.0.
		click(510, 400);
		assertEquals(1.0, game.getScore());
		// y 80 = 160 * 0.5 picks the first category, then y 6.5 font heights, two rows lower,
		// picks an element; the game then ends solved.
		click(510, 80);
		click(10, 6 * h + h / 2);
		assertEquals(1.0, game.getScore());
		frames(3);
		assertEquals(1, intVariable("Solved"));
		assertFalse(game.isRunning());
	}
}
