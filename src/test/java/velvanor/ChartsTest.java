/*
 * Tests four chart elements whose data come from story List variables. playChart declares three
 * lists and a scene holding the chart and an Add button, whose stimulus appends one entry to A and
 * one to B. Each test reads the element's value rows or labels, and in one case pixels. It then
 * calls add to check that the chart follows the grown lists.
 */
package velvanor;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;
import static velvanor.StageStories.WHITE;

import org.junit.jupiter.api.Test;

/** Graph, Min/Max bar chart, SummaryTable and ThreeCategoryTable, each bound to List variables; a button appends to the lists. */
class ChartsTest {
	/** Plays the chart with lists A = 1,2,3, B = x,y and C = true,false,true; the button at (850..950, 510..570) appends 5 to A and z to B. */
	static void playChart(String chart, String... files) throws Exception {
		// List entries are separated by encoded newlines, so A starts as 1, 2, 3; C is never
		// appended to.
		play(icml(declare("A", "list", "1&#10;2&#10;3") + declare("B", "list", "x&#10;y") + declare("C", "list", "true&#10;false&#10;true") + scene("Start", chart
				+ button("Add", "Add", 0.85, 0.85, 0.1, 0.1),
				"<actionSet name=\"Actions\">" + stimulus("Add", setVariable("A", "inc", "5") + setVariable("B", "inc", "z")) + "</actionSet>")), files);
		// Two frames let the scene build and bind its lists before any assertion.
		frames(2);
	}

	static void add() {
		// (900, 540) is the centre of the Add button.
		click(900, 540);
		frames(2);
	}

	static String chart(String type, String params) {
		// Every chart occupies x 100..600 and y 60..360 of the 1000 x 600 stage.
		return obj(type, "Chart", 0.1, 0.1, 0.5, 0.5, params);
	}

	@Test
	void aGraphShowsOneBarGroupPerRowOfItsScaledListsWithTheLabels() throws Exception {
		String g = chart("Graph", "<param name=\"Sources\" value=\"\">" + params("Count,2,bar color 1,#FFFF0000,variable 1,A,scaling 1,1,offset 1,0,bar color 2,#FF0000FF,"
				+ "variable 2,A,scaling 2,2,offset 2,1") + "</param>" + params("Spacing,10,Bar width,20,Grid color,#FF000000,X-Axis Labels,B"));
		// The second copy is renamed and has variable 1 blanked, to show what a slot without a
		// variable does.
		playChart(g + g.replace("\"Chart\"", "\"Second\"").replace(p("variable 1", "A"), p("variable 1", "")));
		Graph graph = element("Chart");
		// Row 0 is 0 + 1 × 1 = 1 and 1 + 2 × 1 = 3; row 1 is 2 and 1 + 2 × 2 = 5; B has two
		// entries, so there are two rows.
		assertEquals("[[1,3],[2,5]]", graph.values.toString(), "offset + scaling * value; rows stop at the shortest list, here the labels");
		assertEquals("x", graph.xAxisRenderLabels.__get(0).get_text());
		assertEquals("[[3],[5]]", ((Graph) element("Second")).values.toString(), "without variable 1, slot 2 keeps its own scaling and offset");
		add();
		// After add, A is 1, 2, 3, 5 and B is x, y, z, so a third row appears: 3 and 1 + 2 × 3 =
		// 7.
		assertEquals("[[1,3],[2,5],[3,7]]", graph.values.toString());
		// maxValue follows the largest scaled value, here 7.
		assertEquals(7.0, graph.maxValue);
	}

