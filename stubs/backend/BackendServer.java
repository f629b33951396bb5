/*
 * Stand-in for the app's backend (the real server can't be had): a small HTTP server on loopback
 * that the app reaches through the JVM's proxy setting (http.proxyHost=127.0.0.1,
 * http.proxyPort=<port>). It routes by the last path segment of /sportsmapi/<service> and
 * /api/<service>, whatever the host, decodes the body as net/EncryptedRequest encodes it (DES and
 * Base64 through net/DesCipher; a plain JSON body is read as it is) and answers in the same form.
 * Its state lives in memory in a Store, seeded from stubs/backend-data.json.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.teldelix.sportsmanager.net.DesCipher;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class BackendServer {

	/** One service of the backend: answers the request's params with the whole JSON answer. */
	public interface Service {
		JSONObject handle(Call call) throws Exception;
	}

	/** A request as the services see it. */
	public static class Call {
		public final String service;
		public final JSONObject params;
		public final byte[] body;
		public final String contentType;
		public final Store store;
		/** Set by a service that answers with bytes (a picture, a page) instead of JSON. */
		public byte[] rawAnswer;
		public String rawType;

		Call(String service, JSONObject params, byte[] body, String contentType, Store store) {
			this.service = service;
			this.params = params;
			this.body = body;
			this.contentType = contentType;
			this.store = store;
		}

		public String param(String key) {
			return params.optString(key, "");
		}

		public int intParam(String key, int fallback) {
			try {
				return Integer.parseInt(params.optString(key, "").trim());
			} catch (NumberFormatException e) {
				return fallback;
			}
		}
	}

	private final Map<String, Service> services = new HashMap<>();
	public final Store store;
	private HttpServer server;

	public BackendServer(Store store) {
		this.store = store;
		AccountServices.register(this);
		VenueServices.register(this);
		MatchServices.register(this);
		NewsServices.register(this);
		DrawServices.register(this);
	}

	public void register(String name, Service service) {
		services.put(name, service);
	}

	/** Starts on a free loopback port (0) or the given one; returns the port. */
	public int start(int port) throws Exception {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::serve);
		server.start();
		return server.getAddress().getPort();
	}

	public void stop() {
		if (server != null) server.stop(0);
	}

	/** Starts the server and points the JVM's HTTP proxy at it, so the app's URLs reach it. */
	public static BackendServer startForApp() throws Exception {
		BackendServer backend = new BackendServer(Store.load());
		int port = backend.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
		return backend;
	}

	private void serve(HttpExchange exchange) {
		try {
			String path = exchange.getRequestURI().getPath();
			String name = path.substring(path.lastIndexOf('/') + 1);
			byte[] body = readAll(exchange.getRequestBody());
			String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			Service service = services.get(name);
			if (service == null) {
				send(exchange, 404, "no service " + name);
				return;
			}
			String text = new String(body, StandardCharsets.UTF_8).trim();
			boolean encrypted = !text.isEmpty() && !text.startsWith("{") && !isMultipart(contentType);
			JSONObject params = new JSONObject();
			if (encrypted) params = new JSONObject(DesCipher.decrypt(text));
			else if (text.startsWith("{")) params = new JSONObject(text);
			String query = exchange.getRequestURI().getRawQuery();
			for (String pair : query == null ? new String[0] : query.split("&")) {
				String[] kv = pair.split("=", 2);
				params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
			Call call = new Call(name, params, body, contentType, store);
			JSONObject answer;
			synchronized (store) {
				answer = service.handle(call);
			}
			if (call.rawAnswer != null) {
				exchange.getResponseHeaders().set("Content-Type", call.rawType);
				send(exchange, 200, call.rawAnswer);
				return;
			}
			String out = answer.toString();
			send(exchange, 200, encrypted ? DesCipher.encrypt(out) : out);
		} catch (Exception e) {
			e.printStackTrace();
			try {
				send(exchange, 500, String.valueOf(e));
			} catch (Exception ignored) {
			}
		}
	}

	private static boolean isMultipart(String contentType) {
		return contentType != null && contentType.startsWith("multipart/");
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, int status, String text) throws Exception {
		send(exchange, status, text.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, byte[] bytes) throws Exception {
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** An answer with error_code 0 and the given data (a JSONObject, JSONArray or null). */
	public static JSONObject ok(Object data) throws Exception {
		JSONObject answer = new JSONObject().put("error_code", 0).put("message", "成功");
		if (data != null) answer.put("data", data);
		return answer;
	}

	/** An answer with error_code 1 and the message that the app shows. */
	public static JSONObject fail(String message) throws Exception {
		return new JSONObject().put("error_code", 1).put("message", message);
	}

	public static void main(String[] args) throws Exception {
		BackendServer backend = new BackendServer(Store.load());
		int port = backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println("backend stand-in on 127.0.0.1:" + port);
	}
}
