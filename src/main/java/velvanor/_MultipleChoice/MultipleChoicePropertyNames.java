/*
 * Defines the text labels, as public static strings, for the images a multiple-choice answer shows
 * when correct and when incorrect. Instances carry no state; the constructors and factories exist
 * only so the Haxe runtime can build one.
 */
package velvanor._MultipleChoice;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

public class MultipleChoicePropertyNames extends HxObject {
	public static String CORRECT_IMAGE = "Image (correct)";
	public static String INCORRECT_IMAGE = "Image (incorrect)";

	public MultipleChoicePropertyNames(@SuppressWarnings("unused") EmptyObject __hx_empty) {
	}

	public MultipleChoicePropertyNames() {
		super();
		__hx_ctor_velvanor__MultipleChoice_MultipleChoicePropertyNames(this);
	}

	public static void __hx_ctor_velvanor__MultipleChoice_MultipleChoicePropertyNames(
			MultipleChoicePropertyNames self) {
	}

	public static Object __hx_createEmpty() {
		return new MultipleChoicePropertyNames(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new MultipleChoicePropertyNames();
	}
}
