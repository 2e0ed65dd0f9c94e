/*
 * Turns a JSON reply whose "image_data" field holds a base64-encoded PNG into a kha Image, then
 * passes it with the response code to the stored callback. The argument order is response code
 * first, then JSON text. The PNG is read into chunks, and its header gives the image size. Its
 * pixels are extracted as 32-bit data and copied into the image's locked buffer, which is unlocked
 * before the callback runs.
 */
package tools;

import format.png.Chunk;
import format.png.Reader;
import format.png.Tools;

import haxe.Log;
import haxe.crypto.Base64;
import haxe.format.JsonParser;
import haxe.io.Bytes;
import haxe.io.BytesInput;
import haxe.lang.DynamicObject;
import haxe.lang.Function;
import haxe.lang.Runtime;
import haxe.root.List;

import kha.Image;

public class NeuroCareCloudStorage_getImageValue_135__Fun extends Function
{
	public NeuroCareCloudStorage_getImageValue_135__Fun(Function callback) 
	{ 
		super(2, 0); this.callback = callback; 
	}
	
	@Override public java.lang.Object __hx_invoke2_o(double __fn_float1, java.lang.Object __fn_dyn1, double __fn_float2, java.lang.Object __fn_dyn2)
	{
		// Each argument arrives as a double slot plus an object slot, and Runtime.undefined in the
		// object slot means the value is in the double slot.
		String data = (__fn_dyn2 == Runtime.undefined) ? Runtime.toString(__fn_float2) : Runtime.toString(__fn_dyn2);
		int response = (__fn_dyn1 == Runtime.undefined) ? (int)__fn_float1 : Runtime.toInt(__fn_dyn1);
		
		Log.trace.__hx_invoke2_o(0, "Decoding image.", 0, new DynamicObject(
			new String[]{"className", "fileName", "methodName"},
			new java.lang.Object[]{"tools.NeuroCareCloudStorage", "NeuroCareCloudStorage.hx", "getImageValue"},
			new String[]{"lineNumber"},
			new double[]{136}
		)); // Debugging
		
		java.lang.Object jdata = new JsonParser(Runtime.toString(data)).parseRec();
		data = Runtime.toString(Runtime.getField(jdata, "image_data", true));
		
		Bytes bytes = haxe.crypto.Base64.decode(data, null);
		BytesInput bi = new BytesInput(bytes, null, null);
		
		// Evaluate PNG data
		List<Chunk> data1 = new Reader(bi).read();
		// The header read from the chunk list supplies the "width" and "height" fields that size
		// the new image.
		java.lang.Object header = Tools.getHeader(data1);
		
		// Create image
		Image cloudImage = Image.create((int)Runtime.getField_f(header, "width", true), (int)Runtime.getField_f(header, "height", true), null, null);
		Bytes pngbytes = Tools.extract32(data1, null, null);
		// Pixels can only be written through the buffer returned by lock, up to the matching
		// unlock call.
		Bytes imagebytes = cloudImage.lock(null);
		
		// Swap red and blue channels
		for (int y = 0; y < cloudImage.get_height(); y++)
		{
			for (int x = 0; x < cloudImage.get_width(); x++)
			{
				// Each pixel starts at (width*y + x)*4, so with width 10, pixel (3,2) starts at
				// byte 92; byte 0 takes source byte 2 and byte 2 takes source byte 0.
				imagebytes.b[(cloudImage.get_width() * y * 4) + x * 4    ] = (byte)(pngbytes.b[(cloudImage.get_width() * y * 4) + x * 4 + 2] & 0xFF);
				imagebytes.b[(cloudImage.get_width() * y * 4) + x * 4 + 1] = (byte)(pngbytes.b[(cloudImage.get_width() * y * 4) + x * 4 + 1] & 0xFF);
				imagebytes.b[(cloudImage.get_width() * y * 4) + x * 4 + 2] = (byte)(pngbytes.b[(cloudImage.get_width() * y * 4) + x * 4    ] & 0xFF);
				imagebytes.b[(cloudImage.get_width() * y * 4) + x * 4 + 3] = (byte)(pngbytes.b[(cloudImage.get_width() * y * 4) + x * 4 + 3] & 0xFF);
			}
		}
		// Unlocking after the loop and before the callback means the receiver gets an image whose
		// pixel writes are finished.
		cloudImage.unlock();
		
		// The response code goes in the double slot, and the object slot is marked undefined.
		callback.__hx_invoke2_o(response, Runtime.undefined, 0.0, cloudImage);
		return null;
	}
	
	public Function callback;
}
