/*
 * Holds one scene together with four score values (player, learning, narrative and total) and
 * exposes them through the talriVio scene-score interface getters. Instances are built directly,
 * from a five-element array in __hx_create, or empty and then filled by name through
 * __hx_setField. The reflective overrides route field reads, writes and method calls by name to
 * these five fields and six getters, and hand any other name to the superclass. No score is
 * computed here; the total is whatever value the caller passes.
 */
package ixbeTec;

public class SceneScore extends haxe.lang.HxObject implements talriVio.StoryPlaySceneScore
{
	/**
	 * Leaves every field null; __hx_createEmpty uses it so that reflective code can fill the
	 * fields afterward by name.
	 */
	public    SceneScore(haxe.lang.EmptyObject empty)
	{
		{
		}
		
	}
	
	
	public    SceneScore(icml.Scene scene, ixbeTec.SceneScoreValue scorePlayer, ixbeTec.SceneScoreValue scoreLearning, ixbeTec.SceneScoreValue scoreNarrative, ixbeTec.SceneScoreValue scoreTotal)
	{
		// Delegates to the static helper, which does all the field assignment.
		ixbeTec.SceneScore.__hx_ctor_ixbeTec_SceneScore(this, scene, scorePlayer, scoreLearning, scoreNarrative, scoreTotal);
	}
	
	
	/**
	 * Stores the five references as given, with no null checks, so a missing score stays null and
	 * a getter returns it as null.
	 */
	public static  void __hx_ctor_ixbeTec_SceneScore(ixbeTec.SceneScore __temp_me41, icml.Scene scene, ixbeTec.SceneScoreValue scorePlayer, ixbeTec.SceneScoreValue scoreLearning, ixbeTec.SceneScoreValue scoreNarrative, ixbeTec.SceneScoreValue scoreTotal)
	{
		__temp_me41.scene = scene;
		__temp_me41.scorePlayer = scorePlayer;
		__temp_me41.scoreLearning = scoreLearning;
		__temp_me41.scoreNarrative = scoreNarrative;
		__temp_me41.scoreTotal = scoreTotal;
	}
	
	
	public static  java.lang.Object __hx_createEmpty()
	{
		return new ixbeTec.SceneScore(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public static  java.lang.Object __hx_create(haxe.root.Array arr)
	{
		// Array positions are fixed: 0 is the scene, 1 player, 2 learning, 3 narrative and 4
		// total. Each element is cast, so a wrong type at any position throws ClassCastException.
		return new ixbeTec.SceneScore(((icml.Scene) (arr.__get(0)) ), ((ixbeTec.SceneScoreValue) (arr.__get(1)) ), ((ixbeTec.SceneScoreValue) (arr.__get(2)) ), ((ixbeTec.SceneScoreValue) (arr.__get(3)) ), ((ixbeTec.SceneScoreValue) (arr.__get(4)) ));
	}
	
	
	/**
	 * Score in the player dimension. The four score fields share the SceneScoreValue type and are
	 * public, so they can also be replaced directly, bypassing the constructor.
	 */
	public  ixbeTec.SceneScoreValue scorePlayer;
	
	public  ixbeTec.SceneScoreValue scoreLearning;
	
	public  ixbeTec.SceneScoreValue scoreNarrative;
	
	/**
	 * Passed in by the caller like the other three scores; nothing here derives it from them.
	 */
	public  ixbeTec.SceneScoreValue scoreTotal;
	
	public  icml.Scene scene;
	
	
	/**
	 * Each getter returns the stored SceneScoreValue widened to the talriVio interface type.
	 */
	public  talriVio.StoryPlaySceneScoreValue GetScorePlayer()
	{
		return this.scorePlayer;
	}
	
	
	public  talriVio.StoryPlaySceneScoreValue GetScoreLearning()
	{
		return this.scoreLearning;
	}
	
	
	public  talriVio.StoryPlaySceneScoreValue GetScoreNarrative()
	{
		return this.scoreNarrative;
	}
	
	
	public  talriVio.StoryPlaySceneScoreValue GetScoreTotal()
	{
		return this.scoreTotal;
	}
	
	
	/**
	 * Returns the same scene reference as GetScene, typed as icml.Scene for callers that need the
	 * concrete type.
	 */
	public  icml.Scene GetSceneICML()
	{
		return this.scene;
	}
	
	
	/**
	 * Returns the stored icml.Scene under the talriVio interface type, which compiles only because
	 * icml.Scene is a StoryPlayScene.
	 */
	public  talriVio.StoryPlayScene GetScene()
	{
		return this.scene;
	}
	
	
	/**
	 * Writes one of the five fields by name and returns the value. Names outside the switch fall
	 * through to the superclass, and its result is returned instead.
	 */
	@Override public  java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		// Stays true only when no case matched, which is what sends the name on to the superclass.
		boolean __temp_executeDef42 = true;
		switch (field)
		{
			case "scoreNarrative":
			{
				if (field.equals("scoreNarrative"))
				{
					__temp_executeDef42 = false;
					// The cast throws ClassCastException if the value is not a SceneScoreValue;
					// null passes and clears the field.
					this.scoreNarrative = ((ixbeTec.SceneScoreValue) (value) );
					return value;
				}
				
				break;
			}
			
			
			case "scene":
			{
				if (field.equals("scene"))
				{
					__temp_executeDef42 = false;
					this.scene = ((icml.Scene) (value) );
					return value;
				}
				
				break;
			}
			
			
			case "scorePlayer":
			{
				if (field.equals("scorePlayer"))
				{
					__temp_executeDef42 = false;
					this.scorePlayer = ((ixbeTec.SceneScoreValue) (value) );
					return value;
				}
				
				break;
			}
			
			
			case "scoreLearning":
			{
				if (field.equals("scoreLearning"))
				{
					__temp_executeDef42 = false;
					this.scoreLearning = ((ixbeTec.SceneScoreValue) (value) );
					return value;
				}
				
				break;
			}
			
			
			case "scoreTotal":
			{
				if (field.equals("scoreTotal"))
				{
					__temp_executeDef42 = false;
					this.scoreTotal = ((ixbeTec.SceneScoreValue) (value) );
					return value;
				}
				
				break;
			}
			
			
		}
		
		if (__temp_executeDef42)
		{
			value = super.__hx_setField(field, value, handleProperties);
		}
		
		return value;
	}
	
	
	/**
	 * Fields come back as their stored values, while the six getter names come back as a
	 * haxe.lang.Closure bound to this instance, to be invoked later. Any other name is passed to
	 * the superclass with the same flags.
	 */
	@Override public  java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean __temp_executeDef43 = true;
		switch (field)
		{
			case "GetSceneICML":
			{
				if (field.equals("GetSceneICML"))
				{
					__temp_executeDef43 = false;
					return new haxe.lang.Closure(this, "GetSceneICML");
				}
				
				break;
			}
			
			
			case "GetScene":
			{
				if (field.equals("GetScene"))
				{
					__temp_executeDef43 = false;
					return new haxe.lang.Closure(this, "GetScene");
				}
				
				break;
			}
			
			
			case "scene":
			{
				if (field.equals("scene"))
				{
					__temp_executeDef43 = false;
					return this.scene;
				}
				
				break;
			}
			
			
			case "scorePlayer":
			{
				if (field.equals("scorePlayer"))
				{
					__temp_executeDef43 = false;
					return this.scorePlayer;
				}
				
				break;
			}
			
			
			case "scoreLearning":
			{
				if (field.equals("scoreLearning"))
				{
					__temp_executeDef43 = false;
					return this.scoreLearning;
				}
				
				break;
			}
			
			
			case "scoreTotal":
			{
				if (field.equals("scoreTotal"))
				{
					__temp_executeDef43 = false;
					return this.scoreTotal;
				}
				
				break;
			}
			
			
			case "GetScorePlayer":
			{
				if (field.equals("GetScorePlayer"))
				{
					__temp_executeDef43 = false;
					return new haxe.lang.Closure(this, "GetScorePlayer");
				}
				
				break;
			}
			
			
			case "GetScoreTotal":
			{
				if (field.equals("GetScoreTotal"))
				{
					__temp_executeDef43 = false;
					return new haxe.lang.Closure(this, "GetScoreTotal");
				}
				
				break;
			}
			
			
			case "GetScoreLearning":
			{
				if (field.equals("GetScoreLearning"))
				{
					__temp_executeDef43 = false;
					return new haxe.lang.Closure(this, "GetScoreLearning");
				}
				
				break;
			}
			
			
			case "GetScoreNarrative":
			{
				if (field.equals("GetScoreNarrative"))
				{
					__temp_executeDef43 = false;
					return new haxe.lang.Closure(this, "GetScoreNarrative");
				}
				
				break;
			}
			
			
			case "scoreNarrative":
			{
				if (field.equals("scoreNarrative"))
				{
					__temp_executeDef43 = false;
					return this.scoreNarrative;
				}
				
				break;
			}
			
			
		}
		
		if (__temp_executeDef43)
		{
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
		else
		{
			// Every case that clears the flag also returns, so control never reaches this branch.
			throw null;
		}
		
	}
	
	
	/**
	 * Calls a getter by name and ignores dynargs, since none of the six getters take arguments;
	 * unknown names go to the superclass.
	 */
	@Override public  java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs)
	{
		boolean __temp_executeDef44 = true;
		switch (field)
		{
			case "GetSceneICML":
			{
				if (field.equals("GetSceneICML"))
				{
					__temp_executeDef44 = false;
					return this.GetSceneICML();
				}
				
				break;
			}
			
			
			case "GetScene":
			{
				if (field.equals("GetScene"))
				{
					__temp_executeDef44 = false;
					return this.GetScene();
				}
				
				break;
			}
			
			
			case "GetScorePlayer":
			{
				if (field.equals("GetScorePlayer"))
				{
					__temp_executeDef44 = false;
					return this.GetScorePlayer();
				}
				
				break;
			}
			
			
			case "GetScoreTotal":
			{
				if (field.equals("GetScoreTotal"))
				{
					__temp_executeDef44 = false;
					return this.GetScoreTotal();
				}
				
				break;
			}
			
			
			case "GetScoreLearning":
			{
				if (field.equals("GetScoreLearning"))
				{
					__temp_executeDef44 = false;
					return this.GetScoreLearning();
				}
				
				break;
			}
			
			
			case "GetScoreNarrative":
			{
				if (field.equals("GetScoreNarrative"))
				{
					__temp_executeDef44 = false;
					return this.GetScoreNarrative();
				}
				
				break;
			}
			
			
		}
		
		if (__temp_executeDef44)
		{
			return super.__hx_invokeField(field, dynargs);
		}
		else
		{
			throw null;
		}
		
	}
	
	
	/**
	 * Appends the five field names before the superclass adds its own, so reflective field lists
	 * include them; the getters are not listed.
	 */
	@Override public  void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("scoreTotal");
		baseArr.push("scoreNarrative");
		baseArr.push("scoreLearning");
		baseArr.push("scorePlayer");
		baseArr.push("scene");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
}
