/*
 * Models one draggable puzzle piece: a picture and a border, each cut from its own source
 * rectangle and drawn into a shared screen rectangle, plus a target corner the piece can snap to.
 * The drag methods work as a sequence: hit, then grab, then any number of move calls, then
 * release. grab and move share the grabx and graby offset, so a move without a prior grab uses
 * whatever offset was last stored, which is 0 on a new piece. release snaps the piece onto its aim
 * and sets locked when it lands close enough; after that, hit rejects the piece. The remaining
 * methods let the Haxe runtime build the piece and reach its fields and methods by name.
 */
package velvanor.neuroCare.biografie;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

import kha.Image;

/**
 * The puzzle pieces to drag and drop to the correct position
 **/
public class Piece extends HxObject {
	/**
	 * image supplies the piece's picture and border is drawn over it; each is read through its own
	 * source rectangle below.
	 */
	public Image image;
	public Image border;
	
	/**
	 * This is the on-screen rectangle used by hit and render. The constructor does not set these
	 * fields, so they stay 0.0 until assigned; after that, move and release change x and y.
	 */
	public double x;
	public double y;
	public double w;
	public double h;
	
	/**
	 * Source rectangle inside image that render scales into the screen rectangle.
	 */
	public double sx;
	public double sy;
	public double sw;
	public double sh;
	
	/**
	 * Source rectangle inside border, scaled into the same screen rectangle as image.
	 */
	public double sx2;
	public double sy2;
	public double sw2;
	public double sh2;
	
	/**
	 * Target top-left corner; release snaps x and y here when the drop is close enough.
	 */
	public double aimx;
	public double aimy;
	
	/**
	 * Offset of the pointer from the piece's top-left corner at grab time; move subtracts it so
	 * the piece does not jump its corner to the pointer.
	 */
	public double grabx;
	public double graby;
	
	/**
	 * Set by release on a successful snap and never cleared by this class; while it is true, hit
	 * returns false.
	 */
	public boolean locked;
		
	
	public Piece(
		Image image,
		Image border,
		double sx,
		double sy,
		double sw,
		double sh,
		double sx2,
		double sy2,
		double sw2,
		double sh2,
		double aimx,
		double aimy
	){
		// Delegates to the static initializer, which copies the twelve arguments and starts the
		// piece unlocked.
		velvanor.neuroCare.biografie.Piece.__hx_ctor_velvanor_neuroCare_biografie_Piece(this, image, border, sx, sy, sw, sh, sx2, sy2, sw2, sh2, aimx, aimy);
	}
	
	
	public static void __hx_ctor_velvanor_neuroCare_biografie_Piece(
		Piece __hx_this,
		Image image,
		Image border,
		double sx,
		double sy,
		double sw,
		double sh,
		double sx2,
		double sy2,
		double sw2,
		double sh2,
		double aimx,
		double aimy
	){
		__hx_this.image = image;
		__hx_this.border = border;
		
		__hx_this.sx = sx;
		__hx_this.sy = sy;
		__hx_this.sw = sw;
		__hx_this.sh = sh;
		
		__hx_this.sx2 = sx2;
		__hx_this.sy2 = sy2;
		__hx_this.sw2 = sw2;
		__hx_this.sh2 = sh2;
		
		__hx_this.aimx = aimx;
		__hx_this.aimy = aimy;				
		__hx_this.locked = false;
	}
	
	
	/**
	 * Leaves every field at its default (0.0, null, false) for __hx_createEmpty.
	 */
	public Piece(EmptyObject empty){
			
	}
	
	
	public static Object __hx_createEmpty(){
		return new Piece(haxe.lang.EmptyObject.EMPTY);
	}
	
