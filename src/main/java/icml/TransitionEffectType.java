/*
 * Lists the two effect kinds that an effect's name attribute selects.
 */
package icml;

public enum TransitionEffectType {
	LOADING_BAR,
	FADE
}
