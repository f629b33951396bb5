/*
 * Checks the request path of EncryptedRequest end to end against a real HTTP server started on the
 * loopback interface for each test. The server records the request body it receives and answers
 * with whatever `status` and `answer` the test set beforehand. `send` builds one request, starts
 * it and blocks until any callback fires. It returns the callback names in order, so a test can
 * assert that exactly one outcome was reported. The JVM proxy properties point plain HTTP at that
 * server, so the example host in the URL never has to resolve.
 */
package com.teldelix.sportsmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.teldelix.callback.RequestListener;
import com.teldelix.sportsmanager.net.DesCipher;
import com.teldelix.sportsmanager.net.EncryptedRequest;
import com.teldelix.sportsmanager.response.CityListResponse;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** net/EncryptedRequest through the network library to a local server and back. */
@RunWith(RobolectricTestRunner.class)
public class NetTest {

	/**
	 * Created fresh before each test and stopped after it, so the proxy port changes from test to
	 * test.
	 */
	private HttpServer server;
	/**
	 * Written on the server's handler thread and read by the test only after `send` returns.
	 */
	private String received;
	private int status;
	private String answer;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, which is then read back for the proxy setting.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			received = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			byte[] out = answer.getBytes(StandardCharsets.UTF_8);
			// With an empty answer the length is 0, which HttpServer treats as a chunked body;
			// closing the stream right after ends it empty.
			exchange.sendResponseHeaders(status, out.length);
			try (OutputStream body = exchange.getResponseBody()) {
				body.write(out);
			}
		});
		server.start();
		// Clients that honour these JVM properties send every plain-HTTP request here, whatever
		// host the URL names.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/** Sends one request and returns the callbacks it got, in order, as "name:value". */
	private List<String> send(CityListResponse response) {
		List<String> calls = new ArrayList<>();
		// Each listener method appends one entry; onSuccess reads the parsed default city to show
		// the response object was filled before the call.
		EncryptedRequest request = new EncryptedRequest(RuntimeEnvironment.getApplication(), response, false, new RequestListener() {
			@Override public void onSuccess(String body) {
				// Fails the test unless the success callback is delivered on the main looper's
				// thread.
				assertSame(Looper.getMainLooper().getThread(), Thread.currentThread());
				calls.add("success:" + response.defaultCity.code);
			}
			@Override public void onHttpError(int statusCode) { calls.add("http:" + statusCode); }
			@Override public void onNoNetwork() { calls.add("network"); }
			@Override public void onParseError() { calls.add("parse"); }
			@Override public void onHandleError() { calls.add("handle:" + response.errorCode); }
		});
		request.setUrl("http://app-server.example:8116/sportsmapi/loadCitys");
		request.addParam("city_code", "48");
		request.start();
		// Returns as soon as the first callback arrives, so a second callback would not be caught
		// here.
		AppTestBase.waitUntil(() -> !calls.isEmpty());
		return calls;
	}

	@Test
	public void requestAndAnswerAreDesEncodedAndTheResponseIsFilledBeforeOnSuccess() throws Exception {
		status = 200;
		answer = DesCipher.encrypt("{\"error_code\":\"0\",\"message\":\"成功\",\"data\":{\"def_code\":\"48\","
				+ "\"def_name\":\"哈尔滨市\",\"citys\":[{\"city_code\":\"48\",\"city_name\":\"哈尔滨市\"}]}}");
		List<String> calls = send(new CityListResponse());
		// The server sees DES ciphertext; decrypting it must give JSON carrying the added
		// parameter.
		assertEquals("48", new JSONObject(DesCipher.decrypt(received)).getString("city_code"));
		assertEquals(List.of("success:48"), calls);
	}

	@Test
	public void failuresReachTheirOwnCallbacks() throws Exception {
		status = 500;
		answer = "";
		// A 500 with an empty body must reach only onHttpError.
		assertEquals(List.of("http:500"), send(new CityListResponse()));
		status = 200;
		answer = DesCipher.encrypt("<html>not json</html>");
		assertEquals(List.of("parse"), send(new CityListResponse()));
		answer = DesCipher.encrypt("{\"message\":\"no error code\"}");
		// A body with no `error_code` is expected to leave errorCode at -1 and report a handling
		// error.
		assertEquals(List.of("handle:-1"), send(new CityListResponse()));
	}
}
