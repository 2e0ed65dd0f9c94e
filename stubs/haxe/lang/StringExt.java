// Replacement for the Haxe 3 runtime class haxe.lang.StringExt (hxjava target): Haxe String methods on java.lang.String.
package haxe.lang;

import haxe.root.Array;

public class StringExt
{
	public static String charAt(String me, int i)
	{
		return i < 0 || i >= me.length() ? "" : me.substring(i, i + 1);
	}

	public static Object charCodeAt(String me, int i)
	{
		return i < 0 || i >= me.length() ? null : (Object) (int) me.charAt(i);
	}

	public static int indexOf(String me, String str, Object startIndex)
	{
		return startIndex == null ? me.indexOf(str) : me.indexOf(str, Runtime.toInt(startIndex));
	}

	public static int lastIndexOf(String me, String str, Object startIndex)
	{
		return startIndex == null ? me.lastIndexOf(str) : me.lastIndexOf(str, Runtime.toInt(startIndex));
	}

	public static Array<String> split(String me, String delimiter)
	{
		Array<String> r = new Array<String>();
		if (delimiter.isEmpty())
		{
			for (int i = 0; i < me.length(); i++) r.push(me.substring(i, i + 1));
			return r;
		}
		int pos = 0, i;
		while ((i = me.indexOf(delimiter, pos)) >= 0)
		{
			r.push(me.substring(pos, i));
			pos = i + delimiter.length();
		}
		r.push(me.substring(pos));
		return r;
	}

	public static String substr(String me, int pos, Object len)
	{
		int n = me.length(), l = n;
		if (len != null)
		{
			l = Runtime.toInt(len);
			if (l == 0 || pos != 0 && l < 0) return "";
		}
		if (pos < 0)
		{
			pos = Math.max(0, n + pos);
		}
		else if (l < 0)
		{
			l = n + l - pos;
		}
		if (pos + l > n) l = n - pos;
		return pos < 0 || l <= 0 ? "" : me.substring(pos, pos + l);
	}

	public static String substring(String me, int start, int end)
	{
		int n = me.length();
		start = Math.min(Math.max(start, 0), n);
		end = Math.min(Math.max(end, 0), n);
		return start <= end ? me.substring(start, end) : me.substring(end, start);
	}
}
