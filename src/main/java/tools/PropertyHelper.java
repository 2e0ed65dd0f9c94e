/*
 * Reads typed values out of a name-to-Property map: each getter looks up the named entry, takes
 * its string value and converts it into a boolean, number, interval, enum value, colour, stimulus,
 * font or loaded media asset. Media getters turn backslashes into forward slashes before asking
 * the shared Loader, and the sound and video getters also drop the file extension. Font
 * descriptions are '#'-separated strings whose parts give the typeface, the size and style words,
 * and a missing font falls back to Liberation Sans at size 14. The map getters other than getFont
 * and getTextAndFont dereference the entry directly, so the named property must exist.
 */
package tools;

import haxe.ds.StringMap;
import haxe.io.Path;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.EReg;
import haxe.root.Font;
import haxe.root.Loader;
import haxe.root.Std;
import haxe.root.StringTools;
import haxe.root.Type;

import icml.Icml;
import icml.Interval;
import icml.Property;
import icml.Stimulus;

import kha.FontStyle;
import kha.Image;
import kha.Sound;
import kha.Video;
import kha._Color.Color_Impl_;

public class PropertyHelper extends HxObject {
	/**
	 * Builds an instance without running the constructor body; __hx_createEmpty uses it for
	 * reflective creation.
	 */
	public PropertyHelper(EmptyObject empty) {
	}

	public PropertyHelper() {
		__hx_ctor_tools_PropertyHelper(this);
	}

	public static void __hx_ctor_tools_PropertyHelper(PropertyHelper __hx_this) {
	}

	public static boolean hasProperty(StringMap<Property> properties, String name) {
		return properties.exists(name);
	}

	public static String getString(StringMap<Property> properties, String name) {
		return (properties.get(name)).getValue();
	}

	public static Stimulus getStimulus(StringMap<Property> properties, String name) {
		// The property value is used as a key into the global stimulus table of Icml.instance, so
		// the result is whatever stimulus that id maps to.
		return Icml.instance.stimuli.get((properties.get(name)).getValue());
	}

	public static boolean getBool(StringMap<Property> properties, String name) {
		// The comparison ignores case but is otherwise exact: "TRUE" and "True" give true, while
		// "yes", "1" or " true" give false.
		return Runtime.valEq((properties.get(name)).getValue().toLowerCase(), "true");
	}

	public static double getFloat(StringMap<Property> properties, String name) {
		return Std.parseFloat((properties.get(name)).getValue());
	}

	public static int getInt(StringMap<Property> properties, String name) {
		return Runtime.toInt(Std.parseInt((properties.get(name)).getValue()));
	}

	public static Interval getInterval(StringMap<Property> properties, String name) {
		return new Interval(Runtime.toString((properties.get(name)).getValue()));
	}

	public static Direction getDirection(StringMap<Property> properties, String name) {
		// The stored text must be the exact name of a Direction constructor that takes no
		// arguments, because none are passed.
		return (Direction) Type.createEnum(Direction.class, Runtime.toString((properties.get(name)).getValue()),
				(Array) (null));
	}

	public static Font getFont(StringMap<Property> properties, String name) {
		Font font = null;
		// A missing property gives the default font in the else branch; a present property whose
		// value is null keeps the defaults set here.
		if (properties.exists(name)) {
			String fontDescription = (properties.get(name)).getValue();
			String fontType = "Liberation Sans";
			double fontSize = 14.0;
			boolean fontIsBold = false;
			boolean fontIsItalic = false;
			boolean fontIsUnderlined = false;
			if (fontDescription != null) {
				// Part 0 is skipped, part 1 is the typeface, part 2 is the size with a comma
				// accepted as decimal mark, and any later parts are style words. Example:
				// "x#Arial#12,5#Bold#italic" loads Arial at 12.5, bold and italic. At least three
				// parts are expected.
				Array<String> p = StringExt.split(fontDescription, "#");
				fontType = p.__get(1);
				fontSize = Std.parseFloat(StringTools.replace(p.__get(2), ",", "."));
				if (p.length > 3) {
					{
						int _g1 = 3;
						int _g = p.length;
						while (_g1 < _g) {
							int i = _g1++;
							// Style words match regardless of case and unknown words are ignored,
							// so order and repetition make no difference.
							if (Runtime.valEq(p.__get(i).toLowerCase(), "bold")) {
								fontIsBold = true;
							} else {
								if (Runtime.valEq(p.__get(i).toLowerCase(), "italic")) {
									fontIsItalic = true;
								} else {
									if (Runtime.valEq(p.__get(i).toLowerCase(), "underline")) {
										fontIsUnderlined = true;
									}
								}
							}
						}
					}
				}
			}
			font = Loader.the.loadFont(fontType,
					new FontStyle(fontIsBold, fontIsItalic, fontIsUnderlined), fontSize);
		} else {
			font = Loader.the.loadFont("Liberation Sans", new FontStyle(false, false, false), 14.0);
		}
		return font;
	}

