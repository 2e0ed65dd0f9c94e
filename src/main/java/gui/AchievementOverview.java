package gui;

import haxe.lang.EmptyObject;
import haxe.root.Array;

import icml.Player;

import kha._Color.Color_Impl_;

import observer.Observer;

import talriVio.StoryPlayEvent;

import velvanor.Achievement;

/**
 * Full-screen list of the story's achievements, one AchievementItem per unlocked achievement;
 * locked ones stay hidden. Achievement elements register here while they are alive.
 */
public class AchievementOverview extends FullScreenMenu implements Observer
{
	/**
	 * initInstance sets this field, and each call replaces the previous menu.
	 */
	public static AchievementOverview instance;

	public Array<Achievement> achievements;

	public AchievementOverview(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}

	public AchievementOverview()
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_gui_AchievementOverview(this);
	}

	public static void __hx_ctor_gui_AchievementOverview(AchievementOverview self)
	{
		FullScreenMenu.__hx_ctor_gui_FullScreenMenu(self, null, null, null, null);
		self.achievements = new Array<Achievement>();
		// The menu opens even when no achievement is unlocked.
		self.showIfEmpty = true;
	}

	public static Object __hx_createEmpty()
	{
		return new AchievementOverview(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr)
	{
		return new AchievementOverview();
	}

	/**
	 * A new instance starts empty: it is made before the story's scenes create their achievements.
	 */
	public static void initInstance()
	{
		instance = new AchievementOverview();
		instance.initMenu(null);
	}

	public void addAchievement(Achievement achievement)
	{
		// Scenes create their elements last to first; inserting at the front keeps story order.
		if (achievements.indexOf(achievement, null) < 0) achievements.insert(0, achievement);
	}

	public void removeAchievement(Achievement achievement)
	{
		achievements.remove(achievement);
	}

	/**
	 * Returns the first achievement whose name equals name, or null when none does.
	 */
	public Achievement findAchievement(String name)
	{
		for (int i = 0; i < achievements.length; i++) {
			if (haxe.lang.Runtime.valEq(achievements.__get(i).name, name)) return achievements.__get(i);
		}
		return null;
	}

	/**
	 * Any event rebuilds every row; the event id and its argument are not used.
	 */
	@Override
	public void notify(StoryPlayEvent EventID, Object achievement)
	{
		updateItems();
	}

	@Override
	public void show(Player player)
	{
		// The rows are rebuilt first, so the pages show the current lock states.
		updateItems();
		super.show(player);
	}

	/**
	 * One row per unlocked achievement; the rows draw with this menu's font and colours.
	 */
	public void updateItems()
	{
		// The old rows are disposed before the list is replaced.
		for (int i = 0; i < preparedMenuItems.length; i++) preparedMenuItems.__get(i).dispose();
		Array<MenuItem> items = new Array<MenuItem>();
		// Each row spans the width minus a margin on each side. The height fits two lines plus
		// padding, e.g. font height 20 gives 2.25 * 20 + 10 = 55.
		double w = _width - 2.0 * margin;
		double h = 2.25 * font.getHeight() + 10.0;
		for (int i = 0; i < achievements.length; i++) {
			Achievement a = achievements.__get(i);
			if (a.isLocked()) continue;
			a.titleFont = font;
			a.descriptionFont = font;
			a.unlockedColor = Color_Impl_.Black;
			a.achievedColor = Color_Impl_.fromBytes(0, 120, 0, null);
			items.push(new AchievementItem(a, w, h));
		}
		preparedMenuItems = items;
		// Pages are laid out again from the new rows.
		initPages();
	}
}
