/*
 * Exposes a character's portrait as the raw string value of its "Image" property, on top of
 * StageElement. The __hx_ overrides let the Haxe runtime reach getPortrait by name and pass every
 * other name to StageElement.
 */
package velvanor;

import icml.Property;
import icml.prototypes.StageElementPrototype;

public class Character extends StageElement
{
	public Character(haxe.lang.EmptyObject empty)
	{
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	public Character(StageElementPrototype prototype)
	{
		super(haxe.lang.EmptyObject.EMPTY);
		__hx_ctor_velvanor_Character(this, prototype);
	}
	
	public static void __hx_ctor_velvanor_Character(velvanor.Character __hx_this, StageElementPrototype prototype)
	{
		velvanor.StageElement.__hx_ctor_velvanor_StageElement(__hx_this, prototype);
	}
	
	
	public static Object __hx_createEmpty()
	{
		return new velvanor.Character(haxe.lang.EmptyObject.EMPTY);
	}
	
	public static Object __hx_create(haxe.root.Array arr)
	{
		return new velvanor.Character(((StageElementPrototype) (arr.__get(0)) ));
	}
	
	
	/**
	 * Returns the value unchanged, with none of the path normalisation BackgroundVideo applies to
	 * its video name. It is read on every call, so a changed "Image" shows at once.
	 */
	public String getPortrait()
	{
		return ((Property) (((Property) (this.properties.get("Image")) )) ).getValue();
	}
	
	
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean executeDefault = true;
		// A hash match is confirmed with equals; a name whose hash collides falls through to
		// StageElement.
		switch (field.hashCode())
		{
			case -1487800047:
			{
				if (field.equals("getPortrait"))
				{
					executeDefault = false;
					return new haxe.lang.Closure(this, "getPortrait");
				}
				
				break;
			}
			
			
		}
		
		if (!executeDefault)
		{
			return null;
		}
		else
		{
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
		
	}
	
	
	@Override
	public Object __hx_invokeField(String field, haxe.root.Array dynargs)
	{
		switch (field.hashCode())
		{
			case -1487800047:
			{
				if (field.equals("getPortrait"))
				{
					return this.getPortrait();
				}
				
				return super.__hx_invokeField(field, dynargs);
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		
	}
	
	
}
