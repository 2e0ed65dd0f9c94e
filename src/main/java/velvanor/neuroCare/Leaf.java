/*
 * Models one falling image that sways sideways and sinks in a fluttering motion; its size,
 * per-frame speed and correct flag are set at construction. Callers alternate update, which moves
 * the leaf using the scheduler clock, with draw, which paints the image at the current position
 * and size. A random phase per leaf keeps the flutter from being identical across leaves. The
 * remaining methods expose the fields by name, call draw and update by name, and list the data
 * fields.
 */
package velvanor.neuroCare;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;

import kha.Image;
import kha.graphics2.Graphics;

public class Leaf extends HxObject
{
	public double y;
	public double x;
	public double w;
	public double h;
	public double speed;
	public double cosoffset;
	public Image image;
	public boolean correct;
	
	/**
	 * Skips setup, so speed and cosoffset are 0.0 and image is null.
	 */
	public Leaf(final EmptyObject empty)
	{
	}
	
	public Leaf(double x, double y, double w, double h, double speed, Image image, boolean correct, double yend)
	{
		__hx_ctor_velvanor_neuroCare_Leaf(this, x, y, w, h, speed, image, correct, yend);
	}
	
	/**
	 * yend is used only to derive speed and is not kept. Example: y 0, yend 600 and speed 0.5 give
	 * (600 × 0.5) / 60 = 5 per update.
	 */
	public static void __hx_ctor_velvanor_neuroCare_Leaf(final Leaf __hx_this, double x, double y, double w, double h, double speed, Image image, boolean correct, double yend)
	{
		__hx_this.x = x;
		__hx_this.y = y;
		__hx_this.w = w;
		__hx_this.h = h;
		// per-frame step toward yend, assuming 60 updates per second
		__hx_this.speed = ((yend - y) * speed) / 60.0;
		__hx_this.image = image;
		__hx_this.correct = correct;
		// A random phase (the draw from getMax(300) divided by 100) so leaves created together do
		// not flutter in step.
		__hx_this.cosoffset = tools.RandomNumberGenerator.instance.getMax(300) / 100.0;
	}
	
	public static Object __hx_createEmpty()
	{
		return new Leaf(haxe.lang.EmptyObject.EMPTY);
	}
	
	public static Object __hx_create(haxe.root.Array arr)
	{
		// Positional order matches the constructor: x, y, w, h, speed factor, image, correct,
		// yend.
		return new Leaf(((double) (haxe.lang.Runtime.toDouble(arr.__get(0))) ), ((double) (haxe.lang.Runtime.toDouble(arr.__get(1))) ), ((double) (haxe.lang.Runtime.toDouble(arr.__get(2))) ), ((double) (haxe.lang.Runtime.toDouble(arr.__get(3))) ), ((double) (haxe.lang.Runtime.toDouble(arr.__get(4))) ), ((Image) (arr.__get(5)) ), ((boolean) (haxe.lang.Runtime.toBool(arr.__get(6))) ), ((double) (haxe.lang.Runtime.toDouble(arr.__get(7))) ));
	}
	
	
	public  void draw(Graphics g)
	{
		// Resets the context colour to white before the image is drawn.
		g.set_color(kha._Color.Color_Impl_.White);
		g.drawScaledImage(this.image, this.x, this.y, this.w, this.h);
	}
	
	
	// sway sideways and flutter down
	public  void update()
	{
		// The sideways step is the cosine of the clock, between -1 and 1 per call. It has no
		// per-leaf phase, so all leaves sway together.
		this.x += java.lang.Math.cos(kha.Scheduler.time());
		// The factor 1 − 1.3|cos| runs from 1 down to −0.3. With speed 5 a leaf sinks 5 when the
		// cosine is 0 and rises 1.5 when it is ±1. Over time |cos| averages 2/π, which leaves a
		// net descent of about 17% of speed.
		this.y += this.speed - (this.speed * 1.3 * java.lang.Math.abs(java.lang.Math.cos(kha.Scheduler.time() + this.cosoffset)));
	}
	
	
	/**
	 * Handles the six double fields; image and correct are reachable only through __hx_setField.
	 */
	@Override public  double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		switch (field)
		{
			case "y":
			{
				this.y = value;
				return value;
			}
			
			
			case "x":
			{
				this.x = value;
				return value;
			}
			
			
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
			
			
			case "cosoffset":
			{
				this.cosoffset = value;
				return value;
			}
			
			
			case "speed":
			{
				this.speed = value;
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
			case "cosoffset":
			{
				this.cosoffset = ((double) (haxe.lang.Runtime.toDouble(value)) );
				return value;
			}
			
			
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
			
			
			case "speed":
			{
				this.speed = ((double) (haxe.lang.Runtime.toDouble(value)) );
				return value;
			}
			
			
			case "correct":
			{
				this.correct = ((boolean) (haxe.lang.Runtime.toBool(value)) );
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
			case "update":
			{
				// Methods come back as closures bound to this leaf.
				return new haxe.lang.Closure(this, "update");
			}
			
			
			case "cosoffset":
			{
				return this.cosoffset;
			}
			
			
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
			
			
			case "draw":
			{
				return new haxe.lang.Closure(this, "draw");
			}
			
			
			case "image":
			{
				return this.image;
			}
			
			
			case "speed":
			{
				return this.speed;
			}
			
			
			case "correct":
			{
				return this.correct;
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
			case "y":
			{
				return this.y;
			}
			
			
			case "x":
			{
				return this.x;
			}
			
			
			case "w":
			{
				return this.w;
			}
			
			
			case "h":
			{
				return this.h;
			}
			
			
			case "cosoffset":
			{
				return this.cosoffset;
			}
			
			
			case "speed":
			{
				return this.speed;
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
			
			
			case "update":
			{
				// update takes no arguments, so dynargs is not read.
				this.update();
				return null;
			}
			
			
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	@Override public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		// Names the eight data fields; draw and update are not listed.
		baseArr.push("cosoffset");
		baseArr.push("correct");
		baseArr.push("image");
		baseArr.push("speed");
		baseArr.push("h");
		baseArr.push("w");
		baseArr.push("y");
		baseArr.push("x");
		super.__hx_getFields(baseArr);
	}
	
	
}


// vim: sw=4:noexpandtab:tabstop=4
