// Stands in for the BelroLin storage/logging server: answers Haxe remoting calls (HTTP POST, header
// X-Haxe-Remoting, form field __x) to the object "BelroLin" (belroLin.Api), keeping files in a data folder.
// Start: java -cp <classes> servers.BelroLinServer <port> <dataFolder>; users: <dataFolder>/users.properties (name=password).
package servers;

import com.sun.net.httpserver.HttpServer;
import haxe.Serializer;
import haxe.Unserializer;
import haxe.lang.DynamicObject;
import haxe.lang.Runtime;
import haxe.root.Array;
import java.io.IOException;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.UTF_8;

public class BelroLinServer {
	static final int API_VERSION = 27;
	static final String API_HASH = "a4fa031dd5bfe9fe59fcb4e8b88cc6ec";

	static class Session {
		String story, user = "";
		Path log;
	}

	final Path dir;
	final Map<String, Session> sessions = new HashMap<>();

	BelroLinServer(Path dir) {
		this.dir = dir;
	}

	public static void main(String[] args) throws IOException {
		HttpServer s = start(Integer.parseInt(args[0]), Path.of(args[1]));
		System.out.println("BelroLin server on http://localhost:" + s.getAddress().getPort() + "/");
	}

	/** Serves on localhost; port 0 takes a free port. Requests are handled one at a time. */
	public static HttpServer start(int port, Path dir) throws IOException {
		BelroLinServer server = new BelroLinServer(dir);
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", ex -> {
			String body = new String(ex.getRequestBody().readAllBytes(), UTF_8), x = null;
			for (String kv : body.split("&")) {
				if (kv.startsWith("__x=")) x = URLDecoder.decode(kv.substring(4), UTF_8);
			}
			Serializer s = new Serializer();
			try {
				if (x == null || ex.getRequestHeaders().getFirst("X-Haxe-Remoting") == null) throw new IllegalArgumentException("Not a remoting call");
				Unserializer u = new Unserializer(x);
				Array path = (Array) u.unserialize();
				Array callArgs = (Array) u.unserialize();
				if (path.length != 2 || !"BelroLin".equals(path.__get(0))) throw new IllegalArgumentException("No such object " + path);
				s.serialize(server.call(Runtime.toString(path.__get(1)), callArgs));
			} catch (Exception e) {
				s = new Serializer();
				s.serializeException(String.valueOf(e.getMessage()));
			}
			byte[] reply = ("hxr" + s).getBytes(UTF_8);
			ex.sendResponseHeaders(200, reply.length);
			ex.getResponseBody().write(reply);
			ex.close();
		});
		http.start();
		return http;
	}

	static String safe(String name) {
		return name.replaceAll("[^\\w-]", "_");
	}

	Object call(String method, Array a) throws IOException {
		if (method.equals("connect")) {
			Object v = a.__get(0);
			boolean ok = Runtime.getField_f(v, "version", true) == API_VERSION && API_HASH.equals(Runtime.getField(v, "hash", true));
			String sid = ok ? UUID.randomUUID().toString() : "Unsupported client version";
			if (ok) {
				Session session = new Session();
				session.story = safe(Runtime.toString(a.__get(1)));
				sessions.put(sid, session);
			}
			return new DynamicObject(new String[] {"loginMode", "sid_or_error", "success"},
					new Object[] {users().isEmpty() ? belroLin.LoginMode.NONE : belroLin.LoginMode.USER_AND_PASSWORD, sid, ok}, new String[0], new double[0]);
		}
		Session session = sessions.get(Runtime.toString(a.__get(0)));
		if (session == null) throw new IllegalArgumentException("Unknown session");
		Path userDir = dir.resolve(session.story).resolve(session.user.isEmpty() ? "@anonymous" : safe(session.user));
		switch (method) {
			case "login": {
				String name = Runtime.toString(a.__get(1));
				boolean ok = name != null && name.length() > 0 && Runtime.toString(a.__get(2)).equals(users().getProperty(name));
				session.user = ok ? name : "";
				return new DynamicObject(new String[] {"error", "success"}, new Object[] {ok ? null : "Wrong username or password.", ok}, new String[0], new double[0]);
			}
			case "logout":
				session.user = "";
				return null;
			case "disconnect":
				sessions.remove(Runtime.toString(a.__get(0)));
				return null;
			case "loadScene": {
				Path f = userDir.resolve(safe(Runtime.toString(a.__get(1))));
				return Files.exists(f) ? Files.readString(f) : null;
			}
			case "saveScene":
				Files.createDirectories(userDir);
				Files.writeString(userDir.resolve(safe(Runtime.toString(a.__get(1)))), Runtime.toString(a.__get(2)));
				return true;
			case "startLogging":
				Files.createDirectories(userDir);
				session.log = userDir.resolve("log_" + new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date()) + ".log");
				Files.writeString(session.log, "", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
				return true;
			case "log":
				if (session.log == null) return false;
				Files.writeString(session.log, Runtime.toString(a.__get(1)), StandardOpenOption.APPEND);
				return true;
			default:
				throw new IllegalArgumentException("No such method " + method);
		}
	}

	Properties users() throws IOException {
		Properties p = new Properties();
		Path f = dir.resolve("users.properties");
		if (Files.exists(f)) {
			try (Reader r = Files.newBufferedReader(f, UTF_8)) {
				p.load(r);
			}
		}
		return p;
	}
}
