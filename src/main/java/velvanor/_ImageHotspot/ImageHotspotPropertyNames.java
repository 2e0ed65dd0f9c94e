/*
 * Defines the text labels, as public static strings, for an image hotspot's properties: whether it
 * is correct, its image, and a scaling setting whose values are Streched, Filled and Border.
 */
package velvanor._ImageHotspot;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

public class ImageHotspotPropertyNames extends HxObject {
	/**
	 * The value ends in a space, as IMAGE_'s does, so any comparison with it must include that
	 * space.
	 */
	public static String IS_CORRECT_ = "IsCorrect ";
	public static String IMAGE_ = "Image ";
	public static String SCALING = "Scaling";
	public static String SCALING_STRECHED = "Streched";
	public static String SCALING_FILLED = "Filled";
	public static String SCALING_BORDER = "Border";

	public ImageHotspotPropertyNames(@SuppressWarnings("unused") EmptyObject __hx_empty) {
	}

	public ImageHotspotPropertyNames() {
		super();
		__hx_ctor_velvanor__ImageHotspot_ImageHotspotPropertyNames(this);
	}

	public static void __hx_ctor_velvanor__ImageHotspot_ImageHotspotPropertyNames(
			ImageHotspotPropertyNames self) {
	}

	public static Object __hx_createEmpty() {
		return new ImageHotspotPropertyNames(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new ImageHotspotPropertyNames();
	}
}
