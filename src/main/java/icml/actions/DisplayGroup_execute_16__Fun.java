/*
 * Predicate for Icml.findElements that accepts an element whose tag list holds a tag equal to the
 * action's group tag.
 */
package icml.actions;

// Selects stage elements that carry the action's group tag.
public class DisplayGroup_execute_16__Fun extends haxe.lang.Function
{
	public DisplayGroup_execute_16__Fun(icml.actions.DisplayGroup _gthis)
	{
		super(1, 0);
		this._gthis = _gthis;
	}
	
	
	@Override public java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object __fn_dyn1)
	{
		// The Haxe runtime passes the argument either as a double or as an object; the undefined
		// marker shows which slot holds it.
		velvanor.StageElement element = ( (__fn_dyn1 == haxe.lang.Runtime.undefined) ? (( (velvanor.StageElement) ((java.lang.Object) (__fn_float1)) )) : (( (velvanor.StageElement) (__fn_dyn1) )) );
		// An element without a tag list is rejected rather than searched.
		if (element.get_tags() == null)
		{
			return false;
		}
		
		return haxe.root.Lambda.exists(element.get_tags(), new icml.actions.DisplayGroup_execute_19__Fun(this._gthis));
	}
	
	
	public icml.actions.DisplayGroup _gthis;
	
}
