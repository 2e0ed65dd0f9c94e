/*
 * Groups a list of words under a name and exposes both fields to name-based reads and writes. The
 * constructor stores the name and starts an empty words list, while an instance from
 * __hx_createEmpty has both fields null. Accessors match on the name's hash, confirm with equals,
 * and hand anything else to HxObject.
 */
package velvanor.neuroCare;

import haxe.lang.HxObject;
import haxe.root.Array;

public class GVG1Category extends HxObject
{
	public String name;
	/**
	 * getField returns this reference directly, so callers that push to it change this category's
	 * own list.
	 */
	public haxe.root.Array<String> words;
	public GVG1Category(String name)
	{
		__hx_ctor_velvanor_neuroCare_GVG1Category(this, name);
	}
	
	
	public static void __hx_ctor_velvanor_neuroCare_GVG1Category(velvanor.neuroCare.GVG1Category __temp_me0, String name)
	{
		__temp_me0.name = name;
		__temp_me0.words = new haxe.root.Array<String>();
	}
	
	
	public static Object __hx_createEmpty()
	{
		return new velvanor.neuroCare.GVG1Category(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	public static Object __hx_create(Array arr)
	{
		// Reads only element 0 of the argument array, as the name.
		return new velvanor.neuroCare.GVG1Category(haxe.lang.Runtime.toString(arr.__get(0)));
	}
	
	
	public GVG1Category(haxe.lang.EmptyObject empty)
	{
	}
	
	
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		boolean executeDefault = true;
		
		switch (field.hashCode())
		{
			case 3373707:
			{
				if (field.equals("name"))
				{
					executeDefault = false;
					this.name = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				break;
			}
			
			
			case 113318569:
			{
				if (field.equals("words"))
				{
					executeDefault = false;
					// Replaces the list reference by cast instead of copying into the existing
					// list, so holders of the old list keep the old contents.
					this.words = ((haxe.root.Array<String>) (value) );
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
	
	
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean executeDefault = true;
		
		switch (field.hashCode())
		{
			case 3373707:
			{
				if (field.equals("name"))
				{
					executeDefault = false;
					return this.name;
				}
				
				break;
			}
			
			
			case 113318569:
			{
				if (field.equals("words"))
				{
					executeDefault = false;
					return this.words;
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
	 * Pushes words and name before the superclass's names.
	 */
	@Override public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("words");
		baseArr.push("name");
		{
			super.__hx_getFields(baseArr);
		}
	}
	
	
}
