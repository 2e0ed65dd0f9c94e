package velvanor;

import static testsupport.Stories.*;

/** One-scene stories (white scene "Start") for the element tests. */
final class ElementStories {
	/** The objects and a button at (50..200, 510..570) whose click adds incValue to incVariable. */
	static String story(String variables, String objects, String incVariable, String incValue) {
		return icml(variables + scene("Start", "<objectRef objectType=\"Background Color\" name=\"Bg\">" + p("ColorValue", "#FFFFFFFF") + p("Active", "true")
				+ "</objectRef>" + objects + button("Inc", "OnInc", 0.05, 0.85, 0.15, 0.1),
				"<actionSet name=\"Actions\">" + stimulus("OnInc", setVariable(incVariable, "inc", incValue)) + "</actionSet>"));
	}

	static void start(String variables, String objects, String incVariable, String incValue) throws Exception {
		play(story(variables, objects, incVariable, incValue));
		frames(10);
	}
}
