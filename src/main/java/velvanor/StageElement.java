/*
 * Base type for objects placed on a stage, each holding named string properties built from a
 * StageElementPrototype. The constructor adds the element to Icml.instance.allVelvaNor, fills a
 * string-keyed map of Property objects (using the selected language's translation where one
 * exists), takes the prototype's name, then runs the propertiesCheck hook. A value wrapped as
 * ~{name~|~value~|~...}~ is parsed recursively, and its child pairs are stored in the same flat
 * map as the root entry, so creating, removing and changing a property must keep root and children
 * in step. store() snapshots changed properties and custom data, then makes that snapshot the new
 * proto. Input, render and update hooks do nothing here, and the __hx_ methods map field names to
 * members for Haxe's dynamic access.
 */
package velvanor;

import _List.ListNode;

import haxe.IMap;
import haxe.Serializer;
import haxe.Unserializer;
import haxe.ds.StringMap;
import haxe.lang.DynamicObject;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Lambda;
import haxe.root.List;
import haxe.root.Std;
import haxe.root.Type;

import icml.Icml;
import icml.Player;
import icml.Property;
import icml.prototypes.StageElementPrototype;
import icml.prototypes.StoredStageElement;

import kha.Key;
import kha.graphics2.Graphics;

import observer.EventManager;

import talriVio.StoryPlayEvent;

import tools.MapTools;

public class StageElement extends HxObject {
	/**
	 * The three markers frame a nested value: it opens with CHILDSEPARATOR_L, closes with
	 * CHILDSEPARATOR_R, and joins names and values with CHILDSEPARATOR_M. For example,
	 * ~{a~|~1~|~b~|~2}~ parses to the pairs a=1 and b=2.
	 */
	public static String CHILDSEPARATOR_L = "~{";
	public static String CHILDSEPARATOR_M = "~|~";
	public static String CHILDSEPARATOR_R = "}~";
	/**
	 * This flag is static, so it is shared by every element. The constructor sets it only when
	 * there is no prototype, and it stays set until propertiesCheck returns, so defaults applied
	 * by requireProperty during that window raise no PropertyWarning.
	 */
	public static boolean silentPropertyCheck = false;
	
	/**
	 * The constructor sets this to 1.0; it can also be written by name through __hx_setField and
	 * __hx_setField_f.
	 */
	public double opacity;
	/**
	 * hasOwner tests this for null. isOwner compares it with Runtime.eq rather than Java reference
	 * identity.
	 */
	public Object owner;
	/**
	 * Holds root entries and their parsed children side by side under their own names, so a child
	 * name can collide with an unrelated root. It is null after dispose.
	 */
	public StringMap<Property> properties;
	/**
	 * store() replaces this with the StoredStageElement it builds; that snapshot's base still
	 * refers to the original prototype.
	 */
	public StageElementPrototype proto;
	public String name;
	/**
	 * Returns null when the element has no prototype, for example when it was built with a null
	 * prototype.
	 */
	public Array<String> get_tags () {
		return (this.proto != null) ? this.proto.get_tags () : null;
	}
	
	public final boolean hasOwner () {
		return (this.owner != null);
	}
	
	public final boolean isOwner (Object caller) {
		return haxe.lang.Runtime.eq (this.owner, caller);
	}
	
	public final <T> boolean isOwnerType (Class c) {
		return Std.is (this.owner, c);
	}
	
	/**
	 * Delegates to the static helper, so the EmptyObject constructor further down can build an
	 * instance without registration or property setup.
	 */
	public StageElement (StageElementPrototype prototype) {
		StageElement.__hx_ctor_velvanor_StageElement (this, prototype);
	}
	
	/**
	 * The steps run in this order: register, build properties, set the name, then check.
	 * propertiesCheck therefore sees the full map. If the name is already taken, set_name throws
	 * after the element is already in allVelvaNor. init is called here only when the prototype is
	 * null.
	 */
	public static void __hx_ctor_velvanor_StageElement (StageElement element, StageElementPrototype prototype) {
		element.opacity = 1.0;
		element.proto = prototype;
		Icml.instance.allVelvaNor.push (element);
		if (prototype != null) {
			element.createProperties (prototype.get_properties (), prototype.get_propertyTranslations ());
			element.set_name (prototype.get_name ());
		} else {
			// Raised before the properties are built so that any defaults added during the
			// following propertiesCheck stay quiet; it is cleared again once the check returns.
			StageElement.silentPropertyCheck = true;
			element.createProperties (null, null);
		}
		element.propertiesCheck ();
		StageElement.silentPropertyCheck = false;
		if (prototype == null) {
			element.init ();
		};
	}
	
