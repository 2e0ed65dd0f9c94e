/*
 * Plays seven memory, planning and word games end to end through the program's start. Each test
 * launches one game with a parameter string and its asset files, takes the element named "Game",
 * and drives it with clicks, drags, key presses and frame steps. Assertions read the game's own
 * fields and also story variables: Solved, and others such as Right, Wrong, Used, Adapted and
 * Result, whose names the parameter strings choose. Most tests pause the game first and check that
 * input or animation then has no effect before they resume. Several end with finish(), which in
 * the Tagesplan and both Worteinfall tests takes Solved from 1 to 2.
 */
package velvanor.neuroCare;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;
import static velvanor.neuroCare.GameStories.*;

import kha.Key;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import velvanor.neuroCare.biografie.Piece;
import velvanor.neuroCare.querdenken.Form;
import velvanor.neuroCare.tagesplan.ChosenAppointment;
import velvanor.neuroCare.tagesplan.TableEntry;

/** G_Vis1, G_Vis2, Biografie, Tagesplan, Worteinfall (B) and (C) and Querdenken, played through the program's start. */
class MemoryPlanningAndWordGamesTest {
	@Test
	void gVis1PicturesAreMemorisedThenDraggedBackIntoTheGrid() throws Exception {
		playGame("G_Vis1", params("Rows,3,Columns,3,ObjectCount,2,DistractorCount,1,MemorizationTime,0.5"));
		NeuroCareGVis1 game = element("Game");
		assertEquals(2, game.pictures.length);
		// the pictures are spread over the whole grid, not only its first cells
		assertTrue(game.spaces.__get(0).isEmpty() || game.spaces.__get(1).isEmpty());
		// Waits for the Weiter button to be offered; memoMode stays true until that button is
		// clicked while the game runs.
		runUntil(() -> game.weiterButton, 40);
		// "Weiter" is the lower right corner; paused, it does not end the memorisation
		pause();
		click(900, 450);
		assertTrue(game.memoMode);
		resume();
		click(900, 450);
		assertFalse(game.memoMode);
		// The 3 pictures are the 2 objects plus the 1 distractor from the parameters; during
		// memorisation only the 2 objects were shown.
		assertEquals(3, game.pictures.length);
		Picture pic = game.pictures.__get(0);
		Space home = null;
		// The home cell is the space whose pic held this picture during memorisation; the search
		// keeps the last match, and home stays null if no space matches.
		for (int i = 0; i < game.spaces.length; i++) if (game.spaces.__get(i).pic == pic) home = game.spaces.__get(i);
		// Once recall starts, the pictures lie right of x 600 rather than in their cells.
		assertTrue(pic.rect.x > 600);
		// Grabs 3 px inside the picture and lets go 10 px inside its home cell.
		drag(pic.rect.x + 3, pic.rect.y + 3, home.rect.x + 10, home.rect.y + 10);
		assertSame(home, pic.lastSpace);
		// The dropped picture snaps to 5 px inside the cell's left edge, not to the drop point 10
		// px in.
		assertEquals(home.rect.x + 5, pic.rect.x);
		// After finish, drags must no longer move pictures, so the second picture's x is compared
		// before and after a drag.
		finish();
		Picture other = game.pictures.__get(1);
		double x = other.rect.x;
		drag(x + 3, other.rect.y + 3, home.rect.x + 10, home.rect.y + 10);
		assertEquals(x, other.rect.x);
	}

	@Test
	void gVis2ObjectsFadeInAndAreReshuffledWithOneMore() throws Exception {
		// Three objects fade in one after another; a fourth object (index 3) also exists, which is
		// why four positions are checked after the reshuffle.
		playGame("G_Vis2", params("ObjectCount,3,AppearenceTime,6,MemorizationTime,1"));
		NeuroCareGVis2 game = element("Game");
		pause();
		// While paused, 20 frames must leave the first object's opacity unchanged.
		double opacity = game.objects.__get(0).opacity;
		frames(20);
		assertEquals(opacity, game.objects.__get(0).opacity);
		resume();
		// appearingObjectIndex -1 means no object is fading in any more; by then the last
		// memorised object is fully shown and the extra fourth one is still at 0.
		runUntil(() -> game.appearingObjectIndex == -1, 40);
		assertEquals(1.0, game.objects.__get(2).opacity);
		assertEquals(0.0, game.objects.__get(3).opacity);
		runUntil(() -> game.weiterButton, 60);
		click(100, 450);
		// After Weiter the game reshuffles and waits for the choice (wahl); the four positions
		// must hold four different objects, so the extra object is placed as well.
		runUntil(() -> game.wahl, 100);
		java.util.Set<GVis2Object> shown = new java.util.HashSet<>();
		for (int i = 0; i < 4; i++) shown.add(game.positions.__get(i).obj);
		assertEquals(4, shown.size());
		assertEquals(-1, game.appearingObjectIndex);
		// the Original / Fälschung choice is not evaluated by this game
		click(100, 400);
		assertEquals(0, intVariable("Solved"));
		finish();
		assertFalse(game.isRunning());
	}

