package icml.prototypes;

import haxe.Serializer;
import haxe.Unserializer;
import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.root.Array;

import icml.Icml;

import velvanor.CustomData;
import velvanor.StageElement;

/**
 * StageElement prototype extended by custom stage element.
 */
public class StoredStageElement extends StageElementPrototype
{
    /// Prototype this stage element is based on.
    public StageElementPrototype base;

    /// Map of properties that were changed since base class declaration.
    /// Values must be strings!
    public StringMap<String> changedProperties;

    /// See property customData.
    public Array _customData;

    /**
     * Runtime-only constructor used by __hx_createEmpty; it leaves base, changedProperties and
     * _customData null until hxUnserialize or __hx_setField fills them.
     */
    public StoredStageElement(EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }

    /**
     * @param prototype prototype this stage element is inherited from
     */
    public StoredStageElement(StageElementPrototype prototype, StringMap<String> changedProperties, Array customData)
    {
        // The parent is built empty so the real setup runs once through the static Haxe
        // constructor below.
        super(EmptyObject.EMPTY);
        __hx_ctor_icml_prototypes_StoredStageElement(this, prototype, changedProperties, customData);
    }

    /**
     * Shared constructor body. The parent body runs before the null check, so a rejected prototype
     * still leaves the parent part initialised.
     */
    public static void __hx_ctor_icml_prototypes_StoredStageElement(StoredStageElement self,
            StageElementPrototype prototype, StringMap<String> changedProperties, Array customData) {
        StageElementPrototype.__hx_ctor_icml_prototypes_StageElementPrototype(self);

        // Every delegating getter dereferences base, so a null prototype is rejected here rather
        // than failing later on first access.
        if (prototype == null) {
            throw HaxeException.wrap("ERROR: Base protoype must not be null.");
        }

        self.base = prototype;
        // A null map is allowed and means "nothing changed" in get_properties.
        self.changedProperties = changedProperties;
        self._customData = customData;
    }

    public static Object __hx_createEmpty() {
        return new StoredStageElement(EmptyObject.EMPTY);
    }

