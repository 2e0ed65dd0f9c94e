/*
 * Represents a coloured square with an integer id, an opacity, a used flag and a Rectangle, drawn
 * on a Kha Graphics context by filling that rectangle. The constructor places a 100 by 100
 * rectangle at the origin with opacity 0, so a new object draws fully transparent until opacity is
 * raised. draw chooses the colour from id and then fills rect. The rest is name-based access for a
 * dynamic runtime, with id and opacity on the double paths and draw reachable as a Closure or
 * through invokeField.
 */
package velvanor.neuroCare;

import haxe.lang.HxObject;
import haxe.root.Array;

import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

public class GVis2Object extends HxObject
{
	/**
	 * Left false by the constructor; this class only stores it and exposes it by name.
	 */
	public boolean used;
	/**
	 * Selects the draw colour; only the ids -1 to 3 have a colour of their own.
	 */
	public int id;
	/**
	 * Alpha for the chosen colour, passed straight to fromFloats; it is 0 after construction.
	 */
	public double opacity;
	public haxe.root.Rectangle rect;
	public GVis2Object(int id)
	{
		__hx_ctor_velvanor_neuroCare_GVis2Object(this, id);
	}
	
	
	public static void __hx_ctor_velvanor_neuroCare_GVis2Object(velvanor.neuroCare.GVis2Object __temp_me0, int id)
	{
		__temp_me0.id = id;
		// Default square of 100 by 100 at the origin, which callers can move or replace.
		__temp_me0.rect = new haxe.root.Rectangle(((double) (0) ), ((double) (0) ), ((double) (100) ), ((double) (100) ));
		__temp_me0.opacity = ((double) (0) );
	}
	
	
	public static Object __hx_createEmpty()
	{
		return new velvanor.neuroCare.GVis2Object(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	public static Object __hx_create(Array arr)
	{
		return new velvanor.neuroCare.GVis2Object(haxe.lang.Runtime.toInt(arr.__get(0)));
	}
	
	
	public GVis2Object(haxe.lang.EmptyObject empty)
	{
	}
	
	
	// Colour by id: -1 white, 0 red, 1 green, 2 blue, 3 yellow; any other id keeps the current colour
	public void draw(Graphics g)
	{
		// For an id outside -1 to 3, set_color is never called. opacity is then ignored, and the
		// fill uses whatever colour earlier drawing left on the context.
		switch (this.id)
		{
			case -1:
			{
				g.set_color(Color_Impl_.fromFloats(1.0, 1.0, 1.0, this.opacity));
				break;
			}
			
			
			case 0:
			{
				g.set_color(Color_Impl_.fromFloats(1.0, 0.0, 0.0, this.opacity));
				break;
			}
			
			
			case 1:
			{
				g.set_color(Color_Impl_.fromFloats(0.0, 1.0, 0.0, this.opacity));
				break;
			}
			
			
			case 2:
			{
				g.set_color(Color_Impl_.fromFloats(0.0, 0.0, 1.0, this.opacity));
				break;
			}
			
			
			case 3:
			{
				g.set_color(Color_Impl_.fromFloats(1.0, 1.0, 0.0, this.opacity));
				break;
			}
			
			
		}
		
		// rect must be non-null. An instance from __hx_createEmpty has rect null, so drawing it
		// throws NullPointerException here.
		g.fillRect(this.rect.x, this.rect.y, this.rect.width, this.rect.height);
	}
	
	
	@Override public double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		boolean executeDefault = true;
		
		switch (field.hashCode())
		{
			case -1267206133:
			{
				if (field.equals("opacity"))
				{
					executeDefault = false;
					this.opacity = value;
					return value;
				}
				
				break;
			}
			
			
			case 3355:
			{
				if (field.equals("id"))
				{
					executeDefault = false;
					// The cast drops the fraction, so 2.7 becomes id 2 and draws blue.
					this.id = ((int) (value) );
					return value;
				}
				
				break;
			}
			
			
		}
		
		
		if (executeDefault)
		{
			value = super.__hx_setField_f(field, value, handleProperties);
		}
		
		return value;
	}
	
	
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		boolean executeDefault = true;
		
		switch (field.hashCode())
		{
			case -1267206133:
			{
				if (field.equals("opacity"))
				{
					executeDefault = false;
					this.opacity = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				break;
			}
			
			
			case 3355:
			{
				if (field.equals("id"))
				{
					executeDefault = false;
					// Boxed values go through Runtime.toInt rather than the plain cast.
					this.id = haxe.lang.Runtime.toInt(value);
					return value;
				}
				
				break;
			}
			
			
			case 3496420:
			{
				if (field.equals("rect"))
				{
					executeDefault = false;
					// Stores the Rectangle reference by cast, so later edits to that Rectangle
					// move or resize this object.
					this.rect = ((haxe.root.Rectangle) (value) );
					return value;
				}
				
				break;
			}
			
			
			case 3599293:
			{
				if (field.equals("used"))
				{
					executeDefault = false;
					this.used = haxe.lang.Runtime.toBool(value);
					return value;
				}
				
				break;
			}
			
			
		}
		
		
		if (executeDefault)
		{
			value = super.__hx_setField(field, value, handleProperties);
		}
		
		return value;
	}
	
	
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean executeDefault = true;
		
		switch (field.hashCode())
		{
			case -1267206133:
			{
				if (field.equals("opacity"))
				{
					executeDefault = false;
					return this.opacity;
				}
				
				break;
			}
			
			
			case 3355:
			{
				if (field.equals("id"))
				{
					executeDefault = false;
					return this.id;
				}
				
				break;
			}
			
			
			case 3091780:
			{
				if (field.equals("draw"))
				{
					executeDefault = false;
					// Builds a new Closure bound to this object on each lookup, so a dynamic
					// caller can call draw later.
					return new haxe.lang.Closure(this, "draw");
				}
				
				break;
			}
			
			
			case 3496420:
			{
				if (field.equals("rect"))
				{
					executeDefault = false;
					return this.rect;
				}
				
				break;
			}
			
			
			case 3599293:
			{
				if (field.equals("used"))
				{
					executeDefault = false;
					return this.used;
				}
				
				break;
			}
			
			
		}
		
		
		if (executeDefault)
		{
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
		
		throw null;
	}
	
	
	@Override public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		boolean executeDefault = true;
		
		switch (field.hashCode())
		{
			case -1267206133:
			{
				if (field.equals("opacity"))
				{
					executeDefault = false;
					return this.opacity;
				}
				
				break;
			}
			
			
			case 3355:
			{
				if (field.equals("id"))
				{
					executeDefault = false;
					return this.id;
				}
				
				break;
			}
			
			
		}
		
		
		if (executeDefault)
		{
			return super.__hx_getField_f(field, throwErrors, handleProperties);
		}
		
		throw null;
	}
	
	
	/**
	 * For "draw", passes element 0 of dynargs, cast to Graphics, to draw and then returns null.
	 * Every other name goes to the superclass.
	 */
	@Override public Object __hx_invokeField(String field, Array dynargs)
	{
		boolean executeDefault = true;
		
		switch (field.hashCode())
		{
			case 3091780:
			{
				if (field.equals("draw"))
				{
					executeDefault = false;
					this.draw(((kha.graphics2.Graphics) (dynargs.__get(0)) ));
				}
				
				break;
			}
			
			
		}
		
		
		if (executeDefault)
		{
			return super.__hx_invokeField(field, dynargs);
		}
		
		return null;
	}
	
	
	/**
	 * Pushes the four field names before the superclass's; draw is not listed because it is a
	 * method.
	 */
	@Override public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("used");
		baseArr.push("opacity");
		baseArr.push("id");
		baseArr.push("rect");
		{
			super.__hx_getFields(baseArr);
		}
	}
	
	
}
