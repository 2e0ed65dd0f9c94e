/*
 * Exposes the current date and time as a string variable named "Now". The constructor captures
 * Date.now().toString() and registers the new object with VariableManager.instance. Each later
 * update() reads the clock again. Only when the text has changed does update() store it and report
 * the change to the manager. Apart from that, the class keeps its own list of observers, with no
 * duplicates by identity, and notifyObservers walks that list. update() reports only through
 * VariableManager and never calls notifyObservers. Writes are refused with an exception.
 */
package observer.variableObjects;

public class Now extends haxe.lang.HxObject implements observer.variableObjects.VariableObject {
	/**
	 * Leaves observers and now null and registers nothing. Observer methods and value reads throw
	 * NullPointerException until both are set.
	 */
	public Now(haxe.lang.EmptyObject empty) {
	}
	
	
	public Now() {
		observer.variableObjects.Now.__hx_ctor_observer_variableObjects_Now(this);
	}
	
	
	/**
	 * Both fields are filled before registration, so the object is complete by the time the
	 * manager receives it.
	 */
	public static void __hx_ctor_observer_variableObjects_Now(observer.variableObjects.Now self) {
		self.observers = new haxe.root.Array<observer.Observer>();
		self.now = haxe.root.Date.now().toString();
		observer.VariableManager.instance.RegisterVariableObject(((observer.variableObjects.VariableObject) (self) ));
	}
	
	
	public static java.lang.Object __hx_createEmpty() {
		return new observer.variableObjects.Now(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	/**
	 * The array is ignored. Each call builds a new instance, and that instance registers itself
	 * again.
	 */
	public static java.lang.Object __hx_create(haxe.root.Array arr) {
		return new observer.variableObjects.Now();
	}
	
	
	/**
	 * Observers kept here, separate from any registration with VariableManager.
	 */
	public haxe.root.Array<observer.Observer> observers;
	
	/**
	 * The last date text read. Both GetValue and GetInitialValue return it.
	 */
	public java.lang.String now;
	
	
	// Refreshes the stored date string and reports a change when it differs
	public void update() {
		java.lang.String next = haxe.root.Date.now().toString();
		// The strings are compared by value, so a clock read that gives the same text reports
		// nothing. With Haxe's date text, which goes down to seconds, two calls within one second
		// give one change at most.
		if (!haxe.lang.Runtime.valEq(next, this.now)) {
			// now is stored before VariableChanged is called, so a listener that reads GetValue
			// during the call already sees the new text.
			this.now = next;
			observer.VariableManager.instance.VariableChanged(((observer.variableObjects.VariableObject) (this) ));
		}
		
	}
	
	
	public talriVio.VariableType GetType() {
		return talriVio.VariableType.String_;
	}
	
	
	public java.lang.String GetName() {
		return "Now";
	}
	
	
	/**
	 * Returns the current text, not the text from construction, because update overwrites now.
	 */
	public java.lang.Object GetInitialValue() {
		return this.now.toString();
	}
	
	
	public java.lang.Object GetValue() {
		return this.now.toString();
	}
	
	
	/**
	 * Throws on every call, whatever the argument.
	 */
	public void SetValue(java.lang.String value) {
		throw haxe.lang.HaxeException.wrap("You can only get current date and time, but never set it.");
	}
	
	
	@Override public java.lang.String toString() {
		return this.now.toString();
	}
	
	
	/**
	 * Compares by reference. A watcher that is already in the list is not added a second time, so
	 * registering twice has no extra effect.
	 */
	public void registerObserver(observer.Observer watcher) {
		{
			int i = 0;
			haxe.root.Array<observer.Observer> list = this.observers;
			while (i < list.length) {
				observer.Observer o = list.__get(i);
				++i;
				if (( watcher ) == ( o )) {
					return;
				}
				
			}
			
		}
		
		this.observers.push(watcher);
	}
	
	
	public void removeObserver(observer.Observer watcher) {
		// Removes the first matching entry. A watcher that was never added leaves the list
		// unchanged.
		this.observers.remove(watcher);
	}
	
	
	public void notifyObservers(talriVio.StoryPlayEvent EventID, java.lang.Object Object) {
		{
			int i = 0;
			haxe.root.Array<observer.Observer> list = this.observers;
			// The length is read again on each pass, so an observer added during notification is
			// also notified in the same round.
			while (i < list.length) {
				observer.Observer o = list.__get(i);
				++i;
				o.notify(EventID, Object);
			}
			
		}
		
	}
	
	
	/**
	 * Assigning observers replaces the whole list, which discards every earlier registration.
	 */
	@Override public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties) {
		{
			boolean executeDefault = true;
			
			switch (field) {
			case "now":
				{
					this.now = haxe.lang.Runtime.toString(value);
					return value;
				}
				
			
			case "observers":
				{
					this.observers = ((haxe.root.Array<observer.Observer>) (  ((haxe.root.Array<observer.Observer>) (( (Object) (value) )) ) ) );
					return value;
				}
				
			
			default:
			{
				if (executeDefault) {
					return super.__hx_setField(field, value, handleProperties);
				}
				
				if (!executeDefault) {
					throw null;
				}
				
			}
			
			}
			
		}
		
		value = super.__hx_setField(field, value, handleProperties);
		return value;
	}
	
	
	/**
	 * Method names, update among them, return a Closure bound to this instance. now and observers
	 * return the stored values.
	 */
	@Override public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		{
			boolean executeDefault = true;
			
			switch (field) {
			case "GetInitialValue":
				{
					return ((haxe.lang.Closure) (new haxe.lang.Closure(((java.lang.Object) (this) ), ((java.lang.String) ("GetInitialValue") ))) );
				}
				
			
			case "GetName":
				{
					return ((haxe.lang.Closure) (new haxe.lang.Closure(((java.lang.Object) (this) ), ((java.lang.String) ("GetName") ))) );
				}
				
			
			case "GetType":
				{
					return ((haxe.lang.Closure) (new haxe.lang.Closure(((java.lang.Object) (this) ), ((java.lang.String) ("GetType") ))) );
				}
				
			
			case "GetValue":
				{
					return ((haxe.lang.Closure) (new haxe.lang.Closure(((java.lang.Object) (this) ), ((java.lang.String) ("GetValue") ))) );
				}
				
			
			case "SetValue":
				{
					return ((haxe.lang.Closure) (new haxe.lang.Closure(((java.lang.Object) (this) ), ((java.lang.String) ("SetValue") ))) );
				}
				
			
			case "now":
				{
					return this.now;
				}
				
			
			case "notifyObservers":
				{
					return ((haxe.lang.Closure) (new haxe.lang.Closure(((java.lang.Object) (this) ), ((java.lang.String) ("notifyObservers") ))) );
				}
				
			
			case "observers":
				{
					return this.observers;
				}
				
			
			case "registerObserver":
				{
					return ((haxe.lang.Closure) (new haxe.lang.Closure(((java.lang.Object) (this) ), ((java.lang.String) ("registerObserver") ))) );
				}
				
			
			case "removeObserver":
				{
					return ((haxe.lang.Closure) (new haxe.lang.Closure(((java.lang.Object) (this) ), ((java.lang.String) ("removeObserver") ))) );
				}
				
			
			case "toString":
				{
					return ((haxe.lang.Closure) (new haxe.lang.Closure(((java.lang.Object) (this) ), ((java.lang.String) ("toString") ))) );
				}
				
			
			case "update":
				{
					return ((haxe.lang.Closure) (new haxe.lang.Closure(((java.lang.Object) (this) ), ((java.lang.String) ("update") ))) );
				}
				
			
			default:
			{
				if (executeDefault) {
					return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
				}
				
				if (!executeDefault) {
					throw null;
				}
				
			}
			
			}
			
		}
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	/**
	 * Calls with no result, update among them, set executeDefault to false and break, so the last
	 * line returns null.
	 */
	@Override public java.lang.Object __hx_invokeField(java.lang.String field, haxe.root.Array dynargs) {
		boolean executeDefault = true;
		{
			switch (field) {
			case "GetInitialValue":
				{
					return this.GetInitialValue();
				}
				
			
			case "GetName":
				{
					return this.GetName();
				}
				
			
			case "GetType":
				{
					return this.GetType();
				}
				
			
			case "GetValue":
				{
					return this.GetValue();
				}
				
			
			case "SetValue":
				{
					executeDefault = false;
					
					this.SetValue(haxe.lang.Runtime.toString(dynargs.__get(0)));
					break;
				}
				
			
			case "notifyObservers":
				{
					executeDefault = false;
					
					this.notifyObservers(((talriVio.StoryPlayEvent) (dynargs.__get(0)) ), dynargs.__get(1));
					break;
				}
				
			
			case "registerObserver":
				{
					executeDefault = false;
					
					this.registerObserver(((observer.Observer) (dynargs.__get(0)) ));
					break;
				}
				
			
			case "removeObserver":
				{
					executeDefault = false;
					
					this.removeObserver(((observer.Observer) (dynargs.__get(0)) ));
					break;
				}
				
			
			case "toString":
				{
					return this.toString();
				}
				
			
			case "update":
				{
					executeDefault = false;
					
					this.update();
					break;
				}
				
			
			default:
			{
				if (executeDefault) {
					return super.__hx_invokeField(field, dynargs);
				}
				
			}
			
			}
			
		}
		
		return executeDefault ? super.__hx_invokeField(field, dynargs) : null;
	}
	
	
	/**
	 * Lists the two data fields. Methods are not included.
	 */
	@Override public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr) {
		baseArr.push("observers");
		baseArr.push("now");
		super.__hx_getFields(baseArr);
	}
	
	
}
