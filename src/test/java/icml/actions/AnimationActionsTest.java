/*
 * Checks the image animation actions. Each story has one scene with an image Pic at (0.4, 0.2),
 * 0.2 x 0.2 of the 1000 x 600 window, and a button Go in the bottom-left corner whose stimulus
 * runs a single action on Pic. Each test clicks Go through animate, advances frames at 60 per
 * second, and reads Pic's position, size or opacity half way through and again after the 1 s
 * duration.
 */
package icml.actions;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;

import org.junit.jupiter.api.Test;
import velvanor.GuiSprite;

/** Animate, OscillateSize, ScaleUp, ImageFadeOut/In and AnimateAppearFlash on an image (0.4, 0.2, 0.2 x 0.2), run by a button. */
class AnimationActionsTest {
	/**
	 * The replace swaps the Active param that obj always appends for the given flag, so a test can
	 * start with a hidden image. The click at (50, 570) hits Go, which spans story pixels 0..100 x
	 * 540..600.
	 */
	static GuiSprite animate(String type, String params, boolean active) throws Exception {
		play(icml(scene("Start", obj("Image", "Pic", 0.4, 0.2, 0.2, 0.2, p("Image", "Images/pic.png")).replace(p("Active", "true"), p("Active", "" + active))
				+ button("Go", "Go", 0, 0.9, 0.1, 0.1), "<actionSet name=\"Actions\">" + stimulus("Go", action(type, "Pic", params)) + "</actionSet>")), "Images/pic.png", "Images/beam.png", "Images/glow.png");
		click(50, 570);
		return element("Pic");
	}

	/**
	 * Sprite properties come back as strings, so the numeric checks parse them here.
	 */
	static double d(GuiSprite s, String property) {
		return Double.parseDouble(s.getProperty(property));
	}

	@Test
	void animateSlidesTheImageInFromTheGivenSide() throws Exception {
		GuiSprite pic = animate("Animate", p("Direction", "Bottom") + p("Duration", "1") + p("Delay", "0"), true);
		// 30 frames is half of the 1 s duration, so the image lies between its start and its
		// stored y of 0.2. x stays at 0.4 because the slide is vertical.
		frames(30);
		assertEquals(0.4, d(pic, "x"));
		assertTrue(d(pic, "y") > 0.5, "half way up from below the window");
		// 70 frames in all is past the duration, so the slide has ended at the image's own y.
		frames(40);
		assertEquals(0.2, d(pic, "y"));
	}

	@Test
	void oscillateSizeGrowsAndShrinksTheImageAroundItsCentre() throws Exception {
		GuiSprite pic = animate("OscillateSize", params("Duration,1,Delay,0,Frequency,1,Amplitude,0.5"), true);
		frames(30);
		assertTrue(d(pic, "width") > 0.29, "about 1.5 times as wide half way");
		// The centre stays at 0.4 + 0.2 / 2 = 0.5 whatever the width, so x moves left as the image
		// widens. With Amplitude 0.5 the width reaches about 0.2 x 1.5 = 0.3 half way.
		assertEquals(0.5, d(pic, "x") + d(pic, "width") / 2, 1e-9);
		frames(40);
		assertEquals(0.2, d(pic, "width"), 1e-9);
		assertEquals(0.4, d(pic, "x"), 1e-9);
	}

	@Test
	void scaleUpGrowsTheImageFromNothingToItsSize() throws Exception {
		GuiSprite pic = animate("ScaleUp", p("Duration", "1") + p("Delay", "0"), true);
		// The click itself has run two frames, and the width is still near zero.
		assertTrue(d(pic, "width") < 0.01);
		frames(30);
		assertTrue(d(pic, "width") > 0.05 && d(pic, "width") < 0.2);
		assertEquals(0.5, d(pic, "x") + d(pic, "width") / 2, 1e-9, "it grows around its centre");
		frames(40);
		assertEquals(0.2, d(pic, "width"));
	}

	@Test
	void scaleUpsStartedTogetherEndTogetherAndAnimationsOfAMissingTargetAreSkipped() throws Exception {
		String ps = params("Direction,Bottom,Duration,1,Delay,0,Frequency,1,Amplitude,0.5");
		play(icml(declare("Done", "integer", "0") + scene("Start", obj("Image", "Pic", 0.4, 0.2, 0.2, 0.2, p("Image", "Images/pic.png")) + obj("Image", "Pic2", 0.4, 0.5, 0.2, 0.2,
				p("Image", "Images/pic.png")) + button("Go", "Go", 0, 0.9, 0.1, 0.1), "<actionSet name=\"Actions\">" + stimulus("Go", action("ScaleUp", "Pic", ps)
				+ action("ScaleUp", "Pic2", ps) + action("OscillateSize", "Nobody", ps) + action("Animate", "Nobody", ps) + action("ScaleUp", "Nobody", ps)
				+ setVariable("Done", "set", "1")) + "</actionSet>")), "Images/pic.png");
		click(50, 570);
		// Done is already 1 two frames after the click, so neither the running animations nor the
		// three aimed at the missing target Nobody hold up the sequence.
		frames(2);
		assertEquals(1, intVariable("Done"));
		GuiSprite pic = element("Pic"), pic2 = element("Pic2");
		// Stops at the first frame where either image reaches full width. Equal widths at that
		// moment show that the two ScaleUps, started in the same frame, run in step.
		runUntil(() -> d(pic, "width") == 0.2 || d(pic2, "width") == 0.2, 90);
		assertEquals(d(pic, "width"), d(pic2, "width"));
	}

	@Test
	void imageFadeOutAndInChangeTheOpacity() throws Exception {
		// The fade actions read their timing from params whose names end in "(in seconds)", unlike
		// Animate.
		GuiSprite pic = animate("ImageFadeOut", p("Duration (in seconds)", "1") + p("Delay (in seconds)", "0"), true);
		frames(30);
		assertTrue(pic.opacity > 0.3 && pic.opacity < 0.7);
		frames(40);
		assertEquals(0.0, pic.opacity);
		// A second story starts with Pic inactive, so the fade in must also activate it.
		pic = animate("ImageFadeIn", p("Duration (in seconds)", "1") + p("Delay (in seconds)", "0"), false);
		frames(30);
		assertTrue(pic.isActive(), "a fade in shows an inactive image");
		assertTrue(pic.opacity > 0.3 && pic.opacity < 0.7);
		frames(40);
		assertEquals(1.0, pic.opacity);
	}

	@Test
	void animateAppearFlashShowsTheImageWhenTheBeamReachesItThenGoesAway() throws Exception {
		GuiSprite pic = animate("AnimateAppearFlash", params("Delay,0,Lightbeam,Images/beam.png,Highlight,Images/glow.png,Sound,"), false);
		// One frame in, the image is still hidden; it must become active within 60 frames.
		frames(1);
		assertFalse(pic.isActive());
		runUntil(pic::isActive, 60);
		// While the flash plays three elements are active; 80 frames later only two remain.
		assertEquals(3, icml.Player.get_current().scene.activeElements.length, "image, button and the flash");
		frames(80);
		assertEquals(2, icml.Player.get_current().scene.activeElements.length);
	}
}
