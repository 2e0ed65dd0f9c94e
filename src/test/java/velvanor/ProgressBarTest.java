package velvanor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static testsupport.Stories.*;
import static velvanor.ElementStories.*;

import org.junit.jupiter.api.Test;

class ProgressBarTest {
	static final int GREEN = 0xff00ff00, BLUE = 0xff0000ff;

	static final String BAR = "<objectRef objectType=\"ProgressBar\" name=\"Bar\">" + p("Variable", "Progress") + p("Minimum", "0") + p("Maximum", "100")
			+ p("Progressbar Background", "#FF0000FF") + p("Progressbar Foreground", "#FF00FF00") + p("x", "0.1") + p("y", "0.05") + p("width", "0.4")
			+ p("height", "0.05") + "</objectRef>";
	static final String PROGRESS = "<variable name=\"Progress\" type=\"integer\" InitialValue=\"20\"/>";

	@Test
	void fillsTheVariablesShareOfTheRangeAndFollowsIt() throws Exception {
		start(PROGRESS, BAR, "Progress", "30");
		// the bar covers x 100..500, y 30..60
		assertEquals(GREEN, pixel(170, 45));
		assertEquals(BLUE, pixel(190, 45));
		click(125, 540);
		frames(3);
		assertEquals(GREEN, pixel(290, 45));
		assertEquals(BLUE, pixel(310, 45));
		click(125, 540);
		click(125, 540);
		frames(3);
		assertEquals(GREEN, pixel(498, 45), "110 of 100 fills the bar, no more");
		assertEquals(0xffffffff, pixel(503, 45));
	}
}
