package velvanor.neuroCare;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/** Own class (own JVM): the failed start leaves the player stopped. */
class NeuroCareGameMissingPropertyTest {
	@Test
	void aWordGameWithoutItsDatabaseStopsWithItsOwnMessage() {
		Exception e = assertThrows(RuntimeException.class, () -> GameStories.play("Worteinfall (A)", GameStories.p("Game Solved", "Solved")
				+ GameStories.p("Categories", "2") + GameStories.p("Category Font", "x#Liberation Sans#20") + GameStories.p("Category Color", "#FF000000")
				+ GameStories.p("Target Font", "x#Liberation Sans#20") + GameStories.p("Target Color", "#FF000000") + GameStories.p("Key Background", "")
				+ GameStories.p("Key Hover", "") + GameStories.p("Delete Background", "") + GameStories.p("Delete Hover", "")));
		assertEquals("Missing 'Database File' property in 'Game' (velvanor.neuroCare.NeuroCareSpracheLevel1)", e.getMessage());
	}
}
