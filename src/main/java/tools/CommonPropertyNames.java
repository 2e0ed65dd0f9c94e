/*
 * Holds two shared string constants naming the property that marks a stimulus as correct or
 * incorrect.
 */
package tools;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;

public class CommonPropertyNames extends HxObject
{
	public CommonPropertyNames(EmptyObject empty)
	{
	}
	
	public CommonPropertyNames()
	{
		__hx_ctor_tools_CommonPropertyNames(this);
	}
	
	
	public static  void __hx_ctor_tools_CommonPropertyNames(tools.CommonPropertyNames instance)
	{
		{
		}
	}
	
	
	public static  Object __hx_createEmpty()
	{
		return new tools.CommonPropertyNames(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	public static  Object __hx_create(haxe.root.Array params)
	{
		return new tools.CommonPropertyNames();
	}
	
	
	/**
	 * The constants are static but not final, so any code can reassign them at runtime.
	 */
	public static  String STIMULUS_CORRECT = "IsCorrect";
	
	public static  String STIMULUS_INCORRECT = "IsIncorrect";
}
