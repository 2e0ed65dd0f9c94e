/*
 * A zero-argument callback holding a `NeuroCareAGet1` instance. When invoked, it triggers that
 * instance's game-solved stimulus for the current player, with the instance as the source.
 */
package velvanor.neuroCare;

import haxe.lang.Function;

import icml.Player;

public class NeuroCareAGet1_init_93__Fun extends Function {
	public NeuroCareAGet1 _gthis;

	public NeuroCareAGet1_init_93__Fun(NeuroCareAGet1 _gthis) {
		super(0, 0);
		this._gthis = _gthis;
	}


	@Override
	public Object __hx_invoke0_o() {
		this._gthis.getGameSolvedStimulus().trigger(Player.get_current(), this._gthis);
		return null;
	}
}
