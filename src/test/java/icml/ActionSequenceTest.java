/*
 * Plays a two-scene story built from markup helpers and checks how actions run. A stimulus runs
 * its actions in order and pauses at a blocking popup until the popup is closed. A scene-switch
 * button fades to End and runs End's entry sequence. An unknown action type makes loading fail
 * with a message.
 */
package icml;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;

import gui.MessageBox;
import org.junit.jupiter.api.Test;

class ActionSequenceTest {
	/** Start: a +1 button whose stimulus runs SetVariable, a blocking OpenPopup and SetVariable; Next fades to End, whose entry sets EndEntered. */
	static final String STORY = icml(declare("Score", "integer", "0") + declare("After", "integer", "0") + declare("EndEntered", "integer", "0")
		+ scene("Start", button("Plus", "OnPlus", 0.1, 0.7, 0.2, 0.1)
			+ button("Next", "ToEnd", 0.7, 0.7, 0.2, 0.1).replace("\"Button\"", "\"Scene Switch-Button\"").replace("Clicked", "Next Scene"),
			"<actionSet name='A'>" + stimulus("OnPlus", setVariable("Score", "inc", "1") + action("OpenPopup", null, params("Title,Hi,Message,Wait,Blocking,true"))
				+ setVariable("After", "inc", "1")) + "</actionSet><transitionSet>" + transition("ToEnd", "Start", "End", "automatic", TRIGGERED
				+ "<effect name='Fade'><param name='Duration' value='0.3'/><param name='Fade Color' value='#FF000000'/></effect>") + "</transitionSet>")
		+ scene("End", "", "<actionSet name='E'><sequenceElement>" + setVariable("EndEntered", "set", "1") + "</sequenceElement></actionSet>"));

	/**
	 * Waits until no transition is in progress, so that clicks reach the Start scene and not the
	 * opening fade.
	 */
	static Player startStory() throws Exception {
		play(STORY);
		runUntil(() -> Player.get_current().transitionInProgress == null, 600);
		return Player.get_current();
	}

	@Test
	void aStimulusRunsItsActionsInOrderAndWaitsForTheBlockingPopup() throws Exception {
		Player player = startStory();
		// The click lands on the Plus button. Score is raised at once, but After stays 0 while the
		// blocking popup holds the rest of the sequence.
		click(200, 450);
		assertEquals("1", variable("Score"));
		assertEquals("0", variable("After"));
		assertTrue(player.isExecutingActions());
		MessageBox box = (MessageBox) player.showOnlySprite;
		// Aims at the vertical middle of the popup's first button, whose bottom edge lies 5 pixels
		// above the box's bottom, so closing it releases the waiting action.
		click(box._x + box._width / 2, box._y + box._height - 5 - box.buttons.__get(0).get_height() / 2);
		assertEquals("1", variable("After"));
		assertFalse(player.isExecutingActions());
		assertFalse(haxe.root.Loader.the.cursorBusy);
	}

	@Test
	void theSceneSwitchButtonFadesToTheNextSceneAndRunsItsOnEnterSequence() throws Exception {
		Player player = startStory();
		click(800, 450);
		assertNotNull(player.transitionInProgress);
		runUntil(() -> player.transitionInProgress == null, 120);
		assertEquals("End", scene());
		assertEquals("1", variable("EndEntered"));
		// Leaving Start must also remove the player from that scene, not only switch the current
		// scene name.
		assertFalse(Icml.instance.getScene("Start").isPlayerInside(player));
	}

	@Test
	void anUnknownActionTypeStopsWithTheFactorysMessage() {
		// Only the action type is replaced, so the message names the action as "OpenPopup"
		// together with the unknown type.
		Exception e = assertThrows(RuntimeException.class, () -> play(STORY.replace("typeOfAction=\"OpenPopup\"", "typeOfAction=\"Bogus\"")));
		assertEquals("ERROR creating \"OpenPopup\": Unknown action type \"Bogus\".", e.getMessage());
	}
}
