// Replaces Haxe 3's haxe.ds.ObjectMap (hxjava): a map keyed by object identity over java.util.IdentityHashMap.
package haxe.ds;

import haxe.lang.HxObject;

public class ObjectMap<K, V> extends HxObject implements haxe.IMap<K, V>
{
	private final java.util.IdentityHashMap<K, V> m = new java.util.IdentityHashMap<>();

	public V get(K k)
	{
		return m.get(k);
	}

	public void set(K k, V v)
	{
		m.put(k, v);
	}

	public boolean exists(K k)
	{
		return m.containsKey(k);
	}

	public boolean remove(K k)
	{
		boolean had = m.containsKey(k);
		m.remove(k);
		return had;
	}

	public Object iterator()
	{
		return new StringMap.Iter(m.values());
	}
}
