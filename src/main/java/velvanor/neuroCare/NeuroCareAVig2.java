/*
 * A timed game element that cycles through a row of markers and scores a button press made while
 * the flagged marker is on screen. init builds the answer button, sizes and places the markers
 * from the fragment-size and switch-number properties, and registers a scheduler task that calls
 * next every switch-time seconds to advance current. render draws only the marker at current, and
 * button1 reads that same index, so both depend on the timer's position. dispose cancels the
 * timer. The __hx_ methods let the Haxe runtime read, write and invoke members by name.
 */
package velvanor.neuroCare;

import gui.CenteredTextMenuItem;

import haxe.Serializer;
import haxe.Unserializer;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.root.Array;
import haxe.root.Font;
import haxe.root.Loader;
import haxe.root.Std;
import haxe.root.Type;

import icml.Player;
import icml.Property;
import icml.prototypes.StageElementPrototype;

import kha.FontStyle;
import kha.Scheduler;
import kha.graphics2.Graphics;

import observer.EventManager;

import talriVio.StoryPlayEvent;

public class NeuroCareAVig2 extends NeuroCareGame {
	public Font font;
	public int current;
	public int score;
	public Array<Marker> markers;
	/**
	 * -1 means no scheduler task is registered; init and dispose test it, so calling init again
	 * replaces the timer instead of running two.
	 */
	private int switchTaskId = -1;

