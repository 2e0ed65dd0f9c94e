// Stand-in for the Kha engine: an HTTP request (java.net) in the background; callback(error, status, body) runs at the start of a later frame.
package kha.network;

import haxe.lang.Function;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class Http {
	public static void request(String host, String path, String data, int port, boolean secure, HttpMethod method, String contentType, Function callback) {
		new Thread(() -> {
			int error = 0, status = 0;
			String body = null;
			try {
				HttpURLConnection c = (HttpURLConnection) new URL((secure ? "https://" : "http://") + host + ":" + port + "/" + path).openConnection();
				c.setRequestMethod(method.name().toUpperCase());
				c.setConnectTimeout(15000);
				c.setReadTimeout(30000);
				if (contentType != null) c.setRequestProperty("Content-Type", contentType);
				if (data != null) {
					c.setDoOutput(true);
					try (OutputStream out = c.getOutputStream()) { out.write(data.getBytes(StandardCharsets.UTF_8)); }
				}
				status = c.getResponseCode();
				try (InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream()) {
					body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
				}
			} catch (Exception e) {
				error = 1;
				java.lang.System.err.println("kha.network.Http: " + host + ":" + port + "/" + path + ": " + e);
			}
			int err = error, st = status;
			String b = body;
			kha.System.post(() -> callback.__hx_invoke3_o(0.0, err, 0.0, st, 0.0, b));
		}, "kha-http").start();
	}
}
