package haxe.root;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;

import icml.parser.IcmlParser;
import icml.parser.ParserStatus;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import org.junit.jupiter.api.Test;

class MainTest {
	@Test
	void entersTheStartSceneOfTheExample() throws Exception {
		start(EXAMPLE);
		runUntil(() -> "Start".equals(scene()), 600);
	}

	@Test
	void aStoryWithoutStrategiesStopsWithTheParsersMessage() throws Exception {
		String icml = Files.readString(EXAMPLE.resolve("story.icml")).replace("<strategies/>", "");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			start(write(storiesJson(1000, 600), icml));
			runUntil(() -> IcmlParser.instance.parserStatus == ParserStatus.ERROR, 600);
			frames(5);
		} finally {
			System.setOut(out);
		}
		assertEquals("Expected strategies but found story.", IcmlParser.instance.errorMsg);
		assertTrue(printed.toString().contains("Expected strategies but found story."), printed.toString());
		assertFalse(talriVio.TalriVio.IsRunning());
	}
}
