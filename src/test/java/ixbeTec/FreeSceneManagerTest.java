/*
 * Tests how free transitions and free-transition container scenes choose their next scene. The
 * first test builds a Start scene with free transitions to A and B and reads the scene scores
 * through the host interface. It then reweights them, takes the free transition and the back
 * transition, and checks the events observed. The second test builds one container per selection
 * algorithm, declares the integer and string variables they read, previews each container in turn
 * and checks which child scene is entered.
 */
package ixbeTec;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;

import icml.Player;
import java.util.ArrayList;
import java.util.List;
import observer.VariableManager;
import org.junit.jupiter.api.Test;
import talriVio.StoryPlayEvent;
import talriVio.StoryPlaySceneScore;
import talriVio.TalriVio;

class FreeSceneManagerTest {
	/**
	 * A free transition from Start to the given scene, named "To" plus that scene, with a
	 * triggered condition.
	 */
	static String free(String to) {
		return transition("To" + to, "Start", to, "free", TRIGGERED);
	}

	/**
	 * Lists each evaluated scene as its name and total score, followed in brackets by the
	 * learning, player and narrative scores.
	 */
	static String scores() {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < TalriVio.GetLastSceneEvaluations().length; i++) {
			StoryPlaySceneScore s = TalriVio.GetLastSceneEvaluations().__get(i);
			b.append(s.GetScene().GetName()).append(' ').append(s.GetScoreTotal().GetValue()).append(" (").append(s.GetScoreLearning().GetValue()).append(' ')
					.append(s.GetScorePlayer().GetValue()).append(' ').append(s.GetScoreNarrative().GetValue()).append(") ");
		}
		return b.toString().trim();
	}

	@Test
	void theBestScoredFreeTransitionIsTakenAndTheBackTransitionReturns() throws Exception {
		play(learning(icml(scene("Start", "", contexts("s1", 50, 0) + "<transitionSet>" + free("A") + free("B") + "</transitionSet>")
				+ scene("A", "", contexts("s2", 50, 0)) + scene("B", "", contexts("s1", 0, 100)))));
		runUntil(TalriVio::IsAcceptingInput, 120);
		// default weights learning .3, player .4, narrative .3
		assertEquals("A 0.775 (0.25 1.0 1.0) B 0.35 (0.5 0.5 0.0)", scores());
		// The weights 2, 0, 0 act as learning weight 1 alone, so A becomes 0.25 and B 0.5, and B
		// is now best.
		TalriVio.UpdateFreeSceneWeightings(2, 0, 0);
		assertEquals("A 0.25 (0.25 1.0 1.0) B 0.5 (0.5 0.5 0.0)", scores());
		// An empty candidate array must give null rather than a scene.
		assertNull(Player.get_current().freeSceneManager.getNextSceneFromCandidates(new haxe.root.Array<icml.Scene>()), "no candidate, no choice");

		List<StoryPlayEvent> events = new ArrayList<>();
		// The observer is registered before the transitions, so their events are recorded.
		TalriVio.RegisterObserverWithEventManager((event, data) -> events.add(event));
		Player player = Player.get_current();
		player.freeTransitionFromScene();
		runUntil(TalriVio::IsAcceptingInput, 120);
		// B wins under the new weighting; the back transition then returns to Start, the scene B
		// was entered from.
		assertEquals("B", scene());
		player.backTransitionFromScene();
		runUntil(TalriVio::IsAcceptingInput, 120);
		assertEquals("Start", scene());
		assertTrue(events.containsAll(List.of(StoryPlayEvent.TransitionFreeTriggered, StoryPlayEvent.TransitionBackTriggered, StoryPlayEvent.SceneEvaluationChanged)), events.toString());
	}

	static String container(String name, String algorithm, String... childTags) {
		StringBuilder b = new StringBuilder("<scene name=\"" + name + "\"><sceneType type=\"FreeTransitionsContainer\" sceneTypeAlgorithm=\"" + algorithm + "\" "
				+ "neuroCareGroupVariable=\"Group\" neuroCareFirstDomainVariable=\"Dom1\" neuroCareSecondDomainVariable=\"Dom2\" neuroCareSessionVariable=\"Session\" "
				+ "neuroCareStepVariable=\"Step\" neuroCareLongStepVariable=\"LongStep\" neuroCareDifficultyVariable=\"Difficulty\" neuroCareTheoryVariable=\"Theory\" "
				+ "neuroCareSuggestionVariable=\"Suggestion\"/>");
		// Children are named after the container plus their index 0 or 1, each with one tag
		// string.
		for (int i = 0; i < childTags.length; i++) b.append("<scene name=\"" + name + i + "\" sceneTags=\"" + childTags[i] + "\"/>");
		return b + "</scene>";
	}

	@Test
	void aPreviewedContainerEntersTheChildItsAlgorithmPicks() throws Exception {
		// Random[01] is a pattern, accepting either child of the Random container.
		String[][] cases = { // container, expected child
				{ "Best", "Best1" }, { "Random", "Random[01]" }, { "Task", "Task1" }, { "Feedback", "Feedback1" }, { "Step", "Step1" }, { "Theory", "Theory1" },
				{ "Suggestion", "Suggestion0" }, { "Difficulty", "Difficulty0" } };
		String vars = declare("LongStep", "boolean", "false") + declare("FO_Domain", "string", "1") + declare("FO_Task", "string", "2") + declare("FO_Difficulty", "string", "3");
		// Name and initial value pairs, declared as integers by the loop below.
		String[] ints = "SR_Group,2,Group,1,Dom1,0,Dom2,0,Session,3,Step,1,Difficulty,1,Theory,1,Suggestion,4".split(",");
		for (int i = 0; i < ints.length; i += 2) vars += declare(ints[i], "integer", ints[i + 1]);
		play(learning(icml(vars + scene("Start", "", "")
				+ "<scene name=\"Best\"><sceneType type=\"FreeTransitionsContainer\" sceneTypeAlgorithm=\"NGLOB\"/>" + scene("Best0", "", contexts("s1", 0, 100))
				+ scene("Best1", "", contexts("s2", 50, 0)) + "</scene>" + container("Random", "Random", "", "")
				+ container("Task", "NeuroCareTaskSelection", "Task11.1", "Task12.3") + container("Feedback", "NeuroCareFeedbackSelection", "FeedbackGroup1", "FeedbackGroup2")
				+ container("Step", "NeuroCareStepSelection", "TaskCat2", "TaskCat1") + container("Theory", "NeuroCareTheorySelection", "Theory1Video", "Theory2Video")
				+ container("Suggestion", "NeuroCareSuggestionSelection", "Suggestion5", "Suggestion4") + container("Difficulty", "NeuroCareDifficultySelection", "Task11.1", "Task12.3"))));
		for (String[] c : cases) {
			if (c[0].equals("Difficulty")) VariableManager.instance.GetVariable("FO_Task").SetValue(""); // without a full task the difficulty alone decides
			// previewScene must accept each container, and 30 frames are allowed for the child to
			// be entered.
			assertTrue(TalriVio.previewScene(c[0]));
			frames(30);
			assertTrue(scene().matches(c[1]), c[0] + " entered " + scene());
		}
		assertEquals("true", variable("LongStep")); // the first step of a session is a long one
	}
}
