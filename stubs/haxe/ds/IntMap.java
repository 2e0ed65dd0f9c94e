// Replaces Haxe 3's haxe.ds.IntMap (hxjava): an Int-keyed map (insertion order) over java.util.LinkedHashMap.
package haxe.ds;

import haxe.lang.HxObject;

public class IntMap<T> extends HxObject implements haxe.IMap<Integer, T>
{
	final java.util.LinkedHashMap<Integer, T> m = new java.util.LinkedHashMap<>();

	public T get(Integer k)
	{
		return m.get(k);
	}

	public void set(Integer k, T v)
	{
		m.put(k, v);
	}

	public Object keys()
	{
		return new StringMap.Iter(m.keySet());
	}

	public Object iterator()
	{
		return new StringMap.Iter(m.values());
	}
}
