/*
 * A solid-colour background element whose colour and visibility come from its ColorValue and
 * Active properties; both getters can also be reached by name through the Haxe reflection methods.
 */
package velvanor;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;

import icml.Property;
import icml.prototypes.StageElementPrototype;

import kha._Color.Color_Impl_;

public class BackgroundColor extends StageElement
{
	public BackgroundColor(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}

	public BackgroundColor(StageElementPrototype prototype)
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_BackgroundColor(this, prototype);
	}

	public static void __hx_ctor_velvanor_BackgroundColor(BackgroundColor self, StageElementPrototype prototype)
	{
		StageElement.__hx_ctor_velvanor_StageElement(self, prototype);
	}

	public static Object __hx_createEmpty()
	{
		return new BackgroundColor(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr)
	{
		return new BackgroundColor((StageElementPrototype) arr.__get(0));
	}

	public int getColor()
	{
		// The property text is parsed by Color_Impl_.fromString on each call, so a changed
		// ColorValue takes effect on the next read.
		String color = ((Property) properties.get( "ColorValue" )).getValue();
		return Color_Impl_.fromString(color);
	}

	public boolean isActive()
	{
		// True only when the Active text equals "true" ignoring case, such as "TRUE". Text such as
		// "false" or "1" means inactive.
		return haxe.lang.Runtime.valEq(((Property) properties.get( "Active" )).getValue().toLowerCase(), "true");
	}

	// Reflection support for the Haxe runtime
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "isActive":
				return new Closure(this, "isActive");
			case "getColor":
				return new Closure(this, "getColor");
			default:
				break;
		}
		if (!executeDefault)
		{
			throw null;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public Object __hx_invokeField(String field, Array dynargs)
	{
		boolean executeDefault = true;
		// Both getters are called directly and their values returned; any other name is passed to
		// the base class.
		switch (field)
		{
			case "isActive":
				return isActive();
			case "getColor":
				return getColor();
			default:
				break;
		}
		if (!executeDefault)
		{
			throw null;
		}
		return super.__hx_invokeField(field, dynargs);
	}
}
