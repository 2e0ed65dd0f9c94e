// Stand-in for the Kha engine: a blob of bytes (file contents).
package kha.internal;

import java.nio.charset.StandardCharsets;

public class BytesBlob {
	public byte[] bytes;

	public BytesBlob(byte[] bytes) { this.bytes = bytes; }

	public static BytesBlob alloc(int size) { return new BytesBlob(new byte[size]); }

	public int get_length() { return bytes.length; }
	public int readU8(int position) { return bytes[position] & 0xff; }
	public void writeU8(int position, int value) { bytes[position] = (byte) value; }
	public void unload() { bytes = new byte[0]; }

	/** The bytes decoded as UTF-8. */
	@Override public String toString() { return new String(bytes, StandardCharsets.UTF_8); }
}
