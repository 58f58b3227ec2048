// Part of the replacement server (a stand-in for the unavailable backend): the in-memory store, seeded from data/*.json.
package stubserver;

import com.google.gson.*;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicLong;

final class Store {
	static final class Session {
		String token, userId, companyId;
		volatile long expires;
	}

	static final long SESSION_MS = Long.getLong("stub.session.minutes", 120) * 60_000;
	static JsonArray users, companies;
	static JsonObject places, flights, trains, hotels, buses, misc;
	static final Map<String, Session> sessions = new ConcurrentHashMap<>();
	/** SMS codes (and temp passwords) sent, by mobile or e-mail; picture codes by their token. */
	static final Map<String, String> sms = new ConcurrentHashMap<>(), pictures = new ConcurrentHashMap<>();
	/** Every booking (field kind: plane, inter, train, hotel, bus, car), business trip and approval. */
	static final List<JsonObject> orders = new CopyOnWriteArrayList<>(), trips = new CopyOnWriteArrayList<>(),
			audits = new CopyOnWriteArrayList<>();
	private static final AtomicLong seq = new AtomicLong(100000);
	static final Random rnd = new Random();

	static void load(File dir) throws IOException {
		users = read(dir, "users").getAsJsonArray();
		companies = read(dir, "companies").getAsJsonArray();
		places = read(dir, "places").getAsJsonObject();
		flights = read(dir, "flights").getAsJsonObject();
		trains = read(dir, "trains").getAsJsonObject();
		hotels = read(dir, "hotels").getAsJsonObject();
		buses = read(dir, "buses").getAsJsonObject();
		misc = read(dir, "misc").getAsJsonObject();
	}

	private static JsonElement read(File dir, String name) throws IOException {
		return JsonParser.parseString(new String(Files.readAllBytes(new File(dir, name + ".json").toPath()), StandardCharsets.UTF_8));
	}

	static JsonObject user(String id) {
		return J.find(users, "userId", id);
	}

	static JsonObject userBy(String key, String v) {
		return v.isEmpty() ? null : J.find(users, key, v);
	}

	static JsonObject company(String id) {
		return J.find(companies, "companyId", id);
	}

	static synchronized String login(JsonObject user, String companyId) {
		Session s = new Session();
		// "token" in the value too: the JDK sends the header name as "Token", and old screens look for "token" in "Name: value"
		s.token = "token" + UUID.randomUUID().toString().replace("-", "");
		s.userId = J.s(user, "userId");
		s.companyId = companyId;
		s.expires = System.currentTimeMillis() + SESSION_MS;
		sessions.put(s.token, s);
		return s.token;
	}

	static Session session(String token) {
		Session s = token == null ? null : sessions.get(token);
		if (s == null || s.expires < System.currentTimeMillis()) return null;
		s.expires = System.currentTimeMillis() + SESSION_MS;
		return s;
	}

	static long id() {
		return seq.incrementAndGet();
	}

	/** A new order/document number: prefix + yyMMdd + sequence. */
	static String no(String prefix) {
		return prefix + LocalDate.now().format(DateTimeFormatter.ofPattern("yyMMdd")) + id();
	}

	static String code6() {
		return String.format("%06d", rnd.nextInt(1_000_000));
	}

	/** The order whose id or number (any kind) is v. */
	static JsonObject order(String v) {
		for (JsonObject o : orders)
			for (String k : new String[] {"id", "no", "changeNo", "changeId", "payId", "supOrderNo"})
				if (J.s(o, "_" + k).equals(v)) return o;
		return null;
	}

	static List<JsonObject> orders(String kind, String userId) {
		List<JsonObject> r = new ArrayList<>();
		for (JsonObject o : orders) if (J.s(o, "_kind").equals(kind) && J.s(o, "_user").equals(userId)) r.add(0, o);
		return r;
	}

	/** Public view of a stored object: without the "_" bookkeeping keys. */
	static JsonObject view(JsonObject o) {
		JsonObject r = new JsonObject();
		for (Map.Entry<String, JsonElement> e : o.entrySet()) if (!e.getKey().startsWith("_")) r.add(e.getKey(), e.getValue());
		return r;
	}

	static List<JsonElement> views(List<JsonObject> l) {
		List<JsonElement> r = new ArrayList<>();
		for (JsonObject o : l) r.add(view(o));
		return r;
	}

	static final ZoneId ZONE = ZoneId.systemDefault();

	static LocalDate date(String ymd) {
		return LocalDate.parse(ymd.length() > 10 ? ymd.substring(0, 10) : ymd);
	}

	/** Epoch ms of the date plus "HH:mm" or "HHmm". */
	static long at(LocalDate d, String hm) {
		String t = hm.replace(":", "");
		return d.atTime(Integer.parseInt(t.substring(0, 2)), Integer.parseInt(t.substring(2, 4))).atZone(ZONE).toInstant().toEpochMilli();
	}

	static LocalDate dayOf(long ms) {
		return Instant.ofEpochMilli(ms).atZone(ZONE).toLocalDate();
	}
}
