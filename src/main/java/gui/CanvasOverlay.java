/*
 * Drawing layer that paints the scene beneath and hosts three buttons: Ok, Clear canvas and a tool
 * switch. It turns mouse presses, moves and releases into pen strokes, straight lines or erasing
 * on a Canvas. A press that no button takes calls startTool, each move calls updateTool and the
 * release calls endTool; all three share the mousePos point and the in-progress tmpDrawnObject.
 * Finished strokes are handed to the Canvas through addDrawnObject. init must run before any mouse
 * event, since it creates the buttons, the tool and the first mousePos. The reflection overrides
 * at the end expose the same fields and methods by name to the Haxe runtime.
 */
package gui;

import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.root.Array;
import haxe.root.Font;
import haxe.root.Loader;
import haxe.root.StoryPublish;
import haxe.root.Type;

import icml.Player;

import kha.FontStyle;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

/**
 *  Element that allows usage of a paintbrush or very simple drawings
 */
public class CanvasOverlay extends GuiSpriteContainer {
	/**
	 * Half the eraser's reach in pixels, passed to Canvas.eraseNextPoint and used for the outline
	 * square drawn under the pointer; it is static, so every overlay shares it.
	 */
	public static double eraserRadius = 5.0;
	/**
	 * Button sizes in pixels shared by every overlay: Ok uses them as they are, Clear canvas is
	 * 2*60+10 = 130 wide and the tool button is 60+20 = 80 wide.
	 */
	public static int buttonWidth = 60;
	public static int buttonHeight = 40;
	public Canvas canvasElement;
	/**
	 * True from a press that starts a tool until its release; while it is set, moves and releases
	 * go to the tool instead of the child buttons.
	 */
	public boolean isUsingTool;
	/**
	 * Last pointer position as a dynamic object with numeric x and y. Each mouse event replaces it
	 * with a new object instead of editing it, so points already stored in a stroke keep their
	 * coordinates.
	 */
	public Object mousePos;
	/**
	 * Stroke being drawn: a dynamic object whose lines array holds its points. It is null when no
	 * pen or line stroke is in progress, and the eraser never sets it.
	 */
	public Object tmpDrawnObject;

	/**
	 * Active tool; init sets it to Pen and toggleTool cycles it.
	 */
	public CanvasTools tool;
	public CenteredTextMenuItem toolButton;

