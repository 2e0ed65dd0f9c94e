/*
 * Holds the variable objects by name, records which ones changed, and on each update pushes the
 * new values to two kinds of listener: NotifyVariableChanged callbacks registered per name, and
 * VariableWatchers whose template text names the variable. A change comes in through
 * VariableChanged, which RegisterVariableObject also calls. VariableChanged raises a
 * VariableValueChanged event on the EventManager singleton at once and queues the variable, and
 * update later empties that queue. addWatcher splits a watcher's template into text pieces and
 * value slots, kept as a ManagedValue that is indexed by watcher and by variable name, so update
 * only rewrites slots and joins the pieces. Variables must be registered before addWatcher is
 * called, because names not yet in variableObjects stay plain text.
 */
package observer;

import haxe.ds.ObjectMap;
import haxe.ds.StringMap;
import haxe.lang.Closure;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.lang.StringExt;
import haxe.root.Array;
import haxe.root.Lambda;
import haxe.root.Std;

import observer._VariableManager.ManagedValue;
import observer._VariableManager.VariableDependency;
import observer.variableObjects.VariableObject;

import talriVio.StoryPlayEvent;
import talriVio.VariableType;

public class VariableManager extends HxObject
{
	static public VariableManager get_instance()
	{
		return instance;
	}
	
	static public VariableManager instance;
	
	public Array<VariableObject> changedVariables; // List of all variable that has been changed since last update
	/**
	 * Maps a variable name to its callbacks. RegisterVariableChangedCB does not check for
	 * duplicates, so one callback can appear more than once in a list.
	 */
	public StringMap<Array<NotifyVariableChanged>> variableChangedCallbacks;
	
	/**
	 * Holds one object per name, and registering the same name again replaces the entry.
	 */
	public StringMap<VariableObject> variableObjects;
	/**
	 * Keyed by the variable name, not the dependency key. Each list holds a watcher only once,
	 * even if its template uses that variable several times.
	 */
	public StringMap<Array<VariableWatcher>> watchersByVariables;
	/**
	 * Maps each watcher to its split template and the slot each variable fills. removeWatcher
	 * clears this map and watchersByVariables together, and update relies on that when it reads
	 * this map without a null check.
	 */
	public ObjectMap<VariableWatcher,ManagedValue> variableWatchers;
	
	public VariableManager(EmptyObject empty)
	{
	}
	
	public VariableManager()
	{
		__hx_ctor_observer_VariableManager(this);
	}
	
	static public void __hx_ctor_observer_VariableManager(VariableManager self)
	{
		self.changedVariables = new Array<VariableObject>();
		self.variableChangedCallbacks = new StringMap<Array<NotifyVariableChanged>>();
		
		self.variableObjects = new StringMap<VariableObject>();
		self.variableWatchers = new ObjectMap<VariableWatcher, ManagedValue>();
		self.watchersByVariables = new StringMap<Array<VariableWatcher>>();
	}
	
	static public Object __hx_createEmpty()
	{
		return new VariableManager(EmptyObject.EMPTY);
	}
	
	static public Object __hx_create(Array arr)
	{
		return new VariableManager();
	}
	
	public void RegisterVariableObject(VariableObject variableObject)
	{
		String name = variableObject.GetName();
		VariableObject old = variableObjects.get(name);
		
		// When a name is registered again, the old object's callbacks are taken off every name.
		// Watchers need no change, because they are found by name and update reads values from the
		// object that VariableChanged queued.
		if (old != null)
		{
			// remove the callbacks registered by the old object
			if (old instanceof NotifyVariableChanged)
			{
				NotifyVariableChanged ntfy = (NotifyVariableChanged)old;
				
				Array<String> toRemove = new Array<String>();
								
				// Names whose lists become empty are collected and removed after the key
				// iteration, not while the map is being walked.
				Object tmp = variableChangedCallbacks.keys();
				while (Runtime.toBool(Runtime.callField(tmp, "hasNext", null)))
				{
					String varname = Runtime.toString(Runtime.callField(tmp, "next", null));
					Array<NotifyVariableChanged> arr = variableChangedCallbacks.get(varname);
					if (arr != null)
					{
						// Removes every copy, since the same callback may be registered more than
						// once for a name.
						while (arr.remove(ntfy)) {}
						if (arr.length <= 0)
						{
							toRemove.push(varname);
						}
					}
				}
				for (int index = 0; index < toRemove.length; index++)
				{
					variableChangedCallbacks.remove(toRemove.__get(index));
				}
			}
		}
		
		variableObjects.set(name, variableObject);

		// Marks the new object as changed, so watchers and callbacks get its value on the next
		// update; the event is raised now.
		this.VariableChanged(variableObject);
	}
	
