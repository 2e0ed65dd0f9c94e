package velvanor.neuroCare;

import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Font;
import haxe.root.Loader;
import haxe.root.Std;
import haxe.root.StringTools;
import haxe.root.Type;

import icml.Icml;
import icml.Player;
import icml.prototypes.StageElementPrototype;

import kha.FontStyle;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

import observer.EventManager;

import talriVio.StoryPlayEvent;

import tools.RandomNumberGenerator;

/**
 * Verbal memory: the categories of the Database File ("category: word, word", up to a line starting
 * with "###") are shown with their words for MemorizationTime seconds; after the Weiter click each
 * word is shown in random order and the player clicks the category it belonged to.
 */
public class NeuroCareGVG1 extends NeuroCareGame {
	public Font font;
	public Array<GVG1Category> categories;
	/** All words of all categories, in the order they are asked. */
	public Array<String> words;
	public int wordIndex;
	public GVG1Mode mode;
	public boolean weiterButton;
	/** Running updates in the Remember phase; 60 make a second. */
	public int ticks;
	public int correct;
	public int wrong;

	public NeuroCareGVG1(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public NeuroCareGVG1(StageElementPrototype prototype) {
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_neuroCare_NeuroCareGVG1(this, prototype);
	}

	public static void __hx_ctor_velvanor_neuroCare_NeuroCareGVG1(NeuroCareGVG1 __hx_this, StageElementPrototype prototype) {
		NeuroCareGame.__hx_ctor_velvanor_neuroCare_NeuroCareGame(__hx_this, prototype);
	}

	public static Object __hx_createEmpty() {
		return new NeuroCareGVG1(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new NeuroCareGVG1((StageElementPrototype) arr.__get(0));
	}

	@Override
	public void propertiesCheck() {
		super.propertiesCheck();
		String[] required = { "Game Solved", "Database File", "MemorizationTime" };
		for (String p : required) {
			if (!this.properties.exists(p)) {
				EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing '" + p + "' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
				throw HaxeException.wrap("Missing '" + p + "' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			}
		}
	}

	@Override
	public void init() {
		super.init();
		this.font = Loader.the.loadFont("Liberation Mono", new FontStyle(false, false, false), 20.0);
		this.categories = new Array<GVG1Category>();
		this.words = new Array<String>();
		// Backslashes become forward slashes, so a path written with either separator loads the
		// same blob.
		Array<String> lines = StringExt.split(Loader.the.getBlob(StringTools.replace(this.properties.get("Database File").getValue(), "\\", "/")).toString(), "\n");
		// Lines without a colon are skipped, and text after a second colon is dropped. "Obst:
		// Apfel, Birne" gives category "Obst" with the words "Apfel" and "Birne".
		for (int l = 0; l < lines.length && !lines.__get(l).startsWith("###"); l++) {
			Array<String> parts = StringExt.split(lines.__get(l), ":");
			if (parts.length < 2) continue;
			GVG1Category category = new GVG1Category(parts.__get(0).trim());
			Array<String> items = StringExt.split(parts.__get(1), ",");
			for (int i = 0; i < items.length; i++) {
				category.words.push(items.__get(i).trim());
				// A word listed in two categories is asked twice, and either category counts as
				// correct for it.
				this.words.push(items.__get(i).trim());
			}
			this.categories.push(category);
		}
		// Fisher–Yates shuffle from the last word down; each position is swapped with one drawn by
		// getMax(i).
		for (int i = this.words.length - 1; i > 0; i--) {
			int k = RandomNumberGenerator.instance.getMax(i);
			String w = this.words.__get(i);
			this.words.__set(i, this.words.__get(k));
			this.words.__set(k, w);
		}
		this.wordIndex = 0;
		this.mode = GVG1Mode.Remember;
		this.weiterButton = false;
		this.ticks = 0;
		this.correct = 0;
		this.wrong = 0;
	}

	/** Fires Game Solved once and stops the game; the last answer and FinishGames call it. */
	@Override
	public void finish() {
		if (this.started) {
			super.finish();
			Icml.instance.stimuli.get(this.properties.get("Game Solved").getValue()).trigger(Player.get_current(), this);
		}
	}

	/** The score counts the wrong answers. */
	@Override
	public double getScore() {
		return this.wrong;
	}

	@Override
	public void update() {
		if (this.isRunning()) {
			// MemorizationTime is in seconds and is parsed on every update; 30 gives 1800 updates.
			// ticks stops counting once Weiter is shown.
			if (this.mode == GVG1Mode.Remember && !this.weiterButton && ++this.ticks >= Std.parseFloat(this.properties.get("MemorizationTime").getValue()) * 60) {
				this.weiterButton = true;
			}
			super.update();
		}
	}

	@Override
	public void render(Graphics g) {
		if (this.isActive()) {
			g.set_font(this.font.font);
			g.set_fontSize(this.font.size);
			g.set_color(Color_Impl_.White);
			double fh = this.font.getHeight();
			for (int i = 0; i < this.categories.length; i++) {
				GVG1Category category = this.categories.__get(i);
				if (this.mode == GVG1Mode.Remember) {
					// one column per category, its words below its name
					double x = this._x + this._width * i / this.categories.length;
					g.drawString(category.name, x, this._y);
					for (int j = 0; j < category.words.length; j++) g.drawString(category.words.__get(j), x, this._y + fh * (j + 1));
				} else {
					// Each name sits in the middle of its own band of the height. mouseDown
					// hit-tests the same position, so both formulas must change together.
					g.drawString(category.name, this._x + this._width / 2.0, this._y + this._height / this.categories.length * (i + 0.5) - fh / 2.0);
				}
			}
			// After the last answer wordIndex equals words.length, and no word is drawn.
			if (this.mode == GVG1Mode.Answer && this.wordIndex < this.words.length) {
				g.drawString(this.words.__get(this.wordIndex), this._x, this._y + this._height / 2.0 - fh / 2.0);
			}
			if (this.weiterButton) {
				g.drawString("Weiter", this._x + this._width * 0.1, this._y + this._height * 0.8);
			}
			super.render(g);
		}
	}

	/**
	 * Remember: the Weiter area (left fifth, below 80% of the height) starts the Answer phase.
	 * Answer: a click on a category name judges the current word and moves on to the next.
	 */
	@Override
	public void mouseDown(Player player, int px, int py) {
		super.mouseDown(player, px, py);
		if (!this.isRunning()) return;
		if (this.mode == GVG1Mode.Remember) {
			// The hit area is larger than the label, which is drawn at 10% of the width and 80% of
			// the height.
			if (this.weiterButton && px < this._x + this._width * 0.2 && py > this._y + this._height * 0.8) {
				this.weiterButton = false;
				this.mode = GVG1Mode.Answer;
			}
			return;
		}
		double fh = this.font.getHeight();
		for (int i = 0; i < this.categories.length; i++) {
			GVG1Category category = this.categories.__get(i);
			double x = this._x + this._width / 2.0;
			double y = this._y + this._height / this.categories.length * (i + 0.5) - fh / 2.0;
			// The hit box is the name's drawn text: its string width across and one font height
			// down.
			if (px >= x && px <= x + this.font.stringWidth(category.name) && py >= y && py <= y + fh) {
				if (category.words.indexOf(this.words.__get(this.wordIndex), null) >= 0) this.correct++;
				else this.wrong++;
				// The last word ends the game. finish() fires Game Solved only while started.
				if (++this.wordIndex >= this.words.length) this.finish();
				return;
			}
		}
	}
}
