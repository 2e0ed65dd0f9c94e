/*
 * Holds one stage element description (tag name, type, string properties, tags and property
 * translations) and runs the inherited checkParsedIcmlElement whenever fields are set by the
 * constructor or restored by hxUnserialize. hxSerialize and hxUnserialize share a fixed field
 * order, and translations are not part of it. propertiesCheck builds a throwaway StageElement from
 * this prototype, keeps only its root properties through the two shared function objects, and
 * reads each one's basic value before disposing the element. The __hx_setField, __hx_getField and
 * __hx_invokeField overrides expose the fields and methods by name to the Haxe runtime and pass
 * unknown names to the base class.
 */
package icml.prototypes;

import haxe.Log;
import haxe.Serializer;
import haxe.Unserializer;
import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.root.Array;

import icml.Property;

import velvanor.StageElement;

import tools.MapTools;

public class IcmlStageElementPrototype extends StageElementPrototype
{
    public StringMap<StringMap<String>> _propertyTranslations;
    public StringMap<String> _properties;
    public String _type;
    public String _name;

    public Array<String> _tags;


    @Override
    public String get_name() { return _name; }
    @Override
    public String get_type() { return _type; }
    @Override
    public StringMap<String> get_properties() { return _properties; }
    @Override
    public StringMap<StringMap<String>> get_propertyTranslations() { return _propertyTranslations; }
    @Override
    public Array<String> get_tags() { return _tags; }

    /**
     * Leaves every field null; __hx_createEmpty uses this path, and the fields are filled
     * afterwards, for example by hxUnserialize or __hx_setField.
     */
    public IcmlStageElementPrototype(EmptyObject empty)
    {
        super(EmptyObject.EMPTY);
    }

    public IcmlStageElementPrototype(String elementTagName, String elementType, StringMap<String> properties, Array<String> tags, StringMap<StringMap<String>> propertyTranslations)
    {
        // Base initialisation is not done through super; it runs inside the static helper, which
        // calls the base helper first.
        super(EmptyObject.EMPTY);
        __hx_ctor_icml_prototypes_IcmlStageElementPrototype(this, elementTagName, elementType, properties, tags, propertyTranslations);
    }

    /**
     * The base helper runs before any field is assigned, and the check runs last so that it sees
     * all five values; null arguments are stored unchanged.
     */
    public static void __hx_ctor_icml_prototypes_IcmlStageElementPrototype(IcmlStageElementPrototype self, String elementTagName, String elementType, StringMap<String> properties, Array<String> tags, StringMap<StringMap<String>> propertyTranslations)
    {
        StageElementPrototype.__hx_ctor_icml_prototypes_StageElementPrototype(self);

        self._name = elementTagName;
        self._type = elementType;
        self._tags = tags;
        self._properties = properties;
        self._propertyTranslations = propertyTranslations;
        self.checkParsedIcmlElement();
    }

    public static Object __hx_createEmpty()
    {
        return new IcmlStageElementPrototype(EmptyObject.EMPTY);
    }

    /**
     * Array slots 0 to 4 follow the constructor's parameter order; slots 0 and 1 go through
     * Runtime.toString, and the other three are cast, so an entry of the wrong type fails with
     * ClassCastException.
     */
    public static Object __hx_create(Array arr)
    {
        return new IcmlStageElementPrototype(haxe.lang.Runtime.toString(arr.__get(0)),
                haxe.lang.Runtime.toString(arr.__get(1)), (StringMap) arr.__get(2),
                (Array) arr.__get(3), (StringMap) arr.__get(4));
    }

    @Override
    public void setProperty(String name, String value)
    {
        // The map is created on first use, so a prototype built with null properties can still
        // take values; setting an existing name replaces its value.
        if(this._properties == null) this._properties = new StringMap<String>();
        this._properties.set(name, value);
    }

    /**
     * Creates a temporary element and reads the basic value of every root property once.
     */
    public void propertiesCheck()
    {
        // The element exists only for this check and is disposed at the end of the method.
        StageElement element = StageElementPrototype.createStageElement(this);
        StringMap<Property> properties = element.properties;
        // The filter and map functions are shared instances, created on first use
        IcmlStageElementPrototype_propertiesCheck_346__Fun isRootFilter;
        if (IcmlStageElementPrototype_propertiesCheck_346__Fun.__hx_current != null) {
            isRootFilter = IcmlStageElementPrototype_propertiesCheck_346__Fun.__hx_current;
        } else {
            isRootFilter = new IcmlStageElementPrototype_propertiesCheck_346__Fun();
            IcmlStageElementPrototype_propertiesCheck_346__Fun.__hx_current = isRootFilter;
        }
        // Keeps only the entries for which the filter function returns the property's isRoot flag
        // as true.
        StringMap<Property> rootProperties = MapTools.filter_String_icml_Property(properties, isRootFilter);
        IcmlStageElementPrototype_propertiesCheck_347__Fun basicValueMapper;
        if (IcmlStageElementPrototype_propertiesCheck_347__Fun.__hx_current != null) {
            basicValueMapper = IcmlStageElementPrototype_propertiesCheck_347__Fun.__hx_current;
        } else {
            basicValueMapper = new IcmlStageElementPrototype_propertiesCheck_347__Fun();
            IcmlStageElementPrototype_propertiesCheck_347__Fun.__hx_current = basicValueMapper;
        }
        // Calls getBasicValue once on every root property, in whatever order MapTools visits the
        // map.
        MapTools.mapV_String_icml_Property_String(rootProperties, basicValueMapper);
        element.dispose();
    }

