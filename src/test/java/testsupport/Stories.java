package testsupport;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import haxe.root.StoryPublish;
import kha.input.Mouse;
import talriVio.TalriVio;

/** Runs the player headless on a story folder, one frame (1/60 s) per TalriVio.Update(). */
public final class Stories {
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
		System.setProperty("kha.storage.dir", Files.createTempDirectory("kha-storage").toString());
		TalriVio.Start(true);
		TalriVio.LoadStory(folder.toString());
	}

	/** Runs frames until done holds; fails after maxFrames frames. */
	public static void runUntil(BooleanSupplier done, int maxFrames) {
		for (int i = 0; !done.getAsBoolean(); i++) {
			if (i == maxFrames) throw new AssertionError("condition not met after " + maxFrames + " frames");
			TalriVio.Update();
		}
	}

	/** Name of the current scene once the story runs, else null. */
	public static String scene() {
		return TalriVio.IsRunning() && TalriVio.GetCurrentScene() != null ? TalriVio.GetCurrentScene().GetName() : null;
	}

	/** A left click at story coordinates (pixels of the ICML story's window size; before the story runs, of stories.json's size), one frame each for press and release. */
	public static void click(double x, double y) {
		double w = StoryPublish.instance != null ? StoryPublish.instance.width : TalriVio.GetGameWidth(), h = StoryPublish.instance != null ? StoryPublish.instance.height : TalriVio.GetGameHeight();
		int wx = (int) (x * kha.System.get_windowWidth() / w), wy = (int) (y * kha.System.get_windowHeight() / h);
		Mouse m = Mouse.get(null);
		m.sendMoveEvent(wx, wy);
		m.sendDownEvent(0, wx, wy);
		TalriVio.Update();
		m.sendUpEvent(0, wx, wy);
		TalriVio.Update();
	}
}
