package velvanor.neuroCare;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;
import static velvanor.neuroCare.GameStories.*;

import org.junit.jupiter.api.Test;

class NeuroCareGVG2Test {
	@Test
	void aTextIsRememberedThenQuestionsAreAnswered() throws Exception {
		playGame("G_VG2", p("Database File", "Texts/story.txt") + p("MemorizationTime", "0.5"),
				"Texts/story.txt", "Anna kauft drei Äpfel.\nSie fährt mit dem Bus.\n###\nWas kauft Anna?: Birnen, Äpfel: 2\nWomit fährt sie?: Bus, Zug, Rad: 1\n");
		NeuroCareGVG2 game = element("Game");
		assertEquals(2, game.text.length);
		assertEquals(1, game.questions.__get(0).correct);
		assertEquals(GVG2Mode.Remember, game.mode);
		runUntil(() -> game.weiterButton, 40);
		click(50, 450);
		assertEquals(GVG2Mode.Answer, game.mode);
		// answers lie two font heights apart below the question: the first one at y 2 fh .. 3 fh
		double fh = game.font.getHeight();
		click(5, 2.5 * fh);
		assertEquals(1, game.wrong);
		click(5, 2.5 * fh);
		assertEquals(1, game.correct);
		assertEquals(1, intVariable("Solved"));
		assertEquals(1.0, game.getScore());
	}
}
