/*
 * Lays out marked-up text for rendering in fonts: parseString removes inline style tags and
 * records each styled range as a modifier object whose start and end hold a "total" character
 * offset. wrapText splits text at newlines, and getWrappedLine cuts each line into rows by
 * repeatedly taking the prefix that getFirstFittingPart says fits the width. That width comes from
 * getModifiedTextWidth, which picks among a regular, bold, italic and bold-italic font per
 * modifier. The static overfull flag is shared by all calls and is set whenever text exceeds the
 * width in horizontal scrolling mode or the height in vertical or unspecified scrolling mode.
 */
package tools;

import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Font;
import haxe.root.Loader;

import kha.FontStyle;

public class TextWrapper extends HxObject
{
	
	/**
	 * Runtime constructor that skips the constructor body; __hx_createEmpty uses it.
	 */
	public TextWrapper(haxe.lang.EmptyObject empty)
	{
	}
	
	
	public TextWrapper()
	{
		tools.TextWrapper.__hx_ctor_tools_TextWrapper(this);
	}
	
	
	public static void __hx_ctor_tools_TextWrapper(tools.TextWrapper __hx_this)
	{
	}
	
	
	// Strips [b], [u], [i] and [#RRGGBB]...[-] markup from the text and records each styled range in modifiers.
	public static java.lang.String parseString(java.lang.String txt, Array<java.lang.Object> modifiers)
	{
		// Null input yields null, and modifiers is left untouched.
		if (txt == null)
		{
			return null;
		}
		
		
		java.lang.String text = new java.lang.String(txt);
		java.lang.String result = text;
		int i = 0;
		// Counts newlines passed so far; they are subtracted from every recorded offset, so
		// offsets count only non-newline characters before the tag.
		int lineBreaks = 0;
		while (i < result.length())
		{
			java.lang.String c = StringExt.charAt(result, i);
			if (haxe.lang.Runtime.valEq(c, "\n"))
			{
				lineBreaks++;
			}
			
			if (haxe.lang.Runtime.valEq(c, "["))
			{
				// The first three characters decide between the bold, underline and italic tags;
				// anything else is tried as a colour tag.
				java.lang.String mod = StringExt.substr(result, i, 3);
				FontStyle style = new FontStyle(false, false, false);
				 java.lang.Object color = null;
				boolean isModifier = true;
				java.lang.String endSymbol = "";
				int startSymbolLength = 3;
				int endSymbolLength = 4;
				if (haxe.lang.Runtime.valEq(mod.toString(), "[b]"))
				{
					style = new FontStyle(true, false, false);
					endSymbol = "[/b]";
				}
				else if (haxe.lang.Runtime.valEq(mod.toString(), "[u]"))
				{
					style = new FontStyle(false, false, true);
					endSymbol = "[/u]";
				}
				else if (haxe.lang.Runtime.valEq(mod.toString(), "[i]"))
				{
					style = new FontStyle(false, true, false);
					endSymbol = "[/i]";
				}
				else
				{
					// color tag of the form [#RRGGBB]
					mod = StringExt.substr(result, i, 8);
					// The colour tag that matches here is eight characters long, a bracket, six
					// characters and a closing bracket, as in "[ff8800]"; those six characters are
					// prefixed with "#ff" and parsed by the library colour parser.
					if (haxe.lang.Runtime.valEq(StringExt.charAt(mod, 7), "]"))
					{
						color = kha._Color.Color_Impl_.fromString("#ff" + StringExt.substr(mod, 1, 6));
						endSymbol = "[-]";
						startSymbolLength = 8;
						endSymbolLength = 3;
					}
					else
					{
						isModifier = false;
					}
					
				}
				
				if (isModifier)
				{
					haxe.lang.DynamicObject start = new haxe.lang.DynamicObject(new java.lang.String[]{}, new java.lang.Object[]{}, new java.lang.String[]{"total", "x", "y"}, new double[]{i - lineBreaks, -1, -1});
					// The closing tag is searched from the opening tag, so the first matching
					// closer after it ends the range.
					int endInt = StringExt.indexOf(result, endSymbol, i);
					if (endInt == -1)
					{
						// With no closing tag the opening tag stays in the text, no modifier is
						// recorded, and scanning resumes after it.
						i += startSymbolLength;
						continue;
					}
					
					java.lang.String result1 = new java.lang.String((((java.lang.String) (StringExt.substring(result, 0, i)) ) + StringExt.substr(result, i + startSymbolLength, null)));
					// End offset is measured after the opening tag is removed and is exclusive.
					// Example: "a[b]xy[/b]z" gives start 1, endInt 6, end 6-3=3, covering "xy" in
					// "axyz".
					haxe.lang.DynamicObject end = new haxe.lang.DynamicObject(new java.lang.String[]{}, new java.lang.Object[]{}, new java.lang.String[]{"total", "x", "y"}, new double[]{endInt - startSymbolLength - lineBreaks, -1, -1});
					haxe.lang.DynamicObject modifier = new haxe.lang.DynamicObject(new java.lang.String[]{"color", "end", "start", "style"}, new java.lang.Object[]{color, end, start, style}, new java.lang.String[]{}, new double[]{});
					int j = 0;
					while (j < modifiers.length)
					{
						java.lang.Object currentMod = modifiers.__get(j);
						int newTotal = ((int) (haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(currentMod, "end", true), "total", true) ) );
						// Earlier modifiers whose end lies past the new closing tag enclose both
						// new tags, so they shift left by both tag lengths; those ending after the
						// new start shift only by the opening tag length.
						if (((int) (haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(currentMod, "end", true), "total", true) ) ) + lineBreaks > endInt)
						{
							newTotal -= (startSymbolLength + endSymbolLength);
						}
						else if (haxe.lang.Runtime.compare(((int) (haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(currentMod, "end", true), "total", true) ) ), ((int) (haxe.lang.Runtime.getField_f(((haxe.lang.DynamicObject) (start)), "total", true) ) )) > 0)
						{
							newTotal -= startSymbolLength;
						}
						
						if (newTotal != ((int) (haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(currentMod, "end", true), "total", true) ) ))
						{
							// Changed entries are replaced by a copy at the same index, keeping
							// the old start, style and colour so the array order is unchanged.
							modifiers.remove(currentMod);
							int endX = ((int) (haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(currentMod, "end", true), "x", true) ) );
							haxe.lang.DynamicObject newEnd = new haxe.lang.DynamicObject(new java.lang.String[]{}, new java.lang.Object[]{}, new java.lang.String[]{"total", "x", "y"}, new double[]{newTotal, endX, -1});
							 java.lang.Object newStart = haxe.lang.Runtime.getField(currentMod, "start", true);
							FontStyle newStyle = ((FontStyle) (haxe.lang.Runtime.getField(currentMod, "style", true)) );
							 java.lang.Object newColor = haxe.lang.Runtime.getField(currentMod, "color", true);
							haxe.lang.DynamicObject newMod = new haxe.lang.DynamicObject(new java.lang.String[]{"color", "end", "start", "style"}, new java.lang.Object[]{newColor, newEnd, newStart, newStyle}, new java.lang.String[]{}, new double[]{});
							modifiers.insert(j, newMod);
						}
						
