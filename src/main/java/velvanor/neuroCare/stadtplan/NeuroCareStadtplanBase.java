/*
 * Reads and validates a stage element's configuration from its string-keyed properties map, then
 * turns each value into the type its callers need. The keys cover rows, columns, cards, targets,
 * movement and one-way images, and the getters return images and a sound through the Loader,
 * integers, screen-scaled coordinates, a colour, a font, an Interval and a Stimulus.
 * propertiesCheck first runs the parent's check, then confirms that every required key exists,
 * including numbered per-card and per-target keys whose count comes from 'Cards Count' and
 * 'Targets Count'. On the first missing key it posts a PropertyError event and throws. The getters
 * call properties.get(key).getValue() without an existence test, except getLastY and getErrorFont,
 * so they depend on the keys that check confirms. __hx_getField and __hx_invokeField let the
 * runtime fetch and call the getters by name, and pass any other name to NeuroCareGame.
 */
package velvanor.neuroCare.stadtplan;

import haxe.lang.EmptyObject;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Font;
import haxe.root.Loader;
import haxe.root.Std;
import haxe.root.StoryPublish;
import haxe.root.StringTools;
import haxe.root.Type;

import icml.Icml;
import icml.Interval;
import icml.Stimulus;
import icml.prototypes.StageElementPrototype;

import kha.Image;
import kha.Sound;

import observer.EventManager;

import velvanor.neuroCare.NeuroCareGame;

import talriVio.StoryPlayEvent;

/**
 * Declares no fields of its own; every value it exposes is read on demand from the inherited
 * properties map. Each getter call therefore repeats the lookup and the parse, and for images and
 * sounds it asks the Loader again, rather than reusing an earlier result.
 */
public class NeuroCareStadtplanBase extends NeuroCareGame {
	
	/**
	 * Creates an object through the parent's EMPTY constructor and does nothing else. The argument
	 * is ignored and EMPTY is always passed on, so no prototype setup runs; __hx_createEmpty uses
	 * this path to get a bare instance.
	 */
	public NeuroCareStadtplanBase(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}
	
	
	/**
	 * First creates the object through the EMPTY path, then runs the static initializer with the
	 * prototype. The real setup therefore lives in one static method rather than in the Java
	 * constructor body.
	 */
	public NeuroCareStadtplanBase(StageElementPrototype prototype) {
		super(EmptyObject.EMPTY);
		NeuroCareStadtplanBase. __hx_ctor_velvanor_neuroCare_stadtplan_NeuroCareStadtplanBase(this, prototype);
	}
	
	
	/**
	 * Adds no setup of its own for this class: it hands the same instance and prototype straight
	 * to NeuroCareGame's static initializer.
	 */
	public static void  __hx_ctor_velvanor_neuroCare_stadtplan_NeuroCareStadtplanBase(NeuroCareStadtplanBase instance, StageElementPrototype prototype){
		NeuroCareGame. __hx_ctor_velvanor_neuroCare_NeuroCareGame(instance, prototype);
	}
	
	
	/**
	 * Factory that returns an instance which has skipped all prototype-based setup, built through
	 * the EmptyObject constructor.
	 */
	public static  Object  __hx_createEmpty(){
		return new NeuroCareStadtplanBase(EmptyObject.EMPTY);
	}
	
	
	/**
	 * Factory that builds a fully set-up instance from an argument array. Element 0 must be a
	 * StageElementPrototype; any other type makes the cast throw a ClassCastException before the
	 * constructor runs.
	 */
	public static  Object  __hx_create(Array arr){
		return new NeuroCareStadtplanBase(((StageElementPrototype) (arr.__get(0)) ));
	}
	
