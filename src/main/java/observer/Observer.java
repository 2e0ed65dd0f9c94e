/*
 * Receives a StoryPlayEvent together with an untyped payload object.
 */
package observer;

import haxe.lang.IHxObject;

import talriVio.StoryPlayEvent;

public interface Observer   extends IHxObject
{
	public abstract  void notify(StoryPlayEvent EventID, Object Object) ;
}
