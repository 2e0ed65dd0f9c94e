// Replacement for the Haxe 3 standard library class Lambda (hxjava target) over Array, List or any dynamic iterable.
package haxe.root;

import haxe.lang.Function;
import haxe.lang.Runtime;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class Lambda
{
	// Collects every item up front, so has and exists read the whole iterator; Haxe's Lambda stops
	// at the first match.
	private static java.util.List<Object> items(Object it)
	{
		java.util.ArrayList<Object> r = new java.util.ArrayList<>();
		if (it instanceof Array)
		{
			for (int i = 0; i < ((Array) it).length; i++) r.add(((Array) it).__get(i));
			return r;
		}
		Object iter = Runtime.callField(it, "iterator", null);
		while (Runtime.toBool(Runtime.callField(iter, "hasNext", null))) r.add(Runtime.callField(iter, "next", null));
		return r;
	}

	public static Array array(Object it)
	{
		return new Array(items(it).toArray());
	}

	public static List list(Object it)
	{
		List l = new List();
		for (Object x : items(it)) l.add(x);
		return l;
	}

	public static List concat(Object a, Object b)
	{
		List l = list(a);
		for (Object x : items(b)) l.add(x);
		return l;
	}

	public static boolean has(Object it, Object elt)
	{
		for (Object x : items(it)) if (Runtime.eq(x, elt)) return true;
		return false;
	}

	public static boolean exists(Object it, Function f)
	{
		for (Object x : items(it)) if (Runtime.toBool(f.__hx_invoke1_o(0, x))) return true;
		return false;
	}
}