	@Test
	void biografiePiecesSnapIntoPlaceAndTheLastOneSolves() throws Exception {
		// Jigsaw Parts Vier gives the four pieces asserted below; both image paths are also passed
		// as files.
		playGame("Biografie", params("Image,Images/photo.png,Border,Images/border.png,Jigsaw Parts,Vier,GridColor,#FF000000") + p("ImageVariable", ""),
				"Images/photo.png", "Images/border.png");
		NeuroCareBiografie game = element("Game");
		assertEquals(4, game.pieces.length);
		// Index 3, the last piece, is taken as the one on top; a drop 70 px from its aim point
		// leaves it unlocked.
		Piece top = game.pieces.__get(3);
		drag(top.x + 10, top.y + 10, top.aimx + 70, top.aimy + 70);
		assertFalse(top.locked);
		// Each pass takes whatever piece is last at that moment; a drop 25 px from its aim point
		// locks it and snaps its x to aimx. Solved is still 0 before each of the four drops and 1
		// after them, so each pass must have locked a different piece.
		for (int i = 0; i < 4; i++) {
			assertEquals(0, intVariable("Solved"));
			Piece q = game.pieces.__get(3);
			drag(q.x + 10, q.y + 10, q.aimx + 25, q.aimy + 25);
			assertTrue(q.locked);
			assertEquals(q.aimx, q.x);
		}
		assertEquals(1, intVariable("Solved"));
	}

	/**
	 * Builds one 15-line appointment record from the name, the column pattern (written twice),
	 * fixed text lines, the image five times and a closing ---. The tests treat an X in the
	 * pattern as a table entry the appointment may take: Arzt with X--- is refused in entry 1 or 2
	 * and accepted in entry 0. The partner test replaces the "-" line with R>>name.
	 */
	static String appointment(String name, String columns, String image) {
		return name + "\n" + columns + "\nvormittags\n" + columns + "\nam Vormittag\nXXXXXXXXXXXXXX\nirgendwann\n30\n-\n" + (image + "\n").repeat(5) + "---";
	}

	/**
	 * Aims at the entry's horizontal middle at the fixed height 300 and grabs 2 px inside the
	 * appointment's corner.
	 */
	static void drop(ChosenAppointment a, TableEntry e) {
		drag(a.x + 2, a.y + 2, e.x + e.width / 2, 300);
	}

	static final String KEY = "Images/key.png";
	/**
	 * Two appointments and one blocked slot among four table entries. The Feedback and Adaptation
	 * entries name the variables read back (Right, Wrong, Used, Adapted, Result). The other two
	 * Tagesplan tests edit this string by text replacement, so the substrings "Pairs,0", "Slots,1"
	 * and "Head Color,#FF000000," must stay in it exactly.
	 */
	static final String PLAN = "Database File,Data/plan.txt,Difficulty,Easy,Appointments,2,Next X,0.8,Next Y,0,Next Width,0.1,Next Height,0.1,Next Background,"
			+ KEY + ",Next Hover," + KEY + ",Title Font,x#Liberation Sans#14,Title Color,#FF000000,Detail Color,#FF000000,Detail Font,x#Liberation Sans#14,"
			+ "Detail Background," + KEY + ",Error Color,#FFFF0000,Error Font,x#Liberation Sans#16,Error Sound,Sounds/error.wav,Appointment Pairs,0,"
			+ "Duration Override,None,Blocked Slots,1,Blocked Background," + KEY + ",Adaptation Rounds,1,Details OneShot,0,Head Color,#FF000000,"
			+ "On Adaptation,Adapted,Feedback Right,Right,Feedback Wrong,Wrong,Feedback Rounds,Used,Adaptation Wrong Down,0,Adaptation Wrong Up,0,"
			+ "Adaptation Result,Result,Icon A,Images/a.png,Icon B,Images/b.png";

