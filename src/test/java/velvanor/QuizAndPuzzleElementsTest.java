/*
 * Builds one-scene stories of quiz and puzzle elements with StageStories, drives them by clicks,
 * drags and frames, and checks the elements' fields and the counters their stimuli raise. card and
 * turn find and flip Memory cards and wait on the static Memory.isAnyCardRotating flag. memory and
 * answer build the markup for a single element.
 */
package velvanor;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;
import static velvanor.StageStories.*;

import org.junit.jupiter.api.Test;

/** Memory (all four types), Learningcards, PCGPuzzle, Multiple Choice buttons and Mark Difference hotspots. */
class QuizAndPuzzleElementsTest {
	/**
	 * Counts nth down on each card whose pairNumber matches, so it returns the nth match from 0;
	 * nth 1 skips the first card of the pair and returns the second. It throws AssertionError when
	 * there are fewer matches.
	 */
	static MemoryCard card(String memory, int pair, int nth) {
		haxe.root.Array<MemoryCard> cards = ((Memory) element(memory)).cards;
		for (int i = 0; i < cards.length; i++)
			if (cards.__get(i).pairNumber == pair && nth-- == 0) return cards.__get(i);
		throw new AssertionError("no card");
	}

	/**
	 * Clicks the card's centre, then waits under runUntil's limit of 300 until no Memory card
	 * rotates, so later checks see a settled card.
	 */
	static void turn(MemoryCard c) {
		click(c._x + c._width / 2, c._y + c._height / 2);
		runUntil(() -> !Memory.isAnyCardRotating, 300);
	}

	/** A 2 x 2 Memory firing Solved; faces is a "name,value,..." list of its card images. */
	static String memory(String type, String name, double x, String faces) {
		// The nested Cards param sets 2 columns and 2 rows, four cards in two pairs. Game Solved
		// names the stimulus Solved, which playStage turns into a counter.
		return obj(type, name, x, 0, 0.2, 0.4, "<param name=\"Cards\" value=\"\">" + p("Column Count", "2") + p("Row Count", "2") + "</param>" + p("Game Solved", "Solved")
				+ params(faces));
	}

	@Test
	void memoryPairsStayOpenWrongPairsTurnBackAndEachTypeFiresItsSolvedStimulus() throws Exception {
		String[] images = { "Images/a.png", "Images/b.png", "Images/back.png", "Images/M0_flipside.png", "Images/M0_text_0.png", "Images/M0_text_1.png",
				"Images/M1_flipside.png", "Images/M1_text_0.png", "Images/M1_text_1.png" };
		playStage(memory("Memory", "M0", 0, "Card Image1,Images/a.png,Card Image2,Images/b.png")
				+ memory("Memory (Image-Text)", "M1", 0.25, "Card Image1,Images/a.png,Card Image2,Images/b.png")
				+ memory("Memory (Image-Image)", "M2", 0.5, "Card Image A1,Images/a.png,Card Image B1,Images/b.png,Card Image A2,Images/b.png,Card Image B2,Images/a.png,"
				+ "Backside,Images/back.png")
				+ memory("Memory (2xImage)", "M3", 0.75, "Card Image1,Images/a.png,Card Image2,Images/b.png,Backside,Images/back.png"),
				"", new String[] { "Solved" }, images);
		// Cards of pair 0 and pair 1 of M2 form a wrong pair.
		MemoryCard a = card("M2", 0, 0), b = card("M2", 1, 0);
		turn(a);
		// flipped is false once the face is up; the first card of a pair stays open until the
		// second one is turned.
		assertFalse(a.flipped);
		turn(b);
		// After a wrong second card both cards are flipped back again.
		assertTrue(a.flipped && b.flipped, "a wrong pair turns back");
		assertNotSame(card("M2", 0, 0).image, card("M2", 0, 1).image, "Image-Image pairs show two faces");
		assertNotSame(card("M1", 0, 0).image, card("M1", 0, 1).image, "Image-Text pairs show an image and a text");
		// Each Memory is solved by opening both cards of its two pairs. All four fire the same
		// Solved stimulus, so after Memory m the counter reads m + 1.
		for (int m = 0; m < 4; m++) {
			for (int pair = 0; pair < 2; pair++) {
				turn(card("M" + m, pair, 0));
				turn(card("M" + m, pair, 1));
				assertFalse(card("M" + m, pair, 0).flipped || card("M" + m, pair, 1).flipped, "a found pair stays open");
			}
			// The counter is read after one more frame, after the last pair opened.
			frames(1);
			assertEquals(m + 1, intVariable("Solved"));
		}
	}

