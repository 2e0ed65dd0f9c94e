/*
 * Holds two property-name strings, for a drag-and-drop element's correct and incorrect images, as
 * public static fields; instances carry no state, and both constructors do nothing.
 */
package velvanor._DragDrop;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

public class DragDropPropertyNames extends HxObject {
    public static String CORRECT_IMAGE = "Image (correct)";
    public static String INCORRECT_IMAGE = "Image (incorrect)";

    public DragDropPropertyNames(EmptyObject empty) {}

    public DragDropPropertyNames() {
        __hx_ctor_velvanor__DragDrop_DragDropPropertyNames(this);
    }

    public static void __hx_ctor_velvanor__DragDrop_DragDropPropertyNames(DragDropPropertyNames names) {}

    public static Object __hx_createEmpty() {
        return new DragDropPropertyNames(EmptyObject.EMPTY);
    }

    /**
     * Ignores the argument array, since the constructor takes no parameters.
     */
    public static Object __hx_create(Array arr) {
        return new DragDropPropertyNames();
    }
}
