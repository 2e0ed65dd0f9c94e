/*
 * Placeholder prototype that carries a name, string properties and tags but cannot produce an
 * element: createElement always throws, get_type always returns null, and the constructor starts
 * translations as an empty map. Property changes go through the same lazily created map as the
 * ICML prototype, and the reflective overrides expose the four fields and the overridden methods
 * by name to the Haxe runtime.
 */
package icml.prototypes;

import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.root.Array;

import velvanor.StageElement;

public class StageElementPrototypeDummy extends StageElementPrototype
{
    public StringMap<StringMap<String>> _propertyTranslations;
    public StringMap<String> _properties;
    public String _name;

    public Array<String> _tags;


    @Override
    public String get_name() { return _name; }
    @Override
    public String get_type() { return null; }
    @Override
    public StringMap<String> get_properties() { return _properties; }
    @Override
    public StringMap<StringMap<String>> get_propertyTranslations() { return _propertyTranslations; }
    @Override
    public Array<String> get_tags() { return _tags; }

    public StageElementPrototypeDummy(EmptyObject empty)
    {
        super(EmptyObject.EMPTY);
    }

    /**
     * Takes no type, because get_type never reads a stored value.
     */
    public StageElementPrototypeDummy(String elementTagName, StringMap<String> properties, Array<String> tags)
    {
        super(EmptyObject.EMPTY);
        __hx_ctor_icml_prototypes_StageElementPrototypeDummy(this, elementTagName, properties, tags);
    }

    public static void __hx_ctor_icml_prototypes_StageElementPrototypeDummy(StageElementPrototypeDummy self, String elementTagName, StringMap<String> properties, Array<String> tags)
    {
        // Base initialisation runs first, as in the other prototype's helper.
        StageElementPrototype.__hx_ctor_icml_prototypes_StageElementPrototype(self);

        self._name = elementTagName;
        self._tags = tags;
        self._properties = properties;
        // Starts as an empty map rather than null, so get_propertyTranslations returns a map right
        // after construction; on an instance from __hx_createEmpty it stays null.
        self._propertyTranslations = new StringMap<StringMap<String>>();
    }

    public static Object __hx_createEmpty()
    {
        return new StageElementPrototypeDummy(EmptyObject.EMPTY);
    }

    /**
     * Array slots 0 to 2 follow the constructor order: name through Runtime.toString, then
     * properties and tags by cast.
     */
    public static Object __hx_create(Array arr)
    {
        return new StageElementPrototypeDummy(haxe.lang.Runtime.toString(arr.__get(0)),
                (StringMap) arr.__get(1), (Array) arr.__get(2));
    }

    @Override
    public void setProperty(String name, String value)
    {
        // The map is created on first use; setting an existing name replaces its value.
        if(this._properties == null) this._properties = new StringMap<String>();
        this._properties.set(name, value);
    }

    @Override
    public StageElement createElement()
    {
        // Every call fails with this message, so callers must not ask a dummy for an element.
        throw HaxeException.wrap("A Dummy Prototype cannot be created.");
    }

    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties)
    {
        boolean executeDefault = true;
        // There is no _type case, so setting "_type" by name falls through to the base class.
        switch (field) {
            case "_propertyTranslations":
                _propertyTranslations = (StringMap) value;
                return value;
            case "_name":
                _name = haxe.lang.Runtime.toString(value);
                return value;
            case "_tags":
                _tags = (Array) value;
                return value;
            case "_properties":
                _properties = (StringMap) value;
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
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
        boolean executeDefault = true;
        // Method names return a Closure bound to this instance, field names return the stored
        // value, and any other name goes to the base class.
        switch (field) {
            case "get_properties":
                return new Closure(this, "get_properties");
            case "get_propertyTranslations":
                return new Closure(this, "get_propertyTranslations");
            case "_propertyTranslations":
                return _propertyTranslations;
            case "_name":
                return _name;
            case "_tags":
                return _tags;
            case "_properties":
                return _properties;
            case "createElement":
                return new Closure(this, "createElement");
            case "setProperty":
                return new Closure(this, "setProperty");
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
    public void __hx_getFields(Array<String> baseArr)
    {
        // Own field names are pushed first and the base class then appends its names; _type is not
        // among them.
        baseArr.push("_tags");
        baseArr.push("_propertyTranslations");
        baseArr.push("_properties");
        baseArr.push("_name");
        super.__hx_getFields(baseArr);
    }

}
