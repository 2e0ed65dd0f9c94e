/*
 * Links a name and an assigned string to a GLM2Category and exposes all three to name-based reads
 * and writes. All fields start null because the constructor body is empty. Each accessor switches
 * on the name's hash, confirms with equals, and defers unknown names to HxObject.
 */
package velvanor.neuroCare;

import haxe.lang.HxObject;
import haxe.root.Array;

public class GLM2Element extends HxObject
{
	public String name;
	/**
	 * Set only from outside. This class does not relate it to the category's name.
	 */
	public String assigned;
	/**
	 * Held by reference. The setter casts the value directly, so a value of another type throws
	 * ClassCastException, while null is stored as is.
	 */
	public velvanor.neuroCare.GLM2Category category;
	public GLM2Element()
	{
		__hx_ctor_velvanor_neuroCare_GLM2Element(this);
	}
	
	
	public static void __hx_ctor_velvanor_neuroCare_GLM2Element(velvanor.neuroCare.GLM2Element __temp_me0)
	{
	}
	
	
	public static Object __hx_createEmpty()
	{
		return new velvanor.neuroCare.GLM2Element(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	public static Object __hx_create(Array arr)
	{
		return new velvanor.neuroCare.GLM2Element();
	}
	
	
	public GLM2Element(haxe.lang.EmptyObject empty)
	{
	}
	
	
	/**
	 * The two strings go through Runtime.toString; category is cast without any conversion.
	 */
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		boolean executeDefault = true;
		
		switch (field.hashCode())
		{
			case -369881650:
			{
				if (field.equals("assigned"))
				{
					executeDefault = false;
					this.assigned = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				break;
			}
			
			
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
			
			
			case 50511102:
			{
				if (field.equals("category"))
				{
					executeDefault = false;
					this.category = ((velvanor.neuroCare.GLM2Category) (value) );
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
	
	
	/**
	 * Returns the stored references themselves, so changes made through a returned category are
	 * seen by this element.
	 */
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean executeDefault = true;
		
		switch (field.hashCode())
		{
			case -369881650:
			{
				if (field.equals("assigned"))
				{
					executeDefault = false;
					return this.assigned;
				}
				
				break;
			}
			
			
			case 3373707:
			{
				if (field.equals("name"))
				{
					executeDefault = false;
					return this.name;
				}
				
				break;
			}
			
			
			case 50511102:
			{
				if (field.equals("category"))
				{
					executeDefault = false;
					return this.category;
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
	 * Pushes names before the superclass adds its own.
	 */
	@Override public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("assigned");
		baseArr.push("name");
		baseArr.push("category");
		{
			super.__hx_getFields(baseArr);
		}
	}
	
	
}
