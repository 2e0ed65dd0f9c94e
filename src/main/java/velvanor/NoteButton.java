package velvanor;

import gui.Canvas;
import gui.CanvasOverlay;

import haxe.lang.EmptyObject;
import haxe.root.Array;
import haxe.root.StoryPublish;

import icml.Player;
import icml.prototypes.StageElementPrototype;

import kha.graphics2.Graphics;

/**
 * Button that opens a CanvasOverlay on its own Canvas, so the player can draw notes over the scene.
 * The notes stay while the button lives and are shown while the overlay is open.
 */
public class NoteButton extends ButtonBase {
	public Canvas canvas;
	public CanvasOverlay overlay;

	public NoteButton(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public NoteButton(StageElementPrototype prototype) {
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_NoteButton(this, prototype);
	}

	public static void __hx_ctor_velvanor_NoteButton(NoteButton self, StageElementPrototype prototype) {
		ButtonBase.__hx_ctor_velvanor_ButtonBase(self, prototype);
	}

	public static Object __hx_createEmpty() {
		return new NoteButton(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new NoteButton((StageElementPrototype) arr.__get(0));
	}

	@Override
	public void init() {
		super.init();
		// Created once per init, so notes survive closing and reopening the overlay.
		canvas = new Canvas();
	}

	@Override
	public void mouseUp(Player player, int x, int y) {
		if (isActive()) {
			// Created on the first click and reused after that.
			if (overlay == null)
				overlay = new CanvasOverlay(canvas);
			player.setShowOnlySprite(overlay, false);
		}
	}

	/**
	 * The overlay draws the scene under its buttons, so the notes are drawn with this button.
	 */
	@Override
	public void render(Graphics g) {
		super.render(g);
		// Notes show only on the current player's view, and only while this overlay is its
		// show-only sprite.
		if (overlay != null && Player.get_current().showOnlySprite == overlay)
			canvas.render(g);
	}

	@Override
	public void dispose() {
		if (overlay != null) {
			// Every player lets go of the overlay before it is disposed.
			for (Player player : StoryPublish.instance.players)
				if (player.hasShowOnlySprite(overlay))
					player.removeShowOnlySprite(overlay, null);
			overlay.dispose();
		}
		super.dispose();
	}
}
