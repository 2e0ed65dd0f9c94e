/*
 * Reads an integer from the first element of a JSON array reply and passes it, with the response
 * code, to the stored callback.
 */
package tools;

import haxe.format.JsonParser;
import haxe.lang.Function;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Std;

public class NeuroCareCloudStorage_getIntValue_84__Fun extends Function
{
	public NeuroCareCloudStorage_getIntValue_84__Fun(Function callback) 
	{ 
		super(2, 0); this.callback = callback; 
	}
	
	@Override public java.lang.Object __hx_invoke2_o(double __fn_float1, java.lang.Object __fn_dyn1, double __fn_float2, java.lang.Object __fn_dyn2)
	{
		String data = (__fn_dyn2 == Runtime.undefined) ? Runtime.toString(__fn_float2) : Runtime.toString(__fn_dyn2);
		int response = (__fn_dyn1 == Runtime.undefined) ? (int)__fn_float1 : Runtime.toInt(__fn_dyn1);
		
		// The raw reply is wrapped as an object field so a bare array can be parsed. For example,
		// [{"value":"42"}] becomes {"all":[{"value":"42"}]} and yields 42.
		data = Runtime.toString("{\"all\":" + data + "}");
		
		java.lang.Object jdata = new JsonParser(Runtime.toString(data)).parseRec();
		java.lang.Object all = Runtime.getField(jdata, "all", true);
		// A missing "all" field leaves first as null, and a null first leaves data null before the
		// Std.parseInt call.
		java.lang.Object first = (all == null) ? null : ((Array<java.lang.Object>)(java.lang.Object)all).__get(0);
		data = (first == null) ? null : Runtime.toString(Runtime.getField(first, "value", true));
		
		callback.__hx_invoke2_o(response, Runtime.undefined, 0.0, Std.parseInt(data));
		
		return null;
	}
	
	public Function callback;
}
