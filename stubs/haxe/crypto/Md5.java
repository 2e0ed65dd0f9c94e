// Replaces Haxe 3's haxe.crypto.Md5 over java.security.MessageDigest.
package haxe.crypto;

public class Md5
{
	/** The MD5 of the UTF-8 bytes of s, as lowercase hex. */
	public static String encode(String s)
	{
		try
		{
			return java.util.HexFormat.of().formatHex(java.security.MessageDigest.getInstance("MD5").digest(s.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
		}
		catch (java.security.NoSuchAlgorithmException e)
		{
			throw haxe.lang.HaxeException.wrap(e);
		}
	}
}
