// Stand-in for the Kha engine: letterboxed scaling of an image onto a canvas and the inverse mapping of screen coordinates.
package kha;

import kha.math.FastMatrix3;

/**
 * Each method taking a rotation ignores it, unlike Kha's Scaler, which turns the mapping for 90,
 * 180 and 270 degrees; RotationNone, the only value here, gives the same result.
 */
public class Scaler {
	/** {x, y, scale} of the centred, aspect-preserving target rectangle. */
	static double[] rect(int w, int h, int dw, int dh) {
		double s = (double) w / h > (double) dw / dh ? (double) dw / w : (double) dh / h;
		return new double[] { (dw - w * s) / 2, (dh - h * s) / 2, s };
	}

	public static FastMatrix3 getScaledTransformation(int w, int h, int dw, int dh, ScreenRotation rotation) {
		double[] r = rect(w, h, dw, dh);
		return new FastMatrix3(r[2], 0, r[0], 0, r[2], r[1], 0, 0, 1);
	}

	public static void scale(Image source, Framebuffer destination, ScreenRotation rotation) {
		kha.graphics2.Graphics g = destination.get_g2();
		int color = g.get_color();
		g.set_color(kha._Color.Color_Impl_.White);
		g.pushOpacity(1);
		g.pushTransformation(getScaledTransformation(source.get_width(), source.get_height(), destination.get_width(), destination.get_height(), rotation));
		g.drawImage(source, 0, 0);
		g.popTransformation();
		g.popOpacity();
		g.set_color(color);
	}

	public static int transformXDirectly(int x, int y, int w, int h, int dw, int dh, ScreenRotation rotation) {
		double[] r = rect(w, h, dw, dh);
		return (int) ((x - r[0]) / r[2]);
	}

	public static int transformYDirectly(int x, int y, int w, int h, int dw, int dh, ScreenRotation rotation) {
		double[] r = rect(w, h, dw, dh);
		return (int) ((y - r[1]) / r[2]);
	}

	public static int transformX(int x, int y, Image source, ScreenCanvas destination, ScreenRotation rotation) {
		return transformXDirectly(x, y, source.get_width(), source.get_height(), destination.get_width(), destination.get_height(), rotation);
	}

	public static int transformY(int x, int y, Image source, ScreenCanvas destination, ScreenRotation rotation) {
		return transformYDirectly(x, y, source.get_width(), source.get_height(), destination.get_width(), destination.get_height(), rotation);
	}
}
