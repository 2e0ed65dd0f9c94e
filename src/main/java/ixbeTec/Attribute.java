/*
 * Stores an attribute's id, name and description as three public strings. The constructor fills
 * them through a static helper, and the getters read them back. The Haxe runtime hooks below map
 * each name, as a string, to the same fields and getters. Any name these hooks do not recognise
 * falls through to the base class, so a new field needs a case in each switch.
 */
package ixbeTec;

import haxe.lang.EmptyObject;
import haxe.root.Array;

public class Attribute extends haxe.lang.HxObject 
{
	/**
	 * Leaves all three fields null; __hx_createEmpty builds instances this way.
	 */
	public    Attribute(EmptyObject empty) {
	}
	
	
	public    Attribute(String id, String name, String description) {
		{
		}
		// Assignment goes through the static helper so the same code can also fill an instance
		// built with the empty constructor.
		Attribute.__hx_ctor_ixbeTec_Attribute(this, id, name, description);
	}
	
	
	public static  void __hx_ctor_ixbeTec_Attribute(Attribute instance, String id, String name, String description) {
		instance.id = id;
		instance.name = name;
		instance.description = description;
	}
	
	
	public    String id;
	
	public    String name;
	
	public    String description;
	
	public  String getId() {
		return this.id;
	}
	
	
	public  String getName() {
		return this.name;
	}
	
	
	public  String getDescription() {
		return this.description;
	}
	
	
	/**
	 * The incoming value is converted with Runtime.toString before it is stored, but the original,
	 * unconverted object is what gets returned.
	 */
	public  Object __hx_setField(String field, Object value, boolean handleProperties) {
		switch (field){
			case "description":
			{
				this.description = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "id":
			{
				this.id = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "name":
			{
				this.name = haxe.lang.Runtime.toString(value);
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
		// A getter name returns a Closure bound to this object and that name, not the getter's
		// result; a field name returns the stored string.
		switch (field){
			case "description":
			{
				return this.description;
			}
			
			
			case "getName":
			{
				return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.IHxObject) (this) ), haxe.lang.Runtime.toString("getName"))) );
			}
			
			
			case "id":
			{
				return this.id;
			}
			
			
			case "name":
			{
				return this.name;
			}
			
			
			case "getId":
			{
				return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.IHxObject) (this) ), haxe.lang.Runtime.toString("getId"))) );
			}
			
			
			case "getDescription":
			{
				return ((haxe.lang.Function) (new haxe.lang.Closure(((haxe.lang.IHxObject) (this) ), haxe.lang.Runtime.toString("getDescription"))) );
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
	}
	
	
	/**
	 * dynargs is ignored because none of the three getters takes arguments.
	 */
	public  Object __hx_invokeField(String field, Array dynargs) {
		switch (field){
			case "getName":
			{
				return this.getName();
			}
			
			
			case "getId":
			{
				return this.getId();
			}
			
			
			case "getDescription":
			{
				return this.getDescription();
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
	}
	
	
	public static  Object __hx_createEmpty() {
		return new Attribute(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	public static  Object __hx_create(Array arr) {
		// Positions 0, 1 and 2 become id, name and description in that order.
		return new Attribute(haxe.lang.Runtime.toString(arr.__get(0)), haxe.lang.Runtime.toString(arr.__get(1)), haxe.lang.Runtime.toString(arr.__get(2)));
	}
	
	
	@SuppressWarnings(value={"unchecked"})
	public  void __hx_getFields(Array<String> baseArr) {
		// Only data fields are reported here, not the getter methods.
		baseArr.push("id");
		baseArr.push("description");
		baseArr.push("name");
		super.__hx_getFields(baseArr);
	}
	
	
}
