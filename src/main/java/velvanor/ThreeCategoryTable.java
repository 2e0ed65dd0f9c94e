/*
 * Draws a table element: a column of row labels on the left and a grid of text cells, each with a
 * per-column background image chosen from a category list. propertiesCheck rejects elements that
 * lack required properties. init loads fonts, colours, images and scale factors, then calls
 * UpdateSources. UpdateSources binds List variables and calls UpdateValues, which calls
 * prepareLevelRenderLabels to turn the values into WrappedText objects that render draws every
 * frame. Variable-change callbacks and property changes rebuild or reload parts of this state. The
 * __hx_ methods let the Haxe runtime read, write and invoke members by name.
 */
package velvanor;

import gui.HorizontalAlignment;
import gui.VerticalAlignment;
import gui.WrappedText;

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

import icml.prototypes.StageElementPrototype;

import kha.FontStyle;
import kha.Image;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

import observer.EventManager;
import observer.NotifyVariableChanged;
import observer.VariableManager;
import observer.variableObjects.VariableObject;

import talriVio.StoryPlayEvent;
import talriVio.VariableType;

/**
 * Implements NotifyVariableChanged so that VariableManager can call OnVariablesChanged for every
 * variable that getListVariable registered. The layout fields, the fonts and images, and the
 * values and render arrays are shared by all methods. Render reads only the prepared arrays, so
 * they have to be rebuilt whenever their inputs change.
 */
public class ThreeCategoryTable extends GuiSprite implements NotifyVariableChanged {
	/**
	 * Builds a fully set up element from a stage prototype by delegating to the static helper
	 * below.
	 */
	public ThreeCategoryTable(
			StageElementPrototype elementPrototype
	) {
		// Passing EMPTY runs only the bare base constructor. The real setup happens in the static
		// helper on the next line, which also runs the base class helper.
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_ThreeCategoryTable(this, elementPrototype);
	}

	@Override
	public void propertiesCheck() {
		super.propertiesCheck();

		if (!(properties.exists("Sources"))) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Sources' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Sources' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

		if (!(properties.exists("Number of columns"))) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Number of columns' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Number of columns' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

		if (!(properties.exists("Categories of all rows"))) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Categories of all rows' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Categories of all rows' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

		if (!(properties.exists("Font for level description"))) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Font for level description' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Font for level description' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

		if (!(properties.exists("Font color for level description"))) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Font color for level description' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Font color for level description' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

		if (!(properties.exists("Font for values inside table"))) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Font for values inside table' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Font for values inside table' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

		if (!(properties.exists("Font color for values"))) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Font color for values' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Font color for values' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

		if (!(properties.exists("Background image for first category"))) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Background image for first category' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Background image for first category' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

		if (!(properties.exists("Background image for second category"))) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Background image for second category' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Background image for second category' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

		if (!(properties.exists("Table Background"))) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Table Background' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Table Background' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
	}

	@Override
	public void init() {
		super.init();

		// Parsed with Std.parseInt and then forced to int. The result is the number of rows, and
		// it drives the row-variable loop and the row-height division.
		this.count = haxe.lang.Runtime.toInt(Std.parseInt(this.properties.get("Count").getValue()));

		// Construct font for source labels
		if (properties.exists("Font for level description")) {
			String fontData = this.properties.get("Font for level description").getValue();
			String fontName = "Liberation Sans";
			double textSize = 14;
			boolean isItalic = false;
			boolean isUnderlined = false;
			boolean isBold = false;
			// Format: <ignored>#<name>#<size>[#bold][#italic][#underline]
			if (fontData != null) {
				Array<String> data = StringExt.split(fontData, "#");
				fontName = data.__get(1);
				// The comma is replaced with a dot so that a decimal comma such as "12,5" parses
				// as 12.5 instead of stopping at 12.
				textSize = Std.parseFloat(haxe.root.StringTools.replace(data.__get(2), ",", "."));
				if ((data.length) > 3) {
					int dataLength = data.length;
					// Every token from index 3 onward is compared in lower case, so "BOLD" also
					// counts. Tokens that are not recognised are ignored, and a repeated flag just
					// sets the same boolean again.
					for (int i = 3; i < dataLength; i++) {
						if (haxe.lang.Runtime.valEq(data.__get(i).toLowerCase(), "bold")) {
							isBold = true;
						} else {
							if (haxe.lang.Runtime.valEq(data.__get(i).toLowerCase(), "italic")) {
								isItalic = true;
							} else {
								if (haxe.lang.Runtime.valEq(data.__get(i).toLowerCase(), "underline")) {
									isUnderlined = true;
								}
							}
						}

					}

				}
			}

			this.sourceFont = haxe.root.Loader.the.loadFont(fontName,  new FontStyle(isBold, isItalic, isUnderlined), textSize);
		} else {
			this.sourceFont = haxe.root.Loader.the.loadFont("Liberation Sans",  new FontStyle(false, false, false), 14.0);
		}

		// Color_Impl_.fromString turns the colour text into the int colour that is later passed to
		// WrappedText.render for the labels.
		this.sourceFontColor = Color_Impl_.fromString(this.properties.get("Font color for level description").getValue());

		// Construct font for values
		if (properties.exists("Font for values inside table")) {
			String fontData = this.properties.get("Font for values inside table").getValue();
			String fontName = "Liberation Sans";
			double textSize = 14;
			boolean isItalic = false;
			boolean isUnderlined = false;
			boolean isBold = false;
			if (fontData != null) {
				Array<String> data = StringExt.split(fontData, "#");
				fontName = data.__get(1);
				textSize = Std.parseFloat(haxe.root.StringTools.replace(data.__get(2), ",", "."));
				if ((data.length) > 3) {
					int dataLength = data.length;
					for (int i = 3; i < dataLength; i++) {
						if (haxe.lang.Runtime.valEq(data.__get(i).toLowerCase(), "bold")) {
							isBold = true;
						} else {
							if (haxe.lang.Runtime.valEq(data.__get(i).toLowerCase(), "italic")) {
								isItalic = true;
							} else {
								if (haxe.lang.Runtime.valEq(data.__get(i).toLowerCase(), "underline")) {
									isUnderlined = true;
								}
							}
						}

					}

				}
			}

			this.columnFont = haxe.root.Loader.the.loadFont(fontName,  new FontStyle(isBold, isItalic, isUnderlined), textSize);
		} else {
			this.columnFont = haxe.root.Loader.the.loadFont("Liberation Sans",  new FontStyle(false, false, false), 14.0);
		}

		this.columnFontColor = Color_Impl_.fromString(this.properties.get("Font color for values").getValue());

		// Create images
		this.firstCatImg = haxe.root.Loader.the.getImage(haxe.root.StringTools.replace(this.properties.get("Background image for first category").getValue(), "\\", "/"));

		this.secondCatImg = haxe.root.Loader.the.getImage(haxe.root.StringTools.replace(this.properties.get("Background image for second category").getValue(), "\\", "/"));

		this.background = haxe.root.Loader.the.getImage(haxe.root.StringTools.replace(this.properties.get("Table Background").getValue(), "\\", "/"));

		// The column count used by UpdateValues to decide how many cell columns are built.
		this.maxColumnCount = haxe.lang.Runtime.toInt(Std.parseInt(this.properties.get("Number of columns").getValue()));
		// The scale factors are the element size divided by 1972 and 407. For example, a width of
		// 986 gives scalingX 0.5, and every horizontal layout constant is multiplied by that.
		this.scalingX = (((double)(this._width))) / (((double)(1972)));
		this.scalingY = (((double)(this._height))) / (((double)(407)));

		// Binds the variables and builds the first set of render objects from their current
		// contents.
		UpdateSources();
	}

