/*
 * Touch-move handler. Like the touch-start one, it holds no state, ignores the touch id, and
 * forwards x and y as a mouse move whose two trailing arguments are zero.
 */
package haxe.root;

/**
 * Touch move (id, x, y): queued as a mouse move of the live StoryPublish.
 */
public class StoryPublish___hx_ctor__StoryPublish_161__Fun extends haxe.lang.Function
{
	public StoryPublish___hx_ctor__StoryPublish_161__Fun()
	{
		super(3, 0);
	}

	@Override public java.lang.Object __hx_invoke3_o(double __fn_float1, java.lang.Object __fn_dyn1, double __fn_float2, java.lang.Object __fn_dyn2, double __fn_float3, java.lang.Object __fn_dyn3)
	{
		int y = (__fn_dyn3 == haxe.lang.Runtime.undefined) ? (int) __fn_float3 : haxe.lang.Runtime.toInt(__fn_dyn3);
		int x = (__fn_dyn2 == haxe.lang.Runtime.undefined) ? (int) __fn_float2 : haxe.lang.Runtime.toInt(__fn_dyn2);
		// Read on every call, so a story that start() swaps in receives moves at once, and none
		// are sent while no story exists.
		haxe.root.StoryPublish story = haxe.root.StoryPublish.instance;
		if (story != null)
		{
			story.myMouseMove(x, y, 0, 0);
		}
		return null;
	}

	public static haxe.root.StoryPublish___hx_ctor__StoryPublish_161__Fun __hx_current;
}