	/**
	 * Bare constructor used by __hx_createEmpty; it leaves every field unset.
	 */
	public CanvasOverlay(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	/**
	 * Delegates all field setup to __hx_ctor_gui_CanvasOverlay after the bare parent construction.
	 */
	public CanvasOverlay(Canvas canvasElement) {
		super(EmptyObject.EMPTY);
		__hx_ctor_gui_CanvasOverlay(this, canvasElement);
	}

	/**
	 * Sets the overlay's own fields and its width and height properties first, then runs the
	 * parent container's constructor with a null argument.
	 */
	public static void __hx_ctor_gui_CanvasOverlay(CanvasOverlay self, Canvas canvasElement) {
		self.isUsingTool = false;
		self.createPropterty("width", "1.0");
		self.createPropterty("height", "1.0");
		self.canvasElement = canvasElement;
		GuiSpriteContainer.__hx_ctor_gui_GuiSpriteContainer(self, null);
	}

	public static Object __hx_createEmpty() {
		return new CanvasOverlay(EmptyObject.EMPTY);
	}

	/**
	 * Builds an overlay from a runtime argument array whose first entry must be the Canvas.
	 */
	public static Object __hx_create(Array arr) {
		return new CanvasOverlay((Canvas) arr.__get(0));
	}

	@Override
	public void init() {
		super.init();
		// One size-20 Liberation Mono font is shared by all three buttons.
		Font font = Loader.the.loadFont("Liberation Mono", new FontStyle(false, false, false), 20.0);
		CenteredTextMenuItem okButton = new CenteredTextMenuItem("ok", font, 0.0, 0.0, buttonWidth, buttonHeight,
				new Closure(this, "finishEditing"), null, null);
		// Places Ok just right of the horizontal centre and 5 px above the bottom edge; on an
		// 800x600 screen it lands at x = 400+30 = 430, y = 600-40-5 = 555.
		okButton.set_x(Loader.the.width / 2.0 + buttonWidth / 2.0);
		okButton.set_y(Loader.the.height - buttonHeight - 5);
		addElement(okButton, true);

		CenteredTextMenuItem eraseAllButton = new CenteredTextMenuItem("Clear canvas", font, 5.0, 5.0,
				buttonWidth * 2 + 10, buttonHeight, new Closure(this, "clearCanvas"), null, null);
		addElement(eraseAllButton, true);

		tool = CanvasTools.Pen;
		// The tool button shows the enum constant name of the current tool, for example Pen.
		toolButton = new CenteredTextMenuItem(Type.enumConstructor(tool), font, 0.0, 5.0, buttonWidth + 20, buttonHeight,
				new Closure(this, "toggleTool"), null, null);
		// Sits 10 px right of Clear canvas: with that button at x 5 and width 130, it starts at x
		// 145.
		toolButton.set_x(eraseAllButton.get_x() + eraseAllButton.get_width() + 10.0);
		addElement(toolButton, true);

		// Starting pointer at (0,0), so render can place the eraser outline before any mouse
		// event.
		mousePos = new DynamicObject(new String[0], new Object[0], new String[]{"x", "y"}, new double[]{0.0, 0.0});
	}

	public void saveCanvas(Player player) {
	}

	/**
	 * Drops any stroke in progress and ends the current gesture before wiping the canvas, so a
	 * later move or release does not add to a stroke that is no longer shown.
	 */
	public void clearCanvas(Player player) {
		isUsingTool = false;
		tmpDrawnObject = null;
		canvasElement.clear();
	}

	/**
	 * Ok handler: asks the player to stop showing this overlay.
	 */
	public void finishEditing(Player player) {
		player.removeShowOnlySprite(this, null);
	}

	/**
	 * Cycles through CanvasTools in declaration order and wraps around: from Eraser (index 2) the
	 * next index is (2+1) % 3 = 0, which is Pen. The button label follows the new tool.
	 */
	public void toggleTool(Player player) {
		Array<CanvasTools> tools = Type.allEnums(CanvasTools.class);
		int next = (Type.enumIndex(tool) + 1) % tools.length;
		tool = tools.__get(next);
		toolButton.label = Type.enumConstructor(tool);
	}

	/**
	 * Pen and Line begin a new stroke whose first point is the press position; Eraser only sets
	 * the flag, because erasing happens on move and release.
	 */
	public void startTool() {
		isUsingTool = true;
		switch (tool) {
			case Pen:
			case Line: {
				Array<Object> lines = new Array<>();
				tmpDrawnObject = new DynamicObject(new String[]{"lines"}, new Object[]{lines},
						new String[0], new double[0]);
				((Array) haxe.lang.Runtime.getField(tmpDrawnObject, "lines", true)).push(mousePos);
				break;
			}
			default:
				break;
		}
	}

	/**
	 * Runs on each move while a tool is in use. Pen appends the current point, so the stroke
	 * follows the pointer. Line writes the current point at index 1, so the stroke stays a single
	 * segment from the press point. Eraser erases around the pointer within eraserRadius.
	 */
	public void updateTool() {
		switch (tool) {
			case Pen:
				((Array) haxe.lang.Runtime.getField(tmpDrawnObject, "lines", true)).push(mousePos);
				break;
			case Line:
				((Array) haxe.lang.Runtime.getField(tmpDrawnObject, "lines", true)).__set(1, mousePos);
				break;
			case Eraser:
				canvasElement.eraseNextPoint((int) haxe.lang.Runtime.getField_f(mousePos, "x", true),
						(int) haxe.lang.Runtime.getField_f(mousePos, "y", true), eraserRadius);
				break;
			default:
				break;
		}
	}

	/**
	 * Finishes the gesture: Pen and Line take the release point through updateTool, and Eraser
	 * erases once more at it. Only a stroke with at least two points is handed to the canvas; a
	 * Pen press and release in the same spot gives two equal points and is still kept. The stroke
	 * reference is cleared afterwards.
	 */
	public void endTool() {
		isUsingTool = false;
		switch (tool) {
			case Pen:
			case Line:
				updateTool();
				break;
			case Eraser:
				canvasElement.eraseNextPoint((int) haxe.lang.Runtime.getField_f(mousePos, "x", true),
						(int) haxe.lang.Runtime.getField_f(mousePos, "y", true), eraserRadius);
				break;
			default:
				break;
		}
		if (tmpDrawnObject != null) {
			if (((Array) haxe.lang.Runtime.getField(tmpDrawnObject, "lines", true)).length > 1) {
				canvasElement.addDrawnObject(tmpDrawnObject);
			}
			tmpDrawnObject = null;
		}
	}

	/**
	 * Records the press point first so startTool can use it. The parent handler runs before the
	 * check, and drawing starts only when it left clicked null, which keeps button presses from
	 * also drawing.
	 */
	@Override
	public void mouseDown(Player player, int px, int py) {
		mousePos = new DynamicObject(new String[0], new Object[0], new String[]{"x", "y"}, new double[]{px, py});
		super.mouseDown(player, px, py);
		if (clicked == null) {
			isUsingTool = true;
			startTool();
		}
	}

	/**
	 * A release that ends a tool is not passed to the buttons; after endTool clears isUsingTool,
	 * the mouseMove call forwards the position to the parent's move handling.
	 */
	@Override
	public void mouseUp(Player player, int px, int py) {
		mousePos = new DynamicObject(new String[0], new Object[0], new String[]{"x", "y"}, new double[]{px, py});
		if (isUsingTool) {
			endTool();
			mouseMove(player, px, py);
		}
		else {
			super.mouseUp(player, px, py);
		}
	}

	/**
	 * While drawing, moves feed the tool; otherwise they go to the parent container.
	 */
	@Override
	public void mouseMove(Player player, int px, int py) {
		mousePos = new DynamicObject(new String[0], new Object[0], new String[]{"x", "y"}, new double[]{px, py});
		if (isUsingTool) {
			updateTool();
		}
		else {
			super.mouseMove(player, px, py);
		}
	}

	/**
	 * Draw order is the scene and its overlays, then the buttons, then the stroke in progress in
	 * black on top.
	 */
	@Override
	public void render(Graphics g) {
		StoryPublish.instance.renderSceneAndOverlays(g);
		super.render(g);

		g.set_color(Color_Impl_.Black);
		// object currently being drawn
		if (tmpDrawnObject != null) {
			Array lines = (Array) haxe.lang.Runtime.getField(tmpDrawnObject, "lines", true);
			int length = lines.length;
			// Joins each point to the one before it with a 2 px line; a stroke with one point
			// draws nothing.
			for (int i = 1; i < length; i++) {
				g.drawLine(
					(int) haxe.lang.Runtime.getField_f(((Array) haxe.lang.Runtime.getField(tmpDrawnObject, "lines", true)).__get(i - 1), "x", true),
					(int) haxe.lang.Runtime.getField_f(((Array) haxe.lang.Runtime.getField(tmpDrawnObject, "lines", true)).__get(i - 1), "y", true),
					(int) haxe.lang.Runtime.getField_f(((Array) haxe.lang.Runtime.getField(tmpDrawnObject, "lines", true)).__get(i), "x", true),
					(int) haxe.lang.Runtime.getField_f(((Array) haxe.lang.Runtime.getField(tmpDrawnObject, "lines", true)).__get(i), "y", true),
					2
				);
			}
		}
		// The eraser outline is a square of side 2*radius+1 around the pointer, 11 px for radius
		// 5. It is shown while erasing, or when the pointer is over no element.
		if (tool == CanvasTools.Eraser && (hovered == null || isUsingTool)) {
			g.drawRect((int) haxe.lang.Runtime.getField_f(mousePos, "x", true) - eraserRadius,
					(int) haxe.lang.Runtime.getField_f(mousePos, "y", true) - eraserRadius, 2.0 * eraserRadius + 1.0,
					2.0 * eraserRadius + 1.0, 1);
		}
	}

	// Haxe runtime reflection support

	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
		// Numeric writes reach only the two Object-typed fields, which store the boxed double;
		// other names go to the parent.
		switch (field) {
			case "mousePos":
				mousePos = value;
				return value;
			case "tmpDrawnObject":
				tmpDrawnObject = value;
				return value;
			default:
				break;
		}
		value = super.__hx_setField_f(field, value, handleProperties);
		return value;
	}

	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		switch (field) {
			case "canvasElement":
				canvasElement = (Canvas) value;
				return value;
			case "toolButton":
				toolButton = (CenteredTextMenuItem) value;
				return value;
			case "mousePos":
				mousePos = value;
				return value;
			case "tool":
				tool = (CanvasTools) value;
				return value;
			case "isUsingTool":
				// Converted with the runtime's bool conversion rather than a cast.
				isUsingTool = haxe.lang.Runtime.toBool(value);
				return value;
			case "tmpDrawnObject":
				tmpDrawnObject = value;
				return value;
			default:
				break;
		}
		value = super.__hx_setField(field, value, handleProperties);
		return value;
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		// Methods come back as Closure objects bound to this instance and fields as their current
		// values; unknown names fall through to the parent.
		switch (field) {
			case "startTool":
				return new Closure(this, "startTool");
			case "clearCanvas":
				return new Closure(this, "clearCanvas");
			case "canvasElement":
				return canvasElement;
			case "endTool":
				return new Closure(this, "endTool");
			case "render":
				return new Closure(this, "render");
			case "toggleTool":
				return new Closure(this, "toggleTool");
			case "toolButton":
				return toolButton;
			case "updateTool":
				return new Closure(this, "updateTool");
			case "mousePos":
				return mousePos;
			case "init":
				return new Closure(this, "init");
			case "tool":
				return tool;
			case "finishEditing":
				return new Closure(this, "finishEditing");
			case "mouseDown":
				return new Closure(this, "mouseDown");
			case "mouseMove":
				return new Closure(this, "mouseMove");
			case "saveCanvas":
				return new Closure(this, "saveCanvas");
			case "isUsingTool":
				return isUsingTool;
			case "mouseUp":
				return new Closure(this, "mouseUp");
			case "tmpDrawnObject":
				return tmpDrawnObject;
			default:
				break;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		switch (field) {
			case "mousePos":
				return haxe.lang.Runtime.toDouble(mousePos);
			case "tmpDrawnObject":
				return haxe.lang.Runtime.toDouble(tmpDrawnObject);
			default:
				break;
		}
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}

