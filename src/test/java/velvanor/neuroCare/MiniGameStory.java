package velvanor.neuroCare;

import icml.Icml;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import observer.VariableManager;
import talriVio.TalriVio;
import testsupport.Stories;
import tools.RandomNumberGenerator;

/**
 * A 1000 x 600 story whose scene "Start" holds one NeuroCare game "Game" (x 0, y 0, width 1, height 0.8) with
 * Game Solved = "Solved" (sets the variable Solved to 1), and the buttons Pause (x 50..150), Resume (x 200..300)
 * and Finish (x 350..450) at y 530..570, running PauseGame / FinishGames.
 */
final class MiniGameStory {
	static String p(String name, String value) {
		return "<param name=\"" + name + "\" value=\"" + value + "\" type=\"" + (value.matches(".*\\.(png|txt|wav)") ? "filename" : "string") + "\"/>";
	}

	static String button(String name, double x) {
		return "<objectRef objectType=\"Button\" name=\"" + name + "\">" + p("Clicked", name) + p("Image", "Images/tile.png") + p("Inactive Image", "")
				+ p("Mouse Over Image", "") + p("Text", name + "#Liberation Sans#20") + p("Alignment", "Center") + p("x", "" + x) + p("y", "0.883")
				+ p("width", "0.1") + p("height", "0.067") + p("z", "2") + p("Active", "true") + "</objectRef>";
	}

	static String action(String stimulus, String type, String target, String params) {
		return "<stimulus name=\"" + stimulus + "\"><sequenceElement><action typeOfAction=\"" + type + "\" nameID=\"" + stimulus + "Action\""
				+ (target == null ? "" : " target=\"" + target + "\"") + ">" + params + "</action></sequenceElement></stimulus>";
	}

	/** Writes and starts the story; files maps names to contents (.png and .wav get placeholders), and waits for scene Start. */
	static void play(String type, String params, String... files) throws Exception {
		String icml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><icml name=\"T\" mode=\"Singleplayer\"><content/><wiring/><strategies/>"
				+ "<story enableLogging=\"false\" colorTheme=\"#FF3366CC\" windowWidth=\"1000\" windowHeight=\"600\"><scenario name=\"S\" startScene=\"Start\"/>"
				+ "<variable name=\"Solved\" type=\"integer\" InitialValue=\"0\"/><scene name=\"Start\" persistency=\"None\"><stageSet name=\"Stage\">"
				+ "<objectRef objectType=\"" + type + "\" name=\"Game\">" + params + p("Game Solved", "Solved") + p("x", "0") + p("y", "0") + p("width", "1")
				+ p("height", "0.8") + p("z", "1") + p("Active", "true") + "<param name=\"Font\" value=\"x#Liberation Mono#20\" type=\"textfield\"/></objectRef>"
				+ button("Pause", 0.05) + button("Resume", 0.2) + button("Finish", 0.35) + "</stageSet><actionSet name=\"Actions\">"
				+ action("Solved", "SetVariable", null, p("variableRefID", "Solved") + p("operator", "set") + p("value", "1"))
				+ action("Pause", "PauseGame", "Game", p("Paused", "True")) + action("Resume", "PauseGame", "Game", p("Paused", "False"))
				+ action("Finish", "FinishGames", null, "") + "</actionSet></scene></story></icml>";
		Path dir = Stories.write(Stories.storiesJson(1000, 600), icml);
		Files.createDirectories(dir.resolve("Images"));
		ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), "png", dir.resolve("Images/tile.png").toFile());
		for (int i = 0; i < files.length; i += 2) {
			Path f = dir.resolve(files[i]);
			Files.createDirectories(f.getParent());
			if (files[i].endsWith(".wav"))
				AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[800]), new AudioFormat(8000, 8, 1, true, false), 800), AudioFileFormat.Type.WAVE, f.toFile());
			else Files.writeString(f, files[i + 1]);
		}
		Stories.start(dir);
		// autoplay leaves the random generator unseeded; seed it before the scene is entered
		Stories.runUntil(() -> RandomNumberGenerator.instance != null && RandomNumberGenerator.instance.MT.length == 0, 600);
		TalriVio.SetRandomSeed(7);
		Stories.runUntil(() -> "Start".equals(Stories.scene()), 600);
	}

	@SuppressWarnings("unchecked")
	static <T> T game() {
		return (T) Icml.instance.namedVelvaNor.get("Game");
	}

	static int solved() {
		return haxe.lang.Runtime.toInt(VariableManager.instance.GetVariable("Solved").GetValue());
	}
}