	/**
	 * Parses a bare description with the same layout and defaults as getFont, for callers that
	 * hold the string rather than a property map.
	 */
	public static Font getFontInternal(String fontDescription) {
		String fontType = "Liberation Sans";
		double fontSize = 14.0;
		boolean fontIsBold = false;
		boolean fontIsItalic = false;
		boolean fontIsUnderlined = false;
		if (fontDescription != null) {
			Array<String> p = StringExt.split(fontDescription, "#");
			fontType = p.__get(1);
			fontSize = Std.parseFloat(StringTools.replace(p.__get(2), ",", "."));
			if (p.length > 3) {
				{
					int _g1 = 3;
					int _g = p.length;
					while (_g1 < _g) {
						int i = _g1++;
						if (Runtime.valEq(p.__get(i).toLowerCase(), "bold")) {
							fontIsBold = true;
						} else {
							if (Runtime.valEq(p.__get(i).toLowerCase(), "italic")) {
								fontIsItalic = true;
							} else {
								if (Runtime.valEq(p.__get(i).toLowerCase(), "underline")) {
									fontIsUnderlined = true;
								}
							}
						}
					}
				}
			}
		}
		return Loader.the.loadFont(fontType,
				new FontStyle(fontIsBold, fontIsItalic, fontIsUnderlined), fontSize);
	}

	public static Object getTextAndFont(StringMap<Property> properties, String name) {
		// Starts with no font and empty text so that both fields exist even when the property is
		// missing.
		Object object = new DynamicObject(new String[]{"font", "text"}, new Object[]{null, ""}, new String[]{}, new double[]{});
		if (properties.exists(name)) {
			String text = (properties.get(name)).getValue();
			// Without any '#' the whole value is text and the default font is used.
			if (StringExt.indexOf(text, "#", null) != -1) {
				double f = 0.0;
				Array<String> p = StringExt.split(text, "#");
				int index = -1;
				// the last part that parses as a positive number is the font size
				{
					int _g1 = 0;
					int _g = p.length;
					while (_g1 < _g) {
						int i = _g1++;
						f = Std.parseFloat(
								StringTools.replace(p.__get(((p.length - 1) - i)), ",", "."));
						if (f > 0.0) {
							index = (p.length - 1) - i;
							break;
						}
					}
				}
				// A size found at index 0 or 1 leaves no parts for both text and typeface, so the
				// value is kept whole as text. Example: "Hello#World#Arial#16#bold" finds 16 at
				// index 3, so the typeface is Arial, the style is bold and the text becomes
				// "Hello#World".
				if (index >= 2) {
					String fontType = p.__get(index - 1);
					double fontSize = f;
					boolean fontIsBold = false;
					boolean fontIsItalic = false;
					boolean fontIsUnderlined = false;
					{
						int _g11 = index + 1;
						int _g2 = p.length;
						while (_g11 < _g2) {
							int j = _g11++;
							if (Runtime.valEq(p.__get(j).toLowerCase(), "bold")) {
								fontIsBold = true;
							} else {
								if (Runtime.valEq(p.__get(j).toLowerCase(), "italic")) {
									fontIsItalic = true;
								} else {
									if (Runtime.valEq(p.__get(j).toLowerCase(), "underline")) {
										fontIsUnderlined = true;
									}
								}
							}
						}
					}
					Runtime.setField(object, "font", Loader.the.loadFont(fontType,
							new FontStyle(fontIsBold, fontIsItalic, fontIsUnderlined), fontSize));
					// everything before the font type is the text itself
					text = p.__get(0);
					{
						int _g11 = 1;
						int _g2 = index - 1;
						while (_g11 < _g2) {
							int j = _g11++;
							text = text + ("#" + p.__get(j));
						}
					}
				}
			}
			// XML-escaped CR LF and quotes are decoded first, then every CR LF, lone CR or lone LF
			// becomes "\n". Example: "x&#xD;&#xA;y" becomes "x\ny".
			Runtime.setField(object, "text", (new EReg("\r\n?|\n", "g")).replace(
					StringTools.replace(
							StringTools.replace(text, "&#xD;&#xA;", "\r\n"), "&quot;", "\""),
					"\n"));
		}
		// Covers both a missing property and a value in which no usable size was found.
		if (Runtime.getField(object, "font", true) == null) {
			FontStyle style = new FontStyle(false, false, false);
			Runtime.setField(object, "font", Loader.the.loadFont("Liberation Sans", style, 14.0));
		}
		return object;
	}

