// Replacement for the Haxe 3 runtime class haxe.lang.Closure (hxjava target): a method of an object as a function value.
package haxe.lang;

import haxe.root.Array;

public class Closure extends Function
{
	private final Object obj;
	private final String field;

	public Closure(Object obj, String field)
	{
		super(-1, 0);
		this.obj = obj;
		this.field = field;
	}

	@Override protected Object __hx_invokeArgs(Object[] args)
	{
		return obj instanceof HxObject ? ((HxObject) obj).__hx_invokeField(field, new Array<Object>(args)) : Runtime.slowCallField(obj, field, new Array<Object>(args));
	}

	@Override public boolean equals(Object o)
	{
		return o instanceof Closure && ((Closure) o).obj == obj && ((Closure) o).field.equals(field);
	}

	@Override public int hashCode()
	{
		return System.identityHashCode(obj) * 31 + field.hashCode();
	}
}
