/*
 * Names the four compass directions in the order North, East, South, West.
 */
package velvanor.neuroCare;

public enum NeuroCareAGet1Direction {
	North,
	East,
	South,
	West;
}