	@Test
	void tagesplanAppointmentsGoIntoTheirSlotsAndWeiterChecksThePlan() throws Exception {
		// 15-line records; the last one ends without a line break
		playGame("Tagesplan", params(PLAN), KEY, "Sounds/error.wav", "Images/a.png", "Images/b.png", "Data/plan.txt",
				appointment("Arzt", "X---", "Images/a.png") + "\n" + appointment("Kino", "--XX", "Images/b.png"));
		NeuroCareTagesplan game = element("Game");
		assertEquals(2, game.appointments.length);
		// The two appointments may come in either order, so they are told apart by name.
		ChosenAppointment arzt = game.appointments.__get(0).name.equals("Arzt") ? game.appointments.__get(0) : game.appointments.__get(1);
		ChosenAppointment kino = game.appointments.__get(0) == arzt ? game.appointments.__get(1) : game.appointments.__get(0);
		TableEntry blocked = null;
		// Exactly one of the four entries is blocked (Blocked Slots 1); the later drops choose
		// their targets around it.
		for (int i = 0; i < 4; i++) if (game.entries.__get(i).blocked) blocked = game.entries.__get(i);
		// A drop while paused must not place Arzt.
		pause();
		drop(arzt, game.entries.__get(0));
		assertNull(arzt.entry);
		resume();
		// Next X 0.8, Y 0 and size 0.1 in a 1000 by 600 window make the button span 800 to 900 by
		// 0 to 60, so (850, 30) is its middle. Pressing it with nothing placed counts one Wrong.
		click(850, 30);
		assertEquals(1, intVariable("Wrong"));
		// Entry 1 or 2, whichever is not blocked, is wrong for X---, so the drop is refused with
		// the error message.
		drop(arzt, game.entries.__get(blocked.index == 1 ? 2 : 1));
		assertNull(arzt.entry);
		assertEquals("Diese Zuordnung ist falsch. Versuchen Sie es erneut.", game.messageLines.__get(0));
		// The blocked entry answers with its own message.
		drop(arzt, blocked);
		assertEquals("Das Feld ist gesperrt.", game.messageLines.__get(0));
		drop(arzt, game.entries.__get(0));
		// Kino's --XX allows entry 2 or 3; the one that is not blocked is used.
		drop(kino, game.entries.__get(game.entries.__get(2).blocked ? 3 : 2));
		assertSame(game.entries.__get(0), arzt.entry);
		// A complete, correct plan on Next gives one Right, one round in Used, Solved and Adapted
		// at 1 and Result "-", with both adaptation thresholds at 0.
		click(850, 30);
		assertEquals(1, intVariable("Right"));
		assertEquals(1, intVariable("Used"));
		assertEquals(1, intVariable("Solved"));
		assertEquals(1, intVariable("Adapted"));
		assertEquals("-", variable("Result"));
		// finish() counts once more and takes Solved to 2.
		finish();
		assertEquals(2, intVariable("Solved"));
	}

	@Test
	void tagesplanWithoutHeadColorStarts() throws Exception {
		// With Head Color removed from the parameters, the game must still start and choose its
		// two appointments.
		playGame("Tagesplan", params(PLAN.replace("Head Color,#FF000000,", "")), KEY, "Sounds/error.wav", "Images/a.png", "Images/b.png", "Data/plan.txt",
				appointment("Arzt", "X---", "Images/a.png") + "\n" + appointment("Kino", "--XX", "Images/b.png"));
		NeuroCareTagesplan game = element("Game");
		assertEquals(2, game.appointments.length);
	}

