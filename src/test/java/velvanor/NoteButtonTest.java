package velvanor;

import static org.junit.jupiter.api.Assertions.*;
import static velvanor.ElementStories.*;

import gui.CanvasOverlay;
import icml.Player;
import kha.input.Mouse;
import org.junit.jupiter.api.Test;

class NoteButtonTest {
	@Test
	void drawsNotesThatStayUntilTheCanvasIsCleared() throws Exception {
		start("", "<objectRef objectType=\"NoteButton\" name=\"Notes\">" + BUTTON_LOOK + "<param name=\"Text\" value=\"Notes#Liberation Sans#20\"/>"
				+ "<param name=\"x\" value=\"0.8\"/><param name=\"y\" value=\"0.85\"/><param name=\"width\" value=\"0.15\"/>"
				+ "<param name=\"height\" value=\"0.1\"/></objectRef>", "None", "1");
		click(875, 540);
		assertInstanceOf(CanvasOverlay.class, Player.get_current().showOnlySprite);
		// a pen stroke from (400, 200) to (600, 300), in window pixels (the window has the story's size)
		Mouse m = Mouse.get(null);
		m.sendDownEvent(0, 400, 200);
		for (int i = 1; i <= 10; i++) {
			m.sendMoveEvent(400 + 20 * i, 200 + 10 * i);
			frames(1);
		}
		m.sendUpEvent(0, 600, 300);
		frames(2);
		assertEquals(0xff000000, pixel(500, 250));
		click(545, 575); // ok
		assertNull(Player.get_current().showOnlySprite);
		assertEquals(0xffffffff, pixel(500, 250), "notes are shown only while open");
		click(875, 540);
		assertEquals(0xff000000, pixel(500, 250), "the stroke is still there");
		click(70, 25); // Clear canvas
		assertEquals(0xffffffff, pixel(500, 250));
		assertEquals(0, ((NoteButton) element("Notes")).canvas.drawnObjects.length);
	}
}
