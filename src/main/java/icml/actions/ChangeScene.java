/*
 * Action type built like the other actions here: the public constructor sends name, target and
 * parameters through the static initialiser into Action's initialiser, and __hx_create rebuilds
 * one from an argument array in that same order. __hx_createEmpty builds an instance through the
 * empty-marker constructor, which does not call the initialiser. __hx_getField answers "execute"
 * with a closure bound to this instance and passes all other names to the superclass.
 */
package icml.actions;

import haxe.lang.EmptyObject;

public class ChangeScene extends icml.Action
{
	public ChangeScene(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}
	
	
	public ChangeScene(java.lang.String name, java.lang.String target, haxe.ds.StringMap<java.lang.String> parameters)
	{
		super(EmptyObject.EMPTY);
		icml.actions.ChangeScene.__hx_ctor_icml_actions_ChangeScene(this, name, target, parameters);
	}
	
	
	public static void __hx_ctor_icml_actions_ChangeScene(icml.actions.ChangeScene __hx_this, java.lang.String name, java.lang.String target, haxe.ds.StringMap<java.lang.String> parameters)
	{
		icml.Action.__hx_ctor_icml_Action(__hx_this, name, target, parameters);
	}
	
	
	public static java.lang.Object __hx_createEmpty()
	{
		return new icml.actions.ChangeScene(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public static java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new icml.actions.ChangeScene(haxe.lang.Runtime.toString(arr.__get(0)), haxe.lang.Runtime.toString(arr.__get(1)), ((haxe.ds.StringMap) (arr.__get(2)) ));
	}
	
	
	@Override public boolean execute(icml.Scene forScene, icml.Player player)
	{
		throw haxe.lang.HaxeException.wrap("Not implemented yet");
	}
	
	
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean executeDefault = true;
		java.lang.Object o = (java.lang.Object) (0);
		// The name is first matched by hash code and then confirmed with equals, because different
		// names can share a hash.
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
