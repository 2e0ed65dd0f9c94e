/*
 * Contract for a named scorer of a scene for a player, with an adjustable weighting.
 */
package ixbeTec;

public interface IEvaluator extends haxe.lang.IHxObject
{
	double getScore(icml.Scene scene, icml.Player player);
	double getWeighting();
	void setWeighting(double _value);
	java.lang.String getName();
}
