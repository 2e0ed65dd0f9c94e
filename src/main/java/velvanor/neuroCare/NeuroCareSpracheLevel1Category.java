/*
 * Pairs a category name with an array of item strings. The constructor stores the array it is
 * given rather than a copy, so later changes made through the caller's reference show up here. The
 * __hx_ methods let the Haxe runtime get and set name and items by field name, and pass any other
 * name to HxObject.
 */
package velvanor.neuroCare;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

public class NeuroCareSpracheLevel1Category extends HxObject
{
	public Array<String> items;
	public String name;
	
	/**
	 * Runtime path used by __hx_createEmpty, which leaves name and items null.
	 */
	public NeuroCareSpracheLevel1Category(EmptyObject empty)
	{
	}

	public NeuroCareSpracheLevel1Category(String name, Array<String> items)
	{
		__hx_ctor_velvanor_neuroCare_NeuroCareSpracheLevel1Category(this, name, items);
	}

	public static void __hx_ctor_velvanor_neuroCare_NeuroCareSpracheLevel1Category(NeuroCareSpracheLevel1Category self,
			String name, Array<String> items)
	{
		self.name = name;
		self.items = items;
	}

	public static Object __hx_createEmpty()
	{
		return new NeuroCareSpracheLevel1Category(EmptyObject.EMPTY);
	}

	/**
	 * arr[0] is converted to the name string, and arr[1] is cast to the items Array.
	 */
	public static Object __hx_create(Array arr)
	{
		return new NeuroCareSpracheLevel1Category(haxe.lang.Runtime.toString(arr.__get(0)), (Array) arr.__get(1));
	}

	/**
	 * name is converted with Runtime.toString, and items is cast directly to Array.
	 */
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "name":
				name = haxe.lang.Runtime.toString(value);
				return value;
			case "items":
				items = (Array) value;
				return value;
			default:
				break;
		}
		if (!executeDefault)
		{
			throw null;
		}
		value = super.__hx_setField(field, value, handleProperties);
		return value;
	}

	/**
	 * Returns the stored references; unknown names go to HxObject.
	 */
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "name":
				return name;
			case "items":
				return items;
			default:
				break;
		}
		if (!executeDefault)
		{
			throw null;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	/**
	 * Adds items and name before the superclass adds its own names.
	 */
	@Override
	public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("items");
		baseArr.push("name");
		super.__hx_getFields(baseArr);
	}
}
