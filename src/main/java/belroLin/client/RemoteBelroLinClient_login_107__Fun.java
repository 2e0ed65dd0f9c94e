/*
 * Completes a login on a RemoteBelroLinClient, holding the name that was tried. On success it
 * stores that name, marks the client logged in, sends the default response and notifies observers
 * of the BelroLin event. Otherwise it clears the name and passes the error field to the client's
 * handler.
 */
package belroLin.client;

import haxe.lang.Function;
import haxe.root.Array;

import observer.EventManager;

import talriVio.StoryPlayEvent;

/**
 * Callback for api.login. The result carries success and, on failure, error.
 */
public class RemoteBelroLinClient_login_107__Fun extends Function {
	public String loginName;

	public RemoteBelroLinClient _gthis;


	public RemoteBelroLinClient_login_107__Fun(String loginName, RemoteBelroLinClient _gthis) {
		super(1, 0);
		this.loginName = loginName;
		this._gthis = _gthis;
	}


	@Override
	public Object __hx_invoke1_o(double __fn_float1, Object __fn_dyn1) {
		// A numeric argument comes in the float slot with the dynamic slot left undefined; this
		// picks whichever slot holds the value.
		Object res = ((__fn_dyn1 == haxe.lang.Runtime.undefined) ? ((Object) (__fn_float1) ) : ((Object) (__fn_dyn1) ));
		if (haxe.lang.Runtime.toBool(haxe.lang.Runtime.getField(res, "success", true))) {
			this._gthis.loginName = this.loginName;
			this._gthis.isLogedIn = true;
			this._gthis.defaultResponse(true);
			EventManager.instance.notify(StoryPlayEvent.BelroLin, new Array(new Object[]{"loged in"}));
		}
		 else {
			this._gthis.loginName = "";
			this._gthis.errorHandler(haxe.lang.Runtime.getField(res, "error", true));
		}


		return null;
	}


}
