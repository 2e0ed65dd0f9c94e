/*
 * Draws one cell of a grid at a position and size supplied by the caller. It chooses among six
 * shared images by the cell's found, killed and active state and draws an optional letter centred
 * on top. Each cell keeps only its row and line indices and its state; where it is drawn is passed
 * to render on each call. update raises count, and render uses count to alternate the active
 * images. Images, font and letter colour are static and shared by all cells, so they must be
 * loaded before the first render.
 */
package velvanor.neuroCare;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Font;

public class NeuroCareSpracheLevel3GridElement extends HxObject
{
	public static Font font;
	/**
	 * Base image, plus variants for the active blink phase and for found and killed cells; render
	 * picks one per call.
	 */
	public static kha.Image image;
	public static kha.Image imageActive;
	public static kha.Image imageFound;
	public static kha.Image imageDead;
	public static kha.Image imageFoundActive;
	public static kha.Image imageDeadActive;
	public static int color;
	/**
	 * Grid indices stored as given. render does not read them and takes its pixel placement from
	 * its arguments.
	 */
	public int row;
	public int line;
	public boolean reached;
	public boolean killed;
	/**
	 * found outranks killed in render: a cell with both set shows the found images.
	 */
	public boolean found;
	public boolean active;
	/**
	 * Tick counter raised by update; render derives the blink phase from it.
	 */
	public int count;
	/**
	 * null means no letter is drawn over the image.
	 */
	public java.lang.String letter;
	/**
	 * Leaves every field at its Java default without running the initialising code; used by
	 * __hx_createEmpty.
	 */
	public NeuroCareSpracheLevel3GridElement(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public NeuroCareSpracheLevel3GridElement(int row, int line)
	{
		velvanor.neuroCare.NeuroCareSpracheLevel3GridElement.__hx_ctor_velvanor_neuroCare_NeuroCareSpracheLevel3GridElement(this, row, line);
	}
	
	
	/**
	 * Every new cell starts with all flags false, count 0 and no letter.
	 */
	public static void __hx_ctor_velvanor_neuroCare_NeuroCareSpracheLevel3GridElement(velvanor.neuroCare.NeuroCareSpracheLevel3GridElement self, int row, int line)
	{
		self.count = 0;
		self.reached = false;
		self.killed = false;
		self.found = false;
		self.active = false;
		self.letter = null;
		self.row = row;
		self.line = line;
	}
	
	
	public static java.lang.Object __hx_createEmpty()
	{
		return new velvanor.neuroCare.NeuroCareSpracheLevel3GridElement(EmptyObject.EMPTY);
	}
	
	
	/**
	 * Array order is row, then line, both converted with Runtime.toInt.
	 */
	public static java.lang.Object __hx_create(Array arr)
	{
		return new velvanor.neuroCare.NeuroCareSpracheLevel3GridElement(haxe.lang.Runtime.toInt(arr.__get(0)), haxe.lang.Runtime.toInt(arr.__get(1)));
	}
	
	
	public void render(kha.graphics2.Graphics g, double x, double y, double w, double h)
	{
		// White is set for the image draw. The letter colour is applied later, inside the letter
		// branch.
		g.set_color(kha._Color.Color_Impl_.White);
		kha.Image img = velvanor.neuroCare.NeuroCareSpracheLevel3GridElement.image;
		boolean blinking = false;
		// blinking is true only for an active cell in an even 20-tick phase. At count 25, 25/20 =
		// 1 is odd, so the plain image shows; at count 45, the result is 2, even, so an active
		// image shows.
		if (this.active)
		{
			// Alternates every 20 update ticks
			if (((this.count / 20) % 2) == 0)
			{
				blinking = true;
			}
			
		}
		
		// Selection order is found, then killed, then plain, and each has an active variant for
		// the blink phase. For example, killed and active at count 10 gives imageDeadActive, while
		// found and killed at count 30 gives imageFound.
		if (this.found)
		{
			if (blinking)
			{
				img = velvanor.neuroCare.NeuroCareSpracheLevel3GridElement.imageFoundActive;
			}
			else
			{
				img = velvanor.neuroCare.NeuroCareSpracheLevel3GridElement.imageFound;
			}
			
		}
		else if (this.killed)
		{
			if (blinking)
			{
				img = velvanor.neuroCare.NeuroCareSpracheLevel3GridElement.imageDeadActive;
			}
			else
			{
				img = velvanor.neuroCare.NeuroCareSpracheLevel3GridElement.imageDead;
			}
			
		}
		else if (blinking)
		{
			img = velvanor.neuroCare.NeuroCareSpracheLevel3GridElement.imageActive;
		}
		
		// The image is stretched over the whole cell rectangle, w by h at x, y.
		g.drawScaledImage(img, x, y, w, h);
		if (this.letter != null)
		{
			g.set_font(velvanor.neuroCare.NeuroCareSpracheLevel3GridElement.font.font);
			g.set_fontSize(velvanor.neuroCare.NeuroCareSpracheLevel3GridElement.font.size);
			g.set_color(velvanor.neuroCare.NeuroCareSpracheLevel3GridElement.color);
			// Centres the letter in the cell: with x = 0, w = 80 and a string width of 20, the
			// text starts at 30. The vertical position likewise subtracts half the font height
			// from the cell's middle.
			g.drawString(this.letter, (((w / 2) + x) - (((double) (font.stringWidth(this.letter)) ) / 2.0)), (((h / 2) + y) - (((double) (font.getHeight()) ) / 2.0)));
		}
		
	}
	
	
	public void update()
	{
		// Unbounded; each call only feeds the blink phase.
		++this.count;
	}
	
	
	/**
	 * Returns the value as given; unknown names go to the superclass.
	 */
	@Override public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		switch (field)
		{
			case "active":
			{
				this.active = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "found":
			{
				this.found = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "reached":
			{
				this.reached = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "killed":
			{
				this.killed = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "row":
			{
				this.row = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			
			case "line":
			{
				this.line = haxe.lang.Runtime.toInt(value);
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
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Numeric path; row, line and count are truncated by (int), so 3.7 becomes 3.
	 */
	@Override public double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
	{
		switch (field)
		{
			case "row":
			{
				this.row = ((int) (value) );
				return value;
			}
			
			
			case "line":
			{
				this.line = ((int) (value) );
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
	 * render and update return a Closure bound to this cell.
	 */
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field)
		{
			case "active":
			{
				return this.active;
			}
			
			
			case "render":
			{
				return new haxe.lang.Closure(this, "render");
			}
			
			
			case "found":
			{
				return this.found;
			}
			
			
			case "reached":
			{
				return this.reached;
			}
			
			
			case "killed":
			{
				return this.killed;
			}
			
			
			case "row":
			{
				return this.row;
			}
			
			
			case "line":
			{
				return this.line;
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
	
	
	@Override public double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
	{
		switch (field)
		{
			case "row":
			{
				return ((double) (this.row) );
			}
			
			
			case "line":
			{
				return ((double) (this.line) );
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
	 * render unpacks its Graphics and then x, y, w, h from dynargs[0] to dynargs[4]; both methods
	 * return null.
	 */
	@Override public java.lang.Object __hx_invokeField(java.lang.String field, Array dynargs)
	{
		switch (field)
		{
			case "render":
			{
				this.render(((kha.graphics2.Graphics) (dynargs.__get(0)) ), haxe.lang.Runtime.toDouble(dynargs.__get(1)), haxe.lang.Runtime.toDouble(dynargs.__get(2)), haxe.lang.Runtime.toDouble(dynargs.__get(3)), haxe.lang.Runtime.toDouble(dynargs.__get(4)));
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
	 * Instance fields only; the shared images, font and colour are not listed.
	 */
	@Override public void __hx_getFields(Array<java.lang.String> baseArr)
	{
		baseArr.push("count");
		baseArr.push("line");
		baseArr.push("row");
		baseArr.push("reached");
		baseArr.push("killed");
		baseArr.push("found");
		baseArr.push("active");
		baseArr.push("letter");
		super.__hx_getFields(baseArr);
	}
	
	
}
