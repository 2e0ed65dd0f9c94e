// Replacement for the Haxe 3 runtime class haxe.lang.Exceptions (hxjava target): remembers the last caught exception.
package haxe.lang;

public class Exceptions
{
	private static final ThreadLocal<Throwable> last = new ThreadLocal<>();

	public static void setException(Throwable t)
	{
		last.set(t);
	}
}
