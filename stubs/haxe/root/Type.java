// Replacement for the Haxe 3 standard library class Type (hxjava target); Haxe enums are Java enums here.
package haxe.root;

import haxe.lang.HaxeException;

@SuppressWarnings("unchecked")
public class Type
{
	public static <T> Class<T> getClass(T o)
	{
		return o == null ? null : (Class<T>) o.getClass();
	}

	public static String getClassName(Class<?> c)
	{
		String n = c.getName();
		if (n.startsWith("haxe.root.")) return n.substring(10);
		switch (n)
		{
			case "java.lang.String": return "String";
			case "java.lang.Integer": case "int": return "Int";
			case "java.lang.Double": case "double": return "Float";
			case "java.lang.Object": return "Dynamic";
			default: return n;
		}
	}

	/** The class for a Haxe class path ("Main", "icml.Scene"), or null. */
	public static <T> Class<T> resolveClass(String name)
	{
		try
		{
			return (Class<T>) Class.forName(name.indexOf('.') < 0 ? "haxe.root." + name : name);
		}
		catch (ClassNotFoundException e)
		{
			return null;
		}
	}

	/** An instance made by the generated static __hx_createEmpty(), which runs no constructor body. */
	public static <T> T createEmptyInstance(Class<T> cl)
	{
		try
		{
			return (T) cl.getMethod("__hx_createEmpty").invoke(null);
		}
		catch (java.lang.reflect.InvocationTargetException e)
		{
			throw HaxeException.wrap(e.getCause());
		}
		catch (ReflectiveOperationException e)
		{
			throw HaxeException.wrap("Cannot create an instance of " + getClassName(cl));
		}
	}

	public static <T> T createEnum(Class<T> e, String constr, Array params)
	{
		// params is ignored here, as Java enums take no arguments; Haxe's Type.createEnum passes
		// params to the constructor.
		for (T v : e.getEnumConstants()) if (((Enum<?>) v).name().equals(constr)) return v;
		throw HaxeException.wrap("No such constructor " + constr + " in " + getClassName(e));
	}

	public static <T> Array<T> allEnums(Class<T> e)
	{
		return new Array<T>(e.getEnumConstants());
	}

	public static String enumConstructor(Object e)
	{
		return ((Enum<?>) e).name();
	}

	public static int enumIndex(Object e)
	{
		return ((Enum<?>) e).ordinal();
	}
}
