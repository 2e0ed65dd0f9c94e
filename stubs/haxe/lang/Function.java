// Replacement for the Haxe 3 runtime class haxe.lang.Function (hxjava target): base of function values.
// type 0 functions implement the _o forms, type 1 the _f forms; each form falls back to the other.
package haxe.lang;

import haxe.root.Array;

public class Function
{
	protected final int __hx_arity, __hx_type;

	public Function(int arity, int type)
	{
		__hx_arity = arity;
		__hx_type = type;
	}

	/** Called with the boxed arguments when a subclass lacks the invoked form. */
	protected Object __hx_invokeArgs(Object[] args)
	{
		throw HaxeException.wrap("Invalid number of arguments (" + args.length + ") for a function of arity " + __hx_arity);
	}

	private static Object arg(double f, Object d)
	{
		return d == Runtime.undefined ? (Object) f : d;
	}

	/** Calls this function with the values of a Haxe array as arguments. */
	public Object __hx_invokeDynamic(Array args)
	{
		int n = args == null ? 0 : args.length;
		switch (n)
		{
			case 0: return __hx_invoke0_o();
			case 1: return __hx_invoke1_o(0, args.__get(0));
			case 2: return __hx_invoke2_o(0, args.__get(0), 0, args.__get(1));
			case 3: return __hx_invoke3_o(0, args.__get(0), 0, args.__get(1), 0, args.__get(2));
			default:
				Object[] a = new Object[n];
				for (int i = 0; i < n; i++) a[i] = args.__get(i);
				return __hx_invokeArgs(a);
		}
	}

	public Object __hx_invoke0_o()
	{
		return __hx_invokeArgs(new Object[0]);
	}

	public Object __hx_invoke1_o(double f1, Object d1)
	{
		return __hx_invokeArgs(new Object[] { arg(f1, d1) });
	}

	public Object __hx_invoke2_o(double f1, Object d1, double f2, Object d2)
	{
		if (__hx_type == 1) return __hx_invoke2_f(f1, d1, f2, d2);
		return __hx_invokeArgs(new Object[] { arg(f1, d1), arg(f2, d2) });
	}

	public Object __hx_invoke3_o(double f1, Object d1, double f2, Object d2, double f3, Object d3)
	{
		return __hx_invokeArgs(new Object[] { arg(f1, d1), arg(f2, d2), arg(f3, d3) });
	}

	public double __hx_invoke2_f(double f1, Object d1, double f2, Object d2)
	{
		if (__hx_type == 0) return Runtime.toDouble(__hx_invoke2_o(f1, d1, f2, d2));
		return Runtime.toDouble(__hx_invokeArgs(new Object[] { arg(f1, d1), arg(f2, d2) }));
	}
}
