/*
 * An axis-aligned rectangle given by its top-left corner, width and height, with an overlap test
 * against another rectangle.
 */
package haxe.root;

public class Rectangle extends haxe.lang.HxObject
{
	public Rectangle(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public Rectangle(double x, double y, double width, double height)
	{
		haxe.root.Rectangle.__hx_ctor__Rectangle(this, x, y, width, height);
	}
	
	
	public static void __hx_ctor__Rectangle(haxe.root.Rectangle __temp_me1, double x, double y, double width, double height)
	{
		__temp_me1.x = x;
		__temp_me1.y = y;
		__temp_me1.width = width;
		__temp_me1.height = height;
	}
	
	
	public static java.lang.Object __hx_createEmpty()
	{
		return new haxe.root.Rectangle(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public static java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new haxe.root.Rectangle(haxe.lang.Runtime.toDouble(arr.__get(0)), haxe.lang.Runtime.toDouble(arr.__get(1)), haxe.lang.Runtime.toDouble(arr.__get(2)), haxe.lang.Runtime.toDouble(arr.__get(3)));
	}
	
	
	public double x;
	
	public double y;
	
	public double width;
	
	public double height;
	
	/**
	 * Each axis test is strict, so rectangles that only touch do not collide. Example on x: this
	 * at x=0, width=10 and r at x=10 gives 0<10, so it tests 10<10, which is false; with r.x=5 it
	 * tests 5<10, which is true. When x >= r.x the test becomes x < r.x + r.width.
	 */
	public boolean collision(haxe.root.Rectangle r)
	{
		boolean a = ( x < r.x ) ? ( r.x < x + width ) : ( x < r.x + r.width );
		boolean b = ( y < r.y ) ? ( r.y < y + height ) : ( y < r.y + r.height );
		return a && b;
	}
	
	
	@Override public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("height");
		baseArr.push("width");
		baseArr.push("y");
		baseArr.push("x");
		super.__hx_getFields(baseArr);
	}
	
	
}
