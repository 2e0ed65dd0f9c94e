/*
 * Describes a framed text rectangle that draws itself on a Kha Graphics context, and gives a
 * dynamic runtime name-based access to its fields. draw reads inplay to decide whether anything
 * appears, and hidden to decide whether the text appears. font must be set before a visible card
 * is drawn, because draw measures the text with it. The geometry fields have double fast paths,
 * the rest use boxed accessors, and draw can also be reached as a Closure through getField or
 * called through invokeField.
 */
package velvanor.neuroCare;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Font;

import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

public class GLM3Card extends HxObject
{
	/**
	 * Set true by the constructor so a new card is drawn. An instance from __hx_createEmpty starts
	 * false and draws nothing until this is set.
	 */
	public boolean inplay;
	public boolean hidden;
	public boolean center;
	/**
	 * draw uses it only to measure the text; the string itself is rendered with the Graphics
	 * context's current font.
	 */
	public Font font;
	public String text;
	public double h;
	public double w;
	public double y;
	public double x;
	public GLM3Card()
	{
		__hx_ctor_velvanor_neuroCare_GLM3Card(this);
	}
	
	
	/**
	 * Only inplay is set here; text, font and geometry stay null or 0.0 until assigned.
	 */
	public static void __hx_ctor_velvanor_neuroCare_GLM3Card(velvanor.neuroCare.GLM3Card __temp_me0)
	{
		__temp_me0.inplay = true;
	}
	
	
	public static Object __hx_createEmpty()
	{
		return new velvanor.neuroCare.GLM3Card(EmptyObject.EMPTY);
	}
	
	
	public static Object __hx_create(Array arr)
	{
		return new velvanor.neuroCare.GLM3Card();
	}
	
	
	public GLM3Card(EmptyObject empty)
	{
	}
	
	
	// Draws the card frame and, unless hidden, its text centred inside it
	public void draw(Graphics g)
	{
		// A card out of play draws nothing, not even its frame.
		if (this.inplay)
		{
			// White is set before the frame, and the text is drawn in the same colour.
			g.set_color(Color_Impl_.White);
			g.drawRect(this.x, this.y, this.w, this.h, null);
			if (!this.hidden)
			{
				// Centring example: with x=100, w=200 and a text width of 50, the left edge is
				// 100+100-25 = 175. The vertical position uses the font height the same way. A
				// null font throws NullPointerException here.
				g.drawString(this.text, this.x + this.w / 2.0 - this.font.stringWidth(this.text) / 2.0, this.y + this.h / 2.0 - this.font.getHeight() / 2.0);
			}
		}
	}
	
	
	/**
	 * Double fast path covering only h, w, x and y. The booleans, font and text are passed on to
	 * the superclass on this path.
	 */
	@Override public double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		boolean executeDefault = true;
		
