package velvanor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static testsupport.Stories.*;
import static velvanor.ElementStories.*;

import org.junit.jupiter.api.Test;

class MinMaxBarChartTest {
	static final int RED = 0xffff0000, WHITE = 0xffffffff;

	@Test
	void eachSourceIsABarFromItsSmallestToItsLargestValue() throws Exception {
		start("<variable name=\"Temps\" type=\"list\" InitialValue=\"2&#xA;5\"/>", "<objectRef objectType=\"Min/Max bar chart\" name=\"Chart\">"
				+ p("Sources", "~{Count~|~1~|~bar color 1~|~#FFFF0000~|~variable 1~|~Temps~|~scaling 1~|~1~|~offset 1~|~0}~") + p("Spacing", "10") + p("Bar width", "40")
				+ p("Grid color", "#FF000000") + p("X-Axis Labels", "") + p("x", "0.1") + p("y", "0.15") + p("width", "0.2") + p("height", "0.6") + "</objectRef>",
				"Temps", "9");
		// plot 90..450 with half a spacing above and below: zero at y 445; 0..5 spans 350 px, the bar 2..5 is y 95..305, x 105..145
		assertEquals(RED, pixel(125, 100));
		assertEquals(RED, pixel(125, 300));
		assertEquals(WHITE, pixel(125, 340));
		assertEquals(0xff000000, pixel(200, 445), "zero line in the grid colour");
		click(125, 540);
		frames(3);
		// 2..9 over 0..9: y 95..367
		assertEquals(RED, pixel(125, 360));
		assertEquals(WHITE, pixel(125, 375));
	}
}
