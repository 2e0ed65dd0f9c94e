package velvanor.neuroCare;

import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.root.Array;
import haxe.root.Font;
import haxe.root.Type;

import icml.Player;
import icml.prototypes.StageElementPrototype;

import kha.graphics2.Graphics;

import observer.EventManager;

import talriVio.StoryPlayEvent;

import tools.PropertyHelper;
import tools.RandomNumberGenerator;

/**
 * Word-card memory: the words are shown on cards, the cards are hidden, and then the words are
 * recalled. Here the centre card names a word and the player clicks the card that held it.
 */
public class NeuroCareGLM3 extends NeuroCareGame {
	public Array<GLM3Card> cards;
	/** The centre card below the grid, drawn while words are recalled. */
	public GLM3Card cue;
	/** The card whose word is asked, null while the cards are shown. */
	public GLM3Card asked;
	public int showCount;
	public int errors;
	public Font font;

	public NeuroCareGLM3(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public NeuroCareGLM3(StageElementPrototype prototype) {
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_neuroCare_NeuroCareGLM3(this, prototype);
	}

	public static void __hx_ctor_velvanor_neuroCare_NeuroCareGLM3(NeuroCareGLM3 self, StageElementPrototype prototype) {
		NeuroCareGame.__hx_ctor_velvanor_neuroCare_NeuroCareGame(self, prototype);
	}

	public static Object __hx_createEmpty() {
		return new NeuroCareGLM3(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new NeuroCareGLM3((StageElementPrototype) arr.__get(0));
	}

	@Override
	public void propertiesCheck() {
		super.propertiesCheck();
		if (!this.properties.exists("Game Solved")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError,
					"Missing 'Game Solved' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Game Solved' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
	}

	/**
	 * Lays the words of G_LM1 out on a 3-column grid in the upper two thirds, the centre card below
	 * it, and shows all words for 60 updates per card (G_LM1 shows each word 60 updates).
	 */
	@Override
	public void init() {
		super.init();
		this.font = PropertyHelper.getFont(this.properties, "Font");
		this.cards = new Array<GLM3Card>();
		String[] words = { "ARM", "BESEN", "BEIN", "SEIFE", "TREPPE", "GARTENZAUN" };
		// Each cell is a third of the element. The six words fill rows 0 and 1 of three columns,
		// and row 2 holds only the centre card. With a width of 600, w is 200 and word 4 sits at
		// (x + 200, y + h).
		double w = this._width / 3.0, h = this._height / 3.0;
		for (int i = 0; i < words.length; ++i) {
			this.cards.push(this.card(words[i], this._x + (i % 3) * w, this._y + (i / 3) * h, w, h));
		}
		// Middle column of the bottom third. Its text stays null until next() sets the asked word.
		this.cue = this.card(null, this._x + w, this._y + 2 * h, w, h);
		this.cue.center = true;
		this.cue.inplay = false;
		this.asked = null;
		this.errors = 0;
		// 60 updates per card, so six cards stay visible for 360 updates.
		this.showCount = 60 * this.cards.length;
	}

	public GLM3Card card(String text, double x, double y, double w, double h) {
		GLM3Card c = new GLM3Card();
		c.text = text;
		c.font = this.font;
		// A 5-pixel margin on every side leaves a 10-pixel gap between neighbouring cards, and
		// clicks there hit nothing.
		c.x = x + 5;
		c.y = y + 5;
		c.w = w - 10;
		c.h = h - 10;
		return c;
	}

	/** Hides every card once the show time is over, then asks the first word. */
	@Override
	public void update() {
		if (this.isRunning()) {
			super.update();
			// The showCount > 0 test makes the countdown end only once. Afterwards it stays 0,
			// which NeuroCareGLM3_2 reads as the end of the show phase.
			if (this.showCount > 0 && --this.showCount == 0) {
				for (int i = 0; i < this.cards.length; ++i) this.cards.__get(i).hidden = true;
				this.next();
			}
		}
	}

	/**
	 * Asks a random hidden card; when every card is uncovered again the game is solved, stops and
	 * fires its Game Solved stimulus.
	 */
	public void next() {
		Array<GLM3Card> left = new Array<GLM3Card>();
		for (int i = 0; i < this.cards.length; ++i) if (this.cards.__get(i).hidden) left.push(this.cards.__get(i));
		// The game stops through started instead of finish(), so a later finish() finds started
		// false and does not fire Game Solved a second time.
		if (left.length == 0) {
			this.asked = null;
			this.cue.inplay = false;
			this.started = false;
			PropertyHelper.getStimulus(this.properties, "Game Solved").trigger(Player.get_current(), this);
			return;
		}
		this.asked = left.__get(RandomNumberGenerator.instance.getMax(left.length - 1));
		this.cue.text = this.asked.text;
		this.cue.inplay = true;
	}

	/** The hidden card under the point, if any. */
	public GLM3Card hiddenCardAt(int x, int y) {
		for (int i = 0; i < this.cards.length; ++i) {
			GLM3Card c = this.cards.__get(i);
			if (c.hidden && x >= c.x && x <= c.x + c.w && y >= c.y && y <= c.y + c.h) return c;
		}
		return null;
	}

	/** A click on the asked card uncovers it; a click on another hidden card is an error. */
	@Override
	public void mouseDown(Player player, int x, int y) {
		super.mouseDown(player, x, y);
		// asked is null during the show phase and after the last card, so clicks then are ignored.
		if (this.isRunning() && this.asked != null) {
			GLM3Card c = this.hiddenCardAt(x, y);
			// A click on no hidden card gives c null and counts neither way. hiddenCardAt never
			// returns an uncovered card.
			if (c == this.asked) {
				c.hidden = false;
				this.next();
			}
			else if (c != null) ++this.errors;
		}
	}

	/** Ends the game like its word-game siblings: stops it and fires Game Solved. */
	@Override
	public void finish() {
		if (this.started) {
			super.finish();
			PropertyHelper.getStimulus(this.properties, "Game Solved").trigger(Player.get_current(), this);
		}
	}

	@Override
	public double getScore() {
		// The score is the count of wrong clicks, as in G_LM1 and G_LM2.
		return this.errors;
	}

	@Override
	public void render(Graphics g) {
		// cards is null before init and after dispose.
		if (this.isActive() && this.cards != null) {
			g.set_font(this.font.font);
			g.set_fontSize(this.font.size);
			for (int i = 0; i < this.cards.length; ++i) this.cards.__get(i).draw(g);
			this.cue.draw(g);
			super.render(g);
		}
	}

	@Override
	public void dispose() {
		this.cards = null;
		this.cue = null;
		this.asked = null;
		super.dispose();
	}
}
