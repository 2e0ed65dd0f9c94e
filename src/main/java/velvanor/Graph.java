/*
 * Draws a grouped bar chart from one or more list variables, with optional x-axis labels and a
 * horizontal scrollbar when the groups do not fit the width. init reads the bar colours and sizes,
 * then calls UpdateValuesSource, which registers for changes on each list variable; that calls
 * UpdateValues, which turns the lists into numeric rows and a value range; that calls
 * UpdateScrollbar, which sizes the scrollbar and builds the visible label boxes through
 * prepareXAxisLabels. Variable changes rerun UpdateValues, and property changes rerun the matching
 * step. render only reads the shared fields that this chain fills in.
 */
package velvanor;

import gui.HorizontalScrollbar;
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
import haxe.root.Type;

import icml.ConstantValue;
import icml.Player;
import icml.Property;
import icml.prototypes.StageElementPrototype;

import kha.FontStyle;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

import observer.EventManager;
import observer.NotifyVariableChanged;
import observer.VariableManager;
import observer.variableObjects.VariableObject;

import talriVio.StoryPlayEvent;
import talriVio.VariableType;

public class Graph extends GuiSprite implements NotifyVariableChanged {

	/**
	 * Colour ints parsed from "bar color 1" to "bar color N"; a bar's colour is found by its slot
	 * number minus one.
	 */
	public Array<java.lang.Object> barColors;
	/**
	 * After UpdateValues this holds only the labels of rows that were kept, so index i lines up
	 * with values index i.
	 */
	public Array<String> xAxisLabels;
	public Array<WrappedText> xAxisRenderLabels;
	/**
	 * One row per kept x position; each row holds one scaled value per entry of valuesVariables,
	 * in the same order.
	 */
	public Array<Array<java.lang.Object>> values;
	public Array<VariableObject> valuesVariables;
	/**
	 * Boxed 1-based slot numbers, parallel to valuesVariables, used to look up "scaling N",
	 * "offset N" and the bar colour.
	 */
	public Array<java.lang.Object> valuesSlots;

	public HorizontalScrollbar horizontalScrollbar;
	
	public int gridColor;
	public double barWidth;
	public double spacing;
	/**
	 * After UpdateValues the range always includes zero, so the baseline is inside the plot; with
	 * no rows both values are 0.
	 */
	public double minValue;
	public double maxValue;

