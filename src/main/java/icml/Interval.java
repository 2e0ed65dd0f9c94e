package icml;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Std;

/**
 * A property value given as "min-max" (or a single number); get draws a whole number in that range
 * with the project's seeded generator, so runs with the same seed draw the same values.
 */
public class Interval extends HxObject {
	public Interval(EmptyObject empty) {
	}
	
	public Interval(String text) {
		Interval.__hx_ctor_icml_Interval(this, text);
	}
	
	public static void __hx_ctor_icml_Interval(Interval __hx_this, String text) {
		text = text.trim();
		// The search starts after the first character, so a leading minus sign is part of min.
		int sep = text.indexOf('-', 1);
		// "3-7" gives min 3 and max 7; "-5-2" gives -5 and 2; "4" gives 4 and 4.
		__hx_this.min = Std.parseFloat(sep < 0 ? text : text.substring(0, sep));
		__hx_this.max = sep < 0 ? __hx_this.min : Std.parseFloat(text.substring(sep + 1));
	}
	
	public static Object __hx_createEmpty() {
		return new Interval(EmptyObject.EMPTY);
	}
	
	public static Object __hx_create(Array arr) {
		return new Interval(haxe.lang.Runtime.toString(arr.__get(0)));
	}
	
	public double min;
	
	public double max;
	
	public double get() {
		// An empty or reversed range always yields min.
		if (this.max <= this.min) {
			return this.min;
		}
		
		// floorMod keeps the offset in 0..range-1 even for a negative draw, so "3-7" yields 3 to
		// 7.
		return this.min + Math.floorMod(tools.RandomNumberGenerator.instance.get(), (int) (this.max - this.min) + 1);
	}
}
