// Replacement for the Haxe 3 standard library class List (hxjava target): a linked list.
package haxe.root;

import _List.ListNode;
import haxe.lang.HxObject;
import haxe.lang.Runtime;

public class List<T> extends HxObject
{
	public ListNode<T> h;
	private ListNode<T> q;
	public int length;

	public void add(T item)
	{
		ListNode<T> x = new ListNode<T>(item, null);
		if (h == null) h = x;
		else q.next = x;
		q = x;
		length++;
	}

	public void push(T item)
	{
		h = new ListNode<T>(item, h);
		if (q == null) q = h;
		length++;
	}

	public T first()
	{
		return h == null ? null : h.item;
	}

	public T last()
	{
		return q == null ? null : q.item;
	}

	public T pop()
	{
		if (h == null) return null;
		T x = h.item;
		h = h.next;
		if (h == null) q = null;
		length--;
		return x;
	}

	public boolean isEmpty()
	{
		return h == null;
	}

	public void clear()
	{
		h = q = null;
		length = 0;
	}

	public boolean remove(T v)
	{
		for (ListNode<T> prev = null, l = h; l != null; prev = l, l = l.next)
		{
			if (!Runtime.eq(l.item, v)) continue;
			if (prev == null) h = l.next;
			else prev.next = l.next;
			if (q == l) q = prev;
			length--;
			return true;
		}
		return false;
	}

	public Iterator<T> iterator()
	{
		return new Iterator<T>(h);
	}

	@Override public String toString()
	{
		StringBuilder sb = new StringBuilder("{");
		for (ListNode<T> l = h; l != null; l = l.next) sb.append(l == h ? "" : ", ").append(Std.string(l.item));
		return sb.append("}").toString();
	}

	public static class Iterator<T> extends HxObject
	{
		private ListNode<T> head;

		Iterator(ListNode<T> head)
		{
			this.head = head;
		}

		public boolean hasNext()
		{
			return head != null;
		}

		public T next()
		{
			T v = head.item;
			head = head.next;
			return v;
		}

		@Override public Object __hx_invokeField(String field, Array dynargs)
		{
			return field.equals("hasNext") ? (Object) hasNext() : field.equals("next") ? next() : super.__hx_invokeField(field, dynargs);
		}
	}
}
