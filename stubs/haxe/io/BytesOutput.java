// Replaces Haxe 3's haxe.io.BytesOutput: collects written bytes in memory.
package haxe.io;

public class BytesOutput extends Output
{
	private final java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();

	@Override public void writeByte(int c)
	{
		out.write(c);
	}

	@Override public void writeBytes(Bytes s, int pos, int len)
	{
		out.write(s.b, pos, len);
	}

	public Bytes getBytes()
	{
		return Bytes.ofData(out.toByteArray());
	}
}
