/*
 * Plays a short flash overlay with an image pair and a sound. execute reads Delay and the
 * Lightbeam, Highlight and Sound paths, loads those assets through Loader.the, starts a timer of
 * duration plus delay plus one, registers with scene.animator and adds a new AnimateFlash, built
 * with this action, to the scene. getProgress and getAnimationTime turn the timer into a progress
 * value, update removes the overlay from the scene once the timer stops, and get_done reports the
 * same moment. Other methods give the Haxe runtime by-name field access.
 */
package icml.actions;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Loader;
import haxe.root.Std;
import haxe.root.StringTools;

import icml.Icml;
import icml.PausableTimer;
import icml.Player;
import icml.Scene;

import kha.Image;
import kha.Sound;

import velvanor.AnimateFlash;
import velvanor.GuiSprite;
import velvanor.StageElement;

@SuppressWarnings(value = { "rawtypes", "unchecked" })
public class AnimateAppearFlash
	extends icml.actions.Animation {
	public AnimateAppearFlash(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public AnimateAppearFlash(String name, String target, StringMap<String> parameters) {
		super(EmptyObject.EMPTY);
		__hx_ctor_icml_actions_AnimateAppearFlash((AnimateAppearFlash) (this), name, target, parameters);
	}

	public static void __hx_ctor_icml_actions_AnimateAppearFlash(AnimateAppearFlash __hx_this, String name,
			String target, StringMap<String> parameters) {
		// Duration is fixed at 0.3 here rather than read from the parameters, and only this
		// constructor path sets it; an instance made through the EmptyObject constructor starts at
		// 0.
		__hx_this.duration = 0.3;
		Animation.__hx_ctor_icml_actions_Animation(__hx_this, name, target, parameters);
	}

	public static Object __hx_createEmpty() {
		return new AnimateAppearFlash(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new AnimateAppearFlash(haxe.lang.Runtime.toString(arr.__get(0)), haxe.lang.Runtime.toString(arr.__get(1)),
				(StringMap) (arr.__get(2)));
	}

	// The overlay added to the scene in execute and taken out again in update.
	public AnimateFlash sprite;
	public icml.Scene scene;
	public double duration;
	public PausableTimer timer;
	public double delay;
	public Image lightbeamImage;
	public Image highlightImage;
	public Sound music;
	public AnimateFlash stageElement;
	// Null when the target is missing or not a GuiSprite; execute carries on either way.
	public velvanor.GuiSprite targetElement;
	// Before the delay ends this is 0 and after the timer stops it is 1; in between it is elapsed
	// time past the delay over duration. Example: delay 0.2, duration 0.3, elapsed 0.35 gives 0.5.
	// Because the timer runs one unit longer than delay plus duration, values above 1 come out
	// while it is still active, such as 2.67 at elapsed 1.0.
	public double getProgress() {
		double d = 0.0;
		if (!(this.timer.getElapsed() < this.delay)) {
			if (this.timer.getElapsed() >= this.delay && this.timer.getActive()) {
				d = (this.timer.getElapsed() - this.delay) / this.duration;
			} else if (!this.timer.getActive())
				d = 1.0;
		}

		return d;
	}

	// Gives the same value as getProgress, written as one conditional expression.
	public double getAnimationTime() {
		return this.timer.getElapsed() < this.delay ? 0.0
				: (this.timer.getElapsed() >= this.delay && this.timer.getActive())
						? ((this.timer.getElapsed() - this.delay) / this.duration)
						: 1.0;
	}

	@Override
	public boolean execute(Scene scene, Player player) {
		StageElement value = Icml.instance.getElement(this.target);
		this.targetElement =
				((value instanceof GuiSprite) ? (((GuiSprite) (value))) : ((velvanor.GuiSprite) (null)));
		this.delay = Std.parseFloat((haxe.lang.Runtime.toString(this.parameters.get("Delay"))));
		// Backslashes become forward slashes, so a path such as images\beam.png is requested as
		// images/beam.png.
		String lightbeamPath =
				StringTools.replace((haxe.lang.Runtime.toString(this.parameters.get("Lightbeam"))), "\\", "/");
		this.lightbeamImage = Loader.the.getImage(lightbeamPath);
		String highlightPath =
				StringTools.replace((haxe.lang.Runtime.toString(this.parameters.get("Highlight"))), "\\", "/");
		this.highlightImage = Loader.the.getImage(highlightPath);
		String soundPath = StringTools.replace((haxe.lang.Runtime.toString(this.parameters.get("Sound"))), "\\", "/");

		Loader loader = Loader.the;
		// Sounds are looked up without their file extension.
		if (StringExt.indexOf(soundPath, ".", null) >= 0) {
			// Only the part after the last dot is cut: sounds/theme.v2.ogg becomes
			// sounds/theme.v2, while a dot in a folder name with no extension, as in fx.old/boom,
			// cuts at that folder and leaves fx.
			soundPath = StringExt.substr(soundPath, 0, StringExt.lastIndexOf(soundPath, ".", null));
		}

		this.music = loader.getSound(soundPath);
		// Kept so that update can remove the overlay from this scene later.
		this.scene = scene;
		// The extra 1.0 keeps the timer running past delay plus duration; with the 0.3 duration
		// and delay 0.2 it stops after 1.5.
		this.timer = new PausableTimer(this.duration + this.delay + 1.0, false, new Function(0, 0) {
			@Override
			public Object __hx_invoke0_o() {
				return null;
			}
		});
		this.timer.start();
		scene.animator.AddAnimation(((Animation) (this)));
		// The overlay receives this action itself, and it is added only after the timer has
		// started.
		this.sprite = new AnimateFlash(this);
		scene.addElement(((StageElement) (this.sprite)), true);
		return false;
	}

	public void setPosition(double x, double y) {
		// Has no position.
	}

	@Override
	public void update() {
		// The first clause also needs an active timer, so the whole test reduces to
		// timer.getActive(); every update after the timer stops calls removeElement again.
		if ((this.timer.getElapsed() >= this.delay && this.timer.getActive()) || this.timer.getActive()) {
			// Animation is running.
		} else
			scene.removeElement(((StageElement) (this.sprite)), null);
	}

	@Override
	public boolean get_done() {
		// Finished once the timer stops, the same moment update starts removing the overlay.
		return !this.timer.getActive();
	}

	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
		boolean __temp_executeDef39 = true;
		switch (field) {
			case "delay": {
				__temp_executeDef39 = false;
				this.delay = value;
				return value;
			}
			case "duration": {
				__temp_executeDef39 = false;
				this.duration = value;
				return value;
			}
		}

		if (__temp_executeDef39) {
			return super.__hx_setField_f(field, value, handleProperties);
		} else {
			return value;
		}
	}

	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		boolean __temp_executeDef40 = true;
		switch (field) {
			case "delay": {
				__temp_executeDef40 = false;
				this.delay = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			case "duration": {
				__temp_executeDef40 = false;
				this.duration = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			case "highlightImage": {
				__temp_executeDef40 = false;
				this.highlightImage = ((Image) (value));
				return value;
			}
			case "lightbeamImage": {
				__temp_executeDef40 = false;
				this.lightbeamImage = ((Image) (value));
				return value;
			}
			case "music": {
				__temp_executeDef40 = false;
				this.music = ((Sound) (value));
				return value;
			}
			case "scene": {
				__temp_executeDef40 = false;
				this.scene = ((icml.Scene) (value));
				return value;
			}
			case "sprite": {
				__temp_executeDef40 = false;
				this.sprite = ((AnimateFlash) (value));
				return value;
			}
			case "stageElement": {
				__temp_executeDef40 = false;
				this.stageElement = ((AnimateFlash) (value));
				return value;
			}
			case "targetElement": {
				__temp_executeDef40 = false;
				this.targetElement = ((velvanor.GuiSprite) (value));
				return value;
			}
			case "timer": {
				__temp_executeDef40 = false;
				this.timer = ((PausableTimer) (value));
				return value;
			}
		}

		if (__temp_executeDef40) {
			return super.__hx_setField(field, value, handleProperties);
		} else {
			return value;
		}
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		boolean __temp_executeDef41 = true;
		Object tmp = null;
		switch (field) {
			case "duration": {
				__temp_executeDef41 = false;
				tmp = this.duration;

				break;
			}
			case "setPosition": {
				__temp_executeDef41 = false;
				tmp = (new Closure(this, "setPosition"));

				break;
			}
			case "execute": {
				__temp_executeDef41 = false;
				tmp = (new Closure(this, "execute"));

				break;
			}
			case "sprite": {
				__temp_executeDef41 = false;
				tmp = this.sprite;

				break;
			}
			case "update": {
				__temp_executeDef41 = false;
				tmp = (new Closure(this, "update"));

				break;
			}
			case "delay": {
				__temp_executeDef41 = false;
				tmp = this.delay;

				break;
			}
			case "lightbeamImage": {
				__temp_executeDef41 = false;
				tmp = this.lightbeamImage;

				break;
			}
			case "music": {
				__temp_executeDef41 = false;
				tmp = this.music;

				break;
			}
			case "timer": {
				__temp_executeDef41 = false;
				tmp = this.timer;

				break;
			}
			case "stageElement": {
				__temp_executeDef41 = false;
				tmp = this.stageElement;

				break;
			}
			case "highlightImage": {
				__temp_executeDef41 = false;
				tmp = this.highlightImage;

				break;
			}
			case "scene": {
				__temp_executeDef41 = false;
				tmp = this.scene;

				break;
			}
			case "getAnimationTime": {
				__temp_executeDef41 = false;
				tmp = (new Closure(this, "getAnimationTime"));

				break;
			}
			case "getProgress": {
				__temp_executeDef41 = false;
				tmp = (new Closure(this, "getProgress"));

				break;
			}
			case "targetElement": {
				__temp_executeDef41 = false;
				tmp = this.targetElement;

				break;
			}
			case "get_done": {
				__temp_executeDef41 = false;
				tmp = (new Closure(this, "get_done"));
			}
		}

		if (__temp_executeDef41) {
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		} else {
			return tmp;
		}
	}

	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		boolean __temp_executeDef42 = true;
		double tmp = (double) 0;
		switch (field) {
			case "duration": {
				__temp_executeDef42 = false;
				tmp = this.duration;

				break;
			}
			case "delay": {
				__temp_executeDef42 = false;
				tmp = this.delay;

				break;
			}
		}

		if (__temp_executeDef42) {
			return super.__hx_getField_f(field, throwErrors, handleProperties);
		} else {
			return tmp;
		}
	}

	@Override
	public Object __hx_invokeField(String field, Array dynargs) {
		boolean __temp_executeDef43 = true;
		switch (field.hashCode()) {
			case -1557842005: {
				if (field.equals("setPosition")) {
					__temp_executeDef43 = false;
					this.setPosition(haxe.lang.Runtime.toDouble(dynargs.__get(0)),
							haxe.lang.Runtime.toDouble(dynargs.__get(1)));
				}

				break;
			}
			case -1319569547:
			case -838846263:
			case 1976201931: {
				if (field.equals("get_done") || field.equals("update") || field.equals("execute")) {
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}

				break;
			}
			case 913390779: {
				if (field.equals("getAnimationTime")) {
					return this.getAnimationTime();
				}

				break;
			}
			case 1076821923: {
				if (field.equals("getProgress")) {
					return this.getProgress();
				}

				break;
			}
		}

		if (__temp_executeDef43) {
			return super.__hx_invokeField(field, dynargs);
		} else {
			return null;
		}
	}

	@Override
	public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("sprite");
		baseArr.push("scene");
		baseArr.push("stageElement");
		baseArr.push("targetElement");
		baseArr.push("timer");
		baseArr.push("music");
		baseArr.push("highlightImage");
		baseArr.push("lightbeamImage");
		baseArr.push("delay");
		baseArr.push("duration");
		super.__hx_getFields(baseArr);
	}
}
