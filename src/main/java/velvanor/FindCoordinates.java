/*
 * Turns an image into a click target over a coordinate grid, where a pointer position on the
 * element is mapped into the range set by the Min/Max properties and rounded to steps of the
 * Precision property. On mouse up, the rounded click is compared with the rounded target: a match
 * triggers the correct stimulus and anything else triggers the incorrect one. Mouse moves by the
 * current player store the rounded coordinates as text, and render draws them as a tooltip beside
 * the cursor. One font is loaded into a static field and shared by all instances, with a count of
 * holders deciding when it is released.
 */
package velvanor;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.root.Array;
import haxe.root.Font;
import haxe.root.Loader;
import haxe.root.Std;
import haxe.root.Type;

import icml.Icml;
import icml.Player;
import icml.Property;
import icml.Stimulus;
import icml.prototypes.StageElementPrototype;

import kha.FontStyle;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

import observer.EventManager;

import talriVio.StoryPlayEvent;

import tools.CommonPropertyNames;

public class FindCoordinates extends IcmlImage {
	/**
	 * Padding in pixels between the tooltip border and its text, applied on every side, so the box
	 * grows by twice this value in width and height.
	 */
	public static double tooltipMargin = 5.0;
	/**
	 * Distance in pixels from the mouse position to the tooltip's top-left corner, on both axes.
	 */
	public static double tooltipOffset = 15.0;

