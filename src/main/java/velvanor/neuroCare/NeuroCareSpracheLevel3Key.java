/*
 * Draws one letter tile at a fixed rectangle. The background comes from shared static images
 * chosen by the mark and hovering flags, and the letter is centred in a font and colour that also
 * depend on mark. A small check image is laid over the tile when check is set. The static images,
 * fonts and colours are shared by every tile and must be assigned before the first render call,
 * because render dereferences them directly. The remaining overrides let the Haxe runtime read,
 * write and invoke the tile's members by name, and pass any other name to HxObject.
 */
package velvanor.neuroCare;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Font;

import kha.Image;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

public class NeuroCareSpracheLevel3Key extends HxObject
{
	/**
	 * Builds an instance without running the initialising constructor, so the booleans start
	 * false, the coordinates 0 and letter null until they are set by field access.
	 */
	public NeuroCareSpracheLevel3Key(EmptyObject empty)
	{
	}
	
	
	public NeuroCareSpracheLevel3Key(String letter, double x, double y, double w, double h, boolean mark)
	{
		NeuroCareSpracheLevel3Key.__hx_ctor_velvanor_neuroCare_NeuroCareSpracheLevel3Key(this, letter, x, y, w, h, mark);
	}
	
	
	/**
	 * Shared constructor body; hovering and check always start false, so a new tile shows its
	 * plain or marked image with no check overlay.
	 */
	public static void __hx_ctor_velvanor_neuroCare_NeuroCareSpracheLevel3Key(NeuroCareSpracheLevel3Key __hx_this, String letter, double x, double y, double w, double h, boolean mark)
	{
		__hx_this.hovering = false;
		__hx_this.check = false;
		__hx_this.letter = letter;
		__hx_this.mark = mark;
		__hx_this.x = x;
		__hx_this.y = y;
		__hx_this.w = w;
		__hx_this.h = h;
	}
	
	
	public static java.lang.Object __hx_createEmpty()
	{
		return new NeuroCareSpracheLevel3Key(((EmptyObject) (EmptyObject.EMPTY) ));
	}
	
	
	/**
	 * Rebuilds a tile from a positional argument array in constructor order (letter, x, y, w, h,
	 * mark), converting each slot with the Runtime helpers.
	 */
	public static java.lang.Object __hx_create(Array arr)
	{
		return new NeuroCareSpracheLevel3Key(Runtime.toString(arr.__get(0)), Runtime.toDouble(arr.__get(1)), Runtime.toDouble(arr.__get(2)), Runtime.toDouble(arr.__get(3)), Runtime.toDouble(arr.__get(4)), Runtime.toBool(arr.__get(5)));
	}
	
	
	public static int ccolor;
	
	public static Font cfont;
	
	public static Image checked;
	
	public static Image hover;
	
	public static Image image;
	
	public static Image marked;
	
	public static Image markedHover;
	
	public static int mcolor;
	
