/*
 * Tests the text elements, each on a story built by playStage or play. A scrolling or layered text
 * field is driven by clicks on its own buttons or on other buttons whose actions change it. A text
 * input takes typed keys and checks its value when the click goes elsewhere. The hidden object
 * list is checked by counting red pixels. Results are read from element text, variables and
 * pixels, so each test depends on the mapping from fractions to window pixels.
 */
package velvanor;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;
import static velvanor.StageStories.*;

import kha.Key;
import observer.VariableManager;
import org.junit.jupiter.api.Test;

/** Text fields (plain, scrolling, layered), text inputs and the hidden object list, on one-scene stories. */
class TextElementsTest {
	/**
	 * Eighteen words are enough to wrap over several lines in the narrow fields and to overflow
	 * the short vertical one.
	 */
	static final String WORDS = "one two three four five six seven eight nine ten eleven twelve thirteen fourteen fifteen sixteen seventeen eighteen";

	static String text(TextContainer t) {
		return t.wrappedText.get_text();
	}

	@Test
	void aTextFieldWrapsShowsItsVariablesAndAClickFiresItsStimulus() throws Exception {
		playStage(obj("TextField", "Field", 0, 0, 0.2, 0.5, p("Text", "Clicks $Clicks$ " + WORDS + "#Liberation Sans#20") + p("stimulus", "Clicks"))
				+ obj("TextField", "Twice", 0.5, 0, 0.4, 0.1, p("Text", "Clicks $Clicks$ of $Clicks$#Liberation Sans#20")), "", new String[] {"Clicks"});
		TextField field = element("Field");
		// The text wraps to more than three lines yet still fits the field's height, so overfull
		// stays false.
		assertTrue(field.wrappedText.get_numberOfLines() > 3);
		assertFalse(field.overfull);
		click(100, 100);
		frames(2);
		// The click fired Clicks, and the field rebuilt its text with the new value 1.
		assertTrue(text(field).startsWith("Clicks 1 one"), text(field));
		// Both $Clicks$ placeholders in one text are replaced, not only the first.
		assertEquals("Clicks 1 of 1", text((TextField) element("Twice")));
	}

	@Test
	void aVerticalTextFieldScrollsWithItsButtonsWithoutFiringItsStimulus() throws Exception {
		playStage(obj("TextField", "Field", 0, 0, 0.2, 0.1, p("Text", WORDS + "#Liberation Sans#20") + params("stimulus,Clicks,Direction,Vertical,Scroll Up,Images/up.png,"
				+ "Scroll Down,Images/down.png,Overlay Up,,Overlay Down,")), "",
				new String[] {"Clicks"}, "Images/up.png", "Images/down.png");
		TextField field = element("Field");
		assertTrue(field.overfull);
		int down = pixel(100, 56); // the 8 px buttons are centred at the bottom and top edges
		// The field is 60 pixels high, so y 57 hits the down button. This moves the scroll line to
		// 1, which makes the up button at y 2 appear. Neither button click counts as a click on
		// the field, so Clicks stays 0 until (30, 30).
		click(100, 57);
		assertEquals(1, field.curScrollLine);
		assertNotEquals(down, pixel(100, 2), "the up button appears");
		click(100, 2);
		assertEquals(0, field.curScrollLine);
		assertEquals(0, intVariable("Clicks"));
		click(30, 30);
		assertEquals(1, intVariable("Clicks"));
	}

	@Test
	void appendAndRemoveParagraphGrowAndShrinkALayeredTextFieldAndFireItsLimitStimuli() throws Exception {
		String layered = "<objectRef objectType=\"TextFieldLayered\" name=\"Layers\">" + params("Text,Intro#Liberation Sans#20,stimulus,NoOp,Narrated,false,Start Expanded,false,"
				+ "Fully Reduced,Reduced,Fully Expanded,Expanded")
				+ "<param name=\"Paragraphs\" value=\"\">" + p("Paragraph Count", "2") + p("Paragraph1", "First") + p("Paragraph2", "Second") + "</param>"
				+ p("width", "0.5") + p("height", "0.5") + p("z", "1") + "</objectRef>";
		// In a 1000 by 600 window, More covers x 0..100, y 540..600, and Less covers x 200..300,
		// matching the clicks at (50, 570) and (250, 570).
		playStage(layered + button("More", "OnMore", 0, 0.9, 0.1, 0.1) + button("Less", "OnLess", 0.2, 0.9, 0.1, 0.1),
				stimulus("OnMore", action("AppendParagraph", "Layers", "")) + stimulus("OnLess", action("RemoveParagraph", "Layers", "")),
				new String[] {"Reduced", "Expanded"});
		TextFieldLayered layers = element("Layers");
		assertEquals("Intro", text(layers));
		click(50, 570);
		click(50, 570);
		// Two appends show both paragraphs, each after a blank line. The third append, made with
		// both already shown, sets Expanded.
		assertEquals("Intro\n\nFirst\n\nSecond", text(layers));
		click(50, 570);
		frames(2);
		assertEquals(1, intVariable("Expanded"));
		click(250, 570);
		assertEquals("Intro\n\nFirst", text(layers));
		// The second removal leaves only Intro and sets Reduced.
		click(250, 570);
		frames(2);
		assertEquals(1, intVariable("Reduced"));
	}

