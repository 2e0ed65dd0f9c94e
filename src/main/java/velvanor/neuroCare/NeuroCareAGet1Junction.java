/*
 * Models one crossing point of the grid: its screen position, four street slots, and a traffic
 * light that switches between horizontal and vertical traffic. The light is a countdown: update
 * lowers lightCount each call and, at zero, swaps allowHorizontal and allowVertical and draws a
 * new random count. remove clears a street from the slots. draw paints the junction and, when
 * trafficLights is set, the light state at its four corners. The city fills the street slots after
 * construction and turns on trafficLights for some junctions.
 */
package velvanor.neuroCare;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

import tools.RandomNumberGenerator;

public  class NeuroCareAGet1Junction extends HxObject {
    public NeuroCareAGet1Junction(EmptyObject empty) {
    }

    public NeuroCareAGet1Junction(double x, double y) {
        {
            NeuroCareAGet1Junction.__hx_ctor_velvanor_neuroCare_NeuroCareAGet1Junction(this, x, y);
        }
    }

    @SuppressWarnings("unchecked")
    public static void __hx_ctor_velvanor_neuroCare_NeuroCareAGet1Junction(velvanor.neuroCare.NeuroCareAGet1Junction __hx_this, double x, double y) {
        // These fixed defaults are overwritten below, where the two flags end up opposite, one
        // true and one false, chosen at random.
        __hx_this.allowVertical = false;
        __hx_this.allowHorizontal = true;
        __hx_this.trafficLights = false;
        __hx_this.x = x;
        __hx_this.y = y;
        // Exactly four slots are set to null so indexes 0 to 3 can be read before any street is
        // linked. The city fills them as links to row y - 1, column x + 1, row y + 1 and column x
        // - 1.
        __hx_this.streets = new Array<velvanor.neuroCare.NeuroCareAGet1Street>();
        __hx_this.streets.__set(0, null);
        __hx_this.streets.__set(1, null);
        __hx_this.streets.__set(2, null);
        __hx_this.streets.__set(3, null);
        // Every junction gets a countdown, even one that never has trafficLights set, so its flags
        // keep switching while nothing is drawn for them.
        __hx_this.updateLightCount();
        // A result of 1 from getMax(1) gives horizontal traffic the go; any other result gives it
        // to vertical traffic.
        __hx_this.allowHorizontal = ( tools.RandomNumberGenerator.instance.getMax(1) == 1 );
        __hx_this.allowVertical = ( (__hx_this.allowHorizontal) ? (false) : (true) );
    }

    public static Object __hx_createEmpty() {
        return new NeuroCareAGet1Junction(EmptyObject.EMPTY);
    }

    public static Object __hx_create(Array arr) {
        return new NeuroCareAGet1Junction(haxe.lang.Runtime.toDouble(arr.__get(0)), haxe.lang.Runtime.toDouble(arr.__get(1)));
    }

    /**
     * Within this class it only changes what draw paints; the flags and countdown run either way.
     */
    public  boolean trafficLights;

    public  double x;

    public  double y;

    public  Array<velvanor.neuroCare.NeuroCareAGet1Street> streets;

    /**
     * Calls to update left before the light switches; reloaded from getMinMax(200, 2000).
     */
    public  int lightCount;

    /**
     * The constructor and update keep this the opposite of allowHorizontal.
     */
    public  boolean allowVertical;

    public  boolean allowHorizontal;

