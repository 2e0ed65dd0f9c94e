/*
 * Static start, stop and trace entry points that take a section name and do nothing, so call sites
 * compile and run at the cost of an empty call.
 */
package tools;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

public class Profiler extends HxObject
{
	public static Object __hx_createEmpty() {
		return new tools.Profiler(EmptyObject.EMPTY);
	}
	
	
	public static Object __hx_create(Array __hx_array) {
		return new tools.Profiler();
	}
	
	
	public Profiler(EmptyObject __hx_empty)
	{
	}
	
	
	public Profiler()
	{
		tools.Profiler.__hx_ctor_tools_Profiler(this);
	}
	
	
	public static void __hx_ctor_tools_Profiler(tools.Profiler __hx_this)
	{
	}
	
	
	/**
	 * The name is ignored, and nothing is recorded between start and stop.
	 */
	@SuppressWarnings(value={"unchecked", "rawtypes"})public static void start(String name)
	{
	}
	
	
	@SuppressWarnings(value={"unchecked", "rawtypes"})public static void stop(String name)
	{
	}
	
	
	@SuppressWarnings(value={"unchecked", "rawtypes"})public static void trace()
	{
	}
	
	
}
