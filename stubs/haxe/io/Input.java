// Replaces Haxe 3's haxe.io.Input: a byte source; throws "Eof" at the end.
package haxe.io;

public abstract class Input
{
	public abstract int readByte();

	public Bytes read(int n)
	{
		byte[] r = new byte[n];
		for (int i = 0; i < n; i++) r[i] = (byte) readByte();
		return Bytes.ofData(r);
	}
}
