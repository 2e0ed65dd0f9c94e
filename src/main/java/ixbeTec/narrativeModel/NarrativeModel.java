/*
 * Holds a named set of narrative attribute values keyed by attribute id, plus one shared
 * DefaultModel built when the class loads. Constructing with a true init fills the map with eleven
 * Heros Journey stages, each at 0.0 and each registered with the shared event manager. Any other
 * init copies name, description and map from DefaultModel, which the static block has already
 * built. Lookups by id go through the map, and reset passes through every stored value. The __hx_
 * methods let the Haxe runtime read, write and call members by their string names.
 */
package ixbeTec.narrativeModel;

import haxe.lang.HxObject;

public class NarrativeModel extends HxObject
{

	/**
	 * Leaves name, description and attributeValues null; getValue, getAttribute and reset all need
	 * attributeValues set first.
	 */
	public NarrativeModel(haxe.lang.EmptyObject empty)
	{
	}
	
	
	/**
	 * Passes init to the static constructor body: a true value builds fresh attributes, and null
	 * or false copies DefaultModel.
	 */
	public NarrativeModel(java.lang.Object init) {
		ixbeTec.narrativeModel.NarrativeModel.__hx_ctor_ixbeTec_narrativeModel_NarrativeModel(this, init);
	}
	
	
	public static void __hx_ctor_ixbeTec_narrativeModel_NarrativeModel(ixbeTec.narrativeModel.NarrativeModel instance, java.lang.Object init) {
		// A true init builds the attributes; otherwise they are copied from the default model.
		if (( ( !haxe.lang.Runtime.eq(init, null) ) && haxe.lang.Runtime.toBool(init) )) {
			// The map must exist before initBartle, because each initAttribute call writes into
			// it.
			instance.attributeValues = new haxe.ds.StringMap();
			instance.initBartle();
		}
		else {
			instance.name = NarrativeModel.DefaultModel.name;
			instance.description = NarrativeModel.DefaultModel.description;
			// Name and description are the same string references as DefaultModel's; the map goes
			// through the MapTools copy helper.
			instance.attributeValues = tools.MapTools.copy_String_ixbeTec_narrativeModel_NarrativeAttributeValue(NarrativeModel.DefaultModel.attributeValues);
		}
	}
	
	public static java.lang.Object __hx_createEmpty() {
		return new ixbeTec.narrativeModel.NarrativeModel(haxe.lang.EmptyObject.EMPTY);
	}
	