	public VariableObject GetVariableObject(String variableName)
	{
		if (variableObjects.exists(variableName))
		{
			return variableObjects.get(variableName);
		}
		
		// An unknown name throws instead of returning null, so callers can rely on a non-null
		// result.
		throw HaxeException.wrap("VariableObject '" + variableName + "' not found.");
	}
	
	public icml.Variable GetVariable(String variableName)
	{
		VariableObject variable = GetVariableObject(variableName);
		if (!((Object)variable instanceof icml.Variable))
		{
			throw HaxeException.wrap("VariableObject'" + variableName + "' is not an icml variable.");
		}
		return (icml.Variable)variable;
	}
	
	public void VariableChanged(VariableObject variable)
	{
		// Notify observers of the change
		EventManager.get_instance().notify(StoryPlayEvent.VariableValueChanged, variable);
		// The event fires on every call, but the queue keeps each variable only once, so several
		// changes before update are handled as one.
		if (!Lambda.has(changedVariables, variable))
    	{ 
			changedVariables.push(variable);
    	}
	}
	
	public void update()
	{
		if (changedVariables.length > 0)
    	{
			Array<VariableWatcher> changedWatchers = new Array<VariableWatcher>();
			Array<Array<String>>  splittedValues = new Array<Array<String>>();

			Array<NotifyVariableChanged> notifyVarChanges = new Array<NotifyVariableChanged>();
			// notifyVarChanges and variablesToNotify are parallel arrays: the name list at
			// position p belongs to the callback at p, so each callback gets one call per update.
			Array<Array<String>> variablesToNotify = new Array<Array<String>>();
			
			Array<VariableObject> variables = changedVariables;
			for (int v = 0; v < variables.length; v++)
			{
				VariableObject variable = variables.__get(v);
				String varname = variable.GetName();
				
				// change callbacks:
				if (variableChangedCallbacks.exists(varname))
				{
					Array<NotifyVariableChanged> callbacks = variableChangedCallbacks.get(varname);
					for (int c = 0; c < callbacks.length; c++)
					{
						NotifyVariableChanged toNotify = callbacks.__get(c);
						int pos = notifyVarChanges.indexOf(toNotify, null);
						if (pos < 0)
						{
							notifyVarChanges.push(toNotify);
							// Example: a callback registered for a and b, with both queued, is
							// called once with [a, b]. A callback registered twice for a gets [a,
							// a].
							variablesToNotify.push(new Array<String>(new String[] { varname }));
						}
						else
						{
							variablesToNotify.__get(pos).push(varname);
						}
					}
				}
				
				// Watchers callbacks:
				Array<VariableWatcher> arr = watchersByVariables.get(varname);
				if (arr != null)
				{
					for (int w = 0; w < arr.length; w++)
					{
						VariableWatcher watcher = arr.__get(w);
						ManagedValue managedValue =  variableWatchers.get(watcher);
						
						// Every key of this watcher is scanned, and only keys that map back to the
						// changed name are rewritten. So a variable used twice, with keys x and
						// x$1, updates both of its slots.
						Object keys = managedValue.dependencies.keys();
						while (Runtime.toBool(Runtime.callField(keys, "hasNext", null)))
						{
							String key = Runtime.toString(Runtime.callField(keys, "next", null));
							if (!varname.equals(dependencyVariable(key)))
							{
								continue;
							}
							VariableDependency dependency = managedValue.dependencies.get(key);
							// Only the changed variable's slots are rewritten. The other pieces keep
							// their stored values, so the text is rebuilt without parsing it again.
							managedValue.splittedValue.__set(dependency.position, VariableDependency.getStringValue(variable, dependency.index));
						}
						
						// A watcher reached through several changed variables is added only once,
						// and the array stored for it is the same object each time.
						int pos = changedWatchers.indexOf(watcher, null);
						if (pos < 0)
						{
							splittedValues.push(managedValue.splittedValue);
							changedWatchers.push(watcher);
						}
						else
						{
							splittedValues.__set(pos, managedValue.splittedValue);
						}
					}
				}
			}
			// The queue is replaced before any outside code runs. Changes reported from inside
			// setUpdatedValue or OnVariablesChanged therefore wait for the next update; they are
			// not lost and not handled in this pass.
			changedVariables = new Array<VariableObject>();
			
			// Watchers get their new text before the name callbacks are called.
			for (int index = 0, count = changedWatchers.length; index < count; index++)
			{
				String updatedValue = splittedValues.__get(index).join("");
				changedWatchers.__get(index).setUpdatedValue(updatedValue);
			}
			
			for (int index = 0, count = notifyVarChanges.length; index < count; index++)
			{
				notifyVarChanges.__get(index).OnVariablesChanged(variablesToNotify.__get(index));
			}
    	}
	}
	
