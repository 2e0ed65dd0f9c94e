package velvanor;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;
import haxe.root.Type;

import icml.Property;
import icml.prototypes.StageElementPrototype;

import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

import observer.EventManager;

import talriVio.StoryPlayEvent;

/**
Subclass of TextContainer used to display a list of "Hidden Objects" that need
to be discovered inside another thing, such as an image. Whenever an object in
the list is clicked on, the list entry is struck through to indicate that. Each
hotspot is checked for whether it has been clicked yet and the text color is
switched based on that.
**/
public class HiddenObjectList extends TextContainer {
	/**
	 * Placeholder constructor that only sets up the superclass chain; fields stay unset until a
	 * prototype constructor runs.
	 */
	public HiddenObjectList(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public HiddenObjectList(StageElementPrototype prototype) {
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_HiddenObjectList(this, prototype);
	}

	/**
	 * Static constructor body so subclasses can chain initialisation without Java constructor
	 * calls; it defers entirely to TextContainer.
	 */
	public static void __hx_ctor_velvanor_HiddenObjectList(HiddenObjectList self,
			StageElementPrototype prototype) {
		TextContainer.__hx_ctor_velvanor_TextContainer(self, prototype);
	}

	public static Object __hx_createEmpty() {
		return new HiddenObjectList(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new HiddenObjectList((StageElementPrototype) arr.__get(0));
	}

	@Override
	public void propertiesCheck() {
		super.propertiesCheck();
		// A missing found-color is not fatal: a warning is raised unless checks are silent, then
		// the property is created so getFoundColor can rely on it.
		if (!properties.exists("Color (found Objects)")) {
			if (!StageElement.silentPropertyCheck) {
				EventManager.instance.notify(StoryPlayEvent.PropertyWarning,
						"Missing 'Color (found Objects)' property in '" + name + "' ("
						+ Type.getClassName(Type.getClass(this)) + "), setting to default value (0x000000)");
			}
			createPropterty("Color (found Objects)", "0x000000");
		}
	}

	/**
	Color used to show found objects. Names of objects that have been clicked turn
	this color.
	**/
	public int getFoundColor() {
		// Assumes propertiesCheck already ran; otherwise this property lookup may be absent and
		// the cast result null.
		String color = ((Property) properties.get("Color (found Objects)")).getValue();
		return Color_Impl_.fromString(color);
	}

	/**
	Renders this text list: one line per hotspot label, with found objects drawn
	in the found color and struck through.
	**/
	@Override
	public void render(Graphics g) {
		if (isActive()) {
			if (backgroundImage != null) {
				g.set_color(Color_Impl_.White);
				backgroundImage.render(g, _x, _y, _width, _height);
			}
			double yOffset = 0.0;
			int i = 0;
			// Every hotspot returned by HiddenObjectHotspot.getHotspots is listed in that order,
			// one line each, regardless of which image it belongs to.
			Array<HiddenObjectHotspot> hotspots = HiddenObjectHotspot.getHotspots();
			while (i < hotspots.length) {
				HiddenObjectHotspot hotspot = hotspots.__get(i);
				i++;
				int textColor;
				if (hotspot.isClicked()) {
					textColor = getFoundColor();
				} else {
					textColor = getTextColor();
				}
				g.set_color(textColor);
				g.set_font(get_font().font);
				g.set_fontSize(get_font().size);
				// Text is inset from the element's top-left corner
				double textX = _x + 21.0 + 10.0;
				double textY = _y + yOffset + 35.0 + 10.0;
				g.drawString(hotspot.getLabel(), textX, textY);
				if (hotspot.isClicked()) {
					// Strike through the label at half the font height
					double lineY = textY + get_font().getHeight() / 2.0;
					String label = hotspot.getLabel();
					double lineEndX = textX + get_font().stringWidth(label);
					g.drawLine(textX, lineY, lineEndX, get_font().getHeight() / 2.0 + textY, null);
				}
				// Lines advance by exactly one font height, so long lists can run past _height;
				// nothing clips them.
				yOffset += get_font().getHeight();
			}
		}
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		boolean executeDefault = true;
		switch (field) {
			case "propertiesCheck":
				return new Closure(this, "propertiesCheck");
			case "render":
				return new Closure(this, "render");
			case "getFoundColor":
				return new Closure(this, "getFoundColor");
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
		// Dispatch switches on String.hashCode first and confirms with equals, since distinct
		// names can share a hash.
		int hash = field.hashCode();
		boolean executeDefault = true;
		switch (hash) {
			case -1517637739:
			case -934592106:
				// Void methods go through slowCallField because they have no return value to hand
				// back directly.
				if (hash == -934592106 && field.equals("render") || field.equals("propertiesCheck")) {
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				break;
			case 1888469239:
				if (field.equals("getFoundColor")) {
					return getFoundColor();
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
