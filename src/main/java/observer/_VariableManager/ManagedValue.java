/*
 * Bundles a value already split into string pieces with a string-keyed map of VariableDependency
 * entries. The constructor stores both references as given, without copying. The rest of the class
 * lets the Haxe runtime read and write the two fields by name: each known name is handled here,
 * and any other name is passed to HxObject.
 */
package observer._VariableManager;

public class ManagedValue extends haxe.lang.HxObject {
	/**
	 * Leaves both fields null. __hx_createEmpty uses this constructor so the fields can be filled
	 * later through __hx_setField.
	 */
	public ManagedValue(haxe.lang.EmptyObject empty) {
	}
	
	
	public ManagedValue(haxe.root.Array<java.lang.String> splittedValue, haxe.ds.StringMap<observer._VariableManager.VariableDependency> dependencies) {
		observer._VariableManager.ManagedValue.__hx_ctor_observer__VariableManager_ManagedValue(this, splittedValue, dependencies);
	}
	
	
	/**
	 * Either argument may be null; nothing is checked or copied here.
	 */
	public static void __hx_ctor_observer__VariableManager_ManagedValue(observer._VariableManager.ManagedValue self, haxe.root.Array<java.lang.String> splittedValue, haxe.ds.StringMap<observer._VariableManager.VariableDependency> dependencies) {
		self.splittedValue = splittedValue;
		self.dependencies = dependencies;
	}
	
	
	public static java.lang.Object __hx_createEmpty() {
		return new observer._VariableManager.ManagedValue(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	/**
	 * Element 0 must be the string array and element 1 the map, or the casts throw
	 * ClassCastException.
	 */
	public static java.lang.Object __hx_create(haxe.root.Array arr) {
		return new observer._VariableManager.ManagedValue(((haxe.root.Array<java.lang.String>) (arr.__get(0)) ), ((haxe.ds.StringMap<observer._VariableManager.VariableDependency>) (arr.__get(1)) ));
	}
	
	
	public haxe.root.Array<java.lang.String> splittedValue;
	
	public haxe.ds.StringMap<observer._VariableManager.VariableDependency> dependencies;
	
	
	/**
	 * Casts the value to the field's type, assigns it and returns the value it was given. Names
	 * other than the two fields go to HxObject.
	 */
	@Override public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties) {
		{
			boolean executeDefault = true;
			
			switch (field) {
			case "dependencies":
				{
					this.dependencies = ((haxe.ds.StringMap<observer._VariableManager.VariableDependency>) (  (( value )) ));
					return value;
				}
				
			
			case "splittedValue":
				{
					this.splittedValue = ((haxe.root.Array<java.lang.String>) (  ((haxe.root.Array<java.lang.String>) (( (Object) (value) )) ) ));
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
	
	
	/**
	 * Returns the stored reference itself, so a caller that changes the array or map also changes
	 * this object.
	 */
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		{
			boolean executeDefault = true;
			
			switch (field) {
			case "dependencies":
				{
					return this.dependencies;
				}
				
			
			case "splittedValue":
				{
					return this.splittedValue;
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
	 * Pushes this class's names before calling the superclass, so they appear ahead of any names
	 * HxObject adds.
	 */
	@Override public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr) {
		baseArr.push("dependencies");
		baseArr.push("splittedValue");
		super.__hx_getFields(baseArr);
	}
	
	
}
