// Replaces the format library's format.png.Chunk (a Haxe enum) as one PNG chunk: its four-letter type and data.
package format.png;

public class Chunk
{
	public final String id;
	public final haxe.io.Bytes data;

	Chunk(String id, haxe.io.Bytes data)
	{
		this.id = id;
		this.data = data;
	}
}
