/*
 * A GUI sprite that paints a rectangle with an optional fill colour and nine-zone background
 * image, then draws wrapped text inset by margins. Its look comes from named string properties:
 * propertiesCheck adds any missing ones with defaults, init parses them and builds the
 * WrappedText, and OnPropertyChanged re-parses only the part a changed property affects.
 * updateText can peel a trailing font spec off the text before passing it on. Serialization writes
 * selection and alignment after the parent's data. The __hx_ methods expose fields and methods by
 * string name for the Haxe runtime.
 */
package velvanor;

import gui.HorizontalAlignment;
import gui.VerticalAlignment;
import gui.WrappedText;

import haxe.Log;
import haxe.Serializer;
import haxe.Unserializer;
import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.Exceptions;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.EReg;
import haxe.root.Font;
import haxe.root.Loader;
import haxe.root.Std;
import haxe.root.StringTools;
import haxe.root.Type;

import icml.Property;
import icml.prototypes.StageElementPrototype;

import kha.FontStyle;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

import observer.EventManager;

import talriVio.StoryPlayEvent;

import tools.NineZoneImage;
import tools.PropertyHelper;
import tools.TextWrapper;

/**
 * Parsed property state lives in the public fields below; wrappedText holds the laid-out text and
 * is null before init and after dispose.
 */
public class TextContainer extends velvanor.GuiSprite
{
	/**
	 * Builds an instance without running any initialization, so every field keeps its Java default
	 * until set; __hx_createEmpty uses this path.
	 */
	public TextContainer(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}
	
	public TextContainer(StageElementPrototype proto)
	{
		super(EmptyObject.EMPTY);
		// The real constructor body lives in the static method so the runtime can run it on an
		// already allocated object.
		__hx_ctor_velvanor_TextContainer(this, proto);
	}
	
	/**
	 * Sets the alignment, overfull and selection defaults before the GuiSprite constructor body
	 * runs.
	 */
	public static void __hx_ctor_velvanor_TextContainer(TextContainer self, StageElementPrototype proto)
	{
		self.horizontalAlignment = HorizontalAlignment.Left;
		self.verticalAlignment = VerticalAlignment.Top;
		self.overfull = false;
		
		// Selection
		self.selectionEnd = null;
		self.selectionStart = null;
		// The parent constructor runs only after this class's defaults are in place.
		GuiSprite.__hx_ctor_velvanor_GuiSprite(self, proto);
	}
	
	public static Object __hx_createEmpty()
	{
		return new TextContainer(EmptyObject.EMPTY);
	}
	
	/**
	 * Expects element 0 of the argument array to be the prototype; any other type there fails the
	 * cast.
	 */
	public static Object __hx_create(Array arr)
	{
		return new TextContainer((StageElementPrototype) arr.__get(0));
	}
	
	/**
	 * Null when the "Background Image" property yields no image; render then skips the image pass.
	 */
	public NineZoneImage backgroundImage;
	/**
	 * Kept boxed because render treats null as "no fill"; parseBackground stores the result of
	 * Color_Impl_.fromString here.
	 */
	public Object backgroundColor;
	public WrappedText wrappedText;
	/**
	 * Returns null whenever wrappedText does not exist, that is before init or after dispose.
	 */
	public Font get_font()
	{
		if (wrappedText != null)
			return wrappedText._font;
		else
			return null;
	}
	/**
	 * Colour int used for glyphs and, when a selection exists, as the selection background.
	 */
	public int textColor;
	
	/**
	 * Each margin is the numeric property value plus the matching background image padding; see
	 * parseMargin.
	 */
	public double marginLeft;
	public double marginTop;
	public double marginRight;
	public double marginBottom;
	
	public VerticalAlignment verticalAlignment;
	
	public HorizontalAlignment horizontalAlignment;
	/**
	 * Copied from wrappedText after each updateText, so it reflects the most recent layout only.
	 */
	public boolean overfull;
	
	 // Selection
	public Object selectionStart;
	
