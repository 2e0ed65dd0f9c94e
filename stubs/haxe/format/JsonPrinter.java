// Replaces Haxe 3's haxe.format.JsonPrinter (compact output; the replacer and space arguments are not supported).
package haxe.format;

import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;

public class JsonPrinter
{
	public static String print(Object o, Object replacer, Object space)
	{
		StringBuilder sb = new StringBuilder();
		write(sb, o);
		return sb.toString();
	}

	private static void write(StringBuilder sb, Object v)
	{
		if (v == null) sb.append("null");
		else if (v instanceof String) quote(sb, (String) v);
		else if (v instanceof Boolean) sb.append(v);
		else if (v instanceof Number) sb.append(Double.isFinite(((Number) v).doubleValue()) ? Runtime.toString(v) : "null");
		else if (v instanceof Enum) sb.append(((Enum<?>) v).ordinal());
		else if (v instanceof Function) sb.append("\"<fun>\"");
		else if (v instanceof Array)
		{
			Array<?> a = (Array<?>) v;
			sb.append('[');
			for (int i = 0; i < a.length; i++)
			{
				if (i > 0) sb.append(',');
				write(sb, a.__get(i));
			}
			sb.append(']');
		}
		else if (v instanceof haxe.ds.StringMap)
		{
			sb.append('{');
			for (Object it = ((haxe.ds.StringMap<?>) v).keys(); Runtime.toBool(Runtime.callField(it, "hasNext", null));)
			{
				String k = (String) Runtime.callField(it, "next", null);
				field(sb, k, ((haxe.ds.StringMap<?>) v).get(k));
			}
			sb.append('}');
		}
		else if (v instanceof HxObject)
		{
			Array<String> fields = new Array<String>();
			((HxObject) v).__hx_getFields(fields);
			sb.append('{');
			for (int i = 0; i < fields.length; i++) field(sb, fields.__get(i), Runtime.getField(v, fields.__get(i), false));
			sb.append('}');
		}
		else quote(sb, v.toString());
	}

	private static void field(StringBuilder sb, String k, Object v)
	{
		if (v instanceof Function) return;
		if (sb.charAt(sb.length() - 1) != '{') sb.append(',');
		quote(sb, k);
		sb.append(':');
		write(sb, v);
	}

	private static void quote(StringBuilder sb, String s)
	{
		sb.append('"');
		for (char c : s.toCharArray())
		{
			int i = "\"\\\n\r\t\b\f".indexOf(c);
			if (i < 0) sb.append(c);
			else sb.append('\\').append("\"\\nrtbf".charAt(i));
		}
		sb.append('"');
	}
}
