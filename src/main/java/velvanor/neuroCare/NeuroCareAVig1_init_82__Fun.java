/*
 * Passes points, size and u to Spline.deBoor and returns its result, taking each number from its
 * boxed argument when one is given and otherwise from the primitive one.
 */
package velvanor.neuroCare;

/**
 * Spline.deBoor as the curve that Spline.prepareSpline samples, called with (points, size, u).
 */
public class NeuroCareAVig1_init_82__Fun extends haxe.lang.Function {
	public static NeuroCareAVig1_init_82__Fun __hx_current;

	public NeuroCareAVig1_init_82__Fun() {
		super(3, 0);
	}

	@Override
	public Object __hx_invoke3_o(double __fn_float1, Object __fn_dyn1, double __fn_float2, Object __fn_dyn2, double __fn_float3, Object __fn_dyn3) {
		// A dynamic slot equal to Runtime.undefined means the caller passed the value unboxed, so
		// the double slot is used; fractional sizes are truncated toward zero by the cast.
		int size = __fn_dyn2 == haxe.lang.Runtime.undefined ? (int) __fn_float2 : haxe.lang.Runtime.toInt(__fn_dyn2);
		double u = __fn_dyn3 == haxe.lang.Runtime.undefined ? __fn_float3 : haxe.lang.Runtime.toDouble(__fn_dyn3);
		return Spline.deBoor((haxe.root.Array<kha.math.Vector3>) __fn_dyn1, size, u);
	}
}
