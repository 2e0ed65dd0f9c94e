/*
 * Builds and runs a grid of junctions joined by streets, laid over a rectangle of the screen. The
 * constructor places rows times columns junctions and links each to its right and lower neighbour
 * with a shared street object. It then randomly deletes some streets, marks some one-way and gives
 * some junctions traffic lights. junctions is indexed by column first, then row, and each
 * junction's four street slots hold the same street objects as its neighbours' opposite slots.
 * draw and update walk that grid each frame; the remaining methods expose the fields to lookup by
 * name.
 */
package velvanor.neuroCare;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.root.Array;

import kha.graphics2.Graphics;

import tools.RandomNumberGenerator;

public  class NeuroCareAGet1City extends HxObject {
    public NeuroCareAGet1City(EmptyObject empty) {
    }

    /**
     * oneways is the exact number of distinct streets to mark one-way; the constructor keeps
     * trying until that many are marked.
     */
    public NeuroCareAGet1City(double x, double y, double width, double height, int rows, int columns, int oneways) {
        {
            NeuroCareAGet1City.__hx_ctor_velvanor_neuroCare_NeuroCareAGet1City(this, x, y, width, height, rows, columns, oneways);
        }
    }

    @SuppressWarnings("unchecked")
    public static void __hx_ctor_velvanor_neuroCare_NeuroCareAGet1City(velvanor.neuroCare.NeuroCareAGet1City __hx_this, double x, double y, double width, double height, int rows, int columns, int oneways) {
        __hx_this.x = x;
        __hx_this.y = y;
        __hx_this.width = width;
        __hx_this.height = height;
        __hx_this.rows = rows;
        __hx_this.cols = columns;
        // The outer array is per column and the inner one per row, so a junction is reached as
        // junctions[col][row].
        __hx_this.junctions = new Array<Array<velvanor.neuroCare.NeuroCareAGet1Junction>>();
        int _g1 = 0;
        int _g = __hx_this.cols;
        while (( _g1 < _g )) {
            int x1 = _g1++;
            __hx_this.junctions.__set(x1, new Array<velvanor.neuroCare.NeuroCareAGet1Junction>());
            int _g3 = 0;
            int _g2 = __hx_this.rows;
            while (( _g3 < _g2 )) {
                int y2 = _g3++;
                // Each junction sits in the centre of its cell: with width 800 and 8 columns a
                // cell is 100 wide, so column 0 is at x + 50 and column 7 at x + 750. Rows are
                // spaced the same way over height.
                __hx_this.junctions.__get(x1).__set(y2, new velvanor.neuroCare.NeuroCareAGet1Junction((__hx_this.x + ((( (width) / (columns) )) * ((x1 + 0.5))) ), (__hx_this.y + ((( (height) / (rows) )) * ((y2 + 0.5))) )));
            }
            
        }
        
        // The first pass only creates streets: slot 1 for the link to column x + 1 and slot 2 for
        // the link to row y + 1. These are skipped on the last column and last row so no street
        // points off the grid.
        int _g11 = 0;
        int _g4 = __hx_this.rows;
        while (( _g11 < _g4 )) {
            int y3 = _g11++;
            int _g31 = 0;
            int _g21 = __hx_this.cols;
            while (( _g31 < _g21 )) {
                int x2 = _g31++;
                if (( x2 < ( __hx_this.cols - 1 ) )) {
                    __hx_this.junctions.__get(x2).__get(y3).streets.__set(1, new velvanor.neuroCare.NeuroCareAGet1Street());
                }
                
                if (( y3 < ( __hx_this.rows - 1 ) )) {
                    __hx_this.junctions.__get(x2).__get(y3).streets.__set(2, new velvanor.neuroCare.NeuroCareAGet1Street());
                }
                
            }
            
        }
        
        // The second pass shares each street with the junction at its far end, storing it in slot
        // 0 (link to row y - 1) or slot 3 (link to column x - 1), and records both ends. It must
        // run after the first pass because it reads the neighbours' slots 2 and 1, which would
        // still be null before it.
        int _g12 = 0;
        int _g5 = __hx_this.rows;
        while (( _g12 < _g5 )) {
            int y4 = _g12++;
            int _g32 = 0;
            int _g22 = __hx_this.cols;
            while (( _g32 < _g22 )) {
                int x3 = _g32++;
                if (( y4 > 0 )) {
                    velvanor.neuroCare.NeuroCareAGet1Street s = __hx_this.junctions.__get(x3).__get(( y4 - 1 )).streets.__get(2);
                    __hx_this.junctions.__get(x3).__get(y4).streets.__set(0, s);
                    // For vertical streets end 0 is the junction with the lower row index and end
                    // 1 the higher one; the one-way rule in the car compares against end 1.
                    s.junctions.__set(0, __hx_this.junctions.__get(x3).__get(( y4 - 1 )));
                    s.junctions.__set(1, __hx_this.junctions.__get(x3).__get(y4));
                }
                
                if (( x3 > 0 )) {
                    velvanor.neuroCare.NeuroCareAGet1Street s1 = __hx_this.junctions.__get(( x3 - 1 )).__get(y4).streets.__get(1);
                    __hx_this.junctions.__get(x3).__get(y4).streets.__set(3, s1);
                    // For horizontal streets end 0 is the left column and end 1 the right one.
                    s1.junctions.__set(0, __hx_this.junctions.__get(( x3 - 1 )).__get(y4));
                    s1.junctions.__set(1, __hx_this.junctions.__get(x3).__get(y4));
                }
                
            }
            
        }
        
        // Remove random streets until the target count has been deleted
        int totalS = ( (( ( __hx_this.rows - 1 ) * __hx_this.cols )) + (( ( __hx_this.cols - 1 ) * __hx_this.rows )) );
        // totalS counts every street the grid started with: (rows - 1) * cols vertical plus (cols
        // - 1) * rows horizontal. A 10 by 10 grid gives 90 + 90 = 180, and 5 percent truncated by
        // the int cast removes 9. A grid with fewer than 20 streets gets a target of 0, and no
        // street is deleted.
        int _g6 = ((int) ( totalS * 0.05 ));
        int deleted = 0;
        while (( deleted < _g6 )) {
            int _selectedCol = tools.RandomNumberGenerator.instance.getMax(( __hx_this.cols - 1 ));
            int _selectedRow = tools.RandomNumberGenerator.instance.getMax(( __hx_this.rows - 1 ));
            velvanor.neuroCare.NeuroCareAGet1Junction j = __hx_this.junctions.__get(_selectedCol).__get(_selectedRow);
            int _streetsConnected = 0;
            int _g33 = 0;
            while (( _g33 < 4 )) {
                int i1 = _g33++;
                if (( j.streets.__get(i1) != null )) {
                    _streetsConnected++;
                }
                
            }
            
            // A junction with fewer than two streets is skipped and another is drawn, so the
            // chosen junction keeps at least one street after the removal; the junction at the
            // street's other end is not checked.
            if (( _streetsConnected < 2 )) {
                continue;
            }
            
            // The slot is picked at random among the four, so an empty slot just costs another
            // attempt and does not count as a deletion.
            velvanor.neuroCare.NeuroCareAGet1Street s2 = j.streets.__get(tools.RandomNumberGenerator.instance.getMax(3));
            if (( s2 != null )) {
                // The same object sits in two junctions' slots, so it is cleared from both ends;
                // skipping either would leave it attached to one junction.
                s2.junctions.__get(0).remove(s2);
                s2.junctions.__get(1).remove(s2);
                deleted++;
            }
            
        }
        
        // Turn random streets into one-way streets until the requested count is reached
        int oneWayed = 0;
        // A random slot is tried each round, and empty slots or streets that are already one-way
        // are retried without counting. The loop ends only when the count is reached, so oneways
        // must not exceed the number of streets left after deletion.
        while (( oneWayed < oneways )) {
            int selectedCol = tools.RandomNumberGenerator.instance.getMax(( __hx_this.cols - 1 ));
            int selectedRow = tools.RandomNumberGenerator.instance.getMax(( __hx_this.rows - 1 ));
            velvanor.neuroCare.NeuroCareAGet1Junction j1 = __hx_this.junctions.__get(selectedCol).__get(selectedRow);
            velvanor.neuroCare.NeuroCareAGet1Street s3 = j1.streets.__get(tools.RandomNumberGenerator.instance.getMax(3));
            if (( s3 != null )) {
                if ( ! (s3.oneway) ) {
                    // No direction is stored: a one-way street is passable only toward its end 1,
                    // the right or lower junction, as the car's fails check shows.
                    s3.oneway = true;
                    oneWayed++;
                }
                else {
                    continue;
                }
                
            }
            else {
                continue;
            }
            
        }
        
        // Put traffic lights on random junctions until the target count is reached
        int _g7 = ((int) ( totalS * 0.05 ));
        int lighted = 0;
        while (( lighted < _g7 )) {
            int selectedCol1 = tools.RandomNumberGenerator.instance.getMax(( __hx_this.cols - 1 ));
            int selectedRow1 = tools.RandomNumberGenerator.instance.getMax(( __hx_this.rows - 1 ));
            velvanor.neuroCare.NeuroCareAGet1Junction j2 = __hx_this.junctions.__get(selectedCol1).__get(selectedRow1);
            if ( ! (j2.trafficLights) ) {
                j2.trafficLights = true;
                lighted++;
            }
            else {
                continue;
            }
            
        }
        
    }

