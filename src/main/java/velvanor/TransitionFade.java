/*
 * Draws a full-screen overlay in a transition effect's color that fades from opaque to transparent
 * over the effect's duration, then stops drawing. Construction starts a PausableTimer of that
 * duration. The timer's completion callback clears fadeTimer. render reads the timer's elapsed
 * time to compute the overlay's alpha and draws nothing once fadeTimer is null. get_z places the
 * overlay at the maximum layer, and the __hx_ field methods expose effect and fadeTimer by name,
 * passing any other name to StageElement.
 */
package velvanor;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.root.Array;
import haxe.root.Loader;

import icml.PausableTimer;
import icml.TransitionEffect;

import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

public class TransitionFade extends StageElement {
    public TransitionEffect effect;
    public PausableTimer fadeTimer;

    /**
     * Bare constructor used by __hx_createEmpty; it sets no fields, so effect and fadeTimer stay
     * null and render draws nothing until they are set.
     */
    public TransitionFade(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }

    public TransitionFade(TransitionEffect effect) {
        super(EmptyObject.EMPTY);
        __hx_ctor_velvanor_TransitionFade(this, effect);
    }

    /**
     * Runs the StageElement initializer with a null argument first, then stores the effect before
     * the timer starts, so render never sees a running timer without an effect.
     */
    public static void __hx_ctor_velvanor_TransitionFade(TransitionFade fade, TransitionEffect effect) {
        TransitionFade owner = fade;
        StageElement.__hx_ctor_velvanor_StageElement(fade, null);
        fade.effect = effect;
        // Drops the timer once the fade has run its full duration
        Function timerDone = new TransitionFade___hx_ctor_velvanor_TransitionFade_23__Fun(owner);
        // The timer length equals the effect's duration, so elapsed/duration in render runs from 0
        // toward 1; the callback gets this fade so it can clear its own timer.
        fade.fadeTimer = new PausableTimer(effect.getDuration(), false, timerDone);
        fade.fadeTimer.start();
    }

    public static Object __hx_createEmpty() {
        return new TransitionFade(EmptyObject.EMPTY);
    }

    /**
     * Element 0 of the argument array must be a TransitionEffect or the cast throws
     * ClassCastException.
     */
    public static Object __hx_create(Array arr) {
        return new TransitionFade((TransitionEffect) arr.__get(0));
    }

    @Override
    public int get_z() {
        // The top layer for every fade, whatever z the base element would report.
        return haxe.root.StoryPublish.MAX_Z_LEVEL;
    }

    @Override
    public void render(Graphics g) {
        if (fadeTimer != null) {
            // Example: with a 2.0 duration and 0.5 elapsed, percentage is 0.25 and the alpha below
            // is 0.75; once the callback clears the timer, nothing more is drawn.
            double percentage = fadeTimer.getElapsed() / effect.getDuration();
            int fadeColor = effect.getColor();
            // Channels are scaled from 0..255 to 0..1; alpha fades out as the timer runs
            int currentColor = Color_Impl_.fromFloats(Color_Impl_.get_Rb(fadeColor) * 0.00392156862745098,
                    Color_Impl_.get_Gb(fadeColor) * 0.00392156862745098,
                    Color_Impl_.get_Bb(fadeColor) * 0.00392156862745098, 1.0 - percentage);
            g.set_color(currentColor);
            // Fills from the origin to the loader's reported width and height, covering everything
            // rendered beneath.
            g.fillRect(0.0, 0.0, Loader.the.width, Loader.the.height);
        }
    }

    /**
     * Writes by name for the two fields; any other name is handled by StageElement.
     */
    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        boolean executeDefault = true;
        switch (field) {
            case "effect":
                effect = (TransitionEffect) value;
                return value;
            case "fadeTimer":
                fadeTimer = (PausableTimer) value;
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

    /**
     * Fields return their current values, and render and get_z return Closures bound to this
     * instance; other names fall through to StageElement.
     */
    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        boolean executeDefault = true;
        switch (field) {
            case "effect":
                return effect;
            case "render":
                return new Closure(this, "render");
            case "fadeTimer":
                return fadeTimer;
            case "get_z":
                return new Closure(this, "get_z");
            default:
                break;
        }
        if (!executeDefault) {
            throw null;
        }
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }

    /**
     * Adds this class's field names before the superclass appends its own.
     */
    @Override
    public void __hx_getFields(Array<String> baseArr) {
        baseArr.push("fadeTimer");
        baseArr.push("effect");
        super.__hx_getFields(baseArr);
    }
}
