/*
 * Tests clickable regions and achievement icons on one-scene stories. Each test clicks computed
 * screen points on the 1000 x 600 stage, then advances frames so stimuli run. It checks the fired
 * variables, the image or icon an element holds, and the coordinates FindCoordinates shows. One
 * test switches scenes twice and only needs the following frames to run.
 */
package velvanor;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;
import static velvanor.StageStories.*;

import haxe.root.Loader;
import org.junit.jupiter.api.Test;

/** Hotspot, ImageHotspot, FindCoordinates and the Treasure (achievement) icons. */
class HotspotsTest {
	@Test
	void aHotspotFiresItsStimulusWhenClicked() throws Exception {
		// The hotspot covers x 100..200 and y 60..120, so (150, 90) is its centre.
		playStage(obj("Hotspot", "H", 0.1, 0.1, 0.1, 0.1, p("stimulus", "Hit")), "", new String[] {"Hit"});
		click(150, 90);
		frames(1);
		assertEquals(1, intVariable("Hit"));
	}

	@Test
	void imageHotspotsCycleTheirImagesAndJudgeAllHotspotsSharingTheStimulus() throws Exception {
		// Both hotspots share one correct and one incorrect stimulus, which is why a single click
		// judges both.
		String judged = p("IsCorrect", "Right") + p("IsIncorrect", "Wrong") + p("Scaling", "Streched");
		playStage(obj("ImageHotspot", "H1", 0.1, 0.1, 0.1, 0.1, judged + params("Image 0,Images/a.png,IsCorrect 0,false,Image 1,Images/b.png,IsCorrect 1,true"))
				+ obj("ImageHotspot", "H2", 0.3, 0.1, 0.1, 0.1, judged + params("Image 0,Images/a.png,IsCorrect 0,true,Image 1,Images/b.png,IsCorrect 1,false")),
				"", new String[] {"Right", "Wrong"}, "Images/a.png", "Images/b.png");
		ImageHotspot h1 = element("H1");
		// H1 moves to image 1, which is correct, and H2 still shows its correct image 0, so Right
		// fires.
		click(150, 90);
		frames(1);
		assertSame(Loader.the.getImage("Images/b.png"), h1.getImage());
		assertEquals(1, intVariable("Right"), "both show a correct image");
		// H2 moves to its incorrect image 1, so Wrong fires.
		click(350, 90);
		frames(1);
		assertEquals(1, intVariable("Wrong"));
		click(150, 90);
		frames(1);
		assertEquals(0, h1.imageIndex, "after the last image the first comes again");
		assertEquals(2, intVariable("Wrong"));
	}

	@Test
	void findCoordinatesJudgesTheClickedCoordinateAtItsPrecision() throws Exception {
		// x 0..10 over pixels 0..500, y 0..10 from pixel 600 up to 300
		playStage(obj("FindCoordinates", "Map", 0, 0.5, 0.5, 0.5, params("Image,Images/map.png,Precision,0.5,Coord. (Min X),0,Coord. (Max X),10,Coord. (Min Y),0,Coord. (Max Y),10,"
				+ "Coord. (Target X),3,Coord. (Target Y),7,Coord. Preview,true,IsCorrect,Right,IsIncorrect,Wrong")), "", new String[] {"Right", "Wrong"}, "Images/map.png");
		FindCoordinates map = element("Map");
		// x is 170 / 500 × 10 = 3.4, shown as 3.5, and y is (600 − 390) / 300 × 10 = 7.
		click(170, 390);
		frames(1);
		assertEquals(1, intVariable("Wrong"), "3.4 is a step off 3 at precision 0.5");
		assertEquals("3.5/7", map.coordXDisplay + "/" + map.coordYDisplay);
		// x is 155 / 500 × 10 = 3.1 and y is 215 / 300 × 10 ≈ 7.17, both within a step of the
		// target (3, 7).
		click(155, 385);
		frames(1);
		assertEquals(1, intVariable("Right"));
	}

	@Test
	void aFindCoordinatesStillShowsItsPreviewAfterAnotherOneIsDisposed() throws Exception {
		// Precision 1, with blank judging stimuli; both maps use these parameters.
		String map = params("Image,Images/map.png,Precision,1,Coord. (Min X),0,Coord. (Max X),10,Coord. (Min Y),0,Coord. (Max Y),10,Coord. (Target X),3,"
				+ "Coord. (Target Y),7,Coord. Preview,true,IsCorrect,,IsIncorrect,");
		// The buttons are retyped as scene switch buttons, with their Clicked parameter renamed to
		// Next Scene.
		play(icml(scene("Start", obj("FindCoordinates", "Map", 0, 0, 0.5, 0.5, map) + button("Go", "ToSub", 0.1, 0.9, 0.1, 0.1), "<transitionSet>"
				+ transition("ToSub", "Start", "Sub", "automatic", TRIGGERED) + transition("ToSub2", "Sub", "Sub2", "automatic", TRIGGERED) + "</transitionSet>"
				+ scene("Sub", obj("FindCoordinates", "Map2", 0.5, 0, 0.5, 0.5, map) + button("Go2", "ToSub2", 0.3, 0.9, 0.1, 0.1), "") + scene("Sub2", "", "")))
				.replace("\"Button\"", "\"Scene Switch-Button\"").replace("Clicked", "Next Scene"), "Images/map.png");
		// The Go button spans x 100..200 and y 540..600; Go2 spans x 300..400 on the same row.
		click(150, 570);
		runUntil(() -> "Sub".equals(scene()), 120);
		click(350, 570);
		runUntil(() -> "Sub2".equals(scene()), 120);
		// No assertion follows, so the test passes if the hover and the next three frames run
		// without an exception.
		hover(100, 150);
		frames(3);
	}

	@Test
	void aTreasureShowsTheUnlockedThenTheAchievedIcon() throws Exception {
		playStage("<objectRef objectType=\"Treasure\" name=\"Gold\">" + params("Description,Found the gold,Achieved Icon,Images/achieved.png,Unlocked Icon,Images/unlocked.png,"
				+ "Unlocked,false") + "</objectRef>" + button("Unlock", "Unlock", 0, 0.9, 0.1, 0.1)
				+ button("Achieve", "Achieve", 0.2, 0.9, 0.1, 0.1), stimulus("Unlock", action("AchievementUnlock", "Gold", ""))
				+ stimulus("Achieve", action("AchievementAchieve", "Gold", "")), new String[0], "Images/achieved.png", "Images/unlocked.png");
		Achievement gold = element("Gold");
		assertNull(gold.icon, "a locked treasure has no icon");
		// The Unlock button is at x 0..100 and Achieve at x 200..300, both at y 540..600.
		click(50, 570);
		frames(1);
		assertSame(Loader.the.getImage("Images/unlocked.png"), gold.icon);
		click(250, 570);
		frames(1);
		assertSame(Loader.the.getImage("Images/achieved.png"), gold.icon);
		assertTrue(gold.isAchieved());
	}
}
