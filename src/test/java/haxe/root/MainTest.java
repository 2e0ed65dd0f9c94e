package haxe.root;

import static org.junit.jupiter.api.Assertions.*;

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
		Stories.start(Stories.EXAMPLE);
		Stories.runUntil(() -> "Start".equals(Stories.scene()), 600);
	}

	@Test
	void aStoryWithoutStrategiesStopsWithTheParsersMessage() throws Exception {
		String icml = Files.readString(Stories.EXAMPLE.resolve("story.icml")).replace("<strategies/>", "");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			Stories.start(Stories.write(Stories.storiesJson(1000, 600), icml));
			Stories.runUntil(() -> IcmlParser.instance.parserStatus == ParserStatus.ERROR, 600);
			for (int i = 0; i < 5; i++) talriVio.TalriVio.Update();
		} finally {
			System.setOut(out);
		}
		assertEquals("Expected strategies but found story.", IcmlParser.instance.errorMsg);
		assertTrue(printed.toString().contains("Expected strategies but found story."), printed.toString());
		assertFalse(talriVio.TalriVio.IsRunning());
	}
}
