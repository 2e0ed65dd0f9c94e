/*
 * Adapts a three-argument reply of status, response code and data into the stored two-argument
 * callback, forwarding the data text unchanged.
 */
package tools;

import haxe.lang.Function;
import haxe.lang.Runtime;

public class NeuroCareCloudStorage_put_16__Fun extends Function
{
	public NeuroCareCloudStorage_put_16__Fun(Function callback) 
	{ 
		super(3, 0); this.callback = callback; 
	}
	
	@Override public java.lang.Object __hx_invoke3_o(double __fn_float1, java.lang.Object __fn_dyn1, double __fn_float2, java.lang.Object __fn_dyn2, double __fn_float3, java.lang.Object __fn_dyn3)
	{
		String data = (__fn_dyn3 == Runtime.undefined) ? Runtime.toString(__fn_float3) : Runtime.toString(__fn_dyn3);
		int response = (__fn_dyn2 == Runtime.undefined) ? (int)__fn_float2 : Runtime.toInt(__fn_dyn2);
		int status = (__fn_dyn1 == Runtime.undefined) ? (int)__fn_float1 : Runtime.toInt(__fn_dyn1);
		
		// Any non-zero status forces the response code to -1, and only a status of 0 lets the
		// received code through to the callback.
		response = (status != 0) ? -1 : response;
		callback.__hx_invoke2_o(response, Runtime.undefined, 0.0, data);
		
		return null;
	}
	
	public Function callback;
}
