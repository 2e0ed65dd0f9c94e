// Replacement for the Haxe 3 standard library class Array (hxjava target).
package haxe.root;

import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.Runtime;

@SuppressWarnings("unchecked")
public class Array<T> extends HxObject
{
	private Object[] a;
	public int length;

	public Array()
	{
		a = new Object[4];
	}

	public Array(T[] values)
	{
		a = java.util.Arrays.copyOf(values, values.length, Object[].class);
		length = values.length;
	}

	public T __get(int i)
	{
		return i < 0 || i >= length ? null : (T) a[i];
	}

	public T __set(int i, T v)
	{
		if (i >= a.length) a = java.util.Arrays.copyOf(a, Math.max(i + 1, a.length * 2));
		if (i >= length) length = i + 1;
		return (T) (a[i] = v);
	}

	public int push(T x)
	{
		__set(length, x);
		return length;
	}

	public T pop()
	{
		if (length == 0) return null;
		T v = (T) a[--length];
		a[length] = null;
		return v;
	}

	public int indexOf(T x, Object fromIndex)
	{
		int i = fromIndex == null ? 0 : Runtime.toInt(fromIndex);
		if (i < 0 && (i += length) < 0) i = 0;
		for (; i < length; i++) if (Runtime.eq(a[i], x)) return i;
		return -1;
	}

	public boolean remove(T x)
	{
		int i = indexOf(x, null);
		if (i < 0) return false;
		System.arraycopy(a, i + 1, a, i, length - i - 1);
		a[--length] = null;
		return true;
	}

	public void insert(int pos, T x)
	{
		if (pos < 0 && (pos += length) < 0) pos = 0;
		if (pos > length) pos = length;
		push(null);
		System.arraycopy(a, pos, a, pos + 1, length - pos - 1);
		a[pos] = x;
	}

	public Array<T> copy()
	{
		return new Array<T>((T[]) java.util.Arrays.copyOf(a, length));
	}

	public Array<T> concat(Array<T> other)
	{
		Array<T> r = copy();
		for (int i = 0; i < other.length; i++) r.push(other.__get(i));
		return r;
	}

	public String join(String sep)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < length; i++) sb.append(i == 0 ? "" : sep).append(Std.string(a[i]));
		return sb.toString();
	}

	/** Sorts in place (stable) with a comparator returning a negative, zero or positive number. */
	public void sort(Function f)
	{
		java.util.Arrays.sort(a, 0, length, (x, y) -> (int) Math.signum(f.__hx_invoke2_f(0, x, 0, y)));
	}

	public _Array.ArrayIterator<T> iterator()
	{
		return new _Array.ArrayIterator<T>(this);
	}

	@Override public String toString()
	{
		return "[" + join(",") + "]";
	}

	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		return field.equals("length") ? (Object) length : super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	/**
	 * Only these four methods can be called by name here. Haxe's runtime Array dispatches each of
	 * its methods by name, so a dynamic call such as pop or insert falls through to the base class
	 * instead.
	 */
	@Override public Object __hx_invokeField(String field, Array dynargs)
	{
		switch (field)
		{
			case "__get": return __get(Runtime.toInt(dynargs.__get(0)));
			case "push": return push((T) dynargs.__get(0));
			case "remove": return remove((T) dynargs.__get(0));
			case "iterator": return iterator();
			default: return super.__hx_invokeField(field, dynargs);
		}
	}
}
