package gui;

import static testsupport.Stories.*;

import haxe.root.Array;
import icml.Player;
import java.util.ArrayList;
import java.util.List;
import kha.Key;
import velvanor.DialogueOption;
import velvanor.StageElement;

/** Story "Start" → "Middle" → "End": achievements First (unlocked) and Second (locked); options A (unlocks Second) and
 *  B (Picked = 2) over a button at x 0..500, y 480..600 (Picked = 9). */
final class MenuStories {
	static void start() throws Exception {
		play(icml("<variable name=\"Picked\" type=\"integer\" InitialValue=\"0\"/>"
				+ scene("Start", achievement("First", true) + achievement("Second", false) + option("A") + option("B") + button("Under", "PickScene", 0, 0.8, 0.5, 0.2),
						"<actionSet name=\"Actions\">" + stimulus("PickA", action("AchievementUnlock", "Second", "")) + stimulus("PickB", setVariable("Picked", "set", "2"))
								+ stimulus("PickScene", setVariable("Picked", "set", "9")) + "</actionSet>" + next("Start", "Middle"))
				+ scene("Middle", "", next("Middle", "End")) + scene("End", "", "")));
		frames(5);
	}

	static String achievement(String name, boolean unlocked) {
		return "<objectRef objectType=\"Achievement\" name=\"" + name + "\">" + p("Description", "d") + p("Achieved Icon", "Images/button.png")
				+ p("Unlocked Icon", "Images/button.png") + p("Unlocked", "" + unlocked) + "</objectRef>";
	}

	static String option(String n) {
		return "<objectRef objectType=\"DialogueOption\" name=\"Option" + n + "\">" + p("Screen Text", "Option " + n) + p("Stimulus", "Pick" + n) + p("Active", "true") + "</objectRef>";
	}

	static String next(String from, String to) {
		return "<transitionSet><transition name=\"" + from + "To" + to + "\" fromScene=\"" + from + "\" toScene=\"" + to
				+ "\" transitionType=\"automatic\" transitionTarget=\"TriggeringPlayer\"><condition typeOfCondition=\"triggered\"/></transition></transitionSet>";
	}

	static void escape() {
		key(Key.ESC, "");
	}

	/** ESC, then a click on the main menu entry with this label. */
	static void menu(String label) {
		escape();
		Array<StageElement> items = MainMenu.instance.sprites;
		for (int i = 0; i < items.length; i++) {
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
		for (int i = 0; i < items.length; i++) names.add(((AchievementItem) items.__get(i)).achievement.name);
		return names;
	}
}
