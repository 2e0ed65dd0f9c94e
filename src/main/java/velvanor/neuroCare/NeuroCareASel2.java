package velvanor.neuroCare;

import haxe.lang.EmptyObject;
import haxe.root.Array;

import icml.prototypes.StageElementPrototype;

/**
 * Second selective-attention game: the coloured-word task of NeuroCareASel1 with its properties,
 * rules and score, started when its scene is entered.
 */
public class NeuroCareASel2 extends NeuroCareASel1 {
	public NeuroCareASel2(EmptyObject empty) {
		super(EmptyObject.EMPTY);
	}

	public NeuroCareASel2(StageElementPrototype prototype) {
		super(EmptyObject.EMPTY);
		__hx_ctor_velvanor_neuroCare_NeuroCareASel2(this, prototype);
	}

	public static void __hx_ctor_velvanor_neuroCare_NeuroCareASel2(NeuroCareASel2 __hx_this, StageElementPrototype prototype) {
		// Builds exactly as NeuroCareASel1, and every behaviour is inherited.
		NeuroCareASel1.__hx_ctor_velvanor_neuroCare_NeuroCareASel1(__hx_this, prototype);
	}

	public static Object __hx_createEmpty() {
		return new NeuroCareASel2(EmptyObject.EMPTY);
	}

	public static Object __hx_create(Array arr) {
		return new NeuroCareASel2((StageElementPrototype) arr.__get(0));
	}
}