    /**
     * Returns an instance with no grid; junctions stays null until the fields are set, so draw and
     * update must not be called on it before then.
     */
    public static Object __hx_createEmpty() {
        return new NeuroCareAGet1City(EmptyObject.EMPTY);
    }

    /**
     * Argument order matches the constructor: x, y, width, height, rows, columns, oneways; the
     * last three go through Runtime.toInt.
     */
    public static Object __hx_create(Array arr) {
        return new NeuroCareAGet1City(haxe.lang.Runtime.toDouble(arr.__get(0)), haxe.lang.Runtime.toDouble(arr.__get(1)), haxe.lang.Runtime.toDouble(arr.__get(2)), haxe.lang.Runtime.toDouble(arr.__get(3)), haxe.lang.Runtime.toInt(arr.__get(4)), haxe.lang.Runtime.toInt(arr.__get(5)), haxe.lang.Runtime.toInt(arr.__get(6)));
    }

    public  double x;

    public  double y;

    public  double width;

    public  double height;

    public  int rows;

    public  int cols;

    /**
     * Indexed [column][row], with cols outer arrays of rows entries each.
     */
    public  Array<Array<NeuroCareAGet1Junction>> junctions;

    /**
     * Draws only slots 1 and 2 of each junction because slots 0 and 3 hold the same objects as a
     * neighbour's slots 2 and 1, so every remaining street is drawn exactly once. Each junction is
     * drawn just before its own streets, row by row.
     */
    public  void draw(Graphics g) {
        {
            int _g1 = 0;
            int _g = this.rows;
            while (( _g1 < _g )) {
                int y = _g1++;
                {
                    int _g3 = 0;
                    int _g2 = this.cols;
                    while (( _g3 < _g2 )) {
                        int x = _g3++;
                        this.junctions.__get(x).__get(y).draw(g);
                        if (( this.junctions.__get(x).__get(y).streets.__get(1) != null )) {
                            this.junctions.__get(x).__get(y).streets.__get(1).draw(g);
                        }
                        
                        if (( this.junctions.__get(x).__get(y).streets.__get(2) != null )) {
                            this.junctions.__get(x).__get(y).streets.__get(2).draw(g);
                        }
                        
                    }
                    
                }
                
            }
            
        }
        
    }

