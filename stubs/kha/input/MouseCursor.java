// Stand-in for the Kha engine: the system pointer shapes the player asks for, each with its AWT cursor type.
package kha.input;

public enum MouseCursor {
	Default(java.awt.Cursor.DEFAULT_CURSOR), Pointer(java.awt.Cursor.HAND_CURSOR), Wait(java.awt.Cursor.WAIT_CURSOR);

	final int awtType;

	MouseCursor(int awtType) { this.awtType = awtType; }
}