	@Override
	public Object __hx_invokeField(String field, Array dynargs) {
		// Dispatch switches on the name's hashCode and then confirms with equals, since different
		// names may share a hash. Methods with a Player argument take it from dynargs index 0, and
		// a call handled here returns null.
		int hash = field.hashCode();
		boolean callSuper = true;
		switch (hash) {
			case -2129288934:
				if (field.equals("startTool")) {
					callSuper = false;
					startTool();
				}
				break;
			case -2061211131:
				if (field.equals("clearCanvas")) {
					callSuper = false;
					clearCanvas((Player) dynargs.__get(0));
				}
				break;
			case -1607237357:
				if (field.equals("endTool")) {
					callSuper = false;
					endTool();
				}
				break;
			case -934592106:
			case 3237136:
			case 585890535:
			case 586158614:
			case 1243066912:
				// overridden methods go through the slow path
				if (hash == -934592106 && field.equals("render")
						|| hash == 586158614 && field.equals("mouseMove")
						|| hash == 1243066912 && field.equals("mouseUp")
						|| hash == 585890535 && field.equals("mouseDown") || field.equals("init")) {
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				break;
			case -852439284:
				if (field.equals("toggleTool")) {
					callSuper = false;
					toggleTool((Player) dynargs.__get(0));
				}
				break;
			case -295925247:
				if (field.equals("updateTool")) {
					callSuper = false;
					updateTool();
				}
				break;
			case 492717445:
				if (field.equals("finishEditing")) {
					callSuper = false;
					finishEditing((Player) dynargs.__get(0));
				}
				break;
			case 594235701:
				if (field.equals("saveCanvas")) {
					callSuper = false;
					saveCanvas((Player) dynargs.__get(0));
				}
				break;
			default:
				break;
		}
		return callSuper ? super.__hx_invokeField(field, dynargs) : null;
	}

	@Override
	public void __hx_getFields(Array<String> baseArr) {
		// Lists this class's six instance fields, then lets the parent append its own.
		baseArr.push("tmpDrawnObject");
		baseArr.push("mousePos");
		baseArr.push("toolButton");
		baseArr.push("isUsingTool");
		baseArr.push("tool");
		baseArr.push("canvasElement");
		super.__hx_getFields(baseArr);
	}
}
