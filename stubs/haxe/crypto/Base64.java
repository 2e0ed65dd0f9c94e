// Replaces Haxe 3's haxe.crypto.Base64 over java.util.Base64.
package haxe.crypto;

import haxe.io.Bytes;
import haxe.lang.Runtime;

public class Base64
{
	/** complement (default true) adds the '=' padding. */
	public static String encode(Bytes bytes, Object complement)
	{
		java.util.Base64.Encoder e = java.util.Base64.getEncoder();
		return (complement == null || Runtime.toBool(complement) ? e : e.withoutPadding()).encodeToString(bytes.b);
	}

	/** Padding is optional; characters outside the alphabet are skipped. */
	public static Bytes decode(String str, Object complement)
	{
		// complement is ignored; Haxe's decode strips trailing '=' only when it is true.
		return Bytes.ofData(java.util.Base64.getMimeDecoder().decode(str));
	}
}
