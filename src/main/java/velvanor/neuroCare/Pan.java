/*
 * Fills a fixed rectangle with one grey colour each time render is called. The rectangle is held
 * in four public doubles that the Haxe runtime can also read and write by name through the
 * overrides below, which pass any other name to HxObject.
 */
package velvanor.neuroCare;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;

import kha.Image;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

public class Pan extends HxObject
{
	/**
	 * Builds an instance without the initialising constructor; x, y, w and h stay 0 until set.
	 */
	public Pan(EmptyObject empty)
	{
	}
	
	
	public Pan(Image img, double x, double y, double w, double h)
	{
		Pan.__hx_ctor_velvanor_neuroCare_Pan(this, img, x, y, w, h);
	}
	
	
	/**
	 * Copies the four coordinates into the instance.
	 */
	public static void __hx_ctor_velvanor_neuroCare_Pan(Pan __hx_this, Image img, double x, double y, double w, double h)
	{
		__hx_this.x = x;
		__hx_this.y = y;
		__hx_this.w = w;
		__hx_this.h = h;
	}
	
	
	public static java.lang.Object __hx_createEmpty()
	{
		return new Pan(((EmptyObject) (EmptyObject.EMPTY) ));
	}
	
	
	/**
	 * Rebuilds a Pan from a positional array: slot 0 is cast to Image, and slots 1 to 4 become x,
	 * y, w and h.
	 */
	public static java.lang.Object __hx_create(Array arr)
	{
		return new Pan(((Image) (arr.__get(0)) ), Runtime.toDouble(arr.__get(1)), Runtime.toDouble(arr.__get(2)), Runtime.toDouble(arr.__get(3)), Runtime.toDouble(arr.__get(4)));
	}
	
	
	public void render(Graphics g)
	{
		// Red, green and blue are all 100, a mid grey. The colour is set on every call so that
		// whatever an earlier draw left is not used.
		g.set_color(Color_Impl_.fromBytes(100, 100, 100, null));
		// x and y are the top-left corner, and w and h the size, used as stored.
		g.fillRect(this.x, this.y, this.w, this.h);
	}
	
	
	public double h;
	
	public double w;
	
	public double x;
	
	public double y;
	
	
	/**
	 * Double-path setter for the four coordinates. A one-character name hashes to its character
	 * code, so "h" is case 104, and equals still confirms the match.
	 */
	@Override public double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		switch (field.hashCode())
		{
			case 104:
			{
				if (field.equals("h"))
				{
					this.h = value;
					return value;
				}
				
				break;
			}
			
			
			case 120:
			{
				if (field.equals("x"))
				{
					this.x = value;
					return value;
				}
				
				break;
			}
			
			
			case 121:
			{
				if (field.equals("y"))
				{
					this.y = value;
					return value;
				}
				
				break;
			}
			
			
			case 119:
			{
				if (field.equals("w"))
				{
					this.w = value;
					return value;
				}
				
				break;
			}
			
			
		}
		
		value = super.__hx_setField_f(field, value, handleProperties);
		return value;
	}
	
	
	@Override public java.lang.Object __hx_setField(String field, java.lang.Object value, boolean handleProperties)
	{
		switch (field.hashCode())
		{
			case 104:
			{
				if (field.equals("h"))
				{
					this.h = Runtime.toDouble(value);
					return value;
				}
				
				break;
			}
			
			
			case 120:
			{
				if (field.equals("x"))
				{
					this.x = Runtime.toDouble(value);
					return value;
				}
				
				break;
			}
			
			
			case 121:
			{
				if (field.equals("y"))
				{
					this.y = Runtime.toDouble(value);
					return value;
				}
				
				break;
			}
			
			
			case 119:
			{
				if (field.equals("w"))
				{
					this.w = Runtime.toDouble(value);
					return value;
				}
				
				break;
			}
			
			
		}
		
		value = super.__hx_setField(field, value, handleProperties);
		return value;
	}
	
	
	/**
	 * Coordinates come back boxed, and render as a Closure bound to this Pan; other names go to
	 * the superclass.
	 */
	@Override public java.lang.Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field.hashCode())
		{
			case 104:
			{
				if (field.equals("h"))
				{
					return this.h;
				}
				
				break;
			}
			
			
			case -934592106:
			{
				if (field.equals("render"))
				{
					return new Closure(this, "render");
				}
				
				break;
			}
			
			
			case 120:
			{
				if (field.equals("x"))
				{
					return this.x;
				}
				
				break;
			}
			
			
			case 121:
			{
				if (field.equals("y"))
				{
					return this.y;
				}
				
				break;
			}
			
			
			case 119:
			{
				if (field.equals("w"))
				{
					return this.w;
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	/**
	 * Unboxed read of the four coordinates, matched the same way as the setters.
	 */
	@Override public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		switch (field.hashCode())
		{
			case 104:
			{
				if (field.equals("h"))
				{
					return this.h;
				}
				
				break;
			}
			
			
			case 120:
			{
				if (field.equals("x"))
				{
					return this.x;
				}
				
				break;
			}
			
			
			case 121:
			{
				if (field.equals("y"))
				{
					return this.y;
				}
				
				break;
			}
			
			
			case 119:
			{
				if (field.equals("w"))
				{
					return this.w;
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	
	
	/**
	 * render is the only method dispatched; its one argument is cast to Graphics, and null is
	 * returned.
	 */
	@Override public java.lang.Object __hx_invokeField(String field, haxe.root.Array dynargs)
	{
		switch (field.hashCode())
		{
			case -934592106:
			{
				if (field.equals("render"))
				{
					this.render(((Graphics) (dynargs.__get(0)) ));
					return null;
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	/**
	 * Adds the four coordinate names, then lets the superclass add its own.
	 */
	@Override public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("h");
		baseArr.push("w");
		baseArr.push("y");
		baseArr.push("x");
		super.__hx_getFields(baseArr);
	}
	
	
}
