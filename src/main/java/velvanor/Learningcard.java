/*
 * A card that animates a flip by scaling its drawn height from 1 down to 0 and back, switching its
 * shown face at the midpoint. rotate starts the flip, sets the shared
 * Learningcards.isAnyCardRotating flag and turns on a busy cursor. Each later update call moves
 * rotation by rotationSpeed. When the card is back at full height, update clears the flag and
 * cursor, then asks its owner to check for a solved pair and set the cursor. The owning
 * Learningcards supplies size and both faces in init, and render draws the chosen face squeezed
 * around the card's vertical centre.
 */
package velvanor;

import haxe.Serializer;
import haxe.Unserializer;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;
import haxe.root.Loader;

import kha.Image;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

public class Learningcard extends StageElement {
	/**
	 * Top-left position in the same space as isBelowPoint's inputs. The constructor sets it, while
	 * width and height come from learningcards in init.
	 */
	public double x;
	public double y;
	public double width;
	public double height;
	
	public boolean solved;
	public int pairNumber;
	
	public Learningcards learningcards;
	
	/**
	 * Chooses imageFlipped when true and image when false. The constructor starts it true, so a
	 * new card first shows imageFlipped.
	 */
	public boolean flipped;
	public boolean isRotating;
	/**
	 * Height scale in 0 to 1, where 1 is the full card. The sign of rotationSpeed tells whether
	 * the card is shrinking or growing.
	 */
	public double rotation;
	public double rotationSpeed;
	
	public Image image;
	public Image imageFlipped;
	
	/**
	 * Bare constructor used by __hx_createEmpty. It sets no fields, so everything stays at Java
	 * defaults until unserialized.
	 */
	public Learningcard(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}
	
	public Learningcard(Learningcards learningcards, int pairNumber, double x, double y) {
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_Learningcard(this, learningcards, pairNumber, x, y);
	}
	
	public static void __hx_ctor_velvanor_Learningcard(Learningcard me, Learningcards learningcards,
			int pairNumber, double x, double y) {
		// Fields are set before StageElement setup, which is given a null prototype. Size and
		// images stay unset until init.
		me.flipped = true;
		me.pairNumber = pairNumber;
		me.learningcards = learningcards;
		
		me.x = x;
		me.y = y;
		StageElement.__hx_ctor_velvanor_StageElement(me, null);
	}
	
	public static Object __hx_createEmpty() {
		return new Learningcard(EmptyObject.EMPTY);
	}
	
	public static Object __hx_create(Array arr) {
		// Arguments are read as owner, pair number, x and y in that order. The numbers pass
		// through Runtime conversions, so other boxed numeric types are accepted.
		return new Learningcard((Learningcards) arr.__get(0), haxe.lang.Runtime.toInt(arr.__get(1)),
				haxe.lang.Runtime.toDouble(arr.__get(2)), haxe.lang.Runtime.toDouble(arr.__get(3)));
	}
	
	@Override
	public void init() {
		super.init();
		
		// Resets to a full-height card that shrinks first: with rotation 1 and speed -0.05, each
		// half of a flip takes about 20 updates.
		isRotating = false;
		rotation = 1;
		rotationSpeed = -0.05;
		
		// Comes to ceil(2 / 0.05) = 40, the number of updates in one shrink-and-grow cycle.
		int numberUpdates = (int) Math.ceil(2 / Math.abs(rotationSpeed));
		
		// learningcards must be set before init, since size and both faces come from it. getImage
		// is asked with false for image and true for imageFlipped.
		width = learningcards.getCardWidth();
		height = learningcards.getCardHeight();
		
		image = learningcards.getImage(pairNumber, false);
		imageFlipped = learningcards.getImage(pairNumber, true);
	}
	
	@Override
	public void dispose() {
		// Releases both face references before the superclass teardown, after which render draws
		// nothing.
		image = null;
		imageFlipped = null;
		super.dispose();
	}
	
	public void rotate() {
		// Only starts the flip. The shared flag and busy cursor are released in update once the
		// card is back at full height, and calling this mid-flip just sets the same flags again.
		isRotating = true;
		Learningcards.isAnyCardRotating = true;
		Loader.the.setCursorBusy(true);
	}
	