	public static int getColor(StringMap<Property> properties, String name) {
		String c = (properties.get(name)).getValue();
		return Color_Impl_.fromString(c);
	}

	public static String removeFileExtension(String filename) {
		// Cuts at the last dot, so "music/theme.ogg" becomes "music/theme", and a name without any
		// dot is returned unchanged.
		if (StringExt.indexOf(filename, ".", null) >= 0) {
			return StringExt.substr(filename, 0, StringExt.lastIndexOf(filename, ".", null));
		}
		return filename;
	}

	public static String getFilename(StringMap<Property> properties, String name) {
		String filename = (properties.get(name)).getValue();
		// Backslash separators become forward slashes, so "img\a.png" becomes "img/a.png"; the
		// extension is kept.
		filename = StringTools.replace(filename, "\\", "/");
		return filename;
	}

	public static Image getImage(StringMap<Property> properties, String name) {
		String filename = (properties.get(name)).getValue();
		filename = StringTools.replace(filename, "\\", "/");
		return Loader.the.getImage(filename);
	}

	public static NineZoneImage getNineZoneImage(StringMap<Property> properties, String name) {
		String filename = (properties.get(name)).getValue();
		filename = StringTools.replace(filename, "\\", "/");
		Image image = Loader.the.getImage(filename);
		NineZoneImage nineZoneImage = null;
		if (image != null) {
			// A name such as "button.9.png" ends in ".9" once its extension is removed and gets
			// null as the second argument, while any other image gets 0. When the loader has no
			// such image the result stays null.
			if (Path.withoutExtension(filename).endsWith(".9")) {
				nineZoneImage = new NineZoneImage(image, null, null, null, null);
			} else {
				nineZoneImage = new NineZoneImage(image, Integer.valueOf(0), null, null, null);
			}
		}
		return nineZoneImage;
	}

	public static Sound getSound(StringMap<Property> properties, String name) {
		String filename = (properties.get(name)).getValue();
		filename = StringTools.replace(filename, "\\", "/");
		// The extension is dropped before the lookup, so the loader is asked for the bare asset
		// name, unlike getImage which keeps it.
		return Loader.the.getSound(removeFileExtension(filename));
	}

	public static Video getVideo(StringMap<Property> properties, String name) {
		String filename = (properties.get(name)).getValue();
		filename = StringTools.replace(filename, "\\", "/");
		return Loader.the.getVideo(removeFileExtension(filename));
	}

	public static Object __hx_createEmpty() {
		return new PropertyHelper(EmptyObject.EMPTY);
	}

	/**
	 * Ignores the argument array and runs the normal constructor.
	 */
	public static Object __hx_create(Array arr) {
		return new PropertyHelper();
	}
}
