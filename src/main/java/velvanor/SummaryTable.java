/*
 * A scrollable table widget that shows the contents of list variables side by side, one column per
 * variable, with columns split into a left and a right group that each get their own fill color.
 * init reads the properties (fonts, colors, column counts, arrow images), works out how many rows
 * fit, and calls UpdateSources, which registers for change callbacks on each column's list
 * variable and collects the header names. UpdateValues then turns the lists into rows of strings,
 * and prepareLevelRenderLabels turns the headers and cells into centered text objects that render
 * draws. render shows the window of rows starting at curScrollLine, mouseUp moves that window one
 * row at a time, and dispose removes the callbacks. The __hx_ methods read, write and call members
 * by their name as a string, and pass any other name to GuiSprite.
 */
package velvanor;

import haxe.Log;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Font;
import haxe.root.Lambda;
import haxe.root.List;
import haxe.root.Loader;
import haxe.root.Std;
import haxe.root.StringTools;
import haxe.root.Type;

import icml.Property;
import icml.prototypes.StageElementPrototype;

import kha.FontStyle;
import kha.Image;
import kha._Color.Color_Impl_;

import observer.EventManager;
import observer.NotifyVariableChanged;
import observer.VariableManager;
import observer.variableObjects.VariableObject;

import talriVio.StoryPlayEvent;

/**
 * A summary table widget.
 */
public class SummaryTable extends GuiSprite implements NotifyVariableChanged {
    /**
     * Arrow images drawn over the first and last visible rows; mouseUp uses this image's width and
     * height for the click boxes of both arrows.
     */
    public Image scrollUpImg;
    public Image scrollDownImg;
    /**
     * Overlay images are stretched to the full widget width and keep their own height.
     */
    public Image overlayUpImg;
    public Image overlayDownImg;

	/**
	 * Makes an instance without running the setup body; __hx_createEmpty uses it, so every field
	 * keeps the Java default (0, false or null).
	 */
	public SummaryTable(haxe.lang.EmptyObject t) {
		super(EmptyObject.EMPTY);
	}

	/**
	 * Constructor.
	 * @param	proto The prototype used for the construction of this sprite
	 */
    public SummaryTable(icml.prototypes.StageElementPrototype proto) {
		super(EmptyObject.EMPTY);
		// The setup body runs only after the empty super call, so GuiSprite's own setup runs
		// inside it.
		__hx_ctor_velvanor_SummaryTable(this, proto);
	}

	/**
	 * Sets the layout defaults before the base sprite is constructed.
	 */
	public static void __hx_ctor_velvanor_SummaryTable(SummaryTable me, StageElementPrototype proto) {
		// Layout constants: rows 40 high, header 80 high, 2 of spacing between boxes. They are
		// assigned before GuiSprite's setup, so they already hold these values while that setup
		// runs.
		me.scrollingEnabled = false;
		me.curScrollLine = 0;
		me.ROW_HEIGHT = 40;
		me.HEADER_HEIGHT = 80;
		me.SPACING = 2;
		GuiSprite.__hx_ctor_velvanor_GuiSprite(me, proto);
	}

	public static Object __hx_createEmpty() {
		return new SummaryTable(EmptyObject.EMPTY);
	}

	/**
	 * Builds an instance from a dynamic argument array whose first element must be the
	 * StageElementPrototype.
	 */
	public static Object __hx_create(Array arr) {
		return new SummaryTable((StageElementPrototype) arr.__get(0));
	}

