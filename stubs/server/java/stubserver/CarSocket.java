// Part of the replacement server (a stand-in for the unavailable backend): the car orders' push channel (CAR-11), a small
// socket.io 1.x server over engine.io v3 long-polling, enough for the app's socket.io client to receive "message" events.
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;

final class CarSocket {
	private static final class Client {
		final String userId;
		final long since = System.currentTimeMillis();
		final BlockingQueue<String> out = new LinkedBlockingQueue<>();

		Client(String userId) {
			this.userId = userId;
		}
	}

	/**
	 * Entries leave this map only when a client sends a close packet; an engine.io server would
	 * also drop a client that stops pinging beyond pingTimeout, but nothing here does.
	 */
	private static final Map<String, Client> clients = new ConcurrentHashMap<>();

	static void start(InetAddress ip) throws IOException {
		HttpServer s = HttpServer.create(new InetSocketAddress(ip, Integer.getInteger("stub.socket.port", 3005)), 16);
		s.createContext("/socket.io/", CarSocket::handle);
		s.setExecutor(Executors.newCachedThreadPool());
		s.start();
	}

	/** Sends a socket.io "message" event {data: order} to every connection of the order's user. */
	static void push(JsonObject order) {
		String packet = "42" + J.a("message", J.o("data", Store.view(order)));
		for (Client c : clients.values())
			if (c.userId.equals(J.s(order, "_user"))) c.out.add(packet);
	}

	/** Waits up to ms for the user to connect after the given time (a test's push then reaches the screen just opened). */
	static void await(String userId, long after, long ms) throws InterruptedException {
		for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(50))
			for (Client c : clients.values())
				if (c.userId.equals(userId) && c.since >= after) return;
	}

	private static void handle(HttpExchange ex) throws IOException {
		Map<String, String> q = new HashMap<>();
		StubServer.parseQuery(ex.getRequestURI().getRawQuery(), q);
		String sid = q.get("sid"), reply;
		Client c = sid == null ? null : clients.get(sid);
		if (sid == null) {
			Store.Session s = Store.session(q.get("token"));
			if (s == null) {
				send(ex, 403, "登录超时");
				return;
			}
			// The handshake offers an empty upgrades list, so the client stays on long-polling,
			// whereas a socket.io server normally offers an upgrade to websocket.
			sid = UUID.randomUUID().toString();
			clients.put(sid, new Client(s.userId));
			// engine.io "open", then socket.io "connect" to the default namespace
			reply = payload(List.of("0{\"sid\":\"" + sid + "\",\"upgrades\":[],\"pingInterval\":25000,\"pingTimeout\":60000}", "40"));
		} else if (c == null) {
			send(ex, 400, "unknown sid");
			return;
		} else if ("POST".equals(ex.getRequestMethod())) {
			String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String p : packets(body)) {
				if (p.startsWith("2")) c.out.add("3" + p.substring(1));
				if (p.startsWith("1")) clients.remove(sid);
			}
			reply = "ok";
		} else {
			List<String> out = new ArrayList<>();
			try {
				String first = c.out.poll(20, TimeUnit.SECONDS);
				out.add(first == null ? "6" : first);
			} catch (InterruptedException e) {
				out.add("6");
			}
			c.out.drainTo(out);
			reply = payload(out);
		}
		send(ex, 200, reply);
	}

	/** engine.io v3 text payload: each packet as "length:packet". */
	private static String payload(List<String> packets) {
		StringBuilder sb = new StringBuilder();
		for (String p : packets) sb.append(p.length()).append(':').append(p);
		return sb.toString();
	}

	private static List<String> packets(String payload) {
		List<String> out = new ArrayList<>();
		for (int i = 0; i < payload.length(); ) {
			int colon = payload.indexOf(':', i);
			int n = Integer.parseInt(payload.substring(i, colon));
			out.add(payload.substring(colon + 1, colon + 1 + n));
			i = colon + 1 + n;
		}
		return out;
	}

	private static void send(HttpExchange ex, int status, String body) throws IOException {
		byte[] b = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		ex.sendResponseHeaders(status, b.length);
		try (OutputStream o = ex.getResponseBody()) {
			o.write(b);
		}
	}
}
