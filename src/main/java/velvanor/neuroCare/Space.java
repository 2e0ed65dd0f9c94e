/*
 * Models a slot as a fixed rectangle that can hold one Picture, plus a correctId that starts at
 * -2. assign snaps a picture into the slot, collides tests overlap with a picture's rectangle, and
 * isEmpty reports whether pic is null. The __hx_ methods expose the three fields and the three
 * methods to the Haxe runtime by name.
 */
package velvanor.neuroCare;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Rectangle;

public class Space extends HxObject {
	public Rectangle rect;
	public Picture pic;
	/**
	 * Set to -2 by the constructor, and within this class it changes only through a dynamic write
	 * in __hx_setField or __hx_setField_f.
	 */
	public int correctId;
	
    public Space( double x, double y, double w, double h ){
        __hx_ctor_velvanor_neuroCare_Space(this, x, y, w, h);
	};

    public Space( EmptyObject empty ) {
	}

    public static void __hx_ctor_velvanor_neuroCare_Space( Space self, double x, double y, double w, double h ) {
        final Rectangle spaceRect = new Rectangle(x, y, w, h);
		self.rect = spaceRect;
		self.pic = null;
		self.correctId = -2;
	};
	
    /**
     * Resizes the picture's own rectangle in place to this space's rectangle inset 5 on each side,
     * the same inset Picture's constructor applies. A space at (200, 100) sized 90 by 90 gives the
     * picture (205, 105) sized 80 by 80. The space named by the picture's previous lastSpace keeps
     * its own pic reference.
     */
    public void assign( Picture pic ) {
        pic.rect.x = rect.x + 5;
		pic.rect.y = rect.y + 5;
		pic.rect.width = rect.width - 10;
		pic.rect.height = rect.height - 10;
		pic.lastSpace = this;
		this.pic = pic;
	};
	
    /**
     * Delegates to Rectangle.collision with the picture's current rectangle, so the result follows
     * wherever assign last moved it.
     */
    public boolean collides( Picture pic ) {
        return rect.collision(pic.rect);
	};
	
    public boolean isEmpty() {
        return pic == null;
	};
	
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
        switch(field) {
			case "correctId": correctId = haxe.lang.Runtime.toInt(value);return value;
			case "pic": pic = (Picture) value;return value;
			case "rect": rect = (Rectangle) value;return value;
			default:return super.__hx_setField(field, value, handleProperties);
		}
	};
	
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
        switch(field.hashCode()) {
			// The hash case is confirmed with equals, and a mismatch falls into default and is
			// passed to the parent.
			case -1209647323:if (field.equals("correctId")) {
					correctId = (int) value;return value;
				}
			default:return super.__hx_setField_f(field, value, handleProperties);
		}
	};
	
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        switch(field) {
			case "assign": return new Closure(this, "assign");
			case "correctId": return correctId;
			case "collides": return new Closure(this, "collides");
			case "pic": return pic;
			case "rect": return rect;
			case "isEmpty": return new Closure(this, "isEmpty");
			default:return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
	};
	
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
        switch(field.hashCode()) {
			case -1209647323:if (field.equals("correctId")) {
					return ((double) (correctId) );
				}
		}
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	};
	
	public Object __hx_invokeField(String field, Array dynargs) {
        switch(field) {
			// collides and isEmpty return their boolean directly, while assign returns nothing and
			// so ends with null.
			case "collides": return collides(( (Picture) (dynargs.__get(0)) ));
			case "isEmpty": return isEmpty();
			case "assign": this.assign(( (Picture) (dynargs.__get(0)) ));break;
			default:return super.__hx_invokeField(field, dynargs);
		}return null;
	};
	
	public void __hx_getFields(Array<String> baseArr) {
        baseArr.push("correctId");
		baseArr.push("pic");
		baseArr.push("rect");
		super.__hx_getFields(baseArr);
	}
	
    public static Object __hx_createEmpty() {return new Space( EmptyObject.EMPTY );}
	
    public static Object __hx_create(Array arr) {return new Space(( (double) (haxe.lang.Runtime.toDouble(arr.__get(0))) ), ( (double) (haxe.lang.Runtime.toDouble(arr.__get(1))) ), ( (double) (haxe.lang.Runtime.toDouble(arr.__get(2))) ), ( (double) (haxe.lang.Runtime.toDouble(arr.__get(3))) ));}
}
