/*
 * Keeps one shared full-screen menu in a static field. initMainMenu must run before openMenu or
 * closeMenu, because both dereference instance. show and hide also set the player's isMenuOpen
 * flag, so menu visibility and that flag change together.
 */
package gui;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.root.Array;

import icml.Player;

import kha.Image;

public class MainMenu extends FullScreenMenu
{
	public static MainMenu instance;

	public MainMenu(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}

	public MainMenu(Image bgImage)
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_gui_MainMenu(this, bgImage);
	}

	public static void __hx_ctor_gui_MainMenu(MainMenu me, Image bgImage)
	{
		FullScreenMenu.__hx_ctor_gui_FullScreenMenu(me, null, bgImage, null, null);
	}

	/**
	 * Each entry of menuItems carries a "label" and an "onClick" field.
	 */
	public static void initMainMenu(Array<Object> menuItems)
	{
		instance = new MainMenu((Image) null);
		// initMenu is called once with null before _width, margin and font are read, and again
		// below with the built items.
		instance.initMenu(null);
		Array<MenuItem> items = new Array<>();
		// Each row spans the menu width minus a margin on both sides.
		double w = instance._width - 2.0 * instance.margin;
		// Row height is 1.5 font heights, rounded. Example: a 20-pixel font gives 30.
		int h = (int) Math.round(1.5 * instance.font.getHeight());
		for (int i = 0; i < menuItems.length; i++) {
			Object item = menuItems.__get(i);
			// Label and onClick are read dynamically from each entry; onClick is cast to Function.
			items.push(
				new CenteredTextMenuItem(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(item, "label", true)),
					instance.font, 0.0, 0.0, w, h,
					(Function) haxe.lang.Runtime.getField(item, "onClick", true), null, null)
			);
		}
		instance.initMenu(items);
	}

	public static void closeMenu(Player player)
	{
		instance.hide(player);
	}

	public static void openMenu(Player player)
	{
		instance.show(player);
	}

	public static Object __hx_createEmpty()
	{
		return new MainMenu(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr)
	{
		return new MainMenu((Image) arr.__get(0));
	}

	@Override
	public void hide(Player player)
	{
		super.hide(player);
		// Set after the base hide, so the flag clears once the menu is hidden.
		player.isMenuOpen = false;
	}

	@Override
	public void show(Player player)
	{
		super.show(player);
		player.isMenuOpen = true;
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field) {
			case "hide":
				return new Closure(this, "hide");
			case "show":
				return new Closure(this, "show");
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
}
