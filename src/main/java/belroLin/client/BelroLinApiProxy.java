/*
 * Binds belroLin.Async_Api to a remoting connection. The connection constructor runs the shared
 * constructor chain, which hands the connection to the base class. The EmptyObject constructor and
 * __hx_createEmpty skip that step, so they leave the connection unset.
 */
package belroLin.client;

import haxe.lang.EmptyObject;
import haxe.root.Array;

/**
 * Remoting proxy for belroLin.Api; every call is the generated Async_Api's.
 */
public class BelroLinApiProxy extends belroLin.Async_Api {
	public BelroLinApiProxy(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public BelroLinApiProxy(haxe.remoting.AsyncConnection c) {
		super(EmptyObject.EMPTY);
		__hx_ctor_belroLin_client_BelroLinApiProxy(this, c);
	}

	public static void __hx_ctor_belroLin_client_BelroLinApiProxy(BelroLinApiProxy __hx_this, haxe.remoting.AsyncConnection c) {
		belroLin.Async_Api.__hx_ctor_belroLin_Async_Api(__hx_this, c);
	}

	public static Object __hx_createEmpty() {
		return new BelroLinApiProxy(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		// Expects the connection as the first element; any other value there fails the cast.
		return new BelroLinApiProxy((haxe.remoting.AsyncConnection) arr.__get(0));
	}
}
