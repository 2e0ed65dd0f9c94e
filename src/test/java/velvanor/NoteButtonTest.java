package velvanor;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;
import static velvanor.ElementStories.*;

import gui.CanvasOverlay;
import icml.Player;
import org.junit.jupiter.api.Test;

class NoteButtonTest {
	static void open() {
		click(875, 540);
		frames(3);
	}

	@Test
	void drawsNotesThatStayUntilTheCanvasIsCleared() throws Exception {
		start("", button("Notes", "", 0.8, 0.85, 0.15, 0.1).replace("\"Button\"", "\"NoteButton\""), "None", "1");
		open();
		assertInstanceOf(CanvasOverlay.class, Player.get_current().showOnlySprite);
		drag(400, 200, 600, 300); // a pen stroke
		frames(1);
		assertEquals(0xff000000, pixel(500, 250));
		click(545, 575); // ok
		frames(3);
		assertNull(Player.get_current().showOnlySprite);
		assertEquals(0xffffffff, pixel(500, 250), "notes are shown only while open");
		open();
		assertEquals(0xff000000, pixel(500, 250), "the stroke is still there");
		click(70, 25); // Clear canvas
		frames(3);
		assertEquals(0xffffffff, pixel(500, 250));
		assertEquals(0, ((NoteButton) element("Notes")).canvas.drawnObjects.length);
	}
}
