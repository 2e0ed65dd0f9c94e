package velvanor;

import haxe.root.StoryPublish;
import icml.Icml;
import java.io.IOException;
import java.nio.file.Path;
import talriVio.TalriVio;
import testsupport.Stories;

/** One-scene stories (1000 x 600, white scene "Start") for the element tests. */
final class ElementStories {
	static final String BUTTON_LOOK = "<param name=\"Image\" value=\"Images/button.png\" type=\"filename\"/><param name=\"Inactive Image\" value=\"\"/>"
			+ "<param name=\"Mouse Over Image\" value=\"\"/><param name=\"Alignment\" value=\"Center\"/><param name=\"z\" value=\"2\"/>";

	/** Starts a story with objects and a button at (50..200, 510..570) whose click adds incValue to incVariable. */
	static void start(String variables, String objects, String incVariable, String incValue) throws IOException {
		Stories.start(write(variables, objects, incVariable, incValue));
		Stories.runUntil(() -> "Start".equals(Stories.scene()), 600);
		frames(10);
	}

	static Path write(String variables, String objects, String incVariable, String incValue) throws IOException {
		objects += "<objectRef objectType=\"Button\" name=\"Inc\"><param name=\"Clicked\" value=\"OnInc\"/>" + BUTTON_LOOK
				+ "<param name=\"Text\" value=\"+#Liberation Sans#20\"/><param name=\"x\" value=\"0.05\"/><param name=\"y\" value=\"0.85\"/>"
				+ "<param name=\"width\" value=\"0.15\"/><param name=\"height\" value=\"0.1\"/></objectRef></stageSet>"
				+ "<actionSet name=\"Actions\"><stimulus name=\"OnInc\"><sequenceElement><action typeOfAction=\"SetVariable\" nameID=\"Inc\">"
				+ "<param name=\"variableRefID\" value=\"" + incVariable + "\"/><param name=\"operator\" value=\"inc\"/><param name=\"value\" value=\""
				+ incValue + "\"/></action></sequenceElement></stimulus></actionSet>";
		String icml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><icml name=\"T\" mode=\"Singleplayer\"><content/><wiring/><strategies/>"
				+ "<story enableLogging=\"false\" colorTheme=\"#FF3366CC\" windowWidth=\"1000\" windowHeight=\"600\">"
				+ "<scenario name=\"S\" startScene=\"Start\"/>" + variables
				+ "<scene name=\"Start\" persistency=\"None\"><stageSet name=\"Stage\"><objectRef objectType=\"Background Color\" name=\"Bg\">"
				+ "<param name=\"ColorValue\" value=\"#FFFFFFFF\"/><param name=\"Active\" value=\"true\"/></objectRef>" + objects
				+ "</scene></story></icml>";
		return Stories.write(Stories.storiesJson(1000, 600), icml, "Images/button.png");
	}

	static void frames(int n) {
		for (int i = 0; i < n; i++) TalriVio.Update();
	}

	static void click(double x, double y) {
		Stories.click(x, y);
		frames(3);
	}

	static int pixel(int x, int y) {
		return StoryPublish.instance.backbuffer.at(x, y);
	}

	static StageElement element(String name) {
		return Icml.instance.namedVelvaNor.get(name);
	}
}
