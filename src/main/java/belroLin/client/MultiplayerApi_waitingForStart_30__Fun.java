/*
 * Callback object handed to Session.waitForStart. It holds the caller's callback and the owning
 * MultiplayerApi, so it can reach that API's session once the game starts.
 */
package belroLin.client;

import haxe.lang.Function;

import kha.input.Keyboard;
import kha.input.Mouse;

public class MultiplayerApi_waitingForStart_30__Fun extends Function {
	public Function callback;
	
	public MultiplayerApi _gthis;
	
	
	public MultiplayerApi_waitingForStart_30__Fun(Function callback, MultiplayerApi _gthis) {
		super(0, 0);
		this.callback = callback;
		this._gthis = _gthis;
	}
	
	
	@Override
	public Object __hx_invoke0_o() {
		// the session is started: register local input devices, then notify the caller
		this._gthis.session.addController(Keyboard.get(null));
		this._gthis.session.addController(Mouse.get(null));
		this.callback.__hx_invoke1_o(0.0, null);
		return null;
	}
	
	
}