	/**
	 * Check if all the required properties are set.
	 */
	@Override
	public void propertiesCheck() {
		// Each check sends a PropertyError event through EventManager and then throws, so the
		// first missing property in this order stops the check and later ones are not reported.
		super.propertiesCheck();

		if (!properties.exists("Left Columns")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Left Columns' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Left Columns' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

		if (!properties.exists("Left Count")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Left Count' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Left Count' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

		if (!properties.exists("Right Columns")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Right Columns' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Right Columns' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

		if (!properties.exists("Right Count")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Right Count' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Right Count' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

		if (!properties.exists("Color for left table side")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Color for left table side' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Color for left table side' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

		if (!properties.exists("Color for right table side")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Color for right table side' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Color for right table side' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

		if (!properties.exists("Font for header description")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Font for header description' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Font for header description' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

		if (!properties.exists("Font for values inside table")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Font for values inside table' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Font for values inside table' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

		if (!properties.exists("Scroll Up")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Scroll Up' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Scroll Up' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

		if (!properties.exists("Scroll Down")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Scroll Down' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Scroll Down' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

        if (!properties.exists("Overlay Up")) {
            EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Overlay Up' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
            throw HaxeException.wrap("Missing 'Overlay Up' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
        }

        if (!properties.exists("Overlay Down")) {
            EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Overlay Down' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
            throw HaxeException.wrap("Missing 'Overlay Down' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
        }
	}

	/**
	 * Load a font from a property value whose '#'-separated parts hold the font name at index 1,
	 * the size at index 2 and optional style flags (bold, italic, underline) after that.
	 */
	private static Font extractFont(String text) {
		// Defaults used when text is null: Liberation Sans, size 14, no style flags.
		String fontType = "Liberation Sans";
		double fontSize = 14.0;
		boolean fontIsBold = false;
		boolean fontIsItalic = false;
		boolean fontIsUnderlined = false;
		if (text != null) {
			// Example: "x#Arial#12,5#Bold#italic" gives Arial at size 12.5, bold and italic. Part
			// 0 is never read, the comma is turned into a dot so a decimal comma parses, and the
			// flags are compared in lower case, so any casing works and unknown words are skipped.
			Array<String> parts = StringExt.split(text, "#");
			fontType = parts.__get(1);
			fontSize = Std.parseFloat(StringTools.replace(parts.__get(2), ",", "."));
			for (int i = 3; i < parts.length; i++) {
				String style = parts.__get(i).toLowerCase();
				if (style.equals("bold")) {
					fontIsBold = true;
				} else if (style.equals("italic")) {
					fontIsItalic = true;
				} else if (style.equals("underline")) {
					fontIsUnderlined = true;
				}
			}
		}
		// The three flags become one FontStyle, and the font is loaded by name and size through
		// the shared Loader.
		return Loader.the.loadFont(fontType, new FontStyle(fontIsBold, fontIsItalic, fontIsUnderlined), fontSize);
	}

	/**
	 * Reads every property into fields, loads the images, and builds the first set of rows.
	 * super.init runs first so the base sprite is set up before _height and _width are read here.
	 */
	@Override
	public void init() {
		super.init();

		// initialize values
		headerFont = properties.exists("Font for header description") ? extractFont(((Property) properties.get("Font for header description")).getValue()) : Loader.the.loadFont("Liberation Sans", new FontStyle(false, false, false), 14);
		// Each font falls back to Liberation Sans 14 when its property is absent, the same values
		// extractFont uses for a null text.
		valueFont = properties.exists("Font for values inside table") ? extractFont(((Property) properties.get("Font for values inside table")).getValue()) : Loader.the.loadFont("Liberation Sans", new FontStyle(false, false, false), 14);
		leftColor = Color_Impl_.fromString(((icml.Property) (this.properties.get("Color for left table side"))).getValue());
		rightColor = Color_Impl_.fromString(((icml.Property) (this.properties.get("Color for right table side"))).getValue());
		// The counts set the number of columns, and they also set where the left color ends:
		// column index i uses leftColor when i < leftCount.
		leftCount = haxe.lang.Runtime.toInt(Std.parseInt(((icml.Property) (this.properties.get("Left Count"))).getValue()));
		rightCount = haxe.lang.Runtime.toInt(Std.parseInt(((icml.Property) (this.properties.get("Right Count"))).getValue()));

		// load graphics
		scrollUpImg = Loader.the.getImage(StringTools.replace(((icml.Property) (this.properties.get("Scroll Up"))).getValue(), "\\", "/"));
		// Backslashes are turned into forward slashes before the image lookup, so paths written
		// either way load the same image.
		scrollDownImg = Loader.the.getImage(StringTools.replace(((icml.Property) (this.properties.get("Scroll Down"))).getValue(), "\\", "/"));
        overlayUpImg = Loader.the.getImage(StringTools.replace(((icml.Property) (this.properties.get("Overlay Up"))).getValue(), "\\", "/"));
        overlayDownImg = Loader.the.getImage(StringTools.replace(((icml.Property) (this.properties.get("Overlay Down"))).getValue(), "\\", "/"));

		// update the data
		numOfRows = 0;
		// Rows that fit below the header and its double spacing. Example: _height 400 gives
		// floor((400 - 84) / 42) = floor(7.52) = 7. It must be set before UpdateSources, because
		// UpdateValues uses it to turn scrolling on and to clamp curScrollLine.
		maxNumOfRows = (int)Math.floor((_height - (2 * SPACING + HEADER_HEIGHT)) / (ROW_HEIGHT + SPACING));
		UpdateSources();
	}

    /**
     * Removes the variable callbacks before the base sprite is disposed, so no OnVariablesChanged
     * arrives for this widget afterwards.
     */
    @Override
    public void dispose() {
        clearSources();
        super.dispose();
    }

	/**
	 * Clear variables sources.
	 */
	public void clearSources() {
        // A null list means nothing is registered. Setting the list to null after the loop makes a
        // second call do nothing.
        if(valuesVariables != null) {
            for (int i = 0; i < valuesVariables.length; i++) {
                VariableObject vo = valuesVariables.__get(i);
                VariableManager.instance.RemoveVariableChangedCB(vo.GetName(), this);
            }
            valuesVariables = null;
        }
    }

	/**
	 * Add variable.
	 * @param	id		the property identifier
	 * @param	target	the target list
	 */
	public void AddListVariable(String id, Array<observer.variableObjects.VariableObject> target) {
		// The property holds the name of a variable. An empty name adds nothing to target, so
		// later value columns move one index left relative to levelLabels, which still gets a name
		// for every column.
		String v_id = ((icml.Property)this.properties.get(id)).getValue();
		if (!haxe.lang.Runtime.valEq(v_id, "")) {
			observer.variableObjects.VariableObject vo = observer.VariableManager.instance.GetVariableObject(v_id);
			// Only List variables are registered and kept; any other type is written to the trace
			// log and left out.
			if (vo.GetType() == talriVio.VariableType.List) {
				observer.VariableManager.instance.RegisterVariableChangedCB(v_id, this);
				target.push(vo);
			} else {
                Log.trace.__hx_invoke2_o(0.0, "Values must be a Variable of Type List, but was " + Std.string(vo.GetType()), 0.0, new DynamicObject(new String[] {"className","fileName","methodName"}, new Object[] {"velvanor.SummaryTable","SummaryTable.hx","AddListVariable"}, new String[] {"lineNumber"}, new double[] {144.0}));
			}
		}
	}

	/**
	 * Update the variables sources.
	 */
	public void UpdateSources() {
		// The old callbacks are removed first, so rebuilding never leaves the widget registered
		// twice for the same variable.
		clearSources();

		valuesVariables = new Array<observer.variableObjects.VariableObject>();
		levelLabels = new Array<String>();

		// variables for left table
		for (int i = 1; i<leftCount + 1; i++) {
			// Properties are numbered from 1, as in "Left Column value1" and "Left Column name1".
			// Left columns are pushed before right ones, which gives the index order that the
			// leftCount color test in render relies on.
			AddListVariable("Left Column value" + i, valuesVariables);
			levelLabels.push(((icml.Property)this.properties.get("Left Column name" + i)).getValue());
		}

		// variables for right table
		for (int i = 1; i<rightCount + 1; i++) {
			AddListVariable("Right Column value" + i, valuesVariables);
			levelLabels.push(((icml.Property)this.properties.get("Right Column name" + i)).getValue());
		}

		// Rebuilding the sources always rebuilds the rows and labels too.
		UpdateValues();
	}

	/**
	 * Update the data.
	 */
	public void UpdateValues() {
		// Rows are rebuilt from scratch from the current list contents on every call.
		values = new Array<Array<String>>();

		Array<List<String>> valuesToPop = new Array<List<String>>();
		numOfRows = 0;

		for (int i = 0; i<valuesVariables.length; i++) {
			// Each variable value is copied into a List that is consumed with pop below, so the
			// stored variable value is not drained.
			List<String> tList = Lambda.list(valuesVariables.__get(i).GetValue());
			// numOfRows is reset to 0 at the start of each update, so it holds the largest
			// current list length.
			numOfRows = (int)Math.max((double)numOfRows, (double)tList.length);
			// The list at index i becomes cell column i of every row.
			valuesToPop.push(tList);
		}

		// Example: 10 rows with room for 7 turns scrolling on and clamps curScrollLine to 0..3.
		// With 5 rows, min gives a negative number and max brings it back to 0.
		scrollingEnabled = numOfRows>maxNumOfRows;
		curScrollLine = (int)Math.max(0, Math.min(curScrollLine, numOfRows - maxNumOfRows));

		// fill the table
		for (int i = 0; i<numOfRows; i++) {
			Array<String> toPush = new Array<String>();
			for (int j = 0; j<valuesToPop.length; j++) {
				// pop takes the front element, so rows follow list order. Once a shorter list is
				// used up, its cell gets the "null" marker, and prepareLevelRenderLabels shows
				// that marker as an empty box.
				String curVal = haxe.lang.Runtime.toString(valuesToPop.__get(j).pop());
				if (curVal == null) {
					toPush.push("null");
				} else if (j == 3) {
					// the fourth column shows boolean values as 20 or 10
					toPush.push(haxe.lang.Runtime.valEq(curVal, "true") ? "20" : "10");
				} else {
					toPush.push(curVal);
				}
			}
			values.push(toPush);
		}

		// The text objects depend on values and on the current size, so they are rebuilt after
		// every data change.
		prepareLevelRenderLabels();
	}

	/**
	 * Prepare the level render labels.
	 */
	public void prepareLevelRenderLabels() {
		// Header and cell boxes share one width. Example: _width 800 and 4 columns give 800 / 4 -
		// 4 * 2 = 192.
		levelRenderLabels = new Array<gui.WrappedText>();
		int nrColumns = (leftCount + rightCount);
		double boxWidth = (_width / nrColumns) - (nrColumns * SPACING);
		// prepare header labels
		for (int i = 0; i<nrColumns; i++) {
			// One header label per column, as many as levelLabels holds after UpdateSources,
			// centered in a box boxWidth wide and HEADER_HEIGHT tall.
			gui.WrappedText wt = new gui.WrappedText(boxWidth, HEADER_HEIGHT);
			wt.setTextAndFont2(levelLabels.__get(i), headerFont);
			wt.alignment = new haxe.lang.DynamicObject(new String[] {"horizontal","vertical"}, new Object[] {gui.HorizontalAlignment.Center,gui.VerticalAlignment.Center}, new String[] {}, new double[] {});
			levelRenderLabels.push(wt);
		}
		// prepare value labels
		valuesRender = new Array<Array<gui.WrappedText>>();
		for (int i = 0; i < values.length; i++) {
            // A null row stays null; render skips it but still moves down by one row height.
            if(values.__get(i) == null) {
                valuesRender.push(null);
            } else {
                Array<gui.WrappedText> toPush = new Array<gui.WrappedText>();
                for (int j = 0; j < values.__get(i).length; j++) {
                    String value = values.__get(i).__get(j);
                    gui.WrappedText curWT = new gui.WrappedText(boxWidth, ROW_HEIGHT);
                    // The "null" marker becomes empty text, so a shorter column shows a colored
                    // box with no value in it.
                    if (!haxe.lang.Runtime.valEq(value, "null")) {
                        curWT.setTextAndFont2(Std.string(value), valueFont);
                    } else {
                        curWT.setTextAndFont2("", valueFont);
                    }
                    curWT.alignment = new haxe.lang.DynamicObject(new String[]{"horizontal", "vertical"}, new Object[]{gui.HorizontalAlignment.Center, gui.VerticalAlignment.Center}, new String[]{}, new double[]{});
                    toPush.push(curWT);
                }
                valuesRender.push(toPush);
            }
		}
	}

	/**
	 * Applies a changed property. Only the part that depends on that property is redone, after the
	 * base class has handled the change.
	 */
	@Override
	public void OnPropertyChanged(String id) {
		super.OnPropertyChanged(id);

		switch (id) {
			// Changing either column set redoes the callback registration, the header names and
			// the rows.
			case "Left Columns":
			case "Right Columns":
				UpdateSources();
				break;

			case "Color for left table side":
				// Colors take effect on the next frame, because render reads leftColor and
				// rightColor each time it draws.
				String color = ((icml.Property) this.properties.get("Color for left table side")).getValue();
				leftColor = Color_Impl_.fromString(color);
				break;
			case "Color for right table side":
				String color2 = ((icml.Property) this.properties.get("Color for right table side")).getValue();
				rightColor = Color_Impl_.fromString(color2);
				break;

			case "Font for header description":
				// Same fallback rule as in init.
				headerFont = properties.exists("Font for header description") ? extractFont(((Property) properties.get("Font for header description")).getValue()) : Loader.the.loadFont("Liberation Sans", new FontStyle(false, false, false), 14);
				break;
			case "Font for values inside table":
				valueFont = properties.exists("Font for values inside table") ? extractFont(((Property) properties.get("Font for values inside table")).getValue()) : Loader.the.loadFont("Liberation Sans", new FontStyle(false, false, false), 14);
				break;

			case "Scroll Up":
				// Images are swapped in place; render and mouseUp read the new size on their next
				// call.
				scrollUpImg = Loader.the.getImage(StringTools.replace(((icml.Property)this.properties.get("Scroll Up")).getValue(), "\\", "/"));
				break;
			case "Scroll Down":
				scrollDownImg = Loader.the.getImage(StringTools.replace(((icml.Property)this.properties.get("Scroll Down")).getValue(), "\\", "/"));
                break;
            case "Overlay Up":
                overlayUpImg = Loader.the.getImage(StringTools.replace(((icml.Property) this.properties.get("Overlay Up")).getValue(), "\\", "/"));
                break;
            case "Overlay Down":
                overlayDownImg = Loader.the.getImage(StringTools.replace(((icml.Property) this.properties.get("Overlay Down")).getValue(), "\\", "/"));
                break;
            // A size change recomputes maxNumOfRows and rebuilds values and labels with the new
            // size.
            case "width":
            case "height":
                // Same row-fit formula as in init. UpdateValues then clamps the scroll position
                // and rebuilds the labels with the new box width.
                maxNumOfRows = (int)Math.floor((_height - (2 * SPACING + HEADER_HEIGHT)) / (ROW_HEIGHT + SPACING));
                UpdateValues();
                break;
		}
	}

	/**
	 * Change the scroll line to one up.
	 */
	public void scrollUp() {
		// This method does no bounds check; mouseUp calls it only when curScrollLine > 0.
		curScrollLine--;
	}

	/**
	 * Change the scroll line to one down.
	 */
	public void scrollDown() {
		// This method does no bounds check; mouseUp calls it only while rows are still hidden
		// below the window.
		curScrollLine++;
	}

	/**
	 * Turns a release on an arrow into a one-row scroll. Both click boxes share one horizontal
	 * range: the width of scrollUpImg, centered on the widget.
	 */
	@Override
	public void mouseUp(icml.Player player, int x, int y) {
		if (scrollingEnabled) {
			// Example: _x 100, _width 800 and an image 40 wide give a range of 480 to 520.
			double uLX1 = _x - scrollUpImg.get_width() / 2.0 + _width / 2;
			double uLX2 = uLX1 + scrollUpImg.get_width();
			// The up box starts at the top of the first row and is as tall as the image. The down
			// box runs from the top of the last visible row to the bottom of the widget, where
			// render draws the down arrow.
			double uLY1 = _y + (2 * SPACING + HEADER_HEIGHT);
			double uLY2 = uLY1 + scrollUpImg.get_height();
			double dLY1 = uLY1 + (maxNumOfRows - 1) * (ROW_HEIGHT+SPACING);
			double dLY2 = _y + _height;

			// The guards hold curScrollLine within 0..numOfRows - maxNumOfRows, the same range
			// that UpdateValues clamps to.
			if (x >= uLX1 && x <= uLX2 && y>= uLY1 && y<= uLY2 && curScrollLine>0) {
				scrollUp();
			} else if (x >= uLX1 && x <= uLX2 && y >= dLY1 && y <= dLY2 && curScrollLine < numOfRows-maxNumOfRows) {
				scrollDown();
			}
		}
	}

	/**
	 * Draws the colored header boxes with their labels, then the visible rows, then the arrows and
	 * overlays for any rows hidden above or below.
	 */
	@Override
	public void render(kha.graphics2.Graphics graphics2) {
		if (isActive()) {

            // draw the labels for the columns
            graphics2.set_color(Color_Impl_.White);
            // Same width formula as prepareLevelRenderLabels; the two must match so each label
            // fits its box.
            double boxWidth = (_width / (leftCount + rightCount)) - ((leftCount + rightCount) * SPACING);

            for (int i = 0; i<levelRenderLabels.length; i++) {
				// Header boxes and cells use the same color rule, so each left group column keeps
				// one color from top to bottom.
				graphics2.set_color(i<leftCount ? leftColor : rightColor);
				graphics2.fillRect(_x + i*(SPACING+boxWidth), _y, boxWidth, HEADER_HEIGHT);
                levelRenderLabels.__get(i).render(graphics2, _x + i * (SPACING + boxWidth), _y, Color_Impl_.Black, null, null, null, null, null, null);
			}

            // draw the values of the table
            double curY = _y + 2*SPACING + HEADER_HEIGHT;
			// Without scrolling every row is drawn. With scrolling only maxNumOfRows rows are
			// drawn from curScrollLine; for example, 2 and 7 draw rows 2 to 8. The clamp in
			// UpdateValues keeps endLine within valuesRender.
			int startLine = 0;
			int endLine = valuesRender.length;

			if (scrollingEnabled) {
				startLine = curScrollLine;
				endLine = curScrollLine + maxNumOfRows;
			}

            for (int i = startLine; i < endLine; i++) {
                if (valuesRender.__get(i) != null) {
                    for (int j = 0; j < valuesRender.__get(i).length; j++) {
                        double curX = _x + j * (SPACING + boxWidth);
                        graphics2.set_color(j < leftCount ? leftColor : rightColor);
                        graphics2.fillRect(curX, curY, boxWidth, ROW_HEIGHT);
                        if (valuesRender.__get(i).__get(j) != null) {
                            valuesRender.__get(i).__get(j).render(graphics2, curX, curY, Color_Impl_.Black, null, null, null, null, null, null);
                        }
                    }
                }
                // curY moves down even for null rows. After the loop it sits just below the last
                // drawn row plus its spacing, and the down arrow is placed from there.
                curY += ROW_HEIGHT + SPACING;
            }

            // draw the scroll arrows
            if (curScrollLine>0) {
                // Shown only when rows are hidden above. The overlay and the up arrow sit on the
                // first visible row, where mouseUp puts the up box.
                graphics2.set_color(Color_Impl_.White);
                graphics2.drawScaledImage(overlayUpImg, _x, _y+2*SPACING+HEADER_HEIGHT, _width, overlayUpImg.get_height());
                graphics2.drawScaledImage(scrollUpImg,_x - scrollUpImg.get_width()/2.0+_width/2, _y+2*SPACING+HEADER_HEIGHT, scrollUpImg.get_width(), scrollUpImg.get_height());
			}
			if (curScrollLine<(numOfRows-maxNumOfRows)) {
                graphics2.set_color(Color_Impl_.White);
                // The overlay is aligned so its bottom edge is at curY. curY - (ROW_HEIGHT +
                // SPACING) is the top of the last drawn row, the same y at which mouseUp's down
                // box starts.
                graphics2.drawScaledImage(overlayDownImg, _x, curY-overlayDownImg.get_height(), _width, overlayDownImg.get_height());
                graphics2.drawScaledImage(scrollDownImg,_x-scrollDownImg.get_width()/2.0+_width/2, curY - (ROW_HEIGHT + SPACING), scrollDownImg.get_width(), scrollDownImg.get_height());
			}

		}
	}

	/**
	 * Rebuilds all rows from every registered list whatever IDs are in varIDs, then rebuilds the
	 * labels.
	 */
	@Override
	public void OnVariablesChanged(final Array<String> varIDs) {
		UpdateValues();
	}

	/**
	 * Sets a numeric field by name. Integer fields take the value truncated by the cast, so 2.9
	 * becomes 2. Names not listed here go to the superclass. Only the field itself is written;
	 * derived state such as scrollingEnabled and the labels is not recomputed.
	 */
	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
		boolean executeDefault = true;
		switch (field) {
			case "curScrollLine":
				curScrollLine = (int) value;
				return value;
			case "rightColor":
				rightColor = (int) value;
				return value;
			case "rightCount":
				rightCount = (int) value;
				return value;
			case "SPACING":
				SPACING = value;
				return value;
			case "maxNumOfRows":
				maxNumOfRows = (int) value;
				return value;
			case "count":
				count = (int) value;
				return value;
			case "HEADER_HEIGHT":
				HEADER_HEIGHT = value;
				return value;
			case "numOfRows":
				numOfRows = (int) value;
				return value;
			case "leftColor":
				leftColor = (int) value;
				return value;
			case "leftCount":
				leftCount = (int) value;
				return value;
			case "ROW_HEIGHT":
				ROW_HEIGHT = value;
				return value;
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		value = super.__hx_setField_f(field, value, handleProperties);
		return value;
	}

	/**
	 * Sets a field by name from an untyped value, converting with the Runtime helpers for numbers
	 * and booleans and casting for objects. Names not listed here go to the superclass.
	 */
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		boolean executeDefault = true;
		switch (field) {
			case "scrollDownImg":
				scrollDownImg = (Image) value;
				return value;
			case "curScrollLine":
				curScrollLine = haxe.lang.Runtime.toInt(value);
				return value;
			case "rightColor":
				rightColor = haxe.lang.Runtime.toInt(value);
				return value;
			case "rightCount":
				rightCount = haxe.lang.Runtime.toInt(value);
				return value;
			case "SPACING":
				SPACING = haxe.lang.Runtime.toDouble(value);
				return value;
			case "values":
				values = (Array) value;
				return value;
			case "valueFont":
				valueFont = (Font) value;
				return value;
			case "scrollingEnabled":
				scrollingEnabled = haxe.lang.Runtime.toBool(value);
				return value;
			case "maxNumOfRows":
				maxNumOfRows = haxe.lang.Runtime.toInt(value);
				return value;
			case "count":
				count = haxe.lang.Runtime.toInt(value);
				return value;
			case "overlayUpImg":
				overlayUpImg = (Image) value;
				return value;
			case "valuesVariables":
				valuesVariables = (Array) value;
				return value;
			case "valuesRender":
				valuesRender = (Array) value;
				return value;
			case "HEADER_HEIGHT":
				HEADER_HEIGHT = haxe.lang.Runtime.toDouble(value);
				return value;
			case "numOfRows":
				numOfRows = haxe.lang.Runtime.toInt(value);
				return value;
			case "levelRenderLabels":
				levelRenderLabels = (Array) value;
				return value;
			case "levelLabels":
				levelLabels = (Array) value;
				return value;
			case "overlayDownImg":
				overlayDownImg = (Image) value;
				return value;
			case "leftColor":
				leftColor = haxe.lang.Runtime.toInt(value);
				return value;
			case "leftCount":
				leftCount = haxe.lang.Runtime.toInt(value);
				return value;
			case "ROW_HEIGHT":
				ROW_HEIGHT = haxe.lang.Runtime.toDouble(value);
				return value;
			case "headerFont":
				headerFont = (Font) value;
				return value;
			case "scrollUpImg":
				scrollUpImg = (Image) value;
				return value;
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		value = super.__hx_setField(field, value, handleProperties);
		return value;
	}

	/**
	 * Returns a field by name. A method name returns a Closure bound to this instance, and names
	 * not listed here are looked up in the superclass.
	 */
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		boolean executeDefault = true;
		switch (field) {
			case "clearSources":
				return new Closure(this, "clearSources");
			case "scrollDownImg":
				return scrollDownImg;
			case "curScrollLine":
				return curScrollLine;
			case "OnPropertyChanged":
				return new Closure(this, "OnPropertyChanged");
			case "propertiesCheck":
				return new Closure(this, "propertiesCheck");
			case "rightColor":
				return rightColor;
			case "rightCount":
				return rightCount;
			case "SPACING":
				return SPACING;
			case "render":
				return new Closure(this, "render");
			case "values":
				return values;
			case "valueFont":
				return valueFont;
			case "UpdateValues":
				return new Closure(this, "UpdateValues");
			case "scrollingEnabled":
				return scrollingEnabled;
			case "scrollUp":
				return new Closure(this, "scrollUp");
			case "maxNumOfRows":
				return maxNumOfRows;
			case "init":
				return new Closure(this, "init");
			case "scrollDown":
				return new Closure(this, "scrollDown");
			case "count":
				return count;
			case "prepareLevelRenderLabels":
				return new Closure(this, "prepareLevelRenderLabels");
			case "overlayUpImg":
				return overlayUpImg;
			case "valuesVariables":
				return valuesVariables;
			case "valuesRender":
				return valuesRender;
			case "HEADER_HEIGHT":
				return HEADER_HEIGHT;
			case "AddListVariable":
				return new Closure(this, "AddListVariable");
			case "OnVariablesChanged":
				return new Closure(this, "OnVariablesChanged");
			case "numOfRows":
				return numOfRows;
			case "mouseUp":
				return new Closure(this, "mouseUp");
			case "levelRenderLabels":
				return levelRenderLabels;
			case "levelLabels":
				return levelLabels;
			case "UpdateSources":
				return new Closure(this, "UpdateSources");
			case "overlayDownImg":
				return overlayDownImg;
			case "dispose":
				return new Closure(this, "dispose");
			case "leftColor":
				return leftColor;
			case "leftCount":
				return leftCount;
			case "ROW_HEIGHT":
				return ROW_HEIGHT;
			case "headerFont":
				return headerFont;
			case "scrollUpImg":
				return scrollUpImg;
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	/**
	 * Numeric version of the by-name read, covering only the int and double fields.
	 */
	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		boolean executeDefault = true;
		switch (field) {
			case "curScrollLine":
				return curScrollLine;
			case "rightColor":
				return rightColor;
			case "rightCount":
				return rightCount;
			case "SPACING":
				return SPACING;
			case "maxNumOfRows":
				return maxNumOfRows;
			case "count":
				return count;
			case "HEADER_HEIGHT":
				return HEADER_HEIGHT;
			case "numOfRows":
				return numOfRows;
			case "leftColor":
				return leftColor;
			case "leftCount":
				return leftCount;
			case "ROW_HEIGHT":
				return ROW_HEIGHT;
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}

	/**
	 * Calls a method by name. The six overridden methods listed first go through
	 * Runtime.slowCallField with the raw arguments. The others are called directly and return
	 * null, with AddListVariable taking its two arguments from dynargs, and unknown names go to
	 * the superclass.
	 */
	@Override
	public Object __hx_invokeField(String field, Array dynargs) {
		boolean executeDefault = true;
		switch (field) {
			case "clearSources":
				executeDefault = false;
				clearSources();
				break;
			case "render":
			case "mouseUp":
			case "OnPropertyChanged":
			case "dispose":
			case "init":
			case "propertiesCheck":
				return haxe.lang.Runtime.slowCallField(this, field, dynargs);
			case "UpdateValues":
				executeDefault = false;
				UpdateValues();
				break;
			case "scrollUp":
				executeDefault = false;
				scrollUp();
				break;
			case "scrollDown":
				executeDefault = false;
				scrollDown();
				break;
			case "prepareLevelRenderLabels":
				executeDefault = false;
				prepareLevelRenderLabels();
				break;
			case "AddListVariable":
				executeDefault = false;
				AddListVariable(haxe.lang.Runtime.toString(dynargs.__get(0)), (Array) dynargs.__get(1));
				break;
			case "OnVariablesChanged":
				executeDefault = false;
				OnVariablesChanged((Array) dynargs.__get(0));
				break;
			case "UpdateSources":
				executeDefault = false;
				UpdateSources();
				break;
			default:
				break;
		}
		return executeDefault ? super.__hx_invokeField(field, dynargs) : null;
	}

	/**
	 * Adds this class's field names before the superclass adds its own.
	 */
	@Override
	public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("overlayDownImg");
		baseArr.push("overlayUpImg");
		baseArr.push("scrollDownImg");
		baseArr.push("scrollUpImg");
		baseArr.push("scrollingEnabled");
		baseArr.push("curScrollLine");
		baseArr.push("levelRenderLabels");
		baseArr.push("levelLabels");
		baseArr.push("valuesRender");
		baseArr.push("values");
		baseArr.push("valuesVariables");
		baseArr.push("rightCount");
		baseArr.push("leftCount");
		baseArr.push("maxNumOfRows");
		baseArr.push("numOfRows");
		baseArr.push("rightColor");
		baseArr.push("leftColor");
		baseArr.push("valueFont");
		baseArr.push("headerFont");
		baseArr.push("count");
		baseArr.push("ROW_HEIGHT");
		baseArr.push("HEADER_HEIGHT");
		baseArr.push("SPACING");
		super.__hx_getFields(baseArr);
	}

	/**
	 * The list with values to populate the table.
	 */
	public Array<Array<String>> values;

	/**
	 * The list of render objects of the table header.
	 */
	public Array<gui.WrappedText> levelRenderLabels;

	/**
	 * The list of render objects of the values in the table.
	 */
	public Array<Array<gui.WrappedText>> valuesRender;

	/**
	 * The labels used for the header of the table.
	 */
	public Array<String> levelLabels;

	/**
	 * The variables that will be used.
	 */
	public Array<observer.variableObjects.VariableObject> valuesVariables;

	/**
	 * Read and written only through the by-name accessors in this class.
	 */
	public int count;

	/**
	 * The font used in the header of the table.
	 */
	public Font headerFont;


	/**
	 * The font used in the values inside the table.
	 */
	public Font valueFont;

	/**
	 * The color for the left table columns.
	 */
	public int leftColor;

	/**
	 * The color for the right table columns.
	 */
	public int rightColor;

	/**
	 * Amount of columns on the left table.
	 */
	public int leftCount;

	/**
	 * Amount of columns on the right table.
	 */
	public int rightCount;

	/**
	 * Number of the rows with values in the table.
	 */
	public int numOfRows;

	/**
	 * Maximum number of rows with values that can fit in the table.
	 */
	public int maxNumOfRows;

	/**
	 * If true the values cannot be fit in the table and scrolling will be activated.
	 */
	public boolean scrollingEnabled;

	/**
	 * The first row shown while scrolling.
	 */
	public int curScrollLine;

	/**
	 * The height of each row in the table.
	 */
	public double ROW_HEIGHT;

	/**
	 * The height of the table header.
	 */
	public double HEADER_HEIGHT;

	/**
	 * The spacing distance between rows and columns in the table.
	 */
	public double SPACING;

}
