/*
 * Draws one slot: the typed string centred on x, a bar under it, and a symbol under the bar.
 * Layout comes from the per-instance x, y, w and h, while fonts and colours are static and shared
 * by every instance, so they must be assigned before any render call. update advances count once
 * per call, and render reads count to make the slot blink while blinking is set; wrong overrides
 * that colour. The __hx_ methods expose the same fields and methods by name to the Haxe runtime's
 * dynamic access.
 */
package velvanor.neuroCare;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Font;

public class NeuroCareSpracheLevel2Letter extends HxObject
{
	/**
	 * Shared by all instances. font.font and font.size are read on every render, so a null font
	 * throws NullPointerException there; hfont plays the same role for the symbol.
	 */
	public static Font font;
	public static Font hfont;
	/**
	 * color is the normal slot colour, hcolor the symbol colour and errorColor the colour used
	 * while wrong is set, all shared across instances.
	 */
	public static int color;
	public static int hcolor;
	public static int errorColor;
	/**
	 * x is the horizontal centre of the slot, not its left edge: the typed text, the bar and the
	 * symbol are all centred on it. y places the typed text, and h offsets the bar and symbol
	 * below it.
	 */
	public double x;
	public double y;
	public double w;
	public double h;
	public String letter;
	public String symbol;
	/**
	 * Tick counter raised by update; render derives the blink phase from it.
	 */
	public int count;
	public boolean wrong;
	public boolean blinking;
	/**
	 * Stays null until set. While it is null, render skips the typed text but still draws the bar
	 * and symbol.
	 */
	public java.lang.String typed;
	/**
	 * Leaves every field at its Java default (null, 0, false) without running the initialising
	 * code; used by __hx_createEmpty.
	 */
	public NeuroCareSpracheLevel2Letter(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public NeuroCareSpracheLevel2Letter(java.lang.String letter, java.lang.String symbol, double x, double y, double w, double h)
	{
		velvanor.neuroCare.NeuroCareSpracheLevel2Letter.__hx_ctor_velvanor_neuroCare_NeuroCareSpracheLevel2Letter(this, letter, symbol, x, y, w, h);
	}
	
	
	/**
	 * Shared body of the main constructor. It resets the state to not blinking, not wrong, count 0
	 * and nothing typed, then stores the given layout. letter and symbol are kept as passed, null
	 * included.
	 */
	public static void __hx_ctor_velvanor_neuroCare_NeuroCareSpracheLevel2Letter(velvanor.neuroCare.NeuroCareSpracheLevel2Letter self, java.lang.String letter, java.lang.String symbol, double x, double y, double w, double h)
	{
		self.count = 0;
		self.wrong = false;
		self.blinking = false;
		self.typed = null;
		self.letter = letter;
		self.symbol = symbol;
		self.x = x;
		self.y = y;
		self.w = w;
		self.h = h;
	}
	
	
	public static java.lang.Object __hx_createEmpty()
	{
		return new velvanor.neuroCare.NeuroCareSpracheLevel2Letter(EmptyObject.EMPTY);
	}
	
	
	public static java.lang.Object __hx_create(Array arr)
	{
		return new velvanor.neuroCare.NeuroCareSpracheLevel2Letter(haxe.lang.Runtime.toString(arr.__get(0)), haxe.lang.Runtime.toString(arr.__get(1)), haxe.lang.Runtime.toDouble(arr.__get(2)), haxe.lang.Runtime.toDouble(arr.__get(3)), haxe.lang.Runtime.toDouble(arr.__get(4)), haxe.lang.Runtime.toDouble(arr.__get(5)));
	}
	
	
	public void render(kha.graphics2.Graphics g)
	{
		// Colour is chosen in priority order: errorColor if wrong, else black during the dark
		// blink phase, else color. The bar drawn below uses this same colour.
		g.set_color(velvanor.neuroCare.NeuroCareSpracheLevel2Letter.color);
		if (this.blinking)
		{
			// Alternates every 20 update ticks
			if (((this.count / 20) % 2) == 0)
			{
				g.set_color(kha._Color.Color_Impl_.Black);
			}
		}
		
		if (this.wrong)
		{
			g.set_color(velvanor.neuroCare.NeuroCareSpracheLevel2Letter.errorColor);
		}
		
		g.set_font(velvanor.neuroCare.NeuroCareSpracheLevel2Letter.font.font);
		g.set_fontSize(velvanor.neuroCare.NeuroCareSpracheLevel2Letter.font.size);
		if (this.typed != null)
		{
			// Centres the text on x: with x = 200 and a string width of 30, the text starts at
			// 185.
			g.drawString(this.typed.toString(), (this.x - (((double) (velvanor.neuroCare.NeuroCareSpracheLevel2Letter.font.stringWidth(this.typed.toString())) ) / 2.0)), this.y);
		}
		
		// Bar of width w spanning x - w/2 to x + w/2 and 10 high, centred on y + h, so it runs
		// from y + h - 5 to y + h + 5.
		g.fillRect((this.x - (this.w / 2)), ((this.y + this.h) - 5), this.w, 10);
		// Switches to the symbol font and colour only after the bar is drawn, so the bar keeps the
		// slot colour.
		g.set_color(velvanor.neuroCare.NeuroCareSpracheLevel2Letter.hcolor);
		g.set_font(velvanor.neuroCare.NeuroCareSpracheLevel2Letter.hfont.font);
		g.set_fontSize(velvanor.neuroCare.NeuroCareSpracheLevel2Letter.hfont.size);
		if (this.symbol != null)
		{
			// Symbol is centred on x, 20 below the bar's centre line.
			g.drawString(this.symbol, (this.x - (((double) (velvanor.neuroCare.NeuroCareSpracheLevel2Letter.hfont.stringWidth(this.symbol)) ) / 2.0)), ((this.y + this.h) + 20));
		}
		
	}
	
	
	public void update()
	{
		// Unbounded; each call only feeds the blink phase that render computes.
		++this.count;
	}
	
	
	/**
	 * Sets a field by name and returns the value as given, not the converted one. Unknown names go
	 * to the superclass.
	 */
	@Override public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		switch (field)
		{
			case "blinking":
			{
				this.blinking = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "typed":
			{
				this.typed = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "wrong":
			{
				this.wrong = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "symbol":
			{
				this.symbol = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "count":
			{
				this.count = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			
			case "letter":
			{
				this.letter = haxe.lang.Runtime.toString(value);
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
	 * Numeric path for the same fields. count is cast with (int), truncating toward zero, so 2.9
	 * stores 2 while the returned value is still 2.9.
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
			
			
			case "count":
			{
				this.count = ((int) (value) );
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField_f(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Returns field values boxed, or a Closure bound to this object for the names render and
	 * update. Other names go to the superclass.
	 */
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
			
			
			case "blinking":
			{
				return this.blinking;
			}
			
			
			case "render":
			{
				return new haxe.lang.Closure(this, "render");
			}
			
			
			case "typed":
			{
				return this.typed;
			}
			
			
			case "wrong":
			{
				return this.wrong;
			}
			
			
			case "symbol":
			{
				return this.symbol;
			}
			
			
			case "count":
			{
				return this.count;
			}
			
			
			case "letter":
			{
				return this.letter;
			}
			
			
			case "update":
			{
				return new haxe.lang.Closure(this, "update");
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Unboxed numeric read; count comes back widened to double.
	 */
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
			
			
			case "count":
			{
				return ((double) (this.count) );
			}
			
			
			default:
			{
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Calls render or update by name, with render taking its Graphics from dynargs[0]. Both are
	 * void, so the method returns null for them.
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
			
			
			case "update":
			{
				this.update();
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
	 * Adds this class's instance field names before the superclass adds its own. The static fonts
	 * and colours and the methods are not listed.
	 */
	@Override public void __hx_getFields(Array<java.lang.String> baseArr)
	{
		baseArr.push("count");
		baseArr.push("wrong");
		baseArr.push("blinking");
		baseArr.push("typed");
		baseArr.push("symbol");
		baseArr.push("letter");
		baseArr.push("h");
		baseArr.push("w");
		baseArr.push("y");
		baseArr.push("x");
		super.__hx_getFields(baseArr);
	}
	
	
}