    /**
     * Argument order must match the constructor: base prototype, changed property map, custom data
     * array.
     */
    public static Object __hx_create(Array arr) {
        return new StoredStageElement((StageElementPrototype) arr.__get(0),
                (StringMap) arr.__get(1), (Array) arr.__get(2));
    }

    
    // Get properties of base prototype,
    // overriden by changedProperties (of this)
    @Override
    public StringMap<String> get_properties() {
        // First case: nothing has been changed
        if (changedProperties == null) {
            // With no overrides the base map itself is returned, not a copy, so callers that
            // modify it modify the base prototype's properties.
            return base.get_properties();
        }
        
        // Second case: base is completely overriden
        StringMap<String> propertiesOriginal = base.get_properties();
        // With no base properties the changed map is returned as is. Any null values it holds are
        // kept, not treated as removals.
        if (propertiesOriginal == null) {
            return changedProperties;
        }
        
        // Third case: only single values have changed
        StringMap<String> result = new StringMap<>();
        
        // First copy the base properties
        Object originalKeys = propertiesOriginal.keys();
        // Base entries are copied into a fresh map so that applying the overrides below never
        // alters the base prototype's map.
        while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(originalKeys, "hasNext", null))) {
            String name = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(originalKeys, "next", null));
            String originalValue = haxe.lang.Runtime.toString(propertiesOriginal.get(name));
            result.set(name, originalValue);
        }
        
        // Then replace values of changed values or remove them if value is null
        Object changedKeys = changedProperties.keys();
        // Overrides are applied after the copy so they win over base values. A null value deletes
        // the key. For example, base {a:1, b:2} with changes {b:3, c:null} gives {a:1, b:3}.
        while (haxe.lang.Runtime.toBool(haxe.lang.Runtime.callField(changedKeys, "hasNext", null))) {
            String changedName = haxe.lang.Runtime.toString(haxe.lang.Runtime.callField(changedKeys, "next", null));
            String changedValue = haxe.lang.Runtime.toString(changedProperties.get(changedName));
        
            if (changedValue == null) {
                result.remove(changedName);
            } else {
                result.set(changedName, changedValue);
            }
        }
    
        return result;
    }
    
    
    // Extended StageElementPrototype
    
    /// Internal name of stage element, e.g. element id.
    @Override
    public String get_name() {
        // Name, type, tags and translations are not overridable here and always come from base.
        return base.get_name();
    }
    
    /// Returns the declared type of this element.
    @Override
    public String get_type() {
        return base.get_type();
    }
    
    /**
     * Returns an array of all tags associated with this element.
     */
    @Override
    public Array<String> get_tags() {
        return base.get_tags();
    }

    /**
     * Returns a map of arrays with all translated names associated with property internal names.
     */
    @Override
    public StringMap<StringMap<String>> get_propertyTranslations() {
        return base.get_propertyTranslations();
    }

    /**
     * Returns the stored custom data as CustomData object.
     */
    public CustomData get_customData() {
        // A new CustomData is built from the raw array on each call.
        return CustomData.fromArray(_customData);
    }

    /**
     * Sets a specific property as string representation.
     * @param name internal property name
     * @param value value to set
     */
    @Override
    public void setProperty(String name, String value) {
        // The value is recorded in changedProperties, so only this element is affected and the
        // change is saved with it.
        if (changedProperties == null) {
            changedProperties = new StringMap<>();
        }
        changedProperties.set(name, value);
    }
    
    /**
     * Function is called when creating a stage element via createInstance.
     * Its purpose is to create or initialize data that cannot be stored in the prototype itself.
     * @param element instance of stage element, created by this prototype
     */
    @Override
    public void init(StageElement element) {
        // Custom data is applied before element.init() so that init sees the stored values.
        // Without stored data, only init runs.
        if (_customData != null) {
            element.applyCustomData(get_customData());
        }
        element.init();
    }
    
    /**
     * Called when saving this prototype.
     * Stores all changed properties in a map.
     */
    @Override
    public void hxSerialize(Serializer s) {
        // get_name() returns base's name. A named base is stored as a name reference and resolved
        // again on load. An unnamed base is serialized in full. The three writes must stay in the
        // same order that hxUnserialize and unserializeRAW read them.
        if (this.get_name() == null) {
            // If base is an prototype we need to store it.
            s.serialize(base);
        } else {
            // If we have a valid name we can simply store the name
            s.serialize(this.get_name());
        }
        
        // Add changed property map
        s.serialize(changedProperties);
        
        // Add custom data
        s.serialize(_customData);
    }
    
    /**
     * Called when loading this prototype.
     */
    @Override
    public void hxUnserialize(Unserializer u) {
        // look up the prototype by name or take the stored prototype
        Object baseOrName = u.unserialize();
        // A string is taken as a name and looked up in Icml.instance.elementPrototypes. An unknown
        // name yields a null base, which is not rejected on this path.
        if (baseOrName instanceof String) {
            base = (StageElementPrototype) Icml.instance.elementPrototypes.get((String) baseOrName);
        } else {
            base = (StageElementPrototype) baseOrName;
        }
         
        // Add changed property map
        changedProperties = (StringMap) u.unserialize();
        
        // Add custom data
        _customData = (Array) u.unserialize();
    }
    
    /**
     * Loads a stored stage element (see hxSerialize)
     */
    public static StoredStageElement unserializeRAW(Unserializer u) {
        
        // This reads the same three-value layout as hxUnserialize but goes through the
        // constructor, so an unresolvable name throws instead of leaving base null.
        Object baseOrName = u.unserialize();
        
        StageElementPrototype base;
        if (baseOrName instanceof String) {
            base = (StageElementPrototype) Icml.instance.elementPrototypes.get((String) baseOrName);
        } else {
            base = (StageElementPrototype) baseOrName;
        }
        
        // Add changed property map
        StringMap<String> changedProperties = (StringMap) u.unserialize();
        
        // Add custom data
        Array customData = (Array) u.unserialize();
        
        return new StoredStageElement(base, changedProperties, customData);
    }

    // Dynamic field access used by the Haxe runtime

    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        // executeDefault is never set to false, so unmatched fields always reach the parent.
        boolean executeDefault = true;
        switch (field) {
            case "_customData":
                _customData = (Array) value;
                return value;
            case "base":
                base = (StageElementPrototype) value;
                return value;
            case "changedProperties":
                changedProperties = (StringMap) value;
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
            // Methods are returned as closures bound to this instance. "customData" is a property
            // and returns its current value instead.
            case "get_properties":
                return new Closure(this, "get_properties");
            case "get_propertyTranslations":
                return new Closure(this, "get_propertyTranslations");
            case "customData":
                return get_customData();
            case "hxUnserialize":
                return new Closure(this, "hxUnserialize");
            case "_customData":
                return _customData;
            case "base":
                return base;
            case "init":
                return new Closure(this, "init");
            case "setProperty":
                return new Closure(this, "setProperty");
            case "hxSerialize":
                return new Closure(this, "hxSerialize");
            case "changedProperties":
                return changedProperties;
            case "get_customData":
                return new Closure(this, "get_customData");
            case "get_name":
                return new Closure(this, "get_name");
            case "get_tags":
                return new Closure(this, "get_tags");
            case "get_type":
                return new Closure(this, "get_type");
            default:
                break;
        }
        if (!executeDefault) {
            throw null;
        }
        return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }

    @Override
    public Object __hx_invokeField(String field, Array dynargs) {
        // The case labels are String hash codes of the method names. The equals checks below guard
        // against other names that share a hash.
        int hash = field.hashCode();
        boolean executeDefault = true;
        switch (hash) {
            case -2145877572:
            case -1791222880:
            case -976255689:
            case 3237136:
            case 996179031:
            case 1419324336:
            case 1976486356:
            case 1976664930:
            case 1976688259:
                // The get_name test checks equality without a hash guard, so it matches whenever
                // the name is "get_name".
                if (hash == -976255689 && field.equals("hxUnserialize")
                        || hash == 1419324336 && field.equals("hxSerialize")
                        || hash == 3237136 && field.equals("init")
                        || hash == 996179031 && field.equals("setProperty")
                        || hash == -1791222880 && field.equals("get_propertyTranslations")
                        || hash == -2145877572 && field.equals("get_properties")
                        || hash == 1976664930 && field.equals("get_tags")
                        || hash == 1976688259 && field.equals("get_type") || field.equals("get_name")) {
                    // These names are dispatched reflectively through the runtime, and only
                    // get_customData is called directly.
                    return haxe.lang.Runtime.slowCallField(this, field, dynargs);
                }
                break;
            case 1492960068:
                if (field.equals("get_customData")) {
                    return get_customData();
                }
                break;
            default:
                break;
        }
        if (!executeDefault) {
            throw null;
        }
        return super.__hx_invokeField(field, dynargs);
    }

    @Override
    public void __hx_getFields(Array<String> baseArr) {
        // "customData" is listed next to its backing field _customData so that reflection sees
        // both.
        baseArr.push("customData");
        baseArr.push("_customData");
        baseArr.push("changedProperties");
        baseArr.push("base");
        super.__hx_getFields(baseArr);
    }
    
}
