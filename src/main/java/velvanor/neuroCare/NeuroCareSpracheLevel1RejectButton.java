/*
 * Draws a button image inside a stored rectangle and centres the label "Nichts passt" on it. While
 * the hovering flag is set it draws the hover image instead. The images, the font and the text
 * colour are static, so all instances share them, and they must be assigned before the first
 * render call because render reads font.font and font.size directly. Callers change the public
 * position, size and hovering fields between frames. The overridden __hx_ methods expose those
 * fields and render by name to the Haxe runtime's reflection.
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

public class NeuroCareSpracheLevel1RejectButton extends HxObject
{
    /**
     * All field setup happens in the static helper below. hovering starts false, so a new button
     * first draws the plain image.
     */
    public NeuroCareSpracheLevel1RejectButton(double x, double y, double w, double h)
	{
		__hx_ctor_velvanor_neuroCare_NeuroCareSpracheLevel1RejectButton(this, x, y, w, h);
	}

	/**
	 * Leaves every field at its Java default (false, 0.0) without running the helper.
	 * __hx_createEmpty uses this so that reflection can fill the fields in afterwards.
	 */
	public NeuroCareSpracheLevel1RejectButton(EmptyObject empty)
	{}

    public static void __hx_ctor_velvanor_neuroCare_NeuroCareSpracheLevel1RejectButton(NeuroCareSpracheLevel1RejectButton target,
			double x, double y, double w, double h)
	{
		target.hovering = false;
		target.x = x;
		target.y = y;
		target.w = w;
		target.h = h;
	}

	public static Object __hx_createEmpty() { return new NeuroCareSpracheLevel1RejectButton(EmptyObject.EMPTY); }

	public static Object __hx_create(Array arr)
    {
		return new NeuroCareSpracheLevel1RejectButton(haxe.lang.Runtime.toDouble(arr.__get(0)), haxe.lang.Runtime.toDouble(arr.__get(1)), haxe.lang.Runtime.toDouble(arr.__get(2)), haxe.lang.Runtime.toDouble(arr.__get(3)));
	}

    public static Image image;
    public static Image hover;
    
	public static Font font;
	public static int color;

    
	public void render(Graphics g)
	{
		// White is set before the image is drawn, and the label colour only after it, so the image
		// and the text each get their own colour.
		g.set_color(Color_Impl_.White);
		if(this.hovering)
		{
			g.drawScaledImage(NeuroCareSpracheLevel1RejectButton.hover, this.x, this.y, this.w, this.h);
		}
		else
		{
			g.drawScaledImage(NeuroCareSpracheLevel1RejectButton.image, this.x, this.y, this.w, this.h);
		}

		g.set_color(NeuroCareSpracheLevel1RejectButton.color);
		g.set_font(NeuroCareSpracheLevel1RejectButton.font.font);
		g.set_fontSize(NeuroCareSpracheLevel1RejectButton.font.size);
		// Centres the label both ways. With x 100, w 200 and a text width of 80, the left edge is
		// 100 + 100 - 40 = 160. With y 50, h 60 and a font height of 20, the top is 50 + 30 - 10 =
		// 70.
		g.drawString("Nichts passt", (this.x + (this.w / 2.0) - (NeuroCareSpracheLevel1RejectButton.font.stringWidth("Nichts passt") / 2.0)), (this.y + (this.h / 2.0) - (NeuroCareSpracheLevel1RejectButton.font.getHeight() / 2.0)));
	}

    public boolean hovering;
    public double x;
    public double y;
    public double w;
    public double h;

	/**
	 * Only x, y, w and h are handled as doubles here. Any other name, hovering included, goes to
	 * the HxObject implementation.
	 */
	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "h":
				this.h = value;
				return value;
			case "w":
				this.w = value;
				return value;
			case "x":
				this.x = value;
				return value;
			case "y":
				this.y = value;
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
				this.hovering = haxe.lang.Runtime.toBool(value);
				return value;
			case "h":
				this.h = haxe.lang.Runtime.toDouble(value);
				return value;
			case "w":
				this.w = haxe.lang.Runtime.toDouble(value);
				return value;
			case "x":
				this.x = haxe.lang.Runtime.toDouble(value);
				return value;
			case "y":
				this.y = haxe.lang.Runtime.toDouble(value);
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
	 * A request for "render" returns a new Closure bound to this instance on every call, and the
	 * double fields come back boxed.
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
				return this.hovering;
			case "h":
				return this.h;
			case "w":
				return this.w;
			case "x":
				return this.x;
			case "y":
				return this.y;
			default:
				break;
		}
		if (!executeDefault)
		{
			throw null;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "h":
				return this.h;
			case "w":
				return this.w;
			case "x":
				return this.x;
			case "y":
				return this.y;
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
	 * Calls render with the first element of dynargs cast to Graphics and returns null. Any other
	 * name goes to the parent class.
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
	 * Adds the five data field names, then lets the parent append its own. render is not in the
	 * list.
	 */
	@Override
	public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("hovering");
		baseArr.push("h");
		baseArr.push("w");
		baseArr.push("y");
		baseArr.push("x");
		super.__hx_getFields(baseArr);
	}
}
