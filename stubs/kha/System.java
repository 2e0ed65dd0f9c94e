// Stand-in for the Kha engine: the AWT window and the 60 fps frame loop (headless: frames are driven by Scheduler.executeFrame()).
package kha;

import haxe.lang.Function;
import java.awt.*;
import java.awt.event.*;
import java.awt.image.BufferStrategy;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentLinkedQueue;

public class System {
	static final ConcurrentLinkedQueue<Runnable> queue = new ConcurrentLinkedQueue<>();
	static final ArrayList<Function> renderers = new ArrayList<>(), backgrounders = new ArrayList<>(), shutdowners = new ArrayList<>();
	static int width = 800, height = 600;
	static Frame window;
	static Canvas canvas;
	static Framebuffer framebuffer;
	static volatile boolean quit;
	static boolean looping, down;

	/** Opens a window of the given title and size, unless the JVM is headless. */
	public static void init(String title, int w, int h) {
		width = w;
		height = h;
		if (GraphicsEnvironment.isHeadless()) return;
		window = new Frame(title);
		canvas = new Canvas();
		canvas.setPreferredSize(new Dimension(w, h));
		canvas.setBackground(Color.BLACK);
		canvas.setFocusTraversalKeysEnabled(false);
		window.add(canvas);
		window.pack();
		window.setLocationRelativeTo(null);
		window.addWindowListener(new WindowAdapter() {
			@Override public void windowClosing(WindowEvent e) { quit = true; }
			@Override public void windowIconified(WindowEvent e) { post(() -> call(backgrounders)); }
		});
		MouseAdapter m = new MouseAdapter() {
			int button(MouseEvent e) { return e.getButton() == MouseEvent.BUTTON3 ? 1 : e.getButton() == MouseEvent.BUTTON2 ? 2 : 0; }
			@Override public void mousePressed(MouseEvent e) { canvas.requestFocus(); kha.input.Mouse.get(null).sendDownEvent(button(e), e.getX(), e.getY()); }
			@Override public void mouseReleased(MouseEvent e) { kha.input.Mouse.get(null).sendUpEvent(button(e), e.getX(), e.getY()); }
			@Override public void mouseMoved(MouseEvent e) { kha.input.Mouse.get(null).sendMoveEvent(e.getX(), e.getY()); }
			@Override public void mouseDragged(MouseEvent e) { mouseMoved(e); }
			@Override public void mouseWheelMoved(MouseWheelEvent e) { kha.input.Mouse.get(null).sendWheelEvent(e.getWheelRotation()); }
		};
		canvas.addMouseListener(m);
		canvas.addMouseMotionListener(m);
		canvas.addMouseWheelListener(m);
		canvas.addKeyListener(new KeyAdapter() {
			@Override public void keyPressed(KeyEvent e) { Key k = key(e); if (k != null) kha.input.Keyboard.get(null).sendDownEvent(k, ""); }
			@Override public void keyReleased(KeyEvent e) {
				Key k = key(e);
				char c = e.getKeyChar();
				if (k != null) kha.input.Keyboard.get(null).sendUpEvent(k, "");
				else if (c != KeyEvent.CHAR_UNDEFINED && c >= ' ' && c != 127) kha.input.Keyboard.get(null).sendUpEvent(Key.CHAR, String.valueOf(c));
			}
			@Override public void keyTyped(KeyEvent e) {
				char c = e.getKeyChar();
				if (c >= ' ' && c != 127) kha.input.Keyboard.get(null).sendDownEvent(Key.CHAR, String.valueOf(c));
			}
		});
		window.setVisible(true);
		canvas.createBufferStrategy(2);
		canvas.requestFocus();
		Scheduler.realTime = true;
	}

	static Key key(KeyEvent e) {
		switch (e.getKeyCode()) {
			case KeyEvent.VK_BACK_SPACE: return Key.BACKSPACE;
			case KeyEvent.VK_TAB: return Key.TAB;
			case KeyEvent.VK_ENTER: return Key.ENTER;
			case KeyEvent.VK_ESCAPE: return Key.ESC;
			case KeyEvent.VK_DELETE: return Key.DEL;
			case KeyEvent.VK_UP: return Key.UP;
			case KeyEvent.VK_DOWN: return Key.DOWN;
			case KeyEvent.VK_LEFT: return Key.LEFT;
			case KeyEvent.VK_RIGHT: return Key.RIGHT;
			default: return null;
		}
	}

