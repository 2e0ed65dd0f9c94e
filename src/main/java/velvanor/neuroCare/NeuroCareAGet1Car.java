/*
 * Defines the red vehicle variant, which adds its own rule for when a move fails on top of the
 * parent's movement. fails reads the inherited ignoreLightsCount, street and nextJunction state,
 * so those must be set before it is called. The name-based hooks expose color and fails and pass
 * every other name to the parent.
 */
package velvanor.neuroCare;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;

import kha._Color.Color_Impl_;

public  class NeuroCareAGet1Car extends NeuroCareAGet1Vehicle {
    public NeuroCareAGet1Car(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }

    public NeuroCareAGet1Car(double speed, NeuroCareAGet1Junction junction, NeuroCareAGet1City city) {
        super(EmptyObject.EMPTY);
        __hx_ctor_velvanor_neuroCare_NeuroCareAGet1Car(this, speed, junction, city);
    }

    @SuppressWarnings("unchecked")
    public static void __hx_ctor_velvanor_neuroCare_NeuroCareAGet1Car(velvanor.neuroCare.NeuroCareAGet1Car __hx_this, double speed, velvanor.neuroCare.NeuroCareAGet1Junction junction, velvanor.neuroCare.NeuroCareAGet1City city) {
        NeuroCareAGet1Vehicle.__hx_ctor_velvanor_neuroCare_NeuroCareAGet1Vehicle(((NeuroCareAGet1Vehicle) (__hx_this) ), speed, junction, city);
    }

    public static Object __hx_createEmpty() {
        return new NeuroCareAGet1Car(EmptyObject.EMPTY);
    }

    public static Object __hx_create(Array arr) {
        // Same argument order as the constructor: speed at index 0, junction at 1, city at 2.
        return new NeuroCareAGet1Car(haxe.lang.Runtime.toDouble(arr.__get(0)), (( velvanor.neuroCare.NeuroCareAGet1Junction )(arr.__get(1)) ), (( velvanor.neuroCare.NeuroCareAGet1City )(arr.__get(2)) ));
    }

    /**
     * Returns false only when ignoreLightsCount is zero or below and the current street is either
     * two-way or one-way with nextJunction equal to its end 1. For example, a one-way street the
     * city built between columns 2 and 3 lets a car heading to column 3 pass but fails one heading
     * to column 2. Any car whose ignoreLightsCount is still positive fails regardless of the
     * street.
     */
    @Override public  boolean fails() {
        boolean fail = true;
        if (( this.ignoreLightsCount <= 0 )) {
            if (this.street.oneway) {
                if (( this.street.junctions.__get(1) == this.nextJunction )) {
                    fail = false;
                }
                
            }
            else {
                fail = false;
            }
            
        }
        
        return fail;
    }

    @Override public int color() {
        return Color_Impl_.fromBytes(255, 0, 0, null);
    }

    @Override public  Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        boolean tmp = true;
        Object tmp1 = null;
        // Names not listed here are resolved by the parent lookup, so inherited fields stay
        // reachable by name.
        switch (field) {
            case "color":
            {
                tmp = false;
                tmp1 = new Closure(this, "color");
                break;
            }
        
            case "fails":
            {
                tmp = false;
                tmp1 = new Closure(this, "fails");
                break;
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