	static String input(String name, double y, String type, String correct, String mask) {
		// Correct and incorrect answers set Right and Wrong, Enter sets OnEnter, and the
		// comparison ignores case.
		return obj("TextInput", name, 0.1, y, 0.3, 0.1, p("Type", type) + p("CorrectValue", correct) + p("Mask Text", mask)
				+ params("Is Case-Sensitive,False,Text,#Liberation Sans#20,IsCorrect,Right,IsIncorrect,Wrong,Enter Pressed,OnEnter"));
	}

	@Test
	void aTextInputTakesTypedTextFiresEnterPressedAndChecksItWhenLeft() throws Exception {
		playStage(input("Answer", 0.1, "integer", "42", "False").replace("\"#Liberation", "\"Answer?#Liberation"), "", new String[] {"Right", "Wrong", "OnEnter"});
		assertEquals("", VariableManager.instance.GetVariableObject("Answer").toString(), "the initial text is no value");
		click(200, 90);
		type("41");
		key(Key.ENTER, "");
		frames(2);
		assertEquals(1, intVariable("OnEnter"));
		assertEquals(41, VariableManager.instance.GetVariableObject("Answer").GetValue());
		// The click elsewhere leaves the input, which checks 41 against 42 and sets Wrong.
		click(800, 300);
		assertEquals(1, intVariable("Wrong"));
		click(200, 90);
		// Backspace removes the last digit, so the input holds 42 before it is left again.
		key(Key.BACKSPACE, "");
		type("2");
		click(800, 300);
		assertEquals(1, intVariable("Right"));
		assertEquals(42, VariableManager.instance.GetVariableObject("Answer").GetValue());
	}

	static String switchTo(String name, String transition, double x) {
		// Rewriting the type and the parameter name turns an ordinary button into one that
		// triggers the named transition.
		return button(name, transition, x, 0.9, 0.1, 0.1).replace("\"Button\"", "\"Scene Switch-Button\"").replace("Clicked", "Next Scene");
	}

	@Test
	void aTextFollowsAnInputWithoutStimuliAndIsBuiltAgainWhenItsSceneIsEnteredAgain() throws Exception {
		String input = obj("TextInput", "Name", 0.1, 0.1, 0.3, 0.1, params("Type,string,CorrectValue,x,Mask Text,False,Is Case-Sensitive,True,"
				+ "Text,#Liberation Sans#20,IsCorrect,,IsIncorrect,,Enter Pressed,"));
		play(icml(scene("Start", input + obj("TextField", "Hi", 0.5, 0.1, 0.3, 0.1, p("Text", "Hi $Name$#Liberation Sans#20")) + switchTo("Go", "ToOther", 0),
				"<transitionSet>" + transition("ToOther", "Start", "Other", "automatic", TRIGGERED) + "</transitionSet>")
				+ scene("Other", switchTo("Back", "ToStart", 0.5), "<transitionSet>" + transition("ToStart", "Other", "Start", "automatic", TRIGGERED) + "</transitionSet>")));
		hover(650, 90); // a text field with the empty stimulus
		click(200, 90);
		type("alice");
		click(800, 300);
		frames(2);
		assertEquals("Hi alice", text((TextField) element("Hi")));
		click(50, 570);
		runUntil(() -> "Other".equals(scene()), 300);
		click(550, 570);
		runUntil(() -> "Start".equals(scene()), 300);
		frames(2);
		// Entering Start again builds a new input with no value, so the text field shows only "Hi
		// ".
		assertEquals("Hi ", text((TextField) element("Hi")), "the new input's value");
	}

	@Test
	void aMaskedTextInputShowsStarsAndComparesTrimmedIgnoringCase() throws Exception {
		playStage(input("Pin", 0.1, "string", "Abc", "True"), "", new String[] {"Right", "Wrong"});
		click(200, 90);
		// Four typed characters show as four stars. The value is trimmed and compared without
		// case, and it is stored as "abc".
		type(" aBC");
		assertEquals("****", text((TextInput) element("Pin")));
		click(800, 300);
		assertEquals(1, intVariable("Right"));
		assertEquals("abc", VariableManager.instance.GetVariableObject("Pin").GetValue());
	}

	@Test
	void clickingEveryHiddenObjectStrikesItFromTheListAndSolvesTheGame() throws Exception {
		String spot = p("Image", "Images/spot.png") + p("Object Found", "Found") + p("Game Solved", "Solved");
		playStage(obj("Hidden Object Hotspot", "Key", 0.5, 0.1, 0.05, 0.05, spot + p("Label", "Key")) + obj("Hidden Object Hotspot", "Coin", 0.7, 0.1, 0.05, 0.05, spot + p("Label", "Coin"))
				+ obj("Hidden Object List", "List", 0, 0, 0.3, 0.5, p("Text", "#Liberation Sans#30") + p("Color (found Objects)", "#FFFF0000")), "",
				new String[] {"Found", "Solved"}, "Images/spot.png");
		click(510, 70);
		// A second click on the found spot does not count it again, so Found stays 1.
		click(510, 70);
		assertEquals(1, intVariable("Found"));
		int red = 0;
		// The list covers x 0..300 and y 0..300, so only that area is scanned for the found
		// colour.
		for (int y = 0; y < 300; y++)
			for (int x = 0; x < 300; x++)
				if (pixel(x, y) == 0xFFFF0000) red++;
		assertTrue(red > 50, "the found label is drawn in the found colour");
		assertEquals(0, intVariable("Solved"));
		// Finding the second of the two hotspots raises Found to 2 and also sets Solved.
		click(710, 70);
		assertEquals(2, intVariable("Found"));
		assertEquals(1, intVariable("Solved"));
	}
}