	@Override
	public void update() {
		if (isRotating) {
			// Moves by the signed speed, so a shrinking card goes 1, 0.95, 0.9 and so on.
			rotation += rotationSpeed;
			
			// card has shrunk to nothing: turn it over and grow it back
			if (rotationSpeed < 0 && rotation <= 0) {
				// Clamping to 0 stops an overshooting step from giving a negative height. Negating
				// the speed makes the following updates grow the card with the other face showing.
				rotation = 0;
				rotationSpeed *= -1;
				flipped = !flipped;
			}
			else if (rotationSpeed > 0 && rotation >= 1) {
				// Clamp to full height, then negate the speed back to negative so the next rotate
				// shrinks first again, and stop animating.
				rotation = 1;
				rotationSpeed *= -1;
				isRotating = false;
				
				// The cursor and shared flag are cleared before checkPairSolved and setCursor run,
				// so those calls see no card rotating.
				Loader.the.setCursorBusy(false);
				Learningcards.isAnyCardRotating = false;
				learningcards.checkPairSolved();
				learningcards.setCursor();
			}
		}
	}
	
	@Override
	public boolean isBelowPoint(int px, int py) {
		// Inclusive on all four edges, so a point exactly on the right or bottom border counts as
		// inside; the int coordinates are widened to double for comparison.
		return px >= x && px <= x + width && py >= y && py <= y + height;
	}
	
	@Override
	public void render(Graphics g) {
		// The local variable shadows the field, which is why this.image is needed for the
		// unflipped face.
		Image image = flipped ? imageFlipped : this.image;
		
		if (image != null) {
			g.set_color(Color_Impl_.White);
			// Drawn height is height times rotation, shifted down by half the lost height to stay
			// centred. With y 100, height 200 and rotation 0.5, the face is drawn at y 150 with
			// height 100.
			g.drawScaledImage(image, x, y + (height * (1 - rotation) / 2), width, height * rotation);
		}
	}
	
	@Override
	public void hxSerialize(Serializer s) {
		// Eleven values follow the superclass data in a fixed order that hxUnserialize reads back
		// identically. The two images are not part of the stream.
		super.hxSerialize(s);
		
		s.serialize(x);
		s.serialize(y);
		s.serialize(width);
		s.serialize(height);
		s.serialize(solved);
		s.serialize(pairNumber);
		s.serialize(learningcards);
		s.serialize(flipped);
		s.serialize(isRotating);
		s.serialize(rotation);
		s.serialize(rotationSpeed);
	}
	
