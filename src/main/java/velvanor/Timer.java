/*
 * Runs a countdown or count-up timer as a stage element, driven by its "Active", "Counting down",
 * "Execute it...", "On elapsed" and "Time (in seconds)" properties. init builds a PausableTimer
 * whose callback is triggerStimulus, registers a TimerVariableObject and starts the timer when
 * Active. update turns the elapsed time into whole seconds, caches them in oldTimerValueInSecs and
 * tells the VariableManager when that number changes. toString and the time strings read only that
 * cache. The timer's state is saved and restored through hxSerialize and hxUnserialize, and the
 * __hx_ methods expose members to runtime reflection.
 */
package velvanor;

import haxe.Serializer;
import haxe.Unserializer;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.root.Array;
import haxe.root.Std;
import haxe.root.StringBuf;
import haxe.root.Type;

import icml.Icml;
import icml.PausableTimer;
import icml.Player;
import icml.Property;
import icml.Stimulus;
import icml.prototypes.StageElementPrototype;

import observer.EventManager;
import observer.VariableManager;
import observer.variableObjects.TimerVariableObject;

import talriVio.StoryPlayEvent;

public class Timer extends StageElement
{
	/**
	 * Null until init or hxUnserialize creates it, so OnPropertyChanged needs one of those to have
	 * run first.
	 */
	public PausableTimer timer;
	/**
	 * Elapsed time rounded up to whole seconds at the last update; every elapsed and remaining
	 * value shown is read from here, not from the live timer.
	 */
	public int oldTimerValueInSecs;
    
	/**
	 * Created and registered in init, then passed to VariableChanged whenever the cached seconds
	 * change.
	 */
	public TimerVariableObject timerVariableObject;
    
	/**
	 * Builds the object without running prototype initialization; __hx_createEmpty uses it so
	 * state can be filled in afterwards.
	 */
	public Timer(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}
    
