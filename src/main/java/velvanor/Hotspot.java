/*
 * Turns an element into a clickable area that fires a stimulus. The stimulus is named by the
 * element's "stimulus" property and looked up in Icml.instance.stimuli. propertiesCheck makes that
 * property mandatory. getStimulus, mouseUp and changeCursor then read it on every call rather than
 * caching the Stimulus. The two __hx_ methods let dynamic code reach these methods by name,
 * handing any other name to GuiSprite.
 */
package velvanor;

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

public class Hotspot extends GuiSprite {
	public Hotspot(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public Hotspot(StageElementPrototype prototype) {
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_Hotspot(this, prototype);
	}

	public static void __hx_ctor_velvanor_Hotspot(Hotspot self, StageElementPrototype prototype) {
		GuiSprite.__hx_ctor_velvanor_GuiSprite(self, prototype);
	}

	public static Object __hx_createEmpty() {
		return new Hotspot(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new Hotspot((StageElementPrototype) arr.__get(0));
	}

	@Override
	public void propertiesCheck() {
		super.propertiesCheck();
		// A missing stimulus cannot be defaulted, so the error is first sent to EventManager
		// listeners as a PropertyError and then thrown as a HaxeException.
		if (!properties.exists("stimulus")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError,
					"Missing 'stimulus' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'stimulus' property in '" + name + "' ("
					+ Type.getClassName(Type.getClass(this)) + ")");
		}
	}

	/**
	 * The property's string value is used as the key into the global stimuli map. No existence
	 * check is made here, so this depends on propertiesCheck having found the property.
	 */
	public Stimulus getStimulus() {
		return (Stimulus) Icml.instance.stimuli.get(((Property) properties.get("stimulus")).getValue());
	}

	@Override
	public void mouseUp(Player player, int mouseX, int mouseY) {
		if (isActive()) {
			// Clicks on an inactive hotspot are ignored; an active one passes the player and
			// itself to the stimulus.
			getStimulus().trigger(player, this);
		}
	}

	@Override
	public boolean changeCursor() {
		// The cursor changes only for an active hotspot whose stimulus has actions, so a stimulus
		// without actions leaves the normal cursor.
		return isActive() ? getStimulus().hasActions() : false;
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		boolean executeDefault = true;
		switch (field) {
			case "propertiesCheck":
				return new Closure(this, "propertiesCheck");
			case "getStimulus":
				return new Closure(this, "getStimulus");
			case "changeCursor":
				return new Closure(this, "changeCursor");
			case "mouseUp":
				return new Closure(this, "mouseUp");
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public Object __hx_invokeField(String field, Array dynargs) {
		// The name's hash picks a case and equals confirms it, because different names can share a
		// hash. The overridden void methods go through slowCallField, getStimulus is called
		// directly, and any other name falls to GuiSprite.
		int hash = field.hashCode();
		boolean executeDefault = true;
		switch (hash) {
			case -1517637739:
			case -549417178:
			case 1243066912:
				if (hash == -549417178 && field.equals("changeCursor")
						|| hash == 1243066912 && field.equals("mouseUp") || field.equals("propertiesCheck")) {
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				break;
			case -675811920:
				if (field.equals("getStimulus")) {
					return getStimulus();
				}
				break;
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		return super.__hx_invokeField(field, dynargs);
	}
}
