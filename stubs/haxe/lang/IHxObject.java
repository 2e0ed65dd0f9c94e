// Replacement for the Haxe 3 runtime interface haxe.lang.IHxObject (hxjava target): marker of generated types.
package haxe.lang;

public interface IHxObject
{
}