	/**
	 * A selection is drawn only when selectionStart is non-null; both ends are handed unchanged to
	 * WrappedText.render.
	 */
	public Object selectionEnd;
	
	/**
	 * Stores the value and also pushes it into the live wrapper's alignment object when one
	 * exists; init copies both alignments into a new wrapper, so a value set before init still
	 * takes effect.
	 */
	public VerticalAlignment set_verticalAlignment(VerticalAlignment vertical)
	{
		verticalAlignment = vertical;
		if (wrappedText != null)
		{
			haxe.lang.Runtime.setField(wrappedText.alignment, "vertical", vertical);
		}
		return verticalAlignment;
	}
	
	
	/**
	 * Same pattern as set_verticalAlignment, for the horizontal axis.
	 */
	public HorizontalAlignment set_horizontalAlignment( HorizontalAlignment horizontal)
	{
		horizontalAlignment = horizontal;
		if (wrappedText != null)
		{
			haxe.lang.Runtime.setField(wrappedText.alignment, "horizontal", horizontal);
		}
		return horizontalAlignment;
	}
	
	
	/**
	 * For each of the eight properties this class reads, a missing one is reported as a
	 * PropertyWarning unless silentPropertyCheck is set, then created with a default string, so
	 * the later get(...).getValue() calls find an entry.
	 */
	@Override
	public void propertiesCheck()
	{
		super.propertiesCheck();
		if (!properties.exists("Background Image"))
		{
			if (!StageElement.silentPropertyCheck)
			{
				EventManager.instance.notify(StoryPlayEvent.PropertyWarning, (((("Missing '" + "Background Image") + "' property in '") + name) + "' (") + Type.getClassName(Type.getClass(this)) + "), setting to default value (" + "" + ")");
			}
			createPropterty("Background Image", "");
		}
		
		if (!properties.exists("Background Color"))
		{
			if (!StageElement.silentPropertyCheck)
			{
				EventManager.instance.notify(StoryPlayEvent.PropertyWarning, (((("Missing '" + "Background Color") + "' property in '") + name) + "' (") + Type.getClassName(Type.getClass(this)) + "), setting to default value (" + "#00FFFFFF" + ")");
			}
			createPropterty("Background Color", "#00FFFFFF");
		}
		
		if (!properties.exists("Text Color"))
		{
			if (!StageElement.silentPropertyCheck)
			{
				EventManager.instance.notify(StoryPlayEvent.PropertyWarning, (((("Missing '" + "Text Color") + "' property in '") + name) + "' (") + Type.getClassName(Type.getClass(this)) + "), setting to default value (" + "#FF000000" + ")");
			}
			createPropterty("Text Color", "#FF000000");
		}
		
		// All four margins default to the string "3", parsed later by parseMargin.
		if (!properties.exists("Margin Left"))
		{
			if (!StageElement.silentPropertyCheck)
			{
				EventManager.instance.notify(StoryPlayEvent.PropertyWarning, (((("Missing '" + "Margin Left") + "' property in '") + name) + "' (") + Type.getClassName(Type.getClass(this)) + "), setting to default value (" + "3" + ")");
			}
			createPropterty("Margin Left", "3");
		}
		
		if (!properties.exists("Margin Top"))
		{
			if (!StageElement.silentPropertyCheck)
			{
				EventManager.instance.notify(StoryPlayEvent.PropertyWarning, (((("Missing '" + "Margin Top") + "' property in '") + name) + "' (") + Type.getClassName(Type.getClass(this)) + "), setting to default value (" + "3" + ")");
			}
			createPropterty("Margin Top", "3");
		}
		
		if (!properties.exists("Margin Right"))
		{
			if (!StageElement.silentPropertyCheck)
			{
				EventManager.instance.notify(StoryPlayEvent.PropertyWarning, (((("Missing '" + "Margin Right") + "' property in '") + name) + "' (") + Type.getClassName(Type.getClass(this)) + "), setting to default value (" + "3" + ")");
			}
			createPropterty("Margin Right", "3");
		}
		
		if (!properties.exists("Margin Bottom"))
		{
			if (!StageElement.silentPropertyCheck)
			{
				EventManager.instance.notify(StoryPlayEvent.PropertyWarning, (((("Missing '" + "Margin Bottom") + "' property in '") + name) + "' (") + Type.getClassName(Type.getClass(this)) + "), setting to default value (" + "3" + ")");
			}
			createPropterty("Margin Bottom", "3");
		}
		
		
		// The default "Left" is later passed to Type.createEnum in init, so any value stored here
		// must match a HorizontalAlignment constructor name.
		if (!properties.exists("Alignment"))
		{
			if (!StageElement.silentPropertyCheck)
			{
				EventManager.instance.notify(StoryPlayEvent.PropertyWarning, (((("Missing '" + "Alignment") + "' property in '") + name) + "' (") + Type.getClassName(Type.getClass(this)) + "), setting to default value (" + "Left" + ")");
			}
			createPropterty("Alignment", "Left");
		}
		
		if (!properties.exists("Text"))
		{
			if (!StageElement.silentPropertyCheck)
			{
				EventManager.instance.notify(StoryPlayEvent.PropertyWarning, (((("Missing '" + "Text") + "' property in '") + name) + "' (") + Type.getClassName(Type.getClass(this)) + "), setting to default value (" + "" + ")");
			}
			createPropterty("Text", "");
		}
	}
	
	
	/**
	 * Order matters: parseBackground also parses margins, and the wrapper's size depends on them.
	 * For example, _width 200 with margins 3 and 3 gives a maximum text width of 194.
	 */
	@Override
	public void init()
	{
		super.init();
		
		parseBackground();
		parseColor();
		// createEnum throws if the property text is not a constructor name; vertical alignment has
		// no property and keeps its current field value.
		HorizontalAlignment alignment = (HorizontalAlignment) Type.createEnum(HorizontalAlignment.class, haxe.lang.Runtime.toString(((Property) properties.get("Alignment")).getValue()), (Array) null);
		set_horizontalAlignment(alignment);
		
		// The static flag is shared by every wrapper, so it is cleared here before the new wrapper
		// is built.
		TextWrapper.overfull = false;
		wrappedText = new WrappedText(Double.valueOf(_width - (marginLeft + marginRight)), Double.valueOf(_height - (marginTop + marginBottom)));
		
		// set_horizontalAlignment above may have run while wrappedText was still null, so both
		// alignments are copied into the new wrapper here.
		haxe.lang.Runtime.setField(wrappedText.alignment, "horizontal", horizontalAlignment);
		haxe.lang.Runtime.setField(wrappedText.alignment, "vertical", verticalAlignment);
		
		// Loads the text and font into the new wrapper and refreshes overfull.
		updateText();
	}
	
	
	@Override
	public void dispose()
	{
		// Once the wrapper is dropped, get_font returns null and updateText and parseMargin skip
		// their wrapper work.
		wrappedText = null;
		super.dispose();
	}
	
	
	
