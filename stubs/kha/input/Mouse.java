// Stand-in for the Kha engine: the mouse; window events and send*Event calls reach every listener at the start of the next frame.
package kha.input;

import haxe.lang.Function;
import java.util.ArrayList;

public class Mouse {
	static final Mouse the = new Mouse();
	final ArrayList<Function> down = new ArrayList<>(), up = new ArrayList<>(), move = new ArrayList<>(), wheel = new ArrayList<>();
	int lastX, lastY;

	public static Mouse get(Object num) { return the; }

	public void notify(Function downListener, Function upListener, Function moveListener, Function wheelListener) {
		if (downListener != null) down.add(downListener);
		if (upListener != null) up.add(upListener);
		if (moveListener != null) move.add(moveListener);
		if (wheelListener != null) wheel.add(wheelListener);
	}

	/** button: 0 left, 1 right, 2 middle; x/y in window pixels. */
	public void sendDownEvent(int button, int x, int y) { kha.System.post(() -> call(down, button, x, y)); }
	public void sendUpEvent(int button, int x, int y) { kha.System.post(() -> call(up, button, x, y)); }

	public void sendMoveEvent(int x, int y) {
		kha.System.post(() -> {
			int dx = x - lastX, dy = y - lastY;
			lastX = x;
			lastY = y;
			call(move, x, y, dx, dy);
		});
	}

	public void sendWheelEvent(int delta) { kha.System.post(() -> call(wheel, delta)); }

	/** Shows the pointer shape over the window. */
	public void setSystemCursor(MouseCursor cursor) { kha.System.setCursor(cursor.awtType); }

	static void call(ArrayList<Function> fs, Object... args) {
		for (int i = 0; i < fs.size(); i++) fs.get(i).__hx_invokeDynamic(new haxe.root.Array<Object>(args.clone()));
	}
}