	/**
	 * Empty here. The constructor calls it after the properties exist and the name is set, which
	 * is the point where requireProperty can add missing entries.
	 */
	public void propertiesCheck () {};
	
	public void init () {
		//override me
	}
	
	public void applyCustomData (CustomData customData) {};
	
	public void saveCustomData (CustomData customData) {};
	
	public final String get_name () {
		return this.name;
	}
	
	/**
	 * Keeps Icml.instance.namedVelvaNor in step with this element's name. The old name is
	 * freed before the new one is checked, so setting the current name again is a no-op. A taken
	 * name throws after the old entry has already been removed, so the element is then
	 * unregistered under its old name while its name field keeps the old value.
	 */
	public String set_name (String value) {
		if ( ! haxe.lang.Runtime.valEq (this.name, value)) {
			StringMap<StageElement> elementsMap = Icml.instance.namedVelvaNor;
			if (this.name != null) elementsMap.remove (this.name);
			if (value != null) {
				if (elementsMap.exists (value)) throw HaxeException.wrap ("ERROR: cannot set StageElement name to \"" + value + "\". Name already exists.");
				else elementsMap.set (value, this);
			};
			this.name = value;
		};
		return this.name;
	}
	
	/**
	 * Keeps an existing map and adds to it. Each prototype property goes through createPropterty,
	 * so nested values are expanded into child entries.
	 */
	public void createProperties (StringMap<String> propertyPrototypes, StringMap<StringMap<String>> propertyTranslationPrototypes) {
		String propertyName;
		if (this.properties == null) this.properties = new StringMap<Property> ();
		IMap translations = null;
		if (propertyPrototypes != null) {
			Object tmp = propertyPrototypes.keys ();
			while (haxe.lang.Runtime.toBool (haxe.lang.Runtime.callField (tmp, "hasNext", null))) {
				propertyName = haxe.lang.Runtime.toString (haxe.lang.Runtime.callField (tmp, "next", null));
				String lang = Icml.instance.selectedLanguage;
				// The translation is used only when the selected language has a map and that map
				// has a non-null string for this property name. Otherwise the prototype's own
				// value is used.
				if (((translations = (IMap) propertyTranslationPrototypes.get (lang)) != null) && (haxe.lang.Runtime.toString (translations.get (propertyName)) != null)) this.createPropterty (propertyName, haxe.lang.Runtime.toString (translations.get (propertyName))); else this.createPropterty (propertyName, haxe.lang.Runtime.toString (propertyPrototypes.get (propertyName)));
			};
		}
	}
	
	/**
	 * List.push puts the root pair at the head, ahead of any children from parseNestedProperty.
	 * createPropterty relies on this order to mark only the first entry as the root. A plain value
	 * gives a one-element list.
	 */
	public List<Object> parseProperty (String name, String value) {
		List<Object> list;
		if (value.startsWith ("~{") && value.endsWith ("}~")) {
			list = this.parseNestedProperty (value);
		} else {
			list = new List<Object> ();
		};
		list.push (new DynamicObject (new String[] {"name", "value"}, new Object[] {name, value}, new String[] {}, new double[] {}));
		return list;
	}
	
