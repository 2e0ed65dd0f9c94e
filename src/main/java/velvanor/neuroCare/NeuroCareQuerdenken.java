/*
 * Runs a lane sorting game inside a stage element. startGame lays out image forms in a grid of
 * rows and columns beside the lane, slips invisible change forms in at intervals, and calls
 * createTargets to pick the property rules a form must fit. createTargets then redraws some forms
 * so runs of fitting and non-fitting forms stay bounded. update moves each in-play form by speed
 * per call and judges it when it crosses the border end. Any error freezes movement until a mouse
 * click clears it. When no form is left in play the round ends, and the game either lays out a new
 * round or, at the configured round count, writes results to NeuroCareUser and fires the
 * adaptation stimulus.
 */
package velvanor.neuroCare;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Font;
import haxe.root.Loader;
import haxe.root.Std;

import icml.Icml;
import icml.Player;
import icml.Property;
import icml.Stimulus;
import icml.prototypes.StageElementPrototype;

import kha.FontStyle;
import kha.Image;
import kha.Key;
import kha._Color.Color_Impl_;
import kha.audio1.Audio;
import kha.graphics2.Graphics;

import velvanor.neuroCare.querdenken.Form;
import velvanor.neuroCare.querdenken.NeuroCareQuerdenkenBase;
import velvanor.neuroCare.querdenken.Target;

import tools.RandomNumberGenerator;

/**
 * A lane-scrolling game: forms carry three digit properties and scroll toward a border area; the
 * player marks forms that fit the current targets. Each form leaving play is scored, and after
 * getAdaptationRounds() empty rounds the adaptation result is stored and the "On Adaptation"
 * stimulus fires.
 */
public class NeuroCareQuerdenken extends NeuroCareQuerdenkenBase {

    /**
     * All forms of the current round in layout order, including change forms, which have a null
     * image; rebuilt by each startGame.
     */
    public Array<Form> forms;
    /**
     * Incremented on every update outside the error state and reset to 0 by each click while
     * running.
     */
    public int noInputCount;
    /**
     * Number of rows of the grid, derived in startGame from the visible item count; also sets the
     * run limits in addCorrectness and addIncorrectness.
     */
    public int lines;
    /**
     * Blink phase while in error: counts down from 60, wraps back to 60 below 0, and blinking
     * forms are drawn only while it is above 30.
     */
    public int blinkCount;
    /**
     * Completed rounds, counted each time no form is left in play; compared with
     * getAdaptationRounds() in update.
     */
    public int round;
    /**
     * Horizontal step added to every in-play form on each update; negative in inverted mode so
     * forms move left.
     */
    public double speed;
    /**
     * Number of error() calls, returned as the score.
     */
    public int errors;
    public Font font;
    public Array<Target> targets;
    /**
     * While true, update moves nothing and mouseDown only clears this flag and the blinking
     * instead of marking.
     */
    public boolean inerror;
    /**
     * Update calls left before the error text is drawn; set to 180 by error() and counted down in
     * update.
     */
    public int errorMessageCount;
    public Font errorFont;
    public String errorText;
    public boolean sizeEqual;
    public boolean typeEqual;
    public boolean colorEqual;
    /**
     * For each property index, the list of allowed digit values 1 to getPropertyUseValues(i);
     * forms and targets are drawn only from these values.
     */
    public Array<Array<Object>> propertyValues;

    /**
     * Empty-construction path for the Haxe runtime: builds the object without running the field
     * setup in the static constructor.
     */
    public NeuroCareQuerdenken(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }

    /**
     * Full construction: delegates all setup to the static constructor below.
     */
    public NeuroCareQuerdenken(StageElementPrototype prototype) {
        super(EmptyObject.EMPTY);
        __hx_ctor_velvanor_neuroCare_NeuroCareQuerdenken(this, prototype);
    }

    /**
     * Resets the counters and then runs the base constructor with the prototype.
     */
    public static void __hx_ctor_velvanor_neuroCare_NeuroCareQuerdenken(NeuroCareQuerdenken me,
            StageElementPrototype prototype) {
        me.noInputCount = 0;
        me.blinkCount = 0;
        me.errorMessageCount = 0;
        me.round = 0;
        NeuroCareQuerdenkenBase.__hx_ctor_velvanor_neuroCare_querdenken_NeuroCareQuerdenkenBase(me, prototype);
    }

