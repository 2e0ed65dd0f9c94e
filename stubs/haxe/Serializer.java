// Replaces Haxe 3's haxe.Serializer: writes values in Haxe's serialization format (string cache, no object cache,
// as with the default USE_CACHE=false). Java enums are Haxe enums; class names drop the "haxe.root." package.
package haxe;

import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;

public class Serializer
{
	private final StringBuilder buf = new StringBuilder();
	private final java.util.HashMap<String, Integer> shash = new java.util.HashMap<>();

	@Override public String toString()
	{
		return buf.toString();
	}

	public void serialize(Object v)
	{
		// Values that Haxe's Serializer writes with their own tags, such as Date, haxe.io.Bytes,
		// ObjectMap, Class and Enum objects, have no branch of their own in this stub.
		if (v == null) buf.append('n');
		else if (v instanceof Boolean) buf.append((Boolean) v ? 't' : 'f');
		else if (v instanceof Number)
		{
			double d = ((Number) v).doubleValue();
			if (d == (int) d) buf.append(d == 0 ? "z" : "i" + (int) d);
			else if (Double.isNaN(d)) buf.append('k');
			else if (Double.isInfinite(d)) buf.append(d < 0 ? 'm' : 'p');
			else buf.append('d').append(Runtime.toString(d));
		}
		else if (v instanceof String) serializeString((String) v);
		else if (v instanceof Array)
		{
			Array<?> a = (Array<?>) v;
			buf.append('a');
			int nulls = 0;
			for (int i = 0; i <= a.length; i++)
			{
				if (i < a.length && a.__get(i) == null)
				{
					nulls++;
					continue;
				}
				if (nulls > 0) buf.append(nulls == 1 ? "n" : "u" + nulls);
				nulls = 0;
				if (i < a.length) serialize(a.__get(i));
			}
			buf.append('h');
		}
		else if (v instanceof haxe.root.List)
		{
			buf.append('l');
			for (_List.ListNode<?> n = ((haxe.root.List<?>) v).h; n != null; n = n.next) serialize(n.item);
			buf.append('h');
		}
		else if (v instanceof haxe.ds.StringMap)
		{
			buf.append('b');
			for (Object k : keys(((haxe.ds.StringMap<?>) v).keys()))
			{
				serializeString((String) k);
				serialize(((haxe.ds.StringMap<?>) v).get((String) k));
			}
			buf.append('h');
		}
		else if (v instanceof haxe.ds.IntMap)
		{
			buf.append('q');
			for (Object k : keys(((haxe.ds.IntMap<?>) v).keys()))
			{
				buf.append(':').append(k);
				serialize(((haxe.ds.IntMap<?>) v).get((Integer) k));
			}
			buf.append('h');
		}
		else if (v instanceof Enum)
		{
			Enum<?> e = (Enum<?>) v;
			buf.append('w');
			serializeString(haxe.root.Type.getClassName(e.getDeclaringClass()));
			// A constructor renamed for Java (String -> String_) goes out under its Haxe name.
			serializeString(e.name().endsWith("_") ? e.name().substring(0, e.name().length() - 1) : e.name());
			// The argument count is written as 0 because a Java enum constant has no constructor
			// arguments; Haxe's Serializer writes the real count followed by each argument.
			buf.append(":0");
		}
		else if (v instanceof Function) throw HaxeException.wrap("Cannot serialize function");
		else if (v instanceof DynamicObject)
		{
			buf.append('o');
			serializeFields((HxObject) v);
		}
		else if (v instanceof HxObject)
		{
			java.lang.reflect.Method hook = method(v.getClass(), "hxSerialize", Serializer.class);
			buf.append(hook != null ? 'C' : 'c');
			serializeString(haxe.root.Type.getClassName(v.getClass()));
			if (hook == null) serializeFields((HxObject) v);
			else
			{
				invoke(hook, v, this);
				buf.append('g');
			}
		}
		else throw HaxeException.wrap("Cannot serialize " + v);
	}

	/** An exception to be rethrown by the reading side (as in a remoting reply). */
	public void serializeException(Object e)
	{
		buf.append('x');
		serialize(e);
	}

	private void serializeFields(HxObject v)
	{
		Array<String> fields = new Array<String>();
		v.__hx_getFields(fields);
		for (int i = 0; i < fields.length; i++)
		{
			serializeString(fields.__get(i));
			serialize(Runtime.getField(v, fields.__get(i), false));
		}
		buf.append('g');
	}

	private void serializeString(String s)
	{
		Integer x = shash.get(s);
		if (x != null)
		{
			buf.append('R').append(x);
			return;
		}
		shash.put(s, shash.size());
		s = urlEncode(s);
		buf.append('y').append(s.length()).append(':').append(s);
	}

	/** Like encodeURIComponent, as Haxe's StringTools.urlEncode on Java. */
	private static String urlEncode(String s)
	{
		StringBuilder sb = new StringBuilder();
		for (byte b : s.getBytes(java.nio.charset.StandardCharsets.UTF_8))
		{
			char c = (char) (b & 0xFF);
			if (c < 128 && (Character.isLetterOrDigit(c) || "-_.!~*'()".indexOf(c) >= 0)) sb.append(c);
			else sb.append('%').append(String.format("%02X", (int) c));
		}
		return sb.toString();
	}

	private static java.util.List<Object> keys(Object it)
	{
		java.util.List<Object> r = new java.util.ArrayList<>();
		while (Runtime.toBool(Runtime.callField(it, "hasNext", null))) r.add(Runtime.callField(it, "next", null));
		return r;
	}

	static java.lang.reflect.Method method(Class<?> c, String name, Class<?> arg)
	{
		try
		{
			return c.getMethod(name, arg);
		}
		catch (NoSuchMethodException e)
		{
			return null;
		}
	}

	static void invoke(java.lang.reflect.Method m, Object target, Object arg)
	{
		if (m == null) throw HaxeException.wrap("No " + arg.getClass().getSimpleName() + " hook in " + target);
		try
		{
			m.invoke(target, arg);
		}
		catch (java.lang.reflect.InvocationTargetException e)
		{
			throw HaxeException.wrap(e.getCause());
		}
		catch (IllegalAccessException e)
		{
			throw HaxeException.wrap(e);
		}
	}
}
