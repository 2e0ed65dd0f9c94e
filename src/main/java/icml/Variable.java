/*
 * Holds one typed story variable built from an XML node and keeps VariableManager.instance
 * informed of its value. The constructor reads the name, type and initial value text, sets value,
 * keeps a separately parsed initialValue, and then registers with the manager. Every operation
 * (SetValue, setFromVariable, increment, decrement, min, max and the variable-sourced forms)
 * computes a newValue for the current type. It stores that value and calls VariableChanged only
 * when Runtime.eq finds it differs from value. Operations that change a list in place first set
 * value to null, so that comparison still sees a change.
 */
package icml;

import haxe.Log;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.List;
import haxe.root.Std;
import haxe.root.Xml;

import observer.VariableManager;
import observer.variableObjects.VariableObject;

import velvanor.Timer;

import talriVio.StoryPlayVariable;
import talriVio.VariableType;

public class Variable extends HxObject implements VariableObject {
	/**
	 * Leaves type null here, and switching on a null type in the operation methods throws
	 * NullPointerException.
	 */
	public Variable(EmptyObject empty) {
	}
	
	public Variable(Xml node) {
		icml.Variable.__hx_ctor_icml_Variable(this, node);
	}
	
	public static void __hx_ctor_icml_Variable(icml.Variable self, Xml node) {
		// The name attribute wins, and nameID is read only when name is absent, so a node with
		// both attributes uses name.
		self.name = node.get("name");
		if (self.name == null) {
			self.name = node.get("nameID");
		}
		
		self.initialValueString = node.get("InitialValue");
		// An unknown type attribute throws a HaxeException, while a missing one makes this string
		// switch throw NullPointerException.
		switch (node.get("type")) {
			case "string":
			{
				self.type = VariableType.String_;
				break;
			}
			
			case "integer":
			{
				self.type = VariableType.Integer;
				break;
			}
			
			case "decimal":
			{
				self.type = VariableType.Decimal;
				break;
			}
			
			case "boolean":
			{
				self.type = VariableType.Boolean;
				break;
			}
			
			case "timer":
			{
				self.type = VariableType.Timer;
				break;
			}
			
			case "list":
			{
				self.type = VariableType.List;
				break;
			}
			
			default:
			{
				throw HaxeException.wrap(("Unknown variable type " + node.get("type")) + ".");
			}
			
		}
		
		// Because value starts null, this first SetValue sends VariableChanged for any non-null
		// parsed value, and it does so before the object is registered below.
		self.SetValue(self.initialValueString);
		// Parsed again, so a list changed in place does not change initialValue with it.
		self.initialValue = ConstantValue.stringToValue(self.initialValueString, self.type);
		// Registration comes last, once name, type, value and initialValue are all set.
		VariableManager.instance.RegisterVariableObject(self);
	}
	
	public static java.lang.Object __hx_createEmpty() {
		return new Variable(EmptyObject.EMPTY);
	}
	
	public static java.lang.Object __hx_create(Array arr) {
		return new Variable(( (Xml) (arr.__get(0)) ));
	}
	
	
	public java.lang.String name;
	
	public VariableType type;
	
	/**
	 * Kept apart from value: GetInitialValue returns it, while reset rebuilds value from
	 * initialValueString.
	 */
	public java.lang.Object initialValue;
	
	public java.lang.String initialValueString;
	
	/**
	 * Holds the typed result of ConstantValue.stringToValue or of the operations below; for List
	 * it is an Array that some operations change in place.
	 */
	public java.lang.Object value;
	
