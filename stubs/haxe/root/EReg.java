// Replacement for the Haxe 3 standard library class EReg (hxjava target) on java.util.regex.
package haxe.root;

import java.util.regex.Pattern;

public class EReg
{
	private final Pattern pattern;
	private final boolean global;

	public EReg(String r, String opt)
	{
		int flags = 0;
		if (opt.indexOf('i') >= 0) flags |= Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE;
		if (opt.indexOf('m') >= 0) flags |= Pattern.MULTILINE;
		if (opt.indexOf('s') >= 0) flags |= Pattern.DOTALL;
		pattern = Pattern.compile(r, flags);
		global = opt.indexOf('g') >= 0;
	}

	/** Replaces the first (or with "g" every) match; "$1" inserts a group and "$$" a dollar sign. */
	public String replace(String s, String by)
	{
		by = by.replace("\\", "\\\\").replace("$$", "\\$");
		java.util.regex.Matcher m = pattern.matcher(s);
		return global ? m.replaceAll(by) : m.replaceFirst(by);
	}
}
