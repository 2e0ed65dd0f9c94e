/*
 * Per-tag test used inside the element predicate to decide whether one tag matches.
 */
package icml.actions;

// Tests whether a tag equals the action's "Group Tag" parameter.
public class DisplayGroup_execute_19__Fun extends haxe.lang.Function
{
	public DisplayGroup_execute_19__Fun(icml.actions.DisplayGroup _gthis)
	{
		super(1, 0);
		this._gthis = _gthis;
	}
	
	
	@Override public java.lang.Object __hx_invoke1_o(double __fn_float1, java.lang.Object __fn_dyn1)
	{
		java.lang.String tag = ( (__fn_dyn1 == haxe.lang.Runtime.undefined) ? (haxe.lang.Runtime.toString(((java.lang.Object) (__fn_float1)))) : (haxe.lang.Runtime.toString(__fn_dyn1)) );
		// The group tag is read from the action on every call, so each comparison sees the current
		// parameter value.
		return haxe.lang.Runtime.valEq(tag, haxe.lang.Runtime.toString(this._gthis.parameters.get("Group Tag")));
	}
	
	
	public icml.actions.DisplayGroup _gthis;
	
}
