// Stand-in for the Kha engine: colour helpers; a colour is an ARGB int.
package kha._Color;

public class Color_Impl_ {
	public static final int White = 0xffffffff, Black = 0xff000000;

	public static int _new(int value) { return value; }

	public static int fromBytes(int r, int g, int b, Object a) { return (a == null ? 255 : ((Number) a).intValue()) << 24 | r << 16 | g << 8 | b; }

	public static int fromFloats(double r, double g, double b, Object a) {
		return (int) (kha.System.opt(a, 1) * 255) << 24 | (int) (r * 255) << 16 | (int) (g * 255) << 8 | (int) (b * 255);
	}

	/** "#RRGGBB" (opaque) or "#AARRGGBB". */
	public static int fromString(String value) {
		if (value != null && (value.length() == 7 || value.length() == 9) && value.charAt(0) == '#') {
			try {
				int c = (int) Long.parseLong(value.substring(1), 16);
				return value.length() == 7 ? c | 0xff000000 : c;
			} catch (NumberFormatException e) {
			}
		}
		throw haxe.lang.HaxeException.wrap("Invalid Color string: '" + value + "'");
	}

	public static int get_Rb(int c) { return c >> 16 & 0xff; }
	public static int get_Gb(int c) { return c >> 8 & 0xff; }
	public static int get_Bb(int c) { return c & 0xff; }
	public static int get_Ab(int c) { return c >>> 24; }
}
