/*
 * Three target choices: all players, players in scene, triggering player.
 */
package icml;

public enum TransitionTarget {
	ALL_PLAYERS,
	PLAYERS_IN_SCENE,
	TRIGGERING_PLAYER;
}
