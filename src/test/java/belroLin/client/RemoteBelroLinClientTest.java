/*
 * Checks that the story's remote storage client passes on the server's error for a wrong password
 * and then logs in with the right one. A local server is started with a temporary user file, and
 * the example story is rewritten to store through it.
 */
package belroLin.client;

import static org.junit.jupiter.api.Assertions.*;
import static testsupport.Stories.*;

import com.sun.net.httpserver.HttpServer;
import icml.Icml;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import servers.BelroLinServer;

class RemoteBelroLinClientTest {
	@Test
	void aBadLoginReportsTheServersErrorAndAGoodOneLogsTheUserIn() throws Exception {
		Path data = Files.createTempDirectory("belrolin");
		Files.writeString(data.resolve("users.properties"), "alice=secret\n");
		// Port 0 lets the system pick a free port, which is read back from the server's address
		// when the story's storage URL is built.
		HttpServer server = BelroLinServer.start(0, data);
		try {
			String icml = Files.readString(EXAMPLE.resolve("story.icml")).replace("<story ",
					"<story storageServerURL=\"http://localhost:" + server.getAddress().getPort() + "/\" storageServerUse=\"Persistency\" ");
			start(write(storiesJson(1000, 600), icml, "Images/button.png", "Images/background.png", "Images/logo.png"));
			runUntil(() -> "Start".equals(scene()), 600);
			BelroLinClient client = Icml.instance.belroLin;
			assertTrue(client instanceof RemoteBelroLinClient && client.isConnected);
			client.login("alice", "wrong");
			// A failed login must leave the client logged out, with an empty name and not busy, so
			// the second attempt can follow at once.
			assertFalse(client.isLogedIn);
			assertEquals("", client.loginName);
			assertEquals("login failed: Wrong username or password.", client.lastResponse);
			assertFalse(client.isBusy);
			client.login("alice", "secret");
			assertTrue(client.isLogedIn);
			assertEquals("alice", client.loginName);
			assertEquals("login successful", client.lastResponse);
		} finally {
			server.stop(0);
		}
	}
}
