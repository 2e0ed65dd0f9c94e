package velvanor;

import static testsupport.Stories.*;

/** One-scene stories of stage elements with integer counters: a variable per name and a stimulus of the same name that adds 1 to it. */
final class StageStories {
	static final String WHITE = "<objectRef objectType=\"Background Color\" name=\"Bg\">" + p("ColorValue", "#FFFFFFFF") + p("Active", "true") + "</objectRef>";

	/** Plays scene "Start" with the objects and the counter stimuli, NoOp and the other stimuli, then runs 3 frames. */
	static void playStage(String objects, String stimuli, String[] counters, String... files) throws Exception {
		// NoOp is always declared, so elements may name it as a stimulus that does nothing.
		String vars = "", incs = "<stimulus name=\"NoOp\"/>";
		for (String c : counters) {
			vars += declare(c, "integer", "0");
			incs += stimulus(c, setVariable(c, "inc", "1"));
		}
		// Extra stimuli join the counter ones in the single action set of scene Start.
		play(icml(vars + scene("Start", objects, "<actionSet name=\"Actions\">" + incs + stimuli + "</actionSet>")), files);
		// Three frames let the scene build and draw before any pixel is read.
		frames(3);
	}

	/** Moves the mouse to story pixel (x, y) without a click. */
	static void hover(double x, double y) {
		kha.input.Mouse.get(null).sendMoveEvent(wx(x), wy(y));
		// Two frames let hover looks update.
		frames(2);
	}
}
