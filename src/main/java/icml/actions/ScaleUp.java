package icml.actions;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Std;

import icml.Icml;
import icml.PausableTimer;
import icml.Player;
import icml.Scene;

import velvanor.GuiSprite;
import velvanor.Scalable;
import velvanor.StageElement;

/**
 * Animation that grows the target GuiSprite from zero size to its original size, overshooting by
 * OVERSIZE_PERCENTAGE before settling back, after an optional delay.
 */
public class ScaleUp extends Animation
{
	public icml.PausableTimer timer;
	// orig_* store the original location and size of the GuiSprite for elastic scaling 
	public double orig_width;
	public double orig_height;
	public double orig_x;
	public double orig_y;
	/**
	 * With 0.2 the sprite peaks at 120% of its original size.
	 */
	public static double OVERSIZE_PERCENTAGE=0.2;
	public velvanor.Scalable scalable;
	
	public GuiSprite targetGuiSprite;

	public double duration;
	public double delay;

	public ScaleUp(haxe.lang.EmptyObject empty) {
		super(EmptyObject.EMPTY);

	}

	public ScaleUp(String type, String target, haxe.ds.StringMap<String> parameters) {
		super(haxe.lang.EmptyObject.EMPTY);
		__hx_ctor_icml_actions_ScaleUp(this, type, target, parameters);
	}

	public static void __hx_ctor_icml_actions_ScaleUp(icml.actions.ScaleUp __temp_me35, String type, String target,
			haxe.ds.StringMap<String> parameters) {
		// Set before the base constructor runs so the field starts out null.
		__temp_me35.scalable =  null;
		icml.actions.Animation.__hx_ctor_icml_actions_Animation(__temp_me35, type, target, parameters);
	}

	public static Object __hx_createEmpty() {
		return new icml.actions.ScaleUp(haxe.lang.EmptyObject.EMPTY);
	}

	public static Object __hx_create(haxe.root.Array arr) {
		return new icml.actions.ScaleUp( Runtime.toString(arr.__get(0)),  Runtime.toString(arr.__get(1)),  ((StringMap<String>) (Object)  ((StringMap<String>) (Object) ((haxe.ds.StringMap<?>) (arr.__get(2)) ) ) ));
	}
	
	public boolean execute(Scene scene, Player player) {
		
		// Duration and Delay are in the same units as PausableTimer's elapsed time; a zero
		// Duration makes the phase divide by zero.
		duration= Std.parseFloat(Runtime.toString( parameters.get("Duration") ));
		delay= Std.parseFloat(Runtime.toString( parameters.get("Delay") ));
		
		StageElement tmpTarget=Icml.instance.getElement(target);
		// Anything other than a GuiSprite leaves targetGuiSprite null, and the action then does
		// nothing.
		targetGuiSprite = tmpTarget instanceof GuiSprite ? (GuiSprite) tmpTarget : null;
		if (targetGuiSprite == null) return false;
		scalable=null;

		double width, height;
		
		width = Std.parseFloat(targetGuiSprite.getProperty("width"));
		height = Std.parseFloat(targetGuiSprite.getProperty("height"));
		
		double x = Std.parseFloat(targetGuiSprite.getProperty("x"));
		double y = Std.parseFloat(targetGuiSprite.getProperty("y"));

		// Saved before the size is zeroed so update can scale back from the true size.
		orig_width  = width;
		orig_height = height;
		orig_x = x;
		orig_y = y;
		
		// Collapsed to zero at once so the sprite stays hidden while the delay runs.
		this.targetGuiSprite.changeProperty("width", "0");
		this.targetGuiSprite.changeProperty("height", "0");

		
		if (scalable!=null)
			scalable.doScaling(0);
		
		ScaleUpCallback callback;
		// One callback instance is shared by every ScaleUp and created on first use.
		if (ScaleUpCallback.current!=null)
			callback=ScaleUpCallback.current;
		else {
			callback=new ScaleUpCallback();
			ScaleUpCallback.current=callback;
		}
		
		// The timer covers delay and duration together, so the animation is done only when both
		// have passed.
		timer=new PausableTimer(duration+delay, false, callback);
		timer.start();
		// Registered with the animator, which calls update every frame until get_done returns
		// true.
		scene.animator.AddAnimation(this);
		return false;
	}

