/*
 * Runs a pausable countdown on kha.Scheduler time tasks and keeps its progress across pauses.
 * start schedules a one-shot task for the remaining time (time minus elapsed) and records the
 * scheduler time in started. stop adds the run time to elapsed and removes the task, and a taskid
 * of 0 or more marks the timer as active. When the task fires, onTimer calls the onElapsed
 * callback, then either restarts from zero if repeating or freezes with elapsed equal to time.
 * setSeconds and setRepeating stop and restart an active timer around their change, and the __hx_
 * methods expose fields and methods to Haxe dynamic access by name.
 */
package icml;

import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.root.Array;

public class PausableTimer extends HxObject {
	/**
	 * Skips initialisation, so fields keep Java defaults (taskid 0, paused false) instead of the
	 * sentinel values the main constructor sets.
	 */
	public PausableTimer(haxe.lang.EmptyObject empty) {
	}
	
	
	public PausableTimer(double seconds, boolean repeating, Function fireEvent) {
		icml.PausableTimer.__hx_ctor_icml_PausableTimer(this, seconds, repeating, fireEvent);
	}
	
	
	/**
	 * Starting state: paused, never started (-1), no progress, no scheduled task (-1). A negative
	 * seconds value means start schedules nothing and getRemaining reports infinity.
	 */
	public static void __hx_ctor_icml_PausableTimer(PausableTimer __temp_me123, double seconds, boolean repeating, Function fireEvent) {
		{
			__temp_me123.paused = true;
			__temp_me123.started = -1;
			__temp_me123.elapsed = 0.0;
			__temp_me123.taskid = -1;
			__temp_me123.time = seconds;
			__temp_me123.isRepeating = repeating;
			__temp_me123.onElapsed = fireEvent;
		}
	}
	
	
	public static java.lang.Object __hx_createEmpty() {
		return new PausableTimer(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	/**
	 * Arguments come in constructor order: seconds, repeating flag, callback.
	 */
	public static java.lang.Object __hx_create(Array arr) {
		return new PausableTimer(haxe.lang.Runtime.toDouble(arr.__get(0)), ((boolean) (haxe.lang.Runtime.toBool(arr.__get(1)))), ((Function) (arr.__get(2))));
	}
	
	
	/**
	 * Stopping first moves the current run into elapsed, so the clamp below sees up-to-date
	 * progress. Example: time 10 with 4 seconds done, set to 3: elapsed clamps to 3 and start
	 * schedules 3 - 3 = 0 seconds.
	 */
	public void setSeconds(double seconds) {
		boolean wasActive = this.getActive();
		if (wasActive) {
			this.stop();
		}
		
		this.time = seconds;
		// Keeps remaining time from going negative when the period is shortened.
		this.elapsed = java.lang.Math.min(seconds, this.elapsed);
		if (wasActive) {
			this.start();
		}
		
	}
	
	
	/**
	 * isRepeating is only read in onTimer, so the stop and start here leave the pending firing
	 * time unchanged: stop adds run time to elapsed, and start schedules the same time minus
	 * elapsed.
	 */
	public void setRepeating(boolean repeating) {
		boolean wasActive = this.getActive();
		if (wasActive) {
			this.stop();
		}
		
		this.isRepeating = repeating;
		if (wasActive) {
			this.start();
		}
		
	}
	
	
	/**
	 * A pending scheduler task means active. onTimer, stop and reset set taskid back to -1.
	 */
	public boolean getActive() {
		return this.taskid >= 0;
	}
	
	
	/**
	 * Does not remove an existing task before storing the new id, which is why setSeconds and
	 * setRepeating call stop first.
	 */
	public void start() {
		// With a negative time no task is scheduled and taskid stays -1, but started and paused
		// are still set below, so getElapsed keeps counting.
		if (this.time >= 0) {
			// The Closure calls onTimer by name through __hx_invokeField. The delay is the unspent
			// part of the period, and the zero period makes this a single-shot task; onTimer
			// handles repeats by calling start again.
			this.taskid = kha.Scheduler.addTimeTask(new haxe.lang.Closure(this, "onTimer"), this.time - this.elapsed, 0, null);
		}
		
		// Scheduler timestamp of this run, which getElapsed and getRemaining subtract from the
		// current scheduler time.
		this.started = kha.Scheduler.time();
		this.paused = false;
	}
	
	
	/**
	 * Only acts on an active timer. A timer with a negative time never gets a task, so stop leaves
	 * it unpaused.
	 */
	public void stop() {
		if (this.getActive()) {
			// Example: started at 5.0, now 7.5, elapsed 1.0, so elapsed becomes 3.5.
			this.elapsed += kha.Scheduler.time() - this.started;
			kha.Scheduler.removeTimeTask(this.taskid);
			this.taskid = -1;
			this.paused = true;
		}
		
	}
	
	
	/**
	 * Clears progress and any pending task but leaves paused as it was. started is -1 afterwards,
	 * so getElapsed returns 0 and getRemaining returns the full time until start runs again.
	 */
	public void reset() {
		this.elapsed = 0.0;
		this.started = -1;
		if (this.taskid >= 0) {
			kha.Scheduler.removeTimeTask(this.taskid);
			this.taskid = -1;
		}
		
	}
	
	
	public double getElapsed() {
		// started below zero means no run since construction, reset or a repeat.
		if (this.started < 0) {
			return 0.0;
		}
		else {
			// Paused: return the banked seconds. Running: add the live run. Example: elapsed 2,
			// started 5, now 8 gives 5.
			return this.paused ? this.elapsed : (this.elapsed + kha.Scheduler.time() - this.started);
		}
		
	}
	
	
	/**
	 * Running example: time 10, elapsed 2, started 5, now 8 gives 10 - 3 - 2 = 5. After a
	 * non-repeating firing, elapsed equals time, so this returns 0.
	 */
	public double getRemaining() {
		if (this.time < 0) {
			return java.lang.Double.POSITIVE_INFINITY;
		}
		else {
			return (this.paused || this.started < 0) ? (this.time - this.elapsed) : ((this.time - (kha.Scheduler.time() - this.started)) - this.elapsed);
		}
		
	}
	
	
	/**
	 * taskid is cleared first because the scheduler task has already fired. This makes getActive
	 * false while the callback runs.
	 */
	public void onTimer() {
		this.taskid = -1;
		// The branch below runs after the callback returns, so changes the callback makes to
		// elapsed, started or paused are overwritten.
		this.onElapsed.__hx_invoke0_o();
		if (this.isRepeating) {
			// Each new period is measured from when onTimer runs, not from the scheduled firing
			// time.
			this.elapsed = 0.0;
			this.started = -1;
			this.start();
		}
		else {
			// stop() would do nothing here because taskid is already -1, so the timer is paused
			// directly. elapsed is then pinned to the full time so getRemaining reports 0.
			this.paused = true;
			this.elapsed = this.time;
		}
		
	}
	
	
	/**
	 * Period in seconds; a negative value means the timer never fires.
	 */
	public double time;
	
	/**
	 * Checked only when the task fires.
	 */
	public boolean isRepeating;
	
	/**
	 * Invoked with no arguments each time the period ends.
	 */
	public Function onElapsed;
	
	/**
	 * True while not counting. getElapsed and getRemaining use it to choose between the banked
	 * value and the live value.
	 */
	public boolean paused;
	
	/**
	 * Scheduler time of the latest start, or -1 when there is no run.
	 */
	public double started;
	
	/**
	 * Seconds counted in earlier runs, excluding the current one.
	 */
	public double elapsed;
	
	/**
	 * Id returned by kha.Scheduler.addTimeTask, or -1 when no task is pending.
	 */
	public int taskid;
	
	/**
	 * Numeric setter for the double and int fields. taskid is truncated to int, and every other
	 * name, including paused, goes to the superclass.
	 */
	@Override public double __hx_setField_f(String field, double value, boolean handleProperties) {
		{
			boolean __temp_executeDef9 = true;
			switch (field) {
				case "started":
				{
					if (field.equals("started")) {
						__temp_executeDef9 = false;
						this.started = value;
						return value;
					}
					
					break;
				}
				
				
				case "elapsed":
				{
					if (field.equals("elapsed")) {
						__temp_executeDef9 = false;
						this.elapsed = value;
						return value;
					}
					
					break;
				}
				
				
				case "taskid":
				{
					if (field.equals("taskid")) {
						__temp_executeDef9 = false;
						this.taskid = ((int) (value) );
						return value;
					}
					
					break;
				}
				
				
				case "time":
				{
					if (field.equals("time")) {
						__temp_executeDef9 = false;
						this.time = value;
						return value;
					}
					
					break;
				}
				
				
				default:
				{
					break;
				}
				
			}
			
			if (__temp_executeDef9) {
				return super.__hx_setField_f(field, value, handleProperties);
			}
			else {
				throw null;
			}
			
		}
		
	}
	
	
	/**
	 * Generic setter that converts the boxed value through haxe.lang.Runtime. Unknown names fall
	 * through to HxObject.
	 */
	@Override public java.lang.Object __hx_setField(String field, java.lang.Object value, boolean handleProperties) {
		{
			boolean __temp_executeDef10 = true;
			switch (field) {
				case "started":
				{
					if (field.equals("started")) {
						__temp_executeDef10 = false;
						this.started = haxe.lang.Runtime.toDouble(value);
						return value;
					}
					
					break;
				}
				
				
				case "elapsed":
				{
					if (field.equals("elapsed")) {
						__temp_executeDef10 = false;
						this.elapsed = haxe.lang.Runtime.toDouble(value);
						return value;
					}
					
					break;
				}
				
				
				case "paused":
				{
					if (field.equals("paused")) {
						__temp_executeDef10 = false;
						this.paused = haxe.lang.Runtime.toBool(value);
						return value;
					}
					
					break;
				}
				
				
				case "taskid":
				{
					if (field.equals("taskid")) {
						__temp_executeDef10 = false;
						this.taskid = ((int) (haxe.lang.Runtime.toInt(value)) );
						return value;
					}
					
					break;
				}
				
				
				case "onElapsed":
				{
					if (field.equals("onElapsed")) {
						__temp_executeDef10 = false;
						this.onElapsed = ((Function) (value) );
						return value;
					}
					
					break;
				}
				
				
				case "time":
				{
					if (field.equals("time")) {
						__temp_executeDef10 = false;
						this.time = haxe.lang.Runtime.toDouble(value);
						return value;
					}
					
					break;
				}
				
				
				case "isRepeating":
				{
					if (field.equals("isRepeating")) {
						__temp_executeDef10 = false;
						this.isRepeating = haxe.lang.Runtime.toBool(value);
						return value;
					}
					
					break;
				}
				
				
				default:
				{
					break;
				}
				
			}
			
			if (__temp_executeDef10) {
				return super.__hx_setField(field, value, handleProperties);
			}
			else {
				throw null;
			}
			
		}
		
	}
	
	
	/**
	 * Fields return their values, and method names return a new Closure bound to this, so each
	 * lookup allocates a fresh Closure.
	 */
	@Override public java.lang.Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		{
			boolean __temp_executeDef11 = true;
			switch (field) {
				case "started":
				{
					if (field.equals("started")) {
						__temp_executeDef11 = false;
						return this.started;
					}
					
					break;
				}
				
				
				case "elapsed":
				{
					if (field.equals("elapsed")) {
						__temp_executeDef11 = false;
						return this.elapsed;
					}
					
					break;
				}
				
				
				case "onTimer":
				{
					if (field.equals("onTimer")) {
						__temp_executeDef11 = false;
						return new haxe.lang.Closure(this, "onTimer");
					}
					
					break;
				}
				
				
				case "paused":
				{
					if (field.equals("paused")) {
						__temp_executeDef11 = false;
						return this.paused;
					}
					
					break;
				}
				
				
				case "taskid":
				{
					if (field.equals("taskid")) {
						__temp_executeDef11 = false;
						return this.taskid;
					}
					
					break;
				}
				
				
				case "getElapsed":
				{
					if (field.equals("getElapsed")) {
						__temp_executeDef11 = false;
						return new haxe.lang.Closure(this, "getElapsed");
					}
					
					break;
				}
				
				
				case "onElapsed":
				{
					if (field.equals("onElapsed")) {
						__temp_executeDef11 = false;
						return this.onElapsed;
					}
					
					break;
				}
				
				
				case "stop":
				{
					if (field.equals("stop")) {
						__temp_executeDef11 = false;
						return new haxe.lang.Closure(this, "stop");
					}
					
					break;
				}
				
				
				case "time":
				{
					if (field.equals("time")) {
						__temp_executeDef11 = false;
						return this.time;
					}
					
					break;
				}
				
				
				case "reset":
				{
					if (field.equals("reset")) {
						__temp_executeDef11 = false;
						return new haxe.lang.Closure(this, "reset");
					}
					
					break;
				}
				
				
				case "start":
				{
					if (field.equals("start")) {
						__temp_executeDef11 = false;
						return new haxe.lang.Closure(this, "start");
					}
					
					break;
				}
				
				
				case "getActive":
				{
					if (field.equals("getActive")) {
						__temp_executeDef11 = false;
						return new haxe.lang.Closure(this, "getActive");
					}
					
					break;
				}
				
				
				case "isRepeating":
				{
					if (field.equals("isRepeating")) {
						__temp_executeDef11 = false;
						return this.isRepeating;
					}
					
					break;
				}
				
				
				case "setSeconds":
				{
					if (field.equals("setSeconds")) {
						__temp_executeDef11 = false;
						return new haxe.lang.Closure(this, "setSeconds");
					}
					
					break;
				}
				
				
				case "getRemaining":
				{
					if (field.equals("getRemaining")) {
						__temp_executeDef11 = false;
						return new haxe.lang.Closure(this, "getRemaining");
					}
					
					break;
				}
				
				
				case "setRepeating":
				{
					if (field.equals("setRepeating")) {
						__temp_executeDef11 = false;
						return new haxe.lang.Closure(this, "setRepeating");
					}
					
					break;
				}
				
				
				default:
				{
					break;
				}
				
			}
			
			if (__temp_executeDef11) {
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			else {
				throw null;
			}
			
		}
		
	}
	
	
	/**
	 * Double view of the numeric fields; taskid is widened from int.
	 */
	@Override public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		{
			boolean __temp_executeDef12 = true;
			switch (field) {
				case "started":
				{
					if (field.equals("started")) {
						__temp_executeDef12 = false;
						return this.started;
					}
					
					break;
				}
				
				
				case "elapsed":
				{
					if (field.equals("elapsed")) {
						__temp_executeDef12 = false;
						return this.elapsed;
					}
					
					break;
				}
				
				
				case "taskid":
				{
					if (field.equals("taskid")) {
						__temp_executeDef12 = false;
						return ((double) (this.taskid) );
					}
					
					break;
				}
				
				
				case "time":
				{
					if (field.equals("time")) {
						__temp_executeDef12 = false;
						return this.time;
					}
					
					break;
				}
				
				
				default:
				{
					break;
				}
				
			}
			
			if (__temp_executeDef12) {
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
			else {
				throw null;
			}
			
		}
		
	}
	
	
	/**
	 * Calls a method by name with arguments from dynargs index 0. Void methods end with a null
	 * result. This is how the Closure built in start reaches onTimer.
	 */
	@Override public java.lang.Object __hx_invokeField(String field, Array dynargs) {
		{
			boolean __temp_executeDef13 = true;
			switch (field) {
				case "onTimer":
				{
					if (field.equals("onTimer")) {
						__temp_executeDef13 = false;
						this.onTimer();
					}
					
					break;
				}
				
				
				case "getElapsed":
				{
					if (field.equals("getElapsed")) {
						return this.getElapsed();
					}
					
					break;
				}
				
				
				case "stop":
				{
					if (field.equals("stop")) {
						__temp_executeDef13 = false;
						this.stop();
					}
					
					break;
				}
				
				
				case "reset":
				{
					if (field.equals("reset")) {
						__temp_executeDef13 = false;
						this.reset();
					}
					
					break;
				}
				
				
				case "start":
				{
					if (field.equals("start")) {
						__temp_executeDef13 = false;
						this.start();
					}
					
					break;
				}
				
				
				case "getActive":
				{
					if (field.equals("getActive")) {
						return this.getActive();
					}
					
					break;
				}
				
				
				case "setSeconds":
				{
					if (field.equals("setSeconds")) {
						__temp_executeDef13 = false;
						this.setSeconds(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
					}
					
					break;
				}
				
				
				case "getRemaining":
				{
					if (field.equals("getRemaining")) {
						return this.getRemaining();
					}
					
					break;
				}
				
				
				case "setRepeating":
				{
					if (field.equals("setRepeating")) {
						__temp_executeDef13 = false;
						this.setRepeating(haxe.lang.Runtime.toBool(dynargs.__get(0)));
					}
					
					break;
				}
				
				
				default:
				{
					break;
				}
				
			}
			
			if (__temp_executeDef13) {
				return super.__hx_invokeField(field, dynargs);
			}
			else {
				return null;
			}
			
		}
		
	}
	
	
	/**
	 * Adds the seven data fields, not the methods, ahead of the superclass's names.
	 */
	@Override public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("paused");
		baseArr.push("started");
		baseArr.push("onElapsed");
		baseArr.push("isRepeating");
		baseArr.push("elapsed");
		baseArr.push("time");
		baseArr.push("taskid");
		super.__hx_getFields(baseArr);
	}
	
	
}