	public static Object __hx_create(Array arr){
		return new Piece(
			(( kha.Image )arr.__get(0)),
			(( kha.Image )arr.__get(1)),
			 haxe.lang.Runtime.toDouble(arr.__get(2)),
			 haxe.lang.Runtime.toDouble(arr.__get(3)),
			 haxe.lang.Runtime.toDouble(arr.__get(4)),
			 haxe.lang.Runtime.toDouble(arr.__get(5)),
			 haxe.lang.Runtime.toDouble(arr.__get(6)),
			 haxe.lang.Runtime.toDouble(arr.__get(7)),
			 haxe.lang.Runtime.toDouble(arr.__get(8)),
			 haxe.lang.Runtime.toDouble(arr.__get(9)),
			 haxe.lang.Runtime.toDouble(arr.__get(10)),
			 haxe.lang.Runtime.toDouble(arr.__get(11))
		);
	}
	
	
	/**
	 * Bounds are inclusive on all four sides, so with x = 100 and w = 50 both 100 and 150 count as
	 * hits. A locked piece never hits, which keeps it from being grabbed again.
	 */
	public boolean hit(double x, double y){
		return !this.locked && x>=this.x && x<=this.x+this.w && y>=this.y && y<=this.y+this.h;
	}
	
	
	/**
	 * Must run before move: for a piece at (100, 100) grabbed at (130, 110), grabx and graby
	 * become 30 and 10.
	 */
	public void grab(double x, double y){
		this.grabx = x - this.x;
		this.graby = y - this.y;
	}
	
	
	/**
	 * Keeps the grabbed point under the pointer: continuing the grab example, a move to (200, 200)
	 * puts the piece at (170, 190).
	 */
	public void move(double x, double y){
		this.x = x - this.grabx;
		this.y = y - this.graby;
	}
	
	
	/**
	 * Ends a drag: the piece is placed using the offset from grab and is then tested against the
	 * aim point.
	 */
	public void release(double x, double y){
		// Positions the piece first, so the snap test below measures the drop point rather than
		// the last move position.
		this.move(x, y);
		
		// only executes when the aim position in 20 pixel range
		if (Math.abs(this.x-this.aimx) < 20.0 && Math.abs(this.y-this.aimy)<20.0){
			// The test is strictly under 20 on each axis. With aim (300, 300), a drop at (315,
			// 285) snaps, while a drop at (320, 300) does not, because 20 is not below 20.
			this.x = this.aimx;
			this.y = this.aimy;
			// Once this is set, hit rejects the piece, so a snapped piece stays fixed at its aim.
			this.locked = true;
		}
	}
	
	
	/**
	 * The image is drawn first and the border second into the same rectangle, so the border lands
	 * on top; both source rectangles are stretched to w by h.
	 */
	public void render(kha.graphics2.Graphics g){
		g.drawScaledSubImage(this.image, this.sx, this.sy, this.sw, this.sh, this.x, this.y, this.w, this.h);
		g.drawScaledSubImage(this.border, this.sx2, this.sy2, this.sw2, this.sh2, this.x, this.y, this.w, this.h);
	}
	
