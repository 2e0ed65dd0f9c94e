package velvanor;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;

import org.junit.jupiter.api.Test;

/** Graph, SummaryTable and ThreeCategoryTable, each bound to List variables; a button appends to the lists. */
class ChartsTest {
	static String list(String name, String... values) {
		return "<variable name=\"" + name + "\" type=\"list\" InitialValue=\"" + String.join("&#10;", values) + "\"/>";
	}

	/** Plays the chart with lists A = 1,2,3, B = x,y and C = true,false,true; the button at (850..950, 510..570) appends 5 to A and z to B. */
	static void playChart(String chart, String... files) throws Exception {
		play(icml(list("A", "1", "2", "3") + list("B", "x", "y") + list("C", "true", "false", "true") + scene("Start", chart + button("Add", "Add", 0.85, 0.85, 0.1, 0.1),
				"<actionSet name=\"Actions\">" + stimulus("Add", setVariable("A", "inc", "5") + setVariable("B", "inc", "z")) + "</actionSet>")), files);
		frames(2);
	}

	static void add() {
		click(900, 540);
		frames(2);
	}

	static String chart(String type, String params) {
		return "<objectRef objectType=\"" + type + "\" name=\"Chart\">" + params + p("x", "0.1") + p("y", "0.1") + p("width", "0.5") + p("height", "0.5") + p("z", "1")
				+ p("Active", "true") + "</objectRef>";
	}

	@Test
	void aGraphShowsOneBarGroupPerRowOfItsScaledListsWithTheLabels() throws Exception {
		playChart(chart("Graph", "<param name=\"Sources\" value=\"\">" + p("Count", "2") + p("bar color 1", "#FFFF0000") + p("variable 1", "A") + p("scaling 1", "1")
				+ p("offset 1", "0") + p("bar color 2", "#FF0000FF") + p("variable 2", "A") + p("scaling 2", "2") + p("offset 2", "1") + "</param>" + p("Spacing", "10")
				+ p("Bar width", "20") + p("Grid color", "#FF000000") + p("X-Axis Labels", "B")));
		Graph graph = element("Chart");
		assertEquals("[[1,3],[2,5]]", graph.values.toString(), "offset + scaling * value; rows stop at the shortest list, here the labels");
		assertEquals("x", graph.xAxisRenderLabels.__get(0).get_text());
		add();
		assertEquals("[[1,3],[2,5],[3,7]]", graph.values.toString());
		assertEquals(7.0, graph.maxValue);
	}

	@Test
	void aSummaryTableListsOneColumnPerListAndShowsTheFourthAsTwentyOrTen() throws Exception {
		playChart(chart("SummaryTable", "<param name=\"Left Columns\" value=\"\">" + p("Left Column name1", "Level") + p("Left Column value1", "A")
				+ p("Left Column name2", "Name") + p("Left Column value2", "B") + "</param>" + p("Left Count", "2") + "<param name=\"Right Columns\" value=\"\">"
				+ p("Right Column name1", "Score") + p("Right Column value1", "A") + p("Right Column name2", "Done") + p("Right Column value2", "C") + "</param>"
				+ p("Right Count", "2") + p("Color for left table side", "#FFFF0000") + p("Color for right table side", "#FF00FF00")
				+ p("Font for header description", "x#Liberation Sans#16") + p("Font for values inside table", "x#Liberation Sans#14") + p("Scroll Up", "Images/up.png")
				+ p("Scroll Down", "Images/down.png") + p("Overlay Up", "Images/over.png") + p("Overlay Down", "Images/over.png")),
				"Images/up.png", "Images/down.png", "Images/over.png");
		SummaryTable table = element("Chart");
		assertEquals("Level,Name,Score,Done", table.levelLabels.join(","));
		assertEquals("[[1,x,1,20],[2,y,2,10],[3,null,3,20]]", table.values.toString());
		assertEquals("", table.valuesRender.__get(2).__get(1).get_text(), "a missing cell stays empty");
		add();
		assertEquals("[[1,x,1,20],[2,y,2,10],[3,z,3,20],[5,null,5,null]]", table.values.toString());
	}

	@Test
	void aThreeCategoryTableShowsItsRowListsAsColumnsOnTheirCategoryBackground() throws Exception {
		playChart(chart("ThreeCategoryTable", "<param name=\"Sources\" value=\"\">" + p("Count", "2") + p("Row name1", "first") + p("Row value1", "A") + p("Row name2", "second")
				+ p("Row value2", "B") + "</param>" + p("Number of columns", "3") + p("Categories of all rows", "C") + p("Font for level description", "x#Liberation Sans#14")
				+ p("Font color for level description", "#FF000000") + p("Font for values inside table", "x#Liberation Sans#14") + p("Font color for values", "#FF000000")
				+ p("Background image for first category", "Images/first.png") + p("Background image for second category", "Images/second.png")
				+ p("Table Background", "Images/table.png")), "Images/first.png", "Images/second.png", "Images/table.png");
		ThreeCategoryTable table = element("Chart");
		assertEquals("[[1,x],[2,y],[3,null]]", table.values.toString(), "column c holds the c-th entry of every row");
		assertEquals("[0,1,0]", table.barColors.toString(), "true is category 0, anything else 1");
		assertEquals("first", table.levelRenderLabels.__get(0).get_text());
		add();
		assertEquals("[[1,x],[2,y],[3,z]]", table.values.toString());
	}
}
