/*
 * Pairs an integer position with an index and turns a variable into text. The constructor stores a
 * null index as -1. getStringValue uses the index to choose between one piece of an array value
 * and the variable's whole toString text. The remaining methods let the Haxe runtime get and set
 * the two int fields by name, either boxed or as doubles.
 */
package observer._VariableManager;

public class VariableDependency extends haxe.lang.HxObject {
	public VariableDependency(haxe.lang.EmptyObject empty) {
	}
	
	
	public VariableDependency(int position, java.lang.Object index) {
		observer._VariableManager.VariableDependency.__hx_ctor_observer__VariableManager_VariableDependency(this, position, index);
	}
	
	
	/**
	 * A non-null index is converted with Runtime.toInt, so a boxed number of another numeric type
	 * is also accepted.
	 */
	public static void __hx_ctor_observer__VariableManager_VariableDependency(observer._VariableManager.VariableDependency self, int position, java.lang.Object index) {
		// A missing index is stored as -1, meaning the whole value is used
		int resolvedIndex = haxe.lang.Runtime.eq(index, null) ? -1 : ((int) (haxe.lang.Runtime.toInt(index)) );
		self.position = position;
		self.index = resolvedIndex;
	}
	
	
	/**
	 * For example, with an index of 1 and a value of ["a","b","c"] the result is "b". With an
	 * index of 5 the result is "", and with an index of -1 it is variable.toString().
	 */
	public static java.lang.String getStringValue(observer.variableObjects.VariableObject variable, int index) {
		if (index >= 0) {
			// When the index is non-negative, GetValue must return a string Array, or this cast
			// throws ClassCastException.
			haxe.root.Array<java.lang.String> sval = ((haxe.root.Array<java.lang.String>) ( (  ((haxe.root.Array<java.lang.String>) (( (Object) (variable.GetValue()) )) ) ) ) );
			int pos = index < 0 ? sval.length + index : index;
			// A bounds failure gives an empty string instead of an exception.
			return pos >= 0 && pos < sval.length ? sval.__get(pos) : "";
		}
		else {
			return variable.toString();
		}
		
	}
	
	
	public static java.lang.Object __hx_createEmpty() {
		return new observer._VariableManager.VariableDependency(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public static java.lang.Object __hx_create(haxe.root.Array arr) {
		// Element 0 is converted to an int. Element 1 is passed on unconverted, so a null there
		// ends up stored as -1.
		return new observer._VariableManager.VariableDependency(((int) (haxe.lang.Runtime.toInt(arr.__get(0))) ), arr.__get(1));
	}
	
	
	public int position;
	
	/**
	 * The constructor stores -1 for a missing index. getStringValue reads any negative value as a
	 * request for the whole value.
	 */
	public int index;
	
	
	/**
	 * The double is narrowed with an int cast, which drops any fraction: 2.7 is stored as 2. The
	 * original double is returned, not the stored int.
	 */
	@Override public double __hx_setField_f(java.lang.String field, double value, boolean handleProperties) {
		{
			boolean executeDefault = true;
			
			switch (field) {
			case "index":
				{
					this.index = ((int) (value) );
					return value;
				}
				
			
			case "position":
				{
					this.position = ((int) (value) );
					return value;
				}
				
			
			default:
			{
				if (executeDefault) {
					return super.__hx_setField_f(field, value, handleProperties);
				}
				
				if (!executeDefault) {
					throw null;
				}
				
			}
			
			}
			
		}
		
		value = super.__hx_setField_f(field, value, handleProperties);
		return value;
	}
	
	
	/**
	 * Boxed values go through Runtime.toInt before they are stored in the int fields.
	 */
	@Override public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties) {
		{
			boolean executeDefault = true;
			
			switch (field) {
			case "index":
				{
					this.index = ((int) (haxe.lang.Runtime.toInt(value)) );
					return value;
				}
				
			
			case "position":
				{
					this.position = ((int) (haxe.lang.Runtime.toInt(value)) );
					return value;
				}
				
			
			default:
			{
				if (executeDefault) {
					return super.__hx_setField(field, value, handleProperties);
				}
				
				if (!executeDefault) {
					throw null;
				}
				
			}
			
			}
			
		}
		
		value = super.__hx_setField(field, value, handleProperties);
		return value;
	}
	
	
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		{
			boolean executeDefault = true;
			
			switch (field) {
			case "index":
				{
					return this.index;
				}
				
			
			case "position":
				{
					return this.position;
				}
				
			
			default:
			{
				if (executeDefault) {
					return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
				}
				
				if (!executeDefault) {
					throw null;
				}
				
			}
			
			}
			
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	/**
	 * Gives the int fields back widened to double, for callers of the runtime that work with
	 * floats.
	 */
	@Override public double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties) {
		{
			boolean executeDefault = true;
			
			switch (field) {
			case "index":
				{
					return ( (double) (this.index) );
				}
				
			
			case "position":
				{
					return ( (double) (this.position) );
				}
				
			
			default:
			{
				if (executeDefault) {
					return super.__hx_getField_f(field, throwErrors, handleProperties);
				}
				
				if (!executeDefault) {
					throw null;
				}
				
			}
			
			}
			
		}
		
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	
	
	/**
	 * Adds only the two int field names, ahead of whatever names the superclass lists.
	 */
	@Override public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr) {
		baseArr.push("index");
		baseArr.push("position");
		super.__hx_getFields(baseArr);
	}
	
	
}
