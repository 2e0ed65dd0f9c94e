/*
 * Declares adding a StageElement at front or back, removing it for a caller, and moving it top.
 */
package velvanor;

import haxe.lang.IHxObject;

public interface StageElementContainer extends IHxObject {
	
	public void addElement (StageElement element, boolean atFront);
	
	public void removeElement (StageElement element, Object caller);
	
	public void moveTop (StageElement element);
	
}
