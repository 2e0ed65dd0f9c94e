/*
 * Draws a key as a scaled image at a fixed rectangle, swapping in a second image while hovering is
 * true. The rectangle and both images are set at construction. hovering is false until something
 * sets it, and letter is null until assigned and is never drawn by render. There is no update
 * method, so a key has no per-tick state. The __hx_ methods give the runtime access to its fields
 * and to render by name.
 */
package velvanor.neuroCare;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

public class NeuroCareSpracheLevel3ImageKey extends HxObject
{
	/**
	 * Top-left corner and size of the key; both images are stretched to w by h.
	 */
	public double x;
	public double y;
	public double w;
	public double h;
	/**
	 * image is drawn normally and hover while hovering is true; neither is checked for null here.
	 */
	public kha.Image image;
	public kha.Image hover;
	/**
	 * Not set by the constructor, so it stays null until assigned directly or through
	 * __hx_setField.
	 */
	public java.lang.String letter;
	/**
	 * Only switches the image in render; nothing in this class changes it.
	 */
	public boolean hovering;
	/**
	 * Leaves all fields at their Java defaults; used by __hx_createEmpty.
	 */
	public NeuroCareSpracheLevel3ImageKey(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public NeuroCareSpracheLevel3ImageKey(double x, double y, double w, double h, kha.Image image, kha.Image hover)
	{
		velvanor.neuroCare.NeuroCareSpracheLevel3ImageKey.__hx_ctor_velvanor_neuroCare_NeuroCareSpracheLevel3ImageKey(this, x, y, w, h, image, hover);
	}
	
	
	/**
	 * hovering starts false, so the first render shows image.
	 */
	public static void __hx_ctor_velvanor_neuroCare_NeuroCareSpracheLevel3ImageKey(velvanor.neuroCare.NeuroCareSpracheLevel3ImageKey self, double x, double y, double w, double h, kha.Image image, kha.Image hover)
	{
		self.hovering = false;
		self.x = x;
		self.y = y;
		self.w = w;
		self.h = h;
		self.image = image;
		self.hover = hover;
	}
	
	
	public static java.lang.Object __hx_createEmpty()
	{
		return new velvanor.neuroCare.NeuroCareSpracheLevel3ImageKey(EmptyObject.EMPTY);
	}
	
	
	/**
	 * Array order matches the constructor: x, y, w and h as doubles, then the two images cast
	 * directly to kha.Image, which throws ClassCastException if an element has a different type.
	 */
	public static java.lang.Object __hx_create(Array arr)
	{
		return new velvanor.neuroCare.NeuroCareSpracheLevel3ImageKey(haxe.lang.Runtime.toDouble(arr.__get(0)), haxe.lang.Runtime.toDouble(arr.__get(1)), haxe.lang.Runtime.toDouble(arr.__get(2)), haxe.lang.Runtime.toDouble(arr.__get(3)), ((kha.Image) (arr.__get(4)) ), ((kha.Image) (arr.__get(5)) ));
	}
	
	
	public void render(kha.graphics2.Graphics g)
	{
		// White is set before either image is drawn, so both branches use the same colour.
		g.set_color(kha._Color.Color_Impl_.White);
		if (this.hovering)
		{
			g.drawScaledImage(this.hover, this.x, this.y, this.w, this.h);
		}
		else
		{
			g.drawScaledImage(this.image, this.x, this.y, this.w, this.h);
		}
		
	}
	
	
	/**
	 * Images are stored by plain cast without conversion, while the other fields go through
	 * Runtime converters. Unknown names reach the superclass.
	 */
	@Override public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		switch (field)
		{
			case "hover":
			{
				this.hover = ((kha.Image) (value) );
				return value;
			}
			
			
			case "image":
			{
				this.image = ((kha.Image) (value) );
				return value;
			}
			
			
			case "letter":
			{
				this.letter = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "hovering":
			{
				this.hovering = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "h":
			{
				this.h = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			
			
			case "w":
			{
				this.w = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			
			
			case "x":
			{
				this.x = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			
			
			case "y":
			{
				this.y = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Only the four geometry doubles have an unboxed setter here.
	 */
	@Override public double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
	{
		switch (field)
		{
			case "h":
			{
				this.h = value;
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
				return super.__hx_setField_f(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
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
			
			
			case "x":
			{
				return this.x;
			}
			
			
			case "y":
			{
				return this.y;
			}
			
			
			case "hover":
			{
				return this.hover;
			}
			
			
			case "image":
			{
				return this.image;
			}
			
			
			case "render":
			{
				return new haxe.lang.Closure(this, "render");
			}
			
			
			case "letter":
			{
				return this.letter;
			}
			
			
			case "hovering":
			{
				return this.hovering;
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	@Override public double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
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
	
	
	/**
	 * Only render can be invoked by name; it takes its Graphics from dynargs[0] and returns null.
	 */
	@Override public java.lang.Object __hx_invokeField(java.lang.String field, Array dynargs)
	{
		switch (field)
		{
			case "render":
			{
				this.render(((kha.graphics2.Graphics) (dynargs.__get(0)) ));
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
	 * Instance fields only; render is not listed.
	 */
	@Override public void __hx_getFields(Array<java.lang.String> baseArr)
	{
		baseArr.push("hovering");
		baseArr.push("letter");
		baseArr.push("h");
		baseArr.push("w");
		baseArr.push("y");
		baseArr.push("x");
		baseArr.push("hover");
		baseArr.push("image");
		super.__hx_getFields(baseArr);
	}
	
	
}
