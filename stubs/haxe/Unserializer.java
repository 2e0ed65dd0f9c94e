// Replaces Haxe 3's haxe.Unserializer: reads Haxe's serialization format (see haxe.Serializer), including the
// object cache ("r") and string cache ("R"); classes are found by name (unqualified ones in haxe.root).
package haxe;

import haxe.lang.DynamicObject;
import haxe.lang.HaxeException;
import haxe.lang.Runtime;
import haxe.root.Array;

public class Unserializer
{
	private final String buf;
	private int pos;
	private final java.util.ArrayList<Object> cache = new java.util.ArrayList<>();
	private final java.util.ArrayList<String> scache = new java.util.ArrayList<>();

	public Unserializer(String buf)
	{
		this.buf = buf;
	}

	private char get(int p)
	{
		return p < buf.length() ? buf.charAt(p) : '\0';
	}

	private int readDigits()
	{
		int start = pos;
		if (get(pos) == '-') pos++;
		while (get(pos) >= '0' && get(pos) <= '9') pos++;
		return Integer.parseInt(buf.substring(start, pos));
	}

	public Object unserialize()
	{
		char c = get(pos++);
		switch (c)
		{
			case 'n': return null;
			case 't': return true;
			case 'f': return false;
			case 'z': return 0;
			case 'i': return readDigits();
			case 'd':
			{
				int start = pos;
				while (get(pos) >= '+' && get(pos) <= '9' || get(pos) == 'e' || get(pos) == 'E') pos++;
				return haxe.root.Std.parseFloat(buf.substring(start, pos));
			}
			case 'k': return Double.NaN;
			case 'm': return Double.NEGATIVE_INFINITY;
			case 'p': return Double.POSITIVE_INFINITY;
			case 'y':
			{
				int len = readDigits();
				if (get(pos++) != ':' || buf.length() - pos < len) throw HaxeException.wrap("Invalid string length");
				String s = java.net.URLDecoder.decode(buf.substring(pos, pos + len), java.nio.charset.StandardCharsets.UTF_8);
				pos += len;
				scache.add(s);
				return s;
			}
			case 'R':
			{
				int n = readDigits();
				if (n < 0 || n >= scache.size()) throw HaxeException.wrap("Invalid string reference");
				return scache.get(n);
			}
			case 'r':
			{
				int n = readDigits();
				if (n < 0 || n >= cache.size()) throw HaxeException.wrap("Invalid reference");
				return cache.get(n);
			}
			case 'x': throw HaxeException.wrap(unserialize());
			case 'a':
			{
				Array<Object> a = new Array<Object>();
				cache.add(a);
				while (get(pos) != 'h')
				{
					if (get(pos) != 'u') a.push(unserialize());
					else
					{
						pos++;
						int n = readDigits();
						a.__set(a.length + n - 1, null);
					}
				}
				pos++;
				return a;
			}
			case 'l':
			{
				haxe.root.List<Object> l = new haxe.root.List<Object>();
				cache.add(l);
				while (get(pos) != 'h') l.add(unserialize());
				pos++;
				return l;
			}
			case 'b':
			{
				haxe.ds.StringMap<Object> h = new haxe.ds.StringMap<Object>();
				cache.add(h);
				while (get(pos) != 'h') h.set(Runtime.toString(unserialize()), unserialize());
				pos++;
				return h;
			}
			case 'q':
			{
				haxe.ds.IntMap<Object> h = new haxe.ds.IntMap<Object>();
				cache.add(h);
				while ((c = get(pos++)) == ':') h.set(readDigits(), unserialize());
				if (c != 'h') throw HaxeException.wrap("Invalid IntMap format");
				return h;
			}
			case 'o':
			{
				DynamicObject o = new DynamicObject(new String[0], new Object[0], new String[0], new double[0]);
				cache.add(o);
				unserializeObject(o);
				return o;
			}
			case 'c':
			case 'C':
			{
				Class<?> cl = resolve("Class");
				Object o = haxe.root.Type.createEmptyInstance(cl);
				cache.add(o);
				if (c == 'c') unserializeObject(o);
				else
				{
					Serializer.invoke(Serializer.method(cl, "hxUnserialize", Unserializer.class), o, this);
					if (get(pos++) != 'g') throw HaxeException.wrap("Invalid custom data");
				}
				return o;
			}
			case 'w':
			case 'j':
			{
				Object[] all = resolve("Enum").getEnumConstants();
				Object e = null;
				if (c == 'j')
				{
					pos++;
					int i = readDigits();
					if (i < 0 || i >= all.length) throw HaxeException.wrap("Unknown enum index " + i);
					e = all[i];
				}
				else
				{
					String tag = Runtime.toString(unserialize());
					for (Object x : all) if (((Enum<?>) x).name().equals(tag) || ((Enum<?>) x).name().equals(tag + "_")) e = x;
					if (e == null) throw HaxeException.wrap("Unknown enum constructor " + tag);
				}
				// Haxe reads this count and then that many constructor arguments; this stub
				// accepts only 0, so enum values with parameters throw.
				if (get(pos++) != ':' || readDigits() != 0) throw HaxeException.wrap("Invalid enum format");
				cache.add(e);
				return e;
			}
			// Date (v), Bytes (s), ObjectMap (M) and Class or Enum values (A, B) also end up here
			// and throw in this stub, whereas Haxe's Unserializer reads them.
			default:
				pos--;
				throw HaxeException.wrap("Invalid char " + get(pos) + " at position " + pos);
		}
	}

	private void unserializeObject(Object o)
	{
		while (get(pos) != 'g')
		{
			if (pos >= buf.length()) throw HaxeException.wrap("Invalid object");
			Object k = unserialize();
			if (!(k instanceof String)) throw HaxeException.wrap("Invalid object key");
			Runtime.setField(o, (String) k, unserialize());
		}
		pos++;
	}

	private Class<?> resolve(String kind)
	{
		String name = Runtime.toString(unserialize());
		Class<?> cl = haxe.root.Type.resolveClass(name);
		if (cl == null || cl.isEnum() != kind.equals("Enum")) throw HaxeException.wrap(kind + " not found " + name);
		return cl;
	}
}
