/*
 * One-argument function object that converts its argument to a string, using the float slot when
 * the dynamic slot is undefined, and always returns null.
 */
package haxe;

import haxe.lang.Function;
import haxe.lang.Runtime;

public class Http___hx_ctor_haxe_Http_732__Fun extends Function
{
	public static Http___hx_ctor_haxe_Http_732__Fun __hx_current;
	
	public  Http___hx_ctor_haxe_Http_732__Fun( )
	{
		super(1, 0);
	}
	
	
	@Override public  Object __hx_invoke1_o( double __fn_float1, Object __fn_dyn1 )
	{
		{
			if (( __fn_dyn1 == Runtime.undefined) )
			{
				Runtime.toString(Double.valueOf(__fn_float1));
			}
			else
			{
				Runtime.toString(__fn_dyn1);
			}
			
			
		}
		
		
		return null;
	}
	
	
}
