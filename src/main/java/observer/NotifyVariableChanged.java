/*
 * Receives the names of changed variables, batched, from VariableManager.update.
 */
package observer;

import haxe.lang.IHxObject;
import haxe.root.Array;

public interface NotifyVariableChanged   extends IHxObject
{
	public abstract  void OnVariablesChanged(Array<String> variableNames) ;
}