    @Override
    public void init() {
        // Base setup runs first so the property getters used below have their values.
        super.init();

        // Creates the shared user record; later results are written to it through
        // NeuroCareUser.get_the().
        NeuroCareUser.create();

        round = 0;
        font = Loader.the.loadFont("Liberation Mono", new FontStyle(false, false, false), 20.0);
        errors = 0;
        inerror = false;

        // Form.marker is static, so the marker image is shared by every form of every round.
        Form.marker = getMarker();

        // error text setting: "text#font name#font size"
        Array<String> errorTextArray = StringExt.split(getErrorText(), "#");
        // A setting such as "Wrong#Arial#24" yields the text "Wrong", the font "Arial" and the
        // size 24.0, parsed with Std.parseInt and converted to double.
        errorText = errorTextArray.__get(0);
        errorFont = Loader.the.loadFont(errorTextArray.__get(1), new FontStyle(false, false, false),
                haxe.lang.Runtime.toDouble(Std.parseInt(errorTextArray.__get(2))));

        // The first round is laid out at once; update then plays it.
        startGame();
    }

    /**
     * Builds a new round: rebuilds forms and propertyValues, places forms column by column, shifts
     * them all beside the lane, then sets up targets and speed.
     */
    public void startGame() {
        forms = new Array<>();

        // The static end bounds of the border area are shared by all forms. For example, with _x
        // 0, _width 1000, border area x 0.1 and width 0.2, xend1 is 100 and xend2 is 300; in
        // inverted mode they mirror to 900 and 700.
        Form.xend1 = _x + getBorderAreaX() * _width;
        Form.xend2 = _x + getBorderAreaX() * _width + getBorderAreaWidth() * _width;
        if (getInvertVariable()) {
            Form.xend1 = _x + _width - getBorderAreaX() * _width;
            Form.xend2 = _x + _width - getBorderAreaX() * _width - getBorderAreaWidth() * _width;
        }
        propertyValues = new Array<>();
        int propertyCount = getPropertiesCount();
        // Builds the allowed values per property; for example, getPropertyUseValues(i) of 2 gives
        // [1, 2].
        for (int i = 0; i < propertyCount; ++i) {
            propertyValues.__set(i, new Array<Object>());
            int valueCount = getPropertyUseValues(i);
            for (int j = 0; j < valueCount; ++j) {
                propertyValues.__get(i).push(j + 1);
            }
        }

        // The row count is the rounded square root of the visible item count: 9 gives 3, and 10
        // gives sqrt(10) ≈ 3.16, which rounds to 3.
        lines = (int) Math.round(getVisibleItems().get());
        lines = (int) Math.round(Math.sqrt(lines));

        int columnCount = (int) Math.ceil((double) getOverallItems() / lines);
        double columnWidth = (_width - getBorderAreaWidth()) / lines;

        int x = 0;
        int y = 0;

        // The large default means no change form is inserted when the property change count is 0;
        // otherwise one follows every overall/changes forms, so 60 items and 3 changes give one
        // after every 20 forms.
        int propertyChanges = 999999;
        if (getPropertyChanges().get() != 0) {
            propertyChanges = (int) (getOverallItems() / getPropertyChanges().get());
        }

        int propertyChangeCount = 0;

        for (int i = 0; i < getOverallItems(); ++i) {
            boolean okay = false;
            Form f = null;
            // Items are redrawn until all three digits are allowed values, so at least one item
            // must have only allowed digits or this loop does not end.
            while (!okay) {
                okay = true;

                int index = RandomNumberGenerator.instance.getMax(getItemCount() - 1);
                f = new Form(getItemIcon(index));
                f.w = getItemIcon(index).get_height();
                f.h = getItemIcon(index).get_width();
                // The row band is _height / lines high, and the form gets a random vertical offset
                // of up to its own h inside its band; the two h/2 terms cancel.
                f.y = _y + y * (_height / lines) + f.h / 2 + RandomNumberGenerator.instance.getMax((int) f.h) - f.h / 2;
                // In inverted mode columns run toward negative x, so the grid grows leftward and
                // is moved right of the lane later.
                if (getInvertVariable())
                    f.x = -x * columnWidth + RandomNumberGenerator.instance.getMax((int) f.w) - f.w / 2;
                else
                    f.x = x * columnWidth + RandomNumberGenerator.instance.getMax((int) f.w) - f.w / 2;

                String id = getItemId(index);
                // The first three characters of the item id are the three property digits; an id
                // of "213" gives prop1 2, prop2 1 and prop3 3.
                f.prop1 = haxe.lang.Runtime.toInt(Std.parseInt(StringExt.substr(id, 0, 1)));
                f.prop2 = haxe.lang.Runtime.toInt(Std.parseInt(StringExt.substr(id, 1, 1)));
                f.prop3 = haxe.lang.Runtime.toInt(Std.parseInt(StringExt.substr(id, 2, 1)));

                if (propertyValues.__get(0).indexOf(f.prop1, null) < 0) {
                    okay = false;
                }
                if (propertyValues.__get(1).indexOf(f.prop2, null) < 0) {
                    okay = false;
                }
                if (propertyValues.__get(2).indexOf(f.prop3, null) < 0) {
                    okay = false;
                }

            }

            forms.push(f);

            // Forms fill a column top to bottom before the next column: with 3 lines, forms 0 to 2
            // go in column 0 and form 3 starts column 1.
            ++y;
            if (y >= lines) {
                y = 0;
                ++x;
            }

            ++propertyChangeCount;
            if (propertyChangeCount >= propertyChanges) {
                propertyChangeCount = 0;

                // Skipping two columns leaves an empty gap before the change form's column, and
                // the following forms restart at row 0 of that same column.
                x += 2;
                y = 0;

                // invisible form without image; when it leaves play, new targets are created
                Form p = new Form((Image) null);
                p.w = 10;
                p.h = 10;
                p.y = _y + 0 * (_height / lines) + p.h / 2 + RandomNumberGenerator.instance.getMax((int) p.h) - p.h / 2;
                if (getInvertVariable())
                    p.x = -x * columnWidth + RandomNumberGenerator.instance.getMax((int) p.w) - p.w / 2;
                else
                    p.x = x * columnWidth + RandomNumberGenerator.instance.getMax((int) p.w) - p.w / 2;

                forms.push(p);
            }
        }

        // Only image forms set the bound. Inverted mode moves the leftmost form to _width so the
        // grid starts right of the lane; otherwise the rightmost right edge moves to 0 so all
        // forms start left of it.
        if (getInvertVariable()) {
            double xmin = 0;
            for (int i = 0; i < forms.length; ++i) {
                Form f = forms.__get(i);
                if (f.image != null) {
                    if (f.x < xmin) {
                        xmin = f.x;
                    }
                }
            }
            for (int i = 0; i < forms.length; ++i) {
                Form f = forms.__get(i);
                f.x -= xmin;
                f.x += _width;
            }
        }
        else {
            double xmax = 0;
            for (int i = 0; i < forms.length; ++i) {
                Form f = forms.__get(i);
                if (f.image != null) {
                    if (f.x + f.w > xmax) {
                        xmax = f.x + f.w;
                    }
                }
            }
            for (int i = 0; i < forms.length; ++i) {
                Form f = forms.__get(i);
                f.x -= xmax;
            }
        }

        // These statics must be set before createTargets, which reads Target.font for the row
        // height.
        Target.color = getTargetColor();
        Target.font = getTargetFont();
        Target.separator = getTargetSeparator();

        createTargets();

        // Speed is the travel distance over the movement time, split into 60 steps per second: a
        // distance of 800 and a time of 10 give about 1.33 per update.
        speed = (_width - getBorderAreaWidth()) / getMovementTime() / 60;

        if (getInvertVariable()) {
            speed = -speed;
        }
    }

