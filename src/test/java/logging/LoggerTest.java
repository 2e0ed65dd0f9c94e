/*
 * Tests that a story run with logging at replay level writes a time-stamped log file to the Kha
 * storage folder. The story starts through the program's main entry with a fresh storage folder.
 * The test then clicks Plus, which increments Score, and sends mouse moves and a key press
 * straight to the input devices. The log must open with the local logger line, contain the
 * session, transition, mouse, stimulus and variable entries, and keep the moves and the key in the
 * order sent.
 */
package logging;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;

import haxe.root.Main;
import icml.Icml;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import kha.Key;
import kha.input.Keyboard;
import kha.input.Mouse;
import org.junit.jupiter.api.Test;
import talriVio.TalriVio;

class LoggerTest {
	@Test
	void atReplayLevelEventsAndMouseInputGoToTheStorageLog() throws Exception {
		// Logging is switched to replay by rewriting the attribute that icml always writes as
		// false.
		Path story = write(storiesJson(1000, 600), icml(declare("Score", "integer", "0") + scene("Start", button("Plus", "OnPlus", 0.1, 0.7, 0.2, 0.1),
				"<actionSet name=\"A\">" + stimulus("OnPlus", setVariable("Score", "inc", "1")) + "</actionSet>")).replace("enableLogging=\"false\"", "enableLogging=\"replay\""), "Images/button.png");
		Path storage = Files.createTempDirectory("kha-storage");
		// Set before Main.main, so the log lands in this folder.
		System.setProperty("kha.storage.dir", storage.toString());
		Main.main(); // the program's own start, which unlike TalriVio.Start(true) keeps logging on
		Main.start(story.toString(), null);
		runUntil(() -> "Start".equals(scene()) && TalriVio.IsAcceptingInput(), 600);
		// (200, 450) falls inside Plus, which covers 100..300 x 420..480.
		click(200, 450);
		frames(2);
		Mouse.get(null).sendMoveEvent(wx(10), wy(20));
		Keyboard.get(null).sendDownEvent(Key.CHAR, "a");
		Mouse.get(null).sendMoveEvent(wx(30), wy(40));
		frames(2);
		Path log;
		try (var files = Files.list(storage)) {
			log = files.filter(f -> f.getFileName().toString().matches("log_\\d{4}-\\d\\d-\\d\\d_\\d\\d-\\d\\d-\\d\\d\\.log")).findFirst().orElseThrow();
		}
		String text = Files.readString(log);
		// Entries are quoted, comma-separated fields ending in CRLF, and the first is the logger's
		// own init line with date and time.
		assertTrue(text.matches("(?s)\"\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d\", \"BelroLin\", \"init local logger\"\r\n.*\r\n"), text);
		for (String entry : List.of("\"RandomNumbersInitialized\", \"", "\"SessionStarted\", \"T\", \"story.icml\", \"" + Icml.instance.fileHash + "\"\r\n",
				"\"TransitionFixedTriggered\", \"DummyScene\", \"Start\"", "\"MouseDown\", \"200\", \"450\"", "\"MouseUp\", \"200\", \"450\"",
				"\"StimulusTriggered\", \"OnPlus\", \"Start\", \"Plus\"", "\"VariableValueChanged\", \"Score\", \"1\""))
			assertTrue(text.contains(entry), entry);
		assertTrue(text.matches("(?s).*\"MouseMove\", \"10\", \"20\".*\"KeyDown\", \"CHAR\", \"a\".*\"MouseMove\", \"30\", \"40\".*"), text);
	}
}
