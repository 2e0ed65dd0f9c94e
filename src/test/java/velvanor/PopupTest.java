package velvanor;

import static org.junit.jupiter.api.Assertions.*;
import static velvanor.ElementStories.*;

import gui.CenteredTextMenuItem;
import gui.MessageBox;
import org.junit.jupiter.api.Test;

class PopupTest {
	@Test
	void showsTitleAndMessageWhileActiveAndAClickOnOkClosesIt() throws Exception {
		start("", "<objectRef objectType=\"Popup\" name=\"Hello\"><param name=\"Title\" value=\"Hi\"/>"
				+ "<param name=\"Message\" value=\"Welcome\"/><param name=\"Active\" value=\"true\"/></objectRef>", "None", "1");
		Popup popup = (Popup) element("Hello");
		MessageBox box = popup.box;
		assertTrue(box.titleItem.getProperty("Text").startsWith("Hi#"));
		assertTrue(box.messageItem.getProperty("Text").equals("Welcome"));
		assertEquals(0xff424242, pixel((int) box._x + 2, (int) box._y + 2), "title bar drawn");
		CenteredTextMenuItem ok = box.buttons.__get(0);
		click(box._x + ok.get_x() + ok.get_width() / 2, box._y + ok.get_y() + ok.get_height() / 2);
		assertNull(popup.box);
		assertFalse(popup.isActive());
		assertEquals(0xffffffff, pixel((int) box._x + 2, (int) box._y + 2));
	}
}
