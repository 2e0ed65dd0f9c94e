package velvanor.neuroCare;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;
import static velvanor.neuroCare.GameStories.*;

import org.junit.jupiter.api.Test;

class NeuroCareASel2Test {
	@Test
	void eachWordIsJudgedWithYesOrNo() throws Exception {
		StringBuilder params = new StringBuilder(p("Color Count", "2") + p("Word1", "Rot") + p("Color1", "#FFFF0000")
				+ p("Word2", "Blau") + p("Color2", "#FF0000FF") + p("Row Count", "2") + p("Column Count", "2")
				+ p("Word Colors Matching", "false") + p("Target", "YesNo") + p("Word Background", "true")
				+ p("Word Format", "x#Liberation Sans#20") + p("Error Sound", "Sounds/error.wav"));
		for (String image : "Button1,Button2,Button Hover1,Button Hover2,Background1,Background2,Game Background,Game Background Highlight,Current Word Marker,Yes Button,No Button,Yes Button Hover,No Button Hover".split(","))
			params.append(p(image, "Images/button.png"));
		playGame("A_Sel2", params.toString(), "Sounds/error.wav");
		NeuroCareASel2 game = element("Game");
		assertTrue(game.isRunning());
		// Yes is the square 167..333 x 400..567, No 667..833 x 400..567; Yes is right when ink and word agree
		for (int i = 0; i < 5; i++) {
			ColorText t = game.colorTexts.__get(game.currentId);
			boolean yes = (t.color == t.correctColor) == (i != 0);
			click(yes ? 250 : 750, 450);
			runUntil(() -> !game.scrolling, 200);
		}
		assertEquals(4, game.correct);
		assertEquals(1, game.wrong);
		assertEquals(1.0, game.getScore());
		assertEquals(1, intVariable("Solved"));
		// the last row stays on screen and the game has stopped
		assertFalse(game.isRunning());
		frames(120);
	}
}
