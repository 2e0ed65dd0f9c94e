// Replaces Haxe 3's enum haxe.ds.Either (hxjava parameterised-enum shape: index 0 Left, 1 Right, one parameter).
package haxe.ds;

public class Either
{
	public final int index;
	public final Object[] params;

	private Either(int index, Object v)
	{
		this.index = index;
		this.params = new Object[] { v };
	}

	public static Either Left(Object v)
	{
		return new Either(0, v);
	}

	public static Either Right(Object v)
	{
		return new Either(1, v);
	}
}
