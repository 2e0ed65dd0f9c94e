/*
 * Joins the Haxe object interface with StoryPlayVariable, adding no members.
 */
package observer.variableObjects;

import haxe.lang.IHxObject;

import talriVio.StoryPlayVariable;

public interface VariableObject extends IHxObject, StoryPlayVariable{
}
