package testsupport;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import haxe.root.StoryPublish;
import kha.input.Keyboard;
import kha.input.Mouse;
import observer.VariableManager;
import org.junit.jupiter.api.function.Executable;
import talriVio.TalriVio;
import tools.RandomNumberGenerator;

/** Builds small ICML stories and runs the player headless on them, one frame (1/60 s) per TalriVio.Update(). */
public final class Stories {
	/**
	 * This path is relative to the working directory the tests run in.
	 */
	public static final Path EXAMPLE = Path.of("examples/minimal");

	/** A new folder with stories.json, the story file named in it as story.icml, and the given files copied from the example (e.g. "Images/button.png"). */
	public static Path write(String storiesJson, String icml, String... exampleFiles) throws IOException {
		Path dir = Files.createTempDirectory("story");
		Files.writeString(dir.resolve("stories.json"), storiesJson);
		Files.writeString(dir.resolve("story.icml"), icml);
		for (String f : exampleFiles) {
			Files.createDirectories(dir.resolve(f).getParent());
			Files.copy(EXAMPLE.resolve(f), dir.resolve(f));
		}
		return dir;
	}

	/** stories.json for a single-language story.icml of the given size. */
	public static String storiesJson(int width, int height) {
		return "{\"width\": " + width + ", \"height\": " + height + ", \"preload\": false, \"multilingual\": false, \"stories\": [\"story.icml\"]}";
	}

	/** Starts the player on folder, headless, with Kha storage in a fresh temp folder. */
	public static void start(Path folder) throws IOException {
		System.setProperty("java.awt.headless", "true");
		// Each start gets its own storage folder, so files from an earlier test cannot be picked
		// up.
		System.setProperty("kha.storage.dir", Files.createTempDirectory("kha-storage").toString());
		TalriVio.Start(true);
		TalriVio.LoadStory(folder.toString());
	}

	/** Runs frames until done holds; fails after maxFrames frames. */
	public static void runUntil(BooleanSupplier done, int maxFrames) {
		// done is checked before each frame, so no frame runs if it already holds. At most
		// maxFrames frames run before the failure.
		for (int i = 0; !done.getAsBoolean(); i++) {
			if (i == maxFrames) throw new AssertionError("condition not met after " + maxFrames + " frames");
			TalriVio.Update();
		}
	}

	public static void frames(int n) {
		for (int i = 0; i < n; i++) TalriVio.Update();
	}

	/** Name of the current scene once the story runs, else null. */
	public static String scene() {
		return TalriVio.IsRunning() && TalriVio.GetCurrentScene() != null ? TalriVio.GetCurrentScene().GetName() : null;
	}

	/** A param; media and text file names get type "filename". */
	public static String p(String name, String value) {
		// The whole value must end in one of these extensions, so "a.png" matches but "a.png?x"
		// does not.
		return "<param name=\"" + name + "\" value=\"" + value + "\" type=\"" + (value.matches(".*\\.(png|jpg|wav|ogg|mp4|txt)") ? "filename" : "string") + "\"/>";
	}

