/*
 * Runs a word-completion exercise: a random word from a category database is laid out as letter
 * boxes, some of them showing a substitute symbol, and the player fills the boxes in from an
 * on-screen keyboard or the physical keyboard. init parses the database and calls nextRound, which
 * resets the round counters, assigns shared styling on the letter, key and back-key classes,
 * builds the keys and calls next to pick the first word. Each correct Next click calls next again
 * until the word count is reached, which ends the round. mouseDown and keyDown feed keyDown2,
 * which writes into the letter at position and moves it forward, while update runs per-frame
 * timers for messages, idle prompts and clearing wrong entries. Every styling, file and layout
 * getter reads the properties map on each call, and propertiesCheck rejects an element lacking any
 * property those getters read.
 */
package velvanor.neuroCare;

import haxe.Serializer;
import haxe.Unserializer;
import haxe.ds.IntMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Font;
import haxe.root.Loader;
import haxe.root.Std;
import haxe.root.StoryPublish;
import haxe.root.StringTools;
import haxe.root.Type;

import icml.Icml;
import icml.Player;
import icml.Stimulus;
import icml.prototypes.StageElementPrototype;

import kha.FontStyle;
import kha.Image;
import kha.Key;
import kha.Sound;
import kha._Color.Color_Impl_;
import kha.audio1.Audio;
import kha.graphics2.Graphics;

import observer.EventManager;

import talriVio.StoryPlayEvent;

import tools.RandomNumberGenerator;

public class NeuroCareSpracheLevel2 extends NeuroCareGame {
	
	/**
	 * Error tally returned by getScore; keyDown2 adds one per wrong key and mouseDown adds one per
	 * failed Next check, and only nextRound resets it.
	 */
	public int wrong;
	/**
	 * Filled by init from the database file; next draws a random category from here, then a random
	 * item from that category.
	 */
	public Array<NeuroCareSpracheLevel2Category> categories;
	public String word;
	public String category;
	/**
	 * Index into letters of the box that receives the next typed character; next starts it at 1
	 * because box 0 is pre-filled, and keyDown2 never moves it past the last index.
	 */
	public int position;
	public Array<NeuroCareSpracheLevel2Letter> letters;
	public Array<NeuroCareSpracheLevel2Key> keys;
	public NeuroCareSpracheLevel2BackKey backkey;
	/**
	 * Frames left to show the current message; showError sets it to 300 and update counts it down,
	 * and render draws the message only while it is above zero.
	 */
	public int messageCount;
	/**
	 * Counts update calls since the last mouse press; only mouseDown resets it, so typing on the
	 * physical keyboard does not restart the idle prompts.
	 */
	public int noInputCount;
	public Array<String> messageLines;
	/**
	 * Number of next calls in the current round; nextRound resets it to 0 and its own call to next
	 * raises it to 1 for the first word.
	 */
	public int count;
	/**
	 * Completed rounds since init; next compares it with Adaptation Rounds to decide between
	 * another round and the adaptation stimulus.
	 */
	public int rounds;
	/**
	 * Upper-case to lower-case character code map rebuilt by nextRound, for example 65 maps to 97
	 * and 90 to 122.
	 */
	public IntMap<Object> translation;
	/**
	 * Frames until wrongly typed letters are cleared; keyDown2 sets it to 60 and update clears
	 * every flagged letter when it reaches zero.
	 */
	public int showWrongLetterCount;
	public boolean nextHover;
	public Font font;
	public boolean noInput1Shown;
	public boolean noInput2Shown;

