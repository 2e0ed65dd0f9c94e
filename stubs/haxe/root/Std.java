// Replacement for the Haxe 3 standard library class Std (hxjava target).
package haxe.root;

import haxe.lang.Runtime;

public class Std
{
	public static boolean is(Object v, Object t)
	{
		if (v == null || !(t instanceof Class)) return false;
		Class<?> c = (Class<?>) t;
		if (c == Double.class || c == double.class) return v instanceof Number;
		if (c == Integer.class || c == int.class) return v instanceof Number && ((Number) v).doubleValue() == ((Number) v).intValue();
		return c.isInstance(v);
	}

	public static String string(Object v)
	{
		if (v == null) return "null";
		return Runtime.toString(v);
	}

	/** The leading integer of s (decimal, or hexadecimal after "0x"), or null when there is none. */
	public static Object parseInt(String s)
	{
		if (s == null) return null;
		int i = 0, n = s.length();
		while (i < n && Character.isWhitespace(s.charAt(i))) i++;
		boolean neg = i < n && (s.charAt(i) == '-' || s.charAt(i) == '+') && s.charAt(i++) == '-';
		int radix = 10;
		if (i + 1 < n && s.charAt(i) == '0' && (s.charAt(i + 1) == 'x' || s.charAt(i + 1) == 'X'))
		{
			radix = 16;
			i += 2;
		}
		int start = i;
		long v = 0;
		for (; i < n && Character.digit(s.charAt(i), radix) >= 0; i++) v = v * radix + Character.digit(s.charAt(i), radix);
		if (i == start) return null;
		return (int) (neg ? -v : v);
	}

	/** The leading decimal number of s, or NaN when there is none. */
	public static double parseFloat(String s)
	{
		if (s == null) return Double.NaN;
		java.util.regex.Matcher m = FLOAT.matcher(s);
		return m.lookingAt() ? Double.parseDouble(m.group(1)) : Double.NaN;
	}

	private static final java.util.regex.Pattern FLOAT = java.util.regex.Pattern.compile("\\s*([+-]?(\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?)");

	public static int random(int max)
	{
		return max <= 0 ? 0 : (int) (Math.random() * max);
	}
}
