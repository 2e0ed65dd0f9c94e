/*
 * Holds one animal picture with a position, a size and a frame counter. update only advances the
 * counter, and draw paints the image scaled to w by h at x, y. The __hx_ methods read, write and
 * call these members by name for the Haxe runtime, sending unknown names to HxObject.
 */
package velvanor.neuroCare;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

import kha.Image;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

public class Animal extends HxObject {
	public Animal(@SuppressWarnings("unused") EmptyObject __hx_empty) {}
	public Animal(double x, double y, double w, double h, Image image) {
		__hx_ctor_velvanor_neuroCare_Animal(this, x, y, w, h, image);
	}
	public static void __hx_ctor_velvanor_neuroCare_Animal(Animal __hx_this, double x, double y, double w, double h, Image image) {
		__hx_this.x = x;
		__hx_this.y = y;
		__hx_this.w = w;
		__hx_this.h = h;
		__hx_this.image = image;
		// The counter starts at zero for each new animal, and update adds one per call.
		__hx_this.count = 0;
	}
	
	public static Object __hx_createEmpty() {
		return new Animal(haxe.lang.EmptyObject.EMPTY);
	}
	
	public static Object __hx_create(Array arr) {
		return new Animal(haxe.lang.Runtime.toDouble(arr.__get(0)), haxe.lang.Runtime.toDouble(arr.__get(1)), haxe.lang.Runtime.toDouble(arr.__get(2)), haxe.lang.Runtime.toDouble(arr.__get(3)), ((Image) arr.__get(4)));
	}
	
	public double x;
	public double y;
	public double w;
	public double h;
	public Image image;
	public int count;
	/**
	 * Only the counter changes here; position, size and image stay as given.
	 */
	public void update() {
		this.count++;
	}
	
	
	public void draw(Graphics g) {
		// Setting white first keeps a colour set by an earlier draw call from applying to this
		// image.
		g.set_color(Color_Impl_.White);
		g.drawScaledImage(this.image, x, y, this.w, this.h);
	}
	
	
	@Override public double __hx_setField_f(String field, double value, boolean handleProperties) {
		switch (field) {
			case "h":
				this.h = value;
				return value;
			case "w":
				this.w = value;
				return value;
			case "x":
				this.x = value;
				return value;
			case "y":
				this.y = value;
				return value;
			case "count":
				// The double is cast to int, which truncates, so 3.9 stores 3.
				this.count = ((int) (value));
				return value;
		}
		return super.__hx_setField_f(field, value, handleProperties);
	}
	
	
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties) {
		switch (field) {
			case "h":
				this.h = haxe.lang.Runtime.toDouble(value);
				return value;
			case "w":
				this.w = haxe.lang.Runtime.toDouble(value);
				return value;
			case "x":
				this.x = haxe.lang.Runtime.toDouble(value);
				return value;
			case "y":
				this.y = haxe.lang.Runtime.toDouble(value);
				return value;
			case "count":
				// image can only be set through this Object variant, since it is not numeric.
				this.count = haxe.lang.Runtime.toInt(value);
				return value;
			case "image":
				this.image = ((Image) (value));
				return value;
		}
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field) {
			case "update":
				return (new Closure(this, "update"));
			case "h":
				return this.h;
			case "w":
				return this.w;
			case "x":
				return this.x;
			case "y":
				return this.y;
			case "draw":
				return (new Closure(this, "draw"));
			case "count":
				return this.count;
			case "image":
				return this.image;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	@Override public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		switch (field) {
			case "h":
				return this.h;
			case "w":
				return this.w;
			case "x":
				return this.x;
			case "y":
				return this.y;
			case "count":
				// The int counter is returned widened to a double for numeric reads.
				return ((int) (this.count));
		}
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	
	
	@Override public Object __hx_invokeField(String field, Array dynargs) {
		switch (field) {
			case "update":
				this.update();
				return null;
			case "draw":
				// The first dynamic argument must be the Graphics to draw on.
				this.draw(((Graphics) (dynargs.__get(0))));
				return null;
		}
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	/**
	 * Names are added before HxObject adds its own.
	 */
	@Override public void __hx_getFields(Array<java.lang.String> baseArr) {
		baseArr.push("count");
		baseArr.push("image");
		baseArr.push("h");
		baseArr.push("w");
		baseArr.push("y");
		baseArr.push("x");
		super.__hx_getFields(baseArr);
	}
	
	
}
