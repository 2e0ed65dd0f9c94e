/*
 * Runs a color-word game on a stage element. init builds a row-major grid of rows × columns
 * colored words from the numbered Word and Color properties, and the player judges one word at a
 * time by clicking a button below the grid. The Target property picks the rule: match the text
 * color, match the color the word names, or answer yes/no to whether the two agree. mouseDown
 * checks the answer against the current entry and calls next, which advances currentId and starts
 * a row scroll that update animates and render draws; wrong answers go through error and make up
 * the score. When the last row is done, next fires the stimulus named by the Game Solved property.
 */
package velvanor.neuroCare;

import haxe.Serializer;
import haxe.Unserializer;
import haxe.lang.Closure;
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
import icml.Property;
import icml.Stimulus;
import icml.prototypes.StageElementPrototype;

import kha.FontStyle;
import kha.Image;
import kha.Sound;
import kha._Color.Color_Impl_;
import kha.audio1.Audio;
import kha.graphics2.Graphics;

import observer.EventManager;

import talriVio.StoryPlayEvent;

import tools.RandomNumberGenerator;

public  class NeuroCareASel1
extends NeuroCareGame
{
	/**
	 * Builds an instance without running any setup; the reflective empty factory uses it, and the
	 * prototype constructor passes through it to reach the base class.
	 */
	public    NeuroCareASel1(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}
	
	
	/**
	 * The base class is first reached through the empty marker, and the real setup then runs in
	 * the static initialiser below, which sets this class's fields and then calls the base class's
	 * initialiser.
	 */
	public    NeuroCareASel1(StageElementPrototype prototype) {
		super(EmptyObject.EMPTY);
		NeuroCareASel1.__hx_ctor_velvanor_neuroCare_NeuroCareASel1(this, prototype);
	}
	
	
	/**
	 * Sets hoverIndex to -1 (no button under the pointer) and clears the error counter before the
	 * prototype goes to the base class initialiser.
	 */
	public static  void __hx_ctor_velvanor_neuroCare_NeuroCareASel1(NeuroCareASel1 instance, StageElementPrototype prototype) {
		instance.hoverIndex = ( - 1);
		instance.wrongMessageCount = 0;
		NeuroCareGame.__hx_ctor_velvanor_neuroCare_NeuroCareGame(instance, prototype);
	}
	
	
	/**
	 * Reflective factory for an instance with no setup run.
	 */
	public static  java.lang.Object __hx_createEmpty() {
		return new NeuroCareASel1(EmptyObject.EMPTY);
	}
	
	
	/**
	 * Reflective factory; the first array element must be the StageElementPrototype.
	 */
	public static  java.lang.Object __hx_create(Array arr) {
		return new NeuroCareASel1(((StageElementPrototype) (arr.__get(0)) ));
	}
	
	
	/**
	 * Word font, loaded in init from the Word Format property and used by every render call.
	 */
	public Font font;
	
	/**
	 * Vertical offset of the row animation in pixels: positive while the finished row slides down
	 * and out, negative while the next row slides in from above, and 0 at rest.
	 */
	public double scrollY;
	
	/**
	 * Index into colorTexts of the word the player must judge now; the grid is row-major, so row r
	 * and column c give r * columns + c.
	 */
	public int currentId;
	
	/**
	 * Grid row on screen; render draws only this row, except that it shows row - 1 while scrollY
	 * is positive.
	 */
	public int row;
	
	/**
	 * Index of the button under the pointer, or -1 for none; render draws that button's hover
	 * image.
	 */
	public int hoverIndex;
	
	/**
	 * Count of right answers since init.
	 */
	public int correct;
	
	/**
	 * Wrong answers since init; getScore reports this, so a lower score is better.
	 */
	public int wrong;
	
	/**
	 * Number of update calls left during which the red error text is drawn; error sets it to 100.
	 */
	public int wrongMessageCount;
	
	/**
	 * True while a row change is animating; mouseDown drops clicks and render hides the
	 * current-word marker meanwhile.
	 */
	public boolean scrolling;
	
	/**
	 * The rows × columns words, row-major, rebuilt by createColors and set to null by dispose.
	 */
	public Array<ColorText> colorTexts;
	
	/**
	 * Checks that each property this game reads exists, in a fixed order; the first missing one is
	 * reported as a PropertyError event and then thrown, so nothing after it is checked.
	 */
	@Override public  void propertiesCheck() {
		super.propertiesCheck();
		if (( ! this.properties.exists("Game Solved") )) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Game Solved' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Game Solved' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		
		if (( ! this.properties.exists("Column Count") )) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Column Count' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Column Count' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		
		if (( ! this.properties.exists("Row Count") )) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Row Count' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Row Count' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		
		if (( ! this.properties.exists("Color Count") )) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Color Count' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Color Count' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		
		if (( ! this.properties.exists("Word Colors Matching") )) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Word Colors Matching' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Word Colors Matching' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		
		if (( ! this.properties.exists("Target") )) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Target' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Target' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		
		if (( ! this.properties.exists("Word Background") )) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Word Background' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Word Background' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		
		if (( ! this.properties.exists("Word Format") )) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Word Format' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Word Format' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		
		if (( ! this.properties.exists("Game Background") )) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Game Background' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Game Background' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		
		if (( ! this.properties.exists("Game Background Highlight") )) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Game Background Highlight' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Game Background Highlight' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		
		if (( ! this.properties.exists("Error Sound") )) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Error Sound' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Error Sound' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		
		if (( ! this.properties.exists("Color Count") )) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Color Count' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Color Count' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		
		if (( ! this.properties.exists("Current Word Marker") )) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Current Word Marker' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Current Word Marker' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		
		if (( ! this.properties.exists("Yes Button") )) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Yes Button' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Yes Button' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		
		if (( ! this.properties.exists("No Button") )) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'No Button' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'No Button' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		
		if (( ! this.properties.exists("Yes Button Hover") )) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Yes Button Hover' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Yes Button Hover' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		
		if (( ! this.properties.exists("No Button Hover") )) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'No Button Hover' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'No Button Hover' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		
		// Color Count sets how many numbered property groups must exist; with a count of 3 the
		// loop checks numbers 1, 2 and 3. It is parsed here, after its own existence check above.
		int colorEnd = ( haxe.lang.Runtime.toInt(Std.parseInt(((Property) (this.properties.get("Color Count")) ).getValue())) + 1 );
		{
			int i = 1;
			
			while (( i < colorEnd )) {
				int number = i++;
				// Each color number needs its word, its color value, its normal and hover button
				// images and its background image.
				String propertyName = "Word" + number;
				if (( ! this.properties.exists(propertyName) )) {
					EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing '" + propertyName + "' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
					throw HaxeException.wrap("Missing '" + propertyName + "' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
				}
				
				propertyName = "Color" + number;
				if (( ! this.properties.exists(propertyName) )) {
					EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing '" + propertyName + "' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
					throw HaxeException.wrap("Missing '" + propertyName + "' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
				}
				
				propertyName = "Button" + number;
				if (( ! this.properties.exists(propertyName) )) {
					EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing '" + propertyName + "' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
					throw HaxeException.wrap("Missing '" + propertyName + "' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
				}
				
				propertyName = "Button Hover" + number;
				if (( ! this.properties.exists(propertyName) )) {
					EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing '" + propertyName + "' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
					throw HaxeException.wrap("Missing '" + propertyName + "' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
				}
				
				propertyName = "Background" + number;
				if (( ! this.properties.exists(propertyName) )) {
					EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing '" + propertyName + "' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
					throw HaxeException.wrap("Missing '" + propertyName + "' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
				}
				
			}
			
		}
		
		if (( ! this.properties.exists("Game Background") )) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Game Background' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Game Background' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		
		if (( ! this.properties.exists("Game Background Highlight") )) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, "Missing 'Game Background Highlight' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
			throw HaxeException.wrap("Missing 'Game Background Highlight' property in '" + this.name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		
	}
	
	
	/**
	 * Base initialisation runs first; then counters and scroll state are reset, so a restarted
	 * game begins at the first word of row 0, and a fresh random grid is built.
	 */
	@Override public  void init() {
		super.init();
		this.correct = 0;
		this.wrong = 0;
		this.wrongMessageCount = 0;
		this.scrolling = false;
		this.scrollY = ((double) (0) );
		this.currentId = 0;
		this.row = 0;
		this.font = this.getFormat();
		this.createColors();
	}
	
	
	/**
	 * Copies the 1-based Color and Word properties into 0-based lists, so property number n lands
	 * at index n - 1.
	 */
	public  void createColors() {
		Array<java.lang.Object> cols = new Array<java.lang.Object>();
		Array<String> names = new Array<String>();
		int colorEnd = ( this.getColorCount() + 1 );
		{
			int i = 1;
			
			while (( i < colorEnd )) {
				int number = i++;
				cols.push(this.getColorColor(number));
				names.push(this.getColorWord(number));
			}
			
		}
		
		// Fills rows × columns entries; with 2 rows and 3 columns it makes 6, which render and
		// mouseDown address as row * columns + column.
		this.colorTexts = new Array<ColorText>();
		int count = 0;
		int total = ( this.getRows() * this.getColumns() );
		while (( count < total )) {
			int colorIndex;
			int wordIndex;
			int backIndex;
			ColorText currentTxt;
			count++;
			// When Word Colors Matching is true, the word is printed in the color it names, so
			// text color and meaning always agree; otherwise both indexes are drawn independently
			// and may differ or coincide.
			if (this.getConsistentColors()) {
				colorIndex = RandomNumberGenerator.instance.getMax(( this.getColorCount() - 1 ));
				wordIndex = colorIndex;
			}
			 else {
				colorIndex = RandomNumberGenerator.instance.getMax(( this.getColorCount() - 1 ));
				wordIndex = RandomNumberGenerator.instance.getMax(( this.getColorCount() - 1 ));
			}
			
			// the background color must differ from the text color
			do {
				backIndex = RandomNumberGenerator.instance.getMax(( this.getColorCount() - 1 ));
			} while (( colorIndex == backIndex ));
			
			// Stores the text color, its index, the word, the color the word names (taken at the
			// same index as the word) and the background index; mouseDown compares the two colors
			// and render uses the background index.
			currentTxt = new ColorText(haxe.lang.Runtime.toInt(cols.__get(colorIndex)), colorIndex, names.__get(wordIndex), haxe.lang.Runtime.toInt(cols.__get(wordIndex)), backIndex);
			this.colorTexts.push(currentTxt);
		}
		
	}
	
	
	/**
	 * Drops the grid before the base class disposes the rest.
	 */
	@Override public  void dispose() {
		this.colorTexts = null;
		super.dispose();
	}
	
	
	/**
	 * Error Sound holds a file path; backslashes become slashes and everything from the last dot
	 * on is cut off before lookup, so 'sounds\err.wav' is asked for as 'sounds/err'.
	 */
	public  Sound getErrorSound() {
		String path = StringTools.replace(((Property) (this.properties.get("Error Sound")) ).getValue(), "\\", "/");
		Loader loader = Loader.the;
		if (( StringExt.indexOf(path, ".", null) >= 0 )) {
			path = StringExt.substr(path, 0, StringExt.lastIndexOf(path, ".", null));
		}
		
		return loader.getSound(path);
	}
	
	
	/**
	 * Parsed from the property on each call; every loop over the colors rereads it.
	 */
	public  int getColorCount() {
		return haxe.lang.Runtime.toInt(Std.parseInt(((Property) (this.properties.get("Color Count")) ).getValue()));
	}
	
	
	/**
	 * Converts the Color<number> property text to a color value; numbering starts at 1.
	 */
	public  int getColorColor(int number) {
		String color = ((Property) (this.properties.get((("Color" + number))) ) ).getValue();
		return Color_Impl_.fromString(color);
	}
	
	
	public  String getColorWord(int number) {
		return ((Property) (this.properties.get((("Word" + number))) ) ).getValue();
	}
	
	
	/**
	 * Button<number> image path with backslashes turned into slashes; unlike the error sound, the
	 * extension is kept.
	 */
	public  Image getButton(int number) {
		String path = StringTools.replace(((Property) (this.properties.get((("Button" + number))) ) ).getValue(), "\\", "/");
		return Loader.the.getImage(path);
	}
	
	
	public  Image getButtonHover(int number) {
		String path = StringTools.replace(((Property) (this.properties.get((("Button Hover" + number))) ) ).getValue(), "\\", "/");
		return Loader.the.getImage(path);
	}
	
	
	/**
	 * Background image behind a word whose background index is number - 1.
	 */
	public  Image getColorBackground(int number) {
		String path = StringTools.replace(((Property) (this.properties.get((("Background" + number))) ) ).getValue(), "\\", "/");
		return Loader.the.getImage(path);
	}
	
	
	/**
	 * Same lookup as getColorBackground, but for the Background Active<number> property.
	 */
	public  Image getColorBackgroundActive(int number) {
		String path = StringTools.replace(((Property) (this.properties.get((("Background Active" + number))) ) ).getValue(), "\\", "/");
		return Loader.the.getImage(path);
	}
	
	
	/**
	 * Both grid dimensions are parsed from properties on each call, so render, next and
	 * createColors use whatever is configured at that moment.
	 */
	public  int getColumns() {
		return haxe.lang.Runtime.toInt(Std.parseInt(((Property) (this.properties.get("Column Count")) ).getValue()));
	}
	
	
	public  int getRows() {
		return haxe.lang.Runtime.toInt(Std.parseInt(((Property) (this.properties.get("Row Count")) ).getValue()));
	}
	
	
	/**
	 * True only when the value is 'true' in any letter case; any other text counts as false.
	 */
	public  boolean getConsistentColors() {
		return haxe.lang.Runtime.valEq(((Property) (this.properties.get("Word Colors Matching")) ).getValue().toLowerCase(), "true");
	}
	
	
	/**
	 * The value is compared against 'Textcolor' and 'Word'; any other value selects the yes/no
	 * mode.
	 */
	public  String getTarget() {
		return ((Property) (this.properties.get("Target")) ).getValue();
	}
	
	
	/**
	 * Controls whether render draws a background image behind each word; parsed the same way as
	 * getConsistentColors.
	 */
	public  boolean getBackground() {
		return haxe.lang.Runtime.valEq(((Property) (this.properties.get("Word Background")) ).getValue().toLowerCase(), "true");
	}
	
	
	/**
	 * Falls back to Liberation Sans at size 14 with no styling when the property is missing or its
	 * value is null.
	 */
	public  Font getFormat() {
		Font font;
		if (this.properties.exists("Word Format")) {
			// format: <prefix>#<font name>#<size>[#bold][#italic][#underline]
			String text = ((Property) (this.properties.get("Word Format")) ).getValue();
			String fontType = "Liberation Sans";
			double fontSize = 14.0;
			boolean fontIsBold = false;
			boolean fontIsItalic = false;
			boolean fontIsUnderlined = false;
			if (( text != null )) {
				// The part before the first '#' is skipped. '#Arial#12,5#bold#Italic' gives Arial
				// at 12.5, bold and italic: the comma becomes a dot before parsing, and flags
				// match in any letter case.
				Array<String> parts = StringExt.split(text, "#");
				fontType = parts.__get(1);
				fontSize = Std.parseFloat(StringTools.replace(parts.__get(2), ",", "."));
				// Flag words other than bold, italic and underline are ignored.
				if (( parts.length > 3 )) {
					int i = 3;
					while (( i < parts.length )) {
						int index = i++;
						if (haxe.lang.Runtime.valEq(parts.__get(index).toLowerCase(), "bold")) {
							fontIsBold = true;
						}
						 else if (haxe.lang.Runtime.valEq(parts.__get(index).toLowerCase(), "italic")) {
							fontIsItalic = true;
						}
						 else if (haxe.lang.Runtime.valEq(parts.__get(index).toLowerCase(), "underline")) {
							fontIsUnderlined = true;
						}
						
					}
					
				}
				
			}
			
			font = Loader.the.loadFont(fontType, new FontStyle(fontIsBold, fontIsItalic, fontIsUnderlined), fontSize);
		}
		 else {
			font = Loader.the.loadFont("Liberation Sans", new FontStyle(false, false, false), 14.0);
		}
		
		return font;
	}
	
	
	public  Image getGameBackground() {
		String path = StringTools.replace(((Property) (this.properties.get("Game Background")) ).getValue(), "\\", "/");
		return Loader.the.getImage(path);
	}
	
	
	public  Image getGameBackgroundHighlight() {
		String path = StringTools.replace(((Property) (this.properties.get("Game Background Highlight")) ).getValue(), "\\", "/");
		return Loader.the.getImage(path);
	}
	
	
	/**
	 * Image drawn above the word the player must judge.
	 */
	public  Image getCurrentWordMarker() {
		String path = StringTools.replace(((Property) (this.properties.get("Current Word Marker")) ).getValue(), "\\", "/");
		return Loader.the.getImage(path);
	}
	
	
	/**
	 * The Yes and No images and their hover variants are drawn only in the yes/no mode.
	 */
	public  Image getYesButton() {
		String path = StringTools.replace(((Property) (this.properties.get("Yes Button")) ).getValue(), "\\", "/");
		return Loader.the.getImage(path);
	}
	
	
	public  Image getNoButton() {
		String path = StringTools.replace(((Property) (this.properties.get("No Button")) ).getValue(), "\\", "/");
		return Loader.the.getImage(path);
	}
	
	
	public  Image getYesButtonHover() {
		String path = StringTools.replace(((Property) (this.properties.get("Yes Button Hover")) ).getValue(), "\\", "/");
		return Loader.the.getImage(path);
	}
	
	
	public  Image getNoButtonHover() {
		String path = StringTools.replace(((Property) (this.properties.get("No Button Hover")) ).getValue(), "\\", "/");
		return Loader.the.getImage(path);
	}
	
	
	/**
	 * Looks up the stimulus whose key is the value of Game Solved; next and finish both trigger
	 * it.
	 */
	public  Stimulus getStimulus() {
		return ((Stimulus) (Icml.instance.stimuli.get(((Property) (this.properties.get("Game Solved")) ).getValue())) );
	}
	
	
	@Override public  String getName() {
		return this.name;
	}
	
	
	/**
	 * Score is the number of wrong answers, returned as a double.
	 */
	@Override public  double getScore() {
		return ((double) (this.wrong) );
	}
	
	
	/**
	 * Adds nothing to the base class's serialized state.
	 */
	@Override public  void hxSerialize(Serializer s) {
		super.hxSerialize(s);
	}
	
	
	@Override public  void hxUnserialize(Unserializer u) {
		super.hxUnserialize(u);
	}
	
	
	/**
	 * Draws nothing unless active. Order matters: background image, the current row of words, the
	 * answer buttons, the error text, then the highlight image over all of it, and last the base
	 * class's drawing.
	 */
	@Override public  void render(Graphics g) {
		if (this.isActive()) {
			g.set_color(Color_Impl_.White);
			g.drawScaledImage(this.getGameBackground(), this._x, this._y, this._width, this._height);
			g.set_font(this.font.font);
			g.set_fontSize(this.font.size);
			{
				int column = 0;
				int columnCount = this.getColumns();
				while (( column < columnCount )) {
					int i = column++;
					// Words sit in a band with 45 pixels of margin on each side; with width 690
					// and 3 columns each column is 200 wide and column 1 is centered at 45 + 1.5 *
					// 200 = 345.
					double w = ( this._width - 90.0 );
					// While scrollY is positive the previous row is still sliding out, so its
					// entries are drawn instead of the new row's.
					int index = ( ( ( ( this.scrollY > 0.0 ) ) ? (( this.row - 1 )) : (this.row) ) * this.getColumns() + i );
					ColorText text = this.colorTexts.__get(index);
					// Fades the row as it moves: with height 600, h/6 is 100, so scrollY 50 gives
					// alpha 127.5 and any offset of 100 or more gives 0.
					double alpha = ( ( this._height / 6.0 - Math.abs(this.scrollY) ) / ( this._height / 6.0 ) * 255.0 );
					if (( alpha < 0.0 )) {
						alpha = 0.0;
					}
					
					double x = ( 45.0 + i * 2 * w / ( this.getColumns() * 2 ) + w / ( this.getColumns() * 2 ) - this.font.stringWidth(text.text) / 2.0 );
					// The text sits at 58% of the height, shifted by the scroll offset.
					double y = ( 0.58 * this._height - this.font.getHeight() / 2.0 + this.scrollY );
					g.set_color(Color_Impl_.White);
					// The background box reaches 25 pixels past the text on each side, both across
					// and down.
					double iw = ( this.font.stringWidth(text.text) + 50.0 );
					if (this.getBackground()) {
						g.pushOpacity(( g.get_opacity() * ( alpha / 255.0 ) ));
						double ih = ( this.font.getHeight() + 50.0 );
						// Background image numbers are 1-based, hence the +1; the whole image is
						// stretched over the padded box and faded by the same alpha as the text.
						g.drawScaledSubImage(this.getColorBackground(( text.backColorIndex + 1 )), 0.0, 0.0, this.getColorBackground(( text.backColorIndex + 1 )).get_width(), this.getColorBackground(( text.backColorIndex + 1 )).get_height(), ( x - 25.0 ), ( y - 25.0 ), iw, ih);
						g.popOpacity();
					}
					
					// The marker goes over the word being judged, centered on its box and 50
					// pixels above the text, but not during a scroll.
					if (( ( ( this.row * this.getColumns() ) + i ) == this.currentId && ! (this.scrolling) )) {
						g.drawImage(this.getCurrentWordMarker(), ( x - 25.0 + iw / 2.0 - this.getCurrentWordMarker().get_width() / 2.0 ), ( y - 50.0 ));
					}
					
					// Keeps the word's red, green and blue and replaces its alpha with the fade
					// value.
					g.set_color(Color_Impl_.fromBytes(Color_Impl_.get_Rb(text.color), Color_Impl_.get_Gb(text.color), Color_Impl_.get_Bb(text.color), (int) alpha));
					g.drawString(text.text, x, y);
				}
				
			}
			
			Array<java.lang.Object> cols;
			// In the color modes there is one button per configured color; otherwise the list
			// holds two grey entries only to give the yes/no mode a count of 2.
			if ((haxe.lang.Runtime.valEq(this.getTarget(), "Textcolor") || haxe.lang.Runtime.valEq(this.getTarget(), "Word"))) {
				cols = new Array<java.lang.Object>();
				int colorEnd = ( this.getColorCount() + 1 );
				{
					int i1 = 1;
					
					while (( i1 < colorEnd )) {
						int number = i1++;
						cols.push(this.getColorColor(number));
					}
					
				}
				
			}
			 else {
				cols = new Array<java.lang.Object>(new java.lang.Object[]{Integer.valueOf(Color_Impl_.fromBytes(128, 128, 128, null)), Integer.valueOf(Color_Impl_.fromBytes(128, 128, 128, null))});
			}
			
			{
				int button = 0;
				int buttonCount = cols.length;
				while (( button < buttonCount )) {
					int i3 = button++;
					g.set_color(haxe.lang.Runtime.toInt(cols.__get(i3)));
					// Button squares are width/div wide, with div at least 6, so with up to 3
					// buttons each is a sixth of the width. Each is centered in its slot: with
					// width 600 and 2 buttons the slots center at 150 and 450 and the squares
					// start at 100 and 400.
					double div = Math.max(( cols.length * 2 ), 6.0);
					double x1 = ( ( i3 * 2 + 1 ) * this._width / ( cols.length * 2 ) - this._width / div / 2.0 );
					// Buttons start at five sixths of the height.
					double y1 = ( this._height / 2.0 + this._height / 3.0 );
					double w2 = ( this._width / div );
					// White draws images untinted; the color set just above from cols is replaced
					// here.
					g.set_color(Color_Impl_.White);
					if (( ! (haxe.lang.Runtime.valEq(this.getTarget(), "Textcolor")) && ! (haxe.lang.Runtime.valEq(this.getTarget(), "Word")) )) {
						Image buttonTemp;
						if (( i3 == 0 )) {
							buttonTemp = ( ( ( this.hoverIndex == 0 ) ) ? (this.getYesButtonHover()) : (this.getYesButton()) );
						}
						 else {
							buttonTemp = ( ( ( this.hoverIndex == 1 ) ) ? (this.getNoButtonHover()) : (this.getNoButton()) );
						}
						
						// Yes and No images keep their own size and are centered on the square's
						// center; index 0 is Yes and 1 is No.
						x1 = ( w2 / 2.0 + x1 - buttonTemp.get_width() / 2.0 );
						y1 = ( w2 / 2.0 + y1 - buttonTemp.get_height() / 2.0 );
						g.drawImage(buttonTemp, x1, y1);
					}
					 else if (( this.hoverIndex == i3 )) {
						// Color buttons are stretched to fill the square; button numbers are
						// 1-based.
						g.drawScaledImage(this.getButtonHover(( i3 + 1 )), x1, y1, w2, w2);
					}
					 else {
						g.drawScaledImage(this.getButton(( i3 + 1 )), x1, y1, w2, w2);
					}
					
				}
				
			}
			
			// The red error text stays while the counter set by error runs down in update; it is
			// centered across the width at one sixteenth of the height.
			if (( this.wrongMessageCount > 0 )) {
				g.set_color(Color_Impl_.fromBytes(255, 0, 0, null));
				{
					double x2 = ( this._x + this._width / 2.0 - this.font.stringWidth("Fehler - bitte noch einmal") / 2.0 );
					double y2 = ( this._y + this._height / 16.0 - this.font.getHeight() / 2.0 );
					g.drawString("Fehler - bitte noch einmal", x2, y2);
				}
				
			}
			
			g.set_color(Color_Impl_.White);
			g.drawScaledImage(this.getGameBackgroundHighlight(), this._x, this._y, this._width, this._height);
			super.render(g);
		}
		
	}
	
	
	/**
	 * Called by mouseDown after each right answer.
	 */
	public  void next() {
		this.currentId++;
		// Moves to the next row once currentId passes the row's last column. Example with 3
		// columns and 2 rows: ids 0..2 are row 0, reaching 3 moves to row 1 and starts scrolling,
		// and reaching 6 keeps row 1 shown, stops the game (no word is left to show or judge) and
		// fires the Game Solved stimulus.
		if (( this.currentId >= ( ( this.row + 1 ) * this.getColumns() ) )) {
			// scrollY is 0 here because clicks are dropped until the last scroll came to rest at
			// 0, so update pushes it positive and render first shows the finished row sliding out.
			this.row++;
			this.scrolling = true;
			if (( this.row >= this.getRows() )) {
				this.row--; this.scrolling = false; this.started = false;
				this.getStimulus().trigger(Player.get_current(), this);
			}
			
		}
		
	}
	
	
	/**
	 * Fires the same Game Solved stimulus as finishing the last row.
	 */
	@Override public  void finish() {
		this.getStimulus().trigger(Player.get_current(), this);
	}
	
	
	/**
	 * Runs only while the game is running; the base update runs after this class's own step.
	 */
	@Override public  void update() {
		if (this.isRunning()) {
			// One step per update call, so the 100 set by error shows the message for 100 updates.
			if (( this.wrongMessageCount > 0 )) {
				this.wrongMessageCount--;
			}
			
			if (this.scrolling) {
				// Second half of the scroll: the new row climbs from -h/4 back to 0, where it
				// snaps to rest and clicks are accepted again.
				if (( this.scrollY < 0.0 )) {
					// Each step is 5 times the cosine of scrollY / (h/4). Because scrollY stays
					// within about ±h/4, the argument stays near ±1 and the step stays positive:
					// about 5 at rest and about 2.7 at the ends, which eases the motion.
					this.scrollY += ( Math.cos(( this.scrollY / ( this._height / 4.0 ) )) * 5.0 );
					if (( this.scrollY >= 0.0 )) {
						this.scrollY = 0.0;
						this.scrolling = false;
					}
					
				}
				 else {
					// scroll the old row out at the bottom, then bring the next one in from the top
					this.scrollY += ( Math.cos(( this.scrollY / ( this._height / 4.0 ) )) * 5.0 );
					// Once the old row passes h/4 (150 with height 600), the offset jumps to -h/4;
					// now negative, it makes render switch to the new row.
					if (( this.scrollY > this._height / 4.0 )) {
						this.scrollY = ( - ( this._height / 4.0 ) );
					}
					
				}
				
			}
			
			super.update();
		}
		
	}
	
	
	/**
	 * Base handling runs first; then, while running, finds the button slot under the pointer,
	 * using the same button count rule as render.
	 */
	@Override public  void mouseMove(Player player, int px, int py) {
		super.mouseMove(player, px, py);
		if (this.isRunning()) {
			int count;
			if ((haxe.lang.Runtime.valEq(this.getTarget(), "Textcolor") || haxe.lang.Runtime.valEq(this.getTarget(), "Word"))) {
				count = this.getColorCount();
			}
			 else {
				count = 2;
			}
			
			// Reset first, so moving off every slot clears the hover.
			this.hoverIndex = ( - 1 );
			{
				int button = 0;
				while (( button < count )) {
					int i = button++;
					// The hover area of slot i starts a quarter slot into it, is half a slot wide
					// and h/4 tall; with width 600 and 2 buttons, slot 0 spans x 75 to 225 and
					// slot 1 spans 375 to 525.
					double x = ( i * 2 * this._width / ( count * 2 ) + this._width / ( count * 2 ) / 2.0 );
					double y = ( this._height / 2.0 + this._height / 3.0 );
					double w = ( this._width / ( count * 2 ) );
					double h = ( this._height / 4.0 );
					if (( px >= x && px <= x + w && py >= y && py <= y + h )) {
						this.hoverIndex = i;
						break;
					}
					
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * Counts a wrong answer, shows the red text for 100 update calls and plays the Error Sound;
	 * currentId stays the same, so the player answers the same word again.
	 */
	public  void error() {
		this.wrong++;
		this.wrongMessageCount = 100;
		Audio.play(this.getErrorSound(), null, null);
	}
	
	
	/**
	 * Clicks go to the base class only while the game isn't running; while a row scrolls they are
	 * dropped.
	 */
	@Override public  void mouseDown(Player player, int px, int py) {
		if (! (this.isRunning())) {
			super.mouseDown(player, px, py);
		}
		 else if (! (this.scrolling)) {
			int count;
			if ((haxe.lang.Runtime.valEq(this.getTarget(), "Textcolor") || haxe.lang.Runtime.valEq(this.getTarget(), "Word"))) {
				count = this.getColorCount();
			}
			 else {
				count = 2;
			}
			
			int selected = ( - 1 );
			{
				int button = 0;
				while (( button < count )) {
					int i = button++;
					// The hit test uses the same squares that render draws, so a click counts only
					// inside a drawn button.
					double div = Math.max(( count * 2 ), 6.0);
					double x = ( ( i * 2 + 1 ) * this._width / ( count * 2 ) - this._width / div / 2.0 );
					double y = ( this._height / 2.0 + this._height / 3.0 );
					double w = ( this._width / div );
					if (( px >= x && px <= x + w && py >= y && py <= y + w )) {
						selected = i;
						break;
					}
					
				}
				
			}
			
			// Clicks outside every button do nothing.
			if (( selected != ( - 1 ) )) {
				// Textcolor mode: right when the clicked button's color equals the word's text
				// color. Colors compare by red, green and blue only, so alpha differences don't
				// matter.
				if (haxe.lang.Runtime.valEq(this.getTarget(), "Textcolor")) {
					int ca = this.colorTexts.__get(this.currentId).color;
					int cb = this.getColorColor(( selected + 1 ));
					if (( Color_Impl_.get_Rb(ca) == Color_Impl_.get_Rb(cb) && Color_Impl_.get_Gb(ca) == Color_Impl_.get_Gb(cb) && Color_Impl_.get_Bb(ca) == Color_Impl_.get_Bb(cb) )) {
						this.correct++;
						this.next();
						return;
					}
					
					this.error();
					return;
				}
				
				// Word mode: right when the clicked button's color equals the color the word
				// names.
				if (haxe.lang.Runtime.valEq(this.getTarget(), "Word")) {
					int ca = this.colorTexts.__get(this.currentId).correctColor;
					int cb = this.getColorColor(( selected + 1 ));
					if (( Color_Impl_.get_Rb(ca) == Color_Impl_.get_Rb(cb) && Color_Impl_.get_Gb(ca) == Color_Impl_.get_Gb(cb) && Color_Impl_.get_Bb(ca) == Color_Impl_.get_Bb(cb) )) {
						this.correct++;
						this.next();
						return;
					}
					
					this.error();
					return;
				}
				
				// yes/no mode: "yes" if text color and word meaning match, "no" otherwise
				int ca = this.colorTexts.__get(this.currentId).color;
				int cb = this.colorTexts.__get(this.currentId).correctColor;
				// Index 0 is Yes and 1 is No. Example: the word for color 2 printed in color 2
				// needs Yes; printed in color 1 it needs No.
				if (( ( selected == 0 && Color_Impl_.get_Rb(ca) == Color_Impl_.get_Rb(cb) && Color_Impl_.get_Gb(ca) == Color_Impl_.get_Gb(cb) && Color_Impl_.get_Bb(ca) == Color_Impl_.get_Bb(cb) ) || ( selected == 1 && ( Color_Impl_.get_Rb(ca) != Color_Impl_.get_Rb(cb) || Color_Impl_.get_Gb(ca) != Color_Impl_.get_Gb(cb) || Color_Impl_.get_Bb(ca) != Color_Impl_.get_Bb(cb) ) ) )) {
					this.correct++;
					this.next();
				}
				 else {
					this.error();
				}
				
			}
			
		}
		
	}
	
	
	/**
	 * Reflective write by field name. This class's fields are set here, with ints and booleans
	 * converted from the dynamic value, and any other name goes to the base class.
	 */
	@Override public  java.lang.Object __hx_setField(String field, java.lang.Object value, boolean handleProperties) {
		switch (field) {
			case "wrongMessageCount":
			{
				this.wrongMessageCount = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			
			case "row":
			{
				this.row = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			
			case "font":
			{
				this.font = ((Font) (value) );
				return value;
			}
			
			
			case "wrong":
			{
				this.wrong = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			
			case "hoverIndex":
			{
				this.hoverIndex = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			
			case "scrolling":
			{
				this.scrolling = haxe.lang.Runtime.toBool(value);
				return value;
			}
			
			
			case "currentId":
			{
				this.currentId = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			
			case "correct":
			{
				this.correct = haxe.lang.Runtime.toInt(value);
				return value;
			}
			
			
			case "colorTexts":
			{
				this.colorTexts = ((Array<ColorText>) (value) );
				return value;
			}
			
			
			case "scrollY":
			{
				this.scrollY = haxe.lang.Runtime.toDouble(value);
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Numeric variant; int fields take the double truncated toward zero, so 2.9 becomes 2.
	 */
	@Override public  double __hx_setField_f(String field, double value, boolean handleProperties) {
		switch (field) {
			case "wrongMessageCount":
			{
				this.wrongMessageCount = ((int) (value) );
				return value;
			}
			
			
			case "row":
			{
				this.row = ((int) (value) );
				return value;
			}
			
			
			case "wrong":
			{
				this.wrong = ((int) (value) );
				return value;
			}
			
			
			case "hoverIndex":
			{
				this.hoverIndex = ((int) (value) );
				return value;
			}
			
			
			case "currentId":
			{
				this.currentId = ((int) (value) );
				return value;
			}
			
			
			case "correct":
			{
				this.correct = ((int) (value) );
				return value;
			}
			
			
			case "scrollY":
			{
				this.scrollY = value;
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField_f(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Reflective read: fields return their value, methods return a closure bound to this instance,
	 * and other names go to the base class.
	 */
	@Override public  java.lang.Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field) {
			case "getNoButton":
			{
				return new Closure(this, "getNoButton");
			}
			
			
			case "getNoButtonHover":
			{
				return new Closure(this, "getNoButtonHover");
			}
			
			
			case "getBackground":
			{
				return new Closure(this, "getBackground");
			}
			
			
			case "propertiesCheck":
			{
				return new Closure(this, "propertiesCheck");
			}
			
			
			case "wrongMessageCount":
			{
				return this.wrongMessageCount;
			}
			
			
			case "finish":
			{
				return new Closure(this, "finish");
			}
			
			
			case "getGameBackgroundHighlight":
			{
				return new Closure(this, "getGameBackgroundHighlight");
			}
			
			
			case "hxUnserialize":
			{
				return new Closure(this, "hxUnserialize");
			}
			
			
			case "render":
			{
				return new Closure(this, "render");
			}
			
			
			case "update":
			{
				return new Closure(this, "update");
			}
			
			
			case "getStimulus":
			{
				return new Closure(this, "getStimulus");
			}
			
			
			case "getCurrentWordMarker":
			{
				return new Closure(this, "getCurrentWordMarker");
			}
			
			
			case "getName":
			{
				return new Closure(this, "getName");
			}
			
			
			case "getRows":
			{
				return new Closure(this, "getRows");
			}
			
			
			case "getColorBackground":
			{
				return new Closure(this, "getColorBackground");
			}
			
			
			case "row":
			{
				return this.row;
			}
			
			
			case "font":
			{
				return this.font;
			}
			
			
			case "init":
			{
				return new Closure(this, "init");
			}
			
			
			case "next":
			{
				return new Closure(this, "next");
			}
			
			
			case "error":
			{
				return new Closure(this, "error");
			}
			
			
			case "wrong":
			{
				return this.wrong;
			}
			
			
			case "hoverIndex":
			{
				return this.hoverIndex;
			}
			
			
			case "getButton":
			{
				return new Closure(this, "getButton");
			}
			
			
			case "scrolling":
			{
				return this.scrolling;
			}
			
			
			case "getFormat":
			{
				return new Closure(this, "getFormat");
			}
			
			
			case "mouseDown":
			{
				return new Closure(this, "mouseDown");
			}
			
			
			case "mouseMove":
			{
				return new Closure(this, "mouseMove");
			}
			
			
			case "currentId":
			{
				return this.currentId;
			}
			
			
			case "getTarget":
			{
				return new Closure(this, "getTarget");
			}
			
			
			case "getYesButtonHover":
			{
				return new Closure(this, "getYesButtonHover");
			}
			
			
			case "correct":
			{
				return this.correct;
			}
			
			
			case "getColorColor":
			{
				return new Closure(this, "getColorColor");
			}
			
			
			case "getColorCount":
			{
				return new Closure(this, "getColorCount");
			}
			
			
			case "createColors":
			{
				return new Closure(this, "createColors");
			}
			
			
			case "getYesButton":
			{
				return new Closure(this, "getYesButton");
			}
			
			
			case "colorTexts":
			{
				return this.colorTexts;
			}
			
			
			case "getErrorSound":
			{
				return new Closure(this, "getErrorSound");
			}
			
			
			case "hxSerialize":
			{
				return new Closure(this, "hxSerialize");
			}
			
			
			case "getColorBackgroundActive":
			{
				return new Closure(this, "getColorBackgroundActive");
			}
			
			
			case "getConsistentColors":
			{
				return new Closure(this, "getConsistentColors");
			}
			
			
			case "getGameBackground":
			{
				return new Closure(this, "getGameBackground");
			}
			
			
			case "dispose":
			{
				return new Closure(this, "dispose");
			}
			
			
			case "getButtonHover":
			{
				return new Closure(this, "getButtonHover");
			}
			
			
			case "scrollY":
			{
				return this.scrollY;
			}
			
			
			case "getScore":
			{
				return new Closure(this, "getScore");
			}
			
			
			case "getColorWord":
			{
				return new Closure(this, "getColorWord");
			}
			
			
			case "getColumns":
			{
				return new Closure(this, "getColumns");
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Numeric reflective read of the int and double fields, returned as doubles.
	 */
	@Override public  double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		switch (field) {
			case "wrongMessageCount":
			{
				return ((double) (this.wrongMessageCount) );
			}
			
			
			case "row":
			{
				return ((double) (this.row) );
			}
			
			
			case "wrong":
			{
				return ((double) (this.wrong) );
			}
			
			
			case "hoverIndex":
			{
				return ((double) (this.hoverIndex) );
			}
			
			
			case "currentId":
			{
				return ((double) (this.currentId) );
			}
			
			
			case "correct":
			{
				return ((double) (this.correct) );
			}
			
			
			case "scrollY":
			{
				return this.scrollY;
			}
			
			
			default:
			{
				return super.__hx_getField_f(field, throwErrors, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Reflective call by name. For the numbered getters the first dynargs entry is converted to
	 * int; overridden base methods go through the runtime's generic call path.
	 */
	@Override public  java.lang.Object __hx_invokeField(String field, Array dynargs) {
		switch (field) {
			case "getNoButton":
			{
				return this.getNoButton();
			}
			
			
			case "getNoButtonHover":
			{
				return this.getNoButtonHover();
			}
			
			
			case "getBackground":
			{
				return this.getBackground();
			}
			
			
			case "mouseDown":
			case "mouseMove":
			case "update":
			case "finish":
			case "render":
			case "hxUnserialize":
			case "hxSerialize":
			case "getScore":
			case "getName":
			case "dispose":
			case "init":
			case "propertiesCheck":
			{
				return haxe.lang.Runtime.slowCallField(this, field, dynargs);
			}
			
			
			case "getGameBackgroundHighlight":
			{
				return this.getGameBackgroundHighlight();
			}
			
			
			case "getStimulus":
			{
				return this.getStimulus();
			}
			
			
			case "getCurrentWordMarker":
			{
				return this.getCurrentWordMarker();
			}
			
			
			case "getRows":
			{
				return this.getRows();
			}
			
			
			case "getColorBackground":
			{
				return this.getColorBackground(haxe.lang.Runtime.toInt(dynargs.__get(0)));
			}
			
			
			// Void methods break out of the switch and return null at the end.
			case "next":
			{
				this.next();
				
				break;
			}
			
			
			case "error":
			{
				this.error();
				
				break;
			}
			
			
			case "getButton":
			{
				return this.getButton(haxe.lang.Runtime.toInt(dynargs.__get(0)));
			}
			
			
			case "getFormat":
			{
				return this.getFormat();
			}
			
			
			case "getTarget":
			{
				return this.getTarget();
			}
			
			
			case "getYesButtonHover":
			{
				return this.getYesButtonHover();
			}
			
			
			case "getColorColor":
			{
				return this.getColorColor(haxe.lang.Runtime.toInt(dynargs.__get(0)));
			}
			
			
			case "getColorCount":
			{
				return this.getColorCount();
			}
			
			
			case "createColors":
			{
				this.createColors();
				
				break;
			}
			
			
			case "getYesButton":
			{
				return this.getYesButton();
			}
			
			
			case "getErrorSound":
			{
				return this.getErrorSound();
			}
			
			
			case "getColorBackgroundActive":
			{
				return this.getColorBackgroundActive(haxe.lang.Runtime.toInt(dynargs.__get(0)));
			}
			
			
			case "getConsistentColors":
			{
				return this.getConsistentColors();
			}
			
			
			case "getGameBackground":
			{
				return this.getGameBackground();
			}
			
			
			case "getButtonHover":
			{
				return this.getButtonHover(haxe.lang.Runtime.toInt(dynargs.__get(0)));
			}
			
			
			case "getColorWord":
			{
				return this.getColorWord(haxe.lang.Runtime.toInt(dynargs.__get(0)));
			}
			
			
			case "getColumns":
			{
				return this.getColumns();
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		
		return null;
	}
	
	
	/**
	 * Adds this class's field names, then the base class's.
	 */
	@Override public  void __hx_getFields(Array<String> baseArr) {
		baseArr.push("hoverIndex");
		baseArr.push("row");
		baseArr.push("wrongMessageCount");
		baseArr.push("wrong");
		baseArr.push("correct");
		baseArr.push("scrollY");
		baseArr.push("scrolling");
		baseArr.push("currentId");
		baseArr.push("font");
		baseArr.push("colorTexts");
		super.__hx_getFields(baseArr);
	}
	
	
}
