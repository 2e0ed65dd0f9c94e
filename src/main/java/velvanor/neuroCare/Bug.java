/*
 * Moves a square marker around a closed path. The parameter t advances by the shared static speed
 * on each update and wraps back into range, and Spline.constantSpeedSpline turns t into the x, y
 * position. draw paints a 20 by 20 square centred there, red for a target and green otherwise. The
 * __hx_ methods expose the members by name for the Haxe runtime.
 */
package velvanor.neuroCare;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

public class Bug extends HxObject {
	public Bug(@SuppressWarnings("unused") EmptyObject __hx_empty) {}
	public Bug(double tstart, boolean target) {
		__hx_ctor_velvanor_neuroCare_Bug(this, tstart, target);
	}
	public static void __hx_ctor_velvanor_neuroCare_Bug(Bug __hx_this, double tstart, boolean target) {
		__hx_this.t = 0;
		// Speed is subtracted here because update adds it straight back, so after construction t
		// equals tstart and x, y already hold that point.
		__hx_this.t = tstart - velvanor.neuroCare.Bug.speed;
		__hx_this.target = target;
		__hx_this.update();
	}
	/**
	 * One speed is shared by every Bug, so changing it changes the step of all of them on their
	 * next update.
	 */
	public static double speed;
	
	public static Object __hx_createEmpty() {
		return new Bug(haxe.lang.EmptyObject.EMPTY);
	}
	
	public static Object __hx_create(Array arr) {
		return new Bug(haxe.lang.Runtime.toDouble(arr.__get(0)), haxe.lang.Runtime.toBool(arr.__get(1)));
	}
	
	public double t;
	public double x;
	public double y;
	public boolean target;
	public void update() {
		this.t += velvanor.neuroCare.Bug.speed;
		while (this.t > 1) this.t -= 1;
		// The wrap above subtracts 1 while t is over 1, so 0.95 plus a speed of 0.1 gives 1.05,
		// then 0.05; exactly 1 is kept, and negative values are not wrapped.
		this.x = Spline.constantSpeedSpline(this.t).x;
		this.y = Spline.constantSpeedSpline(this.t).y;
	}
	
	
	public void draw(Graphics g) {
		if (this.target) {
			// Target bugs are red and all others green.
			g.set_color(Color_Impl_.fromBytes(((int) (255)), ((int) (0)), ((int) (0)), null));
		} else {
			g.set_color(Color_Impl_.fromBytes(((int) (0)), ((int) (255)), ((int) (0)), null));
		}
		
		// Subtracting 10 on each axis centres the 20 by 20 square on x, y.
		g.fillRect((this.x - 10), (this.y - 10), ((double) (20)), ((double) (20)));
	}
	
	
	@Override public double __hx_setField_f(String field, double value, boolean handleProperties) {
		switch (field) {
			case "t":
				this.t = value;
				return value;
			case "x":
				this.x = value;
				return value;
			case "y":
				this.y = value;
				return value;
		}
		return super.__hx_setField_f(field, value, handleProperties);
	}
	
	
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties) {
		switch (field) {
			case "target":
				// target is set only through this Object variant, after conversion through
				// Runtime.toBool.
				this.target = haxe.lang.Runtime.toBool(value);
				return value;
			case "t":
				this.t = haxe.lang.Runtime.toDouble(value);
				return value;
			case "x":
				this.x = haxe.lang.Runtime.toDouble(value);
				return value;
			case "y":
				this.y = haxe.lang.Runtime.toDouble(value);
				return value;
		}
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field) {
			case "t":
				return this.t;
			case "x":
				return this.x;
			case "y":
				return this.y;
			case "target":
				return this.target;
			case "update":
				return (new Closure(this, "update"));
			case "draw":
				return (new Closure(this, "draw"));
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	@Override public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		switch (field) {
			case "t":
				return this.t;
			case "x":
				return this.x;
			case "y":
				return this.y;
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
	
	
	@Override public void __hx_getFields(Array<java.lang.String> baseArr) {
		baseArr.push("target");
		baseArr.push("t");
		baseArr.push("y");
		baseArr.push("x");
		super.__hx_getFields(baseArr);
	}
	
	
}
