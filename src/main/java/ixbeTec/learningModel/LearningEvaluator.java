/*
 * Scores a scene by the skills that its learning context lists as prerequisites, acting as one
 * named, weighted evaluator behind IEvaluator. getScore reads the scene's learningContext,
 * averages the values those skills report, and falls back to a fixed score when the list is empty.
 * The weighting is 0.3 unless changed and is only stored and returned here, never applied to the
 * score. The __hx_ methods route dynamic reads, writes and calls to the weighting field and the
 * four interface methods.
 */
package ixbeTec.learningModel;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

import icml.Player;
import icml.Scene;

import ixbeTec.IEvaluator;

import talriVio.StoryPlaySkill;

public class LearningEvaluator extends HxObject implements IEvaluator {
	/**
	 * Leaves weighting at Java's default 0.0 rather than 0.3, because only the regular constructor
	 * path sets the default.
	 */
	public LearningEvaluator(EmptyObject empty) {
	}
	
	
	public LearningEvaluator() {
		ixbeTec.learningModel.LearningEvaluator.__hx_ctor_ixbeTec_learningModel_LearningEvaluator(this);
	}
	
	
	public static void __hx_ctor_ixbeTec_learningModel_LearningEvaluator(ixbeTec.learningModel.LearningEvaluator __hx_this) {
		__hx_this.weighting = 0.3;
	}
	
	
	public static java.lang.Object __hx_createEmpty() {
		return new ixbeTec.learningModel.LearningEvaluator(EmptyObject.EMPTY);
	}
	
	
	public static java.lang.Object __hx_create(Array arr) {
		return new ixbeTec.learningModel.LearningEvaluator();
	}
	
	
	public double weighting;
	
	@Override public java.lang.String getName() {
		return "Learning";
	}
	
	
	@Override public double getWeighting() {
		return this.weighting;
	}
	
	
	@Override public void setWeighting(double weighting) {
		this.weighting = weighting;
	}
	
	
	// Average value of the scene's prerequisite skills; 0.2 when it has none.
	@Override public double getScore(Scene scene, Player player) {
		// For skill values 0.4 and 0.8 the loop sums 1.2 with c = 2, and the result is 1.2 / 2 =
		// 0.6.
		double score = 0.0;
		int c = 0;
		{
			int i = 0;
			Array<StoryPlaySkill> skills = scene.learningContext.getPrerequisiteSkills();
			while (( i < skills.length )) {
				StoryPlaySkill skill = skills.__get(i);
				++i;
				score += skill.GetValue();
				++c;
			}
			
		}
		
		// Testing c before dividing avoids 0.0 / 0.0, which would give NaN for a scene with no
		// prerequisites.
		if (c == 0) {
			return 0.2;
		} else {
			score /= c;
		}  
		
		return score;
	}
	
	
	/**
	 * This is the double-typed setter path: the value arrives unboxed and is stored directly, and
	 * other names go to the superclass.
	 */
	@Override public double __hx_setField_f(java.lang.String field, double value, boolean handleProperties) {
		switch (field.hashCode()) {
			case 1338483306:
			{
				if (field.equals("weighting")) {
					this.weighting = value;
					return value;
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_setField_f(field, value, handleProperties);
	}
	
	
	@Override public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties) {
		switch (field.hashCode()) {
			case 1338483306:
			{
				if (field.equals("weighting")) {
					this.weighting = ((double) (haxe.lang.Runtime.toDouble(value)) );
					return value;
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field) {
			case "setWeighting":
			{
				return (new Closure(this, "setWeighting"));
			}
			
			
			case "getName":
			{
				return (new Closure(this, "getName"));
			}
			
			
			case "getWeighting":
			{
				return (new Closure(this, "getWeighting"));
			}
			
			
			case "weighting":
			{
				// Returns the weighting boxed as an Object, whereas __hx_getField_f returns the
				// raw double.
				return this.weighting;
			}
			
			
			case "getScore":
			{
				return (new Closure(this, "getScore"));
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	@Override public double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties) {
		switch (field.hashCode()) {
			case 1338483306:
			{
				if (field.equals("weighting")) {
					return this.weighting;
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	
	
	@Override public java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs) {
		switch (field) {
			case "setWeighting":
			{
				this.setWeighting(((double) (haxe.lang.Runtime.toDouble(dynargs.__get(0))) ));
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
				// Arguments are cast by position: index 0 must be a Scene and index 1 a Player, or
				// the cast throws ClassCastException.
				return this.getScore(((Scene) (dynargs.__get(0)) ), ((Player) (dynargs.__get(1)) ));
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		
		return null;
	}
	
	
	@Override public void __hx_getFields(Array<java.lang.String> baseArr) {
		baseArr.push("weighting");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
