// Replacement for the Haxe 3 runtime class haxe.lang.DynamicObject (hxjava target): anonymous objects.
package haxe.lang;

import haxe.root.Array;
import java.util.Map;
import java.util.TreeMap;

public class DynamicObject extends HxObject
{
	private final TreeMap<String, Object> fields = new TreeMap<>();

	public DynamicObject(String[] names, Object[] values, String[] floatNames, double[] floatValues)
	{
		for (int i = 0; i < names.length; i++) fields.put(names[i], values[i]);
		for (int i = 0; i < floatNames.length; i++) fields.put(floatNames[i], floatValues[i]);
	}

	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		Object v = fields.get(field);
		return v == null && isCheck && !fields.containsKey(field) ? Runtime.undefined : v;
	}

	@Override public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		return Runtime.toDouble(fields.get(field));
	}

	@Override public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		fields.put(field, value);
		return value;
	}

	@Override public double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		fields.put(field, value);
		return value;
	}

	@Override public Object __hx_invokeField(String field, Array dynargs)
	{
		Object f = fields.get(field);
		if (!(f instanceof Function)) throw HaxeException.wrap("Field '" + field + "' is not a function");
		return ((Function) f).__hx_invokeDynamic(dynargs);
	}

	@Override public void __hx_getFields(Array<String> baseArr)
	{
		for (String k : fields.keySet()) baseArr.push(k);
	}

	@Override public String toString()
	{
		StringBuilder sb = new StringBuilder("{");
		for (Map.Entry<String, Object> e : fields.entrySet())
			sb.append(sb.length() > 1 ? ", " : " ").append(e.getKey()).append(" : ").append(haxe.root.Std.string(e.getValue()));
		return sb.append(fields.isEmpty() ? "}" : " }").toString();
	}
}