	/**
	 * The 30 s timeout runs the test on a separate thread, so a hang fails this test instead of
	 * blocking the run.
	 */
	@Test
	@Timeout(value = 30, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
	void tagesplanPartnerRelatedToAnUnchosenAppointmentPassesWeiter() throws Exception {
		// Pairs 1 and no blocked slots; Arzt relates to Kino, Kino relates to Bad, and Bad's first
		// pattern line becomes "-". The test expects Arzt and Kino, in that order, to be the two
		// chosen.
		playGame("Tagesplan", params(PLAN.replace("Pairs,0", "Pairs,1").replace("Slots,1", "Slots,0")), KEY, "Sounds/error.wav", "Images/a.png", "Images/b.png",
				"Data/plan.txt", appointment("Arzt", "XXXX", "Images/a.png").replace("\n-\n", "\nR>>Kino\n") + "\n"
						+ appointment("Kino", "XXXX", "Images/b.png").replace("\n-\n", "\nR>>Bad\n") + "\n"
						+ appointment("Bad", "----", "Images/b.png").replaceFirst("\n----\n", "\n-\n"));
		NeuroCareTagesplan game = element("Game");
		ChosenAppointment arzt = game.appointments.__get(0), kino = game.appointments.__get(1);
		assertEquals("Arzt", arzt.name);
		assertEquals("Kino", kino.name);
		// Both have XXXX, so any entry fits; Weiter must pass without an error even though Kino's
		// partner Bad is not on the plan.
		drop(kino, game.entries.__get(0));
		drop(arzt, game.entries.__get(3));
		click(850, 30);
		assertFalse(game.foundError);
		assertEquals(1, intVariable("Solved"));
		// NeuroCareUser.instance is static, so it is cleared here to keep it from carrying over
		// into tests that run later in the same JVM.
		NeuroCareUser.instance = null;
	}

	/**
	 * Shared Worteinfall parameters: two words per round, Next at 0.8, 0.1 with size 0.1 (hence
	 * the clicks at 850, 90), and the names of the Right, Wrong, Adapted and Result variables.
	 */
	static final String COMMON = "On Adaptation,Adapted,Error Color,#FFFF0000,Error Font,x#Liberation Sans#16,Error Sound,Sounds/error.wav,Word Count,2,"
			+ "Next X,0.8,Next Y,0.1,Next Width,0.1,Next Height,0.1,Next Background,Images/key.png,Next Hover,Images/hover.png,Adaptation Rounds,1,"
			+ "Feedback Right,Right,Feedback Wrong,Wrong,Adaptation Wrong Down,0,Adaptation Wrong Up,0,Adaptation Result,Result,Database File,Data/words.txt,";

	/** Clicks the on-screen key of letter l. */
	static void press(NeuroCareSpracheLevel2 game, char l) {
		// Compares the exact character, so l must match the key letter's case; if no key matches,
		// nothing is clicked, and if several match, each one is clicked.
		for (int i = 0; i < game.keys.length; i++) {
			NeuroCareSpracheLevel2Key k = game.keys.__get(i);
			if (k.letter.charAt(0) == l) click(k.x + k.w / 2, k.y + k.h / 2);
		}
	}

	@Test
	void worteinfallBWordsAreTypedLetterByLetterAndCheckedOnNext() throws Exception {
		// The words file holds two category lines before the ### line and one more line after it.
		playGame("Worteinfall (B)", params(COMMON + "Character Color,#FF000000,Character Font,x#Liberation Sans#20,Key Background,Images/key.png,"
				+ "Key Hover,Images/hover.png,Target Color,#FFFFFFFF,Target Font,x#Liberation Sans#20,Input Color,#FFFFFFFF,Input Font,x#Liberation Mono#20,"
				+ "Symbol Color,#FF0000FF,Symbol Font,x#Liberation Sans#14,Hint Color,#FF333333,Hint Font,x#Liberation Sans#14,Delete Background,Images/key.png,"
				+ "Delete Hover,Images/hover.png,Symbol Ratio,0.5"), "Images/key.png", "Images/hover.png", "Sounds/error.wav", "Data/words.txt",
				"Obst: Apfel, Birne\nTiere: Hund, Katze\n###\nnot read\n");
		NeuroCareSpracheLevel2 game = element("Game");
		String word = game.word;
		int last = word.length() - 1;
		// The game starts on position 1, so the test never types the word's first letter.
		assertEquals(1, game.position);
		// A key pressed while paused must not fill the cell.
		pause();
		press(game, word.charAt(1));
		assertNull(game.letters.__get(1).typed);
		resume();
		// Backspace with nothing typed at position 1 must not count as wrong.
		key(Key.BACKSPACE, "");
		assertEquals(0, game.wrong);
		// Q is the wrong letter unless the word has Q there, in which case X is used.
		press(game, word.charAt(1) == 'Q' ? 'X' : 'Q');
		assertEquals(1, game.wrong);
		assertTrue(game.letters.__get(1).wrong);
		// After 61 frames the wrong letter is cleared again.
		frames(61);
		assertNull(game.letters.__get(1).typed);
		// The physical key sends the lowercase form of the letter, and that must be accepted too.
		key(Key.CHAR, word.substring(1, 2).toLowerCase());
		for (int i = 2; i <= last; i++) press(game, word.charAt(i));
		// After the last letter the position stays on the last cell.
		assertEquals(last, game.position);
		// the delete key clears the filled last cell; a wrong last letter makes the word wrong on Next
		click(game.backkey.x + 5, game.backkey.y + 5);
		assertNull(game.letters.__get(last).typed);
		press(game, word.charAt(last) == 'Q' ? 'X' : 'Q');
		click(850, 90);
		assertEquals(1, intVariable("Wrong"));
		assertEquals(3.0, game.getScore());
		// The test waits for the wrong mark to clear and then types the right last letter; Next
		// now solves the round and adapts once.
		frames(61);
		press(game, word.charAt(last));
		click(850, 90);
		assertEquals(1, intVariable("Right"));
		assertEquals(1, intVariable("Solved"));
		assertEquals(1, intVariable("Adapted"));
		assertEquals("-", variable("Result"));
		// finish() raises both Solved and Adapted to 2.
		finish();
		assertEquals(2, intVariable("Solved"));
		assertEquals(2, intVariable("Adapted"));
	}

	@Test
	void worteinfallCGridWordsMustBeKnownAndHoldTheMarkedLetter() throws Exception {
		// One grid of three 3-letter words (Length1 3, Count1 3). A is the only mark candidate,
		// and Key Background and Remove Background share plain.png, so their pixels can be
		// compared.
		String list = COMMON + "Key Font,x#Liberation Sans#20,Key Color,#FF000000,Key Marked Font,x#Liberation Sans#20,Key Marked Color,#FFFF0000,"
				+ "Key Background,Images/plain.png,Remove Background,Images/plain.png,Grid Count,1,Length1,3,Count1,3,Grid Font,x#Liberation Mono#20,"
				+ "Grid Color,#FF000000,Mark Candidates,A,Mark Count,1";
		// Each remaining image parameter gets hover.png if its name contains Hover, and key.png
		// otherwise.
		for (String img : "Grid Default Active,Grid Default Background,Grid Marked Active,Grid Marked Background,Grid Removed Active,Grid Removed Background,Key Hover,Key Marked Background,Key Marked Hover,Key Marked Checkbox,Delete Background,Delete Hover,Remove Hover".split(","))
			list += "," + img + ",Images/" + (img.contains("Hover") ? "hover" : "key") + ".png";
		playGame("Worteinfall (C)", params(list), "Images/key.png", "Images/hover.png", "Images/plain.png", "Sounds/error.wav", "Data/words.txt",
				"AAA\r\nBBB\r\n###\r\nCCC\r\n");
		NeuroCareSpracheLevel3 game = element("Game");
		assertEquals(3, game.words.length);
		// a plain key that is not hovered shows the Key Background, like the (correct) remove key
		frames(1);
		NeuroCareSpracheLevel3Key b = game.keys.__get(1);
		assertEquals(pixel((int) game.killKey.x + 3, (int) game.killKey.y + 3), pixel((int) b.x + 3, (int) b.y + 3));
		pause();
		// Next while paused must count nothing.
		click(850, 90);
		assertEquals(0, intVariable("Wrong"));
		resume();
		// Next with empty cells counts one Wrong and names the incomplete word in the message.
		click(850, 90);
		assertEquals(1, intVariable("Wrong"));
		assertEquals("Dieses Wort ist nicht komplett: .", game.messageLines.__get(0));
		// every cell gets the marked letter A, so each word reads AAA
		double cell = game._width / 15;
		for (int i = 0; i < game.words.length; i++) {
			NeuroCareSpracheLevel3Word w = game.words.__get(i);
			for (int k = 0; k < w.length; k++)
				if (w.elements.__get(k).letter == null) {
					click(w.startx + 5 + (w.horizontal ? k * cell : 0), w.starty + 5 + (w.horizontal ? 0 : k * cell));
					key(Key.BACKSPACE, "");
					assertNull(w.elements.__get(k).letter);
					key(Key.CHAR, "a");
				}
		}
		// Typing the marked letter ticks its key's check.
		assertTrue(game.keys.__get(0).check);
		click(850, 90);
		assertEquals(1, intVariable("Right"));
		assertEquals(1, intVariable("Solved"));
		assertEquals(1, intVariable("Adapted"));
		assertEquals("-", variable("Result"));
		assertEquals(1.0, game.getScore());
		finish();
		assertEquals(2, intVariable("Solved"));
	}

	@Test
	void querdenkenFormsThatFitTheTargetAreMarkedBeforeTheyLeave() throws Exception {
		// Four forms in all, four visible. Of three properties, only the first is the target and
		// uses 2 values. The two items have ids 111 and 211, which differ only in the first digit,
		// the one the marking loop compares through prop1.
		String img = "Images/key.png", list = "On Adaptation,Adapted,Border Area X,0.7,Border Area Width,0.1,Target Color,#FFFFFFFF,"
				+ "Target Font,x#Liberation Sans#14,Target Separator," + img + ",Visible Items,4,Overall Items,4,Movement Time,5,Background," + img
				+ ",Allow Unequal,false,Equal Icon," + img + ",Unequal Icon," + img + ",Error Sound,Sounds/error.wav,Property Changes,0,Concurrent Properties,1,"
				+ "Marker," + img + ",Error Text,Fehler#Liberation Sans#20,Error Color,#FFFF0000,Invert Variable,Inv,Properties Count,3,Items Count,2,"
				+ "Item Id1,111,Item Icon1,Images/a.png,Item Id2,211,Item Icon2,Images/b.png,Adaptation Rounds,1,Feedback Overall,Overall,"
				+ "Feedback Wrong,Wrong,Feedback Missed,Missed,Feedback Accuracy,Accuracy,Adaptation Result,Result,Adaptation Accuracy Down,0.5,"
				+ "Adaptation Accuracy Up,0.9";
		// Each property gets its target flag, name, value count and three preview images; Property
		// Target is "true" only for property 1.
		for (int i = 1; i <= 3; i++)
			list += ",Property Target" + i + "," + (i == 1) + ",Property Name" + i + ",P" + i + ",Property Use Values" + i + "," + (i == 1 ? 2 : 1)
					+ ",Property Target Preview1" + i + "," + img + ",Property Target Preview2" + i + "," + img + ",Property Target Preview3" + i + "," + img;
		playGame("Querdenken", params(list), img, "Sounds/error.wav", "Images/a.png", "Images/b.png");
		NeuroCareQuerdenken game = element("Game");
		assertEquals(4, game.forms.length);
		// A form must equal this value in its first property to be marked rightly.
		int target = game.targets.__get(0).value;
		Form first = game.forms.__get(0);
		// While paused, the forms must not move over 10 frames.
		pause();
		double x = first.x;
		frames(10);
		assertEquals(x, first.x);
		resume();
		// mark the forms whose first digit is the target value, and one other
		Form other = null;
		// Marks every form whose prop1 equals the target, and only the first form that does not;
		// each is clicked once it has moved past x 20.
		for (int i = 0; i < 4; i++) {
			Form f = game.forms.__get(i);
			if (f.prop1 != target && other != null) continue;
			if (f.prop1 != target) other = f;
			runUntil(() -> f.x > 20, 600);
			click(f.x + 4, f.y + 4);
			assertTrue(f.marked);
		}
		// The wrongly marked form puts the game into its error state, leaves play and counts one
		// Wrong; while in error the forms stand still.
		runUntil(() -> game.inerror, 600);
		assertFalse(other.inplay);
		assertEquals(1, intVariable("Wrong"));
		x = first.x;
		frames(10);
		assertEquals(x, first.x);
		// A click at (500, 300) ends the error state; the round then runs until started turns
		// false.
		click(500, 300);
		runUntil(() -> !game.started, 600);
		// No matching form was left unmarked, so Missed is 0 of the 4 Overall. The expected 75% is
		// 3 of the 4 forms, which lies between Adaptation Accuracy Down 0.5 and Up 0.9, and the
		// expected Result is "=".
		assertEquals(0, intVariable("Missed"));
		assertEquals(4, intVariable("Overall"));
		assertEquals(1.0, game.getScore());
		assertEquals("75%", variable("Accuracy"));
		assertEquals("=", variable("Result"));
		assertEquals(1, intVariable("Solved"));
		assertEquals(1, intVariable("Adapted"));
	}
}
