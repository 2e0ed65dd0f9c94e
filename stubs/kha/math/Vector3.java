// Stand-in for the Kha engine: a 3D vector.
package kha.math;

public class Vector3 {
	public double x, y, z;

	public Vector3(Object x, Object y, Object z) {
		this.x = kha.System.opt(x, 0);
		this.y = kha.System.opt(y, 0);
		this.z = kha.System.opt(z, 0);
	}

	public double get_length() { return Math.sqrt(x * x + y * y + z * z); }
}
