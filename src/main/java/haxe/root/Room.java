/*
 * A named node with a list of assets and a link to a parent room; the parent starts as null. The
 * list is untyped, so it can hold entries of any kind.
 */
package haxe.root;

public class Room extends haxe.lang.HxObject
{
	public Room(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public Room(java.lang.String name)
	{
		haxe.root.Room.__hx_ctor__Room(this, name);
	}
	
	
	public static void __hx_ctor__Room(haxe.root.Room __temp_me1, java.lang.String name)
	{
		__temp_me1.name = name;
		__temp_me1.assets = new haxe.root.Array<java.lang.Object>();
		__temp_me1.parent = null;
	}
	
	
	public static java.lang.Object __hx_createEmpty()
	{
		return new haxe.root.Room(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public static java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new haxe.root.Room(haxe.lang.Runtime.toString(arr.__get(0)));
	}
	
	
	public java.lang.String name;
	
	public haxe.root.Array<java.lang.Object> assets;
	
	public haxe.root.Room parent;
	
}
