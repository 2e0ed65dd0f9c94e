package icml.actions;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;

import com.sun.net.httpserver.HttpServer;
import gui.CenteredTextMenuItem;
import gui.MessageBox;
import icml.Player;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.Base64;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;
import velvanor.neuroCare.NeuroCareGame;
import velvanor.neuroCare.NeuroCareUser;

/** CopyVariable, OpenYesNoPopup, SendToWebService, FromVariable, ResetGameVariables, PauseGames, OpenHyperlink and Solve, run by a button. */
class VariableAndPopupActionsTest {
	/** Plays a story with these variables and objects whose button (0..100, 540..600) runs the actions and then sets Done to 1. */
	static void run(String variables, String objects, String actions, String... files) throws Exception {
		play(icml(variables + "<variable name=\"Done\" type=\"integer\" InitialValue=\"0\"/><actionSet name=\"Global\"><stimulus name=\"NoOp\"/></actionSet>"
				+ scene("Start", objects + button("Go", "Go", 0, 0.9, 0.1, 0.1), "<actionSet name=\"Actions\">" + stimulus("Go", actions + setVariable("Done", "set", "1"))
						+ "</actionSet>")), files);
		click(50, 570);
		frames(1);
	}

	static String obj(String type, String name, String params) {
		return "<objectRef objectType=\"" + type + "\" name=\"" + name + "\">" + params + p("x", "0.1") + p("y", "0.1") + p("width", "0.3") + p("height", "0.1")
				+ p("z", "1") + p("Active", "true") + "</objectRef>";
	}

	@Test
	void copyVariableAddsTheSourceToTheTargetAndAppendsItToAList() throws Exception {
		run("<variable name=\"Bonus\" type=\"integer\" InitialValue=\"5\"/><variable name=\"Score\" type=\"integer\" InitialValue=\"1\"/>"
				+ "<variable name=\"History\" type=\"list\" InitialValue=\"2\"/>", "", action("CopyVariable", "Score", p("Source Variable", "Bonus") + p("Operator", "inc"))
				+ action("CopyVariable", "History", p("Source Variable", "Score") + p("Operator", "set")));
		assertEquals(6, intVariable("Score"));
		assertEquals("[2,6]", variable("History"));
	}

	@Test
	void theYesNoPopupHoldsTheActionsUntilAnsweredAndStoresTheAnswer() throws Exception {
		run("<variable name=\"Sure\" type=\"boolean\" InitialValue=\"false\"/>", "", action("OpenYesNoPopup", null, p("Title", "Question") + p("Message", "Sure?")
				+ p("Text for Yes", "Yes") + p("Text for No", "No") + p("Target Variable", "Sure")));
		MessageBox box = (MessageBox) Player.get_current().showOnlySprite;
		frames(5);
		assertEquals(0, intVariable("Done"), "blocked until answered");
		CenteredTextMenuItem yes = box.buttons.__get(0);
		click(box._x + yes.get_x() + yes.get_width() / 2, box._y + yes.get_y() + yes.get_height() / 2);
		frames(1);
		assertEquals("true", variable("Sure"));
		assertEquals(1, intVariable("Done"));
	}

	@Test
	void sendToWebServiceSendsTheTypedTextAndStoresTheReply() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/echo", ex -> {
			byte[] reply = ("got " + ex.getRequestURI().getQuery()).getBytes();
			ex.sendResponseHeaders(200, reply.length);
			ex.getResponseBody().write(reply);
			ex.close();
		});
		server.start();
		try {
			String input = obj("TextInput", "Name", p("Type", "string") + p("CorrectValue", "") + p("Mask Text", "False") + p("Is Case-Sensitive", "False")
					+ p("Text", "#Liberation Sans#20") + p("IsCorrect", "NoOp") + p("IsIncorrect", "NoOp") + p("Enter Pressed", "NoOp"));
			String send = action("SendToWebService", "Name", p("URL", "http://127.0.0.1:" + server.getAddress().getPort() + "/echo") + p("Parameter Name", "q")
					+ p("Target Variable", "Reply"));
			play(icml("<variable name=\"Reply\" type=\"string\" InitialValue=\"\"/><actionSet name=\"Global\"><stimulus name=\"NoOp\"/></actionSet>"
					+ scene("Start", input + button("Go", "Go", 0, 0.9, 0.1, 0.1), "<actionSet name=\"Actions\">" + stimulus("Go", send) + "</actionSet>")));
			click(200, 90);
			for (char c : "ann lee".toCharArray()) key(kha.Key.CHAR, "" + c);
			click(50, 570);
			frames(1);
			assertEquals("got q=ann lee", variable("Reply"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	void fromVariableShowsTheStoredPictureTheVariableNames() throws Exception {
		play(icml("<variable name=\"Photo\" type=\"string\" InitialValue=\"photo1\"/>" + scene("Start", obj("Image", "Pic", p("Image", "Images/pic.png"))
				+ button("Go", "Go", 0, 0.9, 0.1, 0.1), "<actionSet name=\"Actions\">" + stimulus("Go", action("FromVariable", "Pic", p("Variable", "Photo"))) + "</actionSet>")),
				"Images/pic.png");
		BufferedImage photo = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
		for (int i = 0; i < 16; i++) photo.setRGB(i % 4, i / 4, 0xff336699);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(photo, "png", png);
		kha.Storage.namedFile("photo1").writeString(Base64.getEncoder().encodeToString(png.toByteArray()));
		click(50, 570);
		frames(2);
		assertEquals(0xff336699, pixel(250, 90));
	}

	@Test
	void resetGameVariablesZeroesTheGameCounters() throws Exception {
		NeuroCareUser.create();
		NeuroCareUser.get_the().stadtplanFeedbackRightGaps = 3;
		run("", "", action("ResetGameVariables", null, ""));
		assertEquals(0, NeuroCareUser.get_the().stadtplanFeedbackRightGaps);
	}

	@Test
	void pauseGamesPausesEveryGameOnTheStage() throws Exception {
		String game = p("Switch Time", "1") + p("Switch Number", "7") + p("Fragment Size", "0.1") + p("Game Solved", "NoOp")
				+ "<param name=\"Font\" value=\"x#Liberation Mono#20\" type=\"textfield\"/>";
		run("", obj("A_Vig1", "G1", game) + obj("A_Vig1", "G2", game), action("PauseGames", null, p("Paused", "True")));
		assertTrue(((NeuroCareGame) element("G1")).paused && ((NeuroCareGame) element("G2")).paused);
	}

	@Test
	void openHyperlinkAndSolveDoNothingAndTheActionsGoOn() throws Exception {
		run("", "", action("OpenHyperlink", null, p("URL", "http://Example.invalid/")) + action("Solve", null, ""));
		assertEquals(1, intVariable("Done"));
	}
}
