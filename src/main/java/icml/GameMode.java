package icml;

/**
 * Play mode of a story, read from the mode attribute of the icml root.
 */
public enum GameMode {
	/**
	 * Icml.mode holds one of these, with numberOfPlayers kept beside it.
	 */
	Singleplayer, Multiplayer;
}