	/**
	 * Works in two passes. First the pieces split on the middle marker are regrouped into
	 * name/value sections; then each section becomes a pair, and nested values are expanded
	 * depth-first right after their parent pair.
	 */
	public List<Object> parseNestedProperty (String valueString) {
		List<Object> r = new List<Object> ();
		// Strips both outer markers before splitting. For ~{a~|~1}~ (9 characters), substr starts
		// at 2 with length 9-2-2=5, giving a~|~1, which splits into ["a","1"].
		Array<String> values = StringExt.split (StringExt.substr (valueString, StageElement.CHILDSEPARATOR_L.length (), valueString.length () - StageElement.CHILDSEPARATOR_L.length () - StageElement.CHILDSEPARATOR_R.length ()), StageElement.CHILDSEPARATOR_M);
		Array<String> valuesAggregated = new Array<String> ();
		// layer counts the nested levels open inside the current section. section indexes
		// valuesAggregated. isFirst is true while the current section holds only its name piece.
		int layer = 0;
		int section = 0;
		boolean isFirst = true;
		// rejoin split parts that belong to a nested child so each section is one name/value pair
		{
			int index = 0;
			int count = values.length;
			while (index < count) {
				int i = index++;
				// Either opens a new empty section or puts back the middle marker that the split
				// removed, so nested text is rebuilt unchanged.
				if (valuesAggregated.length < section + 1) valuesAggregated.push ("");
				else valuesAggregated.__set (section, valuesAggregated.__get (section) + StageElement.CHILDSEPARATOR_M);
				valuesAggregated.__set (section, valuesAggregated.__get (section) + values.__get (i));
				if (StringExt.indexOf (values.__get (i), StageElement.CHILDSEPARATOR_L, null) == 0) ++ layer;
				// The >=0 test matters for short pieces: for "a", lastIndexOf gives -1 and
				// length-2 is also -1, so without it a plain one-character piece would close a
				// level.
				if (((StringExt.lastIndexOf (values.__get (i), StageElement.CHILDSEPARATOR_R, null) == (values.__get (i).length () - StageElement.CHILDSEPARATOR_R.length ()))) && (StringExt.lastIndexOf (values.__get (i), StageElement.CHILDSEPARATOR_R, null) >= 0)) -- layer;
				// A section ends after its second top-level piece. Example: a~|~~{b~|~1}~ splits
				// to ["a","~{b","1}~"]. "a" clears isFirst, "~{b" raises layer to 1, and "1}~"
				// lowers it to 0 and ends the section as a~|~~{b~|~1}~.
				if ((layer == 0) && ( ! isFirst)) {
					++ section;
					isFirst = true;
				} else if (isFirst) isFirst = false;
			};
		}
		{
			int index = 0;
			while (index < valuesAggregated.length) {
				String v = valuesAggregated.__get (index);
				++ index;
				// A section that is itself fully wrapped gets no pair of its own; only its inner
				// pairs are added.
				if (v.startsWith ("~{") && v.endsWith ("}~")) {
					r = Lambda.concat (r, this.parseNestedProperty (v));
				} else {
					// Only the first middle marker splits name from value, so a value that
					// contains further markers stays whole. For a~|~~{b~|~1}~ the name is a and
					// the value is ~{b~|~1}~.
					int sepPos = StringExt.indexOf (v, StageElement.CHILDSEPARATOR_M, null);
					String name = StringExt.substr (v, 0, sepPos);
					String value = StringExt.substr (v, (StageElement.CHILDSEPARATOR_M.length () + sepPos), (v.length () - ((StageElement.CHILDSEPARATOR_M.length () + sepPos))));
					r.add (new DynamicObject (new String[] {"name", "value"}, new Object[] {name, value}, new String[] {}, new double[] {}));
					// Children of this value follow their parent pair, giving for the example
					// above a=~{b~|~1}~ and then b=1.
					if (value.startsWith ("~{") && value.endsWith ("}~")) {
						r = Lambda.concat (r, this.parseNestedProperty (value));
					};
				};
			};
		}
		return r;
	}
	
	/**
	 * An existing entry is kept even if its value differs from defaultValue. When the property is
	 * missing and there is no default, a PropertyError is sent and then an exception is thrown
	 * with the same text.
	 */
	public final void requireProperty (String propertyName, String defaultValue) {
		if ( ! this.properties.exists (propertyName)) {
			if (defaultValue == null) {
				EventManager.instance.notify (StoryPlayEvent.PropertyError, ((((("Missing '" + propertyName) + "' property in '") + this.name) + "' (") + Type.getClassName (Type.getClass (this))) + ")");
				throw HaxeException.wrap (((((("Missing '" + propertyName) + "' property in '") + this.name) + "' (") + Type.getClassName (Type.getClass (this))) + ")");
			} else {
				if ( ! StageElement.silentPropertyCheck) EventManager.instance.notify (StoryPlayEvent.PropertyWarning, ((((((("Missing '" + propertyName) + "' property in '") + this.name) + "' (") + Type.getClassName (Type.getClass (this))) + "), setting to default value (") + defaultValue) + ")");
				this.createPropterty (propertyName, defaultValue);
			};
		}
	}
	
