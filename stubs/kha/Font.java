// Stand-in for the Kha engine: a TrueType font (java.awt.Font) sized so that ascent + descent equals the pixel size.
package kha;

import java.awt.font.FontRenderContext;
import java.awt.font.LineMetrics;
import java.util.HashMap;

public class Font {
	static final FontRenderContext FRC = new FontRenderContext(null, true, true);
	final java.awt.Font base;
	final double unit;
	final HashMap<Integer, java.awt.Font> sizes = new HashMap<>();

	Font(java.awt.Font base) {
		this.base = base;
		LineMetrics m = base.deriveFont(100f).getLineMetrics("Ag", FRC);
		unit = (m.getAscent() + m.getDescent()) / 100;
	}

	public java.awt.Font awt(int size) { return sizes.computeIfAbsent(size, s -> base.deriveFont((float) (s / unit))); }

	public double width(int size, String str) { return awt(size).getStringBounds(str, FRC).getWidth(); }
	public double height(int size) { LineMetrics m = awt(size).getLineMetrics("Ag", FRC); return m.getAscent() + m.getDescent(); }
	public double baseline(int size) { return awt(size).getLineMetrics("Ag", FRC).getAscent(); }
}