    /**
     * Advances only the junctions' light timers, one step per junction per call, row by row;
     * nothing else in the city changes here.
     */
    public  void update() {
        int _g1 = 0;
        int _g = this.rows;
        while (( _g1 < _g )) {
            int y = _g1++;
            int _g3 = 0;
            int _g2 = this.cols;
            while (( _g3 < _g2 )) {
                int x = _g3++;
                this.junctions.__get(x).__get(y).update();
            }
            
        }
        
    }

    /**
     * Handles the numeric fields when a caller sets them as a double; cols and rows are truncated
     * by the int cast, so 3.9 becomes 3. rows and cols must still match the sizes of junctions,
     * because draw and update loop over them without rebuilding the grid.
     */
    @Override public  double __hx_setField_f(String field, double value, boolean handleProperties) {
        boolean tmp = true;
        switch (field) {
            case "cols":
            {
                tmp = false;
                this.cols = ((int) (value) );
                break;
            }
        
            case "height":
            {
                tmp = false;
                this.height = value;
                break;
            }
        
            case "rows":
            {
                tmp = false;
                this.rows = ((int) (value) );
                break;
            }
        
            case "width":
            {
                tmp = false;
                this.width = value;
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
     * Same as the double setter plus junctions, which is stored as given; the cast checks only
     * that the value is an Array, not its element type.
     */
    @Override public  Object __hx_setField(String field, Object value, boolean handleProperties) {
        boolean tmp = true;
        switch (field) {
            case "cols":
            {
                tmp = false;
                this.cols = haxe.lang.Runtime.toInt(value);
                break;
            }
        
            case "height":
            {
                tmp = false;
                this.height = haxe.lang.Runtime.toDouble(value);
                break;
            }
        
            case "junctions":
            {
                tmp = false;
                this.junctions = (( Array<Array<NeuroCareAGet1Junction>> )(value) );
                break;
            }
        
            case "rows":
            {
                tmp = false;
                this.rows = haxe.lang.Runtime.toInt(value);
                break;
            }
        
            case "width":
            {
                tmp = false;
                this.width = haxe.lang.Runtime.toDouble(value);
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
     * Methods come back as Closure objects bound to this instance and fields as their current
     * values; unmatched names go to the parent lookup.
     */
    @Override public  Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        boolean tmp = true;
        Object tmp1 = null;
        switch (field) {
            case "cols":
            {
                tmp = false;
                tmp1 = this.cols;
                break;
            }
        
            case "draw":
            {
                tmp = false;
                tmp1 = new Closure(this, "draw");
                break;
            }
        
            case "height":
            {
                tmp = false;
                tmp1 = this.height;
                break;
            }
        
            case "junctions":
            {
                tmp = false;
                tmp1 = this.junctions;
                break;
            }
        
            case "rows":
            {
                tmp = false;
                tmp1 = this.rows;
                break;
            }
        
            case "update":
            {
                tmp = false;
                tmp1 = new Closure(this, "update");
                break;
            }
        
            case "width":
            {
                tmp = false;
                tmp1 = this.width;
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
     * Numeric read path: cols and rows are widened to double, and junctions is left to the parent
     * since it has no numeric form.
     */
    @Override public  double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
        boolean tmp = true;
        Object tmp1 = null;
        switch (field) {
            case "cols":
            {
                tmp = false;
                tmp1 = ((double) (this.cols) );
                break;
            }
        
            case "height":
            {
                tmp = false;
                tmp1 = this.height;
                break;
            }
        
            case "rows":
            {
                tmp = false;
                tmp1 = ((double) (this.rows) );
                break;
            }
        
            case "width":
            {
                tmp = false;
                tmp1 = this.width;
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
     * draw takes its Graphics from dynargs index 0; both methods return nothing, so the call
     * yields null.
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
        
            case "update":
            {
                tmp = false;
                this.update();
                break;
            }
        
        }
        
        if (tmp) {
            return super.__hx_invokeField(field, dynargs);
        }
        
        return null;
    }

    /**
     * Lists the instance field names, then lets the parent append its own; method names are not
     * included.
     */
    @Override public  void __hx_getFields(Array<String> baseArr) {
        baseArr.push("cols");
        baseArr.push("rows");
        baseArr.push("height");
        baseArr.push("width");
        baseArr.push("y");
        baseArr.push("x");
        baseArr.push("junctions");
        super.__hx_getFields(baseArr);
    }

}