	public final int getBackgroundColor()
	{
		return haxe.lang.Runtime.toInt(backgroundColor);
	}
	
	
	public final NineZoneImage getBackgroundImage()
	{
		return backgroundImage;
	}
	
	
	public int getTextColor()
	{
		return textColor; 
	}
	/**
	 * Paints nothing while inactive. Layers go fill, then image, then text, each over the last.
	 * The fill and the image cover the full bounds; only the text is inset by the margins.
	 */
	@Override
	public void render(Graphics g)
	{
		if (isActive())
		{
			if (backgroundColor != null)
			{
				g.set_color(haxe.lang.Runtime.toInt(backgroundColor));
				g.fillRect(_x, _y, _width, _height);
			}
			
			// render background image
			if (backgroundImage != null)
			{
				g.set_color(Color_Impl_.White);
				backgroundImage.render(g, _x, _y, _width, _height);
			}
			
			double textX = _x + marginLeft;
			double textY = _y + marginTop;
			// The selected range is drawn on a background in the text colour, with glyphs in that
			// colour's RGB inverse. For example, black text (0,0,0) gives selected glyphs of
			// (255,255,255) on a black band.
			if (selectionStart != null)
			{
				
				// Selection
				int selectionBGColor = textColor;
				
				// invert for selected text
				int r = 255 - Color_Impl_.get_Rb(selectionBGColor);
				int g2 = 255 - Color_Impl_.get_Gb(selectionBGColor);
				int b = 255 - Color_Impl_.get_Bb(selectionBGColor);
				int selectionTextColor = Color_Impl_.fromBytes(r, g2, b, null);
				wrappedText.render(g, textX, textY, textColor, null, null, selectionStart, selectionEnd, selectionTextColor, selectionBGColor);
			}
			else
			{
				// Without a selection, every optional selection argument is passed as null.
				wrappedText.render(g, textX, textY, textColor, null, null, null, null, null, null);
			}
		}
	}
	
	
	/**
	 * No format check happens here; the result is whatever Color_Impl_.fromString gives for the
	 * property string.
	 */
	public void parseColor()
	{
		String color = ((Property) properties.get("Text Color")).getValue();
		textColor = Color_Impl_.fromString(color);
	}
	
	
	/**
	 * Also reparses margins, because margins include the background image's padding. Changing the
	 * image therefore resizes the text area.
	 */
	public void parseBackground()
	{
		String color = ((Property) properties.get("Background Color")).getValue();
		backgroundColor = Color_Impl_.fromString(color);
		backgroundImage = PropertyHelper.getNineZoneImage(this.properties, "Background Image");
		parseMargin();
	}
	
	
	
