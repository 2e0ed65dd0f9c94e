// Replaces the format library's format.png.Tools: the IHDR header and the pixels as 32-bit BGRA, inflated with
// java.util.zip.Inflater (8-bit grey/true colour with or without alpha, 1-8 bit palettes with tRNS; no interlacing).
package format.png;

import _List.ListNode;
import haxe.io.Bytes;
import haxe.lang.DynamicObject;
import haxe.lang.HaxeException;
import haxe.lang.Runtime;
import haxe.root.List;

public class Tools
{
	/** An object with the fields width and height. */
	public static Object getHeader(List<Chunk> d)
	{
		int[] h = header(d);
		// Only width and height are set here; the format library's getHeader returns a Header that
		// also has colbits, color and interlaced.
		return new DynamicObject(new String[0], new Object[0], new String[] { "height", "width" }, new double[] { h[1], h[0] });
	}

	/** width, height, bit depth, colour type, interlace method. */
	private static int[] header(List<Chunk> d)
	{
		for (ListNode<Chunk> n = d.h; n != null; n = n.next)
		{
			if (!n.item.id.equals("IHDR")) continue;
			java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(n.item.data.b);
			return new int[] { b.getInt(), b.getInt(), b.get() & 0xFF, b.get() & 0xFF, b.get(12) & 0xFF };
		}
		throw HaxeException.wrap("Header not found");
	}

	public static Bytes extract32(List<Chunk> d, Bytes bytes, Object flipY)
	{
		int[] h = header(d);
		int w = h[0], height = h[1], bits = h[2], color = h[3];
		int channels = color == 2 ? 3 : color == 4 ? 2 : color == 6 ? 4 : 1;
		if (h[4] != 0 || bits != 8 && (color != 3 || bits > 8)) throw HaxeException.wrap("Unsupported color mode");
		java.io.ByteArrayOutputStream z = new java.io.ByteArrayOutputStream();
		byte[] pal = null, trns = null;
		for (ListNode<Chunk> n = d.h; n != null; n = n.next)
		{
			if (n.item.id.equals("IDAT")) z.writeBytes(n.item.data.b);
			else if (n.item.id.equals("PLTE")) pal = n.item.data.b;
			else if (n.item.id.equals("tRNS")) trns = n.item.data.b;
		}
		if (color == 3 && pal == null) throw HaxeException.wrap("PNG Palette is missing");
		int stride = (w * channels * bits + 7) / 8, bpp = Math.max(1, channels * bits / 8);
		byte[] raw = new byte[height * (stride + 1)];
		java.util.zip.Inflater inf = new java.util.zip.Inflater();
		inf.setInput(z.toByteArray());
		try
		{
			for (int got = 0; got < raw.length; )
			{
				int k = inf.inflate(raw, got, raw.length - got);
				if (k == 0 && (inf.finished() || inf.needsInput())) throw HaxeException.wrap("Truncated PNG data");
				got += k;
			}
		}
		catch (java.util.zip.DataFormatException e)
		{
			throw HaxeException.wrap(e);
		}
		finally
		{
			inf.end();
		}
		Bytes out = bytes != null ? bytes : Bytes.alloc(w * height * 4);
		byte[] prev = new byte[stride], cur = new byte[stride];
		for (int y = 0, p = 0; y < height; y++)
		{
			int filter = raw[p++];
			for (int i = 0; i < stride; i++)
			{
				int x = raw[p++] & 0xFF, a = i >= bpp ? cur[i - bpp] & 0xFF : 0, b = prev[i] & 0xFF, c = i >= bpp ? prev[i - bpp] & 0xFF : 0;
				switch (filter)
				{
					case 0: break;
					case 1: x += a; break;
					case 2: x += b; break;
					case 3: x += (a + b) >> 1; break;
					case 4:
						int pa = Math.abs(b - c), pb = Math.abs(a - c), pc = Math.abs(a + b - 2 * c);
						x += pa <= pb && pa <= pc ? a : pb <= pc ? b : c;
						break;
					default: throw HaxeException.wrap("Invalid filter " + filter);
				}
				cur[i] = (byte) x;
			}
			int o = (Runtime.toBool(flipY) ? height - 1 - y : y) * w * 4;
			for (int x = 0; x < w; x++, o += 4)
			{
				int r, g, bl, al = 255;
				if (color == 3)
				{
					int idx = (cur[x * bits / 8] & 0xFF) >> (8 - bits - x * bits % 8) & (1 << bits) - 1;
					r = pal[idx * 3];
					g = pal[idx * 3 + 1];
					bl = pal[idx * 3 + 2];
					if (trns != null && idx < trns.length) al = trns[idx];
				}
				else
				{
					int s = x * channels;
					r = cur[s];
					if (color == 2 || color == 6)
					{
						g = cur[s + 1];
						bl = cur[s + 2];
					}
					else g = bl = r;
					if (color == 4 || color == 6) al = cur[s + channels - 1];
				}
				out.b[o] = (byte) bl;
				out.b[o + 1] = (byte) g;
				out.b[o + 2] = (byte) r;
				out.b[o + 3] = (byte) al;
			}
			byte[] t = prev;
			prev = cur;
			cur = t;
		}
		return out;
	}
}
