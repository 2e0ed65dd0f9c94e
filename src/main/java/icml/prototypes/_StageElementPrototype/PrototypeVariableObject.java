/*
 * A read-only variable object that reports a name, a type and a default value for that type.
 * GetValue always returns the result of GetInitialValue, SetValue always throws, and toString
 * formats that default according to the type. The remaining members let the Haxe runtime create
 * instances and read, set, list and invoke fields by name.
 */
package icml.prototypes._StageElementPrototype;

import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.root.Array;
import haxe.root.Std;

import observer.variableObjects.VariableObject;

import velvanor.Timer;

import talriVio.VariableType;

public class PrototypeVariableObject extends HxObject implements VariableObject
{
    /**
     * Variable name
     */
    public String name;
    
    @Override
    public String GetName() {
        return name;
    }
    
    /**
     * Variable type
     */
    public VariableType type;
    
    @Override
    public VariableType GetType() {
        return type;
    }

    
    /**
     * Returns the current value of this variable.
     * @return current variable value
     */
    @Override
    public Object GetValue() {
        // Each call builds the value anew, so for a List type every call returns a new empty Array
        // and changes made to it are not kept.
        return GetInitialValue();
    }
    
    /**
     * Sets the value of this variable.
     * @param value value to set
     */
    @Override
    public void SetValue(String value) {
        // The argument is ignored; every call ends in this exception.
        throw HaxeException.wrap("Setting PrototypeVariableObject values is not supported.");
    }
    
    /**
     * Returns the initial value of this variable.
     * @return initial variable value
     */
    @Override
    public Object GetInitialValue() {
        // If type is null, switching on it throws a NullPointerException in Java.
        switch (type) {
            case Integer:
                return 0;
            case Decimal:
                return 0.0;
            case String_:
                return "";
            case Boolean:
                return false;
            case List:
                return new Array<Object>();
            case Timer:
                return 0.0;
            // Any type not listed above has no default and yields null.
            default:
                return null;
        }
    }
    
    @Override
    public String toString() {
        // Goes through GetValue, so the text always reflects the type's default.
        Object value = GetValue();
        
        switch (type) {
            case Timer:
                // The Timer default 0.0 is converted to the int 0 before formatting.
                return Timer.formatTime(haxe.lang.Runtime.toInt(value));
            case List:
                Array data = (Array) value;
                // Elements are joined with line breaks; the empty default list gives an empty
                // string.
                return data.join("\n");
            default:
                // Other types use Std.string, so Integer gives "0" and Boolean gives "false".
                return Std.string(value);
        }
    }
    
    /**
     * Leaves name and type null; __hx_createEmpty uses this, and the fields are expected to be
     * filled afterwards, for example through __hx_setField.
     */
    public PrototypeVariableObject(EmptyObject empty) {}

    /**
     * Constructor
     * @param   variableName
     * @param   variableType
     */
    public PrototypeVariableObject(String variableName, VariableType variableType) {
        __hx_ctor_icml_prototypes__StageElementPrototype_PrototypeVariableObject(this, variableName, variableType);
    }

    public static void __hx_ctor_icml_prototypes__StageElementPrototype_PrototypeVariableObject(PrototypeVariableObject self,
            String variableName, VariableType variableType) {
        self.name = variableName;
        self.type = variableType;
    }

    public static Object __hx_createEmpty() {
        return new PrototypeVariableObject(EmptyObject.EMPTY);
    }

    public static Object __hx_create(Array arr) {
        // arr must hold the name at index 0 and the type at index 1, matching the constructor's
        // parameter order.
        return new PrototypeVariableObject(haxe.lang.Runtime.toString(arr.__get(0)),
                (VariableType) arr.__get(1));
    }

    // Dynamic field access used by the Haxe runtime

    @Override
    public Object __hx_setField(String field, Object value, boolean handleProperties) {
        boolean executeDefault = true;
        switch (field) {
            case "name":
                // The stored name is converted to a string, but the caller gets back the value it
                // passed in.
                name = haxe.lang.Runtime.toString(value);
                return value;
            case "type":
                type = (VariableType) value;
                return value;
            default:
                break;
        }
        if (!executeDefault) {
            throw null;
        }
        // Any field other than name and type is handled by the superclass.
        value = super.__hx_setField(field, value, handleProperties);
        return value;
    }

    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
        boolean executeDefault = true;
        switch (field) {
            case "toString":
                // Method names return a Closure bound to this instance, while data fields return
                // their current value.
                return new Closure(this, "toString");
            case "name":
                return name;
            case "type":
                return type;
            case "GetInitialValue":
                return new Closure(this, "GetInitialValue");
            case "SetValue":
                return new Closure(this, "SetValue");
            case "GetName":
                return new Closure(this, "GetName");
            case "GetType":
                return new Closure(this, "GetType");
            case "GetValue":
                return new Closure(this, "GetValue");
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
        boolean executeDefault = true;
        switch (field) {
            case "toString":
                return toString();
            case "GetInitialValue":
                return GetInitialValue();
            case "SetValue":
                // SetValue has no result, so clearing executeDefault makes this method return null
                // instead of passing the call on to the superclass.
                executeDefault = false;
                SetValue(haxe.lang.Runtime.toString(dynargs.__get(0)));
                break;
            case "GetName":
                return GetName();
            case "GetType":
                return GetType();
            case "GetValue":
                return GetValue();
            default:
                break;
        }
        return executeDefault ? super.__hx_invokeField(field, dynargs) : null;
    }

    @Override
    public void __hx_getFields(Array<String> baseArr) {
        // Only the two data fields are listed; the methods are not reported as fields.
        baseArr.push("type");
        baseArr.push("name");
        super.__hx_getFields(baseArr);
    }
    
}