    /**
     * Runs after addIncorrectness in createTargets. count is the length of the current run of
     * forms that break some target, since any fitting form resets it to 0. With 3 lines, the fifth
     * wrong form in a row (count > 4) is redrawn.
     */
    public void addCorrectness() {
        int count = 0;
        for (int i = 0; i < forms.length; ++i) {
            Form f = forms.__get(i);
            ++count;
            if (!isFormWrong(f)) {
                count = 0;
            }

            // More than lines + 1 forms in a row that all break the targets get the last of the
            // run redrawn as a correct form, unless that form is a change form. The redraw leaves
            // x and y as they are, so only the image, size and properties change.
            if (count > lines + 1 && !f.isChangeForm()) {
                // Besides the allowed-digit test, the redraw must fit every current target, so
                // some allowed item has to fit them all or the loop does not end.
                boolean okay = false;
                while (!okay) {
                    okay = true;

                    int index = RandomNumberGenerator.instance.getMax(getItemCount() - 1);
                    f.image = getItemIcon(index);
                    f.w = getItemIcon(index).get_height();
                    f.h = getItemIcon(index).get_width();

                    String id = getItemId(index);
                    f.prop1 = haxe.lang.Runtime.toInt(Std.parseInt(StringExt.substr(id, 0, 1)));
                    f.prop2 = haxe.lang.Runtime.toInt(Std.parseInt(StringExt.substr(id, 1, 1)));
                    f.prop3 = haxe.lang.Runtime.toInt(Std.parseInt(StringExt.substr(id, 2, 1)));

                    if (propertyValues.__get(0).indexOf(f.prop1, null) < 0) {
                        okay = false;
                    }
                    if (propertyValues.__get(1).indexOf(f.prop2, null) < 0) {
                        okay = false;
                    }
                    if (propertyValues.__get(2).indexOf(f.prop3, null) < 0) {
                        okay = false;
                    }

                    if (isFormWrong(f)) {
                        okay = false;
                    }
                }

                // Restarting the count makes the next run start after the redrawn form, so a long
                // run can be broken more than once.
                count = 0;
            }
        }
    }

