/*
 * Action that hands the "URL" parameter to the loader and never blocks. Besides execute, the class
 * only has the constructors, factories and field lookup used by the Haxe runtime.
 */
package icml.actions;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;
import haxe.root.Loader;

import icml.Action;
import icml.Player;
import icml.Scene;

public class OpenHyperlink extends Action
{

	/**
	 * Builds an instance without initialising fields; __hx_createEmpty uses it.
	 */
	public OpenHyperlink(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}

	public OpenHyperlink(String name, String target, StringMap<String> parameters) 
	{
		super(EmptyObject.EMPTY);
		// The field setup lives in the static constructor so that it can also run on an instance
		// built empty.
		__hx_ctor_icml_actions_OpenHyperlink(this, name, target, parameters);
	}

	public static void __hx_ctor_icml_actions_OpenHyperlink(OpenHyperlink self, String name, String target, StringMap<String> parameters)
	{
		Action.__hx_ctor_icml_Action(self, name, target, parameters);
	}

	public static Object __hx_createEmpty()
	{
		return new OpenHyperlink(EmptyObject.EMPTY);
	}

	/**
	 * Expects the name, target and parameter map at positions 0, 1 and 2.
	 */
	public static Object __hx_create(Array arr)
	{
		return new OpenHyperlink(haxe.lang.Runtime.toString(arr.__get(0)), haxe.lang.Runtime.toString(arr.__get(1)), (StringMap) arr.__get(2));
	}
	
	/**
	 * The "URL" parameter is loaded as given. Returns false, so the action never
	 * blocks.
	 */
	@Override
	public boolean execute(Scene context, Player player) 
	{
		Loader.the.loadURL(haxe.lang.Runtime.toString(parameters.get("URL")));
		return false;
	}

	/**
	 * Looks up members by name for dynamic access; only "execute" is handled here.
	 */
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean __temp_executeDef1 = true;
		Object o;
		// Matches on the hash first and confirms with equals, because different names can share a
		// hash; on a mismatch control falls through to the default branch.
		switch (field.hashCode())
		{
			case -1319569547:
				if (field.equals("execute"))
				{
					o = new Closure(this, "execute");
					break;
				}
			default:
				// The flag is always true here, so every other name goes to the superclass lookup.
				if (!__temp_executeDef1)
				{
					throw null;
				}
				o = super.__hx_getField(field, throwErrors, isCheck, handleProperties);
				break;
		}
		return o;
	}
	
}
