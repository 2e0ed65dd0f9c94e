/*
 * Action that asks its target stage element to check its own answer, for drag-and-drop and
 * multiple-choice elements. On each run, execute stores the element it looked up in the public
 * stageElement field, replacing the previous one. The reflection methods make that field readable,
 * writable and listable by name alongside the inherited fields: reads and writes of "stageElement"
 * are answered here, "execute" yields a closure, and any other name falls through to the
 * superclass.
 */
package icml.actions;

import haxe.lang.EmptyObject;

public class CheckCorrectness extends icml.Action
{
	public CheckCorrectness(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}
	
	
	public CheckCorrectness(java.lang.String name, java.lang.String target, haxe.ds.StringMap<java.lang.String> parameters)
	{
		super(EmptyObject.EMPTY);
		icml.actions.CheckCorrectness.__hx_ctor_icml_actions_CheckCorrectness(this, name, target, parameters);
	}
	
	
	public static void __hx_ctor_icml_actions_CheckCorrectness(icml.actions.CheckCorrectness __hx_this, java.lang.String name, java.lang.String target, haxe.ds.StringMap<java.lang.String> parameters)
	{
		icml.Action.__hx_ctor_icml_Action(__hx_this, name, target, parameters);
	}
	
	
	public static java.lang.Object __hx_createEmpty()
	{
		return new icml.actions.CheckCorrectness(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public static java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new icml.actions.CheckCorrectness(haxe.lang.Runtime.toString(arr.__get(0)), haxe.lang.Runtime.toString(arr.__get(1)), ((haxe.ds.StringMap) (arr.__get(2)) ));
	}
	
	
	/**
	 * Holds the element found by the latest execute, or whatever was last written through
	 * __hx_setField; it is null until one of those happens.
	 */
	public velvanor.StageElement stageElement;
	
	@Override public boolean execute(icml.Scene forScene, icml.Player player)
	{
		this.stageElement = icml.Icml.instance.getElement(this.target);
		// Only DragDrop and MultipleChoice are handled; any other element type, or null when the
		// name matches no element, fails both instanceof tests and the action does nothing.
		if (this.stageElement instanceof velvanor.DragDrop)
		{
			velvanor.DragDrop dragDrop = ((velvanor.DragDrop) (this.stageElement) );
			dragDrop.checkCorrectness();
		}
		else
		if (this.stageElement instanceof velvanor.MultipleChoice)
		{
			velvanor.MultipleChoice multipleChoice = ((velvanor.MultipleChoice) (this.stageElement) );
			multipleChoice.checkCorrectness();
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
		// This class's own field name is pushed before the superclass adds the inherited names, so
		// the list ends up holding both.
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
					// The value is cast unchecked at the Haxe level, so a value that is not a
					// StageElement throws ClassCastException here.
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
