package icml;

import static org.junit.jupiter.api.Assertions.*;

import gui.MessageBox;
import icml.parser.IcmlParser;
import icml.parser.ParserStatus;
import observer.VariableManager;
import org.junit.jupiter.api.Test;
import testsupport.Stories;

class ActionSequenceTest {
	static final String BUTTON = "<param name='Image' value='Images/button.png' type='filename'/><param name='Inactive Image' value=''/>"
		+ "<param name='Mouse Over Image' value=''/><param name='y' value='0.7'/><param name='width' value='0.2'/><param name='height' value='0.1'/>"
		+ "<param name='z' value='2'/><param name='Active' value='True'/>";

	static String set(String variable, String operator, String value) {
		return "<action typeOfAction='SetVariable' nameID='Set" + variable + "'><param name='variableRefID' value='" + variable + "'/>"
			+ "<param name='operator' value='" + operator + "'/><param name='value' value='" + value + "'/></action>";
	}

	static String condition(String type, String right, String then) {
		return "<condition typeOfCondition='" + type + "'><param name='param_left' type='Variable' value='Score'/>"
			+ "<param name='param_right' type='integer' value='" + right + "'/><sequenceElement>" + then + "</sequenceElement></condition>";
	}

	/** Start: a +1 button whose stimulus runs SetVariable, a blocking OpenPopup, two conditions and SetVariable; Next fades to End. */
	static final String STORY = "<icml name='Seq' mode='Singleplayer'><content/><wiring/><strategies/><story windowWidth='1000' windowHeight='600'>"
		+ "<scenario name='S' startScene='Start'/>"
		+ "<variable name='Score' type='integer' InitialValue='0'/><variable name='After' type='integer' InitialValue='0'/>"
		+ "<variable name='Yes' type='integer' InitialValue='0'/><variable name='No' type='integer' InitialValue='0'/>"
		+ "<variable name='Entered' type='integer' InitialValue='0'/><variable name='EndEntered' type='integer' InitialValue='0'/>"
		+ "<scene name='Start' persistency='None'><stageSet name='StartStage'>"
		+ "<objectRef objectType='Button' name='Plus'><param name='Clicked' value='OnPlus'/><param name='Text' value='+1#Liberation Sans#20'/>"
		+ "<param name='x' value='0.1'/>" + BUTTON + "</objectRef>"
		+ "<objectRef objectType='Scene Switch-Button' name='Next'><param name='Next Scene' value='ToEnd'/><param name='Text' value='Next#Liberation Sans#20'/>"
		+ "<param name='x' value='0.7'/>" + BUTTON + "</objectRef></stageSet>"
		+ "<actionSet name='A'><stimulus name='OnPlus'><sequenceElement>" + set("Score", "inc", "1")
		+ "<action typeOfAction='OpenPopup' nameID='Wait'><param name='Title' value='Hi'/><param name='Message' value='Wait'/><param name='Blocking' value='true'/></action>"
		+ condition("if_equal", "5", set("No", "set", "1")) + condition("if_greater_equal", "1", set("Yes", "set", "1")) + set("After", "inc", "1")
		+ "</sequenceElement></stimulus><sequenceElement>" + set("Entered", "inc", "1") + "</sequenceElement></actionSet>"
		+ "<transitionSet><transition name='ToEnd' fromScene='Start' toScene='End' transitionType='automatic' transitionTarget='TriggeringPlayer'>"
		+ "<condition typeOfCondition='triggered'/><effect name='Fade'><param name='Duration' value='0.3'/><param name='Fade Color' value='#FF000000'/></effect>"
		+ "</transition></transitionSet></scene>"
		+ "<scene name='End' persistency='None'><actionSet name='E'><sequenceElement>" + set("EndEntered", "set", "1") + "</sequenceElement></actionSet></scene>"
		+ "</story></icml>";

	static String v(String name) {
		return String.valueOf(VariableManager.instance.GetVariable(name).GetValue());
	}

	static Player startStory(String icml) throws Exception {
		Stories.start(Stories.write(Stories.storiesJson(1000, 600), icml, "Images/button.png"));
		Stories.runUntil(() -> "Start".equals(Stories.scene()) && Player.get_current().transitionInProgress == null, 600);
		return Player.get_current();
	}

	@Test
	void aStimulusRunsItsActionsInOrderAndWaitsForTheBlockingPopup() throws Exception {
		Player player = startStory(STORY);
		assertEquals("1", v("Entered"));
		Stories.click(200, 450);
		assertEquals("1", v("Score"));
		assertEquals("0", v("Yes"));
		assertEquals("0", v("After"));
		assertTrue(player.isExecutingActions());
		MessageBox box = (MessageBox) player.showOnlySprite;
		Stories.click(box._x + box._width / 2, box._y + box._height - 5 - box.buttons.__get(0).get_height() / 2);
		assertEquals("1", v("Yes"));
		assertEquals("0", v("No"));
		assertEquals("1", v("After"));
		assertFalse(player.isExecutingActions());
	}

	@Test
	void theSceneSwitchButtonFadesToTheNextSceneAndRunsItsOnEnterSequence() throws Exception {
		Player player = startStory(STORY);
		Stories.click(800, 450);
		assertNotNull(player.transitionInProgress);
		Stories.runUntil(() -> player.transitionInProgress == null, 120);
		assertEquals("End", Stories.scene());
		assertEquals("1", v("EndEntered"));
		assertFalse(Icml.instance.getScene("Start").isPlayerInside(player));
	}

	@Test
	void anUnknownActionTypeStopsWithTheFactorysMessage() throws Exception {
		Stories.start(Stories.write(Stories.storiesJson(1000, 600), STORY.replace("'OpenPopup'", "'Bogus'"), "Images/button.png"));
		String message;
		try {
			Stories.runUntil(() -> IcmlParser.instance.parserStatus == ParserStatus.ERROR, 600);
			message = IcmlParser.instance.errorMsg;
		} catch (RuntimeException e) {
			message = e.getMessage();
		}
		assertEquals("ERROR creating \"Wait\": Unknown action type \"Bogus\".", message);
	}
}
