/*
 * Slides a GuiSprite in from outside one edge to the position it already has. execute reads the
 * Direction, Duration and Delay parameters, records the sprite's current x and y as the end point,
 * moves it to a start point off one edge, starts a PausableTimer spanning delay plus duration and
 * registers with scene.animator. Each update then interpolates linearly between start and end once
 * the delay has passed and pins the sprite to the end once the timer stops; get_done turns true at
 * that moment. The remaining methods give the Haxe runtime by-name access to the fields.
 */
package icml.actions;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.root.Array;
import haxe.root.Std;

import icml.Icml;
import icml.PausableTimer;
import icml.Player;
import icml.Scene;

import velvanor.GuiSprite;
import velvanor.StageElement;

import tools.Direction;

@SuppressWarnings(value = { "rawtypes", "unchecked" })
public class Animate
	extends Animation {
	public Animate(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public Animate(String name, String target, StringMap<String> parameters) {
		super(EmptyObject.EMPTY);
		__hx_ctor_icml_actions_Animate((Animate) (this), name, target, parameters);
	}

	public static void __hx_ctor_icml_actions_Animate(Animate __hx_this, String name, String target,
			StringMap<String> parameters) {
		Animation.__hx_ctor_icml_actions_Animation(__hx_this, name, target, parameters);
	}

	public static Object __hx_createEmpty() {
		return new Animate(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new Animate(haxe.lang.Runtime.toString(arr.__get(0)), haxe.lang.Runtime.toString(arr.__get(1)),
				(StringMap) (arr.__get(2)));
	}

	// Direction of travel, chosen in execute from the edge named by the Direction parameter.
	public Direction direction;
	public double startX;
	public double endX;
	public double startY;
	public double endY;
	public double delay;
	public PausableTimer timer;
	public double duration;
	public velvanor.GuiSprite targetGuiSprite;
	@Override
	public boolean execute(Scene scene, Player player) {
		String directionString = haxe.lang.Runtime.toString(this.parameters.get("Direction"));
		// The parameter names the edge the sprite enters from and the field holds its travel:
		// Bottom maps to UP, Left to RIGHT, Top to DOWN, and anything else, including Right or an
		// absent value, to LEFT.
		if (haxe.lang.Runtime.valEq((directionString), (haxe.lang.Runtime.toString("Bottom"))))
			this.direction = Direction.UP;
		else if (haxe.lang.Runtime.valEq((directionString), (haxe.lang.Runtime.toString("Left"))))
			this.direction = Direction.RIGHT;
		else if (haxe.lang.Runtime.valEq((directionString), (haxe.lang.Runtime.toString("Top"))))
			this.direction = Direction.DOWN;
		else
			this.direction = Direction.LEFT;

		this.duration = Std.parseFloat((haxe.lang.Runtime.toString(this.parameters.get("Duration"))));
		this.delay = Std.parseFloat((haxe.lang.Runtime.toString(this.parameters.get("Delay"))));
		StageElement value = Icml.instance.getElement(this.target);
		// A target that is not a GuiSprite leaves this null, and the action then does nothing.
		this.targetGuiSprite =
				((value instanceof GuiSprite) ? (((GuiSprite) (value))) : ((velvanor.GuiSprite) (null)));
		// This exit comes before the timer is created and before registration with the animator;
		// update and get_done read timer and so depend on execute having passed this check.
		if (this.targetGuiSprite == null) {
			return false;
		}
		// Start and end both begin at the current position; the switch below moves only one start
		// coordinate, so the sprite travels along a single axis and ends where it already was.
		this.startX = this.endX = Std.parseFloat((this.targetGuiSprite.getProperty("x")));
		this.startY = this.endY = Std.parseFloat((this.targetGuiSprite.getProperty("y")));
		double width = Std.parseFloat((this.targetGuiSprite.getProperty("width")));
		double height = Std.parseFloat((this.targetGuiSprite.getProperty("height")));
		Direction currentDirection = this.direction;
		switch (currentDirection) {
			case UP: {
				// Example: a sprite at y 0.5 with height 0.2 entering from the bottom starts at y
				// 1.2 and slides to 0.5.
				this.startY = (1.0) + height;

				break;
			}
			case DOWN: {
				// Placed one full height before 0, so a sprite with height 0.2 starts at y -0.2.
				this.startY = -(height);

				break;
			}
			case LEFT: {
				// Mirrors the UP case on the x axis: width 0.3 gives startX 1.3.
				this.startX = (1.0) + width;

				break;
			}
			case RIGHT: {
				this.startX = -(width);

				break;
			}
		}

		// Moving the sprite now keeps it off its final spot during the delay, when update leaves
		// it untouched.
		this.setPosition(this.startX, this.startY);
		// The timer spans delay plus duration, so it goes inactive when the slide should end; its
		// callback does nothing.
		this.timer = new PausableTimer(this.duration + this.delay, false, new Function(0, 0) {
			@Override
			public Object __hx_invoke0_o() {
				return null;
			}
		});
		this.timer.start();
		scene.animator.AddAnimation(((Animation) (this)));
		return false;
	}

	// Sprite properties are strings, read with parseFloat and written back with Std.string.
	public void setPosition(double x, double y) {
		this.targetGuiSprite.changeProperty("x", Std.string(x));
		this.targetGuiSprite.changeProperty("y", Std.string(y));
	}

	@Override
	public void update() {
		// Example: delay 0.5, duration 2, elapsed 1.5 gives percentage 0.5; with startX -0.3 and
		// endX 0.4, x becomes 0.05. While the timer is active but still inside the delay neither
		// branch runs.
		if (this.timer.getElapsed() >= this.delay && this.timer.getActive()) {
			double percentage = (this.timer.getElapsed() - this.delay) / this.duration;
			double currentX = (this.endX - this.startX) * percentage + this.startX;
			double currentY = (this.endY - this.startY) * percentage + this.startY;
			this.setPosition(currentX, currentY);
		} else if (!this.timer.getActive()) {
			// Once the timer stops the sprite is set to the end point, whatever fraction the last
			// interpolated frame reached.
			this.setPosition(this.endX, this.endY);
		}
	}

	@Override
	public boolean get_done() {
		// Reports finished as soon as the timer stops running.
		return !this.timer.getActive();
	}

	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
		boolean __temp_executeDef33 = true;
		switch (field) {
			case "delay": {
				__temp_executeDef33 = false;
				this.delay = value;
				return value;
			}
			case "duration": {
				__temp_executeDef33 = false;
				this.duration = value;
				return value;
			}
			case "endX": {
				__temp_executeDef33 = false;
				this.endX = value;
				return value;
			}
			case "endY": {
				__temp_executeDef33 = false;
				this.endY = value;
				return value;
			}
			case "startX": {
				__temp_executeDef33 = false;
				this.startX = value;
				return value;
			}
			case "startY": {
				__temp_executeDef33 = false;
				this.startY = value;
				return value;
			}
		}

		if (__temp_executeDef33) {
			return super.__hx_setField_f(field, value, handleProperties);
		} else {
			return value;
		}
	}

	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		boolean __temp_executeDef34 = true;
		switch (field) {
			case "delay": {
				__temp_executeDef34 = false;
				this.delay = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			case "direction": {
				__temp_executeDef34 = false;
				this.direction = (Direction) (value);
				return value;
			}
			case "duration": {
				__temp_executeDef34 = false;
				this.duration = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			case "endX": {
				__temp_executeDef34 = false;
				this.endX = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			case "endY": {
				__temp_executeDef34 = false;
				this.endY = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			case "startX": {
				__temp_executeDef34 = false;
				this.startX = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			case "startY": {
				__temp_executeDef34 = false;
				this.startY = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			case "targetGuiSprite": {
				__temp_executeDef34 = false;
				this.targetGuiSprite = ((velvanor.GuiSprite) (value));
				return value;
			}
			case "timer": {
				__temp_executeDef34 = false;
				this.timer = ((PausableTimer) (value));
				return value;
			}
		}

		if (__temp_executeDef34) {
			return super.__hx_setField(field, value, handleProperties);
		} else {
			return value;
		}
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		boolean __temp_executeDef35 = true;
		Object tmp = null;
		switch (field) {
			case "targetGuiSprite": {
				__temp_executeDef35 = false;
				tmp = this.targetGuiSprite;

				break;
			}
			case "duration": {
				__temp_executeDef35 = false;
				tmp = this.duration;

				break;
			}
			case "setPosition": {
				__temp_executeDef35 = false;
				tmp = (new Closure(this, "setPosition"));

				break;
			}
			case "execute": {
				__temp_executeDef35 = false;
				tmp = (new Closure(this, "execute"));

				break;
			}
			case "startX": {
				__temp_executeDef35 = false;
				tmp = this.startX;

				break;
			}
			case "startY": {
				__temp_executeDef35 = false;
				tmp = this.startY;

				break;
			}
			case "update": {
				__temp_executeDef35 = false;
				tmp = (new Closure(this, "update"));

				break;
			}
			case "delay": {
				__temp_executeDef35 = false;
				tmp = this.delay;

				break;
			}
			case "direction": {
				__temp_executeDef35 = false;
				tmp = this.direction;

				break;
			}
			case "endX": {
				__temp_executeDef35 = false;
				tmp = this.endX;

				break;
			}
			case "endY": {
				__temp_executeDef35 = false;
				tmp = this.endY;

				break;
			}
			case "timer": {
				__temp_executeDef35 = false;
				tmp = this.timer;

				break;
			}
			case "get_done": {
				__temp_executeDef35 = false;
				tmp = (new Closure(this, "get_done"));
			}
		}

		if (__temp_executeDef35) {
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		} else {
			return tmp;
		}
	}

	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		boolean __temp_executeDef36 = true;
		double tmp = (double) 0;
		switch (field) {
			case "duration": {
				__temp_executeDef36 = false;
				tmp = this.duration;

				break;
			}
			case "startX": {
				__temp_executeDef36 = false;
				tmp = this.startX;

				break;
			}
			case "startY": {
				__temp_executeDef36 = false;
				tmp = this.startY;

				break;
			}
			case "delay": {
				__temp_executeDef36 = false;
				tmp = this.delay;

				break;
			}
			case "endX": {
				__temp_executeDef36 = false;
				tmp = this.endX;

				break;
			}
			case "endY": {
				__temp_executeDef36 = false;
				tmp = this.endY;
			}
		}

		if (__temp_executeDef36) {
			return super.__hx_getField_f(field, throwErrors, handleProperties);
		} else {
			return tmp;
		}
	}

	@Override
	public Object __hx_invokeField(String field, Array dynargs) {
		boolean __temp_executeDef37 = true;
		switch (field.hashCode()) {
			case -1557842005: {
				if (field.equals("setPosition")) {
					__temp_executeDef37 = false;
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
		}

		if (__temp_executeDef37) {
			return super.__hx_invokeField(field, dynargs);
		} else {
			return null;
		}
	}

	@Override
	public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("endY");
		baseArr.push("endX");
		baseArr.push("startY");
		baseArr.push("startX");
		baseArr.push("targetGuiSprite");
		baseArr.push("timer");
		baseArr.push("delay");
		baseArr.push("duration");
		baseArr.push("direction");
		super.__hx_getFields(baseArr);
	}
}
