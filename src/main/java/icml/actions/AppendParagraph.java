/*
 * Action that looks up its target stage element by name in the shared Icml instance and tells that
 * layered text field to append a paragraph. Building one takes two steps: the public constructor
 * hands the empty marker to the superclass, then calls the static initialiser, which passes name,
 * target and parameters to Action's own initialiser. Reflective reads of "execute" get a closure
 * here, and every other name goes to the superclass.
 */
package icml.actions;

import haxe.lang.EmptyObject;
import icml.Action;

public class AppendParagraph extends Action
{
	public AppendParagraph(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}
	
	
	public AppendParagraph(java.lang.String name, java.lang.String target, haxe.ds.StringMap<java.lang.String> parameters)
	{
		super(EmptyObject.EMPTY);
		AppendParagraph.__hx_ctor_icml_actions_AppendParagraph(this, name, target, parameters);
	}
	
	
	public static void __hx_ctor_icml_actions_AppendParagraph(icml.actions.AppendParagraph __hx_this, java.lang.String name, java.lang.String target, haxe.ds.StringMap<java.lang.String> parameters)
	{
		icml.Action.__hx_ctor_icml_Action(__hx_this, name, target, parameters);
	}
	
	
	public static java.lang.Object __hx_createEmpty()
	{
		return new icml.actions.AppendParagraph(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public static java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new icml.actions.AppendParagraph(haxe.lang.Runtime.toString(arr.__get(0)), haxe.lang.Runtime.toString(arr.__get(1)), ((haxe.ds.StringMap) (arr.__get(2)) ));
	}
	
	
	@Override public boolean execute(icml.Scene forScene, icml.Player player)
	{
		// Expects the target name to resolve to a TextFieldLayered; for any other element, or
		// none, the conditional cast on the next line gives null and the call on it throws.
		velvanor.StageElement obj = icml.Icml.instance.getElement(this.target);
		( (velvanor.TextFieldLayered) (obj instanceof velvanor.TextFieldLayered ?(velvanor.TextFieldLayered) (obj) : null) ).AppendParagraph();
		return false;
	}
	
	
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean executeDefault = true;
		// Placeholder only; each path below either overwrites it or replaces it with the
		// superclass result.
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
