/*
 * Action that sets the "Active" property on every stage element tagged with the action's "Group
 * Tag" parameter, copying in the "Display" parameter. Matching uses two function objects: one
 * tests an element's tag list, and another, called for each tag, compares it with the group tag.
 * Both hold a reference to this action so they can read its parameters.
 */
package icml.actions;

import haxe.lang.EmptyObject;

public class DisplayGroup extends icml.Action
{
	public DisplayGroup(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}
	
	
	public DisplayGroup(java.lang.String name, java.lang.String target, haxe.ds.StringMap<java.lang.String> parameters)
	{
		super(EmptyObject.EMPTY);
		icml.actions.DisplayGroup.__hx_ctor_icml_actions_DisplayGroup(this, name, target, parameters);
	}
	
	
	public static void __hx_ctor_icml_actions_DisplayGroup(icml.actions.DisplayGroup __hx_this, java.lang.String name, java.lang.String target, haxe.ds.StringMap<java.lang.String> parameters)
	{
		icml.Action.__hx_ctor_icml_Action(__hx_this, name, target, parameters);
	}
	
	
	public static java.lang.Object __hx_createEmpty()
	{
		return new icml.actions.DisplayGroup(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public static java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new icml.actions.DisplayGroup(haxe.lang.Runtime.toString(arr.__get(0)), haxe.lang.Runtime.toString(arr.__get(1)), ((haxe.ds.StringMap) (arr.__get(2)) ));
	}
	
	
	@Override public boolean execute(icml.Scene forScene, icml.Player player)
	{
		// The predicate object captures this action, so the search always uses the parameters as
		// they are when the search runs.
		haxe.root.Array<velvanor.StageElement> velvaNor = icml.Icml.instance.findElements(new icml.actions.DisplayGroup_execute_16__Fun(this));
		
		// Passed through as a string; if the key is missing the value is null.
		java.lang.String display = this.parameters.get("Display");
		{
			int index = 0;
			haxe.root.Array<velvanor.StageElement> list = velvaNor;
			while (( index < list.length ))
			{
				velvanor.StageElement element = list.__get(index);
				{
					// The index is advanced before the body runs, so the loop moves on to the next
					// element whatever the body does.
					index++;
					// Elements that match the tag but have no "Active" property are skipped.
					// Example: Group Tag "menu" and Display "false" set Active to "false" on each
					// "menu" element that has the property.
					if (element.hasProperty("Active"))
					{
						element.changeProperty("Active", display);
					}
					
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
