/*
 * Action that finds every NeuroCare game element on the stage and calls finish on each. The search
 * predicate has no state of its own, so a single instance is kept in its static __hx_current
 * field. It is created on the first run and reused after that. Construction and reflection follow
 * the same pattern as the other actions: the constructor chains through the static initialiser
 * into Action, and reflective reads of "execute" return a closure.
 */
package icml.actions;

import haxe.lang.EmptyObject;

public class FinishGames extends icml.Action
{
	public FinishGames(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}
	
	
	public FinishGames(java.lang.String name, java.lang.String target, haxe.ds.StringMap<java.lang.String> parameters)
	{
		super(EmptyObject.EMPTY);
		icml.actions.FinishGames.__hx_ctor_icml_actions_FinishGames(this, name, target, parameters);
	}
	
	
	public static void __hx_ctor_icml_actions_FinishGames(icml.actions.FinishGames __hx_this, java.lang.String name, java.lang.String target, haxe.ds.StringMap<java.lang.String> parameters)
	{
		icml.Action.__hx_ctor_icml_Action(__hx_this, name, target, parameters);
	}
	
	
	public static java.lang.Object __hx_createEmpty()
	{
		return new icml.actions.FinishGames(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public static java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new icml.actions.FinishGames(haxe.lang.Runtime.toString(arr.__get(0)), haxe.lang.Runtime.toString(arr.__get(1)), ((haxe.ds.StringMap) (arr.__get(2)) ));
	}
	
	
	@Override public boolean execute(icml.Scene forScene, icml.Player player)
	{
		// The predicate is built only when the cache is empty; later runs reuse the stored
		// instance instead of allocating a new one.
		haxe.root.Array<velvanor.StageElement> games = icml.Icml.instance.findElements(( (( icml.actions.FinishGames_execute_17__Fun.__hx_current != null )) ? (( (icml.actions.FinishGames_execute_17__Fun) (icml.actions.FinishGames_execute_17__Fun.__hx_current) )) : (( (icml.actions.FinishGames_execute_17__Fun) ((icml.actions.FinishGames_execute_17__Fun.__hx_current = new icml.actions.FinishGames_execute_17__Fun())) )) ));
		{
			int index = 0;
			haxe.root.Array<velvanor.StageElement> list = games;
			while (( index < list.length ))
			{
				velvanor.StageElement element = list.__get(index);
				{
					// Incremented before the finish call so the loop advances on every pass.
					index++;
					( (velvanor.neuroCare.NeuroCareGame) (element) ).finish();
				}
				
			}
			
		}
		
		return false;
	}
	
	
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean executeDefault = true;
		java.lang.Object o = (java.lang.Object) (0);
		switch (field.hashCode())
		{
			case -1319569547:
			{
				if (field.equals("execute"))
				{
					executeDefault = false;
					o = ((haxe.lang.Function) (new haxe.lang.Closure(this, "execute")) );
				}
				
				break;
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		if (executeDefault)
		{
			o = super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
		
		return o;
	}
	
	
}
