package velvanor.neuroCare;

import static testsupport.Stories.*;

/**
 * Scene "Start" with one NeuroCare game "Game" (x 0, y 0, width 1, height 0.8, Game Solved = "Solved") and the buttons
 * Pause (x 50..150), Resume (x 200..300) and Finish (x 350..450) at y 530..570. The stimuli Solved and Adapted count into
 * the integer variables of the same names; feedback goes into the integer variables Right, Wrong, Used, Missed and Overall,
 * the text variables Result and Accuracy and the boolean Inv.
 */
final class GameStories {
	static void playGame(String type, String params, String... files) throws Exception {
		String vars = declare("Result", "string", "") + declare("Accuracy", "string", "") + declare("Inv", "boolean", "false");
		for (String v : "Solved,Adapted,Right,Wrong,Used,Missed,Overall".split(",")) vars += declare(v, "integer", "0");
		// Resume reuses this action with True swapped for False, so True must occur only once in
		// it.
		String pause = action("PauseGame", "Game", p("Paused", "True"));
		play(icml(vars + scene("Start", obj(type, "Game", 0, 0, 1, 0.8, params + p("Game Solved", "Solved")
				+ "<param name=\"Font\" value=\"x#Liberation Mono#20\" type=\"textfield\"/>") + button("Pause", "Pause", 0.05, 0.883, 0.1, 0.067)
				+ button("Resume", "Resume", 0.2, 0.883, 0.1, 0.067) + button("Finish", "Finish", 0.35, 0.883, 0.1, 0.067), "<actionSet name=\"Actions\">"
				+ stimulus("Solved", setVariable("Solved", "inc", "1")) + stimulus("Adapted", setVariable("Adapted", "inc", "1")) + stimulus("Pause", pause)
				+ stimulus("Resume", pause.replace("True", "False")) + stimulus("Finish", action("FinishGames", null, "")) + "</actionSet>")), files);
	}

	/**
	 * Button centres in the 1000 x 600 window: Pause spans 0.05 to 0.15 of the width (x 50 to 150)
	 * and 0.883 to 0.95 of the height (about y 530 to 570), so (100, 550) is its middle.
	 */
	static void pause() { click(100, 550); }
	static void resume() { click(250, 550); }
	/** The stimuli fired by the finished games take effect a few frames later. */
	static void finish() {
		click(400, 550);
		frames(5);
	}
}
