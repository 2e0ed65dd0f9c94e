/*
 * Keeps a string in two forms: basicValue as it was set and value as resolved for display.
 * setValue registers the object with observer.VariableManager. If addWatcher returns true, value
 * is left for setUpdatedValue, the VariableWatcher callback, to fill in; otherwise value copies
 * basicValue at once. Each actual change of value calls notifyChanged, an empty hook that Property
 * overrides, and dispose removes the registration.
 */
package icml;

import haxe.lang.HxObject;
import haxe.root.Array;

public class PropertyValue extends HxObject implements observer.VariableWatcher {
	/**
	 * Leaves value and basicValue null.
	 */
	public PropertyValue(haxe.lang.EmptyObject empty) {
	}
	
	
	public PropertyValue(java.lang.String value) {
		icml.PropertyValue.__hx_ctor_icml_PropertyValue(this, value);
	}
	
	
	/**
	 * Both start as "", so an initial value of "" is a no-op: no watcher registration and no
	 * notifyChanged.
	 */
	public static void __hx_ctor_icml_PropertyValue(PropertyValue __temp_me4, java.lang.String value) {
		{
			__temp_me4.value = "";
			__temp_me4.basicValue = "";
			__temp_me4.setValue(value);
		}
		
	}
	
	
	public static java.lang.Object __hx_createEmpty() {
		return new PropertyValue(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public static java.lang.Object __hx_create(Array arr) {
		return new PropertyValue(haxe.lang.Runtime.toString(arr.__get(0)));
	}
	
	
	/**
	 * Drops the registration made by setValue.
	 */
	public void dispose() {
		observer.VariableManager.instance.removeWatcher(this);
	}
	
	
	/**
	 * Resolved text returned by getValue, updated by setValue or setUpdatedValue.
	 */
	public java.lang.String value;
	
	/**
	 * Part of VariableWatcher; returns the unresolved text.
	 */
	@Override public java.lang.String getBasicValue() {
		return this.basicValue;
	}
	
	
	/**
	 * Text as last passed to setValue.
	 */
	public java.lang.String basicValue;
	
	public java.lang.String getValue() {
		return this.value;
	}
	
	
	/**
	 * Compares against basicValue, not value. Example: basicValue "a" resolved to "X";
	 * setValue("a") does nothing.
	 */
	public void setValue(java.lang.String newValue) {
		{
			if (!haxe.lang.Runtime.valEq(this.basicValue, newValue)) {
				this.basicValue = newValue;
				// Registers again on every change of basicValue.
				boolean displayed = observer.VariableManager.instance.addWatcher(this);
				// When the manager accepts the watcher, value is not touched here.
				if (displayed) {
					;
				}
				else {
					this.value = this.basicValue;
					this.notifyChanged();
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * Leaves basicValue alone and notifies only when the resolved text really differs.
	 */
	@Override public void setUpdatedValue(java.lang.String updatedValue) {
		{
			if (!haxe.lang.Runtime.valEq(this.value, updatedValue)) {
				this.value = updatedValue;
				this.notifyChanged();
			}
			
		}
		
	}
	
	
	/**
	 * Hook run after value changes; empty in this class.
	 */
	public void notifyChanged() {
	}
	
	
	/**
	 * Setter for value and basicValue. It assigns directly without calling setValue, so no watcher
	 * registration or notification happens.
	 */
	@Override public java.lang.Object __hx_setField(String field, java.lang.Object value, boolean handleProperties) {
		{
			boolean __temp_executeDef27 = true;
			switch (field) {
				case "basicValue":
				{
					if (field.equals("basicValue")) {
						__temp_executeDef27 = false;
						this.basicValue = haxe.lang.Runtime.toString(value);
						return value;
					}
					
					break;
				}
				
				
				case "value":
				{
					if (field.equals("value")) {
						__temp_executeDef27 = false;
						this.value = haxe.lang.Runtime.toString(value);
						return value;
					}
					
					break;
				}
				
				
				default:
				{
					break;
				}
				
			}
			
			if (__temp_executeDef27) {
				return super.__hx_setField(field, value, handleProperties);
			}
			else {
				throw null;
			}
			
		}
		
	}
	
	
	/**
	 * Fields return their strings, and method names return a new bound Closure.
	 */
	@Override public java.lang.Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		{
			boolean __temp_executeDef28 = true;
			switch (field) {
				case "getBasicValue":
				{
					if (field.equals("getBasicValue")) {
						__temp_executeDef28 = false;
						return new haxe.lang.Closure(this, "getBasicValue");
					}
					
					break;
				}
				
				
				case "basicValue":
				{
					if (field.equals("basicValue")) {
						__temp_executeDef28 = false;
						return this.basicValue;
					}
					
					break;
				}
				
				
				case "value":
				{
					if (field.equals("value")) {
						__temp_executeDef28 = false;
						return this.value;
					}
					
					break;
				}
				
				
				case "notifyChanged":
				{
					if (field.equals("notifyChanged")) {
						__temp_executeDef28 = false;
						return new haxe.lang.Closure(this, "notifyChanged");
					}
					
					break;
				}
				
				
				case "setValue":
				{
					if (field.equals("setValue")) {
						__temp_executeDef28 = false;
						return new haxe.lang.Closure(this, "setValue");
					}
					
					break;
				}
				
				
				case "dispose":
				{
					if (field.equals("dispose")) {
						__temp_executeDef28 = false;
						return new haxe.lang.Closure(this, "dispose");
					}
					
					break;
				}
				
				
				case "getValue":
				{
					if (field.equals("getValue")) {
						__temp_executeDef28 = false;
						return new haxe.lang.Closure(this, "getValue");
					}
					
					break;
				}
				
				
				case "setUpdatedValue":
				{
					if (field.equals("setUpdatedValue")) {
						__temp_executeDef28 = false;
						return new haxe.lang.Closure(this, "setUpdatedValue");
					}
					
					break;
				}
				
				
				default:
				{
					break;
				}
				
			}
			
			if (__temp_executeDef28) {
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			else {
				throw null;
			}
			
		}
		
	}
	
	
	/**
	 * Calls a method by name with its argument taken from dynargs index 0. Methods without a
	 * result end with null.
	 */
	@Override public java.lang.Object __hx_invokeField(String field, Array dynargs) {
		{
			boolean __temp_executeDef29 = true;
			switch (field) {
				case "getBasicValue":
				{
					if (field.equals("getBasicValue")) {
						return this.getBasicValue();
					}
					
					break;
				}
				
				
				case "notifyChanged":
				{
					if (field.equals("notifyChanged")) {
						__temp_executeDef29 = false;
						this.notifyChanged();
					}
					
					break;
				}
				
				
				case "setValue":
				{
					if (field.equals("setValue")) {
						__temp_executeDef29 = false;
						this.setValue(haxe.lang.Runtime.toString(dynargs.__get(0)));
					}
					
					break;
				}
				
				
				case "dispose":
				{
					if (field.equals("dispose")) {
						__temp_executeDef29 = false;
						this.dispose();
					}
					
					break;
				}
				
				
				case "getValue":
				{
					if (field.equals("getValue")) {
						return this.getValue();
					}
					
					break;
				}
				
				
				case "setUpdatedValue":
				{
					if (field.equals("setUpdatedValue")) {
						__temp_executeDef29 = false;
						this.setUpdatedValue(haxe.lang.Runtime.toString(dynargs.__get(0)));
					}
					
					break;
				}
				
				
				default:
				{
					break;
				}
				
			}
			
			if (__temp_executeDef29) {
				return super.__hx_invokeField(field, dynargs);
			}
			else {
				return null;
			}
			
		}
		
	}
	
	
	/**
	 * Adds value and basicValue before the HxObject fields.
	 */
	@Override public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("value");
		baseArr.push("basicValue");
		super.__hx_getFields(baseArr);
	}
	
	
}
