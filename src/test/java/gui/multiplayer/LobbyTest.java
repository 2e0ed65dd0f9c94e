/*
 * Drives a two-player story from its lobby. Creating a game opens the prepare screen, and pressing
 * ready marks the local player ready. The story then starts in its Start scene for both player
 * slots.
 */
package gui.multiplayer;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;

import haxe.root.StoryPublish;
import icml.Player;
import kha.input.Mouse;
import org.junit.jupiter.api.Test;
import talriVio.TalriVio;

class LobbyTest {
	@Test
	void creatingAGameShowsThePrepareScreenAndStartsTheStoryForAllPlayers() throws Exception {
		// Marking the story as multiplayer for two players makes it open in the lobby scene
		// instead of Start.
		start(write(storiesJson(1000, 600), icml(scene("Start", "", "")).replace("\"Singleplayer\"", "\"Multiplayer\"").replace("<story ", "<story numberOfPlayers=\"2\" ")));
		runUntil(() -> "MP-Lobby".equals(scene()) && TalriVio.IsAcceptingInput(), 600);
		assertEquals(0, ((OpenGamesList) element("OpenGamesList")).preparedMenuItems.length); // nothing lists open games
		CreateGameButton create = element("CreateGameButton");
		click(create._x + create._width / 2, create._y + create._height / 2);
		PrepareGameScreen prepare = (PrepareGameScreen) Player.get_current().showOnlySprite;
		// "ready" is pressed and released within the frame before the screen's first poll, which the session stand-in answers with the start
		int x = wx(prepare.readyButton._x + 10), y = wy(prepare.readyButton._y + 10);
		Mouse.get(null).sendDownEvent(0, x, y);
		Mouse.get(null).sendUpEvent(0, x, y);
		// A single update handles both mouse events, so the player is ready and the button reads
		// "wait" without running further frames.
		TalriVio.Update();
		assertTrue(Player.get_current().isReady);
		assertEquals("wait", prepare.readyButton.label);
		runUntil(() -> "Start".equals(scene()) && TalriVio.IsAcceptingInput(), 600);
		// The local player must fill the first slot, and the second slot's scene shows that the
		// start reached every player.
		Player[] players = StoryPublish.instance.players;
		assertEquals(2, players.length);
		assertSame(Player.get_current(), players[0]);
		assertEquals("Start", players[1].scene.GetName());
	}
}
