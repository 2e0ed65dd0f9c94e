/*
 * Sends each Api call asynchronously over a haxe.remoting AsyncConnection: every method resolves
 * its method name on the connection and calls it with the arguments packed into an array. Calls
 * that produce a result take a callback __callb that receives it, while disconnect and logout pass
 * null. The __hx_ overrides let the Haxe runtime reach the connection field and the methods by
 * name, wrapping methods in Closures and unpacking argument arrays for dynamic calls.
 */
package belroLin;

public class Async_Api extends haxe.lang.HxObject
{
	public Async_Api( haxe.lang.EmptyObject empty )
	{
	}
	
	
	public Async_Api( haxe.remoting.AsyncConnection c )
	{
		belroLin.Async_Api.__hx_ctor_belroLin_Async_Api(this, c);
	}
	
	
	public static void __hx_ctor_belroLin_Async_Api( belroLin.Async_Api __hx_this, haxe.remoting.AsyncConnection c )
	{
		__hx_this.__cnx = c;
	}
	
	
	/**
	 * Connection that every call goes through; set by the constructor or by __hx_setField, and a
	 * call made while it is null throws a NullPointerException.
	 */
	public haxe.remoting.AsyncConnection __cnx;
	
	/**
	 * The remote method is named by a plain string, so renaming this Java method does not change
	 * what is called on the connection.
	 */
	public void connect( belroLin.ApiVersion clientVersion, java.lang.String storyName, java.lang.String storyHash, haxe.lang.Function __callb )
	{
		this.__cnx.resolve("connect").call(new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{clientVersion, storyName, storyHash}), __callb);
	}
	
	
	public void disconnect( java.lang.String sid )
	{
		// Passes null instead of a callback, so no result is handed back to the caller.
		this.__cnx.resolve("disconnect").call(new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{sid}), null);
	}
	
	
	public void login( java.lang.String sid, java.lang.String name, java.lang.String pass, haxe.lang.Function __callb )
	{
		this.__cnx.resolve("login").call(new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{sid, name, pass}), __callb);
	}
	
	
	public void logout( java.lang.String sid )
	{
		this.__cnx.resolve("logout").call(new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{sid}), null);
	}
	
	
	public void loadScene( java.lang.String sid, java.lang.String storyName, haxe.lang.Function __callb )
	{
		this.__cnx.resolve("loadScene").call(new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{sid, storyName}), __callb);
	}
	
	
	/**
	 * Arguments are packed in the same order as the Api declaration: sid, storyName, then
	 * jsonData.
	 */
	public void saveScene( java.lang.String sid, java.lang.String storyName, java.lang.String jsonData, haxe.lang.Function __callb )
	{
		this.__cnx.resolve("saveScene").call(new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{sid, storyName, jsonData}), __callb);
	}
	
	
	public void log( java.lang.String sid, java.lang.String logEntries, haxe.lang.Function __callb )
	{
		this.__cnx.resolve("log").call(new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{sid, logEntries}), __callb);
	}
	
	
	public void startLogging( java.lang.String sid, haxe.lang.Function __callb )
	{
		this.__cnx.resolve("startLogging").call(new haxe.root.Array<java.lang.Object>(new java.lang.Object[]{sid}), __callb);
	}
	
	public static Object __hx_createEmpty() {
		return new belroLin.Async_Api(haxe.lang.EmptyObject.EMPTY);
	}

	public static Object __hx_create(haxe.root.Array arr) {
		// The first array element must be the AsyncConnection; any other type fails the cast.
		return new belroLin.Async_Api(((haxe.remoting.AsyncConnection) (arr.__get(0)) ));
	}
	
	@Override
	public java.lang.Object __hx_setField(java.lang.String field, java.lang.Object value, 
			boolean handleProperties)
	{
		switch (field)
		{
			case "__cnx":
			{
				this.__cnx = ((haxe.remoting.AsyncConnection) (value) );
				return value;
			}
			
			
			default:
			{
				return super.__hx_setField(field, value, handleProperties);
			}
			
		}
		
	}
	
	
	@Override
	public java.lang.Object __hx_getField(java.lang.String field, boolean throwErrors, 
			boolean isCheck, boolean handleProperties)
	{
		// Methods come back as Closures bound to this object, so a later dynamic call lands in
		// __hx_invokeField below; only __cnx returns a stored value.
		switch (field)
		{
			case "loadScene":
			{
				return new haxe.lang.Closure(this, "loadScene");
			}
			
			
			case "disconnect":
			{
				return new haxe.lang.Closure(this, "disconnect");
			}
			
			
			case "startLogging":
			{
				return new haxe.lang.Closure(this, "startLogging");
			}
			
			
			case "saveScene":
			{
				return new haxe.lang.Closure(this, "saveScene");
			}
			
			
			case "__cnx":
			{
				return this.__cnx;
			}
			
			
			case "login":
			{
				return new haxe.lang.Closure(this, "login");
			}
			
			
			case "connect":
			{
				return new haxe.lang.Closure(this, "connect");
			}
			
			
			case "log":
			{
				return new haxe.lang.Closure(this, "log");
			}
			
			
			case "logout":
			{
				return new haxe.lang.Closure(this, "logout");
			}
			
			
			default:
			{
				return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
			}
			
		}
		
	}
	
	
	/**
	 * Unpacks dynargs by position: strings go through Runtime.toString and the callback is cast to
	 * Function, so for saveScene index 3 must hold the callback.
	 */
	@Override
	public java.lang.Object __hx_invokeField(java.lang.String field, 
			haxe.root.Array dynargs)
	{
		switch (field)
		{
			case "loadScene":
			{
				this.loadScene(haxe.lang.Runtime.toString(dynargs.__get(0)), haxe.lang.Runtime.toString(dynargs.__get(1)), ((haxe.lang.Function) (dynargs.__get(2)) ));
				break;
			}
			
			
			case "disconnect":
			{
				this.disconnect(haxe.lang.Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			
			case "startLogging":
			{
				this.startLogging(haxe.lang.Runtime.toString(dynargs.__get(0)), ((haxe.lang.Function) (dynargs.__get(1)) ));
				break;
			}
			
			
			case "saveScene":
			{
				this.saveScene(haxe.lang.Runtime.toString(dynargs.__get(0)), haxe.lang.Runtime.toString(dynargs.__get(1)), haxe.lang.Runtime.toString(dynargs.__get(2)), ((haxe.lang.Function) (dynargs.__get(3)) ));
				break;
			}
			
			
			case "login":
			{
				this.login(haxe.lang.Runtime.toString(dynargs.__get(0)), haxe.lang.Runtime.toString(dynargs.__get(1)), haxe.lang.Runtime.toString(dynargs.__get(2)), ((haxe.lang.Function) (dynargs.__get(3)) ));
				break;
			}
			
			
			case "connect":
			{
				this.connect(((belroLin.ApiVersion) (dynargs.__get(0)) ), haxe.lang.Runtime.toString(dynargs.__get(1)), haxe.lang.Runtime.toString(dynargs.__get(2)), ((haxe.lang.Function) (dynargs.__get(3)) ));
				break;
			}
			
			
			case "log":
			{
				this.log(haxe.lang.Runtime.toString(dynargs.__get(0)), haxe.lang.Runtime.toString(dynargs.__get(1)), ((haxe.lang.Function) (dynargs.__get(2)) ));
				break;
			}
			
			
			case "logout":
			{
				this.logout(haxe.lang.Runtime.toString(dynargs.__get(0)));
				break;
			}
			
			
			default:
			{
				return super.__hx_invokeField(field, dynargs);
			}
			
		}
		
		// Each matched case breaks here, so a dynamic call to one of these methods yields null.
		return null;
	}
	
	
	@Override
	public void __hx_getFields(haxe.root.Array<java.lang.String> baseArr)
	{
		baseArr.push("__cnx");
		// Only __cnx is reported; methods are not listed as fields.
		super.__hx_getFields(baseArr);
	}
	
	
}
