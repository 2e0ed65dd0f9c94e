// Replaces Haxe 3's haxe.format.JsonParser: objects become DynamicObjects, arrays haxe.root.Array,
// whole numbers Integer and other numbers Double, as Haxe does.
package haxe.format;

import haxe.lang.DynamicObject;
import haxe.lang.HaxeException;
import haxe.root.Array;

public class JsonParser
{
	private final String str;
	private int pos;

	public JsonParser(String str)
	{
		this.str = str;
	}

	public Object parseRec()
	{
		char c = next();
		switch (c)
		{
			case '{':
				DynamicObject o = new DynamicObject(new String[0], new Object[0], new String[0], new double[0]);
				if (peek() == '}') pos++;
				else do
				{
					if (next() != '"') invalid();
					String k = string();
					if (next() != ':') invalid();
					o.__hx_setField(k, parseRec(), false);
				} while (sep('}'));
				return o;
			case '[':
				Array<Object> a = new Array<Object>();
				if (peek() == ']') pos++;
				else do a.push(parseRec()); while (sep(']'));
				return a;
			case '"':
				return string();
			case 't': return word("rue", Boolean.TRUE);
			case 'f': return word("alse", Boolean.FALSE);
			case 'n': return word("ull", null);
			default:
				if (c != '-' && (c < '0' || c > '9')) invalid();
				int start = pos - 1;
				while (pos < str.length() && "0123456789+-.eE".indexOf(str.charAt(pos)) >= 0) pos++;
				double f;
				try
				{
					f = Double.parseDouble(str.substring(start, pos));
				}
				catch (NumberFormatException e)
				{
					pos = start + 1;
					throw invalid();
				}
				return f == (int) f ? (Object) (int) f : (Object) f;
		}
	}

	private char peek()
	{
		while (pos < str.length() && " \t\r\n".indexOf(str.charAt(pos)) >= 0) pos++;
		if (pos >= str.length()) throw HaxeException.wrap("Unexpected end of file");
		return str.charAt(pos);
	}

	private char next()
	{
		char c = peek();
		pos++;
		return c;
	}

	/** After a member: true on ',', false on the closing char. */
	private boolean sep(char close)
	{
		char c = next();
		if (c != ',' && c != close) invalid();
		return c == ',';
	}

	private Object word(String rest, Object v)
	{
		if (!str.startsWith(rest, pos)) invalid();
		pos += rest.length();
		return v;
	}

	private String string()
	{
		StringBuilder sb = new StringBuilder();
		while (true)
		{
			if (pos >= str.length()) throw HaxeException.wrap("Unclosed string");
			char c = str.charAt(pos++);
			if (c == '"') return sb.toString();
			if (c != '\\') sb.append(c);
			else
			{
				c = str.charAt(pos++);
				int i = "bfnrt\"\\/".indexOf(c);
				if (c == 'u')
				{
					sb.append((char) Integer.parseInt(str.substring(pos, pos + 4), 16));
					pos += 4;
				}
				else if (i < 0) throw HaxeException.wrap("Invalid escape sequence \\" + c + " at position " + (pos - 1));
				else sb.append("\b\f\n\r\t\"\\/".charAt(i));
			}
		}
	}

	private RuntimeException invalid()
	{
		pos--;
		throw HaxeException.wrap("Invalid char " + str.charAt(pos) + " at position " + pos);
	}
}