    /**
     * Counts runs of forms that fit all targets, since any wrong form resets count. With 3 lines,
     * the sixth fitting form in a row (count > 5) is redrawn as a wrong one.
     */
    public void addIncorrectness() {
        int count = 0;
        for (int i = 0; i < forms.length; ++i) {
            Form f = forms.__get(i);
            ++count;
            if (isFormWrong(f)) {
                count = 0;
            }

            // A run of lines * 2 or more correct forms gets its last form redrawn as a wrong one,
            // so the player meets a form not to mark at least that often. Change forms have no
            // properties and are never redrawn here.
            if (count > lines * 2 - 1 && !f.isChangeForm()) {
                boolean okay = false;
                while (!okay) {
                    okay = true;

                    int index = RandomNumberGenerator.instance.getMax(getItemCount() - 1);
                    f.image = getItemIcon(index);
                    f.w = getItemIcon(index).get_height();
                    f.h = getItemIcon(index).get_width();

                    String id = getItemId(index);
                    f.prop1 = haxe.lang.Runtime.toInt(Std.parseInt(StringExt.substr(id, 0, 1)));
                    f.prop2 = haxe.lang.Runtime.toInt(Std.parseInt(StringExt.substr(id, 1, 1)));
                    f.prop3 = haxe.lang.Runtime.toInt(Std.parseInt(StringExt.substr(id, 2, 1)));

                    if (propertyValues.__get(0).indexOf(f.prop1, null) < 0) {
                        okay = false;
                    }
                    if (propertyValues.__get(1).indexOf(f.prop2, null) < 0) {
                        okay = false;
                    }
                    if (propertyValues.__get(2).indexOf(f.prop3, null) < 0) {
                        okay = false;
                    }

                    // The redraw is kept only if it breaks at least one target, so some allowed
                    // item must do so or the loop does not end.
                    if (!isFormWrong(f)) {
                        okay = false;
                    }
                }

                // The count restarts after the redrawn form, so later runs are measured from
                // there.
                count = 0;
            }
        }
    }

    @Override
    public void finish() {
        // Writes the same accuracy and adaptation results as the end of the last round in update,
        // then fires this element's stimulus and the stimulus named by the "On Adaptation"
        // property.
        super.finish();

        NeuroCareUser.get_the().setQuerdenkenFeedbackAccuracy(properties);
        NeuroCareUser.get_the().setQuerdenkenAdaptationResult(properties);

        getStimulus().trigger(Player.get_current(), this);
        ((Stimulus) Icml.instance.stimuli.get(((Property) properties.get("On Adaptation")).getValue())).trigger(Player.get_current(), this);
    }

    /**
     * Target indices are stored one-based, so index + 1 is compared; createTargets uses this to
     * avoid picking a property twice.
     */
    public boolean hasTarget(int index) {
        for (int i = 0; i < targets.length; ++i) {
            Target t = targets.__get(i);
            if (t.index == index + 1) {
                return true;
            }
        }

        return false;
    }