	/**
	 * Example: ("a","~{b~|~1}~") stores a as a root whose value is the whole string, plus b=1 as a
	 * non-root entry. Each parsed name first goes through removeProperty, so an older root with
	 * that name also loses its children.
	 */
	public void createPropterty (String name, String value) {
		if (this.properties == null) this.properties = new StringMap<Property> ();
		List<Object> allProperties = this.parseProperty (name, value);
		boolean isRoot = true;
		List<Object> list = allProperties;
		ListNode<Object> node = list.h;
		while (node != null) {
			Object val = node.item;
			node = node.next;
			Object p = val;
			this.removeProperty (haxe.lang.Runtime.toString (haxe.lang.Runtime.getField (p, "name", true)));
			Property newProperty = new Property (haxe.lang.Runtime.toString (haxe.lang.Runtime.getField (p, "name", true)), haxe.lang.Runtime.toString (haxe.lang.Runtime.getField (p, "value", true)), isRoot, this);
			this.properties.set (haxe.lang.Runtime.toString (haxe.lang.Runtime.getField (p, "name", true)), newProperty);
			isRoot = false;
		}
	}
	
	/**
	 * A null map or an unknown name does nothing. A root entry re-parses its own basic value to
	 * find its children and removes them recursively; a child entry is removed alone.
	 */
	public void removeProperty (String name) {
		if (this.properties != null) {
			if (this.properties.exists (name)) {
				Property toRemove = this.properties.get (name);
				if (toRemove.isRoot) {
					List<Object> allProperties = this.parseProperty (name, toRemove.getBasicValue ());
					List<Object> list = allProperties;
					ListNode<Object> node = list.h;
					while (node != null) {
						Object val = node.item;
						node = node.next;
						Object p = val;
						// Skips the root's own name, which is also in the parsed list; removing it
						// here would recurse into the same root again without end.
						if ( ! haxe.lang.Runtime.valEq (haxe.lang.Runtime.toString (haxe.lang.Runtime.getField (p, "name", true)), name)) this.removeProperty (haxe.lang.Runtime.toString (haxe.lang.Runtime.getField (p, "name", true)));
					};
				};
				this.properties.remove (name);
			};
		}
	}
	
	/**
	 * Example: changing a from ~{b~|~1}~ to 2 parses one entry, so isRoot is false. The old root a
	 * is removed together with b, rebuilt as a non-root entry from its old basic value, and then
	 * given 2 by setValue.
	 */
	public void changeProperty (String name, String value) {
		List<Object> allProperties = this.parseProperty (name, value);
		// Only a value that expands into children makes the first entry a root; every later entry
		// is created as a child.
		boolean isRoot = (allProperties.length > 1);
		List<Object> list = allProperties;
		ListNode<Object> node = list.h;
		while (node != null) {
			Object val = node.item;
			node = node.next;
			Object p = val;
			if (this.properties.exists (haxe.lang.Runtime.toString (haxe.lang.Runtime.getField (p, "name", true)))) {
				Property old = this.properties.get (haxe.lang.Runtime.toString (haxe.lang.Runtime.getField (p, "name", true)));
				// An existing non-root entry keeps its Property object and only receives setValue.
				if (old.isRoot) {
					String oldValue = old.getBasicValue ();
					this.removeProperty (haxe.lang.Runtime.toString (haxe.lang.Runtime.getField (p, "name", true)));
					// The rebuilt entry starts from the old basic value, and the setValue call
					// after this branch applies the new one.
					Property newProperty = new Property (haxe.lang.Runtime.toString (haxe.lang.Runtime.getField (p, "name", true)), oldValue, isRoot, this);
					this.properties.set (haxe.lang.Runtime.toString (haxe.lang.Runtime.getField (p, "name", true)), newProperty);
				};
			} else {
				// A name not yet in the map is created with an empty value, and setValue then
				// fills it in.
				Property newProperty1 = new Property (haxe.lang.Runtime.toString (haxe.lang.Runtime.getField (p, "name", true)), "", isRoot, this);
				this.properties.set (haxe.lang.Runtime.toString (haxe.lang.Runtime.getField (p, "name", true)), newProperty1);
			};
			this.properties.get (haxe.lang.Runtime.toString (haxe.lang.Runtime.getField (p, "name", true))).setValue (haxe.lang.Runtime.toString (haxe.lang.Runtime.getField (p, "value", true)));
			isRoot = false;
		}
	}
	
