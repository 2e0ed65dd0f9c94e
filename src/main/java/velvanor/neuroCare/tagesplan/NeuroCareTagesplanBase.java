/*
 * Checks that a stage element's property map holds a fixed set of required keys, and offers typed
 * accessors that turn those string properties into numbers, screen coordinates, images, fonts,
 * colors, a sound, intervals and an enum value. propertiesCheck should run before the accessors
 * are used, because most accessors call getValue on properties.get without checking that the key
 * exists first. The only optional keys are "Head Font" and "Head Color", and their accessors fall
 * back to defaults. The class adds no state of its own: everything comes from the inherited
 * properties map and name. The runtime can also reach every accessor by name through __hx_getField
 * and __hx_invokeField, which dispatch on the name's hash and hand unknown names to the parent
 * class.
 */
package velvanor.neuroCare.tagesplan;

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
import haxe.root.StoryPublish;
import haxe.root.StringTools;
import haxe.root.Type;

import icml.Icml;
import icml.Interval;
import icml.Property;
import icml.Stimulus;
import icml.prototypes.StageElementPrototype;

import kha.FontStyle;
import kha.Image;
import kha.Sound;
import kha._Color.Color_Impl_;

import observer.EventManager;

import velvanor.neuroCare.NeuroCareGame;

import talriVio.StoryPlayEvent;

/**
 * Declares no fields, so every value is read again from the inherited properties map on each call,
 * and the result reflects that map at call time.
 */