	@Override
	public void dispose() {
		// Unregisters the variable callbacks before the base class is disposed. After that,
		// VariableManager no longer holds this element for the callbacks made in getListVariable.
		clearSources();

		super.dispose();
	}

	/**
	 * Reads the variable name stored in the given property and returns its VariableObject only if
	 * that variable is of List type. It returns null otherwise.
	 */
	public VariableObject getListVariable(String propertyName) {
		String variableName = this.properties.get(propertyName).getValue();
		// An empty name means the property is not bound, so no lookup or registration happens.
		if (!haxe.lang.Runtime.valEq(variableName, "")) {
			VariableObject var = VariableManager.instance.GetVariableObject(variableName);
			// Registration happens only for List variables. Every variable returned here is
			// therefore one that clearSources must later unregister.
			if ((var.GetType()) == VariableType.List) {
				VariableManager.instance.RegisterVariableChangedCB(variableName, this);
				return var;
			} else {
				// A variable of the wrong type is only logged, with its actual type. The method
				// then falls through and returns null.
				Log.trace.__hx_invoke2_o(0.0, "Values must be a Variable of Type List, but was "+Std.string(var.GetType()), 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"velvanor.ThreeCategoryTable", "ThreeCategoryTable.hx", "getListVariable"}, new String[]{"lineNumber"}, new double[]{131.0}));
			}

		}

		return null;
	}

	/**
	 * Undoes every registration made through getListVariable. It also nulls the fields, so a
	 * second call does nothing.
	 */
	public void clearSources() {
		// Unregister observer
		if (this.barColorsVariable != null) {
			VariableManager.instance.RemoveVariableChangedCB(this.barColorsVariable.GetName(), this);

			this.barColorsVariable = null;
		}

		if (this.valuesVariables != null) {
			{
				int index = 0;
				Array<VariableObject> variables = this.valuesVariables;
				// Unregisters each row variable by name.
				while ((index) < (variables.length)) {
					VariableObject curVariable = variables.__get((index)++);
					VariableManager.instance.RemoveVariableChangedCB(curVariable.GetName(), this);
				}

			}

			this.valuesVariables = null;
		}

	}

	public void UpdateSources() {
		// Clearing first stops callbacks from piling up when UpdateSources is called again after a
		// Sources or category change.
		clearSources();

		// The category variable is optional. If it is null, updateBarColors falls back to a single
		// default entry.
		this.barColorsVariable = getListVariable("Categories of all rows");
		updateBarColors();

		this.valuesVariables = new Array<VariableObject>();
		this.levelLabels = new Array<String>();
		{
			// Row properties are numbered from 1 through count. With count 3, it reads "Row
			// value1" to "Row value3" and "Row name1" to "Row name3".
			int end = (int)((this.count)+(1));
			for (int curIndex = 1; curIndex < end; curIndex++) {
				this.properties.get("Row value"+curIndex).getValue();
				VariableObject curValuesVariable = getListVariable("Row value"+curIndex);
				// A row whose variable is missing or not a List is left out of valuesVariables,
				// but its label is still pushed. The two arrays can therefore differ in length.
				if (curValuesVariable != null) {
					this.valuesVariables.push(curValuesVariable);
				}

				this.levelLabels.push(this.properties.get("Row name"+curIndex).getValue());
			}

		}

		UpdateValues();
	}

	/**
	 * Rebuilds values as an array of columns, each holding one entry per bound row variable. It
	 * then rebuilds the render objects. It relies on valuesVariables having been set by
	 * UpdateSources.
	 */
	public void UpdateValues() {
		this.values = new Array<Array<String>>();

		Array<List<String>> variablesValues = new Array<List<String>>();
		{
			int variableCount = this.valuesVariables.length;
			for (int i = 0; i < variableCount; i++) {
				// Lambda.list copies the variable's contents into a new List. The pops below
				// therefore consume the copy and leave the variable's own data untouched.
				List<String> newList = haxe.root.Lambda.list(this.valuesVariables.__get(i).GetValue());
				variablesValues.push(newList);
			}

		}

		{
			int columnCount = this.maxColumnCount;
			// Each column pops the next head of every row list. With rows [a,b,c] and [d,e] and
			// three columns, values becomes [[a,d],[b,e],[c,"null"]].
			for (int column = 0; column < columnCount; column++) {
				Array<String> rowValues = new Array<String>();
				{
					int listCount = variablesValues.length;
					for (int j = 0; j < listCount; j++) {
						String popped = haxe.lang.Runtime.toString(variablesValues.__get(j).pop());
						// A list that has run out pops null, which is stored as the text "null".
						// prepareLevelRenderLabels draws that as an empty cell.
						rowValues.push(popped != null ? ((String)(popped)) : "null");
					}

				}

				this.values.push(rowValues);
			}

		}

		// The render objects depend on values, so they are rebuilt on every value update.
		prepareLevelRenderLabels();
	}

	/**
	 * Turns levelLabels and values into centred WrappedText objects sized to the current row
	 * height and column width. render only positions and draws them.
	 */
	public void prepareLevelRenderLabels() {
		this.levelRenderLabels = new Array<WrappedText>();

		int numOfColumns = haxe.lang.Runtime.toInt(Std.parseInt(this.properties.get("Number of columns").getValue()));
		// For height 407 (scalingY 1) and count 3, the row height is (407 − (90+20) − 3·2) / 3 =
		// 291 / 3 = 97.
		double rowHeight = (((this._height) - (((this.GRADIENT_HEIGHT) + (this.SPACING_TOP)) * (this.scalingY))) - (this.count * this.SPACING * this.scalingY)) / count;
		// For width 1972 (scalingX 1) and 4 columns, the column width is (1972 − (10+470+50)) / 4
		// = 1442 / 4 = 360.5.
		double colWidth = (this._width - ((this.SPACING_LEFT + this.LABEL_WIDTH + this.LABEL_SPACING) * this.scalingX)) / numOfColumns;

		{
			int levelCount = this.count;
			for (int lvl = 0; lvl < levelCount; lvl++) {
				// The label box is LABEL_WIDTH minus LABEL_SPACING on both sides. At scale 1 that
				// is 470 − 100 = 370 wide, and each box is one row high.
				WrappedText levelLabel = new WrappedText(Double.valueOf((this.LABEL_WIDTH - this.LABEL_SPACING * 2.0) * this.scalingX), Double.valueOf(rowHeight));

				levelLabel.setTextAndFont2(this.levelLabels.__get(lvl), this.sourceFont);

				// Both label text and cell text are centred horizontally and vertically inside
				// their boxes.
				levelLabel.alignment=new DynamicObject(new String[]{"horizontal", "vertical"}, new Object[]{HorizontalAlignment.Center, VerticalAlignment.Center}, new String[0], new double[0]);

				this.levelRenderLabels.push(levelLabel);
			}

		}

		this.valuesRender = new Array<Array<WrappedText>>();

		{
			int columnCount = this.values.length;
			for (int col = 0; col < columnCount; col++) {
				// A null column is kept as a null entry. That keeps column indices in valuesRender
				// aligned with barColors when render looks them up.
				if (!(this.values.__get(col) != null)) {
					this.valuesRender.push(null);
				} else {
					Array<WrappedText> columnArr = new Array<WrappedText>();
					{
						int valueCount = this.values.__get(col).length;
						for (int valueIndex = 0; valueIndex < valueCount; valueIndex++) {
							String curValue = this.values.__get(col).__get(valueIndex);

							WrappedText curWT = new WrappedText(Double.valueOf(colWidth), Double.valueOf(rowHeight));
							// The "null" marker produced by UpdateValues becomes empty text. A
							// value that is literally the string "null" is drawn empty as well.
							if (!haxe.lang.Runtime.valEq(curValue, "null")) {
								curWT.setTextAndFont2(Std.string(curValue), this.columnFont);
							} else {
								curWT.setTextAndFont2("", this.columnFont);
							}

							curWT.alignment=new DynamicObject(new String[]{"horizontal", "vertical"}, new Object[]{HorizontalAlignment.Center, VerticalAlignment.Center}, new String[0], new double[0]);
							columnArr.push(curWT);
						}

					}

					this.valuesRender.push(columnArr);
				}

			}

		}

	}

	/**
	 * Rebuilds barColors, with one entry per element of the category variable. render uses entry c
	 * to pick the background image of column c.
	 */
	public void updateBarColors() {
		this.barColors = new Array<Object>();

		if (this.barColorsVariable != null) {
			{
				int index = 0;
				Array categories = ((Array)(this.barColorsVariable.GetValue()));
				while ((index) < (categories.length)) {
					Object value = categories.__get((index)++);
					// String entries: "true" selects category 0, anything else category 1
					if (haxe.lang.Runtime.valEq(Type.getClassName(Type.getClass(value)), "String")) {
						// "true" in any case maps to 0, which render draws with the
						// second-category image. Any other string maps to 1, which selects the
						// first-category image.
						Object var = (haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(value).toLowerCase(), "true")) ? (0) : (1);
						this.barColors.push(var);
						continue;
					}

					// Non-string entries are kept unchanged. render converts them to int when it
					// compares them with 1.
					this.barColors.push(value);
				}

			}

		}

		// With no category variable, or an empty one, a single 1 is used, so only column 0 gets an
		// image: the first-category one.
		if ((this.barColors.length) == 0) {
			this.barColors.push(1);
		}

	}

	@Override
	public void OnPropertyChanged(String property) {
		super.OnPropertyChanged(property);

		int propertyHash = property.hashCode();
		switch(propertyHash) {
			case -2064622788: {
				// Background image for second category
				if (property.equals("Background image for second category")) {
					this.secondCatImg = haxe.root.Loader.the.getImage(haxe.root.StringTools.replace(this.properties.get("Background image for second category").getValue(), "\\", "/"));
				}
			}
			break;
			case -1629864805: {
				// Font color for level description
				if (property.equals("Font color for level description")) {
					this.sourceFontColor = Color_Impl_.fromString(this.properties.get("Font color for level description").getValue());
				}
			}
			break;
			case -1542701881: {
				// Font color for values
				if (property.equals("Font color for values")) {
					this.columnFontColor = Color_Impl_.fromString(this.properties.get("Font color for values").getValue());
				}
			}
			break;
			case -1221029593:
			case -1140818005:
			case 113126854: {
				// width, height or Number of columns
				if (propertyHash == 113126854 && property.equals("width")
						|| propertyHash == -1221029593 && property.equals("height")
						|| property.equals("Number of columns")) {
					this.maxColumnCount = haxe.lang.Runtime.toInt(Std.parseInt(this.properties.get("Number of columns").getValue()));
					this.scalingX = (((double)(this._width))) / (((double)(1972)));
					this.scalingY = (((double)(this._height))) / (((double)(407)));
					UpdateValues();
				}
			}
			break;
			case -642111904: {
				// Font for values inside table
				if (property.equals("Font for values inside table")) {

					// Construct font for values
					if (properties.exists("Font for values inside table")) {
						String fontData = this.properties.get("Font for values inside table").getValue();
						String fontName = "Liberation Sans";
						double textSize = 14;
						boolean isItalic = false;
						boolean isUnderlined = false;
						boolean isBold = false;
						if (fontData != null) {
							Array<String> data = StringExt.split(fontData, "#");
							fontName = data.__get(1);
							textSize = Std.parseFloat(haxe.root.StringTools.replace(data.__get(2), ",", "."));
							if ((data.length) > 3) {{
								int dataLength = data.length;
								for (int i = 3; i < dataLength; i++) {
									if (haxe.lang.Runtime.valEq(data.__get(i).toLowerCase(), "bold")) {
										isBold = true;
									} else {
										if (haxe.lang.Runtime.valEq(data.__get(i).toLowerCase(), "italic")) {
											isItalic = true;
										} else {
											if (haxe.lang.Runtime.valEq(data.__get(i).toLowerCase(), "underline")) {
												isUnderlined = true;
											}
										}
									}

								}

							}}
						}

						this.columnFont = haxe.root.Loader.the.loadFont(fontName,  new FontStyle(isBold, isItalic, isUnderlined), textSize);
					} else {
						this.columnFont = haxe.root.Loader.the.loadFont("Liberation Sans",  new FontStyle(false, false, false), 14.0);
					}

				}
			}
			break;
			case -486638376: {
				// Font for level description
				if (property.equals("Font for level description")) {

					// Construct font for source labels
					if (properties.exists("Font for level description")) {
						String fontData = this.properties.get("Font for level description").getValue();
						String fontName = "Liberation Sans";
						double textSize = 14;
						boolean isItalic = false;
						boolean isUnderlined = false;
						boolean isBold = false;
						if (fontData != null) {
							Array<String> data = StringExt.split(fontData, "#");
							fontName = data.__get(1);
							textSize = Std.parseFloat(haxe.root.StringTools.replace(data.__get(2), ",", "."));
							if ((data.length) > 3) {{
								int dataLength = data.length;
								for (int i = 3; i < dataLength; i++) {
									if (haxe.lang.Runtime.valEq(data.__get(i).toLowerCase(), "bold")) {
										isBold = true;
									} else {
										if (haxe.lang.Runtime.valEq(data.__get(i).toLowerCase(), "italic")) {
											isItalic = true;
										} else {
											if (haxe.lang.Runtime.valEq(data.__get(i).toLowerCase(), "underline")) {
												isUnderlined = true;
											}
										}
									}

								}

							}}
						}

						this.sourceFont = haxe.root.Loader.the.loadFont(fontName,  new FontStyle(isBold, isItalic, isUnderlined), textSize);
					} else {
						this.sourceFont = haxe.root.Loader.the.loadFont("Liberation Sans",  new FontStyle(false, false, false), 14.0);
					}

				}
			}
			break;
			case -357223528: {
				// Sources
				if (property.equals("Sources")) {
					// Rebinds all variables and rebuilds the whole table from them.
					UpdateSources();
				}
			}
			case 2131860797: {
				// Categories of all rows
				if (property.equals("Categories of all rows")) {
					UpdateSources();
				}
			}
			break;
			case -213596928: {
				// Table Background
				if (property.equals("Table Background")) {
					this.background = haxe.root.Loader.the.getImage(haxe.root.StringTools.replace(this.properties.get("Table Background").getValue(), "\\", "/"));
				}
			}
			break;
			case 65298671: {
				// Count
				if (property.equals("Count")) {
					// Stores the new row count, which UpdateSources and the layout formulas read.
					this.count = haxe.lang.Runtime.toInt(Std.parseInt(this.properties.get("Count").getValue()));
				}
			}
			break;
			case 1108559388: {
				// Background image for first category
				if (property.equals("Background image for first category")) {
					this.firstCatImg = haxe.root.Loader.the.getImage(haxe.root.StringTools.replace(this.properties.get("Background image for first category").getValue(), "\\", "/"));
				}
			}
			break;
			default: {
			}
		}

	}

	@Override
	public void render(Graphics g) {
		if (this.isActive()) {
			// The colour is reset to white so images are drawn untinted. It is reset again after
			// each label and before each cell image, because text rendering sets the text colour.
			g.set_color(Color_Impl_.White);
			g.drawScaledImage(this.background, this._x, this._y, this._width, this._height);

			// The column count for the width formula is read again from the property each frame
			// instead of from maxColumnCount.
			int numOfColumns = haxe.lang.Runtime.toInt(Std.parseInt(this.properties.get("Number of columns").getValue()));
			double rowHeight = (((this._height) - (((this.GRADIENT_HEIGHT) + (this.SPACING_TOP)) * (this.scalingY))) - (this.count * this.SPACING * this.scalingY)) / count;
			double colWidth = (this._width - ((this.SPACING_LEFT + this.LABEL_WIDTH + this.LABEL_SPACING) * this.scalingX)) / numOfColumns;

			// Render level labels
			{
				int labelCount = this.levelRenderLabels.length;
				for (int lvl = 0; lvl < labelCount; lvl++) {
					// At scale 1, each label is drawn at x + (10+50) = x + 60 and y + 20 +
					// lvl·rowHeight. With a row height of 97, label 1 is at y + 117.
					this.levelRenderLabels.__get(lvl).render(g, (double)(this._x + ((this.SPACING_LEFT + this.LABEL_SPACING) * this.scalingX)), (double)(this._y + (this.SPACING_TOP * this.scalingY + lvl * rowHeight)), this.sourceFontColor,null,null,null,null,null,null);

					g.set_color(Color_Impl_.White);
				}

			}

			// Render values with bars
			double xPos = this._x + ((this.SPACING_LEFT + this.LABEL_WIDTH) * this.scalingX);

			{
				int columnCount = this.valuesRender.length;
				for (int col = 0; col < columnCount; col++) {
					if (this.valuesRender.__get(col) != null) {
						{
							int valueCount = this.valuesRender.__get(col).length;
							for (int valueIndex = 0; valueIndex < valueCount; valueIndex++) {
								// Each row below the first adds 2·SPACING·scalingY plus the row
								// height. At scale 1 with a row height of 97, row 1 is at y + 22 +
								// 101 = y + 123.
								double yPos = this._y + (this.SPACING_TOP + this.SPACING) * this.scalingY + (((double)(valueIndex)) * ((2 * this.SPACING * this.scalingY) + rowHeight));
								// Columns with no barColors entry get no background image, only
								// their text.
								if (col < (this.barColors.length)) {
									g.set_color(Color_Impl_.White);
									// A category of 1 selects the first-category image. Any other
									// number, including the 0 produced from "true", selects the
									// second.
									if (haxe.lang.Runtime.toInt(this.barColors.__get(col)) == 1) {
										g.drawScaledImage(this.firstCatImg, xPos, yPos, colWidth, rowHeight);
									} else {
										g.drawScaledImage(this.secondCatImg, xPos, yPos, colWidth, rowHeight);
									}

								}

								if (this.valuesRender.__get(col).__get(valueIndex) != null) {
									this.valuesRender.__get(col).__get(valueIndex).render(g, (double)(xPos), (double)(yPos), this.columnFontColor,null,null,null,null,null,null);
								}

							}

						}

					}

					// The x position advances once per column, including null columns, so the
					// columns keep fixed slots. At scale 1 with a width of 360.5, each step is
					// 364.5.
					xPos += (2 * this.SPACING * this.scalingX) + colWidth;
				}

			}

		}

	}

	@Override
	public void OnVariablesChanged(Array<String> varnames) {
		UpdateValues();
	}

	public double scalingX;

	public double scalingY;

	public double GRADIENT_HEIGHT;

	public double SPACING_TOP;

	public double SPACING_LEFT;

	public double LABEL_SPACING;

	public double LABEL_WIDTH;

	public double SPACING;

	public int columnFontColor;

	public int sourceFontColor;

	public Font sourceFont;

	public Font columnFont;

	public Image firstCatImg;

	public Image secondCatImg;

	public Image background;

	public int count;

	public int maxColumnCount;

	public VariableObject barColorsVariable;

	public Array<VariableObject> valuesVariables;

	public Array<String> levelLabels;

	public Array<Array<String>> values;

	public Array<WrappedText> levelRenderLabels;

	public Array<Array<WrappedText>> valuesRender;

	public Array<Object> barColors;

	/**
	 * Creates an instance without running field setup, through the EMPTY constructor.
	 */
	public static Object __hx_createEmpty() {
		return new ThreeCategoryTable(EmptyObject.EMPTY);
	}

	/**
	 * Creates an instance from a runtime argument array whose element 0 is the stage prototype.
	 */
	public static Object __hx_create(Array arr) {
		return new ThreeCategoryTable((StageElementPrototype)(arr.__get(0)));
	}

	/**
	 * The marker constructor. It skips the layout constants and the base helper setup.
	 */
	public ThreeCategoryTable(haxe.lang.EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	/**
	 * Fills in the layout constants used in the height, width and position formulas. The base
	 * class setup then runs with the given prototype.
	 */
	public static void __hx_ctor_velvanor_ThreeCategoryTable(ThreeCategoryTable instance, StageElementPrototype elementPrototype) {
		instance.SPACING_TOP = 20;
		instance.SPACING_LEFT = 10;
		instance.GRADIENT_HEIGHT = 90;
		instance.LABEL_SPACING = 50;
		instance.LABEL_WIDTH = 470;
		instance.SPACING = 2;
		GuiSprite.__hx_ctor_velvanor_GuiSprite(instance, elementPrototype);
	}

	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
		boolean executeDefault = true;
		switch (field) {
			case "sourceFontColor":
			{
				executeDefault = false;
				this.sourceFontColor = (int)(value);
				return value;
			}
			
			case "SPACING_TOP":
			{
				executeDefault = false;
				this.SPACING_TOP = value;
				return value;
			}
			
			case "SPACING_LEFT":
			{
				executeDefault = false;
				this.SPACING_LEFT = value;
				return value;
			}
			
			case "SPACING":
			{
				executeDefault = false;
				this.SPACING = value;
				return value;
			}
			
			case "scalingY":
			{
				executeDefault = false;
				this.scalingY = value;
				return value;
			}
			
			case "scalingX":
			{
				executeDefault = false;
				this.scalingX = value;
				return value;
			}
			
			case "maxColumnCount":
			{
				executeDefault = false;
				this.maxColumnCount = (int)(value);
				return value;
			}
			
			case "count":
			{
				executeDefault = false;
				this.count = (int)(value);
				return value;
			}
			
			case "columnFontColor":
			{
				executeDefault = false;
				this.columnFontColor = (int)(value);
				return value;
			}
			
			case "LABEL_WIDTH":
			{
				executeDefault = false;
				this.LABEL_WIDTH = value;
				return value;
			}
			
			case "LABEL_SPACING":
			{
				executeDefault = false;
				this.LABEL_SPACING = value;
				return value;
			}
			
			case "GRADIENT_HEIGHT":
			{
				executeDefault = false;
				this.GRADIENT_HEIGHT = value;
				return value;
			}
			
			
		}

		if (!(executeDefault)) {
			throw null;
		}

		value = super.__hx_setField_f(field, value, handleProperties);
		return value;
	}

	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		boolean executeDefault = true;
		switch (field) {
			case "sourceFontColor":
			{
				executeDefault = false;
				this.sourceFontColor = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			case "SPACING_TOP":
			{
				executeDefault = false;
				this.SPACING_TOP = (((double)(haxe.lang.Runtime.toDouble(value))));
				return value;
			}
			
			case "SPACING_LEFT":
			{
				executeDefault = false;
				this.SPACING_LEFT = (((double)(haxe.lang.Runtime.toDouble(value))));
				return value;
			}
			
			case "SPACING":
			{
				executeDefault = false;
				this.SPACING = (((double)(haxe.lang.Runtime.toDouble(value))));
				return value;
			}
			
			case "scalingY":
			{
				executeDefault = false;
				this.scalingY = (((double)(haxe.lang.Runtime.toDouble(value))));
				return value;
			}
			
			case "scalingX":
			{
				executeDefault = false;
				this.scalingX = (((double)(haxe.lang.Runtime.toDouble(value))));
				return value;
			}
			
			case "values":
			{
				executeDefault = false;
				this.values = ((Array<Array<String>>)(value));
				return value;
			}
			
			case "valuesVariables":
			{
				executeDefault = false;
				this.valuesVariables = ((Array<VariableObject>)(value));
				return value;
			}
			
			case "valuesRender":
			{
				executeDefault = false;
				this.valuesRender = ((Array<Array<WrappedText>>)(value));
				return value;
			}
			
			case "sourceFont":
			{
				executeDefault = false;
				this.sourceFont = ((Font)(value));
				return value;
			}
			
			case "secondCatImg":
			{
				executeDefault = false;
				this.secondCatImg = ((Image)(value));
				return value;
			}
			
			case "maxColumnCount":
			{
				executeDefault = false;
				this.maxColumnCount = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			case "count":
			{
				executeDefault = false;
				this.count = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			case "columnFontColor":
			{
				executeDefault = false;
				this.columnFontColor = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			case "columnFont":
			{
				executeDefault = false;
				this.columnFont = ((Font)(value));
				return value;
			}
			
			case "firstCatImg":
			{
				executeDefault = false;
				this.firstCatImg = ((Image)(value));
				return value;
			}
			
			case "barColorsVariable":
			{
				executeDefault = false;
				this.barColorsVariable = ((VariableObject)(value));
				return value;
			}
			
			case "barColors":
			{
				executeDefault = false;
				this.barColors = ((Array<Object>)(value));
				return value;
			}
			
			case "background":
			{
				executeDefault = false;
				this.background = ((Image)(value));
				return value;
			}
			
			case "LABEL_WIDTH":
			{
				executeDefault = false;
				this.LABEL_WIDTH = (((double)(haxe.lang.Runtime.toDouble(value))));
				return value;
			}
			
			case "LABEL_SPACING":
			{
				executeDefault = false;
				this.LABEL_SPACING = (((double)(haxe.lang.Runtime.toDouble(value))));
				return value;
			}
			
			case "levelRenderLabels":
			{
				executeDefault = false;
				this.levelRenderLabels = ((Array<WrappedText>)(value));
				return value;
			}
			
			case "levelLabels":
			{
				executeDefault = false;
				this.levelLabels = ((Array<String>)(value));
				return value;
			}
			
			case "GRADIENT_HEIGHT":
			{
				executeDefault = false;
				this.GRADIENT_HEIGHT = (((double)(haxe.lang.Runtime.toDouble(value))));
				return value;
			}
			
			
		}

		if (!(executeDefault)) {
			throw null;
		}

		value = super.__hx_setField(field, value, handleProperties);
		return value;
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		boolean executeDefault = true;
		switch (field) {
			case "sourceFontColor":
			{
				executeDefault = false;
				return this.sourceFontColor;
			}
			
			case "prepareLevelRenderLabels":
			{
				executeDefault = false;
				return (new Closure(this, "prepareLevelRenderLabels"));
			}
			
			case "dispose":
			{
				executeDefault = false;
				return (new Closure(this, "dispose"));
			}
			
			case "updateBarColors":
			{
				executeDefault = false;
				return (new Closure(this, "updateBarColors"));
			}
			
			case "SPACING_TOP":
			{
				executeDefault = false;
				return this.SPACING_TOP;
			}
			
			case "SPACING_LEFT":
			{
				executeDefault = false;
				return this.SPACING_LEFT;
			}
			
			case "SPACING":
			{
				executeDefault = false;
				return this.SPACING;
			}
			
			case "secondCatImg":
			{
				executeDefault = false;
				return this.secondCatImg;
			}
			
			case "scalingY":
			{
				executeDefault = false;
				return this.scalingY;
			}
			
			case "scalingX":
			{
				executeDefault = false;
				return this.scalingX;
			}
			
			case "render":
			{
				executeDefault = false;
				return (new Closure(this, "render"));
			}
			
			case "maxColumnCount":
			{
				executeDefault = false;
				return this.maxColumnCount;
			}
			
			case "count":
			{
				executeDefault = false;
				return this.count;
			}
			
			case "columnFontColor":
			{
				executeDefault = false;
				return this.columnFontColor;
			}
			
			case "columnFont":
			{
				executeDefault = false;
				return this.columnFont;
			}
			
			case "firstCatImg":
			{
				executeDefault = false;
				return this.firstCatImg;
			}
			
			case "getListVariable":
			{
				executeDefault = false;
				return (new Closure(this, "getListVariable"));
			}
			
			case "OnVariablesChanged":
			{
				executeDefault = false;
				return (new Closure(this, "OnVariablesChanged"));
			}
			
			case "clearSources":
			{
				executeDefault = false;
				return (new Closure(this, "clearSources"));
			}
			
			case "barColorsVariable":
			{
				executeDefault = false;
				return this.barColorsVariable;
			}
			
			case "barColors":
			{
				executeDefault = false;
				return this.barColors;
			}
			
			case "background":
			{
				executeDefault = false;
				return this.background;
			}
			
			case "LABEL_WIDTH":
			{
				executeDefault = false;
				return this.LABEL_WIDTH;
			}
			
			case "LABEL_SPACING":
			{
				executeDefault = false;
				return this.LABEL_SPACING;
			}
			
			case "OnPropertyChanged":
			{
				executeDefault = false;
				return (new Closure(this, "OnPropertyChanged"));
			}
			
			case "levelRenderLabels":
			{
				executeDefault = false;
				return this.levelRenderLabels;
			}
			
			case "levelLabels":
			{
				executeDefault = false;
				return this.levelLabels;
			}
			
			case "init":
			{
				executeDefault = false;
				return (new Closure(this, "init"));
			}
			
			case "GRADIENT_HEIGHT":
			{
				executeDefault = false;
				return this.GRADIENT_HEIGHT;
			}
			
			case "valuesRender":
			{
				executeDefault = false;
				return this.valuesRender;
			}
			
			case "valuesVariables":
			{
				executeDefault = false;
				return this.valuesVariables;
			}
			
			case "sourceFont":
			{
				executeDefault = false;
				return this.sourceFont;
			}
			
			case "values":
			{
				executeDefault = false;
				return this.values;
			}
			
			case "propertiesCheck":
			{
				executeDefault = false;
				return (new Closure(this, "propertiesCheck"));
			}
			
			case "UpdateSources":
			{
				executeDefault = false;
				return (new Closure(this, "UpdateSources"));
			}
			
			case "UpdateValues":
			{
				executeDefault = false;
				return (new Closure(this, "UpdateValues"));
			}
			
			
		}

		return (executeDefault) ? (super.__hx_getField(field, throwErrors, isCheck, handleProperties)) : (null);
	}

	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		boolean executeDefault = true;
		switch (field) {
			case "sourceFontColor":
			{
				executeDefault = false;
				return ((double)(this.sourceFontColor));
			}
			
			case "SPACING_TOP":
			{
				executeDefault = false;
				return this.SPACING_TOP;
			}
			
			case "SPACING_LEFT":
			{
				executeDefault = false;
				return this.SPACING_LEFT;
			}
			
			case "SPACING":
			{
				executeDefault = false;
				return this.SPACING;
			}
			
			case "scalingY":
			{
				executeDefault = false;
				return this.scalingY;
			}
			
			case "scalingX":
			{
				executeDefault = false;
				return this.scalingX;
			}
			
			case "maxColumnCount":
			{
				executeDefault = false;
				return ((double)(this.maxColumnCount));
			}
			
			case "count":
			{
				executeDefault = false;
				return ((double)(this.count));
			}
			
			case "columnFontColor":
			{
				executeDefault = false;
				return ((double)(this.columnFontColor));
			}
			
			case "LABEL_WIDTH":
			{
				executeDefault = false;
				return this.LABEL_WIDTH;
			}
			
			case "LABEL_SPACING":
			{
				executeDefault = false;
				return this.LABEL_SPACING;
			}
			
			case "GRADIENT_HEIGHT":
			{
				executeDefault = false;
				return this.GRADIENT_HEIGHT;
			}
			
			
		}

		return (executeDefault) ? (super.__hx_getField_f(field, throwErrors, handleProperties)) : (((double)(0)));
	}

	@Override
	public Object __hx_invokeField(String field, Array dynargs) {
		boolean executeDefault = true;
		switch (field.hashCode()) {
			case -2045690709:
			{
				if (field.equals("clearSources")) {
					executeDefault = false;
					this.clearSources();
				}
				
				break;
			}
			
			
			case -934592106:
			{
				if (field.equals("render")) {
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				
				break;
			}
			
			
			case 152391826:
			{
				if (field.equals("prepareLevelRenderLabels")) {
					executeDefault = false;
					this.prepareLevelRenderLabels();
				}
				
				break;
			}
			
			
			case 1671767583:
			{
				if (field.equals("dispose")) {
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				
				break;
			}
			
			
			case 1837712538:
			{
				if (field.equals("updateBarColors")) {
					executeDefault = false;
					this.updateBarColors();
				}
				
				break;
			}
			
			
			case -1583783136:
			{
				if (field.equals("OnPropertyChanged")) {
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				
				break;
			}
			
			
			case 3237136:
			{
				if (field.equals("init")) {
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				
				break;
			}
			
			
			case 1460730800:
			{
				if (field.equals("getListVariable")) {
					// The argument at index 0 is converted to a String property name, and the
					// found variable or null is returned.
					return this.getListVariable(haxe.lang.Runtime.toString(dynargs.__get(0)));
				}
				
				break;
			}
			
			
			case -1517637739:
			{
				if (field.equals("propertiesCheck")) {
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				
				break;
			}
			
			
			case -707749013:
			{
				if (field.equals("UpdateValues")) {
					executeDefault = false;
					this.UpdateValues();
				}
				
				break;
			}
			
			
			case 1576101519:
			{
				if (field.equals("UpdateSources")) {
					executeDefault = false;
					this.UpdateSources();
				}
				
				break;
			}
			
			
			case 1055533404:
			{
				if (field.equals("OnVariablesChanged")) {
					executeDefault = false;
					this.OnVariablesChanged(((Array<String>)(dynargs.__get(0))));
				}
				
				break;
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
		}

		return (executeDefault) ? (super.__hx_invokeField(field, dynargs)) : (null);
	}

	@Override
	public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("scalingY");
		baseArr.push("scalingX");
		baseArr.push("background");
		baseArr.push("secondCatImg");
		baseArr.push("firstCatImg");
		baseArr.push("levelRenderLabels");
		baseArr.push("levelLabels");
		baseArr.push("valuesRender");
		baseArr.push("values");
		baseArr.push("valuesVariables");
		baseArr.push("barColorsVariable");
		baseArr.push("barColors");
		baseArr.push("maxColumnCount");
		baseArr.push("columnFontColor");
		baseArr.push("columnFont");
		baseArr.push("sourceFontColor");
		baseArr.push("sourceFont");
		baseArr.push("count");
		baseArr.push("SPACING_TOP");
		baseArr.push("SPACING_LEFT");
		baseArr.push("GRADIENT_HEIGHT");
		baseArr.push("LABEL_SPACING");
		baseArr.push("LABEL_WIDTH");
		baseArr.push("SPACING");
		super.__hx_getFields(baseArr);
	}

}
