/*
 * Defines the fixed text labels, as public static strings, naming a drag-and-drop item's editable
 * properties: its image, background image, initial and correct container, and width and height
 * overrides. Instances carry no state, and the constructors and factories exist only so the Haxe
 * runtime can build one by reflection.
 */
package velvanor._DragDropItem;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

public class DragDropItemPropertyNames extends HxObject {
	public static String IMAGE = "Image";
	public static String BACKGROUND_IMAGE = "Background Image";
	public static String INITIAL_CONTAINER = "Initial Container";
	public static String CORRECT_CONTAINER = "Correct Container";
	public static String WIDTH_OVERRIDE = "Width (override)";
	public static String HEIGHT_OVERRIDE = "Height (override)";

	/**
	 * Takes the EmptyObject marker and does no setup; __hx_createEmpty builds instances through
	 * it.
	 */
	public DragDropItemPropertyNames(@SuppressWarnings("unused") EmptyObject __hx_empty) {
	}

	public DragDropItemPropertyNames() {
		super();
		__hx_ctor_velvanor__DragDropItem_DragDropItemPropertyNames(this);
	}

	public static void __hx_ctor_velvanor__DragDropItem_DragDropItemPropertyNames(DragDropItemPropertyNames self) {
	}

	public static Object __hx_createEmpty() {
		return new DragDropItemPropertyNames(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new DragDropItemPropertyNames();
	}
}
