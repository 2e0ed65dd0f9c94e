/*
 * Tests how media elements draw and react on one-scene stories, mostly by sampling pixels on the
 * 1000 x 600 stage. Images, backgrounds and videos are checked for where their content and fill
 * colours land. Clicks check the video's Clicked variable and the sound buttons' start and stop.
 * Frame counts let sounds finish and looped sounds restart.
 */
package velvanor;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;
import static velvanor.StageStories.*;

import org.junit.jupiter.api.Test;

/** Image scalings, characters, backgrounds, videos and the sound button, on one-scene stories. */
class MediaElementsTest {
	static String image(String name, double x, String scaling) {
		// Each image box is 0.2 by 1/6 of the stage, at the top edge.
		return obj("Image", name, x, 0, 0.2, 1 / 6.0, p("Image", "Images/a.png") + p("Scaling", scaling));
	}

	@Test
	void aSquareImageIsStretchedLetterboxedOrCroppedToFillAWideBox() throws Exception {
		playStage(WHITE + image("S", 0, "Streched") + image("B", 0.3, "Border") + image("F", 0.6, "Filled")
				+ "<objectRef objectType=\"Character\" name=\"Hero\">" + p("Image", "Images/a.png") + "</objectRef>"
				+ "<objectRef objectType=\"PlayerCharacter\" name=\"Me\">" + p("Image", "Images/a.png") + "</objectRef>", "", new String[0], "Images/a.png");
		int c = pixel(100, 50); // boxes are 200 x 100 at x 0, 300 and 600
		assertNotEquals(0xFFFFFFFF, c);
		// The stretched image reaches the corner of its box.
		assertEquals(c, pixel(2, 2));
		assertEquals(0xFF000000, pixel(310, 50), "bars beside the letterboxed image");
		assertEquals(c, pixel(400, 50));
		assertEquals(c, pixel(602, 2), "the crop covers the whole box");
		assertEquals(c, pixel(797, 97));
		assertInstanceOf(Character.class, element("Hero"));
		assertInstanceOf(PlayerCharacter.class, element("Me"));
	}

	@Test
	void aLetterboxedImageFadesWithItsOpacityAsAStretchedOneDoes() throws Exception {
		// No white backdrop here; both images get the same opacity, so their centres must blend to
		// the same colour.
		playStage(image("S", 0, "Streched") + image("B", 0.3, "Border"), "", new String[0], "Images/a.png");
		((IcmlImage) element("S")).opacity = ((IcmlImage) element("B")).opacity = 0.5;
		frames(1);
		assertEquals(pixel(100, 50), pixel(400, 50));
	}

	@Test
	void aBackgroundThatIsNotStretchedKeepsItsAspectOverTheBackgroundColor() throws Exception {
		playStage("<objectRef objectType=\"Background Color\" name=\"Red\">" + p("ColorValue", "#FFFF0000") + p("Active", "true") + "</objectRef>"
				+ "<objectRef objectType=\"Background\" name=\"Bg\">" + p("File", "Images/a.png") + p("Stretch", "false") + p("Active", "true") + "</objectRef>", "",
				new String[0], "Images/a.png");
		// On a 1000 x 600 stage the square image is 600 px wide, spanning x 200..800, so x 150 and
		// 850 show the red colour.
		assertEquals(0xFFFF0000, pixel(150, 300), "the square image is centred, 600 wide");
		assertEquals(0xFFFF0000, pixel(850, 300));
		assertNotEquals(0xFFFF0000, pixel(250, 300));
	}

	@Test
	void aBackgroundVideoPlaysLoopedOverTheBackgroundAndAClickOnAVideoFiresClicked() throws Exception {
		playStage(WHITE + "<objectRef objectType=\"BackgroundVideo\" name=\"BgVideo\">" + p("Video", "Videos/bg.mp4") + p("Loop", "true") + p("Active", "true") + "</objectRef>"
				+ obj("Video", "Clip", 0.5, 0.5, 0.2, 0.2, p("File", "Videos/clip.mp4") + p("Clicked", "Clicks")), "", new String[] {"Clicks"},
				"Videos/bg.mp4", "-", "Videos/clip.mp4", "-");
		BackgroundVideo bg = element("BgVideo");
		assertTrue(bg.isPlaying());
		assertFalse(bg.getVideo().isFinished());
		assertEquals(0xFF000000, pixel(100, 100), "the video frame covers the background colour");
		// The clip covers x 500..700 and y 300..420, so (600, 350) hits it.
		click(600, 350);
		frames(3);
		assertEquals(1, intVariable("Clicks"));
	}

	static String soundButton(String name, double x, String autostartAndLoop) {
		// Autostart and Loop always get the same value.
		return obj("SoundButton", name, x, 0.1, 0.2, 0.2, p("Audio File", "Sounds/s.wav") + p("Autostart", autostartAndLoop) + p("Loop", autostartAndLoop)
				+ params("Start,,Stop,,Image Start,Images/play.png,Image Stop,Images/stop.png,Mouse Over Image Start,,Mouse Over Image Stop,,Inactive Image Start,,"
				+ "Inactive Image Stop,,Text Start,Play#Liberation Sans#20,Text Stop,Stop#Liberation Sans#20,Alignment,Center,Margin Left,3,Margin Top,3,Margin Right,3,Margin Bottom,3"));
	}

	@Test
	void aSoundButtonStartsAndStopsItsSoundAndRestartsALoopedOne() throws Exception {
		// NoLoop drops its Loop parameter entirely, rather than setting it to false.
		playStage(WHITE + soundButton("Once", 0.1, "false") + soundButton("Looped", 0.5, "true")
				+ soundButton("NoLoop", 0.75, "false").replace(p("Loop", "false"), ""), "", new String[0], "Images/play.png", "Images/stop.png", "Sounds/s.wav");
		SoundButton once = element("Once"), looped = element("Looped");
		// Both points lie just inside a button's top-left corner; Looped has autostarted, so its
		// stop image contrasts with Once's play image.
		int play = pixel(105, 65), stop = pixel(505, 65);
		assertNotEquals(play, stop);
		assertEquals("Play", once.wrappedText.get_text());
		assertEquals("Stop", looped.wrappedText.get_text(), "Autostart");
		// (200, 120) is the centre of Once, which spans x 100..300 and y 60..180.
		click(200, 120);
		frames(2);
		assertTrue(once.isSoundRunning());
		assertEquals("Stop", once.wrappedText.get_text());
		assertEquals(stop, pixel(105, 65));
		frames(30); // the sound lasts 0.1 s
		assertFalse(once.isSoundRunning());
		assertEquals(play, pixel(105, 65));
		// (850, 120) starts NoLoop, which spans x 750..950.
		click(850, 120);
		frames(30);
		assertFalse(((SoundButton) element("NoLoop")).isSoundRunning(), "without Loop the sound plays once");
		// Looped has run far longer than its 0.1 s sound, so it must have restarted.
		assertTrue(looped.isSoundRunning());
		// Clicking the running Looped button stops it and brings back its Play text.
		click(600, 120);
		frames(2);
		assertFalse(looped.isSoundRunning());
		assertEquals("Play", looped.wrappedText.get_text());
	}
}
