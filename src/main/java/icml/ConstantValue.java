/*
 * A typed literal read as a story variable. It keeps the value text in a PropertyValue along with
 * its VariableType, and converts that text to a typed value through stringToValue on each GetValue
 * call. The initial value is captured once at construction. Later SetValue calls change what
 * GetValue and toString return, but not GetInitialValue. The __hx_ methods expose the same members
 * to Haxe's dynamic access by name.
 */
package icml;

import haxe.lang.Closure;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Array;

import talriVio.StoryPlayVariable;
import talriVio.VariableType;

public class ConstantValue extends HxObject implements StoryPlayVariable
{
	public ConstantValue(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public ConstantValue(VariableType type, PropertyValue value)
	{
		icml.ConstantValue.__hx_ctor_icml_ConstantValue(this, type, value);
	}
	
	
	public static void __hx_ctor_icml_ConstantValue(ConstantValue __temp_me13, VariableType type, PropertyValue value)
	{
		__temp_me13.type = type;
		__temp_me13.value = value;
		
		// Captured once here; SetValue later writes only to the PropertyValue, so this stays the
		// starting value.
		__temp_me13.initialValue = value.getBasicValue();
	}
	
	
	/**
	 * Converts text according to the given type; each call parses afresh and nothing is cached.
	 */
	public static   Object stringToValue(String str, VariableType type)
	{
		{
			String str_impl = str;
			switch (type)
			{
				case String_:
				{
					return str_impl;
				}
				
				
				case Boolean:
				{
					// Case-insensitive: "TRUE" and "true" both give true, and anything else gives
					// false.
					return haxe.lang.Runtime.valEq(str_impl.toLowerCase(),"true");
				}
				
				
				case Integer:
				{
					return haxe.root.Std.parseInt(str_impl);
				}
				
				
				case Decimal:
				{
					return haxe.root.Std.parseFloat(str_impl);
				}
				
				
				case Timer:
				{
					// "hh:mm:ss" to seconds
					Array<String> timeParts = StringExt.split(str_impl, ":");
					// For "01:02:03" this gives 3 + 2*60 = 123, and the next line adds 1*3600 for
					// 3723.
					int minutesAndSeconds = haxe.lang.Runtime.toInt(haxe.lang.Runtime.plus(haxe.root.Std.parseInt(timeParts.__get(2)), haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(timeParts.__get(1))) * 60));
					return  ((minutesAndSeconds + (haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(timeParts.__get(0))) * 3600)));
				}
				
				
				case List:
				{
					// Splits on newlines, so "a\nb" gives two items; null or empty text gives an
					// empty list rather than one empty item.
					return ( (( (( (str_impl != null) ) && ( ! (haxe.lang.Runtime.valEq(str_impl,"")) ) )) ? (StringExt.split(str_impl, "\n")) : (new Array<String>()) ) );
				}
				
				
				default:
				{
					// Types without a case read as null.
					return null;
				}
				
			}
			
		}
		
	}
	
	
	public static   Object __hx_createEmpty()
	{
		return new ConstantValue(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	public static   Object __hx_create(haxe.root.Array arr)
	{
		return new ConstantValue(((VariableType) (arr.__get(0)) ), ((PropertyValue) (arr.__get(1)) ));
	}
	
	
	public  String initialValue;
	
	public  VariableType type;
	
	public  PropertyValue value;
	
	@Override public  String GetName()
	{
		return "Constant";
	}
	
	
	@Override public  VariableType GetType()
	{
		return this.type;
	}
	
	
	@Override public  Object GetValue()
	{
		// Reads the current text each time, so a SetValue is seen by the next GetValue.
		return ConstantValue.stringToValue(this.value.getValue(), this.type);
	}
	
	
	@Override public  void SetValue(String str)
	{
		this.value.setValue(str);
	}
	
	
	@Override public  String GetInitialValue()
	{
		return this.initialValue;
	}
	
	
	@Override public  String toString()
	{
		// Returns the raw text, not the converted value.
		return this.value.getValue();
	}
	
	
	@Override public  Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		{
			switch (field)
			{
				case "initialValue":
				{
					this.initialValue = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				
				case "type":
				{
					this.type = ((VariableType) (value) );
					return value;
				}
				
				
				case "value":
				{
					this.value = ((PropertyValue) (value) );
					return value;
				}
				
				
				default:
				{
					return super.__hx_setField(field, value, handleProperties);
				}
				
			}
			
		}
		
	}
	
	
	@Override public  Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		{
			switch (field)
			{
				case "toString":
				{
					return new Closure(((HxObject) (this) ), "toString");
				}
				
				
				case "initialValue":
				{
					return this.initialValue;
				}
				
				
				case "type":
				{
					return this.type;
				}
				
				
				case "value":
				{
					return this.value;
				}
				
				
				case "GetInitialValue":
				{
					return new Closure(((HxObject) (this) ), "GetInitialValue");
				}
				
				
				case "SetValue":
				{
					return new Closure(((HxObject) (this) ), "SetValue");
				}
				
				
				case "GetName":
				{
					return new Closure(((HxObject) (this) ), "GetName");
				}
				
				
				case "GetType":
				{
					return new Closure(((HxObject) (this) ), "GetType");
				}
				
				
				case "GetValue":
				{
					return new Closure(((HxObject) (this) ), "GetValue");
				}
				
				
				default:
				{
					return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * toString and the getters return their results; SetValue is void and ends in return null.
	 */
	@Override public  Object __hx_invokeField(String field, haxe.root.Array dynargs)
	{
		for (;;)
		{
			switch (field)
			{
				case "toString":
				{
					return this.toString();
				}
				
				
				case "GetInitialValue":
				{
					return this.GetInitialValue();
				}
				
				
				case "SetValue":
				{
					this.SetValue(haxe.lang.Runtime.toString(dynargs.__get(0)));
					break;
				}
				
				
				case "GetName":
				{
					return this.GetName();
				}
				
				
				case "GetType":
				{
					return this.GetType();
				}
				
				
				case "GetValue":
				{
					return this.GetValue();
				}
				
				
				default:
				{
					return super.__hx_invokeField(field, dynargs);
				}
				
			}
			break;
		}
		
		return null;
	}
	
	
	@Override public  void __hx_getFields(haxe.root.Array<String> baseArr)
	{
		baseArr.push("initialValue");
		baseArr.push("value");
		baseArr.push("type");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
