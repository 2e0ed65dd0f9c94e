// Replaces Haxe 3's haxe.io.Path (only withoutExtension).
package haxe.io;

public class Path
{
	/** The path without the extension of its last part: "a/b.9.png" gives "a/b.9". */
	public static String withoutExtension(String path)
	{
		int dot = path.lastIndexOf('.');
		return dot > Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) ? path.substring(0, dot) : path;
	}
}
