/*
 * Zero-argument Haxe function object whose invocation does nothing and returns null.
 */
package velvanor;

import haxe.lang.Function;

public class Memory_init_103__Fun extends Function
{
	public static Memory_init_103__Fun __hx_current;

	public Memory_init_103__Fun()
	{
		super(0, 0);
	}

	@Override
	public Object __hx_invoke0_o()
	{
		return null;
	}
}
