/*
 * Parses a JSON array reply and passes its first element, unconverted, with the response code to
 * the stored callback, or passes null when no data arrived.
 */
package tools;

import haxe.format.JsonParser;
import haxe.lang.Function;
import haxe.lang.Runtime;
import haxe.root.Array;

public class NeuroCareCloudStorage_getValue_68__Fun extends Function
{
	public NeuroCareCloudStorage_getValue_68__Fun(Function callback) 
	{ 
		super(2, 0); this.callback = callback; 
	}
	
	@Override public java.lang.Object __hx_invoke2_o(double __fn_float1, java.lang.Object __fn_dyn1, double __fn_float2, java.lang.Object __fn_dyn2)
	{
		String data = (__fn_dyn2 == Runtime.undefined) ? Runtime.toString(__fn_float2) : Runtime.toString(__fn_dyn2);
		int response = (__fn_dyn1 == Runtime.undefined) ? (int)__fn_float1 : Runtime.toInt(__fn_dyn1);
		
		// Null data skips parsing entirely, and the callback still runs, with null as its value.
		if (data != null)
		{
			// The wrapper lets a bare array reply parse as the "all" field of an object.
			data = Runtime.toString("{\"all\":" + data + "}");

			java.lang.Object jdata = new JsonParser(Runtime.toString(data)).parseRec();
		
		
			callback.__hx_invoke2_o(response, Runtime.undefined, 0.0, ((Array<java.lang.Object>)(java.lang.Object)Runtime.getField(jdata, "all", true)).__get(0));
		}
		else
		{
			callback.__hx_invoke2_o(response, Runtime.undefined, 0.0, null);
		}
		
		return null;
	}
	
	public Function callback;
}
