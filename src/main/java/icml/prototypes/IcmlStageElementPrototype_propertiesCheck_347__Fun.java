/*
 * Mapping function used by propertiesCheck: given a key and a Property, it returns
 * property.getBasicValue() and ignores the key.
 */
package icml.prototypes;

import haxe.lang.Function;

import icml.Property;

public class IcmlStageElementPrototype_propertiesCheck_347__Fun extends Function
{
	/**
	 * Shared instance, created and stored by propertiesCheck on its first call.
	 */
	public static IcmlStageElementPrototype_propertiesCheck_347__Fun __hx_current;

	public IcmlStageElementPrototype_propertiesCheck_347__Fun()
	{
		super(2, 0);
	}
	
	
	@Override
	public  Object __hx_invoke2_o(double __fn_float1, Object k, double __fn_float2, Object p)
	{
		// An argument equal to Runtime.undefined means the value travels in the double slot, so
		// each argument is read from whichever slot carries it.
		Property property = p == haxe.lang.Runtime.undefined ? ((Property) ((Object) (__fn_float2))) : ((Property) (p));
		String key = k == haxe.lang.Runtime.undefined ? haxe.lang.Runtime.toString(((Object) (__fn_float1))) : haxe.lang.Runtime.toString(k);
		return property.getBasicValue();
	}
	
	
}
