package gui;

import _List.ListNode;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.root.Array;
import haxe.root.Lambda;
import haxe.root.Loader;
import haxe.root.Std;
import haxe.root.StoryPublish;

import icml.Player;
import icml.Property;
import icml.Scene;
import icml.prototypes.StageElementPrototypeDummy;

import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

import observer.VariableManager;

import velvanor.TextContainer;

/**
 * A dialog box creation and handling class.
 * 
 * Pop-up message boxes are grouped into a sprite together and contain a text
 * area for the title, a text area for the message, and some number of GUI
 * items used for buttons. The sprite can be non-blocking or blocking (blocking
 * ones show on all players in scene and restrict player control until an
 * option is selected). This class also handles the callbacks of button
 * presses, performing certain actions then closing out of the box.
 */
public class MessageBox extends GuiSpriteContainer {

	/**
	 * An array containing the buttons for the various actions (OK, or yes and
	 * no)
	 */
	public Array<CenteredTextMenuItem> buttons;

	/** The text item for the message */
	public TextContainer messageItem;

	/** The text item for the title of the message box */
	public TextContainer titleItem;

	/**
	 * The margin between the sprite elements it's in and the ones they contain
	 */
	public static double margin = 5.0;

	/** The scene the message box is displaying on */
	public Scene parentScene;

	/**
	 * The variable name that needs to be changed based on what button is
	 * pressed.
	 */
	public String targetVariableName;

	/** The message box type (OK or yes/no) */
	public MessageBoxType messageBoxType;

	/** Whether or not other interaction is blocked while the message box is showing */
	public boolean blocking;

	/**
	 * Callback invoked when no is pressed, before the message box closes.
	 */
	public Function OnNoCB;

	/**
	 * Callback invoked when yes is pressed, before the message box closes.
	 */
	public Function OnYesCB;

	/**
	 * Whether or not the mouse button is currently being held down. Used to
	 * determine if you can move around the message box.
	 */
	public boolean isMouseDown;
	/**
	 * The x mouse position of the player during the last mouse down event on
	 * this message.
	 */
	public int mouseDownX;
	/**
	 * The y mouse position of the player during the last mouse down event on
	 * this message.
	 */
	public int mouseDownY;

