/*
 * Represents a square on-screen button at (x, y) that can be linked to one MissingCard and one
 * Piece, each holding a back-reference in assignedTarget. render draws it only while it is
 * playable and has neither link; reset returns it to its start position and breaks both links from
 * both sides. The remaining fields are plain state that other code reads and writes, directly or
 * through the name-based __hx_ accessors the Haxe runtime uses.
 */
package velvanor.neuroCare.stadtplan;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

import kha.Image;
import kha.graphics2.Graphics;

public class Target extends HxObject {
	/**
	 * Card linked to this target; reset() nulls both this field and the card's assignedTarget.
	 */
	public MissingCard assignedCard;

	public Piece assignedPiece;

	/**
	 * Drawn before the target is visited, with visited drawn after; both at size by size.
	 */
	public Image button;

	public double dx;

	public double dy;

	public Image hover;

	public Image image;

	public boolean moving;

	public double size;

	/**
	 * Position that reset() restores x and y to.
	 */
	public double startx;

	public double starty;

	public boolean unplayable;

	public Image visited;

	public boolean wasVisited;

	/**
	 * Current top-left corner; render uses x, y and size.
	 */
	public double x;

	public double y;

	public Target(EmptyObject empty) {
		{
		}
	}

	/**
	 * Starts playable, unvisited, unlinked and not moving; position, size and images stay at Java
	 * defaults, 0 and null, until set.
	 */
	public static void __hx_ctor_velvanor_neuroCare_stadtplan_Target(Target __hx_this) {
		__hx_this.unplayable = false;
		__hx_this.wasVisited = false;
		__hx_this.assignedPiece = null;
		__hx_this.assignedCard = null;
		__hx_this.moving = false;
	}

