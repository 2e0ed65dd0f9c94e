/*
 * Wraps a single name string that a dynamic runtime can read and write by name. The constructor
 * body is empty, so name stays null until it is assigned. Lookups check the name's hash, confirm
 * with equals, and send any other name to HxObject.
 */
package velvanor.neuroCare;

import haxe.lang.HxObject;
import haxe.root.Array;

public class GLM2Category extends HxObject
{
	public String name;
	public GLM2Category()
	{
		__hx_ctor_velvanor_neuroCare_GLM2Category(this);
	}
	
	
	public static void __hx_ctor_velvanor_neuroCare_GLM2Category(velvanor.neuroCare.GLM2Category __temp_me0)
	{
	}
	
	
	/**
	 * Skips constructor logic; here that changes nothing, since the regular constructor body is
	 * empty.
	 */
	public static Object __hx_createEmpty()
	{
		return new velvanor.neuroCare.GLM2Category(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	/**
	 * Ignores the argument array because the constructor takes no parameters.
	 */
	public static Object __hx_create(Array arr)
	{
		return new velvanor.neuroCare.GLM2Category();
	}
	
	
	public GLM2Category(haxe.lang.EmptyObject empty)
	{
	}
	
	
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		boolean executeDefault = true;
		
		switch (field.hashCode())
		{
			// The label is "name".hashCode(), and equals confirms the match before the write.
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
			
			
		}
		
		
		if (executeDefault)
		{
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
		
		throw null;
	}
	
	
	/**
	 * Adds "name" before the superclass's names.
	 */
	@Override public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("name");
		{
			super.__hx_getFields(baseArr);
		}
	}
	
	
}
