/*
 * A zero-argument callback that cancels every scheduler time task whose id is in the owner's
 * `taskIds` list, converting each entry with `Runtime.toInt`. Only after all of them are removed
 * does it call `createTrees` on the owner.
 */
package velvanor.neuroCare;

import haxe.lang.Function;
import haxe.root.Array;

import kha.Scheduler;

public class NeuroCareAGet2_init_399__Fun extends Function {
	public NeuroCareAGet2 _gthis;

	public NeuroCareAGet2_init_399__Fun(NeuroCareAGet2 _gthis) {
		super(0, 0);
		this._gthis = _gthis;
	}


	@Override
	public Object __hx_invoke0_o() {
		int i = 0;
		Array<Object> taskIds = this._gthis.taskIds;
		while (i < taskIds.length) {
			int taskId = haxe.lang.Runtime.toInt(taskIds.__get(i));
			i++;
			Scheduler.removeTimeTask(taskId);
		}
		this._gthis.createTrees();
		return null;
	}
}
