/*
 * Holds one result panel at x, y with size w and h. The panel has a name, a label chosen once from
 * the same flag, and an image and an icon. render draws the image inset from the edges with the
 * icon at its lower right, an optional separator below the panel, and the name and label centred
 * under the image. separator, font and color are shared by every target and must be set before
 * render. By-name accessors expose the fields to the Haxe runtime.
 */
package velvanor.neuroCare.querdenken;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Font;

import kha.Image;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

public class Target extends HxObject
{
	public Target(final EmptyObject __hx_empty)
	{

	}

	/**
	 * same is an Object so that the caller can pass null to leave it out.
	 */
	public Target(final double x, final double y, final double w, final double h, Object same)
	{
		Target.__hx_ctor_velvanor_neuroCare_querdenken_Target(this, x, y, w, h, same);
	}

	public static void __hx_ctor_velvanor_neuroCare_querdenken_Target(final Target __hx_this, final double x,
																			  final double y, final double w,
																			  final double h, Object same)
	{
		// A null argument is treated as true, so leaving same out gives the "gleich" label.
		if(haxe.lang.Runtime.eq(same, null))
		{
			same = true;
		}
		__hx_this.x = x;
		__hx_this.y = y;
		__hx_this.w = w;
		__hx_this.h = h;
		__hx_this.same = haxe.lang.Runtime.toBool(same);
		// text is chosen only here; setting same later by name does not change the label.
		if((__hx_this.same))
		{
			__hx_this.text = "gleich";
		}
		else
		{
			__hx_this.text = "ungleich";
		}
	}

	public static Object __hx_createEmpty()
	{
		return new Target(EmptyObject.EMPTY);
	}

	public static Object __hx_create(final Array arr)
	{
		return new Target(haxe.lang.Runtime.toDouble(arr.__get(0)), haxe.lang.Runtime.toDouble(arr.__get(1)),
				haxe.lang.Runtime.toDouble(arr.__get(2)), haxe.lang.Runtime.toDouble(arr.__get(3)), arr.__get(4));
	}

	public double x;

	public double y;

	public double w;

	public double h;

	public String name;

	public int value;

	public int index;

	public boolean same;

	public String text;

	public boolean last;

	public Image icon;

	public Image image;

	/**
	 * These three fields are shared by all targets and read on every render call.
	 */
	public static Image separator;

	public static Font font;

	public static int color;

	/**
	 * The image is drawn as a square of side w - 120, inset by 60; h plays no part in its size.
	 * Example: with w = 300, it covers x + 60 to x + 240 and y + 60 to y + 240.
	 */
	public void render(final Graphics g)
	{
		// Sets the colour to white for the images; the text below switches to Target.color.
		g.set_color(Color_Impl_.White);
		g.drawScaledImage(this.image, (this.x + 60), (this.y + 60), (this.w - 120), (this.w - 120));
		// With w = 300, w2 = 90, so the icon sits at x + 150, y + 150 and its lower-right corner
		// meets the image's corner at x + 240, y + 240.
		final double w2 = ((this.w - 120) / 2.0);
		g.drawScaledImage(this.icon, (((this.x + this.w) - 60) - w2), (((this.y + this.w) - 60) - w2), w2, w2);
		// Only a target flagged last gets a separator, drawn just below y + h across the full
		// width.
		if((this.last))
		{
			g.drawScaledImage(Target.separator, this.x, (this.y + this.h), this.w,
					Target.separator.get_height());
		}
		g.set_color(Target.color);
		g.set_font(Target.font.font);
		g.set_fontSize(Target.font.size);
		// Each string is centred by offsetting half its measured width from the panel's midpoint.
		// The name's y is 30 below the image's bottom edge, so with w = 300 it is y + 270.
		g.drawString(this.name,
				((this.x + (this.w / 2.0)) - ((Target.font.stringWidth(this.name)) / 2.0)),
				(((this.y + 60) + this.w) - 120 + 30));
		// The label is drawn 60 above the panel's bottom edge, so its placement depends on h, not
		// w.
		g.drawString(this.text,
				((this.x + (this.w / 2.0)) - ((Target.font.stringWidth(this.text)) / 2.0)),
				((this.y + this.h) - 60));
	}

