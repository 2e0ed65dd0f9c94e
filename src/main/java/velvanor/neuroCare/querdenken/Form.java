/*
 * Holds one on-screen shape: an image with a position and size, an in-play flag, a mark toggle and
 * a blink flag. Callers set x, y, w and h by field, call update to take the form out of play once
 * it crosses the shared xend2 edge, and call render each frame to draw it. Drawing fades the form
 * between the shared xend1 and xend2 edges and puts the shared marker image behind marked forms.
 * All forms share marker, xend1 and xend2, so these must be set before any update or render. The
 * by-name accessors let the Haxe runtime read, write and call members from a name string.
 */
package velvanor.neuroCare.querdenken;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

import kha.Image;
import kha.graphics2.Graphics;

public class Form extends HxObject
{
	/**
	 * Leaves every field at its Java default (image null, inplay false) and runs no constructor
	 * body; __hx_createEmpty builds instances this way.
	 */
	public Form(final EmptyObject __hx_empty)
	{

	}

	public Form(final Image image)
	{
		Form.__hx_ctor_velvanor_neuroCare_querdenken_Form(this, image);
	}

	/**
	 * A new form starts in play, unmarked and not blinking; x, y, w and h stay 0 until the caller
	 * sets them.
	 */
	public static void __hx_ctor_velvanor_neuroCare_querdenken_Form(final Form __hx_this, final Image image)
	{
		__hx_this.blink = false;
		__hx_this.image = image;
		__hx_this.inplay = true;
		__hx_this.marked = false;
	}

	public static Object __hx_createEmpty()
	{
		return new Form(EmptyObject.EMPTY);
	}

	/**
	 * Element 0 of the argument list must be an Image or null, or the cast throws.
	 */
	public static Object __hx_create(final Array arr)
	{
		return new Form((Image) arr.__get(0));
	}

	public Image image;

	public double x;

	public double y;

	public double w;

	public double h;

	public boolean inplay;

	public boolean marked;

	/**
	 * Shared by every form and drawn behind each marked one; it must be assigned before a marked
	 * form renders.
	 */
	public static Image marker;

	/**
	 * Edge where fading begins, shared by all forms.
	 */
	public static double xend1;

	/**
	 * Edge where a form leaves play; render fades toward it from xend1.
	 */
	public static double xend2;

	public boolean blink;

	public boolean isChangeForm()
	{
		return this.image == null;
	}

	/**
	 * In the inverted direction the left edge x is tested, otherwise the right edge x + w.
	 * Example: with xend2 = 500, a form at x = 460, w = 50 has right edge 510 and drops out of
	 * play. This only clears inplay; it never sets it back.
	 */
	public final void update(final boolean inverted)
	{
		if(inverted)
		{
			if((this.x < Form.xend2))
			{
				this.inplay = false;
			}
		}
		else
		{
			if(((this.x + this.w) > Form.xend2))
			{
				this.inplay = false;
			}
		}
	}

	/**
	 * Toggles rather than sets, so two calls restore the previous state.
	 */
	public void mark()
	{
		this.marked = !this.marked;
	}

	public void render(final Graphics g, final double width, final boolean inverted)
	{
		// Draws only forms that are in play or blinking and overlap 0 to width; a blinking form
		// skips the fade, so it stays at full opacity after leaving play.
		if(((this.inplay || this.blink) && ((this.x + this.w) > 0 && this.x < width)))
		{
			if(inverted)
			{
				if(((this.x < Form.xend1) && !this.blink))
				{
					// Example with xend1 = 100, xend2 = 0: at x = 50, progress is -50, the span is
					// -100, and opacity is 1 - 0.5 = 0.5.
					final double progress = (this.x - Form.xend1);
					g.pushOpacity((1 - (progress / (Form.xend2 - Form.xend1))));
				}
				if(this.marked)
				{
					// The offset is half of marker width minus image width, used on both axes; a
					// 120-wide marker over a 100-wide image is drawn at x - 10, y - 10.
					g.drawScaledImage(Form.marker,
							(this.x - ((Form.marker.get_width() - this.image.get_width()) / 2.0)),
							(this.y - ((Form.marker.get_width() - this.image.get_width()) / 2.0)),
							Form.marker.get_width(), Form.marker.get_height());
				}
				g.drawScaledImage(this.image, this.x, this.y, this.w, this.h);
				// This test repeats the one that pushed opacity, and nothing in between changes x
				// or blink, so each push gets exactly one pop.
				if(((this.x < Form.xend1) && !this.blink))
				{
					g.popOpacity();
				}
			}
			else
			{
				if((((this.x + this.w) > Form.xend1) && !this.blink))
				{
					// Example with xend1 = 100, xend2 = 200: a right edge at 150 gives progress 50
					// and opacity 1 - 50/100 = 0.5; at 200 the opacity reaches 0.
					final double progress = ((this.x + this.w) - Form.xend1);
					g.pushOpacity((1 - (progress / (Form.xend2 - Form.xend1))));
				}
				if(this.marked)
				{
					g.drawScaledImage(Form.marker,
							(this.x - ((Form.marker.get_width() - this.image.get_width()) / 2.0)),
							(this.y - ((Form.marker.get_width() - this.image.get_width()) / 2.0)),
							Form.marker.get_width(), Form.marker.get_height());
				}
				g.drawScaledImage(this.image, this.x, this.y, this.w, this.h);
				if((((this.x + this.w) > Form.xend1) && !this.blink))
				{
					g.popOpacity();
				}
			}
		}
	}

