/*
 * Plays a story with an active Popup over white and checks that its message box shows the title,
 * the message and a dark title bar. It then clicks the box's first button and checks that the
 * popup closes and white shows through again.
 */
package velvanor;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;
import static velvanor.StageStories.*;

import gui.CenteredTextMenuItem;
import gui.MessageBox;
import org.junit.jupiter.api.Test;

class PopupTest {
	@Test
	void showsTitleAndMessageWhileActiveAndAClickOnOkClosesIt() throws Exception {
		playStage(WHITE + "<objectRef objectType=\"Popup\" name=\"Hello\">" + p("Title", "Hi") + p("Message", "Welcome") + p("Active", "true") + "</objectRef>", "", new String[0]);
		Popup popup = element("Hello");
		MessageBox box = popup.box;
		assertTrue(box.titleItem.getProperty("Text").startsWith("Hi#"));
		assertEquals("Welcome", box.messageItem.getProperty("Text"));
		assertEquals(0xff424242, pixel((int) box._x + 2, (int) box._y + 2), "title bar drawn");
		CenteredTextMenuItem ok = box.buttons.__get(0);
		// Button positions are relative to the box, so the box origin is added to reach the centre
		// of the first button.
		click(box._x + ok.get_x() + ok.get_width() / 2, box._y + ok.get_y() + ok.get_height() / 2);
		frames(3);
		assertNull(popup.box);
		assertFalse(popup.isActive());
		assertEquals(0xffffffff, pixel((int) box._x + 2, (int) box._y + 2));
	}
}