	public static Font mfont;
	
	
	public void render(Graphics g)
	{
		// Starts from white so the colour left by an earlier draw is not the one in force for the
		// background image.
		g.set_color(Color_Impl_.White);
		
		// The plain image is the default and stays when the tile is neither marked nor hovered.
		Image img = NeuroCareSpracheLevel3Key.image;
		// Marked and plain tiles each switch between a hover and a non-hover image.
		if (this.mark)
		{
			if (this.hovering)
			{
				img = NeuroCareSpracheLevel3Key.markedHover;
			}
			 else
			{
				img = NeuroCareSpracheLevel3Key.marked;
			}
			
		}
		 else if (this.hovering)
		{
			img = NeuroCareSpracheLevel3Key.hover;
		}
		
		g.drawScaledImage(img, this.x, this.y, this.w, this.h);
		Font font;
		if (this.mark)
		{
			font = NeuroCareSpracheLevel3Key.mfont;
		}
		 else
		{
			font = NeuroCareSpracheLevel3Key.cfont;
		}
		
		g.set_color(this.mark ? NeuroCareSpracheLevel3Key.mcolor : NeuroCareSpracheLevel3Key.ccolor);
		g.set_font(font.font);
		g.set_fontSize(font.size);
		// Centres the text: the left edge sits half the string width left of the tile centre, and
		// the top sits half the font height above it. For example, x=100, w=60 and a string 20
		// wide give a left edge of 100 + 30 - 10 = 120.
		g.drawString(this.letter, ( ( this.x + (this.w / 2.0) ) - (font.stringWidth(this.letter) / 2.0) ), ( ( this.y + (this.h / 2.0) ) - (font.getHeight() / 2.0) ));
		if (this.check)
		{
			// Resets to white so the text colour set above is not the one in force when the check
			// image is drawn.
			g.set_color(Color_Impl_.White);
			// The check overlay fills the bottom-left third of the tile. With y=50, h=60 and w=60
			// it is drawn at y 50 + 60 - 20 = 90 and is 20 by 20.
			g.drawScaledImage(NeuroCareSpracheLevel3Key.checked, this.x, ( ( this.y + this.h ) - (this.h / 3.0) ), (this.w / 3.0), (this.h / 3.0));
		}
		
	}
	
	
	public boolean check;
	
	public boolean hovering;
	
	public String letter;
	
	public boolean mark;
	
	public double h;
	
	public double w;
	
	public double x;
	
	public double y;
	
	
	@Override public double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		// The switch on String.hashCode narrows each name to one candidate, and the equals check
		// rejects a different name that shares the hash. Only the four coordinates are handled on
		// this double path; anything else goes to the superclass.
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
	
	
	/**
	 * Object-path setter; it converts the incoming value with the Runtime helpers but returns the
	 * value as passed in, not the converted field.
	 */
	@Override public java.lang.Object __hx_setField(String field, java.lang.Object value, boolean handleProperties)
	{
		switch (field.hashCode())
		{
			case -1106172890:
			{
				if (field.equals("letter"))
				{
					this.letter = Runtime.toString(value);
					return value;
				}
				
				break;
			}
			
			
			case -227642074:
			{
				if (field.equals("hovering"))
				{
					this.hovering = Runtime.toBool(value);
					return value;
				}
				
				break;
			}
			
			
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
			
			
			case 3344077:
			{
				if (field.equals("mark"))
				{
					this.mark = Runtime.toBool(value);
					return value;
				}
				
				break;
			}
			
			
			case 94627080:
			{
				if (field.equals("check"))
				{
					this.check = Runtime.toBool(value);
					return value;
				}
				
				break;
			}
			
			
		}
		
		value = super.__hx_setField(field, value, handleProperties);
		return value;
	}
	
	
	/**
	 * Returns a field's value boxed, or a Closure bound to this tile for render. Unknown names go
	 * to the superclass with throwErrors and isCheck unchanged.
	 */
	@Override public java.lang.Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field.hashCode())
		{
			case -1106172890:
			{
				if (field.equals("letter"))
				{
					return this.letter;
				}
				
				break;
			}
			
			
			case 94627080:
			{
				if (field.equals("check"))
				{
					return this.check;
				}
				
				break;
			}
			
			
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
			
			
			case -934592106:
			{
				if (field.equals("render"))
				{
					return new Closure(this, "render");
				}
				
				break;
			}
			
			
			case -227642074:
			{
				if (field.equals("hovering"))
				{
					return this.hovering;
				}
				
				break;
			}
			
			
			case 3344077:
			{
				if (field.equals("mark"))
				{
					return this.mark;
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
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
	 * Only render is dispatched here; its single argument is cast to Graphics, and null is
	 * returned because render has no result.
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
	 * Adds this class's instance field names before the superclass adds its own; the static
	 * members and render are not listed.
	 */
	@Override public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("hovering");
		baseArr.push("check");
		baseArr.push("mark");
		baseArr.push("letter");
		baseArr.push("h");
		baseArr.push("w");
		baseArr.push("y");
		baseArr.push("x");
		super.__hx_getFields(baseArr);
	}
	
	
}
