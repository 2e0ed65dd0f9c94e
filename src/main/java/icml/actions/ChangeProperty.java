/*
 * Action that copies one key/value pair from its parameters onto a property of the target stage
 * element, found by name through the shared Icml instance. Construction goes from the public
 * constructor through the static initialiser to Action's initialiser. __hx_create rebuilds an
 * instance from an argument array of name, target and parameters, and __hx_getField answers
 * "execute" with a closure before falling back to the superclass.
 */
package icml.actions;

import haxe.lang.EmptyObject;

public class ChangeProperty extends icml.Action
{
	public ChangeProperty(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}
	
	
	public ChangeProperty(java.lang.String name, java.lang.String target, haxe.ds.StringMap<java.lang.String> parameters)
	{
		super(EmptyObject.EMPTY);
		icml.actions.ChangeProperty.__hx_ctor_icml_actions_ChangeProperty(this, name, target, parameters);
	}
	
	
	public static void __hx_ctor_icml_actions_ChangeProperty(icml.actions.ChangeProperty __hx_this, java.lang.String name, java.lang.String target, haxe.ds.StringMap<java.lang.String> parameters)
	{
		icml.Action.__hx_ctor_icml_Action(__hx_this, name, target, parameters);
	}
	
	
	public static java.lang.Object __hx_createEmpty()
	{
		return new icml.actions.ChangeProperty(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public static java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new icml.actions.ChangeProperty(haxe.lang.Runtime.toString(arr.__get(0)), haxe.lang.Runtime.toString(arr.__get(1)), ((haxe.ds.StringMap) (arr.__get(2)) ));
	}
	
	
	@Override public boolean execute(icml.Scene forScene, icml.Player player)
	{
		{
			// Only the first parameter key is applied.
			java.lang.Object keyIterator = this.parameters.keys();
			// The key iterator is a dynamic Haxe object, so hasNext and next are reached by name
			// through the runtime. With empty parameters the body is skipped and nothing changes.
			if (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(keyIterator, "hasNext", null)))
			{
				java.lang.String key = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(keyIterator, "next", null));
				java.lang.String value = this.parameters.get(key);
				// Example: parameters {"Text": "Hello"} on target "title" calls
				// changeProperty("Text", "Hello") on the element named "title". A name that finds
				// no element is skipped by the null check below.
				velvanor.StageElement obj = icml.Icml.instance.getElement(this.target);
				if (obj != null)
				{
					obj.changeProperty(key, value);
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
