// Replacement for the Haxe 3 standard library class Date (hxjava target), in local time.
package haxe.root;

import java.time.LocalDateTime;

public class Date
{
	final LocalDateTime t;

	private Date(LocalDateTime t)
	{
		this.t = t;
	}

	public static Date now()
	{
		return new Date(LocalDateTime.now().withNano(0));
	}

	@Override public String toString()
	{
		return DateTools.format(this, "%Y-%m-%d %H:%M:%S");
	}
}
