/*
 * Evaluates curves through 3D control points and supports moving along a curve at constant speed.
 * It uses de Boor's algorithm for a clamped B-spline or de Casteljau's algorithm for a Bézier
 * curve. prepareSpline must run first: it resets the shared static tables and samples the chosen
 * curve function at 10001 parameter values, storing each position in posSteps and the running arc
 * length in lengthSteps. The constant-speed methods then read those tables, so all curve state is
 * global and a later prepareSpline replaces it for every caller.
 */
package velvanor.neuroCare;

import haxe.lang.EmptyObject;
import haxe.lang.Function;
import haxe.lang.HxObject;
import haxe.root.Array;

import kha.math.Vector3;

public class Spline extends HxObject {
	/**
	 * Holds the cumulative arc length at each sample, indices 0 to 10000, parallel to posSteps.
	 */
	public static Array<Object> lengthSteps;
	public static Array<Vector3> posSteps;
	public static double splineLength;
	/**
	 * 10000 steps of 0.0001 span the parameter range 0 to 1.
	 */
	public static double stepLength = 0.0001;
	
    public Spline(){
        __hx_ctor_velvanor_neuroCare_Spline(this);
	}

    public Spline( EmptyObject empty ) {
	}
	
    public static void __hx_ctor_velvanor_neuroCare_Spline( Spline self )
    {   }
	
    /**
     * Level k at index i blends the level k-1 points at i-1 and i, with alpha taken from knots i
     * and i+degree+1-k, and level 0 returns control point i. Each level recurses twice without
     * reuse, so degree 3 makes 15 calls and uses control points i-3 to i.
     */
    public static Vector3 deBoor3( int k, int degree, int i, double x, Array<Object> knots, Array<Vector3> ctrlPoints ) {
		Vector3 ret;
        if( k == 0 ) {
			ret = ctrlPoints.__get(i);
		}else {
			final double knotLow = ((double) (haxe.lang.Runtime.toDouble(knots.__get(i))) );
			final double knotHigh = ((double) (haxe.lang.Runtime.toDouble(knots.__get(i + degree + 1 - k))) );
			final double alpha = (x - knotLow) / (knotHigh - knotLow);
			final Vector3 prevPos = deBoor3(k - 1, degree, i - 1, x, knots, ctrlPoints);
			final double prevWeight = 1 - alpha;
			final double xa = prevPos.x * prevWeight;
			final double ya = prevPos.y * prevWeight;
			final double za = prevPos.z * prevWeight;
			final Vector3 nextPos = deBoor3(k - 1, degree, i, x, knots, ctrlPoints);
			final double xb = nextPos.x * alpha;
			final double yb = nextPos.y * alpha;
			final double zb = nextPos.z * alpha;
			ret = new Vector3(Double.valueOf(xa + xb), Double.valueOf(ya + yb), Double.valueOf(za + zb));
		}
		return ret;
	};
	
    /**
     * Scans knots 1 to length-2 and returns one less than the index of the first knot above x.
     * With knots 0,0,0,0,0.5,1.01,... an x of 0.3 first falls below 0.5 at index 4 and yields 3.
     * An x equal to the last knot gives length-1, and an x matching neither test gives -1.
     */
    public static int findInterval( double x, Array<Object> knots ) {
        {
            int index = 1; int end = knots.length - 1;
			while(index < end) {++index;
                final int i = index - 1;
				if( x < ((double) (haxe.lang.Runtime.toDouble(knots.__get(i))) ) ) {
					return i - 1;
				}
				if( x == ((double) (haxe.lang.Runtime.toDouble(knots.__get(knots.length - 1))) ) ) {
					return knots.length - 1;
				}
			}
		}
		return -1;
	};
	
    public static Vector3 deBoor2( int degree, double x, Array<Object> knots, Array<Vector3> ctrlPoints ) {
        final int i = findInterval(x, knots);
		return deBoor3(degree, degree, i, x, knots, ctrlPoints);
	};
	
    /**
     * Builds a clamped knot vector from degree+1 zeros, degree+1 values of 1.01 and interior knots
     * (i-degree)/count. For size 5 and degree 3 that is 0,0,0,0,0.5,1.01,1.01,1.01,1.01: count is
     * 2, and knot 4 is overwritten from 1.01 to 0.5.
     */
    public static Vector3 deBoor1( Array<Vector3> ctrlPoints, int size, double x, int degree ) {
        Array<Object> knots = new Array<Object>();
		// Setting the last index first grows the array to size+degree+1 entries, which the later
		// loops read through knots.length.
		knots.__set(size + degree + 1 - 1, 0);
        {
            int index = 0; int end = degree + 1;
			while(index < end) {++index;
                final int i = index - 1;
				knots.__set(i, 0);
			}
		}
		{
            int index = knots.length - degree - 2; int end = knots.length;
			while(index < end) {++index;
                final int i = index - 1;
				knots.__set(i, 1.01);
			}
		}
		final int count = knots.length - (degree + 1) * 2 + 1;
		final int interiorEnd = knots.length - degree - 1;
        {
            {
                int index = degree + 1;
				while(index < interiorEnd) {++index;
                    final int i = index - 1;
					knots.__set(i, 1.0 * (i - degree) / count);
				}
			}
		}
		final Vector3 result = deBoor2(degree, x, knots, ctrlPoints);
		return result;
	};
	
    public static Vector3 deBoor( Array<Vector3> ctrlPoints, int size, double x ) {
        return deBoor1(ctrlPoints, size, x, 3);
	};
	
