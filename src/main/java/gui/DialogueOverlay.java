package gui;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

import icml.Player;

import velvanor.DialogueOption;

/**
 * Holds the active dialogue options and draws them stacked at the bottom of the screen, over the
 * scene; takes the mouse events that fall on an option.
 */
public class DialogueOverlay extends HxObject
{
	public static DialogueOverlay instance;

	public Array<DialogueOption> options;
	/**
	 * This is the option under the pointer at the last move. It gets mouseLeave when the pointer
	 * moves off.
	 */
	public DialogueOption hovered;

	public DialogueOverlay(EmptyObject empty)
	{
	}

	public DialogueOverlay()
	{
		__hx_ctor_gui_DialogueOverlay(this);
	}

	public static void __hx_ctor_gui_DialogueOverlay(DialogueOverlay self)
	{
		self.options = new Array<DialogueOption>();
	}

	public static Object __hx_createEmpty()
	{
		return new DialogueOverlay(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr)
	{
		return new DialogueOverlay();
	}

	public static void initInstance()
	{
		instance = new DialogueOverlay();
	}

	public void addDialogueOption(DialogueOption option)
	{
		// init runs again on a re-entered scene, so an option is held only once.
		if (options.indexOf(option, null) < 0) options.push(option);
	}

	public void removeDialogueOption(DialogueOption option)
	{
		options.remove(option);
		// A removed option is forgotten, so no later move sends it mouseLeave.
		if (hovered == option) hovered = null;
	}

	/**
	 * The first option sits at the bottom; each active one lifts the next by its height. Scenes
	 * create their elements last to first, so the options read top-down in story order.
	 */
	public void render(kha.graphics2.Graphics g)
	{
		int offset = 0;
		for (int i = 0; i < options.length; i++) {
			DialogueOption option = options.__get(i);
			DialogueOption.yOffset = offset;
			option.render(g);
			// Inactive options take no vertical space.
			if (option.isActive()) offset += (int) option.height;
		}
		// yOffset is static and shared by every option, so it is reset after the loop.
		DialogueOption.yOffset = 0;
	}

	/**
	 * Returns the first option under the point in list order, or null.
	 */
	public DialogueOption getOptionBelowPoint(int x, int y)
	{
		for (int i = 0; i < options.length; i++) {
			if (options.__get(i).isBelowPoint(x, y)) return options.__get(i);
		}
		return null;
	}

	/**
	 * A press on an option is only claimed here; the option acts on mouseUp.
	 */
	public boolean mouseDown(Player player, int x, int y)
	{
		return getOptionBelowPoint(x, y) != null;
	}

	public boolean mouseUp(Player player, int x, int y)
	{
		DialogueOption option = getOptionBelowPoint(x, y);
		if (option != null) option.mouseUp(player, x, y);
		return option != null;
	}

	public boolean mouseMove(Player player, int x, int y)
	{
		DialogueOption option = getOptionBelowPoint(x, y);
		// Enter and leave fire only when the option under the pointer changes, and leave comes
		// first.
		if (option != hovered) {
			if (hovered != null) hovered.mouseLeave(player);
			hovered = option;
			if (option != null) option.mouseEnter(player);
		}
		return option != null;
	}
}
