package velvanor.neuroCare;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import kha.Key;
import kha.input.Keyboard;
import talriVio.TalriVio;
import testsupport.Stories;

/**
 * One-scene stories (1000 x 600) with one NeuroCare game over the upper 90 %, and buttons below it
 * that pause (50, 560), resume (250, 560) and finish (450, 560) the games. The stimuli Solved and
 * Adapted count into the integer variables of the same names; feedback goes into the variables
 * Right, Wrong, Used and Result.
 */
final class GameStories {
	static String p(String name, String value) {
		return "<param name=\"" + name + "\" value=\"" + value + "\" type=\"" + (value.matches(".*\\.(png|wav|txt)") ? "filename" : "string") + "\"/>";
	}

	static String button(String name, double x) {
		return "<objectRef objectType=\"Button\" name=\"" + name + "\">" + p("Clicked", "On" + name) + p("Image", "Images/button.png")
				+ p("Inactive Image", "") + p("Mouse Over Image", "") + p("Text", name + "#Liberation Sans#20") + p("Alignment", "Center")
				+ p("x", "" + x) + p("y", "0.9") + p("width", "0.1") + p("height", "0.08") + p("z", "2") + "</objectRef>";
	}

	static String on(String name, String action) {
		return "<stimulus name=\"On" + name + "\"><sequenceElement>" + action + "</sequenceElement></stimulus>";
	}

	static String count(String variable) {
		return "<stimulus name=\"" + variable + "\"><sequenceElement><action typeOfAction=\"SetVariable\" nameID=\"Inc" + variable + "\">"
				+ p("variableRefID", variable) + p("operator", "inc") + p("value", "1") + "</action></sequenceElement></stimulus>";
	}

	/**
	 * Writes and starts the story with the game (type, name "Game", params) and the given files:
	 * PNGs (one colour each) and WAVs are generated, other names are written with the text that follows them.
	 */
	static void play(String type, String params, String... files) throws Exception {
		String pause = "<action typeOfAction=\"PauseGame\" nameID=\"P\" target=\"Game\">" + p("Paused", "True") + "</action>";
		String icml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><icml name=\"T\" mode=\"Singleplayer\"><content/><wiring/><strategies/>"
				+ "<story enableLogging=\"false\" windowWidth=\"1000\" windowHeight=\"600\"><scenario name=\"S\" startScene=\"Start\"/>"
				+ "<variable name=\"Solved\" type=\"integer\" InitialValue=\"0\"/><variable name=\"Adapted\" type=\"integer\" InitialValue=\"0\"/>"
				+ "<variable name=\"Right\" type=\"integer\" InitialValue=\"0\"/><variable name=\"Wrong\" type=\"integer\" InitialValue=\"0\"/>"
				+ "<variable name=\"Used\" type=\"integer\" InitialValue=\"0\"/><variable name=\"Result\" type=\"string\" InitialValue=\"\"/>"
				+ "<actionSet name=\"Global\">" + count("Solved") + count("Adapted") + "</actionSet>"
				+ "<scene name=\"Start\" persistency=\"None\"><stageSet name=\"Stage\"><objectRef objectType=\"" + type + "\" name=\"Game\">" + params
				+ p("x", "0") + p("y", "0") + p("width", "1") + p("height", "0.9") + p("Active", "true") + "</objectRef>"
				+ button("Pause", 0.0) + button("Resume", 0.2) + button("Finish", 0.4) + "</stageSet><actionSet name=\"Buttons\">"
				+ on("Pause", pause) + on("Resume", pause.replace("True", "False"))
				+ on("Finish", "<action typeOfAction=\"FinishGames\" nameID=\"F\"/>") + "</actionSet></scene></story></icml>";
		Path dir = Stories.write(Stories.storiesJson(1000, 600), icml, "Images/button.png");
		for (int i = 0; i < files.length; i++) {
			Path f = dir.resolve(files[i]);
			Files.createDirectories(f.getParent());
			if (files[i].endsWith(".png")) {
				BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
				for (int k = 0; k < 64; k++) img.setRGB(k % 8, k / 8, 0x404040 + i * 0x1f2f3f & 0xffffff);
				ImageIO.write(img, "png", f.toFile());
			}
			else if (files[i].endsWith(".wav"))
				AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[800]), new AudioFormat(8000, 8, 1, true, false), 800),
						AudioFileFormat.Type.WAVE, f.toFile());
			else Files.writeString(f, files[++i]);
		}
		Stories.start(dir);
		Stories.runUntil(() -> "Start".equals(Stories.scene()), 600);
	}

	static int variable(String name) {
		return haxe.lang.Runtime.toInt(observer.VariableManager.instance.GetVariable(name).GetValue());
	}

	static Object value(String name) {
		return observer.VariableManager.instance.GetVariable(name).GetValue();
	}

	static void frames(int n) {
		for (int i = 0; i < n; i++) TalriVio.Update();
	}

	static void type(Key key, String ch) {
		Keyboard.get(null).sendDownEvent(key, ch);
		TalriVio.Update();
		Keyboard.get(null).sendUpEvent(key, ch);
		TalriVio.Update();
	}

	static void pause() { Stories.click(50, 560); }
	static void resume() { Stories.click(250, 560); }
	/** The stimuli fired by the finished games take effect a few frames later. */
	static void finish() {
		Stories.click(450, 560);
		frames(5);
	}
}
