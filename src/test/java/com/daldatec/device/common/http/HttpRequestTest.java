/*
 * Runs the HTTP clients against an in-process JDK HttpServer on a free loopback port. The server
 * records each request and always answers with the same JSON. The tests check the exact method,
 * path, query and body that arrive, the UTF-8 form encoding, callback handling and token echo on
 * the asynchronous client, and the null and "timeout" failure results.
 */
package com.daldatec.device.common.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.daldatec.device.common.http.HttpFactory.HttpType;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
	private HttpServer mServer;
	private String mUrl;
	/** What the server received: method, path with query, body. */
	private volatile String mReceived;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system choose a free port, which is read back through getAddress once
		// the server has started.
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		mServer.createContext("/", exchange -> {
			try (InputStream in = exchange.getRequestBody()) {
				mReceived = exchange.getRequestMethod() + " " + exchange.getRequestURI() + " "
						+ new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
			// Sleeping after recording the request but before replying makes the client's read
			// time out rather than its connect.
			if (exchange.getRequestURI().getPath().equals("/slow")) {
				sleep(6000);
			}
			byte[] reply = "{\"returncode\":\"success\"}".getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, reply.length);
			exchange.getResponseBody().write(reply);
			exchange.close();
		});
		mServer.start();
		mUrl = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/cgi";
	}

	@After
	public void stopServer() {
		mServer.stop(0);
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			// Restores the interrupt flag so the server thread can still see it.
			Thread.currentThread().interrupt();
		}
	}

	private static List<NameValuePair> pairs() {
		// The space and the "ü" test the form encoding: they arrive as "+" and as "%C3%BC", the
		// UTF-8 bytes of "ü".
		return Arrays.<NameValuePair>asList(new BasicNameValuePair("action", "get config"),
				new BasicNameValuePair("name", "Küche"));
	}

	@Test
	public void synchronousPostSendsPairsAndStrings() {
		IHttpRequest request = HttpFactory.getHttpRequest(HttpType.SYNHTTP);

		assertEquals("{\"returncode\":\"success\"}", request.getRequestByPost(mUrl, pairs()));
		assertEquals("POST /cgi action=get+config&name=K%C3%BCche", mReceived);
		assertEquals("{\"returncode\":\"success\"}", request.getRequestByPost(mUrl, "{\"action\":\"Küche\"}"));
		assertEquals("POST /cgi {\"action\":\"Küche\"}", mReceived);
	}

	@Test
	public void synchronousGetSendsTheQuery() {
		IHttpRequest request = HttpFactory.getHttpRequest(HttpType.SYNHTTP);

		assertEquals("{\"returncode\":\"success\"}", request.getRequestByGet(mUrl + "?action=scan"));
		// A GET carries no body, so the recorded string ends in a trailing space.
		assertEquals("GET /cgi?action=scan ", mReceived);
		assertEquals("{\"returncode\":\"success\"}", request.getRequestByGet(mUrl, pairs()));
		assertEquals("GET /cgi?action=get+config&name=K%C3%BCche ", mReceived);
	}

	@Test
	public void asynchronousRequestsReachAddedCallbacksOnly() throws Exception {
		AsynHttpRequest request = (AsynHttpRequest) HttpFactory.getHttpRequest(HttpType.ASYHTTP);
		BlockingQueue<String> answers = new ArrayBlockingQueue<String>(10);
		List<String> removedGot = new ArrayList<String>();
		// Never runs: it is removed before any request is made, so removedGot stays empty.
		AsynHttpRequest.Callback removed = (response, token) -> removedGot.add(response);
		AsynHttpRequest.Callback added = (response, token) -> answers.add(token + " " + response);
		request.addCallback(removed);
		request.addCallback(added);
		request.removeCallback(removed);
		try {
			request.asynGetRequestByPost(mUrl, "{\"action\":\"setconfig\"}", "post");
			assertEquals("post {\"returncode\":\"success\"}", answers.poll(10, TimeUnit.SECONDS));
			assertEquals("POST /cgi {\"action\":\"setconfig\"}", mReceived);
			request.asynGetRequestByGet(mUrl + "?action=scan", 7);
			assertEquals("7 {\"returncode\":\"success\"}", answers.poll(10, TimeUnit.SECONDS));
			assertTrue(removedGot.isEmpty());
		} finally {
			// Removed so that this callback does not outlive the test on the object that
			// HttpFactory handed out.
			request.removeCallback(added);
		}
	}

	/**
	 * first blocks inside delivery until late has been added, and second must still be reached
	 * afterwards, so delivery has to cope with the callback list changing while it is being
	 * walked.
	 */
	@Test
	public void callbackAddedDuringDeliveryLeavesTheOthersServed() throws Exception {
		AsynHttpRequest request = (AsynHttpRequest) HttpFactory.getHttpRequest(HttpType.ASYHTTP);
		CountDownLatch delivering = new CountDownLatch(1);
		CountDownLatch added = new CountDownLatch(1);
		BlockingQueue<Object> answers = new ArrayBlockingQueue<Object>(10);
		AsynHttpRequest.Callback first = (response, token) -> {
			delivering.countDown();
			try {
				added.await(10, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		};
		AsynHttpRequest.Callback second = (response, token) -> answers.add(token);
		AsynHttpRequest.Callback late = (response, token) -> { };
		request.addCallback(first);
		request.addCallback(second);
		try {
			request.asynGetRequestByGet(mUrl, "get");
			// Adds late only once delivery is under way, so the change really overlaps delivery.
			assertTrue(delivering.await(10, TimeUnit.SECONDS));
			request.addCallback(late);
			added.countDown();
			assertEquals("get", answers.poll(10, TimeUnit.SECONDS));
		} finally {
			request.removeCallback(first);
			request.removeCallback(second);
			request.removeCallback(late);
		}
	}

	@Test
	public void failuresGiveNullAndTimeoutsTimeout() throws Exception {
		IHttpRequest request = HttpFactory.getHttpRequest(HttpType.SYNHTTP);
		int freePort;
		// Binding port 0 and closing the socket at once leaves a port where, most likely, nothing
		// is listening, so the connect is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			freePort = socket.getLocalPort();
		}

		assertNull(request.getRequestByGet("http://127.0.0.1:" + freePort + "/"));
		// The /slow handler stalls for six seconds, past the five-second read timeout, so the
		// result is "timeout" rather than the body.
		assertEquals("timeout", request.getRequestByGet(mUrl.replace("/cgi", "/slow")));
	}
}
