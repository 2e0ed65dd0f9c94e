/*
 * A zero-argument callback that cancels every scheduler time task whose id is in the owner's
 * `bigTaskIds` list, converting each entry with `Runtime.toInt`. Once every id is removed, it
 * triggers the owner's stimulus for the current player, with the owner as the source.
 */
package velvanor.neuroCare;

import haxe.lang.Function;
import haxe.root.Array;

import icml.Player;

import kha.Scheduler;

public class NeuroCareAGet2_init_406__Fun extends Function {
	public NeuroCareAGet2 _gthis;

	public NeuroCareAGet2_init_406__Fun(NeuroCareAGet2 _gthis) {
		super(0, 0);
		this._gthis = _gthis;
	}


	@Override
	public Object __hx_invoke0_o() {
		int i = 0;
		Array<Object> bigTaskIds = this._gthis.bigTaskIds;
		while (i < bigTaskIds.length) {
			int bigTaskId = haxe.lang.Runtime.toInt(bigTaskIds.__get(i));
			i++;
			Scheduler.removeTimeTask(bigTaskId);
		}
		this._gthis.getStimulus().trigger(Player.get_current(), this._gthis);
		return null;
	}
}
