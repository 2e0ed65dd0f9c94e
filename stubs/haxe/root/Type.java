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

	public static String getEnumName(Class<?> e)
	{
		return getClassName(e);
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

	public static <T> Class<T> resolveEnum(String name)
	{
		Class<T> c = resolveClass(name);
		return c != null && c.isEnum() ? c : null;
	}

	public static <T> T createInstance(Class<T> cl, Array args)
	{
		return (T) callStatic(cl, "__hx_create", args);
	}

	public static <T> T createEmptyInstance(Class<T> cl)
	{
		return (T) callStatic(cl, "__hx_createEmpty");
	}

	private static Object callStatic(Class<?> cl, String name, Object... args)
	{
		try
		{
			for (java.lang.reflect.Method m : cl.getMethods())
				if (m.getName().equals(name) && m.getParameterCount() == args.length) return m.invoke(null, args);
		}
		catch (java.lang.reflect.InvocationTargetException e)
		{
			throw HaxeException.wrap(e.getCause());
		}
		catch (IllegalAccessException e)
		{
			throw HaxeException.wrap(e);
		}
		throw HaxeException.wrap("Cannot create an instance of " + getClassName(cl));
	}

	public static <T> T createEnum(Class<T> e, String constr, Array params)
	{
		for (T v : e.getEnumConstants()) if (((Enum<?>) v).name().equals(constr)) return v;
		throw HaxeException.wrap("No such constructor " + constr + " in " + getClassName(e));
	}

	public static <T> T createEnumIndex(Class<T> e, int index, Array params)
	{
		T[] all = e.getEnumConstants();
		if (index < 0 || index >= all.length) throw HaxeException.wrap("No constructor at index " + index + " in " + getClassName(e));
		return all[index];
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
