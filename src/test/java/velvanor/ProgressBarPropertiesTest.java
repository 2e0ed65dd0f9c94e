package velvanor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static velvanor.ElementStories.write;
import static velvanor.ProgressBarTest.*;

import haxe.lang.HxObject;
import observer.EventManager;
import observer.Observer;
import org.junit.jupiter.api.Test;
import talriVio.StoryPlayEvent;
import testsupport.Stories;

/** Apart from ProgressBarTest: the player does not start another story in the same JVM after this one stopped. */
class ProgressBarPropertiesTest {
	static class Errors extends HxObject implements Observer {
		String last;

		@Override
		public void notify(StoryPlayEvent event, Object message) {
			if (event == StoryPlayEvent.PropertyError) last = (String) message;
		}
	}

	@Test
	void aMissingMaximumIsReportedLikeInTheOtherElements() throws Exception {
		Errors errors = new Errors();
		Stories.start(write(PROGRESS, BAR.replace("<param name=\"Maximum\" value=\"100\"/>", ""), "Progress", "30"));
		EventManager.instance.registerObserver(errors);
		try {
			Stories.runUntil(() -> "Start".equals(Stories.scene()), 600);
		} catch (RuntimeException | AssertionError stopped) {
		}
		assertEquals("Missing 'Maximum' property in 'Bar' (velvanor.ProgressBar)", errors.last);
	}
}