						j++;
					}
					
					modifiers.push(modifier);
					// Removes the closing tag from the text that already lacks the opening tag.
					result = new java.lang.String((((java.lang.String) (StringExt.substring(result1, 0, endInt - startSymbolLength) ) ) + StringExt.substr(result1, (endInt - startSymbolLength) + endSymbolLength, null)));
					// Cancels the increment below so the character that slid into position i is
					// examined too, which lets a tag directly follow another tag.
					--i;
				}
				
			}
			
			++i;
		}
		
		return result.toString();
	}
	
	
	public static java.lang.String getFirstFittingPartNoWordWrap(java.lang.String txt, Font font, double width)
	{
		// Drops one trailing character at a time until the width is strictly below the limit or
		// the text is empty, so an empty string comes back when even one character is too wide.
		java.lang.String text = new java.lang.String(txt);
		while (text.length() > 0 && font.stringWidth(text.toString()) >= width)
		{
			text = StringExt.substr(text, 0, text.length() - 1);
		}
		
		return text.toString();
	}
	
	
	public static double getModifiedTextWidth(java.lang.String txt, int startPos, int endPos, Array<Font> fonts, Array<java.lang.Object> modifiers)
	{
		java.lang.String text = new java.lang.String(txt);
		double result = 0;
		// Without modifiers the whole text is measured in the regular font, the first entry of
		// fonts.
		if (modifiers == null)
		{
			return fonts.__get(0).stringWidth(text.toString());
		}
		
		
		{
			int _g1 = 0;
			while (_g1 < modifiers.length)
			{
				 java.lang.Object modifier = modifiers.__get(_g1);
				++_g1;
				// fonts are ordered: regular, bold, italic, bold italic
				int fontIndex;
				if (((FontStyle) (haxe.lang.Runtime.getField(modifier, "style", true)) ).getBold() && ((FontStyle) (haxe.lang.Runtime.getField(modifier, "style", true)) ).getItalic())
				{
					fontIndex = 3;
				}
				else
				{
					fontIndex = (((FontStyle) (haxe.lang.Runtime.getField(modifier, "style", true)) ).getItalic() ? (2) : (((FontStyle) (haxe.lang.Runtime.getField(modifier, "style", true)) ).getBold() ? (1) : (0)) );
				}
				
				// Modifier starts at or before the window and ends inside it: measures the text
				// from 0 up to the modifier end. The four cases are tried in order and their
				// bounds are inclusive, so a modifier matching several is measured by the first.
				if (haxe.lang.Runtime.compare(haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "start", true), "total", true), startPos) <= 0 && haxe.lang.Runtime.compare(startPos, haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "end", true), "total", true)) <= 0 && haxe.lang.Runtime.compare(haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "end", true), "total", true), endPos) <= 0)
				{
					int partEnd = ((int) (haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "end", true), "total", true) ) ) - startPos;
					result += fonts.__get(fontIndex).stringWidth(StringExt.substring(text, 0, partEnd).toString());
				}
				else if (haxe.lang.Runtime.compare(startPos, haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "start", true), "total", true)) <= 0 && haxe.lang.Runtime.compare(haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "start", true), "total", true), endPos) <= 0 && haxe.lang.Runtime.compare(endPos, haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "end", true), "total", true)) <= 0)
				{
					int partStart = ((int) (haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "start", true), "total", true) ) ) - startPos;
					int partEnd = text.length();
					result += fonts.__get(fontIndex).stringWidth(StringExt.substring(text, partStart, partEnd).toString());
				}
				else if (haxe.lang.Runtime.compare(startPos, haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "start", true), "total", true)) <= 0 && haxe.lang.Runtime.compare(haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "end", true), "total", true), endPos) <= 0)
				{
					int partStart = ((int) (haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "start", true), "total", true) ) ) - startPos;
					int partEnd = partStart + (((int) (haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "end", true), "total", true) ) ) - ((int) (haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "start", true), "total", true) ) ));
					result += fonts.__get(fontIndex).stringWidth(StringExt.substring(text, partStart, partEnd).toString());
				}
				else if (haxe.lang.Runtime.compare(haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "start", true), "total", true), startPos) <= 0 && haxe.lang.Runtime.compare(endPos, haxe.lang.Runtime.getField_f(haxe.lang.Runtime.getField(modifier, "end", true), "total", true)) <= 0)
				{
					result += fonts.__get(fontIndex).stringWidth(text.toString());
				}
				
			}
			
		}
		
		return result;
	}
	
	
	public static java.lang.String getFirstFittingPart(java.lang.String txt, Font font, double width, Array<java.lang.Object> modifiers)
	{
		java.lang.String text = new java.lang.String(txt);
		// The three style variants are loaded on each call with the same name and size as the
		// given font.
		Font boldFont = Loader.the.loadFont(font.name, new FontStyle(true, false, false), font.size);
		Font italicFont = Loader.the.loadFont(font.name, new FontStyle(false, true, false), font.size);
		Font italicBoldFont = Loader.the.loadFont(font.name, new FontStyle(true, true, false), font.size);
		Array<Font> fonts = new Array<Font>(new Font[]{font, boldFont, italicFont, italicBoldFont});
		// Text that already fits is returned whole; otherwise the cut depends on whether there are
		// spaces.
		if (getModifiedTextWidth(text.toString(), 0, text.length(), fonts, modifiers) >= width)
		{
			if (StringExt.indexOf(text, " ", null) == -1)
			{
				// A single word that is too wide is cut character by character with the regular
				// font only.
				return getFirstFittingPartNoWordWrap(text.toString(), font, width);
			}
			else
			{
				Array<java.lang.String> texts = StringExt.split(text, " ");
				if (getModifiedTextWidth(texts.__get(0).toString(), 0, texts.__get(0).length(), fonts, modifiers) >= width)
				{
					return getFirstFittingPartNoWordWrap(texts.__get(0).toString(), font, width);
				}
				else
				{
					// Each kept word carries its trailing space, so the returned length includes
					// it and getWrappedLine resumes at the next word.
					text = new java.lang.String((((java.lang.String) (texts.__get(0)) ) + "" + " "));
					{
						int _g1 = 1;
						// The loop tries words from the second up to, but not including, the last,
						// adding each while the measured width stays below the limit.
						int _g = texts.length - 1;
						while (_g1 < _g)
						{
							int i = _g1++;
							java.lang.String testText = new java.lang.String((((java.lang.String) (text) ) + "" + ((java.lang.String) (texts.__get(i)) ) + " "));
							double wordLength = getModifiedTextWidth(testText.toString(), 0, testText.length(), fonts, modifiers);
							if (wordLength < width)
							{
								text = testText;
							}
							else
							{
								break;
							}
							
						}
						
					}
					
				}
				
			}
			
		}
		
		return text.toString();
	}
	
	
	public static Array<java.lang.String> getWrappedLine(java.lang.String ln, Font font, double width, velvanor.ScrollType scrollable, Array<java.lang.Object> modifiers)
	{
		java.lang.String line = new java.lang.String(ln);
		Array<java.lang.String> result = new Array<java.lang.String>();
		// Horizontal scrolling never wraps: the line is returned as one row and only the overfull
		// flag records that it is too wide.
		if (scrollable != null && scrollable == velvanor.ScrollType.Horizontal)
		{
			if (line.length() > 0 && font.stringWidth(line.toString()) >= width)
			{
				tools.TextWrapper.overfull = true;
			}
			
			result.push(line);
		}
		else if (haxe.lang.Runtime.valEq(line.toString(), ""))
		{
			// An empty line still produces one empty row, so blank lines keep their vertical
			// space.
			result.push(new java.lang.String(""));
		}
		else
		{
			int paintedChars = 0;
			while (paintedChars < line.length())
			{
				java.lang.String part = new java.lang.String(getFirstFittingPart(StringExt.substr(line, paintedChars, null).toString(), font, width, modifiers));
				result.push(part);
				paintedChars += part.length();
				// A zero-length part means not even one character fits; stopping here prevents an
				// endless loop, and that empty part is the last row.
				if (part.length() == 0)
				{
					break;
				}
				
			}
			
		}
		
		return result;
	}
	
	
	public static java.lang.String normalizeNewline(java.lang.String text)
	{
		// Entity-encoded CRLF and quotes are decoded first so the regex below can then turn CRLF
		// or a lone CR into a single LF.
		text = haxe.root.StringTools.replace(text, "&#xD;&#xA;", "\r\n");
		
		text = haxe.root.StringTools.replace(text, "&quot;", "\"");
		return new haxe.root.EReg("\r\n?|\n", "g").replace(text, "\n");
	}
	
	/**
	 * Set to true by getWrappedLine and wrapText when text overflows; this class never sets it
	 * back to false.
	 */
	public static boolean overfull;
	
	public static Array<java.lang.String> wrapText(java.lang.String txt, Font font, double maxWidth, java.lang.Object maxHeight, velvanor.ScrollType scrollable, Array<java.lang.Object> modifiers)
	{
		// A null or negative maxHeight means no height limit; a limit smaller than one line
		// returns no rows at all.
		double maxHeightValue = (haxe.lang.Runtime.eq(maxHeight, null) ? (-1) : haxe.lang.Runtime.toDouble(maxHeight) );
		java.lang.String text = new java.lang.String(txt);
		double fontHeight = font.getHeight();
		if (maxHeightValue < 0)
		{
			maxHeightValue = java.lang.Double.POSITIVE_INFINITY;
		}
		else if (maxHeightValue < fontHeight)
		{
			Array<java.lang.String> wrappedStringText = new Array<java.lang.String>();
			return wrappedStringText;
		}
		
		// With maxWidth 0 or below, lines are only split at newlines and never wrapped.
		Array<java.lang.String> wrappedText = StringExt.split(text, "\n");
		if (maxWidth > 0)
		{
			Array<java.lang.String> textLines = wrappedText;
			wrappedText = getWrappedLine(textLines.__get(0).toString(), font, maxWidth, scrollable, modifiers);
			{
				int _g1 = 1;
				int _g = textLines.length;
				// non-scrolling text stops once the available height is used up
				while (_g1 < _g && (scrollable == null || scrollable != velvanor.ScrollType.None || !(_g1 * fontHeight >= maxHeightValue)))
				{
					int i = _g1++;
					Array<java.lang.String> wrappedLine = getWrappedLine(textLines.__get(i).toString(), font, maxWidth, scrollable, modifiers);
					wrappedText = wrappedText.concat(wrappedLine);
				}
				
			}
			
		}
		
		if (wrappedText.length * fontHeight > maxHeightValue)
		{
			// Vertical or unspecified scrolling keeps every row and only raises the flag; other
			// modes truncate with an ellipsis.
			if (scrollable == null || scrollable == velvanor.ScrollType.Vertical)
			{
				tools.TextWrapper.overfull = true;
			}
			else
			{
				// Since maxHeight is at least one line here, at least one row survives. Example:
				// font height 20, maxHeight 50 keeps 2 rows.
				while (wrappedText.length * fontHeight > maxHeightValue)
				{
					wrappedText.pop();
				}
				
				java.lang.String last = wrappedText.__get(wrappedText.length - 1);
				double lastWidth = font.stringWidth(last.toString());
				double ellipsisWidth = font.stringWidth(" ...");
				// The last row loses characters until it plus " ..." fits maxWidth, or it becomes
				// empty.
				while (last.length() > 0 && (lastWidth + ellipsisWidth) > maxWidth)
				{
					last = StringExt.substr(last, 0, last.length() - 1);
					lastWidth = font.stringWidth(last.toString());
				}
				
				wrappedText.__set(wrappedText.length - 1, new java.lang.String((((java.lang.String) (last) ) + "" + " ...")));
			}
			
		}
		
		Array<java.lang.String> wrappedStringText = new Array<java.lang.String>();
		{
			int _g1 = 0;
			while (_g1 < wrappedText.length)
			{
				java.lang.String line = wrappedText.__get(_g1);
				++_g1;
				// Rows are copied into a fresh array, so the returned array is separate from the
				// working one.
				wrappedStringText.push(line.toString());
			}
			
		}
		
		return wrappedStringText;
	}
	
	
	/**
	 * Runtime factory hook that builds an instance without running the constructor body.
	 */
	public static  java.lang.Object __hx_createEmpty()
	{
		return new tools.TextWrapper(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	/**
	 * Runtime factory hook that ignores its arguments and uses the no-argument constructor.
	 */
	public static  java.lang.Object __hx_create(Array __hx_new_arg0)
	{
		return new tools.TextWrapper();
	}
	
	
}
