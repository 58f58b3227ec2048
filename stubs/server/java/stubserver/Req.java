// Part of the replacement server (a stand-in for the unavailable backend): one parsed HTTP request.
package stubserver;

import com.google.gson.*;
import java.util.*;

final class Req {
	String method, path, rawBody, token;
	final Map<String, String> query = new HashMap<>(), params = new HashMap<>();
	JsonElement body;
	Store.Session session;

	String q(String k) {
		return query.getOrDefault(k, "");
	}

	String p(String k) {
		return params.get(k);
	}

	JsonObject b() {
		return body != null && body.isJsonObject() ? body.getAsJsonObject() : new JsonObject();
	}

	JsonArray ba() {
		return body != null && body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
	}

	String bs(String k) {
		return J.s(b(), k);
	}

	JsonObject user() {
		return Store.user(session.userId);
	}

	JsonObject company() {
		return Store.company(session.companyId);
	}

	String uid() {
		return session.userId;
	}

	int limit() {
		String v = q("limit").isEmpty() ? q("pageSize") : q("limit");
		return v.isEmpty() ? 10 : Integer.parseInt(v);
	}

	int no() {
		String v = q("no").isEmpty() ? q("pageIndex").isEmpty() ? q("page") : q("pageIndex") : q("no");
		return v.isEmpty() ? 1 : Math.max(1, Integer.parseInt(v));
	}

	/** One page (limit/no from the query) of the list, with its total. */
	Res page(List<? extends JsonElement> all) {
		int from = Math.min(all.size(), (no() - 1) * limit());
		return Res.ok(J.list(all.subList(from, Math.min(all.size(), from + limit()))), all.size());
	}
}
