/*
 * Defines a vehicle variant that differs from its parent only in colour: it draws green (red 0,
 * green 255, blue 0). It keeps the parent's movement and failure rules. Construction and
 * name-based field lookup go to the parent after the one extra member is handled.
 */
package velvanor.neuroCare;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;

import kha._Color.Color_Impl_;

public  class NeuroCareAGet1Bike extends NeuroCareAGet1Vehicle {
    /**
     * Builds an instance without running any setup; __hx_createEmpty uses it, and the two-argument
     * constructor relies on it so the static initialiser can do the real setup afterwards.
     */
    public NeuroCareAGet1Bike(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }

    public NeuroCareAGet1Bike(double speed, NeuroCareAGet1Junction junction, NeuroCareAGet1City city) {
        super(EmptyObject.EMPTY);
        // All state setup lives in the parent's static initialiser, which receives speed, start
        // junction and city unchanged.
        __hx_ctor_velvanor_neuroCare_NeuroCareAGet1Bike(this, speed, junction, city);
    }

    @SuppressWarnings("unchecked")
    public static void __hx_ctor_velvanor_neuroCare_NeuroCareAGet1Bike(velvanor.neuroCare.NeuroCareAGet1Bike __hx_this, double speed, velvanor.neuroCare.NeuroCareAGet1Junction junction, velvanor.neuroCare.NeuroCareAGet1City city) {
        NeuroCareAGet1Vehicle.__hx_ctor_velvanor_neuroCare_NeuroCareAGet1Vehicle(((NeuroCareAGet1Vehicle) (__hx_this) ), speed, junction, city);
    }

    public static Object __hx_createEmpty() {
        return new NeuroCareAGet1Bike(EmptyObject.EMPTY);
    }

    public static Object __hx_create(Array arr) {
        return new NeuroCareAGet1Bike(haxe.lang.Runtime.toDouble(arr.__get(0)), (( velvanor.neuroCare.NeuroCareAGet1Junction )(arr.__get(1)) ), (( velvanor.neuroCare.NeuroCareAGet1City )(arr.__get(2)) ));
    }

    @Override public int color() {
        return Color_Impl_.fromBytes(0, 255, 0, null);
    }

    @Override public  Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        boolean tmp = true;
        Object tmp1 = null;
        // The hash picks the case first and equals confirms it; a different name with the same
        // hash falls out of the if into default, so the parent still resolves it.
        switch (field.hashCode()) {
            case 94842723:
            {
                if (field.equals("color")) {
                    tmp1 = new Closure(this, "color");
                    tmp = false;
                    break;
                }
            }
        
            default:
            {
                tmp = false;
                tmp1 = super.__hx_getField(field, throwErrors, isCheck, handleProperties);
                break;
            }
        
        }
        
        if (!tmp) {
            return tmp1;
        }
        
        throw null;
    }

}
