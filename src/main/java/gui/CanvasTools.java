/*
 * Drawing tools that the overlay's tool button cycles through, in this order.
 */
package gui;

public enum CanvasTools {
	Pen,
	Line,
	Eraser
}
