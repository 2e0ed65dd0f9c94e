package velvanor.neuroCare;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;
import static velvanor.neuroCare.GameStories.*;

import org.junit.jupiter.api.Test;

class NeuroCareAVig1Test {
	static void clickBug(NeuroCareAVig1 game) {
		Bug bug = game.bugs.__get(game.current);
		click(bug.x, bug.y);
	}

	@Test
	void bugsCrawlAlongThePathAndOnlyTheTargetCountsAsRight() throws Exception {
		playGame("A_Vig1", p("Switch Time", "1") + p("Switch Number", "7") + p("Fragment Size", "0.1"));
		NeuroCareAVig1 game = element("Game");
		assertTrue(game.isRunning());
		clickBug(game);
		assertEquals(1, game.wrong);
		// paused, the bug stands still
		pause();
		double t = game.bugs.__get(0).t;
		frames(10);
		assertEquals(t, game.bugs.__get(0).t);
		resume();
		runUntil(() -> game.current == 5, 400);
		assertTrue(game.bugs.__get(5).target);
		clickBug(game);
		assertEquals(1, game.correct);
		assertEquals(10.0, game.getScore());
		// FinishGames ends the game early and fires Game Solved
		click(400, 550);
		runUntil(() -> intVariable("Solved") == 1, 5);
		assertFalse(game.isRunning());
	}
}
