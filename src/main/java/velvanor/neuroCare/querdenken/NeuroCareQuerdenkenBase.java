/*
 * Declares the configuration of one stage element: it checks that the element's property table
 * holds every key the game needs, and turns each stored string into a typed value. propertiesCheck
 * runs first and checks each flat key in turn, then the 1-based indexed groups whose sizes come
 * from "Properties Count" and "Items Count". The getters read the same this.properties table and
 * parse the value again on each call; they take 0-based indexes and add one to reach the stored
 * keys. Reflective access by method name goes through __hx_getField and __hx_invokeField, which
 * pass unknown names up to NeuroCareGame.
 */
package velvanor.neuroCare.querdenken;

/**
 * Adds no fields of its own, so all state lives in the inherited properties table and the other
 * members of NeuroCareGame.
 */
public class NeuroCareQuerdenkenBase extends velvanor.neuroCare.NeuroCareGame {
	/**
	 * Builds an object without running any setup; the reflective factory __hx_createEmpty uses it,
	 * and the state is filled in later, for example by unserializing.
	 */
	public NeuroCareQuerdenkenBase( haxe.lang.EmptyObject empty ) {
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	/**
	 * Builds a configured instance from a stage element prototype.
	 */
	public NeuroCareQuerdenkenBase(icml.prototypes.StageElementPrototype proto) {
		// The super call receives the EMPTY marker so that no parent setup runs yet; the real
		// setup happens in the static constructor body on the next line, which keeps the
		// parent-first order across the whole class chain.
		super(haxe.lang.EmptyObject.EMPTY);
		NeuroCareQuerdenkenBase.__hx_ctor_velvanor_neuroCare_querdenken_NeuroCareQuerdenkenBase(this, proto);
	}
	
	
	/**
	 * Holds the constructor logic so that subclasses can call it on their own instance. It adds
	 * nothing beyond NeuroCareGame's setup for the same prototype.
	 */
	public static void __hx_ctor_velvanor_neuroCare_querdenken_NeuroCareQuerdenkenBase( velvanor.neuroCare.querdenken.NeuroCareQuerdenkenBase __hx_this, icml.prototypes.StageElementPrototype proto ) {
		velvanor.neuroCare.NeuroCareGame.__hx_ctor_velvanor_neuroCare_NeuroCareGame(__hx_this, proto);
	}
	
	
	/**
	 * Reflective factory for an uninitialised instance; it goes through the EMPTY constructor, so
	 * none of the prototype-driven setup runs.
	 */
	public static java.lang.Object __hx_createEmpty() {
		return new velvanor.neuroCare.querdenken.NeuroCareQuerdenkenBase(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	/**
	 * Reflective factory that takes its constructor argument from slot 0 of arr. That slot must
	 * hold a StageElementPrototype, or the cast fails with a ClassCastException.
	 */
	public static java.lang.Object __hx_create( haxe.root.Array arr ) {
		return new velvanor.neuroCare.querdenken.NeuroCareQuerdenkenBase(((icml.prototypes.StageElementPrototype) (arr.__get(0)) ));
	}
	
	
	/**
	 * Checks that every key this game reads is present in this.properties. It tests only that a
	 * key exists, not that its value parses, so a present but malformed value passes here and
	 * fails later in the matching getter.
	 */
	@Override public void propertiesCheck() {
		// The parent's checks run first, so a key missing at the parent level is reported before
		// any key checked in this class.
		super.propertiesCheck();
		// Each missing key is handled the same way: a PropertyError event goes to the EventManager
		// with a message naming the key, the element name and the runtime class name, and then a
		// wrapped exception is thrown. Checking therefore stops at the first missing key, and only
		// that key is reported.
		if (!this.properties.exists("Game Solved")) {
			{
				observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, "Missing \'Game Solved\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
				throw haxe.lang.HaxeException.wrap("Missing \'Game Solved\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			}
		}
		
		if (!this.properties.exists("Border Area X")) {
			{
				observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, "Missing \'Border Area X\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
				throw haxe.lang.HaxeException.wrap("Missing \'Border Area X\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			}
		}
		
		if (!this.properties.exists("Border Area Width")) {
			{
				observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, "Missing \'Border Area Width\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
				throw haxe.lang.HaxeException.wrap("Missing \'Border Area Width\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			}
		}
		
		if (!this.properties.exists("Target Color")) {
			{
				observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, "Missing \'Target Color\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
				throw haxe.lang.HaxeException.wrap("Missing \'Target Color\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			}
		}
		
		if (!this.properties.exists("Target Font")) {
			{
				observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, "Missing \'Target Font\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
				throw haxe.lang.HaxeException.wrap("Missing \'Target Font\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			}
		}
		
		if (!this.properties.exists("Target Separator")) {
			{
				observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, "Missing \'Target Separator\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
				throw haxe.lang.HaxeException.wrap("Missing \'Target Separator\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			}
		}
		
		if (!this.properties.exists("Visible Items")) {
			{
				observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, "Missing \'Visible Items\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
				throw haxe.lang.HaxeException.wrap("Missing \'Visible Items\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			}
		}
		
		if (!this.properties.exists("Overall Items")) {
			{
				observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, "Missing \'Overall Items\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
				throw haxe.lang.HaxeException.wrap("Missing \'Overall Items\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			}
		}
		
		if (!this.properties.exists("Movement Time")) {
			{
				observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, "Missing \'Movement Time\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
				throw haxe.lang.HaxeException.wrap("Missing \'Movement Time\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			}
		}
		
		if (!this.properties.exists("Background")) {
			{
				observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, "Missing \'Background\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
				throw haxe.lang.HaxeException.wrap("Missing \'Background\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			}
		}
		
		if (!this.properties.exists("Allow Unequal")) {
			{
				observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, "Missing \'Allow Unequal\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
				throw haxe.lang.HaxeException.wrap("Missing \'Allow Unequal\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			}
		}
		
		if (!this.properties.exists("Equal Icon")) {
			{
				observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, "Missing \'Equal Icon\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
				throw haxe.lang.HaxeException.wrap("Missing \'Equal Icon\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			}
		}
		
		if (!this.properties.exists("Unequal Icon")) {
			{
				observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, "Missing \'Unequal Icon\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
				throw haxe.lang.HaxeException.wrap("Missing \'Unequal Icon\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			}
		}
		
		if (!this.properties.exists("Error Sound")) {
			{
				observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, "Missing \'Error Sound\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
				throw haxe.lang.HaxeException.wrap("Missing \'Error Sound\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			}
		}
		
		if (!this.properties.exists("Property Changes")) {
			{
				observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, "Missing \'Property Changes\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
				throw haxe.lang.HaxeException.wrap("Missing \'Property Changes\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			}
		}
		
		if (!this.properties.exists("Concurrent Properties")) {
			{
				observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, "Missing \'Concurrent Properties\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
				throw haxe.lang.HaxeException.wrap("Missing \'Concurrent Properties\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			}
		}
		
		if (!this.properties.exists("Marker")) {
			{
				observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, "Missing \'Marker\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
				throw haxe.lang.HaxeException.wrap("Missing \'Marker\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			}
		}
		
		if (!this.properties.exists("Error Text")) {
			{
				observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, "Missing \'Error Text\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
				throw haxe.lang.HaxeException.wrap("Missing \'Error Text\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			}
		}
		
		if (!this.properties.exists("Error Color")) {
			{
				observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, "Missing \'Error Color\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
				throw haxe.lang.HaxeException.wrap("Missing \'Error Color\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			}
		}
		
		// Only the presence of this key is checked here; its value is a variable name that
		// getInvertVariable resolves through the VariableManager at call time.
		if (!this.properties.exists("Invert Variable")) {
			{
				observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, "Missing \'Invert Variable\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
				throw haxe.lang.HaxeException.wrap("Missing \'Invert Variable\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			}
		}
		
		// This count must be present before the loop below uses it to build the indexed key names.
		if (!this.properties.exists("Properties Count")) {
			{
				observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, "Missing \'Properties Count\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
				throw haxe.lang.HaxeException.wrap("Missing \'Properties Count\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			}
		}
		
		{
			// The count is read from the prototype's property table rather than this.properties,
			// although the existence check above used this.properties. Std.parseInt gives a boxed,
			// nullable integer, which is why the value stays an Object.
			java.lang.Object count = haxe.root.Std.parseInt(haxe.lang.Runtime.toString(proto.get_properties().get("Properties Count")));
			// The loop bound is count plus one, so the keys are checked from 1 to count inclusive.
			// With "Properties Count" 3, end is 4 and indexes 1, 2 and 3 are checked; with 0 the
			// loop body never runs.
			int end = haxe.lang.Runtime.toInt(haxe.lang.Runtime.plus(count, 1));
			// Indexed properties are numbered from 1 to "Properties Count"
			for (int key1 = 1; key1 < end; key1++) {
				if (!this.properties.exists("Property Target" + key1)) {
					{
						observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, ((("Missing \'" + "Property Target" + key1) + "\' property in \'" + this.name + "\' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this))) + ")");
						throw haxe.lang.HaxeException.wrap(((("Missing \'" + "Property Target" + key1) + "\' property in \'" + this.name + "\' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this))) + ")");
					}
				}
				
				if (!this.properties.exists("Property Name" + key1)) {
					{
						observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, ((("Missing \'" + "Property Name" + key1) + "\' property in \'" + this.name + "\' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this))) + ")");
						throw haxe.lang.HaxeException.wrap(((("Missing \'" + "Property Name" + key1) + "\' property in \'" + this.name + "\' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this))) + ")");
					}
				}
				
				if (!this.properties.exists("Property Use Values" + key1)) {
					{
						observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, ((("Missing \'" + "Property Use Values" + key1) + "\' property in \'" + this.name + "\' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this))) + ")");
						throw haxe.lang.HaxeException.wrap(((("Missing \'" + "Property Use Values" + key1) + "\' property in \'" + this.name + "\' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this))) + ")");
					}
				}
				
				// The preview number and the index are joined with no separator: index 1 needs the
				// key "Property Target Preview11", and index 2 of preview 3 needs "Property Target
				// Preview32".
				if (!this.properties.exists("Property Target Preview1" + key1)) {
					{
						observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, ((("Missing \'" + "Property Target Preview1" + key1) + "\' property in \'" + this.name + "\' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this))) + ")");
						throw haxe.lang.HaxeException.wrap(((("Missing \'" + "Property Target Preview1" + key1) + "\' property in \'" + this.name + "\' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this))) + ")");
					}
				}
				
				if (!this.properties.exists("Property Target Preview2" + key1)) {
					{
						observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, ((("Missing \'" + "Property Target Preview2" + key1) + "\' property in \'" + this.name + "\' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this))) + ")");
						throw haxe.lang.HaxeException.wrap(((("Missing \'" + "Property Target Preview2" + key1) + "\' property in \'" + this.name + "\' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this))) + ")");
					}
				}
				
				if (!this.properties.exists("Property Target Preview3" + key1)) {
					{
						observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, ((("Missing \'" + "Property Target Preview3" + key1) + "\' property in \'" + this.name + "\' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this))) + ")");
						throw haxe.lang.HaxeException.wrap(((("Missing \'" + "Property Target Preview3" + key1) + "\' property in \'" + this.name + "\' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this))) + ")");
					}
				}
				
			}
			
		}
		
		// Checked only after all the indexed property groups, so a missing "Items Count" is
		// reported after any missing "Property …" key.
		if (!this.properties.exists("Items Count")) {
			{
				observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, "Missing \'Items Count\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
				throw haxe.lang.HaxeException.wrap("Missing \'Items Count\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			}
		}
		
		{
			// Read from the prototype's table, as with "Properties Count" above.
			java.lang.Object count1 = haxe.root.Std.parseInt(haxe.lang.Runtime.toString(proto.get_properties().get("Items Count")));
			int end1 = haxe.lang.Runtime.toInt(haxe.lang.Runtime.plus(count1, 1));
			// Each item from 1 to "Items Count" inclusive needs both an "Item Id" and an "Item
			// Icon" key, for example "Item Id1" and "Item Icon1" when the count is 1.
			for (int key3 = 1; key3 < end1; key3++) {
				if (!this.properties.exists("Item Id" + key3)) {
					{
						observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, ((("Missing \'" + "Item Id" + key3) + "\' property in \'" + this.name + "\' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this))) + ")");
						throw haxe.lang.HaxeException.wrap(((("Missing \'" + "Item Id" + key3) + "\' property in \'" + this.name + "\' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this))) + ")");
					}
				}
				
				if (!this.properties.exists("Item Icon" + key3)) {
					{
						observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, ((("Missing \'" + "Item Icon" + key3) + "\' property in \'" + this.name + "\' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this))) + ")");
						throw haxe.lang.HaxeException.wrap(((("Missing \'" + "Item Icon" + key3) + "\' property in \'" + this.name + "\' (") + haxe.root.Type.getClassName(haxe.root.Type.getClass(this))) + ")");
					}
				}
				
			}
			
		}
		
		// The last check; a table that passes it has every key the getters below read, except
		// "Font", which only getFont uses and which it treats as optional.
		if (!this.properties.exists("Adaptation Rounds")) {
			{
				observer.EventManager.instance.notify(talriVio.StoryPlayEvent.PropertyError, "Missing \'Adaptation Rounds\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
				throw haxe.lang.HaxeException.wrap("Missing \'Adaptation Rounds\' property in \'" + this.name + "\' (" + haxe.root.Type.getClassName(haxe.root.Type.getClass(this)) + ")");
			}
		}
		
	}
	
	
	/**
	 * Parses the stored text as a floating-point number with Std.parseFloat.
	 */
	public double getBorderAreaX() {
		return haxe.root.Std.parseFloat(this.properties.get("Border Area X").getValue());
	}
	
	
	/**
	 * Parsed in the same way as getBorderAreaX.
	 */
	public double getBorderAreaWidth() {
		return haxe.root.Std.parseFloat(this.properties.get("Border Area Width").getValue());
	}
	
	
	/**
	 * Converts the stored string into a packed integer colour with the Kha Color string parser.
	 */
	public int getTargetColor() {
		java.lang.String value = this.properties.get("Target Color").getValue();
		return kha._Color.Color_Impl_.fromString(value);
	}
	
	
	/**
	 * Builds the font from the "Target Font" value. If the key is missing or its value is null,
	 * the result is Liberation Sans at 14.0 with no style flags.
	 */
	public haxe.root.Font getTargetFont() {
		haxe.root.Font font;
		// propertiesCheck requires this key, but the getter also handles its absence, falling back
		// to the default font in the else branch.
		if (this.properties.exists("Target Font")) {
			java.lang.String value = this.properties.get("Target Font").getValue();
			// These defaults are kept when the value is null. A non-null value always replaces the
			// family and size, taking them from tokens 1 and 2.
			java.lang.String fontFamily = "Liberation Sans";
			double fontSize = 14.0;
			boolean fontBold = false;
			boolean fontItalic = false;
			boolean fontUnderline = false;
			if (value != null) {
				// "#"-separated: index 1 is the family, index 2 the size, further entries are style flags
				haxe.root.Array<java.lang.String> tokens = haxe.lang.StringExt.split(value, "#");
				// Token 0 is ignored. For "x#Arial#12,5#Bold", the family is "Arial"; a value with
				// fewer than three tokens has no index 2, so the read on the next line has no
				// token to parse.
				fontFamily = tokens.__get(1);
				// Commas become dots before parsing, so the size "12,5" reads as 12.5.
				fontSize = haxe.root.Std.parseFloat(haxe.root.StringTools.replace(tokens.__get(2), ",", "."));
				// Tokens from index 3 on are optional style flags. For
				// "x#Arial#12,5#Bold#Underline", bold and underline are set and italic stays
				// false.
				if (tokens.length > 3) {
					int count = tokens.length;
					// Flags are matched case-insensitively; an unknown token such as "Light" is
					// skipped, and a repeated flag only sets the same flag again.
					for (int i = 3; i < count; i++) {
						if (haxe.lang.Runtime.valEq(tokens.__get(i).toLowerCase(), "bold")) {
							fontBold = true;
						}
						else if (haxe.lang.Runtime.valEq(tokens.__get(i).toLowerCase(), "italic")) {
							fontItalic = true;
						}
						else if (haxe.lang.Runtime.valEq(tokens.__get(i).toLowerCase(), "underline")) {
							fontUnderline = true;
						}
					}
				}
			}
			// The font is obtained through the shared Loader with the parsed family, style and
			// size.
			font = haxe.root.Loader.the.loadFont(fontFamily, new kha.FontStyle(fontBold, fontItalic, fontUnderline), fontSize);
		}
		else {
			// Fallback when the key is absent: the same defaults used for a null value.
			font = haxe.root.Loader.the.loadFont("Liberation Sans", new kha.FontStyle(false, false, false), 14.0);
		}
		
		return font;
	}
	
	
	/**
	 * Backslashes in the stored path become forward slashes before the image lookup, so
	 * "img\sep.png" is requested as "img/sep.png".
	 */
	public kha.Image getTargetSeparator() {
		// Every backslash is replaced, not just the first.
		java.lang.String url = haxe.root.StringTools.replace(this.properties.get("Target Separator").getValue(), "\\", "/");
		return haxe.root.Loader.the.getImage(url);
	}
	
	
	/**
	 * Returns the same count that propertiesCheck used to check the indexed "Property …" keys,
	 * parsed from this.properties with Std.parseInt and converted to an int.
	 */
	public int getPropertiesCount() {
		return haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(this.properties.get("Properties Count").getValue()));
	}
	
	
	/**
	 * Takes a 0-based index: index 0 reads "Property Target1". The match is case-insensitive, so
	 * "TRUE" or "True" give true and any other text, such as "yes" or "1", gives false.
	 */
	public boolean getPropertyTarget( int index ) {
		return haxe.lang.Runtime.valEq(this.properties.get("Property Target" + (index + 1)).getValue().toLowerCase(), "true");
	}
	
	
	/**
	 * 0-based index; index 2 reads "Property Name3". The raw string is returned unchanged.
	 */
	public java.lang.String getPropertyName( int index ) {
		return this.properties.get("Property Name" + (index + 1)).getValue();
	}
	
	
	/**
	 * 0-based index mapped to the 1-based key, parsed as an integer.
	 */
	public int getPropertyUseValues( int index ) {
		return haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(this.properties.get("Property Use Values" + (index + 1)).getValue()));
	}
	
	
	/**
	 * For index 0 the key is "Property Target Preview11". The path's backslashes become forward
	 * slashes before the image lookup.
	 */
	public kha.Image getPropertyTargetPreview1( int index ) {
		java.lang.String url = haxe.root.StringTools.replace(this.properties.get("Property Target Preview1" + (index + 1)).getValue(), "\\", "/");
		return haxe.root.Loader.the.getImage(url);
	}
	
	
	/**
	 * For index 0 the key is "Property Target Preview21"; the path is handled as in
	 * getPropertyTargetPreview1.
	 */
	public kha.Image getPropertyTargetPreview2( int index ) {
		java.lang.String url = haxe.root.StringTools.replace(this.properties.get("Property Target Preview2" + (index + 1)).getValue(), "\\", "/");
		return haxe.root.Loader.the.getImage(url);
	}
	
	
	/**
	 * For index 0 the key is "Property Target Preview31"; the path is handled as in
	 * getPropertyTargetPreview1.
	 */
	public kha.Image getPropertyTargetPreview3( int index ) {
		java.lang.String url = haxe.root.StringTools.replace(this.properties.get("Property Target Preview3" + (index + 1)).getValue(), "\\", "/");
		return haxe.root.Loader.the.getImage(url);
	}
	
	
	/**
	 * Hands the raw text to icml.Interval, which does the parsing; a new Interval is made on each
	 * call.
	 */
	public icml.Interval getVisibleItems() {
		return new icml.Interval(haxe.lang.Runtime.toString(this.properties.get("Visible Items").getValue()));
	}
	
	
	/**
	 * Parses "Overall Items" as an integer.
	 */
	public int getOverallItems() {
		return haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(this.properties.get("Overall Items").getValue()));
	}
	
	
	/**
	 * Reads the same "Items Count" key that propertiesCheck used to check the "Item Id" and "Item
	 * Icon" keys.
	 */
	public int getItemCount() {
		return haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(this.properties.get("Items Count").getValue()));
	}
	
	
	/**
	 * 0-based index; index 0 reads "Item Id1". Valid indexes run from 0 to getItemCount() minus 1.
	 */
	public java.lang.String getItemId( int index ) {
		return this.properties.get("Item Id" + (index + 1)).getValue();
	}
	
	
	/**
	 * 0-based index; index 0 reads "Item Icon1". The path's backslashes become forward slashes
	 * before the image lookup.
	 */
	public kha.Image getItemIcon( int index ) {
		java.lang.String url = haxe.root.StringTools.replace(this.properties.get("Item Icon" + (index + 1)).getValue(), "\\", "/");
		return haxe.root.Loader.the.getImage(url);
	}
	
	
	/**
	 * Parses "Movement Time" as an integer; the stored text gives no unit.
	 */
	public int getMovementTime() {
		return haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(this.properties.get("Movement Time").getValue()));
	}
	
	
	/**
	 * The background path is normalised to forward slashes and loaded through the shared Loader.
	 */
	public kha.Image getBackground() {
		java.lang.String url = haxe.root.StringTools.replace(this.properties.get("Background").getValue(), "\\", "/");
		return haxe.root.Loader.the.getImage(url);
	}
	
	
	/**
	 * Parses "Concurrent Properties" as an integer.
	 */
	public int getConcurrentProperties() {
		return haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(this.properties.get("Concurrent Properties").getValue()));
	}
	
	
	/**
	 * Case-insensitive comparison with "true"; any other text gives false.
	 */
	public boolean getAllowUnequal() {
		return haxe.lang.Runtime.valEq(this.properties.get("Allow Unequal").getValue().toLowerCase(), "true");
	}
	
	
	/**
	 * The path is normalised to forward slashes before the image lookup.
	 */
	public kha.Image getEqualIcon() {
		java.lang.String url = haxe.root.StringTools.replace(this.properties.get("Equal Icon").getValue(), "\\", "/");
		return haxe.root.Loader.the.getImage(url);
	}
	
	
	/**
	 * The path is normalised to forward slashes before the image lookup.
	 */
	public kha.Image getUnequalIcon() {
		java.lang.String url = haxe.root.StringTools.replace(this.properties.get("Unequal Icon").getValue(), "\\", "/");
		return haxe.root.Loader.the.getImage(url);
	}
	
	
	/**
	 * Loads the sound named by "Error Sound" after normalising its path separators.
	 */
	public kha.Sound getErrorSound() {
		java.lang.String url = haxe.root.StringTools.replace(this.properties.get("Error Sound").getValue(), "\\", "/");
		// Sounds are looked up without their file extension
		java.lang.String url2 = ( haxe.lang.StringExt.indexOf(url, ".", null) >= 0 ) ? haxe.lang.StringExt.substr(url, 0, haxe.lang.StringExt.lastIndexOf(url, ".", null)) : url;
		return haxe.root.Loader.the.getSound(url2);
	}
	
	
	/**
	 * Parsed into an icml.Interval in the same way as getVisibleItems.
	 */
	public icml.Interval getPropertyChanges() {
		return new icml.Interval(haxe.lang.Runtime.toString(this.properties.get("Property Changes").getValue()));
	}
	
	
	/**
	 * The "Game Solved" value is a key into the global stimulus table of the Icml instance; the
	 * result is cast to Stimulus.
	 */
	public icml.Stimulus getStimulus() {
		return (icml.Stimulus) icml.Icml.instance.stimuli.get(this.properties.get("Game Solved").getValue());
	}
	
	
	/**
	 * The path is normalised to forward slashes before the image lookup.
	 */
	public kha.Image getMarker() {
		java.lang.String url = haxe.root.StringTools.replace(this.properties.get("Marker").getValue(), "\\", "/");
		return haxe.root.Loader.the.getImage(url);
	}
	
	
	/**
	 * Returns the raw stored string without parsing it.
	 */
	public java.lang.String getErrorText() {
		return this.properties.get("Error Text").getValue();
	}
	
	
	/**
	 * Uses the same colour conversion as getTargetColor.
	 */
	public int getErrorColor() {
		java.lang.String value = this.properties.get("Error Color").getValue();
		return kha._Color.Color_Impl_.fromString(value);
	}
	
	
	/**
	 * The stored value names a variable; the variable is looked up and its current value is
	 * converted to a boolean on every call, so the result follows later changes to that variable.
	 */
	public boolean getInvertVariable() {
		return haxe.lang.Runtime.toBool(observer.VariableManager.instance.GetVariableObject(this.properties.get("Invert Variable").getValue()).GetValue());
	}
	
	
	/**
	 * Parses "Adaptation Rounds" as an integer.
	 */
	public int getAdaptationRounds() {
		return haxe.lang.Runtime.toInt(haxe.root.Std.parseInt(this.properties.get("Adaptation Rounds").getValue()));
	}
	
	
	/**
	 * Works like getTargetFont but reads the "Font" key; the same defaults apply when the key is
	 * absent or its value is null.
	 */
	public haxe.root.Font getFont() {
		haxe.root.Font font;
		// Unlike the other keys, "Font" is not required by propertiesCheck here, so this existence
		// test chooses between the parsed font and the default.
		if (this.properties.exists("Font")) {
			java.lang.String value = this.properties.get("Font").getValue();
			java.lang.String fontFamily = "Liberation Sans";
			double fontSize = 14.0;
			boolean fontBold = false;
			boolean fontItalic = false;
			boolean fontUnderline = false;
			if (value != null) {
				haxe.root.Array<java.lang.String> tokens = haxe.lang.StringExt.split(value, "#");
				fontFamily = tokens.__get(1);
				fontSize = haxe.root.Std.parseFloat(haxe.root.StringTools.replace(tokens.__get(2), ",", "."));
				if (tokens.length > 3) {
					int count = tokens.length;
					for (int i = 3; i < count; i++) {
						if (haxe.lang.Runtime.valEq(tokens.__get(i).toLowerCase(), "bold")) {
							fontBold = true;
						}
						else if (haxe.lang.Runtime.valEq(tokens.__get(i).toLowerCase(), "italic")) {
							fontItalic = true;
						}
						else if (haxe.lang.Runtime.valEq(tokens.__get(i).toLowerCase(), "underline")) {
							fontUnderline = true;
						}
					}
				}
			}
			font = haxe.root.Loader.the.loadFont(fontFamily, new kha.FontStyle(fontBold, fontItalic, fontUnderline), fontSize);
		}
		else {
			font = haxe.root.Loader.the.loadFont("Liberation Sans", new kha.FontStyle(false, false, false), 14.0);
		}
		
		return font;
	}
	
	
	/**
	 * Adds no fields to the serialized form; only the parent's state is written.
	 */
	@Override public void hxSerialize( haxe.Serializer s ) {
		super.hxSerialize(s);
	}
	
	
	/**
	 * Reads back exactly what hxSerialize wrote, which is only the parent's state.
	 */
	@Override public void hxUnserialize( haxe.Unserializer s ) {
		super.hxUnserialize(s);
	}
	
	
	/**
	 * Resolves a method name to a closure bound to this instance, for dynamic access. Names not
	 * handled here are passed up to NeuroCareGame.
	 */
	@Override public java.lang.Object __hx_getField( java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties ) {
		// The switch uses the String hash code, and each case then compares the full name, so two
		// names that share a hash cannot match the wrong method.
		switch (field.hashCode()) {
			case -75533115:
			{
				if (field.equals("getFont")) {
					// The closure keeps the receiver and the method name; calling it later goes
					// through __hx_invokeField.
					return new haxe.lang.Closure(this, "getFont");
				}
				
				break;
			}
			
			
			case -1517637739:
			{
				if (field.equals("propertiesCheck")) {
					return new haxe.lang.Closure(this, "propertiesCheck");
				}
				
				break;
			}
			
			
			case 1369051364:
			{
				if (field.equals("getVisibleItems")) {
					return new haxe.lang.Closure(this, "getVisibleItems");
				}
				
				break;
			}
			
			
			case -394329330:
			{
				if (field.equals("getAdaptationRounds")) {
					return new haxe.lang.Closure(this, "getAdaptationRounds");
				}
				
				break;
			}
			
			
			case -435383616:
			{
				if (field.equals("getConcurrentProperties")) {
					return new haxe.lang.Closure(this, "getConcurrentProperties");
				}
				
				break;
			}
			
			
			// The three preview getters differ only in their last character, so by String.hashCode
			// their hashes are consecutive: -1952837051, -1952837050 and -1952837049.
			case -1952837050:
			{
				if (field.equals("getPropertyTargetPreview2")) {
					return new haxe.lang.Closure(this, "getPropertyTargetPreview2");
				}
				
				break;
			}
			
			
			case 517353092:
			{
				if (field.equals("getItemId")) {
					return new haxe.lang.Closure(this, "getItemId");
				}
				
				break;
			}
			
			
			case 2134807740:
			{
				if (field.equals("getPropertyTarget")) {
					return new haxe.lang.Closure(this, "getPropertyTarget");
				}
				
				break;
			}
			
			
			case -1952837049:
			{
				if (field.equals("getPropertyTargetPreview3")) {
					return new haxe.lang.Closure(this, "getPropertyTargetPreview3");
				}
				
				break;
			}
			
			
			case 188447094:
			{
				if (field.equals("getTargetFont")) {
					return new haxe.lang.Closure(this, "getTargetFont");
				}
				
				break;
			}
			
			
			case -1980764826:
			{
				if (field.equals("getPropertiesCount")) {
					return new haxe.lang.Closure(this, "getPropertiesCount");
				}
				
				break;
			}
			
			
			case 1765026871:
			{
				if (field.equals("getBorderAreaWidth")) {
					return new haxe.lang.Closure(this, "getBorderAreaWidth");
				}
				
				break;
			}
			
			
			case 730753682:
			{
				if (field.equals("getMovementTime")) {
					return new haxe.lang.Closure(this, "getMovementTime");
				}
				
				break;
			}
			
			
			case -1463134594:
			{
				if (field.equals("getPropertyUseValues")) {
					return new haxe.lang.Closure(this, "getPropertyUseValues");
				}
				
				break;
			}
			
			
			case 270725662:
			{
				if (field.equals("getUnequalIcon")) {
					return new haxe.lang.Closure(this, "getUnequalIcon");
				}
				
				break;
			}
			
			
			case 1544120092:
			{
				if (field.equals("getTargetColor")) {
					return new haxe.lang.Closure(this, "getTargetColor");
				}
				
				break;
			}
			
			
			case 761818230:
			{
				if (field.equals("getPropertyName")) {
					return new haxe.lang.Closure(this, "getPropertyName");
				}
				
				break;
			}
			
			
			case 1312434737:
			{
				if (field.equals("getErrorColor")) {
					return new haxe.lang.Closure(this, "getErrorColor");
				}
				
				break;
			}
			
			
			case -263215880:
			{
				if (field.equals("getPropertyChanges")) {
					return new haxe.lang.Closure(this, "getPropertyChanges");
				}
				
				break;
			}
			
			
			case -675811920:
			{
				if (field.equals("getStimulus")) {
					return new haxe.lang.Closure(this, "getStimulus");
				}
				
				break;
			}
			
			
			case 2118208262:
			{
				if (field.equals("getItemCount")) {
					return new haxe.lang.Closure(this, "getItemCount");
				}
				
				break;
			}
			
			
			case 832950039:
			{
				if (field.equals("getEqualIcon")) {
					return new haxe.lang.Closure(this, "getEqualIcon");
				}
				
				break;
			}
			
			
			case 168750440:
			{
				if (field.equals("getInvertVariable")) {
					return new haxe.lang.Closure(this, "getInvertVariable");
				}
				
				break;
			}
			
			
			case 1327219677:
			{
				if (field.equals("getErrorSound")) {
					return new haxe.lang.Closure(this, "getErrorSound");
				}
				
				break;
			}
			
			
			case 614709040:
			{
				if (field.equals("getMarker")) {
					return new haxe.lang.Closure(this, "getMarker");
				}
				
				break;
			}
			
			
			case 319928479:
			{
				if (field.equals("getErrorText")) {
					return new haxe.lang.Closure(this, "getErrorText");
				}
				
				break;
			}
			
			
			case 268206888:
			{
				if (field.equals("getAllowUnequal")) {
					return new haxe.lang.Closure(this, "getAllowUnequal");
				}
				
				break;
			}
			
			
			case -1629942492:
			{
				if (field.equals("getBackground")) {
					return new haxe.lang.Closure(this, "getBackground");
				}
				
				break;
			}
			
			
			case 701502953:
			{
				if (field.equals("getOverallItems")) {
					return new haxe.lang.Closure(this, "getOverallItems");
				}
				
				break;
			}
			
			
			case -1952837051:
			{
				if (field.equals("getPropertyTargetPreview1")) {
					return new haxe.lang.Closure(this, "getPropertyTargetPreview1");
				}
				
				break;
			}
			
			
			case -840526306:
			{
				if (field.equals("getTargetSeparator")) {
					return new haxe.lang.Closure(this, "getTargetSeparator");
				}
				
				break;
			}
			
			
			case -1039882334:
			{
				if (field.equals("getItemIcon")) {
					return new haxe.lang.Closure(this, "getItemIcon");
				}
				
				break;
			}
			
			
			case 80797545:
			{
				if (field.equals("getBorderAreaX")) {
					return new haxe.lang.Closure(this, "getBorderAreaX");
				}
				
				break;
			}
			
			
			case 1419324336:
			{
				if (field.equals("hxSerialize")) {
					return new haxe.lang.Closure(this, "hxSerialize");
				}
				
				break;
			}
			
			
			case -976255689:
			{
				if (field.equals("hxUnserialize")) {
					return new haxe.lang.Closure(this, "hxUnserialize");
				}
				
				break;
			}
			
			
		}
		
		// Names not listed above, including fields, fall through to the parent's lookup with the
		// same flags.
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	/**
	 * Calls a method by name with arguments in an Array. Getters that take an index read it from
	 * slot 0 and convert it with Runtime.toInt; primitive results are boxed on return.
	 */
	@Override public java.lang.Object __hx_invokeField( java.lang.String field, haxe.root.Array dynargs ) {
		switch (field.hashCode()) {
			case -75533115:
			{
				if (field.equals("getFont")) {
					return this.getFont();
				}
				
				break;
			}
			
			
			case -1517637739:
			{
				if (field.equals("propertiesCheck")) {
					// propertiesCheck, hxSerialize and hxUnserialize are not called directly here
					// but through the runtime's slower reflective call path, with dynargs passed
					// on unchanged.
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				
				break;
			}
			
			
			case 1419324336:
			{
				if (field.equals("hxSerialize")) {
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				
				break;
			}
			
			
			case -976255689:
			{
				if (field.equals("hxUnserialize")) {
					return haxe.lang.Runtime.slowCallField(this, field, dynargs);
				}
				
				break;
			}
			
			
			case 1369051364:
			{
				if (field.equals("getVisibleItems")) {
					return this.getVisibleItems();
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
			
			
			case -435383616:
			{
				if (field.equals("getConcurrentProperties")) {
					return this.getConcurrentProperties();
				}
				
				break;
			}
			
			
			case -1952837050:
			{
				if (field.equals("getPropertyTargetPreview2")) {
					// Only slot 0 of dynargs is read, as the 0-based index; any extra arguments
					// are ignored.
					return this.getPropertyTargetPreview2(haxe.lang.Runtime.toInt(dynargs.__get(0)));
				}
				
				break;
			}
			
			
			case 517353092:
			{
				if (field.equals("getItemId")) {
					return this.getItemId(haxe.lang.Runtime.toInt(dynargs.__get(0)));
				}
				
				break;
			}
			
			
			case 2134807740:
			{
				if (field.equals("getPropertyTarget")) {
					return this.getPropertyTarget(haxe.lang.Runtime.toInt(dynargs.__get(0)));
				}
				
				break;
			}
			
			
			case -1952837049:
			{
				if (field.equals("getPropertyTargetPreview3")) {
					return this.getPropertyTargetPreview3(haxe.lang.Runtime.toInt(dynargs.__get(0)));
				}
				
				break;
			}
			
			
			case 188447094:
			{
				if (field.equals("getTargetFont")) {
					return this.getTargetFont();
				}
				
				break;
			}
			
			
			case -1980764826:
			{
				if (field.equals("getPropertiesCount")) {
					return this.getPropertiesCount();
				}
				
				break;
			}
			
			
			case 1765026871:
			{
				if (field.equals("getBorderAreaWidth")) {
					return this.getBorderAreaWidth();
				}
				
				break;
			}
			
			
			case 730753682:
			{
				if (field.equals("getMovementTime")) {
					return this.getMovementTime();
				}
				
				break;
			}
			
			
			case -1463134594:
			{
				if (field.equals("getPropertyUseValues")) {
					return this.getPropertyUseValues(haxe.lang.Runtime.toInt(dynargs.__get(0)));
				}
				
				break;
			}
			
			
			case 270725662:
			{
				if (field.equals("getUnequalIcon")) {
					return this.getUnequalIcon();
				}
				
				break;
			}
			
			
			case 1544120092:
			{
				if (field.equals("getTargetColor")) {
					return this.getTargetColor();
				}
				
				break;
			}
			
			
			case 761818230:
			{
				if (field.equals("getPropertyName")) {
					return this.getPropertyName(haxe.lang.Runtime.toInt(dynargs.__get(0)));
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
			
			
			case -263215880:
			{
				if (field.equals("getPropertyChanges")) {
					return this.getPropertyChanges();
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
			
			
			case 2118208262:
			{
				if (field.equals("getItemCount")) {
					return this.getItemCount();
				}
				
				break;
			}
			
			
			case 832950039:
			{
				if (field.equals("getEqualIcon")) {
					return this.getEqualIcon();
				}
				
				break;
			}
			
			
			case 168750440:
			{
				if (field.equals("getInvertVariable")) {
					return this.getInvertVariable();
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
			
			
			case 614709040:
			{
				if (field.equals("getMarker")) {
					return this.getMarker();
				}
				
				break;
			}
			
			
			case 319928479:
			{
				if (field.equals("getErrorText")) {
					return this.getErrorText();
				}
				
				break;
			}
			
			
			case 268206888:
			{
				if (field.equals("getAllowUnequal")) {
					return this.getAllowUnequal();
				}
				
				break;
			}
			
			
			case -1629942492:
			{
				if (field.equals("getBackground")) {
					return this.getBackground();
				}
				
				break;
			}
			
			
			case 701502953:
			{
				if (field.equals("getOverallItems")) {
					return this.getOverallItems();
				}
				
				break;
			}
			
			
			case -1952837051:
			{
				if (field.equals("getPropertyTargetPreview1")) {
					return this.getPropertyTargetPreview1(haxe.lang.Runtime.toInt(dynargs.__get(0)));
				}
				
				break;
			}
			
			
			case -840526306:
			{
				if (field.equals("getTargetSeparator")) {
					return this.getTargetSeparator();
				}
				
				break;
			}
			
			
			case -1039882334:
			{
				if (field.equals("getItemIcon")) {
					return this.getItemIcon(haxe.lang.Runtime.toInt(dynargs.__get(0)));
				}
				
				break;
			}
			
			
			case 80797545:
			{
				if (field.equals("getBorderAreaX")) {
					return this.getBorderAreaX();
				}
				
				break;
			}
			
			
		}
		
		// Names not handled here are passed to the parent's dispatcher with the same argument
		// array.
		return super.__hx_invokeField(field, dynargs);
	}
	
	
}
