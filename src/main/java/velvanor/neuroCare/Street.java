/*
 * Draws a gray horizontal band from x 0 to width, centred vertically on y, as a Drawable. The
 * three fields are set in the constructor or through the __hx_ methods. Those methods let the Haxe
 * runtime read and write the fields by name, list them, invoke draw, and build a Street from an
 * array of y, width and height.
 */
package velvanor.neuroCare;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

public class Street extends HxObject implements Drawable {
	/**
	 * This is the vertical centre of the band, not its top edge.
	 */
	public double y;
	public double width;
	public double height;
	
    public Street( double y, double width, double height ){
        __hx_ctor_velvanor_neuroCare_Street(this, y, width, height);
	};

    public Street( EmptyObject empty ) {
	}

    public static void __hx_ctor_velvanor_neuroCare_Street( Street self, double y, double width, double height ) {
        self.y = y;
		self.width = width;
		self.height = height;
	};
	
    public void draw( Graphics g ) {
        g.set_color(Color_Impl_.fromBytes(128, 128, 128, null));
		// The top edge is y minus half the height, so a y of 300 with a height of 80 fills from
		// 260 to 340.
		g.fillRect(0, y - height / 2, width, height);
	};
	
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
        switch(field) {
			case "height": height = haxe.lang.Runtime.toDouble(value);return value;
			case "y": y = haxe.lang.Runtime.toDouble(value);return value;
			case "width": width = haxe.lang.Runtime.toDouble(value);return value;
			default:return super.__hx_setField(field, value, handleProperties);
		}
	};
	
	/**
	 * Plain double writes go straight into the fields, without the conversion that __hx_setField
	 * applies to untyped values.
	 */
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
        switch(field) {
			case "height": height = value;return value;
			case "y": y = value;return value;
			case "width": width = value;return value;
			default:return super.__hx_setField_f(field, value, handleProperties);
		}
	};
	
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        switch(field) {
			case "height": return height;
			case "y": return y;
			case "draw": return new Closure(this, "draw");
			case "width": return width;
			default:return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
	};
	
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
        switch(field) {
			case "height": return height;
			case "y": return y;
			case "width": return width;
			default:return super.__hx_getField_f(field, throwErrors, handleProperties);
		}
	};
	
	public Object __hx_invokeField(String field, Array dynargs) {
        switch(field) {
			case "draw": this.draw(( (Graphics) (dynargs.__get(0)) ));break;
			default:return super.__hx_invokeField(field, dynargs);
		}return null;
	};
	
	/**
	 * These names are the fields reported to reflection, and draw is reachable through
	 * __hx_getField but is not listed here.
	 */
	public void __hx_getFields(Array<String> baseArr) {
        baseArr.push("height");
		baseArr.push("width");
		baseArr.push("y");
		super.__hx_getFields(baseArr);
	}
	
    public static Object __hx_createEmpty() {return new Street( EmptyObject.EMPTY );}
	
    public static Object __hx_create(Array arr) {return new Street(( (double) (haxe.lang.Runtime.toDouble(arr.__get(0))) ), ( (double) (haxe.lang.Runtime.toDouble(arr.__get(1))) ), ( (double) (haxe.lang.Runtime.toDouble(arr.__get(2))) ));}
}
