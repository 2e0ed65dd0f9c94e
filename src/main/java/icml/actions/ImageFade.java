/*
 * Fades a stage element's opacity over time as an Animation. Execute reads the duration and delay
 * parameters, resolves the target element, starts a PausableTimer covering delay plus duration and
 * registers itself with the scene's animator. The animator then calls update, which maps the
 * elapsed time past the delay to an opacity between 0 and 1, rising for IN and falling for OUT.
 * Get_done reports completion once the timer stops, and the __hx_ methods expose the fields to the
 * haxe runtime's reflective get and set.
 */
package icml.actions;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;
import haxe.root.Std;

import icml.Icml;
import icml.PausableTimer;
import icml.Player;
import icml.Scene;

import velvanor.StageElement;

/**
 * Tries to fade an Image element
 */
public class ImageFade extends Animation
{
    /**
     * Fade length in seconds, read from the "Duration (in seconds)" parameter on each execute;
     * update divides by it.
     */
    public double duration;
    /**
     * Seconds the timer runs before opacity starts changing.
     */
    public double delay;
    public PausableTimer timer;
    /**
     * Direction of the fade, compared against IN and OUT; any other value leaves opacity untouched
     * in update.
     */
    public int type;
    public StageElement targetElement;

    public static int IN = 0;
    public static int OUT = 1;

    public ImageFade(EmptyObject empty)
    {
        super(EmptyObject.EMPTY);
    }

    public ImageFade(String name, String target, StringMap<String> parameters, int type)
    {
        super(EmptyObject.EMPTY);
        __hx_ctor_icml_actions_ImageFade(this, name, target, parameters, type);
    }

    public static void __hx_ctor_icml_actions_ImageFade(ImageFade self, String name, String target,
            StringMap<String> parameters, int type)
    {
        Animation.__hx_ctor_icml_actions_Animation(self, name, target, parameters);

        self.type = type;
    }

    public static Object __hx_createEmpty()
    {
        return new ImageFade(EmptyObject.EMPTY);
    }

    public static Object __hx_create(Array arr)
    {
        return new ImageFade(haxe.lang.Runtime.toString(arr.__get(0)), haxe.lang.Runtime.toString(arr.__get(1)),
                (StringMap<String>) arr.__get(2), haxe.lang.Runtime.toInt(arr.__get(3)));
    }

    @Override
    public boolean execute(Scene scene, Player player)
    {
        boolean failed = false;

        // Re-read on every execute, so a reused action picks up the current parameter values.
        duration = Std.parseFloat(haxe.lang.Runtime.toString(parameters.get("Duration (in seconds)")));
        delay = Std.parseFloat(haxe.lang.Runtime.toString(parameters.get("Delay (in seconds)")));

        targetElement = Icml.instance.getElement(target);

        // With no matching element the action reports failure; no timer is started and the action
        // is not added to the animator.
        if (targetElement == null)
        {
            failed = true;
        }
        else
        {
            // A fade-in starts from full transparency; a fade-out keeps the element's current
            // opacity until the delay has passed.
            if (type == IN) targetElement.opacity = 0.0;

            // shared no-op callback for the timer
            ImageFade_execute_51__Fun fun;
            // One callback instance is cached in a static field and shared by every ImageFade; it
            // does nothing, because update polls the timer instead.
            if (ImageFade_execute_51__Fun.__hx_current != null)
            {
                fun = ImageFade_execute_51__Fun.__hx_current;
            }
            else
            {
                fun = new ImageFade_execute_51__Fun();
                ImageFade_execute_51__Fun.__hx_current = fun;
            }

            // The timer spans delay and fade together: with Delay 1 and Duration 2 it runs for 3
            // seconds.
            timer = new PausableTimer(duration + delay, false, fun);
            timer.start();

            scene.animator.AddAnimation(this);
        }

        return failed;
    }

    @Override
    public void update()
    {
        // While the timer is active and past the delay, the fraction is (elapsed - delay) /
        // duration: with delay 1, duration 2 and elapsed 2 it is 0.5, so opacity is 0.5 in either
        // direction. Before the delay neither branch runs and opacity is left as it is.
        if (timer.getElapsed() >= delay && timer.getActive())
        {
            double percentage = (timer.getElapsed() - delay) / duration;

            // Sets the element's Active property to true on every frame of the fade.
            targetElement.changeProperty("Active", "true");

            if (type == OUT) targetElement.opacity = 1.0 - percentage;
            if (type == IN) targetElement.opacity = percentage;
        }
        else if (!timer.getActive())
        {
            // Once the timer stops, opacity is snapped to its end value, because the last fading
            // frame may have stopped short of exactly 0 or 1.
            if (type == IN) targetElement.opacity = 1.0;
            if (type == OUT) targetElement.opacity = 0.0;
        }
    }

    @Override
    public boolean get_done()
    {
        // Done exactly when the timer is no longer active, the same condition that triggers the
        // final snap in update.
        return !timer.getActive();
    }

    @Override
    public double __hx_setField_f(String field, double value, boolean handleProperties)
    {
        boolean executeDefault = true;
        // Handles the numeric fields directly, truncating type to int; other names go to
        // Animation's setter.
        switch (field)
        {
            case "duration":
                duration = value;
                return value;
            case "type":
                type = (int) value;
                return value;
            case "delay":
                delay = value;
                return value;
            default:
                break;
        }
        if (!executeDefault)
        {
            throw null;
        }
        value = super.__hx_setField_f(field, value, handleProperties);
        return value;
    }

    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties)
    {
        boolean executeDefault = true;
        // Object-typed setter: converts numeric fields through the runtime and casts timer and
        // targetElement; other names go to Animation.
        switch (field)
        {
            case "duration":
                duration = haxe.lang.Runtime.toDouble(value);
                return value;
            case "type":
                type = haxe.lang.Runtime.toInt(value);
                return value;
            case "delay":
                delay = haxe.lang.Runtime.toDouble(value);
                return value;
            case "timer":
                timer = (PausableTimer) value;
                return value;
            case "targetElement":
                targetElement = (StageElement) value;
                return value;
            default:
                break;
        }
        if (!executeDefault)
        {
            throw null;
        }
        value = super.__hx_setField(field, value, handleProperties);
        return value;
    }

    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        boolean executeDefault = true;
        // Methods come back as closures bound to this instance, fields as their current values.
        switch (field)
        {
            case "duration":
                return duration;
            case "execute":
                return new Closure(this, "execute");
            case "update":
                return new Closure(this, "update");
            case "type":
                return type;
            case "delay":
                return delay;
            case "timer":
                return timer;
            case "targetElement":
                return targetElement;
            case "get_done":
                return new Closure(this, "get_done");
            default:
                break;
        }
        if (!executeDefault)
        {
            throw null;
        }
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }

    @Override
    public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
    {
        boolean executeDefault = true;
        switch (field)
        {
            case "duration":
                return duration;
            case "type":
                return type;
            case "delay":
                return delay;
            default:
                break;
        }
        if (!executeDefault)
        {
            throw null;
        }
        return super.__hx_getField_f(field, throwErrors, handleProperties);
    }

    @Override
    public void __hx_getFields(Array<String> baseArr)
    {
        // Appends this class's field names before the superclass adds its own.
        baseArr.push("targetElement");
        baseArr.push("timer");
        baseArr.push("delay");
        baseArr.push("duration");
        baseArr.push("type");
        super.__hx_getFields(baseArr);
    }
}