    /**
     * Replaces all targets with a new random set and then rebalances the existing forms against
     * them. It is called from startGame and whenever a change form leaves play.
     */
    public void createTargets() {
        targets = new Array<>();

        // h is the vertical spacing between stacked targets and the height passed to each one; it
        // grows with the lane width and twice the target font height.
        double h = 50 + _width - getBorderAreaX() * _width - getBorderAreaWidth() * _width - 120 + Target.font.getHeight() * 2 + 60;

        Array<Object> propertyNumbers = new Array<>();

        // Each pick must be a property allowed as a target and not yet chosen, so there must be at
        // least getConcurrentProperties() such properties or this loop does not end.
        for (int i = 0; i < getConcurrentProperties(); ++i) {
            int index = RandomNumberGenerator.instance.getMax(getPropertiesCount() - 1);
            while (!getPropertyTarget(index) || hasTarget(index)) {
                index = RandomNumberGenerator.instance.getMax(getPropertiesCount() - 1);
            }

            // Targets sit at _x in inverted mode or just past the border area otherwise, stacked
            // by h and raised by 50. The equal flag is a coin toss when unequal targets are
            // allowed, and always true otherwise.
            Target t = new Target(getInvertVariable() ? _x : _x + getBorderAreaX() * _width + getBorderAreaWidth() * _width, _y + i * h - 50, _width - getBorderAreaWidth() * _width - getBorderAreaX() * _width, h, getAllowUnequal() ? RandomNumberGenerator.instance.getMax(1) == 0 : true);

            t.name = getPropertyName(index).toUpperCase();
            t.index = index + 1;
            // Values are redrawn until the value is unused by earlier targets in this set and
            // allowed for this property, which needs at least one such value to exist.
            t.value = RandomNumberGenerator.instance.getMinMax(1, 3);

            while (propertyNumbers.indexOf(t.value, null) >= 0 || propertyValues.__get(index).indexOf(t.value, null) < 0) {
                t.value = RandomNumberGenerator.instance.getMinMax(1, 3);
            }

            propertyNumbers.push(t.value);

            // The preview image matches the chosen value; a value outside 1 to 3 leaves image
            // unset.
            if (t.value == 1) {
                t.image = getPropertyTargetPreview1(index);
            }
            else if (t.value == 2) {
                t.image = getPropertyTargetPreview2(index);
            }
            else if (t.value == 3) {
                t.image = getPropertyTargetPreview3(index);
            }

            // t.last is true for every target except the final one in the set.
            t.last = i < getConcurrentProperties() - 1;

            if (t.same) {
                t.icon = getEqualIcon();
            } else {
                t.icon = getUnequalIcon();
            }

            targets.push(t);
        }

        // New targets change which forms fit, so the run limits are applied again: incorrectness
        // first, then correctness.
        addIncorrectness();
        addCorrectness();
    }

