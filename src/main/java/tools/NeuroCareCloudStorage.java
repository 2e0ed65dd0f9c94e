/*
 * Sends JSON requests over HTTP to a remote storage service that groups data into buckets
 * addressed by id or user name. put and post are the only request paths. Each serialises the
 * object with the Haxe JSON printer, prefixes the route with CloudStorage/, and reads host and
 * port from system properties with defaults. The caller's callback is handed over inside a wrapper
 * object. The bucket helpers build request bodies as dynamic objects; the image helpers first pack
 * every pixel into Base64 text.
 */
package tools;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;

import kha.network.Http;
import kha.network.HttpMethod;

public class NeuroCareCloudStorage extends HxObject
{
	public NeuroCareCloudStorage(EmptyObject empty)
	{
	}
	
	public NeuroCareCloudStorage()
	{
		__hx_ctor_tools_NeuroCareCloudStorage(this);
	}
	
	
	public static  void __hx_ctor_tools_NeuroCareCloudStorage(tools.NeuroCareCloudStorage instance)
	{
		{
		}
	}
	
	
	public static  Object __hx_createEmpty()
	{
		return new tools.NeuroCareCloudStorage(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	public static  Object __hx_create(haxe.root.Array params)
	{
		return new tools.NeuroCareCloudStorage();
	}
	
	
	/**
	 * Integer.getInteger falls back to the default when the port property is unset or not a valid
	 * integer, so a malformed setting is replaced without error.
	 */
	public static  void put(java.lang.String path, Object object, haxe.lang.Function callback)
	{
		Http.request(System.getProperty("neurocare.storage.host", "storage-gateway.example"), "CloudStorage/" + path, haxe.format.JsonPrinter.print(object, null, null), Integer.getInteger("neurocare.storage.port", 8182), false, HttpMethod.Put, "application/json", new tools.NeuroCareCloudStorage_put_16__Fun(callback));
	}
	
	
	/**
	 * Identical to put apart from the HTTP method and the callback wrapper type.
	 */
	public static  void post(java.lang.String path, Object object, haxe.lang.Function callback)
	{
		Http.request(System.getProperty("neurocare.storage.host", "storage-gateway.example"), "CloudStorage/" + path, haxe.format.JsonPrinter.print(object, null, null), Integer.getInteger("neurocare.storage.port", 8182), false, HttpMethod.Post, "application/json", new tools.NeuroCareCloudStorage_post_24__Fun(callback));
	}
	
	
	/**
	 * Creates the bucket with a fixed bucketType string, sent as a PUT to the bucket route.
	 */
	public static  void createBucket(java.lang.String bucketId, haxe.lang.Function callback)
	{
		put("bucket", new haxe.lang.DynamicObject(new java.lang.String[]{"bucketId", "bucketType"}, new java.lang.Object[]{bucketId, "SemiStructured"}, new java.lang.String[]{}, new double[]{}), callback);
	}
	
	
	/**
	 * The value is sent unchanged as the body, so its JSON shape is set by the caller.
	 */
	public static  void createValue(java.lang.String bucketId, Object value, haxe.lang.Function callback)
	{
		put((("bucket/" + bucketId) + "/") + "create", value, callback);
	}
	
	
	/**
	 * The body carries only keyValue, under the field named key.
	 */
	public static  void deleteValue(java.lang.String bucketId, java.lang.String key, java.lang.String keyValue, haxe.lang.Function callback)
	{
		post((("bucket/" + bucketId) + "/") + "delete", new haxe.lang.DynamicObject(new java.lang.String[]{"key"}, new java.lang.Object[]{keyValue}, new java.lang.String[]{}, new double[]{}), callback);
	}
	
	
	public static  void setIntValue(java.lang.String username, java.lang.String key, int value, haxe.lang.Function callback)
	{
		// value sits in the numeric part of the dynamic object, so it is serialised as a JSON
		// number. Key score gives the description "It's a score".
		put((("bucket/" + username) + "/") + "create", new haxe.lang.DynamicObject(new java.lang.String[]{"description", "key"}, new java.lang.Object[]{("It's a " + key), key}, new java.lang.String[]{"value"}, new double[]{((double) (value) )}), callback);
	}
	
	
	public static  void getValue(java.lang.String bucketId, Object key, haxe.lang.Function callback)
	{
		// key becomes the whole read body, and the reply reaches callback only through the
		// getValue wrapper.
		post((("bucket/" + bucketId) + "/") + "read", key, new tools.NeuroCareCloudStorage_getValue_68__Fun(callback));
	}
	
	
	public static  void getIntValue(java.lang.String username, java.lang.String key, haxe.lang.Function callback)
	{
		post((("bucket/" + username) + "/") + "read", new haxe.lang.DynamicObject(new java.lang.String[]{"key"}, new java.lang.Object[]{key}, new java.lang.String[]{}, new double[]{}), new tools.NeuroCareCloudStorage_getIntValue_84__Fun(callback));
	}
	
	
	/**
	 * The stored value is width;height; followed by the Base64 pixels, so a 2x1 image starts with
	 * "2;1;". Pixel (x, y) begins at byte (y*width + x)*4; in a 10-wide image, pixel (2, 1) begins
	 * at 48. Colour 0xFF112233 is stored as 33 22 11 FF.
	 */
	public static  void setImageValue(java.lang.String username, java.lang.String key, kha.Image image, haxe.lang.Function callback)
	{
		// Each pixel is stored as four bytes, lowest byte of the colour first
		haxe.io.Bytes buffer = haxe.io.Bytes.alloc(image.get_width() * image.get_height() * 4);
		{
			int _g1 = 0;
			int _g = image.get_height();
			while (_g1 < _g)
			{
				final int y = _g1++;
				{
					int _g3 = 0;
					int _g2 = image.get_width();
					while (_g3 < _g2)
					{
						final int x = _g3++;
						int p = x * 4 + image.get_width() * y * 4;
						int c = image.at(x, y);
						buffer.b[p] = ((byte) (c) );
						buffer.b[p + 1] = ((byte) ((c) >> (8)) );
						buffer.b[p + 2] = ((byte) ((c) >> (16)) );
						buffer.b[p + 3] = ((byte) ((c) >>> (24)) );
					}
				}
			}
		}
		java.lang.String value = ((image.get_width() + ";") + image.get_height() + ";") + haxe.crypto.Base64.encode(buffer, null);
		put((("bucket/" + username) + "/") + "create", new haxe.lang.DynamicObject(new java.lang.String[]{"description", "key", "value"}, new java.lang.Object[]{("It's a " + key) + " image", key, value}, new java.lang.String[]{}, new double[]{}), callback);
	}
	
	
	/**
	 * Encodes the image exactly as setImageValue does. It then PUTs to the update route a body
	 * pairing a query that matches on key with a patch carrying key and the new value.
	 */
	public static  void updateImageValue(java.lang.String username, java.lang.String key, kha.Image image, haxe.lang.Function callback)
	{
		haxe.io.Bytes buffer = haxe.io.Bytes.alloc(image.get_width() * image.get_height() * 4);
		{
			int _g1 = 0;
			int _g = image.get_height();
			while (_g1 < _g)
			{
				final int y = _g1++;
				{
					int _g3 = 0;
					int _g2 = image.get_width();
					while (_g3 < _g2)
					{
						final int x = _g3++;
						int p = x * 4 + image.get_width() * y * 4;
						int c = image.at(x, y);
						buffer.b[p] = ((byte) (c) );
						buffer.b[p + 1] = ((byte) ((c) >> (8)) );
						buffer.b[p + 2] = ((byte) ((c) >> (16)) );
						buffer.b[p + 3] = ((byte) ((c) >>> (24)) );
					}
				}
			}
		}
		java.lang.String imageHash = key;
		java.lang.String value = ((image.get_width() + ";") + image.get_height() + ";") + haxe.crypto.Base64.encode(buffer, null);
		haxe.lang.DynamicObject queryObject = new haxe.lang.DynamicObject(new java.lang.String[]{"key"}, new java.lang.Object[]{imageHash}, new java.lang.String[]{}, new double[]{});
		haxe.lang.DynamicObject objectPatch = new haxe.lang.DynamicObject(new java.lang.String[]{"key", "value"}, new java.lang.Object[]{imageHash, value}, new java.lang.String[]{}, new double[]{});
		haxe.lang.DynamicObject object = new haxe.lang.DynamicObject(new java.lang.String[]{"object", "query"}, new java.lang.Object[]{objectPatch, queryObject}, new java.lang.String[]{}, new double[]{});
		put((("bucket/" + username) + "/") + "update", object, callback);
	}
	
	
	/**
	 * Logs a trace line before the read. Unlike the other reads, the body names its lookup field
	 * image_hash rather than key.
	 */
	public static  void getImageValue(java.lang.String userId, java.lang.String hash, haxe.lang.Function callback)
	{
		haxe.Log.trace.__hx_invoke2_o(((double) (0) ), "Getting image.", ((double) (0) ), new haxe.lang.DynamicObject(new java.lang.String[]{"className", "fileName", "methodName"}, new java.lang.Object[]{"tools.NeuroCareCloudStorage", "NeuroCareCloudStorage.hx", "getImageValue"}, new java.lang.String[]{"lineNumber"}, new double[]{((double) (130) )}));
		post((("bucket/" + userId) + "/") + "read", new haxe.lang.DynamicObject(new java.lang.String[]{"image_hash"}, new java.lang.Object[]{hash}, new java.lang.String[]{}, new double[]{}), new tools.NeuroCareCloudStorage_getImageValue_135__Fun(callback));
	}
	
	
}
