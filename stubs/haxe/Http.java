// Replaces Haxe 3's haxe.Http (sys flavour) over java.net.HttpURLConnection, around its closures Http_*__Fun in the
// tree. request() blocks and calls onStatus/onData/onError before it returns.
package haxe;

import _List.ListNode;
import haxe.io.BytesOutput;
import haxe.io.Output;
import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.lang.HaxeException;
import haxe.lang.Runtime;
import haxe.root.List;

public class Http
{
	public String url;
	public String responseData;
	public Function onData, onError, onStatus;
	private List<Object> headers = new List<Object>(), params = new List<Object>();

	public Http(String url)
	{
		this.url = url;
		if (Http___hx_ctor_haxe_Http_732__Fun.__hx_current == null) Http___hx_ctor_haxe_Http_732__Fun.__hx_current = new Http___hx_ctor_haxe_Http_732__Fun();
		if (Http___hx_ctor_haxe_Http_742__Fun.__hx_current == null) Http___hx_ctor_haxe_Http_742__Fun.__hx_current = new Http___hx_ctor_haxe_Http_742__Fun();
		if (Http___hx_ctor_haxe_Http_752__Fun.__hx_current == null) Http___hx_ctor_haxe_Http_752__Fun.__hx_current = new Http___hx_ctor_haxe_Http_752__Fun();
		onData = Http___hx_ctor_haxe_Http_732__Fun.__hx_current;
		onError = Http___hx_ctor_haxe_Http_742__Fun.__hx_current;
		onStatus = Http___hx_ctor_haxe_Http_752__Fun.__hx_current;
	}

	public void setHeader(String header, String value)
	{
		headers = filter(headers, new Http_setHeader_103__Fun(header));
		headers.push(new DynamicObject(new String[] { "header", "value" }, new Object[] { header, value }, new String[0], new double[0]));
	}

	public void setParameter(String param, String value)
	{
		params = filter(params, new Http_setParameter_121__Fun(param));
		params.push(new DynamicObject(new String[] { "param", "value" }, new Object[] { param, value }, new String[0], new double[0]));
	}

	/** GET (post false: parameters in the query) or POST (parameters as a form body); then onData or onError. */
	public void request(boolean post)
	{
		BytesOutput output = new BytesOutput();
		boolean[] err = { false };
		onError = new Http_request_329__Fun(output, onError, this, err, this);
		customRequest(post, output);
		if (!err[0]) onData.__hx_invoke1_o(0, responseData = output.getBytes().toString());
	}

	private void customRequest(boolean post, Output api)
	{
		try
		{
			StringBuilder uri = null;
			for (ListNode<Object> p = params.h; p != null; p = p.next)
			{
				uri = uri == null ? new StringBuilder() : uri.append('&');
				uri.append(encode(p.item, "param")).append('=').append(encode(p.item, "value"));
			}
			String u = !post && uri != null ? url + (url.indexOf('?') >= 0 ? "&" : "?") + uri : url;
			java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(u).openConnection();
			c.setConnectTimeout(10000);
			c.setReadTimeout(10000);
			c.setRequestMethod(post ? "POST" : "GET");
			for (ListNode<Object> h = headers.h; h != null; h = h.next)
				c.setRequestProperty(Runtime.toString(Runtime.getField(h.item, "header", true)), Runtime.toString(Runtime.getField(h.item, "value", true)));
			if (post && uri != null)
			{
				if (filter(headers, new Http_customRequest_466__Fun()).isEmpty()) c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				c.setDoOutput(true);
				try (java.io.OutputStream o = c.getOutputStream())
				{
					o.write(uri.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8));
				}
			}
			int status = c.getResponseCode();
			onStatus.__hx_invoke1_o(status, Runtime.undefined);
			if (status < 200 || status >= 400) throw HaxeException.wrap("Http Error #" + status);
			try (java.io.InputStream in = c.getInputStream())
			{
				byte[] d = in.readAllBytes();
				api.writeBytes(haxe.io.Bytes.ofData(d), 0, d.length);
			}
		}
		catch (Throwable e)
		{
			onError.__hx_invoke1_o(0, e instanceof HaxeException ? haxe.root.Std.string(((HaxeException) e).obj) : e.toString());
		}
	}

	private static String encode(Object entry, String field)
	{
		return java.net.URLEncoder.encode(Runtime.toString(Runtime.getField(entry, field, true)), java.nio.charset.StandardCharsets.UTF_8).replace("+", "%20");
	}

	/** The entries of l for which the predicate closure returns true, in order. */
	private static List<Object> filter(List<Object> l, Function keep)
	{
		List<Object> r = new List<Object>();
		for (ListNode<Object> n = l.h; n != null; n = n.next) if (Runtime.toBool(keep.__hx_invoke1_o(0, n.item))) r.add(n.item);
		return r;
	}
}
