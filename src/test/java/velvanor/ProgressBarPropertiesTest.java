package velvanor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static testsupport.Stories.*;
import static velvanor.ElementStories.story;
import static velvanor.ProgressBarTest.*;

import haxe.lang.HxObject;
import observer.EventManager;
import observer.Observer;
import org.junit.jupiter.api.Test;
import talriVio.StoryPlayEvent;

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
		start(write(storiesJson(1000, 600), story(PROGRESS, BAR.replace(p("Maximum", "100"), ""), "Progress", "30"), "Images/button.png"));
		EventManager.instance.registerObserver(errors);
		try {
			runUntil(() -> "Start".equals(scene()), 600);
		} catch (RuntimeException | AssertionError stopped) {
		}
		assertEquals("Missing 'Maximum' property in 'Bar' (velvanor.ProgressBar)", errors.last);
	}
}
