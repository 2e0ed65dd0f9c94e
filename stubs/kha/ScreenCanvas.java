// Stand-in for the Kha engine: the screen as a canvas of the window's size.
package kha;

public class ScreenCanvas {
	static final ScreenCanvas the = new ScreenCanvas();

	public static ScreenCanvas get_the() { return the; }
	public int get_width() { return System.get_windowWidth(); }
	public int get_height() { return System.get_windowHeight(); }
}
