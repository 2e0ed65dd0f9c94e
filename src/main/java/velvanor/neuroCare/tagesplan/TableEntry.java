/*
 * A rectangular table cell that holds a position and size, label lines split from a name, a color
 * and font, up to two appointments and a blocked flag. render draws the label lines and, when
 * blocked, a shared image over part of the cell, while hits tests a point against the cell's
 * rectangle. The __hx_ methods let the Haxe dynamic runtime read, write and invoke these fields
 * and methods by name through string switches.
 */
package velvanor.neuroCare.tagesplan;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Font;

import kha.Image;
import kha.graphics2.Graphics;

public class TableEntry extends HxObject
{
	public ChosenAppointment appointment;
	public boolean blocked;
	public ChosenAppointment secondAppointment;
	
	/**
	 * Static, so one image is shared by every entry; render draws it for any entry whose blocked
	 * flag is set.
	 */
	public static Image blockedImage;
	
	public int index;
	public Array<String> names;
	public double x;
	public double y;
	public double width;
	public double height;
	
	public int color;
	public Font font;

	/**
	 * Leaves every field at its Java default; __hx_createEmpty uses it so the runtime can allocate
	 * an entry without running the constructor body.
	 */
	public TableEntry(EmptyObject empty)
	{
	}

	public TableEntry(int index, String name, double x, double y, double width, double height, int color, Font font)
	{
		__hx_ctor_velvanor_neuroCare_tagesplan_TableEntry(this, index, name, x, y, width, height, color, font);
	}

	/**
	 * Each entry starts unblocked with no appointments. The name is split on newlines, so "A\nB"
	 * gives two label lines that render stacks one line height apart.
	 */
	public static void __hx_ctor_velvanor_neuroCare_tagesplan_TableEntry(TableEntry entry, int index, String name,
			double x, double y, double width, double height, int color, Font font)
	{
		entry.blocked = false;
		entry.secondAppointment = null;
		entry.appointment = null;
		entry.index = index;
		entry.names = StringExt.split(name, "\n");
		entry.x = x;
		entry.y = y;
		entry.width = width;
		entry.height = height;
		entry.color = color;
		entry.font = font;
	}

	public static Object __hx_createEmpty()
	{
		return new TableEntry(EmptyObject.EMPTY);
	}

	/**
	 * Reads the positional arguments in constructor order (index, name, x, y, width, height,
	 * color, font), with the numbers coerced by the runtime.
	 */
	public static Object __hx_create(Array arr)
	{
		return new TableEntry(haxe.lang.Runtime.toInt(arr.__get(0)), haxe.lang.Runtime.toString(arr.__get(1)),
				haxe.lang.Runtime.toDouble(arr.__get(2)), haxe.lang.Runtime.toDouble(arr.__get(3)),
				haxe.lang.Runtime.toDouble(arr.__get(4)), haxe.lang.Runtime.toDouble(arr.__get(5)),
				haxe.lang.Runtime.toInt(arr.__get(6)), (Font) arr.__get(7));
	}

	/**
	 * All four edges count as inside: for an entry at x=10 with width=100, x=10 and x=110 hit but
	 * x=110.5 does not.
	 */
	public boolean hits(double x, double y)
	{
		return x >= this.x && x <= this.x + width && y >= this.y && y <= this.y + height;
	}

	public void render(Graphics g)
	{
		g.set_color(color);
		g.set_font(font.font);
		g.set_fontSize(font.size);
		// The first baseline sits half a line height plus 30 below the top edge.
		double yy = y + font.getHeight() / 2.0 + 30.0;
		for (int i = 0; i < names.length; i++)
		{
			String name = names.__get(i);
			// centered, except in wide entries where the text is left-aligned
			double xx = x + width / 2.0 - font.stringWidth(name) / 2.0;
			if (width > height)
				xx = x + font.stringWidth(" ");
			g.drawString(name, xx, yy);
			yy += font.getHeight();
		}
		
		if (blocked) 
		{
			// The image spans from 224 units right of the left edge to the right edge at full
			// height, so the leftmost 224 units stay uncovered.
			g.drawScaledImage(blockedImage, x + 224.0, y, width - 224.0, height);
		}
	}

