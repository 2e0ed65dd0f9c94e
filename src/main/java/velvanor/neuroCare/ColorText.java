/*
 * Plain record of four ints and one string, all set once by the constructor, with no behaviour
 * beyond the runtime's name-based field access. The __hx methods map each of the five field names
 * to its field and convert between the runtime's double or boxed values and the int fields. Any
 * other name goes to the superclass.
 */
package velvanor.neuroCare;

public class ColorText extends haxe.lang.HxObject
{
	
	/**
	 * Used by __hx_createEmpty. It leaves the ints at 0 and text null.
	 */
	public ColorText(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public ColorText(int color, int colorIndex, java.lang.String text, int correctColor, int backColorIndex)
	{
		ColorText.__hx_ctor_velvanor_neuroCare_ColorText(this, color, colorIndex, text, correctColor, backColorIndex);
	}
	
	
	/**
	 * Assigns the five values as given, with no range check on the indices or colors.
	 */
	public static void __hx_ctor_velvanor_neuroCare_ColorText(velvanor.neuroCare.ColorText __hx_this, int color, int colorIndex, java.lang.String text, int correctColor, int backColorIndex)
	{
		__hx_this.color = color;
		__hx_this.colorIndex = colorIndex;
		__hx_this.text = text;
		__hx_this.correctColor = correctColor;
		__hx_this.backColorIndex = backColorIndex;
	}
	
	
	public static java.lang.Object __hx_createEmpty()
	{
		return new velvanor.neuroCare.ColorText(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	/**
	 * The array order matches the constructor: color, colorIndex, text, correctColor,
	 * backColorIndex. Indices 0, 1, 3 and 4 go through Runtime.toInt and index 2 through
	 * Runtime.toString.
	 */
	public static java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new velvanor.neuroCare.ColorText(haxe.lang.Runtime.toInt(arr.__get(0)), haxe.lang.Runtime.toInt(arr.__get(1)), haxe.lang.Runtime.toString(arr.__get(2)), haxe.lang.Runtime.toInt(arr.__get(3)), haxe.lang.Runtime.toInt(arr.__get(4)));
	}
	
	
	public int color;
	
	public int colorIndex;
	
	public int correctColor;
	
	public int backColorIndex;
	
	public java.lang.String text;
	
	/**
	 * Only the four int fields are matched here; text is not, so setting it with a double falls to
	 * the superclass. The double is narrowed with a Java cast, which truncates toward zero: 2.9
	 * becomes 2 and -2.9 becomes -2. The untruncated value is what gets returned.
	 */
	@Override public double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
	{
		{
			
			boolean __temp_executeDef1 = true;
			switch (field.hashCode())
			{
				case -1832892135:
				{
					if (field.equals("correctColor"))
					{
						__temp_executeDef1 = false;
						this.correctColor = ((int) (value) );
						return value;
					}
					
					break;
				}
				
				
				case -833725578:
				{
					if (field.equals("backColorIndex"))
					{
						__temp_executeDef1 = false;
						this.backColorIndex = ((int) (value) );
						return value;
					}
					
					break;
				}
				
				
				case 94842723:
				{
					if (field.equals("color"))
					{
						__temp_executeDef1 = false;
						this.color = ((int) (value) );
						return value;
					}
					
					break;
				}
				
				
				case 1269182255:
				{
					if (field.equals("colorIndex"))
					{
						__temp_executeDef1 = false;
						this.colorIndex = ((int) (value) );
						return value;
					}
					
					break;
				}
				
				
				default:
				{
					
				}
				
			}
			
			
			if (__temp_executeDef1)
			{
				return super.__hx_setField_f(field, value, handleProperties);
			}
			else
			{
				throw null;
			}
			
		}
		
	}
	
	
	/**
	 * Boxed setter covering all five fields. The ints go through Runtime.toInt and text through
	 * Runtime.toString, and the value passed in is returned as given.
	 */
	@Override public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		{
			
			boolean __temp_executeDef1 = true;
			switch (field.hashCode())
			{
				case -1832892135:
				{
					if (field.equals("correctColor"))
					{
						__temp_executeDef1 = false;
						this.correctColor = haxe.lang.Runtime.toInt(value);
						return value;
					}
					
					break;
				}
				
				
				case -833725578:
				{
					if (field.equals("backColorIndex"))
					{
						__temp_executeDef1 = false;
						this.backColorIndex = haxe.lang.Runtime.toInt(value);
						return value;
					}
					
					break;
				}
				
				
				case 3556653:
				{
					if (field.equals("text"))
					{
						__temp_executeDef1 = false;
						this.text = haxe.lang.Runtime.toString(value);
						return value;
					}
					
					break;
				}
				
				
				case 94842723:
				{
					if (field.equals("color"))
					{
						__temp_executeDef1 = false;
						this.color = haxe.lang.Runtime.toInt(value);
						return value;
					}
					
					break;
				}
				
				
				case 1269182255:
				{
					if (field.equals("colorIndex"))
					{
						__temp_executeDef1 = false;
						this.colorIndex = haxe.lang.Runtime.toInt(value);
						return value;
					}
					
					break;
				}
				
				
				default:
				{
					
				}
				
			}
			
			
			if (__temp_executeDef1)
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			else
			{
				throw null;
			}
			
		}
		
	}
	
	
	/**
	 * Returns fields boxed, the ints as Integer and text as the string itself. There are no
	 * methods to expose as closures.
	 */
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		{
			
			boolean __temp_executeDef1 = true;
			switch (field.hashCode())
			{
				case -1832892135:
				{
					if (field.equals("correctColor"))
					{
						__temp_executeDef1 = false;
						return this.correctColor;
					}
					
					break;
				}
				
				
				case -833725578:
				{
					if (field.equals("backColorIndex"))
					{
						__temp_executeDef1 = false;
						return this.backColorIndex;
					}
					
					break;
				}
				
				
				case 3556653:
				{
					if (field.equals("text"))
					{
						__temp_executeDef1 = false;
						return this.text;
					}
					
					break;
				}
				
				
				case 94842723:
				{
					if (field.equals("color"))
					{
						__temp_executeDef1 = false;
						return this.color;
					}
					
					break;
				}
				
				
				case 1269182255:
				{
					if (field.equals("colorIndex"))
					{
						__temp_executeDef1 = false;
						return this.colorIndex;
					}
					
					break;
				}
				
				
				default:
				{
					
				}
				
			}
			
			
			if (__temp_executeDef1)
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			else
			{
				throw null;
			}
			
		}
		
	}
	
	
	/**
	 * Widens the int fields to double. text is absent and is left to the superclass.
	 */
	@Override public double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
	{
		{
			
			boolean __temp_executeDef1 = true;
			switch (field.hashCode())
			{
				case -1832892135:
				{
					if (field.equals("correctColor"))
					{
						__temp_executeDef1 = false;
						return ((double) (this.correctColor) );
					}
					
					break;
				}
				
				
				case -833725578:
				{
					if (field.equals("backColorIndex"))
					{
						__temp_executeDef1 = false;
						return ((double) (this.backColorIndex) );
					}
					
					break;
				}
				
				
				case 94842723:
				{
					if (field.equals("color"))
					{
						__temp_executeDef1 = false;
						return ((double) (this.color) );
					}
					
					break;
				}
				
				
				case 1269182255:
				{
					if (field.equals("colorIndex"))
					{
						__temp_executeDef1 = false;
						return ((double) (this.colorIndex) );
					}
					
					break;
				}
				
				
				default:
				{
					
				}
				
			}
			
			
			if (__temp_executeDef1)
			{
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
			else
			{
				throw null;
			}
			
		}
		
	}
	
	
	/**
	 * Lists all five field names before the superclass adds its own.
	 */
	@Override public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("backColorIndex");
		baseArr.push("correctColor");
		baseArr.push("text");
		baseArr.push("colorIndex");
		baseArr.push("color");
		super.__hx_getFields(baseArr);
	}
	
	
}
