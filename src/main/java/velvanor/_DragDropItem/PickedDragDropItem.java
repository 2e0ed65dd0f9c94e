/*
 * Stands in for a drag-and-drop item while the player drags it. The constructor stores the item's
 * offset from the pointer and makes this object both the hovered and the clicked element, so
 * pointer events reach it. Each mouseMove keeps it under the pointer at that offset and moves the
 * real item into any other container below that can fit it. render draws the real item at this
 * object's position, and mouseUp reactivates the item, removes this object from the overlay and
 * resets the cursor. The __hx_ methods serve the Haxe runtime's field access by name.
 */
package velvanor._DragDropItem;

import gui.GuiItem;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.root.Array;
import haxe.root.Loader;

import icml.Player;

import kha.graphics2.Graphics;

import velvanor.DragDropContainer;
import velvanor.DragDropItem;

public class PickedDragDropItem extends GuiItem {
	public DragDropItem item;
	public double xOff;
	public double yOff;

	public PickedDragDropItem(@SuppressWarnings("unused") EmptyObject __hx_empty) {
		super(EmptyObject.EMPTY);
	}

	public PickedDragDropItem(Player player, DragDropItem item, double mouseX, double mouseY) {
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor__DragDropItem_PickedDragDropItem(this, player, item, mouseX, mouseY);
	}

	/**
	 * Fields are set before GuiItem's own constructor runs, and that constructor is given the
	 * pointer position, the item's size, 10 and null.
	 */
	public static void __hx_ctor_velvanor__DragDropItem_PickedDragDropItem(PickedDragDropItem self, Player player,
			DragDropItem item, double mouseX, double mouseY) {
		self.item = item;
		// Offsets keep the grab point fixed. For example, an item at x 50 grabbed at mouse x 70
		// gives xOff -20, so a later mouseMove to x 100 places it at 80.
		self.xOff = item.get_x() - mouseX;
		self.yOff = item.get_y() - mouseY;
		// Making this the hovered and clicked element routes the following pointer moves and the
		// release to this object and not to the item.
		player.hovered = self;
		player.clicked = self;
		GuiItem.__hx_ctor_gui_GuiItem(self, mouseX, mouseY, item.get_width(), item.get_height(), 10,
				null);
	}

