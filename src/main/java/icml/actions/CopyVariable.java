/*
 * Action that combines the value of a source variable into a target variable through the shared
 * VariableManager. The "Source Variable" parameter names the source, the action's target names the
 * destination, and the "Operator" parameter picks one of five operations: set, inc, dec, min or
 * max. An operator outside that set throws.
 */
package icml.actions;

import haxe.lang.EmptyObject;

public class CopyVariable extends icml.Action
{
	public CopyVariable(EmptyObject empty)
	{
		super(EmptyObject.EMPTY);
	}
	
	
	public CopyVariable(java.lang.String name, java.lang.String target, haxe.ds.StringMap<java.lang.String> parameters)
	{
		super(EmptyObject.EMPTY);
		icml.actions.CopyVariable.__hx_ctor_icml_actions_CopyVariable(this, name, target, parameters);
	}
	
	
	public static void __hx_ctor_icml_actions_CopyVariable(icml.actions.CopyVariable __hx_this, java.lang.String name, java.lang.String target, haxe.ds.StringMap<java.lang.String> parameters)
	{
		icml.Action.__hx_ctor_icml_Action(__hx_this, name, target, parameters);
	}
	
	
	public static java.lang.Object __hx_createEmpty()
	{
		return new icml.actions.CopyVariable(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public static java.lang.Object __hx_create(haxe.root.Array arr)
	{
		return new icml.actions.CopyVariable(haxe.lang.Runtime.toString(arr.__get(0)), haxe.lang.Runtime.toString(arr.__get(1)), ((haxe.ds.StringMap) (arr.__get(2)) ));
	}
	
	
	@Override public boolean execute(icml.Scene forScene, icml.Player player)
	{
		// The ternary returns exactly what get returns, so a missing key gives null, just as a
		// plain get would.
		java.lang.String sourceVariable = ( (( this.parameters.get("Source Variable") == null )) ? (null) : (( this.parameters.get("Source Variable") )) );
		observer.variableObjects.VariableObject val = observer.VariableManager.instance.GetVariableObject(sourceVariable);
		java.lang.String op = ( (( this.parameters.get("Operator") == null )) ? (null) : (( this.parameters.get("Operator") )) );
		icml.Variable target = observer.VariableManager.instance.GetVariable(this.target);
		// valEq is the Haxe runtime's equality, so a null operator matches none of the five names
		// and ends at the throw below with the message "Unknown operator null.".
		if (haxe.lang.Runtime.valEq(op, "set"))
		{
			target.setFromVariable(val);
		}
		else
		if (haxe.lang.Runtime.valEq(op, "inc"))
		{
			// Example: Operator "inc" with Source Variable "bonus" passes the VariableObject for
			// "bonus" to incrementFromVariable on the target variable.
			target.incrementFromVariable(val);
		}
		else
		if (haxe.lang.Runtime.valEq(op, "dec"))
		{
			target.decrementFromVariable(val);
		}
		else
		if (haxe.lang.Runtime.valEq(op, "min"))
		{
			// min and max take the source value as a string, not the VariableObject, unlike the
			// three operations above.
			target.min(haxe.lang.Runtime.toString(val.GetValue()));
		}
		else
		if (haxe.lang.Runtime.valEq(op, "max"))
		{
			target.max(haxe.lang.Runtime.toString(val.GetValue()));
		}
		else
		{
			throw haxe.lang.HaxeException.wrap("Unknown operator " + op + ".");
		}
		
		
		return false;
	}
	
	
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
	{
		boolean executeDefault = true;
		java.lang.Object o = (java.lang.Object) (0);
		switch (field.hashCode())
		{
			case -1319569547:
			{
				if (field.equals("execute"))
				{
					executeDefault = false;
					o = ((haxe.lang.Function) (new haxe.lang.Closure(this, "execute")) );
				}
				
				break;
			}
			
			
			default:
			{
				break;
			}
			
		}
		
		if (executeDefault)
		{
			o = super.__hx_getField(field, throwErrors, isCheck, handleProperties);
		}
		
		return o;
	}
	
	
}
