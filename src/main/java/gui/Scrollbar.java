/*
 * Keeps an integer scroll position over a range of units, of which visibleUnits are shown at once,
 * and moves that position by one while the pointer holds a decrement or increment button. The
 * setters for pos, units and visibleUnits share checkBounds, which clamps pos into 0 to units -
 * visibleUnits and makes the bar active only when content overflows; each effective change then
 * fires the VisibleRangeChanged callback. Pointer handling runs in order: mouseMove picks the
 * hovered button, mouseDown starts a hold, update repeats steps on a timer read from
 * kha.Scheduler, and mouseUp ends the hold. The string-keyed methods at the end expose fields and
 * methods by name to the Haxe runtime.
 */
package gui;

import haxe.lang.EmptyObject;

public class Scrollbar extends GuiItem {
    /**
     * Leaves every field at its Java default; __hx_createEmpty uses this when an instance is
     * needed without running setup.
     */
    public Scrollbar(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }


    public Scrollbar(double x, double y, double width, double height, java.lang.Object fgColor, java.lang.Object bgColor) {
        super(EmptyObject.EMPTY);
        __hx_ctor_gui_Scrollbar(this, x, y, width, height, fgColor, bgColor);
    }


    /**
     * Own state is reset first and the GuiItem setup runs last with the position, size and two
     * null arguments; buttonSize is not set here but by updateButtonSize from init and the size
     * setters.
     */
    public static void __hx_ctor_gui_Scrollbar(gui.Scrollbar __hx_this, double x, double y, double width, double height, java.lang.Object fgColor, java.lang.Object bgColor) {
        __hx_this.decButton = false;
        __hx_this.incButton = false;
        __hx_this.isMouseDown = false;
        __hx_this.downTime = 0.;
        __hx_this.ticCount = 0;
        __hx_this.VisibleRangeChanged = null;
        __hx_this.pos = 0;
        __hx_this.visibleUnits = 0;
        __hx_this.units = 0;
        // A null colour argument selects a fixed default colour constant; any other value is
        // converted with Runtime.toInt.
        __hx_this.fgColor = (haxe.lang.Runtime.eq(fgColor, null) ? (kha._Color.Color_Impl_._new(-4144960)) : (haxe.lang.Runtime.toInt(fgColor)));
        __hx_this.bgColor = (haxe.lang.Runtime.eq(bgColor, null) ? (kha._Color.Color_Impl_._new(-8355712)) : (haxe.lang.Runtime.toInt(bgColor)));
        gui.GuiItem.__hx_ctor_gui_GuiItem(__hx_this, x, y, width, height, null, null);
    }


    public static java.lang.Object __hx_createEmpty() {
        return new gui.Scrollbar(haxe.lang.EmptyObject.EMPTY);
    }


    public static java.lang.Object __hx_create(haxe.root.Array arr) {
        return new gui.Scrollbar(haxe.lang.Runtime.toDouble(arr.__get(0)), haxe.lang.Runtime.toDouble(arr.__get(1)), haxe.lang.Runtime.toDouble(arr.__get(2)), haxe.lang.Runtime.toDouble(arr.__get(3)), arr.__get(4), arr.__get(5));
    }


    public int bgColor;

    /**
     * Set by mouseMove while no hold is active, when a step down is possible; it decides the
     * direction taken by update and mouseUp.
     */
    public boolean decButton;

    /**
     * Scheduler time of the press or of the last repeated step; update measures the elapsed time
     * from here.
     */
    public double downTime;

    public int fgColor;

    public boolean incButton;

    public boolean isMouseDown;

    /**
     * Kept within 0 and max(0, units - visibleUnits) by checkBounds when changed through a setter;
     * direct field writes skip that check.
     */
    public int pos;

    /**
     * Steps taken during the current hold; zero means none yet, which lets update step at once and
     * lets mouseUp step for a quick click.
     */
    public int ticCount;

    public int units;

    public int visibleUnits;

    /**
     * Shorter side of the bar, recomputed by updateButtonSize.
     */
    public double buttonSize;

