// Part of the replacement server (a stand-in for the unavailable backend): one HTTP answer.
package stubserver;

import com.google.gson.JsonObject;
import java.nio.charset.StandardCharsets;

final class Res {
	static final String TIMEOUT = "用户登录超时，页面已过期，请重新登录";
	int status = 200;
	byte[] body;
	String type = "application/json;charset=UTF-8";
	String token;

	static Res json(JsonObject o) {
		Res r = new Res();
		r.body = o.toString().getBytes(StandardCharsets.UTF_8);
		return r;
	}

	static JsonObject env(boolean ok, Object code, String msg, Object results) {
		return J.o("success", ok, "code", code, "msg", msg, "customMsg", ok ? null : msg, "results", results);
	}

	static Res ok(Object results) {
		return json(env(true, 200, "成功", results));
	}

	/** Lists: results plus total (all matches, before paging). */
	static Res ok(Object results, long total) {
		JsonObject o = env(true, 200, "成功", results);
		o.addProperty("total", total);
		return json(o);
	}

	static Res fail(String msg) {
		return fail("300", msg);
	}

	static Res fail(String code, String msg) {
		return json(env(false, code, msg, null));
	}

	static Res expired() {
		Res r = json(env(false, "401", TIMEOUT, null));
		r.status = 401;
		return r;
	}

	Res token(String t) {
		token = t;
		return this;
	}
}