	/**
	 * The first array element acts as init, so a true arr[0] builds fresh attributes.
	 */
	public static java.lang.Object __hx_create(haxe.root.Array arr) {
		return new ixbeTec.narrativeModel.NarrativeModel(arr.__get(0));
	}
	
	
	/**
	 * Writes a data field named by string, casting value to that field's type, and returns value
	 * unchanged; names other than the three data fields go to HxObject.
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
				this.attributeValues = ((haxe.ds.StringMap< ixbeTec.narrativeModel.NarrativeAttributeValue > ) (( (haxe.ds.StringMap< ixbeTec.narrativeModel.NarrativeAttributeValue > ) (value) )) );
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
	 * Returns a data field's value, or for a method name a Closure bound to this that can be
	 * invoked later; unmatched names go to the superclass.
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
	 * Calls a method by name with arguments taken from dynargs in order; void methods break out of
	 * the switch and yield null.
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
				// dynargs[0] must be a NarrativeAttributeValue, or the cast throws
				// ClassCastException.
				this.initAttribute(( (ixbeTec.narrativeModel.NarrativeAttributeValue) (dynargs.__get(0)) ));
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
	 * Adds only the three data fields, not methods, before the superclass adds its own.
	 */
	@Override public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr) {
		baseArr.push("attributeValues");
		baseArr.push("description");
		baseArr.push("name");
		super.__hx_getFields(baseArr);
	}
	
	
	/**
	 * Built once by the static block with a true init; every constructor given a non-true init
	 * reads its name, description and map.
	 */
	public static ixbeTec.narrativeModel.NarrativeModel DefaultModel;
	/**
	 * Keyed by the id from the attribute's getId, so each id maps to at most one value.
	 */
	public haxe.ds.StringMap<ixbeTec.narrativeModel.NarrativeAttributeValue> attributeValues;
	public java.lang.String description;
	public java.lang.String name;
	/**
	 * Sets name and description, then adds eleven attributes grouped as Departure, Initiation and
	 * Return, each starting at 0.0. attributeValues must be non-null before this runs.
	 */
	public void initBartle() {
		this.name = "Heros Journey";
		this.description = "Heros Journey.";
		this.initAttribute(new ixbeTec.narrativeModel.NarrativeAttributeValue(new ixbeTec.Attribute("SM_HJ_01", "Normal World", "Departure"), 0.0));
		this.initAttribute(new ixbeTec.narrativeModel.NarrativeAttributeValue(new ixbeTec.Attribute("SM_HJ_02", "Call to Adventure", "Departure"), 0.0));
		this.initAttribute(new ixbeTec.narrativeModel.NarrativeAttributeValue(new ixbeTec.Attribute("SM_HJ_03", "Refusal of the Call", "Departure"), 0.0));
		this.initAttribute(new ixbeTec.narrativeModel.NarrativeAttributeValue(new ixbeTec.Attribute("SM_HJ_04", "Crossing 1. Treshold", "Departure"), 0.0));
		this.initAttribute(new ixbeTec.narrativeModel.NarrativeAttributeValue(new ixbeTec.Attribute("SM_HJ_05", "The Road of Trials", "Initiation"), 0.0));
		this.initAttribute(new ixbeTec.narrativeModel.NarrativeAttributeValue(new ixbeTec.Attribute("SM_HJ_06", "Meeting with Goddess", "Initiation"), 0.0));
		this.initAttribute(new ixbeTec.narrativeModel.NarrativeAttributeValue(new ixbeTec.Attribute("SM_HJ_07", "The Ultimate Boon", "Initiation"), 0.0));
		this.initAttribute(new ixbeTec.narrativeModel.NarrativeAttributeValue(new ixbeTec.Attribute("SM_HJ_08", "Refusal of the Return", "Return"), 0.0));
		this.initAttribute(new ixbeTec.narrativeModel.NarrativeAttributeValue(new ixbeTec.Attribute("SM_HJ_09", "Crossing 2. Treshold", "Return"), 0.0));
		this.initAttribute(new ixbeTec.narrativeModel.NarrativeAttributeValue(new ixbeTec.Attribute("SM_HJ_10", "Master of two Worlds", "Return"), 0.0));
		this.initAttribute(new ixbeTec.narrativeModel.NarrativeAttributeValue(new ixbeTec.Attribute("SM_HJ_11", "Freedom to Live", "Return"), 0.0));
	}
	
	
	/**
	 * Stores the value under its attribute id, replacing any earlier entry with the same id, then
	 * registers EventManager.instance as an observer of it.
	 */
	public void initAttribute(ixbeTec.narrativeModel.NarrativeAttributeValue attributeValue) {
		this.attributeValues.set(attributeValue.getAttribute().getId(), attributeValue);
		attributeValue.registerObserver(observer.EventManager.instance);
	}
	
	
	/**
	 * The id must be present: a missing id makes the map return null, and the chained call then
	 * throws NullPointerException.
	 */
	public ixbeTec.Attribute getAttribute(java.lang.String id) {
		return ((ixbeTec.narrativeModel.NarrativeAttributeValue) (this.attributeValues.get(id)) ).getAttribute();
	}
	
	
	/**
	 * Uses the same lookup as getAttribute but returns the value's current number from GetValue;
	 * an unknown id throws in the same way.
	 */
	public double getValue(java.lang.String id) {
		return ((ixbeTec.narrativeModel.NarrativeAttributeValue) (this.attributeValues.get(id)) ).GetValue();
	}
	
	
	/**
	 * Returns the live map rather than a copy, so a caller's changes affect this model.
	 */
	public haxe.ds.StringMap<ixbeTec.narrativeModel.NarrativeAttributeValue> getAttributeValues() {
		return this.attributeValues;
	}
	
	
	/**
	 * Walks every stored value through the map iterator and resets each one in turn; an empty map
	 * does nothing.
	 */
	public void reset() {
		{
			java.lang.Object iterator = this.attributeValues.iterator();
			while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(iterator, "hasNext", null))) {
				ixbeTec.narrativeModel.NarrativeAttributeValue value = ((ixbeTec.narrativeModel.NarrativeAttributeValue) (( (ixbeTec.narrativeModel.NarrativeAttributeValue) (haxe.lang.Runtime.callField(iterator, "next", null)) )) );
				value.reset();
			}
			
		}
		
	}
	
	
	static {
		// Runs at class initialisation, before any instance can copy from DefaultModel.
		NarrativeModel.DefaultModel = new ixbeTec.narrativeModel.NarrativeModel(java.lang.Boolean.valueOf(true));
	}
	
	
}
