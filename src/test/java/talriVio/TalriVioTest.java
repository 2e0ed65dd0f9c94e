/*
 * Tests the host interface TalriVio on a running story. It covers queries on scenes, contexts,
 * story size, log level and the learning model; calls that trigger stimuli and transitions; and
 * the random seed. The first test asks for replay logging but starts through play, which calls
 * TalriVio.Start(true), and checks that no log file appears.
 */
package talriVio;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;
import org.junit.jupiter.api.Test;
import tools.RandomNumberGenerator;

class TalriVioTest {
	@Test
	void aHostQueriesAndDrivesTheRunningStory() throws Exception {
		String bg = "<objectRef objectType=\"Background Color\" name=\"Bg\">" + p("ColorValue", "#FF336699") + p("Active", "true") + "</objectRef>";
		play(learning(icml(declare("Score", "integer", "0") + scene("Start", bg, "<actionSet name=\"A\">" + stimulus("Inc", setVariable("Score", "inc", "1")) + "</actionSet>"
				+ contexts("s1", 40, 70)) + scene("Other", "", ""))).replace("enableLogging=\"false\"", "enableLogging=\"replay\"").replace("name=\"Start\" ", "name=\"Start\" comment=\"first\" "));
		List<StoryPlayEvent> events = new ArrayList<>();
		TalriVio.RegisterObserverWithEventManager((event, data) -> events.add(event));
		runUntil(TalriVio::IsAcceptingInput, 120);
		assertTrue(TalriVio.IsRunning());
		assertFalse(TalriVio.IsProcessingInput());
		StoryPlayScene start = TalriVio.GetCurrentScene();
		StoryPlayAttributeValue player = start.GetPlayerContext().__get(0), narrative = start.GetNarrativeContext().__get(0);
		// PM_BA_02 and SM_HJ_01 are the player and narrative ids written by contexts, and the
		// percentages 40 and 70 come back as 40.0 and 70.0.
		assertEquals("Start first Reading PM_BA_02 40.0 SM_HJ_01 70.0", start.GetName() + " " + start.GetDescription() + " " + start.GetPrequisiteSkills().__get(0).GetName()
				+ " " + player.GetId() + " " + player.GetValue() + " " + narrative.GetId() + " " + narrative.GetValue());
		// The name list begins with T, the icml element's name, before the two scenes.
		assertEquals("[T,Start,Other] 1000x600 Replay", TalriVio.GetAllSceneNames() + " " + TalriVio.GetGameWidth() + "x" + TalriVio.GetGameHeight() + " " + TalriVio.GetCurrentLogLevel());

		assertTrue(TalriVio.TriggerStimulus("Inc", "Bg"));
		// Right after the trigger the stimulus is still pending; the next frames run it.
		assertTrue(TalriVio.IsProcessingInput());
		frames(2);
		assertEquals("1", variable("Score"));
		assertFalse(TalriVio.TriggerStimulus("Unknown", "Bg"));
		TalriVio.TransitionToScene("Other");
		// While the transition runs no input is accepted, so the following trigger returns false.
		assertFalse(TalriVio.IsAcceptingInput());
		assertFalse(TalriVio.TriggerStimulus("Inc", "Bg"));
		runUntil(TalriVio::IsAcceptingInput, 120);
		assertEquals("Other", scene());
		assertTrue(events.containsAll(List.of(StoryPlayEvent.StimulusTriggered, StoryPlayEvent.VariableValueChanged, StoryPlayEvent.TransitionFixedTriggered, StoryPlayEvent.SceneChanged)), events.toString());

		TreeMap<String, String> skills = new TreeMap<>();
		for (int i = 0; i < TalriVio.GetLearningModel().length; i++) {
			StoryPlaySkill s = TalriVio.GetLearningModel().__get(i);
			skills.put(s.GetId(), s.GetName() + " " + s.GetValue() + " " + s.GetX() + " " + s.GetY() + " " + s.GetChildren().length);
		}
		// TreeMap orders the skills by id; s1 has one child, s2, from the skill dependency.
		assertEquals("{s1=Reading 0.5 1.0 2.0 1, s2=Letters 0.25 3.0 4.0 0}", skills.toString());

		try (var files = Files.list(Path.of(System.getProperty("kha.storage.dir")))) {
			assertTrue(files.noneMatch(f -> f.getFileName().toString().startsWith("log_")), "Start(true) writes no log");
		}
	}

	@Test
	void theSameSeedGivesTheSameRandomNumbersAgain() throws Exception {
		play(icml(scene("Start", "", "")));
		// Reseeding with the same value restarts the generator's sequence, so the first number
		// repeats.
		TalriVio.SetRandomSeed(42);
		int first = RandomNumberGenerator.instance.get();
		TalriVio.SetRandomSeed(42);
		assertEquals(first, RandomNumberGenerator.instance.get());
	}
}
