package velvanor.neuroCare;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;
import static velvanor.neuroCare.GameStories.*;

import org.junit.jupiter.api.Test;

/** Own class (own JVM): the failed start leaves the player stopped. */
class NeuroCareGameMissingPropertyTest {
	@Test
	void aWordGameWithoutItsDatabaseStopsWithItsOwnMessage() {
		Exception e = assertThrows(RuntimeException.class, () -> playGame("Worteinfall (A)", p("Categories", "2") + p("Category Font", "x#Liberation Sans#20") + p("Category Color", "#FF000000")
				+ p("Target Font", "x#Liberation Sans#20") + p("Target Color", "#FF000000") + p("Key Background", "")
				+ p("Key Hover", "") + p("Delete Background", "") + p("Delete Hover", "")));
		assertEquals("Missing 'Database File' property in 'Game' (velvanor.neuroCare.NeuroCareSpracheLevel1)", e.getMessage());
	}
}
