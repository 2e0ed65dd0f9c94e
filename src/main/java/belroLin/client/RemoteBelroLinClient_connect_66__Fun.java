/*
 * Handles the server's reply to RemoteBelroLinClient.connect and turns the result record into
 * client state. The record's success flag picks the branch; its sid_or_error field holds the
 * session id on success and the error text on failure. Both branches clear isBusy, ending the busy
 * period that connect started.
 */
package belroLin.client;

import haxe.lang.Function;
import haxe.root.Array;

import observer.EventManager;

import talriVio.StoryPlayEvent;

import belroLin.LoginMode;

public class RemoteBelroLinClient_connect_66__Fun extends Function {
	public RemoteBelroLinClient _gthis;
	
	
	public RemoteBelroLinClient_connect_66__Fun(RemoteBelroLinClient _gthis) {
		super(1, 0);
		this._gthis = _gthis;
	}
	
	
	@Override
	public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
		// When the runtime passes a number through the float parameter, it marks the object slot
		// as undefined, and the boxed number is used instead.
		Object res = ((__fn_dyn1 == haxe.lang.Runtime.undefined) ? ((Object) (__fn_float1) ) : ((Object) (__fn_dyn1) ));
		this._gthis.lastCallSuccessfull = haxe.lang.Runtime.toBool(haxe.lang.Runtime.getField(res, "success", true));
		if (haxe.lang.Runtime.toBool(haxe.lang.Runtime.getField(res, "success", true))) {
			this._gthis.sid = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(res, "sid_or_error", true));
			this._gthis.loginMode = ((LoginMode) (haxe.lang.Runtime.getField(res, "loginMode", true)) );
			this._gthis.isConnected = true;
			this._gthis.lastResponse = "Login successfull";
			EventManager.instance.notify(StoryPlayEvent.BelroLin, new Array(new Object[]{"connected"}));
			// isBusy is cleared after the connected event, so listeners still see the client busy.
			// On failure it is cleared before the error event.
			this._gthis.isBusy = false;
		}
		 else {
			this._gthis.sid = null;
			this._gthis.isConnected = false;
			this._gthis.isBusy = false;
			this._gthis.lastResponse = haxe.lang.Runtime.toString(haxe.lang.Runtime.getField(res, "sid_or_error", true));
			EventManager.instance.notify(StoryPlayEvent.BelroLinError, new Array(new Object[]{"failed to connect", this._gthis.lastResponse}));
		}
		
		
		return null;
	}
	
	
}
