/*
 * Represents an achievement on the stage whose state comes from two sources: the "Unlocked"
 * property, read as case-insensitive text, and the achieved flag, which is saved and restored
 * through the CustomData chain. propertiesCheck requires four properties before any getter reads
 * them. init then chooses the icon from the current state and registers the element with the
 * achievement overview, and dispose removes it again. achieve and unlock move the state forward,
 * and notify reports each transition both to the global EventManager and to the overview. The
 * __hx_ methods let the Haxe runtime reach the fields and methods by name.
 */
package velvanor;

import gui.AchievementOverview;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.root.Array;
import haxe.root.Font;
import haxe.root.Loader;
import haxe.root.StringTools;
import haxe.root.Type;

import icml.Property;
import icml.prototypes.StageElementPrototype;

import kha.Image;

import observer.EventManager;

import talriVio.StoryPlayEvent;

public class Achievement extends StageElement
{
	/**
	 * These hold the same names as the property keys that propertiesCheck and the getters look up;
	 * the code below uses those names as literals.
	 */
	public static String Property_IconAchieved = "Achieved Icon";
	public static String Property_IconUnlocked = "Unlocked Icon";
	public static String Property_Unlocked = "Unlocked";

	/**
	 * Starts false in the initializer and becomes true through achieve; applyCustomData and
	 * reflection can set it either way.
	 */
	public boolean achieved;
	public int achievedColor;
	public Font descriptionFont;
	/**
	 * Current icon: the achieved image, the unlocked image, or null while the achievement is
	 * locked and not achieved; init, achieve and OnPropertyChanged keep it in step with the state.
	 */
	public Image icon;
	public Image image;
	public Font titleFont;
	public int unlockedColor;

	/**
	 * Leaves every field at its Java default and runs no initializer; __hx_createEmpty uses it so
	 * the runtime can fill the object in afterwards.
	 */
	public Achievement(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}

