package ascserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the ASC stats server, on the JDK's HTTP server: `java stubs/ascserver/StatsServer.java PORT`.
 * Takes form POSTs of userId with data (a user's counts, a flat JSON object) on /user/data or gameUrl on
 * /game/quick, keeps and prints each value under its user, and answers SUCCESS, or FAIL for a missing
 * user id or data that is not such a JSON object.
 */
public class StatsServer {
	private static final String STRING = "\"(?:[^\"\\\\]|\\\\.)*\"";
	private static final String VALUE = STRING + "|-?\\d+(?:\\.\\d+)?(?:[eE][-+]?\\d+)?|true|false|null";
	private static final String PAIR = STRING + "\\s*:\\s*(?:" + VALUE + ")\\s*";
	private static final String FLAT_JSON = "\\{\\s*(?:" + PAIR + "(?:,\\s*" + PAIR + ")*)?}";

	/** What each user sent, oldest first. */
	public final Map<String, List<String>> sent = new ConcurrentHashMap<>();
	private final HttpServer server;

	public StatsServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/user/data", exchange -> handle(exchange, "data"));
		server.createContext("/game/quick", exchange -> handle(exchange, "gameUrl"));
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange, String name) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		String user = form.getOrDefault("userId", "");
		String value = form.get(name);
		boolean ok = !user.isEmpty() && value != null && (!name.equals("data") || value.trim().matches(FLAT_JSON));
		if (ok) {
			sent.computeIfAbsent(user, k -> new CopyOnWriteArrayList<>()).add(value);
			System.out.println(user + " " + exchange.getRequestURI().getPath() + " " + value);
		}
		byte[] reply = (ok ? "SUCCESS" : "FAIL").getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, reply.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply);
		}
	}

	public static void main(String[] args) throws IOException {
		StatsServer server = new StatsServer(Integer.parseInt(args[0]));
		System.out.println("stats server on port " + server.getPort());
	}
}
