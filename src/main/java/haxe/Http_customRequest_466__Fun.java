/*
 * Predicate on one entry: true when the entry's "header" field, read as a string, equals
 * "Content-Type". The float slot is used when the dynamic argument is undefined.
 */
package haxe;

import haxe.lang.Function;
import haxe.lang.Runtime;

public class Http_customRequest_466__Fun extends Function
{
	public static Http_customRequest_466__Fun __hx_current;
	
	public  Http_customRequest_466__Fun( )
	{
		super(1, 0);
	}
	
	
	@Override public  Object __hx_invoke1_o( double __fn_float1, Object __fn_dyn1 )
	{
		{
			return Runtime.valEq(Runtime.toString(Runtime.getField((( __fn_dyn1 == Runtime.undefined) ? Double.valueOf(__fn_float1) : (__fn_dyn1)), "header", true)), "Content-Type");
		}
		
		
	}
	
	
}
