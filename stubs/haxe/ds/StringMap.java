// Replaces Haxe 3's haxe.ds.StringMap (hxjava): a String-keyed map (insertion order) over java.util.LinkedHashMap.
package haxe.ds;

import haxe.lang.HxObject;
import haxe.root.Array;

public class StringMap<T> extends HxObject implements haxe.IMap<String, T>
{
	final java.util.LinkedHashMap<String, T> m = new java.util.LinkedHashMap<>();

	public T get(String k)
	{
		return m.get(k);
	}

	public void set(String k, T v)
	{
		m.put(k, v);
	}

	public boolean exists(String k)
	{
		return m.containsKey(k);
	}

	public boolean remove(String k)
	{
		boolean had = m.containsKey(k);
		m.remove(k);
		return had;
	}

	public Object keys()
	{
		return new Iter(m.keySet());
	}

	public Object iterator()
	{
		return new Iter(m.values());
	}

	/** Iterates over a snapshot, so the map may change meanwhile; driven through Runtime.callField. */
	static final class Iter extends HxObject
	{
		private final java.util.Iterator<?> it;

		Iter(java.util.Collection<?> c)
		{
			it = new java.util.ArrayList<Object>(c).iterator();
		}

		public boolean hasNext()
		{
			return it.hasNext();
		}

		public Object next()
		{
			return it.next();
		}

		@Override public Object __hx_invokeField(String field, Array dynargs)
		{
			return field.equals("hasNext") ? (Object) hasNext() : field.equals("next") ? next() : super.__hx_invokeField(field, dynargs);
		}
	}
}
