/*
 * Draws a key as a plain image stretched over its stored rectangle, or as the hover image while
 * the hovering flag is set, with no text on top. Both images are static and shared by every
 * instance, and they have to be assigned before render is first called. Callers move or resize a
 * key and toggle hovering through the public fields. The __hx_ overrides let the Haxe runtime
 * read, write and invoke the same members by name.
 */
package velvanor.neuroCare;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

import kha.Image;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

public class NeuroCareSpracheLevel2BackKey extends HxObject
{
    /**
     * Routes through the static helper, which sets hovering to false and copies the rectangle.
     */
    public NeuroCareSpracheLevel2BackKey(double x, double y, double w, double h)
	{
		__hx_ctor_velvanor_neuroCare_NeuroCareSpracheLevel2BackKey(this, x, y, w, h);
	}

	/**
	 * Skips the helper, so the fields keep their Java defaults until someone assigns them.
	 * __hx_createEmpty relies on this.
	 */
	public NeuroCareSpracheLevel2BackKey(EmptyObject empty)
	{}

    public static void __hx_ctor_velvanor_neuroCare_NeuroCareSpracheLevel2BackKey(NeuroCareSpracheLevel2BackKey target,
			double x, double y, double w, double h)
	{
		target.hovering = false;
		target.x = x;
		target.y = y;
		target.w = w;
		target.h = h;
	}

	public static Object __hx_createEmpty() { return new NeuroCareSpracheLevel2BackKey(EmptyObject.EMPTY); }

	public static Object __hx_create(Array arr)
    {
		return new NeuroCareSpracheLevel2BackKey(haxe.lang.Runtime.toDouble(arr.__get(0)), haxe.lang.Runtime.toDouble(arr.__get(1)), haxe.lang.Runtime.toDouble(arr.__get(2)), haxe.lang.Runtime.toDouble(arr.__get(3)));
	}

    public static Image image;
    public static Image hover;
    

	public void render(Graphics g)
	{

		// Sets white before the image is drawn, the same way the other buttons do, so the image is
		// not drawn in whatever colour the previous draw call left set.
		g.set_color(Color_Impl_.White);
		if(this.hovering)
		{
			g.drawScaledImage(NeuroCareSpracheLevel2BackKey.hover, this.x, this.y, this.w, this.h);
		}
		else
		{
			g.drawScaledImage(NeuroCareSpracheLevel2BackKey.image, this.x, this.y, this.w, this.h);
		}
	}
	
    public boolean hovering;
    public double x;
    public double y;
    public double w;
    public double h;

	/**
	 * Covers only the four double fields. A name such as hovering falls through to HxObject.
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

	/**
	 * Converts the untyped value per field, but returns the original argument, not the converted
	 * value.
	 */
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
	 * "render" yields a fresh Closure bound to this key on each lookup, and the rectangle fields
	 * are returned boxed.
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
	 * Casts the first dynamic argument to Graphics for render and returns null. Other names are
	 * passed to the parent.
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
	 * Lists the data fields before the parent's own fields. render is not included.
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