	/**
	 * Reparses the string instead of reusing initialValue, so a list later changed in place does not
	 * share it.
	 */
	public void reset() {
		this.SetValue(this.initialValueString);
	}
	
	
	// Implement the VariableObject functions.
	@Override public java.lang.Object GetInitialValue() {
		return this.initialValue;
	}
	
	
	@Override public java.lang.String GetName() {
		return this.name;
	}
	
	
	@Override public VariableType GetType() {
		return this.type;
	}
	
	
	@Override public java.lang.Object GetValue() {
		return this.value;
	}
	
	
	/**
	 * Parses the text with this variable's own type and notifies only if the result differs, so
	 * setting the same value twice sends a single notification.
	 */
	@Override public void SetValue(java.lang.String value) {
		java.lang.Object newValue = ConstantValue.stringToValue(value, this.type);
		if ( !(Runtime.eq(newValue, this.value)) ) {
			this.value = newValue;
			VariableManager.instance.VariableChanged(this);
		}
		
	}
	
	
	/**
	 * A source of the same type is copied as is. A List target gets a new array holding its
	 * elements plus the source value, so [a, b] set from a string c becomes [a, b, c]. Any other
	 * mismatch logs a warning and falls back to parsing the source's toString text.
	 */
	public void setFromVariable(StoryPlayVariable value) {
		java.lang.Object newValue;
		if (value.GetType() == this.type) {
			newValue = value.GetValue();
		}
		else if (this.type == VariableType.List) {
			newValue = new Array<java.lang.Object>();
			new Array<java.lang.Object>();
			{
				// Copies into a fresh array, so the old list stays unchanged and the equality
				// check below compares two different objects.
				final int array2 = Runtime.toInt(Runtime.getField(this.value, "length", true));
				{
					int i2 = 0;
					while (( i2 < array2 )) {
						int j2 = i2++;
						Runtime.callField(newValue, "push", new Array<java.lang.Object>(new java.lang.Object[]{Runtime.callField(this.value, "__get", new Array(new java.lang.Object[]{j2}))}));
					}
					
				}
				
			}
			
			Runtime.callField(newValue, "push", new Array<java.lang.Object>(new java.lang.Object[]{value.GetValue()}));
		}
		else {
			Log.trace.__hx_invoke2_o(0.0, "Warning: setFromVariable with wrong type!", 0.0, new DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"icml.Variable", "Variable.hx", "setFromVariable"}, new java.lang.String[]{"lineNumber"}, new double[]{83.0}));
			this.SetValue(value.toString());
			return;
		}
		
		if ( !(Runtime.eq(newValue, this.value)) ) {
			this.value = newValue;
			VariableManager.instance.VariableChanged(this);
		}
		
	}
	
	
	/**
	 * Numbers add the parsed amount, strings append the raw text, lists have the parsed elements
	 * pushed in place, and booleans throw. For example, an Integer at 5 incremented by "3" becomes
	 * 8.
	 */
	public void increment(java.lang.String value) {
		java.lang.Object newValue = null;
		VariableType currentType = this.type;
		switch (currentType) {
			case Integer:
			case Decimal:
			case Timer:
			{
				newValue = Runtime.plus(this.value, ConstantValue.stringToValue(value, this.type));
				break;
			}
			
			case List:
			{
				// newValue is the same array as value, so each push changes the stored list
				// directly.
				newValue = this.value;
				{
					final Array<java.lang.Object> array3 = ( (Array<java.lang.Object>) (ConstantValue.stringToValue(value, this.type)) );
					{
						int i3 = 0;
						while (( i3 < array3.length )) {
							java.lang.Object j3 = array3.__get(i3);
                            i3 += 1;
							Runtime.callField(newValue, "push", new Array<java.lang.Object>(new java.lang.Object[]{j3}));
						}
						
					}
					
				}
				
				// The list is changed in place, so clear the old reference to force a change notification.
				this.value = null;
				break;
			}
			
			case String_:
			{
				newValue = Std.string(this.value) + value;
				break;
			}
			
			case Boolean:
			{
				throw HaxeException.wrap("Booleans cannot be incremented.");
			}
			
		}
		
		// For lists, value was just cleared, so this always notifies, even when the parsed list
		// added nothing.
		if ( !(Runtime.eq(newValue, this.value)) ) {
			this.value = newValue;
			VariableManager.instance.VariableChanged(this);
		}
		
	}
	
	
	/**
	 * Works like increment but takes the amount from another variable. For numeric targets,
	 * numeric sources add directly, a String source is first parsed with this variable's type, and
	 * other sources throw. A String target appends the source's text.
	 */
	public void incrementFromVariable(StoryPlayVariable value) {
		java.lang.Object newValue = null;
		VariableType currentType = this.type;
		switch (currentType) {
			case Timer:
			case Integer:
			case Decimal:
			{
				VariableType otherType = value.GetType();
				switch (otherType) {
					case Timer:
					case Integer:
					case Decimal:
					{
						newValue = Runtime.plus(this.value, value.GetValue());
						break;
					}
					
					case String_:
					{
						newValue = Runtime.plus(this.value, ConstantValue.stringToValue(value.GetValue().toString(), this.type));
						break;
					}
					
					default:
					{
						throw HaxeException.wrap(((("Incompatible Types: " + Std.string(this.type)) + " cannot be incremented with ") + Std.string(value.GetType())));
					}
					
				}
				
				break;
			}
			
			case String_:
			{
				newValue = Runtime.plus(this.value, value.GetValue().toString());
				break;
			}
			
			case List:
			{
				// Appends in place: a List source pushes each of its elements, and any other
				// source type pushes its toString text as one element.
				newValue = this.value;
				{
					final VariableType otherType = value.GetType();
					switch (otherType) {
						case List:
						{
							final Array<java.lang.String> array4 = ( (Array<java.lang.String>) (value.GetValue()) );
							// An empty source list leaves value untouched, so newValue still
							// equals value and no notification is sent.
							if (array4.length != 0) {
								this.value = null;
								{
									int i4 = 0;
									while (( i4 < array4.length )) {
										java.lang.String j4 = array4.__get(i4);
                                        i4 += 1;
										Runtime.callField(newValue, "push", new Array<java.lang.Object>(new java.lang.Object[]{j4}));
									}
									
								}
								
							}
							
							break;
						}
						
						default:
						{
							this.value = null;
							Runtime.callField(newValue, "push", new Array<java.lang.Object>(new java.lang.Object[]{value.toString()}));
							break;
						}
						
					}
					
				}
				
				break;
			}
			
			case Boolean:
			{
				throw HaxeException.wrap("Booleans cannot be incremented.");
			}
			
		}
		
		if ( !(Runtime.eq(newValue, this.value)) ) {
			this.value = newValue;
			VariableManager.instance.VariableChanged(this);
		}
		
	}
	
	
	/**
	 * Numbers subtract the parsed amount, lists keep all but that many trailing elements in a new
	 * array, and strings and booleans throw. For example, [a, b, c] decremented by "1" keeps 3 − 1
	 * = 2 items, giving [a, b].
	 */
	public void decrement(java.lang.String value) {
		java.lang.Object newValue = null;
		VariableType currentType = this.type;
		switch (currentType) {
			case Integer:
			case Decimal:
			case Timer:
			{
				newValue = (Runtime.toDouble(this.value) - Runtime.toDouble(ConstantValue.stringToValue(value, this.type)));
				break;
			}
			
			case List:
			{
				newValue = new Array<java.lang.Object>();
				{
					// If the count exceeds the list length, this bound is negative, the loop never
					// runs, and the result is an empty list.
					final int array5 = ( ((Array<java.lang.Object>) (this.value) ).length - Runtime.toInt(Std.parseInt(value)) );
					{
						int i5 = 0;
						while (( i5 < array5 )) {
							int j5 = i5++;
							Runtime.callField(newValue, "push", new Array<java.lang.Object>(new java.lang.Object[]{Runtime.callField(this.value, "__get", new Array(new java.lang.Object[]{j5}))}));
						}
						
					}
					
				}
				
				break;
			}
			
			case String_:
			{
				throw HaxeException.wrap("Not supported yet.");
			}
			
			case Boolean:
			{
				throw HaxeException.wrap("Booleans cannot be decremented.");
			}
			
		}
		
		if ( !(Runtime.eq(newValue, this.value)) ) {
			this.value = newValue;
			VariableManager.instance.VariableChanged(this);
		}
		
	}
	
	
	/**
	 * With an Integer source, a list keeps its first length-minus-count elements in a new array.
	 * With a List source, each element's string form is removed in place. Any other source throws.
	 */
	public void decrementFromVariable(StoryPlayVariable value) {
		java.lang.Object newValue = null;
		VariableType currentType = this.type;
		switch (currentType) {
			case Timer:
			case Integer:
			case Decimal:
			{
				VariableType otherType = value.GetType();
				switch (otherType) {
					case Timer:
					case Integer:
					case Decimal:
					{
						newValue = (Runtime.toDouble(this.value) - Runtime.toDouble(value.GetValue()));
						break;
					}
					
					case String_:
					{
						newValue = (Runtime.toDouble(this.value) - Runtime.toDouble(ConstantValue.stringToValue(value.GetValue().toString(), this.type)));
						break;
					}
					
					default:
					{
						throw HaxeException.wrap(((("Incompatible Types: " + Std.string(this.type)) + " cannot be incremented with ") + Std.string(value.GetType())));
					}
					
				}
				
				break;
			}
			
			case List:
			{
				final VariableType otherType = value.GetType();
				switch (otherType) {
					case Integer:
					{
						newValue = new Array<java.lang.Object>();
						final int array6 = ( ((Array<java.lang.Object>) (this.value) ).length - Runtime.toInt(value.GetValue()) );
						{
							int i6 = 0;
							while (( i6 < array6 )) {
								int j6 = i6++;
								Runtime.callField(newValue, "push", new Array<java.lang.Object>(new java.lang.Object[]{Runtime.callField(this.value, "__get", new Array(new java.lang.Object[]{j6}))}));
							}
							
						}
						
						break;
					}
					
					case List:
					{
						newValue = this.value;
						{
							final Array<java.lang.Object> array7 = ( (Array<java.lang.Object>) (value.GetValue()) );
							{
								int i7 = 0;
								while (( i7 < array7.length )) {
									java.lang.Object j7 = array7.__get(i7);
                                    i7 += 1;
									// Haxe Array.remove drops only the first equal element, so
									// removing duplicates takes a matching duplicate in the source
									// list.
									Runtime.callField(newValue, "remove", new Array<java.lang.Object>(new java.lang.Object[]{j7.toString()}));
								}
								
							}
							
						}
						
						// Cleared because the list was changed in place, so the comparison below
						// always notifies.
						this.value = null;
						break;
					}
					
					default:
					{
						throw HaxeException.wrap(("Incompatible Types: List decrement cannot be used with " + Std.string(value.GetType())));
					}
					
				}
				
				break;
			}
			
			case String_:
			{
				throw HaxeException.wrap("Not supported yet.");
			}
			
			case Boolean:
			{
				throw HaxeException.wrap("Booleans cannot be decremented.");
			}
			
		}
		
		if ( !(Runtime.eq(newValue, this.value)) ) {
			this.value = newValue;
			VariableManager.instance.VariableChanged(this);
		}
		
	}
	
	
	/**
	 * For numbers, keeps the smaller of the current and parsed values as a double. For booleans it
	 * acts as logical AND: true with "false" gives false, and false stays false whatever the
	 * input. Strings and lists throw.
	 */
	public void min(java.lang.String value) {
		java.lang.Object newValue = null;
		VariableType currentType = this.type;
		switch (currentType) {
			case Integer:
			case Decimal:
			case Timer:
			{
				newValue = Math.min(Runtime.toDouble(this.value), Runtime.toDouble(ConstantValue.stringToValue(value, this.type)));
				break;
			}
			
			case String_:
			case List:
			{
				throw HaxeException.wrap("Not supported yet.");
			}
			
			case Boolean:
			{
				if (Runtime.toBool(this.value)) {
					// Only the exact text true counts as true; any other text, including TRUE,
					// gives false.
					newValue = Runtime.valEq(value, "true");
				}
				else {
					newValue = false;
				}
				
				break;
			}
			
		}
		
		if ( !(Runtime.eq(newValue, this.value)) ) {
			this.value = newValue;
			VariableManager.instance.VariableChanged(this);
		}
		
	}
	
	
	/**
	 * Mirrors min. Numbers keep the larger value as a double, and booleans act as logical OR:
	 * false with "true" gives true, and true stays true.
	 */
	public void max(java.lang.String value) {
		java.lang.Object newValue = null;
		VariableType currentType = this.type;
		switch (currentType) {
			case Integer:
			case Decimal:
			case Timer:
			{
				newValue = Math.max(Runtime.toDouble(this.value), Runtime.toDouble(ConstantValue.stringToValue(value, this.type)));
				break;
			}
			
			case String_:
			case List:
			{
				throw HaxeException.wrap("Not supported yet.");
			}
			
			case Boolean:
			{
				if ( !(Runtime.toBool(this.value)) ) {
					newValue = Runtime.valEq(value, "true");
				}
				else {
					newValue = true;
				}
				
				break;
			}
			
		}
		
		if ( !(Runtime.eq(newValue, this.value)) ) {
			this.value = newValue;
			VariableManager.instance.VariableChanged(this);
		}
		
	}
	
	
	/**
	 * Lists render one element per line, timers are converted to int and formatted by
	 * Timer.formatTime, and all other types use Std.string.
	 */
	@Override public java.lang.String toString() {
		java.lang.String s = null;
		{
			VariableType currentType = this.type;
			switch (currentType) {
				case List:
				{
					s = ( (Array<java.lang.String>) (this.value) ).join("\n");
					break;
				}
				
				case Timer:
				{
					s = Timer.formatTime(Runtime.toInt(this.value));
					break;
				}
				
				default:
				{
					s = Std.string(this.value);
				}
				
			}
			
		}
		
		return s;
	}
	
	
	/**
	 * Boxes the double into initialValue or value directly, without SetValue, so no change
	 * notification is sent.
	 */
	@Override public double __hx_setField_f(java.lang.String field, double value, boolean handleProperties) {
		switch (field) {
			case "initialValue":
			{
				this.initialValue = ( ((java.lang.Object) (value) ) );
				return value;
			}
			
			case "value":
			{
				this.value = ( ((java.lang.Object) (value) ) );
				return value;
			}
			
			default:
			{
				return super.__hx_setField_f(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Writes the named field directly; unlike SetValue, it neither parses the value nor notifies
	 * VariableManager.
	 */
	@Override public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties) {
		switch (field) {
			case "type":
			{
				this.type = ((VariableType) (value) );
				return value;
			}
			
			case "name":
			{
				this.name = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			case "initialValueString":
			{
				this.initialValueString = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			case "value":
			{
				this.value = value;
				return value;
			}
			
			case "initialValue":
			{
				this.initialValue = value;
				return value;
			}
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	@Override public double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties) {
		switch (field) {
			case "initialValue":
			{
				return Runtime.toDouble(this.initialValue);
			}
			
			case "value":
			{
				return Runtime.toDouble(this.value);
			}
			
			default:
			{
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Returns data fields as they are and methods as Closure objects bound to this instance;
	 * unknown names go to the superclass.
	 */
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field) {
			case "type":
			{
				return this.type;
			}
			
			case "name":
			{
				return this.name;
			}
			
			case "initialValueString":
			{
				return this.initialValueString;
			}
			
			case "GetName":
			{
				return (new Closure(this, "GetName") );
			}
			
			case "GetInitialValue":
			{
				return (new Closure(this, "GetInitialValue") );
			}
			
			case "initialValue":
			{
				return this.initialValue;
			}
			
			case "GetValue":
			{
				return (new Closure(this, "GetValue") );
			}
			
			case "value":
			{
				return this.value;
			}
			
			case "reset":
			{
				return (new Closure(this, "reset") );
			}
			
			case "SetValue":
			{
				return (new Closure(this, "SetValue") );
			}
			
			case "toString":
			{
				return (new Closure(this, "toString") );
			}
			
			case "min":
			{
				return (new Closure(this, "min") );
			}
			
			case "max":
			{
				return (new Closure(this, "max") );
			}
			
			case "decrement":
			{
				return (new Closure(this, "decrement") );
			}
			
			case "GetType":
			{
				return (new Closure(this, "GetType") );
			}
			
			case "decrementFromVariable":
			{
				return (new Closure(this, "decrementFromVariable") );
			}
			
			case "increment":
			{
				return (new Closure(this, "increment") );
			}
			
			case "incrementFromVariable":
			{
				return (new Closure(this, "incrementFromVariable") );
			}
			
			case "setFromVariable":
			{
				return (new Closure(this, "setFromVariable") );
			}
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Calls a method by name with arguments taken from dynargs; void methods break out and return
	 * null.
	 */
	@Override public java.lang.Object __hx_invokeField(java.lang.String field, Array dynargs) {
		switch (field) {
			case "GetName":
			{
				return this.GetName();
			}
			
			case "GetInitialValue":
			{
				return this.GetInitialValue();
			}
			
			case "GetValue":
			{
				return this.GetValue();
			}
			
			case "reset":
			{
				this.reset();
				break;
			}
			
			case "SetValue":
			{
				this.SetValue(haxe.lang.Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			case "toString":
			{
				return this.toString();
			}
			
			case "min":
			{
				this.min(haxe.lang.Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			case "max":
			{
				this.max(haxe.lang.Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			case "decrement":
			{
				this.decrement(haxe.lang.Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			case "GetType":
			{
				return this.GetType();
			}
			
			case "decrementFromVariable":
			{
				this.decrementFromVariable(( (StoryPlayVariable) (dynargs.__get(0)) ));
				break;
			}
			
			case "increment":
			{
				this.increment(haxe.lang.Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			case "incrementFromVariable":
			{
				this.incrementFromVariable(( (StoryPlayVariable) (dynargs.__get(0)) ));
				break;
			}
			
			case "setFromVariable":
			{
				this.setFromVariable(( (StoryPlayVariable) (dynargs.__get(0)) ));
				break;
			}
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		
		return null;
	}
	
	
	/**
	 * Lists the five data fields before the superclass adds its own.
	 */
	@Override public void __hx_getFields(Array<java.lang.String> baseArr) {
		baseArr.push("type");
		baseArr.push("initialValue");
		baseArr.push("initialValueString");
		baseArr.push("value");
		baseArr.push("name");
		super.__hx_getFields(baseArr);
	}
	
	
}
