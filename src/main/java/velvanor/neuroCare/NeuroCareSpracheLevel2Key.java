/*
 * Draws a key image stretched over its rectangle, or the hover image while hovering is set. On top
 * of the image it draws two texts: the letter near the top, and the symbol lower down, each
 * centred horizontally. The letter uses the static cfont and ccolor, and the symbol uses sfont and
 * scolor. All four statics and both images are shared by every key and must be assigned before the
 * first render call. The __hx_ overrides give the Haxe runtime access by name to the letter,
 * symbol, rectangle and hovering fields, and to render.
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

public class NeuroCareSpracheLevel2Key extends HxObject
{
    /**
     * Arguments go to the static helper in the order letter, symbol, x, y, w, h, and hovering
     * starts false.
     */
    public NeuroCareSpracheLevel2Key(String letter, String symbol, double x, double y, double w, double h)
	{
		__hx_ctor_velvanor_neuroCare_NeuroCareSpracheLevel2Key(this, letter, symbol, x, y, w, h);
	}

	/**
	 * Leaves letter and symbol null and the numbers at 0.0. render would fail on a null letter, so
	 * these fields must be set before drawing.
	 */
	public NeuroCareSpracheLevel2Key(EmptyObject empty)
	{}

    public static void __hx_ctor_velvanor_neuroCare_NeuroCareSpracheLevel2Key(NeuroCareSpracheLevel2Key target,
			String letter, String symbol, double x, double y, double w, double h)
	{
		target.hovering = false;
		target.letter = letter;
		target.symbol = symbol;
		target.x = x;
		target.y = y;
		target.w = w;
		target.h = h;
	}

	public static Object __hx_createEmpty() { return new NeuroCareSpracheLevel2Key(EmptyObject.EMPTY); }

	public static Object __hx_create(Array arr)
    {
		return new NeuroCareSpracheLevel2Key(haxe.lang.Runtime.toString(arr.__get(0)), haxe.lang.Runtime.toString(arr.__get(1)), haxe.lang.Runtime.toDouble(arr.__get(2)), haxe.lang.Runtime.toDouble(arr.__get(3)), haxe.lang.Runtime.toDouble(arr.__get(4)), haxe.lang.Runtime.toDouble(arr.__get(5)));
	}

    public static Image image;
    public static Image hover;
    
	/**
	 * cfont and ccolor are used only for the letter.
	 */
	public static Font cfont;
	public static int ccolor;
	
	/**
	 * sfont and scolor are used only for the symbol.
	 */
	public static Font sfont;
	public static int scolor;
	

	public void render(Graphics g)
	{
		g.set_color(Color_Impl_.White);
		if(this.hovering)
		{
			g.drawScaledImage(NeuroCareSpracheLevel2Key.hover, this.x, this.y, this.w, this.h);
		}
		else
		{
			g.drawScaledImage(NeuroCareSpracheLevel2Key.image, this.x, this.y, this.w, this.h);
		}

		g.set_color(NeuroCareSpracheLevel2Key.ccolor);
		g.set_font(NeuroCareSpracheLevel2Key.cfont.font);
		g.set_fontSize(NeuroCareSpracheLevel2Key.cfont.size);
		// Centres the letter horizontally and places it 10 units below the top edge. For example,
		// with x 0, w 120 and a letter width of 30, the letter starts at 0 + 60 - 15 = 45.
		g.drawString(this.letter.toString(), (this.x + (this.w / 2.0) - (NeuroCareSpracheLevel2Key.cfont.stringWidth(this.letter.toString()) / 2.0)), (this.y + 10.0));

		g.set_color(NeuroCareSpracheLevel2Key.scolor);
		g.set_font(NeuroCareSpracheLevel2Key.sfont.font);
		g.set_fontSize(NeuroCareSpracheLevel2Key.sfont.size);
		// The symbol's top sits 7/12 of the way down the key. With y 20 and h 120 that is 20 + 70
		// = 90. Horizontal centring works the same way as for the letter, using the sfont width.
		g.drawString(this.symbol, (this.x + (this.w / 2.0) - (NeuroCareSpracheLevel2Key.sfont.stringWidth(this.symbol) / 2.0)), (this.y + (this.h * 7.0 / 12.0)));
	}

    public boolean hovering;
    public String letter;
    public String symbol;
    public double x;
    public double y;
    public double w;
    public double h;

	/**
	 * Handles only the four double fields. letter, symbol and hovering reach the object-typed
	 * overload or the parent.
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
			case "letter":
				this.letter = haxe.lang.Runtime.toString(value);
				return value;
			case "symbol":
				this.symbol = haxe.lang.Runtime.toString(value);
				return value;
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
	 * A lookup of "render" builds a new Closure each time, and the other names return the stored
	 * values directly.
	 */
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "letter":
				return this.letter;
			case "render":
				return new Closure(this, "render");
			case "symbol":
				return this.symbol;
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
	 * Runs render with dynargs element 0 cast to Graphics and returns null. Other names are left
	 * to HxObject.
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
	 * Lists the seven data fields before the parent appends its own. render is not part of the
	 * list.
	 */
	@Override
	public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("hovering");
		baseArr.push("symbol");
		baseArr.push("letter");
		baseArr.push("h");
		baseArr.push("w");
		baseArr.push("y");
		baseArr.push("x");
		super.__hx_getFields(baseArr);
	}
}
