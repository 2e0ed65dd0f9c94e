package gui;

import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;

import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

/**
 * The drawing a CanvasOverlay edits: drawn objects of the form {lines: [{x, y}, ...]}, each drawn as
 * joined black segments like the stroke in progress.
 */
public class Canvas extends HxObject {
	public Array<Object> drawnObjects;

	public Canvas(EmptyObject empty) {
	}

	public Canvas() {
		__hx_ctor_gui_Canvas(this);
	}

	public static void __hx_ctor_gui_Canvas(Canvas self) {
		self.drawnObjects = new Array<>();
	}

	public static Object __hx_createEmpty() {
		return new Canvas(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new Canvas();
	}

	/**
	 * This replaces the list rather than emptying it, so a list taken earlier keeps its objects.
	 */
	public void clear() {
		drawnObjects = new Array<>();
	}

	public void addDrawnObject(Object drawn) {
		drawnObjects.push(drawn);
	}

	/**
	 * Removes the points inside the eraser square (side 2 * radius + 1, as CanvasOverlay outlines it)
	 * and splits the strokes there; pieces with fewer than two points are dropped.
	 */
	public void eraseNextPoint(int x, int y, double radius) {
		Array<Object> kept = new Array<>();
		for (int i = 0; i < drawnObjects.length; i++) {
			Array points = (Array) Runtime.getField(drawnObjects.__get(i), "lines", true);
			Array<Object> piece = new Array<>();
			// j runs one past the end, so the null point there flushes the last piece.
			for (int j = 0; j <= points.length; j++) {
				Object p = j < points.length ? points.__get(j) : null;
				// A point is kept when either coordinate is more than radius away. With radius 5
				// at (100, 100), points with x 95..105 and y 95..105 are erased.
				if (p != null && (Math.abs(Runtime.getField_f(p, "x", true) - x) > radius
						|| Math.abs(Runtime.getField_f(p, "y", true) - y) > radius)) {
					piece.push(p);
					continue;
				}
				// One point draws no segment, so shorter pieces are dropped.
				if (piece.length > 1)
					kept.push(new DynamicObject(new String[]{"lines"}, new Object[]{piece}, new String[0], new double[0]));
				piece = new Array<>();
			}
		}
		drawnObjects = kept;
	}

	public void render(Graphics g) {
		g.set_color(Color_Impl_.Black);
		for (int i = 0; i < drawnObjects.length; i++) {
			Array points = (Array) Runtime.getField(drawnObjects.__get(i), "lines", true);
			// This starts at 1, because each segment joins a point to the one before. Objects with
			// fewer than two points draw nothing.
			for (int j = 1; j < points.length; j++)
				g.drawLine(Runtime.getField_f(points.__get(j - 1), "x", true), Runtime.getField_f(points.__get(j - 1), "y", true),
						Runtime.getField_f(points.__get(j), "x", true), Runtime.getField_f(points.__get(j), "y", true), 2);
		}
	}
}
