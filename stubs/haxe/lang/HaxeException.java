// Replacement for the Haxe 3 runtime class haxe.lang.HaxeException (hxjava target): carries any thrown Haxe value.
package haxe.lang;

public class HaxeException extends RuntimeException
{
	public Object obj;

	public HaxeException(Object obj)
	{
		super(obj instanceof Throwable ? obj.toString() : Runtime.toString(obj), obj instanceof Throwable ? (Throwable) obj : null);
		this.obj = obj;
	}

	public static RuntimeException wrap(Object obj)
	{
		return obj instanceof RuntimeException ? (RuntimeException) obj : new HaxeException(obj);
	}
}
