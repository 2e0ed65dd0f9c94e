/*
 * UpdateValues rebuilds the bar rows, the value range and the label list from the source
 * variables. It then calls UpdateScrollbar, which here only rebuilds the label texts. Render reads
 * these fields with barWidth, spacing and the colours to place every bar against one zero line.
 */
package velvanor;

import gui.WrappedText;

import haxe.lang.EmptyObject;
import haxe.lang.Runtime;
import haxe.root.Array;
import haxe.root.Font;
import haxe.root.Lambda;
import haxe.root.Loader;
import haxe.root.Std;

import icml.ConstantValue;
import icml.prototypes.StageElementPrototype;

import kha.FontStyle;
import kha.graphics2.Graphics;

import observer.VariableManager;
import observer.variableObjects.VariableObject;

import talriVio.VariableType;

/**
 * A Graph with one bar per source, reaching from the smallest to the largest value of its list (after
 * 'offset i' + 'scaling i' * value); 'X-Axis Labels' names the bars. The bars fit the width, so the
 * scrollbar stays unused.
 */
public class MinMaxBarChart extends Graph {
	public MinMaxBarChart(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public MinMaxBarChart(StageElementPrototype prototype) {
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_MinMaxBarChart(this, prototype);
	}

	public static void __hx_ctor_velvanor_MinMaxBarChart(MinMaxBarChart self, StageElementPrototype prototype) {
		Graph.__hx_ctor_velvanor_Graph(self, prototype);
	}

	public static Object __hx_createEmpty() {
		return new MinMaxBarChart(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new MinMaxBarChart((StageElementPrototype) arr.__get(0));
	}

	/**
	 * values holds one [minimum, maximum] row per source (minimum > maximum when the list has no
	 * number); minValue and maxValue span all bars and zero.
	 */
	@Override
	public void UpdateValues() {
		values = new Array<>();
		minValue = 0.0;
		maxValue = 0.0;
		for (int i = 0; i < valuesVariables.length; i++) {
			int slot = Runtime.toInt(valuesSlots.__get(i));
			// If either property does not parse, every value of this source becomes NaN and is
			// skipped below, which leaves the bar empty.
			double scaling = Std.parseFloat(getProperty("scaling " + slot));
			double offset = Std.parseFloat(getProperty("offset " + slot));
			// With the infinities as start values, a list that adds no number keeps min > max,
			// which marks the row as empty.
			double min = Double.POSITIVE_INFINITY, max = Double.NEGATIVE_INFINITY;
			Array list = Lambda.array(valuesVariables.__get(i).GetValue());
			for (int j = 0; j < list.length; j++) {
				String s = Runtime.toString(list.__get(j));
				// An eight-character text with colons at positions 2 and 5, such as "01:30:00", is
				// parsed as a timer; anything else is parsed as a decimal. With scaling 2 and
				// offset 1, the item "3" gives 7.
				boolean timer = s.length() == 8 && s.indexOf(':') == 2 && s.lastIndexOf(':') == 5;
				double v = offset + scaling * Runtime.toDouble(ConstantValue.stringToValue(s, timer ? VariableType.Timer : VariableType.Decimal));
				if (!Double.isNaN(v)) {
					min = Math.min(min, v);
					max = Math.max(max, v);
				}
			}
			values.push(new Array<Object>(new Object[]{min, max}));
			// Empty rows do not widen the range. The range starts at 0, so bars from 2 to 5 give
			// minValue 0 and maxValue 5.
			if (min <= max) {
				minValue = Math.min(minValue, min);
				maxValue = Math.max(maxValue, max);
			}
		}
		xAxisLabels = null;
		String labelsName = getProperty("X-Axis Labels");
		// An empty name, or a variable that is not a list, leaves the bars without labels.
		if (!labelsName.equals("")) {
			VariableObject labels = VariableManager.instance.GetVariableObject(labelsName);
			if (labels.GetType() == VariableType.List)
				xAxisLabels = Lambda.array(labels.GetValue());
		}
		UpdateScrollbar();
	}

	@Override
	public void UpdateScrollbar() {
		// Bars always fit the width, so only the labels are rebuilt.
		prepareXAxisLabels();
	}

	@Override
	public void prepareXAxisLabels() {
		xAxisRenderLabels = null;
		if (xAxisLabels == null)
			return;
		xAxisRenderLabels = new Array<>();
		Font font = Loader.the.loadFont("Liberation Sans", FontStyle.Default, 14.0);
		// Labels are made only for as many bars as have a name.
		for (int i = 0; i < values.length && i < xAxisLabels.length; i++) {
			// Each label is as wide as a bar, and no taller than a bar is wide or 30 % of the
			// chart height.
			WrappedText label = new WrappedText(Double.valueOf(barWidth), Double.valueOf(Math.min(barWidth, 0.3 * _height)));
			label.setTextAndFont2(xAxisLabels.__get(i), font);
			xAxisRenderLabels.push(label);
		}
	}

	@Override
	public void render(Graphics g) {
		if (!isActive())
			return;
		double textHeight = xAxisRenderLabels != null && xAxisRenderLabels.length > 0 ? xAxisRenderLabels.__get(0)._maxHeight : 0.0;
		// Pixels per value unit. With height 200, spacing 10, text height 30 and a range of -5 to
		// 5, norm = 160 / 10 = 16. An empty range gives 0 and flattens every bar.
		double norm = maxValue > minValue ? (_height - spacing - textHeight) / (maxValue - minValue) : 0.0;
		// minValue is never above 0, so this lifts the zero line from the bottom. In the example,
		// with _y 0: 200 - 30 - 5 - 5 * 16 = 85.
		double yZero = _y + _height - textHeight - spacing * 0.5 + minValue * norm;
		double x = _x + spacing * 0.5;
		for (int i = 0; i < values.length; i++) {
			double min = Runtime.toDouble(values.__get(i).__get(0)), max = Runtime.toDouble(values.__get(i).__get(1));
			if (min <= max) {
				// Slots count from 1 and barColors from 0.
				g.set_color(Runtime.toInt(barColors.__get(Runtime.toInt(valuesSlots.__get(i)) - 1)));
				// With norm 16, a bar from -2 to 5 starts 80 above the zero line and is 112 tall.
				g.fillRect(x, yZero - max * norm, barWidth, (max - min) * norm);
			}
			// Empty rows still take their place in the row.
			x += barWidth + spacing;
		}
		g.set_color(gridColor);
		g.drawLine(_x, yZero, _x + _width, yZero, Math.max(1.0, spacing * 0.25));
		x = _x;
		for (int i = 0; i < values.length; i++) {
			if (xAxisRenderLabels != null && i < xAxisRenderLabels.length)
				xAxisRenderLabels.__get(i).render(g, x + spacing * 0.5, _y + _height - textHeight, gridColor, null, null, null, null, null, null);
			x += barWidth + spacing;
			// No separator is drawn past the right edge.
			if (x > _x + _width)
				break;
			g.drawLine(x, yZero - spacing * 0.5 - 1.0, x, yZero + spacing * 0.5 + 1.0, Math.max(1.0, spacing * 0.1));
		}
	}
}
