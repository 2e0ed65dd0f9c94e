/*
 * Scene predicate that holds only for a scene with Stored persistency and no active elements; any
 * other persistency yields false. One instance can be cached in the static __hx_current.
 */
package icml.actions;

import haxe.lang.Function;

import icml.Persistency;
import icml.Scene;

public class NeuroCareUserLogin_isFinished_362__Fun extends Function {
    public NeuroCareUserLogin_isFinished_362__Fun() {
        super(1, 0);
    }

    @Override
    public java.lang.Object __hx_invoke1_o(double sceneFloat, java.lang.Object sceneDynamic) {
        Scene scene;
        if ((sceneDynamic == haxe.lang.Runtime.undefined)) {
            scene = ((Scene) (java.lang.Object) Double.valueOf(sceneFloat));
        }
        else {
            scene = ((Scene) (sceneDynamic));
        }

        return (scene.persistency == Persistency.Stored ? Boolean.valueOf(scene.activeElements == null) : Boolean.valueOf(false));
    }

    public static NeuroCareUserLogin_isFinished_362__Fun __hx_current;
}
