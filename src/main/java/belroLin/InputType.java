/*
 * Tags one recorded input event with the player who made it and the device it came from, as kept
 * in InputInfo's inputList. The __hx_ overrides let the Haxe runtime read and write both fields by
 * name.
 */
package belroLin;

public class InputType extends haxe.lang.HxObject
{
	public InputType( haxe.lang.EmptyObject empty )
	{
	}
	
	
	public InputType( int playerId, belroLin.InputDevice device )
	{
		belroLin.InputType.__hx_ctor_belroLin_InputType(this, playerId, device);
	}
	
	
	public static void __hx_ctor_belroLin_InputType( belroLin.InputType __hx_this, int playerId, belroLin.InputDevice device )
	{
		__hx_this.playerId = playerId;
		__hx_this.device = device;
	}
	
	
	public int playerId;
	
	public belroLin.InputDevice device;

	public static Object __hx_createEmpty() {
		return new belroLin.InputType(haxe.lang.EmptyObject.EMPTY);
	}

	public static Object __hx_create(haxe.root.Array arr) {
		// Takes playerId then device from the array; the id goes through Runtime.toInt and the
		// device is cast directly.
		return new belroLin.InputType(((int) (haxe.lang.Runtime.toInt(arr.__get(0))) ), ((belroLin.InputDevice) (arr.__get(1)) ));
	}
	
	@Override
	public double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
	{
		// The hash code narrows the switch and equals confirms the name; a miss falls through to
		// the superclass.
		switch (field.hashCode())
		{
			case 1879273436:
			{
				if (field.equals("playerId"))
				{
					// Truncates the double, so 2.9 is stored as player 2.
					this.playerId = ((int) (value) );
					return value;
				}
			}
			
			
			default:
			{
				return super.__hx_setField_f(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	@Override
	public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, 
			boolean handleProperties)
	{
		switch (field)
		{
			case "playerId":
			{
				this.playerId = ((int) (haxe.lang.Runtime.toInt(value)) );
				return value;
			}
			
			
			case "device":
			{
				this.device = ((belroLin.InputDevice) (value) );
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	@Override
	public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, 
			boolean isCheck, boolean handleProperties)
	{
		switch (field)
		{
			case "playerId":
			{
				return this.playerId;
			}
			
			
			case "device":
			{
				return this.device;
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	@Override
	public double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
	{
		switch (field.hashCode())
		{
			case 1879273436:
			{
				if (field.equals("playerId"))
				{
					// Only playerId has a numeric path; device is reached only through
					// __hx_getField.
					return ((double) (this.playerId) );
				}
			}
			
			
			default:
			{
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
			
		}
		
	}
	
	
	@Override
	public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("device");
		baseArr.push("playerId");
		super.__hx_getFields(baseArr);
	}
	
	
}