	/**
	 * update is called regularly by the animator. it's intended to do animation work that must be updated each and every frame.
	 * for some animations, this doesn't really make sense because they target a slow progression.
	 */
	@Override
	public void update()
	{
		// Called every frame; before the delay passes it leaves the sprite at zero size.
		double phase;
		String width, height;
		
		width=Std.string(orig_width);
		height=Std.string(orig_height);
		
		// Default to the original size so that once the timer stops, the last frame restores the
		// exact size.
		double final_width=orig_width;
		double final_height=orig_height;
		
		if (timer.getElapsed()>=delay && timer.getActive()) {
			// Example: with duration 1, delay 0 and elapsed 0.5, phase is 0.5, then 0.7 after the
			// stretch below; 0.7 is under 1.2, so the sprite is drawn at 70%.
			phase=(timer.getElapsed()-delay)/duration;
			// phase goes from 0 to 1 in duration
			phase*=(1+2*OVERSIZE_PERCENTAGE);
			// phase goes from 0 to 1+2*OVERSIZE_PERCENTAGE
			// we want the percentage to go from 0 to 1+OVERSIZE_PERCENTAGE then back to 1
			if (phase<(1+OVERSIZE_PERCENTAGE))
				;
			else
				// phase at this point goes from 1+OVERSIZE_PERCENTAGE to 1+2*OVERSIZE_PERCENTAGE; we subtract it from 2+2*OVERSIZE_PERCENTAGE to make it go from 1+OVERSIZE_PERCENTAGE back to 1
				phase=(2+2*OVERSIZE_PERCENTAGE)-phase;
			// At elapsed 1 the stretched phase is 1.4, which folds to 2.4-1.4 = 1, the original
			// size.
			final_width=orig_width * phase;
			final_height=orig_height * phase;
			// Always null at present, since execute resets it; kept as a hook for elements that
			// scale their own content.
			if (scalable!=null)
				scalable.doScaling(phase);
			
			width=Std.string(final_width);
			height=Std.string(final_height);
		}
		
		if (timer.getElapsed()>=delay) {
			this.targetGuiSprite.changeProperty("width", width);
			this.targetGuiSprite.changeProperty("height", height);
			
			// move it to the center so scaling is symmetrical
			this.targetGuiSprite.changeProperty("x", Std.string(orig_x+0.5*(orig_width-final_width)));
			// Offsets by half the size lost, so the sprite grows around its original centre
			// instead of its top-left corner.
			this.targetGuiSprite.changeProperty("y", Std.string(orig_y+0.5*(orig_height-final_height)));
			
		}
	}

	/**
	 * @return true if 'done' with your job. this initially returns false. within the update() function, if your job is done, make sure to return true in this function, and the Animator will schedule to get you removed on its next update.
	 */
	@Override
	public boolean get_done() {
		// Finished once the timer, which spans delay plus duration, is no longer active.
		return !timer.getActive();
	}

	
	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
		switch (field) {
			case "orig_x":
			{
				this.orig_x = value;
				return value;
			}
			case "orig_y":
			{
				this.orig_y = value;
				return value;
			}
			case "delay":
			{
				this.delay = value;
				return value;
			}
			case "duration":
			{
				this.duration =  (value);
				return value;
			}
			case "orig_height":
			{
				this.orig_height =  (value);
				return value;
			}
			case "orig_width":
			{
				this.orig_width =  (value);
				return value;
			}
			
		}
		return super.__hx_setField_f(field, value, handleProperties);
	}
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		switch (field) {
			case "orig_x":
			{
				this.orig_x =  Runtime.toDouble(value);
				return value;
			}
			case "orig_y":
			{
				this.orig_y =  Runtime.toDouble(value);
				return value;
			}
			case "scalable":
			{
				this.scalable =  (Scalable) (value);
				return value;
			}
			case "targetGuiSprite":
			{
				this.targetGuiSprite =  (GuiSprite) (value);
				return value;
			}
			case "delay":
			{
				this.delay =  Runtime.toDouble(value);
				return value;
			}
			case "duration":
			{
				this.duration =  Runtime.toDouble(value);
				return value;
			}
			case "timer":
			{
				this.timer =  (PausableTimer) (value);
				return value;
			}
			case "orig_height":
			{
				this.orig_height =  Runtime.toDouble(value);
				return value;
			}
			case "orig_width":
			{
				this.orig_width =  Runtime.toDouble(value);
				return value;
			}
			
		}
		return super.__hx_setField(field, value, handleProperties);
	}


	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field) {
			case "execute":
			{
				return new Closure(this, "execute");
			}
			case "orig_x":
			{
				return (this.orig_x);
			}
			case "orig_y":
			{
				return (this.orig_y);
			}
			case "scalable":
			{
				return this.scalable;
			}
			case "update":
			{
				return new Closure(this, "update");
			}
			case "targetGuiSprite":
			{
				return this.targetGuiSprite;
			}
			case "delay":
			{
				return (this.delay);
			}
			case "timer":
			{
				return this.timer;
			}
			case "duration":
			{
				return (this.duration);
			}
			case "orig_height":
			{
				return (this.orig_height);
			}
			case "get_done":
			{
				return new Closure(this, "get_done");
			}
			case "orig_width":
			{
				return (this.orig_width);
			}
			
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		switch (field) {
			case "orig_x":
			{
				return this.orig_x;
			}
			case "orig_y":
			{
				return this.orig_y;
			}
			case "delay":
			{
				return this.delay;
			}
			case "duration":
			{
				return this.duration;
			}
			case "orig_height":
			{
				return this.orig_height;
			}
			case "orig_width":
			{
				return this.orig_width;
			}
			
		}
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	@Override
	public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("targetGuiSprite");
		baseArr.push("orig_y");
		baseArr.push("orig_x");
		baseArr.push("orig_height");
		baseArr.push("orig_width");
		baseArr.push("timer");
		baseArr.push("scalable");
		baseArr.push("delay");
		baseArr.push("duration");
		super.__hx_getFields(baseArr);
	}

}
