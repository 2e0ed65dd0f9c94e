/*
 * Represents a named PropertyValue attached to a StageElement owner. When its resolved value
 * changes, it publishes a PropertyChanged event and then calls the owner's OnPropertyChanged with
 * its name. The constructor sets name and isRoot, runs the PropertyValue setup, and only then
 * assigns owner.
 */
package icml;

import haxe.root.Array;

import velvanor.StageElement;

public class Property extends PropertyValue {
	public Property(haxe.lang.EmptyObject empty) {
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public Property(java.lang.String name, java.lang.String value, boolean isRoot, StageElement owner) {
		super(haxe.lang.EmptyObject.EMPTY);
		icml.Property.__hx_ctor_icml_Property(this, name, value, isRoot, owner);
	}
	
	
	/**
	 * owner is assigned after the base setup, whose setValue may call notifyChanged. Because owner
	 * is still null at that point, setting the initial value fires no event and no owner callback.
	 */
	public static void __hx_ctor_icml_Property(Property __temp_me28, java.lang.String name, java.lang.String value, boolean isRoot, StageElement owner) {
		__temp_me28.name = name;
		__temp_me28.isRoot = isRoot;
		icml.PropertyValue.__hx_ctor_icml_PropertyValue(__temp_me28, value);
		__temp_me28.owner = owner;
	}
	
	
	public static java.lang.Object __hx_createEmpty() {
		return new Property(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public static java.lang.Object __hx_create(Array arr) {
		// Arguments come in constructor order: name, value, isRoot, owner.
		return new Property(haxe.lang.Runtime.toString(arr.__get(0)), haxe.lang.Runtime.toString(arr.__get(1)), haxe.lang.Runtime.toBool(arr.__get(2)), ((StageElement) (arr.__get(3)) ));
	}
	
	
	public java.lang.String name;
	
	public boolean isRoot;
	
	public StageElement owner;
	
	/**
	 * A property with no owner changes silently. With an owner, the global event goes out before
	 * the owner hears of it.
	 */
	@Override public void notifyChanged() {
		if (this.owner != null) {
			observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyChanged, this);
			this.owner.OnPropertyChanged(this.name);
		}
		
	}
	
	
	/**
	 * Handles the three fields declared here; value and basicValue are handled by PropertyValue.
	 */
	@Override public java.lang.Object __hx_setField(String field, java.lang.Object value, boolean handleProperties) {
		{
			boolean __temp_executeDef25 = true;
			switch (field) {
				case "isRoot":
				{
					if (field.equals("isRoot")) {
						__temp_executeDef25 = false;
						this.isRoot = haxe.lang.Runtime.toBool(value);
						return value;
					}
					
					break;
				}
				
				
				case "name":
				{
					if (field.equals("name")) {
						__temp_executeDef25 = false;
						this.name = haxe.lang.Runtime.toString(value);
						return value;
					}
					
					break;
				}
				
				
				case "owner":
				{
					if (field.equals("owner")) {
						__temp_executeDef25 = false;
						this.owner = ((StageElement) (value) );
						return value;
					}
					
					break;
				}
				
				
				default:
				{
					break;
				}
				
			}
			
			if (__temp_executeDef25) {
				return super.__hx_setField(field, value, handleProperties);
			}
			else {
				throw null;
			}
			
		}
		
	}
	
	
	/**
	 * The notifyChanged Closure resolves to this class's override when invoked.
	 */
	@Override public java.lang.Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		{
			boolean __temp_executeDef26 = true;
			switch (field) {
				case "isRoot":
				{
					if (field.equals("isRoot")) {
						__temp_executeDef26 = false;
						return this.isRoot;
					}
					
					break;
				}
				
				
				case "name":
				{
					if (field.equals("name")) {
						__temp_executeDef26 = false;
						return this.name;
					}
					
					break;
				}
				
				
				case "owner":
				{
					if (field.equals("owner")) {
						__temp_executeDef26 = false;
						return this.owner;
					}
					
					break;
				}
				
				
				case "notifyChanged":
				{
					if (field.equals("notifyChanged")) {
						__temp_executeDef26 = false;
						return new haxe.lang.Closure(this, "notifyChanged");
					}
					
					break;
				}
				
				
				default:
				{
					break;
				}
				
			}
			
			if (__temp_executeDef26) {
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			else {
				throw null;
			}
			
		}
		
	}
	
	
	/**
	 * Adds owner, isRoot and name before the PropertyValue fields.
	 */
	@Override public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("owner");
		baseArr.push("isRoot");
		baseArr.push("name");
		super.__hx_getFields(baseArr);
	}
	
	
}