	public boolean addWatcher(VariableWatcher watcher)
    {
		// Remove old dependencies if any
    	this.removeWatcher(watcher);
    	
    	// Example: "Hi $name$!" splits into ["Hi ", "name", "!"]. The first chunk always comes
    	// before any $, so it is plain text.
    	String newValue = watcher.getBasicValue();
    	StringMap<VariableDependency> variableDependencies = new StringMap<VariableDependency>();
    	
    	Array<String> splittedValue = new Array<String>();
        Array<String> splittedValueTemp = StringExt.split(newValue, "$");
        splittedValue.push(splittedValueTemp.__get(0));
        
        // replace variables
        int currentIndex = 0;
    	// This flag is true when the next chunk may be a variable name. After a variable it is
    	// false, because the next chunk starts at that variable's closing $.
    	boolean maybeVariable = true;
        
        /*
    	Variables are written as $VariableName$ or $VariableName[22]$ to select item at index 22 of a list.
    	The text is split at each $. A chunk naming a variable is replaced by the variable's value,
    	which is kept at its own position so it can be updated later; any other chunk is put back
    	together with its $.
    	*/
        for (int i = 1, t1 = splittedValueTemp.length - 1; i < t1; ++i)
        {
        	if (maybeVariable)
        	{
        		String tempValue = splittedValueTemp.__get(i);
        		if (variableObjects.exists(tempValue))
        		{
        			VariableObject variableObject = variableObjects.get(tempValue);
        			// position is currentIndex + 1 because the value is pushed right after the
        			// current text slot. The empty string pushed next becomes the new text slot at
        			// currentIndex + 2. With "Hi $name$!" the value lands at 1, and "!" later
        			// fills slot 2.
        			variableDependencies.set(dependencyKey(variableDependencies, tempValue), new VariableDependency(currentIndex + 1, null)); // Because the array will be joined each index + 2
        			splittedValue.push(variableObject.toString());
            		splittedValue.push("");
            		currentIndex += 2;
            		maybeVariable = false;
        			continue;
        		}
        		else if ("]".equals(StringExt.charAt(tempValue, tempValue.length() - 1)))
        		{
        			int pos = StringExt.lastIndexOf(tempValue, "[", null);
        			// pos > 0 requires a non-empty name before the bracket, so $[3]$ stays text.
        			if (pos > 0)
        			{
        				String varname = StringExt.substr(tempValue, 0, pos);
        				if (variableObjects.exists(varname))
        				{
        					VariableObject variableObject = variableObjects.get(varname);
        					if (variableObject.GetType() == VariableType.List)
        					{
        						// Example: items[2] gives the name items and the index 2. The
        						// variable must be a List, and a non-numeric index makes parseInt
        						// return null, in which case the chunk stays plain text.
        						Object index = Std.parseInt(StringExt.substring(tempValue, pos + 1, tempValue.length() - 1));
        						if (index != null)
        						{
        							VariableDependency dependency = new VariableDependency(currentIndex + 1, index); // Because the array will be joined each index + 2
	        	        			variableDependencies.set(dependencyKey(variableDependencies, varname), dependency);
	        	        			splittedValue.push(VariableDependency.getStringValue(variableObject, Runtime.toInt(index)));
	        	            		splittedValue.push("");
	        	            		currentIndex += 2;
	        	            		maybeVariable = false;
	        	            		continue;
        						}
        					}
        				}
        			}
        		}
        	}
        	
        	// The chunk is not a variable: put it back into the current text together with its $
        	if (!"".equals(splittedValue.__get(currentIndex)) || maybeVariable)
        	{
            	splittedValue.__set(currentIndex, splittedValue.__get(currentIndex) + "$");
        	}
        	splittedValue.__set(currentIndex, splittedValue.__get(currentIndex) + splittedValueTemp.__get(i));
        	maybeVariable = true;
        }
        
        // The last chunk comes after the final $ and has no closing $, so it is always added as
        // text. A template with no $ is left as its single chunk. Example: "cost $5" splits into
        // ["cost ", "5"] and is rebuilt as "cost $5".
        if (splittedValueTemp.length > 1)
        {
	        if (!"".equals(splittedValue.__get(currentIndex)) || maybeVariable)
	    	{
	    		splittedValue.__set(currentIndex, splittedValue.__get(currentIndex) + "$");
	    	}
	    	splittedValue.__set(currentIndex, splittedValue.__get(currentIndex) + splittedValueTemp.__get(splittedValueTemp.length - 1));
        }
    	
    	boolean success = false;
    	
    	Object tmp = variableDependencies.keys();
    	while (Runtime.toBool(Runtime.callField(tmp, "hasNext", null)))
    	{
    		String dependencyName = dependencyVariable(Runtime.toString(Runtime.callField(tmp, "next", null)));
    		// Only templates with at least one resolved variable are kept. Otherwise the watcher
    		// is not stored, setUpdatedValue is not called, and false is returned, even if the
    		// watcher was registered before this call.
    		success = true;
    		Array<VariableWatcher> watchers = watchersByVariables.get(dependencyName);
    		if (watchers == null)
    		{
    			watchers = new Array<VariableWatcher>();
    			watchersByVariables.set(dependencyName, watchers);
    		}
    		// Without this check, several keys for one variable would add the watcher to the same
    		// list more than once.
    		if (watchers.indexOf(watcher, null) < 0)
    		{
    			watchers.push(watcher);
    		}
    	}
    	
    	if (success)
    	{
    		ManagedValue v = new ManagedValue(splittedValue, variableDependencies);
    		variableWatchers.set(watcher, v);
			
    		watcher.setUpdatedValue(splittedValue.join("")); // Value has changed but the interface doesnt know yet
    	}

    	return success;
    }
	
