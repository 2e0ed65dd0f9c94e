/*
 * Plays a story with a repeating 0.5 s Timer, a one-shot 2 s Countdown Timer and a text field
 * showing the countdown's variable. It runs frames and checks how often each timer fired and what
 * the field shows.
 */
package velvanor;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;
import static velvanor.StageStories.*;

import observer.VariableManager;
import org.junit.jupiter.api.Test;

/** A repeating Timer ("Tick", stimulus "Ticks") and a one-shot Countdown Timer ("Alarm", stimulus "Alarms"): their On elapsed stimuli and their Timer variables. */
class TimerTest {
	static String timer(String type, String name, String seconds, String repeat, String down) {
		return "<objectRef objectType=\"" + type + "\" name=\"" + name + "\">" + p("Active", "true") + p("Time (in seconds)", seconds) + p("Execute it...", repeat)
				+ p("Counting down", down) + p("On elapsed", name + "s") + "</objectRef>";
	}

	@Test
	void aRepeatingTimerFiresEveryPeriodAndACountdownFiresOnceAndStopsAtZero() throws Exception {
		playStage(timer("Timer", "Tick", "0.5", "repeatingly", "false") + timer("Countdown Timer", "Alarm", "2", "once", "true")
				+ obj("TextField", "Clock", 0, 0, 0.5, 0.1, p("Text", "Left $Alarm$#Liberation Sans#20")), "", new String[] {"Ticks", "Alarms"});
		TextField clock = element("Clock");
		assertEquals("Left 00:00:01", clock.wrappedText.get_text(), "whole seconds, the elapsed ones rounded up");
		frames(60);
		// The counts fit 60 frames per second: after 63 frames (1.05 s) the 0.5 s timer has fired
		// twice, and after 213 frames (3.55 s) it has fired seven times while the 2 s countdown
		// has fired once.
		assertEquals(2, intVariable("Ticks"));
		assertEquals(0, intVariable("Alarms"));
		frames(150);
		assertEquals(7, intVariable("Ticks"));
		assertEquals(1, intVariable("Alarms"));
		assertEquals(0, VariableManager.instance.GetVariableObject("Alarm").GetValue());
		assertEquals("Left 00:00:00", clock.wrappedText.get_text());
	}
}
