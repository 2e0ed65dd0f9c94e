package velvanor.neuroCare;

import haxe.lang.EmptyObject;
import haxe.root.Array;

import icml.Player;
import icml.prototypes.StageElementPrototype;

import kha.Key;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

/**
 * Variant of G_LM3 recalled by typing: the player clicks a hidden card, types its word (shown on
 * the centre card) and confirms with Enter, as words are typed in G_LM2.
 */
public class NeuroCareGLM3_2 extends NeuroCareGLM3 {
	public String typed;

	public NeuroCareGLM3_2(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public NeuroCareGLM3_2(StageElementPrototype prototype) {
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_neuroCare_NeuroCareGLM3_2(this, prototype);
	}

	public static void __hx_ctor_velvanor_neuroCare_NeuroCareGLM3_2(NeuroCareGLM3_2 self, StageElementPrototype prototype) {
		NeuroCareGLM3.__hx_ctor_velvanor_neuroCare_NeuroCareGLM3(self, prototype);
	}

	public static Object __hx_createEmpty() {
		return new NeuroCareGLM3_2(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new NeuroCareGLM3_2((StageElementPrototype) arr.__get(0));
	}

	/** Nothing is asked: the centre card shows the typed text, or the end when all are uncovered. */
	@Override
	public void next() {
		super.next();
		// super.next() stops the game when nothing is hidden and otherwise picks a card. That pick
		// is dropped so the player chooses by clicking.
		this.asked = null;
		this.typed = "";
		this.cue.text = "";
	}

	/** A click on a hidden card chooses it as the card to name. */
	@Override
	public void mouseDown(Player player, int x, int y) {
		// super.mouseDown is not called, so the parent's check against asked never runs. Another
		// click only changes the chosen card and keeps the typed text.
		if (this.isRunning() && this.showCount == 0) {
			GLM3Card c = this.hiddenCardAt(x, y);
			if (c != null) this.asked = c;
		}
	}

	/**
	 * Enter checks the typed word against the chosen card, ignoring case: right uncovers it, wrong
	 * counts an error; the input is cleared either way. Any other key appends its character.
	 */
	@Override
	public void keyDown(Player player, Key key, String character) {
		super.keyDown(player, key, character);
		if (this.isRunning() && this.asked != null) {
			if (key == Key.ENTER) {
				// The words in init are upper case, so upper-casing the input makes the match
				// ignore case.
				if (this.typed.toUpperCase().equals(this.asked.text)) {
					this.asked.hidden = false;
					this.next();
					return;
				}
				++this.errors;
				this.typed = "";
			}
			else if (character != null) this.typed += character;
			this.cue.text = this.typed;
		}
	}

	@Override
	public void render(Graphics g) {
		super.render(g);
		if (this.isActive() && this.asked != null) {
			g.set_color(Color_Impl_.fromBytes(255, 0, 0, null));
			g.drawRect(this.asked.x, this.asked.y, this.asked.w, this.asked.h, null);
		}
	}
}
