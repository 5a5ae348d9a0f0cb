/*
 * A plain stand-in for the networked audio device, which is not here: it runs with the JDK alone,
 * listens on 127.0.0.1:PORT, prints each request that it receives (method, path with query, body)
 * and answers each with the JSON in FILE, the device's state, read anew for every request.
 *
 *   java stubs/DeviceStandIn.java PORT FILE
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public class DeviceStandIn {
	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args[0]);
		Path state = Path.of(args[1]);
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " " + body);
			byte[] reply = Files.readAllBytes(state);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
			exchange.sendResponseHeaders(200, reply.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(reply);
			}
		});
		server.start();
		System.out.println("device stand-in on http://127.0.0.1:" + port + "/, answering with " + state);
	}
}
