/*
 * Draws a horizontal bar across the screen from x 0 to width, centred on y, either solid white or
 * as grey with white dashes. Position, size and style are fixed at construction and are also
 * exposed by name to the Haxe runtime through the __hx_ methods. As a Drawable, it is drawn
 * through draw(Graphics).
 */
package velvanor.neuroCare;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

public class Border extends HxObject implements Drawable {
	public Border(@SuppressWarnings("unused") EmptyObject __hx_empty) {}
	public Border(boolean dotted, double y, double width, double height) {
		__hx_ctor_velvanor_neuroCare_Border(this, dotted, y, width, height);
	}
	public static void __hx_ctor_velvanor_neuroCare_Border(Border __hx_this, boolean dotted, double y, double width, double height) {
		__hx_this.dotted = dotted;
		__hx_this.y = y;
		__hx_this.width = width;
		__hx_this.height = height;
	}
	
	public static Object __hx_createEmpty() {
		return new Border(haxe.lang.EmptyObject.EMPTY);
	}
	
	public static Object __hx_create(Array arr) {
		return new Border(haxe.lang.Runtime.toBool(arr.__get(0)), haxe.lang.Runtime.toDouble(arr.__get(1)), haxe.lang.Runtime.toDouble(arr.__get(2)), haxe.lang.Runtime.toDouble(arr.__get(3)));
	}
	
	public boolean dotted;
	public double y;
	public double width;
	public double height;
	
	@Override public void draw(Graphics g) {
		if (this.dotted) {
			// Dotted style first fills the whole bar in mid grey, then lays white dashes over it.
			g.set_color(Color_Impl_.fromBytes(((int) (128)), ((int) (128)), ((int) (128)), null));
			// Subtracting half the height centres the bar on y: y 300 and height 10 cover 295 to
			// 305.
			g.fillRect(((double) (0)), ((double) (this.y - this.height / 2)), ((double) (this.width)), ((double) (this.height)));
			g.set_color(Color_Impl_.White);
			// white dashes 100 wide, every 200 along the grey bar
			for (int x = 0; x < this.width; x += 200) {
				// With width 450, dashes start at 0, 200 and 400; the last one runs to 500, past
				// the width. A width of 0 or less draws no dashes.
				g.fillRect(((double) x), ((double) (this.y - this.height / 2)), ((double) (100)), ((double) (this.height)));
			}
			
		} else {
			// Solid style is a single white bar of the same size and position.
			g.set_color(Color_Impl_.White);
			g.fillRect(((double) (0)), ((double) (this.y - this.height / 2)), ((double) (this.width)), ((double) (this.height)));
		}
		
	}
	
	
	@Override public double __hx_setField_f(String field, double value, boolean handleProperties) {
		switch (field) {
			case "height":
				this.height = value;
				return value;
			case "y":
				this.y = value;
				return value;
			case "width":
				this.width = value;
				return value;
		}
		return super.__hx_setField_f(field, value, handleProperties);
	}
	
	
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties) {
		switch (field) {
			case "height":
				this.height = haxe.lang.Runtime.toDouble(value);
				return value;
			case "y":
				this.y = haxe.lang.Runtime.toDouble(value);
				return value;
			case "width":
				this.width = haxe.lang.Runtime.toDouble(value);
				return value;
			case "dotted":
				// dotted is set only through this Object variant, after conversion through
				// Runtime.toBool.
				this.dotted = haxe.lang.Runtime.toBool(value);
				return value;
		}
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field) {
			case "height":
				return this.height;
			case "y":
				return this.y;
			case "draw":
				return (new Closure(this, "draw"));
			case "width":
				return this.width;
			case "dotted":
				return this.dotted;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	@Override public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		switch (field) {
			case "height":
				return this.height;
			case "y":
				return this.y;
			case "width":
				return this.width;
		}
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	
	
	@Override public Object __hx_invokeField(String field, Array dynargs) {
		switch (field) {
			case "draw":
				// The first dynamic argument must be the Graphics to draw on.
				this.draw(((Graphics) (dynargs.__get(0))));
				return null;
		}
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	/**
	 * All four fields are listed, including the boolean dotted.
	 */
	@Override public void __hx_getFields(Array<java.lang.String> baseArr) {
		baseArr.push("height");
		baseArr.push("width");
		baseArr.push("y");
		baseArr.push("dotted");
		super.__hx_getFields(baseArr);
	}
	
	
}
