// Replaces Haxe 3's haxe.io.Bytes (hxjava): a byte buffer over a Java byte[].
package haxe.io;

public class Bytes
{
	public byte[] b;

	private Bytes(byte[] b)
	{
		this.b = b;
	}

	public static Bytes alloc(int length)
	{
		return new Bytes(new byte[length]);
	}

	public static Bytes ofData(byte[] b)
	{
		return new Bytes(b);
	}

	public void blit(int pos, Bytes src, int srcpos, int len)
	{
		// Out-of-range arguments give Java's index exception here, not Haxe's Error.OutsideBounds.
		System.arraycopy(src.b, srcpos, b, pos, len);
	}

	/** The bytes decoded as UTF-8 (a leading byte order mark stays as U+FEFF). */
	@Override public String toString()
	{
		return new String(b, java.nio.charset.StandardCharsets.UTF_8);
	}
}
