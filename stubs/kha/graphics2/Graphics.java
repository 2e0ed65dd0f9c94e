// Stand-in for the Kha engine: 2D drawing into an Image with Java2D (colour tint, opacity and transformation stacks).
package kha.graphics2;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import kha.Image;
import kha.math.FastMatrix3;

public class Graphics {
	public haxe.root.Array<FastMatrix3> transformations = new haxe.root.Array<>();
	final Image target;
	final ArrayList<Double> opacities = new ArrayList<>();
	FastMatrix3 transformation = new FastMatrix3(1, 0, 0, 0, 1, 0, 0, 0, 1);
	Graphics2D g;
	int color = 0xffffffff, fontSize = 12;
	kha.Font font;
	ImageScaleQuality quality = ImageScaleQuality.Low;

	public Graphics(Image target) {
		this.target = target;
		transformations.push(transformation);
		opacities.add(1.0);
	}

	public void begin(Object clear, Object clearColor) {
		if (!Boolean.FALSE.equals(clear)) {
			Graphics2D c = target.img.createGraphics();
			c.setComposite(AlphaComposite.Src);
			c.setColor(new Color(clearColor == null ? 0xff000000 : ((Number) clearColor).intValue(), true));
			c.fillRect(0, 0, target.get_width(), target.get_height());
			c.dispose();
		}
	}

	public void end() {
		if (g != null) g.dispose();
		g = null;
	}

	/** The Java2D context with the current transformation and, for shapes and text, the current colour times opacity. */
	Graphics2D g(boolean paint) {
		if (g == null) {
			g = target.img.createGraphics();
			g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			g.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS, RenderingHints.VALUE_FRACTIONALMETRICS_ON);
		}
		target.changed();
		FastMatrix3 m = transformation;
		g.setTransform(new AffineTransform(m._00, m._01, m._10, m._11, m._20, m._21));
		g.setComposite(AlphaComposite.SrcOver);
		if (paint) g.setColor(new Color(color >> 16 & 0xff, color >> 8 & 0xff, color & 0xff, (int) Math.max(0, Math.min(255, Math.round((color >>> 24) * get_opacity())))));
		return g;
	}

	public int get_color() { return color; }
	public int set_color(int c) { return color = c; }
	public kha.Font get_font() { return font; }
	public kha.Font set_font(kha.Font f) { return font = f; }
	public int get_fontSize() { return fontSize; }
	public int set_fontSize(int s) { return fontSize = s; }
	public ImageScaleQuality set_imageScaleQuality(ImageScaleQuality q) { return quality = q; }

	public double get_opacity() { return opacities.get(opacities.size() - 1); }
	public void pushOpacity(double o) { opacities.add(o); }
	public double popOpacity() { return opacities.remove(opacities.size() - 1); }

	public void setTransformation(FastMatrix3 m) { transformation = m; }

	public void pushTransformation(FastMatrix3 m) {
		transformation = m;
		transformations.push(m);
	}

	public FastMatrix3 popTransformation() {
		FastMatrix3 m = transformations.pop();
		transformation = transformations.__get(transformations.length - 1);
		return m;
	}

	/** Pushes the current transformation rotated by angle (radians) around (cx, cy). */
	public void pushRotation(double angle, double cx, double cy) {
		FastMatrix3 m = transformations.__get(transformations.length - 1);
		AffineTransform a = new AffineTransform(m._00, m._01, m._10, m._11, m._20, m._21);
		a.rotate(angle, cx, cy);
		pushTransformation(new FastMatrix3(a.getScaleX(), a.getShearX(), a.getTranslateX(), a.getShearY(), a.getScaleY(), a.getTranslateY(), 0, 0, 1));
	}

	public void drawString(String text, double x, double y) {
		if (font == null || text == null) return;
		Graphics2D g = g(true);
		g.setFont(font.awt(fontSize));
		g.drawString(text, (float) x, (float) (y + font.baseline(fontSize)));
	}

	public void drawLine(double x1, double y1, double x2, double y2, Object strength) {
		Graphics2D g = g(true);
		g.setStroke(new BasicStroke((float) kha.System.opt(strength, 1), BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER));
		g.draw(new Line2D.Double(x1, y1, x2, y2));
	}

	public void drawRect(double x, double y, double w, double h, Object strength) {
		Graphics2D g = g(true);
		g.setStroke(new BasicStroke((float) kha.System.opt(strength, 1), BasicStroke.CAP_SQUARE, BasicStroke.JOIN_MITER));
		g.draw(new Rectangle2D.Double(x, y, w, h));
	}

	public void fillRect(double x, double y, double w, double h) { g(true).fill(new Rectangle2D.Double(Math.min(x, x + w), Math.min(y, y + h), Math.abs(w), Math.abs(h))); }

	public void fillTriangle(double x1, double y1, double x2, double y2, double x3, double y3) {
		Path2D.Double p = new Path2D.Double();
		p.moveTo(x1, y1);
		p.lineTo(x2, y2);
		p.lineTo(x3, y3);
		p.closePath();
		g(true).fill(p);
	}

	public void drawImage(Image img, double x, double y) { drawScaledSubImage(img, 0, 0, img.get_width(), img.get_height(), x, y, img.get_width(), img.get_height()); }

	public void drawScaledImage(Image img, double dx, double dy, double dw, double dh) { drawScaledSubImage(img, 0, 0, img.get_width(), img.get_height(), dx, dy, dw, dh); }

	/** Draws the source rectangle (which may reach outside the image; that part stays empty) into the destination rectangle. */
	public void drawScaledSubImage(Image img, double sx, double sy, double sw, double sh, double dx, double dy, double dw, double dh) {
		if (sw == 0 || sh == 0) return;
		Graphics2D g = g(false);
		g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float) Math.max(0, Math.min(1, (color >>> 24) / 255.0 * get_opacity()))));
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, quality == ImageScaleQuality.High ? RenderingHints.VALUE_INTERPOLATION_BILINEAR : RenderingHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR);
		g.translate(dx, dy);
		g.scale(dw / sw, dh / sh);
		g.translate(-sx, -sy);
		java.awt.Shape clip = g.getClip();
		boolean sub = sx != 0 || sy != 0 || sw != img.get_width() || sh != img.get_height();
		if (sub) g.clip(new Rectangle2D.Double(sx, sy, sw, sh));
		g.drawImage(img.tinted(color), 0, 0, null);
		if (sub) g.setClip(clip);
	}

	/** Videos are not decoded: a blank (black) frame. */
	public void drawVideo(kha.Video video, double x, double y, double w, double h) {
		Graphics2D g = g(false);
		g.setColor(new Color(0, 0, 0, (int) Math.max(0, Math.min(255, Math.round(255 * get_opacity())))));
		g.fill(new Rectangle2D.Double(x, y, w, h));
	}
}
