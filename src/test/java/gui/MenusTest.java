/*
 * Exercises the main menu entries, the dialogue overlay and the achievement overview on small
 * generated stories. start plays a three-scene chain and runs five frames before any test acts.
 * menu presses ESC and clicks a labelled main menu entry, dialogueOption finds an overlay option
 * by its text, and listed reads the overview's prepared rows. The remaining tests build their own
 * stories from the same helpers.
 */
package gui;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;

import haxe.root.Array;
import icml.Player;
import java.util.ArrayList;
import java.util.List;
import kha.Key;
import org.junit.jupiter.api.Test;
import velvanor.DialogueOption;
import velvanor.StageElement;

/** The main menu, the dialogue overlay and the achievement overview. */
class MenusTest {
	/** Story "Start" → "Middle" → "End": achievements First (unlocked) and Second (locked); options A (unlocks Second) and
	 *  B (Picked = 2) over a button at x 0..500, y 480..600 (Picked = 9). */
	static void start() throws Exception {
		// Picked is global and is set to 2 by option B and to 9 by the button beneath, so its
		// value shows which of the two handled a click.
		play(icml(declare("Picked", "integer", "0")
				+ scene("Start", achievement("First", true) + achievement("Second", false) + option("A") + option("B") + button("Under", "PickScene", 0, 0.8, 0.5, 0.2),
						"<actionSet name=\"Actions\">" + stimulus("PickA", action("AchievementUnlock", "Second", "")) + stimulus("PickB", setVariable("Picked", "set", "2"))
								+ stimulus("PickScene", setVariable("Picked", "set", "9")) + "</actionSet>" + next("Start", "Middle"))
				+ scene("Middle", "", next("Middle", "End")) + scene("End", "", "")));
		frames(5);
	}

	static String achievement(String name, boolean unlocked) {
		// The boolean is appended as the value of Unlocked, so it becomes the text "true" or
		// "false".
		return "<objectRef objectType=\"Achievement\" name=\"" + name + "\">" + params("Description,d,Achieved Icon,Images/button.png,Unlocked Icon,Images/button.png,Unlocked,"
				+ unlocked) + "</objectRef>";
	}

	static String option(String n) {
		// The Stimulus is "Pick" plus the letter, matching the PickA and PickB stimuli in start's
		// action set.
		return "<objectRef objectType=\"DialogueOption\" name=\"Option" + n + "\">" + p("Screen Text", "Option " + n) + p("Stimulus", "Pick" + n) + p("Active", "true") + "</objectRef>";
	}

	static String next(String from, String to) {
		// The transition's name is the two scene names joined by "To", so next("Start", "Middle")
		// yields StartToMiddle.
		return "<transitionSet>" + transition(from + "To" + to, from, to, "automatic", TRIGGERED) + "</transitionSet>";
	}

	static void escape() {
		key(Key.ESC, "");
	}

	/** ESC, then a click on the main menu entry with this label. */
	static void menu(String label) {
		escape();
		Array<StageElement> items = MainMenu.instance.sprites;
		for (int i = 0; i < items.length; i++) {
			// The first CenteredTextMenuItem with an equal label is clicked at its centre, and the
			// method returns at once; no match ends the test with an AssertionError.
			if (items.__get(i) instanceof CenteredTextMenuItem item && label.equals(item.label)) {
				click(item.get_x() + item.get_width() / 2, item.get_y() + item.get_height() / 2);
				return;
			}
		}
		throw new AssertionError("no menu entry " + label);
	}

	static DialogueOption dialogueOption(String text) {
		Array<DialogueOption> options = DialogueOverlay.instance.options;
		for (int i = 0; i < options.length; i++) if (options.__get(i).getText().equals(text)) return options.__get(i);
		throw new AssertionError("no option " + text);
	}

	static StageElement shown() {
		return Player.get_current().showOnlySprite;
	}

	/** Names of the rows the achievement overview lists. */
	static List<String> listed() {
		List<String> names = new ArrayList<>();
		Array<MenuItem> items = AchievementOverview.instance.preparedMenuItems;
		// Each prepared row is cast to AchievementItem, so any other kind of row makes this throw.
		for (int i = 0; i < items.length; i++) names.add(((AchievementItem) items.__get(i)).achievement.name);
		return names;
	}