	public Achievement(StageElementPrototype prototype)
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_Achievement(this, prototype);
	}

	public static void __hx_ctor_velvanor_Achievement(Achievement self, StageElementPrototype prototype)
	{
		// Set before the base initializer runs, so the flag already holds false while that
		// initializer executes.
		self.achieved = false;
		StageElement.__hx_ctor_velvanor_StageElement(self, prototype);
	}

	public static Object __hx_createEmpty()
	{
		return new Achievement(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr)
	{
		return new Achievement((StageElementPrototype) arr.__get(0));
	}

	@Override
	public void propertiesCheck()
	{
		// The base checks run first. After them, each missing required property is reported as a
		// PropertyError and then thrown, so the first missing one stops the check and later ones
		// go unreported.
		super.propertiesCheck();

		if ( !properties.exists("Description") )
		{
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Description' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Description' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

		if ( !properties.exists("Achieved Icon") )
		{
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Achieved Icon' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Achieved Icon' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

		if ( !properties.exists("Unlocked Icon") )
		{
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Unlocked Icon' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Unlocked Icon' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

		if ( !properties.exists("Unlocked") )
		{
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Unlocked' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Unlocked' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
	}

	@Override
	public void applyCustomData(CustomData customData)
	{
		// Restores the flag written by saveCustomData, then hands the next link to the base class
		// in the same order.
		achieved = haxe.lang.Runtime.toBool(customData.data);

		super.applyCustomData(customData.getNext());
	}

	@Override
	public void saveCustomData(CustomData customData)
	{
		// The flag is written into this link before the next link is created for the base class.
		// applyCustomData reads in the same order, so swapping these two steps in either method
		// would shift every saved value by one link.
		customData.data = achieved;

		super.saveCustomData(customData.createNext());
	}

	@Override
	public void init()
	{
		super.init();

		// Achieved takes precedence over unlocked: an achievement that is both shows the achieved
		// icon, and one that is locked and not achieved gets no icon.
		if ( isAchieved() )
		{
			icon = getIconAchieved();
		}
		else if ( isUnlocked() )
		{
			icon = getIconUnlocked();
		}
		else
		{
			icon = null;
		}

		// Each initialized achievement registers with the overview here; dispose removes it again.
		AchievementOverview.instance.addAchievement(this);
	}

	@Override
	public void dispose()
	{
		// The null check lets disposal go ahead even when no overview instance exists.
		if (AchievementOverview.instance != null) AchievementOverview.instance.removeAchievement(this);

		super.dispose();
	}

	public String getDescription()
	{
		return ((Property) properties.get("Description")).getValue();
	}

	public Image getIconAchieved()
	{
		// Backslashes in the stored path become forward slashes before loading, so
		// "icons\star.png" is loaded as "icons/star.png".
		String filename = StringTools.replace( ((Property) properties.get("Achieved Icon")).getValue(), "\\", "/" );
		return Loader.the.getImage(filename);
	}

	public Image getIconUnlocked()
	{
		String filename = StringTools.replace( ((Property) properties.get("Unlocked Icon")).getValue(), "\\", "/" );
		return Loader.the.getImage(filename);
	}

	public boolean isUnlocked()
	{
		// The comparison with "true" ignores case, so "True" and "TRUE" count as unlocked. Any
		// other text, such as "1" or "yes", counts as locked.
		return haxe.lang.Runtime.valEq(((Property) properties.get("Unlocked")).getValue().toLowerCase(), "true");
	}

	public boolean isLocked()
	{
		return !isUnlocked();
	}

	public boolean isAchieved() { return achieved; }

	public void achieve()
	{
		// The flag is set before unlock. If OnPropertyChanged sees the Unlocked change during this
		// call, it finds isAchieved() true, so it neither replaces the achieved icon nor raises
		// AchievementUnlocked.
		achieved = true;
		icon = getIconAchieved();

		unlock();

		notify(StoryPlayEvent.AchievementAchieved);
	}

	public void unlock()
	{
		// Stored as text because isUnlocked parses the property string; this value reads back as
		// unlocked.
		changeProperty("Unlocked", "true");
	}

	@Override
	public void OnPropertyChanged(String propertyName)
	{
		super.OnPropertyChanged(propertyName);

		// Reacts only when Unlocked is now true on an achievement that is not yet achieved. A
		// change to false, or to any other property, leaves the icon alone and sends nothing.
		if ( haxe.lang.Runtime.valEq(propertyName, "Unlocked") && isUnlocked() && !isAchieved() )
		{
			icon = getIconUnlocked();

			notify(StoryPlayEvent.AchievementUnlocked);
		}
	}

	/**
	 * Sends the same event, with this element as payload, first to the global EventManager and
	 * then to the achievement overview.
	 */
	public void notify(StoryPlayEvent EventID)
	{
		EventManager.instance.notify(EventID, this);
		AchievementOverview.instance.notify(EventID, this);
	}

	// Reflection support for the Haxe runtime
	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties)
	{
		// Numeric writes to the two colour fields land here, and the cast truncates toward zero,
		// so 3.9 becomes 3. Any other name goes to the base class.
		boolean executeDefault = true;
		switch (field)
		{
			case "achievedColor":
				achievedColor = (int) value;
				return value;
			case "unlockedColor":
				unlockedColor = (int) value;
				return value;
			default:
				break;
		}
		if (!executeDefault)
		{
			throw null;
		}
		value = super.__hx_setField_f(field, value, handleProperties);
		return value;
	}

	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		// The flag and colours are converted with Runtime.toBool and Runtime.toInt, while fonts
		// and images are cast directly. Names not listed fall through to the base class.
		boolean executeDefault = true;
		switch (field)
		{
			case "titleFont":
				titleFont = (Font) value;
				return value;
			case "achieved":
				achieved = haxe.lang.Runtime.toBool(value);
				return value;
			case "achievedColor":
				achievedColor = haxe.lang.Runtime.toInt(value);
				return value;
			case "icon":
				icon = (Image) value;
				return value;
			case "image":
				image = (Image) value;
				return value;
			case "descriptionFont":
				descriptionFont = (Font) value;
				return value;
			case "unlockedColor":
				unlockedColor = haxe.lang.Runtime.toInt(value);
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
		// Data fields return their current values. Method names return a Closure bound to this
		// instance so the caller can invoke it later. Unknown names go to the base class.
		switch (field)
		{
			case "titleFont":
				return titleFont;
			case "achieved":
				return achieved;
			case "OnPropertyChanged":
				return new Closure(this, "OnPropertyChanged");
			case "propertiesCheck":
				return new Closure(this, "propertiesCheck");
			case "getIconUnlocked":
				return new Closure(this, "getIconUnlocked");
			case "achieve":
				return new Closure(this, "achieve");
			case "notify":
				return new Closure(this, "notify");
			case "isUnlocked":
				return new Closure(this, "isUnlocked");
			case "unlock":
				return new Closure(this, "unlock");
			case "isLocked":
				return new Closure(this, "isLocked");
			case "applyCustomData":
				return new Closure(this, "applyCustomData");
			case "achievedColor":
				return achievedColor;
			case "icon":
				return icon;
			case "init":
				return new Closure(this, "init");
			case "image":
				return image;
			case "saveCustomData":
				return new Closure(this, "saveCustomData");
			case "descriptionFont":
				return descriptionFont;
			case "getIconAchieved":
				return new Closure(this, "getIconAchieved");
			case "isAchieved":
				return new Closure(this, "isAchieved");
			case "unlockedColor":
				return unlockedColor;
			case "dispose":
				return new Closure(this, "dispose");
			case "getDescription":
				return new Closure(this, "getDescription");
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
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "achievedColor":
				return achievedColor;
			case "unlockedColor":
				return unlockedColor;
			default:
				break;
		}
		if (!executeDefault)
		{
			throw null;
		}
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}

	@Override
	public Object __hx_invokeField(String field, Array dynargs)
	{
		// Dispatch switches on the name's hash and then confirms with equals, since different
		// names can share a hash. When the hash matches but the name does not, control breaks out
		// and reaches the base class.
		int hash = field.hashCode();
		boolean executeDefault = true;
		switch (hash)
		{
			case -1583783136:
			case -1517637739:
			case -301187895:
			case 3237136:
			case 954692632:
			case 1671767583:
				// Overridden methods are dispatched dynamically
				if (hash == -1583783136 && field.equals("OnPropertyChanged")
						|| hash == 1671767583 && field.equals("dispose")
						|| hash == 3237136 && field.equals("init")
						|| hash == 954692632 && field.equals("saveCustomData")
						|| hash == -301187895 && field.equals("applyCustomData")
						|| field.equals("propertiesCheck"))
				{
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				break;
			case -1245195022:
				if (field.equals("getIconUnlocked"))
				{
					return getIconUnlocked();
				}
				break;
			case -1172895151:
				if (field.equals("achieve"))
				{
					// Methods without a result clear executeDefault, so the call returns null
					// instead of also running the base class's handler for the same name.
					executeDefault = false;
					achieve();
				}
				break;
			case -1039689911:
				if (field.equals("notify"))
				{
					executeDefault = false;
					notify((StoryPlayEvent) dynargs.__get(0));
				}
				break;
			case -1004219859:
				if (field.equals("isUnlocked"))
				{
					return isUnlocked();
				}
				break;
			case -840442044:
				if (field.equals("unlock"))
				{
					executeDefault = false;
					unlock();
				}
				break;
			case -423418668:
				if (field.equals("isLocked"))
				{
					return isLocked();
				}
				break;
			case 1260710466:
				if (field.equals("getIconAchieved"))
				{
					return getIconAchieved();
				}
				break;
			case 1501685629:
				if (field.equals("isAchieved"))
				{
					return isAchieved();
				}
				break;
			case 1930152646:
				if (field.equals("getDescription"))
				{
					return getDescription();
				}
				break;
			default:
				break;
		}
		return executeDefault ? super.__hx_invokeField(field, dynargs) : null;
	}

	@Override
	public void __hx_getFields(Array<String> baseArr)
	{
		// Lists only data fields, not methods, and appends the base class's fields after these.
		baseArr.push("icon");
		baseArr.push("unlockedColor");
		baseArr.push("achievedColor");
		baseArr.push("descriptionFont");
		baseArr.push("titleFont");
		baseArr.push("image");
		baseArr.push("achieved");
		super.__hx_getFields(baseArr);
	}
}