	/**
	 * Each margin is the property value plus image padding. For example, "Margin Left" of "3" with
	 * padding_left 8 gives marginLeft 11.
	 */
	public void parseMargin()
	{
		marginLeft = Std.parseFloat(((Property) properties.get("Margin Left")).getValue());
		marginTop = Std.parseFloat(((Property) properties.get("Margin Top")).getValue());
		marginRight = Std.parseFloat(((Property) properties.get("Margin Right")).getValue());
		marginBottom = Std.parseFloat(((Property) properties.get("Margin Bottom")).getValue());
		if (backgroundImage != null)
		{
			marginLeft += backgroundImage.padding_left;
			marginTop += backgroundImage.padding_top;
			marginRight += backgroundImage.padding_right;
			marginBottom += backgroundImage.padding_bottom;
		}
		// Before init there is no wrapper and init sizes it itself; afterwards the wrapper is
		// resized here so the text area follows the new margins.
		if (wrappedText != null)
		{
			wrappedText.set_maxWidth(_width - (marginLeft + marginRight));
			wrappedText.set_maxHeight(_height - (marginTop + marginBottom));
		}
	}
	
	/**
	 * Replaces the wrapper with a fresh one sized from the current margins and alignments, so any
	 * state held by the old wrapper is dropped. The text is then reloaded into it.
	 */
	public void setScrollable(ScrollType scrollable)
	{
		wrappedText = new WrappedText(Double.valueOf(_width - (marginLeft + marginRight)), Double.valueOf(_height - (marginTop + marginBottom)));
		
		haxe.lang.Runtime.setField(wrappedText.alignment, "horizontal", horizontalAlignment);
		haxe.lang.Runtime.setField(wrappedText.alignment, "vertical", verticalAlignment);
		
		wrappedText.scrollable = scrollable;
		
		updateText();
	}
	
	
	/**
	 * Does nothing before init. It builds a {font, text} object, starting with a null font and
	 * empty text, fills it from the "Text" property, and supplies a fallback font if none was
	 * parsed.
	 */
	public void updateText()
	{
		if (wrappedText != null)
		{
			StringMap<Property> properties = this.properties;
			DynamicObject t = new DynamicObject(new String[] {"font","text"}, new Object[] {null,""}, new String[0], new double[0]);
			
			if (properties.exists("Text"))
			{
				String text = ((Property) properties.get("Text")).getValue();
				
				// The text may end with a font spec: text#fontName#size[#bold|#italic|#underline]
				if (StringExt.indexOf(text,"#", null) != -1)
				{
					// The parts are scanned from the end for the last one that parses as a
					// positive number, with a comma read as a decimal point ("10,5" gives 10.5).
					// Trace: "Hello#World#Arial#12#bold" splits into [Hello, World, Arial, 12,
					// bold]; "bold" fails, "12" gives i = 3.
					double fontSize = 0;
					Array<String> parts = StringExt.split(text,"#");
					int i = -1;
					for (int offset = 0; offset < parts.length; offset++)
					{
						fontSize = Std.parseFloat(StringTools.replace(parts.__get((parts.length - 1) - offset),",","."));
						// only a positive number counts as a font size
						if (fontSize > 0)
						{
							i = (parts.length - 1) - offset;
							break;
						}
					}
					
					// A spec needs at least the text and a font name before the size. "Size#12"
					// gives i = 1 and stays unchanged, '#' included. Any text with a positive
					// number at part 2 or later is read as a spec: "a#b#3" becomes font "b", size
					// 3, text "a".
					if (i >= 2)
					{
						String fontType = parts.__get(i - 1);
						boolean bold = false;
						boolean italic = false;
						boolean underline = false;
						
						// Only parts after the size are read as style words, compared
						// case-insensitively; unknown words are ignored.
						for (int i1 = i + 1; i1 < parts.length; i1 = i1 + 1)
						{
							if (haxe.lang.Runtime.valEq(parts.__get(i1).toLowerCase(),"bold"))
							{
								bold = true;
							}
							else if (haxe.lang.Runtime.valEq(parts.__get(i1).toLowerCase(),"italic"))
							{
								italic = true;
							}
							else if (haxe.lang.Runtime.valEq(parts.__get(i1).toLowerCase(),"underline"))
							{
								underline = true;
							}
						}
						
						haxe.lang.Runtime.setField(t, "font", Loader.the.loadFont(fontType, new FontStyle(bold, italic, underline), fontSize));
						text = parts.__get(0);
						
						// Parts between the first part and the font name are rejoined with '#'.
						// The example above yields "Hello#World", so a '#' inside the text
						// survives as long as the spec comes last.
						for (int i3 = 1; i3 < (i - 1); i3 = i3 + 1)
						{
							text = (("" + text) + "#") + parts.__get(i3);
						}
					}
				}
				// Escaped line breaks and "&quot;" are decoded first. Then every CRLF or lone CR
				// becomes a single LF, so the wrapper only ever sees '\n'.
				haxe.lang.Runtime.setField(t, "text", new EReg("\r\n?|\n", "g").replace(StringTools.replace(StringTools.replace(text,"&#xD;&#xA;","\r\n"),"&quot;","\""),"\n"));
			}
			
			// Without a parsed spec, the text is shown in regular 14-point "Liberation Sans".
			if ((Font) haxe.lang.Runtime.getField(t, "font", true) == null)
			{
				haxe.lang.Runtime.setField(t, "font", Loader.the.loadFont("Liberation Sans", new FontStyle(false, false, false), 14.0));
			}
			
			wrappedText.setTextAndFont(t);
			// overfull is read right after the wrapper re-lays out the new text.
			overfull = wrappedText.overfull;
		}
	}
	
	
	/**
	 * The parent handles the change first. Each case then refreshes only the derived state tied to
	 * that property name; names with no case here change nothing in this class.
	 */
	@Override
	public void OnPropertyChanged(String name)
	{
		super.OnPropertyChanged(name);
		
		{
			switch (name)
			{
				case "Text":
				{
					this.updateText();
					break;
				}
				
				
				case "Text Color":
				{
					this.parseColor();
					break;
				}
				
				
				// Both names share one path, because parseBackground reloads colour, image and
				// margins together.
				case "Background Image":
				case "Background Color":
				{
					this.parseBackground();
					break;
				}
				
				
				case "Margin Top":
				case "Margin Right":
				case "Margin Left":
				case "Margin Bottom":
				{
					this.parseMargin();
					break;
				}
				
				
				// The wrapper is resized from the current _width minus the horizontal margins;
				// before init there is no wrapper to resize.
				case "width":
				{
					if (this.wrappedText != null)
					{
						this.wrappedText.set_maxWidth(this._width - (this.marginLeft + this.marginRight));
					}
					break;
				}
				
				
				case "height":
				{
					if (this.wrappedText != null)
					{
						this.wrappedText.set_maxHeight(this._height - (this.marginTop + this.marginBottom));
					}
					break;
				}
				
				
			}
			
		}
	}
	
	
	/**
	 * Written after the parent's data, in this order: selectionStart, selectionEnd, vertical, then
	 * horizontal alignment. hxUnserialize reads them back in the same order, so the two must
	 * change together.
	 */
	@Override
	public void hxSerialize(Serializer s)
	{
		super.hxSerialize(s);
		s.serialize(selectionStart);
		s.serialize(selectionEnd);
		s.serialize(verticalAlignment);
		s.serialize(horizontalAlignment);
	}
	
	
	
