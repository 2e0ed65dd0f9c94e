// Replaces Haxe 3's haxe.java.io.NativeInput: a haxe.io.Input over a java.io.InputStream.
package haxe.java.io;

import haxe.lang.HaxeException;

public class NativeInput extends haxe.io.Input
{
	private final java.io.InputStream stream;

	public NativeInput(java.io.InputStream stream)
	{
		this.stream = stream;
	}

	@Override public int readByte()
	{
		int c;
		try
		{
			c = stream.read();
		}
		catch (java.io.IOException e)
		{
			throw HaxeException.wrap(e);
		}
		// Haxe throws haxe.io.Eof here; this stub throws a HaxeException carrying the string
		// "Eof".
		if (c < 0) throw HaxeException.wrap("Eof");
		return c;
	}
}
