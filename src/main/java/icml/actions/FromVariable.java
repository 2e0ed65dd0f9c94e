/*
 * Action that copies a runtime variable's value into an image element. Execute looks up the
 * element named by target, reads the variable named by the "Variable" parameter from the
 * VariableManager singleton, and passes its string form to the image's FromString. The other
 * members build instances and expose execute to the haxe runtime's reflective field lookup.
 */
package icml.actions;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;

import icml.Action;
import icml.Icml;
import icml.Player;
import icml.Scene;

import observer.VariableManager;

import velvanor.IcmlImage;
import velvanor.StageElement;

public class FromVariable extends Action {
    /**
     * Bare constructor for reflective creation; it skips the Action setup that the three-argument
     * constructor runs through the static initializer.
     */
    public FromVariable(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }

    public FromVariable(String name, String target, StringMap<String> parameters) {
        super(EmptyObject.EMPTY);
        __hx_ctor_icml_actions_FromVariable(this, name, target, parameters);
    }

    public static void __hx_ctor_icml_actions_FromVariable(FromVariable self, String name, String target,
            StringMap<String> parameters) {
        Action.__hx_ctor_icml_Action(self, name, target, parameters);
    }

    public static Object __hx_createEmpty() {
        return new FromVariable(EmptyObject.EMPTY);
    }

    /**
     * Builds an instance from a runtime argument array ordered name, target, parameters; the third
     * entry must already be a StringMap.
     */
    public static Object __hx_create(Array arr) {
        return new FromVariable(haxe.lang.Runtime.toString(arr.__get(0)), haxe.lang.Runtime.toString(arr.__get(1)),
                (StringMap<String>) arr.__get(2));
    }

    @Override
    public boolean execute(Scene scene, Player player) {
        // Only an IcmlImage element is passed on to FromString.
        StageElement element = Icml.instance.getElement(target);
        (element instanceof IcmlImage ? (IcmlImage) element : null).FromString(
                VariableManager.instance.GetVariableObject(parameters.get("Variable")).toString());

        // Reports false in every case; the copy is done within this single call.
        return false;
    }

    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        boolean executeDefault = true;
        Object o;
        // Only "execute" is resolved here, as a closure bound to this instance; every other field
        // name goes to Action's lookup.
        switch (field.hashCode()) {
            case -1319569547:
                if (field.equals("execute")) {
                    o = new Closure(this, "execute");
                    break;
                }
                // hash collision: fall through to the default lookup
            default:
                if (!executeDefault) {
                    throw null;
                }
                o = super.__hx_getField(field, throwErrors, isCheck, handleProperties);
                break;
        }
        return o;
    }
}
