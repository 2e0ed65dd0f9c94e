/*
 * Shows a velvanor.Minigame as a read-only decimal variable. The name and value are read from the
 * game on each call, so they are never cached here. The initial value is 0.0, and any attempt to
 * set the value throws. Observer registration and notification are passed to the game, so this
 * object keeps no observer list. Unlike Now, the constructor does not register the object with
 * VariableManager.instance.
 */
package observer.variableObjects;

public class MinigameVariableObject extends haxe.lang.HxObject implements observer.variableObjects.VariableObject {
	/**
	 * game stays null. GetType and GetInitialValue still work, but the other methods throw
	 * NullPointerException until game is set.
	 */
	public MinigameVariableObject(haxe.lang.EmptyObject empty) {
	}
	
	
	public MinigameVariableObject(velvanor.Minigame game) {
		observer.variableObjects.MinigameVariableObject.__hx_ctor_observer_variableObjects_MinigameVariableObject(this, game);
	}
	
	
	/**
	 * Only stores the game. Adding this object to VariableManager is up to whoever creates it.
	 */
	public static void __hx_ctor_observer_variableObjects_MinigameVariableObject(observer.variableObjects.MinigameVariableObject self, velvanor.Minigame game) {
		self.game = game;
	}
	
	
	public static java.lang.Object __hx_createEmpty() {
		return new observer.variableObjects.MinigameVariableObject(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public static java.lang.Object __hx_create(haxe.root.Array arr) {
		// Element 0 must already be a velvanor.Minigame, or the cast throws.
		return new observer.variableObjects.MinigameVariableObject(((velvanor.Minigame) (arr.__get(0)) ));
	}
	
	
	public velvanor.Minigame game;
	
	
	/**
	 * Read from the game on each call, so a renamed game changes this variable's name too.
	 */
	public java.lang.String GetName() {
		return this.game.getName();
	}
	
	
	public talriVio.VariableType GetType() {
		return talriVio.VariableType.Decimal;
	}
	
	
	/**
	 * Returns the game's score exactly as getScore gives it, read fresh on each call.
	 */
	public java.lang.Object GetValue() {
		return this.game.getScore();
	}
	
	
	/**
	 * Throws on every call, so callers of the VariableObject interface must not try to write this
	 * variable.
	 */
	public void SetValue(java.lang.String sval) {
		throw haxe.lang.HaxeException.wrap("Setting minigame score values is not supported yet.");
	}
	
	
	/**
	 * A boxed double of 0, matching the Decimal type that GetType reports.
	 */
	public java.lang.Object GetInitialValue() {
		return ( (double) (0) );
	}
	
	
	/**
	 * Converts the current score with Std.string, so the text follows GetValue.
	 */
	@Override public java.lang.String toString() {
		return haxe.root.Std.string(this.GetValue());
	}
	
	
	/**
	 * The watcher goes to the game. Two wrappers around the same game therefore send to the same
	 * place.
	 */
	public void registerObserver(observer.Observer watcher) {
		this.game.registerObserver(watcher);
	}
	
	
	public void removeObserver(observer.Observer watcher) {
		this.game.removeObserver(watcher);
	}
	
	
	public void notifyObservers(talriVio.StoryPlayEvent EventID, java.lang.Object Object) {
		this.game.notifyObservers(EventID, Object);
	}
	
	
	/**
	 * Switches on the name's hash first, then confirms the name with equals, because different
	 * strings can share a hash.
	 */
	@Override public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, boolean handleProperties) {
		{
			int hash = field.hashCode();
			boolean executeDefault = true;
			
			switch (hash) {
			case 3165170:
				{
					// If the hash matches but the name differs, the case has no break, so control
					// falls into default and on to HxObject.
					if (( field ).equals("game")) {
						this.game = ((velvanor.Minigame) (  ((velvanor.Minigame) (( (Object) (value) )) ) ) );
						return value;
					}
					
					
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
	 * Method names return a Closure bound to this instance. Only game returns a stored value.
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
				
			
			case "game":
				{
					return this.game;
				}
				
			
			case "notifyObservers":
				{
					return ((haxe.lang.Closure) (new haxe.lang.Closure(((java.lang.Object) (this) ), ((java.lang.String) ("notifyObservers") ))) );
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
	 * Calls with no result set executeDefault to false and break, so the last line returns null.
	 * notifyObservers expects a StoryPlayEvent as argument 0.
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
	 * game is the only data field this class adds to the list.
	 */
	@Override public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr) {
		baseArr.push("game");
		super.__hx_getFields(baseArr);
	}
	
	
}
