/*
 * Models a square street tile whose four boolean flags mark which sides carry a road, turns it a
 * quarter step at a time, and draws it from three shared image tables. rotate() rewrites the
 * flags; render() reads them, picks a base image through get() and rotates it so the base shape
 * matches the flags. The static tables must hold at least four images each before any render call.
 * The __hx_ methods let the Haxe runtime read, write and call the members by name.
 */
package velvanor.neuroCare.stadtplan;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

import kha.Image;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

public class StreetImage extends HxObject {
	/**
	 * Each table is indexed as render() uses it: 0 corner, 1 straight, 2 all four sides, 3 three
	 * sides.
	 */
	public static Array<Image> borders;

	public static Array<Image> cards;

	public static Array<Image> shadows;

	/**
	 * A tile with one side set or none is neither turned by rotate() nor drawn by render().
	 */
	public boolean down;

	public boolean left;

	public boolean right;

	public boolean up;

	public StreetImage(EmptyObject empty) {
		{
		}
	}

	public static void __hx_ctor_velvanor_neuroCare_stadtplan_StreetImage(StreetImage __hx_this) {
	}

	/**
	 * Border wins over shadow; cards is used only when both flags are false.
	 */
	public static Image get(int num, boolean shadow, boolean border) {
		return border ? StreetImage.borders.__get(num) : shadow ? StreetImage.shadows.__get(num) : StreetImage.cards.__get(num);
	}

