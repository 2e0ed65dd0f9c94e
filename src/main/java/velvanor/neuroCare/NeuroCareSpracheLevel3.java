/*
 * Runs a word-building game in which each puzzle lays out horizontal and vertical word slots on a
 * shared grid 12 columns wide so that they cross, and the player fills them using an on-screen
 * letter keyboard. Some letters are required and must appear somewhere in the grid.
 * propertiesCheck validates the named configuration properties. init loads the word list and calls
 * nextRound, which refreshes the shared images and fonts and then calls next to build a puzzle.
 * next picks the required letters, calls createWords again until the layout is connected and
 * properly crossed, and builds the keys. Mouse and key input edit the selected word and refresh
 * letter state through updateLetters. The Next button runs check, which either counts an error or
 * calls next again; next fires the configured stimuli when the word and adaptation-round limits
 * are reached.
 */
package velvanor.neuroCare;

import haxe.Log;
import haxe.Serializer;
import haxe.Unserializer;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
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
import kha.graphics2.Graphics;

import observer.EventManager;

import talriVio.StoryPlayEvent;

import tools.RandomNumberGenerator;

/**
 * Builds on NeuroCareGame, using its properties map, name, the _x/_y/_width/_height bounds,
 * isRunning and the base init, update, render and dispose. The get... helpers below read
 * properties again on every call, so a value is looked up afresh each time it is used rather than
 * kept in a field.
 */
public class NeuroCareSpracheLevel3 extends NeuroCareGame {

	/**
	 * Pool of grid lines (1, 3 and 5) still free for horizontal words. placeHorizontally removes
	 * each line it uses, and createWords refills the pool before every layout attempt.
	 */
	public Array<Object> lines;
	/**
	 * Pool of odd grid columns (1 to 11) still free for vertical words, used up by placeVertically
	 * and refilled by createWords. Because parallel words only ever sit on odd lines or odd
	 * columns, there is always an even line or column between them.
	 */
	public Array<Object> rows;
	/**
	 * Number of finished rounds. next increments it when wordCount reaches Word Count and compares
	 * it with Adaptation Rounds to decide whether to start another round.
	 */
	public int rounds;
	/**
	 * Dictionary read from the Database File property, one entry per CRLF-separated line and cut
	 * off at the first line starting with "###". isWord searches it case-insensitively.
	 */
	public Array<String> allwords;
	/**
	 * Word that receives typed letters and the kill and delete actions. It is null until the
	 * player clicks a word and is set back to null each time next builds a new puzzle. Clicks on
	 * the kill and delete keys are ignored while it is null.
	 */
	public NeuroCareSpracheLevel3Word currentWord;
	/**
	 * Letter keys built by next: 14 on the first row (A to N) and 15 on the second (O to Z plus Ä,
	 * Ö, Ü). Each key carries a mark flag for required letters and a check flag that updateLetters
	 * maintains.
	 */
	public Array<NeuroCareSpracheLevel3Key> keys;
	/**
	 * Single-width key at the end of the second keyboard row; a click on it calls
	 * currentWord.del().
	 */
	public NeuroCareSpracheLevel3ImageKey delKey;
	/**
	 * Double-width key at the end of the first keyboard row; a click on it calls
	 * currentWord.kill(), and a false result shows an explanatory message.
	 */
	public NeuroCareSpracheLevel3ImageKey killKey;
	/**
	 * Liberation Mono at size 20, loaded once in the constructor and also stored in the static
	 * NeuroCareSpracheLevel3Word.font, so every word shares this one font object.
	 */
	public Font font;
	/**
	 * Set by mouseMove while the pointer is inside the Next button rectangle; render uses it to
	 * choose between the hover image and the normal image.
	 */
	public boolean nextHover;
	
	/**
	 * Counts the calls to next within a round. next increments it before testing it, and nextRound
	 * sets it back to 0.
	 */
	public int wordCount;
	/**
	 * Number of failed checks in the current round. nextRound resets it, each failed check
	 * increments it, and getScore reports it.
	 */
	public int wrong;
	
	/**
	 * Current message split at "\n"; render draws one screen line per entry.
	 */
	public Array<String> messageLines;
	/**
	 * Frames left to show the message. showError sets it to 300, update counts it down, and render
	 * draws the message only while it is above 0.
	 */
	public int messageCount;
	/**
	 * Counts update calls since the last mouse press. Only mouseDown resets it, so typing on a
	 * physical keyboard does not count as input here.
	 */
	public int noInputCount;
	/**
	 * Keeps each idle reminder to one showing per idle spell. Both flags are cleared again by
	 * mouseDown and by nextRound.
	 */
	public boolean noInput1Shown;
	public boolean noInput2Shown;
	
	/**
	 * Creates the object without any setup: the EmptyObject path used by __hx_createEmpty does not
	 * run __hx_ctor_velvanor_neuroCare_NeuroCareSpracheLevel3, so pools, font and base state stay
	 * unset.
	 */
	public NeuroCareSpracheLevel3(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}
	
	/**
	 * Passes EMPTY to the superclass so that the base setup is skipped here and instead runs
	 * inside the static constructor below, after this class's own fields are set.
	 */
	public NeuroCareSpracheLevel3(StageElementPrototype spe) {
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_neuroCare_NeuroCareSpracheLevel3(this, spe);
	}
	
	/**
	 * Sets the word pools and the shared font first and only then runs the NeuroCareGame setup, so
	 * these fields already exist while the base constructor runs.
	 */
	public static void __hx_ctor_velvanor_neuroCare_NeuroCareSpracheLevel3(NeuroCareSpracheLevel3 self, StageElementPrototype spe) {
		self.rows = new Array<Object>(new Object [] { 1, 3, 5, 7, 9, 11 });
		self.lines = new Array<Object>(new Object [] { 1, 3, 5 });
		self.font = Loader.the.loadFont("Liberation Mono", new FontStyle(false, false, false), 20.0);
		// Shared through a static field: every NeuroCareSpracheLevel3Word sees the font of
		// whichever instance was constructed last.
		NeuroCareSpracheLevel3Word.font = self.font;
		NeuroCareGame.__hx_ctor_velvanor_neuroCare_NeuroCareGame(self, spe);
	}
	
