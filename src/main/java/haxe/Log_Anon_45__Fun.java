/*
 * Trace function taking a value and an optional info object, and printing one line to System.out.
 * With info it prints fileName, the line number and the value, then any customParams joined by
 * commas. Without info it prints only the value.
 */
package haxe;

import haxe.lang.Function;
import haxe.root.Array;
import haxe.root.Std;

@SuppressWarnings("unchecked")
public class Log_Anon_45__Fun extends Function
{
	public static Log_Anon_45__Fun __hx_current;
	
	public  Log_Anon_45__Fun( )
	{
		super(2, 0);
	}
	
	
	@Override public  Object __hx_invoke2_o( double __fn_float1, Object __fn_dyn1, double __fn_float2, Object __fn_dyn2 )
	{
		{
			java.lang.Object infos;
			// An undefined dynamic slot means the argument came in the float slot.
			if (( __fn_dyn2 == haxe.lang.Runtime.undefined ))
			{
				infos = __fn_float2;
			}
			else if (( __fn_dyn2 == null ))
			{
				infos = null;
			}
			else
			{
				infos = __fn_dyn2;
			}
			
			java.lang.Object v;
			if (( __fn_dyn1 == haxe.lang.Runtime.undefined ))
			{
				v = __fn_float1;
			}
			else
			{
				v = __fn_dyn1;
			}
			
			java.lang.String msg;
			if (( infos != null ))
			{
				// Example: fileName "A.hx", lineNumber 12 and v "hi" give "A.hx:12: hi", and
				// customParams [1, 2] extends it to "A.hx:12: hi,1,2". The line number is cast to
				// int.
				msg = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(infos, "fileName", true)) + ":"
						+ ((int) haxe.lang.Runtime.getField_f(infos, "lineNumber", true)) + ": " + Std.string(v);
				if (( ((Array) haxe.lang.Runtime.getField(infos, "customParams", true)) != null ))
				{
					msg = msg + "," + ((Array) haxe.lang.Runtime.getField(infos, "customParams", true)).join(",");
				}
			}
			else
			{
				msg = haxe.lang.Runtime.toString(v);
			}
			
			System.out.println(msg);
			return null;
		}
		
		
	}
	
	
}
