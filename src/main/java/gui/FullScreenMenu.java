/*
 * Lays out a list of menu items as a paged, full-screen menu. initMenu creates the back, page-up
 * and page-down buttons from the font and the inner width, then initPages splits preparedMenuItems
 * into pages whose stacked heights fit inside the height minus twice the margin, and switchPage
 * rebuilds the sprite list for currentPage. scrollUp, scrollDown and hide are bound to those
 * buttons as closures. show and hide add and remove the menu as the player's only shown sprite,
 * and render can draw the scene underneath as an overlay. The __hx_ methods expose fields and
 * methods by name for dynamic access.
 */
package gui;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.root.Array;
import haxe.root.Font;
import haxe.root.Loader;
import haxe.root.StoryPublish;

import icml.Player;
import icml.prototypes.StageElementPrototype;

import kha.FontStyle;
import kha.Image;
import kha.Key;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

/**
 * Fullscreen menu for supplying a list of menu items and take care of all the boring stuff like
 * determining the correct line heights and when a new page must start (so that the last entry
 * of the list is not placed directly at the border of the screen but a new page is started with
 * page down buttons.
 */
public class FullScreenMenu extends GuiSpriteContainer {

	/**
	 * When non-null, switchPage places it first on every page; its closure calls hide.
	 */
	public MenuItem backButton;
	public Image backgroundImage;
	/**
	 * Index into preparedPages; switchPage, scrollUp and scrollDown clamp it to the range 0 to
	 * preparedPages.length - 1.
	 */
	public int currentPage;
	/**
	 * The space (in pixels) between the items.
	 */
	public double entrySpacing;
	/**
	 * When still null, initMenu loads it; initMenu also sizes every button to 1.5 times its
	 * height.
	 */
	public Font font;
	/**
	 * The margin of the menu items. The items will be placed inside a rectangle,
	 * which width is set by proto ($width) and height by menu items. The items' rectangle
	 * will be placed such that margin is between rect and $x and $y of prototype.
	 */
	public double margin;
	public MenuItem pageDownButton;
	public MenuItem pageUpButton;
	/**
	 * Items to lay out; initMenu replaces this only for a non-null argument, so passing null keeps
	 * the previous list.
	 */
	public Array<MenuItem> preparedMenuItems;
	/**
	 * One dynamic object per page with numeric fields pageStart (inclusive) and pageEnd
	 * (exclusive) into preparedMenuItems; an empty item list gives one page from -1 to -1, which
	 * shows no items.
	 */
	public Array<Object> preparedPages;
	/**
	 * Set when the menu is built without a prototype; render then paints the scene and two
	 * translucent panels beneath the items.
	 */
	public boolean renderAsOverlay;
	/**
	 * Lets show activate the menu even when preparedMenuItems is empty.
	 */
	public boolean showIfEmpty;