	/**
	 * Builds an instance without running the prototype setup; __hx_createEmpty uses it to get a
	 * bare object.
	 */
	public NeuroCareSpracheLevel2(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	/**
	 * Normal construction path: the base class is built empty, then the static helper fills in
	 * this class's state and runs the base setup with the prototype.
	 */
	public NeuroCareSpracheLevel2(StageElementPrototype prototype) {
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_neuroCare_NeuroCareSpracheLevel2(this, prototype);
	}

	public static void __hx_ctor_velvanor_neuroCare_NeuroCareSpracheLevel2(NeuroCareSpracheLevel2 self, StageElementPrototype prototype) {
		// The font is set before the base constructor runs
		self.font = Loader.the.loadFont("Liberation Mono", new FontStyle(false, false, false), 20);
		// The base setup receives the prototype only after the font field has been assigned.
		NeuroCareGame.__hx_ctor_velvanor_neuroCare_NeuroCareGame(self, prototype);
	}

	public static Object __hx_createEmpty() {
		return new NeuroCareSpracheLevel2(EmptyObject.EMPTY);
	}

	/**
	 * Takes the prototype from the first element of the argument array.
	 */
	public static Object __hx_create(Array arr) {
		return new NeuroCareSpracheLevel2((StageElementPrototype) arr.__get(0));
	}
	
	@Override
	public void propertiesCheck() {
		// The base class checks its own properties first; each check below then notifies the
		// EventManager with a PropertyError and throws on the first missing name, so one call
		// reports at most one missing property.
		super.propertiesCheck();
		if (!this.properties.exists("Game Solved")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Game Solved' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Game Solved' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if (!this.properties.exists("Character Color")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Character Color' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Character Color' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if (!this.properties.exists("Character Font")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Character Font' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Character Font' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if (!this.properties.exists("Key Background")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Key Background' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Key Background' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if (!this.properties.exists("Key Hover")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Key Hover' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Key Hover' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if (!this.properties.exists("Target Color")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Target Color' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Target Color' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if (!this.properties.exists("Target Font")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Target Font' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Target Font' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if (!this.properties.exists("Input Color")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Input Color' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Input Color' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if (!this.properties.exists("Input Font")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Input Font' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Input Font' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if (!this.properties.exists("Symbol Color")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Symbol Color' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Symbol Color' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if (!this.properties.exists("Symbol Font")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Symbol Font' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Symbol Font' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if (!this.properties.exists("Hint Color")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Hint Color' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Hint Color' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if (!this.properties.exists("Hint Font")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Hint Font' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Hint Font' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if (!this.properties.exists("Delete Background")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Delete Background' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Delete Background' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if (!this.properties.exists("Delete Hover")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Delete Hover' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Delete Hover' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if (!this.properties.exists("Symbol Ratio")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Symbol Ratio' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Symbol Ratio' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if (!this.properties.exists("Database File")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Database File' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Database File' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if (!this.properties.exists("Error Sound")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Error Sound' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Error Sound' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if (!this.properties.exists("Word Count")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Word Count' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Word Count' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if (!this.properties.exists("Error Color")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Error Color' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Error Color' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if (!this.properties.exists("Error Font")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Error Font' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Error Font' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if (!this.properties.exists("Next X")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Next X' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Next X' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if (!this.properties.exists("Next Y")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Next Y' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Next Y' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if (!this.properties.exists("Next Width")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Next Width' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Next Width' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if (!this.properties.exists("Next Height")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Next Height' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Next Height' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if (!this.properties.exists("Next Background")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Next Background' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Next Background' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if (!this.properties.exists("Next Hover")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Next Hover' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Next Hover' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if (!this.properties.exists("Adaptation Rounds")) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Adaptation Rounds' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Adaptation Rounds' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
	}
	
	/**
	 * Either closes the round or lays out a new word. count is raised first, so with Word Count 5
	 * nextRound's call makes count 1 for word one, and solving words one to four raises it to 2,
	 * 3, 4 and 5, ending the round after four words. At the end the Game Solved stimulus fires,
	 * and then either the adaptation result is stored and the stimulus named by On Adaptation
	 * fires, or nextRound starts another round.
	 */
	public void next() {
		this.count++;
		if (this.count == this.getWordCount()) {
			this.rounds++;
			this.getStimulus().trigger(Player.get_current(), this);
			if (this.rounds == this.getAdaptationRounds()) {
				NeuroCareUser.get_the().setWortfluessigkeitbAdaptationResult(this.properties);
				((Stimulus) Icml.instance.stimuli.get((this.properties.get("On Adaptation").getValue()))).trigger(Player.get_current(), this);
			}
			else this.nextRound();
		}
		else {
			// The category and the item are drawn independently, so a category with many items
			// does not weigh more than one with few.
			NeuroCareSpracheLevel2Category cat = this.categories.__get(RandomNumberGenerator.instance.getMax(this.categories.length - 1));
			this.word = new String(cat.items.__get(RandomNumberGenerator.instance.getMax(cat.items.length - 1)));
			this.word = this.word.toUpperCase();
			// Redraws until the word fits the element: each letter takes 1.5 times the width of
			// "#" plus a 15-pixel gap. With "#" 20 wide that is 45 per letter, so a 400-wide
			// element takes at most 8 letters (8 × 45 = 360, 9 × 45 = 405).
			while ((this.word.length() * ((this.getInputFont().stringWidth("#") * 1.5) + 15)) > this._width) {
				cat = this.categories.__get(RandomNumberGenerator.instance.getMax(this.categories.length - 1));
				this.word = new String(cat.items.__get(RandomNumberGenerator.instance.getMax(cat.items.length - 1)));
				this.word = this.word.toUpperCase();
			}
			// The category is copied from the last draw, so the heading always belongs to the word
			// that fit.
			this.category = new String(cat.category);
			this.position = 0;
			// Letters that lose their symbol: length minus the rounded-up symbol share. A 6-letter
			// word with ratio 0.5 keeps ceil(3) = 3 symbols, so 3 are removed.
			int noSymbolCount = this.word.length() - (int)Math.ceil(this.getSymbolRatio() * this.word.length());
			this.letters = new Array<NeuroCareSpracheLevel2Letter>();
			double yy = this._y + (this._height / 3.0);
			double w = this.getInputFont().stringWidth("#") * 1.5;
			double h = this.getInputFont().getHeight() + 10;
			// Left edge of the centered row: boxes w wide with 15-pixel gaps. With _x 0, _width
			// 400, w 30 and 5 letters the row is 5 × 30 + 4 × 15 = 210 wide, so xx starts at 200 −
			// 105 = 95.
			double xx = this._x + (this._width / 2.0) - ((w * this.word.length() + (this.word.length() - 1) * 15) / 2.0);
			// Shifted by half a box, so the first letter is given x 110 in the example above and
			// each later one 45 further on.
			xx += w / 2;
			// Symbols in alphabet order, one per A to Z, followed by the three used for the
			// umlauts; the keyboard rows in nextRound pair the same symbols with the same letters.
			Array<String> symbols = new Array<String>(new String[] {"#", "!", "§", "$", "%", "&", "/", "(", ")", "=", "{", "}", "[", "]", "?", "*", "+", ";", ":", "<", ">", "@", "_", "°", ",", ".", "\\", "~", "|"});
			for (int i = 0; i < this.word.length(); i++) {
				String symbol;
				// Umlauts get fixed symbols; any other character indexes the table by its distance
				// from "A", so "C" (67 − 65 = 2) gets the third symbol.
				if (haxe.lang.Runtime.valEq(StringExt.charAt(this.word, i), "Ä")) symbol = "\\";
				else if (haxe.lang.Runtime.valEq(StringExt.charAt(this.word, i), "Ö")) symbol = "~";
				else if (haxe.lang.Runtime.valEq(StringExt.charAt(this.word, i), "Ü")) symbol = "|";
				else symbol = symbols.__get(haxe.lang.Runtime.toInt(StringExt.charCodeAt(this.word, i)) - haxe.lang.Runtime.toInt(StringExt.charCodeAt("A", 0)));
				this.letters.push(new NeuroCareSpracheLevel2Letter(new String(StringExt.charAt(this.word, i)), symbol, xx, yy, w, h));
				xx += 15 + w;
			}
			// Picks random boxes until enough symbols are gone; a box already cleared is skipped
			// and does not count, so the loop keeps drawing until noSymbolCount distinct boxes are
			// cleared.
			while (noSymbolCount > 0) {
				// getMax is given length − 2 and the result is raised by one, so index 0 is never
				// picked as long as the draw is not negative.
				NeuroCareSpracheLevel2Letter letter = this.letters.__get(RandomNumberGenerator.instance.getMax(this.letters.length - 2) + 1);
				if (letter.symbol != null) {
					letter.symbol = null;
					noSymbolCount--;
				}
			}
			// The first letter is given to the player as already typed, and input starts at the
			// second box.
			this.letters.__get(0).typed = this.letters.__get(0).letter;
			this.letters.__get(0).blinking = false;
			this.position = 1;
			this.letters.__get(this.position).blinking = true;
		}
	}
	
	/**
	 * Resets every per-round counter and idle flag, then builds a fresh word and keyboard. The
	 * letter class styling is assigned before next() builds the letters, and the key and back-key
	 * styling before their objects are created.
	 */
	public void nextRound() {
		this.wrong = 0;
		this.nextHover = false;
		this.count = 0;
		this.showWrongLetterCount = 0;
		this.messageCount = 0;
		this.noInputCount = 0;
		this.noInput1Shown = false;
		this.noInput2Shown = false;
		this.translation = new IntMap<Object>();
		// Runs from the code of "A" up to and including the code of "Z", 26 entries.
		for (int i = haxe.lang.Runtime.toInt(StringExt.charCodeAt("A", 0)); i < haxe.lang.Runtime.toInt(StringExt.charCodeAt("Z", 0)) + 1; i++) {
			int v = (i - haxe.lang.Runtime.toInt(StringExt.charCodeAt("A", 0))) + haxe.lang.Runtime.toInt(StringExt.charCodeAt("a", 0));
			this.translation.set(i, v);
		}
		NeuroCareSpracheLevel2Letter.color = this.getInputColor();
		NeuroCareSpracheLevel2Letter.font = this.getInputFont();
		NeuroCareSpracheLevel2Letter.hcolor = this.getHintColor();
		NeuroCareSpracheLevel2Letter.hfont = this.getHintFont();
		NeuroCareSpracheLevel2Letter.errorColor = this.getErrorColor();
		// count was set to 0 above, so this call starts the first word of the round and does not
		// end it.
		this.next();
		
		NeuroCareSpracheLevel2Key.image = this.getKeyBackground();
		NeuroCareSpracheLevel2Key.hover = this.getKeyHover();
		NeuroCareSpracheLevel2Key.ccolor = this.getCharacterColor();
		NeuroCareSpracheLevel2Key.cfont = this.getCharacterFont();
		NeuroCareSpracheLevel2Key.scolor = this.getSymbolColor();
		NeuroCareSpracheLevel2Key.sfont = this.getSymbolFont();
		this.keys = new Array<NeuroCareSpracheLevel2Key>();
		
		
		
		// First keyboard row: fifteen letters, each paired with the symbol at the same index.
		Array<String> line = new Array<String>(new String[] {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O"});
		Array<String> symbols = new Array<String>(new String[] {"#", "!", "§", "$", "%", "&", "/", "(", ")", "=", "{", "}", "[", "]", "?"});
		double xx = this._x + 10;
		// The first row sits a quarter of the element height above its bottom edge.
		double yy = this._y + this._height - (this._height / 4.0);
		// Key size: the element width minus 10-pixel margins on both sides, split into fifteen
		// square keys. A 620-wide element gives (620 − 20) / 15 = 40.
		double w = (this._width - 20.0) / line.length;
		int symbolIndex = 0;
		for (int index = 0; index < line.length; index++) {
			String letter = line.__get(index);
			this.keys.push(new NeuroCareSpracheLevel2Key(new String(letter), symbols.__get(symbolIndex), xx, yy, w, w));
			xx += w;
			symbolIndex++;
		}
		
		// Second row: the remaining letters and the umlauts, fourteen keys, with symbols
		// continuing the sequence from the first row.
		Array<String> line1 = new Array<String>(new String[] {"P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "Ä", "Ö", "Ü"});
		Array<String> symbols1 = new Array<String>(new String[] {"*", "+", ";", ":", "<", ">", "@", "_", "°", ",", ".", "\\", "~", "|"});
		xx = this._x + 10;
		// One key height below the first row.
		yy = (this._y + this._height - (this._height / 4.0)) + w;
		symbolIndex = 0;
		for (int index = 0; index < line1.length; index++) {
			String letter = line1.__get(index);
			this.keys.push(new NeuroCareSpracheLevel2Key(new String(letter), symbols1.__get(symbolIndex), xx, yy, w, w));
			xx += w;
			symbolIndex++;
		}
		
		// BACK
		NeuroCareSpracheLevel2BackKey.image = this.getDeleteBackground();
		NeuroCareSpracheLevel2BackKey.hover = this.getDeleteHover();
		// xx was left after the fourteenth key of the second row, so the delete key fills the
		// fifteenth slot of that row.
		this.backkey = new NeuroCareSpracheLevel2BackKey(xx, yy, w, w);
	}

	@Override
	public void init() {
		// NeuroCareUser.create runs before any round starts, since next and mouseDown call
		// NeuroCareUser.get_the().
		super.init();
		NeuroCareUser.create();
		this.rounds = 0;
		this.categories = new Array<NeuroCareSpracheLevel2Category>();
		// Each database line reads "category: item, item, ..."; reading stops at the first line
		// starting with "###". A blank line is skipped; any other line without ':' has no
		// parts[1] and fails.
		Array<String> lines = StringExt.split(this.getDatabaseFile(), "\n");
		// Example: "Tiere: Hund, Katze" gives category "Tiere" with items "Hund" and "Katze". Only
		// the text between the first and second colon becomes items, so anything after a second
		// colon is dropped.
		for (int lineIndex = 0; lineIndex < lines.length; lineIndex++) {
			String line = lines.__get(lineIndex);
			if (line.startsWith("###")) break;
			if (line.trim().length() == 0) continue;
			Array<String> parts = StringExt.split(line, ":");
			String cat = parts.__get(0).trim();
			Array<String> items = StringExt.split(parts.__get(1), ",");
			for (int i = 0; i < items.length; i++) {
				items.__set(i, items.__get(i).trim());
			}
			this.categories.push(new NeuroCareSpracheLevel2Category(cat, items));
		}
		// nextRound needs categories to be filled, so it must come after the parsing loop.
		this.nextRound();
	}
	
	@Override
	public void finish() {
		super.finish();
		NeuroCareUser.get_the().setWortfluessigkeitbAdaptationResult(properties);
		this.getStimulus().trigger(Player.get_current(), this);
		((Stimulus) Icml.instance.stimuli.get((this.properties.get("On Adaptation").getValue()))).trigger(Player.get_current(), this);
	}

	@Override
	public void dispose() {
		this.word = null;
		this.category = null;
		this.categories = null;
		this.translation = null;
		NeuroCareSpracheLevel2Letter.font = null;
		NeuroCareSpracheLevel2Letter.hfont = null;
		this.letters = null;
		NeuroCareSpracheLevel2Key.image = null;
		NeuroCareSpracheLevel2Key.hover = null;
		NeuroCareSpracheLevel2Key.cfont = null;
		NeuroCareSpracheLevel2Key.sfont = null;
		this.keys = null;
		NeuroCareSpracheLevel2BackKey.image = null;
		NeuroCareSpracheLevel2BackKey.hover = null;
		this.backkey = null;
		super.dispose();
	}
	
	@Override
	public String getName() {
		return this.name;
	}

	@Override
	public double getScore() {
		return this.wrong;
	}

	@Override
	public void hxSerialize(Serializer s) {
		super.hxSerialize(s);
	}

	@Override
	public void hxUnserialize(Unserializer s) {
		super.hxUnserialize(s);
	}

	@Override
	public void render(Graphics g) {
		g.set_color(this.getTargetColor());
		g.set_font(this.getTargetFont().font);
		g.set_fontSize(this.getTargetFont().size);
		// The heading is centered horizontally and placed a tenth of the height below the
		// element's top.
		g.drawString(this.category.toUpperCase().toString(), this._x + (this._width / 2.0) - (this.getTargetFont().stringWidth(this.category.toUpperCase().toString()) / 2.0), this._y + (this._height / 10.0));
		
		for (int i = 0; i < this.letters.length; i++) {
			this.letters.__get(i).render(g);
		}
		
		for (int i = 0; i < this.keys.length; i++) {
			this.keys.__get(i).render(g);
		}
		
		this.backkey.render(g);
		
		g.set_color(Color_Impl_.White);
		// Picks the hover image while mouseMove reports the pointer over the Next rectangle.
		if (this.nextHover) g.drawScaledImage(this.getNextHover(), this.getNextX(), this.getNextY(), this.getNextWidth(), this.getNextHeight());
		else g.drawScaledImage(this.getNextBackground(), this.getNextX(), this.getNextY(), this.getNextWidth(), this.getNextHeight());
		
		if (this.messageCount > 0) {
			g.set_color(Color_Impl_.White);
			double w = 0;
			// The white backing box is as wide as the widest message line and one font height tall
			// per line.
			for (int i = 0; i < this.messageLines.length; i++) {
				double ww = this.getErrorFont().stringWidth(this.messageLines.__get(i));
				if (ww > w) w = ww;
			}
			// Placed at a third of the element height, the same height as the letter row, so the
			// message covers the word while it is shown.
			g.fillRect((this._x + (this._width / 2.0) - (w / 2)), this._y + (this._height / 3.0), w, this.messageLines.length * this.getErrorFont().getHeight());
			g.set_color(this.getErrorColor());
			g.set_font(this.getErrorFont().font);
			g.set_fontSize(this.getErrorFont().size);
			for (int i = 0; i < this.messageLines.length; i++) {
				g.drawString(this.messageLines.__get(i), this._x + (this._width / 2.0) - (this.getErrorFont().stringWidth(this.messageLines.__get(i))) / 2.0, this._y + (this._height / 3.0) + (this.getErrorFont().getHeight() * i));
			}
		}
		
		super.render(g);
	}
	
	@Override
	public void update() {
		if (this.isRunning()) {
			if (this.messageCount > 0) {
				this.messageCount--;
			}
			
			this.noInputCount++;
			
			// The first idle prompt appears after 1800 updates (60 × 30) and the second after 3000
			// (100 × 30); each flag keeps its prompt from repeating until mouseDown clears the
			// flags.
			if ((this.noInputCount > (60 * 30)) && !this.noInput1Shown) {
				this.showError("Bitte wählen Sie einen Buchstaben.");
				this.noInput1Shown = true;
			}
			
			if ((this.noInputCount > (100 * 30)) && !this.noInput2Shown) {
				this.showError("Fahren Sie bitte mit der Bearbeitung fort.");
				this.noInput2Shown = true;
			}
			
			// When the 60-frame timer from keyDown2 runs out, every letter flagged wrong is
			// emptied so the player can type it again; letters typed correctly keep their text.
			if (this.showWrongLetterCount > 0) {
				this.showWrongLetterCount--;
				if (this.showWrongLetterCount == 0) {
					for (int i = 0; i < this.letters.length; i++) {
						NeuroCareSpracheLevel2Letter letter = this.letters.__get(i);
						if (letter.wrong) {
							letter.wrong = false;
							letter.typed = null;
						}
					}
				}
			}
			// The base update runs after the timers, and each letter's own update runs after it.
			super.update();
			for (int i = 0; i < this.letters.length; i++) {
				this.letters.__get(i).update();
			}
		}
	}
	
	/**
	 * A new message replaces any message still showing. "\n" in the text gives separate lines,
	 * each centered on its own in render.
	 */
	public void showError(String message) {
		this.messageLines = StringExt.split(message, "\n");
		// 300 frames, the same 5 × 60 pattern the idle thresholds use.
		this.messageCount = 5 * 60;
	}
	
	@Override
	public boolean isBelowPoint(int px, int py) {
		// Hit area is the union of the Next button and the element's own rectangle, edges
		// included, since the button can lie outside the element.
		return ((px >= this.getNextX() && px <= this.getNextX() + this.getNextWidth() && py >= this.getNextY() && py <= this.getNextY() + this.getNextHeight()) || (px >= this._x && px <= this._x + this._width && py >= this._y && py <= this._y + this._height));
	}
	
	@Override
	public void mouseDown(Player player, int px, int py) {
		if (this.isRunning()) {
			this.noInputCount = 0;
			this.noInput1Shown = false;
			this.noInput2Shown = false;
			for (int i = 0; i < this.keys.length; i++) {
				NeuroCareSpracheLevel2Key key = this.keys.__get(i);
				if (px >= key.x && px <= key.x + key.w && py >= key.y && py <= key.y + key.h) {
					// An on-screen key sends its letter through the same path as a physical key
					// press.
					this.keyDown2(player, Key.CHAR, key.letter);
					return;
				}
			}
			// The delete key works only when position is above 0; at position 0 the press falls
			// through to the Next test and then to the error prompt.
			if (this.position > 0 && px >= this.backkey.x && px <= this.backkey.x + this.backkey.w && py >= this.backkey.y && py <= this.backkey.y + this.backkey.h) {
				// Is deletable!
				if (this.position == this.letters.length - 1 && this.letters.__get(this.position).typed != null) {
					// only allow to delete but not move back!
					this.letters.__get(this.position).typed = null;
				}
				else {
					this.letters.__get(this.position).blinking = false;
					this.position--;
					this.letters.__get(this.position).typed = null;
					this.letters.__get(this.position).blinking = true;
				}
				return;
			}
			else if (px >= this.getNextX() && px <= this.getNextX() + this.getNextWidth() && py >= this.getNextY() && py <= this.getNextY() + this.getNextHeight()) {
				// Next is checked only once position has reached the last box. Position there does
				// not mean the last box is filled, but an empty box does not match its letter, so
				// the loop below rejects it.
				if (this.position == this.letters.length - 1) {
					// Stops at the first box whose typed text differs from its letter, counts one
					// error and records wrong feedback; only a fully matching word records right
					// feedback and moves on.
					for (int i = 0; i < this.letters.length; i++) {
						NeuroCareSpracheLevel2Letter letter = this.letters.__get(i);
						if (!haxe.lang.Runtime.valEq(letter.typed, letter.letter)) {
							NeuroCareUser.get_the().increaseWortfluessigkeitbFeedbackWrong(this.properties);
							Audio.play(this.getErrorSound(), null, null);
							this.showError("Das Wort ist nicht korrekt.");
							this.wrong++;
							return;
						}
					}
					NeuroCareUser.get_the().increaseWortfluessigkeitbFeedbackRight(this.properties);
					this.next();
					return;
				}
				
				// Before the last box is reached Next only warns; this adds nothing to the error
				// tally.
				Audio.play(this.getErrorSound(), null, null);
				this.showError("Bitte füllen Sie alle Buchstabenfelder aus.");
				return;
			}
			
			Audio.play(this.getErrorSound(), null, null);
			this.showError("Bitte tippen Sie einen Buchstaben an.");
		}
	}
	
	@Override
	public void mouseMove(Player player, int px, int py) {
		if (this.isRunning()) {
			super.mouseMove(player, px, py);
			for (int i = 0; i < this.keys.length; i++) {
				NeuroCareSpracheLevel2Key key = this.keys.__get(i);
				if (px >= key.x && px <= key.x + key.w && py >= key.y && py <= key.y + key.h) key.hovering = true;
				else key.hovering = false;
			}
			if (px >= this.backkey.x && px <= this.backkey.x + this.backkey.w && py >= this.backkey.y && py <= this.backkey.y + this.backkey.h) this.backkey.hovering = true;
			else this.backkey.hovering = false;
			
			if (px >= this.getNextX() && px <= this.getNextX() + this.getNextWidth() && py >= this.getNextY() && py <= this.getNextY() + this.getNextHeight()) this.nextHover = true;
			else this.nextHover = false;
		}
	}

	@Override
	public void keyDown(Player player, Key key, String _char) {
		if (key != Key.CHAR) return;
		this.keyDown2(player, key, new String(_char));
	}
	
	/**
	 * Compares the upper-cased input with the letter expected at position. A match fills the box,
	 * clears its blinking and wrong flags and moves on; a mismatch leaves the wrong character in
	 * the box, flags it, starts the 60-frame clear timer and counts one error without moving
	 * position.
	 */
	public void keyDown2(Player player, Key key, String _char) {
		if (this.isRunning()) {
			if (haxe.lang.Runtime.valEq(this.letters.__get(this.position).letter.toString(), _char.toUpperCase().toString())) {
				this.letters.__get(this.position).typed = _char.toUpperCase();
				this.letters.__get(this.position).blinking = false;
				this.letters.__get(this.position).wrong = false;
				this.position++;
				// Position is held at the last index, so once the word is filled the last box
				// blinks again and a further key press overwrites it; a wrong one there is cleared
				// by update after 60 frames, leaving that box empty.
				if (this.position == this.letters.length) this.position--;
				this.letters.__get(this.position).blinking = true;
			}
			else {
				this.letters.__get(this.position).typed = _char.toUpperCase();
				this.letters.__get(this.position).wrong = true;
				this.showWrongLetterCount = 60;
				this.wrong++;
			}
		}
	}

	public int getCharacterColor() {
		String color = this.properties.get("Character Color").getValue();
		return Color_Impl_.fromString(color);
	}
	/**
	 * Parses the font property as "#"-separated fields: field 0 is ignored, field 1 is the family,
	 * field 2 the size with a comma read as a decimal point, and any later fields are style words
	 * matched case-insensitively. "f#Liberation Sans#12,5#Bold#italic" gives 12.5-point bold
	 * italic; unknown words are ignored. The defaults apply only when the property is absent, and
	 * a new font is requested from Loader on every call.
	 */
	public Font getCharacterFont() {
		String text = null;
		String fontType = "Liberation Sans";
		double fontSize = 14;
		boolean fontIsBold = false;
		boolean fontIsItalic = false;
		boolean fontIsUnderlined = false;
		
		if (this.properties.exists("Character Font")) {
			text = this.properties.get("Character Font").getValue();
		}
		
		if(text != null) {
			Array<String> parts = StringExt.split(text, "#");
			fontType = parts.__get(1);
			fontSize = Std.parseFloat(StringTools.replace(parts.__get(2), ",", "."));
			if(parts.length > 3) {
				for(int i = 3; i < parts.length; i++) {
					if (parts.__get(i).toLowerCase().equals("bold")) {
						fontIsBold = true;
					}
					else if (parts.__get(i).toLowerCase().equals("italic")) {
						fontIsItalic = true;
					}
					else if (parts.__get(i).toLowerCase().equals("underline")) {
						fontIsUnderlined = true;
					}
				}
			}
		}
		
		return Loader.the.loadFont(fontType, new FontStyle(fontIsBold, fontIsItalic, fontIsUnderlined), fontSize);
	}
	public Image getKeyBackground() {
		// Replace Windows directory delimiters by Unix ones
		String filename = StringTools.replace(this.properties.get("Key Background").getValue(), "\\", "/");
		return Loader.the.getImage(filename);
	}
	public Image getKeyHover() {
		// Replace Windows directory delimiters by Unix ones
		String filename = StringTools.replace(this.properties.get("Key Hover").getValue(), "\\", "/");
		return Loader.the.getImage(filename);
	}
	public int getTargetColor() {
		String color = this.properties.get("Target Color").getValue();
		return Color_Impl_.fromString(color);
	}
	/**
	 * Same "#"-separated format and parsing as getCharacterFont; render calls this three times per
	 * frame, each call parsing the property and asking Loader again.
	 */
	public Font getTargetFont() {
		String text = null;
		String fontType = "Liberation Sans";
		double fontSize = 14;
		boolean fontIsBold = false;
		boolean fontIsItalic = false;
		boolean fontIsUnderlined = false;
		
		if (this.properties.exists("Target Font")) {
			text = this.properties.get("Target Font").getValue();
		}
		
		if(text != null) {
			Array<String> parts = StringExt.split(text, "#");
			fontType = parts.__get(1);
			fontSize = Std.parseFloat(StringTools.replace(parts.__get(2), ",", "."));
			if(parts.length > 3) {
				for(int i = 3; i < parts.length; i++) {
					if (parts.__get(i).toLowerCase().equals("bold")) {
						fontIsBold = true;
					}
					else if (parts.__get(i).toLowerCase().equals("italic")) {
						fontIsItalic = true;
					}
					else if (parts.__get(i).toLowerCase().equals("underline")) {
						fontIsUnderlined = true;
					}
				}
			}
		}
		
		return Loader.the.loadFont(fontType, new FontStyle(fontIsBold, fontIsItalic, fontIsUnderlined), fontSize);
	}
	public int getInputColor() {
		String color = this.properties.get("Input Color").getValue();
		return Color_Impl_.fromString(color);
	}
	/**
	 * Same format as getCharacterFont. next measures "#" in this font, both to fit the word in the
	 * width and to size each letter box.
	 */
	public Font getInputFont() {
		String text = null;
		String fontType = "Liberation Sans";
		double fontSize = 14;
		boolean fontIsBold = false;
		boolean fontIsItalic = false;
		boolean fontIsUnderlined = false;
		
		if (this.properties.exists("Input Font")) {
			text = this.properties.get("Input Font").getValue();
		}
		
		if(text != null) {
			Array<String> parts = StringExt.split(text, "#");
			fontType = parts.__get(1);
			fontSize = Std.parseFloat(StringTools.replace(parts.__get(2), ",", "."));
			if(parts.length > 3) {
				for(int i = 3; i < parts.length; i++) {
					if (parts.__get(i).toLowerCase().equals("bold")) {
						fontIsBold = true;
					}
					else if (parts.__get(i).toLowerCase().equals("italic")) {
						fontIsItalic = true;
					}
					else if (parts.__get(i).toLowerCase().equals("underline")) {
						fontIsUnderlined = true;
					}
				}
			}
		}
		
		return Loader.the.loadFont(fontType, new FontStyle(fontIsBold, fontIsItalic, fontIsUnderlined), fontSize);
	}
	public int getSymbolColor() {
		String color = this.properties.get("Symbol Color").getValue();
		return Color_Impl_.fromString(color);
	}
	/**
	 * Same "#"-separated format as getCharacterFont; assigned to the key class as its symbol font.
	 */
	public Font getSymbolFont() {
		String text = null;
		String fontType = "Liberation Sans";
		double fontSize = 14;
		boolean fontIsBold = false;
		boolean fontIsItalic = false;
		boolean fontIsUnderlined = false;
		
		if (this.properties.exists("Symbol Font")) {
			text = this.properties.get("Symbol Font").getValue();
		}
		
		if(text != null) {
			Array<String> parts = StringExt.split(text, "#");
			fontType = parts.__get(1);
			fontSize = Std.parseFloat(StringTools.replace(parts.__get(2), ",", "."));
			if(parts.length > 3) {
				for(int i = 3; i < parts.length; i++) {
					if (parts.__get(i).toLowerCase().equals("bold")) {
						fontIsBold = true;
					}
					else if (parts.__get(i).toLowerCase().equals("italic")) {
						fontIsItalic = true;
					}
					else if (parts.__get(i).toLowerCase().equals("underline")) {
						fontIsUnderlined = true;
					}
				}
			}
		}
		
		return Loader.the.loadFont(fontType, new FontStyle(fontIsBold, fontIsItalic, fontIsUnderlined), fontSize);
	}
	public int getHintColor() {
		String color = this.properties.get("Hint Color").getValue();
		return Color_Impl_.fromString(color);
	}
	/**
	 * Same format as getCharacterFont; assigned to the letter class as its hint font.
	 */
	public Font getHintFont() {
		String text = null;
		String fontType = "Liberation Sans";
		double fontSize = 14;
		boolean fontIsBold = false;
		boolean fontIsItalic = false;
		boolean fontIsUnderlined = false;
		
		if (this.properties.exists("Hint Font")) {
			text = this.properties.get("Hint Font").getValue();
		}
		
		if(text != null) {
			Array<String> parts = StringExt.split(text, "#");
			fontType = parts.__get(1);
			fontSize = Std.parseFloat(StringTools.replace(parts.__get(2), ",", "."));
			if(parts.length > 3) {
				for(int i = 3; i < parts.length; i++) {
					if (parts.__get(i).toLowerCase().equals("bold")) {
						fontIsBold = true;
					}
					else if (parts.__get(i).toLowerCase().equals("italic")) {
						fontIsItalic = true;
					}
					else if (parts.__get(i).toLowerCase().equals("underline")) {
						fontIsUnderlined = true;
					}
				}
			}
		}
		
		return Loader.the.loadFont(fontType, new FontStyle(fontIsBold, fontIsItalic, fontIsUnderlined), fontSize);
	}
	public Image getDeleteBackground() {
		// Replace Windows directory delimiters by Unix ones
		String filename = StringTools.replace(this.properties.get("Delete Background").getValue(), "\\", "/");
		return Loader.the.getImage(filename);
	}
	public Image getDeleteHover() {
		// Replace Windows directory delimiters by Unix ones
		String filename = StringTools.replace(this.properties.get("Delete Hover").getValue(), "\\", "/");
		return Loader.the.getImage(filename);
	}
	/**
	 * Fraction of a word's letters that keep a symbol, as used in next. The value is parsed as is,
	 * with no comma replacement as in the font sizes, so it should use a dot.
	 */
	public double getSymbolRatio() {
		return Std.parseFloat(this.properties.get("Symbol Ratio").getValue());
	}
	/**
	 * Reads the whole database blob into text on each call; init calls it once per start.
	 */
	public String getDatabaseFile() {
		return Loader.the.getBlob(StringTools.replace(this.properties.get("Database File").getValue(), "\\", "/")).toString();
	}
	/**
	 * The extension is cut at the last dot anywhere in the path: "sounds\err.wav" becomes
	 * "sounds/err.wav" and then "sounds/err", and "a.b.wav" becomes "a.b".
	 */
	public Sound getErrorSound() {
		String filename = StringTools.replace(this.properties.get("Error Sound").getValue(), "\\", "/");
		// Get sound without file extension
		return Loader.the.getSound(StringExt.indexOf(filename, ".",null) >= 0 ? StringExt.substr(filename, 0, StringExt.lastIndexOf(filename, ".",null)) : filename);
	}
	/**
	 * Looks up the stimulus named by Game Solved in the Icml stimulus map on every call.
	 */
	public Stimulus getStimulus() {
		return (Stimulus) Icml.instance.stimuli.get(this.properties.get("Game Solved").getValue());
	}
	/**
	 * Parsed on every call; next compares count with it for equality.
	 */
	public int getWordCount() {
		return haxe.lang.Runtime.toInt(Std.parseInt(this.properties.get("Word Count").getValue()));
	}
	public int getErrorColor() {
		String color = this.properties.get("Error Color").getValue();
		return Color_Impl_.fromString(color);
	}
	/**
	 * Same "#"-separated format as getCharacterFont; render uses it to size and draw the message
	 * box.
	 */
	public Font getErrorFont() {
		String text = null;
		String fontType = "Liberation Sans";
		double fontSize = 14;
		boolean fontIsBold = false;
		boolean fontIsItalic = false;
		boolean fontIsUnderlined = false;
		
		if (this.properties.exists("Error Font")) {
			text = this.properties.get("Error Font").getValue();
		}
		
		if(text != null) {
			Array<String> parts = StringExt.split(text, "#");
			fontType = parts.__get(1);
			fontSize = Std.parseFloat(StringTools.replace(parts.__get(2), ",", "."));
			if(parts.length > 3) {
				for(int i = 3; i < parts.length; i++) {
					if (parts.__get(i).toLowerCase().equals("bold")) {
						fontIsBold = true;
					}
					else if (parts.__get(i).toLowerCase().equals("italic")) {
						fontIsItalic = true;
					}
					else if (parts.__get(i).toLowerCase().equals("underline")) {
						fontIsUnderlined = true;
					}
				}
			}
		}
		
		return Loader.the.loadFont(fontType, new FontStyle(fontIsBold, fontIsItalic, fontIsUnderlined), fontSize);
	}
	/**
	 * The Next button position and size are stored as fractions of the published stage. Next X 0.8
	 * on a stage 1024 wide gives x 819.2; the four getters share this scaling.
	 */
	public double getNextX() {
		return Std.parseFloat(this.properties.get("Next X").getValue()) * StoryPublish.instance.width;
	}
	
	public double getNextY() {
		return Std.parseFloat(this.properties.get("Next Y").getValue()) * StoryPublish.instance.height;
	}
	
	public double getNextWidth() {
		return Std.parseFloat(this.properties.get("Next Width").getValue()) * StoryPublish.instance.width;
	}
	
	public double getNextHeight() {
		return Std.parseFloat(this.properties.get("Next Height").getValue()) * StoryPublish.instance.height;
	}
	
	public Image getNextBackground() {
		// Replace Windows directory delimiters by Unix ones
		String filename = StringTools.replace(this.properties.get("Next Background").getValue(), "\\", "/");
		return Loader.the.getImage(filename);
	}
	
	public Image getNextHover() {
		// Replace Windows directory delimiters by Unix ones
		String filename = StringTools.replace(this.properties.get("Next Hover").getValue(), "\\", "/");
		return Loader.the.getImage(filename);
	}
	
	/**
	 * Number of completed rounds after which next stores the adaptation result and fires the On
	 * Adaptation stimulus; parsed on every call.
	 */
	public int getAdaptationRounds() {
		return haxe.lang.Runtime.toInt(Std.parseInt(this.properties.get("Adaptation Rounds").getValue()));
	}

	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
		boolean executeDefault = true;
		switch (field) {
			case "noInputCount":
				this.noInputCount = (int) value;
				return value;
			case "messageCount":
				this.messageCount = (int) value;
				return value;
			case "rounds":
				this.rounds = (int) value;
				return value;
			case "showWrongLetterCount":
				this.showWrongLetterCount = (int) value;
				return value;
			case "count":
				this.count = (int) value;
				return value;
			case "wrong":
				this.wrong = (int) value;
				return value;
			case "position":
				this.position = (int) value;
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

	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		boolean executeDefault = true;
		switch (field) {
			case "translation":
				this.translation = (IntMap) value;
				return value;
			case "noInputCount":
				this.noInputCount = haxe.lang.Runtime.toInt(value);
				return value;
			case "messageCount":
				this.messageCount = haxe.lang.Runtime.toInt(value);
				return value;
			case "messageLines":
				this.messageLines = (Array) value;
				return value;
			case "rounds":
				this.rounds = haxe.lang.Runtime.toInt(value);
				return value;
			case "noInput1Shown":
				this.noInput1Shown = haxe.lang.Runtime.toBool(value);
				return value;
			case "noInput2Shown":
				this.noInput2Shown = haxe.lang.Runtime.toBool(value);
				return value;
			case "backkey":
				this.backkey = (NeuroCareSpracheLevel2BackKey) value;
				return value;
			case "font":
				this.font = (Font) value;
				return value;
			case "keys":
				this.keys = (Array) value;
				return value;
			case "word":
				this.word = haxe.lang.Runtime.toString(value);
				return value;
			case "showWrongLetterCount":
				this.showWrongLetterCount = haxe.lang.Runtime.toInt(value);
				return value;
			case "category":
				this.category = haxe.lang.Runtime.toString(value);
				return value;
			case "letters":
				this.letters = (Array) value;
				return value;
			case "count":
				this.count = haxe.lang.Runtime.toInt(value);
				return value;
			case "wrong":
				this.wrong = haxe.lang.Runtime.toInt(value);
				return value;
			case "position":
				this.position = haxe.lang.Runtime.toInt(value);
				return value;
			case "nextHover":
				this.nextHover = haxe.lang.Runtime.toBool(value);
				return value;
			case "categories":
				this.categories = (Array) value;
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

	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		boolean executeDefault = true;
		switch (field) {
			case "showError":
				return new Closure(this, "showError");
			case "getNextHeight":
				return new Closure(this, "getNextHeight");
			case "translation":
				return this.translation;
			case "getDeleteHover":
				return new Closure(this, "getDeleteHover");
			case "getKeyHover":
				return new Closure(this, "getKeyHover");
			case "noInputCount":
				return this.noInputCount;
			case "propertiesCheck":
				return new Closure(this, "propertiesCheck");
			case "messageCount":
				return this.messageCount;
			case "messageLines":
				return this.messageLines;
			case "finish":
				return new Closure(this, "finish");
			case "getSymbolColor":
				return new Closure(this, "getSymbolColor");
			case "getSymbolRatio":
				return new Closure(this, "getSymbolRatio");
			case "hxUnserialize":
				return new Closure(this, "hxUnserialize");
			case "render":
				return new Closure(this, "render");
			case "rounds":
				return this.rounds;
			case "update":
				return new Closure(this, "update");
			case "keyDown":
				return new Closure(this, "keyDown");
			case "getStimulus":
				return new Closure(this, "getStimulus");
			case "noInput1Shown":
				return this.noInput1Shown;
			case "getAdaptationRounds":
				return new Closure(this, "getAdaptationRounds");
			case "noInput2Shown":
				return this.noInput2Shown;
			case "backkey":
				return this.backkey;
			case "getName":
				return new Closure(this, "getName");
			case "getDeleteBackground":
				return new Closure(this, "getDeleteBackground");
			case "getSymbolFont":
				return new Closure(this, "getSymbolFont");
			case "getKeyBackground":
				return new Closure(this, "getKeyBackground");
			case "font":
				return this.font;
			case "init":
				return new Closure(this, "init");
			case "keys":
				return this.keys;
			case "next":
				return new Closure(this, "next");
			case "word":
				return this.word;
			case "showWrongLetterCount":
				return this.showWrongLetterCount;
			case "getCharacterColor":
				return new Closure(this, "getCharacterColor");
			case "category":
				return this.category;
			case "letters":
				return this.letters;
			case "count":
				return this.count;
			case "wrong":
				return this.wrong;
			case "getTargetFont":
				return new Closure(this, "getTargetFont");
			case "getErrorFont":
				return new Closure(this, "getErrorFont");
			case "isBelowPoint":
				return new Closure(this, "isBelowPoint");
			case "keyDown2":
				return new Closure(this, "keyDown2");
			case "mouseDown":
				return new Closure(this, "mouseDown");
			case "mouseMove":
				return new Closure(this, "mouseMove");
			case "getHintFont":
				return new Closure(this, "getHintFont");
			case "position":
				return this.position;
			case "getWordCount":
				return new Closure(this, "getWordCount");
			case "getInputColor":
				return new Closure(this, "getInputColor");
			case "getDatabaseFile":
				return new Closure(this, "getDatabaseFile");
			case "getNextHover":
				return new Closure(this, "getNextHover");
			case "nextHover":
				return this.nextHover;
			case "getNextWidth":
				return new Closure(this, "getNextWidth");
			case "nextRound":
				return new Closure(this, "nextRound");
			case "categories":
				return this.categories;
			case "getErrorColor":
				return new Closure(this, "getErrorColor");
			case "getErrorSound":
				return new Closure(this, "getErrorSound");
			case "getNextBackground":
				return new Closure(this, "getNextBackground");
			case "getCharacterFont":
				return new Closure(this, "getCharacterFont");
			case "hxSerialize":
				return new Closure(this, "hxSerialize");
			case "getHintColor":
				return new Closure(this, "getHintColor");
			case "getTargetColor":
				return new Closure(this, "getTargetColor");
			case "dispose":
				return new Closure(this, "dispose");
			case "getInputFont":
				return new Closure(this, "getInputFont");
			case "getNextX":
				return new Closure(this, "getNextX");
			case "getNextY":
				return new Closure(this, "getNextY");
			case "getScore":
				return new Closure(this, "getScore");
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}

	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		boolean executeDefault = true;
		switch (field) {
			case "noInputCount":
				return this.noInputCount;
			case "messageCount":
				return this.messageCount;
			case "rounds":
				return this.rounds;
			case "showWrongLetterCount":
				return this.showWrongLetterCount;
			case "count":
				return this.count;
			case "wrong":
				return this.wrong;
			case "position":
				return this.position;
			default:
				break;
		}
		if (!executeDefault) {
			throw null;
		}
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}

	@Override
	public Object __hx_invokeField(String field, Array dynargs) {
		// Dispatch on the field name's String.hashCode()
		int hash = field.hashCode();
		boolean executeDefault = true;
		// Each case confirms the name with equals, so two names sharing a hash cannot call the
		// wrong method. Void methods set executeDefault to false and fall through to return null;
		// methods with results return them directly.
		switch (hash) {
			case -1927389941:
				if (field.equals("showError")) {
					executeDefault = false;
					this.showError(haxe.lang.Runtime.toString(dynargs.__get(0)));
				}
				break;
			case -1890812432:
				if (field.equals("getNextHeight")) {
					return this.getNextHeight();
				}
				break;
			case -1783468773:
				if (field.equals("getDeleteHover")) {
					return this.getDeleteHover();
				}
				break;
			case -1737319533:
				if (field.equals("getKeyHover")) {
					return this.getKeyHover();
				}
				break;
			case -1517637739:
			case -1274442605:
			case -976255689:
			case -934592106:
			case -838846263:
			case -815927391:
			case -75308287:
			case 3237136:
			case 386321577:
			case 585890535:
			case 586158614:
			case 1419324336:
			case 1671767583:
			case 1965090012:
				// Names grouped here are the overridden lifecycle and input methods, sent to
				// slowCallField rather than called directly; a name that matches none of them
				// breaks out and goes to the base class.
				if (hash == -815927391 && field.equals("keyDown")
						|| hash == 586158614 && field.equals("mouseMove")
						|| hash == 585890535 && field.equals("mouseDown")
						|| hash == 386321577 && field.equals("isBelowPoint")
						|| hash == -838846263 && field.equals("update")
						|| hash == -934592106 && field.equals("render")
						|| hash == -976255689 && field.equals("hxUnserialize")
						|| hash == 1419324336 && field.equals("hxSerialize")
						|| hash == 1965090012 && field.equals("getScore")
						|| hash == -75308287 && field.equals("getName")
						|| hash == 1671767583 && field.equals("dispose")
						|| hash == -1274442605 && field.equals("finish")
						|| hash == 3237136 && field.equals("init") || field.equals("propertiesCheck")) {
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				break;
			case -995963019:
				if (field.equals("getSymbolColor")) {
					return this.getSymbolColor();
				}
				break;
			case -982519779:
				if (field.equals("getSymbolRatio")) {
					return this.getSymbolRatio();
				}
				break;
			case -675811920:
				if (field.equals("getStimulus")) {
					return this.getStimulus();
				}
				break;
			case -394329330:
				if (field.equals("getAdaptationRounds")) {
					return this.getAdaptationRounds();
				}
				break;
			case -37075793:
				if (field.equals("getDeleteBackground")) {
					return this.getDeleteBackground();
				}
				break;
			case -32038403:
				if (field.equals("getSymbolFont")) {
					return this.getSymbolFont();
				}
				break;
			case -21208777:
				if (field.equals("getKeyBackground")) {
					return this.getKeyBackground();
				}
				break;
			case 3377907:
				if (field.equals("next")) {
					executeDefault = false;
					this.next();
				}
				break;
			case 39051952:
				if (field.equals("getCharacterColor")) {
					return this.getCharacterColor();
				}
				break;
			case 188447094:
				if (field.equals("getTargetFont")) {
					return this.getTargetFont();
				}
				break;
			case 319520705:
				if (field.equals("getErrorFont")) {
					return this.getErrorFont();
				}
				break;
			case 476054705:
				if (field.equals("keyDown2")) {
					executeDefault = false;
					this.keyDown2((Player) dynargs.__get(0), (Key) dynargs.__get(1),
							haxe.lang.Runtime.toString(dynargs.__get(2)));
				}
				break;
			case 603717868:
				if (field.equals("getHintFont")) {
					return this.getHintFont();
				}
				break;
			case 854516079:
				if (field.equals("getWordCount")) {
					return this.getWordCount();
				}
				break;
			case 1062923695:
				if (field.equals("getInputColor")) {
					return this.getInputColor();
				}
				break;
			case 1167185933:
				if (field.equals("getDatabaseFile")) {
					return this.getDatabaseFile();
				}
				break;
			case 1186242387:
				if (field.equals("getNextHover")) {
					return this.getNextHover();
				}
				break;
			case 1199899613:
				if (field.equals("getNextWidth")) {
					return this.getNextWidth();
				}
				break;
			case 1205081691:
				if (field.equals("nextRound")) {
					executeDefault = false;
					this.nextRound();
				}
				break;
			case 1312434737:
				if (field.equals("getErrorColor")) {
					return this.getErrorColor();
				}
				break;
			case 1327219677:
				if (field.equals("getErrorSound")) {
					return this.getErrorSound();
				}
				break;
			case 1340519799:
				if (field.equals("getNextBackground")) {
					return this.getNextBackground();
				}
				break;
			case 1386822498:
				if (field.equals("getCharacterFont")) {
					return this.getCharacterFont();
				}
				break;
			case 1532612198:
				if (field.equals("getHintColor")) {
					return this.getHintColor();
				}
				break;
			case 1544120092:
				if (field.equals("getTargetColor")) {
					return this.getTargetColor();
				}
				break;
			case 1696945283:
				if (field.equals("getInputFont")) {
					return this.getInputFont();
				}
				break;
			case 1960540687:
				if (field.equals("getNextX")) {
					return this.getNextX();
				}
				break;
			case 1960540688:
				if (field.equals("getNextY")) {
					return this.getNextY();
				}
				break;
			default:
				break;
		}
		// Only names matched by no case above reach the base class.
		return executeDefault ? super.__hx_invokeField(field, dynargs) : null;
	}

	@Override
	public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("showWrongLetterCount");
		baseArr.push("rounds");
		baseArr.push("nextHover");
		baseArr.push("noInput2Shown");
		baseArr.push("noInput1Shown");
		baseArr.push("noInputCount");
		baseArr.push("messageLines");
		baseArr.push("messageCount");
		baseArr.push("wrong");
		baseArr.push("count");
		baseArr.push("categories");
		baseArr.push("letters");
		baseArr.push("backkey");
		baseArr.push("keys");
		baseArr.push("position");
		baseArr.push("category");
		baseArr.push("word");
		baseArr.push("translation");
		baseArr.push("font");
		super.__hx_getFields(baseArr);
	}
}