	/**
	 * Integer fields are truncated toward zero; unmatched names go to HxObject.
	 */
	@Override
	public double __hx_setField_f(final String field, double value, final boolean handleProperties)
	{
		final boolean handled = true;
		switch(field)
		{
			case "h":
			{
				this.h = value;
				return value;
			}
			case "index":
			{
				this.index = ((int) (value));
				return value;
			}
			case "value":
			{
				this.value = ((int) (value));
				return value;
			}
			case "w":
			{
				this.w = value;
				return value;
			}
			case "x":
			{
				this.x = value;
				return value;
			}
			case "y":
			{
				this.y = value;
				return value;
			}
			default:
			{
				if(!handled)
				{
					throw null;
				}
				value = super.__hx_setField_f(field, value, handleProperties);
				return value;
			}
		}
	}

	/**
	 * name and text go through the runtime's string conversion. icon and image are cast directly.
	 */
	@Override
	public Object __hx_setField(final String field, Object value, final boolean handleProperties)
	{
		final boolean handled = true;
		switch(field)
		{
			case "h":
			{
				this.h = ((double) (haxe.lang.Runtime.toDouble(value)));
				return value;
			}
			case "icon":
			{
				this.icon = ((Image) (value));
				return value;
			}
			case "image":
			{
				this.image = ((Image) (value));
				return value;
			}
			case "index":
			{
				this.index = ((int) (haxe.lang.Runtime.toInt(value)));
				return value;
			}
			case "last":
			{
				this.last = haxe.lang.Runtime.toBool(value);
				return value;
			}
			case "name":
			{
				this.name = haxe.lang.Runtime.toString(value);
				return value;
			}
			case "same":
			{
				this.same = haxe.lang.Runtime.toBool(value);
				return value;
			}
			case "text":
			{
				this.text = haxe.lang.Runtime.toString(value);
				return value;
			}
			case "value":
			{
				this.value = ((int) (haxe.lang.Runtime.toInt(value)));
				return value;
			}
			case "w":
			{
				this.w = ((double) (haxe.lang.Runtime.toDouble(value)));
				return value;
			}
			case "x":
			{
				this.x = ((double) (haxe.lang.Runtime.toDouble(value)));
				return value;
			}
			case "y":
			{
				this.y = ((double) (haxe.lang.Runtime.toDouble(value)));
				return value;
			}
			default:
			{
				if(!handled)
				{
					throw null;
				}
				value = super.__hx_setField(field, value, handleProperties);
				return value;
			}
		}
	}

	/**
	 * "render" returns a Closure bound to this target; static fields are not matched.
	 */
	@Override
	public Object __hx_getField(final String field, final boolean throwErrors, final boolean isCheck,
								final boolean handleProperties)
	{
		final boolean handled = true;
		switch(field)
		{
			case "h":
			{
				return this.h;
			}
			case "icon":
			{
				return this.icon;
			}
			case "image":
			{
				return this.image;
			}
			case "index":
			{
				return this.index;
			}
			case "last":
			{
				return this.last;
			}
			case "name":
			{
				return this.name;
			}
			case "render":
			{
				return (new Closure(this, "render"));
			}
			case "same":
			{
				return this.same;
			}
			case "text":
			{
				return this.text;
			}
			case "value":
			{
				return this.value;
			}
			case "w":
			{
				return this.w;
			}
			case "x":
			{
				return this.x;
			}
			case "y":
			{
				return this.y;
			}
			default:
			{
				if(!handled)
				{
					throw null;
				}
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
		}
	}

	@Override
	public double __hx_getField_f(final String field, final boolean throwErrors, final boolean handleProperties)
	{
		final boolean handled = true;
		switch(field)
		{
			case "h":
			{
				return this.h;
			}
			case "index":
			{
				return this.index;
			}
			case "value":
			{
				return this.value;
			}
			case "w":
			{
				return this.w;
			}
			case "x":
			{
				return this.x;
			}
			case "y":
			{
				return this.y;
			}
			default:
			{
				if(!handled)
				{
					throw null;
				}
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
		}
	}

	/**
	 * Casts argument 0 to Graphics; the call returns null.
	 */
	@Override
	public Object __hx_invokeField(final String field, final Array dynargs)
	{
		switch(field)
		{
			case "render":
			{
				this.render(((Graphics) (dynargs.__get(0))));
				break;
			}
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
		}
		return null;
	}

	/**
	 * Lists instance fields only, without the statics, then appends the parent's names.
	 */
	@Override
	public void __hx_getFields(final Array<String> baseArr)
	{
		baseArr.push("icon");
		baseArr.push("text");
		baseArr.push("last");
		baseArr.push("same");
		baseArr.push("image");
		baseArr.push("value");
		baseArr.push("index");
		baseArr.push("name");
		baseArr.push("h");
		baseArr.push("w");
		baseArr.push("y");
		baseArr.push("x");
		super.__hx_getFields(baseArr);
	}
}
