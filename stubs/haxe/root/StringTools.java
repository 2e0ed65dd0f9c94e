// Replacement for the Haxe 3 standard library class StringTools (hxjava target).
package haxe.root;

public class StringTools
{
	public static String replace(String s, String sub, String by)
	{
		return sub.isEmpty() ? haxe.lang.StringExt.split(s, "").join(by) : s.replace(sub, by);
	}

	/** Removes trailing spaces and control characters 9..13, as Haxe's isSpace defines them. */
	public static String rtrim(String s)
	{
		int n = s.length();
		while (n > 0 && (s.charAt(n - 1) == ' ' || s.charAt(n - 1) >= 9 && s.charAt(n - 1) <= 13)) n--;
		return s.substring(0, n);
	}
}
