package gui;

import haxe.Serializer;
import haxe.Unserializer;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;

import icml.Player;
import icml.prototypes.StageElementPrototype;

import kha.Key;
import kha.graphics2.Graphics;
import kha.math.FastMatrix3;

import velvanor.GuiSprite;
import velvanor.StageElement;
import velvanor.StageElementContainer;
import velvanor.StageElementContainerHelper;

/**
 * Container that forwards mouse, key, update and render calls to its sprites. Sprites owned by
 * this container are updated and disposed by it; the rest are only drawn and given input.
 */
public class GuiSpriteContainer extends GuiSprite implements StageElementContainer
{
	/**
	 * Element that currently is being clicked (pressed).
	 */
	public StageElement clicked;

	/**
	 * Element that currently has mouse-focus (i.e. is hovered).
	 */
	public StageElement hovered;

	/**
	 * Draw and hit order: index order within each z layer, with later entries on top. moveTop
	 * relies on this by moving a sprite to the end.
	 */
	public Array<StageElement> sprites;

	/**
	 * When true, sprites use coordinates relative to (_x, _y). Mouse input is shifted by -(_x, _y)
	 * and rendering by +(_x, _y), so both must stay in step.
	 */
	public boolean useRelativePosition;

	public GuiSpriteContainer(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}

	public GuiSpriteContainer(StageElementPrototype prototype)
	{
		super(EmptyObject.EMPTY);
		// Fields are set in the static helper so that the empty constructor used for
		// unserialization can skip them.
		__hx_ctor_gui_GuiSpriteContainer(this, prototype);
	}

	public static void __hx_ctor_gui_GuiSpriteContainer(GuiSpriteContainer me, StageElementPrototype prototype)
	{
		me.useRelativePosition = false;
		me.sprites = new Array<>();
		// sprites must exist before the base constructor runs, in case it calls an overridden
		// method that reads it.
		GuiSprite.__hx_ctor_velvanor_GuiSprite(me, prototype);
	}

