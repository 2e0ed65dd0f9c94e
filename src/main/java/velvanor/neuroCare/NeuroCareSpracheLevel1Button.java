/*
 * Describes a selectable rectangle that shows a category label and, optionally, an example item
 * beneath it. Position, size, texts and hover state belong to each instance, but the images, fonts
 * and colors are static and shared by every button. For that reason image, hover, font and color
 * must be assigned before render runs, and exampleFont may stay null. The __hx_ methods expose the
 * instance fields and render to the Haxe runtime by name.
 */
package velvanor.neuroCare;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Font;

import kha.Image;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

public class NeuroCareSpracheLevel1Button extends HxObject
{
	public String item;
	public boolean hovering;
	public String category;
	public double x;
	public double y;
	public double w;
	public double h;
	/**
	 * Static styling shared by all buttons; setting one of these changes how every button is
	 * drawn.
	 */
	public static int color;
	public static Font font;
	public static int exampleColor;
	/**
	 * When null, render skips the example line entirely.
	 */
	public static Font exampleFont;
	public static Image image;
	public static Image hover;
	
	/**
	 * Runtime path for __hx_createEmpty; no field is set.
	 */
	public NeuroCareSpracheLevel1Button(EmptyObject empty)
	{
	}

	/**
	 * Note the argument order: category comes before item.
	 */
	public NeuroCareSpracheLevel1Button(String category, String item, double x, double y, double w, double h)
	{
		__hx_ctor_velvanor_neuroCare_NeuroCareSpracheLevel1Button(this, category, item, x, y, w, h);
	}

	public static void __hx_ctor_velvanor_neuroCare_NeuroCareSpracheLevel1Button(NeuroCareSpracheLevel1Button self,
			String category, String item, double x, double y, double w, double h)
	{
		self.hovering = false;
		self.category = category;
		self.item = item;
		self.x = x; self.y = y;
		self.w = w; self.h = h;
	}

	public static Object __hx_createEmpty()
	{
		return new NeuroCareSpracheLevel1Button(EmptyObject.EMPTY);
	}

	/**
	 * arr holds category, item, x, y, w and h at indices 0 to 5.
	 */
	public static Object __hx_create(Array arr)
	{
		return new NeuroCareSpracheLevel1Button(haxe.lang.Runtime.toString(arr.__get(0)),
				haxe.lang.Runtime.toString(arr.__get(1)), haxe.lang.Runtime.toDouble(arr.__get(2)),
				haxe.lang.Runtime.toDouble(arr.__get(3)), haxe.lang.Runtime.toDouble(arr.__get(4)),
				haxe.lang.Runtime.toDouble(arr.__get(5)));
	}
	
	/**
	 * hovering decides whether the hover image or the normal image is drawn.
	 */
	public void render(Graphics g)
	{
		// White is set first so the background image is not tinted by the color left from the
		// previous text.
		g.set_color(Color_Impl_.White);
		if (hovering)
			g.drawScaledImage(hover, this.x, this.y, this.w,  this.h);
		else
			g.drawScaledImage(image, this.x, this.y, this.w,  this.h);
			
		g.set_color(color);
		g.set_font(font.font);
		g.set_fontSize(font.size);
		// The category is centered horizontally and vertically, e.g. w 200 and text width 80 put
		// it at x + 60, and h 90 with font height 20 puts its top at y + 35.
		g.drawString(this.category,  this.x + this.w/2.0 - (font.stringWidth(this.category) / 2.0),  this.y + this.h/2.0 - font.getHeight() / 2.0);
		
		if (exampleFont != null) {
			g.set_color(exampleColor);
			g.set_font(exampleFont.font);
			g.set_fontSize(exampleFont.size);
			
			// The example text has the form "(z.B. item)".
			String exampleText = "(z.B. " + this.item + ")";
			// The example line is centered around two thirds of the height, e.g. h 90 with font
			// height 20 puts its top at y + 50.
			g.drawString(exampleText, this.x + this.w/2.0 - (exampleFont.stringWidth(exampleText) / 2.0),  this.y + (2.0 * this.h)/3.0 - exampleFont.getHeight() / 2.0);
		}
	}

	/**
	 * Handles only the four double fields; hovering and the strings go through __hx_setField.
	 */
	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "h":
				h = value;
				return value;
			case "w":
				w = value;
				return value;
			case "x":
				x = value;
				return value;
			case "y":
				y = value;
				return value;
			default:
				break;
		}
		if (!executeDefault)
		{
			throw null;
		}
		value = super.__hx_setField_f(field, value, handleProperties);
		return value;
	}

	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "hovering":
				hovering = haxe.lang.Runtime.toBool(value);
				return value;
			case "h":
				h = haxe.lang.Runtime.toDouble(value);
				return value;
			case "w":
				w = haxe.lang.Runtime.toDouble(value);
				return value;
			case "x":
				x = haxe.lang.Runtime.toDouble(value);
				return value;
			case "y":
				y = haxe.lang.Runtime.toDouble(value);
				return value;
			case "item":
				item = haxe.lang.Runtime.toString(value);
				return value;
			case "category":
				category = haxe.lang.Runtime.toString(value);
				return value;
			default:
				break;
		}
		if (!executeDefault)
		{
			throw null;
		}
		value = super.__hx_setField(field, value, handleProperties);
		return value;
	}

	/**
	 * render is returned as a bound Closure; the fields are returned directly.
	 */
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "render":
				return new Closure(this, "render");
			case "hovering":
				return hovering;
			case "h":
				return h;
			case "w":
				return w;
			case "x":
				return x;
			case "y":
				return y;
			case "item":
				return item;
			case "category":
				return category;
			default:
				break;
		}
		if (!executeDefault)
		{
			throw null;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	/**
	 * Numeric getter for the four double fields.
	 */
	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "h":
				return h;
			case "w":
				return w;
			case "x":
				return x;
			case "y":
				return y;
			default:
				break;
		}
		if (!executeDefault)
		{
			throw null;
		}
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}

	/**
	 * After render runs, executeDefault is false, so the call returns null instead of also
	 * reaching the superclass.
	 */
	@Override
	public Object __hx_invokeField(String field, Array dynargs)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "render":
				executeDefault = false;
				render((Graphics) dynargs.__get(0));
				break;
			default:
				break;
		}
		return executeDefault ? super.__hx_invokeField(field, dynargs) : null;
	}

	/**
	 * Appends this class's field names; the static fields are not listed.
	 */
	@Override
	public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("item");
		baseArr.push("hovering");
		baseArr.push("category");
		baseArr.push("h");
		baseArr.push("w");
		baseArr.push("y");
		baseArr.push("x");
		super.__hx_getFields(baseArr);
	}
}
