/*
 * A stage-element container that adds and removes elements, finds elements under a point, and
 * exposes its implementation.
 */
package gui;

import haxe.lang.IHxObject;

import velvanor.StageElementContainer;

public interface Overlay extends IHxObject, StageElementContainer {
	void addElements(Object elements, boolean flag);
	void removeElements(Object element, Object owner);
	OverlayImplementation toClass();
	boolean hasElementBelowPoint(int x, int y);
}
