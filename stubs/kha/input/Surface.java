// Stand-in for the Kha engine: the touch surface (a desktop window sends no touch events).
package kha.input;

import haxe.lang.Function;

public class Surface {
	static final Surface the = new Surface();

	public static Surface get(Object num) { return the; }

	/**
	 * Listeners are not kept, unlike Kha, which stores them.
	 */
	public void notify(Function touchStart, Function touchEnd, Function move) {}
}