	/** The ICML document: a 1000 x 600 story starting in scene "Start", with these children after the scenario. */
	public static String icml(String storyChildren) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><icml name=\"T\" mode=\"Singleplayer\"><content/><wiring/><strategies/><story enableLogging=\"false\" "
				+ "windowWidth=\"1000\" windowHeight=\"600\"><scenario name=\"S\" startScene=\"Start\"/>" + storyChildren + "</story></icml>";
	}

	/** A scene with one stageSet of objectRefs and then extra children (actionSet, transitionSet ...). */
	public static String scene(String name, String objectRefs, String extra) {
		return "<scene name=\"" + name + "\" persistency=\"None\"><stageSet name=\"Stage\">" + objectRefs + "</stageSet>" + extra + "</scene>";
	}

	/** A Button showing Images/button.png whose click fires stimulus; position and size are fractions of the window. */
	public static String button(String name, String stimulus, double x, double y, double w, double h) {
		return "<objectRef objectType=\"Button\" name=\"" + name + "\">" + p("Clicked", stimulus) + params("Image,Images/button.png,Inactive Image,,Mouse Over Image,,x," + x
				+ ",y," + y + ",width," + w + ",height," + h + ",z,2") + "</objectRef>";
	}

	public static String stimulus(String name, String actionsXml) {
		return "<stimulus name=\"" + name + "\"><sequenceElement>" + actionsXml + "</sequenceElement></stimulus>";
	}

	/** An action named after its type; target may be null. */
	public static String action(String type, String target, String params) {
		return "<action typeOfAction=\"" + type + "\" nameID=\"" + type + "\"" + (target == null ? "" : " target=\"" + target + "\"") + ">" + params + "</action>";
	}

	/** A story variable of type integer, decimal, boolean, string, list, timer ... */
	public static String declare(String name, String type, String value) {
		return "<variable name=\"" + name + "\" type=\"" + type + "\" InitialValue=\"" + value + "\"/>";
	}

	/** A stage object with these params, then position and size (fractions of the window), z 1 and active. */
	public static String obj(String type, String name, double x, double y, double w, double h, String params) {
		return "<objectRef objectType=\"" + type + "\" name=\"" + name + "\">" + params + params("x," + x + ",y," + y + ",width," + w + ",height," + h + ",z,1,Active,true")
				+ "</objectRef>";
	}

	/** Params from "name,value,name,value,...". */
	public static String params(String list) {
		// The limit -1 keeps trailing empty strings, so "...,Mouse Over Image," still yields its
		// empty value. Without it, kv[i + 1] would be out of range. An odd number of entries
		// throws.
		String[] kv = list.split(",", -1);
		String ps = "";
		for (int i = 0; i < kv.length; i += 2) ps += p(kv[i], kv[i + 1]);
		return ps;
	}

	public static final String TRIGGERED = "<condition typeOfCondition=\"triggered\"/>";

	/** A transition (type automatic, free ...) for the triggering player; inner holds its condition and effect. */
	public static String transition(String name, String from, String to, String type, String inner) {
		return "<transition name=\"" + name + "\" fromScene=\"" + from + "\" toScene=\"" + to + "\" transitionType=\"" + type + "\" transitionTarget=\"TriggeringPlayer\">"
				+ inner + "</transition>";
	}

	/** The document with skills s1 Reading (0.5, at 1/2, parent of s2) and s2 Letters (0.25, at 3/4). */
	public static String learning(String icml) {
		return icml.replace("<strategies/>", "<learning><skills><skill id=\"s1\" name=\"Reading\" propVal=\"0.5\" x=\"1\" y=\"2\"/><skill id=\"s2\" name=\"Letters\" "
				+ "propVal=\"0.25\" x=\"3\" y=\"4\"/></skills><skillDependencies><dep parent=\"s1\" child=\"s2\"/></skillDependencies></learning><strategies/>");
	}

	/** A scene's prerequisite skill and its appropriateness for the player attribute PM_BA_02 (Achiever) and the story step SM_HJ_01. */
	public static String contexts(String skill, int achiever, int step) {
		return "<learningContext><prerequisiteSkills><x nameID=\"" + skill + "\"/></prerequisiteSkills></learningContext><gamingContext><playerModelAppropriateness "
				+ "playerAttribute=\"PM_BA_02\" percentage=\"" + achiever + "\"/></gamingContext><narrativeContext><dramaturgyAppropriateness step=\"SM_HJ_01\" percentage=\""
				+ step + "\"/></narrativeContext>";
	}

	public static String setVariable(String variable, String op, String value) {
		return action("SetVariable", null, p("variableRefID", variable) + p("operator", op) + p("value", value));
	}

	/**
	 * Writes stories.json (of the story's window size), story.icml and the files (a .png gets a small PNG of its own colour, a .wav a short silence, any
	 * other name the text after it in the list; Images/button.png always), starts the player headless, seeds the random
	 * generator (autoplay leaves it unseeded) before the start scene is entered, and runs until scene "Start".
	 */
	public static void play(String icml, String... files) throws Exception {
		// find() is not checked. An ICML without windowWidth and windowHeight makes group() throw
		// IllegalStateException.
		Matcher size = Pattern.compile("windowWidth=\"(\\d+)\" windowHeight=\"(\\d+)\"").matcher(icml);
		size.find();
		Path dir = write(storiesJson(Integer.parseInt(size.group(1)), Integer.parseInt(size.group(2))), icml);
		// Images/button.png always comes first, because every button() refers to it.
		String[] all = new String[files.length + 1];
		all[0] = "Images/button.png";
		System.arraycopy(files, 0, all, 1, files.length);
		for (int i = 0; i < all.length; i++) {
			Path f = dir.resolve(all[i]);
			Files.createDirectories(f.getParent());
			// A .wav gets 800 zero bytes of signed 8-bit mono at 8000 Hz, which is 0.1 s of
			// silence. Any other name takes the next entry as its text, and ++i skips that entry.
			// A name with nothing after it throws.
			if (all[i].endsWith(".png")) {
				BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_ARGB);
				// The colour depends on the file's index in all, so images differ. Index 0 is
				// 0xff203040 and index 1 is 0xff5a8fd7, with the 24 bits masked and full alpha
				// added.
				for (int k = 0; k < 64; k++) img.setRGB(k % 8, k / 8, 0xff000000 | (i * 0x3a5f97 + 0x203040) & 0xffffff);
				ImageIO.write(img, "png", f.toFile());
			} else if (all[i].endsWith(".wav"))
				AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[800]), new AudioFormat(8000, 8, 1, true, false), 800), AudioFileFormat.Type.WAVE, f.toFile());
			else Files.writeString(f, all[++i]);
		}
		start(dir);
		// This waits until the generator exists but is still unseeded (empty MT), then seeds it
		// with 7 before Start is entered, so every run draws the same numbers.
		runUntil(() -> RandomNumberGenerator.instance != null && RandomNumberGenerator.instance.MT.length == 0, 600);
		TalriVio.SetRandomSeed(7);
		runUntil(() -> "Start".equals(scene()), 600);
	}

	public static String variable(String name) {
		return String.valueOf(VariableManager.instance.GetVariable(name).GetValue());
	}

	public static int intVariable(String name) {
		return haxe.lang.Runtime.toInt(VariableManager.instance.GetVariable(name).GetValue());
	}

	@SuppressWarnings("unchecked")
	public static <T> T element(String name) {
		return (T) icml.Icml.instance.namedVelvaNor.get(name);
	}

	/** Key down and up, one frame each. */
	public static void key(kha.Key key, String ch) {
		Keyboard.get(null).sendDownEvent(key, ch);
		// Each event gets its own frame, so down and up are handled separately.
		TalriVio.Update();
		Keyboard.get(null).sendUpEvent(key, ch);
		TalriVio.Update();
	}

	/** Types the text, one key a character. */
	public static void type(String text) {
		for (char c : text.toCharArray()) key(kha.Key.CHAR, "" + c);
	}

	public static int wx(double x) {
		// This scales story pixels to window pixels. With a story 1000 wide in a 2000-wide window,
		// x 200 becomes 400. The int cast truncates.
		return (int) (x * kha.System.get_windowWidth() / (StoryPublish.instance != null ? StoryPublish.instance.width : TalriVio.GetGameWidth()));
	}

	public static int wy(double y) {
		return (int) (y * kha.System.get_windowHeight() / (StoryPublish.instance != null ? StoryPublish.instance.height : TalriVio.GetGameHeight()));
	}

	/** A left click at story coordinates (pixels of the ICML story's window size; before the story runs, of stories.json's size), one frame each for press and release. */
	public static void click(double x, double y) {
		Mouse m = Mouse.get(null);
		m.sendMoveEvent(wx(x), wy(y));
		m.sendDownEvent(0, wx(x), wy(y));
		TalriVio.Update();
		m.sendUpEvent(0, wx(x), wy(y));
		TalriVio.Update();
	}

	/** Presses at (x1, y1), moves to (x2, y2) over 40 frames (longer than a click) and releases there, in story pixels. */
	public static void drag(double x1, double y1, double x2, double y2) {
		Mouse m = Mouse.get(null);
		m.sendMoveEvent(wx(x1), wy(y1));
		m.sendDownEvent(0, wx(x1), wy(y1));
		for (int i = 1; i <= 40; i++) {
			// This interpolates in doubles over 40 steps, and step 40 reaches (x2, y2) exactly.
			m.sendMoveEvent(wx(x1 + (x2 - x1) * i / 40), wy(y1 + (y2 - y1) * i / 40));
			TalriVio.Update();
		}
		m.sendUpEvent(0, wx(x2), wy(y2));
		TalriVio.Update();
	}

	/** What run prints to standard output. */
	public static String printed(Executable run) throws Throwable {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		// autoflush is on, so printed text reaches bytes without an explicit flush.
		System.setOut(new PrintStream(bytes, true));
		try {
			run.execute();
		} finally {
			// The real stdout is restored even when run throws.
			System.setOut(out);
		}
		// This decodes with the platform's default charset, the same one the PrintStream encoded
		// with.
		return bytes.toString();
	}

	/** The backbuffer's ARGB colour at story pixel (x, y). */
	public static int pixel(int x, int y) {
		return StoryPublish.instance.backbuffer.at(x, y);
	}
}
