package gui;

import haxe.root.Array;
import icml.Player;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import kha.Key;
import talriVio.TalriVio;
import testsupport.Stories;
import velvanor.DialogueOption;
import velvanor.StageElement;

/** Story "Start" → "Middle" → "End": achievements First (unlocked) and Second (locked); options A (unlocks Second) and
 *  B (Picked = 2) over a button at x 0..500, y 480..600 (Picked = 9). */
final class MenuStories {
	static void start() throws IOException {
		String icon = "<param name=\"Achieved Icon\" value=\"Images/button.png\" type=\"filename\"/><param name=\"Unlocked Icon\" value=\"Images/button.png\" type=\"filename\"/>";
		String icml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><icml name=\"T\" mode=\"Singleplayer\"><content/><wiring/><strategies/>"
				+ "<story enableLogging=\"false\" windowWidth=\"1000\" windowHeight=\"600\"><scenario name=\"S\" startScene=\"Start\"/>"
				+ "<variable name=\"Picked\" type=\"integer\" InitialValue=\"0\"/><scene name=\"Start\" persistency=\"None\"><stageSet name=\"Stage\">"
				+ "<objectRef objectType=\"Achievement\" name=\"First\"><param name=\"Description\" value=\"d1\"/>" + icon + "<param name=\"Unlocked\" value=\"true\"/></objectRef>"
				+ "<objectRef objectType=\"Achievement\" name=\"Second\"><param name=\"Description\" value=\"d2\"/>" + icon + "<param name=\"Unlocked\" value=\"false\"/></objectRef>"
				+ option("A") + option("B")
				+ "<objectRef objectType=\"Button\" name=\"Under\"><param name=\"Clicked\" value=\"PickScene\"/><param name=\"Image\" value=\"Images/button.png\" type=\"filename\"/>"
				+ "<param name=\"Inactive Image\" value=\"\"/><param name=\"Mouse Over Image\" value=\"\"/><param name=\"x\" value=\"0\"/><param name=\"y\" value=\"0.8\"/>"
				+ "<param name=\"width\" value=\"0.5\"/><param name=\"height\" value=\"0.2\"/><param name=\"z\" value=\"2\"/></objectRef></stageSet>"
				+ "<actionSet name=\"Actions\"><stimulus name=\"PickA\"><sequenceElement><action typeOfAction=\"AchievementUnlock\" nameID=\"U\" target=\"Second\"/></sequenceElement></stimulus>"
				+ pick("PickB", 2) + pick("PickScene", 9) + "</actionSet>" + next("Start", "Middle") + "</scene><scene name=\"Middle\">" + next("Middle", "End")
				+ "</scene><scene name=\"End\"/></story></icml>";
		Stories.start(Stories.write(Stories.storiesJson(1000, 600), icml, "Images/button.png"));
		Stories.runUntil(() -> "Start".equals(Stories.scene()), 600);
		frames(5);
	}

	static String option(String n) {
		return "<objectRef objectType=\"DialogueOption\" name=\"Option" + n + "\"><param name=\"Screen Text\" value=\"Option " + n + "\"/>"
				+ "<param name=\"Stimulus\" value=\"Pick" + n + "\"/><param name=\"Active\" value=\"true\"/></objectRef>";
	}

	static String pick(String stimulus, int value) {
		return "<stimulus name=\"" + stimulus + "\"><sequenceElement><action typeOfAction=\"SetVariable\" nameID=\"Set" + stimulus + "\"><param name=\"variableRefID\" value=\"Picked\"/>"
				+ "<param name=\"operator\" value=\"set\"/><param name=\"value\" value=\"" + value + "\"/></action></sequenceElement></stimulus>";
	}

	static String next(String from, String to) {
		return "<transitionSet><transition name=\"" + from + "To" + to + "\" fromScene=\"" + from + "\" toScene=\"" + to
				+ "\" transitionType=\"automatic\" transitionTarget=\"TriggeringPlayer\"><condition typeOfCondition=\"triggered\"/></transition></transitionSet>";
	}

	static void frames(int n) {
		for (int i = 0; i < n; i++) TalriVio.Update();
	}

	static void escape() {
		kha.input.Keyboard.get(null).sendDownEvent(Key.ESC, "");
		frames(1);
	}

	/** ESC, then a click on the main menu entry with this label. */
	static void menu(String label) {
		escape();
		Array<StageElement> items = MainMenu.instance.sprites;
		for (int i = 0; i < items.length; i++) {
			if (items.__get(i) instanceof CenteredTextMenuItem item && label.equals(item.label)) {
				Stories.click(item.get_x() + item.get_width() / 2, item.get_y() + item.get_height() / 2);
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

	static int picked() {
		return haxe.lang.Runtime.toInt(observer.VariableManager.instance.GetVariable("Picked").GetValue());
	}

	static StageElement shown() {
		return Player.get_current().showOnlySprite;
	}

	/** Names of the rows the achievement overview lists. */
	static List<String> listed() {
		List<String> names = new ArrayList<>();
		Array<MenuItem> items = AchievementOverview.instance.preparedMenuItems;
		for (int i = 0; i < items.length; i++) names.add(((AchievementItem) items.__get(i)).achievement.name);
		return names;
	}
}