    @Override
    public void init(StageElement element)
    {
        // The prototype adds nothing of its own and simply delegates to the element's init.
        element.init();
    }

    @Override
    public void hxSerialize(Serializer s)
    {
        // The trace passes a position object with class, file, method and line so the warning
        // names where it came from.
        Log.trace.__hx_invoke2_o(0.0,
                "WARNING: Serializing IcmlStageElementPrototype \"" + get_name() + "\" (" + get_type() + ").", 0.0,
                new DynamicObject(new String[]{"className", "fileName", "methodName"},
                new Object[]{"icml.prototypes.IcmlStageElementPrototype", "StageElementPrototype.hx", "hxSerialize"},
                new String[]{"lineNumber"}, new double[]{378.0}));
        // This write order (name, type, tags, properties) must match the read order in
        // hxUnserialize; _propertyTranslations is not written, so unserializing leaves it as it
        // was, null on an instance from __hx_createEmpty.
        s.serialize(_name);
        s.serialize(_type);
        s.serialize(_tags);
        s.serialize(_properties);
    }

    @Override
    public void hxUnserialize(Unserializer u)
    {
        // Runs before any field is read, so on an instance from __hx_createEmpty the message shows
        // null for both name and type.
        Log.trace.__hx_invoke2_o(0.0,
                "WARNING: Unserializing IcmlStageElementPrototype \"" + get_name() + "\" (" + get_type() + ").", 0.0,
                new DynamicObject(new String[]{"className", "fileName", "methodName"},
                new Object[]{"icml.prototypes.IcmlStageElementPrototype", "StageElementPrototype.hx", "hxUnserialize"},
                new String[]{"lineNumber"}, new double[]{387.0}));
        _name = haxe.lang.Runtime.toString(u.unserialize());
        _type = haxe.lang.Runtime.toString(u.unserialize());
        _tags = (Array) u.unserialize();
        _properties = (StringMap) u.unserialize();
        // Re-runs the same check the constructor ends with, now on the restored values.
        this.checkParsedIcmlElement();
    }

    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties)
    {
        boolean executeDefault = true;
        // Known field names are assigned directly, with _name and _type converted through
        // Runtime.toString; any other name goes to the base class.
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
            case "_type":
                _type = haxe.lang.Runtime.toString(value);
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
        // value, and anything else is looked up in the base class.
        switch (field) {
            case "get_properties":
                return new Closure(this, "get_properties");
            case "get_propertyTranslations":
                return new Closure(this, "get_propertyTranslations");
            case "propertiesCheck":
                return new Closure(this, "propertiesCheck");
            case "hxUnserialize":
                return new Closure(this, "hxUnserialize");
            case "_propertyTranslations":
                return _propertyTranslations;
            case "init":
                return new Closure(this, "init");
            case "_name":
                return _name;
            case "_tags":
                return _tags;
            case "_type":
                return _type;
            case "_properties":
                return _properties;
            case "setProperty":
                return new Closure(this, "setProperty");
            case "hxSerialize":
                return new Closure(this, "hxSerialize");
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
    public Object __hx_invokeField(String field, Array dynargs)
    {
        // Switches on String.hashCode first and then confirms with equals, so a different name
        // that shares a hash falls through to the base class.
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
                // Overridden methods are dispatched through the runtime
                if (hash == -976255689 && field.equals("hxUnserialize")
                        || hash == 1419324336 && field.equals("hxSerialize")
                        || hash == 3237136 && field.equals("init")
                        || hash == 996179031 && field.equals("setProperty")
                        || hash == 1976664930 && field.equals("get_tags")
                        || hash == -1791222880 && field.equals("get_propertyTranslations")
                        || hash == -2145877572 && field.equals("get_properties")
                        || hash == 1976688259 && field.equals("get_type") || field.equals("get_name")) {
                    return haxe.lang.Runtime.slowCallField(this, field, dynargs);
                }
                break;
            // propertiesCheck is called directly; clearing executeDefault makes the method return
            // null instead of also calling the base class.
            case -1517637739:
                if (field.equals("propertiesCheck")) {
                    executeDefault = false;
                    propertiesCheck();
                }
                break;
            default:
                break;
        }
        // Every name not handled above, including a hash match whose name differs, is resolved by
        // the base class.
        return executeDefault ? super.__hx_invokeField(field, dynargs) : null;
    }

    @Override
    public void __hx_getFields(Array<String> baseArr)
    {
        // Own field names come first, then the base class appends its names to the same array.
        baseArr.push("_tags");
        baseArr.push("_propertyTranslations");
        baseArr.push("_properties");
        baseArr.push("_type");
        baseArr.push("_name");
        super.__hx_getFields(baseArr);
    }
}
