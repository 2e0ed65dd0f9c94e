/*
 * Reads the settings of a category memory card game from the stage element's string-valued
 * property map and turns them into numbers, flags, images, a sound, a font, a color and a
 * stimulus. propertiesCheck first runs the superclass check, then tests a fixed list of keys, then
 * one pair of numbered keys per card and per category, numbered from 1. The getters read the same
 * keys on each call and map their zero-based index arguments onto those one-based suffixes. Image
 * and sound paths go to Loader.the after backslashes become forward slashes. __hx_getField and
 * __hx_invokeField resolve method names given as strings, passing unknown names to the superclass.
 */
package velvanor.neuroCare.memory;

/**
 * Declares no fields of its own: each getter re-reads the inherited properties map when called, so
 * a changed property value is seen on the next call.
 */
public class NeuroCareKategorienMemoryBase
extends velvanor.neuroCare.NeuroCareGame
{
	/**
	 * Creates a new NeuroCareKategorienMemoryBase
	 * @param prototype this stage element's prototype
	 */
	public NeuroCareKategorienMemoryBase(icml.prototypes.StageElementPrototype prototype)
	{
		// Passes the empty marker to the superclass constructor, so the prototype is not handled
		// there; the static helper on the next line does the setup with the prototype.
		super(haxe.lang.EmptyObject.EMPTY);
		// Setup goes through the static helper, which forwards to NeuroCareGame's helper, so one
		// initialization path serves this constructor and __hx_create.
		velvanor.neuroCare.memory.NeuroCareKategorienMemoryBase.__hx_ctor_velvanor_neuroCare_memory_NeuroCareKategorienMemoryBase(this, prototype);
	}
	
	/**
	 * Checks that all required properties exist and reports the first missing one.
	 */
	@Override 
	public void propertiesCheck()
	{
		// The superclass check runs first, so a key it requires is reported before any key listed
		// here.
		super.propertiesCheck();
	
		// Each check sends a PropertyError event and then throws, so the first missing key ends
		// the method and later keys are not tested. The order of these blocks therefore decides
		// which key a misconfigured element reports.
		if (this.properties.exists("Game Solved") == false)
		{
			// The message names the element and its runtime class, e.g. "Missing 'Stack' property
			// in 'Memory1' (velvanor.neuroCare.memory.NeuroCareKategorienMemoryBase)"; the
			// exception thrown next carries the same text.
			observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, "Missing 'Game Solved' property in '" + this.name + "' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap("Missing 'Game Solved' property in '" + this.name + "' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
		}
	
		if (this.properties.exists("Placed Cards") == false)
		{
			observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, "Missing 'Placed Cards' property in '" + this.name + "' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap("Missing 'Placed Cards' property in '" + this.name + "' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
		}
	
		if (this.properties.exists("Backside") == false)
		{
			observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, "Missing 'Backside' property in '" + this.name + "' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap("Missing 'Backside' property in '" + this.name + "' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
		}
	
		if (this.properties.exists("Backside Hover") == false)
		{
			observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, "Missing 'Backside Hover' property in '" + this.name + "' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap("Missing 'Backside Hover' property in '" + this.name + "' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
		}
	
		if (this.properties.exists("Category Font") == false)
		{
			observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, "Missing 'Category Font' property in '" + this.name + "' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap("Missing 'Category Font' property in '" + this.name + "' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
		}
	
		if (this.properties.exists("Category Color") == false)
		{
			observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, "Missing 'Category Color' property in '" + this.name + "' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap("Missing 'Category Color' property in '" + this.name + "' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
		}
	
		if (this.properties.exists("Stack") == false)
		{
			observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, "Missing 'Stack' property in '" + this.name + "' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap("Missing 'Stack' property in '" + this.name + "' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
		}
	
		if (this.properties.exists("Task Cards") == false)
		{
			observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, "Missing 'Task Cards' property in '" + this.name + "' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap("Missing 'Task Cards' property in '" + this.name + "' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
		}
	
		if (this.properties.exists("Error Sound") == false)
		{
			observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, "Missing 'Error Sound' property in '" + this.name + "' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap("Missing 'Error Sound' property in '" + this.name + "' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
		}
	
		if (this.properties.exists("Change Task On Error") == false)
		{
			observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, "Missing 'Change Task On Error' property in '" + this.name + "' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap("Missing 'Change Task On Error' property in '" + this.name + "' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
		}
	
		if (this.properties.exists("Replace Cards") == false)
		{
			observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, "Missing 'Replace Cards' property in '" + this.name + "' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap("Missing 'Replace Cards' property in '" + this.name + "' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
		}
	
		if (this.properties.exists("Categories") == false)
		{
			observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, "Missing 'Categories' property in '" + this.name + "' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap("Missing 'Categories' property in '" + this.name + "' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
		}
	
		if (this.properties.exists("Adaptation Minutes") == false)
		{
			observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, "Missing 'Adaptation Minutes' property in '" + this.name + "' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap("Missing 'Adaptation Minutes' property in '" + this.name + "' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
		}
	
		if (this.properties.exists("Card Count") == false)
		{
			observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, "Missing 'Card Count' property in '" + this.name + "' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap("Missing 'Card Count' property in '" + this.name + "' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
		}
	
		// The card count comes from the prototype's properties, not from this.properties, and is
		// parsed from its string form with Std.parseInt.
		java.lang.Object cardCount = haxe.root.Std.parseInt(haxe.lang.Runtime.toString(this.proto.get_properties().get("Card Count")));
		int cardIndex = 1;
		// The bound is one past the count, so the loop covers 1 through the count inclusive: "Card
		// Count" = "3" gives cardEnd 4 and checks cards 1, 2 and 3. A count of 0 checks no card
		// keys.
		int cardEnd = haxe.lang.Runtime.toInt(haxe.lang.Runtime.plus(cardCount, 1));
	
		while (cardIndex < cardEnd)
		{
			// Post-increment: CardID takes the current index, then the index moves on, so the
			// first pass checks suffix 1.
			int CardID = cardIndex++;
			// For each card the category key is tested before the image key, so a card missing
			// both reports "Card Category Id" with its number.
			if (this.properties.exists("Card Category Id" + CardID) == false)
			{
				// The StringBuilder produces the same text as the exception message on the next
				// line.
				observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, new java.lang.StringBuilder().append("Missing '").append("Card Category Id" + CardID).append("' property in '").append(this.name).append("' (").append(haxe.root.Type.getClassName(haxe.root.Type.getClass(this))).append(")").toString());
				throw haxe.lang.HaxeException.wrap("Missing '" + ("Card Category Id" + CardID) + "' property in '" + this.name + "' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			}
			if (this.properties.exists("Card Image" + CardID) == false)
			{
				observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, new java.lang.StringBuilder().append("Missing '").append("Card Image" + CardID).append("' property in '").append(this.name).append("' (").append(haxe.root.Type.getClassName(haxe.root.Type.getClass(this))).append(")").toString());
				throw haxe.lang.HaxeException.wrap("Missing '" + ("Card Image" + CardID) + "' property in '" + this.name + "' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			}
		}
	
		// "Category Count" is not among the fixed keys tested above; like the card count, it is
		// read from the prototype's properties.
		java.lang.Object categoryCount = haxe.root.Std.parseInt(haxe.lang.Runtime.toString(this.proto.get_properties().get("Category Count")));
		int categoryIndex = 1;
		// Same one-past bound as the card loop: a count of 2 checks "Category Id1", "Category
		// Name1", "Category Id2" and "Category Name2".
		int categoryEnd = haxe.lang.Runtime.toInt(haxe.lang.Runtime.plus(categoryCount, 1));
	
		while (categoryIndex < categoryEnd)
		{
			int CategoryID = categoryIndex++;
			if (this.properties.exists("Category Id" + CategoryID) == false)
			{
				observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, new java.lang.StringBuilder().append("Missing '").append("Category Id" + CategoryID).append("' property in '").append(this.name).append("' (").append(haxe.root.Type.getClassName(haxe.root.Type.getClass(this))).append(")").toString());
				throw haxe.lang.HaxeException.wrap("Missing '" + ("Category Id" + CategoryID) + "' property in '" + this.name + "' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			}
			if (this.properties.exists("Category Name" + CategoryID) == false)
			{
				observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, new java.lang.StringBuilder().append("Missing '").append("Category Name" + CategoryID).append("' property in '").append(this.name).append("' (").append(haxe.root.Type.getClassName(haxe.root.Type.getClass(this))).append(")").toString());
				throw haxe.lang.HaxeException.wrap("Missing '" + ("Category Name" + CategoryID) + "' property in '" + this.name + "' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			}
		}
	}
	
	
	/**
	 * Gets Card Count
	 */
	public int getCardCount()
	{
		// Parses the "Card Count" string from this.properties on each call, e.g. "12" gives 12.
		return haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(this.properties.get("Card Count").getValue()));
	}
	
	
	/**
	 * Gets Card Category ID
	 */
	public int getCardCategoryId(int ID)
	{
		// ID is zero-based while the keys are one-based: ID 0 reads "Card Category Id1", which
		// matches the keys checked in propertiesCheck.
		return haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(this.properties.get("Card Category Id" + (ID + 1)).getValue()));
	}
	
	
	/**
	 * Gets Card Image for given ID
	 */
	public kha.Image getCardImage(int ID)
	{
		// Backslashes become forward slashes before the loader lookup, e.g. "cards\apple.png"
		// becomes "cards/apple.png". ID is zero-based, so ID 2 reads "Card Image3".
		String name = haxe.root.StringTools.replace(this.properties.get("Card Image" + (ID + 1)).getValue(), "\\", "/");
		return haxe.root.Loader.the.getImage(name);
	}
	
	
	/**
	 * Gets the number of placed Cards
	 */
	public int getPlacedCards()
	{
		// Parses the "Placed Cards" value into an int in the same way as the other counts.
		return haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(this.properties.get("Placed Cards").getValue()));
	}
	
	
	/**
	 * Gets the Backside Image
	 */
	public kha.Image getBackside()
	{
		// Uses the same backslash-to-slash step as the card images before asking Loader.the for
		// the image.
		String name = haxe.root.StringTools.replace(this.properties.get("Backside").getValue(), "\\", "/");
		return haxe.root.Loader.the.getImage(name);
	}
	
	
	/**
	 * Gets the Backside Hover Image
	 */
	public kha.Image getBacksideHover()
	{
		// Same path handling as getBackside, but reads "Backside Hover".
		String name = haxe.root.StringTools.replace(this.properties.get("Backside Hover").getValue(), "\\", "/");
		return haxe.root.Loader.the.getImage(name);
	}
	
	
	/**
	 * Gets the number of Categories
	 */
	public int getCategoryCount()
	{
		// Reads "Category Count" from this.properties; propertiesCheck's category loop runs over
		// the same number of entries.
		return haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(this.properties.get("Category Count").getValue()));
	}
	
	
	/**
	 * Gets the Category ID by given number
	 */
	public int getCategoryId(int nr)
	{
		// nr is zero-based: nr 0 reads "Category Id1" and nr 1 reads "Category Id2".
		return haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(this.properties.get("Category Id" + (nr + 1)).getValue()));
	}
	
	
	/**
	 * Gets the Category name by given number
	 */
	public String getCategoryName(int nr)
	{
		// Returns the raw string with no conversion; nr 0 reads "Category Name1".
		return this.properties.get("Category Name" + (nr + 1)).getValue();
	}
	
	
	/**
	 * Gets the font for categories
	 */
	public haxe.root.Font getCategoryFont()
	{
		// When the key is absent the else branch loads the same defaults set up below.
		if (this.properties.exists("Category Font"))
		{
			String fontDef = this.properties.get("Category Font").getValue();
			// Defaults (Liberation Sans, size 14, no styles) are kept when the stored value is
			// null.
			String fontFamily = "Liberation Sans";
			double fontSize = 14.0;
			boolean fontBold = false;
			boolean fontItalic = false;
			boolean fontUnderLine = false;
			if (fontDef != null) {
				// "#"-separated: family at index 1, size at index 2, style flags after that
				haxe.root.Array<String> split = haxe.lang.StringExt.split(fontDef, "#");
				fontFamily = split.__get(1);
				// A comma decimal separator becomes a dot before parsing, e.g. "x#Arial#12,5#bold"
				// gives family "Arial" and size 12.5. The part at index 0 is never read.
				fontSize = haxe.root.Std.parseFloat(haxe.root.StringTools.replace(split.__get(2), ",", "."));
				// Style parts are optional. Each is lowercased and compared, so "Bold" and "BOLD"
				// both set bold, unknown words are ignored and a repeated flag changes nothing.
				if (split.length > 3)
				{
					int partIndex = 3;
					int partCount = split.length;
					while (partIndex < partCount)
					{
						int i = partIndex++;
						if (haxe.lang.Runtime.valEq(split.__get(i).toLowerCase(), "bold"))
						{
							fontBold = true;
						}
						else
						{
							if (haxe.lang.Runtime.valEq(split.__get(i).toLowerCase(), "italic"))
							{
								fontItalic = true;
							}
							else
							{
								if (haxe.lang.Runtime.valEq(split.__get(i).toLowerCase(), "underline"))
								{
									fontUnderLine = true;
								}
							}
						}
					}
				}
			}
	
	
			// FontStyle takes its flags in the order bold, italic, underline.
			return haxe.root.Loader.the.loadFont(fontFamily, new kha.FontStyle(fontBold, fontItalic, fontUnderLine), fontSize);
		}
		else
		{
			return haxe.root.Loader.the.loadFont("Liberation Sans", new kha.FontStyle(false, false, false), 14.0);
		}
	}
	
	
	/**
	 * Gets the color for categories
	 */
	public int getCategoryColor()
	{
		// The stored string goes to Color_Impl_.fromString unchanged, and the int color it returns
		// is passed straight back.
		String str = this.properties.get("Category Color").getValue();
		return kha._Color.Color_Impl_.fromString(str);
	}
	
	
	/**
	 * Gets the Stack Image
	 */
	public kha.Image getStack()
	{
		String name = haxe.root.StringTools.replace(this.properties.get("Stack").getValue(), "\\", "/");
		return haxe.root.Loader.the.getImage(name);
	}
	
	
	/**
	 * Gets the number of Task Cards
	 */
	public int getTaskCards()
	{
		return haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(this.properties.get("Task Cards").getValue()));
	}
	
	
	/**
	 * Gets the Stimulus named by the Game Solved property
	 */
	public icml.Stimulus getStimulus()
	{
		// The "Game Solved" value is used as the key into the global stimuli map of Icml.instance,
		// and the result is cast to Stimulus.
		return (icml.Stimulus) icml.Icml.instance.stimuli.get(this.properties.get("Game Solved").getValue());
	}
	
	
	/**
	 * Gets the Error Sound
	 */
	public kha.Sound getErrorSound()
	{
		// A null properties map yields null before any key lookup takes place.
		if (this.properties == null)
		{
			return null;
		}
		String fileName = haxe.root.StringTools.replace(this.properties.get("Error Sound").getValue(), "\\", "/");
		// sounds are looked up without their file extension
		if (haxe.lang.StringExt.indexOf(fileName, ".", null) >= 0)
		{
			// Cuts the name at the last dot, e.g. "sounds/error.wav" becomes "sounds/error", the
			// form used for the sound lookup.
			fileName = haxe.lang.StringExt.substr(fileName, 0, haxe.lang.StringExt.lastIndexOf(fileName, ".", null));
		}
		return haxe.root.Loader.the.getSound(fileName);
	}
	
	
	/**
	 * Gets information wether task should be changed upon error.
	 */
	public boolean getChangeTaskOnError()
	{
		// The comparison ignores case: "true", "True" and "TRUE" give true, and any other text
		// gives false.
		return haxe.lang.Runtime.valEq(this.properties.get("Change Task On Error").getValue().toLowerCase(), "true");
	}
	
	
	/**
	 * Gets information wether Cards should be replaced.
	 */
	public boolean getReplaceCards()
	{
		// Same case-insensitive test as getChangeTaskOnError, applied to "Replace Cards".
		return haxe.lang.Runtime.valEq(this.properties.get("Replace Cards").getValue().toLowerCase(), "true");
	}
	
	
	/**
	 * Gets the memorization time, or 0 if it is not set.
	 */
	public double getMemorizationTime()
	{
		// "Memorization Time" is optional and not checked in propertiesCheck; its value is parsed
		// as a float, so "2.5" gives 2.5.
		if (this.properties.exists("Memorization Time"))
		{
			return haxe.root.Std.parseFloat(this.properties.get("Memorization Time").getValue());
		}
		else
		{
			return ((double) 0 );
		}
	}
	
	
	/**
	 * Gets information about the way Tasks should be selected, or 0 if it is not set
	 */
	public int getCardSelection()
	{
		// "Card Selection" is optional as well; without it the result is 0.
		if (this.properties.exists("Card Selection"))
		{
			return haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(this.properties.get("Card Selection").getValue()));
		}
		else
		{
			return 0;
		}
	}
	
	
	/**
	 * Gets the icon for RightIcon
	 */
	public kha.Image getRightIcon()
	{
		// "Right Icon" is optional, so callers get null when it is not set and must handle that
		// case.
		if (this.properties.exists("Right Icon"))
		{
			String name = haxe.root.StringTools.replace(this.properties.get("Right Icon").getValue(), "\\", "/");
			return haxe.root.Loader.the.getImage(name);
		}
		else
		{
			return null;
		}
	}
	
	
	/**
	 * Gets Categories
	 */
	public int getCategories()
	{
		// Parses "Categories" separately from "Category Count"; the two keys are read
		// independently.
		return haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(this.properties.get("Categories").getValue()));
	}
	
	
	/**
	 * Gets the Adaptation Minutes
	 */
	public int getAdaptationMinutes()
	{
		// Parses "Adaptation Minutes" as an int in the same way as the other counts.
		return haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(this.properties.get("Adaptation Minutes").getValue()));
	}
	
	
	/**
	 * Gets the Card Invalid Image, or null if it is not set
	 */
	public kha.Image getCardInvalid()
	{
		// Same optional pattern as getRightIcon: the image is loaded only when "Card Invalid"
		// exists.
		if (this.properties.exists("Card Invalid"))
		{
			String name = haxe.root.StringTools.replace(this.properties.get("Card Invalid").getValue(), "\\", "/");
			return haxe.root.Loader.the.getImage(name);
		}
		else
		{
			return null;
		}
	}
	
	
	/**
	 * Builds an instance without a prototype; __hx_createEmpty uses it.
	 */
	public  NeuroCareKategorienMemoryBase(haxe.lang.EmptyObject empty)
	{
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	/**
	 * Delegates to NeuroCareGame's helper with the same instance, so all prototype handling is
	 * done in the superclass.
	 */
	public static  void __hx_ctor_velvanor_neuroCare_memory_NeuroCareKategorienMemoryBase(velvanor.neuroCare.memory.NeuroCareKategorienMemoryBase instance, icml.prototypes.StageElementPrototype prototype)
	{
		velvanor.neuroCare.NeuroCareGame.__hx_ctor_velvanor_neuroCare_NeuroCareGame(instance, prototype);
	}
	
	
	/**
	 * Returns an instance built through the empty constructor, with no prototype applied.
	 */
	public static java.lang.Object __hx_createEmpty()
	{
		return new velvanor.neuroCare.memory.NeuroCareKategorienMemoryBase(((haxe.lang.EmptyObject) (haxe.lang.EmptyObject.EMPTY) ));
	}
	
	
	/**
	 * Expects the prototype at index 0 of arr and casts it, then runs the normal constructor.
	 */
	public static java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new velvanor.neuroCare.memory.NeuroCareKategorienMemoryBase(((icml.prototypes.StageElementPrototype) (arr.__get(0)) ));
	}
	
	
	/**
	 * Adds no state of its own to the serialized form; the superclass writes everything.
	 */
	@Override 
	public void hxSerialize(haxe.Serializer s)
	{
		super.hxSerialize(s);
	}
	
	
	/**
	 * Mirrors hxSerialize: reading is left entirely to the superclass.
	 */
	@Override 
	public void hxUnserialize(haxe.Unserializer s)
	{
		super.hxUnserialize(s);
	}
	
	
	/**
	 * Looks up a method by name and returns a Closure bound to this instance, so the method can be
	 * called later as a value.
	 */
	@Override 
	public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		// The switch picks a case by the string's hash code, and each case still calls equals,
		// because different names can share a hash code. A hash hit with the wrong name breaks out
		// of the switch and reaches the superclass lookup.
		switch (field.hashCode())
		{
			case -675811920:
			{
				if (field.equals("getStimulus"))
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "getStimulus")) );
				}
				
				break;
			}
			
			
			case -804925701:
			{
				if (field.equals("getCategoryCount"))
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "getCategoryCount")) );
				}
				
				break;
			}
			
			
			case 1555092303:
			{
				if (field.equals("getMemorizationTime"))
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "getMemorizationTime")) );
				}
				
				break;
			}
			
			
			case -1341307738:
			{
				if (field.equals("getCardSelection"))
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "getCardSelection")) );
				}
				
				break;
			}
			
			
			case 144891432:
			{
				if (field.equals("getTaskCards"))
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "getTaskCards")) );
				}
				
				break;
			}
			
			
			case 1419324336:
			{
				if (field.equals("hxSerialize"))
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "hxSerialize")) );
				}
				
				break;
			}
			
			
			case 340125590:
			{
				if (field.equals("getAdaptationMinutes"))
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "getAdaptationMinutes")) );
				}
				
				break;
			}
			
			
			case -197487632:
			{
				if (field.equals("getPlacedCards"))
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "getPlacedCards")) );
				}
				
				break;
			}
			
			
			case -976255689:
			{
				if (field.equals("hxUnserialize"))
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "hxUnserialize")) );
				}
				
				break;
			}
			
			
			case -1517637739:
			{
				if (field.equals("propertiesCheck"))
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "propertiesCheck")) );
				}
				
				break;
			}
			
			
			case 998782639:
			{
				if (field.equals("getCategoryId"))
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "getCategoryId")) );
				}
				
				break;
			}
			
			
			case -95202252:
			{
				if (field.equals("getBackside"))
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "getBackside")) );
				}
				
				break;
			}
			
			
			case 26021599:
			{
				if (field.equals("getCardCategoryId"))
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "getCardCategoryId")) );
				}
				
				break;
			}
			
			
			case 2052333795:
			{
				if (field.equals("getCategoryFont"))
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "getCategoryFont")) );
				}
				
				break;
			}
			
			
			case 1888666513:
			{
				if (field.equals("getCardInvalid"))
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "getCardInvalid")) );
				}
				
				break;
			}
			
			
			case -280641239:
			{
				if (field.equals("getCardCount"))
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "getCardCount")) );
				}
				
				break;
			}
			
			
			case 2061199237:
			{
				if (field.equals("getReplaceCards"))
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "getReplaceCards")) );
				}
				
				break;
			}
			
			
			case -1579059713:
			{
				if (field.equals("getRightIcon"))
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "getRightIcon")) );
				}
				
				break;
			}
			
			
			case 1327219677:
			{
				if (field.equals("getErrorSound"))
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "getErrorSound")) );
				}
				
				break;
			}
			
			
			case 2052558623:
			{
				if (field.equals("getCategoryName"))
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "getCategoryName")) );
				}
				
				break;
			}
			
			
			case -804934321:
			{
				if (field.equals("getCategoryColor"))
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "getCategoryColor")) );
				}
				
				break;
			}
			
			
			case 898106728:
			{
				if (field.equals("getBacksideHover"))
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "getBacksideHover")) );
				}
				
				break;
			}
			
			
			case -275179147:
			{
				if (field.equals("getCardImage"))
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "getCardImage")) );
				}
				
				break;
			}
			
			
			case 1965582546:
			{
				if (field.equals("getStack"))
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "getStack")) );
				}
				
				break;
			}
			
			
			case 998768146:
			{
				if (field.equals("getCategories"))
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "getCategories")) );
				}
				
				break;
			}
			
			
			case -991778914:
			{
				if (field.equals("getChangeTaskOnError"))
				{
					return ((haxe.lang.Function) (new haxe.lang.Closure(this, "getChangeTaskOnError")) );
				}
				
				break;
			}
			
		}
		
		// Names not matched above, including fields of NeuroCareGame, are resolved by the
		// superclass.
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	/**
	 * Calls a method by name with arguments in dynargs; the index-taking getters read dynargs[0]
	 * and convert it with Runtime.toInt.
	 */
	@Override 
	public java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs)
	{
		switch (field.hashCode())
		{
			case -675811920:
			{
				if (field.equals("getStimulus"))
				{
					return this.getStimulus();
				}
				
				break;
			}
			
			
			case -804925701:
			{
				if (field.equals("getCategoryCount"))
				{
					return this.getCategoryCount();
				}
				
				break;
			}
			
			
			case 1555092303:
			{
				if (field.equals("getMemorizationTime"))
				{
					return this.getMemorizationTime();
				}
				
				break;
			}
			
			
			case -1341307738:
			{
				if (field.equals("getCardSelection"))
				{
					return this.getCardSelection();
				}
				
				break;
			}
			
			
			case 144891432:
			{
				if (field.equals("getTaskCards"))
				{
					return this.getTaskCards();
				}
				
				break;
			}
			
			
			// Three hash codes share one block, and the equals tests decide which of the three
			// names matched.
			case -1517637739:
			case -976255689:
			case 1419324336:
			{
				// overridden methods are dispatched dynamically
				if (field.equals("hxUnserialize") || field.equals("hxSerialize") || field.equals("propertiesCheck"))
				{
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				
				break;
			}
			
			
			case 340125590:
			{
				if (field.equals("getAdaptationMinutes"))
				{
					return this.getAdaptationMinutes();
				}
				
				break;
			}
			
			
			case -197487632:
			{
				if (field.equals("getPlacedCards"))
				{
					return this.getPlacedCards();
				}
				
				break;
			}
			
			
			case 998782639:
			{
				if (field.equals("getCategoryId"))
				{
					// The first dynamic argument becomes the zero-based number, so an argument of
					// 0 reads "Category Id1".
					return this.getCategoryId(((int) (haxe.lang.Runtime.toInt(dynargs.__get(0))) ));
				}
				
				break;
			}
			
			
			case -95202252:
			{
				if (field.equals("getBackside"))
				{
					return this.getBackside();
				}
				
				break;
			}
			
			
			case 26021599:
			{
				if (field.equals("getCardCategoryId"))
				{
					// Same argument handling as getCategoryId, applied to the card's category key.
					return this.getCardCategoryId(((int) (haxe.lang.Runtime.toInt(dynargs.__get(0))) ));
				}
				
				break;
			}
			
			
			case 2052333795:
			{
				if (field.equals("getCategoryFont"))
				{
					return this.getCategoryFont();
				}
				
				break;
			}
			
			
			case 1888666513:
			{
				if (field.equals("getCardInvalid"))
				{
					return this.getCardInvalid();
				}
				
				break;
			}
			
			
			case -280641239:
			{
				if (field.equals("getCardCount"))
				{
					return this.getCardCount();
				}
				
				break;
			}
			
			
			case 2061199237:
			{
				if (field.equals("getReplaceCards"))
				{
					return this.getReplaceCards();
				}
				
				break;
			}
			
			
			case -1579059713:
			{
				if (field.equals("getRightIcon"))
				{
					return this.getRightIcon();
				}
				
				break;
			}
			
			
			case 1327219677:
			{
				if (field.equals("getErrorSound"))
				{
					return this.getErrorSound();
				}
				
				break;
			}
			
			
			case 2052558623:
			{
				if (field.equals("getCategoryName"))
				{
					return this.getCategoryName(((int) (haxe.lang.Runtime.toInt(dynargs.__get(0))) ));
				}
				
				break;
			}
			
			
			case -804934321:
			{
				if (field.equals("getCategoryColor"))
				{
					return this.getCategoryColor();
				}
				
				break;
			}
			
			
			case 898106728:
			{
				if (field.equals("getBacksideHover"))
				{
					return this.getBacksideHover();
				}
				
				break;
			}
			
			
			case -275179147:
			{
				if (field.equals("getCardImage"))
				{
					// The converted argument is the zero-based card index passed to getCardImage.
					return this.getCardImage(((int) (haxe.lang.Runtime.toInt(dynargs.__get(0))) ));
				}
				
				break;
			}
			
			
			case 1965582546:
			{
				if (field.equals("getStack"))
				{
					return this.getStack();
				}
				
				break;
			}
			
			
			case 998768146:
			{
				if (field.equals("getCategories"))
				{
					return this.getCategories();
				}
				
				break;
			}
			
			
			case -991778914:
			{
				if (field.equals("getChangeTaskOnError"))
				{
					return this.getChangeTaskOnError();
				}
				
				break;
			}
			
		}
		
		// Any name not handled here, or one whose hash matched but whose text did not, goes to the
		// superclass.
		return super.__hx_invokeField(field, dynargs);
	}
	
	
}
