/*
 * Changes a variable found by its reference id, applying one of five operators to a value taken
 * from the parameters. execute wraps the "value" parameter in a PropertyValue, reads the operator
 * from "operator", and looks the variable up in VariableManager by "variableRefID". It then
 * applies the change and disposes the PropertyValue on both the success and the failure path.
 */
package icml.actions;

import haxe.ds.StringMap;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.Runtime;

import icml.Action;
import icml.Player;
import icml.PropertyValue;
import icml.Scene;
import icml.Variable;

import observer.VariableManager;

public class SetVariable extends Action
{
    public SetVariable(haxe.lang.EmptyObject empty) {
        super(EmptyObject.EMPTY);
    }

    public SetVariable(String type, String target, final StringMap<String> parameters) {
        super(EmptyObject.EMPTY);
        __hx_ctor_icml_actions_SetVariable(this, type, target, parameters);
    }
    public static void __hx_ctor_icml_actions_SetVariable(icml.actions.SetVariable __temp_me35, String type, String target, final StringMap<String> parameters) {
        icml.Action.__hx_ctor_icml_Action(__temp_me35, type, target, parameters);
    }

    public static Object __hx_createEmpty() {
        return new icml.actions.SetVariable(haxe.lang.EmptyObject.EMPTY);
    }

    public static Object __hx_create(haxe.root.Array arr) {
        return new icml.actions.SetVariable(Runtime.toString(arr.__get(0)), Runtime.toString(arr.__get(1)), ((StringMap<String>) (Object) ((StringMap<String>) (Object) ((StringMap<?>) (arr.__get(2)) ) ) ));
    }
	
	public boolean execute(Scene scene, Player player)
	{
		PropertyValue tmpValue = new PropertyValue( Runtime.toString( parameters.get( "value" ) ) );
		String operator = Runtime.toString( parameters.get( "operator" ) );
		
		Variable variable = VariableManager.instance.GetVariable( Runtime.toString( parameters.get( "variableRefID" ) ) );
		
		// Operator names are matched exactly and case-sensitively: set, inc, dec, min and max. For
		// example, operator "inc" with value "2" calls increment with whatever PropertyValue
		// derives from "2".
		if ( Runtime.valEq( operator, "set" ) )
			variable.SetValue( tmpValue.getValue() );
		else if ( Runtime.valEq( operator, "inc" ) )
			variable.increment(tmpValue.getValue());
		else if ( Runtime.valEq( operator, "dec" ) )
			variable.decrement(tmpValue.getValue());
		else if ( Runtime.valEq( operator, "min" ) )
			variable.min(tmpValue.getValue());
		else if ( Runtime.valEq( operator, "max" ) )
			variable.max(tmpValue.getValue());
		else
		{
			tmpValue.dispose();
			// Any other operator, including a missing one, is an error: dispose runs first, then
			// the message is thrown wrapped in a HaxeException.
			throw HaxeException.wrap("Unknown operator " + operator + ".");
		}
		
		tmpValue.dispose();
		
		return false; // false means that we don't block Game until that action is done
	}

	   @Override
       public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
               // The hash case only narrows the lookup; equals confirms the name before a Closure
               // for execute is returned.
               switch (field.hashCode()) {
                       case -1319569547:
                       {
                               if (field.equals("execute")) {
                                       return (haxe.lang.Closure) (new haxe.lang.Closure(this, "execute") );
                               }
                               break;
                       }
               }
               return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
       }

}