	/** Runs frames at 60 fps on the calling thread until the window closes or requestShutdown(); then shuts down and exits. */
	public static void run() {
		looping = true;
		Scheduler.realTime = true;
		long next = java.lang.System.nanoTime();
		try {
			while (!quit) {
				Scheduler.executeFrame();
				next += 16_666_667L;
				long wait = next - java.lang.System.nanoTime();
				if (wait > 0) Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
				else if (wait < -250_000_000L) next = java.lang.System.nanoTime();
			}
			shutdown();
		} catch (Throwable t) {
			t.printStackTrace();
			java.lang.System.exit(1);
		}
		java.lang.System.exit(0);
	}

	public static void notifyOnRender(Function render) { renderers.add(render); }
	public static void notifyOnBackground(Function f) { backgrounders.add(f); }
	public static void notifyOnShutdown(Function f) { shutdowners.add(f); }

	/** Ends the program: the loop stops after this frame; without the loop the shutdown callbacks run at the end of this frame. */
	public static void requestShutdown() { quit = true; }

	static void shutdown() {
		if (down) return;
		down = true;
		call(backgrounders);
		call(shutdowners);
		if (window != null) window.dispose();
	}

	static void call(ArrayList<Function> fs) {
		for (int i = 0; i < fs.size(); i++) fs.get(i).__hx_invoke0_o();
	}

	/** Queues work (window input, finished loads, HTTP replies) for the start of the next frame. */
	public static void post(Runnable r) { queue.add(r); }

	static void deliverEvents() {
		for (Runnable r; (r = queue.poll()) != null; ) r.run();
	}

	static void render() {
		int w = get_windowWidth(), h = get_windowHeight();
		if (framebuffer == null || framebuffer.get_width() != w || framebuffer.get_height() != h)
			framebuffer = new Framebuffer(Image.create(w, h, null, null));
		for (int i = 0; i < renderers.size(); i++) renderers.get(i).__hx_invoke1_o(0.0, framebuffer);
		if (canvas != null && canvas.isDisplayable()) {
			BufferStrategy bs = canvas.getBufferStrategy();
			java.awt.Graphics g = bs.getDrawGraphics();
			g.drawImage(framebuffer.image.img, 0, 0, null);
			g.dispose();
			bs.show();
			Toolkit.getDefaultToolkit().sync();
		}
		if (quit && !looping) shutdown();
	}

	public static void changeResolution(int w, int h) {
		width = w;
		height = h;
		if (window != null) EventQueue.invokeLater(() -> {
			canvas.setPreferredSize(new Dimension(w, h));
			window.pack();
			window.setLocationRelativeTo(null);
		});
	}

	/** Opens url in the desktop's browser where the machine has one; otherwise traces "open URL <url>". */
	public static void loadUrl(String url) {
		try {
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(new java.net.URI(url));
				return;
			}
		} catch (Exception e) {
			java.lang.System.err.println("kha.System: cannot browse " + url + " (" + e + ")");
		}
		java.lang.System.out.println("open URL " + url);
	}

	/** Sets the pointer shape (a java.awt.Cursor type) over the window; nothing when headless. */
	public static void setCursor(int type) {
		if (canvas != null) canvas.setCursor(Cursor.getPredefinedCursor(type));
	}

	public static int get_windowWidth() { return canvas != null && canvas.getWidth() > 0 ? canvas.getWidth() : width; }
	public static int get_windowHeight() { return canvas != null && canvas.getHeight() > 0 ? canvas.getHeight() : height; }
	public static ScreenRotation get_screenRotation() { return ScreenRotation.RotationNone; }
	/**
	 * This is the JVM's os.name, such as "Windows 10", not Kha's short platform name.
	 */
	public static String get_systemId() { return java.lang.System.getProperty("os.name"); }

	/** Value of an optional numeric parameter (null, or a boxed number). */
	public static double opt(Object o, double def) { return o == null ? def : ((Number) o).doubleValue(); }
}
