/*
 * Wraps marked-up text into lines for a font and an optional box, then draws it with styled spans,
 * a highlighted selection, alignment and scrolling. Setting the text parses it into displayed text
 * and a list of span modifiers. Setting the text, font or bounds reruns wrapText, which splits
 * lines through TextWrapper, measures width and height, and maps each modifier's character offset
 * to a line and column. render reads that state: with a selection it draws plain lines with a
 * highlighted range; otherwise printModifiedTextLine asks getSortedModifierArrayForLine to cut
 * each line into styled pieces, merging overlaps through insertModifierInLineModifiers. Positions
 * are dynamic objects holding a total offset, a column x and a line y, and the conversion methods
 * move between pointer coordinates, line and column, and total; a font must be set before wrapping
 * or rendering does anything.
 */
package gui;

import haxe.Log;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Font;
import haxe.root.Loader;

import kha.FontStyle;
import kha.graphics2.Graphics;
import kha.math.FastMatrix3;

import velvanor.ScrollType;

import tools.TextWrapper;

@SuppressWarnings(value={"rawtypes", "unchecked"})
public class WrappedText extends HxObject
{
	// Runs no field setup, so alignment, scrollable and the bounds keep Java defaults (null and
	// 0). render and printModifiedTextLine read alignment, which is null on an instance made this
	// way until it is assigned.
	public WrappedText(EmptyObject empty)
	{
	}
	
