/*
 * Presents a Timer as a read-only VariableObject whose type is always Timer. Its value is a whole
 * number of seconds: the seconds remaining while the timer counts down, otherwise the seconds
 * elapsed. The initial value is the timeout for a countdown and 0.0 otherwise. SetValue always
 * throws, including when it is called dynamically through __hx_invokeField.
 */
package observer.variableObjects;

import haxe.lang.EmptyObject;
import haxe.root.Array;

import velvanor.Timer;

public class TimerVariableObject extends haxe.lang.HxObject implements observer.variableObjects.VariableObject{
    /**
     * Leaves timer null, so every getter throws until the field is set.
     */
    public    TimerVariableObject(EmptyObject empty) {
	}
    
    public    TimerVariableObject(velvanor.Timer timer) {
		{
			this.timer = timer;
		}
		;
	}
    
    public static  void __hx_ctor_observer_variableObjects_TimerVariableObject(TimerVariableObject instance, velvanor.Timer timer) {
		{
			instance.timer = timer;
		}
		;
	}
    
    public static  Object __hx_create(Array arr) {
		return new TimerVariableObject(((velvanor.Timer) (arr.__get(0)) ));
	}
    
    public static  Object __hx_createEmpty() {
		return new TimerVariableObject(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
    
    public    Timer timer;
    
    
    public  String GetName() {
		return this.timer.name;
	}
    
    
    public  talriVio.VariableType GetType() {
		return talriVio.VariableType.Timer;
	}
    
    
    public  Object GetValue() {
		// Returns a boxed Integer. For example, a countdown with timeout 30 and 12 seconds left
		// gives 12, and a timer that is not counting down and has run for 7 seconds gives 7.
		return this.timer.isCountingDown() ? Integer.valueOf(this.timer.getRemainingSeconds()) : Integer.valueOf(this.timer.getElapsedSeconds());
	}
    
    
    public  void SetValue(String value) {
		// Always throws a wrapped HaxeException, so callers must not treat timer variables as
		// writable.
		throw haxe.lang.HaxeException.wrap("Setting timer values is not supported yet.");
	}
    
    
    public  Object GetInitialValue() {
		// Returns a Double rather than the Integer GetValue gives, so for the countdown above it
		// returns 30.0.
		return this.timer.isCountingDown() ? ((double) (this.timer.getTimeout()) ) : 0.0;
	}
    
    
    public  String toString() {
		return this.timer.toString();
	}
    
    
    public  Object __hx_setField(String field, Object value, boolean handleProperties) {
		// The switch picks a case by hash code, then equals confirms the name, because different
		// strings can share a hash code.
		switch (field.hashCode()){
			case 110364485:
			{
				if (field.equals("timer")){
					this.timer = ((Timer) (value) );
					return value;
				}
				break;
			}
			
		}
		return super.__hx_setField(field, value, handleProperties);
	}
    
    
    @SuppressWarnings("unchecked")
    public  Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field){
			case "timer":
			{
				return this.timer;
			}
			
			
			case "toString":
			{
				return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.IHxObject) (this) ), haxe.lang.Runtime.toString("toString"))) );
			}
			
			
			case "GetName":
			{
				return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.IHxObject) (this) ), haxe.lang.Runtime.toString("GetName"))) );
			}
			
			
			case "GetType":
			{
				return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.IHxObject) (this) ), haxe.lang.Runtime.toString("GetType"))) );
			}
			
			
			case "GetValue":
			{
				return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.IHxObject) (this) ), haxe.lang.Runtime.toString("GetValue"))) );
			}
			
			
			case "SetValue":
			{
				return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.IHxObject) (this) ), haxe.lang.Runtime.toString("SetValue"))) );
			}
			
			
			case "GetInitialValue":
			{
				return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.IHxObject) (this) ), haxe.lang.Runtime.toString("GetInitialValue"))) );
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
	}
    
    
    public  Object __hx_invokeField(String field, Array dynargs) {
		switch (field){
			case "toString":
			{
				return this.toString();
			}
			
			
			case "GetName":
			{
				return this.GetName();
			}
			
			
			case "GetType":
			{
				return this.GetType();
			}
			
			
			case "GetValue":
			{
				return this.GetValue();
			}
			
			
			case "SetValue":
			{
				// This call throws, so the break and the final return null are never reached on
				// this path.
				this.SetValue(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			break;
			
			
			case "GetInitialValue":
			{
				return this.GetInitialValue();
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		return null;
	}
    
    
    @SuppressWarnings("unchecked")
    public  void __hx_getFields(Array<String> baseArr) {
		// timer is the only field listed, not the methods.
		baseArr.push("timer");
		super.__hx_getFields(baseArr);
	}
    
    
}
