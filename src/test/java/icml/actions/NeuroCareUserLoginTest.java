/*
 * Tests the user login action and the biography image action against a local cloud storage server,
 * started once on a free loopback port. Before the tests, storage fills a bucket for the test user
 * with a user record (the MD5 of the password, a screening value and a two-item biography) and two
 * image records. The player finds the server through the storage host and port system properties.
 * login drives the story's text inputs and Login button, then waits until the sequence sets Done
 * after the login action.
 */
package icml.actions;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;

import icml.Icml;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import servers.CloudStorageServer;

/** Login scene: name and password typed into TextInputs, Login runs NeuroCareUserLogin against the storage replacement on loopback. */
class NeuroCareUserLoginTest {
	/**
	 * Base64 PNG data stored as image_data in both biography records.
	 */
	static final String RED_PNG = "iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAYAAABytg0kAAAAEUlEQVR4nGP4z8DwH4QZYAwAR8oH+WdZbrcAAAAASUVORK5CYII=";

	@BeforeAll
	static void storage() throws Exception {
		// Port 0 lets the server pick a free port, which is read back for the system properties
		// and for put.
		int port = CloudStorageServer.start(0, Files.createTempDirectory("cloud")).getAddress().getPort();
		System.setProperty("neurocare.storage.host", "127.0.0.1");
		System.setProperty("neurocare.storage.port", "" + port);
		put(port, "bucket", "{\"bucketId\":\"alice\",\"bucketType\":\"SemiStructured\"}");
		// The record keeps the MD5 of the password, not the password itself.
		// screening.ScreeningMemory 3 is the value the story variable must receive, and biography
		// lists the keys of the two image records.
		put(port, "bucket/alice/create", "{\"key\":\"user\",\"userPassword\":\"" + haxe.crypto.Md5.encode("Secret7")
				+ "\",\"screening\":{\"ScreeningMemory\":3},\"biography\":[\"red\",\"blue\"]}");
		put(port, "bucket/alice/create", "{\"key\":\"red\",\"image_hash\":\"red\",\"description\":\"A red square\",\"viewcount\":0,\"image_data\":\"" + RED_PNG + "\"}");
		put(port, "bucket/alice/create", "{\"key\":\"blue\",\"image_hash\":\"blue\",\"description\":\"Blue\",\"viewcount\":1,\"image_data\":\"" + RED_PNG + "\"}");
	}

	static void put(int port, String path, String json) throws Exception {
		HttpRequest r = HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + port + "/CloudStorage/" + path)).PUT(HttpRequest.BodyPublishers.ofString(json)).build();
		// Every PUT must answer 201, so a failing setup stops here rather than inside a test.
		assertEquals(201, HttpClient.newHttpClient().send(r, HttpResponse.BodyHandlers.ofString()).statusCode());
	}

	/** Starts the story, types name and password, clicks Login and runs until the sequence after the login has run. */
	static void login(String name, String password) throws Exception {
		// Both inputs take case-sensitive strings, so a password that differs only in letter case
		// counts as wrong.
		String input = params("Type,string,Is Case-Sensitive,True,Text,#Liberation Sans#20,IsCorrect,NoOp,IsIncorrect,NoOp");
		// These three list variable names are passed to both the login action and the biography
		// action.
		String lists = params("DescriptionListVariable,Descriptions,ImageListVariable,Images,CountListVariable,Counts");
		play(icml(declare("Descriptions", "list", "") + declare("Images", "list", "") + declare("Counts", "list", "") + declare("Description", "string", "")
				+ declare("ImageHash", "string", "") + declare("ScreeningMemory", "integer", "0") + declare("Done", "boolean", "false")
				+ scene("Start", obj("TextInput", "LoginName", 0.1, 0.1, 0.3, 0.1, input) + obj("TextInput", "Password", 0.1, 0.3, 0.3, 0.1, input)
						+ button("Login", "OnLogin", 0.1, 0.5, 0.2, 0.1) + button("Show", "OnShow", 0.1, 0.7, 0.2, 0.1)
						+ obj("Image", "Bio", 0.6, 0.1, 0.2, 0.2, params("Image,Images/button.png,Scaling,Streched")), "<actionSet name=\"A\"><stimulus name=\"NoOp\"/>"
						+ stimulus("OnLogin", action("NeuroCareUserLogin", null, params("LoginNameVariable,LoginName,PasswordVariable,Password") + lists)
								+ setVariable("Done", "set", "true"))
						+ stimulus("OnShow", action("NeuroCareGetBiographyImage", null, lists + params("DescriptionVariable,Description,ImageVariable,ImageHash"))
								+ action("FromVariable", "Bio", p("Variable", "ImageHash"))) + "</actionSet>")));
		// The clicks land inside LoginName (story 100..400 x 60..120), Password (100..400 x
		// 180..240) and Login (100..300 x 300..360).
		click(150, 90);
		type(name);
		click(150, 210);
		type(password);
		click(200, 330);
		// Done is set only after the login action, and up to 600 frames (10 s) are allowed for the
		// HTTP requests.
		runUntil(() -> "true".equals(variable("Done")), 600);
	}

	@Test
	void theRightPasswordLogsInLoadsTheScreeningValuesAndTheBiographyImages() throws Exception {
		login("alice", "Secret7");
		assertTrue(Icml.instance.belroLin.isLogedIn);
		assertEquals("alice", Icml.instance.belroLin.loginName);
		assertEquals(3, intVariable("ScreeningMemory"));
		// Show at (200, 450) runs the biography action and then FromVariable on Bio, which covers
		// 600..800 x 60..180 and so contains pixel (700, 120).
		click(200, 450);
		frames(1);
		assertEquals("A red square", variable("Description"));
		assertEquals(0xffff0000, pixel(700, 120), "the user's image shown");
		// The stored view counts start at 0 and 1; after the first image is shown once, the list
		// reads [1,1].
		assertEquals("[1,1]", variable("Counts"));
		click(200, 450);
		frames(1);
		// A second showing may pick either image, so both orders of the raised count are accepted.
		assertTrue(variable("Counts").matches("\\[(2,1|1,2)]"), variable("Counts"));
	}

	@Test
	void aWrongPasswordEndsTheActionWithoutLogin() throws Exception {
		login("alice", "secret7");
		assertFalse(Icml.instance.belroLin.isLogedIn);
		// ScreeningMemory keeps its declared 0 when the login fails.
		assertEquals(0, intVariable("ScreeningMemory"));
	}
}
