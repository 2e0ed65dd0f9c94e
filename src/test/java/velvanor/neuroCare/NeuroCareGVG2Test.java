package velvanor.neuroCare;

import static org.junit.jupiter.api.Assertions.*;
import static velvanor.neuroCare.MiniGameStory.p;

import org.junit.jupiter.api.Test;
import testsupport.Stories;

class NeuroCareGVG2Test {
	@Test
	void aTextIsRememberedThenQuestionsAreAnswered() throws Exception {
		MiniGameStory.play("G_VG2", p("Database File", "Texts/story.txt") + p("MemorizationTime", "0.5"),
				"Texts/story.txt", "Anna kauft drei Äpfel.\nSie fährt mit dem Bus.\n###\nWas kauft Anna?: Birnen, Äpfel: 2\nWomit fährt sie?: Bus, Zug, Rad: 1\n");
		NeuroCareGVG2 game = MiniGameStory.game();
		assertEquals(2, game.text.length);
		assertEquals(1, game.questions.__get(0).correct);
		assertEquals(GVG2Mode.Remember, game.mode);
		Stories.runUntil(() -> game.weiterButton, 40);
		Stories.click(50, 450);
		assertEquals(GVG2Mode.Answer, game.mode);
		// answers lie two font heights apart below the question: the first one at y 2 fh .. 3 fh
		double fh = game.font.getHeight();
		Stories.click(5, 2.5 * fh);
		assertEquals(1, game.wrong);
		Stories.click(5, 2.5 * fh);
		assertEquals(1, game.correct);
		assertEquals(1, MiniGameStory.solved());
		assertEquals(1.0, game.getScore());
	}
}
