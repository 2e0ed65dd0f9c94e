package icml;

/**
 * Called by the loader once the next scene's assets are in; the scene change then goes ahead.
 */
public class TransitionExecutor_update_107__Fun extends haxe.lang.Function {
	public TransitionExecutor_update_107__Fun(TransitionExecutor _gthis) {
		super(0, 0);
		this._gthis = _gthis;
	}
	
	@Override public Object __hx_invoke0_o() {
		// Leaves WAIT_FOR_ASSETS; the next update performs the scene change.
		this._gthis.state = TransitionState.SYNC_TRANSITION;
		return null;
	}
	
	public TransitionExecutor _gthis;
}