	/**
	 * Used by __hx_createEmpty; leaves every field at its Java default.
	 */
	public FullScreenMenu(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public FullScreenMenu(StageElementPrototype proto, Image backgroundImage, Object entrySpacing, Object margin) {
		super(EmptyObject.EMPTY);
		__hx_ctor_gui_FullScreenMenu(this, proto, backgroundImage, entrySpacing, margin);
	}

	/**
	 * A null entrySpacing becomes 5 pixels and a null margin becomes a tenth of the loader height,
	 * so a 600 pixel tall screen gives a 60 pixel margin. Without a prototype, the menu becomes an
	 * overlay at 0,0 with width and height set to 1.0.
	 */
	public static void __hx_ctor_gui_FullScreenMenu(FullScreenMenu self, StageElementPrototype proto,
			Image backgroundImage, Object entrySpacing, Object margin) {
		self.currentPage = 0;
		self.font = null;
		self.showIfEmpty = false;
		double spacing;
		if (haxe.lang.Runtime.eq(entrySpacing, null)) {
			spacing = 5.0;
		} else {
			spacing = haxe.lang.Runtime.toDouble(entrySpacing);
		}

		GuiSpriteContainer.__hx_ctor_gui_GuiSpriteContainer(self, proto);
		self.preparedMenuItems = new Array<>();
		if (proto == null) {
			self.renderAsOverlay = true;
			self.changeProperty("x", "0");
			self.changeProperty("y", "0");
			self.changeProperty("width", "1.0");
			self.changeProperty("height", "1.0");
		} else {
			self.renderAsOverlay = false;
		}
		self.backgroundImage = backgroundImage;
		self.entrySpacing = spacing;
		if (!haxe.lang.Runtime.eq(margin, null)) self.margin = haxe.lang.Runtime.toDouble(margin);
		else self.margin = 0.1 * Loader.the.height;
	}

	public static Object __hx_createEmpty() {
		return new FullScreenMenu(EmptyObject.EMPTY);
	}

	/**
	 * Arguments are read by position: prototype, background image, entry spacing, margin.
	 */
	public static Object __hx_create(Array arr) {
		return new FullScreenMenu((StageElementPrototype) arr.__get(0), (Image) arr.__get(1), arr.__get(2),
				arr.__get(3));
	}

	public void initMenu(Array<MenuItem> menuItems) {
		if (font == null) font = Loader.the.loadFont("Liberation Sans", new FontStyle(false, false, false), 20.0);
		// Buttons span the inner width, for example 800 minus twice a 60 pixel margin gives 680.
		double w = _width - 2.0 * margin;
		double h = 1.5 * font.getHeight();

		// The buttons start at 0,0 and switchPage positions them. They are created before
		// initPages, which reads their heights.
		pageUpButton = new CenteredTextMenuItem("/\\ Page Up /\\", font, 0.0, 0.0, w, h, new Closure(this, "scrollUp"), null, null);
		pageDownButton = new CenteredTextMenuItem("\\/ Page Down \\/", font, 0.0, 0.0, w, h, new Closure(this, "scrollDown"), null, null);
		backButton = new CenteredTextMenuItem("Back", font, 0.0, 0.0, w, h, new Closure(this, "hide"), null, null);

		if (menuItems != null) preparedMenuItems = menuItems;
		initPages();
	}

	/**
	 * Determines which menu items will be visible on which page.
	 */
	public void initPages() {
		// Usable height for one page, for example 600 minus twice a 60 pixel margin gives 480.
		double contentHeight = _height - 2.0 * margin;
		preparedPages = new Array<>();
		if (preparedMenuItems.length == 0)
			preparedPages.push(new DynamicObject(new String[0], new Object[0], new String[]{"pageEnd", "pageStart"},
					new double[]{-1.0, -1.0}));
		else {
			// Height reserved on every page for the back button and its gap, or nothing if there
			// is none.
			double buttonHeight = backButton != null ? backButton.get_height() + entrySpacing : 0.0;
			int pageStart = 0;
			int pageEnd = 1;
			// The first item always opens the first page, so the loop starts by testing the second
			// item.
			double currentHeight = preparedMenuItems.__get(0).get_height() + buttonHeight + entrySpacing;
			while (pageEnd < preparedMenuItems.length) {
				// Only the item's own height is tested, not its trailing gap. With 30 pixel items,
				// a 35 pixel back reservation and 5 pixel spacing, n items give 35n + 35, so
				// against 480 the twelfth item is still accepted at 455.
				if ((currentHeight + preparedMenuItems.__get(pageEnd).get_height()) < contentHeight) {
					currentHeight += preparedMenuItems.__get(pageEnd).get_height() + entrySpacing;
					pageEnd++;
				} else {
					//don't forget to add space for page up and down buttons before testing next entry
					//this is a bit less restrictive than it theoretically should be, but this will do
					if ((currentHeight + pageDownButton.get_height()) > contentHeight && pageEnd - 1 > pageStart) {
						// If the page-down button no longer fits, the last accepted item moves to
						// the next page, unless it is the only item on this page. currentHeight is
						// not reduced here, because it is recomputed for the new page just below.
						pageEnd--;
					}
					// A page keeps at least its first item, also when that item alone is too tall.
					if (pageEnd == pageStart) pageEnd++;
					// Stores the finished page; pageEnd is excluded, so the next page starts
					// there.
					preparedPages.push(new DynamicObject(new String[0], new Object[0],
							new String[]{"pageEnd", "pageStart"}, new double[]{pageEnd, pageStart}));
					pageStart = pageEnd;
					// The new page is charged for its first item, the page-up button, the back
					// reservation and two gaps. With 30 pixel buttons that is 30 + 5 + 30 + 35 + 5
					// = 105.
					if (pageStart < preparedMenuItems.length)
						//yes, we have to add space for page up button
						currentHeight = preparedMenuItems.__get(pageStart).get_height()
								+ (entrySpacing + (pageUpButton.get_height() + buttonHeight)) + entrySpacing;
				}
			}
			// Items still left after the loop form the last page, which ends at the list's length.
			if (pageStart < preparedMenuItems.length)
				preparedPages.push(new DynamicObject(new String[0], new Object[0],
						new String[]{"pageEnd", "pageStart"}, new double[]{preparedMenuItems.length, pageStart}));
		}
		// Shows currentPage under the new layout; switchPage clamps it if the page count shrank.
		switchPage();
	}

	/**
	 * Stacks, from the top-left corner inside the margin: the back button, page-up (not on the
	 * first page), the page's items, and page-down (not on the last page). Each is followed by
	 * entrySpacing.
	 */
	public void switchPage() {
		if (preparedPages == null)
			initPages();
		if (currentPage >= preparedPages.length)
			currentPage = preparedPages.length - 1;
		// A fresh array drops the previous page's elements before the current ones are added
		// again.
		sprites = new Array<>();
		double x = _x + margin;
		double y = _y + margin;
		if (backButton != null) {
			backButton.set_x(x);
			backButton.set_y(y);
			addElement(backButton, true);
			y += backButton.get_height() + entrySpacing;
		}
		if (currentPage >= preparedPages.length)
			currentPage = preparedPages.length - 1;
		if (currentPage > 0) {
			pageUpButton.set_x(x);
			pageUpButton.set_y(y);
			addElement(pageUpButton, true);
			y += pageUpButton.get_height() + entrySpacing;
		}
		MenuItem item;
		// The page bounds are stored as floating-point fields and truncated back to indices here.
		int i = (int) haxe.lang.Runtime.getField_f(preparedPages.__get(currentPage), "pageStart", true);
		int pageEnd = (int) haxe.lang.Runtime.getField_f(preparedPages.__get(currentPage), "pageEnd", true);
		while (i < pageEnd) {
			item = preparedMenuItems.__get(i++);
			item.set_x(x);
			item.set_y(y);
			addElement(item, true);
			y += item.get_height() + entrySpacing;
		}
		// Nothing is placed after page-down, so y is not advanced.
		if (currentPage < preparedPages.length - 1) {
			pageDownButton.set_x(x);
			pageDownButton.set_y(y);
			addElement(pageDownButton, true);
		}
	}

	/**
	 * The player argument is unused here; it matches the closure signature of the buttons.
	 */
	public void scrollUp(Player player) {
		currentPage--;
		if (currentPage < 0)
			currentPage = 0;
		switchPage();
	}

	public void scrollDown(Player player) {
		currentPage++;
		if (currentPage >= preparedPages.length)
			currentPage = preparedPages.length - 1;
		switchPage();
	}

	/**
	 * Activates the menu and makes it the player's only shown sprite, but only if there are items
	 * or showIfEmpty is set. The busy cursor is cleared only for the current player.
	 */
	public void show(Player player) {
		if (preparedMenuItems.length != 0 || showIfEmpty) {
			changeProperty("Active", "true");
			player.setShowOnlySprite(this, false);
			if (player.get_isCurrent()) {
				Loader.the.setCursorBusy(false);
			}
		}
	}

	/**
	 * Removes the menu from the player's shown sprites. The busy cursor is restored only if the
	 * current player is still running actions.
	 */
	public void hide(Player player) {
		player.removeShowOnlySprite(this, null);
		if (player.get_isCurrent() && player.isExecutingActions()) {
			Loader.the.setCursorBusy(true);
		}
	}

	/**
	 * Escape closes the menu. Other keys go to the container, which handles its child items.
	 */
	@Override
	public void keyDown(Player player, Key key, String _char) {
		if (key == Key.ESC)
			hide(player);
		else
			super.keyDown(player, key, _char);
	}

	/**
	 * Nothing is drawn while inactive. In overlay mode, the scene is drawn first, then a grey
	 * panel over the full bounds and a lighter panel inset by 20 pixels on each side, both with
	 * alpha 150, and the items are drawn last on top.
	 */
	@Override
	public void render(Graphics g) {
		if (isActive()) {
			if (renderAsOverlay) {
				StoryPublish.instance.renderSceneAndOverlays(g);
				g.set_color(Color_Impl_.fromBytes(200, 200, 200, 150));
				g.fillRect(_x, _y, _width, _height);
				g.set_color(Color_Impl_.fromBytes(255, 255, 255, 150));
				g.fillRect(20.0 + _x, 20.0 + _y, _width - 40.0, _height - 40.0);
			}
			super.render(g);
		}
	}

	/**
	 * Numeric writes for margin, entrySpacing and currentPage go straight to the fields, with
	 * currentPage truncated to int. Any other name is passed to the base class.
	 */
	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
		boolean executeDefault = true;
		switch (field) {
			case "margin":
				margin = value;
				return value;
			case "entrySpacing":
				entrySpacing = value;
				return value;
			case "currentPage":
				currentPage = (int) value;
				return value;
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		value = super.__hx_setField_f(field, value, handleProperties);
		return value;
	}

	/**
	 * Generic field writes convert or cast the value to the field's type; names not listed here
	 * are passed to the base class.
	 */
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		boolean executeDefault = true;
		switch (field) {
			case "renderAsOverlay":
				renderAsOverlay = haxe.lang.Runtime.toBool(value);
				return value;
			case "pageUpButton":
				pageUpButton = (MenuItem) value;
				return value;
			case "pageDownButton":
				pageDownButton = (MenuItem) value;
				return value;
			case "margin":
				margin = haxe.lang.Runtime.toDouble(value);
				return value;
			case "entrySpacing":
				entrySpacing = haxe.lang.Runtime.toDouble(value);
				return value;
			case "font":
				font = (Font) value;
				return value;
			case "preparedMenuItems":
				preparedMenuItems = (Array) value;
				return value;
			case "currentPage":
				currentPage = haxe.lang.Runtime.toInt(value);
				return value;
			case "backgroundImage":
				backgroundImage = (Image) value;
				return value;
			case "preparedPages":
				preparedPages = (Array) value;
				return value;
			case "backButton":
				backButton = (MenuItem) value;
				return value;
			case "showIfEmpty":
				showIfEmpty = haxe.lang.Runtime.toBool(value);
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

	/**
	 * Fields return their current values, and method names return closures bound to this menu.
	 * Unknown names fall through to the base class.
	 */
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		boolean executeDefault = true;
		switch (field) {
			case "renderAsOverlay":
				return renderAsOverlay;
			case "pageUpButton":
				return pageUpButton;
			case "pageDownButton":
				return pageDownButton;
			case "margin":
				return margin;
			case "entrySpacing":
				return entrySpacing;
			case "render":
				return new Closure(this, "render");
			case "keyDown":
				return new Closure(this, "keyDown");
			case "scrollUp":
				return new Closure(this, "scrollUp");
			case "switchPage":
				return new Closure(this, "switchPage");
			case "initPages":
				return new Closure(this, "initPages");
			case "font":
				return font;
			case "hide":
				return new Closure(this, "hide");
			case "show":
				return new Closure(this, "show");
			case "scrollDown":
				return new Closure(this, "scrollDown");
			case "initMenu":
				return new Closure(this, "initMenu");
			case "preparedMenuItems":
				return preparedMenuItems;
			case "currentPage":
				return currentPage;
			case "backgroundImage":
				return backgroundImage;
			case "preparedPages":
				return preparedPages;
			case "backButton":
				return backButton;
			case "showIfEmpty":
				return showIfEmpty;
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	/**
	 * Numeric reads for the three numeric fields; currentPage is widened to double.
	 */
	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		boolean executeDefault = true;
		switch (field) {
			case "margin":
				return margin;
			case "entrySpacing":
				return entrySpacing;
			case "currentPage":
				return currentPage;
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}

	/**
	 * Branches on the name's hash and then confirms with equals. render and keyDown are routed
	 * through slowCallField, and the others are called directly with the first dynamic argument
	 * cast to the parameter type. A handled call returns null; anything else goes to the base
	 * class.
	 */
	@Override
	public Object __hx_invokeField(String field, Array dynargs) {
		int hash = field.hashCode();
		boolean executeDefault = true;
		switch (hash) {
			case -934592106:
			case -815927391:
				if (hash == -934592106 && field.equals("render") || field.equals("keyDown")) {
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				break;
			case -402165176:
				if (field.equals("scrollUp")) {
					executeDefault = false;
					scrollUp((Player) dynargs.__get(0));
				}
				break;
			case -347417629:
				if (field.equals("switchPage")) {
					executeDefault = false;
					switchPage();
				}
				break;
			case -272087916:
				if (field.equals("initPages")) {
					executeDefault = false;
					initPages();
				}
				break;
			case 3202370:
				if (field.equals("hide")) {
					executeDefault = false;
					hide((Player) dynargs.__get(0));
				}
				break;
			case 3529469:
				if (field.equals("show")) {
					executeDefault = false;
					show((Player) dynargs.__get(0));
				}
				break;
			case 65818895:
				if (field.equals("scrollDown")) {
					executeDefault = false;
					scrollDown((Player) dynargs.__get(0));
				}
				break;
			case 268232335:
				if (field.equals("initMenu")) {
					executeDefault = false;
					initMenu((Array) dynargs.__get(0));
				}
				break;
			default:
				break;
		}
		return executeDefault ? super.__hx_invokeField(field, dynargs) : null;
	}

	/**
	 * Adds this class's field names before the base class adds its own.
	 */
	@Override
	public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("renderAsOverlay");
		baseArr.push("backButton");
		baseArr.push("pageDownButton");
		baseArr.push("pageUpButton");
		baseArr.push("preparedPages");
		baseArr.push("currentPage");
		baseArr.push("preparedMenuItems");
		baseArr.push("entrySpacing");
		baseArr.push("margin");
		baseArr.push("backgroundImage");
		baseArr.push("font");
		baseArr.push("showIfEmpty");
		super.__hx_getFields(baseArr);
	}
}
