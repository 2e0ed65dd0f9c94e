/*
 * Plays the Stadtplan game end to end on a story holding a single 3 by 4 map element. The
 * memorisation phase runs out, a wrong-shaped card is refused for the single gap, and the right
 * card is turned by clicks and then placed. After that the player is walked to the destination one
 * cell per click. stack() picks a card stack by whether its street counts as similar to the wanted
 * one, and the walk uses the map's own neighbour, reachability and shortest-path methods to choose
 * each step.
 */
package velvanor.neuroCare.stadtplan;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;

import org.junit.jupiter.api.Test;
import velvanor.neuroCare.NeuroCareStadtplan;

class StadtplanTest {
	/**
	 * Each of these names receives the same Images/button.png in story().
	 */
	static final String IMAGE_PARAMS = "Background Puzzle,Background Path,Missing Card,Start,Destination,Player,Card Rotator,Movement Overlay,"
			+ "Movement North,Movement West,Movement South,Movement East,Missing Target,Oneway North,Oneway West,Oneway South,Oneway East,"
			+ "Next Background,Next Hover,Last Background,Last Hover,Card Image1,Card Image2,Card Image3,Card Image4,Card Border1,Card Border2,"
			+ "Card Border3,Card Border4,Card Shadow1,Card Shadow2,Card Shadow3,Card Shadow4";

	static String story() {
		// One missing card, four card kinds and no targets or one-way roads; Game Solved and
		// Feedback Right Gaps name the Solved and RightGaps variables declared below.
		String p = params("Error Sound,Sounds/error.wav,Game Solved,Solved,Rows,3,Columns,4,Missing Cards,1,Cards Count,4,Targets Count,0,Targets,0,"
				+ "Missing Targets,0,Oneway Roads,0,Memory Time,1,Next X,0.85,Next Y,0.9,Next Width,0.1,Next Height,0.06,Last X,0.7,Last Width,0.1,Last Height,0.06,"
				+ "Adaptation Rounds,1,Error Font,x#Liberation Sans#20,Error Color,#FFFF0000,On Adaptation,NoOp,Feedback Right Gaps,RightGaps,Adaptation Gaps Down,0.5,"
				+ "Adaptation Gaps Up,0.9,Adaptation Route Down,0.5,Adaptation Route Up,0.1,Card Pattern1,,Card Pattern2,,Card Pattern3,,Card Pattern4,,"
				+ "Feedback Overall Gaps,,Feedback Accuracy Gaps,,Feedback Taken Route,,Feedback Minimal Route,,Feedback Accuracy Route,,Adaptation Result,");
		for (String n : IMAGE_PARAMS.split(",")) p += p(n, "Images/button.png");
		// RightGaps starts at -1, so a final 0 must have been written by the game. On Adaptation
		// fires the empty NoOp stimulus, and the scene's Solved stimulus sets Solved to 1. The
		// replace turns the window size that icml writes as 1000 by 600 into 2048 by 1536.
		return icml(declare("Solved", "integer", "0") + declare("RightGaps", "integer", "-1") + "<actionSet name='Global'><stimulus name='NoOp'/></actionSet>"
				+ scene("Start", obj("Stadtplan", "Map", 0, 0, 1, 1, p), "<actionSet name='Acts'>" + stimulus("Solved", setVariable("Solved", "set", "1")) + "</actionSet>"))
				.replace("1000\" windowHeight=\"600", "2048\" windowHeight=\"1536");
	}

	/**
	 * Returns the first stack whose street is, or is not, similar to s, and fails the test if
	 * there is none.
	 */
	static MissingCardStack stack(NeuroCareStadtplan map, StreetImage s, boolean similar) {
		for (int i = 0; i < map.stacks.length; i++)
			if (map.isSimilar(map.stacks.__get(i).street, s) == similar) return map.stacks.__get(i);
		throw new AssertionError();
	}

	@Test
	void theRouteIsRebuiltAndWalkedToTheDestination() throws Exception {
		play(story(), "Sounds/error.wav");
		NeuroCareStadtplan map = element("Map");
		assertEquals(Mode.Memorization, map.mode);
		// Memory Time 1 runs out and the map switches to Puzzle.
		runUntil(() -> map.mode == Mode.Puzzle, 120);

		Piece gap = null;
		for (int i = 0; i < map.pieces.length; i++) if (map.pieces.__get(i).missing) gap = map.pieces.__get(i);
		StreetImage want = gap.correctMissingCard.street;
		// a card of another shape is refused and counted as wrong
		MissingCardStack s = stack(map, want, false);
		drag(s.x + s.w / 2, s.y + s.h / 2, gap.x + gap.w / 2, gap.y + gap.h / 2);
		assertNull(gap.missingCard);
		// the right shape, turned by clicks until it lies like the memorised street
		s = stack(map, want, true);
		// A copy of the stack's street, which starts turned away from the wanted one. Each click
		// on the stack is matched by one rotate() on the copy, at most four times, until the copy
		// lies as wanted.
		StreetImage turned = new MissingCard(s.street).street;
		assertFalse(map.isEqual(turned, want));
		for (int n = 0; n < 4 && !map.isEqual(turned, want); n++) {
			turned.rotate();
			click(s.x + s.w / 2, s.y + s.h / 2);
		}
		drag(s.x + s.w / 2, s.y + s.h / 2, gap.x + gap.w / 2, gap.y + gap.h / 2);
		assertTrue(gap.missingCard != null && map.isEqual(gap.missingCard.street, want));
		// Next accepts the filled gap and starts the Path phase.
		click(map.getNextX() + 5, map.getNextY() + 5);
		assertEquals(Mode.Path, map.mode);

		// walk a shortest route to the destination, one neighbouring cell per click
		Piece end = map.getPiece(map.endX, map.endY);
		// At most 12 steps, one per cell of the map. Each step clicks the first neighbour (up,
		// right, down, left) that can be reached and is either the end or closer to it by
		// shortestPath.
		for (int n = 0; n < 12 && map.player.piece != end; n++) {
			Piece a = map.player.piece;
			for (Piece b : new Piece[] { map.getUp(a), map.getRight(a), map.getDown(a), map.getLeft(a) })
				if (b != null && map.canReach(a, b) && (b == end || map.shortestPath(b, end) < map.shortestPath(a, end))) {
					click(b.x + b.w / 2, b.y + b.h / 2);
					break;
				}
		}
		assertSame(end, map.player.piece);
		// Reaching the destination alone does not solve the game; the Next click does.
		assertEquals(0, intVariable("Solved"));
		click(map.getNextX() + 5, map.getNextY() + 5);
		assertEquals(1, intVariable("Solved"));
		assertEquals(0, intVariable("RightGaps")); // the one gap was first filled wrongly
	}
}