	/**
	 * Checks run in a fixed order: the parent's checks, then each fixed key, then the numbered
	 * card keys, then the numbered target keys. The first missing key ends the method, so a
	 * configuration that lacks several keys reports only one of them per run.
	 */
	@Override public  void  propertiesCheck(){
		super.propertiesCheck();
		// Every block follows one pattern: notify listeners through EventManager with
		// StoryPlayEvent.PropertyError, then throw the same text wrapped as a HaxeException. Both
		// observers and the caller learn of the failure, and the method never returns normally
		// while a required key is missing.
		if ( ! (this.properties.exists("Game Solved") ) ) {
			// The message reads Missing 'Game Solved' property in '<name>' (<class>). The class
			// part comes from Type.getClassName on the runtime class, so an instance of a subclass
			// reports the subclass name, not this one.
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Game Solved") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Game Solved") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if ( ! (this.properties.exists("Background Puzzle") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Background Puzzle") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Background Puzzle") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if ( ! (this.properties.exists("Background Path") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Background Path") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Background Path") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		// 'Rows' and 'Columns' are only tested for presence here. getRows and getColumns parse
		// them later, so a non-numeric value passes this check.
		if ( ! (this.properties.exists("Rows") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Rows") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Rows") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if ( ! (this.properties.exists("Columns") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Columns") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Columns") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if ( ! (this.properties.exists("Missing Cards") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Missing Cards") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Missing Cards") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if ( ! (this.properties.exists("Missing Card") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Missing Card") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Missing Card") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if ( ! (this.properties.exists("Start") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Start") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Start") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if ( ! (this.properties.exists("Destination") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Destination") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Destination") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if ( ! (this.properties.exists("Player") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Player") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Player") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		// 'Cards Count' has to exist before the card loop below parses it, so this test must stay
		// ahead of that loop.
		if ( ! (this.properties.exists("Cards Count") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Cards Count") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Cards Count") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if ( ! (this.properties.exists("Card Rotator") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Card Rotator") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Card Rotator") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if ( ! (this.properties.exists("Movement Overlay") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Movement Overlay") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Movement Overlay") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if ( ! (this.properties.exists("Movement North") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Movement North") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Movement North") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if ( ! (this.properties.exists("Movement West") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Movement West") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Movement West") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if ( ! (this.properties.exists("Movement South") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Movement South") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Movement South") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if ( ! (this.properties.exists("Movement East") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Movement East") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Movement East") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		// 'Targets Count' plays the same role for the target loop as 'Cards Count' does for the
		// card loop, and has to be checked before that loop parses it.
		if ( ! (this.properties.exists("Targets Count") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Targets Count") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Targets Count") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if ( ! (this.properties.exists("Targets") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Targets") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Targets") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if ( ! (this.properties.exists("Missing Targets") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Missing Targets") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Missing Targets") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if ( ! (this.properties.exists("Missing Target") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Missing Target") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Missing Target") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if ( ! (this.properties.exists("Oneway North") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Oneway North") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Oneway North") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if ( ! (this.properties.exists("Oneway West") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Oneway West") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Oneway West") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if ( ! (this.properties.exists("Oneway South") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Oneway South") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Oneway South") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if ( ! (this.properties.exists("Oneway East") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Oneway East") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Oneway East") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		// 'Oneway Roads' is later passed as raw text to the Interval constructor by
		// getOnewayRoads; only its presence is verified here.
		if ( ! (this.properties.exists("Oneway Roads") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Oneway Roads") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Oneway Roads") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		// 'Memory Time' is parsed as an integer by getMemoryTime; this check enforces no range or
		// format.
		if ( ! (this.properties.exists("Memory Time") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Memory Time") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Memory Time") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if ( ! (this.properties.exists("Error Sound") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Error Sound") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Error Sound") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		// The Next and Last position and size keys hold values that the getters multiply by the
		// StoryPublish width or height. 'Last Y' is not required here, and getLastY falls back to
		// getNextY when it is absent.
		if ( ! (this.properties.exists("Next X") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Next X") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Next X") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if ( ! (this.properties.exists("Next Y") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Next Y") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Next Y") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if ( ! (this.properties.exists("Next Width") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Next Width") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Next Width") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if ( ! (this.properties.exists("Next Height") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Next Height") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Next Height") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if ( ! (this.properties.exists("Next Background") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Next Background") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Next Background") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if ( ! (this.properties.exists("Next Hover") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Next Hover") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Next Hover") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if ( ! (this.properties.exists("Last X") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Last X") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Last X") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if ( ! (this.properties.exists("Last Width") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Last Width") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Last Width") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if ( ! (this.properties.exists("Last Height") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Last Height") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Last Height") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if ( ! (this.properties.exists("Last Background") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Last Background") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Last Background") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		if ( ! (this.properties.exists("Last Hover") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Last Hover") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Last Hover") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		// 'Adaptation Rounds' is read as an integer by getAdaptationRounds; only its presence is
		// tested.
		if ( ! (this.properties.exists("Adaptation Rounds") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Adaptation Rounds") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Adaptation Rounds") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		// 'Error Font' holds the '#'-separated font description that getErrorFont splits into
		// name, size and style flags; only its presence is tested here.
		if ( ! (this.properties.exists("Error Font") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Error Font") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Error Font") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		// 'Error Color' is later converted by kha's Color fromString in getErrorColor; its format
		// is not checked here.
		if ( ! (this.properties.exists("Error Color") ) ) {
			EventManager.instance.notify(StoryPlayEvent.PropertyError, (((("Missing '" + "Error Color") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
			throw haxe.lang.HaxeException.wrap((((("Missing '" + "Error Color") + "' property in '") + this.name) + "'") + " (" + Type.getClassName(Type.getClass(this)) + ")");
		}
		// Per-card properties are numbered from 1 to "Cards Count"
		Object cardsCountInt = Std.parseInt(haxe.lang.Runtime.toString(this.proto.get_properties().get("Cards Count")));
		{
			// Starts at 1 because the card property names are numbered from one, while the card
			// getters further down take zero-based indexes and add 1 to them.
			int cardIndex = 1;
			// The end is exclusive, so adding 1 includes the last card. With 'Cards Count' = 3,
			// cardEnd is 4 and i takes the values 1, 2 and 3.
			int cardEnd = haxe.lang.Runtime.toInt(haxe.lang.Runtime.plus(cardsCountInt, 1));
			// With 'Cards Count' = 0, cardEnd is 1 and the body never runs, so no numbered card
			// keys are required.
			while (( cardIndex < cardEnd )){
				// The post-increment leaves i at the current card number while cardIndex moves on,
				// so each pass checks exactly one card.
				int i = cardIndex++;
				// Names are built by plain concatenation with no separator: card 2 gives 'Card
				// Pattern2'. The configuration must use exactly that spelling.
				String propertyName = (("Card Pattern" + i));
				// Each card number needs all four keys, checked in the order Pattern, Image,
				// Border, Shadow. The first absent one is the one reported.
				if ( ! (this.properties.exists(propertyName) ) ) {
					EventManager.instance.notify(StoryPlayEvent.PropertyError, ((((("Missing '" + propertyName) + "' property in '") + this.name) + "'") + " (") + Type.getClassName(Type.getClass(this)) + ")");
					throw haxe.lang.HaxeException.wrap(((((("Missing '" + propertyName) + "' property in '") + this.name) + "'") + " (") + Type.getClassName(Type.getClass(this)) + ")");
				}
				propertyName = (("Card Image" + i));
				if ( ! (this.properties.exists(propertyName) ) ) {
					EventManager.instance.notify(StoryPlayEvent.PropertyError, ((((("Missing '" + propertyName) + "' property in '") + this.name) + "'") + " (") + Type.getClassName(Type.getClass(this)) + ")");
					throw haxe.lang.HaxeException.wrap(((((("Missing '" + propertyName) + "' property in '") + this.name) + "'") + " (") + Type.getClassName(Type.getClass(this)) + ")");
				}
				propertyName = (("Card Border" + i));
				if ( ! (this.properties.exists(propertyName) ) ) {
					EventManager.instance.notify(StoryPlayEvent.PropertyError, ((((("Missing '" + propertyName) + "' property in '") + this.name) + "'") + " (") + Type.getClassName(Type.getClass(this)) + ")");
					throw haxe.lang.HaxeException.wrap(((((("Missing '" + propertyName) + "' property in '") + this.name) + "'") + " (") + Type.getClassName(Type.getClass(this)) + ")");
				}
				propertyName = (("Card Shadow" + i));
				if ( ! (this.properties.exists(propertyName) ) ) {
					EventManager.instance.notify(StoryPlayEvent.PropertyError, ((((("Missing '" + propertyName) + "' property in '") + this.name) + "'") + " (") + Type.getClassName(Type.getClass(this)) + ")");
					throw haxe.lang.HaxeException.wrap(((((("Missing '" + propertyName) + "' property in '") + this.name) + "'") + " (") + Type.getClassName(Type.getClass(this)) + ")");
				}
			}
		}
		// Per-target properties are numbered from 1 to "Targets Count"
		Object targetsCountInt = Std.parseInt(haxe.lang.Runtime.toString(this.proto.get_properties().get("Targets Count")));
		{
			int targetIndex = 1;
			// Uses the same inclusive bound as the card loop: 'Targets Count' = 2 gives targetEnd
			// 3, so targets 1 and 2 are checked.
			int targetEnd = haxe.lang.Runtime.toInt(haxe.lang.Runtime.plus(targetsCountInt, 1));
			while (( targetIndex < targetEnd )){
				int i1 = targetIndex++;
				// Each target number needs 'Target Normal', 'Target Visited', 'Target Button' and
				// 'Target Hover' with the number appended, for example 'Target Hover1' for the
				// first target.
				String targetPropertyName = (("Target Normal" + i1));
				if ( ! (this.properties.exists(targetPropertyName) ) ) {
					EventManager.instance.notify(StoryPlayEvent.PropertyError, ((((("Missing '" + targetPropertyName) + "' property in '") + this.name) + "'") + " (") + Type.getClassName(Type.getClass(this)) + ")");
					throw haxe.lang.HaxeException.wrap(((((("Missing '" + targetPropertyName) + "' property in '") + this.name) + "'") + " (") + Type.getClassName(Type.getClass(this)) + ")");
				}
				targetPropertyName = (("Target Visited" + i1));
				if ( ! (this.properties.exists(targetPropertyName) ) ) {
					EventManager.instance.notify(StoryPlayEvent.PropertyError, ((((("Missing '" + targetPropertyName) + "' property in '") + this.name) + "'") + " (") + Type.getClassName(Type.getClass(this)) + ")");
					throw haxe.lang.HaxeException.wrap(((((("Missing '" + targetPropertyName) + "' property in '") + this.name) + "'") + " (") + Type.getClassName(Type.getClass(this)) + ")");
				}
				targetPropertyName = (("Target Button" + i1));
				if ( ! (this.properties.exists(targetPropertyName) ) ) {
					EventManager.instance.notify(StoryPlayEvent.PropertyError, ((((("Missing '" + targetPropertyName) + "' property in '") + this.name) + "'") + " (") + Type.getClassName(Type.getClass(this)) + ")");
					throw haxe.lang.HaxeException.wrap(((((("Missing '" + targetPropertyName) + "' property in '") + this.name) + "'") + " (") + Type.getClassName(Type.getClass(this)) + ")");
				}
				targetPropertyName = (("Target Hover" + i1));
				if ( ! (this.properties.exists(targetPropertyName) ) ) {
					EventManager.instance.notify(StoryPlayEvent.PropertyError, ((((("Missing '" + targetPropertyName) + "' property in '") + this.name) + "'") + " (") + Type.getClassName(Type.getClass(this)) + ")");
					throw haxe.lang.HaxeException.wrap(((((("Missing '" + targetPropertyName) + "' property in '") + this.name) + "'") + " (") + Type.getClassName(Type.getClass(this)) + ")");
				}
			}
		}
	}
	
	
	/**
	 * Backslashes in the stored path become forward slashes before the Loader lookup, so
	 * images\puzzle.png is requested as images/puzzle.png. Every image getter in this class
	 * normalizes the path this same way.
	 */
	public  Image getBackgroundPuzzle(){
		return Loader.the.getImage(StringTools.replace(this.properties.get("Background Puzzle").getValue(), "\\", "/"));
	}
	
	
	/**
	 * Same lookup as getBackgroundPuzzle, but it reads 'Background Path', so the two backgrounds
	 * are configured as separate images.
	 */
	public  Image getBackgroundPath(){
		return Loader.the.getImage(StringTools.replace(this.properties.get("Background Path").getValue(), "\\", "/"));
	}
	
	
	/**
	 * Parses the stored text with Std.parseInt and converts the result to a Java int through the
	 * haxe runtime. propertiesCheck guarantees the key exists, but not that its value is numeric.
	 */
	public  int getRows(){
		return haxe.lang.Runtime.toInt(Std.parseInt(this.properties.get("Rows").getValue()));
	}
	
	
	/**
	 * Works like getRows, but reads the 'Columns' key.
	 */
	public  int getColumns(){
		return haxe.lang.Runtime.toInt(Std.parseInt(this.properties.get("Columns").getValue()));
	}
	
	
	/**
	 * Parses 'Cards Count', the key whose value sets how many numbered card keys propertiesCheck
	 * requires. The card getters map indexes 0 to this value minus 1 onto those one-based keys.
	 */
	public  int getCardsCount(){
		return haxe.lang.Runtime.toInt(Std.parseInt(this.properties.get("Cards Count").getValue()));
	}
	
	
	/**
	 * Takes a zero-based index and adds 1 to match the one-based property names: getCardImage(0)
	 * reads 'Card Image1', and getCardImage(2) reads 'Card Image3'.
	 */
	public  Image getCardImage(int i){
		return Loader.the.getImage(StringTools.replace(this.properties.get(("Card Image" + (i + 1))).getValue(), "\\", "/"));
	}
	
	
	/**
	 * Uses the same index mapping as getCardImage, reading 'Card Shadow' with i + 1 appended.
	 */
	public  Image getCardShadow(int i){
		return Loader.the.getImage(StringTools.replace(this.properties.get(("Card Shadow" + (i + 1))).getValue(), "\\", "/"));
	}
	
	
	/**
	 * Uses the same index mapping as getCardImage, reading 'Card Border' with i + 1 appended.
	 */
	public  Image getCardBorder(int i){
		return Loader.the.getImage(StringTools.replace(this.properties.get(("Card Border" + (i + 1))).getValue(), "\\", "/"));
	}
	
	
	/**
	 * Mirrors getCardsCount for targets. The target getters map indexes 0 to this value minus 1
	 * onto the keys numbered from 1.
	 */
	public  int getTargetsCount(){
		return haxe.lang.Runtime.toInt(Std.parseInt(this.properties.get("Targets Count").getValue()));
	}
	
	
	/**
	 * Zero-based like the card getters: getTargetNormal(1) reads 'Target Normal2'.
	 */
	public  Image getTargetNormal(int i){
		return Loader.the.getImage(StringTools.replace(this.properties.get(("Target Normal" + (i + 1))).getValue(), "\\", "/"));
	}
	
	
	/**
	 * Same i + 1 mapping, reading 'Target Visited'.
	 */
	public  Image getTargetVisited(int i){
		return Loader.the.getImage(StringTools.replace(this.properties.get(("Target Visited" + (i + 1))).getValue(), "\\", "/"));
	}
	
	
	/**
	 * Same i + 1 mapping, reading 'Target Button'.
	 */
	public  Image getTargetButton(int i){
		return Loader.the.getImage(StringTools.replace(this.properties.get(("Target Button" + (i + 1))).getValue(), "\\", "/"));
	}
	
	
	/**
	 * Same i + 1 mapping, reading 'Target Hover'.
	 */
	public  Image getTargetHover(int i){
		return Loader.the.getImage(StringTools.replace(this.properties.get(("Target Hover" + (i + 1))).getValue(), "\\", "/"));
	}
	
	
	/**
	 * Integer read of 'Missing Cards'. The image drawn for a missing card comes from a separate
	 * key, through getMissingCard.
	 */
	public  int getMissingCards(){
		return haxe.lang.Runtime.toInt(Std.parseInt(this.properties.get("Missing Cards").getValue()));
	}
	
	
	public  Image getMissingCard(){
		return Loader.the.getImage(StringTools.replace(this.properties.get("Missing Card").getValue(), "\\", "/"));
	}
	
	
	public  Image getStart(){
		return Loader.the.getImage(StringTools.replace(this.properties.get("Start").getValue(), "\\", "/"));
	}
	
	
	public  Image getDestination(){
		return Loader.the.getImage(StringTools.replace(this.properties.get("Destination").getValue(), "\\", "/"));
	}
	
	
	public  Image getPlayer(){
		return Loader.the.getImage(StringTools.replace(this.properties.get("Player").getValue(), "\\", "/"));
	}
	
	
	/**
	 * Returns true without reading any property, so rotation is reported as enabled for every
	 * instance of this class unless a subclass overrides the method.
	 */
	public  boolean getRotations(){
		return true;
	}
	
	
	public  Image getCardRotator(){
		return Loader.the.getImage(StringTools.replace(this.properties.get("Card Rotator").getValue(), "\\", "/"));
	}
	
	
	public  Image getMovementOverlay(){
		return Loader.the.getImage(StringTools.replace(this.properties.get("Movement Overlay").getValue(), "\\", "/"));
	}
	
	
	/**
	 * 'Targets' is parsed as an integer. It is a separate key from 'Targets Count', which sets how
	 * many numbered target image sets propertiesCheck requires.
	 */
	public  int getTargets(){
		return haxe.lang.Runtime.toInt(Std.parseInt(this.properties.get("Targets").getValue()));
	}
	
	
	/**
	 * Integer read of 'Missing Targets'; the matching image comes from getMissingTarget.
	 */
	public  int getMissingTargets(){
		return haxe.lang.Runtime.toInt(Std.parseInt(this.properties.get("Missing Targets").getValue()));
	}
	
	
	public  Image getMissingTarget(){
		return Loader.the.getImage(StringTools.replace(this.properties.get("Missing Target").getValue(), "\\", "/"));
	}
	
	
	public  Image getOnewayNorth(){
		return Loader.the.getImage(StringTools.replace(this.properties.get("Oneway North").getValue(), "\\", "/"));
	}
	
	
	public  Image getOnewayWest(){
		return Loader.the.getImage(StringTools.replace(this.properties.get("Oneway West").getValue(), "\\", "/"));
	}
	
	
	public  Image getOnewaySouth(){
		return Loader.the.getImage(StringTools.replace(this.properties.get("Oneway South").getValue(), "\\", "/"));
	}
	
	
	public  Image getOnewayEast(){
		return Loader.the.getImage(StringTools.replace(this.properties.get("Oneway East").getValue(), "\\", "/"));
	}
	
	
	/**
	 * Builds a new Interval from the raw 'Oneway Roads' text on every call. How that text is
	 * interpreted is left entirely to Interval.
	 */
	public  Interval getOnewayRoads(){
		return new Interval(haxe.lang.Runtime.toString(this.properties.get("Oneway Roads").getValue()));
	}
	
	
	/**
	 * Parsed as an integer; this class does not fix a unit for the value.
	 */
	public  int getMemoryTime(){
		return haxe.lang.Runtime.toInt(Std.parseInt(this.properties.get("Memory Time").getValue()));
	}
	
	/**
	 * Uses the 'Game Solved' value as a key into the shared Icml stimuli map and casts the entry
	 * it finds to Stimulus.
	 */
	public  Stimulus getStimulus(){
		return (Stimulus) Icml.instance.stimuli.get(this.properties.get("Game Solved").getValue());
	}
	
	
	/**
	 * Resolves the error sound by normalizing path separators and dropping the file extension
	 * before asking the Loader. A value of sounds\error.wav becomes sounds/error.wav and then
	 * sounds/error.
	 */
	public  Sound getErrorSound(){
		String media = StringTools.replace(this.properties.get("Error Sound").getValue(), "\\", "/");
		Loader the = Loader.the;
		// Sounds are looked up without their file extension
		if (( StringExt.indexOf(media, ".", null) >= 0 )) {
			// Cuts at the last dot, so earlier dots are kept: a.b.ogg becomes a.b, and only the
			// text after the final dot is removed.
			media = StringExt.substr(media, 0, StringExt.lastIndexOf(media, ".", null));
		}
		return the.getSound(media);
	}
	
	
	/**
	 * 'Next X' is stored as a fraction of the published stage width: 0.25 with a width of 1024
	 * gives 256. The product is computed on every call, so it follows the current StoryPublish
	 * size.
	 */
	public  double getNextX(){
		return Std.parseFloat(this.properties.get("Next X").getValue())*StoryPublish.instance.width;
	}
	
	
	/**
	 * Vertical values scale by the height instead: a 'Next Y' of 0.5 with a height of 768 gives
	 * 384.
	 */
	public  double getNextY(){
		return Std.parseFloat(this.properties.get("Next Y").getValue())*StoryPublish.instance.height;
	}
	
	
	/**
	 * Widths scale by the stage width and heights by the stage height, the same way as the
	 * position getters.
	 */
	public  double getNextWidth(){
		return Std.parseFloat(this.properties.get("Next Width").getValue())*StoryPublish.instance.width;
	}
	
	
	public  double getNextHeight(){
		return Std.parseFloat(this.properties.get("Next Height").getValue())*StoryPublish.instance.height;
	}
	
	
	public  Image getNextBackground(){
		return Loader.the.getImage(StringTools.replace(this.properties.get("Next Background").getValue(), "\\", "/"));
	}
	
	
	public  Image getNextHover(){
		return Loader.the.getImage(StringTools.replace(this.properties.get("Next Hover").getValue(), "\\", "/"));
	}
	
	
	/**
	 * Uses the same fraction-of-width scaling as getNextX, applied to the 'Last' values.
	 */
	public  double getLastX(){
		return Std.parseFloat(this.properties.get("Last X").getValue())*StoryPublish.instance.width;
	}
	
	
	/**
	 * 'Last Y' is optional. propertiesCheck does not require it, and when it is absent this
	 * returns getNextY, so the Last element shares the Next element's vertical position. When
	 * present it is scaled by the stage height like the other vertical values.
	 */
	public  double getLastY(){
		return this.properties.exists("Last Y")?(Std.parseFloat(this.properties.get("Last Y").getValue())*StoryPublish.instance.height):this.getNextY();
	}
	
	
	public  double getLastWidth(){
		return Std.parseFloat(this.properties.get("Last Width").getValue())*StoryPublish.instance.width;
	}
	
	
	public  double getLastHeight(){
		return Std.parseFloat(this.properties.get("Last Height").getValue())*StoryPublish.instance.height;
	}
	
	
	public  Image getLastBackground(){
		return Loader.the.getImage(StringTools.replace(this.properties.get("Last Background").getValue(), "\\", "/"));
	}
	
	
	public  Image getLastHover(){
		return Loader.the.getImage(StringTools.replace(this.properties.get("Last Hover").getValue(), "\\", "/"));
	}
	
	
	/**
	 * Integer read of 'Adaptation Rounds', parsed in the same way as the other count getters.
	 */
	public  int getAdaptationRounds(){
		return haxe.lang.Runtime.toInt(Std.parseInt(this.properties.get("Adaptation Rounds").getValue()));
	}
	
	
	/**
	 * Converts the stored colour text to kha's packed int colour through Color_Impl_.fromString;
	 * which text formats are accepted is decided by that function.
	 */
	public  int getErrorColor(){
		return kha._Color.Color_Impl_.fromString(this.properties.get("Error Color").getValue());
	}
	
	
	/**
	 * Builds a Font from the '#'-separated 'Error Font' value. When the key is absent it returns
	 * Liberation Sans at size 14 with no style.
	 */
	public  Font getErrorFont(){
		if (this.properties.exists("Error Font")) {
			String f = this.properties.get("Error Font").getValue();
			// These defaults stay in effect when the value is null, and for any style flag the
			// value does not list.
			String fontName = "Liberation Sans";
			double fontSize = 14.0;
			boolean fontIsBold = false;
			boolean fontIsItalic = false;
			boolean fontIsUnderlined = false;
			// '#'-separated: name at index 1, size at index 2, style flags after that
			if (( f != null )) {
				// After the split, index 0 is skipped, index 1 is the font name and index 2 is the
				// size. For example x#Arial#12,5 gives name Arial and size 12.5; reading index 2
				// assumes the value has at least three parts.
				Array<String> fParts = StringExt.split(f, "#");
				fontName = fParts.__get(1);
				// A comma used as the decimal separator is turned into a point before parsing, so
				// 12,5 and 12.5 give the same size.
				fontSize = Std.parseFloat(StringTools.replace(fParts.__get(2), ",", "."));
				// Parts from index 3 onward are style flags. With exactly three parts there are no
				// flags and all three stay false.
				if (( fParts.length > 3 )) {
					{
						int partIndex = 3;
						int partCount = fParts.length;
						while (( partIndex < partCount )){
							int i = partIndex++;
							// Flags are lowercased before comparison, so Bold, BOLD and bold all
							// count. Words other than bold, italic and underline are ignored, and
							// a repeated flag only sets the same boolean again.
							if (haxe.lang.Runtime.valEq(fParts.__get(i).toLowerCase(), "bold")) {
								fontIsBold = true;
							}
							else if (haxe.lang.Runtime.valEq(fParts.__get(i).toLowerCase(), "italic")) {
								fontIsItalic = true;
							}
							else if (haxe.lang.Runtime.valEq(fParts.__get(i).toLowerCase(), "underline")) {
								fontIsUnderlined = true;
							}
						}
					}
				}
			}
			// The three booleans go into kha's FontStyle in the order bold, italic, underlined,
			// and the Loader returns a font for that name, style and size.
			Font font = Loader.the.loadFont(fontName, new kha.FontStyle(fontIsBold, fontIsItalic, fontIsUnderlined), fontSize);
			return font;
		}
		// Reached only when 'Error Font' is absent; the font requested matches the defaults
		// declared in the branch above.
		return Loader.the.loadFont("Liberation Sans", new kha.FontStyle(false, false, false), 14.0);
	}
	
	
	/**
	 * Lets the runtime fetch a member of this class by name as a Closure bound to this instance,
	 * so it can be stored and called later. Names not listed fall through to NeuroCareGame.
	 */
	@Override public  Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties){
		switch (field) {
			case "getDestination":
				return new haxe.lang.Closure(this, "getDestination");
			case "getNextHeight":
				return new haxe.lang.Closure(this, "getNextHeight");
			case "propertiesCheck":
				return new haxe.lang.Closure(this, "propertiesCheck");
			case "getLastBackground":
				return new haxe.lang.Closure(this, "getLastBackground");
			case "getRotations":
				return new haxe.lang.Closure(this, "getRotations");
			case "getMovementOverlay":
				return new haxe.lang.Closure(this, "getMovementOverlay");
			case "getOnewayEast":
				return new haxe.lang.Closure(this, "getOnewayEast");
			case "getOnewayWest":
				return new haxe.lang.Closure(this, "getOnewayWest");
			case "getStimulus":
				return new haxe.lang.Closure(this, "getStimulus");
			case "getTargets":
				return new haxe.lang.Closure(this, "getTargets");
			case "getAdaptationRounds":
				return new haxe.lang.Closure(this, "getAdaptationRounds");
			case "getCardImage":
				return new haxe.lang.Closure(this, "getCardImage");
			case "getCardBorder":
				return new haxe.lang.Closure(this, "getCardBorder");
			case "getRows":
				return new haxe.lang.Closure(this, "getRows");
			case "getMissingTargets":
				return new haxe.lang.Closure(this, "getMissingTargets");
			case "getOnewayNorth":
				return new haxe.lang.Closure(this, "getOnewayNorth");
			case "getOnewayRoads":
				return new haxe.lang.Closure(this, "getOnewayRoads");
			case "getOnewaySouth":
				return new haxe.lang.Closure(this, "getOnewaySouth");
			case "getBackgroundPuzzle":
				return new haxe.lang.Closure(this, "getBackgroundPuzzle");
			case "getErrorFont":
				return new haxe.lang.Closure(this, "getErrorFont");
			case "getCardShadow":
				return new haxe.lang.Closure(this, "getCardShadow");
			case "getMissingCards":
				return new haxe.lang.Closure(this, "getMissingCards");
			case "getTargetButton":
				return new haxe.lang.Closure(this, "getTargetButton");
			case "getMissingCard":
				return new haxe.lang.Closure(this, "getMissingCard");
			case "getPlayer":
				return new haxe.lang.Closure(this, "getPlayer");
			case "getTargetNormal":
				return new haxe.lang.Closure(this, "getTargetNormal");
			case "getBackgroundPath":
				return new haxe.lang.Closure(this, "getBackgroundPath");
			case "getNextHover":
				return new haxe.lang.Closure(this, "getNextHover");
			case "getNextWidth":
				return new haxe.lang.Closure(this, "getNextWidth");
			case "getCardsCount":
				return new haxe.lang.Closure(this, "getCardsCount");
			case "getErrorColor":
				return new haxe.lang.Closure(this, "getErrorColor");
			case "getLastHeight":
				return new haxe.lang.Closure(this, "getLastHeight");
			case "getCardRotator":
				return new haxe.lang.Closure(this, "getCardRotator");
			case "getErrorSound":
				return new haxe.lang.Closure(this, "getErrorSound");
			case "getNextBackground":
				return new haxe.lang.Closure(this, "getNextBackground");
			case "getTargetHover":
				return new haxe.lang.Closure(this, "getTargetHover");
			case "getTargetVisited":
				return new haxe.lang.Closure(this, "getTargetVisited");
			case "getMissingTarget":
				return new haxe.lang.Closure(this, "getMissingTarget");
			case "getMemoryTime":
				return new haxe.lang.Closure(this, "getMemoryTime");
			case "getTargetsCount":
				return new haxe.lang.Closure(this, "getTargetsCount");
			case "getLastX":
				return new haxe.lang.Closure(this, "getLastX");
			case "getLastY":
				return new haxe.lang.Closure(this, "getLastY");
			case "getNextX":
				return new haxe.lang.Closure(this, "getNextX");
			case "getNextY":
				return new haxe.lang.Closure(this, "getNextY");
			case "getStart":
				return new haxe.lang.Closure(this, "getStart");
			case "getLastHover":
				return new haxe.lang.Closure(this, "getLastHover");
			case "getColumns":
				return new haxe.lang.Closure(this, "getColumns");
			case "getLastWidth":
				return new haxe.lang.Closure(this, "getLastWidth");
			default:
				break;
		}
		
		// Falling through to the parent keeps inherited members reachable by name through this
		// object.
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	/**
	 * Calls the named method directly. The indexed getters convert dynargs element 0 to an int for
	 * their index, and the other getters ignore dynargs.
	 */
	@Override public  Object __hx_invokeField(String field, Array dynargs){
		switch (field) {
			case "getDestination":
				return this.getDestination();
			case "getNextHeight":
				return this.getNextHeight();
			case "propertiesCheck":
				// propertiesCheck is the only case routed through Runtime.slowCallField with the
				// original arguments instead of a direct call.
				return haxe.lang.Runtime.slowCallField(this, field, dynargs);
			case "getLastBackground":
				return this.getLastBackground();
			case "getRotations":
				return this.getRotations();
			case "getMovementOverlay":
				return this.getMovementOverlay();
			case "getOnewayEast":
				return this.getOnewayEast();
			case "getOnewayWest":
				return this.getOnewayWest();
			case "getStimulus":
				return this.getStimulus();
			case "getTargets":
				return this.getTargets();
			case "getAdaptationRounds":
				return this.getAdaptationRounds();
			case "getCardImage":
				// The first dynamic argument becomes the zero-based card index, so invoking
				// getCardImage with 0 reads 'Card Image1'.
				return this.getCardImage(haxe.lang.Runtime.toInt(dynargs.__get(0)));
			case "getCardBorder":
				return this.getCardBorder(haxe.lang.Runtime.toInt(dynargs.__get(0)));
			case "getRows":
				return this.getRows();
			case "getMissingTargets":
				return this.getMissingTargets();
			case "getOnewayNorth":
				return this.getOnewayNorth();
			case "getOnewayRoads":
				return this.getOnewayRoads();
			case "getOnewaySouth":
				return this.getOnewaySouth();
			case "getBackgroundPuzzle":
				return this.getBackgroundPuzzle();
			case "getErrorFont":
				return this.getErrorFont();
			case "getCardShadow":
				return this.getCardShadow(haxe.lang.Runtime.toInt(dynargs.__get(0)));
			case "getMissingCards":
				return this.getMissingCards();
			case "getTargetButton":
				return this.getTargetButton(haxe.lang.Runtime.toInt(dynargs.__get(0)));
			case "getMissingCard":
				return this.getMissingCard();
			case "getPlayer":
				return this.getPlayer();
			case "getTargetNormal":
				return this.getTargetNormal(haxe.lang.Runtime.toInt(dynargs.__get(0)));
			case "getBackgroundPath":
				return this.getBackgroundPath();
			case "getNextHover":
				return this.getNextHover();
			case "getNextWidth":
				return this.getNextWidth();
			case "getCardsCount":
				return this.getCardsCount();
			case "getErrorColor":
				return this.getErrorColor();
			case "getLastHeight":
				return this.getLastHeight();
			case "getCardRotator":
				return this.getCardRotator();
			case "getErrorSound":
				return this.getErrorSound();
			case "getNextBackground":
				return this.getNextBackground();
			case "getTargetHover":
				return this.getTargetHover(haxe.lang.Runtime.toInt(dynargs.__get(0)));
			case "getTargetVisited":
				return this.getTargetVisited(haxe.lang.Runtime.toInt(dynargs.__get(0)));
			case "getMissingTarget":
				return this.getMissingTarget();
			case "getMemoryTime":
				return this.getMemoryTime();
			case "getTargetsCount":
				return this.getTargetsCount();
			case "getLastX":
				return this.getLastX();
			case "getLastY":
				return this.getLastY();
			case "getNextX":
				return this.getNextX();
			case "getNextY":
				return this.getNextY();
			case "getStart":
				return this.getStart();
			case "getLastHover":
				return this.getLastHover();
			case "getColumns":
				return this.getColumns();
			case "getLastWidth":
				return this.getLastWidth();
			default:
				break;
		}
		
		// Any name not handled above goes to NeuroCareGame's dispatcher with the same argument
		// array.
		return super.__hx_invokeField(field, dynargs);
	}
	
	
}