	/**
	 * For an unknown name the map returns null, so the getValue call fails with a
	 * NullPointerException.
	 */
	public String getProperty (String name) {
		Property property = this.properties.get (name);
		return property.getValue ();
	}
	
	public void OnPropertyChanged (String property) {
		//override me
	}
	
	/**
	 * Unregisters the element and disposes every property. It then clears the name, which also
	 * frees it in namedVelvaNor. properties is null afterward, so later property calls fail.
	 */
	public void dispose () {
		Icml.instance.allVelvaNor.remove (this);
		if (this.properties != null) {
			Object tmp = this.properties.iterator ();
			while (haxe.lang.Runtime.toBool (haxe.lang.Runtime.callField (tmp, "hasNext", null))) {
				Property property = (Property) haxe.lang.Runtime.callField (tmp, "next", null);
				// Each Property gets its own dispose call before the map is dropped.
				property.dispose ();
			};
		};
		this.properties = null;
		this.set_name (null);
	}
	
	/**
	 * Returns false for every point.
	 */
	public boolean isBelowPoint (int px, int py) {
		return false;
	}
	
	public void mouseUp (Player player, int mouseX, int mouseY) {
		//override me
	}
	
	public void mouseDown (Player player, int mouseX, int mouseY) {
		//override me
	}
	
	public void mouseDownOther (Player player, int mouseX, int mouseY) {
		//override me
	}
	
	public void mouseEnter (Player player) {
		//override me
	}
	
	public void mouseLeave (Player player) {
		//override me
	}
	
	public void mouseMove (Player player, int mouseX, int mouseY) {
		//override me
	}
	
	public void keyDown (Player player, Key keyCode, String charString) {
		//override me
	}
	
	/**
	 * Returns 0 here; the reflection getters expose it under the field name "z".
	 */
	public int get_z () {
		return 0;
	}
	
	public void render (Graphics g) {
		//override me
	}
	
	public void update () {
		//override me
	}
	
	public boolean hasProperty (String property) {
		return this.properties.exists (property);
	}
	
	/**
	 * Returns null, and leaves proto as it was, when there is no prototype or the prototype has no
	 * type.
	 */
	public StoredStageElement store () {
		StageElementPrototype prototype = this.proto;
		// Unwrapping a previous snapshot means repeated calls compare against the original
		// prototype rather than against the last stored state.
		if (StoredStageElement.class.isInstance (this.proto)) prototype = ((StoredStageElement) (this.proto)).base;
		StoredStageElement stored = null;
		if ((prototype != null) && (prototype.get_type () != null)) {
			// Turns each Property into a string using a StageElement_store_413__Fun instance,
			// which is created once and cached in its static __hx_current field.
			StringMap<String> changedProperties = MapTools.mapV_String_icml_Property_String (this.properties, (StageElement_store_413__Fun.__hx_current != null ? StageElement_store_413__Fun.__hx_current : (StageElement_store_413__Fun.__hx_current = new StageElement_store_413__Fun ())));
			// The current strings are narrowed by MapTools.diffTo against the prototype's own
			// property strings.
			if ((prototype != null) && (prototype.get_properties () != null)) changedProperties = MapTools.diffTo_String_String (prototype.get_properties (), changedProperties);
			CustomData customData = new CustomData ();
			// Subclasses add their extra state to customData here; its toArray output goes into
			// the snapshot.
			this.saveCustomData (customData);
			stored = new StoredStageElement (prototype, changedProperties, customData.toArray ());
			this.proto = ((StageElementPrototype) (stored));
		};
		return stored;
	}
	
	/**
	 * Throws on every call; this class offers no Serializer path, only the snapshot from store().
	 */
	public void hxSerialize (Serializer s) {
		throw HaxeException.wrap ("Not supported.");
	}
	
	public void hxUnserialize (Unserializer u) {
		throw HaxeException.wrap ("Not suported.");
	}
	
