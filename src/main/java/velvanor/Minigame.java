/*
 * Observable game contract that reports a name and a numeric score.
 */
package velvanor;

import haxe.lang.IHxObject;

import observer.Observable;

public interface Minigame extends IHxObject, Observable
{
    String getName();

    double getScore();
}