	// Both bounds are boxed and may be null; the static initialiser below turns null into -1.0.
	public WrappedText(Object maxWidth, Object maxHeight)
	{
		WrappedText.__hx_ctor_gui_WrappedText(this, maxWidth, maxHeight);
	}
	
	
	// Sets defaults and converts the bounds. A bound of -1.0 marks it as unlimited, and since
	// every later test is > 0.0, a bound of 0 or any negative value behaves the same way. Example:
	// new WrappedText(300, null) wraps at 300 and takes its height from the line count. No font,
	// text or lines are set here, so nothing is wrapped until a font and text arrive.
	public static void __hx_ctor_gui_WrappedText(WrappedText __hx_this, Object maxWidth, Object maxHeight)
	{
		__hx_this.maxLineLength = "";
		__hx_this.scrollable = ScrollType.None;
		__hx_this._yScaling = 1.0;
		__hx_this._xScaling = 1.0;
		// Alignment is a dynamic object keyed horizontal and vertical; render,
		// printModifiedTextLine and calculateTextPositionFromCoord read both keys, so any
		// replacement must carry both.
		__hx_this.alignment = new DynamicObject(new String[]{"horizontal", "vertical"}, new Object[]{HorizontalAlignment.Left, VerticalAlignment.Top}, new String[]{}, new double[]{});
		double maxH;
		if (haxe.lang.Runtime.eq(maxHeight, null))
		{
			maxH = -1.0;
		}
		else
		{
			maxH = haxe.lang.Runtime.toDouble(maxHeight);
		}
		
		__hx_this._maxWidth = (haxe.lang.Runtime.eq(maxWidth, null) ? -1.0 : haxe.lang.Runtime.toDouble(maxWidth));
		__hx_this._maxHeight = maxH;
	}
	
	
	/** Draws the text at (x, y), scaled by scaleX/scaleY around that point. */
	public static void drawString(Graphics g, String text, double x, double y, double scaleX, double scaleY)
	{
		// Uses the last matrix on the graphics transform stack as the base, so transforms the
		// caller already pushed still apply to the text.
		FastMatrix3 m = g.transformations.__get(g.transformations.length - 1);
		// translation to (x, y)
		double translate00 = 1.0;
		double translate10 = 0.0;
		double translate01 = 0.0;
		double translate11 = 1.0;
		double translate02 = 0.0;
		double translate12 = 0.0;
		double translate22 = 1.0;
		// Multiplies the base matrix by a translation to (x, y); only the third column picks up x
		// and y, because the other translation entries hold identity values.
		double t00 = m._00 * translate00 + m._10 * translate01 + m._20 * translate02;
		double t10 = m._00 * translate10 + m._10 * translate11 + m._20 * translate12;
		double t20 = m._00 * x + m._10 * y + m._20 * translate22;
		double t01 = m._01 * translate00 + m._11 * translate01 + m._21 * translate02;
		double t11 = m._01 * translate10 + m._11 * translate11 + m._21 * translate12;
		double t21 = m._01 * x + m._11 * y + m._21 * translate22;
		double t02 = m._02 * translate00 + m._12 * translate01 + m._22 * translate02;
		double t12 = m._02 * translate10 + m._12 * translate11 + m._22 * translate12;
		double t22 = m._02 * x + m._12 * y + m._22 * translate22;
		// scaling
		double scale10 = 0.0;
		double scale20 = 0.0;
		double scale01 = 0.0;
		double scale21 = 0.0;
		double scale02 = 0.0;
		double scale12 = 0.0;
		double scale22 = 1.0;
		// Multiplies in a pure scale of (scaleX, scaleY); the zero-valued scale entries only keep
		// the full 3x3 product written out.
		double s00 = t00 * scaleX + t10 * scale01 + t20 * scale02;
		double s10 = t00 * scale10 + t10 * scaleY + t20 * scale12;
		double s20 = t00 * scale20 + t10 * scale21 + t20 * scale22;
		double s01 = t01 * scaleX + t11 * scale01 + t21 * scale02;
		double s11 = t01 * scale10 + t11 * scaleY + t21 * scale12;
		double s21 = t01 * scale20 + t11 * scale21 + t21 * scale22;
		double s02 = t02 * scaleX + t12 * scale01 + t22 * scale02;
		double s12 = t02 * scale10 + t12 * scaleY + t22 * scale12;
		double s22 = t02 * scale20 + t12 * scale21 + t22 * scale22;
		// translation back to the origin
		double back00 = 1.0;
		double back10 = 0.0;
		double back20 = -x;
		double back01 = 0.0;
		double back11 = 1.0;
		double back21 = -y;
		double back02 = 0.0;
		double back12 = 0.0;
		double back22 = 1.0;
		// Multiplying by a translation of (-x, -y) gives base * T(x, y) * S * T(-x, -y), which
		// keeps (x, y) fixed and scales everything else about it. Example with an identity base
		// and scaleX 2: the point (x + 1, y) lands on (x + 2, y) while (x, y) stays put.
		g.pushTransformation(new FastMatrix3(s00 * back00 + s10 * back01 + s20 * back02,
				s00 * back10 + s10 * back11 + s20 * back12, s00 * back20 + s10 * back21 + s20 * back22,
				s01 * back00 + s11 * back01 + s21 * back02, s01 * back10 + s11 * back11 + s21 * back12,
				s01 * back20 + s11 * back21 + s21 * back22, s02 * back00 + s12 * back01 + s22 * back02,
				s02 * back10 + s12 * back11 + s22 * back12, s02 * back20 + s12 * back21 + s22 * back22));
		// The text is still drawn at (x, y) and the pushed matrix supplies the scaling; popping
		// right after restores the caller's transform for the next draw call.
		g.drawString(text, x, y);
		g.popTransformation();
	}
	
	
	// Reflection factory that builds an instance without running field defaults, as the
	// EmptyObject constructor does.
	public static Object __hx_createEmpty()
	{
		return new WrappedText(EmptyObject.EMPTY);
	}
	
	
	// Reflection factory: argument 0 is maxWidth and argument 1 is maxHeight, and either may be
	// null.
	public static Object __hx_create(Array arr)
	{
		return new WrappedText(arr.__get(0), arr.__get(1));
	}
	
	
	// Counts the lines of the last wrap; lines is only assigned in wrapText or through the dynamic
	// setter.
	public int get_numberOfLines()
	{
		return this.lines.length;
	}
	
	
	public final String get_text()
	{
		return this._text;
	}
	
	
	// Stores the raw input, then parses it into displayed text while parseString receives a fresh
	// modifier array, which replaces the previous spans. The wrap runs on every call, even with an
	// unchanged value, and only logs a warning when no font is set yet.
	public String set_text(String value)
	{
		this._unparsedText = value;
		this.modifiers = new Array<>();
		this._text = TextWrapper.parseString(value, this.modifiers);
		this.wrapText();
		return this._text;
	}
	
	
	public final Font get_font()
	{
		return this._font;
	}
	
	
	// Always rewraps; with a null value wrapText only logs and keeps the previous lines, width and
	// height.
	public Font set_font(Font value)
	{
		this._font = value;
		this.wrapText();
		return this._font;
	}
	
	
	// Loads a bold variant of the current font's name and size on the first call and caches it in
	// bold_font; later calls return the cached font, including after set_font.
	public Font get_bold_font()
	{
		if (this.bold_font == null)
		{
			this.bold_font = Loader.the.loadFont(this._font.name, new FontStyle(true, false, false), this._font.size);
		}
		
		return this.bold_font;
	}
	
	
	// Loads a font with the base font's name and size but the given style on every call, with no
	// caching here; setModifier calls this once per drawn span.
	public Font get_formatted_font(FontStyle fontStyle)
	{
		Font formatted_font = Loader.the.loadFont(this._font.name, fontStyle, this._font.size);
		return formatted_font;
	}
	
	
	public final double get_maxWidth()
	{
		return this._maxWidth;
	}
	
	
	// Rewraps only when the value differs, so assigning the same width twice costs one wrap.
	// Values of 0 or below mean unlimited, since all later checks use > 0.0.
	public double set_maxWidth(double value)
	{
		if (value != this._maxWidth)
		{
			this._maxWidth = value;
			this.wrapText();
		}
		
		return this._maxWidth;
	}
	
	
	public final double get_maxHeight()
	{
		return this._maxHeight;
	}
	
	
	// Same rule as set_maxWidth: a new value rewraps, and a value of 0 or below switches the
	// height back to line count times font height.
	public double set_maxHeight(double value)
	{
		if (value != this._maxHeight)
		{
			this._maxHeight = value;
			this.wrapText();
		}
		
		return this._maxHeight;
	}
	
	
	public final double get_xScaling()
	{
		return this._xScaling;
	}
	
	
	// Rewraps on change like the bound setters; the scale itself is applied only when drawString
	// builds its transform.
	public double set_xScaling(double value)
	{
		if (value != this._xScaling)
		{
			this._xScaling = value;
			this.wrapText();
		}
		
		return this._xScaling;
	}
	
	
	public final double get_yScaling()
	{
		return this._yScaling;
	}
	
	
	// Same change check as set_xScaling; the vertical scale is used only by drawString.
	public double set_yScaling(double value)
	{
		if (value != this._yScaling)
		{
			this._yScaling = value;
			this.wrapText();
		}
		
		return this._yScaling;
	}
	
	
	// Recomputes lines, overfull, width, height, maxLineLength and each modifier's line and
	// column. The order matters: modifier positions are reset before the wrap, the wrap comes
	// before measuring, and mapping offsets to lines needs the new lines. Without a font nothing
	// changes, so the previous wrap stays in place.
	public void wrapText()
	{
		if (this._font == null)
		{
			Log.trace.__hx_invoke2_o(0.0, "Culinary warning: Can not wrap.", 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"gui.WrappedText", "WrappedText.hx", "wrapText"}, new String[]{"lineNumber"}, new double[]{131.0}));
		}
		else
		{
			{
				int modifierIndex = 0;
				Array<Object> modifierList = this.modifiers;
				while (modifierIndex < modifierList.length)
				{
					Object modifier = modifierList.__get(modifierIndex);
					++modifierIndex;
					haxe.lang.Runtime.setField_f(haxe.lang.Runtime.getField(modifier, "start", true), "y", 0.0);
					haxe.lang.Runtime.setField_f(haxe.lang.Runtime.getField(modifier, "end", true), "y", 0.0);
					haxe.lang.Runtime.setField_f(haxe.lang.Runtime.getField(modifier, "start", true), "x", (int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "start", true), "total", true));
					haxe.lang.Runtime.setField_f(haxe.lang.Runtime.getField(modifier, "end", true), "x", (int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "end", true), "total", true));
				}
				
			}
			
			// TextWrapper.overfull is a static value that belongs to the wrap call, so it is
			// copied right after the call, before any other wrap can change it.
			this.lines = TextWrapper.wrapText(this._text, this._font, this._maxWidth, this._maxHeight, this.scrollable, this.getSortedModifierArrayForLine(0, 0, this._text));
			this.overfull = TextWrapper.overfull;
			// Width restarts at 0, so an empty line list leaves width 0 and maxLineLength holding
			// its previous value.
			this.width = 0.0;
			// Find the widest line
			{
				int lineIndex = 0;
				Array<String> lineList = this.lines;
				while (lineIndex < lineList.length)
				{
					String line = lineList.__get(lineIndex);
					++lineIndex;
					double w = this._font.stringWidth(line);
					// The strict comparison keeps the first of several equally wide lines;
					// maxLineLength stores that line's text, not a count.
					if (w > this.width)
					{
						this.width = w;
						this.maxLineLength = line;
					}
					
				}
				
			}
			
			if (this._maxWidth > 0.0 && this._maxWidth < this.width)
			{
				this.width = this._maxWidth;
			}
			
			// A positive maxHeight fixes the height; otherwise it is line count times font height,
			// for example 4 lines at 18 px give 72.
			if (this._maxHeight > 0.0)
			{
				this.height = this._maxHeight;
			}
			else
			{
				this.height = this.lines.length * this._font.getHeight();
			}
			
			// Reposition modifiers onto the wrapped lines
			{
				int modifierIndex = 0;
				Array<Object> modifierList = this.modifiers;
				while (modifierIndex < modifierList.length)
				{
					Object modifier = modifierList.__get(modifierIndex);
					++modifierIndex;
					// currentPos is the total offset of the current line's first character, summed
					// from the lengths of the lines before it.
					int currentLine = 0;
					int currentPos = 0;
					{
						int lineIndex = 0;
						Array<String> lineList = this.lines;
						while (lineIndex < lineList.length)
						{
							String line = lineList.__get(lineIndex);
							++lineIndex;
							if (haxe.lang.Runtime.compare((int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "start", true), "total", true), currentPos) >= 0
									&& haxe.lang.Runtime.compare((int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "start", true), "total", true), line.length() + currentPos) < 0)
							{
								haxe.lang.Runtime.setField_f(haxe.lang.Runtime.getField(modifier, "start", true), "y", currentLine);
								haxe.lang.Runtime.setField_f(haxe.lang.Runtime.getField(modifier, "start", true), "x", (int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "start", true), "total", true) - currentPos);
							}
							
							// The end offset is tested on its own, so a modifier can start and end
							// on different lines.
							if (haxe.lang.Runtime.compare((int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "end", true), "total", true), currentPos) >= 0
									&& haxe.lang.Runtime.compare((int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "end", true), "total", true), line.length() + currentPos) < 0)
							{
								haxe.lang.Runtime.setField_f(haxe.lang.Runtime.getField(modifier, "end", true), "y", currentLine);
								haxe.lang.Runtime.setField_f(haxe.lang.Runtime.getField(modifier, "end", true), "x", (int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "end", true), "total", true) - currentPos);
							}
							
							++currentLine;
							currentPos += line.length();
						}
						
					}
					
				}
				
			}
			
		}
		
	}
	
	
	// Takes a dynamic object with text and font fields. The font goes straight into _font rather
	// than through set_font, so one wrap covers both changes; parsing the text before the font is
	// assigned works because wrapText runs last.
	public void setTextAndFont(Object textAndFont)
	{
		this._unparsedText = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(textAndFont, "text", true));
		this.modifiers = new Array<>();
		this._text = TextWrapper.parseString(haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(textAndFont, "text", true)), this.modifiers);
		this._font = (Font) haxe.lang.Runtime.getField(textAndFont, "font", true);
		this.wrapText();
	}
	
	
	// Typed variant of setTextAndFont with the same single wrap at the end.
	public void setTextAndFont2(String text, Font font)
	{
		this._unparsedText = text;
		this.modifiers = new Array<>();
		this._text = TextWrapper.parseString(text, this.modifiers);
		this._font = font;
		this.wrapText();
	}
	
	
	// Returns an empty string for an empty line list; otherwise row goes straight to the array
	// with no range check here.
	public String getTextLine(int row)
	{
		return (this.lines.length == 0 ? "" : this.lines.__get(row));
	}
	
	
	// Applies a span's colour, when it has one, and its style to the graphics. The loaded font
	// goes into _currentFont, which printModifiedTextLine then uses to measure the span, so the
	// measured width matches the drawn font. Callers pair each call with removeLastModifier.
	public void setModifier(Graphics g, Object textModifier)
	{
		this._currentFont = this._font;
		if (!haxe.lang.Runtime.eq(haxe.lang.Runtime.getField(textModifier, "color", true), null))
		{
			g.set_color(haxe.lang.Runtime.toInt(haxe.lang.Runtime.getField(textModifier, "color", true)));
		}
		
		this._currentFont = this.get_formatted_font((FontStyle) haxe.lang.Runtime.getField(textModifier, "style", true));
		g.set_font(this._currentFont.font);
		g.set_fontSize(this._currentFont.size);
	}
	
	
	// Restores the base font, its size and the given colour after a styled span, so the next span
	// starts from the base state.
	public void removeLastModifier(Graphics g, int textColor)
	{
		g.set_font(this._font.font);
		g.set_fontSize(this._font.size);
		g.set_color(textColor);
	}
	
	
	// Draws the wrapped lines starting at (x, y). With a non-empty selection it draws plain text
	// in the base font with a highlighted range and uses neither modifiers nor scrolling;
	// otherwise it hands off to printModifiedTextLine. Does nothing without a font. Selection ends
	// must already carry line y and column x, as calculateTextPositionFromCoord or
	// calculatePositionFromTotal set them; total is only used to detect an empty selection and to
	// order the ends.
	public void render(Graphics g, double x, double y, int textColor, Object scrollPosition, ScrollType scrollType, Object selectionStart, Object selectionEnd, Object selectionTextColor, Object selectionBGColor)
	{
		if (this._font != null)
		{
			g.set_color(textColor);
			g.set_font(this._font.font);
			g.set_fontSize(this._font.size);
			double fontHeight = this._font.getHeight();
			double curY = y;
			VerticalAlignment verticalAlignment = (VerticalAlignment) haxe.lang.Runtime.getField(this.alignment, "vertical", true);
			// Vertical alignment applies only with a positive maxHeight and shifts by half or all
			// of the free space. Example: maxHeight 100 and 3 lines of 20 px leave 40, so Center
			// starts at y + 20 and Bottom at y + 40. With more lines than fit, the shift is
			// negative and the text starts above y. Top, and any unbounded height, keep y.
			switch (verticalAlignment)
			{
				case Center:
				{
					if (this._maxHeight > 0.0)
					{
						curY = y + 0.5 * (this._maxHeight - this.lines.length * fontHeight);
					}
					
					break;
				}
				
				case Bottom:
				{
					if (this._maxHeight > 0.0)
					{
						curY = y + (this._maxHeight - this.lines.length * fontHeight);
					}
					
					break;
				}
				
				default:
				{
					break;
				}
				
			}
			
			// Equal totals mean an empty selection, which takes the modifier path further down.
			if (selectionStart != null && selectionEnd != null && (int) haxe.lang.Runtime.getField_f(selectionStart, "total", true) != (int) haxe.lang.Runtime.getField_f(selectionEnd, "total", true))
			{
				Object start;
				Object end;
				// Orders the ends by total, so start always comes first in the text whichever way
				// the selection was made.
				if (haxe.lang.Runtime.compare((int) haxe.lang.Runtime.getField_f(selectionEnd, "total", true), (int) haxe.lang.Runtime.getField_f(selectionStart, "total", true)) > 0)
				{
					start = selectionStart;
					end = selectionEnd;
				}
				else
				{
					start = selectionEnd;
					end = selectionStart;
				}
				
				HorizontalAlignment horizontalAlignment = (HorizontalAlignment) haxe.lang.Runtime.getField(this.alignment, "horizontal", true);
				switch (horizontalAlignment)
				{
					// Lines before the selection are drawn whole. The start line is split into a
					// prefix, the highlighted part and, when start and end share a line, the rest.
					// Middle lines are fully highlighted, the end line gets a highlighted part up
					// to end.x and a plain rest, and later lines are plain. curY grows by one font
					// height per line, so each line is drawn once.
					case Left:
					{
						int startLine = (int) haxe.lang.Runtime.getField_f(start, "y", true);
						for (int line = 0; line < startLine; line++)
						{
							WrappedText.drawString(g, this.lines.__get(line), x, curY, this._xScaling, this._yScaling);
							curY += fontHeight;
						}
						
						String pre = StringExt.substr(this.lines.__get((int) haxe.lang.Runtime.getField_f(start, "y", true)), 0, (int) haxe.lang.Runtime.getField_f(start, "x", true));
						WrappedText.drawString(g, pre, x, curY, this._xScaling, this._yScaling);
						// xOffset is the prefix width in the base font, so the highlight starts
						// where the prefix ends.
						double xOffset = this._font.stringWidth(pre);
						double selectedWidth;
						if ((int) haxe.lang.Runtime.getField_f(start, "y", true) == (int) haxe.lang.Runtime.getField_f(end, "y", true))
						{
							String selected = StringExt.substring(this.lines.__get((int) haxe.lang.Runtime.getField_f(start, "y", true)), (int) haxe.lang.Runtime.getField_f(start, "x", true), (int) haxe.lang.Runtime.getField_f(end, "x", true));
							selectedWidth = this._font.stringWidth(selected);
							// Each highlighted piece follows the same order: fill the background
							// in selectionBGColor, switch to selectionTextColor, draw, and go back
							// to textColor for the unselected text.
							g.set_color(haxe.lang.Runtime.toInt(selectionBGColor));
							g.fillRect(x + xOffset, curY, selectedWidth, fontHeight);
							g.set_color(haxe.lang.Runtime.toInt(selectionTextColor));
							WrappedText.drawString(g, selected, x + xOffset, curY, this._xScaling, this._yScaling);
							g.set_color(textColor);
							xOffset += selectedWidth;
							// substr with a null length takes the rest of the line after end.x.
							WrappedText.drawString(g, StringExt.substr(this.lines.__get((int) haxe.lang.Runtime.getField_f(end, "y", true)), (int) haxe.lang.Runtime.getField_f(end, "x", true), null), x + xOffset, curY, this._xScaling, this._yScaling);
							curY += fontHeight;
						}
						else
						{
							// On a selection over several lines, the start line is highlighted
							// from start.x to its end.
							String selected = StringExt.substr(this.lines.__get((int) haxe.lang.Runtime.getField_f(start, "y", true)), (int) haxe.lang.Runtime.getField_f(start, "x", true), null);
							selectedWidth = this._font.stringWidth(selected);
							g.set_color(haxe.lang.Runtime.toInt(selectionBGColor));
							g.fillRect(x + xOffset, curY, selectedWidth, fontHeight);
							g.set_color(haxe.lang.Runtime.toInt(selectionTextColor));
							WrappedText.drawString(g, selected, x + xOffset, curY, this._xScaling, this._yScaling);
							curY += fontHeight;
							int endLine = (int) haxe.lang.Runtime.getField_f(end, "y", true);
							String line;
							for (int middleLine = (int) haxe.lang.Runtime.getField_f(start, "y", true) + 1; middleLine < endLine; middleLine++)
							{
								line = this.lines.__get(middleLine);
								selectedWidth = this._font.stringWidth(line);
								g.set_color(haxe.lang.Runtime.toInt(selectionBGColor));
								g.fillRect(x, curY, selectedWidth, fontHeight);
								g.set_color(haxe.lang.Runtime.toInt(selectionTextColor));
								WrappedText.drawString(g, line, x, curY, this._xScaling, this._yScaling);
								curY += fontHeight;
							}
							
							line = StringExt.substring(this.lines.__get((int) haxe.lang.Runtime.getField_f(end, "y", true)), 0, (int) haxe.lang.Runtime.getField_f(end, "x", true));
							selectedWidth = this._font.stringWidth(line);
							g.set_color(haxe.lang.Runtime.toInt(selectionBGColor));
							g.fillRect(x, curY, selectedWidth, fontHeight);
							g.set_color(haxe.lang.Runtime.toInt(selectionTextColor));
							WrappedText.drawString(g, line, x, curY, this._xScaling, this._yScaling);
							g.set_color(textColor);
							// The plain rest of the end line starts right after its highlighted
							// part, measured from x.
							xOffset = selectedWidth;
							WrappedText.drawString(g, StringExt.substr(this.lines.__get((int) haxe.lang.Runtime.getField_f(end, "y", true)), (int) haxe.lang.Runtime.getField_f(end, "x", true), null), x + xOffset, curY, this._xScaling, this._yScaling);
							curY += fontHeight;
						}
						
						int lineCount = this.lines.length;
						for (int line = (int) haxe.lang.Runtime.getField_f(end, "y", true) + 1; line < lineCount; line++)
						{
							WrappedText.drawString(g, this.lines.__get(line), x, curY, this._xScaling, this._yScaling);
							curY += fontHeight;
						}
						
						break;
					}
					
					case Center:
					{
						double centerPos;
						if (this._maxWidth > 0.0)
						{
							centerPos = x + 0.5 * this._maxWidth;
						}
						else
						{
							centerPos = x + 0.5 * this.width;
						}
						
						int startLine = (int) haxe.lang.Runtime.getField_f(start, "y", true);
						for (int line = 0; line < startLine; line++)
						{
							double lineX = centerPos - 0.5 * this._font.stringWidth(this.lines.__get(line));
							WrappedText.drawString(g, this.lines.__get(line), lineX, curY, this._xScaling, this._yScaling);
							curY += fontHeight;
						}
						
						// tmpX starts where the whole start line begins when centred, then
						// advances by each drawn piece so the pieces line up as if drawn as one
						// string.
						double tmpX = centerPos - 0.5 * this._font.stringWidth(this.lines.__get((int) haxe.lang.Runtime.getField_f(start, "y", true)));
						String pre = StringExt.substr(this.lines.__get((int) haxe.lang.Runtime.getField_f(start, "y", true)), 0, (int) haxe.lang.Runtime.getField_f(start, "x", true));
						WrappedText.drawString(g, pre, tmpX, curY, this._xScaling, this._yScaling);
						tmpX += this._font.stringWidth(pre);
						double selectedWidth;
						if ((int) haxe.lang.Runtime.getField_f(start, "y", true) == (int) haxe.lang.Runtime.getField_f(end, "y", true))
						{
							String selected = StringExt.substring(this.lines.__get((int) haxe.lang.Runtime.getField_f(start, "y", true)), (int) haxe.lang.Runtime.getField_f(start, "x", true), (int) haxe.lang.Runtime.getField_f(end, "x", true));
							selectedWidth = this._font.stringWidth(selected);
							g.set_color(haxe.lang.Runtime.toInt(selectionBGColor));
							g.fillRect(tmpX, curY, selectedWidth, fontHeight);
							g.set_color(haxe.lang.Runtime.toInt(selectionTextColor));
							WrappedText.drawString(g, selected, tmpX, curY, this._xScaling, this._yScaling);
							g.set_color(textColor);
							tmpX += selectedWidth;
							WrappedText.drawString(g, StringExt.substr(this.lines.__get((int) haxe.lang.Runtime.getField_f(end, "y", true)), (int) haxe.lang.Runtime.getField_f(end, "x", true), null), tmpX, curY, this._xScaling, this._yScaling);
							curY += fontHeight;
						}
						else
						{
							String topPart = StringExt.substr(this.lines.__get((int) haxe.lang.Runtime.getField_f(start, "y", true)), (int) haxe.lang.Runtime.getField_f(start, "x", true), null);
							selectedWidth = this._font.stringWidth(topPart);
							g.set_color(haxe.lang.Runtime.toInt(selectionBGColor));
							g.fillRect(tmpX, curY, selectedWidth, fontHeight);
							g.set_color(haxe.lang.Runtime.toInt(selectionTextColor));
							WrappedText.drawString(g, topPart, tmpX, curY, this._xScaling, this._yScaling);
							curY += fontHeight;
							int endLine = (int) haxe.lang.Runtime.getField_f(end, "y", true);
							String line;
							for (int middleLine = (int) haxe.lang.Runtime.getField_f(start, "y", true) + 1; middleLine < endLine; middleLine++)
							{
								line = this.lines.__get(middleLine);
								selectedWidth = this._font.stringWidth(line);
								// Middle lines are centred one by one, since each has its own
								// width.
								tmpX = centerPos - 0.5 * selectedWidth;
								g.set_color(haxe.lang.Runtime.toInt(selectionBGColor));
								g.fillRect(tmpX, curY, selectedWidth, fontHeight);
								g.set_color(haxe.lang.Runtime.toInt(selectionTextColor));
								WrappedText.drawString(g, line, tmpX, curY, this._xScaling, this._yScaling);
								curY += fontHeight;
							}
							
							// The end line is centred on its full width before its highlighted
							// part is drawn.
							tmpX = centerPos - 0.5 * this._font.stringWidth(this.lines.__get((int) haxe.lang.Runtime.getField_f(end, "y", true)));
							line = StringExt.substring(this.lines.__get((int) haxe.lang.Runtime.getField_f(end, "y", true)), 0, (int) haxe.lang.Runtime.getField_f(end, "x", true));
							selectedWidth = this._font.stringWidth(line);
							g.set_color(haxe.lang.Runtime.toInt(selectionBGColor));
							g.fillRect(tmpX, curY, selectedWidth, fontHeight);
							g.set_color(haxe.lang.Runtime.toInt(selectionTextColor));
							WrappedText.drawString(g, line, tmpX, curY, this._xScaling, this._yScaling);
							g.set_color(textColor);
							tmpX += selectedWidth;
							WrappedText.drawString(g, StringExt.substr(this.lines.__get((int) haxe.lang.Runtime.getField_f(end, "y", true)), (int) haxe.lang.Runtime.getField_f(end, "x", true), null), tmpX, curY, this._xScaling, this._yScaling);
							curY += fontHeight;
						}
						
						int lineCount = this.lines.length;
						for (int line = (int) haxe.lang.Runtime.getField_f(end, "y", true) + 1; line < lineCount; line++)
						{
							double lineX = centerPos - 0.5 * this._font.stringWidth(this.lines.__get(line));
							WrappedText.drawString(g, this.lines.__get(line), lineX, curY, this._xScaling, this._yScaling);
							curY += fontHeight;
						}
						
						break;
					}
					
					case Right:
					{
						double rightPos;
						if (this._maxWidth > 0.0)
						{
							rightPos = x + this._maxWidth;
						}
						else
						{
							rightPos = x + this.width;
						}
						
						int startLine = (int) haxe.lang.Runtime.getField_f(start, "y", true);
						for (int line = 0; line < startLine; line++)
						{
							double lineX = rightPos - this._font.stringWidth(this.lines.__get(line));
							WrappedText.drawString(g, this.lines.__get(line), lineX, curY, this._xScaling, this._yScaling);
							curY += fontHeight;
						}
						
						// The start line's left edge comes from its full width; the pieces then
						// advance tmpX from there.
						double tmpX = rightPos - this._font.stringWidth(this.lines.__get((int) haxe.lang.Runtime.getField_f(start, "y", true)));
						String pre = StringExt.substr(this.lines.__get((int) haxe.lang.Runtime.getField_f(start, "y", true)), 0, (int) haxe.lang.Runtime.getField_f(start, "x", true));
						WrappedText.drawString(g, pre, tmpX, curY, this._xScaling, this._yScaling);
						tmpX += this._font.stringWidth(pre);
						double selectedWidth;
						if ((int) haxe.lang.Runtime.getField_f(start, "y", true) == (int) haxe.lang.Runtime.getField_f(end, "y", true))
						{
							String selected = StringExt.substring(this.lines.__get((int) haxe.lang.Runtime.getField_f(start, "y", true)), (int) haxe.lang.Runtime.getField_f(start, "x", true), (int) haxe.lang.Runtime.getField_f(end, "x", true));
							selectedWidth = this._font.stringWidth(selected);
							g.set_color(haxe.lang.Runtime.toInt(selectionBGColor));
							g.fillRect(tmpX, curY, selectedWidth, fontHeight);
							g.set_color(haxe.lang.Runtime.toInt(selectionTextColor));
							WrappedText.drawString(g, selected, tmpX, curY, this._xScaling, this._yScaling);
							g.set_color(textColor);
							tmpX += selectedWidth;
							WrappedText.drawString(g, StringExt.substr(this.lines.__get((int) haxe.lang.Runtime.getField_f(end, "y", true)), (int) haxe.lang.Runtime.getField_f(end, "x", true), null), tmpX, curY, this._xScaling, this._yScaling);
							curY += fontHeight;
						}
						else
						{
							String topPart = StringExt.substr(this.lines.__get((int) haxe.lang.Runtime.getField_f(start, "y", true)), (int) haxe.lang.Runtime.getField_f(start, "x", true), null);
							selectedWidth = this._font.stringWidth(topPart);
							g.set_color(haxe.lang.Runtime.toInt(selectionBGColor));
							g.fillRect(tmpX, curY, selectedWidth, fontHeight);
							g.set_color(haxe.lang.Runtime.toInt(selectionTextColor));
							WrappedText.drawString(g, topPart, tmpX, curY, this._xScaling, this._yScaling);
							curY += fontHeight;
							int endLine = (int) haxe.lang.Runtime.getField_f(end, "y", true);
							String line;
							for (int middleLine = (int) haxe.lang.Runtime.getField_f(start, "y", true) + 1; middleLine < endLine; middleLine++)
							{
								line = this.lines.__get(middleLine);
								selectedWidth = this._font.stringWidth(line);
								tmpX = rightPos - selectedWidth;
								g.set_color(haxe.lang.Runtime.toInt(selectionBGColor));
								g.fillRect(tmpX, curY, selectedWidth, fontHeight);
								g.set_color(haxe.lang.Runtime.toInt(selectionTextColor));
								WrappedText.drawString(g, line, tmpX, curY, this._xScaling, this._yScaling);
								curY += fontHeight;
							}
							
							tmpX = rightPos - this._font.stringWidth(this.lines.__get((int) haxe.lang.Runtime.getField_f(end, "y", true)));
							line = StringExt.substring(this.lines.__get((int) haxe.lang.Runtime.getField_f(end, "y", true)), 0, (int) haxe.lang.Runtime.getField_f(end, "x", true));
							selectedWidth = this._font.stringWidth(line);
							g.set_color(haxe.lang.Runtime.toInt(selectionBGColor));
							g.fillRect(tmpX, curY, selectedWidth, fontHeight);
							g.set_color(haxe.lang.Runtime.toInt(selectionTextColor));
							WrappedText.drawString(g, line, tmpX, curY, this._xScaling, this._yScaling);
							g.set_color(textColor);
							tmpX += selectedWidth;
							WrappedText.drawString(g, StringExt.substr(this.lines.__get((int) haxe.lang.Runtime.getField_f(end, "y", true)), (int) haxe.lang.Runtime.getField_f(end, "x", true), null), tmpX, curY, this._xScaling, this._yScaling);
							curY += fontHeight;
						}
						
						int lineCount = this.lines.length;
						for (int line = (int) haxe.lang.Runtime.getField_f(end, "y", true) + 1; line < lineCount; line++)
						{
							double lineX = rightPos - this._font.stringWidth(this.lines.__get(line));
							WrappedText.drawString(g, this.lines.__get(line), lineX, curY, this._xScaling, this._yScaling);
							curY += fontHeight;
						}
						
						break;
					}
					
					// Any other horizontal value draws nothing while a selection is shown.
					default:
					{
						break;
					}
					
				}
				
			}
			else
			{
				// A null scrollPosition also passes a null scroll type, so printModifiedTextLine
				// takes neither scroll path.
				if (!haxe.lang.Runtime.eq(scrollPosition, null))
				{
					this.printModifiedTextLine((HorizontalAlignment) haxe.lang.Runtime.getField(this.alignment, "horizontal", true), g, textColor, x, curY, scrollPosition, scrollType);
				}
				else
				{
					this.printModifiedTextLine((HorizontalAlignment) haxe.lang.Runtime.getField(this.alignment, "horizontal", true), g, textColor, x, curY, null, null);
				}
				
			}
			
		}
		
	}
	
	
	// Draws each wrapped line as a row of styled pieces: the line's sorted modifiers are drawn
	// left to right, each in its own font and colour, with curX advanced by each piece's width in
	// that font. baseX is the alignment anchor: x for Left, the box centre for Center and its
	// right edge for Right, using maxWidth when positive and width otherwise.
	public void printModifiedTextLine(HorizontalAlignment horizontalAlignment, Graphics g, int textColor, double x, double curY, Object scrollPosition, ScrollType scrollType)
	{
		double fontHeight = this._font.getHeight();
		double baseX = x;
		if (horizontalAlignment == HorizontalAlignment.Center)
		{
			baseX = x + (this._maxWidth > 0.0 ? 0.5 * this._maxWidth : 0.5 * this.width);
		}
		else
		{
			if (horizontalAlignment == HorizontalAlignment.Right)
			{
				baseX = x + (this._maxWidth > 0.0 ? this._maxWidth : this.width);
			}
			
		}
		
		// lineNumber counts every line, skipped ones included, and is the line index used for
		// modifiers; textX adds up the lengths of drawn lines and becomes the total offset of the
		// filler piece's start.
		int lineNumber = 0;
		int textX = 0;
		{
			int lineIndex = 0;
			Array<String> lineList = this.lines;
			while (lineIndex < lineList.length)
			{
				String textLine = lineList.__get(lineIndex);
				++lineIndex;
				if (!haxe.lang.Runtime.eq(scrollPosition, null) && scrollType == ScrollType.Vertical)
				{
					if (haxe.lang.Runtime.compare(lineNumber, scrollPosition) < 0)
					{
						++lineNumber;
						continue;
					}
					
					if (lineNumber >= haxe.lang.Runtime.toInt(haxe.lang.Runtime.plus(scrollPosition, (int) Math.floor(this.height / this._font.getHeight()))))
					{
						return;
					}
					
				}
				
				double curX = baseX;
				// Center and Right move each line's start left of the anchor by half or all of its
				// base-font width.
				if (horizontalAlignment == HorizontalAlignment.Center)
				{
					curX -= 0.5 * this._font.stringWidth(textLine);
				}
				else
				{
					if (horizontalAlignment == HorizontalAlignment.Right)
					{
						curX -= this._font.stringWidth(textLine);
					}
					
				}
				
				Array<Object> sortedModifiers = this.getSortedModifierArrayForLine(lineNumber, textX, textLine);
				{
					int modifierIndex = 0;
					while (modifierIndex < sortedModifiers.length)
					{
						Object textModifier = sortedModifiers.__get(modifierIndex);
						++modifierIndex;
						String stringToDraw = "";
						int startXOfModifiedText;
						int endXOfModifiedText;
						// With horizontal scrolling the drawn span starts at column scrollPosition
						// and is trimmed one character at a time from the right until its width in
						// the graphics' current font is at most width. Example: a 40-character
						// line, scrollPosition 10 and 25 characters that fit give columns 10 to
						// 35. Without it the span is the modifier's own columns.
						if (!haxe.lang.Runtime.eq(scrollPosition, null) && scrollType == ScrollType.Horizontal)
						{
							startXOfModifiedText = haxe.lang.Runtime.toInt(scrollPosition);
							String tempStr = StringExt.substring(textLine, startXOfModifiedText, textLine.length());
							while (g.get_font().width(g.get_fontSize(), tempStr) > this.width)
							{
								tempStr = StringExt.substring(tempStr, 0, tempStr.length() - 1);
							}
							
							endXOfModifiedText = haxe.lang.Runtime.toInt(haxe.lang.Runtime.plus(scrollPosition, tempStr.length()));
						}
						else
						{
							startXOfModifiedText = (int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(textModifier, "start", true), "x", true);
							endXOfModifiedText = (int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(textModifier, "end", true), "x", true);
						}
						
						stringToDraw = StringExt.substring(textLine, startXOfModifiedText, endXOfModifiedText);
						// setModifier must come before measuring, since curWidth uses the styled
						// font it stores in _currentFont.
						this.setModifier(g, textModifier);
						double curWidth = this._currentFont.stringWidth(stringToDraw);
						WrappedText.drawString(g, stringToDraw, curX, curY, this._xScaling, this._yScaling);
						// The underline sits 2 px below the baseline of the styled font, with
						// strength 1.5 for bold and no strength given otherwise.
						if (((FontStyle) haxe.lang.Runtime.getField(textModifier, "style", true)).getUnderlined())
						{
							double lineY = this._currentFont.getBaselinePosition() + curY + 2.0;
							if (((FontStyle) haxe.lang.Runtime.getField(textModifier, "style", true)).getBold())
							{
								g.drawLine(curX, lineY, curX + curWidth, lineY, 1.5);
							}
							else
							{
								g.drawLine(curX, lineY, curX + curWidth, lineY, null);
							}
							
						}
						
						// Restores the base font and textColor after each piece, so a style does
						// not carry into the next piece or line.
						this.removeLastModifier(g, textColor);
						curX += curWidth;
					}
					
				}
				
				// curY and textX advance only for lines that reach this point, not for lines
				// skipped by vertical scrolling.
				curY += fontHeight;
				textX += textLine.length();
				++lineNumber;
			}
			
		}
		
	}
	
	
	/**
	 * Builds the modifiers for a single line. Modifiers that span several lines are cut to the
	 * part lying on this line, and overlapping modifiers are split and merged.
	 * The result is sorted by start position.
	 */
	public Array<Object> getSortedModifierArrayForLine(int lineNumber, int curX, String textLine)
	{
		// The list starts with a filler piece spanning the whole line with a null colour and the
		// base font's style, so text under no modifier is still drawn; each real modifier is
		// merged into this list and splits what it overlaps.
		Array<Object> lineModifiers = new Array<>();
		Object color = null;
		new FontStyle(false, false, false);
		DynamicObject lineStart = new DynamicObject(new String[]{}, new Object[]{}, new String[]{"total", "x", "y"}, new double[]{curX, 0.0, lineNumber});
		DynamicObject lineEnd = new DynamicObject(new String[]{}, new Object[]{}, new String[]{"total", "x", "y"}, new double[]{textLine.length() + curX, textLine.length(), lineNumber});
		DynamicObject emptyModifier = new DynamicObject(new String[]{"color", "end", "start", "style"}, new Object[]{color, lineEnd, lineStart, this._font.style}, new String[]{}, new double[]{});
		lineModifiers.push(emptyModifier);
		// Works on a copy, so popping never empties this.modifiers; the modifiers are taken from
		// the last one backwards.
		Array<Object> workModifiers = this.modifiers.copy();
		while (workModifiers.length > 0)
		{
			// A modifier matching none of the four tests below, such as one lying wholly on
			// another line, adds nothing to this line.
			Object textModifier = workModifiers.pop();
			// Modifier lies entirely on this line
			if ((int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(textModifier, "start", true), "y", true) == lineNumber
					&& (int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(textModifier, "end", true), "y", true) == lineNumber)
			{
				// Passed as is, since both ends already carry this line's columns.
				this.insertModifierInLineModifiers(lineNumber, textLine.length(), textModifier, lineModifiers);
				continue;
			}
			
			// Modifier starts on this line and continues on a later one
			if ((int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(textModifier, "start", true), "y", true) == lineNumber
					&& (int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(textModifier, "end", true), "y", true) != lineNumber)
			{
				// Cut at lineEnd: the piece keeps the modifier's own start position and ends at
				// the line's last column.
				Object start = haxe.lang.Runtime.getField(textModifier, "start", true);
				FontStyle style = (FontStyle) haxe.lang.Runtime.getField(textModifier, "style", true);
				Object modifierColor = haxe.lang.Runtime.getField(textModifier, "color", true);
				DynamicObject insertModifier = new DynamicObject(new String[]{"color", "end", "start", "style"}, new Object[]{modifierColor, lineEnd, start, style}, new String[]{}, new double[]{});
				this.insertModifierInLineModifiers(lineNumber, textLine.length(), insertModifier, lineModifiers);
				continue;
			}
			
			// Modifier started on an earlier line and ends on this one
			if ((int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(textModifier, "start", true), "y", true) != lineNumber
					&& (int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(textModifier, "end", true), "y", true) == lineNumber)
			{
				// Cut at lineStart: the piece begins at column 0 and keeps the modifier's own end.
				// No continue follows, but the next test needs end.y above lineNumber, so it
				// cannot match as well.
				Object end = haxe.lang.Runtime.getField(textModifier, "end", true);
				FontStyle style = (FontStyle) haxe.lang.Runtime.getField(textModifier, "style", true);
				Object modifierColor = haxe.lang.Runtime.getField(textModifier, "color", true);
				DynamicObject insertModifier = new DynamicObject(new String[]{"color", "end", "start", "style"}, new Object[]{modifierColor, end, lineStart, style}, new String[]{}, new double[]{});
				this.insertModifierInLineModifiers(lineNumber, textLine.length(), insertModifier, lineModifiers);
			}
			
			// Modifier started on an earlier line and ends on a later one
			if ((int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(textModifier, "start", true), "y", true) < lineNumber
					&& (int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(textModifier, "end", true), "y", true) > lineNumber)
			{
				FontStyle style = (FontStyle) haxe.lang.Runtime.getField(textModifier, "style", true);
				Object modifierColor = haxe.lang.Runtime.getField(textModifier, "color", true);
				// The whole line lies inside the modifier.
				DynamicObject insertModifier = new DynamicObject(new String[]{"color", "end", "start", "style"}, new Object[]{modifierColor, lineEnd, lineStart, style}, new String[]{}, new double[]{});
				this.insertModifierInLineModifiers(lineNumber, textLine.length(), insertModifier, lineModifiers);
			}
			
		}
		
		// Selection sort by start position, inserted modifiers are not in order
		int pos = 0;
		// Insertion appends pieces, so the list is reordered by start column here. A one-entry
		// list does a single swap of the entry with itself, and ties keep the earlier entry
		// because only a strictly smaller start.x moves min.
		int n = lineModifiers.length;
		do
		{
			int min = pos;
			for (int i = pos + 1; i < n; i++)
			{
				Object candidate = lineModifiers.__get(i);
				Object currentMin = lineModifiers.__get(min);
				if (haxe.lang.Runtime.compare((int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(candidate, "start", true), "x", true),
						(int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(currentMin, "start", true), "x", true)) < 0)
				{
					min = i;
				}
				
			}
			
			Object value = lineModifiers.__get(pos);
			lineModifiers.__set(pos, lineModifiers.__get(min));
			lineModifiers.__set(min, value);
			++pos;
		}
		while (pos < n);
		
		return lineModifiers;
	}
	
	
	/**
	 * Inserts modifierToAdd into lineModifiers. The first existing modifier overlapping it is
	 * replaced by left, middle (combined style) and right parts, which are inserted recursively.
	 */
	public void insertModifierInLineModifiers(int lineNumber, int textLineLength, Object modifierToAdd, Array<Object> lineModifiers)
	{
		// Every piece starts null; left and right stay null when the new span is flush with the
		// matched edge, and such pieces are then not inserted.
		Object oldMod = null;
		Object leftStart = null;
		Object leftEnd = null;
		Object leftColor = null;
		FontStyle leftStyle = null;
		Object middleStart = null;
		Object middleEnd = null;
		Object middleColor = null;
		FontStyle middleStyle = null;
		Object rightStart = null;
		Object rightEnd = null;
		Object rightColor = null;
		FontStyle rightStyle = null;
		// lineLeft and lineRight are the new span's columns clipped to this line: its start column
		// if it starts here, else 0, and its end column if it ends here, else the line length.
		int lineLeft = 0;
		if ((int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifierToAdd, "start", true), "y", true) == lineNumber)
		{
			lineLeft = (int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifierToAdd, "start", true), "x", true);
		}
		
		int lineRight = textLineLength;
		if ((int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifierToAdd, "end", true), "y", true) == lineNumber)
		{
			lineRight = (int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifierToAdd, "end", true), "x", true);
		}
		
		{
			int modifierIndex = 0;
			Array<Object> modifierList = lineModifiers;
			while (modifierIndex < modifierList.length)
			{
				Object modifier = modifierList.__get(modifierIndex);
				++modifierIndex;
				// Existing modifier encloses the new one
				if (haxe.lang.Runtime.compare((int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "start", true), "x", true), lineLeft) <= 0
						&& haxe.lang.Runtime.compare((int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "end", true), "x", true), lineRight) >= 0)
				{
					// Existing [s, e) with s <= lineLeft and lineRight <= e: left keeps the old
					// style and colour on [s, lineLeft), the middle covers the new span with bold,
					// italic and underline OR-ed, and right keeps the old look on [lineRight, e).
					// The middle takes the new colour when set, else the old one. Example: filler
					// [0, 20) and a bold [5, 9) give plain [0, 5), bold [5, 9), plain [9, 20).
					oldMod = modifier;
					if ((int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "start", true), "x", true) != lineLeft)
					{
						leftStart = this.copyTextPosition(haxe.lang.Runtime.getField(modifier, "start", true));
						leftEnd = this.copyTextPosition(haxe.lang.Runtime.getField(modifierToAdd, "start", true));
					}
					
					middleStart = this.copyTextPosition(haxe.lang.Runtime.getField(modifierToAdd, "start", true));
					middleEnd = this.copyTextPosition(haxe.lang.Runtime.getField(modifierToAdd, "end", true));
					if ((int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "end", true), "x", true) != lineRight)
					{
						rightStart = this.copyTextPosition(haxe.lang.Runtime.getField(modifierToAdd, "end", true));
						rightEnd = this.copyTextPosition(haxe.lang.Runtime.getField(modifier, "end", true));
					}
					
					leftStyle = (FontStyle) haxe.lang.Runtime.getField(modifier, "style", true);
					middleStyle = new FontStyle(((FontStyle) haxe.lang.Runtime.getField(modifier, "style", true)).getBold() || ((FontStyle) haxe.lang.Runtime.getField(modifierToAdd, "style", true)).getBold(),
							((FontStyle) haxe.lang.Runtime.getField(modifier, "style", true)).getItalic() || ((FontStyle) haxe.lang.Runtime.getField(modifierToAdd, "style", true)).getItalic(),
							((FontStyle) haxe.lang.Runtime.getField(modifier, "style", true)).getUnderlined() || ((FontStyle) haxe.lang.Runtime.getField(modifierToAdd, "style", true)).getUnderlined());
					rightStyle = (FontStyle) haxe.lang.Runtime.getField(modifier, "style", true);
					leftColor = haxe.lang.Runtime.getField(modifier, "color", true);
					middleColor = (!haxe.lang.Runtime.eq(haxe.lang.Runtime.getField(modifierToAdd, "color", true), null) ? haxe.lang.Runtime.getField(modifierToAdd, "color", true) : haxe.lang.Runtime.getField(modifier, "color", true));
					rightColor = haxe.lang.Runtime.getField(modifier, "color", true);
					break;
				}
				
				// Modifiers partially overlap
				if (haxe.lang.Runtime.compare((int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "start", true), "x", true), lineLeft) < 0
						&& haxe.lang.Runtime.compare((int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "end", true), "x", true), lineRight) < 0
						&& haxe.lang.Runtime.compare((int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "end", true), "x", true), lineLeft) > 0
						|| haxe.lang.Runtime.compare(lineLeft, (int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "start", true), "x", true)) < 0
						&& haxe.lang.Runtime.compare(lineRight, (int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "end", true), "x", true)) < 0
						&& haxe.lang.Runtime.compare(lineRight, (int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "start", true), "x", true)) > 0)
				{
					// One span sticks out on each side. Whichever starts first supplies the left
					// piece, the other supplies the right piece, and the overlap gets OR-ed styles
					// with the existing colour when set, else the new one. Example: existing
					// italic [0, 10) and new bold [5, 15) give italic [0, 5), bold italic [5, 10)
					// and bold [10, 15); a piece reaching past the old span is merged with its
					// neighbours by the recursive inserts.
					oldMod = modifier;
					leftStart = this.copyTextPosition(haxe.lang.Runtime.compare(Integer.valueOf((int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "start", true), "x", true)), Integer.valueOf(lineLeft)) < 0
							? haxe.lang.Runtime.getField(modifier, "start", true)
							: haxe.lang.Runtime.getField(modifierToAdd, "start", true));
					leftEnd = this.copyTextPosition(haxe.lang.Runtime.compare(Integer.valueOf((int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "start", true), "x", true)), Integer.valueOf(lineLeft)) < 0
							? haxe.lang.Runtime.getField(modifierToAdd, "start", true)
							: haxe.lang.Runtime.getField(modifier, "start", true));
					middleStart = this.copyTextPosition(haxe.lang.Runtime.compare(Integer.valueOf((int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "start", true), "x", true)), Integer.valueOf(lineLeft)) < 0
							? haxe.lang.Runtime.getField(modifierToAdd, "start", true)
							: haxe.lang.Runtime.getField(modifier, "start", true));
					middleEnd = this.copyTextPosition(haxe.lang.Runtime.compare(Integer.valueOf((int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "start", true), "x", true)), Integer.valueOf(lineLeft)) < 0
							? haxe.lang.Runtime.getField(modifier, "end", true)
							: haxe.lang.Runtime.getField(modifierToAdd, "end", true));
					rightStart = this.copyTextPosition(haxe.lang.Runtime.compare(Integer.valueOf((int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "start", true), "x", true)), Integer.valueOf(lineLeft)) < 0
							? haxe.lang.Runtime.getField(modifier, "end", true)
							: haxe.lang.Runtime.getField(modifierToAdd, "end", true));
					rightEnd = this.copyTextPosition(haxe.lang.Runtime.compare(Integer.valueOf((int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "start", true), "x", true)), Integer.valueOf(lineLeft)) < 0
							? haxe.lang.Runtime.getField(modifierToAdd, "end", true)
							: haxe.lang.Runtime.getField(modifier, "end", true));
					if (haxe.lang.Runtime.compare((int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "start", true), "x", true), lineLeft) < 0)
					{
						leftStyle = (FontStyle) haxe.lang.Runtime.getField(modifier, "style", true);
					}
					else
					{
						leftStyle = (FontStyle) haxe.lang.Runtime.getField(modifierToAdd, "style", true);
					}
					
					middleStyle = new FontStyle(((FontStyle) haxe.lang.Runtime.getField(modifier, "style", true)).getBold() || ((FontStyle) haxe.lang.Runtime.getField(modifierToAdd, "style", true)).getBold(),
							((FontStyle) haxe.lang.Runtime.getField(modifier, "style", true)).getItalic() || ((FontStyle) haxe.lang.Runtime.getField(modifierToAdd, "style", true)).getItalic(),
							((FontStyle) haxe.lang.Runtime.getField(modifier, "style", true)).getUnderlined() || ((FontStyle) haxe.lang.Runtime.getField(modifierToAdd, "style", true)).getUnderlined());
					if (haxe.lang.Runtime.compare((int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "start", true), "x", true), lineLeft) < 0)
					{
						rightStyle = (FontStyle) haxe.lang.Runtime.getField(modifierToAdd, "style", true);
					}
					else
					{
						rightStyle = (FontStyle) haxe.lang.Runtime.getField(modifier, "style", true);
					}
					
					leftColor = (haxe.lang.Runtime.compare(Integer.valueOf((int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "start", true), "x", true)), Integer.valueOf(lineLeft)) < 0
							? haxe.lang.Runtime.getField(modifier, "color", true)
							: haxe.lang.Runtime.getField(modifierToAdd, "color", true));
					middleColor = (!haxe.lang.Runtime.eq(haxe.lang.Runtime.getField(modifier, "color", true), null) ? haxe.lang.Runtime.getField(modifier, "color", true) : haxe.lang.Runtime.getField(modifierToAdd, "color", true));
					rightColor = (haxe.lang.Runtime.compare(Integer.valueOf((int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "start", true), "x", true)), Integer.valueOf(lineLeft)) < 0
							? haxe.lang.Runtime.getField(modifierToAdd, "color", true)
							: haxe.lang.Runtime.getField(modifier, "color", true));
					break;
				}
				
				// Only a modifier enclosed by the new one is left to handle
				if (haxe.lang.Runtime.compare(lineLeft, (int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "start", true), "x", true)) > 0
						|| haxe.lang.Runtime.compare((int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "end", true), "x", true), lineRight) > 0)
				{
					// Skips entries that start before lineLeft or end after lineRight, which
					// covers spans lying fully outside and spans that only touch an edge; touching
					// spans such as [0, 5) and [5, 8) match none of the cases.
					continue;
				}
				
				// The new span encloses the existing one: left [lineLeft, s) and right [e,
				// lineRight) take the new look, and the middle is the existing span with OR-ed
				// styles, using the existing colour when set.
				oldMod = modifier;
				if ((int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "start", true), "x", true) != lineLeft)
				{
					leftStart = this.copyTextPosition(haxe.lang.Runtime.getField(modifierToAdd, "start", true));
					leftEnd = this.copyTextPosition(haxe.lang.Runtime.getField(modifier, "start", true));
				}
				
				middleStart = this.copyTextPosition(haxe.lang.Runtime.getField(modifier, "start", true));
				middleEnd = this.copyTextPosition(haxe.lang.Runtime.getField(modifier, "end", true));
				if ((int) haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "end", true), "x", true) != lineRight)
				{
					rightStart = this.copyTextPosition(haxe.lang.Runtime.getField(modifier, "end", true));
					rightEnd = this.copyTextPosition(haxe.lang.Runtime.getField(modifierToAdd, "end", true));
				}
				
				leftStyle = (FontStyle) haxe.lang.Runtime.getField(modifierToAdd, "style", true);
				middleStyle = new FontStyle(((FontStyle) haxe.lang.Runtime.getField(modifier, "style", true)).getBold() || ((FontStyle) haxe.lang.Runtime.getField(modifierToAdd, "style", true)).getBold(),
						((FontStyle) haxe.lang.Runtime.getField(modifier, "style", true)).getItalic() || ((FontStyle) haxe.lang.Runtime.getField(modifierToAdd, "style", true)).getItalic(),
						((FontStyle) haxe.lang.Runtime.getField(modifier, "style", true)).getUnderlined() || ((FontStyle) haxe.lang.Runtime.getField(modifierToAdd, "style", true)).getUnderlined());
				rightStyle = (FontStyle) haxe.lang.Runtime.getField(modifierToAdd, "style", true);
				leftColor = haxe.lang.Runtime.getField(modifierToAdd, "color", true);
				middleColor = (!haxe.lang.Runtime.eq(haxe.lang.Runtime.getField(modifier, "color", true), null) ? haxe.lang.Runtime.getField(modifier, "color", true) : haxe.lang.Runtime.getField(modifierToAdd, "color", true));
				rightColor = haxe.lang.Runtime.getField(modifierToAdd, "color", true);
				break;
			}
			
		}
		
		// The matched entry is removed before its pieces go back in, so they are never compared
		// with it; each piece goes through the same merge and may split further entries. With no
		// overlap the new span is appended, and getSortedModifierArrayForLine sorts afterwards.
		if (oldMod != null)
		{
			DynamicObject leftMod = new DynamicObject(new String[]{"color", "end", "start", "style"}, new Object[]{leftColor, leftEnd, leftStart, leftStyle}, new String[]{}, new double[]{});
			DynamicObject middleMod = new DynamicObject(new String[]{"color", "end", "start", "style"}, new Object[]{middleColor, middleEnd, middleStart, middleStyle}, new String[]{}, new double[]{});
			DynamicObject rightMod = new DynamicObject(new String[]{"color", "end", "start", "style"}, new Object[]{rightColor, rightEnd, rightStart, rightStyle}, new String[]{}, new double[]{});
			lineModifiers.remove(oldMod);
			if (leftStart != null && leftEnd != null)
			{
				this.insertModifierInLineModifiers(lineNumber, textLineLength, leftMod, lineModifiers);
			}
			
			this.insertModifierInLineModifiers(lineNumber, textLineLength, middleMod, lineModifiers);
			if (rightStart != null && rightEnd != null)
			{
				this.insertModifierInLineModifiers(lineNumber, textLineLength, rightMod, lineModifiers);
			}
			
		}
		else
		{
			lineModifiers.push(modifierToAdd);
		}
		
	}
	
	
	// Returns a fresh position, so split pieces never share position objects with the modifiers
	// they came from; each field is cut to int.
	public Object copyTextPosition(Object position)
	{
		int total = (int) haxe.lang.Runtime.getField_f(position, "total", true);
		int xPos = (int) haxe.lang.Runtime.getField_f(position, "x", true);
		int yPos = (int) haxe.lang.Runtime.getField_f(position, "y", true);
		DynamicObject copy = new DynamicObject(new String[]{}, new Object[]{}, new String[]{"total", "x", "y"}, new double[]{total, xPos, yPos});
		return copy;
	}
	
	
	// Derives total from line and column: x plus the lengths of all lines before y. Example: lines
	// of length 6 and 5 with y 1 and x 2 give total 8. y must not exceed the line count.
	public void calculateTextPositionFromXY(Object position)
	{
		haxe.lang.Runtime.setField_f(position, "total", (int) haxe.lang.Runtime.getField_f(position, "x", true));
		int lineCount = (int) haxe.lang.Runtime.getField_f(position, "y", true);
		for (int line = 0; line < lineCount; line++)
		{
			int total = (int) haxe.lang.Runtime.getField_f(position, "total", true);
			haxe.lang.Runtime.setField_f(position, "total", this.lines.__get(line).length() + total);
		}
		
	}
	
	
	// Maps a point, measured from where the text is drawn, to a caret position with total, column
	// x and line y. Vertical alignment is undone first, the line is floor(posY / fontHeight),
	// horizontal alignment is undone for that line, and the column is rounded to the nearer
	// character edge.
	public Object calculateTextPositionFromCoord(double posX, double posY)
	{
		double posX1 = posX;
		double posY1 = posY;
		DynamicObject position = new DynamicObject(new String[]{}, new Object[]{}, new String[]{"total", "x", "y"}, new double[]{0.0, 0.0, 0.0});
		double fontHeight = this._font.getHeight();
		// Uses height, which equals maxHeight whenever maxHeight is positive, matching render's
		// vertical offset.
		if (this._maxHeight > 0.0)
		{
			VerticalAlignment verticalAlignment = (VerticalAlignment) haxe.lang.Runtime.getField(this.alignment, "vertical", true);
			switch (verticalAlignment)
			{
				case Center:
				{
					posY1 -= 0.5 * (this.height - this.lines.length * fontHeight);
					break;
				}
				
				case Bottom:
				{
					posY1 -= this.height - this.lines.length * fontHeight;
					break;
				}
				
				default:
				{
					break;
				}
				
			}
			
		}
		
		// Points above the text return (0, 0, 0).
		if (posY1 < 0.0)
		{
			return position;
		}
		
		int lineindex = (int) (posY1 / this._font.getHeight());
		// No lines to place the position on
		if (this.lines.length == 0)
		{
			haxe.lang.Runtime.setField_f((Object) position, "x", 0.0);
			haxe.lang.Runtime.setField_f((Object) position, "y", 0.0);
		}
		else if (lineindex >= this.lines.length)
		{
			// Below the last line the caret goes to the end of the last line, and total becomes
			// the sum of all line lengths.
			lineindex = this.lines.length - 1;
			haxe.lang.Runtime.setField_f((Object) position, "y", (double) lineindex);
			haxe.lang.Runtime.setField_f((Object) position, "x", (double) this.lines.__get(lineindex).length());
			haxe.lang.Runtime.setField_f((Object) position, "total", 0.0);
			{
				int lineIndex = 0;
				Array<String> lineList = this.lines;
				while (lineIndex < lineList.length)
				{
					String line = lineList.__get(lineIndex);
					++lineIndex;
					haxe.lang.Runtime.setField_f((Object) position, "total", (double) ((int) haxe.lang.Runtime.getField_f((Object) position, "total", true) + line.length()));
				}
				
			}
			
		}
		else if (lineindex >= 0)
		{
			haxe.lang.Runtime.setField_f((Object) position, "y", (double) lineindex);
			String line = this.lines.__get(lineindex);
			HorizontalAlignment horizontalAlignment = (HorizontalAlignment) haxe.lang.Runtime.getField(this.alignment, "horizontal", true);
			switch (horizontalAlignment)
			{
				case Center:
				{
					// Undoes horizontal alignment against a positive maxWidth, else width, so the
					// column matches where the line was drawn.
					posX1 -= 0.5 * ((this._maxWidth > 0.0 ? this._maxWidth : this.width) - this._font.stringWidth(line));
					break;
				}
				
				case Right:
				{
					// Right: shift by the whole gap between the anchor box and the line's width.
					posX1 -= (this._maxWidth > 0.0 ? this._maxWidth : this.width) - this._font.stringWidth(line);
					break;
				}
				
				default:
				{
					break;
				}
				
			}
			
			// A point at or left of the line start keeps column 0.
			if (posX1 > 0.0)
			{
				// Number of characters that fit left of posX
				haxe.lang.Runtime.setField_f((Object) position, "x", (double) TextWrapper.getFirstFittingPartNoWordWrap(line, this._font, posX1).length());
			}
			
			// When the column is not at the line end, it moves one right if the point passes the
			// middle of the next character. Example: prefix 30 px, next character 10 px and posX
			// 36 give 0.6, so the column grows by one.
			if (haxe.lang.Runtime.compare((int) haxe.lang.Runtime.getField_f((Object) position, "x", true), line.length()) < 0)
			{
				double chWidth = this._font.stringWidth(StringExt.charAt(line, (int) haxe.lang.Runtime.getField_f((Object) position, "x", true)));
				double curWidth = this._font.stringWidth(StringExt.substr(line, 0, (int) haxe.lang.Runtime.getField_f((Object) position, "x", true)));
				// Round to the nearer side of the character
				if ((posX1 - curWidth) / chWidth > 0.5)
				{
					haxe.lang.Runtime.setField_f((Object) position, "x", (double) ((int) haxe.lang.Runtime.getField_f((Object) position, "x", true) + 1));
				}
				
			}
			
			// total is filled last, from the final line and column.
			this.calculateTextPositionFromXY(position);
		}
		
		return position;
	}
	
	
	public void calculatePositionFromTotal(Object position)
	{
		haxe.lang.Runtime.setField_f(position, "y", 0.0);
		haxe.lang.Runtime.setField_f(position, "x", (int) haxe.lang.Runtime.getField_f(position, "total", true));
		{
			int lineIndex = 0;
			Array<String> lineList = this.lines;
			while (lineIndex < lineList.length)
			{
				String line = lineList.__get(lineIndex);
				++lineIndex;
				if (haxe.lang.Runtime.compare((int) haxe.lang.Runtime.getField_f(position, "x", true), line.length()) <= 0)
				{
					break;
				}
				
				haxe.lang.Runtime.setField_f(position, "x", (int) haxe.lang.Runtime.getField_f(position, "x", true) - line.length());
				haxe.lang.Runtime.setField_f(position, "y", (int) haxe.lang.Runtime.getField_f(position, "y", true) + 1);
			}
			
		}
		
	}
	
	
	// Numeric writes by field name. Public property names go through their setters, so maxWidth,
	// maxHeight, xScaling and yScaling rewrap on change, while the underscored names write the
	// field directly with no rewrap. width and height can be set here, but the next wrap
	// overwrites them; names not listed go to HxObject.
	@Override public double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "xScaling":
			{
				this.set_xScaling(value);
				return value;
			}
			
			case "_xScaling":
			{
				this._xScaling = value;
				return value;
			}
			
			case "height":
			{
				this.height = value;
				return value;
			}
			
			case "maxHeight":
			{
				this.set_maxHeight(value);
				return value;
			}
			
			case "yScaling":
			{
				this.set_yScaling(value);
				return value;
			}
			
			case "_yScaling":
			{
				this._yScaling = value;
				return value;
			}
			
			case "width":
			{
				this.width = value;
				return value;
			}
			
			case "oldColor":
			{
				this.oldColor = (int) value;
				return value;
			}
			
			case "maxWidth":
			{
				this.set_maxWidth(value);
				return value;
			}
			
			case "_maxWidth":
			{
				this._maxWidth = value;
				return value;
			}
			
			case "alignment":
			{
				this.alignment = value;
				return value;
			}
			
			case "_maxHeight":
			{
				this._maxHeight = value;
				return value;
			}
			
			default:
			{
				break;
			}
			
		}
		
		if (!executeDefault)
		{
			throw null;
		}
		
		value = super.__hx_setField_f(field, value, handleProperties);
		return value;
	}
	
	
	// Object-valued writes by name with the same split: text, font, maxWidth, maxHeight and the
	// scales use setters and rewrap, while underscored names, lines and modifiers are stored as
	// given with no wrap or parse.
	@Override public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "xScaling":
			{
				this.set_xScaling(haxe.lang.Runtime.toDouble(value));
				return value;
			}
			
			case "_xScaling":
			{
				this._xScaling = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			
			case "modifiers":
			{
				this.modifiers = (Array) value;
				return value;
			}
			
			case "maxLineLength":
			{
				this.maxLineLength = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			case "height":
			{
				this.height = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			
			case "_unparsedText":
			{
				this._unparsedText = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			case "maxHeight":
			{
				this.set_maxHeight(haxe.lang.Runtime.toDouble(value));
				return value;
			}
			
			case "bold_font":
			{
				this.bold_font = (Font) value;
				return value;
			}
			
			case "yScaling":
			{
				this.set_yScaling(haxe.lang.Runtime.toDouble(value));
				return value;
			}
			
			case "_yScaling":
			{
				this._yScaling = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			
			case "_currentFont":
			{
				this._currentFont = (Font) value;
				return value;
			}
			
			case "font":
			{
				this.set_font((Font) value);
				return value;
			}
			
			case "text":
			{
				this.set_text(haxe.lang.Runtime.toString(value));
				return value;
			}
			
			case "scrollable":
			{
				this.scrollable = (ScrollType) value;
				return value;
			}
			
			case "_font":
			{
				this._font = (Font) value;
				return value;
			}
			
			case "_text":
			{
				this._text = haxe.lang.Runtime.toString(value);
				return value;
			}
			
			case "lines":
			{
				this.lines = (Array) value;
				return value;
			}
			
			case "width":
			{
				this.width = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			
			case "oldColor":
			{
				this.oldColor = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			case "maxWidth":
			{
				this.set_maxWidth(haxe.lang.Runtime.toDouble(value));
				return value;
			}
			
			case "_maxWidth":
			{
				this._maxWidth = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			
			case "overfull":
			{
				this.overfull = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			case "alignment":
			{
				this.alignment = value;
				return value;
			}
			
			case "_maxHeight":
			{
				this._maxHeight = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			
			default:
			{
				break;
			}
			
		}
		
		if (!executeDefault)
		{
			throw null;
		}
		
		value = super.__hx_setField(field, value, handleProperties);
		return value;
	}
	
	
	// Reads by name: property names return values through their getters, method names return a
	// Closure bound to this instance, and numberOfLines is computed from lines. Unlisted names
	// fall through to HxObject.
	@Override public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "wrapText":
				return new Closure(this, "wrapText");
			case "xScaling":
				return this.get_xScaling();
			case "_xScaling":
				return this._xScaling;
			case "modifiers":
				return this.modifiers;
			case "maxLineLength":
				return this.maxLineLength;
			case "get_maxWidth":
				return new Closure(this, "get_maxWidth");
			case "get_numberOfLines":
				return new Closure(this, "get_numberOfLines");
			case "getSortedModifierArrayForLine":
				return new Closure(this, "getSortedModifierArrayForLine");
			case "numberOfLines":
				return this.get_numberOfLines();
			case "calculateTextPositionFromXY":
				return new Closure(this, "calculateTextPositionFromXY");
			case "height":
				return this.height;
			case "calculateTextPositionFromCoord":
				return new Closure(this, "calculateTextPositionFromCoord");
			case "_unparsedText":
				return this._unparsedText;
			case "render":
				return new Closure(this, "render");
			case "maxHeight":
				return this.get_maxHeight();
			case "bold_font":
				return this.bold_font;
			case "set_yScaling":
				return new Closure(this, "set_yScaling");
			case "copyTextPosition":
				return new Closure(this, "copyTextPosition");
			case "get_maxHeight":
				return new Closure(this, "get_maxHeight");
			case "get_bold_font":
				return new Closure(this, "get_bold_font");
			case "yScaling":
				return this.get_yScaling();
			case "_yScaling":
				return this._yScaling;
			case "_currentFont":
				return this._currentFont;
			case "font":
				return this.get_font();
			case "text":
				return this.get_text();
			case "set_maxWidth":
				return new Closure(this, "set_maxWidth");
			case "scrollable":
				return this.scrollable;
			case "_font":
				return this._font;
			case "_text":
				return this._text;
			case "lines":
				return this.lines;
			case "width":
				return this.width;
			case "oldColor":
				return this.oldColor;
			case "setTextAndFont":
				return new Closure(this, "setTextAndFont");
			case "removeLastModifier":
				return new Closure(this, "removeLastModifier");
			case "get_formatted_font":
				return new Closure(this, "get_formatted_font");
			case "get_xScaling":
				return new Closure(this, "get_xScaling");
			case "set_maxHeight":
				return new Closure(this, "set_maxHeight");
			case "maxWidth":
				return this.get_maxWidth();
			case "printModifiedTextLine":
				return new Closure(this, "printModifiedTextLine");
			case "_maxWidth":
				return this._maxWidth;
			case "overfull":
				return this.overfull;
			case "getTextLine":
				return new Closure(this, "getTextLine");
			case "setTextAndFont2":
				return new Closure(this, "setTextAndFont2");
			case "setModifier":
				return new Closure(this, "setModifier");
			case "set_font":
				return new Closure(this, "set_font");
			case "set_text":
				return new Closure(this, "set_text");
			case "calculatePositionFromTotal":
				return new Closure(this, "calculatePositionFromTotal");
			case "insertModifierInLineModifiers":
				return new Closure(this, "insertModifierInLineModifiers");
			case "alignment":
				return this.alignment;
			case "set_xScaling":
				return new Closure(this, "set_xScaling");
			case "_maxHeight":
				return this._maxHeight;
			case "get_font":
				return new Closure(this, "get_font");
			case "get_text":
				return new Closure(this, "get_text");
			case "get_yScaling":
				return new Closure(this, "get_yScaling");
			default:
				break;
		}
		
		if (!executeDefault)
		{
			throw null;
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	// Numeric reads of the same properties; names not handled here fall through to the HxObject
	// lookup.
	@Override public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "xScaling":
				return this.get_xScaling();
			case "_xScaling":
				return this._xScaling;
			case "numberOfLines":
				return this.get_numberOfLines();
			case "height":
				return this.height;
			case "maxHeight":
				return this.get_maxHeight();
			case "yScaling":
				return this.get_yScaling();
			case "_yScaling":
				return this._yScaling;
			case "width":
				return this.width;
			case "oldColor":
				return this.oldColor;
			case "maxWidth":
				return this.get_maxWidth();
			case "_maxWidth":
				return this._maxWidth;
			case "alignment":
				return haxe.lang.Runtime.toDouble(this.alignment);
			case "_maxHeight":
				return this._maxHeight;
			default:
				break;
		}
		
		if (!executeDefault)
		{
			throw null;
		}
		
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	
	
	// Calls a method by name with arguments taken from dynargs in parameter order. Value-returning
	// methods return their result, void ones clear executeDefault and return null, and any other
	// name goes to HxObject.
	@Override public Object __hx_invokeField(String field, Array dynargs)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "wrapText":
			{
				executeDefault = false;
				this.wrapText();
				break;
			}
			
			case "get_maxWidth":
				return this.get_maxWidth();
			case "get_numberOfLines":
				return this.get_numberOfLines();
			case "getSortedModifierArrayForLine":
				return this.getSortedModifierArrayForLine(haxe.lang.Runtime.toInt(dynargs.__get(0)), haxe.lang.Runtime.toInt(dynargs.__get(1)), haxe.lang.Runtime.toString(dynargs.__get(2)));
			case "calculateTextPositionFromXY":
			{
				executeDefault = false;
				this.calculateTextPositionFromXY(dynargs.__get(0));
				break;
			}
			
			case "calculateTextPositionFromCoord":
				return this.calculateTextPositionFromCoord(haxe.lang.Runtime.toDouble(dynargs.__get(0)), haxe.lang.Runtime.toDouble(dynargs.__get(1)));
			case "render":
			{
				executeDefault = false;
				this.render((Graphics) dynargs.__get(0), haxe.lang.Runtime.toDouble(dynargs.__get(1)), haxe.lang.Runtime.toDouble(dynargs.__get(2)), haxe.lang.Runtime.toInt(dynargs.__get(3)), dynargs.__get(4), (ScrollType) dynargs.__get(5), dynargs.__get(6), dynargs.__get(7), dynargs.__get(8), dynargs.__get(9));
				break;
			}
			
			case "set_yScaling":
				return this.set_yScaling(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
			case "copyTextPosition":
				return this.copyTextPosition(dynargs.__get(0));
			case "get_maxHeight":
				return this.get_maxHeight();
			case "get_bold_font":
				return this.get_bold_font();
			case "set_maxWidth":
				return this.set_maxWidth(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
			case "setTextAndFont":
			{
				executeDefault = false;
				this.setTextAndFont(dynargs.__get(0));
				break;
			}
			
			case "removeLastModifier":
			{
				executeDefault = false;
				this.removeLastModifier((Graphics) dynargs.__get(0), haxe.lang.Runtime.toInt(dynargs.__get(1)));
				break;
			}
			
			case "get_formatted_font":
				return this.get_formatted_font((FontStyle) dynargs.__get(0));
			case "get_xScaling":
				return this.get_xScaling();
			case "set_maxHeight":
				return this.set_maxHeight(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
			case "printModifiedTextLine":
			{
				executeDefault = false;
				this.printModifiedTextLine((HorizontalAlignment) dynargs.__get(0), (Graphics) dynargs.__get(1), haxe.lang.Runtime.toInt(dynargs.__get(2)), haxe.lang.Runtime.toDouble(dynargs.__get(3)), haxe.lang.Runtime.toDouble(dynargs.__get(4)), dynargs.__get(5), (ScrollType) dynargs.__get(6));
				break;
			}
			
			case "getTextLine":
				return this.getTextLine(haxe.lang.Runtime.toInt(dynargs.__get(0)));
			case "setTextAndFont2":
			{
				executeDefault = false;
				this.setTextAndFont2(haxe.lang.Runtime.toString(dynargs.__get(0)), (Font) dynargs.__get(1));
				break;
			}
			
			case "setModifier":
			{
				executeDefault = false;
				this.setModifier((Graphics) dynargs.__get(0), dynargs.__get(1));
				break;
			}
			
			case "set_font":
				return this.set_font((Font) dynargs.__get(0));
			case "set_text":
				return this.set_text(haxe.lang.Runtime.toString(dynargs.__get(0)));
			case "calculatePositionFromTotal":
			{
				executeDefault = false;
				this.calculatePositionFromTotal(dynargs.__get(0));
				break;
			}
			
			case "insertModifierInLineModifiers":
			{
				executeDefault = false;
				this.insertModifierInLineModifiers(haxe.lang.Runtime.toInt(dynargs.__get(0)), haxe.lang.Runtime.toInt(dynargs.__get(1)), dynargs.__get(2), (Array) dynargs.__get(3));
				break;
			}
			
			case "set_xScaling":
				return this.set_xScaling(haxe.lang.Runtime.toDouble(dynargs.__get(0)));
			case "get_font":
				return this.get_font();
			case "get_text":
				return this.get_text();
			case "get_yScaling":
				return this.get_yScaling();
			default:
				break;
		}
		
		return (executeDefault ? super.__hx_invokeField(field, dynargs) : null);
	}
	
	
	// Adds this class's field and property names to the reflection list before HxObject adds its
	// own.
	@Override public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("oldColor");
		baseArr.push("bold_font");
		baseArr.push("maxLineLength");
		baseArr.push("numberOfLines");
		baseArr.push("scrollable");
		baseArr.push("overfull");
		baseArr.push("modifiers");
		baseArr.push("lines");
		baseArr.push("font");
		baseArr.push("text");
		baseArr.push("_currentFont");
		baseArr.push("_font");
		baseArr.push("_unparsedText");
		baseArr.push("_text");
		baseArr.push("yScaling");
		baseArr.push("xScaling");
		baseArr.push("_yScaling");
		baseArr.push("_xScaling");
		baseArr.push("maxHeight");
		baseArr.push("maxWidth");
		baseArr.push("_maxHeight");
		baseArr.push("_maxWidth");
		baseArr.push("height");
		baseArr.push("width");
		baseArr.push("alignment");
		super.__hx_getFields(baseArr);
	}
	
	
	// Copied from TextWrapper.overfull after each wrap.
	public boolean overfull;
	
	// Wrapped lines from the last wrapText; render, getTextLine and the position methods index it,
	// and summed line lengths give the total offsets that modifiers use.
	public Array<String> lines;
	
	// Text of the widest wrapped line by base-font width.
	public String maxLineLength;
	
	// Spans parsed from the text; each is a dynamic object with start and end positions (total, x,
	// y), a FontStyle style and an optional color. wrapText rewrites their x and y for the current
	// lines.
	public Array<Object> modifiers;
	
	// Cache for get_bold_font; null until its first call.
	public Font bold_font;
	
	// Passed to TextWrapper.wrapText; separate from the scrollType argument that render takes.
	public ScrollType scrollable;
	
	public int oldColor;
	
	// Height of the text box: maxHeight when positive, else line count times font height.
	public double height;
	
	// Widest line width capped by a positive maxWidth; Center and Right anchor on it when maxWidth
	// is unbounded.
	public double width;
	
	// Dynamic object with horizontal and vertical keys.
	public Object alignment;
	
	// -1.0, or any value of 0 or below, means unbounded.
	public double _maxHeight;
	
	public double _maxWidth;
	
	// Base font; while it is null, wrapping and rendering do nothing.
	public Font _font;
	
	// Font of the styled piece being drawn, set by setModifier.
	public Font _currentFont;
	
	// Displayed text after markup parsing; wrapping and all offsets work on this text.
	public String _text;
	
	public String _unparsedText;
	
	public double _yScaling;
	
	// Horizontal draw scale, applied only in drawString.
	public double _xScaling;
}