	/**
	 * Skips all initialization; __hx_createEmpty uses this so fields can be filled in later by
	 * unserialization or reflection.
	 */
	public NeuroCareAVig2(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public NeuroCareAVig2(StageElementPrototype prototype) {
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_neuroCare_NeuroCareAVig2(this, prototype);
	}

	public static void __hx_ctor_velvanor_neuroCare_NeuroCareAVig2(NeuroCareAVig2 me,
			StageElementPrototype prototype) {
		NeuroCareGame.__hx_ctor_velvanor_neuroCare_NeuroCareGame(me, prototype);
	}

	public static Object __hx_createEmpty() {
		return new NeuroCareAVig2(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		// The first element of arr must be a StageElementPrototype, or the cast fails.
		return new NeuroCareAVig2((StageElementPrototype) arr.__get(0));
	}

	/**
	 * Scores only when the marker now shown is flagged. There is no penalty otherwise, and each
	 * press while the same flagged marker is visible adds another 10. The Player argument is not
	 * read.
	 */
	public void button1(Player p) {
		if (markers.__get(current).weird) {
			score += 10;
		}
	}

	@Override
	public void propertiesCheck() {
		super.propertiesCheck();
		// Each missing property is reported through EventManager and then thrown, so only the
		// first missing one in this order is reported: Game Solved, Switch Time, Switch Number,
		// Fragment Size.
		if (!properties.exists("Game Solved")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Game Solved' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Game Solved' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if (!properties.exists("Switch Time")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Switch Time' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Switch Time' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if (!properties.exists("Switch Number")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Switch Number' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Switch Number' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if (!properties.exists("Fragment Size")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Fragment Size' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Fragment Size' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
	}

	@Override
	public void init() {
		super.init();
		// Loaded before the button is built, because the button is given this font.
		font = Loader.the.loadFont("Liberation Mono", new FontStyle(false, false, false), 20.0);

		CenteredTextMenuItem okButton = new CenteredTextMenuItem("xx", font, 0.0, 0.0, 60.0, 40.0, new Closure(this, "button1"), null, null);
		// The button is 60 by 40, so this leaves 60 px to its right and 40 px below it; with
		// _width 800 it spans x 680 to 740.
		okButton.set_x(_width - 120.0);
		okButton.set_y(_height - 80.0);
		this.addElement(okButton, true);

		current = 0;
		// Marker width and height are static, so every marker shares them; a fragment size of 0.1
		// on an 800 by 600 element gives 80 by 60.
		Marker.width = getFragmentSize() * _width;
		Marker.height = getFragmentSize() * _height;
		markers = new Array<>();
		int count = getSwitchNumber();
		// only the marker at index 5 is the odd one
		for (int i = 0; i < count; i++) {
			// Markers step diagonally by 50 px, so index 3 sits at (150, 150); when count is 5 or
			// less, no marker is flagged and button1 never scores.
			markers.__set(i, new Marker(i * 50, i * 50, i == 5));
		}
		// Cancels the task from an earlier init before a new one is registered.
		if (switchTaskId != -1) {
			Scheduler.removeTimeTask(switchTaskId);
		}
		// The returned id is kept so the task can be removed in init or dispose.
		switchTaskId = Scheduler.addTimeTask(new Closure(this, "next"), 0.0, getSwitchTime(), null);
	}

	/**
	 * Re-reads Switch Number on each tick and wraps at it; with 4 markers, current runs 0, 1, 2,
	 * 3, 0.
	 */
	public void next() {
		current++;
		if (current >= getSwitchNumber()) {
			current = 0;
		}
	}

	@Override
	public void dispose() {
		// Removing the task first means next stops being called once the element is disposed; the
		// id is reset so a later init sees no task to remove.
		if (switchTaskId != -1) {
			Scheduler.removeTimeTask(switchTaskId);
			switchTaskId = -1;
		}
		markers = null;
		super.dispose();
	}

	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public double getScore() {
		return score;
	}

	public double getSwitchTime() {
		return Std.parseFloat(((Property) properties.get("Switch Time")).getValue());
	}

	public int getSwitchNumber() {
		return haxe.lang.Runtime.toInt(Std.parseInt(((Property) properties.get("Switch Number")).getValue()));
	}

	public double getFragmentSize() {
		return Std.parseFloat(((Property) properties.get("Fragment Size")).getValue());
	}

	@Override
	public void hxSerialize(Serializer s) {
		super.hxSerialize(s);
	}

	@Override
	public void hxUnserialize(Unserializer s) {
		super.hxUnserialize(s);
	}

	@Override
	public void render(Graphics g) {
		// Nothing is drawn while inactive; the marker is drawn before super.render, so anything
		// the base draws appears over it.
		if (this.isActive()) {
			markers.__get(current).draw(g);
			super.render(g);
		}
	}

	@Override
	public void update() {
		// The base update runs only while the game is running.
		if (this.isRunning()) {
			super.update();
		}
	}

	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
		// Numeric writes are truncated by the int cast, so 12.7 stores 12.
		switch (field) {
			case "score":
				score = (int) value;
				return value;
			case "current":
				current = (int) value;
				return value;
			default:
				break;
		}
		return super.__hx_setField_f(field, value, handleProperties);
	}

	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		switch (field) {
			case "font":
				font = (Font) value;
				return value;
			case "score":
				score = haxe.lang.Runtime.toInt(value);
				return value;
			case "markers":
				markers = (Array) value;
				return value;
			case "current":
				current = haxe.lang.Runtime.toInt(value);
				return value;
			default:
				break;
		}
		return super.__hx_setField(field, value, handleProperties);
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		// Method names return a Closure bound to this, field names return the current value, and
		// unknown names fall through to the base class.
		switch (field) {
			case "getSwitchNumber":
				return new Closure(this, "getSwitchNumber");
			case "propertiesCheck":
				return new Closure(this, "propertiesCheck");
			case "hxUnserialize":
				return new Closure(this, "hxUnserialize");
			case "render":
				return new Closure(this, "render");
			case "update":
				return new Closure(this, "update");
			case "getFragmentSize":
				return new Closure(this, "getFragmentSize");
			case "getSwitchTime":
				return new Closure(this, "getSwitchTime");
			case "getName":
				return new Closure(this, "getName");
			case "font":
				return font;
			case "init":
				return new Closure(this, "init");
			case "next":
				return new Closure(this, "next");
			case "score":
				return score;
			case "button1":
				return new Closure(this, "button1");
			case "markers":
				return markers;
			case "current":
				return current;
			case "hxSerialize":
				return new Closure(this, "hxSerialize");
			case "dispose":
				return new Closure(this, "dispose");
			case "getScore":
				return new Closure(this, "getScore");
			default:
				break;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		switch (field) {
			case "score":
				return score;
			case "current":
				return current;
			default:
				break;
		}
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}

	@Override
	public Object __hx_invokeField(String field, Array dynargs) {
		// Dispatch switches on String.hashCode and then confirms with equals, since different
		// strings can share a hash code.
		int hash = field.hashCode();
		boolean executeDefault = true;
		switch (hash) {
			case -1567958509:
				if (field.equals("getSwitchNumber")) {
					return getSwitchNumber();
				}
				break;
			case -1517637739:
			case -976255689:
			case -934592106:
			case -838846263:
			case -75308287:
			case 3237136:
			case 1419324336:
			case 1671767583:
			case 1965090012:
				// These names are overridden here but have no direct call, so they go through
				// slowCallField.
				if (hash == -838846263 && field.equals("update")
						|| hash == -934592106 && field.equals("render")
						|| hash == -976255689 && field.equals("hxUnserialize")
						|| hash == 1419324336 && field.equals("hxSerialize")
						|| hash == 1965090012 && field.equals("getScore")
						|| hash == -75308287 && field.equals("getName")
						|| hash == 1671767583 && field.equals("dispose")
						|| hash == 3237136 && field.equals("init") || field.equals("propertiesCheck")) {
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				break;
			case -756866841:
				if (field.equals("getFragmentSize")) {
					return getFragmentSize();
				}
				break;
			case -645039081:
				if (field.equals("getSwitchTime")) {
					return getSwitchTime();
				}
				break;
			case 3377907:
				if (field.equals("next")) {
					// Void methods clear executeDefault, so null is returned and the base class is
					// not asked to handle the name.
					executeDefault = false;
					next();
				}
				break;
			case 241352511:
				if (field.equals("button1")) {
					executeDefault = false;
					// The first dynamic argument must be a Player.
					button1((Player) dynargs.__get(0));
				}
				break;
			default:
				break;
		}
		return executeDefault ? super.__hx_invokeField(field, dynargs) : null;
	}

	@Override
	public void __hx_getFields(Array<String> baseArr) {
		// The four instance fields are added before the base class adds its own; switchTaskId is
		// not listed.
		baseArr.push("score");
		baseArr.push("current");
		baseArr.push("markers");
		baseArr.push("font");
		super.__hx_getFields(baseArr);
	}
}
