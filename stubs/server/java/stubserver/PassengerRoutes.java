// Part of the replacement server (a stand-in for the unavailable backend): frequent travellers and colleagues (PX-*).
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.*;
import java.util.*;

final class PassengerRoutes {
	static void add() {
		for (String p : new String[] {"general-contacts/app", "train/user/query/traveler"}) on("GET", p, r -> Res.ok(contacts(r)));
		on("POST", "base/general-contacts/orders", r -> {
			JsonArray out = new JsonArray();
			for (JsonObject c : J.objs(r.ba())) {
				JsonObject saved = save(r, J.s(c, "contactId"), c);
				out.add(J.pick(saved, "contactId", "name", "fullName", "firstName", "lastName"));
			}
			return Res.ok(out);
		});
		on("GET", "users/appUser", r -> Res.ok(colleagues(r, "", "")));
		on("GET", "base/users", r -> {
			List<JsonObject> l = colleagues(r, r.q("deptId"), r.q("keywords"));
			for (JsonObject u : l) u.addProperty("flag", false); // flag marks the ones picked on the trip screens
			return Res.ok(l, l.size());
		});
		on("GET", "departments", r -> {
			JsonArray a = new JsonArray();
			for (JsonObject d : J.objs(r.company(), "departments"))
				a.add(J.o("id", J.s(d, "deptId"), "text", J.s(d, "deptName"), "parent", J.s(d, "parent"), "icon", "", "remark", ""));
			return Res.ok(a);
		});
		on("GET", "base/departments/users", r -> Res.ok(J.arr(r.company(), "departments")));
		on("POST", "general-contacts", r -> Res.ok(save(r, "", r.b())));
		on("POST", "base/general-contacts/new", r -> Res.ok(save(r, "", r.b())));
		on("POST", "general-contacts/exist", r -> {
			String idcNo = J.s(J.objs(r.b(), "ids").isEmpty() ? new JsonObject() : J.objs(r.b(), "ids").get(0), "idcNo");
			for (JsonObject c : J.objs(r.user(), "contacts"))
				for (JsonObject id : J.objs(c, "ids"))
					if (!idcNo.isEmpty() && J.s(id, "idcNo").equals(idcNo)) return Res.json(Res.env(true, 200, "常旅客已存在", save(r, J.s(c, "contactId"), r.b())));
			return Res.json(Res.env(true, 200, "添加成功", save(r, "", r.b())));
		});
		on("POST", "general-contacts/{id}", r -> update(r));
		on("PUT", "general-contacts/{id}", r -> update(r));
		on("PUT", "base/general-contacts/{id}", r -> update(r));
		on("DELETE", "base/general-contacts/{id}", r -> {
			JsonArray a = J.arr(r.user(), "contacts");
			JsonObject c = J.find(a, "contactId", r.p("id"));
			if (c == null) return Res.fail("常旅客不存在");
			a.remove(c);
			return Res.ok(null);
		});
	}

	static List<JsonObject> contacts(Req r) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject c : J.objs(r.user(), "contacts")) {
			JsonObject v = c.deepCopy();
			List<JsonObject> ids = J.objs(c, "ids");
			for (int i = 0; i < ids.size() && i < 3; i++) {
				String n = i == 0 ? "" : String.valueOf(i + 1);
				v.addProperty("idcType" + n, J.s(ids.get(i), "idcType"));
				v.addProperty("idcNo" + n, J.s(ids.get(i), "idcNo"));
			}
			J.merge(v, J.o("companyId", r.session.companyId, "companyName", J.s(r.company(), "companyName"), "nameCn", J.s(c, "name"), "fullName",
					J.s(c, "name"), "phone", J.s(c, "mobilephone"), "costCenterName", HomeRoutes.costCenterName(r, J.s(c, "costCenterId")),
					"userId", c.has("relevantUser") ? J.l(c, "relevantUser") : 0));
			if (J.s(c, "birthday").matches("\\d{4}-.*")) v.addProperty("birthday", String.valueOf(Store.at(Store.date(J.s(c, "birthday")), "00:00"))); // the app reads ms
			l.add(v);
		}
		return l;
	}

	private static Res update(Req r) {
		return J.find(J.arr(r.user(), "contacts"), "contactId", r.p("id")) == null ? Res.fail("常旅客不存在") : Res.ok(save(r, r.p("id"), r.b()));
	}

	/** Adds or updates one frequent traveller of the caller. */
	static JsonObject save(Req r, String id, JsonObject in) {
		JsonArray a = J.arr(r.user(), "contacts");
		JsonObject c = id.isEmpty() ? null : J.find(a, "contactId", id);
		if (c == null) {
			c = J.o("contactId", String.valueOf(Store.id()), "type", "ADT");
			a.add(c);
		}
		for (String k : new String[] {"name", "lastName", "firstName", "mobilephone", "email", "sex", "birthday", "nationalityCode", "costCenterId",
				"costCenterName", "relevantUser", "ids"})
			if (in.has(k)) c.add(k, in.get(k));
		if (in.has("phone") && !in.has("mobilephone")) c.add("mobilephone", in.get("phone"));
		c.addProperty("fullName", J.s(c, "name").isEmpty() ? J.s(c, "lastName") + "/" + J.s(c, "firstName") : J.s(c, "name"));
		return c;
	}

	private static List<JsonObject> colleagues(Req r, String dept, String kw) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject u : J.objs(Store.users)) {
			boolean in = false;
			for (JsonElement e : J.arr(u, "companies")) in |= e.getAsString().equals(r.session.companyId);
			if (!in || (!dept.isEmpty() && !dept.equals(J.s(u, "deptId"))) || (!kw.isEmpty() && !J.s(u, "nameCn").contains(kw))) continue;
			JsonObject lv = HomeRoutes.level(J.s(u, "userLevelId"));
			JsonObject v = J.pick(u, "nameCn", "mobilephone", "sex", "deptId", "email", "birthday", "idcType", "idcNo", "username");
			l.add(J.merge(v, J.o("userId", J.l(u, "userId"), "id", J.l(u, "userId"), "name", J.s(u, "nameCn"), "companyId", r.session.companyId,
					"companyName", J.s(r.company(), "companyName"), "costCenterId", J.i(J.objs(r.company(), "costCenters").get(0), "costCenterId"),
					"levelId", J.s(u, "userLevelId"), "levelName", lv == null ? "" : J.s(lv, "levelName"), "flag", true, "empty", false,
					"nationalityCode", "CN", "ids", J.a(J.o("idcType", J.s(u, "idcType"), "idcTypeName", "身份证", "idcNo", J.s(u, "idcNo"), "expire", "")))));
		}
		return l;
	}
}
