/*
 * Tests single story actions. Each action sits in the sequence of button Go, followed by setting
 * Done to 1, so Done shows whether the sequence ran to its end. stage builds and starts the story,
 * go clicks Go and runs one more frame, and run does both. Tests that must prepare something
 * between start and click, such as typing into an input or writing storage, call stage and go
 * separately. Effects are checked through variables, a sound element, a message box, a loopback
 * HTTP server, the backbuffer, the user's counters, game elements and standard output.
 */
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
	/** Plays a story with these variables and objects whose button Go (0..100, 540..600) runs the actions and then sets Done to 1. */
	static void stage(String variables, String objects, String actions, String... files) throws Exception {
		// The Global action set provides the NoOp stimulus that the input and game params refer
		// to.
		play(icml(variables + declare("Done", "integer", "0") + "<actionSet name=\"Global\"><stimulus name=\"NoOp\"/></actionSet>" + scene("Start", objects
				+ button("Go", "Go", 0, 0.9, 0.1, 0.1), "<actionSet name=\"Actions\">" + stimulus("Go", actions + setVariable("Done", "set", "1")) + "</actionSet>")), files);
	}

	static void go() {
		click(50, 570);
		// One frame more after the click's own two, before the test reads results.
		frames(1);
	}

	static void run(String variables, String objects, String actions) throws Exception {
		stage(variables, objects, actions);
		go();
	}

	@Test
	void copyVariableAddsTheSourceToTheTargetAndAppendsItToAList() throws Exception {
		// Score 1 plus Bonus 5 gives 6. Set on the list History (initial 2) then appends that 6,
		// giving [2,6], which also shows the two actions run in order.
		run(declare("Bonus", "integer", "5") + declare("Score", "integer", "1")
				+ declare("History", "list", "2"), "", action("CopyVariable", "Score", p("Source Variable", "Bonus") + p("Operator", "inc"))
				+ action("CopyVariable", "History", p("Source Variable", "Score") + p("Operator", "set")));
		assertEquals(6, intVariable("Score"));
		assertEquals("[2,6]", variable("History"));
	}

	@Test
	void aSpeechActPlaysTheSoundNamedAfterIt() throws Exception {
		// The untargeted action plays Speech/SpeechAct.wav, which play writes as a short silence.
		stage("", "", action("SpeechAct", null, ""), "Speech/SpeechAct.wav");
		go();
		// The sound is the last element the player created, and its File property holds the path
		// without the extension.
		velvanor.Sound line = (velvanor.Sound) icml.Icml.instance.allVelvaNor.__get(icml.Icml.instance.allVelvaNor.length - 1);
		assertEquals("Speech/SpeechAct", ((icml.Property) line.properties.get("File")).getValue());
		assertTrue(line.isRunning());
		assertEquals(1, intVariable("Done"), "does not block");
	}

	@Test
	void theYesNoPopupHoldsTheActionsUntilAnsweredAndStoresTheAnswer() throws Exception {
		run(declare("Sure", "boolean", "false"), "", action("OpenYesNoPopup", null, params("Title,Question,Message,Sure?,Text for Yes,Yes,Text for No,No,Target Variable,Sure")));
		// The popup is taken from the player's show-only sprite right after the click.
		MessageBox box = (MessageBox) Player.get_current().showOnlySprite;
		frames(5);
		assertEquals(0, intVariable("Done"), "blocked until answered");
		CenteredTextMenuItem yes = box.buttons.__get(0);
		// Clicks the centre of the first button, Yes, turning its box-relative position into story
		// pixels by adding the box position.
		click(box._x + yes.get_x() + yes.get_width() / 2, box._y + yes.get_y() + yes.get_height() / 2);
		frames(1);
		assertEquals("true", variable("Sure"));
		assertEquals(1, intVariable("Done"));
	}

	@Test
	void sendToWebServiceSendsTheTypedTextAndStoresTheReply() throws Exception {
		// Port 0 picks a free loopback port. /echo answers "got " plus the decoded query, and
		// /fail answers status 500 with no body.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/echo", ex -> {
			byte[] reply = ("got " + ex.getRequestURI().getQuery()).getBytes();
			ex.sendResponseHeaders(200, reply.length);
			ex.getResponseBody().write(reply);
			ex.close();
		});
		server.createContext("/fail", ex -> {
			ex.sendResponseHeaders(500, -1);
			ex.close();
		});
		server.start();
		try {
			String input = obj("TextInput", "Name", 0.1, 0.1, 0.3, 0.1, params("Type,string,CorrectValue,,Mask Text,False,"
					+ "Is Case-Sensitive,False,Text,#Liberation Sans#20,IsCorrect,NoOp,IsIncorrect,NoOp,Enter Pressed,NoOp")), send = action("SendToWebService", "Name",
					p("URL", "http://127.0.0.1:" + server.getAddress().getPort() + "/echo") + p("Parameter Name", "q") + p("Target Variable", "Reply"));
			stage(declare("Reply", "string", ""), input, send);
			// (200, 90) falls inside the Name input, which covers 100..400 x 60..120.
			click(200, 90);
			type("ann lee");
			go();
			assertEquals("got q=ann lee", variable("Reply"));
			// A fresh story whose action uses the failing URL. Nothing is typed, and Reply must
			// keep its empty start value.
			stage(declare("Reply", "string", ""), input, send.replace("/echo", "/fail"));
			go();
			assertEquals(1, intVariable("Done"), "a failed request ends the action too");
			assertEquals("", variable("Reply"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	void fromVariableShowsTheStoredPictureTheVariableNames() throws Exception {
		stage(declare("Photo", "string", "photo1"), obj("Image", "Pic", 0.1, 0.1, 0.3, 0.1, p("Image", "Images/pic.png")), action("FromVariable", "Pic", p("Variable", "Photo")),
				"Images/pic.png");
		// A 4 x 4 opaque PNG is written to storage, base64 encoded, under the name held in Photo.
		BufferedImage photo = new BufferedImage(4, 4, BufferedImage.TYPE_INT_ARGB);
		for (int i = 0; i < 16; i++) photo.setRGB(i % 4, i / 4, 0xff336699);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(photo, "png", png);
		kha.Storage.namedFile("photo1").writeString(Base64.getEncoder().encodeToString(png.toByteArray()));
		go();
		frames(1);
		// Pixel (250, 90) lies inside Pic, which covers 100..400 x 60..120.
		assertEquals(0xff336699, pixel(250, 90));
	}

	@Test
	void resetGameVariablesZeroesTheGameCounters() throws Exception {
		// The user is created first so its counter can be set to 3.
		NeuroCareUser.create();
		NeuroCareUser.get_the().stadtplanFeedbackRightGaps = 3;
		run("", "", action("ResetGameVariables", null, ""));
		assertEquals(0, NeuroCareUser.get_the().stadtplanFeedbackRightGaps);
	}

	@Test
	void pauseGamesPausesEveryGameOnTheStage() throws Exception {
		String game = params("Switch Time,1,Switch Number,7,Fragment Size,0.1,Game Solved,NoOp")
				+ "<param name=\"Font\" value=\"x#Liberation Mono#20\" type=\"textfield\"/>";
		// Two games share one param string and place; both must be paused, not just the first.
		run("", obj("A_Vig1", "G1", 0.1, 0.1, 0.3, 0.1, game) + obj("A_Vig1", "G2", 0.1, 0.1, 0.3, 0.1, game), action("PauseGames", null, p("Paused", "True")));
		assertTrue(((NeuroCareGame) element("G1")).paused && ((NeuroCareGame) element("G2")).paused);
	}

	@Test
	void openHyperlinkHandsItsUrlOnAndTheActionsGoOn() throws Throwable {
		stage("", "", action("OpenHyperlink", null, p("URL", "http://Example.invalid/")) + action("Solve", null, ""));
		// printed captures standard output during the click, where the action reports the URL
		// after "open URL". Done 1 then shows that Solve and the final SetVariable also ran.
		assertTrue(printed(VariableAndPopupActionsTest::go).contains("open URL http://Example.invalid/"));
		assertEquals(1, intVariable("Done"));
	}
}
