/*
 * Implements a stage button that starts and stops one sound when clicked and shows Start or Stop
 * images, text and text colour to match. propertiesCheck validates and defaults the element's
 * properties and converts its geometry to pixels. init reads Autostart, update recomputes
 * isRunning from the audio channel each frame while the element is active, and mouseUp toggles
 * playback. The isRunning flag is shared by the image, text and colour getters, the Active handler
 * and both persistence paths, which save it through the custom-data chain and the Haxe serializer.
 */
package velvanor;

import haxe.Serializer;
import haxe.Unserializer;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.EReg;
import haxe.root.Loader;
import haxe.root.Std;
import haxe.root.StringTools;
import haxe.root.Type;

import icml.Icml;
import icml.Player;
import icml.Property;
import icml.prototypes.StageElementPrototype;

import kha.FontStyle;
import kha._Color.Color_Impl_;
import kha.audio1.Audio;
import kha.audio1.AudioChannel;
import kha.graphics2.Graphics;

import observer.EventManager;

import talriVio.StoryPlayEvent;

import tools.NineZoneImage;
import tools.PropertyHelper;

public class SoundButton extends ButtonBase
{
	/**
	 * Sound last loaded by playMusic; stopMusic and a finished non-looping channel set it back to
	 * null.
	 */
	public kha.Sound music;
	/**
	 * Playback handle from Audio.play; null when nothing has been started or after playback was
	 * stopped or finished without looping.
	 */
	public AudioChannel channel;
	/**
	 * Whether the button is in its Stop state; update recomputes it only while the element is
	 * active, so it keeps its last value while inactive.
	 */
	public boolean isRunning;

	/**
	 * Creates an instance without running base initialization; __hx_createEmpty uses this path
	 * before fields are filled in, for example by unserialization.
	 */
	public SoundButton(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}

	public SoundButton(StageElementPrototype prototype)
	{
		super(EmptyObject.EMPTY);
		// The base is built empty first, and then the static helper runs the real initialization
		// from the prototype.
		__hx_ctor_velvanor_SoundButton(this, prototype);
	}

	public static void __hx_ctor_velvanor_SoundButton(SoundButton self, StageElementPrototype prototype)
	{
		ButtonBase.__hx_ctor_velvanor_ButtonBase(self, prototype);
	}