    @Override
    public void dispose() {
        // References are dropped before the base class disposes its own state.
        forms = null;
        targets = null;

        super.dispose();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public double getScore() {
        // The score is the raw error count of the whole session, since errors is reset only in
        // init.
        return errors;
    }

    @Override
    public void render(Graphics canvas) {
        // Nothing is drawn while the element is inactive, including the base class drawing below.
        if (!isActive())
            return;

        canvas.set_font(font.font);
        canvas.set_fontSize(font.size);
        canvas.set_color(Color_Impl_.White);
        // The background covers the border area. In inverted mode it is drawn at the mirrored
        // position and rotated 180 degrees about its own centre, then the transformation is popped
        // so forms draw unrotated.
        if (getInvertVariable()) {
            double b = _x + _width - getBorderAreaX() * _width - getBorderAreaWidth() * _width;
            canvas.pushRotation(Math.PI, b + getBorderAreaX() * _width / 2 + getBorderAreaWidth() * _width / 2, _y + (_height) / 2);
            canvas.drawScaledImage(getBackground(), b, _y, getBorderAreaX() * _width + getBorderAreaWidth() * _width, _height);
            canvas.popTransformation();
        } else {
            canvas.drawScaledImage(getBackground(), _x, _y, getBorderAreaX() * _width + getBorderAreaWidth() * _width, _height);
        }

        // Change forms are never drawn. Blinking forms show only while blinkCount is above 30,
        // which is half of each 60-step cycle.
        for (int i = 0; i < forms.length; ++i) {
            Form f = forms.__get(i);
            if (f.isChangeForm())
                continue;

            if (f.blink) {
                if (blinkCount > 30)
                    f.render(canvas, _width, getInvertVariable());
            }
            else {
                f.render(canvas, _width, getInvertVariable());
            }
        }

        for (int i = 0; i < targets.length; ++i) {
            Target t = targets.__get(i);
            t.render(canvas);
        }

        // The error text appears only after errorMessageCount reaches 0, which is 180 updates
        // after error(), and stays until the click that clears inerror.
        if (inerror && !(errorMessageCount > 0)) {
            canvas.set_color(getErrorColor());
            canvas.set_font(errorFont.font);
            canvas.set_fontSize(errorFont.size);
            canvas.drawString(errorText, _x + _width / 2.0 - errorFont.stringWidth(errorText) / 2.0, _y + _height / 10.0);
        }

        // The base class draws last, so its output lies on top of forms, targets and the error
        // text.
        super.render(canvas);
    }

    /**
     * A form is wrong if it fails any target's check; with no targets it is never wrong.
     */
    public boolean isFormWrong(Form f) {
        boolean wrong = false;
        for (int i = 0; i < targets.length; ++i) {
            Target t = targets.__get(i);
            if (!check(f, t)) {
                wrong = true;
                break;
            }
        }

        return wrong;
    }

    @Override
    public void update() {
        // Nothing advances, not even the base update, while the element is not running.
        if (!isRunning()) {
            return;
        }

        super.update();

        // In the error state forms stay still. Only the message delay and the blink phase advance
        // until a click ends the error.
        if (inerror) {
            if (errorMessageCount > 0) {
                --errorMessageCount;
            }

            --blinkCount;
            if (blinkCount < 0)
                blinkCount = 60;
        }
        else {
            ++noInputCount;

            boolean activated = false;
            for (int i = 0; i < forms.length; ++i) {
                Form f = forms.__get(i);
                if (f.inplay) {
                    // Forms out of play are skipped, so a judged form is never moved or judged
                    // again.
                    f.x += speed;

                    // Play ends when the form crosses xend2: in inverted mode once its left edge
                    // passes it moving left, otherwise once its right edge passes it moving right.
                    if (getInvertVariable()) {
                        if (f.x < Form.xend2) {
                            f.inplay = false;
                        }
                    } else {
                        if (f.x + f.w > Form.xend2) {
                            f.inplay = false;
                        }
                    }

                    // A form is judged once, when it leaves play. A marked wrong form counts as
                    // wrong and an unmarked correct form as missed, each with an error; marked
                    // correct and unmarked wrong forms raise nothing.
                    if (!f.inplay) {
                        // error() sets inerror but this loop still finishes, so other forms may
                        // also move, leave and be judged in the same update.
                        if (f.isChangeForm()) {
                            createTargets();
                        }
                        else {
                            boolean wrong = isFormWrong(f);

                            if (f.marked) {
                                if (wrong) {
                                    error();
                                    f.blink = true;

                                    NeuroCareUser.get_the().increaseQuerdenkenFeedbackWrong(properties);
                                }
                            }
                            else {
                                if (!wrong) {
                                    error();
                                    f.blink = true;

                                    NeuroCareUser.get_the().increaseQuerdenkenFeedbackMissed(properties);
                                }
                            }

                            NeuroCareUser.get_the().increaseQuerdenkenFeedbackOverall(properties);
                        }
                    }

                    // activated records whether at least one form is still in play after this
                    // update.
                    if (f.inplay)
                        activated = true;
                }
            }

            // The element's stimulus fires at the end of every round, before the round count is
            // checked.
            if (!activated) {
                getStimulus().trigger(Player.get_current(), this);

                ++round;
                // After getAdaptationRounds() rounds, clearing started ends play and the results
                // and adaptation stimulus go out; otherwise a fresh layout starts the next round.
                if (round == getAdaptationRounds()) {
                    started = false;

                    NeuroCareUser.get_the().setQuerdenkenFeedbackAccuracy(properties);
                    NeuroCareUser.get_the().setQuerdenkenAdaptationResult(properties);

                    ((Stimulus) Icml.instance.stimuli.get(((Property) properties.get("On Adaptation")).getValue())).trigger(Player.get_current(), this);
                }
                else {
                    startGame();
                }
            }
        }
    }

    /**
     * Plays the error sound, freezes play, delays the error text by 3 * 60 = 180 updates, restarts
     * the blink cycle and counts the error.
     */
    public void error() {
        Audio.play(getErrorSound(), null, null);
        inerror = true;
        errorMessageCount = 3 * 60;
        blinkCount = 60;
        ++errors;
    }

    /**
     * The one-based target index selects which property is compared. A form passes when "property
     * equals value" agrees with t.same: for index 2, value 3 and same false, prop2 3 fails and
     * prop2 1 passes. Other indices always pass.
     */
    public boolean check(Form f, Target t) {
        boolean same = true;
        if (t.index == 1) {
            if ((f.prop1 == t.value) != t.same) {
                same = false;
            }
        }
        else if (t.index == 2) {
            if ((f.prop2 == t.value) != t.same) {
                same = false;
            }
        }
        else if (t.index == 3) {
            if ((f.prop3 == t.value) != t.same) {
                same = false;
            }
        }

        return same;
    }

    @Override
    public void mouseDown(Player p, int px, int py) {
        super.mouseDown(p, px, py);

        // Any click while running resets noInputCount. In the error state the click only ends the
        // error and stops all blinking, and it marks nothing.
        if (isRunning()) {
            noInputCount = 0;
            if (inerror) {
                inerror = false;
                for (int i = 0; i < forms.length; ++i) {
                    Form f = forms.__get(i);
                    f.blink = false;
                }
            }
            else {
                // Every in-play image form whose box contains the point is marked, so overlapping
                // forms are all marked by one click.
                for (int i = 0; i < forms.length; ++i) {
                    Form f = forms.__get(i);
                    if (!f.isChangeForm() && f.inplay && px >= f.x && px <= f.x + f.w && py >= f.y && py <= f.y + f.h) {
                        f.mark();
                    }
                }
            }
        }
    }

    @Override
    public void keyDown(Player p, Key key, String _char) {
        super.keyDown(p, key, _char);
    }

    /**
     * Used by the Haxe runtime to build an instance without running setup.
     */
    public static Object __hx_createEmpty() {
        return new NeuroCareQuerdenken(haxe.lang.EmptyObject.EMPTY);
    }

    /**
     * The first element of arr must be the StageElementPrototype passed to the full constructor.
     */
    public static Object __hx_create(Array arr) {
        return new NeuroCareQuerdenken((StageElementPrototype) arr.__get(0));
    }

    /**
     * Sets numeric fields by name; int fields are cut by the cast, so 2.9 stores 2. Unknown names
     * go to the base class.
     */
    @Override
    public double __hx_setField_f(String field, double value, boolean handleProperties) {
        switch (field) {
            case "errorMessageCount":
                this.errorMessageCount = (int) value;
                return value;
            case "blinkCount":
                this.blinkCount = (int) value;
                return value;
            case "speed":
                this.speed = value;
                return value;
            case "round":
                this.round = (int) value;
                return value;
            case "lines":
                this.lines = (int) value;
                return value;
            case "errors":
                this.errors = (int) value;
                return value;
            case "noInputCount":
                this.noInputCount = (int) value;
                return value;
            default:
                return super.__hx_setField_f(field, value, handleProperties);
        }
    }

    /**
     * Sets any field by name, converting the value through the Haxe runtime for int, bool, double
     * and string fields; unknown names go to the base class.
     */
    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        switch (field) {
            case "propertyValues":
                this.propertyValues = (Array<Array<Object>>) value;
                return value;
            case "colorEqual":
                this.colorEqual = haxe.lang.Runtime.toBool(value);
                return value;
            case "errorMessageCount":
                this.errorMessageCount = haxe.lang.Runtime.toInt(value);
                return value;
            case "inerror":
                this.inerror = haxe.lang.Runtime.toBool(value);
                return value;
            case "blinkCount":
                this.blinkCount = haxe.lang.Runtime.toInt(value);
                return value;
            case "typeEqual":
                this.typeEqual = haxe.lang.Runtime.toBool(value);
                return value;
            case "sizeEqual":
                this.sizeEqual = haxe.lang.Runtime.toBool(value);
                return value;
            case "errorText":
                this.errorText = haxe.lang.Runtime.toString(value);
                return value;
            case "errorFont":
                this.errorFont = (Font) value;
                return value;
            case "speed":
                this.speed = haxe.lang.Runtime.toDouble(value);
                return value;
            case "round":
                this.round = haxe.lang.Runtime.toInt(value);
                return value;
            case "lines":
                this.lines = haxe.lang.Runtime.toInt(value);
                return value;
            case "forms":
                this.forms = (Array<Form>) value;
                return value;
            case "font":
                this.font = (Font) value;
                return value;
            case "errors":
                this.errors = haxe.lang.Runtime.toInt(value);
                return value;
            case "targets":
                this.targets = (Array<Target>) value;
                return value;
            case "noInputCount":
                this.noInputCount = haxe.lang.Runtime.toInt(value);
                return value;
            default:
                return super.__hx_setField(field, value, handleProperties);
        }

    }

