// Stand-in for the Kha engine: keyboard keys (CHAR carries printable characters).
package kha;

public enum Key { BACKSPACE, TAB, ENTER, CHAR, ESC, DEL, UP, DOWN, LEFT, RIGHT }
