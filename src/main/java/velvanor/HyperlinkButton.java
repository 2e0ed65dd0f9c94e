/*
 * Builds a button that opens the URL held in its "Hyperlink" property through Loader.the.loadURL
 * when released. propertiesCheck makes that property mandatory, reporting a PropertyError and then
 * throwing. An empty link counts as no link: changeCursor returns false and mouseUp does nothing.
 * The mouse enter and leave overrides only delegate to ButtonBase. The __hx_ methods expose these
 * methods by name.
 */
package velvanor;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.root.Array;
import haxe.root.Loader;
import haxe.root.Type;

import icml.Player;
import icml.Property;
import icml.prototypes.StageElementPrototype;

import observer.EventManager;

import talriVio.StoryPlayEvent;

public class HyperlinkButton extends ButtonBase {
	public HyperlinkButton(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public HyperlinkButton(StageElementPrototype prototype) {
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_HyperlinkButton(this, prototype);
	}

	public static void __hx_ctor_velvanor_HyperlinkButton(HyperlinkButton self,
			StageElementPrototype prototype) {
		ButtonBase.__hx_ctor_velvanor_ButtonBase(self, prototype);
	}

	public static Object __hx_createEmpty() {
		return new HyperlinkButton(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new HyperlinkButton((StageElementPrototype) arr.__get(0));
	}

	@Override
	public void propertiesCheck() {
		super.propertiesCheck();
		if (!properties.exists("Hyperlink")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError,
					"Missing 'Hyperlink' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Hyperlink' property in '" + name + "' ("
					+ Type.getClassName(Type.getClass(this)) + ")");
		}
	}

	public String getHyperlink() {
		return ((Property) properties.get("Hyperlink")).getValue();
	}

	@Override
	public boolean changeCursor() {
		// Both ButtonBase's answer and a non-empty link are required. For example, Hyperlink ""
		// gives false even when super returns true.
		return super.changeCursor() && !haxe.lang.Runtime.valEq(getHyperlink(), "");
	}

	/**
	 * This override and OnMouseLeft add nothing to ButtonBase. They exist here so the reflection
	 * tables below can list them.
	 */
	@Override
	public void OnMouseEntered() {
		super.OnMouseEntered();
	}

	@Override
	public void OnMouseLeft() {
		super.OnMouseLeft();
	}

	@Override
	public void mouseUp(Player player, int x, int y) {
		// The URL opens only when three conditions hold: the button is active, the player is the
		// current one, and the link is non-empty. ButtonBase's own mouseUp is not called.
		if (isActive() && player.get_isCurrent() && !haxe.lang.Runtime.valEq(getHyperlink(), "")) {
			Loader.the.loadURL(getHyperlink());
		}
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		boolean executeDefault = true;
		// Each name this class declares returns a Closure bound to this instance, so a later call
		// still dispatches to these overrides. Other names go to ButtonBase.
		switch (field) {
			case "OnMouseLeft":
				return new Closure(this, "OnMouseLeft");
			case "propertiesCheck":
				return new Closure(this, "propertiesCheck");
			case "changeCursor":
				return new Closure(this, "changeCursor");
			case "getHyperlink":
				return new Closure(this, "getHyperlink");
			case "mouseUp":
				return new Closure(this, "mouseUp");
			case "OnMouseEntered":
				return new Closure(this, "OnMouseEntered");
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
		int hash = field.hashCode();
		boolean executeDefault = true;
		// Like Hotspot's dispatch, a hash match is confirmed with equals. getHyperlink is called
		// directly, the void overrides go through slowCallField, and unmatched names go to
		// ButtonBase.
		switch (hash) {
			case -2071766259:
			case -1517637739:
			case -549417178:
			case 1243066912:
			case 1339088049:
				if (hash == 1243066912 && field.equals("mouseUp")
						|| hash == -2071766259 && field.equals("OnMouseLeft")
						|| hash == 1339088049 && field.equals("OnMouseEntered")
						|| hash == -549417178 && field.equals("changeCursor") || field.equals("propertiesCheck")) {
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				break;
			case 741689776:
				if (field.equals("getHyperlink")) {
					return getHyperlink();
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
