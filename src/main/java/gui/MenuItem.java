/*
 * A clickable GUI item that draws an image scaled to its bounds and calls its onClick function,
 * passing the player, when the mouse is released on it. Both constructors reach GuiItem with an
 * empty marker. The full constructor then runs the static helper, which stores the callback and
 * images before the GuiItem setup runs with 0 and null. The reflection hooks expose onClick, image
 * and hoverImage by name, and return closures for the overridden methods. Any other name goes on
 * to GuiItem.
 */
package gui;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.root.Array;

import icml.Player;

import kha.Image;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

public class MenuItem extends GuiItem {
	public Function onClick;
	public Image image;
	public Image hoverImage;

	/**
	 * Builds an instance without setting any fields; __hx_createEmpty relies on this.
	 */
	public MenuItem(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public MenuItem(double x, double y, double width, double height,
			Function onClick, Image bgImage, Image hoverImage) {
		super(EmptyObject.EMPTY);
		__hx_ctor_gui_MenuItem(this, x, y, width, height, onClick, bgImage, hoverImage);
	}

	public static void __hx_ctor_gui_MenuItem(MenuItem item, double x, double y, double width, double height,
			Function onClick, Image bgImage, Image hoverImage) {
		item.onClick = onClick;
		item.image = bgImage;
		item.hoverImage = hoverImage;
		GuiItem.__hx_ctor_gui_GuiItem(item, x, y, width, height, 0, null);
	}

	public static Object __hx_createEmpty() {
		return new MenuItem(EmptyObject.EMPTY);
	}

	/**
	 * The array must hold seven entries in constructor order: x, y, width and height as numbers,
	 * then onClick, the background image and the hover image.
	 */
	public static Object __hx_create(Array arr) {
		return new MenuItem(haxe.lang.Runtime.toDouble(arr.__get(0)), haxe.lang.Runtime.toDouble(arr.__get(1)),
				haxe.lang.Runtime.toDouble(arr.__get(2)), haxe.lang.Runtime.toDouble(arr.__get(3)),
				(Function) arr.__get(4), (Image) arr.__get(5), (Image) arr.__get(6));
	}

	@Override
	public void init() {
		super.init();
		set_active(true);
	}

	@Override
	public void mouseUp(Player player, int x, int y) {
		// With no onClick a release does nothing; otherwise the function is invoked with the
		// player as its single argument.
		if (onClick != null)
			onClick.__hx_invoke1_o(0.0, player);
	}

	@Override
	public boolean changeCursor() {
		// The cursor changes only over items that have a click handler.
		return onClick != null;
	}

	@Override
	public void render(Graphics g) {
		g.set_color(Color_Impl_.White);
		// The hover image is used only while hovering and when it is set; otherwise the plain
		// image is drawn, and nothing is drawn if that is null too.
		if (hovering && hoverImage != null)
			g.drawScaledImage(hoverImage, get_x(), get_y(), get_width(), get_height());
		else if (image != null)
			g.drawScaledImage(image, get_x(), get_y(), get_width(), get_height());
	}

	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		switch (field) {
		case "onClick":
			onClick = (Function) value;
			return value;
		case "image":
			image = (Image) value;
			return value;
		case "hoverImage":
			hoverImage = (Image) value;
			return value;
		default:
			break;
		}
		// Names not handled here fall through to GuiItem's own setter.
		return super.__hx_setField(field, value, handleProperties);
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field) {
		case "onClick":
			return onClick;
		case "render":
			return new Closure(this, "render");
		case "changeCursor":
			return new Closure(this, "changeCursor");
		case "init":
			return new Closure(this, "init");
		case "image":
			return image;
		case "hoverImage":
			return hoverImage;
		case "mouseUp":
			return new Closure(this, "mouseUp");
		default:
			break;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("onClick");
		baseArr.push("hoverImage");
		baseArr.push("image");
		super.__hx_getFields(baseArr);
	}
}
