// Replaces the format library's format.png.Reader: reads the chunks of a PNG file up to IEND, checking their CRCs.
package format.png;

import haxe.io.Bytes;
import haxe.io.Input;
import haxe.lang.HaxeException;
import haxe.root.List;

public class Reader
{
	private final Input i;

	public Reader(Input i)
	{
		this.i = i;
	}

	public List<Chunk> read()
	{
		for (int b : new int[] { 137, 80, 78, 71, 13, 10, 26, 10 }) if (i.readByte() != b) throw HaxeException.wrap("Invalid header");
		List<Chunk> l = new List<Chunk>();
		while (true)
		{
			int len = int32();
			Bytes type = i.read(4), data = i.read(len);
			java.util.zip.CRC32 crc = new java.util.zip.CRC32();
			crc.update(type.b);
			crc.update(data.b);
			// Always checked here; the format library's Reader has a checkCRC flag that turns this
			// check off.
			if ((int) crc.getValue() != int32()) throw HaxeException.wrap("CRC check failure");
			Chunk c = new Chunk(new String(type.b, java.nio.charset.StandardCharsets.ISO_8859_1), data);
			l.add(c);
			if (c.id.equals("IEND")) return l;
		}
	}

	private int int32()
	{
		return i.readByte() << 24 | i.readByte() << 16 | i.readByte() << 8 | i.readByte();
	}
}
