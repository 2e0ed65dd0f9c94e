/*
 * Pairs a category name with a list of item strings and exposes both to the Haxe runtime's
 * reflection. It has no drawing or other behaviour of its own.
 */
package velvanor.neuroCare;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

public class NeuroCareSpracheLevel2Category extends HxObject
{
	/**
	 * Leaves category and items as null until they are set through reflection or the static
	 * helper.
	 */
	public NeuroCareSpracheLevel2Category(EmptyObject empty)
	{}

	public static void __hx_ctor_velvanor_neuroCare_NeuroCareSpracheLevel2Category(NeuroCareSpracheLevel2Category target,
			String category, Array<String> items)
	{
		target.category = category;
		target.items = items;
	}

	public static Object __hx_createEmpty() { return new NeuroCareSpracheLevel2Category(EmptyObject.EMPTY); }

	/**
	 * Takes entry 0 as the category via Runtime.toString and casts entry 1 to Array without any
	 * element check.
	 */
	public static Object __hx_create(Array arr)
    {
		return new NeuroCareSpracheLevel2Category(haxe.lang.Runtime.toString(arr.__get(0)), (Array) arr.__get(1));
	}

	public String category;
    public Array<String> items;

    /**
     * Stores the given array itself, not a copy, so later changes made by the caller to that array
     * show up in items.
     */
    public NeuroCareSpracheLevel2Category(String category, Array<String> items)
	{
		__hx_ctor_velvanor_neuroCare_NeuroCareSpracheLevel2Category(this, category, items);
	}

	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "category":
				this.category = haxe.lang.Runtime.toString(value);
				return value;
			case "items":
				this.items = (Array) value;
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

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "category":
				return this.category;
			case "items":
				return this.items;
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
	 * Pushes items and then category before the parent adds its own field names.
	 */
	@Override
	public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("items");
		baseArr.push("category");
		super.__hx_getFields(baseArr);
	}

}
