/*
 * Action that triggers a stimulus chosen indirectly through a property of a stage element. execute
 * takes the element from the "Target object" parameter, or from the action's target when that is
 * missing; reads the property named by the "Stimulus" parameter; treats that property's value as a
 * key into Icml's stimuli map; then triggers that stimulus with the player and the element. The
 * stageElement field is exposed through the reflection methods by name, next to "execute", with
 * other names going to the superclass.
 */
package icml.actions;

import haxe.lang.EmptyObject;

public class ExecuteActionSet extends icml.Action
{
	public ExecuteActionSet(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}
	
	
	public ExecuteActionSet(java.lang.String name, java.lang.String target, haxe.ds.StringMap<java.lang.String> parameters)
	{
		super(EmptyObject.EMPTY);
		icml.actions.ExecuteActionSet.__hx_ctor_icml_actions_ExecuteActionSet(this, name, target, parameters);
	}
	
	
	public static void __hx_ctor_icml_actions_ExecuteActionSet(icml.actions.ExecuteActionSet __hx_this, java.lang.String name, java.lang.String target, haxe.ds.StringMap<java.lang.String> parameters)
	{
		icml.Action.__hx_ctor_icml_Action(__hx_this, name, target, parameters);
	}
	
	
	public static java.lang.Object __hx_createEmpty()
	{
		return new icml.actions.ExecuteActionSet(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public static java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new icml.actions.ExecuteActionSet(haxe.lang.Runtime.toString(arr.__get(0)), haxe.lang.Runtime.toString(arr.__get(1)), ((haxe.ds.StringMap) (arr.__get(2)) ));
	}
	
	
	@Override public boolean execute(icml.Scene forScene, icml.Player player)
	{
		java.lang.String actionSetTrigger = ( (( this.parameters.get("Target object") == null )) ? (null) : (( this.parameters.get("Target object") )) );
		// A missing "Target object" parameter falls back to the action's own target name.
		actionSetTrigger = ( (actionSetTrigger == null) ? (this.target) : (actionSetTrigger) );
		velvanor.StageElement target = icml.Icml.instance.getElement(actionSetTrigger);
		java.lang.String property = ( (( this.parameters.get("Stimulus") == null )) ? (null) : (( this.parameters.get("Stimulus") )) );
		// Example: with target "quiz" and Stimulus "onSubmit", the element named "quiz" is asked
		// for its "onSubmit" property; if that holds "ShowResults", the stimulus stored under
		// "ShowResults" is triggered.
		java.lang.String actionSetName = target.getProperty(property);
		// Expects the property value to name a stimulus in the map; the cast to Stimulus is
		// unchecked, and a missing entry leaves actionSet null for the next call.
		icml.Stimulus actionSet = ( (icml.Stimulus) (icml.Icml.instance.stimuli.get(actionSetName)) );
		// The element that was looked up, not the original target name, is passed on as the source
		// of the trigger.
		actionSet.trigger(player, target);
		return false;
	}
	
	
	/**
	 * execute does not assign this field; it is read and written only through the reflection
	 * methods below.
	 */
	public velvanor.StageElement stageElement;
	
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
			
			
			case 532494878:
			{
				if (field.equals("stageElement"))
				{
					executeDefault = false;
					o = this.stageElement;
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
	
	
	@Override public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		// Adds this class's field name, then lets the superclass append the inherited names.
		baseArr.push("stageElement");
		{
			super.__hx_getFields(baseArr);
		}
		
	}
	
	
	@Override public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field.hashCode())
		{
			case 532494878:
			{
				if (field.equals("stageElement"))
				{
					executeDefault = false;
					// A value that is not a StageElement throws ClassCastException on this cast.
					this.stageElement = ((velvanor.StageElement) (value) );
					return value;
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
			return super.__hx_setField(field, value, handleProperties);
		}
		
		return value;
	}
	
	
}
