package velvanor.neuroCare;

import static org.junit.jupiter.api.Assertions.*;
import static velvanor.neuroCare.MiniGameStory.p;

import org.junit.jupiter.api.Test;
import talriVio.TalriVio;
import testsupport.Stories;

class NeuroCareAVig1Test {
	static void clickBug(NeuroCareAVig1 game) {
		Bug bug = game.bugs.__get(game.current);
		Stories.click(bug.x, bug.y);
	}

	@Test
	void bugsCrawlAlongThePathAndOnlyTheTargetCountsAsRight() throws Exception {
		MiniGameStory.play("A_Vig1", p("Switch Time", "1") + p("Switch Number", "7") + p("Fragment Size", "0.1"));
		NeuroCareAVig1 game = MiniGameStory.game();
		assertTrue(game.isRunning());
		clickBug(game);
		assertEquals(1, game.wrong);
		// paused, the bug stands still
		Stories.click(100, 550);
		double t = game.bugs.__get(0).t;
		for (int i = 0; i < 10; i++) TalriVio.Update();
		assertEquals(t, game.bugs.__get(0).t);
		Stories.click(250, 550);
		Stories.runUntil(() -> game.current == 5, 400);
		assertTrue(game.bugs.__get(5).target);
		clickBug(game);
		assertEquals(1, game.correct);
		assertEquals(10.0, game.getScore());
		// FinishGames ends the game early and fires Game Solved
		Stories.click(400, 550);
		Stories.runUntil(() -> MiniGameStory.solved() == 1, 5);
		assertFalse(game.isRunning());
	}
}
