/*
 * Starts stories through the full loader and checks three paths. The example story reaches its
 * Start scene. A multilingual story first asks for a language and then uses that language's text.
 * A story without its strategies element halts with the parser's message.
 */
package haxe.root;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;

import icml.parser.IcmlParser;
import icml.parser.ParserStatus;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;
import testsupport.Stories;

class MainTest {
	@Test
	void entersTheStartSceneOfTheExample() throws Exception {
		start(EXAMPLE);
		runUntil(() -> "Start".equals(scene()), 600);
	}

	@Test
	void aMultilingualStoryPlaysInTheClickedLanguage() throws Exception {
		// The score text gains an English translation, so after the language click the property
		// must hold the translated value instead of the default one.
		String icml = Files.readString(EXAMPLE.resolve("story.icml")).replace("value=\"Score: $Score$#Liberation Sans#20\" type=\"string\"/>",
				"value=\"Score: $Score$#Liberation Sans#20\" type=\"string\"><translation language=\"English\" value=\"Points#Liberation Sans#20\"/></param>");
		start(write(storiesJson(1000, 600).replace("\"multilingual\": false", "\"multilingual\": true"), icml, "Images/button.png"));
		runUntil(() -> IcmlParser.instance.parserStatus == ParserStatus.SELECT_LANGUAGE, 600);
		// The click on the language screen is expected to pick the language whose translation the
		// assertion below checks.
		click(750, 300);
		runUntil(() -> "Start".equals(scene()), 600);
		assertEquals("Points#Liberation Sans#20", ((icml.Property) Stories.<velvanor.StageElement>element("ScoreText").properties.get("Text")).getValue());
	}

	@Test
	void aStoryWithoutStrategiesStopsWithTheParsersMessage() throws Exception {
		String icml = Files.readString(EXAMPLE.resolve("story.icml")).replace("<strategies/>", "");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Standard output is captured so the printed parser message can be checked, and the
		// finally block restores it even if waiting fails.
		System.setOut(new PrintStream(printed, true));
		try {
			start(write(storiesJson(1000, 600), icml));
			runUntil(() -> IcmlParser.instance.parserStatus == ParserStatus.ERROR, 600);
			// A few extra frames let the message be printed and the runner stop before the
			// asserts.
			frames(5);
		} finally {
			System.setOut(out);
		}
		assertEquals("Expected strategies but found story.", IcmlParser.instance.errorMsg);
		assertTrue(printed.toString().contains("Expected strategies but found story."), printed.toString());
		assertFalse(talriVio.TalriVio.IsRunning());
	}
}