    /**
     * Works on the copy Q, so P is left untouched. Each level replaces Q[i] with the blend of Q[i]
     * and Q[i+1] at u, and ascending i reads Q[i+1] before it is overwritten. With three points
     * and u of 0.5, the first level gives two midpoints and the second level leaves their midpoint
     * in Q[0].
     */
    public static Vector3 deCasteljau( Array<Vector3> P, int size, double u ) {
        Array<Vector3> Q = new Array<Vector3>();
        {
            int index = 0; int end = size;
			while(index < end) {++index;
                final int i = index - 1;
				Q.__set(i, P.__get(i));
			}
		}
		{
            int level = 1;
			while(level < size) {++level;
                final int k = level - 1;
				{
                    int index = 0; int end = size - k;
					while(index < end) {++index;
                        final int i = index - 1;
						final Vector3 prevPos = Q.__get(i);
						final double xa = prevPos.x * (1 - u);
						final double ya = prevPos.y * (1 - u);
						final double za = prevPos.z * (1 - u);
						final Vector3 nextPos = Q.__get(i + 1);
						final double xb = nextPos.x * u;
						final double yb = nextPos.y * u;
						final double zb = nextPos.z * u;
						Q.__set(i, new Vector3(Double.valueOf(xa + xb), Double.valueOf(ya + yb), Double.valueOf(za + zb)));
					}
				}
			}
		}
		return Q.__get(0);
	};
	
    public static double calculateSplineLength( Array<Vector3> points, int size, Function func ) {
        double distance = 0;
		lengthSteps.__set(0, 0);
		// func is called with the points, the size and the parameter, the same argument shape as
		// deBoor and deCasteljau.
		Vector3 lastPos = ( (Vector3) (func.__hx_invoke3_o(0, points, size, haxe.lang.Runtime.undefined, 0, haxe.lang.Runtime.undefined)) );
		posSteps.__set(0, lastPos);
        {
            // samples the curve in 10000 steps of stepLength
            int index = 1; int end = 10000;
			while(index < end) {++index;
                final int i = index - 1;
				final double u = stepLength * i;
				final Vector3 nextPos = ( (Vector3) (func.__hx_invoke3_o(0, points, size, haxe.lang.Runtime.undefined, u, haxe.lang.Runtime.undefined)) );
				final Vector3 dif = new Vector3(Double.valueOf(nextPos.x - lastPos.x), Double.valueOf(nextPos.y - lastPos.y), Double.valueOf(nextPos.z - lastPos.z));
				final double step = dif.get_length();
				distance += step;
				lengthSteps.__set(i, distance);
				posSteps.__set(i, nextPos);
				lastPos = nextPos;
			}
		}
		// Index 10000 is sampled at u of exactly 1, so the tables end on the curve's endpoint.
		final double end = 1;
		final Vector3 nextPos = ( (Vector3) (func.__hx_invoke3_o(0, points, size, haxe.lang.Runtime.undefined, end, haxe.lang.Runtime.undefined)) );
		final Vector3 dif = new Vector3(Double.valueOf(nextPos.x - lastPos.x), Double.valueOf(nextPos.y - lastPos.y), Double.valueOf(nextPos.z - lastPos.z));
		final double step = dif.get_length();
		distance += step;
		lengthSteps.__set(10000, distance);
		posSteps.__set(10000, ( (Vector3) (func.__hx_invoke3_o(0, points, size, haxe.lang.Runtime.undefined, end, haxe.lang.Runtime.undefined)) ));
		return distance;
	};
	
    /**
     * Maps t in 0 to 1 onto a distance along the curve, so with splineLength 800 a t of 0.25 aims
     * at 200.
     */
    public static Vector3 constantSpeedSpline( double t ) {
        final double aim = splineLength * t;
		return constantSpeedSplineDistance(aim);
	};
	
    public static Vector3 constantSpeedSplineDistance( double aim ) {
        Vector3 pos;
		// An aim at or past the total length clamps to the last sample.
		if( aim >= ((double) (haxe.lang.Runtime.toDouble(lengthSteps.__get(10000))) ) ) {
			pos = posSteps.__get(10000);
		}else {
			int i = 0;
			while(((double) (haxe.lang.Runtime.toDouble(lengthSteps.__get(i))) ) < aim) ++i;
			// i stays 0 only when aim is at most 0, which clamps to the first sample.
			if( i == 0 ) {
				pos = posSteps.__get(0);
			}else {
				// interpolate linearly between the two samples around the aimed distance
				final double nextLength = ((double) (haxe.lang.Runtime.toDouble(lengthSteps.__get(i))) );
				final double prevLength = ((double) (haxe.lang.Runtime.toDouble(lengthSteps.__get(i - 1))) );
				final Vector3 posA = posSteps.__get(i);
				final Vector3 posB = posSteps.__get(i - 1);
				final double x = posA.x - posB.x;
				final double y = posA.y - posB.y;
				final double z = posA.z - posB.z;
				final double aimLength = nextLength - prevLength;
				final double aimDist = aim - prevLength;
				// lengthSteps[i-1] is below aim and lengthSteps[i] is not, so aimLength is
				// positive. With lengths 2.0 and 2.5 and an aim of 2.2, the fraction is 0.4.
				final double fraction = aimDist / aimLength;
				pos = new Vector3(Double.valueOf(posB.x + x * fraction), Double.valueOf(posB.y + y * fraction), Double.valueOf(posB.z + z * fraction));
			}
		}
		return pos;
	};
	
    /**
     * Must be called before either constant-speed method, since those read the tables and the
     * splineLength that it fills.
     */
    public static void prepareSpline( Array<Vector3> points, int size, Function func ) {
        lengthSteps = new Array<Object>();
		posSteps = new Array<Vector3>();
		splineLength = calculateSplineLength(points, size, func);
	};
	
    public static Object __hx_createEmpty() {return new Spline( EmptyObject.EMPTY );}
	
    public static Object __hx_create(Array arr) {return new Spline();}
}