	@Test
	void aSummaryTableListsOneColumnPerListAndShowsTheFourthAsTwentyOrTen() throws Exception {
		playChart(chart("SummaryTable", "<param name=\"Left Columns\" value=\"\">" + params("Left Column name1,Level,Left Column value1,A,Left Column name2,Name,"
				+ "Left Column value2,B") + "</param>" + p("Left Count", "2") + "<param name=\"Right Columns\" value=\"\">"
				+ params("Right Column name1,Score,Right Column value1,A,Right Column name2,Done,Right Column value2,C") + "</param>"
				+ params("Right Count,2,Color for left table side,#FFFF0000,Color for right table side,#FF00FF00,Font for header description,x#Liberation Sans#16,"
				+ "Font for values inside table,x#Liberation Sans#14,Scroll Up,Images/up.png,Scroll Down,Images/down.png,Overlay Up,Images/over.png,Overlay Down,Images/over.png")),
				"Images/up.png", "Images/down.png", "Images/over.png");
		SummaryTable table = element("Chart");
		assertEquals("Level,Name,Score,Done", table.levelLabels.join(","));
		// Score repeats A, and Done maps C, true to 20 and false to 10; rows follow the longest
		// list, so B's missing third entry is null.
		assertEquals("[[1,x,1,20],[2,y,2,10],[3,null,3,20]]", table.values.toString());
		assertEquals("", table.valuesRender.__get(2).__get(1).get_text(), "a missing cell stays empty");
		add();
		// C keeps three entries while A grows to four, so the new row has null in both B's and C's
		// columns.
		assertEquals("[[1,x,1,20],[2,y,2,10],[3,z,3,20],[5,null,5,null]]", table.values.toString());
	}

	@Test
	void aThreeCategoryTableShowsItsRowListsAsColumnsOnTheirCategoryBackground() throws Exception {
		playChart(chart("ThreeCategoryTable", "<param name=\"Sources\" value=\"\">" + params("Count,2,Row name1,first,Row value1,A,Row name2,second,Row value2,B") + "</param>"
				+ params("Number of columns,3,Categories of all rows,C,Font for level description,x#Liberation Sans#14,Font color for level description,#FF000000,"
				+ "Font for values inside table,x#Liberation Sans#14,Font color for values,#FF000000,Background image for first category,Images/first.png,"
				+ "Background image for second category,Images/second.png,Table Background,Images/table.png")), "Images/first.png", "Images/second.png", "Images/table.png");
		ThreeCategoryTable table = element("Chart");
		// Only A and B are rows; B has just two entries, so column 3's second value is null.
		assertEquals("[[1,x],[2,y],[3,null]]", table.values.toString(), "column c holds the c-th entry of every row");
		// Category flags come from C: true, false, true.
		assertEquals("[0,1,0]", table.barColors.toString(), "true is category 0, anything else 1");
		assertEquals("first", table.levelRenderLabels.__get(0).get_text());
		assertEquals(pixel(330, 180), pixel(330, 285), "the cell below the first one is drawn in its image's colour too, not in the text's");
		add();
		assertEquals("[[1,x],[2,y],[3,z]]", table.values.toString());
	}

	@Test
	void aMinMaxBarChartDrawsEachSourceAsABarFromItsSmallestToItsLargestValue() throws Exception {
		// Sources is given in the inline ~{ ~| ~}~ form, not as nested params.
		playChart(WHITE + chart("Min/Max bar chart", params("Sources,~{Count~|~1~|~bar color 1~|~#FFFF0000~|~variable 1~|~A~|~scaling 1~|~1~|~offset 1~|~0}~,"
				+ "Spacing,10,Bar width,40,Grid color,#FF000000,X-Axis Labels,")));
		// the plot spans y 355..65 (half a spacing inside the chart) from 0 to the largest value; 1..3 is y 258..65, x 105..145
		assertEquals(0xffff0000, pixel(125, 70));
		// 1 lies at 355 − 290 × 1/3 ≈ 258, so y 250 is still inside the bar and y 270 is below it.
		assertEquals(0xffff0000, pixel(125, 250));
		assertEquals(0xffffffff, pixel(125, 270));
		assertEquals(0xff000000, pixel(400, 355), "zero line in the grid colour");
		add();
		// 1..5: y 297..65
		assertEquals(0xffff0000, pixel(125, 290));
		assertEquals(0xffffffff, pixel(125, 305));
	}
}