	@Override
	public void hxUnserialize(Unserializer s) {
		super.hxUnserialize(s);
		
		// Each value is converted back with the Runtime helper matching its field type, in write
		// order.
		x = haxe.lang.Runtime.toDouble(s.unserialize());
		y = haxe.lang.Runtime.toDouble(s.unserialize());
		width = haxe.lang.Runtime.toDouble(s.unserialize());
		height = haxe.lang.Runtime.toDouble(s.unserialize());
		solved = haxe.lang.Runtime.toBool(s.unserialize());
		pairNumber = haxe.lang.Runtime.toInt(s.unserialize());
		learningcards = (Learningcards) s.unserialize();
		flipped = haxe.lang.Runtime.toBool(s.unserialize());
		isRotating = haxe.lang.Runtime.toBool(s.unserialize());
		rotation = haxe.lang.Runtime.toDouble(s.unserialize());
		rotationSpeed = haxe.lang.Runtime.toDouble(s.unserialize());
	}
	
	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
		boolean executeDefault = true;
		// Handles only the numeric fields. Booleans, images and the owner go through
		// __hx_setField, and everything else goes to the superclass.
		switch (field) {
			case "height":
				height = value;
				return value;
			case "pairNumber":
				// The cast truncates, so 3.7 stores 3.
				pairNumber = (int) value;
				return value;
			case "rotation":
				rotation = value;
				return value;
			case "x":
				x = value;
				return value;
			case "y":
				y = value;
				return value;
			case "width":
				width = value;
				return value;
			case "rotationSpeed":
				rotationSpeed = value;
				return value;
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		value = super.__hx_setField_f(field, value, handleProperties);
		return value;
	}
	
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		boolean executeDefault = true;
		// Covers every field of this class. The owner and images are cast, so a value of the wrong
		// type throws ClassCastException.
		switch (field) {
			case "learningcards":
				learningcards = (Learningcards) value;
				return value;
			case "height":
				height = haxe.lang.Runtime.toDouble(value);
				return value;
			case "pairNumber":
				pairNumber = haxe.lang.Runtime.toInt(value);
				return value;
			case "solved":
				solved = haxe.lang.Runtime.toBool(value);
				return value;
			case "isRotating":
				isRotating = haxe.lang.Runtime.toBool(value);
				return value;
			case "flipped":
				flipped = haxe.lang.Runtime.toBool(value);
				return value;
			case "imageFlipped":
				imageFlipped = (Image) value;
				return value;
			case "rotation":
				rotation = haxe.lang.Runtime.toDouble(value);
				return value;
			case "x":
				x = haxe.lang.Runtime.toDouble(value);
				return value;
			case "y":
				y = haxe.lang.Runtime.toDouble(value);
				return value;
			case "image":
				image = (Image) value;
				return value;
			case "width":
				width = haxe.lang.Runtime.toDouble(value);
				return value;
			case "rotationSpeed":
				rotationSpeed = haxe.lang.Runtime.toDouble(value);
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
		boolean executeDefault = true;
		// Data fields return their current value, with numbers boxed, and method names return a
		// Closure bound to this card.
		switch (field) {
			case "learningcards":
				return learningcards;
			case "height":
				return height;
			case "pairNumber":
				return pairNumber;
			case "hxUnserialize":
				return new Closure(this, "hxUnserialize");
			case "render":
				return new Closure(this, "render");
			case "rotate":
				return new Closure(this, "rotate");
			case "solved":
				return solved;
			case "update":
				return new Closure(this, "update");
			case "isRotating":
				return isRotating;
			case "flipped":
				return flipped;
			case "imageFlipped":
				return imageFlipped;
			case "rotation":
				return rotation;
			case "x":
				return x;
			case "y":
				return y;
			case "init":
				return new Closure(this, "init");
			case "image":
				return image;
			case "width":
				return width;
			case "rotationSpeed":
				return rotationSpeed;
			case "isBelowPoint":
				return new Closure(this, "isBelowPoint");
			case "hxSerialize":
				return new Closure(this, "hxSerialize");
			case "dispose":
				return new Closure(this, "dispose");
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		boolean executeDefault = true;
		// Returns only the numeric fields as doubles; pairNumber is widened from int.
		switch (field) {
			case "height":
				return height;
			case "pairNumber":
				return pairNumber;
			case "rotation":
				return rotation;
			case "x":
				return x;
			case "y":
				return y;
			case "width":
				return width;
			case "rotationSpeed":
				return rotationSpeed;
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	
	@Override
	public Object __hx_invokeField(String field, Array dynargs) {
		int hash = field.hashCode();
		boolean executeDefault = true;
		// The hash groups names: overridden methods go to slowCallField with dynargs, and rotate
		// is called directly.
		switch (hash) {
			case -976255689:
			case -934592106:
			case -838846263:
			case 3237136:
			case 386321577:
			case 1419324336:
			case 1671767583:
				if (hash == -976255689 && field.equals("hxUnserialize")
						|| hash == 1419324336 && field.equals("hxSerialize")
						|| hash == -934592106 && field.equals("render")
						|| hash == 386321577 && field.equals("isBelowPoint")
						|| hash == -838846263 && field.equals("update")
						|| hash == 1671767583 && field.equals("dispose") || field.equals("init")) {
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				break;
			case -925180581:
				if (field.equals("rotate")) {
					// Clearing executeDefault returns null for rotate instead of also passing the
					// call to the superclass.
					executeDefault = false;
					rotate();
				}
				break;
			default:
				break;
		}
		// Unmatched names, including a hash hit with a different name, go to the superclass.
		return executeDefault ? super.__hx_invokeField(field, dynargs) : null;
	}
	
	@Override
	public void __hx_getFields(Array<String> baseArr) {
		// Names are pushed in reverse declaration order, before the superclass adds its own.
		baseArr.push("imageFlipped");
		baseArr.push("image");
		baseArr.push("rotationSpeed");
		baseArr.push("rotation");
		baseArr.push("isRotating");
		baseArr.push("flipped");
		baseArr.push("pairNumber");
		baseArr.push("solved");
		baseArr.push("height");
		baseArr.push("width");
		baseArr.push("y");
		baseArr.push("x");
		baseArr.push("learningcards");
		super.__hx_getFields(baseArr);
	}
	
}
