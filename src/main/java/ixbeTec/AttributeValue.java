/*
 * Pairs an Attribute with a double value and keeps the starting value so that reset can restore
 * it. It also keeps its own list of observers. Id, name and description are read through the
 * wrapped Attribute. SetValue, updateValue and reset only assign the number and never call
 * notifyObservers, so observers learn of a change only when a caller notifies them itself. The
 * __hx_ methods give the Haxe runtime access to fields and methods by string name; the _f variants
 * handle the two double fields without boxing.
 */
package ixbeTec;

import haxe.lang.EmptyObject;
import haxe.root.Array;

import observer.Observable;
import observer.Observer;

public class AttributeValue extends haxe.lang.HxObject implements Observable, talriVio.StoryPlayAttributeValue {
    /**
     * Leaves observers null, so registerObserver and notifyObservers throw until a list is set,
     * for example through __hx_setField("observers").
     */
    public    AttributeValue(EmptyObject empty) {
	}
    
    /**
     * value and intialValue both start from the argument. For example, new AttributeValue(a, 5.0)
     * followed by SetValue(8.0) and reset() ends with value 5.0 again. Each instance gets its own
     * empty observer list.
     */
    public    AttributeValue(Attribute attribute, double value) {
		{
			this.attribute = attribute;
			this.value = value;
			this.intialValue = value;
			this.observers = new Array<Observer>();
		}
		;
	}
    
    /**
     * Repeats the constructor body so that an instance made with the empty constructor can be
     * filled in afterwards.
     */
    public static  void __hx_ctor_ixbeTec_AttributeValue(AttributeValue instance, Attribute attribute, double value) {
		{
			instance.attribute = attribute;
			instance.value = value;
			instance.intialValue = value;
			instance.observers = new Array<Observer>();
		}
		;
	}
    
    public static  Object __hx_create(Array arr) {
		return new AttributeValue(((Attribute) (arr.__get(0)) ), haxe.lang.Runtime.toDouble(arr.__get(1)));
	}
    
