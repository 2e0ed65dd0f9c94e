/*
 * Contract for a subject that keeps observers and pushes a StoryPlayEvent with a payload to them.
 */
package observer;

import haxe.lang.IHxObject;

import talriVio.StoryPlayEvent;

public interface Observable   extends IHxObject
{
	public abstract  void registerObserver(Observer i) ;
	public abstract  void removeObserver(Observer i) ;
	public abstract  void notifyObservers(StoryPlayEvent EventID, Object Object) ;
}
