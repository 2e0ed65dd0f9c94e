// Replaces Haxe 3's haxe.io.Output: a byte sink; strings are written as UTF-8.
package haxe.io;

public abstract class Output
{
	public abstract void writeByte(int c);

	/**
	 * Returns nothing here, while Haxe's Output.writeBytes returns the number of bytes written.
	 */
	public void writeBytes(Bytes s, int pos, int len)
	{
		for (int i = pos; i < pos + len; i++) writeByte(s.b[i]);
	}

	public void writeString(String s)
	{
		byte[] d = s.getBytes(java.nio.charset.StandardCharsets.UTF_8);
		writeBytes(Bytes.ofData(d), 0, d.length);
	}
}