    public  void draw(Graphics g) {
        g.set_color(Color_Impl_.White);
        // A 10 by 10 white square centred on x, y: with x = 100 it spans 95 to 105.
        g.fillRect((this.x - 5.0), (this.y - 5.0), 10.0, 10.0);
        if (this.trafficLights) {
            if (this.allowHorizontal) {
                g.set_color(Color_Impl_.fromBytes(0, 255, 0, null));
            }
            else {
                g.set_color(Color_Impl_.fromBytes(255, 0, 0, null));
            }
            
            // Horizontal state goes on the top-right and bottom-left corners, each a 4 by 4 square
            // 8 to 12 pixels out from the centre.
            g.fillRect(( this.x + 8 ), ( this.y - 12 ), 4.0, 4.0);
            g.fillRect(( this.x - 12 ), ( this.y + 8 ), 4.0, 4.0);
            if (this.allowVertical) {
                g.set_color(Color_Impl_.fromBytes(0, 255, 0, null));
            }
            else {
                g.set_color(Color_Impl_.fromBytes(255, 0, 0, null));
            }
            
            // Vertical state goes on the other diagonal, bottom-right and top-left.
            g.fillRect(( this.x + 8 ), ( this.y + 8 ), 4.0, 4.0);
            g.fillRect(( this.x - 12 ), ( this.y - 12 ), 4.0, 4.0);
        }
        
    }

    /**
     * Starting from lightCount 3, three calls leave it at 2, 1 and then 0; the third call swaps
     * the flags and reloads the count at once, so the junction never rests at zero. A count
     * already at zero or below is left alone, and the light then never switches again.
     */
    public  void update() {
        if (( this.lightCount > 0 )) {
            --this.lightCount;
            if (( this.lightCount == 0 )) {
                this.allowHorizontal = ! (this.allowHorizontal) ;
                this.allowVertical = ( (this.allowVertical) ? (false) : (true) );
                this.updateLightCount();
            }
            
        }
        
    }

    /**
     * Only sets the count and does not touch the flags, so the caller decides whether the light
     * switches.
     */
    public  void updateLightCount() {
        this.lightCount = tools.RandomNumberGenerator.instance.getMinMax(200, 2000);
    }

    /**
     * Compares by reference and clears only the first matching slot; a street not linked here
     * leaves the slots unchanged.
     */
    public  void remove(velvanor.neuroCare.NeuroCareAGet1Street s) {
        int _g1 = 0;
        while (( _g1 < 4 )) {
            int i = _g1++;
            if (( s == this.streets.__get(i) )) {
                this.streets.__set(i, null);
                break;
            }
            
        }
        
    }

    /**
     * lightCount is truncated from the double; only the numeric fields are handled here, and any
     * other name goes to the parent.
     */
    @Override public  double __hx_setField_f(String field, double value, boolean handleProperties) {
        boolean tmp = true;
        switch (field) {
            case "lightCount":
            {
                tmp = false;
                this.lightCount = ((int) (value) );
                break;
            }
        
            case "x":
            {
                tmp = false;
                this.x = value;
                break;
            }
        
            case "y":
            {
                tmp = false;
                this.y = value;
                break;
            }
        
        }
        
        if (tmp) {
            return super.__hx_setField_f(field, value, handleProperties);
        }
        
        return value;
    }

    /**
     * Booleans go through Runtime.toBool; setting only one of allowHorizontal and allowVertical
     * can leave both true or both false, and update then just swaps them.
     */
    @Override public  Object __hx_setField(String field, Object value, boolean handleProperties) {
        boolean tmp = true;
        switch (field) {
            case "allowHorizontal":
            {
                tmp = false;
                this.allowHorizontal = haxe.lang.Runtime.toBool(value);
                break;
            }
        
            case "allowVertical":
            {
                tmp = false;
                this.allowVertical = haxe.lang.Runtime.toBool(value);
                break;
            }
        
            case "lightCount":
            {
                tmp = false;
                this.lightCount = haxe.lang.Runtime.toInt(value);
                break;
            }
        
            case "streets":
            {
                tmp = false;
                this.streets = (( Array<velvanor.neuroCare.NeuroCareAGet1Street> )(value) );
                break;
            }
        
            case "trafficLights":
            {
                tmp = false;
                this.trafficLights = haxe.lang.Runtime.toBool(value);
                break;
            }
        
            case "x":
            {
                tmp = false;
                this.x = haxe.lang.Runtime.toDouble(value);
                break;
            }
        
            case "y":
            {
                tmp = false;
                this.y = haxe.lang.Runtime.toDouble(value);
                break;
            }
        
        }
        
        if (tmp) {
            return super.__hx_setField(field, value, handleProperties);
        }
        
        return value;
    }