	@Test
	void learningCardsTurnOnClickAndFireTheirStimulusOnceAllBacksWereSeen() throws Exception {
		// Two cards side by side, fronts f1 and f2 with backs b1 and b2; Seen counts the Game
		// Solved stimulus.
		playStage(obj("Learningcards", "Cards", 0.1, 0.1, 0.4, 0.4, params("Column Count,2,Row Count,1,Front Image1,Images/f1.png,Back Image1,Images/b1.png,"
				+ "Front Image2,Images/f2.png,Back Image2,Images/b2.png,Game Solved,Seen")),
				"", new String[] { "Seen" }, "Images/f1.png", "Images/b1.png", "Images/f2.png", "Images/b2.png");
		Learningcards cards = element("Cards");
		for (int i = 0; i < 2; i++) {
			Learningcard c = cards.cards.__get(i);
			// imageFlipped holds the front image, which shows while flipped is true.
			assertSame(c.imageFlipped, haxe.root.Loader.the.getImage("Images/f" + (i + 1) + ".png"));
			click(c.x + c.width / 2, c.y + c.height / 2);
			runUntil(() -> !Learningcards.isAnyCardRotating, 300);
			assertFalse(c.flipped, "the back is shown");
		}
		// Seen is 1 only after both backs have been shown.
		frames(1);
		assertEquals(1, intVariable("Seen"));
		Learningcard first = cards.cards.__get(0);
		click(first.x + 1, first.y + 1);
		runUntil(() -> !Learningcards.isAnyCardRotating, 300);
		assertTrue(first.flipped, "a second click turns the front up again");
	}

	@Test
	void pcgPuzzlePiecesAreCutFromTheImageAndSnapIntoPlaceWhenDragged() throws Exception {
		// A PCGPuzzle cut from one image, counting Solved when finished.
		playStage(obj("PCGPuzzle", "Puzzle", 0.2, 0.1, 0.6, 0.7, p("Image", "Images/picture.png") + p("Game Solved", "Solved")), "", new String[] { "Solved" },
				"Images/picture.png");
		PCGPuzzle puzzle = element("Puzzle");
		// The image is cut into 7 pieces whose bounding-box areas add up to the puzzle's area
		// within 1e-6.
		assertEquals(7, puzzle.pieces.length);
		double area = 0;
		for (int i = 0; i < 7; i++) area += puzzle.pieces.__get(i).boundingBox.width * puzzle.pieces.__get(i).boundingBox.height;
		assertEquals(puzzle._width * puzzle._height, area, 1e-6, "the pieces tile the puzzle");
		for (int n = 0; n < 7; n++) {
			PCGPuzzlePiece top = null;
			// Picks the unsolved piece with the largest _z, so the drag grabs that piece and no
			// other piece lying over it.
			for (int i = 0; i < 7; i++) if (!puzzle.pieces.__get(i).solved && (top == null || puzzle.pieces.__get(i)._z > top._z)) top = puzzle.pieces.__get(i);
			// Solved stays 0 until the last piece is placed.
			assertEquals(0, intVariable("Solved"));
			// Drops the piece 3 pixels off its home position; x then equals boundingBox.x exactly,
			// so a drop this close snaps into place.
			drag(top.x + top.width / 2, top.y + top.height / 2, top.boundingBox.x + top.width / 2 + 3, top.boundingBox.y + top.height / 2 + 3);
			assertTrue(top.solved);
			assertEquals(top.boundingBox.x, top.x);
		}
		frames(1);
		assertEquals(1, intVariable("Solved"));
	}

