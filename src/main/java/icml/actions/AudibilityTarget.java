/*
 * Three player scopes: all players, players in the scene, or the triggering player.
 */
package icml.actions;

public enum AudibilityTarget {
    AllPlayers,
    PlayersInScene,
    TriggeringPlayer
}
