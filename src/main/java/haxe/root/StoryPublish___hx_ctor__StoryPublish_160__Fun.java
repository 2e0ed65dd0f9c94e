/*
 * Touch-end handler bound to the StoryPublish that created it. Unlike the start and move handlers
 * it never looks up the current instance, so releases keep reaching that story even after another
 * replaces it. The touch id is ignored and button 0 is sent.
 */
package haxe.root;

/**
 * Touch end (id, x, y): queued as a release on the StoryPublish that registered it.
 */
public class StoryPublish___hx_ctor__StoryPublish_160__Fun extends haxe.lang.Function
{
	public StoryPublish___hx_ctor__StoryPublish_160__Fun(haxe.root.StoryPublish _gthis)
	{
		super(3, 0);
		this._gthis = _gthis;
	}

	@Override public java.lang.Object __hx_invoke3_o(double __fn_float1, java.lang.Object __fn_dyn1, double __fn_float2, java.lang.Object __fn_dyn2, double __fn_float3, java.lang.Object __fn_dyn3)
	{
		int y = (__fn_dyn3 == haxe.lang.Runtime.undefined) ? (int) __fn_float3 : haxe.lang.Runtime.toInt(__fn_dyn3);
		int x = (__fn_dyn2 == haxe.lang.Runtime.undefined) ? (int) __fn_float2 : haxe.lang.Runtime.toInt(__fn_dyn2);
		this._gthis.myMouseUp(0, x, y);
		return null;
	}

	public haxe.root.StoryPublish _gthis;
}
