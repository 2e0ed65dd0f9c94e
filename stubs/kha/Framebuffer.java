// Stand-in for the Kha engine: the frame the render callbacks draw into (an offscreen image, blitted to the window).
package kha;

public class Framebuffer {
	final Image image;

	Framebuffer(Image image) { this.image = image; }

	public kha.graphics2.Graphics get_g2() { return image.get_g2(); }
	public int get_width() { return image.get_width(); }
	public int get_height() { return image.get_height(); }
}
