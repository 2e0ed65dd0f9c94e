/*
 * Pairs an integer id with a rectangular slot and centres a GVis2Object inside that slot,
 * remembering which object now occupies it. Besides the typed constructor and position, the class
 * exposes id, obj and rect through get and set methods keyed by field name, a call of position by
 * name, and a list of field names. Code holding only an untyped reference can therefore read,
 * write and invoke it.
 */
package velvanor.neuroCare;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Rectangle;

public class GVis2Position extends HxObject
{
	public int id;
	public GVis2Object obj;
	public Rectangle rect;
	
	/**
	 * Builds an instance without running the field setup, leaving id at 0 and obj and rect null;
	 * __hx_createEmpty relies on this.
	 */
	public GVis2Position(final EmptyObject empty)
	{
	}
	
	public GVis2Position(int id, Rectangle rect)
	{
		__hx_ctor_velvanor_neuroCare_GVis2Position(this, id, rect);
	}
	
	/**
	 * Field setup shared with the typed constructor; obj stays null until position is first
	 * called.
	 */
	public static void __hx_ctor_velvanor_neuroCare_GVis2Position(final GVis2Position __hx_this, int id, Rectangle rect)
	{
		__hx_this.id = id;
		__hx_this.rect = rect;
	}
	
	public static Object __hx_createEmpty()
	{
		return new GVis2Position(haxe.lang.EmptyObject.EMPTY);
	}
	
	/**
	 * Builds from positional values: element 0 is converted to the int id and element 1 is cast to
	 * the rectangle.
	 */
	public static Object __hx_create(haxe.root.Array arr)
	{
		return new GVis2Position((int) (haxe.lang.Runtime.toInt(arr.__get(0))), ((Rectangle) (arr.__get(1))));
	}
	
	
	// centers the given object inside this position's rectangle
	public  void position(GVis2Object obj)
	{
		// Makes both centres coincide: with rect.x 100 and width 200 the centre is 200, so an
		// object 50 wide gets x 175. The object's own rectangle is changed in place.
		obj.rect.x = (rect.x + (rect.width / 2.0)) - (obj.rect.width / 2.0);
		obj.rect.y = (rect.y + (rect.height / 2.0)) - (obj.rect.height / 2.0);
		// obj refers to the most recently positioned object; an earlier one keeps its coordinates
		// but is no longer referenced here.
		this.obj = obj;
	}
	
	@Override public  double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		// Matches on the name's hash first, and equals then excludes other names with the same
		// hash. A double is truncated toward zero, so 3.7 stores id 3 while 3.7 is still returned.
		switch (field.hashCode())
		{
			case 3355:
			{
				if (field.equals("id"))
				{
					this.id = (int) (value);
					return value;
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_setField_f(field, value, handleProperties);
	}
	
	
	@Override public  Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		switch (field)
		{
			case "obj":
			{
				this.obj = ((GVis2Object) (value) );
				return value;
			}
			
			
			case "rect":
			{
				this.rect = ((Rectangle) (value) );
				return value;
			}
			
			
			case "id":
			{
				this.id = ((int) (haxe.lang.Runtime.toInt(value)) );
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
			case "obj":
			{
				return this.obj;
			}
			
			
			case "id":
			{
				return this.id;
			}
			
			
			case "position":
			{
				// Methods come back as closures bound to this instance, so the caller can invoke
				// position later.
				return new haxe.lang.Closure(this, "position");
			}
			
			
			case "rect":
			{
				return this.rect;
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	@Override public  double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		switch (field.hashCode())
		{
			case 3355:
			{
				if (field.equals("id"))
				{
					return ((double) (this.id) );
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	
	
	@Override public  Object __hx_invokeField(String field, haxe.root.Array dynargs)
	{
		switch (field)
		{
			case "position":
			{
				// Takes the object from the first argument slot; the result is null because
				// position returns nothing.
				this.position(((GVis2Object) (dynargs.__get(0)) ));
				return null;
			}
			
			
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	@Override public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		// Lists only data fields, not position, then lets the superclass append its own.
		baseArr.push("obj");
		baseArr.push("id");
		baseArr.push("rect");
		super.__hx_getFields(baseArr);
	}
	
	
}


// vim: sw=4:noexpandtab:tabstop=4
