/*
 * A player-model attribute value that blends new readings into its stored number and announces
 * every change. Construction and storage come from AttributeValue. The class overrides updateValue
 * and reset, and after either one it notifies its observers with StoryPlayEvent.PlayerModelChanged
 * and itself. __hx_getField exposes both methods by name as closures.
 */
package ixbeTec.playerModel;

import ixbeTec.AttributeValue;

public class PlayerAttributeValue extends AttributeValue
{

	public PlayerAttributeValue(haxe.lang.EmptyObject empty)
	{
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	/**
	 * Calls super with the empty marker, then runs AttributeValue's constructor body with the
	 * given attribute and value.
	 */
	public PlayerAttributeValue(ixbeTec.Attribute attribute, double value) {
		super(haxe.lang.EmptyObject.EMPTY);
		ixbeTec.playerModel.PlayerAttributeValue.__hx_ctor_ixbeTec_playerModel_PlayerAttributeValue(this, attribute, value);
	}
	
	
	public static void __hx_ctor_ixbeTec_playerModel_PlayerAttributeValue(ixbeTec.playerModel.PlayerAttributeValue instance, ixbeTec.Attribute attribute, double value) {
		ixbeTec.AttributeValue.__hx_ctor_ixbeTec_AttributeValue((( (ixbeTec.AttributeValue) (instance) )), attribute, value);
	}
	
	public static java.lang.Object __hx_createEmpty() {
		return new ixbeTec.playerModel.PlayerAttributeValue(haxe.lang.EmptyObject.EMPTY);
	}
	
	public static java.lang.Object __hx_create(haxe.root.Array arr) {
		return new ixbeTec.playerModel.PlayerAttributeValue(( (ixbeTec.Attribute) (arr.__get(0)) ), haxe.lang.Runtime.toDouble(arr.__get(1)));
	}
	
	
	public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		{
			switch (field) {
			case "reset":
			{
				return new haxe.lang.Closure(this, "reset");
			}
			
			
			case "updateValue":
			{
				return new haxe.lang.Closure(this, "updateValue");
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
			}
			
		}
		
	}
	
	
	/**
	 * Averages the old value and the new one half and half. For example, an old value of 50 and an
	 * input of 90 give 70, and a second input of 90 then gives 80. A single reading never replaces
	 * the value outright.
	 */
	@Override public void updateValue(double value) {
		this.value = this.value * 0.5 + 0.5 * value;
		this.notifyObservers(talriVio.StoryPlayEvent.PlayerModelChanged, this);
	}
	
	
	/**
	 * Resets through AttributeValue.reset first, so the observers notified afterwards see the
	 * reset value.
	 */
	@Override public void reset() {
		super.reset();
		this.notifyObservers(talriVio.StoryPlayEvent.PlayerModelChanged, this);
	}
	
	
}