	public static Object __hx_createEmpty() {
		return new PickedDragDropItem(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new PickedDragDropItem(((Player) (arr.__get(0))), ((DragDropItem) (arr.__get(1))),
				haxe.lang.Runtime.toDouble(arr.__get(2)), haxe.lang.Runtime.toDouble(arr.__get(3)));
	}

	@Override
	public void init() {
		super.init();
		// The item's coordinates are added to its parent's _x and _y, so this object starts where
		// the item is drawn inside its container.
		this.set_x(this.item.get_x() + this.item.get_parent()._x);
		this.set_y(this.item.get_y() + this.item.get_parent()._y);
		this.set_active(true);
	}

	@Override
	public boolean isBelowPoint(int px, int py) {
		// Ignores the point: while active it counts as under the pointer everywhere, so it keeps
		// getting events even when the pointer moves quickly.
		return this.active;
	}

	@Override
	public boolean changeCursor() {
		return true;
	}

	@Override
	public void mouseMove(Player player, int mouseX, int mouseY) {
		// Pointer position plus the stored offset, so the item keeps its grab point rather than
		// snapping its corner to the pointer.
		this.set_x(((double) (mouseX + this.xOff)));
		this.set_y(((double) (mouseY + this.yOff)));
		Object containerBelow = player.scene.getSpecificObjectBelowPoint(mouseX, mouseY, DragDropContainer.class);
		if (containerBelow != null) {
			DragDropContainer container = ((DragDropContainer) (containerBelow));
			// Both checks are needed: without the parent test the item would be removed from and
			// re-added to the same container on every move, and canFitItem keeps it out of
			// containers that refuse it.
			if (container != this.item.get_parent() && container.canFitItem(this.item)) {
				// The old parent removes the item first, with the target container passed along,
				// and only then does the target add it, so the item is never in two containers at
				// once.
				this.item.get_parent().removeElement(this.item, container);
				container.addElement(this.item, false);
			}
		}
	}

	@Override
	public void mouseUp(Player player, int mouseX, int mouseY) {
		this.set_active(false);
		this.item.set_active(true);
		player.clicked = null;
		// After clicked is cleared, the move is replayed through the player so hover state is
		// worked out again for whatever now lies under the pointer.
		player.mouseMove(mouseX, mouseY);
		player.overlay.removeElement(this, null);
		Loader.the.setNormalCursor();
	}

	@Override
	public void render(Graphics g) {
		// The item's own position is saved and put back afterwards, because it is borrowed only to
		// draw the item at the drag position.
		double saved_x = this.item.get_x();
		double saved_y = this.item.get_y();
		this.item.set_x(this.get_x());
		this.item.set_y(this.get_y());
		this.item.set_active(true);
		g.pushOpacity(this.item.opacity);
		this.item.render(g);
		g.popOpacity();
		// The item goes back to inactive after drawing, its state during the drag until mouseUp
		// reactivates it.
		this.item.set_active(false);
		this.item.set_x(saved_x);
		this.item.set_y(saved_y);
	}

	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
		boolean executeDef = true;
		// Only xOff and yOff are numeric fields declared here; every other name is passed to
		// GuiItem.
		switch ((field)) {
			case "xOff": {
				this.xOff = ((double) (value));
				executeDef = false;
				return value;
			}

			case "yOff": {
				this.yOff = ((double) (value));
				executeDef = false;
				return value;
			}

			default: {
			}
		}

		if (executeDef) {
			value = super.__hx_setField_f(field, value, handleProperties);
			return value;
		} else {
			throw null;
		}

	}

	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		boolean executeDef = true;
		switch ((field)) {
			case "item": {
				this.item = ((DragDropItem) (value));
				executeDef = false;
				return value;
			}

			case "xOff": {
				this.xOff = ((double) (haxe.lang.Runtime.toDouble(value)));
				executeDef = false;
				return value;
			}

			case "yOff": {
				this.yOff = ((double) (haxe.lang.Runtime.toDouble(value)));
				executeDef = false;
				return value;
			}

			default: {
			}
		}

		if (executeDef) {
			value = super.__hx_setField(field, value, handleProperties);
			return value;
		} else {
			throw null;
		}

	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		boolean executeDef = true;
		// Fields return their values and methods return a Closure bound to this object; unknown
		// names go to GuiItem.
		switch ((field)) {
			case "changeCursor": {
				return new Closure(this, "changeCursor");
			}

			case "init": {
				return new Closure(this, "init");
			}

			case "item": {
				return this.item;
			}

			case "render": {
				return new Closure(this, "render");
			}

			case "xOff": {
				return this.xOff;
			}

			case "yOff": {
				return this.yOff;
			}

			case "isBelowPoint": {
				return new Closure(this, "isBelowPoint");
			}

			case "mouseMove": {
				return new Closure(this, "mouseMove");
			}

			case "mouseUp": {
				return new Closure(this, "mouseUp");
			}

			default: {
			}
		}

		if (executeDef) {
			return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		} else {
			throw null;
		}

	}

	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		boolean executeDef = true;
		switch ((field)) {
			case "xOff": {
				return this.xOff;
			}

			case "yOff": {
				return this.yOff;
			}

			default: {
			}
		}

		if (executeDef) {
			return super.__hx_getField_f(field, throwErrors, handleProperties);
		} else {
			throw null;
		}

	}

	@Override
	public void __hx_getFields(Array<String> baseArr) {
		// Own field names are added before the superclass adds its own, so the list holds both.
		baseArr.push("yOff");
		baseArr.push("xOff");
		baseArr.push("item");
		super.__hx_getFields(baseArr);
	}
}