    /**
     * Optional listener with no arguments; while null, changes are not announced.
     */
    public haxe.lang.Function VisibleRangeChanged;

    /**
     * Runs after each effective change of pos, units or visibleUnits; a clamp inside checkBounds
     * can make it run twice for one outer change.
     */
    public void OnVisibleRangeChanged() {
        if (this.VisibleRangeChanged != null) {
            this.VisibleRangeChanged.__hx_invoke0_o();
        }
        
    }


    /**
     * Setting the current value again does nothing, not even the callback; otherwise the new value
     * is stored, pos is clamped against it and the listener is told.
     */
    public int set_units(int value) {
        if (this.units != value) {
            this.units = value;
            this.checkBounds();
            this.OnVisibleRangeChanged();
        }
        
        return this.units;
    }


    public int set_visibleUnits(int value) {
        if (this.visibleUnits != value) {
            this.visibleUnits = value;
            this.checkBounds();
            this.OnVisibleRangeChanged();
        }
        
        return this.visibleUnits;
    }


    /**
     * Returns pos after clamping. With units 10 and visibleUnits 4, set_pos(8) stores 8,
     * checkBounds calls set_pos(6), whose own check finds 6 at the limit and calls set_pos(6)
     * again as a no-op; the result is 6 and the listener runs twice.
     */
    public int set_pos(int value) {
        if (this.pos != value) {
            this.pos = value;
            this.checkBounds();
            this.OnVisibleRangeChanged();
        }
        
        return this.pos;
    }


    /**
     * Recursion through set_pos ends: the clamped value is either 0 or exactly the limit, and
     * setting the same value again returns early.
     */
    public void checkBounds() {
        // Active only while content overflows, e.g. units 10 with visibleUnits 4; units 3 with
        // visibleUnits 5 leaves it inactive.
        if (this.visibleUnits < this.units) {
            this.set_active(true);
        }
        else {
            this.set_active(false);
        }
        
        if (this.pos == 0) {
            if (this.pos < 0) {
                this.set_pos(0);
            }
            
        }
        else {
            // At or past the last full page, pos goes back to units - visibleUnits; when
            // everything fits that limit is negative and is raised to 0, e.g. units 3,
            // visibleUnits 5, pos 2 gives 0.
            if (this.pos >= this.units - this.visibleUnits) {
                int newPos = this.units - this.visibleUnits;
                if (newPos <= 0) {
                    newPos = 0;
                }
                
                this.set_pos(newPos);
            }
            else if (this.pos < 0) {
                this.set_pos(0);
            }
            
        }
        
    }


    /**
     * Uses the shorter side so the end buttons are square, e.g. a 200 by 16 bar gives 16.
     */
    public void updateButtonSize() {
        this.buttonSize = (java.lang.Math.min(this.get_width(), this.get_height()));
    }


    @Override public double set_width(double value) {
        // The super setter runs first so get_width already reports the new width when the size is
        // recomputed.
        double w = super.set_width(value);
        this.updateButtonSize();
        return w;
    }


    @Override public double set_height(double value) {
        double h = super.set_height(value);
        this.updateButtonSize();
        return h;
    }


    /**
     * Recomputes buttonSize once the base setup is done, so it matches the starting dimensions.
     */
    @Override public void init() {
        super.init();
        this.updateButtonSize();
    }


    /**
     * True while pos can still grow, i.e. pos < units - visibleUnits; with units 10 and
     * visibleUnits 4 that holds for pos 0 to 5.
     */
    public boolean mouseAboveIncButton(int mouseX, int mouseY) {
        int currentPos = this.pos;
        return currentPos < this.units - this.visibleUnits;
    }


    /**
     * True while pos can still shrink.
     */
    public boolean mouseAboveDecButton(int mouseX, int mouseY) {
        return this.pos > 0;
    }


    /**
     * Answers true when at least one step, down or up, is possible; a bar that cannot move either
     * way reports no hit.
     */
    @Override public boolean isBelowPoint(int px, int py) {
        if (!this.mouseAboveDecButton(px, py)) {
            return this.mouseAboveIncButton(px, py);
        }
        else {
            return true;
        }
        
    }


