package velvanor;

import _List.ListNode;

import gui.MessageBox;
import gui.MessageBoxType;

import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.root.Array;
import haxe.root.Type;

import icml.Player;
import icml.Scene;
import icml.prototypes.StageElementPrototype;

import observer.EventManager;

import talriVio.StoryPlayEvent;

/**
 * While active, shows 'Title' and 'Message' in a MessageBox over its scene, as OpenPopup does. Closing
 * the box with its button makes the popup inactive; making the popup inactive closes the box.
 */
public class Popup extends GuiSprite {
	public MessageBox box;

	public Popup(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public Popup(StageElementPrototype prototype) {
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_Popup(this, prototype);
	}

	public static void __hx_ctor_velvanor_Popup(Popup self, StageElementPrototype prototype) {
		GuiSprite.__hx_ctor_velvanor_GuiSprite(self, prototype);
	}

	public static Object __hx_createEmpty() {
		return new Popup(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new Popup((StageElementPrototype) arr.__get(0));
	}

	@Override
	public void propertiesCheck() {
		super.propertiesCheck();
		if (!properties.exists("Title")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Title' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Title' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if (!properties.exists("Message")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Message' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Message' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
	}

	/**
	 * The box is opened and closed here, since the scene (the owner) is known only after creation. A
	 * disposed box has no properties.
	 */
	@Override
	public void update() {
		super.update();
		// An inactive popup closes its box for every player in the box's scene. The loop stops
		// once the box is disposed.
		if (box != null && box.properties != null && !isActive()) {
			ListNode<Player> node = box.parentScene.playersInside.h;
			for (; node != null && box.properties != null; node = node.next)
				box.onClose(node.item);
		}
		// Once the box is closed by its button, the popup goes inactive through a property change
		// rather than a direct flag.
		if (box != null && box.properties == null) {
			box = null;
			if (isActive())
				changeProperty("Active", "false");
		} else if (box == null && isActive() && owner instanceof Scene) {
			box = new MessageBox(MessageBoxType.OK, false, (Scene) owner, getProperty("Title"), getProperty("Message"), null, null);
		}
	}

	/**
	 * Only the box takes clicks.
	 */
	@Override
	public boolean isBelowPoint(int x, int y) {
		// Never takes clicks itself, whatever is below the point.
		return false;
	}
}
