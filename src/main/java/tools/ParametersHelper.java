/*
 * Static helpers that read a named entry from a string parameter map and turn it into a typed
 * value or a loaded asset. Each method looks the name up with parameters.get, then converts the
 * text to a bool, number, enum, colour, stimulus or font, or fetches an image, sound or video
 * through Loader.the. File paths have backslashes replaced by forward slashes before use. No state
 * is kept between calls.
 */
package tools;

import haxe.ds.StringMap;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Font;
import haxe.root.Loader;
import haxe.root.Std;
import haxe.root.StringTools;
import haxe.root.Type;

import icml.Icml;
import icml.Stimulus;

import kha.FontStyle;
import kha.Image;
import kha.Sound;
import kha.Video;
import kha._Color.Color_Impl_;

public class ParametersHelper extends HxObject
{
	public static Object __hx_createEmpty() {
		return new tools.ParametersHelper(EmptyObject.EMPTY);
	}
	
	
	public static Object __hx_create(Array __hx_array) {
		return new tools.ParametersHelper();
	}
	
	
	public ParametersHelper(EmptyObject __hx_empty)
	{
	}
	
	
	public ParametersHelper()
	{
		tools.ParametersHelper.__hx_ctor_tools_ParametersHelper(this);
	}
	
	
	public static void __hx_ctor_tools_ParametersHelper(tools.ParametersHelper __hx_this)
	{
	}
	
	
	public static String getString(StringMap<String> parameters, String name)
	{
		return haxe.lang.Runtime.toString(parameters.get(name));
	}
	
	
	public static Stimulus getStimulus(StringMap<String> parameters, String name)
	{
		// The stimulus is found by using the parameter's text as a key into the stimuli map of
		// Icml.instance.
		return ((Stimulus) (Icml.instance.stimuli.get(haxe.lang.Runtime.toString(parameters.get(name)))) );
	}
	
	
	public static boolean getBool(StringMap<String> parameters, String name)
	{
		// Compares in lower case, so TRUE and True also count as true, and any other text is
		// false.
		return haxe.lang.Runtime.valEq(haxe.lang.Runtime.toString(parameters.get(name)).toLowerCase(), "true");
	}
	
	
	public static double getFloat(StringMap<String> parameters, String name)
	{
		return Std.parseFloat(haxe.lang.Runtime.toString(parameters.get(name)));
	}
	
	
	public static int getInt(StringMap<String> parameters, String name)
	{
		// Std.parseInt returns a nullable result, which the runtime converts to a plain int.
		return ((int) (haxe.lang.Runtime.toInt(Std.parseInt(haxe.lang.Runtime.toString(parameters.get(name)))) ));
	}
	
	
	public static Direction getDirection(StringMap<String> parameters, String name)
	{
		// The text must be the exact name of a Direction constructor that takes no arguments.
		return ((Direction) (((Direction) (Type.createEnum(Direction.class, haxe.lang.Runtime.toString(parameters.get(name)), ((Array) (null) ))) )) );
	}
	
	
	// Font parameters are '#'-separated: the type at index 1, the size at index 2, then optional style flags.
	public static Font getFont(StringMap<String> parameters, String name)
	{
		// An absent entry uses Liberation Sans at size 14 with no styles. Index 0 of the split is
		// skipped, so x#Arial#12,5#bold gives Arial at 12.5, bold. Commas are turned into dots so
		// the size parses, and unknown style words are ignored.
		String value = haxe.lang.Runtime.toString(parameters.get(name));
		String fontType = "Liberation Sans";
		double fontSize = 14;
		boolean fontIsBold = false;
		boolean fontIsItalic = false;
		boolean fontIsUnderlined = false;
		if (value != null)
		{
			Array<java.lang.String> parameterSplit = StringExt.split(value, "#");
			fontType = parameterSplit.__get(1);
			fontSize = Std.parseFloat(StringTools.replace(parameterSplit.__get(2), ",", "."));
			if (parameterSplit.length > 3)
			{
				{
					int i_end = parameterSplit.length;
					for (int i = 3; i < i_end; i++)
					{
						if (haxe.lang.Runtime.valEq(parameterSplit.__get(i).toLowerCase(), "bold"))
							fontIsBold = true;
						else if (haxe.lang.Runtime.valEq(parameterSplit.__get(i).toLowerCase(), "italic"))
							fontIsItalic = true;
						else if (haxe.lang.Runtime.valEq(parameterSplit.__get(i).toLowerCase(), "underline"))
							fontIsUnderlined = true;
					}
					
				}
				
			}
			
		}
		
		return Loader.the.loadFont(fontType, new FontStyle(fontIsBold, fontIsItalic, fontIsUnderlined), fontSize);
	}
	
	
	public static int getColor(StringMap<String> parameters, String name)
	{
		String color = haxe.lang.Runtime.toString(parameters.get(name));
		// Color_Impl_.fromString turns the text into Kha's int colour value.
		return Color_Impl_.fromString(color);
	}
	
	
	public static String getFilename(StringMap<String> parameters, String name)
	{
		// Only normalizes separators; nothing is loaded.
		return StringTools.replace(haxe.lang.Runtime.toString(parameters.get(name)), "\\", "/");
	}
	
	
	public static Image getImage(StringMap<String> parameters, String name)
	{
		String filename = StringTools.replace(haxe.lang.Runtime.toString(parameters.get(name)), "\\", "/");
		return Loader.the.getImage(filename);
	}
	
	
	// Sounds are looked up without their file extension.
	public static Sound getSound(StringMap<String> parameters, String name)
	{
		String filename = StringTools.replace(haxe.lang.Runtime.toString(parameters.get(name)), "\\", "/");
		Loader loader = Loader.the;
		// The text from the last dot onward is removed, so sfx/hit.wav is looked up as sfx/hit.
		if (StringExt.indexOf(filename, ".", null) >= 0)
			filename = StringExt.substr(filename, 0, StringExt.lastIndexOf(filename, ".", null));
		return loader.getSound(filename);
	}
	
	
	public static Sound getMusic(StringMap<String> parameters, String name)
	{
		// Music is loaded through the same getSound call as sounds, after the same extension
		// removal.
		String filename = StringTools.replace(haxe.lang.Runtime.toString(parameters.get(name)), "\\", "/");
		Loader loader = Loader.the;
		if (StringExt.indexOf(filename, ".", null) >= 0)
			filename = StringExt.substr(filename, 0, StringExt.lastIndexOf(filename, ".", null));
		return loader.getSound(filename);
	}
	
	
	public static Video getVideo(StringMap<String> parameters, String name)
	{
		String filename = StringTools.replace(haxe.lang.Runtime.toString(parameters.get(name)), "\\", "/");
		Loader loader = Loader.the;
		// Videos are also looked up without their extension; clips/intro.mp4 becomes clips/intro.
		if (StringExt.indexOf(filename, ".", null) >= 0)
			filename = StringExt.substr(filename, 0, StringExt.lastIndexOf(filename, ".", null));
		return loader.getVideo(filename);
	}
	
	
}