    /**
     * Clearing the button flags and the hold keeps a later press, or a held button, from acting on
     * a button the pointer has left.
     */
    @Override public void OnMouseLeft() {
        this.incButton = false;
        this.decButton = false;
        this.isMouseDown = false;
    }


    /**
     * A hold starts only when mouseMove has flagged a button; resetting ticCount lets the next
     * update step at once, and downTime marks the start.
     */
    @Override public void mouseDown(icml.Player player, int mouseX, int mouseY) {
        boolean overDec = this.decButton;
        boolean newValue = ((overDec || this.incButton));
        this.isMouseDown = newValue;
        if (newValue) {
            this.ticCount = 0;
            this.downTime = kha.Scheduler.time();
        }
        
    }


    @Override public void mouseUp(icml.Player player, int mouseX, int mouseY) {
        // A click released before update has stepped still moves one unit; if update already
        // stepped, ticCount is non-zero and no extra step is taken. Decrement is checked first.
        if (this.decButton && this.ticCount == 0) {
            this.ticCount++;
            this.set_pos(this.pos - 1);
        }
        else if (this.incButton && this.ticCount == 0) {
            this.ticCount++;
            this.set_pos(this.pos + 1);
        }
        
        // The hold ends on every release, whether or not a button was flagged.
        this.isMouseDown = false;
    }


    @Override public void mouseMove(icml.Player player, int mouseX, int mouseY) {
        boolean newValue;
        // During a hold the flags are only cleared: once the held button can no longer step, it is
        // dropped and the hold ends, so update stops stepping.
        if (this.isMouseDown) {
            if (this.decButton && !this.mouseAboveDecButton(mouseX, mouseY)) {
                this.decButton = false;
                this.isMouseDown = false;
            }
            else if (this.incButton && !this.mouseAboveIncButton(mouseX, mouseY)) {
                this.incButton = false;
                this.isMouseDown = false;
            }
            
        }
        else {
            // With no hold, the flags follow the current position on every move.
            this.decButton = this.mouseAboveDecButton(mouseX, mouseY);
            this.incButton = this.mouseAboveIncButton(mouseX, mouseY);
        }
        
        boolean overDec = this.decButton;
        if (!((overDec || this.incButton))) {
            newValue = false;
        }
        else {
            newValue = true;
        }
        
        // Hover state is true exactly when a button flag is set after the updates above.
        this.set_hovering(newValue);
    }


    /**
     * The cursor changes only while the bar is active.
     */
    @Override public boolean changeCursor() {
        return this.active;
    }


    @Override public void update() {
        if (this.isMouseDown) {
            double now = kha.Scheduler.time();
            // auto-repeat: the interval between steps shrinks the longer the button is held
            if (this.ticCount == 0 || (now - this.downTime) > 2.0 / (5 + this.ticCount)) {
                // Worked timing: the first step comes on the first update after the press; the
                // next needs more than 2/6 ≈ 0.33 s since that step, then 2/7 ≈ 0.29 s, then 2/8 =
                // 0.25 s, and so on.
                this.downTime = now;
                this.ticCount++;
                // Decrement takes priority when decButton is set; any other held state steps
                // upward.
                if (this.decButton) {
                    this.set_pos(this.pos - 1);
                }
                else {
                    this.set_pos(this.pos + 1);
                }
                
            }
            
        }
        
    }


