package gui;

import static gui.MenuStories.*;
import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;

import java.util.List;
import org.junit.jupiter.api.Test;

class AchievementOverviewTest {
	@Test
	void listsTheUnlockedAchievementsAndOneMoreOnceAnActionUnlocksIt() throws Exception {
		start(); // the program's start calls initInstance twice (StoryPublish and startStory)
		menu("Achievements");
		assertSame(AchievementOverview.instance, shown());
		assertEquals(List.of("First"), listed());
		assertNull(AchievementOverview.instance.findAchievement("Unknown"));
		escape();
		assertNull(shown());

		click(700, dialogueOption("Option A").y + 5);
		runUntil(() -> AchievementOverview.instance.findAchievement("Second").isUnlocked(), 60);
		menu("Achievements");
		assertEquals(List.of("First", "Second"), listed());
	}
}
