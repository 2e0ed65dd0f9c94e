/*
 * Callback of one argument that ignores the key it receives and sets the shared
 * Icml.instance.storyHasAchievements flag to true, so repeated calls change nothing further.
 */
package icml.prototypes;

import haxe.lang.Function;

import icml.Icml;

public class StageElementPrototype_checkParsedIcmlElement_23__Fun extends Function
{
	/**
	 * Single shared instance, stored by whichever caller creates it first.
	 */
	public static StageElementPrototype_checkParsedIcmlElement_23__Fun __hx_current;

	public StageElementPrototype_checkParsedIcmlElement_23__Fun()
	{
		super(1, 0);
	}
	
	
	@Override
	public  Object __hx_invoke1_o(double __fn_float1, Object k)
	{
		String key = k == haxe.lang.Runtime.undefined ? haxe.lang.Runtime.toString(((Object) (__fn_float1))) : haxe.lang.Runtime.toString(k);
		Icml.instance.storyHasAchievements = true;
		// Returns null because the callback produces no value.
		return null;
	}
	
	
}
