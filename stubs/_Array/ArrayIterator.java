// Replacement for the Haxe 3 standard library class haxe.iterators ArrayIterator (hxjava target: _Array.ArrayIterator).
package _Array;

import haxe.lang.HxObject;
import haxe.root.Array;

public class ArrayIterator<T> extends HxObject
{
	private final Array<T> arr;
	private int i;

	public ArrayIterator(Array<T> arr)
	{
		this.arr = arr;
	}

	public boolean hasNext()
	{
		return i < arr.length;
	}

	public T next()
	{
		return arr.__get(i++);
	}

	@Override public Object __hx_invokeField(String field, Array dynargs)
	{
		return field.equals("hasNext") ? (Object) hasNext() : field.equals("next") ? next() : super.__hx_invokeField(field, dynargs);
	}
}
