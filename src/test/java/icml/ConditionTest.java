/*
 * Builds one story whose button stimulus holds many conditions, each setting its own boolean flag
 * when it holds, and compares every flag with the expected result. Other tests check that a
 * combined condition keeps a transition closed until it holds, that operands of mismatched types
 * throw, and that a list variable shrinks, grows and feeds text through an indexed placeholder.
 */
package icml;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;

import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.Test;
import talriVio.TalriVio;
import velvanor.TextField;

class ConditionTest {
	/**
	 * Returns the condition's opening tag and both operands but no closing tag, so the caller can
	 * put the nested sequence inside before closing it.
	 */
	static String compare(String type, String left, String rightType, String right) {
		return "<condition typeOfCondition=\"" + type + "\"><param name=\"param_left\" type=\"Variable\" value=\"" + left + "\"/>"
				+ "<param name=\"param_right\" type=\"" + rightType + "\" value=\"" + right + "\"/>";
	}

	static String variables() {
		return declare("I", "integer", "5") + declare("D", "decimal", "2.5") + declare("B", "boolean", "true") + declare("S", "string", "abc") + declare("N", "string", "7")
				+ declare("T", "timer", "00:01:30") + declare("F", "string", "2.5");
	}

	@Test
	void everyConditionTypeComparesItsSidesAsItsNameSays() throws Exception {
		List<String> conditions = new ArrayList<>(), expected = new ArrayList<>();
		String[] operators = { "if_equal", "if_unequal", "if_greater", "if_greater_equal", "if_smaller", "if_smaller_equal" };
		// Each operator is tried against 4, 5 and 6, so it sees the left side greater, equal and
		// smaller. For example, if_greater_equal with 6 gives Integer.compare(5, 6) = -1, so the
		// expected result is false.
		for (String op : operators)
			for (int right = 4; right <= 6; right++) {
				int c = Integer.compare(5, right);
				boolean holds = op.equals("if_equal") ? c == 0 : op.equals("if_unequal") ? c != 0 : op.equals("if_greater") ? c > 0
						: op.equals("if_greater_equal") ? c >= 0 : op.equals("if_smaller") ? c < 0 : c <= 0;
				conditions.add(compare(op, "I", "integer", "" + right));
				expected.add("5 " + op + " " + right + "=" + holds);
			}
		// Fixes the mixed-type rules. Numeric text compares as a number against integers and
		// decimals. The boolean true equals the text true, but the text abc does not equal the
		// boolean true. Text with no number is not greater than or equal to 1.
		String[][] more = { // condition without </condition>, label = expected
				{ compare("if_greater", "D", "decimal", "2.25"), "decimal=true" }, { compare("if_equal", "B", "boolean", "false"), "boolean=false" },
				{ compare("if_smaller", "S", "string", "abd"), "string=true" }, { compare("if_greater", "T", "timer", "00:01:00"), "timer=true" },
				{ compare("if_equal", "I", "string", "5"), "integer vs text=true" }, { compare("if_greater", "N", "integer", "6"), "text vs integer=true" },
				{ compare("if_equal", "D", "string", "2.5"), "decimal vs fractional text=true" }, { compare("if_equal", "F", "decimal", "2.5"), "fractional text vs decimal=true" },
				{ compare("if_greater_equal", "S", "integer", "1"), "no number vs integer=false" },
				{ compare("if_equal", "B", "string", "true"), "boolean vs text=true" }, { compare("if_equal", "S", "boolean", "true"), "text vs boolean=false" },
				{ compare("if_equal", "TriggeredByPlayerID", "integer", "0"), "triggering player 0=true" },
				{ compare("if_equal", "TriggeredByPlayerID", "integer", "1"), "triggering player 1=false" },
				{ compare("if_equal", "PlayerIDInScene", "integer", "0"), "player 0 in scene=true" },
				{ "<condition typeOfCondition=\"triggered\">", "triggered=true" },
				{ "<condition typeOfCondition=\"combined\" operator=\"and\">" + compare("if_equal", "I", "integer", "5") + "</condition>"
						+ compare("if_equal", "B", "boolean", "false") + "</condition>", "and=false" },
				{ "<condition typeOfCondition=\"combined\" operator=\"or\">" + compare("if_equal", "I", "integer", "4") + "</condition>"
						+ compare("if_equal", "B", "boolean", "true") + "</condition>", "or=true" } };
		for (String[] m : more) {
			conditions.add(m[0]);
			expected.add(m[1]);
		}
		StringBuilder flags = new StringBuilder(), checks = new StringBuilder();
		// Each condition gets its own flag, R0, R1 and so on, starting as false. The closing tag
		// added here ends the element that the compare helper left open.
		for (int i = 0; i < conditions.size(); i++) {
			flags.append(declare("R" + i, "boolean", "false"));
			checks.append(conditions.get(i)).append("<sequenceElement>").append(setVariable("R" + i, "set", "true")).append("</sequenceElement></condition>");
		}
		play(icml(variables() + flags + scene("Start", button("Check", "OnCheck", 0.1, 0.1, 0.2, 0.1), "<actionSet name=\"A\">" + stimulus("OnCheck", checks.toString()) + "</actionSet>")));
		click(200, 100);
		frames(2);
		List<String> actual = new ArrayList<>();
		// Rebuilds each label with the actual flag after '=', so "5 if_equal 4=" plus R0 should
		// read "5 if_equal 4=false". A mismatch then shows every condition in one assertion.
		for (int i = 0; i < conditions.size(); i++) actual.add(expected.get(i).replaceAll("=.*", "=") + variable("R" + i));
		assertEquals(expected, actual);
	}

