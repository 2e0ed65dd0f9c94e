// Replacement for the Haxe 3 standard library class StringBuf (hxjava target).
package haxe.root;

public class StringBuf
{
	private final StringBuilder b = new StringBuilder();

	public void add(Object x)
	{
		b.append(Std.string(x));
	}

	@Override public String toString()
	{
		return b.toString();
	}
}
