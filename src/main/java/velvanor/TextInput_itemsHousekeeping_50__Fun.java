/*
 * Compares two TextInput items in reading order for sorting: items whose vertical positions differ
 * by less than the first item's height count as one row.
 */
package velvanor;

import haxe.lang.Function;

public class TextInput_itemsHousekeeping_50__Fun extends Function {
    public static TextInput_itemsHousekeeping_50__Fun __hx_current;

    public TextInput_itemsHousekeeping_50__Fun() {
        super(2, 1);
    }

    @Override
    public double __hx_invoke2_f(double aFloat, Object aRef, double bFloat, Object bRef) {
        TextInput b;
        if ((bRef == haxe.lang.Runtime.undefined)) {
            b = ((TextInput) (Object) (Double.valueOf(bFloat)) );
        } else {
            b = ((TextInput) (bRef) );
        }
        TextInput a;
        if ((aRef == haxe.lang.Runtime.undefined)) {
            a = ((TextInput) (Object) (Double.valueOf(aFloat)) );
        } else {
            a = ((TextInput) (aRef) );
        }
        // Items in the same row sort by x, others by y; the result is never 0. E.g. a.y = 10, b.y
        // = 15 and a height of 20 falls back to comparing x.
        return ((Math.abs((a._y - b._y)) < a._height) ? (((a._x > b._x) ? 1.0 : -1.0)) : (((a._y > b._y) ? 1.0 : -1.0)));
    }
}
