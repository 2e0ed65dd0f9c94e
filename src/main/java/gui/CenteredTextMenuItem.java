/*
 * Menu button that draws its label centred in its box with a given font. When it has neither a
 * background nor a hover image, it draws its own frame: a mid-grey rectangle with a lighter inset
 * that brightens while hovered. Click handling, position and images come from MenuItem; this class
 * adds the label, the font, their drawing and runtime field access for both.
 */
package gui;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.root.Array;
import haxe.root.Font;

import kha.Image;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

public class CenteredTextMenuItem extends MenuItem {
	public Font font;
	public String label;

	public CenteredTextMenuItem(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public CenteredTextMenuItem(String label, Font font, double x, double y, double width, double height,
			Function onClick, Image bgImage, Image hoverImage) {
		super(EmptyObject.EMPTY);
		__hx_ctor_gui_CenteredTextMenuItem(this, label, font, x, y, width, height, onClick, bgImage, hoverImage);
	}

	/**
	 * Stores label and font before running the MenuItem constructor with the geometry, click
	 * handler and images.
	 */
	public static void __hx_ctor_gui_CenteredTextMenuItem(CenteredTextMenuItem self, String label, Font font,
			double x, double y, double width, double height, Function onClick, Image bgImage, Image hoverImage) {
		self.label = label;
		self.font = font;
		MenuItem.__hx_ctor_gui_MenuItem(self, x, y, width, height, onClick, bgImage, hoverImage);
	}

	public static Object __hx_createEmpty() {
		return new CenteredTextMenuItem(EmptyObject.EMPTY);
	}

	/**
	 * Argument array order is label, font, x, y, width, height, onClick, bgImage, hoverImage; the
	 * label and numbers go through runtime conversion and the rest are cast.
	 */
	public static Object __hx_create(Array arr) {
		return new CenteredTextMenuItem(haxe.lang.Runtime.toString(arr.__get(0)), (Font) arr.__get(1),
				haxe.lang.Runtime.toDouble(arr.__get(2)), haxe.lang.Runtime.toDouble(arr.__get(3)),
				haxe.lang.Runtime.toDouble(arr.__get(4)), haxe.lang.Runtime.toDouble(arr.__get(5)),
				(Function) arr.__get(6), (Image) arr.__get(7), (Image) arr.__get(8));
	}

	@Override
	public void render(Graphics g) {
		super.render(g);
		// The frame is drawn only without images. The inner fill is inset 3 px on each side, so a
		// 60x40 button gets a 54x34 face inside a grey border.
		if (image == null && hoverImage == null) {
			g.set_color(Color_Impl_.fromBytes(150, 150, 150, null));
			g.fillRect(get_x(), get_y(), get_width(), get_height());
			if (hovering)
				g.set_color(Color_Impl_.fromBytes(240, 240, 240, null));
			else
				g.set_color(Color_Impl_.fromBytes(220, 220, 220, null));

			g.fillRect(3.0 + get_x(), 3.0 + get_y(), get_width() - 6.0, get_height() - 6.0);
		}
		g.set_color(Color_Impl_.Black);
		g.set_font(this.font.font);
		g.set_fontSize(this.font.size);
		// Centres the text by halving the free space: in an 80 px wide button, a 40 px wide label
		// starts 0.5*(80-40) = 20 px from the left edge. Height is centred the same way.
		g.drawString(label, get_x() + 0.5 * (get_width() - this.font.stringWidth(label)),
				get_y() + 0.5 * (get_height() - this.font.getHeight()));
	}

	// Haxe runtime reflection support

	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		switch (field) {
			case "font":
				font = (Font) value;
				return value;
			case "label":
				// Label writes go through the runtime's string conversion instead of a cast.
				label = haxe.lang.Runtime.toString(value);
				return value;
			default:
				break;
		}
		value = super.__hx_setField(field, value, handleProperties);
		return value;
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field) {
			case "render":
				return new Closure(this, "render");
			case "font":
				return font;
			case "label":
				return label;
			default:
				break;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public void __hx_getFields(Array<String> baseArr) {
		// Reports font and label, then the MenuItem fields.
		baseArr.push("font");
		baseArr.push("label");
		super.__hx_getFields(baseArr);
	}
}