    /**
     * Gives each use of a variable its own key: the first $x$ gets x, and later ones get x$1, x$2
     * and so on. Names taken from the template can never hold a $, because the template is split
     * on $, so the suffix never clashes with a real name.
     */
    private static String dependencyKey(StringMap<VariableDependency> dependencies, String varname)
    {
    	String key = varname;
    	for (int k = 1; dependencies.exists(key); k++)
    	{
    		key = varname + "$" + k;
    	}
    	return key;
    }
    
    /**
     * Undoes dependencyKey by cutting at the first $, so x$1 maps back to x.
     */
    private static String dependencyVariable(String key)
    {
    	int pos = key.indexOf('$');
    	return pos < 0 ? key : key.substring(0, pos);
    }
    
    public void removeWatcher(VariableWatcher watcher)
    {
    	ManagedValue managedValues =  variableWatchers.get(watcher);
    	if (managedValues != null)
    	{
    		variableWatchers.remove(watcher);
    		Object tmp =  managedValues.dependencies.keys();
    		while (Runtime.toBool(Runtime.callField(tmp, "hasNext", null)))
    		{
    			String varname = dependencyVariable(Runtime.toString(Runtime.callField(tmp, "next", null)));
    			// Each key maps back to a name under which addWatcher filed this watcher, so the
    			// list exists. Lists that become empty stay in watchersByVariables.
    			watchersByVariables.get(varname).remove(watcher);
    		}
    	}
    }
    
    public void RegisterVariableChangedCB(String varname, NotifyVariableChanged cb)
    {
    	Array<NotifyVariableChanged> arr;
    	if (variableChangedCallbacks.exists(varname))
    	{
    		arr = variableChangedCallbacks.get(varname);
    	}
    	else
    	{
    		arr = new Array<>();
    		variableChangedCallbacks.set(varname, arr);
    	}
    	arr.push(cb);
    }
    
