// Replaces the format library's format.tools.Adler32 (Adler-32 checksum) over java.util.zip.Adler32.
package format.tools;

public class Adler32
{
	private final java.util.zip.Adler32 a = new java.util.zip.Adler32();

	public void update(haxe.io.Bytes b, int pos, int len)
	{
		a.update(b.b, pos, len);
	}
}