	/**
	 * A MultipleChoiceButton whose normal look is off.png and whose alt (selected) look is on.png.
	 * Both click stimuli are NoOp, IsCorrect sets whether it is a right answer, and the text shows
	 * its name.
	 */
	static String answer(String name, double y, boolean correct) {
		return obj("MultipleChoiceButton", name, 0.1, y, 0.3, 0.1, params("Image,Images/off.png,Inactive Image,,Mouse Over Image,,Clicked,NoOp,Image alt.,Images/on.png,"
				+ "Inactive Image alt.,,Mouse Over Image alt.,,Clicked alt.,NoOp") + p("IsCorrect", "" + correct)
				+ p("Text", name + "#Liberation Sans#20"));
	}

	@Test
	void multipleChoiceJudgesItsThreeButtonsAndShowsFeedbackForThreeSeconds() throws Exception {
		// A, B and C are stacked at y 0.1, 0.3 and 0.5, with Check to their right. The Check
		// stimulus runs CheckCorrectness on Quiz.
		playStage(answer("A", 0.1, true) + answer("B", 0.3, false) + answer("C", 0.5, true)
				+ obj("Multiple Choice", "Quiz", 0, 0, 0, 0, params("IsCorrect,Right,IsIncorrect,Wrong,Image (correct),Images/yes.png,Image (incorrect),Images/no.png"))
				+ button("Check", "Check", 0.6, 0.1, 0.2, 0.1),
				stimulus("Check", action("CheckCorrectness", "Quiz", "")), new String[] { "Right", "Wrong" }, "Images/off.png", "Images/on.png", "Images/yes.png", "Images/no.png");
		MultipleChoiceButton a = element("A"), b = element("B"), c = element("C");
		kha.Image yes = haxe.root.Loader.the.getImage("Images/yes.png"), no = haxe.root.Loader.the.getImage("Images/no.png");
		// At the 1000 x 600 scale that the ProgressBar test's coordinates show, A spans x 100..400
		// and y 60..120, so this click selects A.
		click(150, 90);
		assertSame(haxe.root.Loader.the.getImage("Images/on.png"), a.backgroundImage.image, "a selected answer shows its selected look at once");
		// Check lies at x 600..800, y 60..120. With only A selected while A and C are correct,
		// Wrong fires: A and B get yes (their selection matches IsCorrect) and C gets no.
		click(650, 90);
		frames(1);
		assertEquals("0 1", intVariable("Right") + " " + intVariable("Wrong"));
		assertSame(yes, a.feedback);
		assertSame(yes, b.feedback);
		assertSame(no, c.feedback);
		// Selecting C as well makes the selection match IsCorrect on all three buttons, so Right
		// fires.
		click(150, 330);
		click(650, 90);
		frames(1);
		assertEquals("1 1", intVariable("Right") + " " + intVariable("Wrong"));
		assertSame(yes, c.feedback);
		// The feedback images clear on their own, within runUntil's limit of 200.
		runUntil(() -> a.feedback == null && b.feedback == null && c.feedback == null, 200);
	}

	@Test
	void markingEveryDifferenceFiresTheSolvedStimulusOnce() throws Exception {
		String spots = "";
		// Three hotspots 300 pixels apart, each firing Found when marked and sharing the Game
		// Solved stimulus Done.
		for (int i = 0; i < 3; i++) spots += obj("Mark Difference Hotspot", "D" + i, 0.1 + 0.3 * i, 0.2, 0.1, 0.1, p("stimulus", "Found") + p("Game Solved", "Done"));
		playStage(spots, "", new String[] { "Found", "Done" });
		for (int i = 0; i < 3; i++) {
			// Two clicks on the same hotspot raise Found by only 1, and Done fires only after the
			// third hotspot.
			click(150 + 300 * i, 150);
			click(150 + 300 * i, 150);
			frames(1);
			assertTrue(((MarkDifferenceHotspot) element("D" + i)).found);
			assertEquals((i + 1) + " " + (i == 2 ? 1 : 0), intVariable("Found") + " " + intVariable("Done"));
		}
	}
}
