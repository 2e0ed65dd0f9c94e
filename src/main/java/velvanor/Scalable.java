/*
 * Declares scaling by a factor k through doScaling.
 */
package velvanor;

import haxe.lang.IHxObject;

public interface Scalable extends IHxObject
{
	public void doScaling(double k);
}
