/*
 * Scores how well a scene fits the player's narrative model. For each expected value in the
 * scene's narrative context it takes the player's value for the same attribute id, squares the
 * difference, and turns the root mean square of these differences into a score near 1 for a close
 * fit. The weighting starts at 0.3 and is only stored and returned here; getScore does not use it.
 */
package ixbeTec.narrativeModel;

import ixbeTec.IEvaluator;

public class NarrativeEvaluator extends haxe.lang.HxObject implements IEvaluator
{
	
    public NarrativeEvaluator(haxe.lang.EmptyObject empty)
    {
    }
    
    
	public    NarrativeEvaluator()
	{
		ixbeTec.narrativeModel.NarrativeEvaluator.__hx_ctor_ixbeTec_narrativeModel_NarrativeEvaluator(this);
	}
	
	
	public static  void __hx_ctor_ixbeTec_narrativeModel_NarrativeEvaluator(ixbeTec.narrativeModel.NarrativeEvaluator __hx_this)
	{
		// Only the no-argument constructor sets the 0.3 default; an instance built with
		// EmptyObject keeps a weighting of 0.0.
		__hx_this.weighting = 0.3;
	}
	
	
	public static  java.lang.Object __hx_createEmpty()
	{
		return new ixbeTec.narrativeModel.NarrativeEvaluator(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	public static  java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new ixbeTec.narrativeModel.NarrativeEvaluator();
	}
	
	
	public  double weighting;
	
	
	public   java.lang.String getName()
	{
		return "Narration (LMS)";
	}
	
	
	public   double getWeighting()
	{
		return this.weighting;
	}
	
	
	public   void setWeighting(double value)
	{
		this.weighting = value;
	}
	
	
	// Score drops with the RMS distance between the scene's expected values and the player's narrative model
	public   double getScore(icml.Scene scene, icml.Player player)
	{
		double overall = 0.0;
		int num = 0;
		{
			int _g = 0;
			haxe.root.Array<talriVio.StoryPlayAttributeValue> _g1 = scene.narrativeContext.getAppropriateness();
			while (( _g < _g1.length ))
			{
				talriVio.StoryPlayAttributeValue em = _g1.__get(_g);
				_g = ( _g + 1 );
				java.lang.String id = em.GetId();
				// Example: expected 50 and 70 against player values 40 and 70 give squares 100 and
				// 0, so overall is 100 and num is 2.
				double diff = ( player.getNarrativeModel().getValue(id) - em.GetValue() );
				overall += diff * diff;
				num++;
			}
			
		}
		
		// A scene with no expected values gets a fixed 0.2 instead of dividing 0.0 by zero, which
		// would give NaN.
		if (( num == 0 ))
		{
			return 0.2;
		}
		
		
		// Continuing the example, sqrt(100 / 2) is about 7.07, so the score is (100 - 7.07) / 100,
		// about 0.93; a root mean square of 100 gives 0 and a larger one gives a negative score,
		// since nothing clamps the result.
		return ( ( (100.0 - java.lang.Math.sqrt(( overall / num ))) ) / 100.0 );
	}
	
	
	@Override public  double __hx_setField_f(java.lang.String field, double value, boolean handleProperties)
	{
		// The hash switch only narrows the match; the equals check decides, and any other name
		// goes to the base class.
		switch (field.hashCode())
		{
			case 1338483306:
			{
				if (field.equals("weighting"))
				{
					this.weighting = value;
					return value;
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_setField_f(field, value, handleProperties);
	}
	
	
	@Override public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		switch (field.hashCode())
		{
			case 1338483306:
			{
				if (field.equals("weighting"))
				{
					this.weighting = ((double) (haxe.lang.Runtime.toDouble(value)) );
					return value;
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		// Method names return a Closure bound to this evaluator; weighting returns the boxed
		// value.
		switch (field)
		{
			case "setWeighting":
			{
				return ((java.lang.Object) (new haxe.lang.Closure(this, "setWeighting")) );
			}
			
			
			case "getName":
			{
				return ((java.lang.Object) (new haxe.lang.Closure(this, "getName")) );
			}
			
			
			case "getWeighting":
			{
				return ((java.lang.Object) (new haxe.lang.Closure(this, "getWeighting")) );
			}
			
			
			case "weighting":
			{
				return ((java.lang.Object) (this.weighting) );
			}
			
			
			case "getScore":
			{
				return ((java.lang.Object) (new haxe.lang.Closure(this, "getScore")) );
			}
			
			
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	@Override public  double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties)
	{
		switch (field.hashCode())
		{
			case 1338483306:
			{
				if (field.equals("weighting"))
				{
					return this.weighting;
				}
				
				break;
			}
			
			
		}
		
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	
	
	@Override public  java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs)
	{
		switch (field)
		{
			case "setWeighting":
			{
				this.setWeighting(((double) (haxe.lang.Runtime.toDouble(dynargs.__get(0))) ));
				return null;
			}
			
			
			case "getName":
			{
				return ((java.lang.Object) (this.getName()) );
			}
			
			
			case "getWeighting":
			{
				// The double result is boxed automatically when returned as an Object.
				return this.getWeighting();
			}
			
			
			case "getScore":
			{
				// Arguments are taken by position, scene first and player second, and cast without
				// checks.
				return this.getScore(((icml.Scene) (dynargs.__get(0)) ), ((icml.Player) (dynargs.__get(1)) ));
			}
			
			
		}
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	/**
	 * Adds the one own field before the base class adds its names.
	 */
	@Override public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("weighting");
		super.__hx_getFields(baseArr);
	}
	
	
}
