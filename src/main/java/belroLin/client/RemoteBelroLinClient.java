/*
 * Drives a remote BelroLin server over asynchronous HTTP remoting and keeps the session id,
 * connection flags and busy state on the client side. The constructor builds the connection and a
 * BelroLinApiProxy. connect must succeed first, because its callback sets sid and isConnected,
 * which login, createUser and the scene and logging calls depend on. connect, login, loadScene,
 * saveScene and remote startLogging set isBusy and lastCall before sending, and their callbacks or
 * errorHandler report the outcome through BelroLin and BelroLinError events. Log commits swap the
 * connection's error handler to logErrorHandler and switch it back when the reply or error
 * arrives.
 */
package belroLin.client;

import haxe.Log;
import haxe.lang.Closure;
import haxe.lang.DynamicObject;
import haxe.lang.EmptyObject;
import haxe.lang.HaxeException;
import haxe.root.Array;

import icml.Icml;

/**
 * <b>holds state and handles stateless remoting client</b>
 **/
public class RemoteBelroLinClient extends belroLin.client.BelroLinClient {
	
	/**
	 * Builds an instance without running the constructor logic; __hx_createEmpty uses it.
	 */
	public RemoteBelroLinClient(haxe.lang.EmptyObject empty) { 
		super(haxe.lang.EmptyObject.EMPTY);
	}
	
	
	public RemoteBelroLinClient(String url, int usedFor) {
		super(haxe.lang.EmptyObject.EMPTY);
		__hx_ctor_belroLin_client_RemoteBelroLinClient(this, url, usedFor);
	}
	
	
	public static  void __hx_ctor_belroLin_client_RemoteBelroLinClient(RemoteBelroLinClient __hx_this, String url, int usedFor) {
		belroLin.client.BelroLinClient.__hx_ctor_belroLin_client_BelroLinClient(__hx_this);
		__hx_this.loginName = null;
		__hx_this.url = url;
		__hx_this.usedFor = usedFor;
		// With usedFor 0, no connection or proxy is created, so cnx and api stay null unless they
		// are assigned later through __hx_setField.
		if ((usedFor == 0)) {
			return;
		}
		
		
		__hx_this.cnx = haxe.remoting.HttpAsyncConnection.urlConnect(url);
		// Calls through the proxy go to the remote object named "BelroLin". The error handler
		// is attached before the proxy is built, so every request reports failures through
		// errorHandler.
		__hx_this.cnx = __hx_this.cnx.resolve("BelroLin");
		__hx_this.cnx.setErrorHandler(new Closure(__hx_this, "errorHandler"));
		__hx_this.api = new BelroLinApiProxy(__hx_this.cnx);
	}
	
	
	public static  Object __hx_createEmpty() {
		return new RemoteBelroLinClient(EmptyObject.EMPTY);
	}
	
	
	public static  Object __hx_create(haxe.root.Array arr) {
		// Expects arr[0] as the URL and arr[1] as usedFor, both converted through the runtime.
		return new RemoteBelroLinClient(haxe.lang.Runtime.toString(arr.__get(0)), haxe.lang.Runtime.toInt(arr.__get(1)));
	}
	
	
	/**
	 * Typed proxy for the remote API, built on cnx. It is null when usedFor is 0.
	 */
	public   belroLin.client.BelroLinApiProxy api;
	
	/**
	 * Connection resolved to the BelroLin object. logDoCommit, logResponse and logErrorHandler
	 * swap its error handler.
	 */
	public   haxe.remoting.AsyncConnection cnx;
	
	/**
	 * Scene waiting for a loadScene reply. loadSceneResponse loads into it and clears it only when
	 * the load succeeds.
	 */
	public   icml.Scene sceneToLoad;
	
	public   String url;
	
	/**
	 * Session id from a successful connect, sent with every later request. It is set to null when
	 * connect fails.
	 */
	public   String sid;
	
