// Replacement for the Haxe 3 standard library class DateTools (hxjava target).
package haxe.root;

import haxe.lang.HaxeException;

public class DateTools
{
	/** Formats d with the strftime-like codes %Y %m %d %H %M %S and %%. */
	public static String format(Date d, String f)
	{
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < f.length(); i++)
		{
			char c = f.charAt(i);
			if (c != '%' || i + 1 == f.length())
			{
				sb.append(c);
				continue;
			}
			switch (c = f.charAt(++i))
			{
				case 'Y': sb.append(d.t.getYear()); break;
				case 'm': sb.append(String.format("%02d", d.t.getMonthValue())); break;
				case 'd': sb.append(String.format("%02d", d.t.getDayOfMonth())); break;
				case 'H': sb.append(String.format("%02d", d.t.getHour())); break;
				case 'M': sb.append(String.format("%02d", d.t.getMinute())); break;
				case 'S': sb.append(String.format("%02d", d.t.getSecond())); break;
				case '%': sb.append('%'); break;
				// Codes that Haxe's DateTools supports, such as %D, %T or %y, also throw here.
				default: throw HaxeException.wrap("Date.format %" + c + "- not implemented yet.");
			}
		}
		return sb.toString();
	}
}
