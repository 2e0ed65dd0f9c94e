/*
 * Tests drag-and-drop judging and the Puzzle element. container and item build element XML;
 * dragInto computes screen points from a container's position and an item's offset within it.
 * judge clicks the button whose stimulus runs CheckCorrectness on the quiz. Assertions read item
 * parents, container sprite counts, feedback images and the Good and Bad variables.
 */
package velvanor;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;
import static velvanor.StageStories.*;

import org.junit.jupiter.api.Test;

/** Drag & Drop (items, containers, CheckCorrectness) and the seven-piece Puzzle. */
class DragDropAndPuzzleTest {
	static String container(String name, double x) {
		// Each container is 0.3 by 0.5 of the stage, so Left covers x 50..350 and Right x
		// 600..900, both from y 60 to 360.
		return obj("Drag &amp; Drop Container", name, x, 0.1, 0.3, 0.5, params("Padding Top,5,Padding Right,5,Padding Bottom,5,Padding Left,5,Spacing,4,Random Order,false,"
				+ "Background Color,#FFEEEEEE,Background Image,,Show Feedback,true"));
	}

	static String item(String name, String correct) {
		return "<objectRef objectType=\"Drag &amp; Drop Item\" name=\"" + name + "\">" + p("Initial Container", "Left") + p("Correct Container", correct)
				+ params("Text Color,#FF000000,Background Color,#FFAACCEE,Image,,Background Image,,Width (override),100,Height (override),40,Margin Top,3,Margin Bottom,3,"
				+ "Margin Left,3,Margin Right,3")
				+ p("Text", name + "#Liberation Sans#20") + "</objectRef>";
	}

	static void dragInto(DragDropItem item, DragDropContainer to, double x) {
		DragDropContainer from = item.get_parent();
		// The grab point is 10 px inside the item's top-left corner; the drop lands x px in from
		// the target's left edge and 100 px below its top.
		drag(from._x + item.get_x() + 10, from._y + item.get_y() + 10, to._x + x, to._y + 100);
	}

	/** Clicks the Judge button; the stimulus CheckCorrectness fires runs a frame later. */
	static void judge() {
		// The Judge button spans x 400..600 and y 510..570.
		click(500, 540);
		frames(2);
	}

	@Test
	void draggedItemsAreJudgedByCheckCorrectnessAndMisplacedOnesGoBackAfterTheFeedback() throws Exception {
		// The stage is built from its last element to its first, so the items are listed before the containers they look up.
		playStage(item("A", "Right") + item("B", "Left") + container("Left", 0.05) + container("Right", 0.6)
				+ obj("Drag &amp; Drop", "Quiz", 0, 0, 0, 0, params("IsCorrect,Good,IsIncorrect,Bad,Image (correct),Images/yes.png,Image (incorrect),Images/no.png"))
				+ button("Judge", "Judge", 0.4, 0.85, 0.2, 0.1),
				stimulus("Judge", action("CheckCorrectness", "Quiz", "")), new String[] {"Good", "Bad"}, "Images/yes.png", "Images/no.png");
		DragDropItem a = element("A"), b = element("B");
		DragDropContainer left = element("Left"), right = element("Right");
		DragDrop quiz = element("Quiz");
		// Both items start in Left, but A belongs in Right, so the first judgement is incorrect
		// and only A gets the incorrect image.
		judge();
		assertEquals(1, intVariable("Bad"));
		assertSame(quiz.incorrectImage, a.feedbackImage);
		assertSame(quiz.correctImage, b.feedbackImage);
		// Up to 330 frames are allowed for the feedback image to clear.
		runUntil(() -> a.feedbackImage == null, 330);
		assertSame(left, a.get_parent(), "an item in its starting container stays there");

		dragInto(a, right, 50);
		dragInto(b, right, 200);
		assertSame(right, a.get_parent());
		assertEquals(2, right.sprites.length);
		assertEquals(0, left.sprites.length);
		// A is now right and B is wrong, so Bad rises to 2 and only B is sent back.
		judge();
		assertEquals(2, intVariable("Bad"));
		runUntil(() -> b.feedbackImage == null, 330);
		assertSame(left, b.get_parent(), "the misplaced item went back");
		assertSame(right, a.get_parent());
		// With A in Right and B back in Left, every item is placed correctly.
		judge();
		assertEquals(1, intVariable("Good"));
	}

	@Test
	void puzzlePiecesSnapInNearTheirPlaceAndTheLastOneSolvesThePuzzle() throws Exception {
		String[] files = new String[8];
		files[0] = "Images/pic.png";
		for (int i = 1; i < 8; i++) files[i] = "Images/pic_puzzle_" + i + ".png";
		// The image and its seven piece images are all loaded; Solved is raised when the last
		// piece is placed.
		playStage(obj("Puzzle", "P", 0.1, 0.1, 0.491, 0.5433, p("Image", "Images/pic.png") + p("Game Solved", "Solved")), "", new String[] {"Solved"}, files);
		PuzzleRect puzzle = element("P");
		assertEquals(7, puzzle.pieces.length);
		for (int n = 0; n < 7; n++) {
			PuzzlePiece top = null; // the topmost unsolved piece
			// The topmost unsolved piece is chosen so the drag grabs it and not a piece lying
			// above it.
			for (int i = 0; i < 7; i++) if (!puzzle.pieces.__get(i).solved && (top == null || puzzle.pieces.__get(i)._z > top._z)) top = puzzle.pieces.__get(i);
			if (n == 0) {
				drag(top.x + 2, top.y + 2, top.aimx + 60, top.aimy + 60);
				assertFalse(top.solved, "too far from its place");
			}
			// 5 px from its target is close enough to snap, and the piece then takes its aim
			// position exactly.
			drag(top.x + 2, top.y + 2, top.aimx + 5, top.aimy + 5);
			assertTrue(top.solved);
			assertEquals(top.aimx, top.x);
		}
		// Solved is expected within 3 frames after the last piece is placed.
		runUntil(() -> intVariable("Solved") == 1, 3);
	}
}