	public static Object __hx_createEmpty()
	{
		return new GuiSpriteContainer(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr)
	{
		return new GuiSpriteContainer((StageElementPrototype) arr.__get(0));
	}

	/**
	 * Free content of this element. This container must be dropped afterwards.
	 */
	@Override
	public void dispose()
	{
		// dispose owned elements:
		Array<StageElement> elements = sprites;
		for (int i = 0; i < elements.length; i++) {
			StageElement element = elements.__get(i);
			// Only owned sprites are disposed. Shared ones are left for their owner, though all of
			// them are dropped from the list.
			if (haxe.lang.Runtime.eq(element.owner, this)) {
				element.dispose();
			}
		}
		// Any later call that reads sprites will fail on null, so the container must not be used
		// after dispose.
		sprites = null;

		super.dispose();
	}

	/**
	 * Determine if a point falls within the area of this container or of any
	 * sprite in it.
	 */
	@Override
	public boolean isBelowPoint(int x, int y)
	{
		// The container's own bounds are tested with untranslated coordinates, while its sprites
		// get the shifted ones.
		if (super.isBelowPoint(x, y)) {
			// the point is over the container itself, no need to check its sprites:
			return true;
		} else {
			// converts the point to container-relative coordinates itself:
			return hasElementBelowPoint(x, y);
		}
	}

	public boolean hasElementBelowPoint(int x, int y)
	{
		// compute relative position of mouse cursor within this container:
		int x2 = useRelativePosition ? (int) (x - _x) : x;
		// Example: with _x=100, _y=50 and a cursor at (130, 70), sprites are tested at (30, 20).
		// The cast truncates toward zero.
		int y2 = useRelativePosition ? (int) (y - _y) : y;

		Array<StageElement> elements = sprites;
		for (int i = 0; i < elements.length; i++) {
			StageElement sprite = elements.__get(i);
			if (sprite.isBelowPoint(x2, y2)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Retrieve the topmost sprite underneath a point.
	 */
	public StageElement getSpriteBelowPoint(int x, int y)
	{
		// compute relative position of mouse cursor within this container:
		int x2 = useRelativePosition ? (int) (x - _x) : x;
		int y2 = useRelativePosition ? (int) (y - _y) : y;

		StageElement hovered = null;
		Array<StageElement> elements = sprites;
		for (int i = 0; i < elements.length; i++) {
			StageElement sprite = elements.__get(i);
			// Skip sprites on a lower layer than the current hit. On equal z the later sprite
			// wins, so elements near the end of the array count as on top.
			if ((hovered != null) && (hovered.get_z() > sprite.get_z())) {
				continue;
			}
			if (sprite.isBelowPoint(x2, y2)) {
				hovered = sprite;
			}
		}
		return hovered;
	}

	/**
	 * Only the topmost sprite under the cursor becomes clicked and gets mouseDown. Every other
	 * sprite, and any earlier candidate it replaces, gets mouseDownOther. clicked is not cleared
	 * first, so one left from an earlier press without a release can still win.
	 */
	@Override
	public void mouseDown(Player player, int x, int y)
	{
		// compute relative position of mouse cursor within this container:
		int x2 = useRelativePosition ? (int) (x - _x) : x;
		int y2 = useRelativePosition ? (int) (y - _y) : y;

		Array<StageElement> elements = sprites;
		for (int i = 0; i < elements.length; i++) {
			StageElement sprite = elements.__get(i);
			if (sprite.isBelowPoint(x2, y2)) {
				// pass MouseDown events to new "clicked" element:
				if (clicked == null) {
					clicked = sprite;
				} else if (clicked.get_z() > sprite.get_z()) {
					// On equal z the later sprite takes over, which matches getSpriteBelowPoint.
					sprite.mouseDownOther(player, x2, y2);
				} else {
					clicked.mouseDownOther(player, x2, y2);
					clicked = sprite;
				}
			} else {
				sprite.mouseDownOther(player, x2, y2);
			}
		}
		if (clicked != null) {
			clicked.mouseDown(player, x2, y2);
		}
	}

	@Override
	public void mouseUp(Player player, int x, int y)
	{
		// compute relative position of mouse cursor within this container:
		int x2 = useRelativePosition ? (int) (x - _x) : x;
		int y2 = useRelativePosition ? (int) (y - _y) : y;

		// Release goes only to the element that got the press, even if the cursor has moved off
		// it. Other sprites get nothing.
		if (clicked != null) {
			clicked.mouseUp(player, x2, y2);
			clicked = null;
		}
	}

	@Override
	public void mouseMove(Player player, int x, int y)
	{
		// While a sprite is pressed, it captures all movement and hover changes are put off until
		// release.
		if (clicked != null) {
			// compute relative position of mouse cursor within this container:
			int x2 = useRelativePosition ? (int) (x - _x) : x;
			int y2 = useRelativePosition ? (int) (y - _y) : y;
			// send all MouseMove events to "clicked" element, if one exists:
			clicked.mouseMove(player, x2, y2);

		} else {
			// update "hovered" element:
			StageElement newHovered = getSpriteBelowPoint(x, y);

			// compute relative position of mouse cursor within this container:
			int x2 = useRelativePosition ? (int) (x - _x) : x;
			int y2 = useRelativePosition ? (int) (y - _y) : y;

			if (hovered != null) {
				if (hovered == newHovered) {
					// forward MouseMove events to "hovered" element:
					hovered.mouseMove(player, x2, y2);
				} else {
					// if the hovered element changed, we call mouseLeave / mouseEnter:
					hovered.mouseLeave(player);
					// Must be assigned before newHovered gets mouseEnter, so hovered ends up null
					// when the cursor moves over empty space.
					hovered = newHovered;
					if (newHovered != null) {
						newHovered.mouseEnter(player);
						newHovered.mouseMove(player, x2, y2);
					}
				}
			} else if (newHovered != null) {
				hovered = newHovered;
				newHovered.mouseEnter(player);
				newHovered.mouseMove(player, x2, y2);
			}
		}
	}

	@Override
	public void mouseLeave(Player player)
	{
		// clicked is dropped without mouseUp, so a press in progress gets no release event.
		if (clicked != null) {
			clicked = null;
		}
		if (hovered != null) {
			hovered.mouseLeave(player);
			hovered = null;
		}
		super.mouseLeave(player);
	}

	@Override
	public void keyDown(Player player, Key keyCode, String displayString)
	{
		// pass KeyDown events to all elements (starting at the last one, which is on top):
		int count = sprites.length;
		for (int i = 0; i < count; i++) {
			sprites.__get(sprites.length - 1 - i).keyDown(player, keyCode, displayString);
		}
	}

	@Override
	public void update()
	{
		Array<StageElement> elements = sprites;
		for (int i = 0; i < elements.length; i++) {
			StageElement sprite = elements.__get(i);
			// Shared sprites are left to their owner to update, so they are not updated twice.
			if (haxe.lang.Runtime.eq(sprite.owner, this)) {
				sprite.update();
			}
		}
	}

	/**
	 * Render sprites in container at their specified x- and y-coordinates and
	 * layers.
	 */
	@Override
	public void render(Graphics g)
	{
		if (!isActive()) {
			return;
		}

		if (useRelativePosition) {
			// push current transformation multiplied by a translation to (_x, _y):
			FastMatrix3 current = g.transformations.__get(g.transformations.length - 1);
			double x = _x;
			double y = _y;
			double t00 = 1.0;
			double t10 = 0.0;
			double t01 = 0.0;
			double t11 = 1.0;
			double t02 = 0.0;
			double t12 = 0.0;
			double t22 = 1.0;
			g.pushTransformation(new FastMatrix3(current._00 * t00 + current._10 * t01 + current._20 * t02,
					current._00 * t10 + current._10 * t11 + current._20 * t12,
					current._00 * x + current._10 * y + current._20 * t22,
					current._01 * t00 + current._11 * t01 + current._21 * t02,
					current._01 * t10 + current._11 * t11 + current._21 * t12,
					current._01 * x + current._11 * y + current._21 * t22,
					current._02 * t00 + current._12 * t01 + current._22 * t02,
					current._02 * t10 + current._12 * t11 + current._22 * t12,
					current._02 * x + current._12 * y + current._22 * t22));
		}

		// render content:
		for (int i = 0; i < haxe.root.StoryPublish.NUM_Z_LEVELS; i++) {
			Array<StageElement> elements = sprites;
			for (int j = 0; j < elements.length; j++) {
				StageElement sprite = elements.__get(j);
				if (sprite.get_z() == i) {
					// Each sprite's opacity is pushed and popped around it, so one sprite's
					// opacity never carries over to the next.
					g.pushOpacity(sprite.opacity);
					sprite.render(g);
					g.popOpacity();
				}
			}
		}

		if (useRelativePosition) {
			// Must match the push above. useRelativePosition must not change during render.
			g.popTransformation();
		}
	}

	/**
	 * Add a sprite to the container.
	 * @param sprite Sprite to add to container.
	 * @param owned If true, then the sprite is disposed by the container. Otherwise the sprite can be
	 *              referenced by others and it is up to the caller to dispose the sprite manually.
	 */
	@Override
	public void addElement(StageElement sprite, boolean owned)
	{
		StageElementContainerHelper.addElement(this.sprites, sprite, owned, this);
	}

	/**
	 * Remove a sprite from the container (without dropping it).
	 */
	@Override
	public void removeElement(StageElement sprite, Object newOwner)
	{
		// Clear references first so later input events never reach a removed sprite.
		if (sprite == hovered) {
			hovered = null;
		}
		if (sprite == clicked) {
			clicked = null;
		}
		StageElementContainerHelper.removeElement(this.sprites, sprite, newOwner, this);
	}

	@Override
	public void moveTop(StageElement sprite)
	{
		Array<StageElement> elements = sprites;
		// Only a sprite that is already in the list is moved. The call has no effect on one that
		// is not.
		if (elements.remove(sprite)) {
			elements.push(sprite);
		}
	}

	@Override
	public void hxSerialize(Serializer s)
	{
		super.hxSerialize(s);
		// Only sprites and useRelativePosition are serialized. clicked and hovered start as null
		// after unserialization. Read order must match write order.
		s.serialize(sprites);
		s.serialize(useRelativePosition);
	}

	@Override
	public void hxUnserialize(Unserializer u)
	{
		super.hxUnserialize(u);
		sprites = (Array) u.unserialize();
		useRelativePosition = haxe.lang.Runtime.toBool(u.unserialize());
	}

	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field) {
			case "sprites":
				sprites = (Array) value;
				return value;
			case "clicked":
				clicked = (StageElement) value;
				return value;
			case "hovered":
				hovered = (StageElement) value;
				return value;
			case "useRelativePosition":
				useRelativePosition = haxe.lang.Runtime.toBool(value);
				return value;
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		value = super.__hx_setField(field, value, handleProperties);
		return value;
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean executeDefault = true;
		switch (field) {
			case "sprites":
				return sprites;
			case "hxUnserialize":
				return new Closure(this, "hxUnserialize");
			case "hasElementBelowPoint":
				return new Closure(this, "hasElementBelowPoint");
			case "render":
				return new Closure(this, "render");
			case "update":
				return new Closure(this, "update");
			case "keyDown":
				return new Closure(this, "keyDown");
			case "removeElement":
				return new Closure(this, "removeElement");
			case "getSpriteBelowPoint":
				return new Closure(this, "getSpriteBelowPoint");
			case "addElement":
				return new Closure(this, "addElement");
			case "isBelowPoint":
				return new Closure(this, "isBelowPoint");
			case "mouseDown":
				return new Closure(this, "mouseDown");
			case "mouseMove":
				return new Closure(this, "mouseMove");
			case "clicked":
				return clicked;
			case "mouseLeave":
				return new Closure(this, "mouseLeave");
			case "hovered":
				return hovered;
			case "mouseUp":
				return new Closure(this, "mouseUp");
			case "moveTop":
				return new Closure(this, "moveTop");
			case "useRelativePosition":
				return useRelativePosition;
			case "hxSerialize":
				return new Closure(this, "hxSerialize");
			case "dispose":
				return new Closure(this, "dispose");
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public Object __hx_invokeField(String field, Array dynargs)
	{
		int hash = field.hashCode();
		boolean executeDefault = true;
		switch (hash) {
			case -976255689:
			case -934592106:
			case -838846263:
			case -815927391:
			case 386321577:
			case 585890535:
			case 586158614:
			case 989806866:
			case 1243066912:
			case 1419324336:
			case 1671767583:
				// These names call the method through the runtime's slower path. The last test has
				// no hash check, so "dispose" alone matches on field name only.
				if (hash == -976255689 && field.equals("hxUnserialize")
						|| hash == 1419324336 && field.equals("hxSerialize")
						|| hash == -934592106 && field.equals("render")
						|| hash == -838846263 && field.equals("update")
						|| hash == -815927391 && field.equals("keyDown")
						|| hash == 989806866 && field.equals("mouseLeave")
						|| hash == 586158614 && field.equals("mouseMove")
						|| hash == 1243066912 && field.equals("mouseUp")
						|| hash == 585890535 && field.equals("mouseDown")
						|| hash == 386321577 && field.equals("isBelowPoint") || field.equals("dispose")) {
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				break;
			case -952224639:
				if (field.equals("hasElementBelowPoint")) {
					return hasElementBelowPoint(haxe.lang.Runtime.toInt(dynargs.__get(0)),
							haxe.lang.Runtime.toInt(dynargs.__get(1)));
				}
				break;
			case -467344936:
				if (field.equals("removeElement")) {
					executeDefault = false;
					removeElement((StageElement) dynargs.__get(0), dynargs.__get(1));
				}
				break;
			case -66706438:
				if (field.equals("getSpriteBelowPoint")) {
					return getSpriteBelowPoint(haxe.lang.Runtime.toInt(dynargs.__get(0)),
							haxe.lang.Runtime.toInt(dynargs.__get(1)));
				}
				break;
			case 245397275:
				if (field.equals("addElement")) {
					executeDefault = false;
					addElement((StageElement) dynargs.__get(0),
							haxe.lang.Runtime.toBool(dynargs.__get(1)));
				}
				break;
			case 1243557828:
				if (field.equals("moveTop")) {
					executeDefault = false;
					moveTop((StageElement) dynargs.__get(0));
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
		baseArr.push("hovered");
		baseArr.push("clicked");
		baseArr.push("useRelativePosition");
		baseArr.push("sprites");
		super.__hx_getFields(baseArr);
	}
}