	/**
	 * Handles numeric writes by field name. owner receives the double as a boxed value, and names
	 * not listed fall through to HxObject.
	 */
	@Override public double __hx_setField_f (String field, double value, boolean handleProperties) {
		switch (field) {
			case "opacity":
			{
				this.opacity = value;
				return value;
			}
			
			case "owner":
			{
				this.owner = ((Object) (value));
				return value;
			}
			
			default:
			{
				return super.__hx_setField_f (field, value, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * A "name" write with handleProperties goes through set_name and keeps namedVelvaNor in step.
	 * Without it, only the field changes, and the registry keeps the old key.
	 */
	@Override public Object __hx_setField (String field, Object value, boolean handleProperties) {
		switch (field) {
			case "opacity":
			{
				this.opacity = (double) (haxe.lang.Runtime.toDouble (value));
				return value;
			}
			
			case "properties":
			{
				this.properties = ((StringMap<Property>) (value));
				return value;
			}
			
			case "name":
			{
				if (handleProperties) this.set_name (haxe.lang.Runtime.toString (value)); else this.name = haxe.lang.Runtime.toString (value);
				return value;
			}
			
			case "owner":
			{
				this.owner = ((Object) (value));
				return value;
			}
			
			case "proto":
			{
				this.proto = ((StageElementPrototype) (value));
				return value;
			}
			
			default:
			{
				return super.__hx_setField (field, value, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * "z" and "tags" are worked out by their getters on each read. Method names return a Closure
	 * bound to this element, and unknown names are passed to HxObject.
	 */
	@Override public Object __hx_getField (String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field) {
			case "opacity":
			{
				return this.opacity;
			}
			
			case "name":
			{
				if (handleProperties) return this.get_name (); else return this.name;
			}
			
			case "z":
			{
				return this.get_z ();
			}
			
			case "properties":
			{
				return this.properties;
			}
			
			case "proto":
			{
				return this.proto;
			}
			
			case "tags":
			{
				return this.get_tags ();
			}
			
			case "owner":
			{
				return this.owner;
			}
			
			case "get_name":
			{
				return new haxe.lang.Closure (this, "get_name");
			}
			
			case "get_z":
			{
				return new haxe.lang.Closure (this, "get_z");
			}
			
			case "get_tags":
			{
				return new haxe.lang.Closure (this, "get_tags");
			}
			
			case "hasOwner":
			{
				return new haxe.lang.Closure (this, "hasOwner");
			}
			
			case "isOwner":
			{
				return new haxe.lang.Closure (this, "isOwner");
			}
			
			case "isOwnerType":
			{
				return new haxe.lang.Closure (this, "isOwnerType");
			}
			
			case "propertiesCheck":
			{
				return new haxe.lang.Closure (this, "propertiesCheck");
			}
			
			case "init":
			{
				return new haxe.lang.Closure (this, "init");
			}
			
			case "applyCustomData":
			{
				return new haxe.lang.Closure (this, "applyCustomData");
			}
			
			case "saveCustomData":
			{
				return new haxe.lang.Closure (this, "saveCustomData");
			}
			
			case "set_name":
			{
				return new haxe.lang.Closure (this, "set_name");
			}
			
			case "createProperties":
			{
				return new haxe.lang.Closure (this, "createProperties");
			}
			
			case "parseProperty":
			{
				return new haxe.lang.Closure (this, "parseProperty");
			}
			
			case "parseNestedProperty":
			{
				return new haxe.lang.Closure (this, "parseNestedProperty");
			}
			
			case "requireProperty":
			{
				return new haxe.lang.Closure (this, "requireProperty");
			}
			
			case "createPropterty":
			{
				return new haxe.lang.Closure (this, "createPropterty");
			}
			
			case "removeProperty":
			{
				return new haxe.lang.Closure (this, "removeProperty");
			}
			
			case "changeProperty":
			{
				return new haxe.lang.Closure (this, "changeProperty");
			}
			
			case "getProperty":
			{
				return new haxe.lang.Closure (this, "getProperty");
			}
			
			case "OnPropertyChanged":
			{
				return new haxe.lang.Closure (this, "OnPropertyChanged");
			}
			
			case "dispose":
			{
				return new haxe.lang.Closure (this, "dispose");
			}
			
			case "isBelowPoint":
			{
				return new haxe.lang.Closure (this, "isBelowPoint");
			}
			
			case "mouseUp":
			{
				return new haxe.lang.Closure (this, "mouseUp");
			}
			
			case "mouseDown":
			{
				return new haxe.lang.Closure (this, "mouseDown");
			}
			
			case "mouseDownOther":
			{
				return new haxe.lang.Closure (this, "mouseDownOther");
			}
			
			case "mouseEnter":
			{
				return new haxe.lang.Closure (this, "mouseEnter");
			}
			
			case "mouseLeave":
			{
				return new haxe.lang.Closure (this, "mouseLeave");
			}
			
			case "mouseMove":
			{
				return new haxe.lang.Closure (this, "mouseMove");
			}
			
			case "keyDown":
			{
				return new haxe.lang.Closure (this, "keyDown");
			}
			
			case "render":
			{
				return new haxe.lang.Closure (this, "render");
			}
			
			case "update":
			{
				return new haxe.lang.Closure (this, "update");
			}
			
			case "hasProperty":
			{
				return new haxe.lang.Closure (this, "hasProperty");
			}
			
			case "store":
			{
				return new haxe.lang.Closure (this, "store");
			}
			
			case "hxSerialize":
			{
				return new haxe.lang.Closure (this, "hxSerialize");
			}
			
			case "hxUnserialize":
			{
				return new haxe.lang.Closure (this, "hxUnserialize");
			}
			
			default:
			{
				return super.__hx_getField (field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	@Override public double __hx_getField_f (String field, boolean throwErrors, boolean handleProperties) {
		switch (field) {
			case "opacity":
			{
				return this.opacity;
			}
			
			case "z":
			{
				return ((double) (this.get_z ()));
			}
			
			case "owner":
			{
				return haxe.lang.Runtime.toDouble (this.owner);
			}
			
			default:
			{
				return super.__hx_getField_f (field, throwErrors, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Arguments are read by position from dynargs, and int parameters go through Runtime.toInt.
	 * Void methods break out of the switch and return null.
	 */
	@Override public Object __hx_invokeField (String field, Array dynargs) {
		switch (field) {
			case "set_name":
			{
				return this.set_name (haxe.lang.Runtime.toString (dynargs.__get (0)));
			}
			
			case "hasOwner":
			{
				return this.hasOwner ();
			}
			
			case "isOwner":
			{
				return this.isOwner (((Object) (dynargs.__get (0))));
			}
			
			case "isOwnerType":
			{
				return this.isOwnerType (((Class) (dynargs.__get (0))));
			}
			
			case "propertiesCheck":
			{
				this.propertiesCheck ();
				break;
			}
			
			case "init":
			{
				this.init ();
				break;
			}
			
			case "applyCustomData":
			{
				this.applyCustomData (((CustomData) (dynargs.__get (0))));
				break;
			}
			
			case "saveCustomData":
			{
				this.saveCustomData (((CustomData) (dynargs.__get (0))));
				break;
			}
			
			case "get_name":
			{
				return this.get_name ();
			}
			
			case "get_z":
			{
				return this.get_z ();
			}
			
			case "get_tags":
			{
				return this.get_tags ();
			}
			
			case "createProperties":
			{
				this.createProperties (((StringMap<String>) (dynargs.__get (0))), ((StringMap<StringMap<String>>) (dynargs.__get (1))));
				break;
			}
			
			case "parseProperty":
			{
				return this.parseProperty (haxe.lang.Runtime.toString (dynargs.__get (0)), haxe.lang.Runtime.toString (dynargs.__get (1)));
			}
			
			case "parseNestedProperty":
			{
				return this.parseNestedProperty (haxe.lang.Runtime.toString (dynargs.__get (0)));
			}
			
			case "requireProperty":
			{
				this.requireProperty (haxe.lang.Runtime.toString (dynargs.__get (0)), haxe.lang.Runtime.toString (dynargs.__get (1)));
				break;
			}
			
			case "createPropterty":
			{
				this.createPropterty (haxe.lang.Runtime.toString (dynargs.__get (0)), haxe.lang.Runtime.toString (dynargs.__get (1)));
				break;
			}
			
			case "removeProperty":
			{
				this.removeProperty (haxe.lang.Runtime.toString (dynargs.__get (0)));
				break;
			}
			
			case "changeProperty":
			{
				this.changeProperty (haxe.lang.Runtime.toString (dynargs.__get (0)), haxe.lang.Runtime.toString (dynargs.__get (1)));
				break;
			}
			
			case "getProperty":
			{
				return this.getProperty (haxe.lang.Runtime.toString (dynargs.__get (0)));
			}
			
			case "OnPropertyChanged":
			{
				this.OnPropertyChanged (haxe.lang.Runtime.toString (dynargs.__get (0)));
				break;
			}
			
			case "dispose":
			{
				this.dispose ();
				break;
			}
			
			case "isBelowPoint":
			{
				return this.isBelowPoint (((int) (haxe.lang.Runtime.toInt (dynargs.__get (0)))), ((int) (haxe.lang.Runtime.toInt (dynargs.__get (1)))));
			}
			
			case "mouseUp":
			{
				this.mouseUp (((Player) (dynargs.__get (0))), ((int) (haxe.lang.Runtime.toInt (dynargs.__get (1)))), ((int) (haxe.lang.Runtime.toInt (dynargs.__get (2)))));
				break;
			}
			
			case "mouseDown":
			{
				this.mouseDown (((Player) (dynargs.__get (0))), ((int) (haxe.lang.Runtime.toInt (dynargs.__get (1)))), ((int) (haxe.lang.Runtime.toInt (dynargs.__get (2)))));
				break;
			}
			
			case "mouseDownOther":
			{
				this.mouseDownOther (((Player) (dynargs.__get (0))), ((int) (haxe.lang.Runtime.toInt (dynargs.__get (1)))), ((int) (haxe.lang.Runtime.toInt (dynargs.__get (2)))));
				break;
			}
			
			case "mouseEnter":
			{
				this.mouseEnter (((Player) (dynargs.__get (0))));
				break;
			}
			
			case "mouseLeave":
			{
				this.mouseLeave (((Player) (dynargs.__get (0))));
				break;
			}
			
			case "mouseMove":
			{
				this.mouseMove (((Player) (dynargs.__get (0))), ((int) (haxe.lang.Runtime.toInt (dynargs.__get (1)))), ((int) (haxe.lang.Runtime.toInt (dynargs.__get (2)))));
				break;
			}
			
			case "keyDown":
			{
				this.keyDown (((Player) (dynargs.__get (0))), ((Key) (dynargs.__get (1))), haxe.lang.Runtime.toString (dynargs.__get (2)));
				break;
			}
			
			case "render":
			{
				this.render (((Graphics) (dynargs.__get (0))));
				break;
			}
			
			case "update":
			{
				this.update ();
				break;
			}
			
			case "hasProperty":
			{
				return this.hasProperty (haxe.lang.Runtime.toString (dynargs.__get (0)));
			}
			
			case "store":
			{
				return this.store ();
			}
			
			case "hxSerialize":
			{
				this.hxSerialize (((Serializer) (dynargs.__get (0))));
				break;
			}
			
			case "hxUnserialize":
			{
				this.hxUnserialize (((Unserializer) (dynargs.__get (0))));
				break;
			}
			
			default:
			{
				return super.__hx_invokeField (field, dynargs);
			}
			
		}
		
		return null;
	}
	
	
	/**
	 * Lists the data fields, including the computed z and tags, but no method names, before adding
	 * the parent's fields.
	 */
	@Override public void __hx_getFields (Array<String> baseArr) {
		baseArr.push ("z");
		baseArr.push ("properties");
		baseArr.push ("tags");
		baseArr.push ("name");
		baseArr.push ("opacity");
		baseArr.push ("owner");
		baseArr.push ("proto");
		super.__hx_getFields (baseArr);
	}
	
	
	/**
	 * Leaves every field at its Java default and skips registration and property setup;
	 * __hx_createEmpty uses it.
	 */
	public StageElement (haxe.lang.EmptyObject empty) {
	}
	
	
	public static Object __hx_createEmpty () {
		return new velvanor.StageElement (haxe.lang.EmptyObject.EMPTY);
	}
	
	
	/**
	 * Reads the prototype from the first array slot and runs the full constructor, so the new
	 * element is registered and named.
	 */
	public static Object __hx_create (Array arr) {
		return new velvanor.StageElement (((StageElementPrototype) (arr.__get (0))));
	}
	
	
}