public class NeuroCareTagesplanBase extends NeuroCareGame {
	/**
	 * Allocates an instance without running any initialization. The argument is ignored, and the
	 * parent receives the EMPTY marker so that it skips its own setup as well.
	 */
	public NeuroCareTagesplanBase(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}
	
	
	/**
	 * Allocation and initialization are two steps here: the parent is built empty first, and then
	 * the static initializer runs the real setup with the stage element.
	 */
	public NeuroCareTagesplanBase(StageElementPrototype stageElement) {
		super(EmptyObject.EMPTY);
		velvanor.neuroCare.tagesplan.NeuroCareTagesplanBase.__hx_ctor_velvanor_neuroCare_tagesplan_NeuroCareTagesplanBase(this, stageElement);
	}
	
	
	/**
	 * Holds the real constructor logic as a static method so that subclasses can chain into it. It
	 * only forwards to the parent initializer and adds no state of its own.
	 */
	public static void __hx_ctor_velvanor_neuroCare_tagesplan_NeuroCareTagesplanBase(velvanor.neuroCare.tagesplan.NeuroCareTagesplanBase instance, StageElementPrototype stageElement) {
		velvanor.neuroCare.NeuroCareGame.__hx_ctor_velvanor_neuroCare_NeuroCareGame(instance, stageElement);
	}
	
	
	/**
	 * Returns an uninitialized instance for reflective creation. Its properties stay unset until
	 * the object is filled some other way.
	 */
	public static java.lang.Object __hx_createEmpty() {
		return new velvanor.neuroCare.tagesplan.NeuroCareTagesplanBase(EmptyObject.EMPTY);
	}
	
	
	/**
	 * Takes element 0 of arr as the stage element, and ignores any further elements. A cast
	 * failure is thrown if element 0 is not a StageElementPrototype.
	 */
	public static java.lang.Object __hx_create(Array arr) {
		return new velvanor.neuroCare.tagesplan.NeuroCareTagesplanBase(((StageElementPrototype) (arr.__get(0)) ));
	}
	
	
	/**
	 * Runs the parent's checks first, then tests 24 keys in a fixed order and stops at the first
	 * one that is missing, so only one missing key is ever reported per call. Only presence is
	 * tested, not value format, so a malformed value still passes here and fails later in its
	 * accessor. "Head Font" and "Head Color" are left out on purpose because their getters have
	 * fallbacks.
	 */
	@java.lang.Override
	public void propertiesCheck() {
		super.propertiesCheck();
		// The message uses the element's name and its runtime class, e.g. "Missing 'Game Solved'
		// property in 'Plan1' (velvanor.neuroCare.tagesplan.NeuroCareTagesplanBase)". A subclass
		// instance reports its own class name instead.
		if ( ! (properties.exists("Game Solved")) ) {
			EventManager manager = EventManager.instance;
			StoryPlayEvent event = StoryPlayEvent.PropertyError;
			// Listeners are notified before the throw, so they see the PropertyError even if a
			// caller catches the exception.
			manager.notify(event, (((("Missing 'Game Solved' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
			// The thrown message is the same string that was sent to the listeners, so both carry
			// the same text.
			throw HaxeException.wrap((((("Missing 'Game Solved' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
		}
		
		if ( ! (properties.exists("Database File")) ) {
			EventManager manager = EventManager.instance;
			StoryPlayEvent event = StoryPlayEvent.PropertyError;
			manager.notify(event, (((("Missing 'Database File' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
			throw HaxeException.wrap((((("Missing 'Database File' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
		}
		
		if ( ! (properties.exists("Difficulty")) ) {
			EventManager manager = EventManager.instance;
			StoryPlayEvent event = StoryPlayEvent.PropertyError;
			manager.notify(event, (((("Missing 'Difficulty' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
			throw HaxeException.wrap((((("Missing 'Difficulty' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
		}
		
		if ( ! (properties.exists("Appointments")) ) {
			EventManager manager = EventManager.instance;
			StoryPlayEvent event = StoryPlayEvent.PropertyError;
			manager.notify(event, (((("Missing 'Appointments' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
			throw HaxeException.wrap((((("Missing 'Appointments' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
		}
		
		if ( ! (properties.exists("Next X")) ) {
			EventManager manager = EventManager.instance;
			StoryPlayEvent event = StoryPlayEvent.PropertyError;
			manager.notify(event, (((("Missing 'Next X' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
			throw HaxeException.wrap((((("Missing 'Next X' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
		}
		
		if ( ! (properties.exists("Next Y")) ) {
			EventManager manager = EventManager.instance;
			StoryPlayEvent event = StoryPlayEvent.PropertyError;
			manager.notify(event, (((("Missing 'Next Y' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
			throw HaxeException.wrap((((("Missing 'Next Y' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
		}
		
		if ( ! (properties.exists("Next Width")) ) {
			EventManager manager = EventManager.instance;
			StoryPlayEvent event = StoryPlayEvent.PropertyError;
			manager.notify(event, (((("Missing 'Next Width' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
			throw HaxeException.wrap((((("Missing 'Next Width' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
		}
		
		if ( ! (properties.exists("Next Height")) ) {
			EventManager manager = EventManager.instance;
			StoryPlayEvent event = StoryPlayEvent.PropertyError;
			manager.notify(event, (((("Missing 'Next Height' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
			throw HaxeException.wrap((((("Missing 'Next Height' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
		}
		
		if ( ! (properties.exists("Next Background")) ) {
			EventManager manager = EventManager.instance;
			StoryPlayEvent event = StoryPlayEvent.PropertyError;
			manager.notify(event, (((("Missing 'Next Background' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
			throw HaxeException.wrap((((("Missing 'Next Background' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
		}
		
		if ( ! (properties.exists("Next Hover")) ) {
			EventManager manager = EventManager.instance;
			StoryPlayEvent event = StoryPlayEvent.PropertyError;
			manager.notify(event, (((("Missing 'Next Hover' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
			throw HaxeException.wrap((((("Missing 'Next Hover' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
		}
		
		if ( ! (properties.exists("Title Font")) ) {
			EventManager manager = EventManager.instance;
			StoryPlayEvent event = StoryPlayEvent.PropertyError;
			manager.notify(event, (((("Missing 'Title Font' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
			throw HaxeException.wrap((((("Missing 'Title Font' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
		}
		
		if ( ! (properties.exists("Title Color")) ) {
			EventManager manager = EventManager.instance;
			StoryPlayEvent event = StoryPlayEvent.PropertyError;
			manager.notify(event, (((("Missing 'Title Color' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
			throw HaxeException.wrap((((("Missing 'Title Color' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
		}
		
		if ( ! (properties.exists("Detail Color")) ) {
			EventManager manager = EventManager.instance;
			StoryPlayEvent event = StoryPlayEvent.PropertyError;
			manager.notify(event, (((("Missing 'Detail Color' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
			throw HaxeException.wrap((((("Missing 'Detail Color' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
		}
		
		if ( ! (properties.exists("Detail Font")) ) {
			EventManager manager = EventManager.instance;
			StoryPlayEvent event = StoryPlayEvent.PropertyError;
			manager.notify(event, (((("Missing 'Detail Font' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
			throw HaxeException.wrap((((("Missing 'Detail Font' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
		}
		
		if ( ! (properties.exists("Detail Background")) ) {
			EventManager manager = EventManager.instance;
			StoryPlayEvent event = StoryPlayEvent.PropertyError;
			manager.notify(event, (((("Missing 'Detail Background' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
			throw HaxeException.wrap((((("Missing 'Detail Background' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
		}
		
		if ( ! (properties.exists("Error Color")) ) {
			EventManager manager = EventManager.instance;
			StoryPlayEvent event = StoryPlayEvent.PropertyError;
			manager.notify(event, (((("Missing 'Error Color' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
			throw HaxeException.wrap((((("Missing 'Error Color' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
		}
		
		if ( ! (properties.exists("Error Font")) ) {
			EventManager manager = EventManager.instance;
			StoryPlayEvent event = StoryPlayEvent.PropertyError;
			manager.notify(event, (((("Missing 'Error Font' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
			throw HaxeException.wrap((((("Missing 'Error Font' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
		}
		
		if ( ! (properties.exists("Error Sound")) ) {
			EventManager manager = EventManager.instance;
			StoryPlayEvent event = StoryPlayEvent.PropertyError;
			manager.notify(event, (((("Missing 'Error Sound' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
			throw HaxeException.wrap((((("Missing 'Error Sound' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
		}
		
		if ( ! (properties.exists("Appointment Pairs")) ) {
			EventManager manager = EventManager.instance;
			StoryPlayEvent event = StoryPlayEvent.PropertyError;
			manager.notify(event, (((("Missing 'Appointment Pairs' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
			throw HaxeException.wrap((((("Missing 'Appointment Pairs' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
		}
		
		if ( ! (properties.exists("Duration Override")) ) {
			EventManager manager = EventManager.instance;
			StoryPlayEvent event = StoryPlayEvent.PropertyError;
			manager.notify(event, (((("Missing 'Duration Override' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
			throw HaxeException.wrap((((("Missing 'Duration Override' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
		}
		
		if ( ! (properties.exists("Blocked Slots")) ) {
			EventManager manager = EventManager.instance;
			StoryPlayEvent event = StoryPlayEvent.PropertyError;
			manager.notify(event, (((("Missing 'Blocked Slots' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
			throw HaxeException.wrap((((("Missing 'Blocked Slots' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
		}
		
		if ( ! (properties.exists("Blocked Background")) ) {
			EventManager manager = EventManager.instance;
			StoryPlayEvent event = StoryPlayEvent.PropertyError;
			manager.notify(event, (((("Missing 'Blocked Background' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
			throw HaxeException.wrap((((("Missing 'Blocked Background' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
		}
		
		if ( ! (properties.exists("Adaptation Rounds")) ) {
			EventManager manager = EventManager.instance;
			StoryPlayEvent event = StoryPlayEvent.PropertyError;
			manager.notify(event, (((("Missing 'Adaptation Rounds' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
			throw HaxeException.wrap((((("Missing 'Adaptation Rounds' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
		}
		
		if ( ! (properties.exists("Details OneShot")) ) {
			EventManager manager = EventManager.instance;
			StoryPlayEvent event = StoryPlayEvent.PropertyError;
			manager.notify(event, (((("Missing 'Details OneShot' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
			throw HaxeException.wrap((((("Missing 'Details OneShot' property in '" + name) + "' (") + Type.getClassName(Type.getClass(this))) + ")"));
		}
		
	}
	
	
	/**
	 * Turns backslashes into forward slashes before the lookup, so a path written as
	 * "data\\plan.db" is requested as "data/plan.db". The loaded blob is returned through its
	 * toString.
	 */
	public java.lang.String getDatabaseFile() {
		java.lang.String path = ((Property) (properties.get("Database File")) ).getValue();
		return Loader.the.getBlob(StringTools.replace(path, "\\", "/")).toString();
	}
	
	
	/**
	 * Maps the exact, case-sensitive strings "Easy", "Medium" and "Hard" to 0, 1 and 2.
	 */
	public int getDifficulty() {
		java.lang.String difficulty = (((Property) (properties.get("Difficulty")) ).getValue());
		if (haxe.lang.Runtime.valEq((difficulty), "Easy")) {
			return 0;
		}
		 else if (haxe.lang.Runtime.valEq((difficulty), "Medium")) {
			return 1;
		}
		 else if (haxe.lang.Runtime.valEq((difficulty), "Hard")) {
			return 2;
		}
		
		// Any other value, such as "easy" or "Expert", falls through to 0 and so reads the same as
		// Easy.
		return 0;
	}
	
	
	/**
	 * Parses the property text as an integer and converts the runtime's nullable parse result to a
	 * plain int.
	 */
	public int getAppointments() {
		return haxe.lang.Runtime.toInt(Std.parseInt(((Property) (properties.get("Appointments")) ).getValue()));
	}
	
	
	/**
	 * The property holds a fraction of the stage width. For example, "0.25" on a stage 1024 wide
	 * gives 256.0.
	 */
	public double getNextX() {
		return (Std.parseFloat(((Property) (properties.get("Next X")) ).getValue()) * StoryPublish.instance.width);
	}
	
	
	/**
	 * A fraction of the stage height. For example, "0.1" on a stage 768 high gives 76.8.
	 */
	public double getNextY() {
		return (Std.parseFloat(((Property) (properties.get("Next Y")) ).getValue()) * StoryPublish.instance.height);
	}
	
	
	/**
	 * The same scaling as getNextX, so "0.5" on a stage 1024 wide gives a width of 512.0.
	 */
	public double getNextWidth() {
		return (Std.parseFloat(((Property) (properties.get("Next Width")) ).getValue()) * StoryPublish.instance.width);
	}
	
	
	/**
	 * The same scaling as getNextY, but applied to the height of the next element.
	 */
	public double getNextHeight() {
		return (Std.parseFloat(((Property) (properties.get("Next Height")) ).getValue()) * StoryPublish.instance.height);
	}
	
	
	public Image getNextBackground() {
		// Backslashes become forward slashes, so "img\\next.png" is requested as "img/next.png".
		java.lang.String path = StringTools.replace(((Property) (properties.get("Next Background")) ).getValue(), "\\", "/");
		return Loader.the.getImage(path);
	}
	
	
	public Image getNextHover() {
		// Uses the same path normalization as getNextBackground, for the hover image.
		java.lang.String path = StringTools.replace(((Property) (properties.get("Next Hover")) ).getValue(), "\\", "/");
		return Loader.the.getImage(path);
	}
	
	
	/**
	 * The value is split on "#". Part 0 is ignored, part 1 is the font name, part 2 is the size,
	 * and parts from 3 on are style flags. For example, "f#Arial#12,5#Bold#italic" yields Arial at
	 * 12.5 in bold italic without underline. At least three parts are needed.
	 */
	public Font getTitleFont() {
		Font font;
		// The else branch is reached only when the key is absent, which propertiesCheck otherwise
		// rejects.
		if (properties.exists("Title Font")) {
			java.lang.String fontName = "Liberation Sans";
			double size = 14.0;
			boolean isBold = false;
			boolean isItalic = false;
			boolean isUnderline = false;
			java.lang.String value = ((Property) (properties.get("Title Font")) ).getValue();
			// A null value keeps the defaults: Liberation Sans, 14, and no styles.
			if (value != null) {
				// "#"-separated: [1] font name, [2] size, then optional style flags
				Array<java.lang.String> propVal = StringExt.split(value, "#");
				fontName = propVal.__get(1);
				// A comma is turned into a dot first, so a size written with a decimal comma like
				// "12,5" parses as 12.5.
				size = Std.parseFloat(StringTools.replace(propVal.__get(2), ",", "."));
				// Style flags are optional; with exactly three parts the font stays plain.
				if (( propVal.length > 3 )) {
					{
						int index = 3;
						int count = propVal.length;
						while (( index < count )){
							// The loop uses the current index and then advances it, so it visits
							// parts 3 through length-1 once each.
							int i = ( index )++;
							// Flags are matched after lowercasing, so "BOLD" and "Bold" both
							// count. Unknown words are skipped, and a repeated flag just sets the
							// same boolean again.
							if (haxe.lang.Runtime.valEq((propVal.__get(i).toLowerCase()), "bold")) {
								isBold = true;
							}
							 else if (haxe.lang.Runtime.valEq((propVal.__get(i).toLowerCase()), "italic")) {
								isItalic = true;
							}
							 else if (haxe.lang.Runtime.valEq((propVal.__get(i).toLowerCase()), "underline")) {
								isUnderline = true;
							}
							
						}
						
					}
					
				}
				
			}
			
			// The font is requested from the shared Loader with the collected name, style and
			// size.
			font = Loader.the.loadFont(fontName, new FontStyle(isBold, isItalic, isUnderline), size);
		}
		 else {
			font = Loader.the.loadFont("Liberation Sans", new FontStyle(false, false, false), 14.0);
		}
		
		return font;
	}
	
	
	/**
	 * Parses the configured color string into the packed int form that Color.fromString returns.
	 */
	public int getTitleColor() {
		java.lang.String hexColor = ((Property) (properties.get("Title Color")) ).getValue();
		return Color_Impl_.fromString(hexColor);
	}
	
	
	/**
	 * Uses the same "#" format as getTitleFont, but reads "Head Font", which propertiesCheck does
	 * not require. When the key is absent, the default plain Liberation Sans at 14 is used rather
	 * than the title font.
	 */
	public Font getHeadFont() {
		Font font;
		// Absence is the normal optional case here, unlike the title, detail and error fonts.
		if (properties.exists("Head Font")) {
			java.lang.String fontName = "Liberation Sans";
			double size = 14.0;
			boolean isBold = false;
			boolean isItalic = false;
			boolean isUnderline = false;
			java.lang.String value = ((Property) (properties.get("Head Font")) ).getValue();
			if (value != null) {
				// "#"-separated: [1] font name, [2] size, then optional style flags
				Array<java.lang.String> propVal = StringExt.split(value, "#");
				fontName = propVal.__get(1);
				size = Std.parseFloat(StringTools.replace(propVal.__get(2), ",", "."));
				if (( propVal.length > 3 )) {
					{
						int index = 3;
						int count = propVal.length;
						while (( index < count )){
							int i = ( index )++;
							if (haxe.lang.Runtime.valEq((propVal.__get(i).toLowerCase()), "bold")) {
								isBold = true;
							}
							 else if (haxe.lang.Runtime.valEq((propVal.__get(i).toLowerCase()), "italic")) {
								isItalic = true;
							}
							 else if (haxe.lang.Runtime.valEq((propVal.__get(i).toLowerCase()), "underline")) {
								isUnderline = true;
							}
							
						}
						
					}
					
				}
				
			}
			
			font = Loader.the.loadFont(fontName, new FontStyle(isBold, isItalic, isUnderline), size);
		}
		 else {
			font = Loader.the.loadFont("Liberation Sans", new FontStyle(false, false, false), 14.0);
		}
		
		return font;
	}
	
	
	/**
	 * An optional key: when "Head Color" is absent, the title color is reused, so head and title
	 * text then match.
	 */
	public int getHeadColor() {
		// Unlike getHeadFont, the fallback here is another property and not a fixed default.
		if ( ! (properties.exists("Head Color")) ) {
			return this.getTitleColor();
		}
		
		java.lang.String hexColor = ((Property) (properties.get("Head Color")) ).getValue();
		return Color_Impl_.fromString(hexColor);
	}
	
	
	/**
	 * Parses "Detail Color" the same way as getTitleColor.
	 */
	public int getDetailColor() {
		java.lang.String hexColor = ((Property) (properties.get("Detail Color")) ).getValue();
		return Color_Impl_.fromString(hexColor);
	}
	
	
	/**
	 * Uses the same "#"-separated format, defaults and flag matching as getTitleFont, applied to
	 * "Detail Font".
	 */
	public Font getDetailFont() {
		Font font;
		if (properties.exists("Detail Font")) {
			java.lang.String fontName = "Liberation Sans";
			double size = 14.0;
			boolean isBold = false;
			boolean isItalic = false;
			boolean isUnderline = false;
			java.lang.String value = ((Property) (properties.get("Detail Font")) ).getValue();
			if (value != null) {
				// "#"-separated: [1] font name, [2] size, then optional style flags
				Array<java.lang.String> propVal = StringExt.split(value, "#");
				fontName = propVal.__get(1);
				size = Std.parseFloat(StringTools.replace(propVal.__get(2), ",", "."));
				if (( propVal.length > 3 )) {
					{
						int index = 3;
						int count = propVal.length;
						while (( index < count )){
							int i = ( index )++;
							if (haxe.lang.Runtime.valEq((propVal.__get(i).toLowerCase()), "bold")) {
								isBold = true;
							}
							 else if (haxe.lang.Runtime.valEq((propVal.__get(i).toLowerCase()), "italic")) {
								isItalic = true;
							}
							 else if (haxe.lang.Runtime.valEq((propVal.__get(i).toLowerCase()), "underline")) {
								isUnderline = true;
							}
							
						}
						
					}
					
				}
				
			}
			
			font = Loader.the.loadFont(fontName, new FontStyle(isBold, isItalic, isUnderline), size);
		}
		 else {
			font = Loader.the.loadFont("Liberation Sans", new FontStyle(false, false, false), 14.0);
		}
		
		return font;
	}
	
	
	/**
	 * Normalizes backslashes and loads the image used behind the detail view.
	 */
	public Image getDetailBackground() {
		java.lang.String path = StringTools.replace(((Property) (properties.get("Detail Background")) ).getValue(), "\\", "/");
		return Loader.the.getImage(path);
	}
	
	
	/**
	 * The "Game Solved" value is used as a key into the global Icml stimulus table, so that table
	 * must already be populated when this is called.
	 */
	public Stimulus getStimulus() {
		return ((Stimulus) (Icml.instance.stimuli.get(((Property) (properties.get("Game Solved")) ).getValue())) );
	}
	
	
	/**
	 * Uses the same "#"-separated format, defaults and flag matching as getTitleFont, applied to
	 * "Error Font".
	 */
	public Font getErrorFont() {
		Font font;
		if (properties.exists("Error Font")) {
			java.lang.String fontName = "Liberation Sans";
			double size = 14.0;
			boolean isBold = false;
			boolean isItalic = false;
			boolean isUnderline = false;
			java.lang.String value = ((Property) (properties.get("Error Font")) ).getValue();
			if (value != null) {
				// "#"-separated: [1] font name, [2] size, then optional style flags
				Array<java.lang.String> propVal = StringExt.split(value, "#");
				fontName = propVal.__get(1);
				size = Std.parseFloat(StringTools.replace(propVal.__get(2), ",", "."));
				if (( propVal.length > 3 )) {
					{
						int index = 3;
						int count = propVal.length;
						while (( index < count )){
							int i = ( index )++;
							if (haxe.lang.Runtime.valEq((propVal.__get(i).toLowerCase()), "bold")) {
								isBold = true;
							}
							 else if (haxe.lang.Runtime.valEq((propVal.__get(i).toLowerCase()), "italic")) {
								isItalic = true;
							}
							 else if (haxe.lang.Runtime.valEq((propVal.__get(i).toLowerCase()), "underline")) {
								isUnderline = true;
							}
							
						}
						
					}
					
				}
				
			}
			
			font = Loader.the.loadFont(fontName, new FontStyle(isBold, isItalic, isUnderline), size);
		}
		 else {
			font = Loader.the.loadFont("Liberation Sans", new FontStyle(false, false, false), 14.0);
		}
		
		return font;
	}
	
	
	/**
	 * Parses "Error Color" the same way as getTitleColor.
	 */
	public int getErrorColor() {
		java.lang.String hexColor = ((Property) (properties.get("Error Color")) ).getValue();
		return Color_Impl_.fromString(hexColor);
	}
	
	
	/**
	 * Normalizes the path and then drops everything from the last dot on, because sounds are
	 * requested by name without an extension. For example, "snd\\error.wav" becomes "snd/error",
	 * and "a.b.ogg" becomes "a.b".
	 */
	public Sound getErrorSound() {
		java.lang.String name = StringTools.replace(((Property) (properties.get("Error Sound")) ).getValue(), "\\", "/");
		Loader loader = Loader.the;
		// sounds are looked up without their file extension
		if (StringExt.indexOf(name, ".", null) >= 0) {
			name = StringExt.substr(name, 0, StringExt.lastIndexOf(name, ".", null));
		}
		
		return loader.getSound(name);
	}
	
	
	/**
	 * Hands the property text to the Interval constructor, which defines the accepted format.
	 */
	public Interval getAppointmentPairs() {
		return new Interval(haxe.lang.Runtime.toString(((Property) (properties.get("Appointment Pairs")) ).getValue()));
	}
	
	
	/**
	 * Maps "None" to None and "TwoPerSlot" to TwoPerSlot. Every other string, including
	 * "OnePerSlot", a misspelling or different casing, yields OnePerSlot.
	 */
	public DurationOverride getDurationOverride() {
		// The property is looked up again for the second comparison, so both comparisons read the
		// same map entry.
		return (( haxe.lang.Runtime.valEq(((Property) (properties.get("Duration Override")) ).getValue(), "None") ) ? (DurationOverride.None) : (( haxe.lang.Runtime.valEq(((Property) (properties.get("Duration Override")) ).getValue(), "TwoPerSlot") ) ? (DurationOverride.TwoPerSlot) : (DurationOverride.OnePerSlot)));
	}
	
	
	/**
	 * Builds an Interval from "Blocked Slots" the same way as getAppointmentPairs.
	 */
	public Interval getBlockedSlots() {
		return new Interval(haxe.lang.Runtime.toString(((Property) (properties.get("Blocked Slots")) ).getValue()));
	}
	
	
	/**
	 * Normalizes backslashes and loads the image drawn for blocked slots.
	 */
	public Image getBlockedBackground() {
		java.lang.String path = StringTools.replace(((Property) (properties.get("Blocked Background")) ).getValue(), "\\", "/");
		return Loader.the.getImage(path);
	}
	
	
	/**
	 * Parsed like getAppointments: text to integer, then the nullable result to an int.
	 */
	public int getAdaptationRounds() {
		return haxe.lang.Runtime.toInt(Std.parseInt(((Property) (properties.get("Adaptation Rounds")) ).getValue()));
	}
	
	
	/**
	 * Parsed the same way, so the value comes back as an int rather than a boolean.
	 */
	public int getDetailsOneShot() {
		return haxe.lang.Runtime.toInt(Std.parseInt(((Property) (properties.get("Details OneShot")) ).getValue()));
	}
	
	
	/**
	 * With no fields of its own, serialization is left to the parent. Any field added later must
	 * be written here and read back in hxUnserialize in the same order.
	 */
	@java.lang.Override
	public void hxSerialize(Serializer s) {
		super.hxSerialize(s);
	}
	
	
	/**
	 * Mirrors hxSerialize: only the parent's state is restored.
	 */
	@java.lang.Override
	public void hxUnserialize(Unserializer u) {
		super.hxUnserialize(u);
	}
	
	
	/**
	 * Resolves a member name to a Closure bound to this instance, so the method can be called
	 * later through the Haxe runtime. Names not handled here go to the parent. A new public method
	 * needs a case here and in __hx_invokeField, keyed by its String.hashCode.
	 */
	@java.lang.Override
	public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		// The switch is on the name's hash, and each case then checks the full string with equals,
		// so a different name with the same hash falls through to the parent.
		switch (field.hashCode()) {
			case 495018230:
			{
				if (field.equals("getDurationOverride")) {
					return new Closure(this, "getDurationOverride");
				}
				
				break;
			}
			
			
			case -2145769455:
			{
				if (field.equals("getTitleFont")) {
					return new Closure(this, "getTitleFont");
				}
				
				break;
			}
			
			
			case -1334460362:
			{
				if (field.equals("getDetailFont")) {
					return new Closure(this, "getDetailFont");
				}
				
				break;
			}
			
			
			case -254374227:
			{
				if (field.equals("getHeadColor")) {
					return new Closure(this, "getHeadColor");
				}
				
				break;
			}
			
			
			case 566984688:
			{
				if (field.equals("getAppointmentPairs")) {
					return new Closure(this, "getAppointmentPairs");
				}
				
				break;
			}
			
			
			case -976255689:
			{
				if (field.equals("hxUnserialize")) {
					return new Closure(this, "hxUnserialize");
				}
				
				break;
			}
			
			
			case 273366997:
			{
				if (field.equals("getDetailBackground")) {
					return new Closure(this, "getDetailBackground");
				}
				
				break;
			}
			
			
			case 319520705:
			{
				if (field.equals("getErrorFont")) {
					return new Closure(this, "getErrorFont");
				}
				
				break;
			}
			
			
			case -2097116191:
			{
				if (field.equals("getTitleColor")) {
					return new Closure(this, "getTitleColor");
				}
				
				break;
			}
			
			
			case 1595566623:
			{
				if (field.equals("getBlockedSlots")) {
					return new Closure(this, "getBlockedSlots");
				}
				
				break;
			}
			
			
			case -394329330:
			{
				if (field.equals("getAdaptationRounds")) {
					return new Closure(this, "getAdaptationRounds");
				}
				
				break;
			}
			
			
			case 961715141:
			{
				if (field.equals("getHeadFont")) {
					return new Closure(this, "getHeadFont");
				}
				
				break;
			}
			
			
			// The hash differs from getNextX's only by one, because the two names differ only in
			// their last character, 'Y' (89) versus 'X' (88), and that character is weighted by 1
			// in String.hashCode.
			case 1960540688:
			{
				if (field.equals("getNextY")) {
					return new Closure(this, "getNextY");
				}
				
				break;
			}
			
			
			case -1220074620:
			{
				if (field.equals("getBlockedBackground")) {
					return new Closure(this, "getBlockedBackground");
				}
				
				break;
			}
			
			
			case 1960540687:
			{
				if (field.equals("getNextX")) {
					return new Closure(this, "getNextX");
				}
				
				break;
			}
			
			
			case 1340519799:
			{
				if (field.equals("getNextBackground")) {
					return new Closure(this, "getNextBackground");
				}
				
				break;
			}
			
			
			case -1148671190:
			{
				if (field.equals("getAppointments")) {
					return new Closure(this, "getAppointments");
				}
				
				break;
			}
			
			
			case 1531752369:
			{
				if (field.equals("getDifficulty")) {
					return new Closure(this, "getDifficulty");
				}
				
				break;
			}
			
			
			case 1312434737:
			{
				if (field.equals("getErrorColor")) {
					return new Closure(this, "getErrorColor");
				}
				
				break;
			}
			
			
			case -675811920:
			{
				if (field.equals("getStimulus")) {
					return new Closure(this, "getStimulus");
				}
				
				break;
			}
			
			
			case 1419324336:
			{
				if (field.equals("hxSerialize")) {
					return new Closure(this, "hxSerialize");
				}
				
				break;
			}
			
			
			case -1890812432:
			{
				if (field.equals("getNextHeight")) {
					return new Closure(this, "getNextHeight");
				}
				
				break;
			}
			
			
			case 1199899613:
			{
				if (field.equals("getNextWidth")) {
					return new Closure(this, "getNextWidth");
				}
				
				break;
			}
			
			
			case 1578629212:
			{
				if (field.equals("getDetailColor")) {
					return new Closure(this, "getDetailColor");
				}
				
				break;
			}
			
			
			case 1327219677:
			{
				if (field.equals("getErrorSound")) {
					return new Closure(this, "getErrorSound");
				}
				
				break;
			}
			
			
			case 1186242387:
			{
				if (field.equals("getNextHover")) {
					return new Closure(this, "getNextHover");
				}
				
				break;
			}
			
			
			case -1481629996:
			{
				if (field.equals("getDetailsOneShot")) {
					return new Closure(this, "getDetailsOneShot");
				}
				
				break;
			}
			
			
			case -1517637739:
			{
				if (field.equals("propertiesCheck")) {
					return new Closure(this, "propertiesCheck");
				}
				
				break;
			}
			
			
			case 1167185933:
			{
				if (field.equals("getDatabaseFile")) {
					return new Closure(this, "getDatabaseFile");
				}
				
				break;
			}
			
			
		}
		
		// Reached for every name not matched above, including inherited members such as those of
		// NeuroCareGame.
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	/**
	 * Calls the named method immediately and returns its result, using the same hash-then-equals
	 * dispatch as __hx_getField. The accessors take no arguments, so dynargs is ignored for them.
	 */
	@java.lang.Override
	public java.lang.Object __hx_invokeField(java.lang.String field, Array dynargs) {
		switch (field.hashCode()) {
			case 495018230:
			{
				if (field.equals("getDurationOverride")) {
					return this.getDurationOverride();
				}
				
				break;
			}
			
			
			case -2145769455:
			{
				if (field.equals("getTitleFont")) {
					return this.getTitleFont();
				}
				
				break;
			}
			
			
			case -1334460362:
			{
				if (field.equals("getDetailFont")) {
					return this.getDetailFont();
				}
				
				break;
			}
			
			
			case -254374227:
			{
				if (field.equals("getHeadColor")) {
					return this.getHeadColor();
				}
				
				break;
			}
			
			
			case 566984688:
			{
				if (field.equals("getAppointmentPairs")) {
					return this.getAppointmentPairs();
				}
				
				break;
			}
			
			
			case -976255689:
			{
				if (field.equals("hxUnserialize")) {
					// hxUnserialize takes an argument and returns nothing, so it goes through the
					// runtime's generic slowCallField with dynargs instead of a direct call.
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				
				break;
			}
			
			
			case 273366997:
			{
				if (field.equals("getDetailBackground")) {
					return this.getDetailBackground();
				}
				
				break;
			}
			
			
			case 319520705:
			{
				if (field.equals("getErrorFont")) {
					return this.getErrorFont();
				}
				
				break;
			}
			
			
			case -2097116191:
			{
				if (field.equals("getTitleColor")) {
					return this.getTitleColor();
				}
				
				break;
			}
			
			
			case 1595566623:
			{
				if (field.equals("getBlockedSlots")) {
					return this.getBlockedSlots();
				}
				
				break;
			}
			
			
			case -394329330:
			{
				if (field.equals("getAdaptationRounds")) {
					return this.getAdaptationRounds();
				}
				
				break;
			}
			
			
			case 961715141:
			{
				if (field.equals("getHeadFont")) {
					return this.getHeadFont();
				}
				
				break;
			}
			
			
			case 1960540688:
			{
				if (field.equals("getNextY")) {
					return this.getNextY();
				}
				
				break;
			}
			
			
			case -1220074620:
			{
				if (field.equals("getBlockedBackground")) {
					return this.getBlockedBackground();
				}
				
				break;
			}
			
			
			case 1960540687:
			{
				if (field.equals("getNextX")) {
					return this.getNextX();
				}
				
				break;
			}
			
			
			case 1340519799:
			{
				if (field.equals("getNextBackground")) {
					return this.getNextBackground();
				}
				
				break;
			}
			
			
			case -1148671190:
			{
				if (field.equals("getAppointments")) {
					return this.getAppointments();
				}
				
				break;
			}
			
			
			case 1531752369:
			{
				if (field.equals("getDifficulty")) {
					return this.getDifficulty();
				}
				
				break;
			}
			
			
			case 1312434737:
			{
				if (field.equals("getErrorColor")) {
					return this.getErrorColor();
				}
				
				break;
			}
			
			
			case -675811920:
			{
				if (field.equals("getStimulus")) {
					return this.getStimulus();
				}
				
				break;
			}
			
			
			case 1419324336:
			{
				if (field.equals("hxSerialize")) {
					// hxSerialize needs its Serializer argument from dynargs, so it uses the same
					// generic call path as hxUnserialize.
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				
				break;
			}
			
			
			case -1890812432:
			{
				if (field.equals("getNextHeight")) {
					return this.getNextHeight();
				}
				
				break;
			}
			
			
			case 1199899613:
			{
				if (field.equals("getNextWidth")) {
					return this.getNextWidth();
				}
				
				break;
			}
			
			
			case 1578629212:
			{
				if (field.equals("getDetailColor")) {
					return this.getDetailColor();
				}
				
				break;
			}
			
			
			case 1327219677:
			{
				if (field.equals("getErrorSound")) {
					return this.getErrorSound();
				}
				
				break;
			}
			
			
			case 1186242387:
			{
				if (field.equals("getNextHover")) {
					return this.getNextHover();
				}
				
				break;
			}
			
			
			case -1481629996:
			{
				if (field.equals("getDetailsOneShot")) {
					return this.getDetailsOneShot();
				}
				
				break;
			}
			
			
			case -1517637739:
			{
				if (field.equals("propertiesCheck")) {
					// propertiesCheck returns void, so there is no value to return directly and
					// the generic call path is used instead.
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				
				break;
			}
			
			
			case 1167185933:
			{
				if (field.equals("getDatabaseFile")) {
					return this.getDatabaseFile();
				}
				
				break;
			}
			
			
		}
		
		// Names unknown here are delegated upward, so dynamic calls to inherited methods keep
		// working.
		return super.__hx_invokeField(field, dynargs);
	}
	
	
}