    /**
     * Numeric writes by name. With handleProperties, pos, units and visibleUnits go through their
     * setters and so are clamped and announced; without it the raw value is stored and checkBounds
     * does not run. The int cast truncates toward zero (2.9 stores 2), and the argument is
     * returned as given even when a setter clamps it.
     */
    @Override public double __hx_setField_f(java.lang.String field, double value, boolean handleProperties) {
        boolean executeDefault = true;
        switch (field) {
            case "fgColor":
            {
                this.fgColor = ((int) (value) );
                return value;
            }
            
            
            case "visibleUnits":
            {
                if (handleProperties) {
                    this.set_visibleUnits(((int) (value) ));
                    return value;
                }
                else {
                    this.visibleUnits = ((int) (value) );
                    return value;
                }
                
            }
            
            
            case "bgColor":
            {
                this.bgColor = ((int) (value) );
                return value;
            }
            
            
            case "pos":
            {
                if (handleProperties) {
                    this.set_pos(((int) (value) ));
                    return value;
                }
                else {
                    this.pos = ((int) (value) );
                    return value;
                }
                
            }
            
            
            case "units":
            {
                if (handleProperties) {
                    this.set_units(((int) (value) ));
                    return value;
                }
                else {
                    this.units = ((int) (value) );
                    return value;
                }
                
            }
            
            
            case "buttonSize":
            {
                this.buttonSize = value;
                return value;
            }
            
            
            case "downTime":
            {
                this.downTime = value;
                return value;
            }
            
            
            case "ticCount":
            {
                this.ticCount = ((int) (value) );
                return value;
            }
            
            
            default:
            {
                break;
            }
            
        }
        if (!executeDefault) {
            throw null;
        }
        value = super.__hx_setField_f(field, value, handleProperties);
        return value;
    }


