// Part of the replacement server (a stand-in for the unavailable backend): HTTPS :443 + HTTP :80, routing by path.
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.Executors;
import javax.net.ssl.*;

public final class StubServer {
	interface H {
		Res h(Req r) throws Exception;
	}

	private record Route(String method, String[] segs, boolean pub, H h) {}

	private static final List<Route> ROUTES = new ArrayList<>();

	/** A route that needs a valid session token. */
	static void on(String method, String path, H h) {
		ROUTES.add(new Route(method, path.split("/"), false, h));
	}

	/** A route open without a session (login, static data, version). */
	static void pub(String method, String path, H h) {
		ROUTES.add(new Route(method, path.split("/"), true, h));
	}

	public static void main(String[] args) throws Exception {
		System.setProperty("java.awt.headless", "true");
		Store.load(new File(System.getProperty("stub.data.dir", "stubs/server/data")));
		for (Runnable r : new Runnable[] {AuthRoutes::add, HomeRoutes::add, PassengerRoutes::add, FlightRoutes::add,
				TrainRoutes::add, HotelRoutes::add, BusRoutes::add, TripRoutes::add, OrderRoutes::add, PayRoutes::add, CarRoutes::add}) r.run();
		InetAddress lo = InetAddress.getByName(System.getProperty("stub.ip", "127.0.0.1"));
		HttpsServer https = HttpsServer.create(new InetSocketAddress(lo, Integer.getInteger("stub.https.port", 443)), 64);
		https.setHttpsConfigurator(new HttpsConfigurator(tls()));
		HttpServer http = HttpServer.create(new InetSocketAddress(lo, Integer.getInteger("stub.http.port", 80)), 64);
		for (HttpServer s : new HttpServer[] {https, http}) {
			s.createContext("/", StubServer::handle);
			s.setExecutor(Executors.newCachedThreadPool());
			s.start();
		}
		CarSocket.start(lo);
		System.out.println("STUB SERVER READY");
		System.out.flush();
	}

	private static SSLContext tls() throws Exception {
		char[] pw = "changeit".toCharArray();
		KeyStore ks = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(System.getProperty("stub.tls.keystore", "target/tls/server.p12"))) {
			ks.load(in, pw);
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(ks, pw);
		SSLContext ctx = SSLContext.getInstance("TLS");
		ctx.init(kmf.getKeyManagers(), null, null);
		return ctx;
	}

	private static void handle(HttpExchange ex) throws IOException {
		Res res;
		try {
			res = dispatch(ex);
		} catch (Exception e) {
			e.printStackTrace();
			res = Res.fail("500", "服务器错误: " + e);
			res.status = 500;
		}
		Headers h = ex.getResponseHeaders();
		h.set("Content-Type", res.type);
		if (res.token != null) h.set("token", res.token);
		ex.sendResponseHeaders(res.status, res.body.length == 0 ? -1 : res.body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(res.body);
		}
	}

	private static Res dispatch(HttpExchange ex) throws Exception {
		Req r = new Req();
		r.method = ex.getRequestMethod().toUpperCase();
		URI uri = ex.getRequestURI();
		parseQuery(uri.getRawQuery(), r.query);
		String path = uri.getPath().replaceAll("/+", "/");
		for (String pre : new String[] {"/api/zuul/v2/", "/api/v2/", "/api/", "/"})
			if (path.startsWith(pre)) {
				path = path.substring(pre.length());
				break;
			}
		r.path = path.endsWith("/") ? path.substring(0, path.length() - 1) : path;
		r.rawBody = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		String ct = String.valueOf(ex.getRequestHeaders().get("Content-Type"));
		String t = r.rawBody.trim();
		if (ct.contains("x-www-form-urlencoded") && !t.startsWith("{") && !t.startsWith("[")) {
			Map<String, String> f = new HashMap<>();
			parseQuery(t, f);
			JsonObject o = new JsonObject();
			f.forEach(o::addProperty);
			r.body = o;
		} else if (!ct.contains("multipart")) r.body = J.parse(t);
		if (r.path.startsWith("stub/car/")) return CarRoutes.admin(r);
		if (r.path.equals("stub/clock")) return TrainRoutes.clock(r);
		if (r.path.startsWith("stub/")) return AuthRoutes.admin(r);
		Route best = null;
		int bestScore = -1;
		String[] segs = r.path.split("/");
		for (Route rt : ROUTES) {
			if (!rt.method.equals(r.method) || rt.segs.length != segs.length) continue;
			int score = 0;
			for (int i = 0; i < segs.length && score >= 0; i++)
				if (rt.segs[i].equals(segs[i])) score++;
				else if (!rt.segs[i].startsWith("{")) score = -1;
			if (score > bestScore) {
				bestScore = score;
				best = rt;
			}
		}
		if (best == null) {
			Res nf = Res.fail("404", "接口不存在: " + r.method + " " + r.path);
			nf.status = 404;
			return nf;
		}
		for (int i = 0; i < segs.length; i++)
			if (best.segs[i].startsWith("{")) r.params.put(best.segs[i].substring(1, best.segs[i].length() - 1), segs[i]);
		r.token = ex.getRequestHeaders().getFirst("token");
		r.session = Store.session(r.token);
		if (!best.pub && r.session == null) return Res.expired();
		return best.h.h(r);
	}

	static void parseQuery(String q, Map<String, String> into) {
		if (q == null || q.isEmpty()) return;
		for (String kv : q.split("&")) {
			int i = kv.indexOf('=');
			String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
			into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
		}
	}
}
