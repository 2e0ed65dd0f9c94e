// Replacement for the Haxe 3 standard library class haxe.ds.List's ListNode (hxjava target: _List.ListNode).
package _List;

import haxe.lang.HxObject;

public class ListNode<T> extends HxObject
{
	public T item;
	public ListNode<T> next;

	public ListNode(T item, ListNode<T> next)
	{
		this.item = item;
		this.next = next;
	}
}
