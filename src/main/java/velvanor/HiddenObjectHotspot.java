/*
 * Runs a hidden-object game made of clickable image hotspots. Every initialised hotspot sits in a
 * shared static list. A first click fires that hotspot's "Object Found" stimulus. Once every
 * hotspot that shares the same "Game Solved" stimulus has been clicked, that stimulus fires. The
 * clicked flag is serialised with the image state, and the __hx_ methods expose it and the added
 * methods to dynamic access.
 */
package velvanor;

import haxe.Serializer;
import haxe.Unserializer;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.root.Array;
import haxe.root.Type;

import icml.Icml;
import icml.Player;
import icml.Property;
import icml.Stimulus;
import icml.prototypes.StageElementPrototype;

import observer.EventManager;

import talriVio.StoryPlayEvent;

public class HiddenObjectHotspot extends IcmlImage
{
	/**
	 * Shared by all instances: init adds each hotspot and dispose removes it, so the list holds
	 * only live hotspots.
	 */
	public static Array<HiddenObjectHotspot> hotspots = new Array<>();

	/**
	 * Set on the first accepted click; after that, further clicks are ignored.
	 */
	public boolean clicked;

	public HiddenObjectHotspot(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}

	public HiddenObjectHotspot(StageElementPrototype prototype)
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_HiddenObjectHotspot(this, prototype);
	}

	public static void __hx_ctor_velvanor_HiddenObjectHotspot(HiddenObjectHotspot self,
			StageElementPrototype prototype)
	{
		self.clicked = false;
		IcmlImage.__hx_ctor_velvanor_IcmlImage(self, prototype);
	}

	public static Array<HiddenObjectHotspot> getHotspots() { return hotspots; }

	public static Object __hx_createEmpty()
	{
		return new HiddenObjectHotspot(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr)
	{
		return new HiddenObjectHotspot((StageElementPrototype) arr.__get(0));
	}

	/**
	 * Unlike the defaulted GuiSprite properties, "Label" and "Game Solved" are required: a missing
	 * one sends an error event and then throws.
	 */
	@Override
	public void propertiesCheck()
	{
		super.propertiesCheck();

		if (!properties.exists("Label"))
		{
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Label' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Label' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}

		if (!properties.exists("Game Solved"))
		{
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Game Solved' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Game Solved' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
	}

	/**
	 * Looks up the stimulus named by the "Object Found" property in Icml.instance.stimuli.
	 */
	public Stimulus getFoundStimulus()
	{
		return (Stimulus) Icml.instance.stimuli.get(((Property) properties.get("Object Found")).getValue());
	}

	public Stimulus getSolvedStimulus()
	{
		return (Stimulus) Icml.instance.stimuli.get(((Property) properties.get("Game Solved")).getValue());
	}

	public String getLabel() { return ((Property) properties.get("Label")).getValue(); }

	/**
	 * Inactive or already-clicked hotspots do nothing. The flag is set before the found stimulus
	 * fires, so this hotspot already counts as clicked in the scan below.
	 */
	@Override
	public void mouseUp(Player player, int mouseX, int mouseY)
	{
		if (!this.isActive() || this.clicked) return;
		this.clicked = true;

		getFoundStimulus().trigger(player, this);

		// check if all items were clicked
		boolean allClicked = true;
		int index = 0;
		Array<HiddenObjectHotspot> allHotspots = hotspots;
		// Only hotspots with the same solved stimulus count, compared by reference. For example,
		// if A, B and C share stimulus S and A and B are clicked, clicking C fires S. A hotspot
		// tied to another stimulus never blocks it.
		while (index < allHotspots.length)
		{
			HiddenObjectHotspot hotspot = allHotspots.__get(index);
			index++;
			if (hotspot.isClicked() || hotspot.getSolvedStimulus() != this.getSolvedStimulus())
				continue;
			allClicked = false;
			break;
		}

		if (allClicked)
		{
			getSolvedStimulus().trigger(player, this);
		}
	}

	public boolean isClicked() { return this.clicked; }

	@Override
	public void init()
	{
		super.init();

		// Registration happens after the base init has finished.
		hotspots.push(this);
	}

	@Override
	public void dispose()
	{
		// Removed from the registry before the base dispose, so later scans skip it.
		hotspots.remove(this);
		super.dispose();
	}

	/**
	 * The clicked flag is written after the image state, and hxUnserialize must read the values
	 * back in this same order.
	 */
	@Override
	public void hxSerialize(Serializer s)
	{
		super.hxSerialize(s);
		s.serialize(clicked);
	}

	@Override
	public void hxUnserialize(Unserializer s)
	{
		super.hxUnserialize(s);
		this.clicked = haxe.lang.Runtime.toBool(s.unserialize());
	}

	/**
	 * When the hash matches but the name is not "clicked", the case falls through to the default
	 * and hands the write to the parent class.
	 */
	@Override
	public Object __hx_setField(String field, Object value, boolean handlePropertyAccess)
	{
		boolean executeDefault = true;
		switch (field.hashCode())
		{
			case 860524583:
				if (field.equals("clicked"))
				{
					clicked = haxe.lang.Runtime.toBool(value);
					break;
				}
			default:
				if (!executeDefault)
				{
					throw null;
				}
				value = super.__hx_setField(field, value, handlePropertyAccess);
				break;
		}
		return value;
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handlePropertyAccess)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "propertiesCheck":
				return new Closure(this, "propertiesCheck");
			case "hxUnserialize":
				return new Closure(this, "hxUnserialize");
			case "init":
				return new Closure(this, "init");
			case "isClicked":
				return new Closure(this, "isClicked");
			case "clicked":
				return clicked;
			case "mouseUp":
				return new Closure(this, "mouseUp");
			case "hxSerialize":
				return new Closure(this, "hxSerialize");
			case "getSolvedStimulus":
				return new Closure(this, "getSolvedStimulus");
			case "dispose":
				return new Closure(this, "dispose");
			case "getFoundStimulus":
				return new Closure(this, "getFoundStimulus");
			case "getLabel":
				return new Closure(this, "getLabel");
			default:
				break;
		}
		if (!executeDefault)
		{
			throw null;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handlePropertyAccess);
	}

	/**
	 * Overridden names go to Runtime.slowCallField. The added getters are called directly, and
	 * anything else goes to the parent class.
	 */
	@Override
	public Object __hx_invokeField(String field, Array dynArgs)
	{
		int hash = field.hashCode();
		boolean executeDefault = true;
		switch (hash)
		{
			case -1517637739:
			case -976255689:
			case 3237136:
			case 1243066912:
			case 1419324336:
			case 1671767583:
				// overridden methods are dispatched through the reflective slow path
				if (hash == -976255689 && field.equals("hxUnserialize")
						|| hash == 1419324336 && field.equals("hxSerialize")
						|| hash == 1671767583 && field.equals("dispose")
						|| hash == 3237136 && field.equals("init")
						|| hash == 1243066912 && field.equals("mouseUp") || field.equals("propertiesCheck"))
				{
					return haxe.lang.Runtime.slowCallField(this, field, dynArgs);
				}
				break;
			case 280745885:
				if (field.equals("isClicked"))
				{
					return isClicked();
				}
				break;
			case 1540516949:
				if (field.equals("getSolvedStimulus"))
				{
					return getSolvedStimulus();
				}
				break;
			case 1780663846:
				if (field.equals("getFoundStimulus"))
				{
					return getFoundStimulus();
				}
				break;
			case 1958552894:
				if (field.equals("getLabel"))
				{
					return getLabel();
				}
				break;
			default:
				break;
		}
		if (!executeDefault)
		{
			throw null;
		}
		return super.__hx_invokeField(field, dynArgs);
	}

	@Override
	public void __hx_getFields(Array<String> baseArr)
	{
		baseArr.push("clicked");
		super.__hx_getFields(baseArr);
	}
}
