/*
 * Presents an existing VariableObject under a different name. Every read, write, type query and
 * toString is passed to the wrapped object. Only the name belongs to the wrapper. On construction
 * the wrapper registers with VariableManager.instance for change callbacks on the wrapped object's
 * name. Each callback is then reported back to the manager as a change of this wrapper, so
 * anything that follows the new name sees the original variable's changes.
 * VariableManager.instance must exist before any wrapper is built.
 */
package observer.variableObjects;

public class HookedVariableObject extends haxe.lang.HxObject implements observer.NotifyVariableChanged, observer.variableObjects.VariableObject {
	/**
	 * This constructor skips the callback registration. It leaves name and obj null, so the
	 * delegating methods throw NullPointerException until obj is set.
	 */
	public HookedVariableObject(haxe.lang.EmptyObject empty) {
	}
	
	
	public HookedVariableObject(java.lang.String newName, observer.variableObjects.VariableObject obj) {
		observer.variableObjects.HookedVariableObject.__hx_ctor_observer_variableObjects_HookedVariableObject(this, newName, obj);
	}
	
	
	/**
	 * obj is assigned before registering because registration reads obj.GetName(). A null obj
	 * throws at that line.
	 */
	public static void __hx_ctor_observer_variableObjects_HookedVariableObject(observer.variableObjects.HookedVariableObject self, java.lang.String newName, observer.variableObjects.VariableObject obj) {
		self.name = newName;
		self.obj = obj;
		observer.VariableManager.instance.RegisterVariableChangedCB(self.obj.GetName(), ((observer.NotifyVariableChanged) (self) ));
	}
	
	
	public static java.lang.Object __hx_createEmpty() {
		return new observer.variableObjects.HookedVariableObject(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public static java.lang.Object __hx_create(haxe.root.Array arr) {
		// Element 0 is converted with Runtime.toString. Element 1 must already be a
		// VariableObject.
		return new observer.variableObjects.HookedVariableObject(haxe.lang.Runtime.toString(arr.__get(0)), ((observer.variableObjects.VariableObject) (arr.__get(1)) ));
	}
	
	
	public java.lang.String name;
	
	/**
	 * The wrapped variable. Every value operation on the wrapper goes to it.
	 */
	public observer.variableObjects.VariableObject obj;
	
	
	/**
	 * The list of changed names is not used. Any callback reports this wrapper as changed,
	 * whatever names it carries.
	 */
	public void OnVariablesChanged(haxe.root.Array<java.lang.String> varnames) {
		observer.VariableManager.instance.VariableChanged(this);
	}
	
	
	/**
	 * The only member not taken from obj, so the wrapper can be looked up under a name that
	 * differs from obj's.
	 */
	public java.lang.String GetName() {
		return this.name;
	}
	
	
	public talriVio.VariableType GetType() {
		return this.obj.GetType();
	}
	
	
	public java.lang.Object GetValue() {
		return this.obj.GetValue();
	}
	
	
	/**
	 * The wrapper holds no value of its own, so writing here changes the wrapped object directly.
	 */
	public void SetValue(java.lang.String newValue) {
		this.obj.SetValue(newValue);
	}
	
	
	public java.lang.Object GetInitialValue() {
		return this.obj.GetInitialValue();
	}
	
	
	@Override public java.lang.String toString() {
		return this.obj.toString();
	}
	
	
	/**
	 * Replacing obj here does not register again. The callback set up in the constructor stays
	 * tied to the old object's name.
	 */
	@Override public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties) {
		{
			boolean executeDefault = true;
			
			switch (field) {
			case "name":
				{
					this.name = haxe.lang.Runtime.toString(value);
					return value;
				}
				
			
			case "obj":
				{
					this.obj = ((observer.variableObjects.VariableObject) (  ((observer.variableObjects.VariableObject) (( (Object) (value) )) ) ) );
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
	 * Method names return a Closure bound to this instance. Only name and obj give back stored
	 * values.
	 */
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		{
			boolean executeDefault = true;
			
			switch (field) {
			case "GetInitialValue":
				{
					return ((haxe.lang.Closure) (new haxe.lang.Closure(((java.lang.Object) (this) ), ((java.lang.String) ("GetInitialValue") ))) );
				}
				
			
			case "GetName":
				{
					return ((haxe.lang.Closure) (new haxe.lang.Closure(((java.lang.Object) (this) ), ((java.lang.String) ("GetName") ))) );
				}
				
			
			case "GetType":
				{
					return ((haxe.lang.Closure) (new haxe.lang.Closure(((java.lang.Object) (this) ), ((java.lang.String) ("GetType") ))) );
				}
				
			
			case "GetValue":
				{
					return ((haxe.lang.Closure) (new haxe.lang.Closure(((java.lang.Object) (this) ), ((java.lang.String) ("GetValue") ))) );
				}
				
			
			case "OnVariablesChanged":
				{
					return ((haxe.lang.Closure) (new haxe.lang.Closure(((java.lang.Object) (this) ), ((java.lang.String) ("OnVariablesChanged") ))) );
				}
				
			
			case "SetValue":
				{
					return ((haxe.lang.Closure) (new haxe.lang.Closure(((java.lang.Object) (this) ), ((java.lang.String) ("SetValue") ))) );
				}
				
			
			case "name":
				{
					return this.name;
				}
				
			
			case "obj":
				{
					return this.obj;
				}
				
			
			case "toString":
				{
					return ((haxe.lang.Closure) (new haxe.lang.Closure(((java.lang.Object) (this) ), ((java.lang.String) ("toString") ))) );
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
	 * Calls that return a value return it directly. OnVariablesChanged and SetValue set
	 * executeDefault to false and break, so the last line returns null instead of calling the
	 * superclass.
	 */
	@Override public java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs) {
		boolean executeDefault = true;
		{
			switch (field) {
			case "GetInitialValue":
				{
					return this.GetInitialValue();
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
				
			
			case "OnVariablesChanged":
				{
					executeDefault = false;
					
					this.OnVariablesChanged(((haxe.root.Array<java.lang.String>) (  ((haxe.root.Array<java.lang.String>) (( (Object) (dynargs.__get(0)) )) ) ) ));
					break;
				}
				
			
			case "SetValue":
				{
					executeDefault = false;
					
					this.SetValue(haxe.lang.Runtime.toString(dynargs.__get(0)));
					break;
				}
				
			
			case "toString":
				{
					return this.toString();
				}
				
			
			default:
			{
				if (executeDefault) {
					return super.__hx_invokeField(field, dynargs);
				}
				
			}
			
			}
			
		}
		
		return executeDefault ? super.__hx_invokeField(field, dynargs) : null;
	}
	
	
	/**
	 * Lists name and obj only. Methods are not included among the names reported.
	 */
	@Override public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr) {
		baseArr.push("name");
		baseArr.push("obj");
		super.__hx_getFields(baseArr);
	}
	
	
}
