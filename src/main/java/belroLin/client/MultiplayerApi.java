/*
 * Wraps a kha.network.Session for a multiplayer game and exposes its members to the Haxe runtime's
 * by-name field access. createGame must run first: it builds the session sized by the player count
 * and calls back at once with an empty dynamic object. waitingForStart then waits on that session
 * through a MultiplayerApi_waitingForStart_30__Fun, which registers keyboard and mouse and then
 * calls back. The __hx_ methods let the runtime read, set, list and invoke members by name.
 */
package belroLin.client;

import haxe.Log;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HxObject;

import kha.network.Session;

public class MultiplayerApi extends HxObject {
	public kha.network.Session session;
	/**
	 * Skips the constructor logic; __hx_createEmpty uses this path.
	 */
	public MultiplayerApi(haxe.lang.EmptyObject empty) {
	}
	
	public MultiplayerApi() {
		__hx_ctor_belroLin_client_MultiplayerApi(this);
	}
	
	
	/**
	 * Nothing is initialized here, so session stays null until createGame or __hx_setField assigns
	 * it.
	 */
	public static void __hx_ctor_belroLin_client_MultiplayerApi(MultiplayerApi __hx_this) {
	}
	
	
	public static Object __hx_createEmpty() {
		return new MultiplayerApi(EmptyObject.EMPTY);
	}
	
	
	/**
	 * The argument array is ignored and a default instance is built.
	 */
	public static Object __hx_create(haxe.root.Array arr) {
		return new MultiplayerApi();
	}
	
	
	/**
	 * Replaces any earlier session with a new one for numOfPlayers, then invokes the callback
	 * right away with an empty dynamic object as its single argument.
	 */
	public void createGame(String sid, String name, String gameName, String storyName, String storyHash, int numOfPlayers, haxe.lang.Function callback) {
		session = new Session(numOfPlayers);
		callback.__hx_invoke1_o(0.0, new DynamicObject(new String[0], new Object[0], new String[0], new double[0]));
	}
	
	
	public void queryOpenGames(String sid, String storyName, String storyHash, haxe.lang.Function callback) {
		
	}
	
	
	public void joinGame(String sid, String name, int game, haxe.lang.Function callback) {
		
	}
	
	
	public void waitingForStart(haxe.lang.Function callback) {
		{
			Log.trace.__hx_invoke2_o(0.0, "wait for start", 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"belroLin.client.MultiplayerApi", "MultiplayerApi.hx", "waitingForStart"}, new String[]{"lineNumber"}, new double[]{29.0}));
		}
		
		
		// Requires the session created by createGame. The handler object keeps callback and this,
		// so it can reach the session when the start arrives.
		session.waitForStart(new MultiplayerApi_waitingForStart_30__Fun(callback, this));
	}
	
	
	public void update(String sid, Object update, haxe.lang.Function callback) {
		
	}
	
	
	@Override
	public Object __hx_setField(String field, Object value, boolean handleProperties) {
		// Matching on the hash is confirmed with equals, so a different name with the same hash
		// falls through to the superclass.
		switch (field.hashCode())
		{
		    case 1984987798:
			{
			    if (field.equals("session")) {
				this.session = ((kha.network.Session) (value) );
				return value;
			    }
			    
			    
			    break;
			}
			
		
		}
		
		
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	@Override
	public Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		// Returns the field directly, and methods as Closures bound to this that can be invoked
		// later; unknown names go to the superclass.
		switch (field)
		{
		    case "session":
			{
			    return this.session;
			}
			
			
		    case "joinGame":
			{
			    return new haxe.lang.Closure(this, "joinGame");
			}
			
			
		    case "update":
			{
			    return new haxe.lang.Closure(this, "update");
			}
			
			
		    case "createGame":
			{
			    return new haxe.lang.Closure(this, "createGame");
			}
			
			
		    case "queryOpenGames":
			{
			    return new haxe.lang.Closure(this, "queryOpenGames");
			}
			
			
		    case "waitingForStart":
			{
			    return new haxe.lang.Closure(this, "waitingForStart");
			}
			
		
		}
		
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	@Override
	public Object __hx_invokeField(String field, haxe.root.Array dynargs) {
		// Arguments are taken by position from dynargs and converted. For example, createGame
		// reads seven, turning index 5 into an int and casting index 6 to the callback. Each case
		// returns null because the methods return nothing.
		switch (field)
		{
		    case "createGame":
			{
			    this.createGame(haxe.lang.Runtime.toString(dynargs.__get(0)), haxe.lang.Runtime.toString(dynargs.__get(1)), haxe.lang.Runtime.toString(dynargs.__get(2)), haxe.lang.Runtime.toString(dynargs.__get(3)), haxe.lang.Runtime.toString(dynargs.__get(4)), haxe.lang.Runtime.toInt(dynargs.__get(5)), ((haxe.lang.Function) (dynargs.__get(6)) ));
			    return null;
			}
			
			
		    case "joinGame":
			{
			    this.joinGame(haxe.lang.Runtime.toString(dynargs.__get(0)), haxe.lang.Runtime.toString(dynargs.__get(1)), haxe.lang.Runtime.toInt(dynargs.__get(2)), ((haxe.lang.Function) (dynargs.__get(3)) ));
			    return null;
			}
			
			
		    case "update":
			{
			    this.update(haxe.lang.Runtime.toString(dynargs.__get(0)), dynargs.__get(1), ((haxe.lang.Function) (dynargs.__get(2)) ));
			    return null;
			}
			
			
		    case "queryOpenGames":
			{
			    this.queryOpenGames(haxe.lang.Runtime.toString(dynargs.__get(0)), haxe.lang.Runtime.toString(dynargs.__get(1)), haxe.lang.Runtime.toString(dynargs.__get(2)), ((haxe.lang.Function) (dynargs.__get(3)) ));
			    return null;
			}
			
			
		    case "waitingForStart":
			{
			    this.waitingForStart(((haxe.lang.Function) (dynargs.__get(0)) ));
			    return null;
			}
			
		
		}
		
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	@Override
	public void __hx_getFields(haxe.root.Array<String> baseArr) {
		// Lists session and then the superclass's fields.
		baseArr.push("session");
		{
			super.__hx_getFields(baseArr);
		}
		
		
	}
	
	
}
