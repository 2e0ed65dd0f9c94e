/*
 * Holds the static trace function used for logging. The static block reuses the shared
 * Log_Anon_45__Fun instance if one exists, or creates and registers it, so trace and that instance
 * end up as one object.
 */
package haxe;

import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.root.Array;

public class Log extends HxObject
{
	/**
	 * Neither constructor sets any state; the class only holds the static trace.
	 */
	public   Log( EmptyObject empty )
	{
	}
	
	
	public   Log( )
	{
		haxe.Log.__hx_ctor_haxe_Log(this);
	}
	
	
	public static  void __hx_ctor_haxe_Log( haxe.Log me )
	{
	}
	
	
	public static  Object __hx_createEmpty( )
	{
		return new haxe.Log(EmptyObject.EMPTY);
	}
	
	
	public static  Object __hx_create( Array arr )
	{
		return new haxe.Log();
	}
	
	
	/**
	 * <p>Print a message to the standard output.</p>
	 **/
	public static  Function trace;
	
	/**
	 * Runs once when the class loads, before any code can read trace.
	 */
	static
	{
		Log_Anon_45__Fun fun;
		if (( Log_Anon_45__Fun.__hx_current != null ))
		{
			fun = Log_Anon_45__Fun.__hx_current;
		}
		else
		{
			fun = new Log_Anon_45__Fun();
			Log_Anon_45__Fun.__hx_current = fun;
		}
		
		trace = fun;
	}
	
	
}
