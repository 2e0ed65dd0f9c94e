// Replaces Haxe 3's haxe.java.io.NativeOutput: a haxe.io.Output over a java.io.OutputStream.
package haxe.java.io;

import haxe.io.Bytes;
import haxe.lang.HaxeException;

public class NativeOutput extends haxe.io.Output
{
	private final java.io.OutputStream stream;

	public NativeOutput(java.io.OutputStream stream)
	{
		this.stream = stream;
	}

	@Override public void writeByte(int c)
	{
		writeBytes(Bytes.ofData(new byte[] { (byte) c }), 0, 1);
	}

	@Override public void writeBytes(Bytes s, int pos, int len)
	{
		try
		{
			stream.write(s.b, pos, len);
		}
		catch (java.io.IOException e)
		{
			// Haxe throws haxe.io.Error.Custom(e) here; this stub throws a HaxeException whose obj
			// is the IOException.
			throw HaxeException.wrap(e);
		}
	}
}
