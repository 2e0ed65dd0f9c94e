/*
 * Draws a solid green bar across the full width of a w by h area, on the top edge or the bottom
 * edge depending on the top flag. The four values are fixed at construction and read only by draw,
 * which the Drawable interface makes callable from generic drawing code. The other methods read
 * and write those values by field name, list them, and call draw by name, converting untyped
 * values to double or boolean.
 */
package velvanor.neuroCare;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;

import kha.graphics2.Graphics;

public class Grass extends HxObject implements Drawable
{
	public boolean top;
	public double height;
	public double w;
	public double h;
	
	/**
	 * Leaves top false and all sizes 0.0, so nothing visible is drawn until they are assigned;
	 * used by __hx_createEmpty.
	 */
	public Grass(final EmptyObject empty)
	{
	}
	
	public Grass(boolean top, double height, double w, double h)
	{
		__hx_ctor_velvanor_neuroCare_Grass(this, top, height, w, h);
	}
	
	public static void __hx_ctor_velvanor_neuroCare_Grass(final Grass __hx_this, boolean top, double height, double w, double h)
	{
		__hx_this.top = top;
		__hx_this.height = height;
		__hx_this.w = w;
		__hx_this.h = h;
	}
	
	public static Object __hx_createEmpty()
	{
		return new Grass(haxe.lang.EmptyObject.EMPTY);
	}
	
	public static Object __hx_create(haxe.root.Array arr)
	{
		// Arguments are taken in constructor order: top, height, w, h.
		return new Grass(((boolean) (haxe.lang.Runtime.toBool(arr.__get(0))) ), ((double) (haxe.lang.Runtime.toDouble(arr.__get(1))) ), ((double) (haxe.lang.Runtime.toDouble(arr.__get(2))) ), ((double) (haxe.lang.Runtime.toDouble(arr.__get(3))) ));
	}
	
	
	@Override public  void draw(Graphics g)
	{
		// strip along the top or the bottom edge of the area
		double y;
		if (this.top)
		{
			y = 0.0;
		}
		
		else
		{
			// Bottom edge: with h 600 and height 40 the bar spans y 560 to 600.
			y = this.h - this.height;
		}
		
		// The fill uses the context's current colour, so it is set here before filling.
		g.set_color(kha._Color.Color_Impl_.fromBytes(0, 255, 0, null));
		g.fillRect(0.0, y, this.w, this.height);
	}
	
	
	/**
	 * Only the three double fields are handled here. top, being boolean, can be set only through
	 * __hx_setField, and any other name goes to the superclass.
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
			
			
			case "height":
			{
				this.height = value;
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
			case "h":
			{
				// Untyped values are converted, so a number boxed as an integer is still stored as
				// a double.
				this.h = ((double) (haxe.lang.Runtime.toDouble(value)) );
				return value;
			}
			
			
			case "w":
			{
				this.w = ((double) (haxe.lang.Runtime.toDouble(value)) );
				return value;
			}
			
			
			case "height":
			{
				this.height = ((double) (haxe.lang.Runtime.toDouble(value)) );
				return value;
			}
			
			
			case "top":
			{
				this.top = ((boolean) (haxe.lang.Runtime.toBool(value)) );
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
			case "top":
			{
				return this.top;
			}
			
			
			case "h":
			{
				return this.h;
			}
			
			
			case "draw":
			{
				// draw is returned as a closure bound to this instance rather than as a stored
				// value.
				return new haxe.lang.Closure(this, "draw");
			}
			
			
			case "w":
			{
				return this.w;
			}
			
			
			case "height":
			{
				return this.height;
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
			case "w":
			{
				return this.w;
			}
			
			
			case "h":
			{
				return this.h;
			}
			
			
			case "height":
			{
				return this.height;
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
			case "draw":
			{
				// The first argument must be the graphics context; the result is null because draw
				// returns nothing.
				this.draw(((Graphics) (dynargs.__get(0)) ));
				return null;
			}
			
			
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	@Override public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("h");
		baseArr.push("w");
		baseArr.push("height");
		baseArr.push("top");
		super.__hx_getFields(baseArr);
	}
	
	
}


// vim: sw=4:noexpandtab:tabstop=4
