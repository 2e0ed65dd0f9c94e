/*
 * Pairs a dimension name with a numeric score and presents them through the talriVio score-value
 * interface as GetName and GetValue. The reflective overrides give both fields name-based access.
 * Separate float paths (the _f methods) handle only score without boxing, and every other name
 * goes to the superclass.
 */
package ixbeTec;

public class SceneScoreValue extends haxe.lang.HxObject implements talriVio.StoryPlaySceneScoreValue
{
	/**
	 * Leaves dimension null and score at 0.0; __hx_createEmpty relies on this.
	 */
	public    SceneScoreValue(haxe.lang.EmptyObject empty)
	{
		{
		}
		
	}
	
	
	public    SceneScoreValue(java.lang.String dimension, double score)
	{
		ixbeTec.SceneScoreValue.__hx_ctor_ixbeTec_SceneScoreValue(this, dimension, score);
	}
	
	
	public static  void __hx_ctor_ixbeTec_SceneScoreValue(ixbeTec.SceneScoreValue __temp_me49, java.lang.String dimension, double score)
	{
		__temp_me49.dimension = dimension;
		__temp_me49.score = score;
	}
	
	
	public static  java.lang.Object __hx_createEmpty()
	{
		return new ixbeTec.SceneScoreValue(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public static  java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new ixbeTec.SceneScoreValue(haxe.lang.Runtime.toString(arr.__get(0)), ((double) (haxe.lang.Runtime.toDouble(arr.__get(1))) ));
	}
	
	
	public  double score;
	
	public  java.lang.String dimension;
	
	
	/**
	 * Reports the dimension string as the interface's name.
	 */
	public  java.lang.String GetName()
	{
		return this.dimension;
	}
	
	
	public  double GetValue()
	{
		return this.score;
	}
	
	
	/**
	 * Unboxed write path. Only "score" is handled here because dimension is a string; for "score"
	 * the value is stored and returned unchanged.
	 */
	@Override public  double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
	{
		{
			int __temp_stmt88 = 0;
			// Switches on the name's hash first, then confirms with equals. A different name that
			// shares that hash still maps to 0 and goes to the superclass.
			switch (field.hashCode())
			{
				case 109264530:
				{
					if (field.equals("score"))
					{
						__temp_stmt88 = 1;
					}
					else
					{
						__temp_stmt88 = 0;
					}
					
					break;
				}
				
				
				default:
				{
					__temp_stmt88 = 0;
					break;
				}
				
			}
			
			// A value of 0 means the name is not handled here; 1 means the score field.
			switch (__temp_stmt88)
			{
				default:
				{
					return super.__hx_setField_f(field, value, handleProperties);
				}
				
				
				case 1:
				{
					this.score = ((double) (value) );
					return value;
				}
				
				
			}
			
		}
		
	}
	
	
	@Override public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		boolean __temp_executeDef89 = true;
		switch (field)
		{
			case "dimension":
			{
				if (field.equals("dimension"))
				{
					__temp_executeDef89 = false;
					// Any value is converted to its string form rather than cast, so writing a
					// number stores that number's text.
					this.dimension = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				break;
			}
			
			
			case "score":
			{
				if (field.equals("score"))
				{
					__temp_executeDef89 = false;
					this.score = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				break;
			}
			
			
		}
		
		if (__temp_executeDef89)
		{
			value = super.__hx_setField(field, value, handleProperties);
		}
		
		return value;
	}
	
	
	/**
	 * Returns dimension, and score boxed, directly. The two getter names come back as closures
	 * bound to this instance, and other names go to the superclass.
	 */
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean __temp_executeDef90 = true;
		switch (field)
		{
			case "GetValue":
			{
				if (field.equals("GetValue"))
				{
					__temp_executeDef90 = false;
					return new haxe.lang.Closure(this, "GetValue");
				}
				
				break;
			}
			
			
			case "dimension":
			{
				if (field.equals("dimension"))
				{
					__temp_executeDef90 = false;
					return this.dimension;
				}
				
				break;
			}
			
			
			case "score":
			{
				if (field.equals("score"))
				{
					__temp_executeDef90 = false;
					return this.score;
				}
				
				break;
			}
			
			
			case "GetName":
			{
				if (field.equals("GetName"))
				{
					__temp_executeDef90 = false;
					return new haxe.lang.Closure(this, "GetName");
				}
				
				break;
			}
			
			
		}
		
		if (__temp_executeDef90)
		{
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
		else
		{
			throw null;
		}
		
	}
	
	
	/**
	 * Unboxed read path that mirrors __hx_setField_f: only "score" is served here, and dimension
	 * or any other name is delegated with the same flags.
	 */
	@Override public  double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
	{
		{
			int __temp_stmt91 = 0;
			switch (field.hashCode())
			{
				case 109264530:
				{
					if (field.equals("score"))
					{
						__temp_stmt91 = 1;
					}
					else
					{
						__temp_stmt91 = 0;
					}
					
					break;
				}
				
				
				default:
				{
					__temp_stmt91 = 0;
					break;
				}
				
			}
			
			switch (__temp_stmt91)
			{
				default:
				{
					return super.__hx_getField_f(field, throwErrors, handleProperties);
				}
				
				
				case 1:
				{
					return this.score;
				}
				
				
			}
			
		}
		
	}
	
	
	/**
	 * Invokes GetValue or GetName with dynargs unused; the double from GetValue is boxed on
	 * return.
	 */
	@Override public  java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs)
	{
		boolean __temp_executeDef92 = true;
		switch (field)
		{
			case "GetValue":
			{
				if (field.equals("GetValue"))
				{
					__temp_executeDef92 = false;
					return this.GetValue();
				}
				
				break;
			}
			
			
			case "GetName":
			{
				if (field.equals("GetName"))
				{
					__temp_executeDef92 = false;
					return this.GetName();
				}
				
				break;
			}
			
			
		}
		
		if (__temp_executeDef92)
		{
			return super.__hx_invokeField(field, dynargs);
		}
		else
		{
			throw null;
		}
		
	}
	
	
	/**
	 * Lists score and dimension ahead of the superclass's names.
	 */
	@Override public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("score");
		baseArr.push("dimension");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
