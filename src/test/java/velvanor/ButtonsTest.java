/*
 * Tests five button and tooltip behaviours on one-scene stories. Each test builds element XML
 * strings and plays them, then drives the stage with clicks, drags and hovers. It checks story
 * variables, the current overlay and screen pixels before and after each input. Frame counts are
 * used to run past timeouts and to let stimuli take effect.
 */
package velvanor;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;
import static velvanor.StageStories.*;

import gui.CanvasOverlay;
import icml.Player;
import org.junit.jupiter.api.Test;

/** Double-click, toggle, hyperlink and note buttons, and the tooltip of a hovered element. */
class ButtonsTest {
	/**
	 * Shared look for the three image buttons: up.png as the normal image, blank inactive and
	 * mouse-over images, and a 20-point Liberation Sans text font.
	 */
	static final String LOOK = params("Image,Images/up.png,Inactive Image,,Mouse Over Image,,Text,#Liberation Sans#20");

	@Test
	void aDoubleclickButtonFiresOnASecondClickWithinTheTimeoutAndShowsTheFirstClickImageMeanwhile() throws Exception {
		// The button spans x 0..100 and y 0..60 on the 1000 x 600 stage, so (50, 30) hits it and
		// (5, 5) samples its image; the timeout is 500 ms.
		playStage(obj("DoubleclickButton", "Double", 0, 0, 0.1, 0.1, LOOK + p("Clicked", "Fired") + p("First Click Image", "Images/first.png")
				+ p("Click-Timeout (in ms)", "500")), "", new String[] {"Fired"}, "Images/up.png", "Images/first.png");
		int up = pixel(5, 5);
		click(50, 30);
		int first = pixel(5, 5);
		assertNotEquals(up, first);
		frames(40); // 0.67 s: too late, this click starts a new wait
		// The late click counts as a new first click, so only the prompt click after it fires.
		click(50, 30);
		assertEquals(0, intVariable("Fired"));
		click(50, 30);
		assertEquals(1, intVariable("Fired"));
		// Firing ends the wait, so the up image is drawn again.
		assertEquals(up, pixel(5, 5));
		click(50, 30);
		assertEquals(1, intVariable("Fired"), "a third click starts a new wait");
		// Once the third click's wait runs out unanswered, the first-click image gives way to
		// up.png again.
		frames(40);
		assertEquals(up, pixel(5, 5));
	}

	@Test
	void aToggleButtonAlternatesBetweenClickedAndClickedAlt() throws Exception {
		playStage(obj("ToggleButton", "Toggle", 0, 0, 0.1, 0.1, LOOK
				+ params("Clicked,On,Clicked alt.,Off,Image alt.,Images/alt.png,Inactive Image alt.,,Mouse Over Image alt.,")), "", new String[] {"On", "Off"}, "Images/up.png", "Images/alt.png");
		int up = pixel(5, 5);
		// The first click sets On and shows alt.png; the second sets Off and brings back up.png.
		click(50, 30);
		assertEquals(1, intVariable("On"));
		assertNotEquals(up, pixel(5, 5));
		click(50, 30);
		assertEquals(1, intVariable("Off"));
		assertEquals(up, pixel(5, 5));
	}

	@Test
	void aHyperlinkButtonHandsItsLinkOnAndStaysInTheScene() throws Throwable {
		playStage(obj("HyperlinkButton", "Link", 0, 0, 0.1, 0.1, LOOK + p("Hyperlink", "https://example.org/")), "", new String[0], "Images/up.png");
		assertTrue(printed(() -> click(50, 30)).contains("open URL https://example.org/"), "headless, the link is traced");
		frames(30);
		assertEquals("Start", scene());
	}

	@Test
	void aNoteButtonOpensACanvasWhoseNotesStayUntilItIsCleared() throws Exception {
		// The type string of a plain button is swapped for NoteButton; its box 0.8..0.95 by
		// 0.85..0.95 puts its centre at (875, 540).
		playStage(WHITE + button("Notes", "", 0.8, 0.85, 0.15, 0.1).replace("\"Button\"", "\"NoteButton\""), "", new String[0]);
		click(875, 540);
		frames(3);
		assertInstanceOf(CanvasOverlay.class, Player.get_current().showOnlySprite);
		drag(400, 200, 600, 300); // a pen stroke
		frames(1);
		// (500, 250) is the midpoint of the dragged stroke, so the pen's black must cover it.
		assertEquals(0xff000000, pixel(500, 250));
		click(545, 575); // ok
		frames(3);
		assertNull(Player.get_current().showOnlySprite);
		assertEquals(0xffffffff, pixel(500, 250), "notes are shown only while open");
		click(875, 540);
		frames(3);
		assertEquals(0xff000000, pixel(500, 250), "the stroke is still there");
		click(70, 25); // Clear canvas
		frames(3);
		assertEquals(0xffffffff, pixel(500, 250));
	}

	@Test
	void aHoveredElementShowsItsTooltipInItsColoursBesideTheMouse() throws Exception {
		// The element spans x 500..600 and y 360..420; the tooltip background is magenta and the
		// text colour is blue.
		playStage(obj("Image", "Tip", 0.5, 0.6, 0.1, 0.1, params("Image,Images/up.png,tooltip,Hello there#Liberation Sans#14,tooltip background,#FFFF00FF,"
				+ "tooltip color,#FF0000FF")), "", new String[0], "Images/up.png");
		assertNotEquals(0xFFFF00FF, pixel(535, 395));
		hover(520, 380);
		assertEquals(0xFFFF00FF, pixel(535, 395), "background, 10 px right of and below the mouse");
		int text = 0;
		for (int y = 390; y < 440; y++)
			for (int x = 530; x < 700; x++)
				if ((pixel(x, y) >> 16 & 0xFF) < 0x80 && (pixel(x, y) & 0xFF) > 0xC0) text++; // blue on magenta
		assertTrue(text > 10);
		// Hovering outside the element removes the tooltip.
		hover(100, 100);
		assertNotEquals(0xFFFF00FF, pixel(535, 395));
	}
}
