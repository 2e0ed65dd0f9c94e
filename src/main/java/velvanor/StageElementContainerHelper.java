/*
 * Static helpers that keep a plain array of stage elements in step with each element's owner
 * field, for container classes that pass their own list and themselves as caller. Adding can claim
 * ownership, removal can hand it on, and moving to the top reorders the list so that the element
 * comes last.
 */
package velvanor;

import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

public class StageElementContainerHelper extends HxObject
{
	public StageElementContainerHelper(EmptyObject empty)
	{
	}
	
	public StageElementContainerHelper() { __hx_ctor_velvanor_StageElementContainerHelper(this); }
	
	public static void __hx_ctor_velvanor_StageElementContainerHelper( StageElementContainerHelper helper )
	{
	}
	
	/**
	 * Appends even if the element is already in the list, so a duplicate add leaves two entries;
	 * the owner is set only when asOwner is true.
	 */
	public static void addElement( Array<velvanor.StageElement> items, velvanor.StageElement element, boolean asOwner, Object caller ) {
		items.push(element);
		if(asOwner ) element.owner = (caller);
	}
	
	
	public static void removeElement( Array<velvanor.StageElement> items, velvanor.StageElement element, Object newOwner, Object caller ) {
		// Does nothing when the element is not in the list, so neither the owner change nor the
		// disposal happens for an element this array does not hold.
		if(items.remove(element) ) {
			if(newOwner != null) element.owner = (newOwner);
			// Elements still owned by the removing container are disposed
			if(haxe.lang.Runtime.eq(element.owner, caller) ) element.dispose();
		}
	}
	
	
	public static void moveTop( Array<velvanor.StageElement> elements, velvanor.StageElement element ) {
		if(elements.remove(element) ) elements.push(element);
	}
	
	
	public static Object __hx_createEmpty() {
		return new velvanor.StageElementContainerHelper(EmptyObject.EMPTY);
	}
	
	
	public static Object __hx_create(Array arr) {
		return new velvanor.StageElementContainerHelper();
	}
	
	
}
