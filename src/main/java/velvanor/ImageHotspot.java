/*
 * Shows one of a numbered series of images inside a clickable area and, while active, steps to the
 * next image on each click. Once no image exists for the next index, it wraps back to index 0.
 * Every initialised instance sits in the static hotspots list from init until dispose. A click
 * scans that list: if each hotspot that resolves to the same correct stimulus as the clicked one
 * shows a correct image, the correct stimulus fires; otherwise the incorrect one does.
 * propertiesCheck rejects an element that lacks the stimulus or scaling properties, and imageIndex
 * is the only state serialized on top of the superclass data.
 */
package velvanor;

import haxe.Serializer;
import haxe.Unserializer;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.root.Array;
import haxe.root.Loader;
import haxe.root.StringTools;
import haxe.root.Type;

import icml.Icml;
import icml.Player;
import icml.Property;
import icml.Stimulus;
import icml.prototypes.StageElementPrototype;

import kha.Image;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

import observer.EventManager;

import velvanor._ImageHotspot.ImageHotspotPropertyNames;

import talriVio.StoryPlayEvent;

import tools.CommonPropertyNames;

public class ImageHotspot extends GuiSprite {
	/**
	 * Holds the class that carries this element's property-name constants, as a Class reference
	 * rather than an instance.
	 */
	public static Class NAMES = ImageHotspotPropertyNames.class;
	
	/**
	 * Shared by all instances: init adds each hotspot and dispose removes it, so mouseUp can
	 * compare the state of every registered hotspot.
	 */
	public static Array<ImageHotspot> hotspots = new Array<>();
	
	/**
	 * Zero-based index of the image shown. It selects both the image property and the correctness
	 * property by the same suffix, so index 2 reads the IMAGE_ and IS_CORRECT_ names followed by
	 * 2.
	 */
	public int imageIndex;

