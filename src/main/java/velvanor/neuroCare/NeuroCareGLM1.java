/*
 * Runs a sequence-memory game over six fixed words: a growing random sequence of word indices is
 * highlighted in red one word per 61 updates, and the player must then click the words in the same
 * order. init must run first; it lays out the words and picks the first index. update drives the
 * pause and display timers, and mouseDown checks each click against chosen at wordIndex, counts
 * wrong clicks as errors and, after each fully repeated round, appends one new index and replays.
 * Once the sequence holds every word, the game stops and fires the stimulus named by the Game
 * Solved property; the remaining methods expose fields and methods by name.
 */
package velvanor.neuroCare;

import haxe.Serializer;
import haxe.Unserializer;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.Runtime;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Font;
import haxe.root.Loader;
import haxe.root.Std;
import haxe.root.StringTools;
import haxe.root.Type;

import icml.Player;
import icml.Property;
import icml.prototypes.StageElementPrototype;

import kha.FontStyle;
import kha._Color.Color_Impl_;
import kha.graphics2.Graphics;

import observer.EventManager;

import talriVio.StoryPlayEvent;

import tools.RandomNumberGenerator;

public class NeuroCareGLM1 extends NeuroCareGame {
	/**
	 * The target words with their laid-out position and size; each word's red flag decides its
	 * colour in render.
	 */
	public Array<GLM1Word> words;
	/**
	 * Indices into words forming the sequence to repeat, stored boxed and read back through
	 * Runtime.toInt; chooseWord keeps them distinct, so the list never grows past words.length.
	 */
	public Array<Object> chosen;
	/**
	 * Position in chosen of the word the player must click next; reset to 0 when a display ends.
	 */
	public int wordIndex;
	/**
	 * Index of the last highlighted entry of chosen; starts at -1 so the first advance shows entry
	 * 0.
	 */
	public int showIndex;
	/**
	 * Updates left before the display advances to the next entry.
	 */
	public int showCount;
	/**
	 * True while the sequence is displayed or paused; mouseDown ignores clicks then.
	 */
	public boolean showing;
	/**
	 * Updates left in the pause after a completed round; while above zero, update skips the
	 * display and its timer.
	 */
	public int pauseCount;
	/**
	 * Wrong clicks over the whole game, returned by getScore.
	 */
	public int errors;
	public Font font;
	
	/**
	 * Builds an instance without the prototype setup; used by __hx_createEmpty.
	 */
	public NeuroCareGLM1(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}
	
	public NeuroCareGLM1(StageElementPrototype prototype) {
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_neuroCare_NeuroCareGLM1(this, prototype);
	}
	
	public static void __hx_ctor_velvanor_neuroCare_NeuroCareGLM1(NeuroCareGLM1 self,
			StageElementPrototype prototype) {
		NeuroCareGame.__hx_ctor_velvanor_neuroCare_NeuroCareGame(self, prototype);
	}
	
	public static Object __hx_createEmpty() {
		return new NeuroCareGLM1(EmptyObject.EMPTY);
	}
	
