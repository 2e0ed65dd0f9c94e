package velvanor;

import static testsupport.Stories.*;

import haxe.root.StoryPublish;
import kha.input.Mouse;

/** One-scene stories of stage elements with integer counters: a variable per name and a stimulus of the same name that adds 1 to it. */
final class StageStories {
	static String obj(String type, String name, double x, double y, double w, double h, String params) {
		return "<objectRef objectType=\"" + type + "\" name=\"" + name + "\">" + params + p("x", "" + x) + p("y", "" + y) + p("width", "" + w) + p("height", "" + h)
				+ p("z", "1") + p("Active", "true") + "</objectRef>";
	}

	/** The story: counters, then scene "Start" with the objects, the counter stimuli, NoOp and the other stimuli, then the extra scene children and further scenes. */
	static String story(String objects, String stimuli, String extra, String scenes, String... counters) {
		String vars = "", incs = "<stimulus name=\"NoOp\"/>";
		for (String c : counters) {
			vars += "<variable name=\"" + c + "\" type=\"integer\" InitialValue=\"0\"/>";
			incs += stimulus(c, setVariable(c, "inc", "1"));
		}
		return icml(vars + scene("Start", objects, "<actionSet name=\"Actions\">" + incs + stimuli + "</actionSet>" + extra) + scenes);
	}

	static void playStage(String objects, String stimuli, String[] counters, String... files) throws Exception {
		play(story(objects, stimuli, "", "", counters), files);
		frames(3);
	}

	/** Moves the mouse to story pixel (x, y) without a click. */
	static void hover(double x, double y) {
		Mouse.get(null).sendMoveEvent((int) (x * kha.System.get_windowWidth() / StoryPublish.instance.width), (int) (y * kha.System.get_windowHeight() / StoryPublish.instance.height));
		frames(2);
	}
}