	/**
	 * Runs the base check first and then requires each property this game reads. For a missing
	 * property it notifies StoryPlayEvent.PropertyError with a message naming the property, the
	 * element name and the class, then throws the same text wrapped in a HaxeException. The first
	 * missing property ends the check, so one call reports at most one property.
	 */
	@Override
	public void propertiesCheck() {
		super.propertiesCheck();
			
	    if (!properties.exists("Game Solved")) {
	    	EventManager.instance.notify(StoryPlayEvent.PropertyError,"Missing 'Game Solved' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	        throw HaxeException.wrap("Missing 'Game Solved' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	    }
	
	    if (!properties.exists("Grid Default Active")) {
	    	EventManager.instance.notify(StoryPlayEvent.PropertyError,"Missing 'Grid Default Active' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	        throw HaxeException.wrap("Missing 'Grid Default Active' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	    }
	    if (!properties.exists("Grid Default Background")) {
	    	EventManager.instance.notify(StoryPlayEvent.PropertyError,"Missing 'Grid Default Background' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	        throw HaxeException.wrap("Missing 'Grid Default Background' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	    }
	    if (!properties.exists("Grid Marked Active")) {
	    	EventManager.instance.notify(StoryPlayEvent.PropertyError,"Missing 'Grid Marked Active' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	        throw HaxeException.wrap("Missing 'Grid Marked Active' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	    }
	    if (!properties.exists("Grid Marked Background")) {
	    	EventManager.instance.notify(StoryPlayEvent.PropertyError,"Missing 'Grid Marked Background' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	        throw HaxeException.wrap("Missing 'Grid Marked Background' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	    }
	    if (!properties.exists("Grid Removed Active")) {
	    	EventManager.instance.notify(StoryPlayEvent.PropertyError,"Missing 'Grid Removed Active' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	        throw HaxeException.wrap("Missing 'Grid Removed Active' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	    }
	    if (!properties.exists("Grid Removed Background")) {
	    	EventManager.instance.notify(StoryPlayEvent.PropertyError,"Missing 'Grid Removed Background' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	        throw HaxeException.wrap("Missing 'Grid Removed Background' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	    }
	    if (!properties.exists("Key Background")) {
	    	EventManager.instance.notify(StoryPlayEvent.PropertyError,"Missing 'Key Background' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	        throw HaxeException.wrap("Missing 'Key Background' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	    }
	    if (!properties.exists("Key Hover")) {
	    	EventManager.instance.notify(StoryPlayEvent.PropertyError,"Missing 'Key Hover' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	        throw HaxeException.wrap("Missing 'Key Hover' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	    }
	    if (!properties.exists("Key Marked Background")) {
	    	EventManager.instance.notify(StoryPlayEvent.PropertyError,"Missing 'Key Marked Background' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	        throw HaxeException.wrap("Missing 'Key Marked Background' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	    }
	    if (!properties.exists("Key Marked Hover")) {
	    	EventManager.instance.notify(StoryPlayEvent.PropertyError,"Missing 'Key Marked Hover' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	        throw HaxeException.wrap("Missing 'Key Marked Hover' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	    }
	    if (!properties.exists("Key Marked Checkbox")) {
	    	EventManager.instance.notify(StoryPlayEvent.PropertyError,"Missing 'Key Marked Checkbox' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	        throw HaxeException.wrap("Missing 'Key Marked Checkbox' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	    }
	    if (!properties.exists("Key Font")) {
	    	EventManager.instance.notify(StoryPlayEvent.PropertyError,"Missing 'Key Font' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	        throw HaxeException.wrap("Missing 'Key Font' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	    }
	    if (!properties.exists("Key Color")) {
	    	EventManager.instance.notify(StoryPlayEvent.PropertyError,"Missing 'Key Color' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	        throw HaxeException.wrap("Missing 'Key Color' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	    }
	    if (!properties.exists("Key Marked Font")) {
	    	EventManager.instance.notify(StoryPlayEvent.PropertyError,"Missing 'Key Marked Font' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	        throw HaxeException.wrap("Missing 'Key Marked Font' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	    }
	    if (!properties.exists("Key Marked Color")) {
	    	EventManager.instance.notify(StoryPlayEvent.PropertyError,"Missing 'Key Marked Color' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	        throw HaxeException.wrap("Missing 'Key Marked Color' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	    }
	    if (!properties.exists("Delete Background")) {
	    	EventManager.instance.notify(StoryPlayEvent.PropertyError,"Missing 'Delete Background' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	        throw HaxeException.wrap("Missing 'Delete Background' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	    }
	    if (!properties.exists("Delete Hover")) {
	    	EventManager.instance.notify(StoryPlayEvent.PropertyError,"Missing 'Delete Hover' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	        throw HaxeException.wrap("Missing 'Delete Hover' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	    }
	    if (!properties.exists("Remove Background")) {
	    	EventManager.instance.notify(StoryPlayEvent.PropertyError,"Missing 'Remove Background' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	        throw HaxeException.wrap("Missing 'Remove Background' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	    }
	    if (!properties.exists("Remove Hover")) {
	    	EventManager.instance.notify(StoryPlayEvent.PropertyError,"Missing 'Remove Hover' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	        throw HaxeException.wrap("Missing 'Remove Hover' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	    }
	    // Grid Count must be present before the loop below, which parses it to learn how many
	    // numbered Length/Count pairs to require.
	    if (!properties.exists("Grid Count")) {
	    	EventManager.instance.notify(StoryPlayEvent.PropertyError,"Missing 'Grid Count' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	        throw HaxeException.wrap("Missing 'Grid Count' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	    }
	
	    // Parsed with Std.parseInt. With Grid Count "2" the loop runs for i = 1 and i = 2 and
	    // requires Length1, Count1, Length2 and Count2.
	    int gridCount = haxe.lang.Runtime.toInt(Std.parseInt(properties.get("Grid Count").getValue()));
	    int i = 1;
	    while (i < (gridCount + 1)) {
	    	// For each grid group i, "Length" + i gives the number of letters per word and "Count"
	    	// + i gives how many words of that length createWords places.
	    	String l = "Length" + i;
	        if (!properties.exists(l)) {
	        	EventManager.instance.notify(StoryPlayEvent.PropertyError,"Missing '" + l + "' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	            throw HaxeException.wrap("Missing '" + l + "' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	        }
	
	        l = "Count" + i;
	        if (!properties.exists(l)) {
	            EventManager.instance.notify(StoryPlayEvent.PropertyError,"Missing '" + l + "' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	            throw HaxeException.wrap("Missing '" + l + "' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	        }
	
	        ++i;
	    }
	
	    if (!properties.exists("Grid Font")) {
	    	EventManager.instance.notify(StoryPlayEvent.PropertyError,"Missing 'Grid Font' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	        throw HaxeException.wrap("Missing 'Grid Font' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	    }
	
	    if (!properties.exists("Grid Color")) {
	    	EventManager.instance.notify(StoryPlayEvent.PropertyError,"Missing 'Grid Color' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	        throw HaxeException.wrap("Missing 'Grid Color' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	    }
	
	    // Mark Candidates is a comma-separated list of letters, and next draws Mark Count distinct
	    // entries from it as required letters.
	    if (!properties.exists("Mark Candidates")) {
	    	EventManager.instance.notify(StoryPlayEvent.PropertyError,"Missing 'Mark Candidates' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	        throw HaxeException.wrap("Missing 'Mark Candidates' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	    }
	
	    if (!properties.exists("Mark Count")) {
	    	EventManager.instance.notify(StoryPlayEvent.PropertyError,"Missing 'Mark Count' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	        throw HaxeException.wrap("Missing 'Mark Count' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	    }
	
	    // Database File names the word-list resource that getDatabaseFile loads and init splits
	    // into allwords.
	    if (!properties.exists("Database File")) {
	    	EventManager.instance.notify(StoryPlayEvent.PropertyError,"Missing 'Database File' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	        throw HaxeException.wrap("Missing 'Database File' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	    }
	
	    if (!properties.exists("Error Color")) {
	    	EventManager.instance.notify(StoryPlayEvent.PropertyError,"Missing 'Error Color' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	        throw HaxeException.wrap("Missing 'Error Color' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	    }
	
	    if (!properties.exists("Error Font")) {
	    	EventManager.instance.notify(StoryPlayEvent.PropertyError,"Missing 'Error Font' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	        throw HaxeException.wrap("Missing 'Error Font' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	    }
	
	    if (!properties.exists("Error Sound")) {
	    	EventManager.instance.notify(StoryPlayEvent.PropertyError,"Missing 'Error Sound' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	        throw HaxeException.wrap("Missing 'Error Sound' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	    }
	
	    // Word Count sets how many calls to next a round takes before it ends; see next for how
	    // that maps to puzzles.
	    if (!properties.exists("Word Count")) {
	    	EventManager.instance.notify(StoryPlayEvent.PropertyError,"Missing 'Word Count' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	        throw HaxeException.wrap("Missing 'Word Count' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	    }
	
	    // The four Next geometry values are fractions of the published story size; getNextX and
	    // its siblings multiply them by StoryPublish width or height.
	    if (!properties.exists("Next X")) {
	    	EventManager.instance.notify(StoryPlayEvent.PropertyError,"Missing 'Next X' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	        throw HaxeException.wrap("Missing 'Next X' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	    }
	
	    if (!properties.exists("Next Y")) {
	    	EventManager.instance.notify(StoryPlayEvent.PropertyError,"Missing 'Next Y' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	        throw HaxeException.wrap("Missing 'Next Y' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	    }
	
	    if (!properties.exists("Next Width")) {
	    	EventManager.instance.notify(StoryPlayEvent.PropertyError,"Missing 'Next Width' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	        throw HaxeException.wrap("Missing 'Next Width' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	    }
	
	    if (!properties.exists("Next Height")) {
	    	EventManager.instance.notify(StoryPlayEvent.PropertyError,"Missing 'Next Height' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	        throw HaxeException.wrap("Missing 'Next Height' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	    }
	
	    if (!properties.exists("Next Background")) {
	    	EventManager.instance.notify(StoryPlayEvent.PropertyError,"Missing 'Next Background' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	        throw HaxeException.wrap("Missing 'Next Background' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	    }
	
	    if (!properties.exists("Next Hover")) {
	    	EventManager.instance.notify(StoryPlayEvent.PropertyError,"Missing 'Next Hover' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	        throw HaxeException.wrap("Missing 'Next Hover' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	    }
	
	    // Adaptation Rounds is the number of finished rounds after which next stops starting new
	    // rounds and fires the On Adaptation stimulus.
	    if (!properties.exists("Adaptation Rounds")) {
	    	EventManager.instance.notify(StoryPlayEvent.PropertyError,"Missing 'Adaptation Rounds' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	        throw HaxeException.wrap("Missing 'Adaptation Rounds' property in '" + name + "' (" + Type.getClassName(Type.getClass(this)) + ")");
	    }
	}

	
	/**
	 * Recomputes letter state after every edit. Each grid cell gets found = true when its letter
	 * is one of the required marks, and each key whose letter appears in such a cell gets check =
	 * true. check() depends on these flags for its letter rule, so this method must run after any
	 * change to the words.
	 */
	public void updateLetters() {
		// All check flags are cleared first, so a required letter that was removed from every word
		// loses its check mark.
		for (int i = 0; i < keys.length; i++) keys.__get(i).check = false;
		for (int i = 0; i < NeuroCareSpracheLevel3Word.grid.length; i++) {
			NeuroCareSpracheLevel3GridElement e = NeuroCareSpracheLevel3Word.grid.__get(i);
			// The shared grid has null entries for empty cells, which are skipped.
			if (e != null) {
				e.found = false;
				if (marks.indexOf(e.letter, null) > -1) {
					e.found = true;
					for (int j = 0; j < keys.length; j++) {
						NeuroCareSpracheLevel3Key k = keys.__get(j);
						// The comparison uses Runtime.valEq on the letter values, so a key matches
						// any cell holding an equal letter string, not only the same string
						// object.
						if (haxe.lang.Runtime.valEq(k.letter, e.letter)) k.check = true;
					}
				}
			}
		}
	}
	
	/**
	 * Required letters chosen by next for the current puzzle. Keys with these letters are built
	 * with their mark flag set, and check() rejects a solution unless each one appears in the
	 * grid.
	 */
	public Array<String> marks;
	/**
	 * All word slots of the current layout, in placement order; next starts its reachability
	 * search from the first cell of the first entry.
	 */
	public Array<NeuroCareSpracheLevel3Word> words;
	
	public void placeHorizontally(int length) {
		double w = _width / 15.0;
		double dx = _x + 15;
		double dy = _y + 15;
		
		// Picks a random entry from the lines pool; the element is the line number itself, not an
		// index.
		int line = haxe.lang.Runtime.toInt(lines.__get(RandomNumberGenerator.instance.getMax(lines.length - 1)));
		Log.trace.__hx_invoke2_o(0.0, "line: " + line, 0.0, new DynamicObject(new String[] { "className", "fileName", "methodName" }, new Object[] { "velvanor.neuroCare.NeuroCareSpracheLevel3", "NeuroCareSpracheLevel3.hx", "placeHorizontally" }, new String[] { "lineNumber" }, new double[] { 439.0 }));
		// Removes by value, so each of the three lines holds at most one horizontal word per
		// layout.
		lines.remove(line);
		
		// Limits the start column to at most 12 - length so the word stays inside the 12 columns.
		// For a word of length 5 the bound is 7, and a word starting at column 7 covers columns 7
		// to 11, the last column.
		int row = RandomNumberGenerator.instance.getMax(12 - length);
		
		// Arguments are the length, true for horizontal, the pixel position, and the grid column
		// and line of the first letter.
		words.push(new NeuroCareSpracheLevel3Word(length, true, dx + row * w, dy + line * w, row, line));
	}
	
	public boolean collides(int row, int line, int length) {
		int to = line + length;
		for (int idx = line; idx < to; idx++) {
			if (NeuroCareSpracheLevel3Word.grid.__get(idx * 12 + row) != null) return true;
		}
		return false;
	}
	
	/**
	 * Puts a vertical word in a random free odd column, with the same cell size and offset as
	 * placeHorizontally.
	 */
	public void placeVertically(int length) {
		double w = _width / 15.0;
		double dx = _x + 15;
		double dy = _y + 15;
		
		int row;
		int line;
		// Keeps drawing a column and start line until collides reports an occupied cell, so a
		// vertical span is accepted only when it meets at least one cell placed before it. This is
		// why createWords places the horizontal words first.
		do {
			row = haxe.lang.Runtime.toInt(rows.__get(RandomNumberGenerator.instance.getMax(rows.length - 1)));
			line = RandomNumberGenerator.instance.getMax(6 - length);
			if (collides(row, line, length)) break;
		} while(true);
		
		Log.trace.__hx_invoke2_o(0.0, "row: " + row, 0.0, new DynamicObject(new String[] { "className", "fileName", "methodName" }, new Object[] { "velvanor.neuroCare.NeuroCareSpracheLevel3", "NeuroCareSpracheLevel3.hx", "placeVertically" }, new String[] { "lineNumber" }, new double[] { 463.0 }));
		// Removes the column by value, so no two vertical words share a column within a layout.
		rows.remove(row);
		
		words.push(new NeuroCareSpracheLevel3Word(length, false, dx + row * w, dy + line * w, row, line));
	}
	
	/**
	 * Counts how many cells of word are the very same cell object as a cell of another word,
	 * meaning crossing points in the shared grid. A cell shared with two other words counts twice.
	 * next accepts a layout only when every word has 1 or 2 such overlaps.
	 */
	public int countCollissions(NeuroCareSpracheLevel3Word word) {
		int overlaps = 0;
		for (int i = 0; i < word.elements.length; i++) {
			NeuroCareSpracheLevel3GridElement e = word.elements.__get(i);
			for (int j = 0; j < words.length; j++) {
				NeuroCareSpracheLevel3Word w = words.__get(j);
				if (word == w) continue;
				for (int k = 0; k < w.elements.length; k++) {
					NeuroCareSpracheLevel3GridElement f = w.elements.__get(k);
					if (e == f) {
						++overlaps;
					}
				}
			}
		}
		return overlaps;
	}
	
	/**
	 * True when element belongs to more than one word. Membership is decided by object identity,
	 * so only cells that are actually shared count.
	 */
	public boolean hasCollission(NeuroCareSpracheLevel3GridElement element) {
		int c = 0;
		for (int i = 0; i < words.length; i++) {
			NeuroCareSpracheLevel3Word w = words.__get(i);
			for (int j = 0; j < w.elements.length; j++) {
				if (w.elements.__get(j) == element) ++c;
			}
		}
		return c > 1;
	}
	
	/**
	 * Reference-identity search for element among the cells of the given words; the words
	 * parameter hides the words field.
	 */
	public boolean contains(Array<NeuroCareSpracheLevel3Word> words, NeuroCareSpracheLevel3GridElement element) {
		for (int i = 0; i < words.length; i++) {
			NeuroCareSpracheLevel3Word w = words.__get(i);
			for (int j = 0; j < w.elements.length; j++) {
				if (w.elements.__get(j) == element) return true;
			}	
		}
		return false;
	}
	
	/**
	 * Detects letters that touch without crossing. It first collects word itself and every word
	 * that shares a cell with it. Then, for each of word's cells, any occupied cell to the left,
	 * right, top or bottom that belongs to none of those words makes the result true. Example: a
	 * vertical word whose last cell sits directly above a horizontal word it does not cross
	 * returns true, and next then throws the layout away.
	 */
	public boolean hasNeighbours(NeuroCareSpracheLevel3Word word) {
		Array<NeuroCareSpracheLevel3Word> ws = new Array<NeuroCareSpracheLevel3Word>();
		for (int i = 0; i < word.elements.length; i++) {
			NeuroCareSpracheLevel3GridElement e = word.elements.__get(i);
			for (int j = 0; j < words.length; j++) {
				NeuroCareSpracheLevel3Word w = words.__get(j);
				if (w == word) continue;
				
				for (int k = 0; k < w.elements.length; k++) {
					NeuroCareSpracheLevel3GridElement f = w.elements.__get(k);
					if (e == f) {
						ws.push(w);
						// Stops after the first shared cell with w, but w can still be added again
						// for another cell of word; the duplicates do not change the result of
						// contains.
						break;
					}
				}
			}
		}
		ws.push(word);
							
		for (int i = 0; i < word.elements.length; i++) {
			NeuroCareSpracheLevel3GridElement e = word.elements.__get(i);
			// Neighbour indices use the same line * 12 + row scheme as collides; an empty
			// neighbour reads as null and is ignored.
			NeuroCareSpracheLevel3GridElement left = NeuroCareSpracheLevel3Word.grid.__get(e.line * 12 + e.row - 1);
			NeuroCareSpracheLevel3GridElement right = NeuroCareSpracheLevel3Word.grid.__get(e.line * 12 + e.row + 1);
			NeuroCareSpracheLevel3GridElement top = NeuroCareSpracheLevel3Word.grid.__get((e.line - 1) * 12 + e.row);
			NeuroCareSpracheLevel3GridElement bottom = NeuroCareSpracheLevel3Word.grid.__get((e.line + 1) * 12 + e.row);
			
			if (left != null && !contains(ws, left)) return true;
			if (right != null && !contains(ws, right)) return true;
			if (top != null && !contains(ws, top)) return true;
			if (bottom != null && !contains(ws, bottom)) return true;
		}
		
		return false;
	}
	
	/** 
	 * Tiefensuche
	 */
	public void search(int line, int row) {
		// Depth-first flood fill over occupied cells. It stops on an empty cell or on one already
		// reached, otherwise marks the cell and recurses down, right, up and left. Marking before
		// recursing is what stops the search from going back and forth between two cells forever.
		if (NeuroCareSpracheLevel3Word.grid.__get(line * 12 + row) == null) return;
		if (NeuroCareSpracheLevel3Word.grid.__get(line * 12 + row).reached) return;
		
		NeuroCareSpracheLevel3Word.grid.__get(line * 12 + row).reached = true;
		
		search(line + 1, row);
		search(line, row + 1);
		search(line - 1, row);
		search(line, row - 1);
	}
	
	/**
	 * Upper-cases both sides before comparing, so "haus" matches a dictionary line "Haus". The
	 * search is linear over allwords and returns false for a word that only appears after the
	 * "###" line.
	 */
	public boolean isWord(String word) {
		word = word.toUpperCase();
		for (int i = 0; i < allwords.length; i++) if (allwords.__get(i).toUpperCase().equals(word)) return true;
		return false;
	}
	
	/**
	 * Judges the player's answer through three gates in order: every word complete, every word in
	 * the dictionary, and every required letter used. The first failure shows its message,
	 * increments wrong, records a wrong answer with NeuroCareUser and returns without advancing.
	 */
	public void check() {
		for (int i = 0; i < words.length; i++) {
			NeuroCareSpracheLevel3Word word = words.__get(i);
			// The completeness test comes first, so the dictionary lookup never sees a partly
			// filled word.
			if (!word.complete()) {
				showError("Dieses Wort ist nicht komplett: " + word.word() + ".");
				++wrong;
				NeuroCareUser.get_the().increaseWortfluessigkeitcFeedbackWrong(properties);
				return;
			}
		}
		for (int i = 0; i < words.length; i++) {
			NeuroCareSpracheLevel3Word word = words.__get(i);
			if (!isWord(word.word())) {
				showError("Dieses Wort ist nicht bekannt: " + word.word() + ".");
				++wrong;
				NeuroCareUser.get_the().increaseWortfluessigkeitcFeedbackWrong(properties);
				return;
			}
		}
		// A marked key whose check flag is false means a required letter appears in no grid cell;
		// this relies on updateLetters having run after the last edit.
		for (int i = 0; i < keys.length; i++) {
			NeuroCareSpracheLevel3Key key = keys.__get(i);
			if (key.mark && !key.check) {
				showError("Bitte beachten Sie die Buchstabenregel.");
				++wrong;
				NeuroCareUser.get_the().increaseWortfluessigkeitcFeedbackWrong(properties);
				return;
			}
		}
		
		// Only reached when all three gates pass: the correct answer is recorded and the next
		// puzzle or round end follows.
		NeuroCareUser.get_the().increaseWortfluessigkeitcFeedbackRight(properties);
		
		next();
	}
	
	/**
	 * Builds one layout attempt from the Length/Count properties; next calls it repeatedly until
	 * the result passes its checks.
	 */
	public void createWords() {
		// Pools are rebuilt on each attempt, because the previous attempt removed entries from
		// them.
		lines = new Array<Object>(new Object [] { 1, 3, 5 });
		rows = new Array<Object>(new Object [] { 1, 3, 5, 7, 9, 11 });
		
		// Runs before any word is placed on each attempt; collides and the neighbour lookups read
		// NeuroCareSpracheLevel3Word.grid while the words are placed.
		NeuroCareSpracheLevel3Word.init(this);
					
		Array<Object> worddefs = new Array<Object>();
		// One is added because the groups are numbered from 1. With Grid Count 2, Length1 5,
		// Count1 2, Length2 3 and Count2 1, worddefs becomes [5, 5, 3] before sorting.
		int gridCount = getGridCount() +1;
		for (int i = 1; i < gridCount; i++) {
			int c = getGridWordCount(i);
			int p = 0;
			while (p < c) {
				worddefs.push(getGridWordLength(i));
				++p;
			}
		}
		// The comparator object is created once and cached in its static __hx_current field. pop()
		// takes lengths from the end of the sorted list, so the sort order decides which lengths
		// end up horizontal.
		worddefs.sort(NeuroCareSpracheLevel3_createWords_590__Fun.__hx_current != null ? NeuroCareSpracheLevel3_createWords_590__Fun.__hx_current : (NeuroCareSpracheLevel3_createWords_590__Fun.__hx_current = new NeuroCareSpracheLevel3_createWords_590__Fun()));
		
		words = new Array<NeuroCareSpracheLevel3Word>();
		// Fewer than 5 lengths means 2 horizontal words, otherwise 3; all remaining lengths become
		// vertical. For example, 4 lengths give 2 horizontal and 2 vertical words, and 6 lengths
		// give 3 of each.
		if (worddefs.length < 5) {
			int idx = 0;
			// idx++ < 2 runs the body exactly twice. A null pop from a list that is too short is
			// skipped, so fewer than two horizontal words are then placed.
			while (idx++ < 2) {
				Object length = worddefs.pop();
				if (haxe.lang.Runtime.eq(length, null)) continue;
				placeHorizontally(haxe.lang.Runtime.toInt(length));
			}
			// Pops until the list is empty, which pop signals with null.
			Object length = worddefs.pop();
			while (!haxe.lang.Runtime.eq(length, null)) {
				placeVertically(haxe.lang.Runtime.toInt(length));
				length = worddefs.pop();
			}
		}
		else {
			int idx = 0;
			while (idx++ < 3) {
				Object length = worddefs.pop();
				if (haxe.lang.Runtime.eq(length, null)) continue;
				placeHorizontally(haxe.lang.Runtime.toInt(length));
			}
			Object length = worddefs.pop();
			while (!haxe.lang.Runtime.eq(length, null)) {
				placeVertically(haxe.lang.Runtime.toInt(length));
				length = worddefs.pop();
			}
		}
	}
	
	/**
	 * Moves the round forward. Trace with Word Count 3: nextRound resets wordCount to 0 and calls
	 * next, which raises it to 1 and builds a puzzle. The first solved check raises it to 2 and
	 * builds another. The second solved check raises it to 3, which ends the round, so each round
	 * then has two puzzles.
	 */
	public void next() {
		++wordCount;
		if (wordCount == getWordCount()) {
			++rounds;
			
			// The Game Solved stimulus fires at the end of every round, before the adaptation
			// test.
			getStimulus().trigger(Player.get_current(), this);
			// Once the round count reaches Adaptation Rounds, the result is stored and the
			// stimulus named by the On Adaptation property fires instead of a new round.
			if (rounds == getAdaptationRounds()) {
				NeuroCareUser.get_the().setWortfluessigkeitcAdaptationResult(properties);
				Icml.instance.stimuli.get(properties.get("On Adaptation").getValue()).trigger(Player.get_current(), this);
			}
			else {
				nextRound();
			}
		}
		else {
			// Draws Mark Count distinct required letters. Each pick removes its value from the
			// candidate list, so with "A,E,I" and Mark Count 2 the result is two different letters
			// out of the three.
			Array<String> markCandidates = StringExt.split(getMarkCandidates(), ",");
			marks = new Array<String>();	
			int markCount = getMarkCount();
			int i = 0;
			while (i < markCount) {
				String mark = markCandidates.__get(RandomNumberGenerator.instance.getMax(markCandidates.length - 1));
				markCandidates.remove(mark);
				marks.push(mark);		
				++i;
			}
		
			// Regenerates layouts until one passes every check: each word has 1 or 2 crossings, no
			// word touches a word it does not cross, and every cell can be reached from the first
			// word.
			boolean properGrid = false;
			while (!properGrid) {
				createWords();
				
				properGrid = true;
				for (int j = 0; j < words.length; j++) {
					NeuroCareSpracheLevel3Word word = words.__get(j);
					int overlaps = countCollissions(word);
					// 0 overlaps would leave the word unconnected; more than 2 are rejected as
					// well.
					if (overlaps != 1 && overlaps != 2) {
						properGrid = false;
						break;
					}
					
					if (hasNeighbours(word)) {
						properGrid = false;
						break;
					}
				}
				
				if (properGrid) {
					// Flood fill from the first letter of the first word; any cell left unreached
					// afterwards belongs to a separate cluster, so the layout is discarded.
					search(words.__get(0).elements.__get(0).line, words.__get(0).elements.__get(0).row);
					for (int j = 0; j < words.length; j++) {
						NeuroCareSpracheLevel3Word word = words.__get(j);
						// Leaves the outer loop as soon as an unreached cell has been found in an
						// earlier word.
						if (!properGrid) break;
						for (int k = 0; k < word.elements.length; k++) {
							NeuroCareSpracheLevel3GridElement element = word.elements.__get(k);
							if (!element.reached) {
								properGrid = false;
								break;
							}
						}
					}
				}
			}
					
			// A new puzzle starts with no word selected, so typing does nothing until the player
			// clicks a word.
			currentWord = null;
			keys = new Array<NeuroCareSpracheLevel3Key>();
			
			Array<String> letters1 = new Array<String>(new String[] { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N" });
			double dx = _x + 10;
			// The keyboard starts three quarters of the way down the element, and the second row
			// sits one key height lower.
			double dy = _y + _height - _height / 4.0;
			// Sixteen key widths fill the width minus a 10-pixel margin on each side. With _width
			// 820 the key size s is 50: the first row has 14 keys (700 pixels) plus the
			// double-width kill key (100), the second row 15 keys (750) plus the delete key (50),
			// both 800 pixels wide.
			double s = (_width - 20) / (letters1.length + 2.0);
			for (int j = 0; j < letters1.length; j++) {
				String letter = letters1.__get(j);
				// The key's mark flag is true when its letter is one of the required marks.
				keys.push(new NeuroCareSpracheLevel3Key(letter, dx, dy, s, s, marks.indexOf(letter, null) > -1));
				dx += s;
			}
			// dx now points just past the last letter of the first row, so the kill key ends the
			// row.
			killKey = new NeuroCareSpracheLevel3ImageKey(dx, dy, s * 2, s, getRemoveBackground(), getRemoveHover());
		
			Array<String> letters2 = new Array<String>(new String[] { "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "Ä", "Ö", "Ü" });
			dx = _x + 10;
			dy = _y + _height - _height / 4.0 + s;
			for (int j = 0; j < letters2.length; j++) {
				String letter = letters2.__get(j);
				keys.push(new NeuroCareSpracheLevel3Key(letter, dx, dy, s, s, marks.indexOf(letter, null) > -1));
				dx += s;
			}
			// Likewise, the delete key ends the second row.
			delKey = new NeuroCareSpracheLevel3ImageKey(dx, dy, s, s, getDeleteBackground(), getDeleteHover());
		}
	}
	
	/**
	 * Runs the base setup and NeuroCareUser.create before the first round, loads the dictionary,
	 * and then builds the first puzzle through nextRound.
	 */
	@Override
	public void init() {
		super.init();
		NeuroCareUser.create();
		
		rounds = 0;
		// Lines are split only on "\r\n"; a file that uses bare "\n" line breaks becomes a single
		// entry.
		allwords = StringExt.split(getDatabaseFile(), "\r\n");
		{
			int idx = 0;
			int count = allwords.length;
			while (idx < count) {
				int i = idx++;
				// everything from the first "###" line on is not part of the word list
				if (allwords.__get(i).startsWith("###")) {
					Array<String> oldwords = allwords;
					allwords = new Array<String>();
					int k = 0;
					while (k < i) {
						int j = k++;
						allwords.push(oldwords.__get(j));
					}
					break;
				}
			}
		}
		// rounds is reset before the first round, so next counts rounds from 0 toward Adaptation
		// Rounds.
		nextRound();
	}
	
	/**
	 * Resets the per-round counters and message state, then loads the current images, fonts and
	 * colours into the static fields of the grid element, key and word classes, so all instances
	 * use the same values. This happens before next builds the new words and keys.
	 */
	public void nextRound() {
		nextHover = false;
		
		wrong = 0;
		messageCount = 0;
		noInputCount = 0;
		noInput1Shown = false;
		noInput2Shown = false;
		wordCount = 0;
		
		NeuroCareSpracheLevel3Word.width = _width;
		NeuroCareSpracheLevel3GridElement.image = getGridDefaultBackground();
		NeuroCareSpracheLevel3GridElement.imageActive = getGridDefaultActive();
		NeuroCareSpracheLevel3GridElement.imageFound = getGridMarkedBackground();
		NeuroCareSpracheLevel3GridElement.imageFoundActive = getGridMarkedActive();
		NeuroCareSpracheLevel3GridElement.imageDead = getGridRemovedBackground();
		NeuroCareSpracheLevel3GridElement.imageDeadActive = getGridRemovedActive();
		NeuroCareSpracheLevel3GridElement.font = getGridFont();
		NeuroCareSpracheLevel3GridElement.color = getGridColor();
		
		NeuroCareSpracheLevel3Key.image = getKeyBackground();
		NeuroCareSpracheLevel3Key.hover = getKeyHover();
		NeuroCareSpracheLevel3Key.marked = getKeyMarkedBackground();
		NeuroCareSpracheLevel3Key.markedHover = getKeyMarkedHover();
		NeuroCareSpracheLevel3Key.checked = getKeyMarkedCheckbox();
		NeuroCareSpracheLevel3Key.ccolor = getKeyColor();
		NeuroCareSpracheLevel3Key.cfont = getKeyFont();
		NeuroCareSpracheLevel3Key.mcolor = getKeyMarkedColor();
		NeuroCareSpracheLevel3Key.mfont = getKeyMarkedFont();
	
		// With wordCount back at 0, this call raises it to 1 and builds the first puzzle of the
		// round.
		next();
	}
		
	/**
	 * Ends the game from outside the normal flow: it stores the adaptation result and fires both
	 * the Game Solved and the On Adaptation stimuli, in that order, after the base finish.
	 */
	@Override
	public void finish() {
		super.finish();
		NeuroCareUser.get_the().setWortfluessigkeitcAdaptationResult(properties);
		getStimulus().trigger(Player.get_current(), this);
		Icml.instance.stimuli.get(properties.get("On Adaptation").getValue()).trigger(Player.get_current(), this);
	}
	
	/**
	 * Drops the static image and font references held by the grid element and key classes, and the
	 * shared grid, so they no longer point at this game's resources, then clears the instance
	 * fields and runs the base dispose last.
	 */
	@Override
	public void dispose() {
		allwords = null;
		NeuroCareSpracheLevel3GridElement.image = null;
		NeuroCareSpracheLevel3GridElement.imageActive = null;
		NeuroCareSpracheLevel3GridElement.imageFound = null;
		NeuroCareSpracheLevel3GridElement.imageFoundActive = null;
		NeuroCareSpracheLevel3GridElement.imageDead = null;
		NeuroCareSpracheLevel3GridElement.imageDeadActive = null;
		NeuroCareSpracheLevel3GridElement.font = null;

		NeuroCareSpracheLevel3Key.image = null;
		NeuroCareSpracheLevel3Key.hover = null;
		NeuroCareSpracheLevel3Key.marked = null;
		NeuroCareSpracheLevel3Key.markedHover = null;
		NeuroCareSpracheLevel3Key.checked = null;
		NeuroCareSpracheLevel3Key.cfont = null;
		NeuroCareSpracheLevel3Key.mfont = null;
		
		// The grid is static, so this also affects any other instance that reads
		// NeuroCareSpracheLevel3Word.grid.
		NeuroCareSpracheLevel3Word.grid = null;
		
		marks = null;
		words = null;
		currentWord = null;
		keys = null;
		killKey = null;
		delKey = null;

		super.dispose();
	}
	
	@Override
	public String getName() {
		return name;
	}
	
	/**
	 * The score is the number of failed checks in the current round; nextRound sets it back to 0
	 * when a round starts.
	 */
	@Override
	public double getScore() {
		return wrong;
	}
	
	/**
	 * Only the base class state is written; none of this class's puzzle fields are serialized
	 * here.
	 */
	@Override
	public void hxSerialize(Serializer s) {
		super.hxSerialize(s);
	}

	@Override
	public void hxUnserialize(Unserializer s) {
		super.hxUnserialize(s);
	}

	/**
	 * Draws in layers: words, with the selected one highlighted; the kill and delete keys; the
	 * letter keys; the Next button; the message box; and finally the base rendering on top.
	 */
	@Override
	public void render(Graphics g) {
		for (int i = 0; i < words.length; i++) {
			NeuroCareSpracheLevel3Word word = words.__get(i);
			word.render(g, word == currentWord);
		}
		killKey.render(g);
		delKey.render(g);
		for (int i = 0; i < keys.length; i++) keys.__get(i).render(g);
		
		// White is set before drawing images, so they appear in their own colours.
		g.set_color(Color_Impl_.White);
		if (nextHover) {
			g.drawScaledImage(getNextHover(), getNextX(), getNextY(), getNextWidth(), getNextHeight());
		}
		else {
			g.drawScaledImage(getNextBackground(), getNextX(), getNextY(), getNextWidth(), getNextHeight());
		}
		
		// The box width is that of the widest message line, measured with the error font. Each
		// line is centred horizontally, and the block starts one third of the way down the
		// element.
		if (messageCount > 0) {
			g.set_color(Color_Impl_.White);
			double m = 0;
			for (int i = 0; i < messageLines.length; i++) {
				double k = getErrorFont().stringWidth(messageLines.__get(i));
				if (k > m) m = k;
			}
			// A white box behind the text, as wide as the widest line and one font height per
			// line.
			g.fillRect(_x + _width / 2.0 - m / 2.0, _y + _height / 3.0, m, messageLines.length * getErrorFont().getHeight());
			g.set_color(getErrorColor());
			g.set_font(getErrorFont().font);
			g.set_fontSize(getErrorFont().size);
			int idx = 0;
			int count = this.messageLines.length;
			while (idx < count) {
				int i = idx++;
				// Each line is centred on its own width and moved down by one font height per line
				// index.
				g.drawString(this.messageLines.__get(i), this._x + this._width / 2.0 - this.getErrorFont().stringWidth(this.messageLines.__get(i)) / 2.0, this._y + this._height / 3.0 + this.getErrorFont().getHeight() * i);
			}
		}
		
		super.render(g);
	}

	/**
	 * Does nothing while the game is not running, so the message timer and idle counter pause as
	 * well.
	 */
	@Override
	public void update() {
		if (isRunning()) {
			if (messageCount > 0) --messageCount;
			
			++noInputCount;
			// At 1800 and 3000 update calls (30 and 50 seconds if update runs 60 times a second)
			// the two reminders appear, each only once until the next mouse press resets the
			// flags.
			if (noInputCount > 60 * 30 && !noInput1Shown) {
				showError("Bitte wählen Sie einen Buchstaben.");
				noInput1Shown = true;
			}
			if (noInputCount > 60 * 50 && !noInput2Shown) {
				showError("Fahren Sie bitte mit der Bearbeitung fort.");
				noInput2Shown = true;
			}
			
			// Only the selected word gets its own update each frame.
			if (currentWord != null) {
				currentWord.update();
			}
			super.update();
		}
	}
	
	/**
	 * Replaces any message currently shown and restarts the 300-frame timer.
	 */
	public void showError(String message) {
		messageLines = StringExt.split(message, "\n");
		messageCount = 300;
	}
	
	/**
	 * The Next button may lie outside the element's own bounds, so its rectangle is tested
	 * separately; otherwise clicks on it would not count as hits.
	 */
	@Override
	public boolean isBelowPoint(int x, int y) {
		if (x >= getNextX() && x <= getNextX() + getNextWidth() && y >= getNextY() && y <= getNextY() + getNextHeight()) return true;
		if (x >= _x && x <= _x + _width && y >= _y && y <= _y + _height) return true;
		return false;
	}
	
	/**
	 * Handles a click in a fixed order: letter keys, the kill key, the delete key, word selection,
	 * then the Next button. A key click therefore edits the word that was selected before this
	 * click, and the click on Next is checked only after any edit from the same click.
	 */
	@Override
	public void mouseDown(Player player, int x, int y) {
		if (isRunning()) {
			// Any mouse press counts as activity and resets both idle reminders.
			noInputCount = 0;
			noInput1Shown = false;
			noInput2Shown = false;
			
			for (int i = 0; i < keys.length; i++) {
				NeuroCareSpracheLevel3Key key = keys.__get(i);
				if (x >= key.x && x <= key.x + key.w && y >= key.y && y <= key.y + key.h) {
					// On-screen keys go through keyDown, so clicked and typed letters follow the
					// same path.
					keyDown(player, Key.CHAR, key.letter);
				}
			}
			if (x >= killKey.x && x <= killKey.x + killKey.w && y >= killKey.y && y <= killKey.y + killKey.h && currentWord != null) {
				boolean killed = currentWord.kill();
				// kill() returning false means the word refused to remove the letters; the message
				// tells the player that letters before a word crossing cannot be deleted.
				if (!killed) showError("Buchstaben vor einer Wortkreuzung können nicht gelöscht werden.");
				// Letter state is refreshed after every change so that check() sees up-to-date
				// check flags.
				updateLetters();
			}
			if (x >= delKey.x && x <= delKey.x + delKey.w && y >= delKey.y && y <= delKey.y + delKey.h && currentWord != null) {
				currentWord.del();
				updateLetters();
			}
			
			// The first word whose select returns true becomes current. All other words are
			// unselected, and select is then called on it once more with the same point.
			for (int i = 0; i < words.length; i++) {
				NeuroCareSpracheLevel3Word word = words.__get(i);
				if (word.select(x, y)) {
					currentWord = word;
					for (int j = 0; j < words.length; j++) {
						NeuroCareSpracheLevel3Word w = words.__get(j);
						if (w != currentWord) w.unselect();
					}
					currentWord.select(x, y);
					break;
				}	
			}
			
			// Clicking the Next button submits the current grid to check().
			if (x >= getNextX() && x <= getNextX() + getNextWidth() && y >= getNextY() && y <= getNextY() + getNextHeight()) {
				check();
			}
		}
	}

	/**
	 * Updates the hover flags of every key and button from the pointer position on each move,
	 * after the base handling runs.
	 */
	@Override
	public void mouseMove(Player player, int x, int y) {
		super.mouseMove(player, x, y);
		if (isRunning()) {
			for (int i = 0; i < keys.length; i++) {
				NeuroCareSpracheLevel3Key key = keys.__get(i);
				if (x >= key.x && x <= key.x + key.w && y >= key.y && y <= key.y + key.h) {
					key.hovering = true;
				}
				else {
					key.hovering = false;
				}
			}
			
			if (x >= delKey.x && x <= delKey.x + delKey.w && y >= delKey.y && y <= delKey.y + delKey.h) {
				delKey.hovering = true;
			}
			else {
				delKey.hovering = false;
			}
			
			if (x >= killKey.x && x <= killKey.x + killKey.w && y >= killKey.y && y <= killKey.y + killKey.h) {
				killKey.hovering = true;
			}
			else {
				killKey.hovering = false;
			}
			
			if (x >= getNextX() && x <= getNextX() + getNextWidth() && y >= getNextY() && y <= getNextY() + getNextHeight()) {
				nextHover = true;
			}
			else {
				nextHover = false;
			}
		}
	}
	
	/**
	 * Letters are upper-cased before entry, so both typed and clicked letters match the upper-case
	 * key labels. Keys that type no character are ignored.
	 */
	@Override
	public void keyDown(Player player, Key key, String character) {
		if (isRunning() && key == Key.CHAR) {
			if (currentWord != null) {
				// The upper-cased letter goes to the selected word, and the key check marks are
				// refreshed right away.
				currentWord.key(character.toUpperCase());
				updateLetters();
			}
		}
	}
	
	/**
	 * The image getters share one pattern: backslashes in the configured path become forward
	 * slashes before Loader.the.getImage is called, so Windows-style paths in the properties still
	 * resolve.
	 */
	public Image getGridDefaultBackground() {
		String filename = StringTools.replace(properties.get("Grid Default Background").getValue(), "\\", "/");
		return Loader.the.getImage(filename);
	}
	
	public Image getGridDefaultActive() {
		String filename = StringTools.replace(properties.get("Grid Default Active").getValue(), "\\", "/");
		return Loader.the.getImage(filename);
	}
	
	public Image getGridMarkedBackground() {
		String filename = StringTools.replace(properties.get("Grid Marked Background").getValue(), "\\", "/");
		return Loader.the.getImage(filename);
	}
	
	public Image getGridMarkedActive() {
		String filename = StringTools.replace(properties.get("Grid Marked Active").getValue(), "\\", "/");
		return Loader.the.getImage(filename);
	}
	
	public Image getGridRemovedBackground() {
		String filename = StringTools.replace(properties.get("Grid Removed Background").getValue(), "\\", "/");
		return Loader.the.getImage(filename);
	}
	
	public Image getGridRemovedActive() {
		String filename = StringTools.replace(properties.get("Grid Removed Active").getValue(), "\\", "/");
		return Loader.the.getImage(filename);
	}
	
	public Image getKeyBackground() {
		String filename = StringTools.replace(properties.get("Key Background").getValue(), "\\", "/");
		return Loader.the.getImage(filename);
	}
	
	public Image getKeyHover() {
		String filename = StringTools.replace(properties.get("Key Hover").getValue(), "\\", "/");
		return Loader.the.getImage(filename);
	}
	
	public Image getKeyMarkedBackground() {
		String filename = StringTools.replace(properties.get("Key Marked Background").getValue(), "\\", "/");
		return Loader.the.getImage(filename);
	}
	
	public Image getKeyMarkedHover() {
		String filename = StringTools.replace(properties.get("Key Marked Hover").getValue(), "\\", "/");
		return Loader.the.getImage(filename);
	}
	
	public Image getKeyMarkedCheckbox() {
		String filename = StringTools.replace(properties.get("Key Marked Checkbox").getValue(), "\\", "/");
		return Loader.the.getImage(filename);
	}
	
	/**
	 * Font properties are '#'-separated, with field 0 ignored, field 1 the font name, field 2 the
	 * size (a comma is accepted as the decimal mark), and any later fields "bold", "italic" or
	 * "underline" in any letter case. Example: "x#Liberation Sans#12,5#Bold" loads Liberation Sans
	 * at 12.5 in bold. A null value keeps Liberation Sans at size 14.
	 */
	public Font getKeyFont() {
		Font font;
		if (properties.exists("Key Font")) {
			String f = properties.get("Key Font").getValue();
			String name = "Liberation Sans";
			double size = 14;
			boolean bold = false;
			boolean italic = false;
			boolean underline = false;
			if (f != null) {
				Array<String> data = StringExt.split(f, "#");
				
				name = data.__get(1);
				String sizeText = StringTools.replace(data.__get(2), ",", ".");
				size = Std.parseFloat(sizeText);
				if (data.length > 3) {
					int idx = 3;
					int count = data.length;
					while (idx < count) {
						int i = idx++;
						if (data.__get(i).toLowerCase().equals("bold")) bold = true;
						else if (data.__get(i).toLowerCase().equals("italic")) italic = true;
						else if (data.__get(i).toLowerCase().equals("underline")) underline = true;
					}
				}
			}
			font = Loader.the.loadFont(name, new FontStyle(bold, italic, underline), size);
		}
		else {
			font = Loader.the.loadFont("Liberation Sans", new FontStyle(false, false, false), 14);
		}

		return font;
	}
	
	/**
	 * Colour properties are given as strings and converted with Color_Impl_.fromString.
	 */
	public int getKeyColor() {
		String color = properties.get("Key Color").getValue();
		return Color_Impl_.fromString(color);
	}
	
	/**
	 * Same '#'-separated font format as getKeyFont, applied to the Key Marked Font property.
	 */
	public Font getKeyMarkedFont() {
		Font font;
		if (properties.exists("Key Marked Font")) {
			String f = properties.get("Key Marked Font").getValue();
			String name = "Liberation Sans";
			double size = 14;
			boolean bold = false;
			boolean italic = false;
			boolean underline = false;
			if (f != null) {
				Array<String> data = StringExt.split(f, "#");
				
				name = data.__get(1);
				String sizeText = StringTools.replace(data.__get(2), ",", ".");
				size = Std.parseFloat(sizeText);
				if (data.length > 3) {
					int idx = 3;
					int count = data.length;
					while (idx < count) {
						int i = idx++;
						if (data.__get(i).toLowerCase().equals("bold")) bold = true;
						else if (data.__get(i).toLowerCase().equals("italic")) italic = true;
						else if (data.__get(i).toLowerCase().equals("underline")) underline = true;
					}
				}
			}
			font = Loader.the.loadFont(name, new FontStyle(bold, italic, underline), size);
		}
		else {
			font = Loader.the.loadFont("Liberation Sans", new FontStyle(false, false, false), 14);
		}

		return font;
	}
	
	public int getKeyMarkedColor() {
		String color = properties.get("Key Marked Color").getValue();
		return Color_Impl_.fromString(color);
	}
	
	public Image getDeleteBackground() {
		String filename = StringTools.replace(properties.get("Delete Background").getValue(), "\\", "/");
		return Loader.the.getImage(filename);
	}
	
	public Image getDeleteHover() {
		String filename = StringTools.replace(properties.get("Delete Hover").getValue(), "\\", "/");
		return Loader.the.getImage(filename);
	}
	
	public Image getRemoveBackground() {
		String filename = StringTools.replace(properties.get("Remove Background").getValue(), "\\", "/");
		return Loader.the.getImage(filename);
	}
	
	public Image getRemoveHover() {
		String filename = StringTools.replace(properties.get("Remove Hover").getValue(), "\\", "/");
		return Loader.the.getImage(filename);
	}
	
	/**
	 * Read and parsed again on every call, so createWords and propertiesCheck see the current
	 * property value.
	 */
	public int getGridCount() {
		return haxe.lang.Runtime.toInt(Std.parseInt(properties.get("Grid Count").getValue()));
	}
	
	/**
	 * i is the 1-based group number used by createWords; group 2 reads the property "Length2".
	 */
	public int getGridWordLength(int i) {
		return haxe.lang.Runtime.toInt(Std.parseInt(properties.get("Length" + i).getValue()));
	}
	
	public int getGridWordCount(int i) {
		return haxe.lang.Runtime.toInt(Std.parseInt(properties.get("Count" + i).getValue()));
	}
	
	public int getGridColor() {
		String color = properties.get("Grid Color").getValue();
		return Color_Impl_.fromString(color);
	}
	
	/**
	 * Same '#'-separated font format as getKeyFont; nextRound stores the result in the static
	 * NeuroCareSpracheLevel3GridElement.font.
	 */
	public Font getGridFont() {
		Font font;
		if (properties.exists("Grid Font")) {
			String f = properties.get("Grid Font").getValue();
			String name = "Liberation Sans";
			double size = 14;
			boolean bold = false;
			boolean italic = false;
			boolean underline = false;
			if (f != null) {
				Array<String> data = StringExt.split(f, "#");
				
				name = data.__get(1);
				String sizeText = StringTools.replace(data.__get(2), ",", ".");
				size = Std.parseFloat(sizeText);
				if (data.length > 3) {
					int idx = 3;
					int count = data.length;
					while (idx < count) {
						int i = idx++;
						if (data.__get(i).toLowerCase().equals("bold")) bold = true;
						else if (data.__get(i).toLowerCase().equals("italic")) italic = true;
						else if (data.__get(i).toLowerCase().equals("underline")) underline = true;
					}
				}
			}
			font = Loader.the.loadFont(name, new FontStyle(bold, italic, underline), size);
		}
		else {
			font = Loader.the.loadFont("Liberation Sans", new FontStyle(false, false, false), 14);
		}

		return font;
	}
	
	public int getMarkCount() {
		return haxe.lang.Runtime.toInt(Std.parseInt(properties.get("Mark Count").getValue()));
	}
	
	/**
	 * Returned as the raw comma-separated string; next splits it at "," without trimming spaces.
	 */
	public String getMarkCandidates() {
		return properties.get("Mark Candidates").getValue();
	}
	
	/**
	 * Loads the resource as a blob after the backslash-to-slash conversion and returns its text,
	 * which init splits into dictionary lines.
	 */
	public String getDatabaseFile() {
		String filename = StringTools.replace(properties.get("Database File").getValue(), "\\", "/");
		return Loader.the.getBlob(filename).toString();
	}
	
	/**
	 * Looks up the stimulus named by Game Solved in Icml's stimulus table; next fires it at the
	 * end of every round.
	 */
	public Stimulus getStimulus() {
		return Icml.instance.stimuli.get(properties.get("Game Solved").getValue());
	}
	
	public int getErrorColor() {
		String color = properties.get("Error Color").getValue();
		return Color_Impl_.fromString(color);
	}
	
	/**
	 * Same '#'-separated font format as getKeyFont. render calls it several times per frame, for
	 * measuring, for the font and size, and for line heights.
	 */
	public Font getErrorFont() {
		Font font;
		if (properties.exists("Error Font")) {
			String f = properties.get("Error Font").getValue();
			String name = "Liberation Sans";
			double size = 14;
			boolean bold = false;
			boolean italic = false;
			boolean underline = false;
			if (f != null) {
				Array<String> data = StringExt.split(f, "#");
				
				name = data.__get(1);
				String sizeText = StringTools.replace(data.__get(2), ",", ".");
				size = Std.parseFloat(sizeText);
				if (data.length > 3) {
					int idx = 3;
					int count = data.length;
					while (idx < count) {
						int i = idx++;
						if (data.__get(i).toLowerCase().equals("bold")) bold = true;
						else if (data.__get(i).toLowerCase().equals("italic")) italic = true;
						else if (data.__get(i).toLowerCase().equals("underline")) underline = true;
					}
				}
			}
			font = Loader.the.loadFont(name, new FontStyle(bold, italic, underline), size);
		}
		else {
			font = Loader.the.loadFont("Liberation Sans", new FontStyle(false, false, false), 14);
		}
		return font;
	}
	
	/**
	 * Everything after the last dot is removed before lookup, so "sounds\err.wav" becomes
	 * "sounds/err"; the sound is looked up by its name without the extension.
	 */
	public Sound getErrorSound() {
		String filename = StringTools.replace(properties.get("Error Sound").getValue(), "\\", "/");
		
		Loader loader = Loader.the;
		if (StringExt.indexOf(filename, ".", null) >= 0) filename = StringExt.substr(filename, 0, StringExt.lastIndexOf(filename, ".", null));
        return loader.getSound(filename);
	}
	
	/**
	 * The number of calls to next per round; with this value at 3 a round contains two puzzles, as
	 * traced in next.
	 */
	public int getWordCount() {
		return haxe.lang.Runtime.toInt(Std.parseInt(properties.get("Word Count").getValue()));
	}
	
	/**
	 * The fraction is scaled by the published story width; "0.8" with a width of 1024 gives an x
	 * of 819.2. The Y, Width and Height getters scale the same way by height or width.
	 */
	public double getNextX() {
		return Std.parseFloat(properties.get("Next X").getValue()) * StoryPublish.instance.width;
	}
	
	public double getNextY() {
		return Std.parseFloat(properties.get("Next Y").getValue()) * StoryPublish.instance.height;
	}
	
	public double getNextWidth() {
		return Std.parseFloat(properties.get("Next Width").getValue()) * StoryPublish.instance.width;
	}
	
	public double getNextHeight() {
		return Std.parseFloat(properties.get("Next Height").getValue()) * StoryPublish.instance.height;
	}
	
	public Image getNextBackground() {
		String filename = StringTools.replace(properties.get("Next Background").getValue(), "\\", "/");
		return Loader.the.getImage(filename);
	}
	
	public Image getNextHover() {
		String filename = StringTools.replace(properties.get("Next Hover").getValue(), "\\", "/");
		return Loader.the.getImage(filename);
	}
	
	public int getAdaptationRounds() {
		return haxe.lang.Runtime.toInt(Std.parseInt(properties.get("Adaptation Rounds").getValue()));
	}
	
	/**
	 * Reflection factory that builds an instance without any setup, through the EmptyObject
	 * constructor.
	 */
	public static Object __hx_createEmpty() {
		return new NeuroCareSpracheLevel3(EmptyObject.EMPTY);
	}

	/**
	 * Reflection factory; the first argument must be the StageElementPrototype, which is passed to
	 * the full constructor.
	 */
	public static Object __hx_create(Array arr) {
		return new NeuroCareSpracheLevel3(((StageElementPrototype) arr.__get(0)));
	}

	/**
	 * Dynamic write path for numeric values: the int fields of this class take the value truncated
	 * to int, and any other name goes to the superclass.
	 */
	@Override
	public double __hx_setField_f(String field, double value, boolean handleProperties) {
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
		case "wrong":
			this.wrong = (int) value;
			return value;
		case "wordCount":
			this.wordCount = (int) value;
			return value;
		default:
			break;
		}
		return super.__hx_setField_f(field, value, handleProperties);
	}

	/**
	 * Dynamic write path for values of any type. Every field of this class is cast or converted to
	 * its declared type, and unknown names fall through to the superclass.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		switch (field) {
		case "noInputCount":
			this.noInputCount = haxe.lang.Runtime.toInt(value);
			return value;
		case "delKey":
			this.delKey = ((NeuroCareSpracheLevel3ImageKey) (value) );
			return value;
		case "messageCount":
			this.messageCount = haxe.lang.Runtime.toInt(value);
			return value;
		case "messageLines":
			this.messageLines = ((Array<String>) (value) );
			return value;
		case "rounds":
			this.rounds = haxe.lang.Runtime.toInt(value);
			return value;
		case "killKey":
			this.killKey = ((NeuroCareSpracheLevel3ImageKey) (value) );
			return value;
		case "noInput1Shown":
			this.noInput1Shown = haxe.lang.Runtime.toBool(value);
			return value;
		case "noInput2Shown":
			this.noInput2Shown = haxe.lang.Runtime.toBool(value);
			return value;
		case "font":
			this.font = ((Font) (value) );
			return value;
		case "keys":
			this.keys = ((Array<NeuroCareSpracheLevel3Key>) (value) );
			return value;
		case "rows":
			this.rows = ((Array<Object>) (value) );
			return value;
		case "lines":
			this.lines = ((Array<Object>) (value) );
			return value;
		case "marks":
			this.marks = ((Array<String>) (value) );
			return value;
		case "words":
			this.words = ((Array<NeuroCareSpracheLevel3Word>) (value) );
			return value;
		case "wrong":
			this.wrong = haxe.lang.Runtime.toInt(value);
			return value;
		case "currentWord":
			this.currentWord = ((NeuroCareSpracheLevel3Word) (value) );
			return value;
		case "wordCount":
			this.wordCount = haxe.lang.Runtime.toInt(value);
			return value;
		case "nextHover":
			this.nextHover = haxe.lang.Runtime.toBool(value);
			return value;
		case "allwords":
			this.allwords = ((Array<String>) (value) );
			return value;
		default:
			break;
		}
		return super.__hx_setField(field, value, handleProperties);
	}

	/**
	 * Dynamic read path: field names return the current value, and method names return a Closure
	 * bound to this object that can be invoked later; anything else is resolved by the superclass.
	 */
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field) {
		case "getKeyMarkedBackground":
			return new Closure(this, "getKeyMarkedBackground");
		case "getGridRemovedActive":
			return new Closure(this, "getGridRemovedActive");
		case "showError":
			return new Closure(this, "showError");
		case "getGridFont":
			return new Closure(this, "getGridFont");
		case "getNextHeight":
			return new Closure(this, "getNextHeight");
		case "getKeyMarkedFont":
			return new Closure(this, "getKeyMarkedFont");
		case "getDeleteHover":
			return new Closure(this, "getDeleteHover");
		case "getRemoveBackground":
			return new Closure(this, "getRemoveBackground");
		case "getKeyColor":
			return new Closure(this, "getKeyColor");
		case "getKeyHover":
			return new Closure(this, "getKeyHover");
		case "getGridDefaultActive":
			return new Closure(this, "getGridDefaultActive");
		case "noInputCount":
			return this.noInputCount;
		case "propertiesCheck":
			return new Closure(this, "propertiesCheck");
		case "updateLetters":
			return new Closure(this, "updateLetters");
		case "delKey":
			return this.delKey;
		case "messageCount":
			return this.messageCount;
		case "messageLines":
			return this.messageLines;
		case "finish":
			return new Closure(this, "finish");
		case "getGridRemovedBackground":
			return new Closure(this, "getGridRemovedBackground");
		case "isWord":
			return new Closure(this, "isWord");
		case "hxUnserialize":
			return new Closure(this, "hxUnserialize");
		case "getMarkCount":
			return new Closure(this, "getMarkCount");
		case "getRemoveHover":
			return new Closure(this, "getRemoveHover");
		case "render":
			return new Closure(this, "render");
		case "rounds":
			return this.rounds;
		case "hasCollission":
			return new Closure(this, "hasCollission");
		case "search":
			return new Closure(this, "search");
		case "update":
			return new Closure(this, "update");
		case "keyDown":
			return new Closure(this, "keyDown");
		case "getGridMarkedActive":
			return new Closure(this, "getGridMarkedActive");
		case "killKey":
			return this.killKey;
		case "getStimulus":
			return new Closure(this, "getStimulus");
		case "collides":
			return new Closure(this, "collides");
		case "contains":
			return new Closure(this, "contains");
		case "createWords":
			return new Closure(this, "createWords");
		case "noInput1Shown":
			return this.noInput1Shown;
		case "getAdaptationRounds":
			return new Closure(this, "getAdaptationRounds");
		case "noInput2Shown":
			return this.noInput2Shown;
		case "getName":
			return new Closure(this, "getName");
		case "getDeleteBackground":
			return new Closure(this, "getDeleteBackground");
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
		case "rows":
			return this.rows;
		case "check":
			return new Closure(this, "check");
		case "lines":
			return this.lines;
		case "marks":
			return this.marks;
		case "words":
			return this.words;
		case "wrong":
			return this.wrong;
		case "getKeyFont":
			return new Closure(this, "getKeyFont");
		case "getErrorFont":
			return new Closure(this, "getErrorFont");
		case "getGridDefaultBackground":
			return new Closure(this, "getGridDefaultBackground");
		case "isBelowPoint":
			return new Closure(this, "isBelowPoint");
		case "getGridWordLength":
			return new Closure(this, "getGridWordLength");
		case "getGridMarkedBackground":
			return new Closure(this, "getGridMarkedBackground");
		case "mouseDown":
			return new Closure(this, "mouseDown");
		case "mouseMove":
			return new Closure(this, "mouseMove");
		case "currentWord":
			return this.currentWord;
		case "getKeyMarkedCheckbox":
			return new Closure(this, "getKeyMarkedCheckbox");
		case "countCollissions":
			return new Closure(this, "countCollissions");
		case "getWordCount":
			return new Closure(this, "getWordCount");
		case "wordCount":
			return this.wordCount;
		case "placeVertically":
			return new Closure(this, "placeVertically");
		case "hasNeighbours":
			return new Closure(this, "hasNeighbours");
		case "getMarkCandidates":
			return new Closure(this, "getMarkCandidates");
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
		case "getGridColor":
			return new Closure(this, "getGridColor");
		case "getGridCount":
			return new Closure(this, "getGridCount");
		case "getGridWordCount":
			return new Closure(this, "getGridWordCount");
		case "getErrorColor":
			return new Closure(this, "getErrorColor");
		case "getErrorSound":
			return new Closure(this, "getErrorSound");
		case "getNextBackground":
			return new Closure(this, "getNextBackground");
		case "hxSerialize":
			return new Closure(this, "hxSerialize");
		case "dispose":
			return new Closure(this, "dispose");
		case "getKeyMarkedColor":
			return new Closure(this, "getKeyMarkedColor");
		case "getKeyMarkedHover":
			return new Closure(this, "getKeyMarkedHover");
		case "allwords":
			return this.allwords;
		case "getNextX":
			return new Closure(this, "getNextX");
		case "getNextY":
			return new Closure(this, "getNextY");
		case "getScore":
			return new Closure(this, "getScore");
		case "placeHorizontally":
			return new Closure(this, "placeHorizontally");
		default:
			break;
		}
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	/**
	 * Numeric read path for the five int fields, returned as double; other names go to the
	 * superclass.
	 */
	@Override
	public double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		switch (field) {
		case "noInputCount":
			return this.noInputCount;
		case "messageCount":
			return this.messageCount;
		case "rounds":
			return this.rounds;
		case "wrong":
			return this.wrong;
		case "wordCount":
			return this.wordCount;
		default:
			break;
		}
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	
	/**
	 * Dynamic method call by name, unpacking dynargs into the typed parameters of each method.
	 * Methods without a return value give null.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public Object __hx_invokeField(String field, Array dynargs) {
		// The switch keys on field.hashCode(), and each case still compares the full name with
		// equals, because different names can share a hash.
		int hash = field.hashCode();
		switch (hash) {
		case -2137022525:
			if (field.equals("getKeyMarkedBackground")) {
				return this.getKeyMarkedBackground();
			}
			break;
		case -2108757718:
			if (field.equals("getGridRemovedActive")) {
				return this.getGridRemovedActive();
			}
			break;
		case -1927389941:
			if (field.equals("showError")) {
				this.showError(haxe.lang.Runtime.toString(dynargs.__get(0)));
				return null;
			}
			break;
		case -1899416021:
			if (field.equals("getGridFont")) {
				return this.getGridFont();
			}
			break;
		case -1890812432:
			if (field.equals("getNextHeight")) {
				return this.getNextHeight();
			}
			break;
		case -1881920860:
			if (field.equals("getKeyMarkedFont")) {
				return this.getKeyMarkedFont();
			}
			break;
		case -1783468773:
			if (field.equals("getDeleteHover")) {
				return this.getDeleteHover();
			}
			break;
		case -1776042936:
			if (field.equals("getRemoveBackground")) {
				return this.getRemoveBackground();
			}
			break;
		case -1741946438:
			if (field.equals("getKeyColor")) {
				return this.getKeyColor();
			}
			break;
		case -1737319533:
			if (field.equals("getKeyHover")) {
				return this.getKeyHover();
			}
			break;
		case -1708721589:
			if (field.equals("getGridDefaultActive")) {
				return this.getGridDefaultActive();
			}
			break;
		// These hashes belong to methods that override NeuroCareGame methods; they are not called
		// directly but handed to the runtime's slow call path.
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
			// overridden methods are dispatched through the runtime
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
				// slowCallField performs the call through the runtime's general reflective
				// mechanism.
				return haxe.lang.Runtime.slowCallField(this, field, dynargs);
			}
			break;
		case -1427571708:
			if (field.equals("updateLetters")) {
				this.updateLetters();
				return null;
			}
			break;
		case -1209135790:
			if (field.equals("getGridRemovedBackground")) {
				return this.getGridRemovedBackground();
			}
			break;
		case -1179999404:
			if (field.equals("isWord")) {
				return this.isWord(haxe.lang.Runtime.toString(dynargs.__get(0)));
			}
			break;
		case -974912628:
			if (field.equals("getMarkCount")) {
				return this.getMarkCount();
			}
			break;
		case -955196958:
			if (field.equals("getRemoveHover")) {
				return this.getRemoveHover();
			}
			break;
		case -922580219:
			if (field.equals("hasCollission")) {
				return this.hasCollission(( (NeuroCareSpracheLevel3GridElement) (dynargs.__get(0)) ));
			}
			break;
		case -906336856:
			if (field.equals("search")) {
				this.search(haxe.lang.Runtime.toInt(dynargs.__get(0)), haxe.lang.Runtime.toInt(dynargs.__get(1)));
				return null;
			}
			break;
		case -752632786:
			if (field.equals("getGridMarkedActive")) {
				return this.getGridMarkedActive();
			}
			break;
		case -675811920:
			if (field.equals("getStimulus")) {
				return this.getStimulus();
			}
			break;
		case -631859211:
			if (field.equals("collides")) {
				return this.collides(haxe.lang.Runtime.toInt(dynargs.__get(0)), haxe.lang.Runtime.toInt(dynargs.__get(1)), haxe.lang.Runtime.toInt(dynargs.__get(2)));
			}
			break;
		case -567445985:
			if (field.equals("contains")) {
				return this.contains(( (Array<NeuroCareSpracheLevel3Word>) (dynargs.__get(0)) ), ( (NeuroCareSpracheLevel3GridElement) (dynargs.__get(1)) ));
			}
			break;
		case -501102835:
			if (field.equals("createWords")) {
				this.createWords();
				return null;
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
		case -21208777:
			if (field.equals("getKeyBackground")) {
				return this.getKeyBackground();
			}
			break;
		case 3377907:
			if (field.equals("next")) {
				this.next();
				return null;
			}
			break;
		case 94627080:
			if (field.equals("check")) {
				this.check();
				return null;
			}
			break;
		case 220992280:
			if (field.equals("getKeyFont")) {
				return this.getKeyFont();
			}
			break;
		case 319520705:
			if (field.equals("getErrorFont")) {
				return this.getErrorFont();
			}
			break;
		case 354854387:
			if (field.equals("getGridDefaultBackground")) {
				return this.getGridDefaultBackground();
			}
			break;
		case 413750124:
			if (field.equals("getGridWordLength")) {
				return this.getGridWordLength(haxe.lang.Runtime.toInt(dynargs.__get(0)));
			}
			break;
		case 475643478:
			if (field.equals("getGridMarkedBackground")) {
				return this.getGridMarkedBackground();
			}
			break;
		case 615384984:
			if (field.equals("getKeyMarkedCheckbox")) {
				return this.getKeyMarkedCheckbox();
			}
			break;
		case 628550777:
			if (field.equals("countCollissions")) {
				return this.countCollissions(( (NeuroCareSpracheLevel3Word) (dynargs.__get(0)) ));
			}
			break;
		case 854516079:
			if (field.equals("getWordCount")) {
				return this.getWordCount();
			}
			break;
		case 875874282:
			if (field.equals("placeVertically")) {
				this.placeVertically(haxe.lang.Runtime.toInt(dynargs.__get(0)));
				return null;
			}
			break;
		case 984962608:
			if (field.equals("hasNeighbours")) {
				return this.hasNeighbours(( (NeuroCareSpracheLevel3Word) (dynargs.__get(0)) ));
			}
			break;
		case 1158770419:
			if (field.equals("getMarkCandidates")) {
				return this.getMarkCandidates();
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
				this.nextRound();
				return null;
			}
			break;
		case 1244872967:
			if (field.equals("getGridColor")) {
				return this.getGridColor();
			}
			break;
		case 1244881587:
			if (field.equals("getGridCount")) {
				return this.getGridCount();
			}
			break;
		case 1252265929:
			if (field.equals("getGridWordCount")) {
				return this.getGridWordCount(haxe.lang.Runtime.toInt(dynargs.__get(0)));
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
		case 1787222958:
			if (field.equals("getKeyMarkedColor")) {
				return this.getKeyMarkedColor();
			}
			break;
		case 1791849863:
			if (field.equals("getKeyMarkedHover")) {
				return this.getKeyMarkedHover();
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
		case 2009267032:
			if (field.equals("placeHorizontally")) {
				this.placeHorizontally(haxe.lang.Runtime.toInt(dynargs.__get(0)));
				return null;
			}
			break;
		default:
			break;
		}
		// Names not handled here, or hash matches whose name did not match, are passed to the
		// superclass.
		return super.__hx_invokeField(field, dynargs);
	}
	
	/**
	 * Adds this class's field names to the reflective field list before the superclass adds its
	 * own.
	 */
	@Override
	public void __hx_getFields(Array<String> baseArr) {
		baseArr.push("rows");
		baseArr.push("lines");
		baseArr.push("rounds");
		baseArr.push("nextHover");
		baseArr.push("wordCount");
		baseArr.push("noInput2Shown");
		baseArr.push("noInput1Shown");
		baseArr.push("noInputCount");
		baseArr.push("messageLines");
		baseArr.push("messageCount");
		baseArr.push("wrong");
		baseArr.push("allwords");
		baseArr.push("marks");
		baseArr.push("delKey");
		baseArr.push("killKey");
		baseArr.push("keys");
		baseArr.push("currentWord");
		baseArr.push("words");
		baseArr.push("font");
		super.__hx_getFields(baseArr);
	}

}
