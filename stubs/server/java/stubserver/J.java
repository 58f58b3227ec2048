// Part of the replacement server (a stand-in for the unavailable backend): JSON helpers over Gson trees.
package stubserver;

import com.google.gson.*;
import java.util.*;

final class J {
	static final Gson G = new GsonBuilder().disableHtmlEscaping().create();

	/** Object from key/value pairs; null values are left out. */
	static JsonObject o(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) o.add((String) kv[i], el(kv[i + 1]));
		return o;
	}

	static JsonArray a(Object... v) {
		JsonArray a = new JsonArray();
		for (Object x : v) a.add(el(x));
		return a;
	}

	static JsonArray list(Collection<?> v) {
		return a(v.toArray());
	}

	static JsonElement el(Object v) {
		if (v == null) return JsonNull.INSTANCE;
		if (v instanceof JsonElement) return (JsonElement) v;
		if (v instanceof String) return new JsonPrimitive((String) v);
		if (v instanceof Number) return new JsonPrimitive((Number) v);
		if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
		if (v instanceof Collection) return list((Collection<?>) v);
		return G.toJsonTree(v);
	}

	static JsonElement parse(String s) {
		try {
			return s == null || s.isBlank() ? new JsonObject() : JsonParser.parseString(s);
		} catch (JsonParseException e) {
			return new JsonPrimitive(s);
		}
	}

	static JsonElement get(JsonObject o, String k) {
		if (o == null) return null;
		JsonElement e = o.get(k);
		return e == null || e.isJsonNull() ? null : e;
	}

	static String s(JsonObject o, String k) {
		JsonElement e = get(o, k);
		return e == null ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	static long l(JsonObject o, String k) {
		String s = s(o, k);
		try {
			return s.isEmpty() ? 0 : new java.math.BigDecimal(s).longValue();
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static int i(JsonObject o, String k) {
		return (int) l(o, k);
	}

	static double d(JsonObject o, String k) {
		String s = s(o, k);
		try {
			return s.isEmpty() ? 0 : Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static boolean b(JsonObject o, String k) {
		String s = s(o, k);
		return s.equals("true") || s.equals("1");
	}

	static JsonObject obj(JsonObject o, String k) {
		JsonElement e = get(o, k);
		if (e != null && e.isJsonPrimitive()) e = parse(e.getAsString());
		return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
	}

	static JsonArray arr(JsonObject o, String k) {
		JsonElement e = get(o, k);
		return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
	}

	static List<JsonObject> objs(JsonArray a) {
		List<JsonObject> r = new ArrayList<>();
		for (JsonElement e : a) if (e.isJsonObject()) r.add(e.getAsJsonObject());
		return r;
	}

	static List<JsonObject> objs(JsonObject o, String k) {
		return objs(arr(o, k));
	}

	/** Copy of o holding only the named keys (those present). */
	static JsonObject pick(JsonObject o, String... keys) {
		JsonObject r = new JsonObject();
		for (String k : keys) if (o.has(k)) r.add(k, o.get(k));
		return r;
	}

	/** Puts every key of src into dst. */
	static JsonObject merge(JsonObject dst, JsonObject src) {
		for (Map.Entry<String, JsonElement> e : src.entrySet()) dst.add(e.getKey(), e.getValue());
		return dst;
	}

	static JsonObject find(JsonArray a, String k, String v) {
		for (JsonObject o : objs(a)) if (s(o, k).equals(v)) return o;
		return null;
	}
}
