/*
 * Contract for actions that report whether they have finished.
 */
package icml;

import haxe.lang.IHxObject;

public interface BlockingAction extends IHxObject
{
	public  boolean isFinished();
	
	
}
