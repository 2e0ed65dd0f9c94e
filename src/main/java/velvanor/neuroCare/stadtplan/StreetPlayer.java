/*
 * Holds one image and draws it centred on the rectangle of an assigned Piece. The constructor only
 * stores the image, so piece must be set, directly or through __hx_setField, before render is
 * called, or render throws a NullPointerException. The __hx_ methods expose image, piece and size
 * to the Haxe runtime by name.
 */
package velvanor.neuroCare.stadtplan;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

import kha.Image;
import kha.graphics2.Graphics;

public class StreetPlayer extends HxObject {
	public Image image;

	public Piece piece;

	public double size;

	public StreetPlayer(EmptyObject empty) {
		{
		}
	}

	public static void __hx_ctor_velvanor_neuroCare_stadtplan_StreetPlayer(StreetPlayer __hx_this, Image image) {
		__hx_this.image = image;
	}

	public static Object __hx_createEmpty() {
		return new StreetPlayer(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new StreetPlayer(((Image) (arr.__get(0)) ));
	}

	public StreetPlayer(Image image) {
		StreetPlayer.__hx_ctor_velvanor_neuroCare_stadtplan_StreetPlayer(this, image);
	}

	/**
	 * Centre offset: a piece at x=100, y=50, 80 by 80 with a 32 by 32 image draws at (124, 74).
	 * The image keeps its own size and is not scaled to the piece.
	 */
	public void render(Graphics g) {
		g.drawImage(this.image, this.piece.x + this.piece.w / 2.0 - this.image.get_width() / 2.0, this.piece.y + this.piece.h / 2.0 - this.image.get_height() / 2.0);
	}

	/**
	 * Float-typed write path; the hash case only pre-filters and equals confirms the name, so any
	 * other name, even one with the same hash, keeps the flag true and goes to the superclass.
	 */
	@Override public double __hx_setField_f(String field, double value, boolean handleProperties) {
		boolean __temp_executeDef91 = true;
		switch (field.hashCode()) {
			case 3530753:
			if (field.equals("size")) {
				__temp_executeDef91 = false;
				this.size = value;
			}
			break;
			
		}
		if (__temp_executeDef91) {
			value = super.__hx_setField_f(field, value, handleProperties);
		}
		return value;
	}

	/**
	 * Object write path: image and piece are cast, so a value of another type throws
	 * ClassCastException; size is coerced to double.
	 */
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties) {
		boolean __temp_executeDef92 = true;
		switch (field) {
			case "image":
			{
				__temp_executeDef92 = false;
				this.image = ((Image) (value) );
				return value;
			}
			
			
			case "piece":
			{
				__temp_executeDef92 = false;
				this.piece = ((Piece) (value) );
				return value;
			}
			
			
			case "size":
			{
				__temp_executeDef92 = false;
				this.size = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			
			
			default:
			{
				break;
			}
			
		}
		if (__temp_executeDef92) {
			value = super.__hx_setField(field, value, handleProperties);
		}
		return value;
	}

	/**
	 * render is returned as a Closure bound to this player.
	 */
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		boolean __temp_executeDef93 = true;
		switch (field) {
			case "image":
			{
				__temp_executeDef93 = false;
				return this.image;
			}
			
			
			case "piece":
			{
				__temp_executeDef93 = false;
				return this.piece;
			}
			
			
			case "render":
			{
				__temp_executeDef93 = false;
				return new Closure(this, "render");
			}
			
			
			case "size":
			{
				__temp_executeDef93 = false;
				return this.size;
			}
			
			
			default:
			{
				break;
			}
			
		}
		if (__temp_executeDef93) {
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
		else {
			throw null;
		}
	}

	/**
	 * Float read path, using the same hash-then-equals match as the float write path.
	 */
	@Override public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		boolean __temp_executeDef94 = true;
		switch (field.hashCode()) {
			case 3530753:
			if (field.equals("size")) {
				__temp_executeDef94 = false;
				return this.size;
			}
			break;
			
		}
		if (__temp_executeDef94) {
			return super.__hx_getField_f(field, throwErrors, handleProperties);
		}
		else {
			throw null;
		}
	}

	@Override public Object __hx_invokeField(String field, Array dynargs) {
		boolean __temp_executeDef95 = true;
		switch (field) {
			case "render":
			{
				__temp_executeDef95 = false;
				// Only the first dynamic argument is used, cast to Graphics.
				this.render(((Graphics) (dynargs.__get(0)) ));
				break;
			}
			
			
			default:
			{
				break;
			}
			
		}
		if (__temp_executeDef95) {
			return super.__hx_invokeField(field, dynargs);
		}
		else {
			return null;
		}
	}

	@Override public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("size");
		baseArr.push("piece");
		baseArr.push("image");
		super.__hx_getFields(baseArr);
	}

}
