// Replaces Haxe 3's haxe.io.BytesInput: reads from a part of a Bytes buffer.
package haxe.io;

import haxe.lang.HaxeException;
import haxe.lang.Runtime;

public class BytesInput extends Input
{
	private final byte[] b;
	private int pos;
	private final int end;

	public BytesInput(Bytes b, Object pos, Object len)
	{
		this.b = b.b;
		this.pos = pos == null ? 0 : Runtime.toInt(pos);
		this.end = len == null ? this.b.length : this.pos + Runtime.toInt(len);
	}

	@Override public int readByte()
	{
		// Haxe throws a haxe.io.Eof object at the end; this stub throws the string "Eof".
		if (pos >= end) throw HaxeException.wrap("Eof");
		return b[pos++] & 0xFF;
	}
}