	/**
	 * Builds an instance without running the prototype setup; __hx_createEmpty uses this path.
	 */
	public FindCoordinates(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	/**
	 * Normal construction from a stage prototype: the empty parent constructor runs first, then
	 * the shared setup routine.
	 */
	public FindCoordinates(StageElementPrototype prototype) {
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_FindCoordinates(this, prototype);
	}

	/**
	 * Sets both display strings to empty before the parent setup, so a render before any mouse
	 * move draws only "/".
	 */
	public static void __hx_ctor_velvanor_FindCoordinates(FindCoordinates self, StageElementPrototype prototype) {
		self.coordYDisplay = "";
		self.coordXDisplay = "";
		IcmlImage.__hx_ctor_velvanor_IcmlImage(self, prototype);
	}

	public static Object __hx_createEmpty() {
		return new FindCoordinates(EmptyObject.EMPTY);
	}

	/**
	 * Expects the prototype as the first element of the argument array.
	 */
	public static Object __hx_create(Array arr) {
		return new FindCoordinates((StageElementPrototype) arr.__get(0));
	}

	/* PROPERTIES CHECK */

	@Override
	public void propertiesCheck() {
		// Parent checks run first, and each check below stops at the first missing property. A
		// missing property is both reported as a PropertyError event and thrown, so listeners hear
		// of it even though loading aborts.
		super.propertiesCheck();

		if (properties.exists("Precision") == false) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Precision' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Precision' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

		if (properties.exists("Coord. (Min X)") == false) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Coord. (Min X)' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Coord. (Min X)' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

		if (properties.exists("Coord. (Min Y)") == false) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Coord. (Min Y)' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Coord. (Min Y)' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

		if (properties.exists("Coord. (Max X)") == false) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Coord. (Max X)' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Coord. (Max X)' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

		if (properties.exists("Coord. (Max Y)") == false) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Coord. (Max Y)' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Coord. (Max Y)' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

		if (properties.exists("Coord. (Target X)") == false) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Coord. (Target X)' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Coord. (Target X)' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

		if (properties.exists("Coord. (Target Y)") == false) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Coord. (Target Y)' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Coord. (Target Y)' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

		if (properties.exists("Coord. Preview") == false) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Coord. Preview' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Coord. Preview' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

		// The two stimulus properties hold stimulus ids, which getCorrectStimulus and
		// getIncorrectStimulus later look up in Icml.instance.stimuli.
		if (properties.exists(CommonPropertyNames.STIMULUS_CORRECT) == false) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing '" + CommonPropertyNames.STIMULUS_CORRECT + "' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing '" + CommonPropertyNames.STIMULUS_CORRECT + "' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

		if (properties.exists(CommonPropertyNames.STIMULUS_INCORRECT) == false) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing '" + CommonPropertyNames.STIMULUS_INCORRECT + "' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing '" + CommonPropertyNames.STIMULUS_INCORRECT + "' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
	}

	/* LOADING */

	public static Font font;

	/**
	 * Number of instances that currently hold the shared static font, and with it the rule for
	 * when that font is set to null.
	 */
	private static int fontUsers = 0;
	/**
	 * Marks whether this instance has already been counted in fontUsers, so repeated init calls
	 * add one only once and dispose subtracts only what was added.
	 */
	private boolean holdsFont = false;

	@Override
	public void init() {
		super.init();

		// Each init loads the font again and overwrites the shared static, so every instance draws
		// with the most recently loaded font.
		font = Loader.the.loadFont("Liberation Mono", new FontStyle(false, false, false), 20.0);
		if (!holdsFont) {
			holdsFont = true;
			fontUsers++;
		}
	}

	@Override
	public void dispose() {
		if (holdsFont) {
			holdsFont = false;
			fontUsers--;
		}
		// Runs even when this instance held no font, so the shared font is cleared whenever no
		// holders remain. render reads font without a null check, so it depends on init having
		// run.
		if (fontUsers <= 0) {
			font = null;
		}

		super.dispose();
	}

	/* PROPERTY GETTERS */

	public double getPrecision() {
		// The value is stored as text and parsed on every call, so property edits take effect on
		// the next read.
		return Std.parseFloat(((Property) properties.get("Precision")).getValue());
	}

	public double getCoordMinX() {
		return Std.parseFloat(((Property) properties.get("Coord. (Min X)")).getValue());
	}

	public double getCoordMinY() {
		return Std.parseFloat(((Property) properties.get("Coord. (Min Y)")).getValue());
	}

	public double getCoordMaxX() {
		return Std.parseFloat(((Property) properties.get("Coord. (Max X)")).getValue());
	}

	public double getCoordMaxY() {
		return Std.parseFloat(((Property) properties.get("Coord. (Max Y)")).getValue());
	}

	public double getCoordTargetX() {
		return Std.parseFloat(((Property) properties.get("Coord. (Target X)")).getValue());
	}

	public double getCoordTargetY() {
		return Std.parseFloat(((Property) properties.get("Coord. (Target Y)")).getValue());
	}

	public boolean getCoordPreview() {
		// Compared after lowercasing, so "TRUE" or "True" enable the preview and any other text
		// disables it.
		return haxe.lang.Runtime.valEq(((Property) properties.get("Coord. Preview")).getValue().toLowerCase(), "true");
	}

	public Stimulus getCorrectStimulus() {
		return (Stimulus) Icml.instance.stimuli.get(((Property) properties.get(CommonPropertyNames.STIMULUS_CORRECT)).getValue());
	}

	public Stimulus getIncorrectStimulus() {
		return (Stimulus) Icml.instance.stimuli.get(((Property) properties.get(CommonPropertyNames.STIMULUS_INCORRECT)).getValue());
	}

	/* CALCULATION HELPERS */

	public double getRangeX() {
		// Width of the coordinate space; with Min X 0 and Max X 10 it is 10.
		return getCoordMaxX() - getCoordMinX();
	}

	public double getRangeY() {
		return getCoordMaxY() - getCoordMinY();
	}

	/**
	 * Position of x inside the element as a fraction of its width, with 0 at the left edge and 1
	 * at the right edge.
	 */
	public double getCoordRelX(int x) {
		return (x - _x) / _width;
	}

	public double getCoordRelY(int y) {
		// Flipped so that y grows upward: a pointer at the top edge (_y) gives (_height - 0) /
		// _height = 1, and one at the bottom edge gives 0.
		return (_height - (y - _y)) / _height;
	}

	public double getCoordExactX(int x) {
		// Maps the fraction onto the configured range: a fraction of 0.25 with Min X 0 and Max X
		// 10 gives 2.5.
		return getCoordRelX(x) * getRangeX() + getCoordMinX();
	}

	public double getCoordExactY(int y) {
		return getCoordRelY(y) * getRangeY() + getCoordMinY();
	}

	public int getCoordIntX(int x) {
		// Counts steps of the Precision size and rounds to the nearest one: 2.5 with precision 0.5
		// is 2.5 * 2 = 5 steps. Dividing that back by the factor gives the snapped coordinate.
		return (int) Math.round(getCoordExactX(x) * (1.0 / getPrecision()));
	}

	public int getCoordIntY(int y) {
		return (int) Math.round(getCoordExactY(y) * (1.0 / getPrecision()));
	}

	/* EVENT CALLBACKS */

	@Override
	public void mouseUp(Player player, int x, int y) {
		if (isActive()) {
			// The target is snapped the same way as the click, so a click matches when it lands
			// within half a step. With precision 0.5 and target 2.5 (5 steps), an exact 2.3 rounds
			// 4.6 to 5 and matches, while 2.2 rounds 4.4 to 4 and misses.
			final int targetXCompare = (int) Math.round(getCoordTargetX() * (1.0 / getPrecision()));
			final int targetYCompare = (int) Math.round(getCoordTargetY() * (1.0 / getPrecision()));
			// Both axes must match; a hit on only one axis still triggers the incorrect stimulus.
			if (getCoordIntX(x) == targetXCompare && getCoordIntY(y) == targetYCompare) {
				getCorrectStimulus().trigger(player, this);
			}
			else {
				getIncorrectStimulus().trigger(player, this);
			}
		}
	}

	/**
	 * Tooltip text for the last move of the current player; render reads it without computing
	 * coordinates itself.
	 */
	public String coordXDisplay;
	public String coordYDisplay;

	@Override
	public void mouseMove(Player player, int x, int y) {
		super.mouseMove(player, x, y);
		if (isActive()) {
			// Only the current player's moves update the text, so the tooltip shows local
			// coordinates even when other players move over the element.
			if (player.get_isCurrent()) {
				// Turns the step count back into a coordinate: 5 steps divided by a factor of 2
				// gives the text for 2.5.
				coordXDisplay = Std.string(getCoordIntX(x) / (1.0 / getPrecision()));
				coordYDisplay = Std.string(getCoordIntY(y) / (1.0 / getPrecision()));
			}
		}
	}

	@Override
	public boolean changeCursor() {
		// The cursor changes only while the element is active, the same condition that enables
		// clicks and drawing.
		return isActive();
	}

	/* RENDERING */

	@Override
	public void render(Graphics g) {
		if (isActive()) {
			super.render(g);

			// The tooltip needs both this element under the current player's pointer and the
			// preview property set; otherwise only the image is drawn.
			if (Player.get_current().hovered == this && getCoordPreview()) {
				// The mouse position is read by field name and cast to int, dropping any fraction.
				final int mouseX = (int) haxe.lang.Runtime.getField_f(Player.get_current().mousePos, "x", true);
				final int mouseY = (int) haxe.lang.Runtime.getField_f(Player.get_current().mousePos, "y", true);

				g.set_color(Color_Impl_.White);

				// The box is as wide as the "x/y" text and as tall as the font, plus the margin on
				// both sides. With the mouse at (100, 50), its corner sits at (115, 65).
				g.fillRect(mouseX + tooltipOffset, mouseY + tooltipOffset, 2.0 * tooltipMargin + font.stringWidth(coordXDisplay + "/" + coordYDisplay),
					2.0 * tooltipMargin + font.getHeight());

				g.set_color(Color_Impl_.Black);
				g.drawRect(mouseX + tooltipOffset, mouseY + tooltipOffset, 2.0 * tooltipMargin + font.stringWidth(coordXDisplay + "/" + coordYDisplay),
					2.0 * tooltipMargin + font.getHeight(), null);
				// Font and size are set on the graphics context just before drawing, because the
				// border above was drawn with whatever font was set before.
				g.set_font(font.font);
				g.set_fontSize(font.size);
				// The text starts one margin inside the box corner, at (120, 70) in the example
				// above.
				g.drawString(coordXDisplay + "/" + coordYDisplay, mouseX + tooltipOffset + tooltipMargin, mouseY + tooltipOffset + tooltipMargin);
			}
		}
	}

	/* REFLECTION */

	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		// executeDefault is never set to false here, so every name not handled below falls through
		// to the parent.
		boolean executeDefault = true;
		switch (field) {
			case "coordYDisplay":
				// Any value assigned by name is stored as its string form, keeping both display
				// fields strings.
				coordYDisplay = haxe.lang.Runtime.toString(value);
				return value;
			case "coordXDisplay":
				coordXDisplay = haxe.lang.Runtime.toString(value);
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
		// Method names return a Closure bound to this instance and the two display fields return
		// their current values; any other name goes to the parent.
		switch (field) {
			case "propertiesCheck":
				return new Closure(this, "propertiesCheck");
			case "getPrecision":
				return new Closure(this, "getPrecision");
			case "coordYDisplay":
				return coordYDisplay;
			case "getCoordPreview":
				return new Closure(this, "getCoordPreview");
			case "render":
				return new Closure(this, "render");
			case "changeCursor":
				return new Closure(this, "changeCursor");
			case "getCorrectStimulus":
				return new Closure(this, "getCorrectStimulus");
			case "init":
				return new Closure(this, "init");
			case "getCoordExactX":
				return new Closure(this, "getCoordExactX");
			case "getCoordExactY":
				return new Closure(this, "getCoordExactY");
			case "getCoordIntX":
				return new Closure(this, "getCoordIntX");
			case "getCoordIntY":
				return new Closure(this, "getCoordIntY");
			case "getCoordMaxX":
				return new Closure(this, "getCoordMaxX");
			case "getCoordMaxY":
				return new Closure(this, "getCoordMaxY");
			case "getCoordMinX":
				return new Closure(this, "getCoordMinX");
			case "getCoordMinY":
				return new Closure(this, "getCoordMinY");
			case "getCoordRelX":
				return new Closure(this, "getCoordRelX");
			case "getCoordRelY":
				return new Closure(this, "getCoordRelY");
			case "mouseMove":
				return new Closure(this, "mouseMove");
			case "getRangeX":
				return new Closure(this, "getRangeX");
			case "getRangeY":
				return new Closure(this, "getRangeY");
			case "mouseUp":
				return new Closure(this, "mouseUp");
			case "coordXDisplay":
				return coordXDisplay;
			case "dispose":
				return new Closure(this, "dispose");
			case "getIncorrectStimulus":
				return new Closure(this, "getIncorrectStimulus");
			case "getCoordTargetX":
				return new Closure(this, "getCoordTargetX");
			case "getCoordTargetY":
				return new Closure(this, "getCoordTargetY");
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
		// Dispatch on the field name's hash code, confirmed by equals()
		int hash = field.hashCode();
		boolean executeDefault = true;
		switch (hash) {
			case -1517637739:
			case -934592106:
			case -549417178:
			case 3237136:
			case 586158614:
			case 1243066912:
			case 1671767583:
				// These names are methods this class overrides from its parent, and they are
				// called through slowCallField instead of directly. Only propertiesCheck is
				// matched without a hash test, so it is found whenever its name reaches this
				// group.
				if (hash == -934592106 && field.equals("render")
						|| hash == -549417178 && field.equals("changeCursor")
						|| hash == 586158614 && field.equals("mouseMove")
						|| hash == 1243066912 && field.equals("mouseUp")
						|| hash == 1671767583 && field.equals("dispose")
						|| hash == 3237136 && field.equals("init") || field.equals("propertiesCheck")) {
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				break;
			case -1385781816:
				if (field.equals("getPrecision")) {
					return getPrecision();
				}
				break;
			case -1068006007:
				if (field.equals("getCoordPreview")) {
					return getCoordPreview();
				}
				break;
			case -63535986:
				if (field.equals("getCorrectStimulus")) {
					return getCorrectStimulus();
				}
				break;
			case 210220888:
				if (field.equals("getCoordExactX")) {
					// Methods that take a pixel position read the first dynamic argument and
					// convert it to int before the call.
					return getCoordExactX(haxe.lang.Runtime.toInt(dynargs.__get(0)));
				}
				break;
			case 210220889:
				if (field.equals("getCoordExactY")) {
					return getCoordExactY(haxe.lang.Runtime.toInt(dynargs.__get(0)));
				}
				break;
			case 411501608:
				if (field.equals("getCoordIntX")) {
					return getCoordIntX(haxe.lang.Runtime.toInt(dynargs.__get(0)));
				}
				break;
			case 411501609:
				if (field.equals("getCoordIntY")) {
					return getCoordIntY(haxe.lang.Runtime.toInt(dynargs.__get(0)));
				}
				break;
			case 411608403:
				if (field.equals("getCoordMaxX")) {
					return getCoordMaxX();
				}
				break;
			case 411608404:
				if (field.equals("getCoordMaxY")) {
					return getCoordMaxY();
				}
				break;
			case 411615781:
				if (field.equals("getCoordMinX")) {
					return getCoordMinX();
				}
				break;
			case 411615782:
				if (field.equals("getCoordMinY")) {
					return getCoordMinY();
				}
				break;
			case 411760830:
				if (field.equals("getCoordRelX")) {
					return getCoordRelX(haxe.lang.Runtime.toInt(dynargs.__get(0)));
				}
				break;
			case 411760831:
				if (field.equals("getCoordRelY")) {
					return getCoordRelY(haxe.lang.Runtime.toInt(dynargs.__get(0)));
				}
				break;
			case 757731761:
				if (field.equals("getRangeX")) {
					return getRangeX();
				}
				break;
			case 757731762:
				if (field.equals("getRangeY")) {
					return getRangeY();
				}
				break;
			case 1835179593:
				if (field.equals("getIncorrectStimulus")) {
					return getIncorrectStimulus();
				}
				break;
			case 2006868648:
				if (field.equals("getCoordTargetX")) {
					return getCoordTargetX();
				}
				break;
			case 2006868649:
				if (field.equals("getCoordTargetY")) {
					return getCoordTargetY();
				}
				break;
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		return super.__hx_invokeField(field, dynargs);
	}

	@Override
	public void __hx_getFields(Array<String> baseArr) {
		// Only the two instance fields are added here, and the parent's fields are appended after
		// them.
		baseArr.push("coordYDisplay");
		baseArr.push("coordXDisplay");
		super.__hx_getFields(baseArr);
	}

}
