/*
 * Holds a player's profile as attribute values keyed by id, plus one shared Default built when the
 * class loads. A true init adds four attributes (Killer, Achiever, Socializer, Explorer), each at
 * 50.0 and each observed by the shared event manager. Any other init copies name, description and
 * map from Default. PlayerContext resolves XML ids against Default, and PlayerEvaluator reads a
 * player's values through getValue. The __hx_ methods expose the fields and methods to the Haxe
 * runtime by name.
 */
package ixbeTec.playerModel;

import haxe.lang.HxObject;

public class PlayerModel extends HxObject
{

	public PlayerModel(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public PlayerModel(java.lang.Object init) {
		ixbeTec.playerModel.PlayerModel.__hx_ctor_ixbeTec_playerModel_PlayerModel(this, init);
	}
	
	
	public static void __hx_ctor_ixbeTec_playerModel_PlayerModel(ixbeTec.playerModel.PlayerModel instance, java.lang.Object init) {
		// A true init builds the attributes; otherwise they are copied from the default model.
		if (( ( !haxe.lang.Runtime.eq(init, null) ) && haxe.lang.Runtime.toBool(init) )) {
			// Created before initBartle, because each initAttribute call writes into it.
			instance.attributeValues = new haxe.ds.StringMap();
			instance.initBartle();
		}
		else {
			// Reads Default, which the static block has built before any outside caller can
			// construct a PlayerModel.
			instance.name = ixbeTec.playerModel.PlayerModel.Default.name;
			instance.description = ixbeTec.playerModel.PlayerModel.Default.description;
			instance.attributeValues = tools.MapTools.copy_String_ixbeTec_playerModel_PlayerAttributeValue(ixbeTec.playerModel.PlayerModel.Default.attributeValues);
		}
	}
	
	
	public static java.lang.Object __hx_createEmpty() {
		return new ixbeTec.playerModel.PlayerModel(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	/**
	 * arr[0] acts as init, so a true first element builds fresh attributes.
	 */
	public static java.lang.Object __hx_create(haxe.root.Array arr) {
		return new ixbeTec.playerModel.PlayerModel(arr.__get(0));
	}
	
	
	/**
	 * Sets a data field by name with a cast to its type and returns value; other names fall
	 * through to HxObject.
	 */
	public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties) {
		{
			switch (field) {
			case "description":
			{
				this.description = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			
			case "attributeValues":
			{
				this.attributeValues = ((haxe.ds.StringMap< ixbeTec.playerModel.PlayerAttributeValue > ) (( (haxe.ds.StringMap< ixbeTec.playerModel.PlayerAttributeValue > ) (value) )) );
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
		
	}
	
	
	/**
	 * Field names give their values; method names give a Closure bound to this that can be called
	 * later.
	 */
	public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		{
			switch (field) {
			case "description":
			{
				return this.description;
			}
			
			
			case "getAttributeValues":
			{
				return new haxe.lang.Closure(this, "getAttributeValues");
			}
			
			
			case "attributeValues":
			{
				return this.attributeValues;
			}
			
			
			case "initBartle":
			{
				return new haxe.lang.Closure(this, "initBartle");
			}
			
			
			case "name":
			{
				return this.name;
			}
			
			
			case "getAttribute":
			{
				return new haxe.lang.Closure(this, "getAttribute");
			}
			
			
			case "reset":
			{
				return new haxe.lang.Closure(this, "reset");
			}
			
			
			case "initAttribute":
			{
				return new haxe.lang.Closure(this, "initAttribute");
			}
			
			
			case "getValue":
			{
				return new haxe.lang.Closure(this, "getValue");
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
			}
			
		}
		
	}
	
	
	/**
	 * Dispatches a method by name with arguments from dynargs; void methods yield null after the
	 * switch.
	 */
	public java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs) {
		{
			switch (field) {
			case "getAttributeValues":
			{
				return this.getAttributeValues();
			}
			
			
			case "initBartle":
			{
				this.initBartle();
				break;
			}
			
			
			case "getAttribute":
			{
				return this.getAttribute(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			
			
			case "reset":
			{
				this.reset();
				break;
			}
			
			
			case "initAttribute":
			{
				// dynargs[0] must be a PlayerAttributeValue, or the cast throws.
				this.initAttribute(( (ixbeTec.playerModel.PlayerAttributeValue) (dynargs.__get(0)) ));
				break;
			}
			
			
			case "getValue":
			{
				return this.getValue(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
			}
			
		}
		
		return null;
	}
	
	
	/**
	 * Lists only the three data fields, then lets the superclass add its own.
	 */
	@Override public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr) {
		baseArr.push("attributeValues");
		baseArr.push("description");
		baseArr.push("name");
		super.__hx_getFields(baseArr);
	}
	
	
	/**
	 * Shared reference profile. Constructors given a non-true init copy from it, and PlayerContext
	 * uses it to resolve attribute ids.
	 */
	public static ixbeTec.playerModel.PlayerModel Default;
	/**
	 * One entry per attribute id; a repeated id replaces the earlier entry.
	 */
	public haxe.ds.StringMap<ixbeTec.playerModel.PlayerAttributeValue> attributeValues;
	public java.lang.String description;
	public java.lang.String name;
	/**
	 * Sets name and description and adds four attributes, each starting at 50.0. Through
	 * PlayerAttributeValue.updateValue, a first reading of 90 moves one of them to 70.
	 */
	public void initBartle() {
		this.name = "Bartle";
		this.description = "Player Model as described by Bartle.";
		this.initAttribute(new ixbeTec.playerModel.PlayerAttributeValue(new ixbeTec.Attribute("PM_BA_01", "Killer", "Killer"), 50.0));
		this.initAttribute(new ixbeTec.playerModel.PlayerAttributeValue(new ixbeTec.Attribute("PM_BA_02", "Achiever", "Achiever"), 50.0));
		this.initAttribute(new ixbeTec.playerModel.PlayerAttributeValue(new ixbeTec.Attribute("PM_BA_03", "Socializer", "Socializer"), 50.0));
		this.initAttribute(new ixbeTec.playerModel.PlayerAttributeValue(new ixbeTec.Attribute("PM_BA_04", "Explorer", "Explorer"), 50.0));
	}
	
	
	/**
	 * Keys the value by its attribute id and registers EventManager.instance as an observer, so
	 * the PlayerModelChanged notifications from updateValue and reset go to it.
	 */
	public void initAttribute(ixbeTec.playerModel.PlayerAttributeValue attributeValue) {
		this.attributeValues.set(attributeValue.getAttribute().getId(), attributeValue);
		attributeValue.registerObserver(observer.EventManager.instance);
	}
	
	
	/**
	 * An id that is not in the map gives null, and the chained call then throws
	 * NullPointerException.
	 */
	public ixbeTec.Attribute getAttribute(java.lang.String id) {
		return ((ixbeTec.playerModel.PlayerAttributeValue) (this.attributeValues.get(id)) ).getAttribute();
	}
	
	
	/**
	 * Returns the attribute's current number; PlayerEvaluator calls this for each id a scene
	 * lists.
	 */
	public double getValue(java.lang.String id) {
		return ((ixbeTec.playerModel.PlayerAttributeValue) (this.attributeValues.get(id)) ).GetValue();
	}
	
	
	/**
	 * Returns the live map, so callers that change it change this model.
	 */
	public haxe.ds.StringMap<ixbeTec.playerModel.PlayerAttributeValue> getAttributeValues() {
		return this.attributeValues;
	}
	
	
	/**
	 * Resets every attribute. Each PlayerAttributeValue.reset also sends PlayerModelChanged, so
	 * one call here sends one notification per attribute.
	 */
	public void reset() {
		{
			java.lang.Object iterator = this.attributeValues.iterator();
			while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(iterator, "hasNext", null))) {
				ixbeTec.playerModel.PlayerAttributeValue attributeValue = ((ixbeTec.playerModel.PlayerAttributeValue) (( (ixbeTec.playerModel.PlayerAttributeValue) (haxe.lang.Runtime.callField(iterator, "next", null)) )) );
				attributeValue.reset();
			}
			
		}
		
	}
	
	
	static {
		// Runs at class initialisation with a true init, so building Default never reads Default
		// itself.
		ixbeTec.playerModel.PlayerModel.Default = new ixbeTec.playerModel.PlayerModel(java.lang.Boolean.valueOf(true));
	}
	
	
}
