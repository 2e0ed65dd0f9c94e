package velvanor.neuroCare.stadtplan;

import static org.junit.jupiter.api.Assertions.*;

import haxe.root.StoryPublish;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import kha.input.Mouse;
import org.junit.jupiter.api.Test;
import talriVio.TalriVio;
import testsupport.Stories;
import velvanor.neuroCare.NeuroCareStadtplan;

class StadtplanTest {
	static final String IMAGE_PARAMS = "Background Puzzle,Background Path,Missing Card,Start,Destination,Player,Card Rotator,Movement Overlay,"
			+ "Movement North,Movement West,Movement South,Movement East,Missing Target,Oneway North,Oneway West,Oneway South,Oneway East,"
			+ "Next Background,Next Hover,Last Background,Last Hover,Card Image1,Card Image2,Card Image3,Card Image4,Card Border1,Card Border2,"
			+ "Card Border3,Card Border4,Card Shadow1,Card Shadow2,Card Shadow3,Card Shadow4";

	static String story() {
		StringBuilder p = new StringBuilder();
		for (String n : IMAGE_PARAMS.split(",")) p.append("<param name='").append(n).append("' value='Images/tile.png' type='filename'/>");
		String[][] values = { { "x", "0" }, { "y", "0" }, { "width", "1" }, { "height", "1" }, { "Active", "True" }, { "Game Solved", "Solved" },
				{ "Rows", "4" }, { "Columns", "4" }, { "Missing Cards", "1" }, { "Cards Count", "4" }, { "Targets Count", "0" }, { "Targets", "0" },
				{ "Missing Targets", "0" }, { "Oneway Roads", "0" }, { "Memory Time", "1" }, { "Next X", "0.85" }, { "Next Y", "0.9" },
				{ "Next Width", "0.1" }, { "Next Height", "0.06" }, { "Last X", "0.7" }, { "Last Width", "0.1" }, { "Last Height", "0.06" },
				{ "Adaptation Rounds", "1" }, { "Error Font", "x#Liberation Sans#20" }, { "Error Color", "#FFFF0000" }, { "On Adaptation", "NoOp" },
				{ "Feedback Right Gaps", "RightGaps" }, { "Adaptation Gaps Down", "0.5" }, { "Adaptation Gaps Up", "0.9" },
				{ "Adaptation Route Down", "0.5" }, { "Adaptation Route Up", "0.1" } };
		for (String[] v : values) p.append("<param name='").append(v[0]).append("' value='").append(v[1]).append("'/>");
		for (String n : "Card Pattern1,Card Pattern2,Card Pattern3,Card Pattern4,Feedback Overall Gaps,Feedback Accuracy Gaps,Feedback Taken Route,Feedback Minimal Route,Feedback Accuracy Route,Adaptation Result".split(","))
			p.append("<param name='").append(n).append("' value=''/>");
		return "<icml name='S' mode='Singleplayer'><content/><wiring/><strategies/>"
				+ "<story enableLogging='false' windowWidth='2048' windowHeight='1536'><scenario name='Std' startScene='Start'/>"
				+ "<variable name='Solved' type='integer' InitialValue='0'/><variable name='RightGaps' type='integer' InitialValue='-1'/>"
				+ "<actionSet name='Global'><stimulus name='NoOp'/></actionSet>"
				+ "<scene name='Start' persistency='None'><stageSet name='Stage'><objectRef objectType='Stadtplan' name='Map'>" + p
				+ "<param name='Error Sound' value='Sounds/error.wav' type='Mediafile'/></objectRef></stageSet>"
				+ "<actionSet name='Acts'><stimulus name='Solved'><sequenceElement><action typeOfAction='SetVariable' nameID='S'>"
				+ "<param name='variableRefID' value='Solved'/><param name='operator' value='set'/><param name='value' value='1'/>"
				+ "</action></sequenceElement></stimulus></actionSet></scene></story></icml>";
	}

	static int wx(double x) { return (int) (x * kha.System.get_windowWidth() / StoryPublish.instance.width); }
	static int wy(double y) { return (int) (y * kha.System.get_windowHeight() / StoryPublish.instance.height); }

