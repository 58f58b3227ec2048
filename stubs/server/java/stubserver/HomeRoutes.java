// Part of the replacement server (a stand-in for the unavailable backend): home page and configuration/static data (HOME-*, CFG-*).
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.*;
import java.util.*;

final class HomeRoutes {
	static void add() {
		pub("GET", "data/data", r -> {
			StringBuilder air = new StringBuilder(), ctrip = new StringBuilder(), lines = new StringBuilder();
			int sort = 0;
			for (String group : new String[] {"cities", "intl"})
				for (JsonObject c : J.objs(Store.places, group))
					for (JsonObject a : J.objs(c, "airports"))
						air.append(c.has("country") ? J.s(c, "country") : "CN").append('|').append(J.s(a, "code")).append(J.s(c, "code"))
								.append('|').append(J.s(c, "name")).append('|').append(J.s(c, "pinyin")).append('|').append(J.s(a, "name"))
								.append('|').append(J.s(a, "py")).append('|').append(J.i(c, "hot")).append('|').append(++sort).append(';');
			for (JsonObject c : J.objs(Store.places, "cities"))
				ctrip.append(J.s(c, "name")).append('|').append(J.s(c, "hotelCity")).append('|').append(J.s(c, "pinyin")).append('|')
						.append(J.s(c, "name")).append(';');
			for (JsonElement a : J.arr(Store.places, "airlines"))
				lines.append(a.getAsJsonArray().get(0).getAsString()).append('|').append(a.getAsJsonArray().get(1).getAsString()).append(';');
			return Res.json(J.o("success", true, "airports", air.toString(), "trainCities", stations(), "ctripCities", ctrip.toString(),
					"airlines", lines.toString(), "hotelCities", "", "elongCities", "", "planes", "", "office", "", "version", "1"));
		});
		pub("GET", "app/version/androidV2", r -> {
			JsonObject v = J.obj(Store.misc, "version");
			return Res.ok(J.s(v, "force") + "," + J.s(v, "latest"));
		});
		pub("GET", "app/link/android", r -> Res.ok(J.s(J.obj(Store.misc, "version"), "apk")));
		pub("GET", "download/{name}", r -> { // the package app/link/android names (a stand-in file)
			Res res = new Res();
			res.body = ("stand-in package " + r.p("name")).getBytes(java.nio.charset.StandardCharsets.UTF_8);
			res.type = "application/vnd.android.package-archive";
			return res;
		});
		pub("GET", "system/sysdate", r -> Res.ok(System.currentTimeMillis() + TrainRoutes.clockShift));
		on("GET", "poster/picture", r -> {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject b : ofCompany(r, "banners"))
				if (r.q("picType").isEmpty() || J.s(b, "picType").equals(r.q("picType"))) l.add(b);
			return Res.ok(l);
		});
		on("GET", "noticeSend", r -> Res.ok(ofCompany(r, "notices")));
		// the placeholder pictures that banners and adverts name (http://img.example/pic/...)
		pub("GET", "pic/{name}", r -> {
			Res res = new Res();
			res.body = AuthRoutes.png(r.p("name").replaceAll("\\..*", ""));
			res.type = "image/png";
			return res;
		});
		on("GET", "userAudit/isAuditUser", r -> Res.ok(isAuditor(r)));
		on("GET", "employees/advisorsForApp", r -> {
			JsonArray a = J.arr(r.company(), "advisors");
			if (a.size() == 0) return Res.json(Res.env(true, 200, "暂无企业专属顾问", J.o("csTelPhone", J.s(r.company(), "csTelPhone"))));
			return Res.json(Res.env(true, 200, "查询企业专属顾问信息成功", a));
		});
		on("GET", "base/users/{userId}/level", r -> {
			JsonObject u = Store.user(r.p("userId"));
			JsonObject lv = u == null ? null : level(J.s(u, "userLevelId"));
			if (lv != null) { // the app reads the train seat classes as a list
				lv = lv.deepCopy();
				JsonArray train = new JsonArray();
				for (String c : J.s(lv, "trainLevels").split(",")) if (!c.isEmpty()) train.add(c);
				lv.add("trainLevels", train);
				for (int i = 1; i <= 4; i++) { // the hotel search matches the level's cities by hotel city code
					JsonObject cl = J.obj(lv, "cityLevel" + i);
					JsonArray codes = new JsonArray();
					for (JsonObject c : J.objs(Store.places, "cities")) if (("," + J.s(cl, "cities") + ",").contains("," + J.s(c, "name") + ",")) codes.add(J.s(c, "hotelCity"));
					cl.add("cities", codes);
				}
			}
			return Res.ok(lv == null ? new JsonObject() : J.o("travelLevel", lv));
		});
		on("GET", "pays/calc/carpayment", r -> Res.ok(J.o("monthPwd", J.b(J.obj(r.company(), "settle"), "monthPwd"), "usefulPrice",
				J.d(J.obj(r.company(), "settle"), "availabledCredit"))));
		on("GET", "app/bankList", r -> Res.ok(J.arr(Store.places, "banks")));
		on("POST", "toolbox/pinyin", r -> {
			JsonArray out = new JsonArray();
			JsonObject py = J.obj(Store.misc, "pinyin");
			for (JsonElement n : J.arr(r.b(), "q")) {
				JsonArray syl = new JsonArray();
				for (char ch : n.getAsString().toCharArray()) syl.add(py.has(String.valueOf(ch)) ? J.s(py, String.valueOf(ch)) : String.valueOf(ch));
				out.add(syl);
			}
			return Res.ok(out);
		});
		on("GET", "config/tripStandard", r -> Res.ok(J.o("map", J.obj(r.company(), "tripStandard"), "companyId", J.s(r.company(), "companyId"))));
		on("GET", "base/business-config/{module}/biz/{bizCode}/key/{key}", r -> Res.ok(J.o("actualValue",
				J.get(J.obj(r.company(), "businessConfig"), r.p("key")))));
		on("GET", "config/companies/selectConfigs", r -> Res.ok(J.obj(r.company(), "selectConfigs")));
		on("GET", "costCenters", r -> Res.ok(costCenters(r)));
		on("GET", "train/trains-query/getCountryId", r -> Res.ok(J.arr(Store.places, "nationalities")));
		on("GET", "insurances", r -> Res.ok(insurances(r.q("code"), "code")));
		on("GET", "insurances/V2", r -> Res.ok(insurances(r.q("type"), "type")));
	}

	/** Items of a misc list for the session's company (items without companyId are for all). */
	static List<JsonObject> ofCompany(Req r, String list) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject o : J.objs(Store.misc, list)) if (!o.has("companyId") || J.s(o, "companyId").equals(r.session.companyId)) l.add(o);
		return l;
	}

	/** Train stations as "x|name|code|pinyin@…" (data/data trainCities, TR-11). */
	static String stations() {
		StringBuilder sb = new StringBuilder();
		for (JsonObject c : J.objs(Store.places, "cities"))
			for (JsonObject s : J.objs(c, "stations"))
				sb.append(sb.length() == 0 ? "" : "@").append("x|").append(J.s(s, "name")).append('|').append(J.s(s, "code")).append('|').append(J.s(s, "py"));
		return sb.toString();
	}

	static boolean isAuditor(Req r) {
		return J.find(J.arr(r.company(), "auditUsers"), "userId", r.uid()) != null;
	}

	/** A travel level by id, from whichever company defines it. */
	static JsonObject level(String id) {
		for (JsonObject c : J.objs(Store.companies)) {
			JsonObject l = J.obj(c, "levels");
			if (l.has(id)) return l.getAsJsonObject(id);
		}
		return null;
	}

	static JsonArray costCenters(Req r) {
		JsonArray a = new JsonArray();
		for (JsonObject c : J.objs(r.company(), "costCenters"))
			a.add(J.merge(c.deepCopy(), J.o("companyId", J.s(r.company(), "companyId"))));
		return a;
	}

	static String costCenterName(Req r, String id) {
		JsonObject c = J.find(J.arr(r.company(), "costCenters"), "costCenterId", id);
		return c == null ? "" : J.s(c, "costCenterName");
	}

	private static List<JsonObject> insurances(String v, String key) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject i : J.objs(Store.misc, "insurances")) if (v.isEmpty() || J.s(i, key).equals(v)) l.add(i);
		return l;
	}
}