	public MessageBox(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	/**
	 * @param type
	 *            OK or YES_NO
	 * @param blocking
	 *            Whether or not the other interaction with the game stops while
	 *            this message is showing.
	 * @param scene
	 *            The scene to show the box in, or null to show it to the
	 *            current player only.
	 * @param messageTitle
	 *            The text to show at the top of the window
	 * @param message
	 *            The body text to show
	 * @param targetVariableName
	 *            The name of a variable that will be assigned "true" or "false"
	 *            depending on the user's selection. Only used for YES_NO.
	 * @param buttonTexts
	 *            The labels for the buttons being shown on the box. Only used
	 *            for YES_NO.
	 */
	public MessageBox(MessageBoxType type, boolean blocking, Scene scene,
			String messageTitle, String message, String targetVariableName,
			Array<String> buttonTexts) {
		super(EmptyObject.EMPTY);
		__hx_ctor_gui_MessageBox(this, type, blocking, scene, messageTitle, message, targetVariableName,
				buttonTexts);
	}

	/**
	 * Fills in a MessageBox: builds the title, body and buttons, attaches the box to the scene or
	 * current player, then sizes and centres it.
	 */
	public static void __hx_ctor_gui_MessageBox(MessageBox box, MessageBoxType type, boolean blocking,
			Scene scene, String messageTitle, String message, String targetVariableName,
			Array<String> buttonTexts) {
		// Cleared before the container constructor so any mouse handling during setup does not
		// treat the box as being dragged.
		box.isMouseDown = false;
		GuiSpriteContainer.__hx_ctor_gui_GuiSpriteContainer(box, null);

		// Both callbacks default to shared functions that do nothing
		if (MessageBox___hx_ctor_gui_MessageBox_217__Fun.__hx_current == null) {
			MessageBox___hx_ctor_gui_MessageBox_217__Fun.__hx_current = new MessageBox___hx_ctor_gui_MessageBox_217__Fun();
		}
		// Non-null no-op defaults let onYes and onNo invoke the callbacks without checking for
		// null.
		box.OnNoCB = MessageBox___hx_ctor_gui_MessageBox_217__Fun.__hx_current;
		if (MessageBox___hx_ctor_gui_MessageBox_216__Fun.__hx_current == null) {
			MessageBox___hx_ctor_gui_MessageBox_216__Fun.__hx_current = new MessageBox___hx_ctor_gui_MessageBox_216__Fun();
		}
		box.OnYesCB = MessageBox___hx_ctor_gui_MessageBox_216__Fun.__hx_current;

		box.parentScene = scene;

		// Set the z-index early to help with item spawning order.
		box.changeProperty("z", "10");
		box.useRelativePosition = true;

		box.blocking = blocking;
		box.messageBoxType = type;

		if (messageTitle == null)
			messageTitle = "#Liberation Sans#30";// Add a default text profile
		if (message == null)
			message = "#Liberation Sans#20";// Add a default text profile
		if (messageTitle.indexOf("#") == -1)
			messageTitle += "#Liberation Sans#30";

		// Setup the message box's title properties
		var titleProperties = new StringMap<String>();
		titleProperties.set("z", "1");
		titleProperties.set("Text", messageTitle);
		titleProperties.set("Margin Left", Std.string(margin));
		titleProperties.set("Margin Top", Std.string(margin));
		titleProperties.set("Margin Right", Std.string(margin));
		titleProperties.set("Margin Bottom", Std.string(margin));
		titleProperties.set("Text Color", "#FFFFFFFF");
		titleProperties.set("Background Color", "#FF424242");

		box.titleItem = new TextContainer(
				new StageElementPrototypeDummy(null, titleProperties, null));
		box.titleItem.init();
		box.addElement(box.titleItem, true);

		// Setup the message box's message properties
		var messageProperties = new StringMap<String>();
		messageProperties.set("z", "0");
		messageProperties.set("Text", message);
		messageProperties.set("Margin Left", Std.string(margin));
		messageProperties.set("Margin Top", Std.string(margin));
		messageProperties.set("Margin Right", Std.string(margin));
		messageProperties.set("Margin Bottom", Std.string(margin));
		messageProperties.set("Text Color", "#FF424242");
		messageProperties.set("Background Color", "#FFFFFFFF");

		box.messageItem = new TextContainer(new StageElementPrototypeDummy(
				null, messageProperties, null));
		box.messageItem.init();
		box.addElement(box.messageItem, true);

		// buttons stays null for any other type, which would fail in the loop below; a YES_NO box
		// needs buttonTexts with at least two entries.
		switch (box.messageBoxType) {
		case OK:
			var okButton = new CenteredTextMenuItem("OK", null, 0.0, 0.0, 50.0, 30.0,
					new Closure(box, "onClose"), null, null);
			okButton._z = StoryPublish.MAX_Z_LEVEL;
			box.buttons = new Array<CenteredTextMenuItem>(new CenteredTextMenuItem[] { okButton });
			break;
		case YES_NO:
			box.targetVariableName = targetVariableName;
			var yesButton = new CenteredTextMenuItem(buttonTexts.__get(0), null, 0.0, 0.0,
					50.0, 30.0, new Closure(box, "onYes"), null, null);
			var noButton = new CenteredTextMenuItem(buttonTexts.__get(1), null, 0.0, 0.0,
					50.0, 30.0, new Closure(box, "onNo"), null, null);
			box.buttons = new Array<CenteredTextMenuItem>(new CenteredTextMenuItem[] { yesButton, noButton });
			break;
		default:
			break;
		}

		for (int i = 0; i < box.buttons.length; i++)
			box.addElement(box.buttons.__get(i), true);

		if (scene != null) {
			// A blocking box is shown only as the players' show-only sprite, never in the overlay too.
			if (!blocking)
				scene.addToOverlay(box);
			// For a blocking box each player in the scene gets it as a show-only sprite, which is
			// how onClose later counts who still has it open.
			if (blocking) {
				ListNode<Player> node = scene.playersInside.h;
				while (node != null) {
					Player player = node.item;
					node = node.next;
					player.setShowOnlySprite(box, false);
				}
				Loader.the.setCursorBusy(false);
			}
		} else {
			// With no scene the box is shown only to the current player as a show-only sprite.
			Player.get_current().setShowOnlySprite(box, true);
			Loader.the.setCursorBusy(false);
		}

		// Position the dialog box correctly. Minimum 50% screen width.
		var minMessageBoxWidth = 400.0;
		// Width is the largest of 400 px, half the screen, the title text plus margins, and the
		// button row plus padding.
		var boxWidth = Math.max(minMessageBoxWidth, Loader.the.width / 2.0);

		var myFont = box.messageItem.get_font();
		var titleFont = box.titleItem.get_font();
		var tmpX = box.titleItem.wrappedText.width + 2 * margin;
		var tmpY = 2 * margin + titleFont.getHeight();
		boxWidth = Math.max(boxWidth, tmpX);

		// Resize all the buttons at once (can figure out message body and
		// title's resizing without this information).
		var buttonWidth = -10.0;
		for (int i = 0; i < box.buttons.length; i++) {
			CenteredTextMenuItem button = box.buttons.__get(i);
			button.font = myFont;
			button.set_height(myFont.getHeight() + (2 * margin));
			// Twice the label width leaves padding on both sides of the centred text.
			button.set_width((2 * myFont.stringWidth(button.label))
					+ (2 * margin));
			buttonWidth += button.get_width() + 10.0;
		}

		boxWidth = Math.max(boxWidth, 10.0 + buttonWidth);
		// boxHeight calculated after message body is resized -> it likes to
		// grow in height if necessary

		// Make the title the same width as the whole sprite
		box.changeProperty("width", Std.string(boxWidth / Loader.the.width));
		box.titleItem.changeProperty("width", ((Property) box.properties.get("width")).getValue());

		// Resize the height of title text to the required minimum
		box.titleItem.changeProperty("height", Std.string(tmpY / Loader.the.height));
		// Resize the position of title text to the required offset
		box.messageItem.changeProperty("y", ((Property) box.titleItem.properties.get("height")).getValue());

		// Make the message body the same width as the whole sprite
		box.messageItem.changeProperty("width", ((Property) box.properties.get("width")).getValue());

		// Calculate the new possible message height if the text inside it is
		// too large.
		var messageHeight = box.messageItem.wrappedText.height + 2 * margin;
		// The body height includes the button row and its 5 px gaps above and below, so the
		// buttons sit over the body's background.
		box.messageItem.changeProperty("height", Std.string((5.0 + messageHeight
				+ box.buttons.__get(0).get_height() + 5.0) / Loader.the.height));

		// Total height is title height + body text height + 5 + button height + 5.
		var boxHeight = tmpY + messageHeight + 5.0
				+ box.buttons.__get(0).get_height() + 5.0;
		// Store the total box's height.
		box.changeProperty("height", Std.string(boxHeight / Loader.the.height));

		// Position buttons

		// Place each button at the proper x and y. tmpY now changes to the
		// base-y offset for the buttons, start at minimum width left aligment
		// between them.
		tmpX = (boxWidth / 2.0) - (buttonWidth / 2.0);
		// Leave space for the margin
		tmpY = boxHeight - 5.0 - box.buttons.__get(0).get_height();
		for (int i = 0; i < box.buttons.length; i++) {
			CenteredTextMenuItem button = box.buttons.__get(i);
			// Place the button into position
			button.set_x(tmpX);
			button.set_y(tmpY);
			tmpX += button.get_width() + 10.0;
		}

		// Position the box at the middle of the area player can see.
		tmpX = (Loader.the.width / 2.0) - (boxWidth / 2.0);
		// Centres the box on screen; mouseMove changes this later when the box is dragged.
		tmpY = (Loader.the.height / 2.0) - (boxHeight / 2.0);
		box.changeProperty("x", Std.string(tmpX / Loader.the.width));
		box.changeProperty("y", Std.string(tmpY / Loader.the.height));
	}

	public static Object __hx_createEmpty() {
		return new MessageBox(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new MessageBox((MessageBoxType) arr.__get(0), haxe.lang.Runtime.toBool(arr.__get(1)),
				(Scene) arr.__get(2), haxe.lang.Runtime.toString(arr.__get(3)),
				haxe.lang.Runtime.toString(arr.__get(4)), haxe.lang.Runtime.toString(arr.__get(5)),
				(Array) arr.__get(6));
	}

	/**
	 * Closes the box for one player. A blocking box stays while any player still shows it; the
	 * scene overlay is removed and the box disposed only when no scene player's overlay holds it.
	 */
	public void onClose(Player player) {
		if (blocking) {
			player.removeShowOnlySprite(this, null);
			// The busy cursor is restored, undoing the setCursorBusy(false) done when the box
			// opened.
			Loader.the.setCursorBusy(true);
			for (Player myPlayer : StoryPublish.instance.players) {
				if (myPlayer.hasShowOnlySprite(this)) {
					// Keep the box while another player still shows it.
					return;
				}
			}
		} else {
			player.overlay.removeElement(this, null);
		}
		if (parentScene != null) {
			// Only remove the overlay once no players have the element showing
			// on this.
			var found = false;
			ListNode<Player> node = parentScene.playersInside.h;
			while (node != null) {
				Player scenePlayer = node.item;
				node = node.next;
				if (Lambda.has(scenePlayer.overlay.toClass().sprites, this)) {
					found = true;
					break;
				}
			}
			if (!found) {
				parentScene.removeFromOverlay(this, this);
				// Clear any hovering on this box or its sprites for all players
				ListNode<Player> hoverNode = parentScene.playersInside.h;
				while (hoverNode != null) {
					Player scenePlayer = hoverNode.item;
					hoverNode = hoverNode.next;
					// Clears hover on the box or its children so no player keeps a reference to a
					// disposed element.
					if (sprites.indexOf(scenePlayer.hovered, null) != -1
							|| scenePlayer.hovered == this)
						scenePlayer.hovered = null;
				}
				this.dispose();
			}
		} else {
			this.dispose();
		}
	}

	/**
	 * Sets the target variable to "true", runs OnYesCB, then closes the box for this player.
	 */
	public void onYes(Player player) {
		if (this.targetVariableName != null) {
			VariableManager.instance.GetVariable(targetVariableName).SetValue(
					"true");
		}
		OnYesCB.__hx_invoke0_o();
		onClose(player);
	}

	public void onNo(Player player) {
		if (this.targetVariableName != null) {
			VariableManager.instance.GetVariable(targetVariableName).SetValue(
					"false");
		}
		OnNoCB.__hx_invoke0_o();
		onClose(player);
	}

	@Override
	public boolean isBelowPoint(int x, int y) {
		// Make it so that the message box is always considered below any cursor
		// on the screen if it's a blocking message
		if (!blocking)
			return super.isBelowPoint(x, y);
		else
			return true;
	}

	@Override
	public void mouseDown(Player player, int x, int y) {
		// Blocking boxes take input everywhere, so a real bounds test is needed here before
		// starting a drag.
		if (!blocking || super.isBelowPoint(x, y)) {
			super.mouseDown(player, x, y);
			isMouseDown = true;
			mouseDownX = x;
			mouseDownY = y;
			// Move the message box to the very front, above all other message
			// boxes and any other overlay items they have.
			player.overlay.moveTop(this);
		}
	}

	@Override
	public void mouseUp(Player player, int x, int y) {
		if (!blocking || super.isBelowPoint(x, y)) {
			super.mouseUp(player, x, y);
			isMouseDown = false;
		}
	}

	@Override
	public void mouseMove(Player player, int x, int y) {
		// Drags by the pointer movement since the last event and converts the new position to
		// screen fractions.
		if (isMouseDown) {
			// Move the message box, convert back to percent
			changeProperty("x", Std.string((_x + (x - mouseDownX)) / Loader.the.width));
			changeProperty("y", Std.string((_y + (y - mouseDownY)) / Loader.the.height));
			// The anchor moves with each event so the step stays small and no movement is added
			// twice.
			mouseDownX = x;
			mouseDownY = y;
		} else {
			super.mouseMove(player, x, y);
		}
	}

	@Override
	public void render(Graphics g) {
		// The scene is drawn under a translucent grey layer so it stays visible but dimmed behind
		// a blocking box.
		if (blocking) {
			// Render the current scene and its overlays under a shade instead
			// of switching screen focus for the blocking dialogue.
			StoryPublish.instance.renderSceneAndOverlays(g);

			g.set_color(Color_Impl_.fromBytes(100, 100, 100, 100));
			g.fillRect(0.0, 0.0, Loader.the.width, Loader.the.height);
		}
		super.render(g);
		g.set_color(haxe.lang.Runtime.toInt(titleItem.backgroundColor));
		// A 2 px border in the title background colour.
		g.drawRect(_x, _y, _width, _height, 2.0);
	}

	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
		switch (field) {
		case "mouseDownX":
			mouseDownX = (int) value;
			return value;
		case "mouseDownY":
			mouseDownY = (int) value;
			return value;
		default:
			break;
		}
		return super.__hx_setField_f(field, value, handleProperties);
	}

	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		switch (field) {
		case "titleItem":
			titleItem = (TextContainer) value;
			return value;
		case "OnNoCB":
			OnNoCB = (Function) value;
			return value;
		case "messageItem":
			messageItem = (TextContainer) value;
			return value;
		case "blocking":
			blocking = haxe.lang.Runtime.toBool(value);
			return value;
		case "buttons":
			buttons = (Array) value;
			return value;
		case "OnYesCB":
			OnYesCB = (Function) value;
			return value;
		case "messageBoxType":
			messageBoxType = (MessageBoxType) value;
			return value;
		case "mouseDownX":
			mouseDownX = haxe.lang.Runtime.toInt(value);
			return value;
		case "mouseDownY":
			mouseDownY = haxe.lang.Runtime.toInt(value);
			return value;
		case "parentScene":
			parentScene = (Scene) value;
			return value;
		case "targetVariableName":
			targetVariableName = haxe.lang.Runtime.toString(value);
			return value;
		case "isMouseDown":
			isMouseDown = haxe.lang.Runtime.toBool(value);
			return value;
		default:
			break;
		}
		return super.__hx_setField(field, value, handleProperties);
	}

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field) {
		case "titleItem":
			return titleItem;
		case "OnNoCB":
			return OnNoCB;
		case "onClose":
			return new Closure(this, "onClose");
		case "render":
			return new Closure(this, "render");
		case "messageItem":
			return messageItem;
		case "blocking":
			return blocking;
		case "onNo":
			return new Closure(this, "onNo");
		case "onYes":
			return new Closure(this, "onYes");
		case "buttons":
			return buttons;
		case "OnYesCB":
			return OnYesCB;
		case "isBelowPoint":
			return new Closure(this, "isBelowPoint");
		case "mouseDown":
			return new Closure(this, "mouseDown");
		case "mouseMove":
			return new Closure(this, "mouseMove");
		case "messageBoxType":
			return messageBoxType;
		case "mouseDownX":
			return mouseDownX;
		case "mouseDownY":
			return mouseDownY;
		case "parentScene":
			return parentScene;
		case "mouseUp":
			return new Closure(this, "mouseUp");
		case "targetVariableName":
			return targetVariableName;
		case "isMouseDown":
			return isMouseDown;
		default:
			break;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		switch (field) {
		case "mouseDownX":
			return mouseDownX;
		case "mouseDownY":
			return mouseDownY;
		default:
			break;
		}
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}

	@Override
	public Object __hx_invokeField(String field, Array dynargs) {
		switch (field) {
		case "onClose":
			onClose((Player) dynargs.__get(0));
			return null;
		case "onNo":
			onNo((Player) dynargs.__get(0));
			return null;
		case "onYes":
			onYes((Player) dynargs.__get(0));
			return null;
		case "render":
		case "mouseMove":
		case "mouseUp":
		case "mouseDown":
		case "isBelowPoint":
			// Overridden methods are looked up dynamically so the subclass version is the one
			// called.
			return haxe.lang.Runtime.slowCallField(this, field, dynargs);
		default:
			break;
		}
		return super.__hx_invokeField(field, dynargs);
	}

	@Override
	public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("mouseDownY");
		baseArr.push("mouseDownX");
		baseArr.push("isMouseDown");
		baseArr.push("OnNoCB");
		baseArr.push("OnYesCB");
		baseArr.push("blocking");
		baseArr.push("targetVariableName");
		baseArr.push("buttons");
		baseArr.push("messageItem");
		baseArr.push("titleItem");
		baseArr.push("messageBoxType");
		baseArr.push("parentScene");
		super.__hx_getFields(baseArr);
	}
}
