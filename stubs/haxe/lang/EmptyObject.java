// Replacement for the Haxe 3 runtime enum haxe.lang.EmptyObject (hxjava target): marker for the empty constructors.
package haxe.lang;

public enum EmptyObject
{
	EMPTY
}
