/*
 * Holds a whole-number delay and a callable task, with no behaviour of its own. The overrides let
 * the Haxe runtime read and write both fields by name, and any other name is passed on to
 * HxObject.
 */
package velvanor.neuroCare;

import haxe.lang.HxObject;

public class MemoryTask extends HxObject
{

	/**
	 * Leaves both fields at their Java defaults, so delay is 0 and task is null. __hx_createEmpty
	 * uses this constructor.
	 */
	public  MemoryTask(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public  MemoryTask()
	{
		velvanor.neuroCare.MemoryTask.__hx_ctor_velvanor_neuroCare_MemoryTask(this);
	}
	
	
	/**
	 * Has an empty body, so the public constructor also leaves delay at 0 and task at null until a
	 * caller sets them.
	 */
	public static  void __hx_ctor_velvanor_neuroCare_MemoryTask(velvanor.neuroCare.MemoryTask __hx_this)
	{
	}
	
	
	public static  java.lang.Object __hx_createEmpty()
	{
		return new velvanor.neuroCare.MemoryTask(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	/**
	 * Ignores the argument array and always builds a default instance.
	 */
	public static  java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new velvanor.neuroCare.MemoryTask();
	}
	
	
	public  int delay;
	
	public  haxe.lang.Function task;
	
	/**
	 * Casting the double to int drops the fraction, so 2.9 is stored as 2 and -2.9 as -2. The
	 * equals check keeps another name with the same hash code from writing to delay.
	 */
	@Override public  double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
	{
		switch (field.hashCode())
		{
			case 95467907:
			{
				if (field.equals("delay"))
				{
					this.delay = ((int) (value) );
					return value;
				}
				
				// hash collision: fall through to the superclass
			}
			
			
			default:
			{
				return super.__hx_setField_f(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * A value that arrives as an untyped object goes through Runtime.toInt, which turns a boxed
	 * number into the int that delay needs.
	 */
	@Override public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		switch (field)
		{
			case "task":
			{
				this.task = ((haxe.lang.Function) (value) );
				return value;
			}
			
			
			case "delay":
			{
				this.delay = ((int) (haxe.lang.Runtime.toInt(value)) );
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * delay comes back boxed as an Integer.
	 */
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		switch (field)
		{
			case "task":
			{
				return this.task;
			}
			
			
			case "delay":
			{
				return this.delay;
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	@Override public  double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
	{
		switch (field.hashCode())
		{
			case 95467907:
			{
				if (field.equals("delay"))
				{
					return this.delay;
				}
				
				// hash collision: fall through to the superclass
			}
			
			
			default:
			{
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Adds this class's two field names before the superclass adds its own.
	 */
	@Override public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("delay");
		baseArr.push("task");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