	/**
	 * The three integer fields below are reached in this class only through the by-name accessors.
	 */
	public int prop1;

	public int prop2;

	public int prop3;

	/**
	 * Numeric path for setting by name. Integer fields are truncated toward zero, so 2.9 stores 2.
	 * Names not matched here go to HxObject.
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
			case "prop3":
			{
				this.prop3 = ((int) (value));
				return value;
			}
			case "prop2":
			{
				this.prop2 = ((int) (value));
				return value;
			}
			case "prop1":
			{
				this.prop1 = ((int) (value));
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
	 * Converts the value through the Haxe runtime and returns it as given, not as converted. The
	 * image case casts directly, so a non-Image value throws.
	 */
	@Override
	public Object __hx_setField(final String field, Object value, final boolean handleProperties)
	{
		final boolean handled = true;
		switch(field)
		{
			case "blink":
			{
				this.blink = haxe.lang.Runtime.toBool(value);
				return value;
			}
			case "h":
			{
				this.h = ((double) (haxe.lang.Runtime.toDouble(value)));
				return value;
			}
			case "image":
			{
				this.image = ((Image) (value));
				return value;
			}
			case "inplay":
			{
				this.inplay = haxe.lang.Runtime.toBool(value);
				return value;
			}
			case "marked":
			{
				this.marked = haxe.lang.Runtime.toBool(value);
				return value;
			}
			case "prop1":
			{
				this.prop1 = ((int) (haxe.lang.Runtime.toInt(value)));
				return value;
			}
			case "prop2":
			{
				this.prop2 = ((int) (haxe.lang.Runtime.toInt(value)));
				return value;
			}
			case "prop3":
			{
				this.prop3 = ((int) (haxe.lang.Runtime.toInt(value)));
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
	 * A method name returns a Closure bound to this form; the runtime later calls it through
	 * __hx_invokeField. Static fields are not matched here.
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
			case "inplay":
			{
				return this.inplay;
			}
			case "marked":
			{
				return this.marked;
			}
			case "render":
			{
				return (new Closure(this, "render"));
			}
			case "update":
			{
				return (new Closure(this, "update"));
			}
			case "mark":
			{
				return (new Closure(this, "mark"));
			}
			case "isChangeForm":
			{
				return (new Closure(this, "isChangeForm"));
			}
			case "blink":
			{
				return this.blink;
			}
			case "image":
			{
				return this.image;
			}
			case "prop1":
			{
				return this.prop1;
			}
			case "prop2":
			{
				return this.prop2;
			}
			case "prop3":
			{
				return this.prop3;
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

	/**
	 * Integer fields come back widened to double.
	 */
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
			case "prop3":
			{
				return this.prop3;
			}
			case "prop2":
			{
				return this.prop2;
			}
			case "prop1":
			{
				return this.prop1;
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
	 * render takes its three arguments by position (graphics, width, inverted). Only isChangeForm
	 * returns a value; the other calls fall through and return null.
	 */
	@Override
	public Object __hx_invokeField(final String field, final Array dynargs)
	{
		switch(field)
		{
			case "isChangeForm":
			{
				return this.isChangeForm();
			}
			case "mark":
			{
				this.mark();
				break;
			}
			case "render":
			{
				this.render(((Graphics) (dynargs.__get(0))),
						haxe.lang.Runtime.toDouble(dynargs.__get(1)),
						haxe.lang.Runtime.toBool(dynargs.__get(2)));
				break;
			}
			case "update":
			{
				this.update(haxe.lang.Runtime.toBool(dynargs.__get(0)));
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
	 * Lists instance fields only, with no statics and no methods, then appends the parent's names.
	 */
	@Override
	public void __hx_getFields(final Array<String> baseArr)
	{
		baseArr.push("blink");
		baseArr.push("marked");
		baseArr.push("prop3");
		baseArr.push("prop2");
		baseArr.push("prop1");
		baseArr.push("image");
		baseArr.push("inplay");
		baseArr.push("h");
		baseArr.push("w");
		baseArr.push("y");
		baseArr.push("x");
		super.__hx_getFields(baseArr);
	}
}
