// Replacement for the Haxe 3 runtime class haxe.lang.Runtime (hxjava target): dynamic access, equality, conversions.
package haxe.lang;

import haxe.root.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class Runtime
{
	public static final Object undefined = new Object();

	public static Object getField(Object obj, String field, boolean throwErrors)
	{
		if (obj instanceof HxObject) return ((HxObject) obj).__hx_getField(field, throwErrors, false, false);
		return slowGetField(obj, field, throwErrors, false);
	}

	public static double getField_f(Object obj, String field, boolean throwErrors)
	{
		if (obj instanceof HxObject) return ((HxObject) obj).__hx_getField_f(field, throwErrors, false);
		return toDouble(slowGetField(obj, field, throwErrors, false));
	}

	public static Object setField(Object obj, String field, Object value)
	{
		if (obj instanceof HxObject) return ((HxObject) obj).__hx_setField(field, value, false);
		return slowSetField(obj, field, value);
	}

	public static double setField_f(Object obj, String field, double value)
	{
		if (obj instanceof HxObject) return ((HxObject) obj).__hx_setField_f(field, value, false);
		slowSetField(obj, field, value);
		return value;
	}

	public static Object callField(Object obj, String field, Array args)
	{
		if (args == null) args = new Array();
		if (obj instanceof HxObject) return ((HxObject) obj).__hx_invokeField(field, args);
		return slowCallField(obj, field, args);
	}

	/** Calls the public method named field with args.length parameters, by Java reflection. */
	public static Object slowCallField(Object obj, String field, Array args)
	{
		if (obj == null) throw HaxeException.wrap("Cannot call field '" + field + "' of null");
		int n = args == null ? 0 : args.length;
		Object[] a = new Object[n];
		for (int i = 0; i < n; i++) a[i] = args.__get(i);
		Method m = findMethod(obj.getClass(), field, a);
		if (m == null) throw HaxeException.wrap("Method not found: " + field + " (" + n + " args) in " + obj.getClass().getName());
		Class<?>[] p = m.getParameterTypes();
		for (int i = 0; i < n; i++) a[i] = convert(a[i], p[i]);
		try
		{
			return m.invoke(obj, a);
		}
		catch (InvocationTargetException e)
		{
			throw HaxeException.wrap(e.getCause());
		}
		catch (IllegalAccessException e)
		{
			throw HaxeException.wrap(e);
		}
	}

	static Method findMethod(Class<?> cl, String name, Object[] args)
	{
		Method found = null;
		for (Method m : cl.getMethods())
		{
			if (!m.getName().equals(name) || m.getParameterCount() != args.length || Modifier.isStatic(m.getModifiers())) continue;
			Class<?>[] p = m.getParameterTypes();
			boolean ok = true;
			for (int i = 0; ok && i < p.length; i++) ok = accepts(p[i], args[i]);
			if (ok)
			{
				found = m;
				break;
			}
		}
		return found == null ? null : accessible(found);
	}

	// A public method of a non-public class (e.g. a JDK iterator) is called through a public supertype.
	private static Method accessible(Method m)
	{
		if (Modifier.isPublic(m.getDeclaringClass().getModifiers()) || m.trySetAccessible()) return m;
		java.util.ArrayDeque<Class<?>> todo = new java.util.ArrayDeque<>();
		todo.add(m.getDeclaringClass());
		while (!todo.isEmpty())
		{
			Class<?> c = todo.poll();
			if (Modifier.isPublic(c.getModifiers()))
			{
				try
				{
					return c.getMethod(m.getName(), m.getParameterTypes());
				}
				catch (NoSuchMethodException e)
				{
					continue;
				}
			}
			if (c.getSuperclass() != null) todo.add(c.getSuperclass());
			todo.addAll(java.util.Arrays.asList(c.getInterfaces()));
		}
		return m;
	}

	private static boolean accepts(Class<?> p, Object a)
	{
		if (a == null) return !p.isPrimitive();
		if (p.isPrimitive()) return p == boolean.class ? a instanceof Boolean : p == char.class ? a instanceof Character : a instanceof Number;
		return p.isInstance(a) || a instanceof Number && Number.class.isAssignableFrom(box(p));
	}

	private static Class<?> box(Class<?> p)
	{
		return p == int.class ? Integer.class : p == double.class ? Double.class : p == long.class ? Long.class : p == float.class ? Float.class : p;
	}

	static Object convert(Object a, Class<?> p)
	{
		if (!(a instanceof Number)) return a;
		Number n = (Number) a;
		if (p == int.class || p == Integer.class) return n.intValue();
		if (p == double.class || p == Double.class) return n.doubleValue();
		if (p == long.class || p == Long.class) return n.longValue();
		if (p == float.class || p == Float.class) return n.floatValue();
		if (p == short.class || p == Short.class) return n.shortValue();
		if (p == byte.class || p == Byte.class) return n.byteValue();
		return a;
	}

	static Field findField(Class<?> cl, String name)
	{
		for (Class<?> c = cl; c != null; c = c.getSuperclass())
		{
			try
			{
				Field f = c.getDeclaredField(name);
				if (!Modifier.isStatic(f.getModifiers()) && (Modifier.isPublic(f.getModifiers()) && Modifier.isPublic(c.getModifiers()) || f.trySetAccessible())) return f;
			}
			catch (NoSuchFieldException e)
			{
			}
		}
		return null;
	}

	static Object slowGetField(Object obj, String field, boolean throwErrors, boolean isCheck)
	{
		if (obj == null)
		{
			if (throwErrors) throw HaxeException.wrap("Cannot access field '" + field + "' of null");
			return null;
		}
		Field f = findField(obj.getClass(), field);
		try
		{
			if (f != null) return f.get(obj);
		}
		catch (IllegalAccessException e)
		{
			throw HaxeException.wrap(e);
		}
		for (Method m : obj.getClass().getMethods())
			if (m.getName().equals(field) && !Modifier.isStatic(m.getModifiers())) return new Closure(obj, field);
		if (isCheck) return undefined;
		if (throwErrors) throw HaxeException.wrap("Field not found: " + field);
		return null;
	}

	static Object slowSetField(Object obj, String field, Object value)
	{
		Field f = obj == null ? null : findField(obj.getClass(), field);
		if (f == null) throw HaxeException.wrap("Cannot set field '" + field + "'");
		try
		{
			f.set(obj, convert(value, f.getType()));
		}
		catch (IllegalAccessException e)
		{
			throw HaxeException.wrap(e);
		}
		return value;
	}

	public static boolean eq(Object v1, Object v2)
	{
		if (v1 == v2) return true;
		if (v1 == null || v2 == null) return false;
		if (v1 instanceof Number && v2 instanceof Number) return ((Number) v1).doubleValue() == ((Number) v2).doubleValue();
		return v1.equals(v2);
	}

	public static boolean valEq(Object v1, Object v2)
	{
		return v1 == v2 || v1 != null && v1.equals(v2);
	}

	@SuppressWarnings("unchecked")
	public static int compare(Object v1, Object v2)
	{
		if (v1 == v2) return 0;
		if (v1 == null) return -1;
		if (v2 == null) return 1;
		if (v1 instanceof Number && v2 instanceof Number)
		{
			double a = ((Number) v1).doubleValue(), b = ((Number) v2).doubleValue();
			return a < b ? -1 : a > b ? 1 : 0;
		}
		if (v1 instanceof Comparable && v1.getClass() == v2.getClass()) return Integer.signum(((Comparable<Object>) v1).compareTo(v2));
		throw HaxeException.wrap("Cannot compare " + v1 + " and " + v2);
	}

	public static Object plus(Object v1, Object v2)
	{
		if (v1 instanceof String || v2 instanceof String) return haxe.root.Std.string(v1) + haxe.root.Std.string(v2);
		if (v1 instanceof Number && v2 instanceof Number)
		{
			if (v1 instanceof Integer && v2 instanceof Integer) return (Integer) v1 + (Integer) v2;
			return ((Number) v1).doubleValue() + ((Number) v2).doubleValue();
		}
		throw HaxeException.wrap("Cannot add " + v1 + " and " + v2);
	}

	public static int toInt(Object obj)
	{
		return obj == null ? 0 : ((Number) obj).intValue();
	}

	public static double toDouble(Object obj)
	{
		return obj == null ? 0.0 : ((Number) obj).doubleValue();
	}

	public static boolean toBool(Object obj)
	{
		return obj != null && (Boolean) obj;
	}

	/** A cast to String; numbers print like Haxe (whole doubles without ".0"). */
	public static String toString(Object obj)
	{
		if (obj == null) return null;
		if (obj instanceof Double || obj instanceof Float)
		{
			double d = ((Number) obj).doubleValue();
			if (d == Math.rint(d) && Math.abs(d) < 1e15) return Long.toString((long) d);
		}
		return obj.toString();
	}
}
