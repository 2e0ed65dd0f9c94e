// Stand-in for the Kha engine: a 3x3 matrix; _CR is column C, row R (so _20/_21 hold the translation).
package kha.math;

public class FastMatrix3 {
	public double _00, _10, _20, _01, _11, _21, _02, _12, _22;

	public FastMatrix3(double _00, double _10, double _20, double _01, double _11, double _21, double _02, double _12, double _22) {
		this._00 = _00; this._10 = _10; this._20 = _20;
		this._01 = _01; this._11 = _11; this._21 = _21;
		this._02 = _02; this._12 = _12; this._22 = _22;
	}
}