	public Timer(StageElementPrototype prototype)
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_Timer(this, prototype);
	}
    
	/**
	 * Only the base StageElement setup runs here; the timer is created later in init.
	 */
	public static void __hx_ctor_velvanor_Timer(Timer self, StageElementPrototype prototype)
	{
		StageElement.__hx_ctor_velvanor_StageElement(self, prototype);
	}
    
	/**
	 * Zero-pads each part to two digits, with hours unbounded: 3725 gives 1 hour, 2 minutes and 5
	 * seconds, so "01:02:05", and 360000 gives "100:00:00".
	 */
	public static String formatTime(int timeInSeconds)
	{
		int hours = timeInSeconds / 3600;
		int mins = (timeInSeconds % 3600) / 60;
		int secs = timeInSeconds % 60;
        
		StringBuf builder = new StringBuf();
		if (hours < 10) {
			builder.add("0");
		}
        
		builder.add(hours);
		builder.add(":");
        
		if (mins < 10) {
			builder.add("0");
		}
        
		builder.add(mins);
		builder.add(":");
        
		if (secs < 10)
		{
			builder.add("0");
		}
        
		builder.add(secs);
		return builder.toString();
	}
    
	public static Object __hx_createEmpty()
	{
		return new Timer(EmptyObject.EMPTY);
	}
    
	/**
	 * The prototype is read from the first slot of the argument array.
	 */
	public static Object __hx_create(Array arr)
	{
		return new Timer((StageElementPrototype) arr.__get(0));
	}
	
	@Override
	public void propertiesCheck()
	{
		super.propertiesCheck();
		if (!properties.exists("Active"))
		{
			String e = "Missing 'Active' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")";
			EventManager.instance.notify(StoryPlayEvent.PropertyError, e);
			throw HaxeException.wrap(e);
		}
		if (!properties.exists("Counting down"))
		{
			if (!StageElement.silentPropertyCheck)
				EventManager.instance.notify(StoryPlayEvent.PropertyWarning, "Missing 'Counting down' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + "), setting to default value (true)");
			createPropterty("Counting down", "true");
		}
		if (!properties.exists("Execute it..."))
		{
			String e = "Missing 'Execute it...' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")";
			EventManager.instance.notify(StoryPlayEvent.PropertyError, e);
			throw HaxeException.wrap(e);
		}
		if (!properties.exists("On elapsed"))
		{
			String e = "Missing 'On elapsed' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")";
			EventManager.instance.notify(StoryPlayEvent.PropertyError, e);
			throw HaxeException.wrap(e);
		}
		if (!properties.exists("Time (in seconds)"))
		{
			String e = "Missing 'Time (in seconds)' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")";
			EventManager.instance.notify(StoryPlayEvent.PropertyError, e);
			throw HaxeException.wrap(e);
		}
	}
	
	public PausableTimer getTimer()
	{
		return timer;
	}
    
	public boolean getActive()
	{
		// Case-insensitive, so "TRUE" counts as active and any other text counts as inactive.
		return haxe.lang.Runtime.valEq(((Property) properties.get("Active")).getValue().toLowerCase(), "true"); 
	}
    
	public boolean getRepeating()
	{
		// Only the text "repeatingly", in any case, makes the timer repeat; anything else means it
		// fires once.
		return haxe.lang.Runtime.valEq(((Property) properties.get("Execute it...")).getValue().toLowerCase(), "repeatingly"); 
	}
    
	public Stimulus getStimulus()
	{
		// The On elapsed value is a key into the global stimuli table, so a name not found there
		// yields no stimulus.
		return (Stimulus) Icml.instance.stimuli.get(((Property) properties.get("On elapsed")).getValue()); 
	}
    
	public double getTimeout()
	{
		return Std.parseFloat(((Property) properties.get("Time (in seconds)")).getValue());
	}
    
	/**
	 * Can lag the live timer by up to one update, since it returns the cached value.
	 */
	public int getElapsedSeconds()
	{	
		return oldTimerValueInSecs;		
	}	    
    
	public double getElapsedTime()
	{	
		return timer.getElapsed();		
	}	
    
	/**
	 * The timeout is rounded up before subtracting: a 10.5 second timeout with 3 cached seconds
	 * elapsed gives 11 - 3 = 8.
	 */
	public int getRemainingSeconds()
	{
		int total_secs = (int) Math.ceil(getTimeout());
		return total_secs - oldTimerValueInSecs;
	}
    
	public String getElapsedString()
	{
		return formatTime(getElapsedSeconds());
	}    
    
	public String getRemainingString()
	{
		return formatTime(getRemainingSeconds());
	}    
    
	public boolean isCountingDown()
	{
		return haxe.lang.Runtime.valEq(((Property) properties.get("Counting down")).getValue().toLowerCase(), "true"); 
	}
    
    
	@Override
	public String toString()
	{
		// A bare instance from the empty constructor has no properties yet, so it renders as an
		// empty string.
		if (properties == null)
		{
			return "";
		}
        
		if (isCountingDown())
		{
			return getRemainingString();
		}
		else
		{
			return getElapsedString();	
		}
	}
    
	/**
	 * Called by the PausableTimer through the Closure named "triggerStimulus" built in init and
	 * hxUnserialize, so the name must stay in step with those closures and the invokeField entry.
	 */
	public void triggerStimulus()
	{
		getStimulus().trigger(Player.get_current(), this);
	}
    
	public void pauseTimer()
	{
		if (timer != null)
			timer.stop();
	}
    
	/**
	 * Restarts only a paused timer whose Active property is still true, so pauseTimer followed by
	 * continueTimer leaves a deactivated timer stopped.
	 */
	public void continueTimer()
	{
		if (timer != null && !timer.getActive() && this.getActive())
			timer.start();
	}  
	
	@Override
	public void init()
	{
		super.init();
        
		// Registers a new variable object on each call, including the call made from
		// hxUnserialize.
		VariableManager.instance.RegisterVariableObject(timerVariableObject = new TimerVariableObject(this));
        	
		// A timer restored by hxUnserialize is kept, so its saved elapsed time survives; only a
		// fresh element starts from zero.
		if (timer == null)
		{
			timer = new PausableTimer(getTimeout(), getRepeating(), new Closure(this, "triggerStimulus"));
			oldTimerValueInSecs = 0;
		}
        
		if (getActive())
		{
			timer.start();
		}
	}
	
    
	@Override
	public void dispose()
	{  
		// Stops the timer first so its callback cannot fire after the element is torn down.
		pauseTimer();
		super.dispose();
	}
    
	@Override
	public void OnPropertyChanged(String name)
	{
		switch (name)
		{
			// A new duration also resets the elapsed time, and update refreshes the cached seconds
			// and notifies the VariableManager.
			case "Time (in seconds)":
				timer.setSeconds(getTimeout());
				timer.reset();
				this.update();
				break;
                
			// Changes only whether later expiries repeat; time already elapsed is kept.
			case "Execute it...":
				timer.setRepeating(getRepeating());
				break;
            
			// Starts or stops the timer only when its running state differs from the new property
			// value, so repeating the same value changes nothing.
			case "Active":
				if (getActive())
				{
					if (!timer.getActive())
					{
						timer.start();
						this.update();  // start immediately...
					}
				}
				else
				{
					if (timer.getActive())
					{
						timer.stop();
						this.update();  // pause immediately...
					}
				}
				break;
			
			default:
				break;
		}
	}
    
	// notifies the variable manager whenever the elapsed whole second changes
	@Override
	public void update()
	{
		super.update();
        
		// Rounds up, so 2.1 seconds elapsed counts as 3, and a missing timer counts as 0.
		int curTime = timer != null ? (int) Math.ceil(timer.getElapsed()) : 0;
		if (oldTimerValueInSecs != curTime)
		{
			oldTimerValueInSecs = curTime;
			VariableManager.instance.VariableChanged(timerVariableObject);
		}
	}    
	
	// stops a running timer and writes its state
	@Override
	public void hxSerialize(Serializer s)
	{
		// Writes a presence flag, then repeating, duration and elapsed time, the exact order
		// hxUnserialize reads back; stopping first keeps the saved elapsed value still, and the
		// timer is left stopped afterwards.
		super.hxSerialize(s);
		if (timer != null)
		{
			if (timer.getActive())
				timer.stop();
			s.serialize(true);
			s.serialize(timer.isRepeating);
			s.serialize(timer.time);
			s.serialize(timer.elapsed);
		}
		else
			s.serialize(false);
	}
	
	@Override
	public void hxUnserialize(Unserializer s)
	{
		super.hxUnserialize(s);
		// A false flag means nothing more was written, and timer stays as it was.
		if (haxe.lang.Runtime.toBool(s.unserialize()))
		{
			boolean repeating = haxe.lang.Runtime.toBool(s.unserialize());
			double time = haxe.lang.Runtime.toDouble(s.unserialize());
			double timeElapsed = haxe.lang.Runtime.toDouble(s.unserialize());
			timer = new PausableTimer(time, repeating, new Closure(this, "triggerStimulus"));
			// Restores progress so the rebuilt timer resumes rather than restarting from zero.
			timer.elapsed = timeElapsed;
		}
		
		init(); // If the timer is active, we need to make sure it starts
	}
	
	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field.hashCode())
		{
			case 720023962:
				if (field.equals("oldTimerValueInSecs"))
				{
					oldTimerValueInSecs = (int) value;
					break;
				}
			default:
				if (!executeDefault)
				{
					throw null;
				}
				value = super.__hx_setField_f(field, value, handleProperties);
				break;
		}
		return value;
	}
	
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "timer":
				timer = (PausableTimer) value;
				return value;
			case "oldTimerValueInSecs":
				oldTimerValueInSecs = haxe.lang.Runtime.toInt(value);
				return value;
			case "timerVariableObject":
				timerVariableObject = (TimerVariableObject) value;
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
		switch (field)
		{
			case "continueTimer":
				return new Closure(this, "continueTimer");
			case "toString":
				return new Closure(this, "toString");
			case "OnPropertyChanged":
				return new Closure(this, "OnPropertyChanged");
			case "propertiesCheck":
				return new Closure(this, "propertiesCheck");
			case "getElapsedTime":
				return new Closure(this, "getElapsedTime");
			case "hxUnserialize":
				return new Closure(this, "hxUnserialize");
			case "getRemainingSeconds":
				return new Closure(this, "getRemainingSeconds");
			case "update":
				return new Closure(this, "update");
			case "getRemainingString":
				return new Closure(this, "getRemainingString");
			case "getStimulus":
				return new Closure(this, "getStimulus");
			case "getRepeating":
				return new Closure(this, "getRepeating");
			case "triggerStimulus":
				return new Closure(this, "triggerStimulus");
			case "getTimeout":
				return new Closure(this, "getTimeout");
			case "pauseTimer":
				return new Closure(this, "pauseTimer");
			case "init":
				return new Closure(this, "init");
			case "timer":
				return timer;
			case "getActive":
				return new Closure(this, "getActive");
			case "oldTimerValueInSecs":
				return oldTimerValueInSecs;
			case "getElapsedString":
				return new Closure(this, "getElapsedString");
			case "isCountingDown":
				return new Closure(this, "isCountingDown");
			case "hxSerialize":
				return new Closure(this, "hxSerialize");
			case "getElapsedSeconds":
				return new Closure(this, "getElapsedSeconds");
			case "dispose":
				return new Closure(this, "dispose");
			case "getTimer":
				return new Closure(this, "getTimer");
			case "timerVariableObject":
				return timerVariableObject;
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
		double d;
		switch (field.hashCode())
		{
			case 720023962:
				if (field.equals("oldTimerValueInSecs"))
				{
					d = oldTimerValueInSecs;
					break;
				}
			default:
				if (!executeDefault)
				{
					throw null;
				}
				d = super.__hx_getField_f(field, throwErrors, handleProperties);
				break;
		}
		return d;
	}
	
	@Override
	public Object __hx_invokeField(String field, Array dynargs)
	{
		int hash = field.hashCode();
		boolean executeDefault = true;
		switch (hash)
		{
			case -1888175394:
				if (field.equals("continueTimer"))
				{
					executeDefault = false;
					continueTimer();
				}
				break;
			case -1776922004:
				if (field.equals("toString"))
				{
					return toString();
				}
				break;
			case -1583783136:
			case -1517637739:
			case -976255689:
			case -838846263:
			case 3237136:
			case 1419324336:
			case 1671767583:
				// overridden methods are dispatched through the runtime
				if (hash == -976255689 && field.equals("hxUnserialize")
						|| hash == 1419324336 && field.equals("hxSerialize")
						|| hash == -838846263 && field.equals("update")
						|| hash == -1583783136 && field.equals("OnPropertyChanged")
						|| hash == 1671767583 && field.equals("dispose")
						|| hash == 3237136 && field.equals("init") || field.equals("propertiesCheck"))
				{
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				break;
			case -1125301965:
				if (field.equals("getElapsedTime"))
				{
					return getElapsedTime();
				}
				break;
			case -950396129:
				if (field.equals("getRemainingSeconds"))
				{
					return getRemainingSeconds();
				}
				break;
			case -709100687:
				if (field.equals("getRemainingString"))
				{
					return getRemainingString();
				}
				break;
			case -675811920:
				if (field.equals("getStimulus"))
				{
					return getStimulus();
				}
				break;
			case -664915535:
				if (field.equals("getRepeating"))
				{
					return getRepeating();
				}
				break;
			case -409587182:
				if (field.equals("triggerStimulus"))
				{
					executeDefault = false;
					triggerStimulus();
				}
				break;
			case -277051093:
				if (field.equals("getTimeout"))
				{
					return getTimeout();
				}
				break;
			case -57656593:
				if (field.equals("pauseTimer"))
				{
					executeDefault = false;
					pauseTimer();
				}
				break;
			case 273064444:
				if (field.equals("getActive"))
				{
					return getActive();
				}
				break;
			case 898256119:
				if (field.equals("getElapsedString"))
				{
					return getElapsedString();
				}
				break;
			case 1013682687:
				if (field.equals("isCountingDown"))
				{
					return isCountingDown();
				}
				break;
			case 1633024601:
				if (field.equals("getElapsedSeconds"))
				{
					return getElapsedSeconds();
				}
				break;
			case 1966189967:
				if (field.equals("getTimer"))
				{
					return getTimer();
				}
				break;
			default:
				break;
		}
		return executeDefault ? super.__hx_invokeField(field, dynargs) : null;
	}
	
	@Override
	public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("timerVariableObject");
		baseArr.push("oldTimerValueInSecs");
		baseArr.push("timer");
		super.__hx_getFields(baseArr);
	}
}