	/**
	 * Builds an instance from an argument array whose first element is the stage element
	 * prototype.
	 */
	public static Object __hx_create(Array arr) {
		return new NeuroCareGLM1((StageElementPrototype) arr.__get(0));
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
	
	@Override
	public void init() {
		super.init();
		this.words = new Array<GLM1Word>();
		this.words.push(new GLM1Word("ARM"));
		this.words.push(new GLM1Word("BESEN"));
		this.words.push(new GLM1Word("BEIN"));
		this.words.push(new GLM1Word("SEIFE"));
		this.words.push(new GLM1Word("TREPPE"));
		this.words.push(new GLM1Word("GARTENZAUN"));
		this.font = Loader.the.loadFont("Liberation Mono", new FontStyle(false, false, false), 20);
		// lay the words out left to right, wrapping into a new line at the element's width
		double xx = this._x;
		double yy = this._y;
		for (int i = 0; i < this.words.length; ++i) {
			GLM1Word word = this.words.__get(i);
			word.w = this.font.stringWidth(word.word);
			word.h = this.font.getHeight();
			if (xx + word.w > this._x + this._width) {
				xx = this._x;
				yy += word.h;
			}
			word.x = xx;
			word.y = yy;
			xx += word.w;
		}
		// Starting with one chosen index makes the first round a single word; showCount 60 delays
		// its highlight by 61 updates.
		this.chosen = new Array<Object>();
		this.chooseWord();
		this.showIndex = -1;
		this.showing = true;
		this.showCount = 60;
		this.errors = 0;
		this.pauseCount = 0;
	}
	
	@Override
	public double getScore() {
		return this.errors;
	}
	
	@Override
	public String getName() {
		return this.name;
	}
	
	/**
	 * Parses the Font property as '#'-separated parts: part 1 is the name, part 2 the size with a
	 * comma read as decimal point, and later parts are style flags matched case-insensitively. For
	 * example 'F#Liberation Sans#12,5#Bold' loads Liberation Sans at 12.5 in bold, ignoring part
	 * 0. A null property value keeps the defaults, Liberation Sans at 14.
	 */
	public Font getFont() {
		Font f = null;
		String fontName = "Liberation Sans";
		boolean bold = false;
		boolean italic = false;
		boolean underlined = false;
		double fontSize = 14;
		if (this.properties.exists("Font")) {
			String name = ((Property) this.properties.get("Font")).getValue();
			if (name != null) {
				Array<String> fontInfos = StringExt.split(name, "#");
				fontName = fontInfos.__get(1);
				fontSize = Std.parseFloat(StringTools.replace(fontInfos.__get(2), ",", "."));
				if (fontInfos.length > 3) {
					for (int i = 3, l = fontInfos.length; i < l; ++i) {
						if (Runtime.valEq(fontInfos.__get(i).toLowerCase(), "bold")) {
							bold = true;
						}
						else if (Runtime.valEq(fontInfos.__get(i).toLowerCase(), "italic")) {
							italic = true;
						}
						else if (Runtime.valEq(fontInfos.__get(i).toLowerCase(), "underline")) {
							underlined = true;
						}
					}
				}
			}
			f = Loader.the.loadFont(fontName, new FontStyle(bold, italic, underlined), fontSize);
		}
		else {
			f = Loader.the.loadFont("Liberation Sans", new FontStyle(false, false, false), 14);
		}
		return f;
	}
	
	@Override
	public void dispose() {
		// Drops the word list before the base class releases its own state.
		this.words = null;
		super.dispose();
		
	}
	
	@Override
	public void hxUnserialize(Unserializer s) {
		super.hxUnserialize(s);
	}
	
	@Override
	public void hxSerialize(Serializer s) {
		// Only base class state is written here; words, sequence and counters are not added by
		// this override.
		super.hxSerialize(s);
	}
	
	@Override
	public void render(Graphics g) {
		// Draws nothing while inactive; highlighted words are red, others white, and the base
		// render runs afterwards so it draws over the words.
		if (this.isActive()) {
			g.set_font(this.font.font);
			g.set_fontSize(this.font.size);
			for (int i = 0; i < this.words.length; ++i) {
				GLM1Word word = this.words.__get(i);
				if (word.red) g.set_color(Color_Impl_.fromBytes(255, 0, 0, null));
				else g.set_color(Color_Impl_.White);
				g.drawString(word.word, word.x, word.y);
			}
			super.render(g);
		}
	}
	
	@Override
	public void update() {
		// All timers freeze while the game is not running, since nothing below runs then.
		if (this.isRunning()) {
			super.update();
			// short pause after a completed round, then the extended sequence is shown
			if (this.pauseCount > 0) {
				--this.pauseCount;
				// Ending the pause only clears the highlights; the display starts on the next
				// update because the showing branch is an else.
				if (this.pauseCount == 0) {
					for (int i = 0; i < this.words.length; ++i) {
						this.words.__get(i).red = false;
					}
				}
			}
			else if (this.showing) {
				// Trace with chosen [3,0]: 60 updates count showCount to 0, the next marks word 3
				// red, 61 more mark word 0, and 61 more push showIndex to 2, clear the highlights
				// and hand over to the player.
				if (this.showCount > 0) --this.showCount;
				else {
					++this.showIndex;
					if (this.showIndex >= this.chosen.length) {
						this.showing = false;
						for (int i = 0; i < this.words.length; ++i) {
							this.words.__get(i).red = false;
						}
						this.wordIndex = 0;
					}
					else {
						// Earlier highlights stay red until the whole sequence has been shown.
						this.words.__get(Runtime.toInt(this.chosen.__get(this.showIndex))).red = true;
						this.showCount = 60;
					}
				}
			}
		}
	}
	
	/**
	 * Linear scan of chosen; entries are unboxed through Runtime.toInt before comparing.
	 */
	public boolean contains(int value) {
		for (int i = 0; i < this.chosen.length; ++i) {
			if (Runtime.toInt(this.chosen.__get(i)) == value) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Draws random indices until one not yet in chosen comes up, then appends it. The loop can end
	 * only while some index is still free, which mouseDown keeps by ending the game once chosen
	 * holds every word.
	 */
	public void chooseWord() {
		int index;
		do {
			index = RandomNumberGenerator.instance.getMax(this.words.length - 1);
		}
		while (this.contains(index));
		this.chosen.push(index);
	}
	
	@Override
	public void mouseDown(Player player, int x, int y) {
		super.mouseDown(player, x, y);
		// While showing is true, which also covers the pause, clicks only reach the base class.
		if (this.isRunning()) {
			if (!this.showing) {
				for (int i = 0; i < this.words.length; ++i) {
					GLM1Word word = this.words.__get(i);
					// Bounds are inclusive and adjacent words share an edge column; a click there
					// hits the earlier word in the list, since the loop breaks at the first hit.
					if (x >= word.x && x <= word.x + word.w 
							&& y >= word.y && y <= word.y + word.h) {
						// Words are compared by reference with the expected entry; a wrong click
						// adds an error but leaves wordIndex unchanged, so the right word can
						// still be clicked.
						if (word == this.words.__get(Runtime.toInt(this.chosen.__get(this.wordIndex)))) {
							word.red = true;
							++this.wordIndex;
							// After the whole sequence is repeated, one new index is appended and
							// the display restarts at showIndex -1. pauseCount 60 keeps the
							// clicked words red for 60 updates, because update handles the pause
							// before the showing branch. Once all words are repeated the game ends
							// with Game Solved (chooseWord would find no new word).
							if (this.wordIndex >= this.chosen.length) {
								if (this.chosen.length == this.words.length) {
									// started is cleared before the Game Solved stimulus is
									// triggered, and return skips the replay setup.
									this.started = false;
									icml.Icml.instance.stimuli.get(((Property) this.properties.get("Game Solved")).getValue()).trigger(Player.get_current(), this);
									return;
								}
								this.showing = true;
								this.showIndex = -1;
								this.showCount = 60;
								this.chooseWord();
								this.pauseCount = 60;
							}
						}
						else {
							++this.errors;
						}
						break;
					}
				}
			}
		}
	}
	
	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
		boolean runDefault = true;
		switch (field) {
			case "showCount":
				this.showCount = (int) value;
				return value;
			case "showIndex":
				this.showIndex = (int) value;
				return value;
			case "errors":
				this.errors = (int) value;
				return value;
			case "pauseCount":
				this.pauseCount = (int) value;
				return value;
			case "wordIndex":
				this.wordIndex = (int) value;
				return value;
			default:
				break;
		}
		if (!runDefault) {
			throw null;
		}
		value = super.__hx_setField_f(field, value, handleProperties);
		return value;
	}
	
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		boolean runDefault = true;
		switch (field) {
			case "showCount":
				this.showCount = Runtime.toInt(value);
				return value;
			case "showIndex":
				this.showIndex = Runtime.toInt(value);
				return value;
			case "chosen":
				this.chosen = (Array<Object>) value;
				return value;
			case "errors":
				this.errors = Runtime.toInt(value);
				return value;
			case "pauseCount":
				this.pauseCount = Runtime.toInt(value);
				return value;
			case "font":
				this.font = (Font) value;
				return value;
			case "words":
				this.words = (Array<GLM1Word>) value;
				return value;
			case "wordIndex":
				this.wordIndex = Runtime.toInt(value);
				return value;
			case "showing":
				this.showing = Runtime.toBool(value);
				return value;
			default:
				break;
		}
		if (!runDefault) {
			throw null;
		}
		value = super.__hx_setField(field, value, handleProperties);
		return value;
	}
	
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		boolean runDefault = true;
		switch (field) {
			case "showCount":
				return this.showCount;
			case "showIndex":
				return this.showIndex;
			case "propertiesCheck":
				return new Closure(this, "propertiesCheck");
			case "chosen":
				return this.chosen;
			case "errors":
				return this.errors;
			case "hxUnserialize":
				return new Closure(this, "hxUnserialize");
			case "render":
				return new Closure(this, "render");
			case "update":
				return new Closure(this, "update");
			case "contains":
				return new Closure(this, "contains");
			case "getFont":
				return new Closure(this, "getFont");
			case "getName":
				return new Closure(this, "getName");
			case "pauseCount":
				return this.pauseCount;
			case "font":
				return this.font;
			case "init":
				return new Closure(this, "init");
			case "words":
				return this.words;
			case "mouseDown":
				return new Closure(this, "mouseDown");
			case "wordIndex":
				return this.wordIndex;
			case "hxSerialize":
				return new Closure(this, "hxSerialize");
			case "dispose":
				return new Closure(this, "dispose");
			case "getScore":
				return new Closure(this, "getScore");
			case "chooseWord":
				return new Closure(this, "chooseWord");
			case "showing":
				return this.showing;
			default:
				break;
		}
		if (!runDefault) {
			throw null;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		boolean runDefault = true;
		switch (field) {
			case "showCount":
				return this.showCount;
			case "showIndex":
				return this.showIndex;
			case "errors":
				return this.errors;
			case "pauseCount":
				return this.pauseCount;
			case "wordIndex":
				return this.wordIndex;
			default:
				break;
		}
		if (!runDefault) {
			throw null;
		}
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	
	@Override
	public Object __hx_invokeField(String field, Array dynargs) {
		int hash = field.hashCode();
		boolean runDefault = true;
		switch (hash) {
			case -1517637739:
			case -976255689:
			case -934592106:
			case -838846263:
			case -75308287:
			case 3237136:
			case 585890535:
			case 1419324336:
			case 1671767583:
			case 1965090012:
				// overridden methods are dispatched dynamically
				if (hash == 585890535 && field.equals("mouseDown")
						|| hash == -838846263 && field.equals("update")
						|| hash == -934592106 && field.equals("render")
						|| hash == -976255689 && field.equals("hxUnserialize")
						|| hash == 1419324336 && field.equals("hxSerialize")
						|| hash == 1965090012 && field.equals("getScore")
						|| hash == -75308287 && field.equals("getName")
						|| hash == 1671767583 && field.equals("dispose")
						|| hash == 3237136 && field.equals("init") || field.equals("propertiesCheck")) {
					return Runtime.slowCallField(this, field, dynargs);
				}
				break;
			case -567445985:
				if (field.equals("contains")) {
					return this.contains(Runtime.toInt(dynargs.__get(0)));
				}
				break;
			case -75533115:
				if (field.equals("getFont")) {
					return this.getFont();
				}
				break;
			case 2023738817:
				if (field.equals("chooseWord")) {
					// chooseWord returns nothing, so a matched call yields null instead of falling
					// through to the base class.
					runDefault = false;
					this.chooseWord();
				}
				break;
			default:
				break;
		}
		return runDefault ? super.__hx_invokeField(field, dynargs) : null;
	}
	
	@Override
	public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("pauseCount");
		baseArr.push("errors");
		baseArr.push("wordIndex");
		baseArr.push("showCount");
		baseArr.push("showIndex");
		baseArr.push("showing");
		baseArr.push("chosen");
		baseArr.push("font");
		baseArr.push("words");
		super.__hx_getFields(baseArr);
	}
	
}
