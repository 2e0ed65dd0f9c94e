/*
 * Supplies a template text marked with $ and receives the text rebuilt with variable values.
 */
package observer;

import haxe.lang.IHxObject;

public interface VariableWatcher extends IHxObject
{
    abstract void setUpdatedValue(String updated);

    abstract String getBasicValue();
}
