/*
 * Plays a ProgressBar tied to the integer Progress with a button that raises it, then reads pixels
 * to check that the green fill grows with the value and stops at the bar's end.
 */
package velvanor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static testsupport.Stories.*;
import static velvanor.StageStories.*;

import org.junit.jupiter.api.Test;

class ProgressBarTest {
	static final int GREEN = 0xff00ff00, BLUE = 0xff0000ff;

	@Test
	void fillsTheVariablesShareOfTheRangeAndFollowsIt() throws Exception {
		// the bar covers x 100..500, y 30..60; a click on Inc adds 1 to Progress (range 0..4)
		playStage(WHITE + obj("ProgressBar", "Bar", 0.1, 0.05, 0.4, 0.05, params("Variable,Progress,Minimum,0,Maximum,4,Progressbar Background,#FF0000FF,"
				+ "Progressbar Foreground,#FF00FF00")) + button("Inc", "Progress", 0.05, 0.85, 0.15, 0.1), "", new String[] {"Progress"});
		assertEquals(BLUE, pixel(103, 45));
		click(125, 540);
		frames(3);
		// After one click Progress is 1, a quarter of the range 0..4, so the fill ends at x 100 +
		// 400 / 4 = 200: green at 190, blue at 210.
		assertEquals(GREEN, pixel(190, 45));
		assertEquals(BLUE, pixel(210, 45));
		for (int i = 0; i < 4; i++) click(125, 540);
		frames(3);
		assertEquals(GREEN, pixel(498, 45), "5 of 4 fills the bar, no more");
		assertEquals(0xffffffff, pixel(503, 45));
	}
}
