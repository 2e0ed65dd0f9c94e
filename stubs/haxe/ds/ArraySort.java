// Replaces Haxe 3's haxe.ds.ArraySort: stable in-place sort with a comparator function.
package haxe.ds;

public class ArraySort
{
	public static <T> void sort(haxe.root.Array<T> a, haxe.lang.Function cmp)
	{
		a.sort(cmp);
	}
}