	@Override
	public void hxUnserialize(Unserializer s)
	{
		super.hxUnserialize(s);
		selectionStart = s.unserialize();
		selectionEnd = s.unserialize();
		// Stored data without the alignments makes these reads throw. The error is logged and both
		// alignments fall back to Top and Left, which also overwrites a vertical value that had
		// already been read.
		try
		{
			set_verticalAlignment((VerticalAlignment) s.unserialize());
			set_horizontalAlignment((HorizontalAlignment) s.unserialize());
		}
		catch (java.lang.Throwable caught)
		{
			Exceptions.setException(caught);
			{
				Log.trace.__hx_invoke2_o(0.0, (("Missing alignment in stored data for '" + name) + "'."), 0.0, new DynamicObject(new String[] {"className","fileName","methodName"}, new Object[] {"velvanor.TextContainer","TextContainer.hx","hxUnserialize"}, new String[] {"lineNumber"}, new double[] {254.0}));
				set_verticalAlignment(VerticalAlignment.Top);
				set_horizontalAlignment(HorizontalAlignment.Left);
			}
		}
		
	}
	
	
	/**
	 * Numeric setter by field name. textColor is truncated to int, and selection and background
	 * values are stored as boxed doubles. Names not listed go to the parent.
	 */
	@Override
	public double __hx_setField_f(String field, double x, boolean handleProperties)
	{
		{
			switch (field)
			{
				case "marginTop":
				{
					this.marginTop = x;
					return x;
				}
				
				
				case "marginLeft":
				{
					this.marginLeft = x;
					return x;
				}
				
				
				case "marginRight":
				{
					this.marginRight = x;
					return x;
				}
				
				
				case "marginBottom":
				{
					this.marginBottom = x;
					return x;
				}
				
				
				case "selectionStart":
				{
					this.selectionStart = x;
					return x;
				}
				
				
				case "selectionEnd":
				{
					this.selectionEnd = x;
					return x;
				}
				
				
				case "textColor":
				{
					this.textColor = ((int) (x) );
					return x;
				}
				
				
				case "backgroundColor":
				{
					this.backgroundColor = x;
					return x;
				}
				
				
				default:
				{
					return super.__hx_setField_f(field, x, handleProperties);
				}
				
				
			}
			
		}
	}
	
	
	/**
	 * With handleProperties set, the alignments go through their setters, which also update the
	 * wrapper; otherwise only the field is written. Unmatched names break out and fall through to
	 * the parent.
	 */
	@Override
	public Object __hx_setField(String field, Object x, boolean handleProperties)
	{
		{
			switch (field)
			{
				case "marginTop":
				{
					this.marginTop = haxe.lang.Runtime.toDouble(x);
					return x;
				}
				
				
				case "marginLeft":
				{
					this.marginLeft = haxe.lang.Runtime.toDouble(x);
					return x;
				}
				
				
				case "marginRight":
				{
					this.marginRight = haxe.lang.Runtime.toDouble(x);
					return x;
				}
				
				
				case "marginBottom":
				{
					this.marginBottom = haxe.lang.Runtime.toDouble(x);
					return x;
				}
				
				
				case "selectionStart":
				{
					this.selectionStart = x;
					return x;
				}
				
				
				case "selectionEnd":
				{
					this.selectionEnd = x;
					return x;
				}
				
				
				case "textColor":
				{
					this.textColor = haxe.lang.Runtime.toInt(x);
					return x;
				}
				
				
				case "backgroundColor":
				{
					this.backgroundColor = x;
					return x;
				}
				
				
				case "wrappedText":
				{
					this.wrappedText = ((WrappedText) (x) );
					return x;
				}
				
				
				case "backgroundImage":
				{
					this.backgroundImage = ((NineZoneImage) (x) );
					return x;
				}
				
				
				case "verticalAlignment":
				{
					if (handleProperties)
					{
						this.set_verticalAlignment(((VerticalAlignment) (x) ));
					}
					else
					{
						this.verticalAlignment = ((VerticalAlignment) (x) );
					}
					
					return x;
				}
				
				
				case "horizontalAlignment":
				{
					if (handleProperties)
					{
						this.set_horizontalAlignment(((HorizontalAlignment) (x) ));
					}
					else
					{
						this.horizontalAlignment = ((HorizontalAlignment) (x) );
					}
					
					return x;
				}
				
				
				case "overfull":
				{
					this.overfull = haxe.lang.Runtime.toBool(x);
					return x;
				}
				
				
				default:
				{
					break;
				}
				
				
			}
			
		}
		
		return super.__hx_setField(field, x, handleProperties);
	}
	
	
	/**
	 * Field names return values; method names return a Closure bound to this instance. "font" is
	 * computed through get_font and has no backing field. Unknown names go to the parent.
	 */
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		{
			switch (field)
			{
				case "verticalAlignment":
				{
					return this.verticalAlignment;
				}
				
				
				case "set_verticalAlignment":
				{
					return new Closure(this, "set_verticalAlignment");
				}
				
				
				case "marginLeft":
				{
					return this.marginLeft;
				}
				
				
				case "marginTop":
				{
					return this.marginTop;
				}
				
				
				case "marginRight":
				{
					return this.marginRight;
				}
				
				
				case "marginBottom":
				{
					return this.marginBottom;
				}
				
				
				case "getTextColor":
				{
					return new Closure(this, "getTextColor");
				}
				
				
				case "overfull":
				{
					return this.overfull;
				}
				
				
				case "selectionStart":
				{
					return this.selectionStart;
				}
				
				
				case "selectionEnd":
				{
					return this.selectionEnd;
				}
				
				
				case "backgroundColor":
				{
					return this.backgroundColor;
				}
				
				
				case "render":
				{
					return new Closure(this, "render");
				}
				
				
				case "textColor":
				{
					return this.textColor;
				}
				
				
				case "getBackgroundImage":
				{
					return new Closure(this, "getBackgroundImage");
				}
				
				
				case "setScrollable":
				{
					return new Closure(this, "setScrollable");
				}
				
				
				case "set_horizontalAlignment":
				{
					return new Closure(this, "set_horizontalAlignment");
				}
				
				
				case "get_font":
				{
					return new Closure(this, "get_font");
				}
				
				
				case "parseMargin":
				{
					return new Closure(this, "parseMargin");
				}
				
				
				case "hxUnserialize":
				{
					return new Closure(this, "hxUnserialize");
				}
				
				
				case "font":
				{
					return this.get_font();
				}
				
				
				case "backgroundImage":
				{
					return this.backgroundImage;
				}
				
				
				case "wrappedText":
				{
					return this.wrappedText;
				}
				
				
				case "hxSerialize":
				{
					return new Closure(this, "hxSerialize");
				}
				
				
				case "updateText":
				{
					return new Closure(this, "updateText");
				}
				
				
				case "getBackgroundColor":
				{
					return new Closure(this, "getBackgroundColor");
				}
				
				
				case "propertiesCheck":
				{
					return new Closure(this, "propertiesCheck");
				}
				
				
				case "horizontalAlignment":
				{
					return this.horizontalAlignment;
				}
				
				
				case "init":
				{
					return new Closure(this, "init");
				}
				
				
				case "parseBackground":
				{
					return new Closure(this, "parseBackground");
				}
				
				
				case "dispose":
				{
					return new Closure(this, "dispose");
				}
				
				
				case "parseColor":
				{
					return new Closure(this, "parseColor");
				}
				
				
				case "OnPropertyChanged":
				{
					return new Closure(this, "OnPropertyChanged");
				}
				
				
				default:
				{
					return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
				}
				
				
			}
			
		}
	}
	
	
	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		{
			switch (field)
			{
				case "marginLeft":
				{
					return this.marginLeft;
				}
				
				
				case "marginTop":
				{
					return this.marginTop;
				}
				
				
				case "marginRight":
				{
					return this.marginRight;
				}
				
				
				case "marginBottom":
				{
					return this.marginBottom;
				}
				
				
				case "selectionStart":
				{
					return haxe.lang.Runtime.toDouble(this.selectionStart);
				}
				
				
				case "selectionEnd":
				{
					return haxe.lang.Runtime.toDouble(this.selectionEnd);
				}
				
				
				case "backgroundColor":
				{
					return haxe.lang.Runtime.toDouble(this.backgroundColor);
				}
				
				
				case "textColor":
				{
					return ((double) (this.textColor) );
				}
				
				
				default:
				{
					return super.__hx_getField_f(field, throwErrors, handleProperties);
				}
				
				
			}
			
		}
	}
	
	
	/**
	 * Methods that override a parent method are called through slowCallField. The void methods
	 * break out and return null at the end; the others return their result directly. Unknown names
	 * go to the parent.
	 */
	@Override
	public java.lang.Object __hx_invokeField(String field, Array dynargs)
	{
		{
			switch (field)
			{
				case "propertiesCheck":
				case "init":
				case "dispose":
				case "hxUnserialize":
				case "render":
				case "hxSerialize":
				case "OnPropertyChanged":
				{
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				
				
				case "setScrollable":
				{
					this.setScrollable(((ScrollType) (dynargs.__get(0)) ));
					break;
				}
				
				
				case "parseColor":
				{
					this.parseColor();
					break;
				}
				
				
				case "parseBackground":
				{
					this.parseBackground();
					break;
				}
				
				
				case "parseMargin":
				{
					this.parseMargin();
					break;
				}
				
				
				case "updateText":
				{
					this.updateText();
					break;
				}
				
				
				case "getBackgroundColor":
				{
					return this.getBackgroundColor();
				}
				
				
				case "getBackgroundImage":
				{
					return this.getBackgroundImage();
				}
				
				
				case "getTextColor":
				{
					return this.getTextColor();
				}
				
				
				case "set_horizontalAlignment":
				{
					return this.set_horizontalAlignment(((HorizontalAlignment) (dynargs.__get(0)) ));
				}
				
				
				case "get_font":
				{
					return this.get_font();
				}
				
				
				case "set_verticalAlignment":
				{
					return this.set_verticalAlignment(((VerticalAlignment) (dynargs.__get(0)) ));
				}
				
				
				default:
				{
					return super.__hx_invokeField(field, dynargs);
				}
				
				
			}
			
		}
		
		return null;
	}
	
	
	/**
	 * Adds this class's member names, including the computed "font", before the parent appends its
	 * own.
	 */
	@Override
	public void __hx_getFields(Array<java.lang.String> baseArr)
	{
		baseArr.push("textColor");
		baseArr.push("backgroundImage");
		baseArr.push("backgroundColor");
		baseArr.push("horizontalAlignment");
		baseArr.push("verticalAlignment");
		baseArr.push("marginBottom");
		baseArr.push("marginRight");
		baseArr.push("marginTop");
		baseArr.push("marginLeft");
		baseArr.push("font");
		baseArr.push("overfull");
		baseArr.push("selectionEnd");
		baseArr.push("selectionStart");
		baseArr.push("wrappedText");
		super.__hx_getFields(baseArr);
	}
	
	
}
