/*
 * Provides a static helper that builds a reversed copy of a Haxe array without changing the input.
 */
package tools;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;

public class ArrayTools extends HxObject
{
	public ArrayTools(EmptyObject empty)
	{
	}
	
	public ArrayTools()
	{
		__hx_ctor_tools_ArrayTools(this);
	}
	
	
	public static  void __hx_ctor_tools_ArrayTools(tools.ArrayTools instance)
	{
		{
		}
	}
	
	
	public static  Object __hx_createEmpty()
	{
		return new tools.ArrayTools(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	public static  Object __hx_create(haxe.root.Array params)
	{
		return new tools.ArrayTools();
	}
	
	
	/**
	 * Element i is written to index length-1-i of a new array, so [a, b, c] yields [c, b, a]. The
	 * first write lands at the highest index, and an empty input returns an empty array.
	 */
	public static < T > haxe.root.Array<T> copyReverse(haxe.root.Array<T> array)
	{
		haxe.root.Array<T> result = new haxe.root.Array<T>();
		{
			int _g1 = 0;
			int _g = array.length;
			while (_g1 < _g)
			{
				final int i = _g1;
				_g1 = _g1 + 1;
				result.__set(array.length - 1 - i, array.__get(i));
			}
		}
		return result;
	}
	
	
}
