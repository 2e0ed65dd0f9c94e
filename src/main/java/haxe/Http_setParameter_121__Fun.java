/*
 * Predicate on one entry: true when its "param" field, read as a string, differs from the captured
 * param, so filtering with it keeps every entry except those with that name.
 */
package haxe;

import haxe.lang.Function;
import haxe.lang.Runtime;

public class Http_setParameter_121__Fun extends Function
{
	public   Http_setParameter_121__Fun( java.lang.String param )
	{
		super(1, 0);
		this.param = param;
	}
	
	
	@Override public  Object __hx_invoke1_o( double __fn_float1, Object __fn_dyn1 )
	{
		{
			return ! (Runtime.valEq(Runtime.toString(Runtime.getField((( __fn_dyn1 == Runtime.undefined) ? Double.valueOf(__fn_float1) : (__fn_dyn1)), "param", true)), this.param));
		}
		
		
	}
	
	
	public  java.lang.String param;
}
