package icml.actions;

import static org.junit.jupiter.api.Assertions.*;

import haxe.root.StoryPublish;
import icml.Icml;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import kha.Key;
import kha.input.Keyboard;
import observer.VariableManager;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import servers.CloudStorageServer;
import talriVio.TalriVio;
import testsupport.Stories;

/** Login scene: name and password typed into TextInputs, Login runs NeuroCareUserLogin against the storage replacement on loopback. */
class NeuroCareUserLoginTest {
	static final String RED_PNG = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAYAAABytg0kAAAAEUlEQVR4nGP4z8DwH4QZYAwAR8oH+WdZbrcAAAAASUVORK5CYII=";
	static final String LOOK = "<param name=\"Image\" value=\"Images/button.png\"/><param name=\"Inactive Image\" value=\"\"/><param name=\"Mouse Over Image\" value=\"\"/>"
			+ "<param name=\"Alignment\" value=\"Center\"/><param name=\"z\" value=\"2\"/><param name=\"width\" value=\"0.2\"/><param name=\"height\" value=\"0.1\"/>";

	@BeforeAll
	static void storage() throws Exception {
		int port = CloudStorageServer.start(0, Files.createTempDirectory("cloud")).getAddress().getPort();
		System.setProperty("neurocare.storage.host", "127.0.0.1");
		System.setProperty("neurocare.storage.port", "" + port);
		put(port, "bucket", "{\"bucketId\":\"alice\",\"bucketType\":\"SemiStructured\"}");
		put(port, "bucket/alice/create", "{\"key\":\"user\",\"userPassword\":\"" + haxe.crypto.Md5.encode("Secret7")
				+ "\",\"screening\":{\"ScreeningMemory\":3},\"biography\":[\"red\",\"blue\"]}");
		put(port, "bucket/alice/create", "{\"key\":\"red\",\"image_hash\":\"red\",\"description\":\"A red square\",\"viewcount\":0,\"image_data\":\"" + RED_PNG + "\"}");
		put(port, "bucket/alice/create", "{\"key\":\"blue\",\"image_hash\":\"blue\",\"description\":\"Blue\",\"viewcount\":1,\"image_data\":\"" + RED_PNG + "\"}");
	}

