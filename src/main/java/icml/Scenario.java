/*
 * Holds a scenario's identifier and start scene name, read from an XML element's attributes by
 * parse. The no-argument constructor sets nothing, so both fields stay null until parse runs.
 * getName returns the identifier, and the __hx_ methods expose the fields and methods to Haxe
 * dynamic access by name.
 */
package icml;

import haxe.lang.HxObject;
import haxe.root.Array;

public class Scenario extends HxObject {
	/**
	 * Leaves both fields null.
	 */
	public Scenario(haxe.lang.EmptyObject empty) {
	}
	
	
	public Scenario() {
		icml.Scenario.__hx_ctor_icml_Scenario(this);
	}
	
	
	public static void __hx_ctor_icml_Scenario(Scenario __temp_me30) {
	}
	
	
	public static java.lang.Object __hx_createEmpty() {
		return new Scenario(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	/**
	 * Ignores the argument array because the constructor takes none.
	 */
	public static java.lang.Object __hx_create(Array arr) {
		return new Scenario();
	}
	
	
	/**
	 * From the nameID attribute, falling back to name; null when neither is present.
	 */
	public java.lang.String nameId;
	
	/**
	 * Name of the scene to begin with, stored as given and null when the attribute is absent.
	 */
	public java.lang.String startScene;
	
	public java.lang.String getName() {
		return this.nameId;
	}
	
	
	/**
	 * Reads attributes only and ignores child elements. A second call overwrites both fields.
	 */
	public void parse(haxe.root.Xml node) {
		this.nameId = node.get("nameID");
		// name is used only when nameID is missing, so when both exist, nameID wins.
		if (this.nameId == null) {
			this.nameId = node.get("name");
		}
		
		this.startScene = node.get("startScene");
	}
	
	
	/**
	 * Setter for the two string fields through haxe.lang.Runtime.toString; other names go to
	 * HxObject.
	 */
	@Override public java.lang.Object __hx_setField(String field, java.lang.Object value, boolean handleProperties) {
		{
			boolean __temp_executeDef31 = true;
			switch (field) {
				case "startScene":
				{
					if (field.equals("startScene")) {
						__temp_executeDef31 = false;
						this.startScene = haxe.lang.Runtime.toString(value);
						return value;
					}
					
					break;
				}
				
				
				case "nameId":
				{
					if (field.equals("nameId")) {
						__temp_executeDef31 = false;
						this.nameId = haxe.lang.Runtime.toString(value);
						return value;
					}
					
					break;
				}
				
				
				default:
				{
					break;
				}
				
			}
			
			if (__temp_executeDef31) {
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
			boolean __temp_executeDef32 = true;
			switch (field) {
				case "startScene":
				{
					if (field.equals("startScene")) {
						__temp_executeDef32 = false;
						return this.startScene;
					}
					
					break;
				}
				
				
				case "nameId":
				{
					if (field.equals("nameId")) {
						__temp_executeDef32 = false;
						return this.nameId;
					}
					
					break;
				}
				
				
				case "getName":
				{
					if (field.equals("getName")) {
						__temp_executeDef32 = false;
						return new haxe.lang.Closure(this, "getName");
					}
					
					break;
				}
				
				
				case "parse":
				{
					if (field.equals("parse")) {
						__temp_executeDef32 = false;
						return new haxe.lang.Closure(this, "parse");
					}
					
					break;
				}
				
				
				default:
				{
					break;
				}
				
			}
			
			if (__temp_executeDef32) {
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			else {
				throw null;
			}
			
		}
		
	}
	
	
	/**
	 * parse receives its Xml node from dynargs index 0 and ends with a null result; getName
	 * returns the identifier.
	 */
	@Override public java.lang.Object __hx_invokeField(String field, Array dynargs) {
		{
			boolean __temp_executeDef33 = true;
			switch (field) {
				case "getName":
				{
					if (field.equals("getName")) {
						return this.getName();
					}
					
					break;
				}
				
				
				case "parse":
				{
					if (field.equals("parse")) {
						__temp_executeDef33 = false;
						this.parse(((haxe.root.Xml) (dynargs.__get(0)) ));
					}
					
					break;
				}
				
				
				default:
				{
					break;
				}
				
			}
			
			if (__temp_executeDef33) {
				return super.__hx_invokeField(field, dynargs);
			}
			else {
				return null;
			}
			
		}
		
	}
	
	
	/**
	 * Adds startScene and nameId before the HxObject fields.
	 */
	@Override public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("startScene");
		baseArr.push("nameId");
		super.__hx_getFields(baseArr);
	}
	
	
}