	public static Object __hx_createEmpty()
	{
		return new SoundButton(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr)
	{
		// Reflective factory: the prototype is expected as element 0 of the argument array.
		return new SoundButton((StageElementPrototype) arr.__get(0));
	}

	/**
	 * Loads the sound named by 'Audio File' without its extension, after turning backslashes into
	 * forward slashes; for example "sfx\\click.wav" becomes "sfx/click". A name with no dot is
	 * passed through unchanged.
	 */
	public kha.Sound getSound()
	{
		String filename = StringTools.replace(((Property) properties.get("Audio File")).getValue(), "\\", "/");
		if (StringExt.indexOf(filename, ".", null) >= 0)
		{
			filename = StringExt.substr(filename, 0, StringExt.lastIndexOf(filename, ".", null));
		}
		return Loader.the.getSound(filename);
	}

	public boolean isLooping()
	{
		// A missing 'Loop' property means no looping; the comparison ignores case, so "TRUE" also
		// enables it.
		return properties.exists("Loop") && haxe.lang.Runtime.valEq(((Property) properties.get("Loop")).getValue().toLowerCase(), "true");
	}

	public void playMusic()
	{
		music = getSound();
		// When the loader returns no sound, nothing plays and channel keeps its previous value.
		if (music == null) return;

		channel = Audio.play(music, null, null);
	}

	/**
	 * Stops and releases the channel and drops the sound; isRunning is not changed here, and
	 * update clears it on its next active frame.
	 */
	public void stopMusic()
	{
		if (channel != null)
		{
			channel.stop();
			channel = null;
		}
		music = null;
	}

	@Override
	public void propertiesCheck()
	{
		// Optional properties get a default value and a warning (unless silentPropertyCheck is
		// set), so the geometry parsing below never reads a missing entry.
		if (!properties.exists("x"))
		{
			if (!StageElement.silentPropertyCheck)
			{
				EventManager.instance.notify(StoryPlayEvent.PropertyWarning, "Missing 'x' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + "), setting to default value (0)");
			}
			createPropterty("x", "0");
		}

		if (!properties.exists("y"))
		{
			if (!StageElement.silentPropertyCheck)
			{
				EventManager.instance.notify(StoryPlayEvent.PropertyWarning, "Missing 'y' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + "), setting to default value (0)");
			}
			createPropterty("y", "0");
		}

		if (!properties.exists("z"))
		{
			if (!StageElement.silentPropertyCheck)
			{
				EventManager.instance.notify(StoryPlayEvent.PropertyWarning, "Missing 'z' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + "), setting to default value (0)");
			}
			createPropterty("z", "0");
		}

		if (!properties.exists("width"))
		{
			if (!StageElement.silentPropertyCheck)
			{
				EventManager.instance.notify(StoryPlayEvent.PropertyWarning, "Missing 'width' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + "), setting to default value (0)");
			}
			createPropterty("width", "0");
		}

		if (!properties.exists("height"))
		{
			if (!StageElement.silentPropertyCheck)
			{
				EventManager.instance.notify(StoryPlayEvent.PropertyWarning, "Missing 'height' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + "), setting to default value (0)");
			}
			createPropterty("height", "0");
		}

		if (!properties.exists("Active"))
		{
			if (!StageElement.silentPropertyCheck)
			{
				EventManager.instance.notify(StoryPlayEvent.PropertyWarning, "Missing 'Active' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + "), setting to default value (true)");
			}
			createPropterty("Active", "true");
		}

		// Positions and sizes are stored relative to the stage size
		_x = Std.parseFloat(((Property) properties.get("x")).getValue()) * Icml.instance.width;
		_y = Std.parseFloat(((Property) properties.get("y")).getValue()) * Icml.instance.height;
		_width = Std.parseFloat(((Property) properties.get("width")).getValue()) * Icml.instance.width;
		_height = Std.parseFloat(((Property) properties.get("height")).getValue()) * Icml.instance.height;
		_z = haxe.lang.Runtime.toInt(Std.parseInt(((Property) properties.get("z")).getValue()));

		// 'Audio File', 'Start', 'Stop' and 'Autostart' have no defaults: a missing one raises a
		// PropertyError event and then aborts with an exception.
		if (!properties.exists("Audio File"))
		{
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Audio File' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Audio File' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

		if (!properties.exists("Start"))
		{
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Start' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Start' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

		if (!properties.exists("Stop"))
		{
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Stop' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Stop' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

		if (!properties.exists("Autostart"))
		{
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Autostart' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Autostart' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

		if (!properties.exists("Active"))
		{
			if (!StageElement.silentPropertyCheck)
			{
				EventManager.instance.notify(StoryPlayEvent.PropertyWarning, "Missing 'Active' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + "), setting to default value (true)");
			}
			createPropterty("Active", "true");
		}

		// Both text colours default to "#FF000000" so getTextColor can always read them.
		if (!properties.exists("Text Color Start"))
		{
			if (!StageElement.silentPropertyCheck)
			{
				EventManager.instance.notify(StoryPlayEvent.PropertyWarning, "Missing 'Text Color Start' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + "), setting to default value (#FF000000)");
			}
			createPropterty("Text Color Start", "#FF000000");
		}

		if (!properties.exists("Text Color Stop"))
		{
			if (!StageElement.silentPropertyCheck)
			{
				EventManager.instance.notify(StoryPlayEvent.PropertyWarning, "Missing 'Text Color Stop' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + "), setting to default value (#FF000000)");
			}
			createPropterty("Text Color Stop", "#FF000000");
		}
	}

	@Override
	public void saveCustomData(CustomData customData)
	{
		// This element stores its own value in the current node and hands the next node to the
		// base class; applyCustomData must read in the same order.
		customData.data = isRunning;
		super.saveCustomData(customData.createNext());
	}

	@Override
	public void applyCustomData(CustomData customData)
	{
		// Mirrors saveCustomData: the current node holds isRunning, and the following node belongs
		// to the base class.
		isRunning = haxe.lang.Runtime.toBool(customData.data);
		super.applyCustomData(customData.getNext());
	}

	@Override
	public void init()
	{
		// Autostart sets the initial state and is compared without regard to case; playback only
		// begins if the element is also active.
		isRunning = haxe.lang.Runtime.valEq(((Property) properties.get("Autostart")).getValue().toLowerCase(), "true");
		super.init();

		if (isActive() && isRunning)
		{
			playMusic();
		}
	}

	@Override
	public void dispose()
	{
		// Playback is stopped before base disposal, so no channel keeps playing for a removed
		// element.
		stopMusic();
		super.dispose();
	}

	public boolean isSoundRunning()
	{
		return isRunning;
	}

	@Override
	public NineZoneImage getHoverImage()
	{
		// The Stop variant is shown while the sound runs because a click will stop it; the Start
		// variant is shown while the button is idle.
		return (isSoundRunning()) ? PropertyHelper.getNineZoneImage(properties, "Mouse Over Image Stop") : PropertyHelper.getNineZoneImage(properties, "Mouse Over Image Start");
	}

	@Override
	public NineZoneImage getInactiveImage()
	{
		return (isSoundRunning()) ? PropertyHelper.getNineZoneImage(properties, "Inactive Image Stop") : PropertyHelper.getNineZoneImage(properties, "Inactive Image Start");
	}

	@Override
	public int getTextColor()
	{
		// The colour strings come from propertiesCheck defaults when they were not given, so both
		// lookups have a value.
		return (isSoundRunning()) ? (Color_Impl_.fromString(((Property) properties.get("Text Color Stop")).getValue())) : (Color_Impl_.fromString(((Property) properties.get("Text Color Start")).getValue()));
	}

	@Override
	public void parseColor()
	{
		// Called on each render, so the colour follows isRunning without any explicit state-change
		// hook.
		textColor = getTextColor();
	}

	@Override
	public void updateText()
	{
		if (wrappedText != null)
		{
			if (isSoundRunning())
			{
				// Both branches parse the same way and differ only in the property read: 'Text
				// Stop' while running, 'Text Start' otherwise.
				String propertyName = "Text Stop";
				// Starts with no font and empty text, so a missing property shows empty text in
				// the default font.
				DynamicObject result = new DynamicObject(new String[]{"font", "text"}, new Object[]{null, ""}, new String[0], new double[0]);
				if (properties.exists(propertyName))
				{
					// Format: text#fontName#fontSize[#bold][#italic][#underline]; the text itself may contain '#'
					String textAndFont = ((Property) properties.get(propertyName)).getValue();
					if (StringExt.indexOf(textAndFont, "#", null) != -1)
					{
						double fontSizeCandidate = 0.0;
						Array<String> parts = StringExt.split(textAndFont, "#");
						int fontSizePos = -1;
						int partCount = parts.length;
						// Scans from the last segment backwards for the first one that parses as a
						// positive number (commas read as decimal points, so "12,5" gives 12.5);
						// that segment is the font size.
						for (int i = 0; i < partCount; i++)
						{
							fontSizeCandidate = Std.parseFloat(StringTools.replace(parts.__get(parts.length - 1 - i), ",", "."));
							if (fontSizeCandidate > 0.0)
							{
								fontSizePos = parts.length - 1 - i;
								break;
							}
						}
						// The size must be at least the third segment, leaving one segment for the
						// font name and at least one for the text; with "Hello#12" the position is
						// 1, so nothing is parsed and the whole string, '#' included, stays as the
						// text.
						if (fontSizePos >= 2)
						{
							String fontType = parts.__get(fontSizePos - 1);
							double fontSize = fontSizeCandidate;
							boolean fontIsBold = false;
							boolean fontIsItalic = false;
							boolean fontIsUnderlined = false;
							int styleEnd = parts.length;
							// Segments after the size are style flags, matched without regard to
							// case; unknown words are ignored.
							for (int i = fontSizePos + 1; i < styleEnd; i++)
							{
								if (haxe.lang.Runtime.valEq(parts.__get(i).toLowerCase(), "bold"))
								{
									fontIsBold = true;
								}
								else if (haxe.lang.Runtime.valEq(parts.__get(i).toLowerCase(), "italic"))
								{
									fontIsItalic = true;
								}
								else if (haxe.lang.Runtime.valEq(parts.__get(i).toLowerCase(), "underline"))
								{
									fontIsUnderlined = true;
								}
							}
							haxe.lang.Runtime.setField(result, "font", Loader.the.loadFont(fontType, new FontStyle(fontIsBold, fontIsItalic, fontIsUnderlined), fontSize));
							// The text is rebuilt from every segment before the font name,
							// restoring the '#' characters; for example "A#B#Arial#12#bold" gives
							// text "A#B" in bold Arial at size 12.
							textAndFont = parts.__get(0);
							int textEnd = fontSizePos - 1;
							for (int i = 1; i < textEnd; i++)
							{
								textAndFont = textAndFont + "#" + parts.__get(i);
							}
						}
					}
					// Encoded CR LF and quote entities are decoded first, and then every CR LF,
					// lone CR or LF becomes a single "\n".
					haxe.lang.Runtime.setField(result, "text", new EReg("\r\n?|\n", "g").replace(StringTools.replace(StringTools.replace(textAndFont, "&#xD;&#xA;", "\r\n"), "&quot;", "\""), "\n"));
				}
				// Used when no font could be parsed, either because the property is missing or
				// because the format did not match.
				if (haxe.lang.Runtime.getField(result, "font", true) == null)
				{
					haxe.lang.Runtime.setField(result, "font", Loader.the.loadFont("Liberation Sans", new FontStyle(false, false, false), 14.0));
				}
				wrappedText.setTextAndFont(result);
			}
			else
			{
				String propertyName = "Text Start";
				DynamicObject result = new DynamicObject(new String[]{"font", "text"}, new Object[]{null, ""}, new String[0], new double[0]);
				if (properties.exists(propertyName))
				{
					String textAndFont = ((Property) properties.get(propertyName)).getValue();
					if (StringExt.indexOf(textAndFont, "#", null) != -1)
					{
						double fontSizeCandidate = 0.0;
						Array<String> parts = StringExt.split(textAndFont, "#");
						int fontSizePos = -1;
						int partCount = parts.length;
						for (int i = 0; i < partCount; i++)
						{
							fontSizeCandidate = Std.parseFloat(StringTools.replace(parts.__get(parts.length - 1 - i), ",", "."));
							if (fontSizeCandidate > 0.0)
							{
								fontSizePos = parts.length - 1 - i;
								break;
							}
						}
						if (fontSizePos >= 2)
						{
							String fontType = parts.__get(fontSizePos - 1);
							double fontSize = fontSizeCandidate;
							boolean fontIsBold = false;
							boolean fontIsItalic = false;
							boolean fontIsUnderlined = false;
							int styleEnd = parts.length;
							for (int i = fontSizePos + 1; i < styleEnd; i++)
							{
								if (haxe.lang.Runtime.valEq(parts.__get(i).toLowerCase(), "bold"))
								{
									fontIsBold = true;
								}
								else if (haxe.lang.Runtime.valEq(parts.__get(i).toLowerCase(), "italic"))
								{
									fontIsItalic = true;
								}
								else if (haxe.lang.Runtime.valEq(parts.__get(i).toLowerCase(), "underline"))
								{
									fontIsUnderlined = true;
								}
							}
							haxe.lang.Runtime.setField(result, "font", Loader.the.loadFont(fontType, new FontStyle(fontIsBold, fontIsItalic, fontIsUnderlined), fontSize));
							textAndFont = parts.__get(0);
							int textEnd = fontSizePos - 1;
							for (int i = 1; i < textEnd; i++)
							{
								textAndFont = textAndFont + "#" + parts.__get(i);
							}
						}
					}
					haxe.lang.Runtime.setField(result, "text", new EReg("\r\n?|\n", "g").replace(StringTools.replace(StringTools.replace(textAndFont, "&#xD;&#xA;", "\r\n"), "&quot;", "\""), "\n"));
				}
				if (haxe.lang.Runtime.getField(result, "font", true) == null)
				{
					haxe.lang.Runtime.setField(result, "font", Loader.the.loadFont("Liberation Sans", new FontStyle(false, false, false), 14.0));
				}
				wrappedText.setTextAndFont(result);
			}
			// Mirrors the wrapped text's overflow flag after the new text and font are set.
			overfull = wrappedText.overfull;
		}
	}

	@Override
	public boolean changeCursor()
	{
		// Always requests a changed cursor, since the whole button is clickable.
		return true;
	}

	@Override
	public void mouseUp(Player player, int x, int y)
	{
		// Toggles playback; isRunning itself is refreshed from the channel by the next active
		// update.
		if (isSoundRunning())
		{
			stopMusic();
		}
		else
		{
			playMusic();
		}
	}

	@Override
	public NineZoneImage getImage()
	{
		// Same Start/Stop choice as the hover and inactive images.
		return (isSoundRunning()) ? PropertyHelper.getNineZoneImage(properties, "Image Stop") : PropertyHelper.getNineZoneImage(properties, "Image Start");
	}

	@Override
	public void update()
	{
		if (isActive())
		{
			// Derives the state from the channel: none gives false, still playing gives true,
			// finished and looping restarts and gives true, finished without looping clears both
			// fields and gives false.
			isRunning = false;
			if (channel != null)
			{
				if (channel.get_finished())
				{
					if (isLooping())
					{
						playMusic();
						isRunning = true;
					}
					else
					{
						channel = null;
						music = null;
					}
				}
				else
				{
					isRunning = true;
				}
			}
			isRunning = isSoundRunning();
		}
		super.update();
	}

	@Override
	public void OnPropertyChanged(String name)
	{
		switch (name)
		{
			case "Active":
				if (isActive())
				{
					// On reactivation a held sound is started on a new channel; if the sound had
					// been dropped but the button was still marked running, it is loaded again
					// through playMusic.
					if (music != null)
					{
						channel = Audio.play(music, null, null);
					}
					else
					{
						if (isRunning)
						{
							playMusic();
						}
					}
				}
				else if (channel != null)
				{
					// Deactivation only pauses the channel; music is kept, so the branch above can
					// restart it.
					channel.pause();
				}
				break;
			default:
				break;
		}
		super.OnPropertyChanged(name);
	}

	@Override
	public void render(Graphics g4)
	{
		// Colour, background and text are rebuilt on each frame before base drawing, so they
		// always match the current Start/Stop state.
		parseColor();
		parseBackground();
		updateText();
		super.render(g4);
	}

	@Override
	public void hxSerialize(Serializer s)
	{
		super.hxSerialize(s);

		// Writes the running flag and whether a sound was held; hxUnserialize reads these two
		// values in the same order after the base data.
		s.serialize(isRunning);
		s.serialize(music == null);
	}

	@Override
	public void hxUnserialize(Unserializer u)
	{
		super.hxUnserialize(u);

		isRunning = haxe.lang.Runtime.toBool(u.unserialize());
		// Only the 'no sound' case is restored; a held sound is not serialized, so otherwise music
		// keeps its value.
		if (haxe.lang.Runtime.toBool(u.unserialize())) music = null;
	}

	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		boolean executeDefault = true;
		// The three own fields are assigned here; any other name goes to the base class.
		switch (field)
		{
			case "music":
				music = (kha.Sound) value;
				return value;
			case "channel":
				channel = (AudioChannel) value;
				return value;
			case "isRunning":
				isRunning = haxe.lang.Runtime.toBool(value);
				return value;
			default:
				break;
		}
		if (!executeDefault)
		{
			throw null;
		}
		value = super.__hx_setField(field, value, handleProperties);
		return value;
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean executeDefault = true;
		// Methods are returned as closures bound to this instance and fields as their current
		// values; unknown names go to the base class.
		switch (field)
		{
			case "isSoundRunning":
				return new Closure(this, "isSoundRunning");
			case "playMusic":
				return new Closure(this, "playMusic");
			case "getInactiveImage":
				return new Closure(this, "getInactiveImage");
			case "OnPropertyChanged":
				return new Closure(this, "OnPropertyChanged");
			case "propertiesCheck":
				return new Closure(this, "propertiesCheck");
			case "getTextColor":
				return new Closure(this, "getTextColor");
			case "parseColor":
				return new Closure(this, "parseColor");
			case "hxUnserialize":
				return new Closure(this, "hxUnserialize");
			case "render":
				return new Closure(this, "render");
			case "update":
				return new Closure(this, "update");
			case "changeCursor":
				return new Closure(this, "changeCursor");
			case "applyCustomData":
				return new Closure(this, "applyCustomData");
			case "updateText":
				return new Closure(this, "updateText");
			case "isLooping":
				return new Closure(this, "isLooping");
			case "getHoverImage":
				return new Closure(this, "getHoverImage");
			case "init":
				return new Closure(this, "init");
			case "music":
				return music;
			case "channel":
				return channel;
			case "saveCustomData":
				return new Closure(this, "saveCustomData");
			case "isRunning":
				return isRunning;
			case "mouseUp":
				return new Closure(this, "mouseUp");
			case "hxSerialize":
				return new Closure(this, "hxSerialize");
			case "stopMusic":
				return new Closure(this, "stopMusic");
			case "dispose":
				return new Closure(this, "dispose");
			case "getImage":
				return new Closure(this, "getImage");
			case "getSound":
				return new Closure(this, "getSound");
			default:
				break;
		}
		if (!executeDefault)
		{
			throw null;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public Object __hx_invokeField(String field, Array dynargs)
	{
		// Dispatch uses String.hashCode of the name, and each case confirms it with equals because
		// different names can share a hash.
		int hash = field.hashCode();
		boolean executeDefault = true;
		switch (hash)
		{
			case -2060756998:
				if (field.equals("isSoundRunning"))
				{
					return isSoundRunning();
				}
				break;
			case -1894100143:
				if (field.equals("playMusic"))
				{
					executeDefault = false;
					playMusic();
				}
				break;
			case -1618009094:
			case -1583783136:
			case -1517637739:
			case -1073176704:
			case -1006642064:
			case -976255689:
			case -934592106:
			case -838846263:
			case -549417178:
			case -301187895:
			case -295934570:
			case -48034443:
			case 3237136:
			case 954692632:
			case 1243066912:
			case 1419324336:
			case 1671767583:
			case 1956138917:
				// Overridden methods are dispatched through the runtime
				if (hash == -976255689 && field.equals("hxUnserialize")
						|| hash == 1419324336 && field.equals("hxSerialize")
						|| hash == -934592106 && field.equals("render")
						|| hash == -1583783136 && field.equals("OnPropertyChanged")
						|| hash == -838846263 && field.equals("update")
						|| hash == 1956138917 && field.equals("getImage")
						|| hash == 1243066912 && field.equals("mouseUp")
						|| hash == -549417178 && field.equals("changeCursor")
						|| hash == -295934570 && field.equals("updateText")
						|| hash == -1006642064 && field.equals("parseColor")
						|| hash == -1073176704 && field.equals("getTextColor")
						|| hash == -1618009094 && field.equals("getInactiveImage")
						|| hash == -48034443 && field.equals("getHoverImage")
						|| hash == 1671767583 && field.equals("dispose")
						|| hash == 3237136 && field.equals("init")
						|| hash == -301187895 && field.equals("applyCustomData")
						|| hash == 954692632 && field.equals("saveCustomData")
						|| field.equals("propertiesCheck"))
				{
					// These names are overrides of base methods and are invoked through the
					// runtime's reflective call rather than directly.
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				break;
			case -229841356:
				if (field.equals("isLooping"))
				{
					return isLooping();
				}
				break;
			case 1613539139:
				if (field.equals("stopMusic"))
				{
					executeDefault = false;
					stopMusic();
				}
				break;
			case 1965453145:
				if (field.equals("getSound"))
				{
					return getSound();
				}
				break;
			default:
				break;
		}
		// Methods with no return value clear executeDefault, so null is returned; unmatched names
		// fall through to the base class.
		return executeDefault ? super.__hx_invokeField(field, dynargs) : null;
	}

	@Override
	public void __hx_getFields(Array<String> baseArr)
	{
		// Lists this class's own fields first, then lets the base class append its own.
		baseArr.push("channel");
		baseArr.push("music");
		baseArr.push("isRunning");
		super.__hx_getFields(baseArr);
	}
}