    public void RemoveVariableChangedCB(String varname, NotifyVariableChanged cb)
    {
    	Array<NotifyVariableChanged> cbs = variableChangedCallbacks.get(varname);
    	if (cbs != null)
    	{
	    	while (cbs.remove(cb)) {}
	    	if (cbs.length <= 0)
	    	{
	    		variableChangedCallbacks.remove(varname);
	    	}
    	}
    }
    
    // Reflection support used by the Haxe runtime
    
    @Override
    @SuppressWarnings("unchecked")
    public Object __hx_setField(String field, Object value, boolean handleProperties)
    {
    	// Lets the runtime replace any of the five maps or arrays by name. Other names go to
    	// HxObject.
    	switch (field)
    	{
    		case "changedVariables":
    			changedVariables = (Array<VariableObject>) value;
    			return value;
    		case "variableChangedCallbacks":
    			variableChangedCallbacks = (StringMap<Array<NotifyVariableChanged>>) value;
    			return value;
    		case "variableObjects":
    			variableObjects = (StringMap<VariableObject>) value;
    			return value;
    		case "variableWatchers":
    			variableWatchers = (ObjectMap<VariableWatcher, ManagedValue>) value;
    			return value;
    		case "watchersByVariables":
    			watchersByVariables = (StringMap<Array<VariableWatcher>>) value;
    			return value;
    		default:
    			break;
    	}
    	return super.__hx_setField(field, value, handleProperties);
    }
    
    @Override
    public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties)
    {
    	// Data fields are returned directly, and methods as Closures bound to this instance.
    	switch (field)
    	{
    		case "changedVariables":
    			return changedVariables;
    		case "RemoveVariableChangedCB":
    			return new Closure(this, "RemoveVariableChangedCB");
    		case "removeWatcher":
    			return new Closure(this, "removeWatcher");
    		case "GetVariable":
    			return new Closure(this, "GetVariable");
    		case "RegisterVariableChangedCB":
    			return new Closure(this, "RegisterVariableChangedCB");
    		case "variableChangedCallbacks":
    			return variableChangedCallbacks;
    		case "addWatcher":
    			return new Closure(this, "addWatcher");
    		case "RegisterVariableObject":
    			return new Closure(this, "RegisterVariableObject");
    		case "update":
    			return new Closure(this, "update");
    		case "variableObjects":
    			return variableObjects;
    		case "variableWatchers":
    			return variableWatchers;
    		case "VariableChanged":
    			return new Closure(this, "VariableChanged");
    		case "GetVariableObject":
    			return new Closure(this, "GetVariableObject");
    		case "watchersByVariables":
    			return watchersByVariables;
    		default:
    			break;
    	}
    	return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
    }
    
    @Override
    public Object __hx_invokeField(String field, Array dynargs)
    {
    	// Arguments are taken from dynargs by position and cast, and methods without a result
    	// return null.
    	switch (field)
    	{
    		case "RemoveVariableChangedCB":
    			RemoveVariableChangedCB(Runtime.toString(dynargs.__get(0)), (NotifyVariableChanged) dynargs.__get(1));
    			return null;
    		case "removeWatcher":
    			removeWatcher((VariableWatcher) dynargs.__get(0));
    			return null;
    		case "GetVariable":
    			return GetVariable(Runtime.toString(dynargs.__get(0)));
    		case "RegisterVariableChangedCB":
    			RegisterVariableChangedCB(Runtime.toString(dynargs.__get(0)), (NotifyVariableChanged) dynargs.__get(1));
    			return null;
    		case "addWatcher":
    			return addWatcher((VariableWatcher) dynargs.__get(0));
    		case "RegisterVariableObject":
    			RegisterVariableObject((VariableObject) dynargs.__get(0));
    			return null;
    		case "update":
    			update();
    			return null;
    		case "VariableChanged":
    			VariableChanged((VariableObject) dynargs.__get(0));
    			return null;
    		case "GetVariableObject":
    			return GetVariableObject(Runtime.toString(dynargs.__get(0)));
    		default:
    			break;
    	}
    	return super.__hx_invokeField(field, dynargs);
    }
    
    @Override
    public void __hx_getFields(Array<String> baseArr)
    {
    	baseArr.push("changedVariables");
    	baseArr.push("variableObjects");
    	baseArr.push("watchersByVariables");
    	baseArr.push("variableWatchers");
    	baseArr.push("variableChangedCallbacks");
    	super.__hx_getFields(baseArr);
    }
    
}