	/** Presses at (x0, y0), moves to (x1, y1) over 40 frames (longer than a click) and releases there. */
	static void drag(double x0, double y0, double x1, double y1) {
		Mouse m = Mouse.get(null);
		m.sendMoveEvent(wx(x0), wy(y0));
		m.sendDownEvent(0, wx(x0), wy(y0));
		for (int i = 1; i <= 40; i++) {
			m.sendMoveEvent(wx(x0 + (x1 - x0) * i / 40), wy(y0 + (y1 - y0) * i / 40));
			TalriVio.Update();
		}
		m.sendUpEvent(0, wx(x1), wy(y1));
		TalriVio.Update();
	}

	static MissingCardStack stack(NeuroCareStadtplan map, StreetImage s, boolean similar) {
		for (int i = 0; i < map.stacks.length; i++)
			if (map.isSimilar(map.stacks.__get(i).street, s) == similar) return map.stacks.__get(i);
		throw new AssertionError();
	}

	@Test
	void theRouteIsRebuiltAndWalkedToTheDestination() throws Exception {
		Path dir = Stories.write(Stories.storiesJson(2048, 1536), story());
		Files.createDirectories(dir.resolve("Images"));
		ImageIO.write(new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB), "png", dir.resolve("Images/tile.png").toFile());
		Files.createDirectories(dir.resolve("Sounds"));
		AudioFormat f = new AudioFormat(8000, 8, 1, true, false);
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[800]), f, 800), AudioFileFormat.Type.WAVE, dir.resolve("Sounds/error.wav").toFile());
		Stories.start(dir);
		Stories.runUntil(() -> StoryPublish.instance != null, 600);
		TalriVio.SetRandomSeed(3); // a host in autoplay mode seeds the generator itself; this map's gap needs a turned card
		Stories.runUntil(() -> "Start".equals(Stories.scene()), 600);
		NeuroCareStadtplan map = (NeuroCareStadtplan) icml.Icml.instance.namedVelvaNor.get("Map");
		assertEquals(Mode.Memorization, map.mode);
		Stories.runUntil(() -> map.mode == Mode.Puzzle, 120);

		Piece gap = null;
		for (int i = 0; i < map.pieces.length; i++) if (map.pieces.__get(i).missing) gap = map.pieces.__get(i);
		StreetImage want = gap.correctMissingCard.street;
		// a card of another shape is refused and counted as wrong
		MissingCardStack s = stack(map, want, false);
		drag(s.x + s.w / 2, s.y + s.h / 2, gap.x + gap.w / 2, gap.y + gap.h / 2);
		assertNull(gap.missingCard);
		// the right shape, turned by clicks until it lies like the memorised street
		s = stack(map, want, true);
		StreetImage turned = new MissingCard(s.street).street;
		assertFalse(map.isEqual(turned, want));
		for (int n = 0; n < 4 && !map.isEqual(turned, want); n++) {
			turned.rotate();
			Stories.click(s.x + s.w / 2, s.y + s.h / 2);
		}
		drag(s.x + s.w / 2, s.y + s.h / 2, gap.x + gap.w / 2, gap.y + gap.h / 2);
		assertTrue(gap.missingCard != null && map.isEqual(gap.missingCard.street, want));
		Stories.click(map.getNextX() + 5, map.getNextY() + 5);
		assertEquals(Mode.Path, map.mode);

		// walk a shortest route to the destination, one neighbouring cell per click
		Map<Piece, Piece> from = new HashMap<>();
		ArrayDeque<Piece> queue = new ArrayDeque<>();
		queue.add(map.player.piece);
		from.put(map.player.piece, map.player.piece);
		while (!queue.isEmpty()) {
			Piece a = queue.poll();
			for (Piece b : new Piece[] { map.getUp(a), map.getRight(a), map.getDown(a), map.getLeft(a) })
				if (b != null && !from.containsKey(b) && map.canReach(a, b)) { from.put(b, a); queue.add(b); }
		}
		Piece end = map.getPiece(map.endX, map.endY);
		ArrayDeque<Piece> route = new ArrayDeque<>();
		for (Piece p = end; p != map.player.piece; p = from.get(p)) route.push(p);
		for (Piece p : route) Stories.click(p.x + p.w / 2, p.y + p.h / 2);
		assertSame(end, map.player.piece);
		assertEquals(0, var("Solved"));
		Stories.click(map.getNextX() + 5, map.getNextY() + 5);
		assertEquals(1, var("Solved"));
		assertEquals(0, var("RightGaps")); // the one gap was first filled wrongly
	}

	static int var(String name) {
		return haxe.lang.Runtime.toInt(observer.VariableManager.instance.GetVariable(name).GetValue());
	}
}
