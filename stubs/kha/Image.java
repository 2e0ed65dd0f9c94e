// Stand-in for the Kha engine: an image backed by a BufferedImage (ARGB); lock/unlock expose its pixels as RGBA bytes.
package kha;

import java.awt.image.BufferedImage;
import java.awt.image.RescaleOp;

public class Image {
	public BufferedImage img;
	BufferedImage tinted;
	int tint;
	kha.graphics2.Graphics g2;
	haxe.io.Bytes locked;

	Image(BufferedImage img) { this.img = img; }

	public static Image create(int width, int height, Object format, Object usage) {
		// format and usage are ignored, so every image is ARGB, unlike Kha.
		return new Image(new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_INT_ARGB));
	}

	public static Image createRenderTarget(int width, int height, Object format, Object depthStencil, Object aaSamples, Object contextId) {
		return create(width, height, format, null);
	}

	public kha.graphics2.Graphics get_g2() {
		if (g2 == null) g2 = new kha.graphics2.Graphics(this);
		return g2;
	}

	public int get_width() { return img.getWidth(); }
	public int get_height() { return img.getHeight(); }
	/**
	 * This equals the width here, while Kha may report a larger, padded texture size.
	 */
	public int get_realWidth() { return img.getWidth(); }
	public int get_realHeight() { return img.getHeight(); }

	/** The ARGB colour of a pixel. */
	public int at(int x, int y) { return img.getRGB(x, y); }

	public boolean isOpaque(int x, int y) {
		return x >= 0 && y >= 0 && x < img.getWidth() && y < img.getHeight() && (img.getRGB(x, y) >>> 24) != 0;
	}

	public haxe.io.Bytes lock(Object level) {
		int w = img.getWidth(), h = img.getHeight();
		int[] px = img.getRGB(0, 0, w, h, null, 0, w);
		locked = haxe.io.Bytes.alloc(w * h * 4);
		byte[] b = locked.b;
		for (int i = 0; i < px.length; i++) {
			int c = px[i];
			b[i * 4] = (byte) (c >> 16);
			b[i * 4 + 1] = (byte) (c >> 8);
			b[i * 4 + 2] = (byte) c;
			b[i * 4 + 3] = (byte) (c >>> 24);
		}
		return locked;
	}

	public void unlock() {
		int w = img.getWidth(), h = img.getHeight();
		byte[] b = locked.b;
		int[] px = new int[w * h];
		for (int i = 0; i < px.length; i++)
			px[i] = (b[i * 4 + 3] & 0xff) << 24 | (b[i * 4] & 0xff) << 16 | (b[i * 4 + 1] & 0xff) << 8 | (b[i * 4 + 2] & 0xff);
		img.setRGB(0, 0, w, h, px, 0, w);
		locked = null;
		tinted = null;
	}

	public void unload() {
		tinted = null;
		img.flush();
	}

	/** This image multiplied by an ARGB colour's RGB (alpha is applied by the caller); cached for the last colour. */
	public BufferedImage tinted(int color) {
		if ((color & 0xffffff) == 0xffffff) return img;
		if (tinted == null || tint != color) {
			float[] f = { (color >> 16 & 0xff) / 255f, (color >> 8 & 0xff) / 255f, (color & 0xff) / 255f, 1f };
			tinted = new RescaleOp(f, new float[4], null).filter(img, null);
			tint = color;
		}
		return tinted;
	}

	/** Drops the tint cache after the pixels were drawn into. */
	public void changed() { tinted = null; }
}
