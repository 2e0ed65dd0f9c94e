/*
 * A street segment joining two junctions, kept in `junctions`. It is drawn as a grey line, with a
 * blue arrow beside it when `oneway` is set. `other` lets a caller walking the network from one
 * end get the far end. The `__hx_` methods expose the fields and methods by name to the Haxe
 * runtime. The constructor leaves `junctions` empty, so at least two entries must be pushed before
 * `other` or `draw` is called.
 */
package velvanor.neuroCare;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

public class NeuroCareAGet1Street extends HxObject {
	/**
	 * The ends of the street are entries 0 and 1; `other` and `draw` read only these two indices.
	 */
	public Array<NeuroCareAGet1Junction> junctions;
	public boolean oneway;

	public NeuroCareAGet1Street(EmptyObject empty) {
	}

	public NeuroCareAGet1Street() {
		__hx_ctor_velvanor_neuroCare_NeuroCareAGet1Street(this);
	}

	public static void __hx_ctor_velvanor_neuroCare_NeuroCareAGet1Street(NeuroCareAGet1Street self) {
		self.oneway = false;
		self.junctions = new Array<>();
	}

	public static Object __hx_createEmpty() {
		return new NeuroCareAGet1Street(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new NeuroCareAGet1Street();
	}

	/**
	 * Compares by reference with entry 0: entry 0 gives entry 1, and any other junction, even one
	 * not on this street, gives entry 0.
	 */
	public NeuroCareAGet1Junction other(NeuroCareAGet1Junction junction) {
		return (junction == junctions.__get(0)) ? junctions.__get(1) : junctions.__get(0);
	}

	public void draw(Graphics g) {
		g.set_color(Color_Impl_.fromBytes(128, 128, 128, null));
		g.drawLine(junctions.__get(0).x, junctions.__get(0).y, junctions.__get(1).x, junctions.__get(1).y, null);

		if ( oneway ) {
			g.set_color(Color_Impl_.fromBytes(0, 0, 255, null));
			// Differing x values are taken as a horizontal street. The arrow shaft covers the
			// middle half, 10 pixels above the street, and the triangle tip sits at the
			// three-quarter point. Example: ends at x 100 and 300 give width 200 and left 100. The
			// shaft runs from 150 to 250, and the triangle's base at 220 spans y-15 to y-5.
			if ( junctions.__get(0).x != junctions.__get(1).x ) {
				double width = Math.abs( junctions.__get(0).x - junctions.__get(1).x );
				double left = Math.min( junctions.__get(0).x, junctions.__get(1).x );
				g.drawLine( left + 0.25*width, junctions.__get(0).y - 10.0, left + 0.75*width, junctions.__get(1).y - 10.0, null );
				g.fillTriangle( left + 0.6*width, junctions.__get(0).y - 15.0, left + 0.75*width, junctions.__get(0).y - 10.0, left + 0.6*width, junctions.__get(0).y - 5.0 );
			} else {
				// Vertical street: the shaft runs 10 pixels left of the street over the middle
				// half of its height, with the triangle tip at the three-quarter point toward
				// larger y.
				double height = Math.abs( junctions.__get(0).y - junctions.__get(1).y );
				double top = Math.min( junctions.__get(0).y, junctions.__get(1).y );
				g.drawLine( junctions.__get(0).x - 10.0, top + 0.25 * height, junctions.__get(1).x - 10.0, top + 0.75 * height, null );
				g.fillTriangle( junctions.__get(0).x - 15.0, top + 0.60 * height, junctions.__get(0).x - 5.0, top +0.60*height, junctions.__get(0).x - 10.0, top +0.75*height );
			}
		}
	}

	// Dynamic field access used by the Haxe runtime
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		// Known names are written straight to the field (`oneway` converted with
		// `Runtime.toBool`); any other name goes to the superclass.
		boolean executeDefault = true;
		switch (field) {
			case "oneway":
				oneway = haxe.lang.Runtime.toBool(value);
				return value;
			case "junctions":
				junctions = (Array) value;
				return value;
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		value = super.__hx_setField(field, value, handleProperties);
		return value;
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		// Data fields are returned as values; the method names `draw` and `other` return a
		// `Closure` bound to this instance.
		boolean executeDefault = true;
		switch (field) {
			case "oneway":
				return oneway;
			case "draw":
				return new Closure(this, "draw");
			case "other":
				return new Closure(this, "other");
			case "junctions":
				return junctions;
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public Object __hx_invokeField(String field, Array dynargs) {
		// `draw` returns null after drawing, `other` returns the far junction, and any other name
		// is passed to the superclass.
		boolean executeDefault = true;
		switch (field) {
			case "draw":
				executeDefault = false;
				draw((Graphics) dynargs.__get(0));
				break;
			case "other":
				return other((NeuroCareAGet1Junction) dynargs.__get(0));
			default:
				break;
		}
		return executeDefault ? super.__hx_invokeField(field, dynargs) : null;
	}

	@Override
	public void __hx_getFields(Array<String> baseArr) {
		// Only the two data fields are listed, not the methods.
		baseArr.push("oneway");
		baseArr.push("junctions");
		super.__hx_getFields(baseArr);
	}
}