    /**
     * Methods are returned as Closure objects bound to this junction; unmatched names fall to the
     * parent.
     */
    @Override public  Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        boolean tmp = true;
        Object tmp1 = null;
        switch (field) {
            case "allowHorizontal":
            {
                tmp = false;
                tmp1 = this.allowHorizontal;
                break;
            }
        
            case "allowVertical":
            {
                tmp = false;
                tmp1 = this.allowVertical;
                break;
            }
        
            case "draw":
            {
                tmp = false;
                tmp1 = new Closure(this, "draw");
                break;
            }
        
            case "lightCount":
            {
                tmp = false;
                tmp1 = this.lightCount;
                break;
            }
        
            case "remove":
            {
                tmp = false;
                tmp1 = new Closure(this, "remove");
                break;
            }
        
            case "streets":
            {
                tmp = false;
                tmp1 = this.streets;
                break;
            }
        
            case "trafficLights":
            {
                tmp = false;
                tmp1 = this.trafficLights;
                break;
            }
        
            case "update":
            {
                tmp = false;
                tmp1 = new Closure(this, "update");
                break;
            }
        
            case "updateLightCount":
            {
                tmp = false;
                tmp1 = new Closure(this, "updateLightCount");
                break;
            }
        
            case "x":
            {
                tmp = false;
                tmp1 = this.x;
                break;
            }
        
            case "y":
            {
                tmp = false;
                tmp1 = this.y;
                break;
            }
        
        }
        
        if (tmp) {
            return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
        }
        
        return tmp1;
    }

    /**
     * lightCount is widened to double; the boolean fields and streets have no numeric form here
     * and go to the parent.
     */
    @Override public  double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
        boolean tmp = true;
        Object tmp1 = null;
        switch (field) {
            case "lightCount":
            {
                tmp = false;
                tmp1 = ((double) (this.lightCount) );
                break;
            }
        
            case "x":
            {
                tmp = false;
                tmp1 = this.x;
                break;
            }
        
            case "y":
            {
                tmp = false;
                tmp1 = this.y;
                break;
            }
        
        }
        
        if (tmp) {
            return super.__hx_getField_f(field, throwErrors, handleProperties);
        }
        
        return ((double) (tmp1) );
    }

    /**
     * remove casts dynargs index 0 to a street and draw casts it to Graphics; every call yields
     * null.
     */
    @Override public  Object __hx_invokeField(String field, Array dynargs) {
        boolean tmp = true;
        switch (field) {
            case "draw":
            {
                tmp = false;
                this.draw((( Graphics )(dynargs.__get(0)) ));
                break;
            }
        
            case "remove":
            {
                tmp = false;
                this.remove((( velvanor.neuroCare.NeuroCareAGet1Street )(dynargs.__get(0)) ));
                break;
            }
        
            case "update":
            {
                tmp = false;
                this.update();
                break;
            }
        
            case "updateLightCount":
            {
                tmp = false;
                this.updateLightCount();
                break;
            }
        
        }
        
        if (tmp) {
            return super.__hx_invokeField(field, dynargs);
        }
        
        return null;
    }

    /**
     * Lists field names before the parent adds its own; methods are excluded.
     */
    @Override public  void __hx_getFields(Array<String> baseArr) {
        baseArr.push("lightCount");
        baseArr.push("allowVertical");
        baseArr.push("allowHorizontal");
        baseArr.push("trafficLights");
        baseArr.push("y");
        baseArr.push("x");
        baseArr.push("streets");
        super.__hx_getFields(baseArr);
    }

}