	public static Object __hx_createEmpty() {
		return new Target(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new Target();
	}

	public Target() {
		Target.__hx_ctor_velvanor_neuroCare_stadtplan_Target(this);
	}

	/**
	 * Position is restored first, then each link is cleared on both sides; the null checks make a
	 * second call harmless. wasVisited, unplayable and moving are not changed.
	 */
	public void reset() {
		this.x = this.startx;
		this.y = this.starty;
		if (( this.assignedCard != null )) {
				this.assignedCard.assignedTarget = null;
				this.assignedCard = null;
		}
		if (( this.assignedPiece != null )) {
				this.assignedPiece.assignedTarget = null;
				this.assignedPiece = null;
		}
	}

	public void render(Graphics g) {
		// Drawn only when none of unplayable, assignedCard and assignedPiece holds: once a card or
		// piece is linked, the button disappears until reset().
		if (( ( (( ( this.unplayable != false ) ) || (( this.assignedCard != null )) || (( this.assignedPiece != null )) )) == false )) {
				g.drawScaledImage((this.wasVisited ? this.visited : this.button), this.x, this.y, this.size, this.size);
		}
	}

	/**
	 * Float-typed write path for the seven double fields; other names go to the superclass and its
	 * result is returned.
	 */
	@Override public double __hx_setField_f(String field, double value, boolean handleProperties) {
		boolean __temp_executeDef96 = true;
		switch (field) {
			case "dx":
			{
				__temp_executeDef96 = false;
				this.dx = value;
				return value;
			}
			
			
			case "dy":
			{
				__temp_executeDef96 = false;
				this.dy = value;
				return value;
			}
			
			
			case "size":
			{
				__temp_executeDef96 = false;
				this.size = value;
				return value;
			}
			
			
			case "startx":
			{
				__temp_executeDef96 = false;
				this.startx = value;
				return value;
			}
			
			
			case "starty":
			{
				__temp_executeDef96 = false;
				this.starty = value;
				return value;
			}
			
			
			case "x":
			{
				__temp_executeDef96 = false;
				this.x = value;
				return value;
			}
			
			
			case "y":
			{
				__temp_executeDef96 = false;
				this.y = value;
				return value;
			}
			
			
			default:
			{
				break;
			}
			
		}
		if (__temp_executeDef96) {
			value = super.__hx_setField_f(field, value, handleProperties);
		}
		return value;
	}

	/**
	 * Object write path: images and links are cast, so a wrong type throws ClassCastException;
	 * numbers and flags are coerced by the runtime. Setting a link here does not touch the
	 * back-reference on the card or piece.
	 */
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties) {
		boolean __temp_executeDef97 = true;
		switch (field) {
			case "assignedCard":
			{
				__temp_executeDef97 = false;
				this.assignedCard = ((MissingCard) (value) );
				return value;
			}
			
			
			case "assignedPiece":
			{
				__temp_executeDef97 = false;
				this.assignedPiece = ((Piece) (value) );
				return value;
			}
			
			
			case "button":
			{
				__temp_executeDef97 = false;
				this.button = ((Image) (value) );
				return value;
			}
			
			
			case "dx":
			{
				__temp_executeDef97 = false;
				this.dx = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			
			
			case "dy":
			{
				__temp_executeDef97 = false;
				this.dy = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			
			
			case "hover":
			{
				__temp_executeDef97 = false;
				this.hover = ((Image) (value) );
				return value;
			}
			
			
			case "image":
			{
				__temp_executeDef97 = false;
				this.image = ((Image) (value) );
				return value;
			}
			
			
			case "moving":
			{
				__temp_executeDef97 = false;
				this.moving = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "size":
			{
				__temp_executeDef97 = false;
				this.size = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			
			
			case "startx":
			{
				__temp_executeDef97 = false;
				this.startx = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			
			
			case "starty":
			{
				__temp_executeDef97 = false;
				this.starty = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			
			
			case "unplayable":
			{
				__temp_executeDef97 = false;
				this.unplayable = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "visited":
			{
				__temp_executeDef97 = false;
				this.visited = ((Image) (value) );
				return value;
			}
			
			
			case "wasVisited":
			{
				__temp_executeDef97 = false;
				this.wasVisited = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "x":
			{
				__temp_executeDef97 = false;
				this.x = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			
			
			case "y":
			{
				__temp_executeDef97 = false;
				this.y = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			
			
			default:
			{
				break;
			}
			
		}
		if (__temp_executeDef97) {
			value = super.__hx_setField(field, value, handleProperties);
		}
		return value;
	}

	/**
	 * Returns field values, or a Closure bound to this target for render and reset.
	 */
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		boolean __temp_executeDef98 = true;
		switch (field) {
			case "assignedCard":
			{
				__temp_executeDef98 = false;
				return this.assignedCard;
			}
			
			
			case "assignedPiece":
			{
				__temp_executeDef98 = false;
				return this.assignedPiece;
			}
			
			
			case "button":
			{
				__temp_executeDef98 = false;
				return this.button;
			}
			
			
			case "dx":
			{
				__temp_executeDef98 = false;
				return this.dx;
			}
			
			
			case "dy":
			{
				__temp_executeDef98 = false;
				return this.dy;
			}
			
			
			case "hover":
			{
				__temp_executeDef98 = false;
				return this.hover;
			}
			
			
			case "image":
			{
				__temp_executeDef98 = false;
				return this.image;
			}
			
			
			case "moving":
			{
				__temp_executeDef98 = false;
				return this.moving;
			}
			
			
			case "render":
			{
				__temp_executeDef98 = false;
				return new Closure(this, "render");
			}
			
			
			case "reset":
			{
				__temp_executeDef98 = false;
				return new Closure(this, "reset");
			}
			
			
			case "size":
			{
				__temp_executeDef98 = false;
				return this.size;
			}
			
			
			case "startx":
			{
				__temp_executeDef98 = false;
				return this.startx;
			}
			
			
			case "starty":
			{
				__temp_executeDef98 = false;
				return this.starty;
			}
			
			
			case "unplayable":
			{
				__temp_executeDef98 = false;
				return this.unplayable;
			}
			
			
			case "visited":
			{
				__temp_executeDef98 = false;
				return this.visited;
			}
			
			
			case "wasVisited":
			{
				__temp_executeDef98 = false;
				return this.wasVisited;
			}
			
			
			case "x":
			{
				__temp_executeDef98 = false;
				return this.x;
			}
			
			
			case "y":
			{
				__temp_executeDef98 = false;
				return this.y;
			}
			
			
			default:
			{
				break;
			}
			
		}
		if (__temp_executeDef98) {
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
		else {
			throw null;
		}
	}

	/**
	 * Float-typed read path for the same seven double fields as the float write path.
	 */
	@Override public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		boolean __temp_executeDef99 = true;
		switch (field) {
			case "dx":
			{
				__temp_executeDef99 = false;
				return this.dx;
			}
			
			
			case "dy":
			{
				__temp_executeDef99 = false;
				return this.dy;
			}
			
			
			case "size":
			{
				__temp_executeDef99 = false;
				return this.size;
			}
			
			
			case "startx":
			{
				__temp_executeDef99 = false;
				return this.startx;
			}
			
			
			case "starty":
			{
				__temp_executeDef99 = false;
				return this.starty;
			}
			
			
			case "x":
			{
				__temp_executeDef99 = false;
				return this.x;
			}
			
			
			case "y":
			{
				__temp_executeDef99 = false;
				return this.y;
			}
			
			
			default:
			{
				break;
			}
			
		}
		if (__temp_executeDef99) {
			return super.__hx_getField_f(field, throwErrors, handleProperties);
		}
		else {
			throw null;
		}
	}

	@Override public Object __hx_invokeField(String field, Array dynargs) {
		boolean __temp_executeDef100 = true;
		switch (field) {
			case "render":
			{
				__temp_executeDef100 = false;
				// render takes one dynamic argument, reset none; both report null as the result.
				this.render(((Graphics) (dynargs.__get(0)) ));
				break;
			}
			
			
			case "reset":
			{
				__temp_executeDef100 = false;
				this.reset();
				break;
			}
			
			
			default:
			{
				break;
			}
			
		}
		if (__temp_executeDef100) {
			return super.__hx_invokeField(field, dynargs);
		}
		else {
			return null;
		}
	}

	/**
	 * Lists all sixteen data fields before the superclass adds its own.
	 */
	@Override public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("unplayable");
		baseArr.push("wasVisited");
		baseArr.push("assignedPiece");
		baseArr.push("assignedCard");
		baseArr.push("moving");
		baseArr.push("dy");
		baseArr.push("dx");
		baseArr.push("size");
		baseArr.push("y");
		baseArr.push("x");
		baseArr.push("starty");
		baseArr.push("startx");
		baseArr.push("visited");
		baseArr.push("button");
		baseArr.push("hover");
		baseArr.push("image");
		super.__hx_getFields(baseArr);
	}

}
