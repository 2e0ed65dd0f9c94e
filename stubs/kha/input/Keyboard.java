// Stand-in for the Kha engine: the keyboard; window events and send*Event calls reach every listener at the start of the next frame.
package kha.input;

import haxe.lang.Function;
import java.util.ArrayList;
import kha.Key;

public class Keyboard {
	static final Keyboard the = new Keyboard();
	final ArrayList<Function> down = new ArrayList<>(), up = new ArrayList<>();

	public static Keyboard get(Object num) { return the; }

	public void notify(Function downListener, Function upListener) {
		if (downListener != null) down.add(downListener);
		if (upListener != null) up.add(upListener);
	}

	/** key CHAR with the typed character, other keys with "". */
	public void sendDownEvent(Key key, String ch) { kha.System.post(() -> call(down, key, ch)); }
	public void sendUpEvent(Key key, String ch) { kha.System.post(() -> call(up, key, ch)); }

	static void call(ArrayList<Function> fs, Key key, String ch) {
		for (int i = 0; i < fs.size(); i++) fs.get(i).__hx_invoke2_o(0.0, key, 0.0, ch);
	}

	/** No on-screen keyboard on the desktop. */
	public void show() {}
	public void hide() {}
}