	public static Object __hx_createEmpty() {
		return new StreetImage(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new StreetImage();
	}

	public StreetImage() {
		StreetImage.__hx_ctor_velvanor_neuroCare_stadtplan_StreetImage(this);
	}

	public void rotate() {
		// A tile with all four sides set looks the same after a turn, so it is left unchanged.
		if ((!(this.left) || !(this.down) || !(this.right) || !(this.up))) {
			// Three-sided cases come first because each would also match a two-sided test below;
			// up, left and down would otherwise become a straight. The missing side moves right,
			// down, left, up in turn.
			if ((this.up && this.left && this.down)) {
				this.down = false;
				this.right = true;
			}
			else if ((this.left && this.up && this.right)) {
				this.left = false;
				this.down = true;
			}
			else if ((this.up && this.right && this.down)) {
				this.up = false;
				this.left = true;
			}
			else if ((this.left && this.right && this.down)) {
				this.right = false;
				this.up = true;
			}
			else if ((this.left && this.right)) {
				this.right = false;
				this.left = false;
				this.down = true;
				this.up = true;
			}
			else if ((this.up && this.down)) {
				this.right = true;
				this.left = true;
				this.down = false;
				this.up = false;
			}
			else if ((this.left && this.down)) {
				this.down = false;
				this.up = true;
			}
			else if ((this.up && this.left)) {
				this.left = false;
				this.right = true;
			}
			else if ((this.right && this.up)) {
				this.up = false;
				this.down = true;
			}
			else if ((this.down && this.right)) {
				this.right = false;
				this.left = true;
			}
		}
	}

	/**
	 * Each optional flag reads as false when null. The tint color is reset to white at the end
	 * even when no branch draws.
	 */
	public void render(Graphics g, double x, double y, double w, double h, Object shadow0, Object border0, Object missing0) {
		boolean missing1;
		if (haxe.lang.Runtime.eq(missing0, null)) {
			missing1 = false;
		}
		else {
			missing1 = haxe.lang.Runtime.toBool(missing0);
		}
		boolean border = haxe.lang.Runtime.eq(border0, null) ? false
				: haxe.lang.Runtime.toBool(border0);
		boolean shadow = haxe.lang.Runtime.eq(shadow0, null) ? false
				: haxe.lang.Runtime.toBool(shadow0);
		// Missing tiles are tinted grey, 200 on each color channel.
		if (missing1) {
				g.set_color(Color_Impl_.fromBytes(200, 200, 200, null));
		} else {
				g.set_color(Color_Impl_.White);
		}
		// Base shapes are up-left-down for image 3, up-down for 1 and left-down for 0; each branch
		// turns its image by as many quarter turns as rotate() needs to reach that flag set from
		// the base.
		if ((this.left && this.down && this.right && this.up)) {
				g.drawScaledImage(StreetImage.get(2, shadow, border), x, y, w, h);
		}
		else if ((this.up && this.left && this.down)) {
				g.drawScaledImage(StreetImage.get(3, shadow, border), x, y, w, h);
		}
		else if ((this.left && this.up && this.right)) {
				// Odd quarter turns draw the image h by w, offset so the turned image fills the
				// cell: x=0, y=0, w=100, h=60 draws 60 by 100 at (20, -20), which turns about (50,
				// 30) onto 0..100 by 0..60.
				g.pushRotation(1.5707963267948966, x + w / 2.0, y + h / 2.0);
				g.drawScaledImage(StreetImage.get(3, shadow, border), w / 2.0 + x - h / 2.0, h / 2.0 + y - w / 2.0, h, w);
				// Each pushRotation is popped so the turn does not carry into later draws.
				g.popTransformation();
		}
		else if ((this.up && this.right && this.down)) {
				g.pushRotation(3.141592653589793, x + w / 2.0, y + h / 2.0);
				g.drawScaledImage(StreetImage.get(3, shadow, border), x, y, w, h);
				g.popTransformation();
		}
		else if ((this.left && this.right && this.down)) {
				g.pushRotation(4.71238898038469, x + w / 2.0, y + h / 2.0);
				g.drawScaledImage(StreetImage.get(3, shadow, border), w / 2.0 + x - h / 2.0, h / 2.0 + y - w / 2.0, h, w);
				g.popTransformation();
		}
		else if ((this.left && this.right)) {
				g.pushRotation(1.5707963267948966, x + w / 2.0, y + h / 2.0);
				g.drawScaledImage(StreetImage.get(1, shadow, border), w / 2.0 + x - h / 2.0, h / 2.0 + y - w / 2.0, h, w);
				g.popTransformation();
		}
		else if ((this.up && this.down)) {
				g.drawScaledImage(StreetImage.get(1, shadow, border), x, y, w, h);
		}
		else if ((this.left && this.down)) {
				g.drawScaledImage(StreetImage.get(0, shadow, border), x, y, w, h);
		}
		else if ((this.up && this.left)) {
				g.pushRotation(1.5707963267948966, x + w / 2.0, y + h / 2.0);
				g.drawScaledImage(StreetImage.get(0, shadow, border), w / 2.0 + x - h / 2.0, h / 2.0 + y - w / 2.0, h, w);
				g.popTransformation();
		}
		else if ((this.right && this.up)) {
				g.pushRotation(3.141592653589793, x + w / 2.0, y + h / 2.0);
				g.drawScaledImage(StreetImage.get(0, shadow, border), x, y, w, h);
				g.popTransformation();
		}
		else if ((this.down && this.right)) {
				g.pushRotation(4.71238898038469, x + w / 2.0, y + h / 2.0);
				g.drawScaledImage(StreetImage.get(0, shadow, border), w / 2.0 + x - h / 2.0, h / 2.0 + y - w / 2.0, h, w);
				g.popTransformation();
		}
		g.set_color(Color_Impl_.White);
	}

	/**
	 * Unknown names go to the superclass; the flags are coerced to boolean.
	 */
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties) {
		boolean __temp_executeDef88 = true;
		switch (field) {
			case "down":
			{
				__temp_executeDef88 = false;
				this.down = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "left":
			{
				__temp_executeDef88 = false;
				this.left = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "right":
			{
				__temp_executeDef88 = false;
				this.right = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "up":
			{
				__temp_executeDef88 = false;
				this.up = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			default:
			{
				break;
			}
			
		}
		if (__temp_executeDef88) {
			value = super.__hx_setField(field, value, handleProperties);
		}
		return value;
	}

	/**
	 * render and rotate come back as Closures bound to this tile.
	 */
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		boolean __temp_executeDef89 = true;
		switch (field) {
			case "down":
			{
				__temp_executeDef89 = false;
				return this.down;
			}
			
			
			case "left":
			{
				__temp_executeDef89 = false;
				return this.left;
			}
			
			
			case "render":
			{
				__temp_executeDef89 = false;
				return new Closure(this, "render");
			}
			
			
			case "right":
			{
				__temp_executeDef89 = false;
				return this.right;
			}
			
			
			case "rotate":
			{
				__temp_executeDef89 = false;
				return new Closure(this, "rotate");
			}
			
			
			case "up":
			{
				__temp_executeDef89 = false;
				return this.up;
			}
			
			
			default:
			{
				break;
			}
			
		}
		if (__temp_executeDef89) {
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
		else {
			throw null;
		}
	}

	@Override public Object __hx_invokeField(String field, Array dynargs) {
		boolean __temp_executeDef90 = true;
		switch (field) {
			case "render":
			{
				__temp_executeDef90 = false;
				// The eight dynamic arguments map in order onto render's parameters.
				this.render(((Graphics) (dynargs.__get(0)) ), haxe.lang.Runtime.toDouble(dynargs.__get(1)), haxe.lang.Runtime.toDouble(dynargs.__get(2)), haxe.lang.Runtime.toDouble(dynargs.__get(3)), haxe.lang.Runtime.toDouble(dynargs.__get(4)), ((Object) (dynargs.__get(5)) ), ((Object) (dynargs.__get(6)) ), ((Object) (dynargs.__get(7)) ));
				break;
			}
			
			
			case "rotate":
			{
				__temp_executeDef90 = false;
				this.rotate();
				break;
			}
			
			
			default:
			{
				break;
			}
			
		}
		if (__temp_executeDef90) {
			return super.__hx_invokeField(field, dynargs);
		}
		else {
			return null;
		}
	}

	@Override public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("down");
		baseArr.push("right");
		baseArr.push("left");
		baseArr.push("up");
		super.__hx_getFields(baseArr);
	}

}