    /**
     * Returns field values by name, or a Closure bound to this object for each method name,
     * falling back to the base class.
     */
    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        switch (field) {
            case "propertyValues":
                return this.propertyValues;
            case "errorMessageCount":
                return this.errorMessageCount;
            case "inerror":
                return this.inerror;
            case "blinkCount":
                return this.blinkCount;
            case "colorEqual":
                return this.colorEqual;
            case "typeEqual":
                return this.typeEqual;
            case "sizeEqual":
                return this.sizeEqual;
            case "errorText":
                return this.errorText;
            case "errorFont":
                return this.errorFont;
            case "round":
                return this.round;
            case "speed":
                return this.speed;
            case "errors":
                return this.errors;
            case "targets":
                return this.targets;
            case "forms":
                return this.forms;
            case "font":
                return this.font;
            case "lines":
                return this.lines;
            case "noInputCount":
                return this.noInputCount;
            case "getName":
                return new Closure(this, "getName");
            case "getScore":
                return new Closure(this, "getScore");
            case "hasTarget":
                return new Closure(this, "hasTarget");
            case "createTargets":
                return new Closure(this, "createTargets");
            case "dispose":
                return new Closure(this, "dispose");
            case "render":
                return new Closure(this, "render");
            case "isFormWrong":
                return new Closure(this, "isFormWrong");
            case "update":
                return new Closure(this, "update");
            case "error":
                return new Closure(this, "error");
            case "check":
                return new Closure(this, "check");
            case "mouseDown":
                return new Closure(this, "mouseDown");
            case "keyDown":
                return new Closure(this, "keyDown");
            case "finish":
                return new Closure(this, "finish");
            case "init":
                return new Closure(this, "init");
            case "startGame":
                return new Closure(this, "startGame");
            case "addCorrectness":
                return new Closure(this, "addCorrectness");
            case "addIncorrectness":
                return new Closure(this, "addIncorrectness");
            default:
                return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
        }
    }

    /**
     * Returns numeric fields as double by name, with the base class handling the rest.
     */
    @Override
    public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
        switch (field) {
            case "errorMessageCount":
                return this.errorMessageCount;
            case "blinkCount":
                return this.blinkCount;
            case "speed":
                return this.speed;
            case "round":
                return this.round;
            case "lines":
                return this.lines;
            case "errors":
                return this.errors;
            case "noInputCount":
                return this.noInputCount;
            default:
                return super.__hx_getField_f(field, throwErrors, handleProperties);
        }
    }

    /**
     * Adds this class's field names to baseArr, then lets the base class add its own.
     */
    @Override
    public void __hx_getFields(Array<String> baseArr) {
        baseArr.push("lines");
        baseArr.push("propertyValues");
        baseArr.push("noInputCount");
        baseArr.push("blinkCount");
        baseArr.push("errorMessageCount");
        baseArr.push("inerror");
        baseArr.push("errorFont");
        baseArr.push("errorText");
        baseArr.push("round");
        baseArr.push("speed");
        baseArr.push("errors");
        baseArr.push("typeEqual");
        baseArr.push("sizeEqual");
        baseArr.push("colorEqual");
        baseArr.push("targets");
        baseArr.push("forms");
        baseArr.push("font");
        super.__hx_getFields(baseArr);
    }

    /**
     * Calls a method by name. Overridden methods go through slowCallField, methods with results
     * return them directly, and void methods break out to return null.
     */
    @Override
    public Object __hx_invokeField(String field, Array dynargs) {
        switch (field) {
            case "getName":
            case "getScore":
            case "dispose":
            case "render":
            case "update":
            case "mouseDown":
            case "keyDown":
            case "finish":
            case "init":
                return haxe.lang.Runtime.slowCallField(this, field, dynargs);
            case "hasTarget":
                return this.hasTarget(haxe.lang.Runtime.toInt(dynargs.__get(0)));
            case "createTargets":
                this.createTargets();
                break;
            case "isFormWrong":
                return this.isFormWrong((Form) dynargs.__get(0));
            case "error":
                this.error();
                break;
            case "check":
                return this.check((Form) dynargs.__get(0), (Target) dynargs.__get(1));
            case "startGame":
                this.startGame();
                break;
            case "addCorrectness":
                this.addCorrectness();
                break;
            case "addIncorrectness":
                this.addIncorrectness();
                break;
            default:
                return super.__hx_invokeField(field, dynargs);
        }

        return null;
    }

}
