/*
 * Pairs a loaded kha.Font with the name, style and size it was requested at, so callers measure
 * text without passing the size each time. getHeight, stringWidth and getBaselinePosition each
 * pass the stored size to the kha font.
 */
package haxe.root;

/**
 * A loaded kha.Font at one size and style, with the measuring calls the story code uses.
 */
public class Font extends haxe.lang.HxObject
{
	public Font(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public Font(kha.Font font, java.lang.String name, kha.FontStyle style, int size)
	{
		haxe.root.Font.__hx_ctor__Font(this, font, name, style, size);
	}
	
	
	public static void __hx_ctor__Font(haxe.root.Font __temp_me1, kha.Font font, java.lang.String name, kha.FontStyle style, int size)
	{
		__temp_me1.font = font;
		__temp_me1.name = name;
		__temp_me1.style = style;
		__temp_me1.size = size;
	}
	
	
	public static java.lang.Object __hx_createEmpty()
	{
		return new haxe.root.Font(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public static java.lang.Object __hx_create(haxe.root.Array arr)
	{
		// Rebuilds from [font, name, style, size]; size goes through Runtime.toInt, so a
		// fractional value is converted to an int rather than rejected.
		return new haxe.root.Font((kha.Font) arr.__get(0), haxe.lang.Runtime.toString(arr.__get(1)), (kha.FontStyle) arr.__get(2), haxe.lang.Runtime.toInt(arr.__get(3)));
	}
	
	
	public kha.Font font;
	
	public java.lang.String name;
	
	public kha.FontStyle style;
	
	/**
	 * Every measuring call uses this size, so changing it changes all later measurements.
	 */
	public int size;
	
	public double getHeight()
	{
		return this.font.height(this.size);
	}
	
	
	public double stringWidth(java.lang.String str)
	{
		return this.font.width(this.size, str);
	}
	
	
	public double getBaselinePosition()
	{
		return this.font.baseline(this.size);
	}
	
	
}