	static void put(int port, String path, String json) throws Exception {
		HttpRequest r = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + "/CloudStorage/" + path)).PUT(HttpRequest.BodyPublishers.ofString(json)).build();
		assertEquals(201, HttpClient.newHttpClient().send(r, HttpResponse.BodyHandlers.ofString()).statusCode());
	}

	/** Starts the story, types name and password, clicks Login and runs until the sequence after the login has run. */
	static void login(String name, String password) throws Exception {
		String input = "<param name=\"Type\" value=\"string\"/><param name=\"Is Case-Sensitive\" value=\"True\"/><param name=\"Text\" value=\"#Liberation Sans#20\"/>"
				+ "<param name=\"IsCorrect\" value=\"NoOp\"/><param name=\"IsIncorrect\" value=\"NoOp\"/><param name=\"x\" value=\"0.1\"/><param name=\"width\" value=\"0.3\"/><param name=\"height\" value=\"0.1\"/><param name=\"z\" value=\"2\"/>";
		String list = "\" type=\"list\" InitialValue=\"\"/><variable name=\"";
		String icml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><icml name=\"T\" mode=\"Singleplayer\"><content/><wiring/><strategies/>"
				+ "<story enableLogging=\"false\" colorTheme=\"#FF3366CC\" windowWidth=\"1000\" windowHeight=\"600\"><scenario name=\"S\" startScene=\"Login\"/>"
				+ "<variable name=\"Descriptions" + list + "Images" + list + "Counts" + list + "Description\" type=\"string\" InitialValue=\"\"/>"
				+ "<variable name=\"ImageHash\" type=\"string\" InitialValue=\"\"/><variable name=\"ScreeningMemory\" type=\"integer\" InitialValue=\"0\"/>"
				+ "<variable name=\"Done\" type=\"boolean\" InitialValue=\"false\"/>"
				+ "<scene name=\"Login\" persistency=\"None\"><stageSet name=\"Stage\"><objectRef objectType=\"Background Color\" name=\"Bg\">"
				+ "<param name=\"ColorValue\" value=\"#FFFFFFFF\"/><param name=\"Active\" value=\"true\"/></objectRef>"
				+ "<objectRef objectType=\"TextInput\" name=\"LoginName\"><param name=\"y\" value=\"0.1\"/>" + input + "</objectRef>"
				+ "<objectRef objectType=\"TextInput\" name=\"Password\"><param name=\"y\" value=\"0.3\"/>" + input + "</objectRef>"
				+ "<objectRef objectType=\"Button\" name=\"Login\"><param name=\"Clicked\" value=\"OnLogin\"/>" + LOOK
				+ "<param name=\"Text\" value=\"Login#Liberation Sans#20\"/><param name=\"x\" value=\"0.1\"/><param name=\"y\" value=\"0.5\"/></objectRef>"
				+ "<objectRef objectType=\"Button\" name=\"Show\"><param name=\"Clicked\" value=\"OnShow\"/>" + LOOK
				+ "<param name=\"Text\" value=\"Show#Liberation Sans#20\"/><param name=\"x\" value=\"0.1\"/><param name=\"y\" value=\"0.7\"/></objectRef>"
				+ "<objectRef objectType=\"Image\" name=\"Bio\"><param name=\"Image\" value=\"Images/button.png\"/><param name=\"Scaling\" value=\"Streched\"/>"
				+ "<param name=\"x\" value=\"0.6\"/><param name=\"y\" value=\"0.1\"/><param name=\"width\" value=\"0.2\"/><param name=\"height\" value=\"0.2\"/>"
				+ "<param name=\"z\" value=\"1\"/><param name=\"Active\" value=\"True\"/></objectRef></stageSet>"
				+ "<actionSet name=\"A\"><stimulus name=\"NoOp\"/><stimulus name=\"OnLogin\"><sequenceElement><action typeOfAction=\"NeuroCareUserLogin\" nameID=\"In\">"
				+ "<param name=\"LoginNameVariable\" value=\"LoginName\"/><param name=\"PasswordVariable\" value=\"Password\"/>"
				+ "<param name=\"DescriptionListVariable\" value=\"Descriptions\"/><param name=\"ImageListVariable\" value=\"Images\"/>"
				+ "<param name=\"CountListVariable\" value=\"Counts\"/></action>"
				+ "<action typeOfAction=\"SetVariable\" nameID=\"D\"><param name=\"variableRefID\" value=\"Done\"/><param name=\"operator\" value=\"set\"/>"
				+ "<param name=\"value\" value=\"true\"/></action></sequenceElement></stimulus>"
				+ "<stimulus name=\"OnShow\"><sequenceElement><action typeOfAction=\"NeuroCareGetBiographyImage\" nameID=\"G\">"
				+ "<param name=\"DescriptionListVariable\" value=\"Descriptions\"/><param name=\"ImageListVariable\" value=\"Images\"/>"
				+ "<param name=\"CountListVariable\" value=\"Counts\"/><param name=\"DescriptionVariable\" value=\"Description\"/>"
				+ "<param name=\"ImageVariable\" value=\"ImageHash\"/></action><action typeOfAction=\"FromVariable\" nameID=\"F\" target=\"Bio\">"
				+ "<param name=\"Variable\" value=\"ImageHash\"/></action></sequenceElement></stimulus></actionSet></scene></story></icml>";
		Stories.start(Stories.write(Stories.storiesJson(1000, 600), icml, "Images/button.png"));
		Stories.runUntil(() -> "Login".equals(Stories.scene()), 600);
		type(150, 90, name);
		type(150, 210, password);
		Stories.click(200, 330);
		Stories.runUntil(() -> Boolean.TRUE.equals(value("Done")), 600);
	}

	static void type(double x, double y, String text) {
		Stories.click(x, y);
		for (char c : text.toCharArray()) Keyboard.get(null).sendDownEvent(Key.CHAR, "" + c);
		TalriVio.Update();
	}

	static Object value(String variable) {
		return VariableManager.instance.GetVariableObject(variable).GetValue();
	}

	@Test
	void theRightPasswordLogsInLoadsTheScreeningValuesAndTheBiographyImages() throws Exception {
		login("alice", "Secret7");
		assertTrue(Icml.instance.belroLin.isLogedIn);
		assertEquals("alice", Icml.instance.belroLin.loginName);
		assertEquals(3, value("ScreeningMemory"));
		Stories.click(200, 450);
		TalriVio.Update();
		assertEquals("A red square", value("Description"));
		assertEquals(0xffff0000, StoryPublish.instance.backbuffer.at(700, 120), "the user's image shown");
	}

	@Test
	void aWrongPasswordEndsTheActionWithoutLogin() throws Exception {
		login("alice", "secret7");
		assertFalse(Icml.instance.belroLin.isLogedIn);
		assertEquals(0, value("ScreeningMemory"));
	}

	@Test
	void anUnknownUserEndsTheActionWithoutLogin() throws Exception {
		login("bob", "Secret7");
		assertFalse(Icml.instance.belroLin.isLogedIn);
		assertEquals(0, value("ScreeningMemory"));
	}
}
