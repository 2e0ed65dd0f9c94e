// Replaces Haxe 3's haxe.remoting.AsyncConnection: a path on a remote server whose calls report through callbacks.
package haxe.remoting;

public interface AsyncConnection
{
	AsyncConnection resolve(String name);

	void call(haxe.root.Array<Object> params, haxe.lang.Function onResult);

	void setErrorHandler(haxe.lang.Function error);
}
