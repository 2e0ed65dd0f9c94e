/*
 * Turns a button into a two-state toggle: each active click fires the stimulus for the current
 * state, flips state and redraws the background. The normal, hover and inactive images and the
 * stimulus each switch to their "alt." property while state is false, with fallbacks when an
 * alternative image is missing. state is saved after the base button data and read back in the
 * same order, and the __hx_ methods expose the new members to runtime reflection.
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

import tools.NineZoneImage;
import tools.PropertyHelper;

public class ToggleButton extends Button
{
	/**
	 * True shows the button's normal look and stimulus, false the alternatives. It starts true for
	 * a prototype-built button but stays false on an empty-constructed one until hxUnserialize
	 * sets it.
	 */
	public boolean state;
	
	public ToggleButton(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}
	
	public ToggleButton(StageElementPrototype ep)
	{
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_ToggleButton(this, ep);
	}
	
	public static void __hx_ctor_velvanor_ToggleButton(ToggleButton self, StageElementPrototype ep)
	{
		// state is set before the base constructor runs, so any image lookup made during base
		// setup already sees true.
		self.state = true;
		Button.__hx_ctor_velvanor_Button(self, ep);
	}
	
	public static Object __hx_createEmpty()
	{
		return new ToggleButton(EmptyObject.EMPTY);
	}
	
	public static Object __hx_create(Array arr)
	{
		return new ToggleButton((StageElementPrototype) arr.__get(0));
	}
	
	@Override
	public void propertiesCheck()
	{
		super.propertiesCheck();
		String imageAlt = "Image alt.";
		if (!properties.exists(imageAlt))
		{
			String e = "Missing '" + imageAlt + "' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")";
			EventManager.instance.notify(StoryPlayEvent.PropertyError, e);
			throw HaxeException.wrap(e);
		}
		
		imageAlt = "Inactive Image alt.";
		if (!properties.exists(imageAlt))
		{
			String e = "Missing '" + imageAlt + "' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")";
			EventManager.instance.notify(StoryPlayEvent.PropertyError, e);
			throw HaxeException.wrap(e);
		}  		  
		
		imageAlt = "Mouse Over Image alt.";
		if (!properties.exists(imageAlt))
		{
			String e = "Missing '" + imageAlt + "' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")";
			EventManager.instance.notify(StoryPlayEvent.PropertyError, e);
			throw HaxeException.wrap(e);
		}  
		
		imageAlt = "Clicked alt.";
		if (!properties.exists(imageAlt))
		{
			String e = "Missing '" + imageAlt + "' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")";
			EventManager.instance.notify(StoryPlayEvent.PropertyError, e);
			throw HaxeException.wrap(e);
		}  		
	}
	
	@Override
	public void dispose()
	{
		super.dispose();
	}
	
	public NineZoneImage getImageAlternative()
	{
		return PropertyHelper.getNineZoneImage(properties, "Image alt.");
	}
	
	public NineZoneImage getHoverImageAlternative()
	{
		return PropertyHelper.getNineZoneImage(properties, "Mouse Over Image alt.");
	}
	
	public NineZoneImage getInactiveImageAlternative()
	{
		return PropertyHelper.getNineZoneImage(properties, "Inactive Image alt.");
	}
	
	
	@Override
	public NineZoneImage getImage()
	{
		NineZoneImage retVal = null;
		// Only the false state consults "Image alt."; a null result falls back to the base
		// button's image.
		if (!state)
			retVal = getImageAlternative();
		
		if (retVal == null)
			retVal = super.getImage();
		return retVal;
	}	
	
	@Override
	public NineZoneImage getHoverImage()
	{
		NineZoneImage retVal = null;
		if (!state)
			retVal = getHoverImageAlternative();
		else
			retVal = super.getHoverImage();
		
		// A missing hover image falls back to getImage, which itself depends on state, so the
		// hover look still matches the current state.
		if (retVal == null)
			retVal = getImage();
		return retVal;
	}	
	
	@Override
	public NineZoneImage getInactiveImage()
	{
		NineZoneImage retVal = null;
		if (!state)
			retVal = getInactiveImageAlternative();
		else
			retVal = super.getInactiveImage();
		
		// Unlike hover, this fallback skips the state check and always uses the base button's
		// normal image.
		if (retVal == null)
			retVal = super.getImage();
		return retVal;
	}
	
	@Override
	public Stimulus getStimulus()
	{
		// In the false state the Clicked alt. value is used as a key into the global stimuli
		// table.
		return state ? super.getStimulus() : (Stimulus) Icml.instance.stimuli.get(((Property) properties.get("Clicked alt.")).getValue());
	}
	
	
	
	@Override
	public void mouseUp(Player player, int x, int y)
	{
		// Does nothing while the button is inactive; the click position is not used.
		if (isActive())
		{
			// Fires before the flip, so a click in state true sends the normal stimulus and one in
			// state false sends the Clicked alt. stimulus.
			getStimulus().trigger(player, this);
			state = !state;
			// Redraws so the image getters, which now see the flipped state, take effect.
			parseBackground();
		}
	}
	
	@Override
	public void hxSerialize(Serializer s)
	{
		super.hxSerialize(s);
		// Written after the base data, matching the order hxUnserialize reads it back.
		s.serialize(state);
	}
	
	@Override
	public void hxUnserialize(Unserializer s)
	{
		super.hxUnserialize(s);
		state = haxe.lang.Runtime.toBool(s.unserialize());
	}	
	
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field.hashCode())
		{
			case 109757585:
				if (field.equals("state"))
				{
					state = haxe.lang.Runtime.toBool(value);
					break;
				}
			default:
				if (!executeDefault)
				{
					throw null;
				}
				value = super.__hx_setField(field, value, handleProperties);
				break;
		}
		return value;
	}
	
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field)
		{
			case "getInactiveImageAlternative":
				return new Closure(this, "getInactiveImageAlternative");
			case "getInactiveImage":
				return new Closure(this, "getInactiveImage");
			case "propertiesCheck":
				return new Closure(this, "propertiesCheck");
			case "hxUnserialize":
				return new Closure(this, "hxUnserialize");
			case "getStimulus":
				return new Closure(this, "getStimulus");
			case "getHoverImage":
				return new Closure(this, "getHoverImage");
			case "state":
				return state;
			case "mouseUp":
				return new Closure(this, "mouseUp");
			case "hxSerialize":
				return new Closure(this, "hxSerialize");
			case "getImageAlternative":
				return new Closure(this, "getImageAlternative");
			case "getHoverImageAlternative":
				return new Closure(this, "getHoverImageAlternative");
			case "dispose":
				return new Closure(this, "dispose");
			case "getImage":
				return new Closure(this, "getImage");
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
		int hash = field.hashCode();
		boolean executeDefault = true;
		switch (hash)
		{
			case -2049488045:
				if (field.equals("getInactiveImageAlternative"))
				{
					return getInactiveImageAlternative();
				}
				break;
			case -1618009094:
			case -1517637739:
			case -976255689:
			case -675811920:
			case -48034443:
			case 1243066912:
			case 1419324336:
			case 1671767583:
			case 1956138917:
				// overridden methods are dispatched through the runtime
				if (hash == -976255689 && field.equals("hxUnserialize")
						|| hash == 1419324336 && field.equals("hxSerialize")
						|| hash == 1243066912 && field.equals("mouseUp")
						|| hash == -675811920 && field.equals("getStimulus")
						|| hash == -1618009094 && field.equals("getInactiveImage")
						|| hash == -48034443 && field.equals("getHoverImage")
						|| hash == 1956138917 && field.equals("getImage")
						|| hash == 1671767583 && field.equals("dispose") || field.equals("propertiesCheck"))
				{
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				break;
			case 1537128136:
				if (field.equals("getImageAlternative"))
				{
					return getImageAlternative();
				}
				break;
			case 1614952184:
				if (field.equals("getHoverImageAlternative"))
				{
					return getHoverImageAlternative();
				}
				break;
			default:
				break;
		}
		if (!executeDefault)
		{
			throw null;
		}
		return super.__hx_invokeField(field, dynargs);
	}
	
	@Override
	public void __hx_getFields(Array<String> baseArr)
	{
		// Adds state before the base class adds its own field names.
		baseArr.push("state");
		super.__hx_getFields(baseArr);
	}
}