	/**
	 * Bit set chosen at construction: 0 means no remote connection, and bit 1 turns on remote
	 * logging in startLogging.
	 */
	public   int usedFor;
	
	
	@Override
	public  void connect() {
		if (this.isBusy) {
			throw HaxeException.wrap("can't connect while busy");
		}
		
		
		this.isBusy = true;
		this.lastCall = "connect";
		Icml icml = Icml.instance;
		observer.EventManager.instance.notify(talriVio.StoryPlayEvent.BelroLin, new Array(new Object[]{"connecting", this.url, icml.storyName, icml.fileHash}));
		// ApiVersion.current is built from a fixed hash and version record only when nothing has
		// set it yet, so later connects reuse it.
		if (belroLin.ApiVersion.current == null) {
			belroLin.ApiVersion.current = new belroLin.ApiVersion(new DynamicObject(new String[]{"hash"}, new Object[]{"a4fa031dd5bfe9fe59fcb4e8b88cc6ec"}, new String[]{"version"}, new double[]{27.0}));
		}
		
		
		// The reply goes to RemoteBelroLinClient_connect_66__Fun, which stores sid and the login
		// mode and clears isBusy.
		this.api.connect(belroLin.ApiVersion.current, icml.storyName, icml.fileHash, new RemoteBelroLinClient_connect_66__Fun(this));
	}
	
	
	@Override
	public  void createUser(String loginName, String password) {
		if (this.isBusy) {
			throw HaxeException.wrap("busy");
		}
		
		
		// Does not set isBusy or update lastCall, so the first event carries the previous call's
		// name. It always ends in errorHandler followed by a BelroLinError event.
		if (! (this.isConnected) ) {
			throw HaxeException.wrap("not connected");
		}
		
		
		observer.EventManager.instance.notify(talriVio.StoryPlayEvent.BelroLin, new Array(new Object[]{this.lastCall, loginName}));
		this.errorHandler("Not supported by BelroLin server yet.");
		observer.EventManager.instance.notify(talriVio.StoryPlayEvent.BelroLinError, new Array(new Object[]{this.lastCall, this.lastResponse}));
	}
	
	
	@Override
	public  void login(String loginName, String password) {
		if (this.isBusy) {
			throw HaxeException.wrap("can't login while busy");
		}
		
		
		if (! (this.isConnected) ) {
			throw HaxeException.wrap("not connected");
		}
		
		
		// logout runs before isBusy is set, because logout throws while busy. A repeated login
		// therefore ends the old server login first.
		if (this.isLogedIn) {
			this.logout();
		}
		
		
		this.isBusy = true;
		this.lastCall = "login";
		observer.EventManager.instance.notify(talriVio.StoryPlayEvent.BelroLin, new Array(new Object[]{this.lastCall, loginName}));
		// The callback receives loginName along with this.
		this.api.login(this.sid, loginName, password, new RemoteBelroLinClient_login_107__Fun(loginName, this));
	}
	
	
	@Override
	public  void logout() {
		if (this.isBusy) {
			throw HaxeException.wrap("busy");
		}
		
		
		// Flags and lastCall change before the request, and no callback is given, so the server's
		// answer is never checked. isBusy is left untouched.
		this.isLogedIn = false;
		this.lastCall = "logout";
		this.api.logout(this.sid);
	}
	
	
	@Override
	public  void disconnect() {
		if (this.isBusy) {
			throw HaxeException.wrap("busy");
		}
		
		
		// As with logout, the connection is marked closed locally without waiting for the server.
		this.isConnected = false;
		this.lastCall = "disconnect";
		this.api.disconnect(this.sid);
	}
	
	
	/**
	 * Callback for api.startLogging. It passes the result to defaultResponse first, then on
	 * success creates a Logger at the story's log level and raises an event either way.
	 */
	public  void startLoggingResponse(boolean success) {
		this.defaultResponse(success);
		if (success) {
			this.logger = new logging.Logger(Icml.instance.logLevel);
			observer.EventManager.instance.notify(talriVio.StoryPlayEvent.BelroLin, new Array(new Object[]{"init remote logger"}));
		}
		 else {
			observer.EventManager.instance.notify(talriVio.StoryPlayEvent.BelroLin, new Array(new Object[]{"init remote logger failed!"}));
		}
		
		
	}
	
	
	@Override
	public  void startLogging() {
		if (this.isBusy) {
			throw HaxeException.wrap("busy");
		}
		
		
		// bit 1 of usedFor selects remote logging; otherwise the default logging is used
		if (((this.usedFor & 1) == 0)) {
			super.startLogging();
			return;
		}
		
		
		// Any existing logger is unregistered and cleared first; a new one is created only by
		// startLoggingResponse on success.
		if ((this.logger != null)) {
			this.logger.unregister();
			this.logger = null;
		}
		
		
		this.lastCall = "startLogging";
		// When there is nothing to log, no request is sent and success is reported at once,
		// without setting isBusy.
		if (((Icml.instance.logLevel == talriVio.StoryPlayLogLevel.Nothing) || haxe.root.StoryPublish.suppressLogging)) {
			this.defaultResponse(true);
		}
		 else {
			this.isBusy = true;
			// The buffer and the sent count are reset before the server-side logging session
			// starts.
			this.logBuffer = "";
			this.logBufferSend = 0;
			this.api.startLogging(this.sid, new Closure(this, "startLoggingResponse"));
		}
		
		
	}
	
	
	@Override
	public  void logCommitAllNoResponse() {
		// A null or empty buffer sends nothing. Otherwise the whole buffer goes out in one request
		// with no callback and is cleared right away, so a failed send is not retried from here.
		if ((((this.logBuffer == null) || (this.logBuffer.length() <= 0)))) {
			return;
		}
		
		
		this.api.log(this.sid, this.logBuffer, null);
		this.logBuffer = "";
	}
	
	
	@Override
	public  void logDoCommit(String s) {
		// The handler must be swapped before the request so that a failed log call reaches
		// logErrorHandler instead of errorHandler. logResponse or logErrorHandler switches it
		// back.
		this.cnx.setErrorHandler(new Closure(this, "logErrorHandler"));
		this.api.log(this.sid, s, new Closure(this, "logResponse"));
	}
	
	
	@Override
	public  void logResponse(boolean success) {
		// Restores the normal error handler after the inherited response handling.
		super.logResponse(success);
		this.cnx.setErrorHandler(new Closure(this, "errorHandler"));
	}
	
	
	/**
	 * Error path for log commits. Log commits do not change lastCall, so lastResponse gets the
	 * previous call's name, e.g. "startLogging failed: timeout". It also clears isBusy and
	 * logBufferSend, restores errorHandler and raises BelroLinError with the error text.
	 */
	public  void logErrorHandler(Object error) {
		this.logErrorCount += 2;
		this.lastCallSuccessfull = false;
		this.lastResponse = ( (this.lastCall + " failed: ") + haxe.root.Std.string(error) );
		this.isBusy = false;
		this.cnx.setErrorHandler(new Closure(this, "errorHandler"));
		this.logBufferSend = 0;
		observer.EventManager.instance.notify(talriVio.StoryPlayEvent.BelroLinError, new Array(new Object[]{this.lastCall, haxe.root.Std.string(error)}));
	}
	
	
	@Override
	public  void loadScene(icml.Scene scene) {
		if (this.isBusy) {
			throw HaxeException.wrap("busy");
		}
		
		
		this.isBusy = true;
		// The scene is kept so that loadSceneResponse, which receives only the data string, knows
		// where to load it.
		this.sceneToLoad = scene;
		String sceneName = scene.GetName();
		// For a scene named intro, lastCall becomes "loadScene ( intro )".
		this.lastCall = ( ( "loadScene ( " + sceneName ) + " )" );
		{
			Log.trace.__hx_invoke2_o(0.0, ( "loading '" + sceneName ) + "' ...", 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"belroLin.client.RemoteBelroLinClient", "RemoteBelroLinClient.hx", "loadScene"}, new String[]{"lineNumber"}, new double[]{213.0}));
		}
		
		
		this.api.loadScene(this.sid, sceneName, new Closure(this, "loadSceneResponse"));
	}
	
	
	/**
	 * Handles three outcomes: null data means the scene was not found and invalid storage fails,
	 * both reported as false to defaultResponse; valid storage is loaded and reported as true. An
	 * exception, including one from Scene.load, goes to errorHandler instead.
	 */
	public  void loadSceneResponse(String data) {
		try {
			if ((data != null)) {
				SceneStorage sd = new SceneStorage(haxe.lang.Runtime.toString(data));
				// An invalid storage leaves sceneToLoad set.
				if (sd.isValid()) {
					this.sceneToLoad.load(sd);
					this.sceneToLoad = null;
					{
						Log.trace.__hx_invoke2_o(0.0, "done.", 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"belroLin.client.RemoteBelroLinClient", "RemoteBelroLinClient.hx", "loadSceneResponse"}, new String[]{"lineNumber"}, new double[]{224.0}));
					}
					
					
					this.defaultResponse(true);
				}
				 else {
					{
						Log.trace.__hx_invoke2_o(0.0, "failed: invalid SceneStorage.", 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"belroLin.client.RemoteBelroLinClient", "RemoteBelroLinClient.hx", "loadSceneResponse"}, new String[]{"lineNumber"}, new double[]{227.0}));
					}
					
					
					this.defaultResponse(false);
				}
				
				
			}
			 else {
				{
					Log.trace.__hx_invoke2_o(0.0, "not found.", 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"belroLin.client.RemoteBelroLinClient", "RemoteBelroLinClient.hx", "loadSceneResponse"}, new String[]{"lineNumber"}, new double[]{231.0}));
				}
				
				
				this.defaultResponse(false);
			}
			
			
		}
		catch (Throwable caught) {
			haxe.lang.Exceptions.setException(caught);
			// A HaxeException carries the thrown value in obj, so it is unwrapped and errorHandler
			// gets the original value; other Throwables are passed on as they are.
			java.lang.Object e = ((caught instanceof haxe.lang.HaxeException) ? ((java.lang.Object) (((haxe.lang.HaxeException) (caught) ).obj) ) : ((java.lang.Object) (caught) ));
			{
				Log.trace.__hx_invoke2_o(0.0, ( "failed: " + haxe.root.Std.string(e) ), 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"belroLin.client.RemoteBelroLinClient", "RemoteBelroLinClient.hx", "loadSceneResponse"}, new String[]{"lineNumber"}, new double[]{235.0}));
			}
			
			
			this.errorHandler(e);
		}
		
		
	}
	
	
	@Override
	public  void saveScene(icml.Scene scene) {
		if (this.isBusy) {
			throw HaxeException.wrap("busy");
		}
		
		
		this.isBusy = true;
		String sceneName = scene.GetName();
		// For a scene named intro, lastCall becomes "saveScene( intro )", spaced differently from
		// loadScene.
		this.lastCall = ( ( "saveScene( " + sceneName ) + " )" );
		{
			Log.trace.__hx_invoke2_o(0.0, ( ( "saving '" + sceneName ) + "'." ), 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"belroLin.client.RemoteBelroLinClient", "RemoteBelroLinClient.hx", "saveScene"}, new String[]{"lineNumber"}, new double[]{246.0}));
		}
		
		
		// Saving and serializing happen locally inside the try, so an exception there or while
		// issuing the request goes to errorHandler. The server's answer goes to defaultResponse.
		try {
			SceneStorage sd = scene.save();
			this.api.saveScene(this.sid, sceneName, sd.serializeData(), new Closure(this, "defaultResponse"));
		}
		catch (Throwable caught) {
			haxe.lang.Exceptions.setException(caught);
			java.lang.Object e = ((caught instanceof haxe.lang.HaxeException) ? ((java.lang.Object) (((haxe.lang.HaxeException) (caught) ).obj) ) : ((java.lang.Object) (caught) ));
			{
				Log.trace.__hx_invoke2_o(0.0, ( ( "failed: '" + haxe.root.Std.string(e) ) + "'." ), 0.0, new DynamicObject(new String[]{"className", "fileName", "methodName"}, new Object[]{"belroLin.client.RemoteBelroLinClient", "RemoteBelroLinClient.hx", "saveScene"}, new String[]{"lineNumber"}, new double[]{250.0}));
			}
			
			
			this.errorHandler(e);
		}
		
		
	}
	
	
	/**
	 * Numeric write path that handles only usedFor, truncating the double toward zero, e.g. 3.9
	 * becomes 3. The name is confirmed with equals after the hash matches, so other names fall
	 * through to the superclass.
	 */
	@Override
	public  double __hx_setField_f(String field, double value, boolean handleProperties) {
		switch (field.hashCode())
		{
		    case -147573812:
			{
			    if (field.equals("usedFor")) {
				this.usedFor = ((int) (value) );
				return value;
			    }
			    
			    
			    break;
			}
			
		
		}
		
		
		return super.__hx_setField_f(field, value, handleProperties);
	}
	
	
	/**
	 * Writes fields by name, converting sid, url and usedFor through the runtime; unknown names go
	 * to the superclass.
	 */
	@Override
	public  Object __hx_setField(String field, Object value, boolean handleProperties) {
		switch (field)
		{
		    case "api":
			{
			    this.api = ((belroLin.client.BelroLinApiProxy) (value) );
			    return value;
			}
			
			
		    case "usedFor":
			{
			    this.usedFor = haxe.lang.Runtime.toInt(value);
			    return value;
			}
			
			
		    case "cnx":
			{
			    this.cnx = ((haxe.remoting.AsyncConnection) (value) );
			    return value;
			}
			
			
		    case "sceneToLoad":
			{
			    this.sceneToLoad = ((icml.Scene) (value) );
			    return value;
			}
			
			
		    case "sid":
			{
			    this.sid = haxe.lang.Runtime.toString(value);
			    return value;
			}
			
			
		    case "url":
			{
			    this.url = haxe.lang.Runtime.toString(value);
			    return value;
			}
			
		
		}
		
		
		return super.__hx_setField(field, value, handleProperties);
	}
	
	
	/**
	 * Numeric read path: usedFor is returned widened to a double, and other names go to the
	 * superclass.
	 */
	@Override
	public  double __hx_getField_f(String field, boolean throwErrors, boolean handleProperties) {
		switch (field.hashCode())
		{
		    case -147573812:
			{
			    if (field.equals("usedFor")) {
				return ((double) (this.usedFor) );
			    }
			    
			    
			    break;
			}
			
		
		}
		
		
		return super.__hx_getField_f(field, throwErrors, handleProperties);
	}
	
	
	/**
	 * Returns fields directly, and methods as Closures bound to this that can be invoked later;
	 * unknown names go to the superclass.
	 */
	@Override
	public  Object __hx_getField(String field, boolean throwErrors, boolean isCheck, boolean handleProperties) {
		switch (field)
		{
		    case "usedFor":
			{
			    return this.usedFor;
			}
			
			
		    case "api":
			{
			    return this.api;
			}
			
			
		    case "cnx":
			{
			    return this.cnx;
			}
			
			
		    case "sid":
			{
			    return this.sid;
			}
			
			
		    case "sceneToLoad":
			{
			    return this.sceneToLoad;
			}
			
			
		    case "url":
			{
			    return this.url;
			}
			
			
		    case "disconnect":
			{
			    return new haxe.lang.Closure(this, "disconnect");
			}
			
			
		    case "login":
			{
			    return new haxe.lang.Closure(this, "login");
			}
			
			
		    case "saveScene":
			{
			    return new haxe.lang.Closure(this, "saveScene");
			}
			
			
		    case "loadSceneResponse":
			{
			    return new haxe.lang.Closure(this, "loadSceneResponse");
			}
			
			
		    case "logout":
			{
			    return new haxe.lang.Closure(this, "logout");
			}
			
			
		    case "startLogging":
			{
			    return new haxe.lang.Closure(this, "startLogging");
			}
			
			
		    case "logErrorHandler":
			{
			    return new haxe.lang.Closure(this, "logErrorHandler");
			}
			
			
		    case "startLoggingResponse":
			{
			    return new haxe.lang.Closure(this, "startLoggingResponse");
			}
			
			
		    case "loadScene":
			{
			    return new haxe.lang.Closure(this, "loadScene");
			}
			
			
		    case "connect":
			{
			    return new haxe.lang.Closure(this, "connect");
			}
			
			
		    case "createUser":
			{
			    return new haxe.lang.Closure(this, "createUser");
			}
			
			
		    case "logResponse":
			{
			    return new haxe.lang.Closure(this, "logResponse");
			}
			
			
		    case "logCommitAllNoResponse":
			{
			    return new haxe.lang.Closure(this, "logCommitAllNoResponse");
			}
			
			
		    case "logDoCommit":
			{
			    return new haxe.lang.Closure(this, "logDoCommit");
			}
			
		
		}
		
		
		return super.__hx_getField(field, throwErrors, isCheck, handleProperties);
	}
	
	
	/**
	 * loadSceneResponse, logErrorHandler and startLoggingResponse are called directly with
	 * converted arguments. The other listed methods go through Runtime.slowCallField, and
	 * unmatched names go to the superclass.
	 */
	@Override
	public  Object __hx_invokeField(String field, haxe.root.Array dynargs) {
		switch (field.hashCode())
		{
		    case -1892199001:
			{
			    if (field.equals("loadSceneResponse")) {
				this.loadSceneResponse(haxe.lang.Runtime.toString(dynargs.__get(0)));
				return null;
			    }
			    
			    
			    break;
			}
			
			
		    case 103149417:
			{
			    if (field.equals("login")) {
				return haxe.lang.Runtime.slowCallField(this, field, dynargs);
			    }
			    
			    
			    break;
			}
			
			
		    case -1097329270:
			{
			    if (field.equals("logout")) {
				return haxe.lang.Runtime.slowCallField(this, field, dynargs);
			    }
			    
			    
			    break;
			}
			
			
		    case 274101638:
			{
			    if (field.equals("logErrorHandler")) {
				this.logErrorHandler(dynargs.__get(0));
				return null;
			    }
			    
			    
			    break;
			}
			
			
		    case 207834269:
			{
			    if (field.equals("startLogging")) {
				return haxe.lang.Runtime.slowCallField(this, field, dynargs);
			    }
			    
			    
			    break;
			}
			
			
		    case 669046782:
			{
			    if (field.equals("startLoggingResponse")) {
				this.startLoggingResponse(haxe.lang.Runtime.toBool(dynargs.__get(0)));
				return null;
			    }
			    
			    
			    break;
			}
			
			
		    case 1680068870:
			{
			    if (field.equals("logDoCommit")) {
				return haxe.lang.Runtime.slowCallField(this, field, dynargs);
			    }
			    
			    
			    break;
			}
			
			
		    case 530405532:
			{
			    if (field.equals("disconnect")) {
				return haxe.lang.Runtime.slowCallField(this, field, dynargs);
			    }
			    
			    
			    break;
			}
			
			
		    case 172543247:
			{
			    if (field.equals("saveScene")) {
				return haxe.lang.Runtime.slowCallField(this, field, dynargs);
			    }
			    
			    
			    break;
			}
			
			
		    case 1425007560:
			{
			    if (field.equals("logCommitAllNoResponse")) {
				return haxe.lang.Runtime.slowCallField(this, field, dynargs);
			    }
			    
			    
			    break;
			}
			
			
		    case 1377993542:
			{
			    if (field.equals("loadScene")) {
				return haxe.lang.Runtime.slowCallField(this, field, dynargs);
			    }
			    
			    
			    break;
			}
			
			
		    case 1369252583:
			{
			    if (field.equals("createUser")) {
				return haxe.lang.Runtime.slowCallField(this, field, dynargs);
			    }
			    
			    
			    break;
			}
			
			
		    case 1399691173:
			{
			    if (field.equals("logResponse")) {
				return haxe.lang.Runtime.slowCallField(this, field, dynargs);
			    }
			    
			    
			    break;
			}
			
			
		    case 951351530:
			{
			    if (field.equals("connect")) {
				return haxe.lang.Runtime.slowCallField(this, field, dynargs);
			    }
			    
			    
			    break;
			}
			
		
		}
		
		
		return super.__hx_invokeField(field, dynargs);
	}
	
	
	/**
	 * Lists this class's six fields before the superclass's.
	 */
	@Override
	public  void __hx_getFields(haxe.root.Array<String> baseArr) {
		baseArr.push("usedFor");
		baseArr.push("api");
		baseArr.push("cnx");
		baseArr.push("sid");
		baseArr.push("sceneToLoad");
		baseArr.push("url");
		{
			super.__hx_getFields(baseArr);
		}
		
		
	}
	
	
}