		switch (field.hashCode())
		{
			case 104:
			{
				if (field.equals("h"))
				{
					executeDefault = false;
					this.h = value;
					return value;
				}
				
				break;
			}
			
			
			case 119:
			{
				if (field.equals("w"))
				{
					executeDefault = false;
					this.w = value;
					return value;
				}
				
				break;
			}
			
			
			case 120:
			{
				if (field.equals("x"))
				{
					executeDefault = false;
					this.x = value;
					return value;
				}
				
				break;
			}
			
			
			case 121:
			{
				if (field.equals("y"))
				{
					executeDefault = false;
					this.y = value;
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
			case -1364013995:
			{
				if (field.equals("center"))
				{
					executeDefault = false;
					this.center = haxe.lang.Runtime.toBool(value);
					return value;
				}
				
				break;
			}
			
			
			case -1217487446:
			{
				if (field.equals("hidden"))
				{
					executeDefault = false;
					this.hidden = haxe.lang.Runtime.toBool(value);
					return value;
				}
				
				break;
			}
			
			
			case -1183875623:
			{
				if (field.equals("inplay"))
				{
					executeDefault = false;
					this.inplay = haxe.lang.Runtime.toBool(value);
					return value;
				}
				
				break;
			}
			
			
			case 104:
			{
				if (field.equals("h"))
				{
					executeDefault = false;
					this.h = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				break;
			}
			
			
			case 119:
			{
				if (field.equals("w"))
				{
					executeDefault = false;
					this.w = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				break;
			}
			
			
			case 120:
			{
				if (field.equals("x"))
				{
					executeDefault = false;
					this.x = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				break;
			}
			
			
			case 121:
			{
				if (field.equals("y"))
				{
					executeDefault = false;
					this.y = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				break;
			}
			
			
			case 3148879:
			{
				if (field.equals("font"))
				{
					executeDefault = false;
					this.font = ((Font) (value) );
					return value;
				}
				
				break;
			}
			
			
			case 3556653:
			{
				if (field.equals("text"))
				{
					executeDefault = false;
					this.text = haxe.lang.Runtime.toString(value);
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
	
	
	/**
	 * Besides the fields, the name "draw" returns a Closure bound to this card, so a dynamic
	 * caller can keep the method and invoke it later. Each lookup makes a new Closure.
	 */
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean executeDefault = true;
		
		switch (field.hashCode())
		{
			case -1364013995:
			{
				if (field.equals("center"))
				{
					executeDefault = false;
					return this.center;
				}
				
				break;
			}
			
			
			case -1217487446:
			{
				if (field.equals("hidden"))
				{
					executeDefault = false;
					return this.hidden;
				}
				
				break;
			}
			
			
			case -1183875623:
			{
				if (field.equals("inplay"))
				{
					executeDefault = false;
					return this.inplay;
				}
				
				break;
			}
			
			
			case 104:
			{
				if (field.equals("h"))
				{
					executeDefault = false;
					return this.h;
				}
				
				break;
			}
			
			
			case 119:
			{
				if (field.equals("w"))
				{
					executeDefault = false;
					return this.w;
				}
				
				break;
			}
			
			
			case 120:
			{
				if (field.equals("x"))
				{
					executeDefault = false;
					return this.x;
				}
				
				break;
			}
			
			
			case 121:
			{
				if (field.equals("y"))
				{
					executeDefault = false;
					return this.y;
				}
				
				break;
			}
			
			
			case 3091780:
			{
				if (field.equals("draw"))
				{
					executeDefault = false;
					return new Closure(this, "draw");
				}
				
				break;
			}
			
			
			case 3148879:
			{
				if (field.equals("font"))
				{
					executeDefault = false;
					return this.font;
				}
				
				break;
			}
			
			
			case 3556653:
			{
				if (field.equals("text"))
				{
					executeDefault = false;
					return this.text;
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
	
	
	/**
	 * Double read path for the four geometry fields only.
	 */
	@Override public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		boolean executeDefault = true;
		
		switch (field.hashCode())
		{
			case 104:
			{
				if (field.equals("h"))
				{
					executeDefault = false;
					return this.h;
				}
				
				break;
			}
			
			
			case 119:
			{
				if (field.equals("w"))
				{
					executeDefault = false;
					return this.w;
				}
				
				break;
			}
			
			
			case 120:
			{
				if (field.equals("x"))
				{
					executeDefault = false;
					return this.x;
				}
				
				break;
			}
			
			
			case 121:
			{
				if (field.equals("y"))
				{
					executeDefault = false;
					return this.y;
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
	 * For "draw", passes element 0 of dynargs, cast to Graphics, to draw. Any other name,
	 * including a field name, is handed to the superclass.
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
					this.draw(((Graphics) (dynargs.__get(0)) ));
				}
				
				// The break also runs after draw succeeds; with executeDefault now false, the
				// method then returns null.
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
	 * Lists field names before the superclass's. draw is not listed because it is a method.
	 */
	@Override public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("inplay");
		baseArr.push("hidden");
		baseArr.push("center");
		baseArr.push("font");
		baseArr.push("text");
		baseArr.push("h");
		baseArr.push("w");
		baseArr.push("y");
		baseArr.push("x");
		{
			super.__hx_getFields(baseArr);
		}
	}
	
	
}
