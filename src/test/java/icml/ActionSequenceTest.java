package icml;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;

import gui.MessageBox;
import icml.parser.IcmlParser;
import icml.parser.ParserStatus;
import org.junit.jupiter.api.Test;

class ActionSequenceTest {
	static String condition(String type, String right, String then) {
		return "<condition typeOfCondition='" + type + "'><param name='param_left' type='Variable' value='Score'/>"
			+ "<param name='param_right' type='integer' value='" + right + "'/><sequenceElement>" + then + "</sequenceElement></condition>";
	}

	/** Start: a +1 button whose stimulus runs SetVariable, a blocking OpenPopup, two conditions and SetVariable; Next fades to End. */
	static final String STORY = icml(
		"<variable name='Score' type='integer' InitialValue='0'/><variable name='After' type='integer' InitialValue='0'/>"
		+ "<variable name='Yes' type='integer' InitialValue='0'/><variable name='No' type='integer' InitialValue='0'/>"
		+ "<variable name='Entered' type='integer' InitialValue='0'/><variable name='EndEntered' type='integer' InitialValue='0'/>"
		+ scene("Start", button("Plus", "OnPlus", 0.1, 0.7, 0.2, 0.1)
			+ button("Next", "ToEnd", 0.7, 0.7, 0.2, 0.1).replace("\"Button\"", "\"Scene Switch-Button\"").replace("Clicked", "Next Scene"),
			"<actionSet name='A'>" + stimulus("OnPlus", setVariable("Score", "inc", "1")
				+ "<action typeOfAction='OpenPopup' nameID='Wait'>" + p("Title", "Hi") + p("Message", "Wait") + p("Blocking", "true") + "</action>"
				+ condition("if_equal", "5", setVariable("No", "set", "1")) + condition("if_greater_equal", "1", setVariable("Yes", "set", "1")) + setVariable("After", "inc", "1"))
			+ "<sequenceElement>" + setVariable("Entered", "inc", "1") + "</sequenceElement></actionSet>"
			+ "<transitionSet><transition name='ToEnd' fromScene='Start' toScene='End' transitionType='automatic' transitionTarget='TriggeringPlayer'>"
			+ "<condition typeOfCondition='triggered'/><effect name='Fade'><param name='Duration' value='0.3'/><param name='Fade Color' value='#FF000000'/></effect>"
			+ "</transition></transitionSet>")
		+ scene("End", "", "<actionSet name='E'><sequenceElement>" + setVariable("EndEntered", "set", "1") + "</sequenceElement></actionSet>"));

	static Player startStory() throws Exception {
		play(STORY);
		runUntil(() -> Player.get_current().transitionInProgress == null, 600);
		return Player.get_current();
	}

	@Test
	void aStimulusRunsItsActionsInOrderAndWaitsForTheBlockingPopup() throws Exception {
		Player player = startStory();
		assertEquals("1", variable("Entered"));
		click(200, 450);
		assertEquals("1", variable("Score"));
		assertEquals("0", variable("Yes"));
		assertEquals("0", variable("After"));
		assertTrue(player.isExecutingActions());
		MessageBox box = (MessageBox) player.showOnlySprite;
		click(box._x + box._width / 2, box._y + box._height - 5 - box.buttons.__get(0).get_height() / 2);
		assertEquals("1", variable("Yes"));
		assertEquals("0", variable("No"));
		assertEquals("1", variable("After"));
		assertFalse(player.isExecutingActions());
	}

	@Test
	void theSceneSwitchButtonFadesToTheNextSceneAndRunsItsOnEnterSequence() throws Exception {
		Player player = startStory();
		click(800, 450);
		assertNotNull(player.transitionInProgress);
		runUntil(() -> player.transitionInProgress == null, 120);
		assertEquals("End", scene());
		assertEquals("1", variable("EndEntered"));
		assertFalse(Icml.instance.getScene("Start").isPlayerInside(player));
	}

	@Test
	void anUnknownActionTypeStopsWithTheFactorysMessage() throws Exception {
		start(write(storiesJson(1000, 600), STORY.replace("'OpenPopup'", "'Bogus'"), "Images/button.png"));
		String message;
		try {
			runUntil(() -> IcmlParser.instance.parserStatus == ParserStatus.ERROR, 600);
			message = IcmlParser.instance.errorMsg;
		} catch (RuntimeException e) {
			message = e.getMessage();
		}
		assertEquals("ERROR creating \"Wait\": Unknown action type \"Bogus\".", message);
	}
}
