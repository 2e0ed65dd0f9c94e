// Stands in for the NeuroCare cloud storage gateway that tools.NeuroCareCloudStorage calls: JSON values in buckets under
// /CloudStorage/ (create bucket, create/update/read/delete values), each bucket kept as <dataFolder>/<bucket>.json.
// Start: java -cp <classes> servers.CloudStorageServer <port> <dataFolder>
package servers;

import com.sun.net.httpserver.HttpServer;
import haxe.format.JsonParser;
import haxe.format.JsonPrinter;
import haxe.lang.DynamicObject;
import haxe.lang.HxObject;
import haxe.lang.Runtime;
import haxe.root.Array;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.Path;

import static java.nio.charset.StandardCharsets.UTF_8;

public class CloudStorageServer {
	record Reply(int status, Object json) {}

	public static void main(String[] args) throws IOException {
		HttpServer s = start(Integer.parseInt(args[0]), Path.of(args[1]));
		System.out.println("Cloud storage on http://localhost:" + s.getAddress().getPort() + "/CloudStorage/");
	}

	/** Serves on localhost; port 0 takes a free port. Requests are handled one at a time. */
	public static HttpServer start(int port, Path dir) throws IOException {
		Files.createDirectories(dir);
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/CloudStorage/", ex -> {
			Reply r;
			try {
				Object body = new JsonParser(new String(ex.getRequestBody().readAllBytes(), UTF_8)).parseRec();
				r = call(dir, ex.getRequestMethod(), ex.getRequestURI().getPath().substring(14).split("/", -1), body);
			} catch (RuntimeException e) {
				r = new Reply(400, object("error", String.valueOf(e.getMessage())));
			}
			byte[] b = JsonPrinter.print(r.json, null, null).getBytes(UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json");
			ex.sendResponseHeaders(r.status, b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		http.start();
		return http;
	}

	static Reply call(Path dir, String method, String[] p, Object body) throws IOException {
		if (p.length == 1 && p[0].equals("bucket") && method.equals("PUT")) {
			Path f = file(dir, Runtime.toString(Runtime.getField(body, "bucketId", true)));
			if (Files.exists(f)) return new Reply(409, object("error", "Bucket exists."));
			Files.writeString(f, "[]");
			return new Reply(201, body);
		}
		Path f = p.length == 3 && p[0].equals("bucket") ? file(dir, p[1]) : null;
		if (f == null || !Files.exists(f)) return new Reply(404, p.length == 3 && p[2].equals("read") ? new Array<Object>() : object("error", "Not found."));
		Array<Object> values = (Array<Object>) new JsonParser(Files.readString(f)).parseRec(), kept = new Array<Object>();
		int n = 0;
		switch (method + " " + p[2]) {
			case "POST read":
				for (int i = 0; i < values.length; i++) if (matches(values.__get(i), body)) kept.push(values.__get(i));
				return new Reply(200, kept);
			case "PUT create":
				Object key = Runtime.getField(body, "key", true);
				for (int i = 0; i < values.length; i++) if (key != null && matches(values.__get(i), object("key", key))) return new Reply(409, object("error", "Key exists."));
				values.push(body);
				Files.writeString(f, JsonPrinter.print(values, null, null));
				return new Reply(201, body);
			case "PUT update":
				Object patch = Runtime.getField(body, "object", true);
				Array<String> fields = new Array<String>();
				((HxObject) patch).__hx_getFields(fields);
				for (int i = 0; i < values.length; i++) {
					if (!matches(values.__get(i), Runtime.getField(body, "query", true))) continue;
					n++;
					for (int j = 0; j < fields.length; j++) Runtime.setField(values.__get(i), fields.__get(j), Runtime.getField(patch, fields.__get(j), true));
				}
				Files.writeString(f, JsonPrinter.print(values, null, null));
				return new Reply(n > 0 ? 200 : 404, object("updated", n));
			case "POST delete":
				for (int i = 0; i < values.length; i++) if (!matches(values.__get(i), body)) kept.push(values.__get(i));
				Files.writeString(f, JsonPrinter.print(kept, null, null));
				return new Reply(200, object("deleted", values.length - kept.length));
			default:
				return new Reply(405, object("error", "No such call."));
		}
	}

	/** True when every field of query has the same JSON in value. */
	static boolean matches(Object value, Object query) {
		Array<String> fields = new Array<String>();
		((HxObject) query).__hx_getFields(fields);
		for (int i = 0; i < fields.length; i++) {
			String f = fields.__get(i);
			if (!JsonPrinter.print(Runtime.getField(value, f, true), null, null).equals(JsonPrinter.print(Runtime.getField(query, f, true), null, null))) return false;
		}
		return true;
	}

	static Path file(Path dir, String bucketId) {
		return dir.resolve(URLEncoder.encode(bucketId, UTF_8) + ".json");
	}

	static DynamicObject object(String field, Object value) {
		return new DynamicObject(new String[]{field}, new Object[]{value}, new String[]{}, new double[]{});
	}
}
