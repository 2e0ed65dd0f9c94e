/*
 * Draws a white outlined box of a shared size, centred on each marker's x, y point. width and
 * height are static, so one assignment resizes every marker, and they are 0.0 until set. Each
 * marker also carries a weird flag that can be read and written through the field accessors along
 * with x and y, and draw can be invoked by name.
 */
package velvanor.neuroCare;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;

import kha.graphics2.Graphics;

public class Marker extends HxObject
{
	/**
	 * Shared by all markers; draw reads them on every call.
	 */
	public static double height;
	public static double width;
	public double y;
	public double x;
	public boolean weird;
	
	/**
	 * Skips setup: x and y are 0.0 and weird is false.
	 */
	public Marker(final EmptyObject empty)
	{
	}
	
	public Marker(double x, double y, boolean weird)
	{
		__hx_ctor_velvanor_neuroCare_Marker(this, x, y, weird);
	}
	
	public static void __hx_ctor_velvanor_neuroCare_Marker(final Marker __hx_this, double x, double y, boolean weird)
	{
		__hx_this.x = x;
		__hx_this.y = y;
		__hx_this.weird = weird;
	}
	
	public static Object __hx_createEmpty()
	{
		return new Marker(haxe.lang.EmptyObject.EMPTY);
	}
	
	public static Object __hx_create(haxe.root.Array arr)
	{
		// Element order is x, y, weird.
		return new Marker(((double) (haxe.lang.Runtime.toDouble(arr.__get(0))) ), ((double) (haxe.lang.Runtime.toDouble(arr.__get(1))) ), ((boolean) (haxe.lang.Runtime.toBool(arr.__get(2))) ));
	}
	
	
	// outline centered on (x, y)
	public  void draw(Graphics g)
	{
		g.set_color(kha._Color.Color_Impl_.White);
		// Subtracts half the size to get the corner: with width 40 and x 100 the box spans 80 to
		// 120. The final 3 is the outline thickness.
		g.drawRect(this.x - (Marker.width / 2.0), this.y - (Marker.height / 2.0), Marker.width, Marker.height, 3);
	}
	
	
	/**
	 * Only the instance doubles x and y are handled; the static sizes cannot be set by name here.
	 */
	@Override public  double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		switch (field)
		{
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
			
			
			case "weird":
			{
				this.weird = ((boolean) (haxe.lang.Runtime.toBool(value)) );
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
			case "x":
			{
				return this.x;
			}
			
			
			case "y":
			{
				return this.y;
			}
			
			
			case "draw":
			{
				// draw comes back as a closure bound to this marker.
				return new haxe.lang.Closure(this, "draw");
			}
			
			
			case "weird":
			{
				return this.weird;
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
				this.draw(((Graphics) (dynargs.__get(0)) ));
				return null;
			}
			
			
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	@Override public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		// Lists instance fields only; the static sizes are not included.
		baseArr.push("weird");
		baseArr.push("y");
		baseArr.push("x");
		super.__hx_getFields(baseArr);
	}
	
	
}


// vim: sw=4:noexpandtab:tabstop=4