	@Test
	void aConditionKeepsTheTransitionClosedUntilItHoldsAndMismatchedTypesStop() throws Exception {
		// ToEnd opens only when Score is at least 2 and the triggering player is 0. Mismatch
		// compares the decimal D with an integer to provoke the type error.
		play(icml(variables() + declare("Score", "integer", "0")
				+ scene("Start", button("Next", "ToEnd", 0.1, 0.1, 0.2, 0.1).replace("\"Button\"", "\"Scene Switch-Button\"").replace("Clicked", "Next Scene")
						+ button("Plus", "OnPlus", 0.4, 0.1, 0.2, 0.1),
						"<actionSet name=\"A\">" + stimulus("OnPlus", setVariable("Score", "inc", "1")) + "</actionSet><transitionSet>"
								+ transition("ToEnd", "Start", "End", "automatic", "<condition typeOfCondition=\"combined\" operator=\"and\">"
										+ compare("if_greater_equal", "Score", "integer", "2") + "</condition>" + compare("if_equal", "TriggeredByPlayerID", "integer", "0") + "</condition></condition>")
								+ transition("Mismatch", "Start", "End", "automatic", compare("if_greater", "D", "integer", "2") + "</condition>") + "</transitionSet>")
				+ scene("End", "", "")));
		click(200, 100);
		frames(5);
		// With Score still at 0, the first click must leave the scene unchanged.
		assertEquals("Start", scene());
		// Forcing the Mismatch transition evaluates its condition, which throws instead of
		// returning false.
		RuntimeException e = assertThrows(RuntimeException.class, () -> Player.get_current().fixedTransition("Mismatch"));
		assertEquals("Typemismatch: \"Decimal\" != \"Integer\"", e.getMessage());
		click(500, 100);
		click(500, 100);
		assertEquals("2", variable("Score"));
		// Two increments have brought Score to 2, so the same click now opens the transition.
		click(200, 100);
		runUntil(() -> "End".equals(scene()) && TalriVio.IsAcceptingInput(), 120);
	}

	@Test
	void aListVariableShrinksAndGrowsAndItsItemsShowInText() throws Exception {
		String text = "<objectRef objectType=\"TextField\" name=\"Txt\">" + p("Text", "$L[1]$#Liberation Sans#20") + "</objectRef>";
		// The encoded line breaks split the value, so L starts as the three items a, b and c.
		play(icml(declare("L", "list", "a&#10;b&#10;c") + scene("Start", text,
				"<actionSet name=\"A\">" + stimulus("Shrink", setVariable("L", "dec", "2")) + stimulus("Grow", setVariable("L", "inc", "d")) + "</actionSet>")));
		// Decreasing by 2 drops the last two items, leaving [a], and increasing with d appends it.
		// Index 1 in the text then shows d, so indices start at zero.
		TalriVio.TriggerStimulus("Shrink", "Txt");
		frames(2);
		assertEquals("[a]", variable("L"));
		TalriVio.TriggerStimulus("Grow", "Txt");
		frames(2);
		assertEquals("[a,d]", variable("L"));
		TextField txt = element("Txt");
		assertEquals("d#Liberation Sans#20", txt.properties.get("Text").getValue());
	}
}
