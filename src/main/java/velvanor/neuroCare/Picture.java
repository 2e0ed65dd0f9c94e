/*
 * Represents a coloured tile that fills a rectangle kept 5 units inside the area it was given, and
 * its id chooses the fill colour in draw. Space.assign later moves that rectangle into a space and
 * records the space in lastSpace. The __hx_ methods let the Haxe runtime read, write, list and
 * invoke these members by name. __hx_create builds a picture from an argument array holding the id
 * and then the rectangle.
 */
package velvanor.neuroCare;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Rectangle;

import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

public class Picture extends HxObject {
	public int id;
	public Rectangle rect;
	/**
	 * Stays null until Space.assign places this picture, because the constructor never sets it.
	 */
	public Space lastSpace;
	
    public Picture( int id, Rectangle rect ){
        __hx_ctor_velvanor_neuroCare_Picture(this, id, rect);
	};

    public Picture( EmptyObject empty ) {
	}

    public static void __hx_ctor_velvanor_neuroCare_Picture( Picture self, int id, Rectangle rect ) {
        // the picture sits 5 units inside the given area on every side
        final Rectangle insetRect = new Rectangle(rect.x + 5, rect.y + 5, rect.width - 10, rect.height - 10);
		self.id = id;
		self.rect = insetRect;
	};

    /**
     * Ids 0 to 3 pick red, green, blue and yellow, and -1 picks white. Any other id sets no
     * colour, so the fill uses whatever colour g already holds.
     */
    public void draw( Graphics g ) {
        switch( id ) {
			case 0: g.set_color(Color_Impl_.fromBytes(255, 0, 0, null)); break;
			case 1: g.set_color(Color_Impl_.fromBytes(0, 255, 0, null)); break;
			case 2: g.set_color(Color_Impl_.fromBytes(0, 0, 255, null)); break;
			case 3: g.set_color(Color_Impl_.fromBytes(255, 255, 0, null)); break;
			case -1: g.set_color(Color_Impl_.White); break;
		}
		g.fillRect(rect.x, rect.y, rect.width, rect.height);
	};

	public Object __hx_setField(String field, Object value, boolean handleProperties) {
        switch(field) {
			case "id": id = haxe.lang.Runtime.toInt(value);return value;
			case "lastSpace": lastSpace = (Space) value;return value;
			case "rect": rect = (Rectangle) value;return value;
			default:return super.__hx_setField(field, value, handleProperties);
		}
	};
	
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
        // The hash case is confirmed with equals, and with no break a mismatch falls into default,
        // so only the exact name id is handled here.
        switch(field.hashCode()) {
			case 3355:if (field.equals("id")) {
					id = (int) value;return value;
				}
			default:return super.__hx_setField_f(field, value, handleProperties);
		}
	};
	
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        switch(field) {
			case "lastSpace": return lastSpace;
			case "id": return id;
			case "draw": return new Closure(this, "draw");
			case "rect": return rect;
			default:return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
	};
	
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
        switch(field.hashCode()) {
			case 3355:if (field.equals("id")) {
					return ((double) (id) );
				}
		}
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	};
	
	public Object __hx_invokeField(String field, Array dynargs) {
        switch(field) {
			// draw returns nothing, so this case breaks out and the method returns null.
			case "draw": this.draw(( (Graphics) (dynargs.__get(0)) ));break;
			default:return super.__hx_invokeField(field, dynargs);
		}return null;
	};
	
	public void __hx_getFields(Array<String> baseArr) {
        baseArr.push("lastSpace");
		baseArr.push("id");
		baseArr.push("rect");
		super.__hx_getFields(baseArr);
	}
	
    public static Object __hx_createEmpty() {return new Picture( EmptyObject.EMPTY );}
	
    public static Object __hx_create(Array arr) {return new Picture(( (int) (haxe.lang.Runtime.toInt(arr.__get(0))) ), ( (Rectangle) (arr.__get(1)) ));}
}