	/**
	 * Stores the converted value for any of the nineteen data fields and returns the value as
	 * passed. Method names such as "hit" are not matched here and go to HxObject.
	 */
	@Override public Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties){
		{
			java.lang.String __temp_stmt850 = field;
			boolean __temp_executeDef851 = true;
			switch (__temp_stmt850){
				case "image":
				{
					__temp_executeDef851 = false;
					this.image = (( kha.Image )value);
					return value;
				}
				
				case "border":
				{
					__temp_executeDef851 = false;
					this.border = (( kha.Image )value);
					return value;
				}
				
				case "x":
				{
					__temp_executeDef851 = false;
					this.x = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				case "y":
				{
					__temp_executeDef851 = false;
					this.y = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				case "w":
				{
					__temp_executeDef851 = false;
					this.w = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				case "h":
				{
					__temp_executeDef851 = false;
					this.h = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				case "sx":
				{
					__temp_executeDef851 = false;
					this.sx = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				case "sy":
				{
					__temp_executeDef851 = false;
					this.sy = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				case "sw":
				{
					__temp_executeDef851 = false;
					this.sw = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				case "sh":
				{
					__temp_executeDef851 = false;
					this.sh = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				case "sx2":
				{
					__temp_executeDef851 = false;
					this.sx2 = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				case "sy2":
				{
					__temp_executeDef851 = false;
					this.sy2 = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				case "sw2":
				{
					__temp_executeDef851 = false;
					this.sw2 = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				case "sh2":
				{
					__temp_executeDef851 = false;
					this.sh2 = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				case "aimx":
				{
					__temp_executeDef851 = false;
					this.aimx = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				case "aimy":
				{
					__temp_executeDef851 = false;
					this.aimy = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				case "grabx":
				{
					__temp_executeDef851 = false;
					this.grabx = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				case "graby":
				{
					__temp_executeDef851 = false;
					this.graby = haxe.lang.Runtime.toDouble(value);
					return value;
				}
				
				case "locked":
				{
					__temp_executeDef851 = false;
					// Runtime.toBool turns the dynamic value into the flag that hit depends on.
					this.locked = haxe.lang.Runtime.toBool(value);
					return value;
				}
				
				default:
				{
					__temp_executeDef851 = true;
				}
				
			}
			
			
			if (!__temp_executeDef851){
				throw null;
			}
			else {
				value = super.__hx_setField(field, value, handleProperties);
				return value;
			}
		}
		
	}
	
	
	/**
	 * Covers only the sixteen double fields; image, border and locked fall through to HxObject.
	 */
	@Override public double __hx_setField_f(java.lang.String field, double value, boolean handleProperties){
		{
			java.lang.String __temp_stmt852 = field;
			boolean __temp_executeDef853 = true;
			switch (__temp_stmt852){
				case "x":
				{
					__temp_executeDef853 = false;
					this.x = value;
					return value;
				}
				
				case "y":
				{
					__temp_executeDef853 = false;
					this.y = value;
					return value;
				}
				
				case "w":
				{
					__temp_executeDef853 = false;
					this.w = value;
					return value;
				}
				
				case "h":
				{
					__temp_executeDef853 = false;
					this.h = value;
					return value;
				}
				
				case "sx":
				{
					__temp_executeDef853 = false;
					this.sx = value;
					return value;
				}
				
				case "sy":
				{
					__temp_executeDef853 = false;
					this.sy = value;
					return value;
				}
				
				case "sw":
				{
					__temp_executeDef853 = false;
					this.sw = value;
					return value;
				}
				
				case "sh":
				{
					__temp_executeDef853 = false;
					this.sh = value;
					return value;
				}
				
				case "sx2":
				{
					__temp_executeDef853 = false;
					this.sx2 = value;
					return value;
				}
				
				case "sy2":
				{
					__temp_executeDef853 = false;
					this.sy2 = value;
					return value;
				}
				
				case "sw2":
				{
					__temp_executeDef853 = false;
					this.sw2 = value;
					return value;
				}
				
				case "sh2":
				{
					__temp_executeDef853 = false;
					this.sh2 = value;
					return value;
				}
				
				case "aimx":
				{
					__temp_executeDef853 = false;
					this.aimx = value;
					return value;
				}
				
				case "aimy":
				{
					__temp_executeDef853 = false;
					this.aimy = value;
					return value;
				}
				
				case "grabx":
				{
					__temp_executeDef853 = false;
					this.grabx = value;
					return value;
				}
				
				case "graby":
				{
					__temp_executeDef853 = false;
					this.graby = value;
					return value;
				}
				
				default:
				{
					__temp_executeDef853 = true;
				}
				
			}
			
			
			if (!__temp_executeDef853){
				throw null;
			}
			else {
				value = super.__hx_setField_f(field, value, handleProperties);
				return value;
			}
		}
		
	}
	
	
	/**
	 * Besides the data fields, the five method names hit, grab, move, render and release each
	 * return a new Closure bound to this piece on every call. This lets a method be handled as a
	 * Function value; numeric fields come back boxed.
	 */
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties){
		{
			java.lang.String __temp_stmt854 = field;
			boolean __temp_executeDef855 = true;
			switch (__temp_stmt854){
				case "hit":
				{
					__temp_executeDef855 = false;
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "hit")) );
				}
				
				case "grab":
				{
					__temp_executeDef855 = false;
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "grab")) );
				}
				
				case "move":
				{
					__temp_executeDef855 = false;
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "move")) );
				}
				
				case "render":
				{
					__temp_executeDef855 = false;
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "render")) );
				}
				
				case "image":
				{
					__temp_executeDef855 = false;
					return this.image;
				}
				
				case "border":
				{
					__temp_executeDef855 = false;
					return this.border;
				}
				
				case "x":
				{
					__temp_executeDef855 = false;
					return this.x;
				}
				
				case "y":
				{
					__temp_executeDef855 = false;
					return this.y;
				}
				
				case "w":
				{
					__temp_executeDef855 = false;
					return this.w;
				}
				
				case "h":
				{
					__temp_executeDef855 = false;
					return this.h;
				}
				
				case "release":
				{
					__temp_executeDef855 = false;
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "release")) );
				}
				
				case "sx":
				{
					__temp_executeDef855 = false;
					return this.sx;
				}
				
				case "sy":
				{
					__temp_executeDef855 = false;
					return this.sy;
				}
				
				case "sw":
				{
					__temp_executeDef855 = false;
					return this.sw;
				}
				
				case "sh":
				{
					__temp_executeDef855 = false;
					return this.sh;
				}
				
				case "sx2":
				{
					__temp_executeDef855 = false;
					return this.sx2;
				}
				
				case "sy2":
				{
					__temp_executeDef855 = false;
					return this.sy2;
				}
				
				case "sw2":
				{
					__temp_executeDef855 = false;
					return this.sw2;
				}
				
				case "sh2":
				{
					__temp_executeDef855 = false;
					return this.sh2;
				}
				
				case "aimx":
				{
					__temp_executeDef855 = false;
					return this.aimx;
				}
				
				case "aimy":
				{
					__temp_executeDef855 = false;
					return this.aimy;
				}
				
				case "grabx":
				{
					__temp_executeDef855 = false;
					return this.grabx;
				}
				
				case "graby":
				{
					__temp_executeDef855 = false;
					return this.graby;
				}
				
				case "locked":
				{
					__temp_executeDef855 = false;
					return this.locked;
				}
				
				default:
				{
					__temp_executeDef855 = true;
				}
				
			}
			
			
			if (!__temp_executeDef855){
				throw null;
			}
			else {
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
		}
		
	}
	
	
	/**
	 * Matches the same sixteen doubles as __hx_setField_f; images, the locked flag and method
	 * names go to HxObject.
	 */
	@Override public double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties){
		{
			java.lang.String __temp_stmt856 = field;
			boolean __temp_executeDef857 = true;
			switch (__temp_stmt856){
				case "x":
				{
					__temp_executeDef857 = false;
					return this.x;
				}
				
				case "y":
				{
					__temp_executeDef857 = false;
					return this.y;
				}
				
				case "w":
				{
					__temp_executeDef857 = false;
					return this.w;
				}
				
				case "h":
				{
					__temp_executeDef857 = false;
					return this.h;
				}
				
				case "sx":
				{
					__temp_executeDef857 = false;
					return this.sx;
				}
				
				case "sy":
				{
					__temp_executeDef857 = false;
					return this.sy;
				}
				
				case "sw":
				{
					__temp_executeDef857 = false;
					return this.sw;
				}
				
				case "sh":
				{
					__temp_executeDef857 = false;
					return this.sh;
				}
				
				case "sx2":
				{
					__temp_executeDef857 = false;
					return this.sx2;
				}
				
				case "sy2":
				{
					__temp_executeDef857 = false;
					return this.sy2;
				}
				
				case "sw2":
				{
					__temp_executeDef857 = false;
					return this.sw2;
				}
				
				case "sh2":
				{
					__temp_executeDef857 = false;
					return this.sh2;
				}
				
				case "aimx":
				{
					__temp_executeDef857 = false;
					return this.aimx;
				}
				
				case "aimy":
				{
					__temp_executeDef857 = false;
					return this.aimy;
				}
				
				case "grabx":
				{
					__temp_executeDef857 = false;
					return this.grabx;
				}
				
				case "graby":
				{
					__temp_executeDef857 = false;
					return this.graby;
				}
				
				default:
				{
					__temp_executeDef857 = true;
				}
				
			}
			
			
			if (!__temp_executeDef857){
				throw null;
			}
			else {
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
		}
		
	}
	
	
	@Override public java.lang.Object __hx_invokeField(java.lang.String field, Array dynargs){
		{
			java.lang.String __temp_stmt858 = field;
			boolean __temp_executeDef859 = true;
			switch (__temp_stmt858){
				case "grab":
				{
					__temp_executeDef859 = false;
					this.grab(haxe.lang.Runtime.toDouble(dynargs.__get(0)), haxe.lang.Runtime.toDouble(dynargs.__get(1)));
					break;
				}
				
				case "hit":
				{
					__temp_executeDef859 = false;
					return this.hit(haxe.lang.Runtime.toDouble(dynargs.__get(0)), haxe.lang.Runtime.toDouble(dynargs.__get(1)));
				}
				
				case "move":
				{
					__temp_executeDef859 = false;
					this.move(haxe.lang.Runtime.toDouble(dynargs.__get(0)), haxe.lang.Runtime.toDouble(dynargs.__get(1)));
					break;
				}
				
				case "release":
				{
					__temp_executeDef859 = false;
					this.release(haxe.lang.Runtime.toDouble(dynargs.__get(0)), haxe.lang.Runtime.toDouble(dynargs.__get(1)));
					break;
				}
				
				case "render":
				{
					__temp_executeDef859 = false;
					this.render((( kha.graphics2.Graphics )dynargs.__get(0)));
					break;
				}
				
				default:
				{
					__temp_executeDef859 = true;
				}
				
			}
			
			
			if (!__temp_executeDef859){
				return null;
			}
			else {
				return super.__hx_invokeField(field, dynargs);
			}
		}
		
	}
	
	
	/**
	 * Lists the nineteen data field names, not the methods, ahead of whatever the superclass
	 * appends.
	 */
	@Override public void __hx_getFields(Array<java.lang.String> baseArr){
		baseArr.push("locked");
		baseArr.push("aimy");
		baseArr.push("aimx");
		baseArr.push("h");
		baseArr.push("w");
		baseArr.push("y");
		baseArr.push("x");
		baseArr.push("graby");
		baseArr.push("grabx");
		baseArr.push("sh2");
		baseArr.push("sw2");
		baseArr.push("sy2");
		baseArr.push("sx2");
		baseArr.push("sh");
		baseArr.push("sw");
		baseArr.push("sy");
		baseArr.push("sx");
		baseArr.push("border");
		baseArr.push("image");
		super.__hx_getFields(baseArr);
	}
	
}