    @Override public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties) {
        boolean executeDefault = true;
        switch (field) {
            case "fgColor":
            {
                this.fgColor = haxe.lang.Runtime.toInt(value);
                return value;
            }
            
            
            case "decButton":
            {
                this.decButton = haxe.lang.Runtime.toBool(value);
                return value;
            }
            
            
            case "visibleUnits":
            {
                if (handleProperties) {
                    this.set_visibleUnits(haxe.lang.Runtime.toInt(value));
                    return value;
                }
                else {
                    this.visibleUnits = haxe.lang.Runtime.toInt(value);
                    return value;
                }
                
            }
            
            
            case "bgColor":
            {
                this.bgColor = haxe.lang.Runtime.toInt(value);
                return value;
            }
            
            
            case "pos":
            {
                if (handleProperties) {
                    this.set_pos(haxe.lang.Runtime.toInt(value));
                    return value;
                }
                else {
                    this.pos = haxe.lang.Runtime.toInt(value);
                    return value;
                }
                
            }
            
            
            case "units":
            {
                if (handleProperties) {
                    this.set_units(haxe.lang.Runtime.toInt(value));
                    return value;
                }
                else {
                    this.units = haxe.lang.Runtime.toInt(value);
                    return value;
                }
                
            }
            
            
            case "buttonSize":
            {
                this.buttonSize = haxe.lang.Runtime.toDouble(value);
                return value;
            }
            
            
            case "VisibleRangeChanged":
            {
                // A value that is not a haxe.lang.Function makes this cast throw
                // ClassCastException.
                this.VisibleRangeChanged = ((haxe.lang.Function) (value) );
                return value;
            }
            
            
            case "downTime":
            {
                this.downTime = haxe.lang.Runtime.toDouble(value);
                return value;
            }
            
            
            case "incButton":
            {
                this.incButton = haxe.lang.Runtime.toBool(value);
                return value;
            }
            
            
            case "isMouseDown":
            {
                this.isMouseDown = haxe.lang.Runtime.toBool(value);
                return value;
            }
            
            
            case "ticCount":
            {
                this.ticCount = haxe.lang.Runtime.toInt(value);
                return value;
            }
            
            
            default:
            {
                break;
            }
            
        }
        if (!executeDefault) {
            throw null;
        }
        value = super.__hx_setField(field, value, handleProperties);
        return value;
    }


    /**
     * Fields come back boxed; method names come back as a new Closure bound to this object on each
     * lookup.
     */
    @Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        boolean executeDefault = true;
        switch (field) {
            case "OnMouseLeft":
            {
                return ((haxe.lang.Function) (new haxe.lang.Closure(this, "OnMouseLeft")) );
            }
            
            
            case "set_visibleUnits":
            {
                return ((haxe.lang.Function) (new haxe.lang.Closure(this, "set_visibleUnits")) );
            }
            
            
            case "set_height":
            {
                return ((haxe.lang.Function) (new haxe.lang.Closure(this, "set_height")) );
            }
            
            
            case "OnVisibleRangeChanged":
            {
                return ((haxe.lang.Function) (new haxe.lang.Closure(this, "OnVisibleRangeChanged")) );
            }
            
            
            case "mouseAboveDecButton":
            {
                return ((haxe.lang.Function) (new haxe.lang.Closure(this, "mouseAboveDecButton")) );
            }
            
            
            case "fgColor":
            {
                return this.fgColor;
            }
            
            
            case "updateButtonSize":
            {
                return ((haxe.lang.Function) (new haxe.lang.Closure(this, "updateButtonSize")) );
            }
            
            
            case "update":
            {
                return ((haxe.lang.Function) (new haxe.lang.Closure(this, "update")) );
            }
            
            
            case "decButton":
            {
                return this.decButton;
            }
            
            
            case "changeCursor":
            {
                return ((haxe.lang.Function) (new haxe.lang.Closure(this, "changeCursor")) );
            }
            
            
            case "visibleUnits":
            {
                return this.visibleUnits;
            }
            
            
            case "bgColor":
            {
                return this.bgColor;
            }
            
            
            case "pos":
            {
                return this.pos;
            }
            
            
            case "init":
            {
                return ((haxe.lang.Function) (new haxe.lang.Closure(this, "init")) );
            }
            
            
            case "units":
            {
                return this.units;
            }
            
            
            case "checkBounds":
            {
                return ((haxe.lang.Function) (new haxe.lang.Closure(this, "checkBounds")) );
            }
            
            
            case "buttonSize":
            {
                return this.buttonSize;
            }
            
            
            case "isBelowPoint":
            {
                return ((haxe.lang.Function) (new haxe.lang.Closure(this, "isBelowPoint")) );
            }
            
            
            case "mouseDown":
            {
                return ((haxe.lang.Function) (new haxe.lang.Closure(this, "mouseDown")) );
            }
            
            
            case "mouseMove":
            {
                return ((haxe.lang.Function) (new haxe.lang.Closure(this, "mouseMove")) );
            }
            
            
            case "set_units":
            {
                return ((haxe.lang.Function) (new haxe.lang.Closure(this, "set_units")) );
            }
            
            
            case "set_width":
            {
                return ((haxe.lang.Function) (new haxe.lang.Closure(this, "set_width")) );
            }
            
            
            case "mouseAboveIncButton":
            {
                return ((haxe.lang.Function) (new haxe.lang.Closure(this, "mouseAboveIncButton")) );
            }
            
            
            case "mouseUp":
            {
                return ((haxe.lang.Function) (new haxe.lang.Closure(this, "mouseUp")) );
            }
            
            
            case "VisibleRangeChanged":
            {
                return this.VisibleRangeChanged;
            }
            
            
            case "downTime":
            {
                return this.downTime;
            }
            
            
            case "incButton":
            {
                return this.incButton;
            }
            
            
            case "isMouseDown":
            {
                return this.isMouseDown;
            }
            
            
            case "ticCount":
            {
                return this.ticCount;
            }
            
            
            case "set_pos":
            {
                return ((haxe.lang.Function) (new haxe.lang.Closure(this, "set_pos")) );
            }
            
            
            default:
            {
                break;
            }
            
        }
        if (!executeDefault) {
            throw null;
        }
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }


    /**
     * Only numeric fields are served here, widened to double; booleans and the callback fall
     * through to the superclass.
     */
    @Override public double __hx_getField_f(java.lang.String field, boolean throwErrors, boolean handleProperties) {
        boolean executeDefault = true;
        switch (field) {
            case "fgColor":
            {
                return ((double) (this.fgColor) );
            }
            
            
            case "visibleUnits":
            {
                return ((double) (this.visibleUnits) );
            }
            
            
            case "bgColor":
            {
                return ((double) (this.bgColor) );
            }
            
            
            case "pos":
            {
                return ((double) (this.pos) );
            }
            
            
            case "units":
            {
                return ((double) (this.units) );
            }
            
            
            case "buttonSize":
            {
                return this.buttonSize;
            }
            
            
            case "downTime":
            {
                return this.downTime;
            }
            
            
            case "ticCount":
            {
                return ((double) (this.ticCount) );
            }
            
            
            default:
            {
                break;
            }
            
        }
        if (!executeDefault) {
            throw null;
        }
        return super.__hx_getField_f(field, throwErrors, handleProperties);
    }


    /**
     * Dispatch switches on String.hashCode and then confirms with equals, because different names
     * can share a hash.
     */
    @Override public java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs) {
        int hash = field.hashCode();
        boolean executeDefault = true;
        switch (hash) {
            case -2071766259:
            case -1498513500:
            case -838846263:
            case -549417178:
            case 3237136:
            case 386321577:
            case 585890535:
            case 586158614:
            case 935459753:
            case 1243066912:
            {
                // overridden methods are dispatched through the runtime's slow path
                if (hash == -838846263 && field.equals("update")
                        || hash == -549417178 && field.equals("changeCursor")
                        || hash == 586158614 && field.equals("mouseMove")
                        || hash == 1243066912 && field.equals("mouseUp")
                        || hash == 585890535 && field.equals("mouseDown")
                        || hash == -2071766259 && field.equals("OnMouseLeft")
                        || hash == 386321577 && field.equals("isBelowPoint")
                        || hash == 3237136 && field.equals("init")
                        || hash == -1498513500 && field.equals("set_height") || field.equals("set_width")) {
                    return haxe.lang.Runtime.slowCallField(this, field, dynargs);
                }
                
                break;
            }
            
            
            case -1803269414:
            {
                if (field.equals("set_visibleUnits")) {
                    return this.set_visibleUnits(haxe.lang.Runtime.toInt(dynargs.__get(0)));
                }
                
                break;
            }
            
            
            case -1208671286:
            {
                if (field.equals("OnVisibleRangeChanged")) {
                    // Void methods clear executeDefault so the call ends with null instead of
                    // reaching the superclass; methods with a result return it directly.
                    executeDefault = false;
                    this.OnVisibleRangeChanged();
                }
                
                break;
            }
            
            
            case -1128378692:
            {
                if (field.equals("mouseAboveDecButton")) {
                    return this.mouseAboveDecButton(haxe.lang.Runtime.toInt(dynargs.__get(0)), haxe.lang.Runtime.toInt(dynargs.__get(1)));
                }
                
                break;
            }
            
            
            case -925171716:
            {
                if (field.equals("updateButtonSize")) {
                    executeDefault = false;
                    this.updateButtonSize();
                }
                
                break;
            }
            
            
            case 277406173:
            {
                if (field.equals("checkBounds")) {
                    executeDefault = false;
                    this.checkBounds();
                }
                
                break;
            }
            
            
            case 933766482:
            {
                if (field.equals("set_units")) {
                    return this.set_units(haxe.lang.Runtime.toInt(dynargs.__get(0)));
                }
                
                break;
            }
            
            
            case 1224674712:
            {
                if (field.equals("mouseAboveIncButton")) {
                    return this.mouseAboveIncButton(haxe.lang.Runtime.toInt(dynargs.__get(0)), haxe.lang.Runtime.toInt(dynargs.__get(1)));
                }
                
                break;
            }
            
            
            case 1985322231:
            {
                if (field.equals("set_pos")) {
                    return this.set_pos(haxe.lang.Runtime.toInt(dynargs.__get(0)));
                }
                
                break;
            }
            
            
            default:
            {
                break;
            }
            
        }
        return executeDefault?super.__hx_invokeField(field, dynargs):null;
    }


    /**
     * Own field names are pushed first, then the superclass appends its own to the same array.
     */
    @Override public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr) {
        baseArr.push("decButton");
        baseArr.push("incButton");
        baseArr.push("isMouseDown");
        baseArr.push("downTime");
        baseArr.push("ticCount");
        baseArr.push("bgColor");
        baseArr.push("fgColor");
        baseArr.push("buttonSize");
        baseArr.push("VisibleRangeChanged");
        baseArr.push("pos");
        baseArr.push("visibleUnits");
        baseArr.push("units");
        super.__hx_getFields(baseArr);
    }


}