	@Test
	void skipSceneSkipToEndAndRestart() throws Exception {
		start();
		menu("Skip scene");
		runUntil(() -> "Middle".equals(scene()), 120);
		menu("Skip to end");
		runUntil(() -> "End".equals(scene()), 120);
		menu("Restart");
		runUntil(() -> "Start".equals(scene()), 120);
		// After Restart, nothing is shown over the stage and the menu is closed.
		assertNull(shown());
		assertFalse(Player.get_current().isMenuOpen);
	}

	@Test
	void quitShutsTheStoryDown() throws Exception {
		start();
		menu("Quit");
		assertSame(icml.Scene.dummyScene, Player.get_current().scene, "onShutdown left the scene chain");
	}

	@Test
	void aClickOnAnOptionRunsItsStimulusAndAClickBesideThemGoesToTheScene() throws Exception {
		start();
		DialogueOption a = dialogueOption("Option A"), b = dialogueOption("Option B");
		// The window is 600 high, so B's bottom edge is the window's bottom and A sits directly
		// above B.
		assertEquals(600.0, b.y + b.height, "options sit at the bottom, in story order");
		assertEquals(b.y, a.y + a.height);

		// The click lands on both B and the button. The five extra frames and the second check
		// confirm the button's stimulus did not also set Picked to 9.
		click(100, b.y + 5); // over the button "Under" too
		runUntil(() -> intVariable("Picked") == 2, 60);
		frames(5);
		assertEquals(2, intVariable("Picked"));

		// Twenty pixels above A is beside every option but still inside the button's y range
		// 480..600, so only the button's stimulus runs.
		click(100, a.y - 20);
		runUntil(() -> intVariable("Picked") == 9, 60);
	}

	@Test
	void listsTheUnlockedAchievementsAndOneMoreOnceAnActionUnlocksIt() throws Exception {
		start(); // the program's start calls initInstance twice (StoryPublish and startStory)
		menu("Achievements");
		assertSame(AchievementOverview.instance, shown());
		assertEquals(List.of("First"), listed());
		assertNull(AchievementOverview.instance.findAchievement("Unknown"));
		escape();
		assertNull(shown());

		// At x 700 the click is outside the button's x range 0..500, so only option A reacts, and
		// its stimulus unlocks Second.
		click(700, dialogueOption("Option A").y + 5);
		runUntil(() -> AchievementOverview.instance.findAchievement("Second").isUnlocked(), 60);
		menu("Achievements");
		assertEquals(List.of("First", "Second"), listed());
	}

	@Test
	void anAchievementStaysAchievedWhenItsStoredSceneIsEnteredAgain() throws Exception {
		// Only the Start scene's text has "None" replaced, so Start becomes Stored and Other keeps
		// its own persistency.
		play(icml(scene("Start", achievement("Win", true) + button("Achieve", "Win", 0, 0, 0.5, 0.2), "<actionSet name=\"Actions\">"
				+ stimulus("Win", action("AchievementAchieve", "Win", "")) + "</actionSet>" + next("Start", "Other")).replace("\"None\"", "\"Stored\"")
				+ scene("Other", "", next("Other", "Start"))));
		click(100, 50);
		runUntil(() -> AchievementOverview.instance.findAchievement("Win").isAchieved(), 60);
		// Two skips go from Start to Other and back, entering the Stored scene a second time.
		menu("Skip scene");
		runUntil(() -> "Other".equals(scene()), 120);
		menu("Skip scene");
		runUntil(() -> "Start".equals(scene()), 120);
		assertTrue(AchievementOverview.instance.findAchievement("Win").isAchieved());
	}

	@Test
	void anAchievementTallerThanItsPageStillListsTheOthers() throws Exception {
		// Shrinking the window to 150 pixels makes each achievement row taller than a page of the
		// overview.
		play(icml(scene("Start", achievement("First", true) + achievement("Second", true) + achievement("Third", true), "")).replace("windowHeight=\"600\"",
				"windowHeight=\"150\""));
		menu("Achievements");
		assertEquals(List.of("First", "Second", "Third"), listed());
	}
}
