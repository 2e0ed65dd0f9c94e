/*
 * Scores how well a scene suits a player by comparing the scene's target player-attribute values
 * with the player's current model. getScore reads the scene's PlayerContext list and looks up the
 * player's PlayerModel values by the same ids. The evaluator carries a weighting, 0.4 by default,
 * which can be read and written through the IEvaluator accessors or by name through the __hx_
 * methods. It reports its name as "Player (LMS)".
 */
package ixbeTec.playerModel;

import haxe.lang.HxObject;

import ixbeTec.IEvaluator;

public class PlayerEvaluator extends HxObject implements IEvaluator
{

	public PlayerEvaluator(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public PlayerEvaluator() {
		PlayerEvaluator.__hx_ctor_ixbeTec_playerModel_PlayerEvaluator(this);
	}
	
	
	public static void __hx_ctor_ixbeTec_playerModel_PlayerEvaluator(ixbeTec.playerModel.PlayerEvaluator instance) {
		// Default weighting for each new evaluator; setWeighting replaces it.
		instance.weighting = 0.4;
	}
	
	
	public static java.lang.Object __hx_createEmpty() {
		return new ixbeTec.playerModel.PlayerEvaluator(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public static java.lang.Object __hx_create(haxe.root.Array arr) {
		return new ixbeTec.playerModel.PlayerEvaluator();
	}
	
	
	/**
	 * Double-typed setter path, which stores the value without conversion; other names go to the
	 * superclass.
	 */
	public double __hx_setField_f(java.lang.String field, double value, boolean handleProperties) {
		{
			switch (field) {
			case "weighting":
			{
				this.weighting = value;
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField_f(field, value, handleProperties);
			}
			
			}
			
		}
		
	}
	
	
	public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties) {
		{
			switch (field) {
			case "weighting":
			{
				// Converts the boxed value to double before storing it.
				this.weighting = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
			}
			
		}
		
	}
	
	
	public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		{
			switch (field) {
			case "setWeighting":
			{
				return new haxe.lang.Closure(this, "setWeighting");
			}
			
			
			case "getName":
			{
				return new haxe.lang.Closure(this, "getName");
			}
			
			
			case "getWeighting":
			{
				return new haxe.lang.Closure(this, "getWeighting");
			}
			
			
			case "weighting":
			{
				return this.weighting;
			}
			
			
			case "getScore":
			{
				return new haxe.lang.Closure(this, "getScore");
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
			}
			
		}
		
	}
	
	
	/**
	 * Double-typed getter for weighting, which avoids returning a boxed value.
	 */
	public double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties) {
		{
			switch (field) {
			case "weighting":
			{
				return this.weighting;
			}
			
			
			default:
			{
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
			
				
			}
			
		}
		
	}
	
	
	public java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs) {
		{
			switch (field) {
			case "setWeighting":
			{
				this.setWeighting(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
				break;
			}
			
			
			case "getName":
			{
				return this.getName();
			}
			
			
			case "getWeighting":
			{
				return this.getWeighting();
			}
			
			
			case "getScore":
			{
				// Expects a Scene and then a Player in dynargs; wrong types throw
				// ClassCastException.
				return this.getScore(( (icml.Scene) (dynargs.__get(0)) ), ( (icml.Player) (dynargs.__get(1)) ));
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
			}
			
		}
		
		return null;
	}
	
	
	@Override public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr) {
		baseArr.push("weighting");
		super.__hx_getFields(baseArr);
	}
	
	
	@Override public java.lang.String getName() {
		return "Player (LMS)";
	}
	
	
	public double weighting;
	@Override public double getWeighting() {
		return this.weighting;
	}
	
	
	@Override public void setWeighting(double value) {
		this.weighting = value;
	}
	
	
	// Closeness of the player's model to the scene's appropriateness, from the root mean square of the differences.
	@Override public double getScore(icml.Scene scene, icml.Player player) {
		double squareSum = 0.0;
		int countSum = 0;
		{
			int index = 0;
			haxe.root.Array<talriVio.StoryPlayAttributeValue> appropriateness = scene.playerContext.getAppropriateness();
			// Every id the scene lists must exist in the player's model, since getValue throws on
			// an unknown id.
			while (( index < appropriateness.length )) {
				talriVio.StoryPlayAttributeValue sceneA = appropriateness.__get(index);
				++ index;
				java.lang.String id = sceneA.GetId();
				// Positive when the player's value is above the scene's target.
				double diff = ( player.getPlayerModel().getValue(id) - sceneA.GetValue() );
				squareSum += ( diff * diff );
				++ countSum;
			}
			
		}
		
		double result;
		// A scene that lists no attributes gets a fixed 0.2, which also avoids dividing by zero.
		if (( countSum == 0 )) {
			result = 0.2;
		}
		else {
			// Scales the root mean square distance against 100. For example, player 50 against
			// target 80 and player 50 against target 50 give squares of 900 and 0, a mean of 450,
			// a root of about 21.21 and a score of about 0.788. A perfect match scores 1.0, and a
			// root mean square above 100 gives a negative score.
			result = ( ( 100.0 - Math.sqrt(( squareSum / countSum )) ) / 100.0 );
		}
		
		return result;
	}
	
	
}
