// Replaces Haxe 3's haxe.remoting.HttpAsyncConnection: Haxe remoting over HTTP POST (header X-Haxe-Remoting, form
// parameter __x = serialized path and arguments; the reply is "hxr" + the serialized result). Calls block (see Http).
package haxe.remoting;

import haxe.Http;
import haxe.Serializer;
import haxe.Unserializer;
import haxe.lang.Function;
import haxe.lang.HaxeException;
import haxe.lang.Runtime;
import haxe.root.Array;

public class HttpAsyncConnection implements AsyncConnection
{
	private final String url;
	private final Function[] error; // shared by every connection resolved from the same urlConnect
	private final Array<String> path;

	private HttpAsyncConnection(String url, Function[] error, Array<String> path)
	{
		this.url = url;
		this.error = error;
		this.path = path;
	}

	public static AsyncConnection urlConnect(String url)
	{
		return new HttpAsyncConnection(url, new Function[] { new Function(1, 0)
		{
			@Override public Object __hx_invoke1_o(double f, Object e)
			{
				throw HaxeException.wrap(e == Runtime.undefined ? (Object) f : e);
			}
		} }, new Array<String>());
	}

	@Override public AsyncConnection resolve(String name)
	{
		HttpAsyncConnection c = new HttpAsyncConnection(url, error, path.copy());
		c.path.push(name);
		return c;
	}

	@Override public void setErrorHandler(Function h)
	{
		error[0] = h;
	}

	@Override public void call(Array<Object> params, Function onResult)
	{
		Http h = new Http(url);
		Serializer s = new Serializer();
		s.serialize(path);
		s.serialize(params);
		h.setHeader("X-Haxe-Remoting", "1");
		h.setParameter("__x", s.toString());
		Function onError = error[0];
		h.onData = new Function(1, 0)
		{
			@Override public Object __hx_invoke1_o(double f, Object d)
			{
				String response = Runtime.toString(d);
				Object ret;
				try
				{
					if (!response.startsWith("hxr")) throw HaxeException.wrap("Invalid response : '" + response + "'");
					ret = new Unserializer(response.substring(3)).unserialize();
				}
				catch (RuntimeException e)
				{
					onError.__hx_invoke1_o(0, e instanceof HaxeException ? ((HaxeException) e).obj : e);
					return null;
				}
				if (onResult != null) onResult.__hx_invoke1_o(0, ret);
				return null;
			}
		};
		h.onError = onError;
		h.request(true);
	}
}