	/**
	 * Bare constructor used by __hx_createEmpty. It skips __hx_ctor_velvanor_ImageHotspot, so
	 * imageIndex keeps Java's default 0 and __hx_ctor_velvanor_GuiSprite is not called.
	 */
	public ImageHotspot(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public ImageHotspot(StageElementPrototype prototype) {
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_ImageHotspot(this, prototype);
	}

	public static void __hx_ctor_velvanor_ImageHotspot(ImageHotspot me, StageElementPrototype prototype) {
		// imageIndex is set before the GuiSprite setup runs, so it already holds 0 if that setup
		// reaches overridden methods such as getImage.
		me.imageIndex = 0;
		GuiSprite.__hx_ctor_velvanor_GuiSprite(me, prototype);
	}

	public static Object __hx_createEmpty() {
		return new ImageHotspot(EmptyObject.EMPTY);
	}

	/**
	 * Reflective factory: the first array element must be a StageElementPrototype, otherwise the
	 * cast throws ClassCastException.
	 */
	public static Object __hx_create(Array arr) {
		return new ImageHotspot((StageElementPrototype) arr.__get(0));
	}
	
	@Override
	public void propertiesCheck() {
		// Superclass checks run first. Each missing property below is reported as a PropertyError
		// through EventManager and then thrown, so the first missing one ends the check.
		super.propertiesCheck();
		
		if (!properties.exists(CommonPropertyNames.STIMULUS_CORRECT)) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing '" + CommonPropertyNames.STIMULUS_CORRECT + "' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing '" + CommonPropertyNames.STIMULUS_CORRECT + "' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

		if (!properties.exists(CommonPropertyNames.STIMULUS_INCORRECT)) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing '" + CommonPropertyNames.STIMULUS_INCORRECT + "' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing '" + CommonPropertyNames.STIMULUS_INCORRECT + "' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

		// Scaling must exist because getImageScalingType reads it without an exists check, so a
		// missing entry would fail inside render.
		if (!properties.exists("Scaling")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Scaling' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Scaling' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
	}
	
	@Override
	public void init() {
		super.init();
		
		// Registering here is what makes this hotspot count in every hotspot's mouseUp scan.
		// Initialising one instance twice would push it twice.
		hotspots.push(this);
	}
	
	@Override
	public void dispose() {
		// Unregisters before the superclass teardown, so later scans no longer reach this
		// instance.
		hotspots.remove(this);
		super.dispose();
	}
	
	/**
	 * Resolves the property's value through the global Icml stimuli map. mouseUp compares these
	 * results by reference, so hotspots naming the same stimulus key match only if the map returns
	 * one object per key.
	 */
	public Stimulus getCorrectStimulus() {
		return (Stimulus) Icml.instance.stimuli.get(((Property) properties.get(CommonPropertyNames.STIMULUS_CORRECT)).getValue());
	}
	
	public Stimulus getIncorrectStimulus() {
		return (Stimulus) Icml.instance.stimuli.get(((Property) properties.get(CommonPropertyNames.STIMULUS_INCORRECT)).getValue());
	}
	
	public boolean isCorrect() {
		// The IS_CORRECT_ value for the current index is lower-cased and then compared with
		// "true". As a result, "TRUE" or "True" count as correct and any other text counts as
		// incorrect, but the property must exist for every index that has an image.
		return haxe.lang.Runtime.valEq(((Property) properties.get(ImageHotspotPropertyNames.IS_CORRECT_ + imageIndex)).getValue().toLowerCase(), "true");
	}
	
	/**
	 * Backslashes become forward slashes before loading, e.g. "img\a.png" is loaded as
	 * "img/a.png". Null past the last "Image N" property.
	 */
	public Image getImage() {
		// mouseUp relies on this exists check to detect the end of the series.
		if (!properties.exists(ImageHotspotPropertyNames.IMAGE_ + imageIndex)) return null;
		String path = StringTools.replace(((Property) properties.get(ImageHotspotPropertyNames.IMAGE_ + imageIndex)).getValue(), "\\", "/");
		return Loader.the.getImage(path);
	}
	
	public String getImageScalingType() {
		return ((Property) properties.get("Scaling")).getValue();
	}
	
	@Override
	public void mouseUp(Player player, int x, int y) {
		// Inactive hotspots ignore clicks entirely: neither the index changes nor any stimulus
		// fires.
		if (isActive()) {
			// advance to the next image, starting over after the last one
			imageIndex++;
			// Example with images 0 to 2: from index 2 the step gives 3, getImage finds no
			// property for 3 and returns null, so the index wraps to 0. With a single image, every
			// click leaves the index at 0.
			if (getImage() == null) {
				imageIndex = 0;
			}
			
			// Starts true, so a scan that finds no mismatch fires the correct stimulus. The
			// clicked hotspot is in the list too, so its newly selected image is checked as well.
			boolean allTrue = true;
			
			// all hotspots sharing this correct stimulus must show their correct image
			for (int i = 0; i < hotspots.length; i++) {
				ImageHotspot hotspot = hotspots.__get(i);
				// isCorrect is evaluated before the stimulus comparison. Every listed hotspot
				// therefore needs an IS_CORRECT_ property for its current index, even one with a
				// different correct stimulus. break stops at the first wrong hotspot in the group.
				if (!hotspot.isCorrect() && hotspot.getCorrectStimulus() == getCorrectStimulus()) {
					allTrue = false;
					break;
				}
			}
			
			if (allTrue) {
				// Exactly one stimulus fires per click while active, with the clicked hotspot
				// passed along with the player.
				getCorrectStimulus().trigger(player, this);
			}
			else {
				getIncorrectStimulus().trigger(player, this);
			}
		}
	}
	
	@Override
	public void render(Graphics g) {
		Image image = getImage();
		// Nothing is drawn while inactive or when the current index has no image.
		if (isActive() && image != null) {
			g.set_color(Color_Impl_.White);
			
			// Values are matched exactly and case-sensitively. Any value that no case lists falls
			// to the default and is drawn with drawScaledImage.
			switch (getImageScalingType()) {
				case "Streched":
					g.drawScaledImage(image, _x, _y, _width, _height);
					return;
					
				case "Border":
					IcmlImage.drawImageWithBorder(g, image, _x, _y, _width, _height);
					return;
				
				case "Filled":
					IcmlImage.drawFilledImage(g, image, _x, _y, _width, _height);
					return;
				
				default:
					break;
			}
			
			// Reached only from the default branch, because each named case returns after drawing.
			g.drawScaledImage(image, _x, _y, _width, _height);
		}
	}
	
	@Override
	public boolean changeCursor() {
		return isActive();
	}
	
	@Override
	public void hxSerialize(Serializer s) {
		// imageIndex is written after the superclass data, and hxUnserialize reads it back from
		// that same position.
		super.hxSerialize(s);
		
		s.serialize(imageIndex);
	}
	
	@Override
	public void hxUnserialize(Unserializer s) {
		super.hxUnserialize(s);
		
		imageIndex = haxe.lang.Runtime.toInt(s.unserialize());
	}

	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
		boolean executeDefault = true;
		// The hash only narrows the search and equals confirms the name. A different name with the
		// same hash falls through into default and is handled by the superclass.
		switch (field.hashCode()) {
			case -1463275465:
				if (field.equals("imageIndex")) {
					// The cast truncates toward zero, so 2.9 stores 2.
					imageIndex = (int) value;
					break;
				}
			default:
				if (!executeDefault) {
					throw null;
				}
				value = super.__hx_setField_f(field, value, handleProperties);
				break;
		}
		return value;
	}

	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		boolean executeDefault = true;
		switch (field.hashCode()) {
			case -1463275465:
				if (field.equals("imageIndex")) {
					// Runtime.toInt converts boxed numbers of other types before storing.
					imageIndex = haxe.lang.Runtime.toInt(value);
					break;
				}
			default:
				if (!executeDefault) {
					throw null;
				}
				value = super.__hx_setField(field, value, handleProperties);
				break;
		}
		return value;
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		boolean executeDefault = true;
		// Method names return a Closure bound to this instance, imageIndex returns its current
		// value, and unknown names go to the superclass.
		switch (field) {
			case "propertiesCheck":
				return new Closure(this, "propertiesCheck");
			case "imageIndex":
				return imageIndex;
			case "hxUnserialize":
				return new Closure(this, "hxUnserialize");
			case "render":
				return new Closure(this, "render");
			case "changeCursor":
				return new Closure(this, "changeCursor");
			case "getCorrectStimulus":
				return new Closure(this, "getCorrectStimulus");
			case "init":
				return new Closure(this, "init");
			case "isCorrect":
				return new Closure(this, "isCorrect");
			case "getImageScalingType":
				return new Closure(this, "getImageScalingType");
			case "mouseUp":
				return new Closure(this, "mouseUp");
			case "hxSerialize":
				return new Closure(this, "hxSerialize");
			case "dispose":
				return new Closure(this, "dispose");
			case "getIncorrectStimulus":
				return new Closure(this, "getIncorrectStimulus");
			case "getImage":
				return new Closure(this, "getImage");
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
		double d;
		switch (field.hashCode()) {
			case -1463275465:
				if (field.equals("imageIndex")) {
					d = imageIndex;
					break;
				}
			default:
				if (!executeDefault) {
					throw null;
				}
				d = super.__hx_getField_f(field, throwErrors, handleProperties);
				break;
		}
		return d;
	}

	@Override
	public Object __hx_invokeField(String field, Array dynargs) {
		// The hash groups names: overridden methods go to slowCallField with dynargs, while this
		// class's getters take no arguments and are called directly, ignoring dynargs.
		int hash = field.hashCode();
		boolean executeDefault = true;
		switch (hash) {
			case -1517637739:
			case -976255689:
			case -934592106:
			case -549417178:
			case 3237136:
			case 1243066912:
			case 1419324336:
			case 1671767583:
				if (hash == -976255689 && field.equals("hxUnserialize")
						|| hash == 1419324336 && field.equals("hxSerialize")
						|| hash == -549417178 && field.equals("changeCursor")
						|| hash == -934592106 && field.equals("render")
						|| hash == 1243066912 && field.equals("mouseUp")
						|| hash == 1671767583 && field.equals("dispose")
						|| hash == 3237136 && field.equals("init") || field.equals("propertiesCheck")) {
					// slowCallField dispatches reflectively with the supplied arguments, which
					// covers methods such as mouseUp and render that take parameters.
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				break;
			case -63535986:
				if (field.equals("getCorrectStimulus")) {
					return getCorrectStimulus();
				}
				break;
			case 375386080:
				if (field.equals("isCorrect")) {
					return isCorrect();
				}
				break;
			case 929067644:
				if (field.equals("getImageScalingType")) {
					return getImageScalingType();
				}
				break;
			case 1835179593:
				if (field.equals("getIncorrectStimulus")) {
					return getIncorrectStimulus();
				}
				break;
			case 1956138917:
				if (field.equals("getImage")) {
					return getImage();
				}
				break;
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		// Names whose hash matched but whose equals check failed also break out to here.
		return super.__hx_invokeField(field, dynargs);
	}

	@Override
	public void __hx_getFields(Array<String> baseArr) {
		// imageIndex is pushed before the superclass adds its own field names.
		baseArr.push("imageIndex");
		super.__hx_getFields(baseArr);
	}
}
