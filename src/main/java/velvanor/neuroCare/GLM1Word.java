/*
 * Holds one word with a flag, a weight and a box given by x, y, w and h, and lets a dynamic
 * runtime read and write those fields by name. The constructor stores the word and clears the
 * flag. Each name-based accessor switches on the name's hash, confirms the match with equals, and
 * passes any other name on to HxObject. Numeric fields also go through the _f variants as raw
 * doubles, while the Object variants convert boxed values with Runtime helpers.
 */
package velvanor.neuroCare;

import haxe.lang.HxObject;
import haxe.root.Array;

public class GLM1Word extends HxObject
{
	/**
	 * Text given to the constructor; __hx_create takes it from slot 0 of an argument array through
	 * Runtime.toString.
	 */
	public String word;
	/**
	 * Cleared by the constructor. It can be read and written by name only through the Object-typed
	 * accessors, not the double ones.
	 */
	public boolean red;
	public double weight;
	/**
	 * The box coordinates and the weight are plain doubles left at 0.0 until set.
	 */
	public double x;
	public double y;
	public double h;
	public double w;
	public GLM1Word(String word)
	{
		__hx_ctor_velvanor_neuroCare_GLM1Word(this, word);
	}
	
	
	/**
	 * Shared constructor body. The marker constructor skips it, so an instance from
	 * __hx_createEmpty has word null and red false only by Java default.
	 */
	public static void __hx_ctor_velvanor_neuroCare_GLM1Word(velvanor.neuroCare.GLM1Word __temp_me0, String word)
	{
		__temp_me0.word = word;
		__temp_me0.red = false;
	}
	
	
	/**
	 * Builds an instance without running the constructor body, so every field keeps its Java
	 * default (null, false, 0.0) until it is set by name.
	 */
	public static Object __hx_createEmpty()
	{
		return new velvanor.neuroCare.GLM1Word(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	/**
	 * Only element 0 of the dynamic argument list is read, converted to a String.
	 */
	public static Object __hx_create(Array arr)
	{
		return new velvanor.neuroCare.GLM1Word(haxe.lang.Runtime.toString(arr.__get(0)));
	}
	
	
	/**
	 * Marker constructor used by __hx_createEmpty; it leaves all fields at their Java defaults.
	 */
	public GLM1Word(haxe.lang.EmptyObject empty)
	{
	}
	
	
	/**
	 * Fast path for double writes. Only weight, h, w, x and y are matched here; red and word fall
	 * through to the superclass on this path.
	 */
	@Override public double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		boolean executeDefault = true;
		
		// The case labels are String.hashCode values of the names; for example "h" hashes to 104,
		// its character code. The equals check guards against another name that shares the same
		// hash.
		switch (field.hashCode())
		{
			case -791592328:
			{
				if (field.equals("weight"))
				{
					executeDefault = false;
					this.weight = value;
					return value;
				}
				
				break;
			}
			
			
			case 104:
			{
				if (field.equals("h"))
				{
					executeDefault = false;
					this.h = value;
					return value;
				}
				
				break;
			}
			
			
			case 119:
			{
				if (field.equals("w"))
				{
					executeDefault = false;
					this.w = value;
					return value;
				}
				
				break;
			}
			
			
			case 120:
			{
				if (field.equals("x"))
				{
					executeDefault = false;
					this.x = value;
					return value;
				}
				
				break;
			}
			
			
			case 121:
			{
				if (field.equals("y"))
				{
					executeDefault = false;
					this.y = value;
					return value;
				}
				
				break;
			}
			
			
		}
		
		
		// Reached only when no case matched, because every match returns early.
		if (executeDefault)
		{
			value = super.__hx_setField_f(field, value, handleProperties);
		}
		
		return value;
	}
	
	
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		boolean executeDefault = true;
		
		switch (field.hashCode())
		{
			case -791592328:
			{
				if (field.equals("weight"))
				{
					executeDefault = false;
					this.weight = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				break;
			}
			
			
			case 104:
			{
				if (field.equals("h"))
				{
					executeDefault = false;
					this.h = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				break;
			}
			
			
			case 119:
			{
				if (field.equals("w"))
				{
					executeDefault = false;
					this.w = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				break;
			}
			
			
			case 120:
			{
				if (field.equals("x"))
				{
					executeDefault = false;
					this.x = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				break;
			}
			
			
			case 121:
			{
				if (field.equals("y"))
				{
					executeDefault = false;
					this.y = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				break;
			}
			
			
			case 112785:
			{
				if (field.equals("red"))
				{
					executeDefault = false;
					this.red = haxe.lang.Runtime.toBool(value);
					return value;
				}
				
				break;
			}
			
			
			case 3655434:
			{
				if (field.equals("word"))
				{
					executeDefault = false;
					this.word = haxe.lang.Runtime.toString(value);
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
	 * Returns the field boxed, with the doubles and the boolean autoboxed. Unlisted names go to
	 * HxObject with the throwErrors and isCheck flags unchanged.
	 */
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean executeDefault = true;
		
		switch (field.hashCode())
		{
			case -791592328:
			{
				if (field.equals("weight"))
				{
					executeDefault = false;
					return this.weight;
				}
				
				break;
			}
			
			
			case 104:
			{
				if (field.equals("h"))
				{
					executeDefault = false;
					return this.h;
				}
				
				break;
			}
			
			
			case 119:
			{
				if (field.equals("w"))
				{
					executeDefault = false;
					return this.w;
				}
				
				break;
			}
			
			
			case 120:
			{
				if (field.equals("x"))
				{
					executeDefault = false;
					return this.x;
				}
				
				break;
			}
			
			
			case 121:
			{
				if (field.equals("y"))
				{
					executeDefault = false;
					return this.y;
				}
				
				break;
			}
			
			
			case 112785:
			{
				if (field.equals("red"))
				{
					executeDefault = false;
					return this.red;
				}
				
				break;
			}
			
			
			case 3655434:
			{
				if (field.equals("word"))
				{
					executeDefault = false;
					return this.word;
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
	 * Double read path for the five numeric fields; red and word are not served here.
	 */
	@Override public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		boolean executeDefault = true;
		
		switch (field.hashCode())
		{
			case -791592328:
			{
				if (field.equals("weight"))
				{
					executeDefault = false;
					return this.weight;
				}
				
				break;
			}
			
			
			case 104:
			{
				if (field.equals("h"))
				{
					executeDefault = false;
					return this.h;
				}
				
				break;
			}
			
			
			case 119:
			{
				if (field.equals("w"))
				{
					executeDefault = false;
					return this.w;
				}
				
				break;
			}
			
			
			case 120:
			{
				if (field.equals("x"))
				{
					executeDefault = false;
					return this.x;
				}
				
				break;
			}
			
			
			case 121:
			{
				if (field.equals("y"))
				{
					executeDefault = false;
					return this.y;
				}
				
				break;
			}
			
			
		}
		
		
		if (executeDefault)
		{
			return super.__hx_getField_f(field, throwErrors, handleProperties);
		}
		
		throw null;
	}
	
	
	/**
	 * Pushes this class's field names first, then lets the superclass append its own, so the list
	 * runs from subclass to base.
	 */
	@Override public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("red");
		baseArr.push("h");
		baseArr.push("w");
		baseArr.push("y");
		baseArr.push("x");
		baseArr.push("weight");
		baseArr.push("word");
		{
			super.__hx_getFields(baseArr);
		}
	}
	
	
}
