/*
 * Animation that makes a target sprite pulse in size around its fixed center. execute reads Delay,
 * Duration, Frequency and Amplitude, records the sprite's original size and center, starts a timer
 * for delay plus duration and registers itself with the scene's animator. update is then called
 * repeatedly. After the delay it scales width and height by a sine factor and moves x and y so the
 * center stays put. Once the timer stops, it writes back the original size. get_done reports
 * completion when the timer is no longer active.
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

import velvanor.GuiSprite;
import velvanor.Scalable;
import velvanor.StageElement;

public class OscillateSize extends Animation
{
  
  /**
   * Fractional size change at the sine peak; 0.2 means up to 20% larger or smaller.
   */
  public double amplitude;
  /**
   * Multiplies elapsed time times pi inside the sine, so one full cycle takes 2/frequency units of
   * elapsed time.
   */
  public double frequency;
  /**
   * Elapsed time before any size change is written.
   */
  public double delay;
  /**
   * Runs for delay plus duration; its active flag decides when the pulse ends.
   */
  public PausableTimer timer;
  /**
   * Set only when the target sprite is also Scalable; it then receives each scale factor.
   */
  public Scalable scalable;
  /**
   * Null when the target name does not resolve to a GuiSprite.
   */
  public GuiSprite targetElement;
  public double cx, cy; // center coordinates of targetElement 
  /**
   * Size before the animation; every scaled size is computed from these values, not from the
   * current size, so errors do not accumulate.
   */
  public double orig_width, orig_height;
  /**
   * Length of the pulse after the delay.
   */
  public double duration;
  
  public OscillateSize(String name, String target, StringMap<String> parameters)
  {
    super(EmptyObject.EMPTY);
    __hx_ctor_icml_actions_OscillateSize(this, name, target, parameters);
  }
  
  
  public static void __hx_ctor_icml_actions_OscillateSize(icml.actions.OscillateSize self, java.lang.String name, java.lang.String target, StringMap<String> parameters)
  {
    Animation.__hx_ctor_icml_actions_Animation(self, name, target, parameters);
  }
  
  
  @Override public boolean execute(Scene context, Player player)
  {
    delay = Std.parseFloat(haxe.lang.Runtime.toString(this.parameters.get("Delay")));
    duration = Std.parseFloat(haxe.lang.Runtime.toString(this.parameters.get("Duration")));
    frequency = Std.parseFloat(haxe.lang.Runtime.toString(this.parameters.get("Frequency")));
    amplitude = Std.parseFloat(haxe.lang.Runtime.toString(this.parameters.get("Amplitude")));
    
    StageElement tmp = Icml.instance.getElement(this.target);
    if (tmp instanceof GuiSprite)
    {
      this.targetElement = ((GuiSprite) (tmp) );
    }
    else
    {
      this.targetElement = null;
    }
    
    // A null target fails instanceof, so scalable keeps its earlier value here.
    if (this.targetElement instanceof Scalable)
    {
      this.scalable = ((Scalable) (this.targetElement) );
    }
    
    // Without a sprite there is nothing to animate: no timer is started and nothing is registered.
    if (this.targetElement == null)
    {
      return false;
    }
    
    double w = Std.parseFloat(this.targetElement.getProperty("width"));
    double h = Std.parseFloat(this.targetElement.getProperty("height"));
    
    double x = Std.parseFloat(this.targetElement.getProperty("x"));
    double y = Std.parseFloat(this.targetElement.getProperty("y"));
    // The center is taken once at the start, so later size changes cannot shift it.
    cx = x + w / 2.0;
    cy = y + h / 2.0;
    orig_width = w;
    orig_height = h;
    
    OscillateSize_execute_60__Fun callback;
    // Reuses one shared callback instance across all OscillateSize actions instead of creating one
    // per run.
    if (OscillateSize_execute_60__Fun.__hx_current != null)
    {
      callback = OscillateSize_execute_60__Fun.__hx_current;
    }
    else
    {
      callback = new OscillateSize_execute_60__Fun();
      OscillateSize_execute_60__Fun.__hx_current = callback;
    }
    
    // The timer covers the delay as well as the pulse, so it is only inactive after both have
    // passed.
    this.timer = new PausableTimer(duration + delay, false, callback);
    this.timer.start();
    
    // Registers with the animator so update runs; returning false means the action does not block.
    context.animator.AddAnimation(this);
    return false;
  }
  
  
  @Override public void update()
  {
    // Defaults to the original size, which is written when the timer is no longer active.
    java.lang.String width = Std.string(this.orig_width);
    java.lang.String height = Std.string(this.orig_height);
    if (( ( this.timer.getElapsed() >= this.delay ) && this.timer.getActive() ))
    {
      // For example, amplitude 0.2, frequency 1, delay 0.5 and elapsed 1.0 give sin(0.5 pi) = 1,
      // so the scale is 1.2.
      double scale = ( 1.0 + ( this.amplitude * Math.sin(( this.frequency * ( ( this.timer.getElapsed() - this.delay ) * Math.PI ) )) ) );
      width = Std.string(( this.orig_width * scale ));
      height = Std.string(( this.orig_height * scale ));
      
      if (( this.scalable != null ))
      {
        // The Scalable hook receives only the live factors; it is not sent 1.0 when the pulse
        // ends.
        this.scalable.doScaling(scale);
      }
      
    }
    
    
    // Nothing is written before the delay. After it, either the scaled size or, once the timer is
    // inactive, the original size is applied.
    if (( this.timer.getElapsed() >= this.delay ))
    {
      this.targetElement.changeProperty("width", width);
      this.targetElement.changeProperty("height", height);
      
      // Keeps the center fixed: with cx 50 and width 120, x becomes 50 - 60 = -10. The width is
      // parsed back from the string it was just formatted into.
      java.lang.String newx = Std.string(( this.cx - ( Std.parseFloat(width) / 2.0 ) ));
      java.lang.String newy = Std.string(( this.cy - ( Std.parseFloat(height) / 2.0 ) ));
      
      this.targetElement.changeProperty("x", newx);
      this.targetElement.changeProperty("y", newy);
      
    }
    
  }
  
  
  @Override public boolean get_done()
  {
    // Completion follows the timer only, so done turns true once delay plus duration have passed.
    return ( ! (this.timer.getActive()) );
  }
  
  
  public OscillateSize(haxe.lang.EmptyObject empty)
  {
    super(haxe.lang.EmptyObject.EMPTY);
  }
  
  
  public static java.lang.Object __hx_createEmpty()
  {
    return new icml.actions.OscillateSize(haxe.lang.EmptyObject.EMPTY);
  }
  
  
  public static java.lang.Object __hx_create(haxe.root.Array arr)
  {
    return new icml.actions.OscillateSize(haxe.lang.Runtime.toString(arr.__get(0)), haxe.lang.Runtime.toString(arr.__get(1)), ((haxe.ds.StringMap) arr.__get(2)));
  }
  
  
  /**
   * Typed setter for the numeric fields, so doubles can be set without boxing; any other name goes
   * to the superclass.
   */
  @Override public double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
  {
    boolean __temp_executeDef1 = true;
    switch (field)
    {
      case "duration":
        this.duration = value;
        return value;
      case "frequency":
        this.frequency = value;
        return value;
      case "cx":
        this.cx = value;
        return value;
      case "cy":
        this.cy = value;
        return value;
      case "delay":
        this.delay = value;
        return value;
      case "amplitude":
        this.amplitude = value;
        return value;
      case "orig_height":
        this.orig_height = value;
        return value;
      case "orig_width":
        this.orig_width = value;
        return value;
      default:
        break;
    }
    
    if (!__temp_executeDef1)
    {
      throw null;
    }
    
    value = super.__hx_setField_f(field, value, handleProperties);
    return value;
  }
  
  
  @Override public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
  {
    boolean __temp_executeDef1 = true;
    switch (field)
    {
      case "duration":
        this.duration = haxe.lang.Runtime.toDouble(value);
        return value;
      case "scalable":
        this.scalable = ((Scalable) value);
        return value;
      case "frequency":
        this.frequency = haxe.lang.Runtime.toDouble(value);
        return value;
      case "cx":
        this.cx = haxe.lang.Runtime.toDouble(value);
        return value;
      case "cy":
        this.cy = haxe.lang.Runtime.toDouble(value);
        return value;
      case "delay":
        this.delay = haxe.lang.Runtime.toDouble(value);
        return value;
      case "timer":
        this.timer = ((PausableTimer) value);
        return value;
      case "targetElement":
        this.targetElement = ((GuiSprite) value);
        return value;
      case "amplitude":
        this.amplitude = haxe.lang.Runtime.toDouble(value);
        return value;
      case "orig_height":
        this.orig_height = haxe.lang.Runtime.toDouble(value);
        return value;
      case "orig_width":
        this.orig_width = haxe.lang.Runtime.toDouble(value);
        return value;
      default:
        break;
    }
    
    if (!__temp_executeDef1)
    {
      throw null;
    }
    
    value = super.__hx_setField(field, value, handleProperties);
    return value;
  }
  
  
  @Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
  {
    boolean __temp_executeDef1 = true;
    switch (field)
    {
      case "duration":
        return this.duration;
      case "execute":
        return new Closure(this, "execute");
      case "scalable":
        return this.scalable;
      case "update":
        return new Closure(this, "update");
      case "frequency":
        return this.frequency;
      case "cx":
        return this.cx;
      case "cy":
        return this.cy;
      case "delay":
        return this.delay;
      case "timer":
        return this.timer;
      case "targetElement":
        return this.targetElement;
      case "amplitude":
        return this.amplitude;
      case "orig_height":
        return this.orig_height;
      case "get_done":
        return new Closure(this, "get_done");
      case "orig_width":
        return this.orig_width;
      default:
        break;
    }
    
    if (!__temp_executeDef1)
    {
      throw null;
    }
    
    return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
  }
  
  
  /**
   * Typed getter that returns the numeric fields without boxing.
   */
  @Override public double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
  {
    boolean __temp_executeDef1 = true;
    switch (field)
    {
      case "duration":
        return this.duration;
      case "frequency":
        return this.frequency;
      case "cx":
        return this.cx;
      case "cy":
        return this.cy;
      case "delay":
        return this.delay;
      case "amplitude":
        return this.amplitude;
      case "orig_height":
        return this.orig_height;
      case "orig_width":
        return this.orig_width;
      default:
        break;
    }
    
    if (!__temp_executeDef1)
    {
      throw null;
    }
    
    return super.__hx_getField_f(field, throwErrors, handleProperties);
  }
  
  
  @Override public void __hx_getFields(Array<java.lang.String> baseArr)
  {
    // Appends this class's field names, then the superclass's names.
    baseArr.push("cy");
    baseArr.push("cx");
    baseArr.push("orig_height");
    baseArr.push("orig_width");
    baseArr.push("timer");
    baseArr.push("scalable");
    baseArr.push("targetElement");
    baseArr.push("amplitude");
    baseArr.push("frequency");
    baseArr.push("duration");
    baseArr.push("delay");
    super.__hx_getFields(baseArr);
  }
  
  
}
