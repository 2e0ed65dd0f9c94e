/*
 * Presents a TextInput as a VariableObject, taking the name, the current text and the observers
 * from the wrapped input. The input's type string decides how that text is read back as a value.
 * GetType and GetValue test the same three strings, "boolean", "decimal" and "integer", and treat
 * anything else as a string, so the two methods must change together. SetValue writes only when
 * the text actually differs, then notifies the input's observers, passing this wrapper as the
 * data. Observer registration is forwarded, so the list lives on the TextInput, not here.
 */
package observer.variableObjects;

import haxe.lang.EmptyObject;
import haxe.root.Array;
import haxe.root.Std;

import observer.Observer;

import velvanor.TextInput;

public class TextInputVariableObject extends haxe.lang.HxObject implements observer.variableObjects.VariableObject{
    public    TextInputVariableObject(EmptyObject empty) {
	}
    
    public    TextInputVariableObject(TextInput textInput) {
		{
			this.textInput = textInput;
		}
		;
	}
    
    public static  void __hx_ctor_observer_variableObjects_TextInputVariableObject(TextInputVariableObject instance, TextInput textInput) {
		{
			instance.textInput = textInput;
		}
		;
	}
    
    public static  Object __hx_create(Array arr) {
		return new TextInputVariableObject(((TextInput) (arr.__get(0)) ));
	}
    
    public static  Object __hx_createEmpty() {
		return new TextInputVariableObject(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
    
    public    TextInput textInput;
    
    public  String GetName() {
		return this.textInput.name;
	}
    
    
    public  talriVio.VariableType GetType() {
		// A null type would throw at equals; any string other than the three below maps to
		// String_.
		String type = ((String) (this.textInput.getType()) );
		if (type.equals("boolean")){
			return talriVio.VariableType.Boolean;
		}
		else if (type.equals("decimal")){
			return talriVio.VariableType.Decimal;
		}
		else if (type.equals("integer")){
			return talriVio.VariableType.Integer;
		}
		else{
			return talriVio.VariableType.String_;
		}
	}
    
    
    public  Object GetValue() {
		// Must use the same type strings as GetType so that the reported type matches the kind of
		// object returned.
		String type = ((String) (this.textInput.getType()) );
		if (type.equals("boolean")){
			// Exact comparison, so only the text "true" gives true; "True" or "1" give false.
			return haxe.lang.Runtime.valEq(this.textInput.getValueCurrent(),  "true");
		}
		else if (type.equals("decimal")){
			return Std.parseFloat(this.textInput.getValueCurrent());
		}
		else if (type.equals("integer")){
			// For example, the text "42" on an integer input returns 42 as parsed by Std.parseInt.
			return Std.parseInt(this.textInput.getValueCurrent());
		}
		else{
			return this.textInput.getValueCurrent();
		}
	}
    
    
    public  void SetValue(String value) {
		// Reads the field valueCurrent directly, so a null current value throws here. Setting the
		// same text twice notifies observers only once.
		if ( ! (haxe.lang.Runtime.valEq(this.textInput.valueCurrent.toString(), value)) ){
			// new String(value) throws NullPointerException when value is null; the stored string
			// is a separate copy of the argument.
			this.textInput.valueCurrent = new String(value);
			this.notifyObservers(talriVio.StoryPlayEvent.VariableValueChanged, this);
		}
	}
    
    
    /**
     * Always returns the empty string, whatever the input's type.
     */
    public  String GetInitialValue() {
		return "";
	}
    
    
    /**
     * Returns the raw text, not the typed value GetValue produces.
     */
    public  String toString() {
		return this.textInput.getValueCurrent();
	}
    
    
    /**
     * Registration is stored on the wrapped TextInput, so two wrappers around the same input share
     * one observer list.
     */
    public  void registerObserver(observer.Observer observer) {
		this.textInput.registerObserver(observer);
	}
    
    
    public  void removeObserver(observer.Observer observer) {
		this.textInput.removeObserver(observer);
	}
    
    
    public  void notifyObservers(talriVio.StoryPlayEvent EventID, Object data) {
		this.textInput.notifyObservers(EventID, data);
	}
    
    
    public  Object __hx_setField(String field, Object value, boolean handleProperties) {
		// The switch picks a case by hash code, then equals confirms the name, because different
		// strings can share a hash code.
		switch (field.hashCode()){
			case -1058056547:
			{
				if (field.equals("textInput")){
					this.textInput = ((TextInput) (value) );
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
			case "textInput":
			{
				return this.textInput;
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
			
			
			case "registerObserver":
			{
				return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.IHxObject) (this) ), haxe.lang.Runtime.toString("registerObserver"))) );
			}
			
			
			case "removeObserver":
			{
				return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.IHxObject) (this) ), haxe.lang.Runtime.toString("removeObserver"))) );
			}
			
			
			case "notifyObservers":
			{
				return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.IHxObject) (this) ), haxe.lang.Runtime.toString("notifyObservers"))) );
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
	}
    
    
    /**
     * The SetValue argument is converted with Runtime.toString; void cases fall through to return
     * null.
     */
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
				this.SetValue(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			break;
			
			
			case "GetInitialValue":
			{
				return this.GetInitialValue();
			}
			
			
			case "registerObserver":
			{
				this.registerObserver(((Observer) (dynargs.__get(0)) ));
			}
			break;
			
			
			case "removeObserver":
			{
				this.removeObserver(((Observer) (dynargs.__get(0)) ));
			}
			break;
			
			
			case "notifyObservers":
			{
				this.notifyObservers(((talriVio.StoryPlayEvent) (dynargs.__get(0)) ), dynargs.__get(1));
			}
			break;
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		return null;
	}
    
    
    @SuppressWarnings("unchecked")
    public  void __hx_getFields(Array<String> baseArr) {
		baseArr.push("textInput");
		super.__hx_getFields(baseArr);
	}
    
    
}
