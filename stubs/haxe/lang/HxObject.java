// Replacement for the Haxe 3 runtime class haxe.lang.HxObject (hxjava target): base of generated classes;
// the default reflection hooks reach fields and methods by Java reflection.
package haxe.lang;

import haxe.root.Array;

public class HxObject implements IHxObject
{
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		return Runtime.slowGetField(this, field, throwErrors, isCheck);
	}

	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		return Runtime.toDouble(Runtime.slowGetField(this, field, throwErrors, false));
	}

	public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		return Runtime.slowSetField(this, field, value);
	}

	public double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		Runtime.slowSetField(this, field, value);
		return value;
	}

	public Object __hx_invokeField(String field, Array dynargs)
	{
		return Runtime.slowCallField(this, field, dynargs);
	}

	public void __hx_getFields(Array<String> baseArr)
	{
	}
}
