// Stand-in for the Kha engine: a multiplayer session with only the local player (id 0); it starts at once.
package kha.network;

import haxe.lang.Function;

public class Session {
	public static class Client {
		public int get_id() { return 0; }
	}

	static Session current;
	final Client me = new Client();

	public Session(int maxPlayers) { current = this; }

	/** The last session created; null before any. */
	public static Session the() { return current; }

	public Client get_me() { return me; }
	public void waitForStart(Function onStart) { onStart.__hx_invoke0_o(); }
	public void addController(Object controller) {}
}
