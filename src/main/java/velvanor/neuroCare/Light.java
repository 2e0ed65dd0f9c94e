/*
 * Holds an on/off rectangle at x, y of size w by h, which paints itself light grey when on and
 * dark grey when off and reports whether an integer point lies inside it. It starts off; callers
 * switch on directly or through the field setter, then call render to show the state. hits and
 * render can also be called by name, and the fields can be read, written and listed by name.
 */
package velvanor.neuroCare;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;

import kha.Image;
import kha.graphics2.Graphics;

public class Light extends HxObject
{
	public double h;
	public Image image;
	public boolean on;
	public double w;
	public double x;
	public double y;
	
	/**
	 * Skips setup, leaving on false, sizes 0.0 and image null.
	 */
	public Light(final EmptyObject empty)
	{
	}
	
	public Light(Image image, double x, double y, double w, double h)
	{
		__hx_ctor_velvanor_neuroCare_Light(this, image, x, y, w, h);
	}
	
	public static void __hx_ctor_velvanor_neuroCare_Light(final Light __hx_this, Image image, double x, double y, double w, double h)
	{
		// Every constructed light starts switched off.
		__hx_this.on = false;
		__hx_this.image = image;
		__hx_this.x = x;
		__hx_this.y = y;
		__hx_this.w = w;
		__hx_this.h = h;
	}
	
	public static Object __hx_createEmpty()
	{
		return new Light(haxe.lang.EmptyObject.EMPTY);
	}
	
	public static Object __hx_create(haxe.root.Array arr)
	{
		// Element order is image, x, y, w, h; on is not taken from the array.
		return new Light(((Image) (arr.__get(0)) ), ((double) (haxe.lang.Runtime.toDouble(arr.__get(1))) ), ((double) (haxe.lang.Runtime.toDouble(arr.__get(2))) ), ((double) (haxe.lang.Runtime.toDouble(arr.__get(3))) ), ((double) (haxe.lang.Runtime.toDouble(arr.__get(4))) ));
	}
	
	
	public  void render(Graphics g)
	{
		// The fill colour depends only on on: bytes of 200 when lit and 50 when unlit, each with
		// the default alpha.
		if (this.on)
		{
			g.set_color(kha._Color.Color_Impl_.fromBytes(200, 200, 200, null));
		}
		
		else
		{
			g.set_color(kha._Color.Color_Impl_.fromBytes(50, 50, 50, null));
		}
		
		g.fillRect(this.x, this.y, this.w, this.h);
	}
	
	
	public  boolean hits(int x, int y)
	{
		// Both edges count as inside: with x 10 and w 20, points at 10 and 30 hit and 31 misses. A
		// light of zero width still hits exactly on its x line.
		return ((x >= this.x) && (y >= this.y)) && (x <= (this.x + this.w)) && (y <= (this.y + this.h));
	}
	
	
	/**
	 * Handles the four coordinates; on and image only through __hx_setField.
	 */
	@Override public  double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		switch (field)
		{
			case "w":
			{
				this.w = value;
				return value;
			}
			
			
			case "h":
			{
				this.h = value;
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
				return super.__hx_setField_f(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	@Override public  Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		switch (field)
		{
			case "image":
			{
				this.image = ((Image) (value) );
				return value;
			}
			
			
			case "h":
			{
				this.h = ((double) (haxe.lang.Runtime.toDouble(value)) );
				return value;
			}
			
			
			case "w":
			{
				this.w = ((double) (haxe.lang.Runtime.toDouble(value)) );
				return value;
			}
			
			
			case "x":
			{
				this.x = ((double) (haxe.lang.Runtime.toDouble(value)) );
				return value;
			}
			
			
			case "y":
			{
				this.y = ((double) (haxe.lang.Runtime.toDouble(value)) );
				return value;
			}
			
			
			case "on":
			{
				this.on = ((boolean) (haxe.lang.Runtime.toBool(value)) );
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	@Override public  Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field)
		{
			case "h":
			{
				return this.h;
			}
			
			
			case "w":
			{
				return this.w;
			}
			
			
			case "render":
			{
				return new haxe.lang.Closure(this, "render");
			}
			
			
			case "image":
			{
				return this.image;
			}
			
			
			case "on":
			{
				return this.on;
			}
			
			
			case "x":
			{
				return this.x;
			}
			
			
			case "y":
			{
				return this.y;
			}
			
			
			case "hits":
			{
				// Returns hits as a closure bound to this light for later calls.
				return new haxe.lang.Closure(this, "hits");
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	@Override public  double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		switch (field)
		{
			case "x":
			{
				return this.x;
			}
			
			
			case "y":
			{
				return this.y;
			}
			
			
			case "w":
			{
				return this.w;
			}
			
			
			case "h":
			{
				return this.h;
			}
			
			
			default:
			{
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
			
		}
		
	}
	
	
	@Override public  Object __hx_invokeField(String field, haxe.root.Array dynargs)
	{
		switch (field)
		{
			case "render":
			{
				this.render(((Graphics) (dynargs.__get(0)) ));
				return null;
			}
			
			
			case "hits":
			{
				// Both arguments are converted to int before the test, and the boolean result is
				// returned boxed, unlike render, which yields null.
				return this.hits(((int) (haxe.lang.Runtime.toInt(dynargs.__get(0))) ), ((int) (haxe.lang.Runtime.toInt(dynargs.__get(1))) ));
			}
			
			
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	@Override public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		// Lists the six data fields; render and hits are not listed.
		baseArr.push("on");
		baseArr.push("h");
		baseArr.push("w");
		baseArr.push("y");
		baseArr.push("x");
		baseArr.push("image");
		super.__hx_getFields(baseArr);
	}
	
	
}


// vim: sw=4:noexpandtab:tabstop=4
