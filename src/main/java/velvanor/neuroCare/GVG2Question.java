/*
 * Stores a question text, a list of answer strings and an int index named correct, with name-based
 * access for a dynamic runtime. The constructor sets the text and the index and starts an empty
 * answers list, which callers fill afterwards. correct is reachable through both the double and
 * the boxed paths, while the text and the list use only the boxed ones. Unknown names go to
 * HxObject.
 */
package velvanor.neuroCare;

import haxe.lang.HxObject;
import haxe.root.Array;

public class GVG2Question extends HxObject
{
	public String question;
	public haxe.root.Array<String> answers;
	/**
	 * Not checked against answers here. Any int is accepted, including a negative value or one
	 * past the end of the list.
	 */
	public int correct;
	public GVG2Question(String question, int correct)
	{
		__hx_ctor_velvanor_neuroCare_GVG2Question(this, question, correct);
	}
	
	
	public static void __hx_ctor_velvanor_neuroCare_GVG2Question(velvanor.neuroCare.GVG2Question __temp_me0, String question, int correct)
	{
		__temp_me0.question = question;
		__temp_me0.correct = correct;
		__temp_me0.answers = new haxe.root.Array<String>();
	}
	
	
	public static Object __hx_createEmpty()
	{
		return new velvanor.neuroCare.GVG2Question(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	public static Object __hx_create(Array arr)
	{
		// Reads element 0 as the question and element 1, through Runtime.toInt, as correct.
		return new velvanor.neuroCare.GVG2Question(haxe.lang.Runtime.toString(arr.__get(0)), haxe.lang.Runtime.toInt(arr.__get(1)));
	}
	
	
	public GVG2Question(haxe.lang.EmptyObject empty)
	{
	}
	
	
	@Override public double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		boolean executeDefault = true;
		
		switch (field.hashCode())
		{
			case 955164778:
			{
				if (field.equals("correct"))
				{
					executeDefault = false;
					// The Java cast drops the fraction toward zero, so 2.9 stores 2 and -0.5
					// stores 0. Values beyond int range saturate at Integer.MAX_VALUE or
					// MIN_VALUE, and NaN stores 0.
					this.correct = ((int) (value) );
					return value;
				}
				
				break;
			}
			
			
		}
		
		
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
			case -1165870106:
			{
				if (field.equals("question"))
				{
					executeDefault = false;
					this.question = haxe.lang.Runtime.toString(value);
					return value;
				}
				
				break;
			}
			
			
			case -847398795:
			{
				if (field.equals("answers"))
				{
					executeDefault = false;
					// Stores the given list reference by cast, without copying it.
					this.answers = ((haxe.root.Array<String>) (value) );
					return value;
				}
				
				break;
			}
			
			
			case 955164778:
			{
				if (field.equals("correct"))
				{
					executeDefault = false;
					// Boxed values go through Runtime.toInt instead of the plain cast.
					this.correct = haxe.lang.Runtime.toInt(value);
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
			case -1165870106:
			{
				if (field.equals("question"))
				{
					executeDefault = false;
					return this.question;
				}
				
				break;
			}
			
			
			case -847398795:
			{
				if (field.equals("answers"))
				{
					executeDefault = false;
					return this.answers;
				}
				
				break;
			}
			
			
			case 955164778:
			{
				if (field.equals("correct"))
				{
					executeDefault = false;
					return this.correct;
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
	
	
	@Override public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		boolean executeDefault = true;
		
		switch (field.hashCode())
		{
			case 955164778:
			{
				if (field.equals("correct"))
				{
					executeDefault = false;
					// Widened to double for the numeric read path, which is exact for every int.
					return ((double) (this.correct) );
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
	 * Pushes these names before the superclass's.
	 */
	@Override public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("correct");
		baseArr.push("answers");
		baseArr.push("question");
		{
			super.__hx_getFields(baseArr);
		}
	}
	
	
}