	public Graph(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public Graph(StageElementPrototype prototype) {
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_Graph(this, prototype);
	}

	/**
	 * Only delegates to the GuiSprite setup; fields stay unset until init runs.
	 */
	public static void __hx_ctor_velvanor_Graph(Graph instance, StageElementPrototype prototype) {
		GuiSprite.__hx_ctor_velvanor_GuiSprite(instance, prototype);
	}

	public static Object __hx_createEmpty() {
		return new Graph(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new Graph((StageElementPrototype) arr.__get(0));
	}
	
	@Override
	public void propertiesCheck() {
		// Checks run in order and the first missing property is both reported to the EventManager
		// and thrown, so later checks are skipped.
		super.propertiesCheck();
		if (!properties.exists("Sources")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Sources' property in '"+this.name+"' ("+Type.getClassName(Type.getClass(this))+")");
			throw HaxeException.wrap("Missing 'Sources' property in '"+this.name+"' ("+Type.getClassName(Type.getClass(this))+")");
		}
		if (!properties.exists("Spacing")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Spacing' property in '"+this.name+"' ("+Type.getClassName(Type.getClass(this))+")");
			throw HaxeException.wrap("Missing 'Spacing' property in '"+this.name+"' ("+Type.getClassName(Type.getClass(this))+")");
		}
		if (!properties.exists("Bar width")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Bar width' property in '"+this.name+"' ("+Type.getClassName(Type.getClass(this))+")");
			throw HaxeException.wrap("Missing 'Bar width' property in '"+this.name+"' ("+Type.getClassName(Type.getClass(this))+")");
		}
		if (!properties.exists("Grid color")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Grid color' property in '"+this.name+"' ("+Type.getClassName(Type.getClass(this))+")");
			throw HaxeException.wrap("Missing 'Grid color' property in '"+this.name+"' ("+Type.getClassName(Type.getClass(this))+")");
		}
		if (!properties.exists("X-Axis Labels")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'X-Axis Labels' property in '"+this.name+"' ("+Type.getClassName(Type.getClass(this))+")");
			throw HaxeException.wrap("Missing 'X-Axis Labels' property in '"+this.name+"' ("+Type.getClassName(Type.getClass(this))+")");
		}
	}

	@Override
	public void init() {
		super.init();

		// Spacing is clamped to at least 2, which also keeps the grid line widths derived from it
		// above their minimums.
		spacing       =           Math.max(2.0, Std.parseFloat(((Property) properties.get("Spacing")).getValue()));
		barWidth      =   Std.parseFloat(((Property) properties.get("Bar width")).getValue());

		// "Count" decides how many "bar color N" properties are read, and through barColors.length
		// also how many "variable N" slots UpdateValuesSource checks.
		int nBarColors = haxe.lang.Runtime.toInt(Std.parseInt(((Property) properties.get("Count")).getValue()));
		barColors = new Array<>();
		for (int i = 1; i < nBarColors+1; i++) {
			String color = ((Property) properties.get("bar color "+i)).getValue();
			barColors.push(Color_Impl_.fromString(color));
		}
		String color = ((Property) properties.get("Grid color")).getValue();
		gridColor = Color_Impl_.fromString(color);

		// The scrollbar is created once and kept, so running init again keeps the current scroll
		// position.
		if (horizontalScrollbar == null) {
			horizontalScrollbar = new HorizontalScrollbar(0.0, 0.0, _width, 20.0, null, null);
		}

		// Must run after barColors is filled, because the source loop is bounded by its length.
		UpdateValuesSource();
	}

	@Override
	public void dispose() {
		// Unregistering here stops the VariableManager from calling back into a graph that has
		// been disposed.
		if (valuesVariables != null) {
			for (int i = 0; i < valuesVariables.length; i++) {
				VariableObject v = valuesVariables.__get(i);
				VariableManager.instance.RemoveVariableChangedCB(v.GetName(), this);
			}
		}

		horizontalScrollbar.dispose();

		super.dispose();
	}

	public void UpdateValuesSource() {
		// Old callbacks are removed first so that rebuilding the sources never leaves a variable
		// registered twice or still registered after it has been dropped.
		if (valuesVariables != null) {
			for (int i = 0; i < valuesVariables.length; i++) {
				VariableObject v = valuesVariables.__get(i);
				VariableManager.instance.RemoveVariableChangedCB(v.GetName(), this);
			}
		}

		valuesVariables = new Array<VariableObject>();
		// An empty variable name skips that slot, and a variable that is not a List is skipped
		// with a trace. Either way valuesVariables may hold fewer entries than barColors, and
		// valuesSlots keeps the slot number of each entry for its scaling, offset and bar colour.
		valuesSlots = new Array<java.lang.Object>();
		for (int i = 1; i < barColors.length+1; i++) {
			String valuesVariableName = ((Property) properties.get("variable "+i)).getValue();
			if (!haxe.lang.Runtime.valEq(valuesVariableName, "")) {
				VariableObject valuesVariable = VariableManager.instance.GetVariableObject(valuesVariableName);
				// A slot that names a non-list variable is logged and skipped; it is not
				// registered and it gets no row column.
				if (valuesVariable.GetType() != VariableType.List) {
					Log.trace.__hx_invoke2_o(0.0, "Values must be a Variable of Type List, but was "+Std.string(valuesVariable.GetType()), 0.0,
							new DynamicObject(new String[]{"className", "fileName", "methodName"},
							new Object[]{"velvanor.Graph", "Graph.hx", "UpdateValuesSource"},
							new String[]{"lineNumber"}, new double[]{113.0}));
					continue;
				}
				VariableManager.instance.RegisterVariableChangedCB(valuesVariableName,this);
				valuesVariables.push(valuesVariable);
				valuesSlots.push(i);
			}
		}
		
		UpdateValues();
	}
	
	public void UpdateValues() {
		values = new Array<>();
		// Starts at 65536 and is lowered to the shortest list, so every row has a value from every
		// list; with no lists at all it remains 65536.
		int valuesMinLength = 1 << 16;
		Array<List<String>> valuesStrLists = new Array<List<String>>();
		Array<java.lang.Object> scalings = new Array<java.lang.Object>();
		Array<java.lang.Object> offsets = new Array<java.lang.Object>();
		for (int i = 0; i < valuesVariables.length; i++) {
			// Each list is copied, so the pop calls below consume only the copy, taking one entry
			// per row.
			List<String> values = Lambda.list(valuesVariables.__get(i).GetValue());
			valuesStrLists.push(values);
			if (valuesMinLength > values.length) {
				valuesMinLength = values.length;
			}
			// Slots are read back from valuesSlots rather than from i, because skipped slots make
			// the two numberings differ.
			int slot = haxe.lang.Runtime.toInt(valuesSlots.__get(i));
			scalings.push(Std.parseFloat(((Property) properties.get("scaling "+slot)).getValue()));
			offsets .push(Std.parseFloat(((Property) properties.get("offset "+slot)).getValue()));
		}

		xAxisLabels = null;
		String xAxisLabelsVarName = ((Property) properties.get("X-Axis Labels")).getValue();
		if (!haxe.lang.Runtime.valEq(xAxisLabelsVarName, "")) {
			VariableObject xAxisLabelsVar = VariableManager.instance.GetVariableObject(xAxisLabelsVarName);
			if (xAxisLabelsVar.GetType() != VariableType.List) {
				Log.trace.__hx_invoke2_o(0.0, "X-Axis Kabels must be a Variable of Type List, but was "+Std.string(xAxisLabelsVar.GetType()), 0.0,
						new DynamicObject(new String[]{"className", "fileName", "methodName"},
						new Object[]{"velvanor.Graph", "Graph.hx", "UpdateValues"},
						new String[]{"lineNumber"}, new double[]{143.0}));
			} else {
				xAxisLabels = Lambda.array(xAxisLabelsVar.GetValue());
				// The labels also cap the row count, so each kept row has a label.
				if (xAxisLabels.length < valuesMinLength) { valuesMinLength = xAxisLabels.length; }
			}
		}

		Array<String> keptLabels = new Array<String>();
		minValue =  Double.POSITIVE_INFINITY;
		maxValue =  Double.NEGATIVE_INFINITY;
		// Rows are built column by column: step i pops the next entry of every list. For example,
		// lists [1,2] and [5,6,7] give rows [1,5] and [2,6], and the 7 is dropped.
		for (int i = 0; i < valuesMinLength; i++) {
			Array<java.lang.Object> v = new Array<java.lang.Object>();
			boolean allNans = true;
			for (int j = 0; j < valuesStrLists.length; j++) {
				String value = haxe.lang.Runtime.toString(valuesStrLists.__get(j).pop());
				// values of the form "hh:mm:ss" are read as timers
				if (value.length()==8 && StringExt.indexOf(value, ":", null)==2 && StringExt.lastIndexOf(value, ":", null)==5) {
					// Each raw value becomes offset + scaling * parsed; with offset 10 and scaling
					// 2, an entry of 3.5 becomes 17.
					v.push(haxe.lang.Runtime.toDouble(offsets.__get(j)) + haxe.lang.Runtime.toDouble(scalings.__get(j)) * haxe.lang.Runtime.toDouble(ConstantValue.stringToValue(value, VariableType.Timer)));
					allNans = false;
				} else {
					double decimalValue = haxe.lang.Runtime.toDouble(ConstantValue.stringToValue(value, VariableType.Decimal));
					v.push(haxe.lang.Runtime.toDouble(offsets.__get(j)) + haxe.lang.Runtime.toDouble(scalings.__get(j)) * decimalValue);
					// Only decimal parses can set the flag, so a row is dropped only when no entry
					// parses as a number; a timer entry always keeps the row.
					if (!Double.isNaN(decimalValue)) allNans = false;
				}
			}
			if (allNans) continue;
			values.push(v);
			// The label is taken by the original index i, so labels of dropped rows are left out
			// and keptLabels stays aligned with values.
			if (xAxisLabels != null) keptLabels.push(xAxisLabels.__get(i));
			for (int k = 0; k < v.length; k++) {
				double val = haxe.lang.Runtime.toDouble(v.__get(k));
				minValue = Math.min(minValue, val);
				maxValue = Math.max(maxValue, val);
			}
		}
		// Clamping to zero makes the bars grow from a baseline at value 0; for data from 3 to 8
		// the range becomes 0 to 8.
		if (minValue > 0.0) minValue = 0.0;
		if (maxValue < 0.0) maxValue = 0.0;
		if (xAxisLabels != null) xAxisLabels = keptLabels;

		UpdateScrollbar();
	}

	public void UpdateScrollbar() {
		// Checked before the units change, so a view that was showing the last group follows new
		// rows and stays at the end.
		boolean last = horizontalScrollbar.pos + horizontalScrollbar.visibleUnits >= horizontalScrollbar.units ? true : false;

		xAxisRenderLabels = null;
		// The callback is cleared first and set again only when labels exist, so scrolling never
		// builds labels for a graph without them.
		horizontalScrollbar.VisibleRangeChanged = null;
		horizontalScrollbar.set_units(values.length);
		if (values.length > 0) {
			// A group is the bars of one row plus the spacing. With width 300, two series, bar
			// width 10 and spacing 20, a group is 40 wide and floor(300/40) gives 7.
			int visibleUnits = (int) Math.floor(_width/(values.__get(0).length*barWidth+spacing));
			// One more unit is counted when its first bar still fits. In that example 40*7+10=290
			// ≤ 300, so 8 units are visible.
			if ((values.__get(0).length*barWidth+spacing)*visibleUnits+barWidth <= _width) visibleUnits++;
			horizontalScrollbar.set_visibleUnits(visibleUnits);
			if (last) horizontalScrollbar.set_pos(horizontalScrollbar.units-horizontalScrollbar.visibleUnits);

			if (xAxisLabels != null) {
				horizontalScrollbar.VisibleRangeChanged = new Closure(this, "prepareXAxisLabels");
				prepareXAxisLabels();
			}
		} else {
			horizontalScrollbar.set_pos(0);
		}
	}

	/**
	 * Runs only when values has at least one row, because it reads row 0 to size the label boxes.
	 */
	public void prepareXAxisLabels() {
		xAxisRenderLabels = new Array<WrappedText>();
		// Label count is the smaller of the visible units and the rows left after pos, so labels
		// never run past the data.
		int units = values.length - horizontalScrollbar.pos;
		if (horizontalScrollbar.visibleUnits < units) units = horizontalScrollbar.visibleUnits;
		double maxWidth  = values.__get(0).length*barWidth;
		// Each label box is as wide as one group of bars and at most 30% of the graph's height
		// tall.
		double maxHeight =  Math.min(maxWidth, 0.3*_height);
		Font font = Loader.the.loadFont("Liberation Sans", FontStyle.Default, 14.0);
		for (int i = horizontalScrollbar.pos; i < horizontalScrollbar.pos+units; i++) {
			WrappedText label = new WrappedText(Double.valueOf(maxWidth), Double.valueOf(maxHeight));
			label.setTextAndFont2(xAxisLabels.__get(i), font);
			xAxisRenderLabels.push(label);
		}
	}
	
	@Override
	public void OnPropertyChanged(String name) {
		super.OnPropertyChanged(name);
		switch (name) {
			case "Sources":
				UpdateValuesSource();
				break;
			case "Spacing":
				// Size changes rerun only UpdateScrollbar, because the visible unit count and
				// label boxes depend on bar width and spacing but the data does not change.
				spacing = Math.max(2.0, Std.parseFloat(((Property) properties.get("Spacing")).getValue()));
				UpdateScrollbar();
				break;
			case "Bar width":
				barWidth = Std.parseFloat(((Property) properties.get("Bar width")).getValue());
				UpdateScrollbar();
				break;
			case "Grid color":
				String color = ((Property) properties.get("Grid color")).getValue();
				gridColor = Color_Impl_.fromString(color);
				break;
			case "width":
				// Only the scrollbar width follows the graph; the visible unit count is not
				// recomputed here.
				horizontalScrollbar.set_width(_width);
				break;
			case "height":
				horizontalScrollbar.set_width(_width);
				break;
			default:
				break;
		}
	}

	@Override
	public void render(Graphics g) {
		if (! isActive()) return;

		int start = 0;
		int end = values.length;

		double textHeight = 0.0;
		// Label height is read from the first box; every box gets the same maximum height in
		// prepareXAxisLabels.
		if (xAxisRenderLabels != null && xAxisRenderLabels.length > 0) textHeight = xAxisRenderLabels.__get(0)._maxHeight;
		
		double yValues;
		double yZero;
		double yXAxisLabels;

		// With an active scrollbar, only the window from pos is drawn and its height is reserved
		// at the bottom.
		if (horizontalScrollbar.active) {
			start = horizontalScrollbar.pos;
			end   = horizontalScrollbar.visibleUnits;
			
			// norm is pixels per value unit. With height 200, spacing 20, label height 30 and
			// scrollbar height 20, 130 pixels remain; for a range of 0 to 13 that is 10 pixels per
			// unit.
			double norm = (_height - spacing - textHeight - horizontalScrollbar.get_height()) / (maxValue - minValue);
			// The baseline lies above the reserved bottom strips by half the spacing plus the
			// distance from minValue up to zero; with minValue 0 it sits right on that line.
			yZero        = _y + _height - textHeight - horizontalScrollbar.get_height() - spacing*0.5 - (0.0 - minValue)*norm;
			yValues      = norm;
			yXAxisLabels = _y + _height - textHeight - horizontalScrollbar.get_height();
		} else {
			double norm = (_height - spacing - textHeight                         ) / (maxValue - minValue);
			yZero        = _y + _height - textHeight + spacing*0.5 - spacing*0.5 - (0.0 - minValue)*norm;
			yValues      = norm;
			yXAxisLabels = _y + _height - textHeight;
		}

		// Half of the spacing goes before the first group; the rest is spread between groups by
		// the x += spacing step below.
		double x = _x + spacing*0.5;
		for (int i = start; i < start+end; i++) {
			for (int j = 0; j < values.__get(i).length; j++) {
				g.set_color(haxe.lang.Runtime.toInt(barColors.__get(haxe.lang.Runtime.toInt(valuesSlots.__get(j)) - 1)));
				// The height is negative, so positive values draw upward from the baseline and
				// negative values draw downward.
				g.fillRect(x, yZero, barWidth, -haxe.lang.Runtime.toDouble(values.__get(i).__get(j)) * yValues);
				x += barWidth;
			}
			x += spacing;
		}
		// partially visible unit at the right edge
		if (x < _x + _width && start+end < values.length) {
			Array<java.lang.Object> v = values.__get(start+end);
			double w = _x + _width - x;
			for (int i = 0; i < v.length; i++) {
				g.set_color(haxe.lang.Runtime.toInt(barColors.__get(haxe.lang.Runtime.toInt(valuesSlots.__get(i)) - 1)));
				// Each whole bar that fits uses up barWidth of the leftover width w; the first bar
				// that does not fit is cut to w and drawing stops.
				if (w > barWidth) {
					g.fillRect(x, yZero, barWidth, -haxe.lang.Runtime.toDouble(v.__get(i)) * yValues);
					x += barWidth;
					w -= barWidth;
				} else {
					g.fillRect(x, yZero, w, -haxe.lang.Runtime.toDouble(v.__get(i)) * yValues);
					break;
				}
			}
		}
		g.set_color(gridColor);
		// The baseline thickness follows the spacing, at least 1 pixel; with spacing 20 it is 5.
		g.drawLine(_x, yZero, _x + _width, yZero, Math.max(1.0,spacing*0.25));

		// Labels and tick marks run over the same group widths as the bars, starting at the left
		// edge, so each label starts half a spacing in, over its group's bars.
		x = _x;
		double lineHeight = Math.max(1.0,spacing*0.1);
		for (int i = 0; i < end; i++) {
			if (xAxisRenderLabels != null) {
				xAxisRenderLabels.__get(i).render(g, x + spacing*0.5, yXAxisLabels, gridColor, null, null, null, null, null, null);
			}
			x += values.__get(start+i).length*barWidth+spacing;
			// Stops at the right edge so no tick is drawn past the graph.
			if (x > _x+_width) break ;
			g.drawLine(x, yZero - spacing*0.5 - 1.0, x, yZero + spacing*0.5 + 1.0, lineHeight);
		}

		// The scrollbar is placed on each frame, so it follows moves and resizes of the graph
		// without extra bookkeeping.
		horizontalScrollbar.set_x(_x);
		horizontalScrollbar.set_y(_y + _height - horizontalScrollbar.get_height());
		horizontalScrollbar.render(g);
	}

	@Override
	public void mouseMove(Player player, int x, int y) {
		if (horizontalScrollbar.isBelowPoint(x, y)) {
			// The hovering flag makes enter and leave fire once per crossing rather than on every
			// move.
			if (!horizontalScrollbar.hovering) {
				horizontalScrollbar.mouseEnter(player);
			}
			horizontalScrollbar.mouseMove(player, x, y);
		} else {
			if (horizontalScrollbar.hovering) {
				horizontalScrollbar.mouseLeave(player);
			}
		}
	}
	@Override
	public void mouseDown(Player player, int x, int y) {
		// Clicks go to the scrollbar only while it is active; otherwise the graph ignores them.
		if (horizontalScrollbar.active) {
			horizontalScrollbar.mouseDown(player, x, y);
		}
	}
	@Override
	public void mouseUp  (Player player, int x, int y) {
		if (horizontalScrollbar.active) {
			horizontalScrollbar.mouseUp(player, x, y);
		}
	}
	
	@Override
	public void update() {
		super.update();
		
		// The scrollbar gets its own update step each frame after the sprite's.
		horizontalScrollbar.update();
	}
	
	@Override
	public void OnVariablesChanged(Array<String> varnames) {
		// TODO Only change where actually needed and when that part of the data is visible
		UpdateValues(); 
	}

	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
		boolean executeDefault = true;
		// Number-typed fields set by name through reflection are handled here; other names go to
		// GuiSprite.
		switch (field) {
			case "spacing":
				spacing = value;
				return value;
			case "barWidth":
				barWidth = value;
				return value;
			case "minValue":
				minValue = value;
				return value;
			case "maxValue":
				maxValue = value;
				return value;
			case "gridColor":
				gridColor = (int) value;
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

	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		boolean executeDefault = true;
		switch (field) {
			case "spacing":
				spacing = haxe.lang.Runtime.toDouble(value);
				return value;
			case "barWidth":
				barWidth = haxe.lang.Runtime.toDouble(value);
				return value;
			case "minValue":
				minValue = haxe.lang.Runtime.toDouble(value);
				return value;
			case "values":
				values = (Array) value;
				return value;
			case "horizontalScrollbar":
				horizontalScrollbar = (HorizontalScrollbar) value;
				return value;
			case "valuesVariables":
				valuesVariables = (Array) value;
				return value;
			case "maxValue":
				maxValue = haxe.lang.Runtime.toDouble(value);
				return value;
			case "barColors":
				barColors = (Array) value;
				return value;
			case "xAxisRenderLabels":
				xAxisRenderLabels = (Array) value;
				return value;
			case "xAxisLabels":
				xAxisLabels = (Array) value;
				return value;
			case "gridColor":
				gridColor = haxe.lang.Runtime.toInt(value);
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

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		boolean executeDefault = true;
		switch (field) {
			case "spacing":
				return spacing;
			case "barWidth":
				return barWidth;
			case "OnPropertyChanged":
				return new Closure(this, "OnPropertyChanged");
			case "propertiesCheck":
				return new Closure(this, "propertiesCheck");
			case "prepareXAxisLabels":
				return new Closure(this, "prepareXAxisLabels");
			case "minValue":
				return minValue;
			case "render":
				return new Closure(this, "render");
			case "update":
				return new Closure(this, "update");
			case "values":
				return values;
			case "UpdateValues":
				return new Closure(this, "UpdateValues");
			case "horizontalScrollbar":
				return horizontalScrollbar;
			case "init":
				return new Closure(this, "init");
			case "valuesVariables":
				return valuesVariables;
			case "maxValue":
				return maxValue;
			case "mouseDown":
				return new Closure(this, "mouseDown");
			case "mouseMove":
				return new Closure(this, "mouseMove");
			case "UpdateScrollbar":
				return new Closure(this, "UpdateScrollbar");
			case "barColors":
				return barColors;
			case "xAxisRenderLabels":
				return xAxisRenderLabels;
			case "xAxisLabels":
				return xAxisLabels;
			case "OnVariablesChanged":
				return new Closure(this, "OnVariablesChanged");
			case "mouseUp":
				return new Closure(this, "mouseUp");
			case "gridColor":
				return gridColor;
			case "UpdateValuesSource":
				return new Closure(this, "UpdateValuesSource");
			case "dispose":
				return new Closure(this, "dispose");
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		boolean executeDefault = true;
		switch (field) {
			case "spacing":
				return spacing;
			case "barWidth":
				return barWidth;
			case "minValue":
				return minValue;
			case "maxValue":
				return maxValue;
			case "gridColor":
				return gridColor;
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}

	@Override
	public Object __hx_invokeField(String field, Array dynargs) {
		// Dispatch uses String.hashCode and then equals, because two different names may share a
		// hash.
		int hash = field.hashCode();
		boolean executeDefault = true;
		switch (hash) {
			case -1583783136:
			case -1517637739:
			case -934592106:
			case -838846263:
			case 3237136:
			case 585890535:
			case 586158614:
			case 1243066912:
			case 1671767583:
				// overridden methods are dispatched through the runtime
				if (hash == -838846263 && field.equals("update")
						|| hash == 1243066912 && field.equals("mouseUp")
						|| hash == 585890535 && field.equals("mouseDown")
						|| hash == 586158614 && field.equals("mouseMove")
						|| hash == -934592106 && field.equals("render")
						|| hash == -1583783136 && field.equals("OnPropertyChanged")
						|| hash == 1671767583 && field.equals("dispose")
						|| hash == 3237136 && field.equals("init") || field.equals("propertiesCheck")) {
					// Methods that override the superclass go through the runtime's slow call
					// path, so they receive the arguments in dynargs.
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				break;
			case -1445994991:
				if (field.equals("prepareXAxisLabels")) {
					// A matched method runs directly and the call returns null; names that do not
					// match fall through to the superclass.
					executeDefault = false;
					prepareXAxisLabels();
				}
				break;
			case -707749013:
				if (field.equals("UpdateValues")) {
					executeDefault = false;
					UpdateValues();
				}
				break;
			case 626292541:
				if (field.equals("UpdateScrollbar")) {
					executeDefault = false;
					UpdateScrollbar();
				}
				break;
			case 1055533404:
				if (field.equals("OnVariablesChanged")) {
					executeDefault = false;
					OnVariablesChanged((Array) dynargs.__get(0));
				}
				break;
			case 1340109670:
				if (field.equals("UpdateValuesSource")) {
					executeDefault = false;
					UpdateValuesSource();
				}
				break;
			default:
				break;
		}
		return executeDefault ? super.__hx_invokeField(field, dynargs) : null;
	}

	@Override
	public void __hx_getFields(Array<String> baseArr) {
		// Lists the reflectable fields of this class before adding those of the superclass.
		baseArr.push("horizontalScrollbar");
		baseArr.push("gridColor");
		baseArr.push("barWidth");
		baseArr.push("spacing");
		baseArr.push("minValue");
		baseArr.push("maxValue");
		baseArr.push("barColors");
		baseArr.push("xAxisRenderLabels");
		baseArr.push("xAxisLabels");
		baseArr.push("values");
		baseArr.push("valuesVariables");
		super.__hx_getFields(baseArr);
	}
}
