package velvanor.neuroCare;

import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Type;

import icml.Player;
import icml.prototypes.StageElementPrototype;

import kha.audio1.Audio;
import kha.graphics2.Graphics;

import observer.EventManager;

import talriVio.StoryPlayEvent;

import tools.PropertyHelper;
import tools.RandomNumberGenerator;

/**
 * Word fluency, level A: a word is shown and the player assigns it to one of the category buttons,
 * or rejects it with "Nichts passt" when its category is not among them. Words come from the
 * "Database File" in the format of levels B and C.
 */
public class NeuroCareSpracheLevel1 extends NeuroCareGame {
	public Array<NeuroCareSpracheLevel1Category> categories;
	public Array<NeuroCareSpracheLevel1Button> buttons;
	public NeuroCareSpracheLevel1RejectButton reject;
	public String word;
	public String category;
	public int wrong;
	public int count;
	public int rounds;

	public NeuroCareSpracheLevel1(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public NeuroCareSpracheLevel1(StageElementPrototype prototype) {
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_neuroCare_NeuroCareSpracheLevel1(this, prototype);
	}

	public static void __hx_ctor_velvanor_neuroCare_NeuroCareSpracheLevel1(NeuroCareSpracheLevel1 self, StageElementPrototype prototype) {
		NeuroCareGame.__hx_ctor_velvanor_neuroCare_NeuroCareGame(self, prototype);
	}

	public static Object __hx_createEmpty() {
		return new NeuroCareSpracheLevel1(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new NeuroCareSpracheLevel1((StageElementPrototype) arr.__get(0));
	}

	/** The first missing required property is reported and thrown. */
	@Override
	public void propertiesCheck() {
		super.propertiesCheck();
		// "Hint Font", "Hint Color" and "On Adaptation" are read elsewhere but are not in this
		// required list.
		for (String p : new String[] { "Game Solved", "Categories", "Category Font", "Category Color", "Target Font", "Target Color",
				"Key Background", "Key Hover", "Delete Background", "Delete Hover", "Database File", "Error Sound", "Word Count",
				"Adaptation Rounds" }) {
			if (!this.properties.exists(p)) {
				String message = "Missing '" + p + "' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")";
				EventManager.instance.notify(StoryPlayEvent.PropertyError, message);
				// The error event goes out before the throw, so listeners get it whatever catches
				// the exception.
				throw HaxeException.wrap(message);
			}
		}
	}

	/**
	 * Each database line reads "category: item, item, ..."; reading stops at the first line starting
	 * with "###", and lines without ':' are skipped.
	 */
	@Override
	public void init() {
		super.init();
		NeuroCareUser.create();
		this.rounds = 0;
		this.categories = new Array<NeuroCareSpracheLevel1Category>();
		// Lines are split only on "\n"; the "\r" of a CRLF file stays on the line and the trims
		// below remove it.
		Array<String> lines = StringExt.split(this.getDatabaseFile(), "\n");
		for (int i = 0; i < lines.length; ++i) {
			String line = lines.__get(i);
			if (line.startsWith("###")) break;
			if (line.indexOf(':') < 0) continue;
			// Only the text between the first and a second ':' becomes the item list; anything
			// after a second ':' is dropped.
			Array<String> parts = StringExt.split(line, ":");
			Array<String> items = StringExt.split(parts.__get(1), ",");
			// Items are trimmed so they compare equal to button examples and the asked word; "
			// Haus, Baum" gives "Haus" and "Baum".
			for (int j = 0; j < items.length; ++j) items.__set(j, items.__get(j).trim());
			this.categories.push(new NeuroCareSpracheLevel1Category(parts.__get(0).trim(), items));
		}
		// These styles are static, so every button and reject button shares them until dispose
		// clears them.
		NeuroCareSpracheLevel1Button.font = PropertyHelper.getFont(this.properties, "Category Font");
		NeuroCareSpracheLevel1Button.color = PropertyHelper.getColor(this.properties, "Category Color");
		// The example line is optional, as the button allows.
		boolean examples = this.properties.exists("Hint Font") && this.properties.exists("Hint Color");
		NeuroCareSpracheLevel1Button.exampleFont = examples ? PropertyHelper.getFont(this.properties, "Hint Font") : null;
		NeuroCareSpracheLevel1Button.exampleColor = examples ? PropertyHelper.getColor(this.properties, "Hint Color") : 0;
		NeuroCareSpracheLevel1Button.image = PropertyHelper.getImage(this.properties, "Key Background");
		NeuroCareSpracheLevel1Button.hover = PropertyHelper.getImage(this.properties, "Key Hover");
		NeuroCareSpracheLevel1RejectButton.image = PropertyHelper.getImage(this.properties, "Delete Background");
		NeuroCareSpracheLevel1RejectButton.hover = PropertyHelper.getImage(this.properties, "Delete Hover");
		NeuroCareSpracheLevel1RejectButton.font = NeuroCareSpracheLevel1Button.font;
		NeuroCareSpracheLevel1RejectButton.color = NeuroCareSpracheLevel1Button.color;
		// The reject button takes the middle third of the width, starting two thirds down; a 900
		// by 600 game gives a 300 by 100 button at x + 300, y + 400.
		this.reject = new NeuroCareSpracheLevel1RejectButton(this._x + this._width / 3.0, this._y + this._height * 2.0 / 3.0,
				this._width / 3.0, this._height / 6.0);
		this.nextRound();
	}

	public String getDatabaseFile() {
		return haxe.root.Loader.the.getBlob(PropertyHelper.getFilename(this.properties, "Database File")).toString();
	}

	public static int random(int count) {
		return RandomNumberGenerator.instance.getMax(count - 1);
	}

	/** Draws "Categories" different categories for the buttons, each with a random example item. */
	public void nextRound() {
		this.wrong = 0;
		this.count = 0;
		this.buttons = new Array<NeuroCareSpracheLevel1Button>();
		// Drawing works on a copy, so removing drawn categories leaves this.categories whole for
		// later rounds.
		Array<NeuroCareSpracheLevel1Category> left = this.categories.copy();
		// Capped at the number of categories, since each one can appear on at most one button.
		int n = Math.min(PropertyHelper.getInt(this.properties, "Categories"), left.length);
		// 10 pixels stay free at each side; width 1000 with 4 buttons gives 245 per button.
		double w = (this._width - 20.0) / n;
		for (int i = 0; i < n; ++i) {
			NeuroCareSpracheLevel1Category c = left.__get(random(left.length));
			// Removed so the same category is never drawn twice in a round.
			left.remove(c);
			this.buttons.push(new NeuroCareSpracheLevel1Button(c.name, c.items.__get(random(c.items.length)), this._x + 10 + i * w,
					this._y + this._height / 3.0, w, this._height / 4.0));
		}
		// The first word of the round is chosen here, with count raised to 1.
		this.next();
	}

	/**
	 * As in levels B and C the counter is raised first, so a round asks "Word Count" - 1 words.
	 * A finished round fires Game Solved; after "Adaptation Rounds" rounds the adaptation result is
	 * stored, "On Adaptation" fires and the game stops.
	 */
	public void next() {
		// With Word Count 5, words are asked at counts 1 to 4, and the fourth right answer ends
		// the round.
		if (++this.count == PropertyHelper.getInt(this.properties, "Word Count")) {
			++this.rounds;
			PropertyHelper.getStimulus(this.properties, "Game Solved").trigger(Player.get_current(), this);
			if (this.rounds == PropertyHelper.getInt(this.properties, "Adaptation Rounds")) {
				// No new round is dealt, so the last buttons and word stay as they are.
				this.started = false;
				NeuroCareUser.get_the().setWortfluessigkeitaAdaptationResult(this.properties);
				PropertyHelper.getStimulus(this.properties, "On Adaptation").trigger(Player.get_current(), this);
			}
			else this.nextRound();
		}
		else {
			// The category comes from all categories, not only the shown ones, so for a word
			// without a button only the reject is right.
			NeuroCareSpracheLevel1Category c = this.categories.__get(random(this.categories.length));
			int item = random(c.items.length);
			// an example on a button is not asked while its category has another item
			if (this.example(c.items.__get(item))) item = (item + 1) % c.items.length;
			// With 3 items and item 2 shown on a button, item becomes (2 + 1) % 3 = 0; a one-item
			// category keeps item 0.
			this.word = c.items.__get(item);
			this.category = c.name;
		}
	}

	public boolean example(String word) {
		// Exact, case-sensitive comparison of trimmed strings.
		for (int i = 0; i < this.buttons.length; ++i) if (this.buttons.__get(i).item.equals(word)) return true;
		return false;
	}

	public boolean shown(String category) {
		for (int i = 0; i < this.buttons.length; ++i) if (this.buttons.__get(i).category.equals(category)) return true;
		return false;
	}

	/** A right choice moves to the next word; a wrong one is counted and the word stays. */
	@Override
	public void mouseDown(Player player, int x, int y) {
		if (this.isRunning()) {
			// Stays null when the click hits neither a button nor the reject, so nothing is
			// counted.
			Boolean right = null;
			for (int i = 0; i < this.buttons.length; ++i) {
				NeuroCareSpracheLevel1Button b = this.buttons.__get(i);
				// The loop does not stop at a hit; on a shared edge, where both bounds are
				// inclusive, the later button decides.
				if (x >= b.x && x <= b.x + b.w && y >= b.y && y <= b.y + b.h) right = b.category.equals(this.category);
			}
			NeuroCareSpracheLevel1RejectButton r = this.reject;
			// Rejecting is right exactly when the word's category is on no button.
			if (x >= r.x && x <= r.x + r.w && y >= r.y && y <= r.y + r.h) right = !this.shown(this.category);
			if (right == null) return;
			if (right) {
				NeuroCareUser.get_the().increaseWortfluessigkeitaFeedbackRight(this.properties);
				this.next();
			}
			else {
				// Counted per round only; nextRound sets it back to 0.
				++this.wrong;
				NeuroCareUser.get_the().increaseWortfluessigkeitaFeedbackWrong(this.properties);
				Audio.play(PropertyHelper.getSound(this.properties, "Error Sound"), null, null);
			}
		}
	}

	@Override
	public void mouseMove(Player player, int x, int y) {
		super.mouseMove(player, x, y);
		if (this.isRunning()) {
			for (int i = 0; i < this.buttons.length; ++i) {
				NeuroCareSpracheLevel1Button b = this.buttons.__get(i);
				b.hovering = x >= b.x && x <= b.x + b.w && y >= b.y && y <= b.y + b.h;
			}
			NeuroCareSpracheLevel1RejectButton r = this.reject;
			r.hovering = x >= r.x && x <= r.x + r.w && y >= r.y && y <= r.y + r.h;
		}
	}

	/** Stores the adaptation result and fires Game Solved and On Adaptation, as levels B and C do. */
	@Override
	public void finish() {
		super.finish();
		NeuroCareUser.get_the().setWortfluessigkeitaAdaptationResult(this.properties);
		PropertyHelper.getStimulus(this.properties, "Game Solved").trigger(Player.get_current(), this);
		PropertyHelper.getStimulus(this.properties, "On Adaptation").trigger(Player.get_current(), this);
	}

	@Override
	public double getScore() {
		// Wrong clicks of the current round, not of the whole game.
		return this.wrong;
	}

	@Override
	public void render(Graphics g) {
		// buttons is null before init and after dispose; then only the base class draws.
		if (this.buttons != null) {
			haxe.root.Font f = PropertyHelper.getFont(this.properties, "Target Font");
			String text = this.word.toUpperCase();
			g.set_color(PropertyHelper.getColor(this.properties, "Target Color"));
			g.set_font(f.font);
			g.set_fontSize(f.size);
			// Centred horizontally, a tenth of the height from the top.
			g.drawString(text, this._x + this._width / 2.0 - f.stringWidth(text) / 2.0, this._y + this._height / 10.0);
			for (int i = 0; i < this.buttons.length; ++i) this.buttons.__get(i).render(g);
			this.reject.render(g);
		}
		super.render(g);
	}

	@Override
	public void dispose() {
		// The static styles are cleared here because they outlive this instance; the int colours
		// keep their values.
		this.categories = null;
		this.buttons = null;
		this.reject = null;
		NeuroCareSpracheLevel1Button.font = null;
		NeuroCareSpracheLevel1Button.exampleFont = null;
		NeuroCareSpracheLevel1Button.image = null;
		NeuroCareSpracheLevel1Button.hover = null;
		NeuroCareSpracheLevel1RejectButton.image = null;
		NeuroCareSpracheLevel1RejectButton.hover = null;
		NeuroCareSpracheLevel1RejectButton.font = null;
		super.dispose();
	}
}
