/*
 * Checks that a scene whose persistency is Stored keeps its variable values and element properties
 * after the story is quit and loaded again. storedStory edits the example story text so Start is
 * Stored and holds a counter and a list, and its button also appends "b" and deactivates itself.
 * The test clicks the button once and reads the state through count, names and buttonActive. It
 * then shuts down, reloads, answers Continue in the message box, and expects the same three
 * values.
 */
package belroLin.client;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;

import gui.MessageBox;
import icml.Icml;
import icml.Player;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import talriVio.TalriVio;

class SceneStorageTest {
	/** The example with a Stored start scene whose button counts in a scene variable, adds "b" to a scene list and then turns itself off. */
	static String storedStory() throws Exception {
		// String.replace does nothing when its target is absent, so each target here must match
		// the example file's text exactly, or the story loads unchanged.
		return Files.readString(EXAMPLE.resolve("story.icml"))
				.replace("<scene name=\"Start\" persistency=\"None\">", "<scene name=\"Start\" persistency=\"Stored\"><variable name=\"Count\" type=\"integer\" InitialValue=\"0\"/>"
						+ "<variable name=\"Names\" type=\"list\" InitialValue=\"a\"/>")
				.replace("value=\"Score\"", "value=\"Count\"")
				.replace("</action>", "</action>" + setVariable("Names", "inc", "b")
						+ "<action typeOfAction=\"ChangeProperty\" nameID=\"Off\" target=\"ScoreButton\"><param name=\"Active\" value=\"False\" type=\"bool\"/></action>");
	}

	static String count() {
		// The cast is needed to reach GetValue; the list variable is read through toString
		// instead, which joins its entries with newlines, as "a\nb" shows.
		return String.valueOf(((icml.Variable) Icml.instance.getScene("Start").variables.get("Count")).GetValue());
	}

	static String names() {
		return Icml.instance.getScene("Start").variables.get("Names").toString();
	}

	static String buttonActive() {
		return Icml.instance.getElement("ScoreButton").properties.get("Active").getValue();
	}

	@Test
	void aQuitStoredSceneComesBackOnContinue() throws Exception {
		Path story = write(storiesJson(1000, 600), storedStory(), "Images/button.png", "Images/background.png", "Images/logo.png");
		start(story);
		runUntil(() -> "Start".equals(scene()), 600);
		click(200, 450);
		assertEquals("1", count());
		assertEquals("a\nb", names());
		assertEquals("False", buttonActive());
		kha.System.requestShutdown();
		// One Update lets the requested shutdown take effect before the same story file is loaded
		// again.
		TalriVio.Update();

		TalriVio.LoadStory(story.toString());
		runUntil(() -> Player.get_current() != null && Player.get_current().showOnlySprite instanceof MessageBox, 600);
		MessageBox box = (MessageBox) Player.get_current().showOnlySprite;
		gui.CenteredTextMenuItem yes = box.buttons.__get(0);
		assertEquals("Continue", yes.label);
		// The button's position is relative to the message box, so the box's x and y are added to
		// hit the button's centre on screen.
		click(box.get_x() + yes.get_x() + yes.get_width() / 2, box.get_y() + yes.get_y() + yes.get_height() / 2);
		runUntil(() -> "Start".equals(scene()), 600);
		assertEquals("1", count());
		assertEquals("a\nb", names());
		assertEquals("False", buttonActive());
	}
}
