package velvanor;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.p;
import static velvanor.QuizAndPuzzleElementsTest.memory;
import static velvanor.StageStories.playStage;

import icml.prototypes.StageElementPrototype;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** A stage element without a required property stops the story with its message. Own class (own JVM): a failed scene entry leaves its elements queued, so each test drops them. */
class MissingPropertyTest {
	/**
	 * JUnit runs this after each test, failed ones included, so the next story starts with no
	 * queue left over.
	 */
	@AfterEach
	void dropTheElementsTheFailedEntryLeftQueued() {
		StageElementPrototype.pendingPrototypes = null;
	}

	@Test
	void aMemoryWithoutItsSolvedStimulusStopsWithItsOwnMessage() throws Exception {
		// The replace must match the helper's Game Solved param exactly. Otherwise the stage stays
		// complete and nothing is thrown.
		String stage = memory("Memory (2xImage)", "M", 0, "Card Image1,Images/a.png,Card Image2,Images/b.png,Backside,Images/a.png").replace(p("Game Solved", "Solved"), "");
		Exception e = assertThrows(RuntimeException.class, () -> playStage(stage, "", new String[0], "Images/a.png", "Images/b.png"));
		// The message names the property, the element and its class.
		assertEquals("Missing 'Game Solved' property in 'M' (velvanor.Memory)", e.getMessage());
	}

	@Test
	void aDragDropItemWhoseInitialContainerIsNoContainerStopsWithItsOwnMessage() throws Exception {
		String stage = DragDropAndPuzzleTest.item("A", "Left").replace(p("Initial Container", "Left"), p("Initial Container", "Nowhere"));
		// No element in this stage is named Nowhere.
		Exception e = assertThrows(RuntimeException.class, () -> playStage(stage, "", new String[0]));
		assertEquals("Initial Container 'Nowhere' of 'A' is no Drag & Drop Container", e.getMessage());
	}
}