	/**
	 * The typed numeric setter handles only numeric fields; color and index are truncated by the
	 * cast, so 3.9 stores 3. Any other name falls through to the superclass.
	 */
	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		switch (field)
		{
			case "height":
				height = value;
				return value;
			case "x":
				x = value;
				return value;
			case "y":
				y = value;
				return value;
			case "color":
				color = (int) value;
				return value;
			case "index":
				index = (int) value;
				return value;
			case "width":
				width = value;
				return value;
			default:
				break;
		}
		return super.__hx_setField_f(field, value, handleProperties);
	}

	/**
	 * The general setter covers every instance field, including the object-valued ones, and
	 * coerces numbers and booleans through the runtime.
	 */
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		switch (field)
		{
			case "appointment":
				appointment = (ChosenAppointment) value;
				return value;
			case "height":
				height = haxe.lang.Runtime.toDouble(value);
				return value;
			case "blocked":
				blocked = haxe.lang.Runtime.toBool(value);
				return value;
			case "x":
				x = haxe.lang.Runtime.toDouble(value);
				return value;
			case "y":
				y = haxe.lang.Runtime.toDouble(value);
				return value;
			case "font":
				font = (Font) value;
				return value;
			case "color":
				color = haxe.lang.Runtime.toInt(value);
				return value;
			case "index":
				index = haxe.lang.Runtime.toInt(value);
				return value;
			case "names":
				names = (Array) value;
				return value;
			case "width":
				width = haxe.lang.Runtime.toDouble(value);
				return value;
			case "secondAppointment":
				secondAppointment = (ChosenAppointment) value;
				return value;
			default:
				break;
		}
		return super.__hx_setField(field, value, handleProperties);
	}

	/**
	 * render and hits come back as closures bound to this entry, so they can be passed around and
	 * called as values.
	 */
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field)
		{
			case "appointment":
				return appointment;
			case "height":
				return height;
			case "render":
				return new Closure(this, "render");
			case "blocked":
				return blocked;
			case "x":
				return x;
			case "y":
				return y;
			case "font":
				return font;
			case "hits":
				return new Closure(this, "hits");
			case "color":
				return color;
			case "index":
				return index;
			case "names":
				return names;
			case "width":
				return width;
			case "secondAppointment":
				return secondAppointment;
			default:
				break;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		switch (field)
		{
			case "height":
				return height;
			case "x":
				return x;
			case "y":
				return y;
			case "color":
				return color;
			case "index":
				return index;
			case "width":
				return width;
			default:
				break;
		}
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}

	/**
	 * render returns null because it has no result; the arguments are read by position.
	 */
	@Override
	public Object __hx_invokeField(String field, Array dynargs)
	{
		switch (field)
		{
			case "render":
				render((Graphics) dynargs.__get(0));
				return null;
			case "hits":
				return hits(haxe.lang.Runtime.toDouble(dynargs.__get(0)), haxe.lang.Runtime.toDouble(dynargs.__get(1)));
			default:
				break;
		}
		return super.__hx_invokeField(field, dynargs);
	}

	/**
	 * Lists the instance field names for reflection and then appends the superclass's; the static
	 * blockedImage is not included.
	 */
	@Override
	public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("blocked");
		baseArr.push("secondAppointment");
		baseArr.push("appointment");
		baseArr.push("names");
		baseArr.push("font");
		baseArr.push("color");
		baseArr.push("height");
		baseArr.push("width");
		baseArr.push("y");
		baseArr.push("x");
		baseArr.push("index");
		super.__hx_getFields(baseArr);
	}
}