    public static  Object __hx_createEmpty() {
		return new AttributeValue(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
    
    public    double value;
    
    /**
     * The value reset restores; only the constructors and the dynamic setters write it.
     */
    public    double intialValue;
    
    public    Attribute attribute;
    
    public  Attribute getAttribute() {
		return this.attribute;
	}
    
    
    /**
     * Id, name and description are not stored here; each call reads the wrapped Attribute and
     * throws NullPointerException if attribute is null.
     */
    public  String GetId() {
		return this.getAttribute().getId();
	}
    
    
    public  String GetName() {
		return this.getAttribute().getName();
	}
    
    
    public  String GetDescription() {
		return this.getAttribute().getDescription();
	}
    
    
    public  double GetValue() {
		return this.value;
	}
    
    
    /**
     * Does exactly what updateValue does: it assigns the number without notifying anyone.
     */
    public  void SetValue(double value) {
		this.value = value;
	}
    
    
    public  void updateValue(double value) {
		this.value = value;
	}
    
    
    /**
     * Restores the value passed at construction, or the last one written through the dynamic
     * setters; observers are not told.
     */
    public  void reset() {
		this.value = intialValue;
	}
    
    
    public    Array<Observer> observers;
    
    public  void registerObserver(Observer observer) {
		{
			// Linear scan using reference equality, so the same object is stored at most once,
			// while a distinct object that merely compares equal is still added.
			int i = 0;
			Array<Observer> observerList = this.observers;
			while ((i < observerList.length)) {
				Observer current = observerList.__get(i);
				i++;
				if ((current == observer)) {
					return;
				}
			}
			
		}
		this.observers.push(observer);
	}
    
    
    public  void removeObserver(Observer observer) {
		this.observers.remove(observer);
	}
    
    
    /**
     * Calls observers in registration order. Because length is re-read on every pass, an observer
     * pushed during a callback is also called in this same round.
     */
    public  void notifyObservers(talriVio.StoryPlayEvent EventID, Object data) {
		{
			int i = 0;
			Array<Observer> observerList = this.observers;
			while ((i < observerList.length)) {
				Observer current = observerList.__get(i);
				i++;
				current.notify(EventID, data);
			}
			
		}
	}
    
    
    /**
     * Unboxed path for the two double fields; any other name goes to the base class.
     */
    public  double __hx_setField_f(String field, double value, boolean handleProperties) {
		switch (field){
			case "intialValue":
			{
				this.intialValue = value;
				return value;
			}
			
			
			case "value":
			{
				this.value = value;
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField_f(field, value, handleProperties);
			}
			
		}
	}
    
    
    public  Object __hx_setField(String field, Object value, boolean handleProperties) {
		switch (field){
			case "observers":
			{
				// The cast is unchecked, so a list holding non-Observer elements fails only later,
				// when notifyObservers reads it.
				this.observers = ((Array<Observer>) (((Array) (value) )) );
				return value;
			}
			
			
			case "intialValue":
			{
				this.intialValue = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			
			
			case "attribute":
			{
				this.attribute = ((Attribute) (value) );
				return value;
			}
			
			
			case "value":
			{
				this.value = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
	}
    
    
    @SuppressWarnings(value={"unchecked"})
    public  Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		// Method names return a bound Closure rather than calling the method; field names return
		// the stored value, with doubles boxed.
		switch (field){
			case "observers":
			{
				return this.observers;
			}
			
			
			case "notifyObservers":
			{
				return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.IHxObject) (this) ), haxe.lang.Runtime.toString("notifyObservers"))) );
			}
			
			
			case "intialValue":
			{
				return this.intialValue;
			}
			
			
			case "removeObserver":
			{
				return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.IHxObject) (this) ), haxe.lang.Runtime.toString("removeObserver"))) );
			}
			
			
			case "updateValue":
			{
				return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.IHxObject) (this) ), haxe.lang.Runtime.toString("updateValue"))) );
			}
			
			
			case "getAttribute":
			{
				return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.IHxObject) (this) ), haxe.lang.Runtime.toString("getAttribute"))) );
			}
			
			
			case "attribute":
			{
				return this.attribute;
			}
			
			
			case "GetId":
			{
				return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.IHxObject) (this) ), haxe.lang.Runtime.toString("GetId"))) );
			}
			
			
			case "reset":
			{
				return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.IHxObject) (this) ), haxe.lang.Runtime.toString("reset"))) );
			}
			
			
			case "value":
			{
				return this.value;
			}
			
			
			case "registerObserver":
			{
				return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.IHxObject) (this) ), haxe.lang.Runtime.toString("registerObserver"))) );
			}
			
			
			case "GetDescription":
			{
				return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.IHxObject) (this) ), haxe.lang.Runtime.toString("GetDescription"))) );
			}
			
			
			case "SetValue":
			{
				return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.IHxObject) (this) ), haxe.lang.Runtime.toString("SetValue"))) );
			}
			
			
			case "GetName":
			{
				return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.IHxObject) (this) ), haxe.lang.Runtime.toString("GetName"))) );
			}
			
			
			case "GetValue":
			{
				return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.IHxObject) (this) ), haxe.lang.Runtime.toString("GetValue"))) );
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
	}
    
    
    public  double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		switch (field){
			case "intialValue":
			{
				return this.intialValue;
			}
			
			
			case "value":
			{
				return this.value;
			}
			
			
			default:
			{
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
			
		}
	}
    
    
    /**
     * Cases for void methods break out of the switch and reach the final return null; cases for
     * value-returning methods return their result directly.
     */
    public  Object __hx_invokeField(String field, Array dynargs) {
		switch (field){
			case "notifyObservers":
			{
				// Argument 0 must be a StoryPlayEvent and argument 1 is passed through unchanged
				// as the data.
				this.notifyObservers(((talriVio.StoryPlayEvent) (dynargs.__get(0)) ), dynargs.__get(1));
			}
			break;
			
			
			case "removeObserver":
			{
				this.removeObserver(((Observer) (dynargs.__get(0)) ));
			}
			break;
			
			
			case "updateValue":
			{
				this.updateValue(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
			}
			break;
			
			
			case "getAttribute":
			{
				return this.getAttribute();
			}
			
			
			case "GetId":
			{
				return this.GetId();
			}
			
			
			case "reset":
			{
				this.reset();
			}
			break;
			
			
			case "registerObserver":
			{
				this.registerObserver(((Observer) (dynargs.__get(0)) ));
			}
			break;
			
			
			case "GetDescription":
			{
				return this.GetDescription();
			}
			
			
			case "SetValue":
			{
				this.SetValue(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
			}
			break;
			
			
			case "GetName":
			{
				return this.GetName();
			}
			
			
			case "GetValue":
			{
				return this.GetValue();
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		return null;
	}
    
    
    @SuppressWarnings(value={"unchecked"})
    public  void __hx_getFields(Array<String> baseArr) {
		// Only the four data fields are listed, not the methods.
		baseArr.push("observers");
		baseArr.push("intialValue");
		baseArr.push("value");
		baseArr.push("attribute");
		super.__hx_getFields(baseArr);
	}
    
    
}
