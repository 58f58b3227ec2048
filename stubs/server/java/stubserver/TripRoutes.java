// Part of the replacement server (a stand-in for the unavailable backend): business trips and approvals (AP-*, HOME-05, HO-07, UP-01).
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.*;
import java.util.*;

final class TripRoutes {
	static final Map<String, String> TRIP_STATES = Map.of("1", "待审批", "2", "审批通过", "3", "审批驳回", "5", "审批中", "6", "处理中", "8", "出行中", "9", "出差结束", "-1", "失效");

	static void add() {
		on("POST", "base/bussiness-orders", r -> save(r, null));
		on("PUT", "base/bussiness-orders/{id}", r -> save(r, trip(r.p("id"))));
		on("GET", "base/bussiness-orders/{id}", r -> {
			JsonObject t = trip(r.p("id"));
			if (t == null) return Res.fail("500", "出差单不存在");
			for (JsonObject tr : J.objs(t, "trips")) {
				JsonArray os = new JsonArray();
				for (JsonObject o : Store.orders)
					if (J.s(o, "_trip").equals(J.s(tr, "travelTripId")))
						os.add(J.o("orderId", J.s(o, "_id"), "orderNo", J.s(o, "_no"), "orderType", J.s(o, "orderType"), "order", Store.view(o)));
				tr.add("orders", os);
			}
			return Res.json(Res.env(true, "200", "成功", Store.view(t)));
		});
		on("GET", "base/bussiness-orders/judgements/{id}", r -> {
			JsonObject t = trip(r.p("id"));
			if (t == null) return Res.fail("出差单不存在");
			String s = J.s(t, "travelState");
			return Res.json(Res.env(true, "200", "成功", J.o("order", s.equals("2"), "cancel", s.equals("1") || s.equals("5"), "update",
					s.equals("1") || s.equals("3"), "end", s.equals("2") || s.equals("6"))));
		});
		on("DELETE", "base/bussiness-orders/{id}", r -> {
			JsonObject t = trip(r.p("id"));
			if (t == null || !J.s(t, "_user").equals(r.uid())) return Res.fail("出差单不存在");
			tripState(t, "-1");
			for (JsonObject a : Store.audits) if (J.b(a, "_trip") && J.s(a, "orderId").equals(J.s(t, "travelOrderId"))) J.merge(a, J.o("auditState", "-1", "flowState", "-1"));
			return Res.json(Res.env(true, "200", "撤销成功", null));
		});
		on("POST", "base/bussiness-orders/email", r -> r.bs("address").contains("@") ? Res.ok(null) : Res.fail("邮箱地址有误"));
		on("POST", "node/itinerary/travel", r -> Res.ok(J.o("base64", Base64.getEncoder().encodeToString(("%PDF-1.4\n% " + r.bs("travelOrderNo")
				+ "\n%%EOF\n").getBytes()))));
		on("GET", "base/bussiness-orders/applicants", r -> {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject t : Store.trips) if (J.s(t, "_user").equals(r.uid())) l.add(0, t);
			return r.page(Store.views(l));
		});
		on("GET", "base/bussiness-orders/bookers", r -> {
			List<JsonElement> l = new ArrayList<>();
			for (JsonObject t : Store.trips)
				if (J.arr(t, "_handlers").contains(new JsonPrimitive(r.uid())) && Set.of("2", "6", "8", "9").contains(J.s(t, "travelState")))
					l.add(J.o("travelOrderId", J.s(t, "travelOrderId"), "handState", J.s(t, "_handState"), "orderModel",
							J.pick(t, "createTime", "travelReason", "travelState")));
			return r.page(l);
		});
		on("PUT", "base/bussiness-handlers/handle/{id}", r -> {
			JsonObject t = trip(r.p("id"));
			if (t == null) return Res.fail("出差单不存在");
			// start ("1") puts the trip in handling (hand state "2"), finish ("0") ends it
			t.addProperty("_handState", r.q("state").equals("1") ? "2" : r.q("state"));
			tripState(t, r.q("state").equals("0") ? "9" : "6");
			return Res.json(Res.env(true, "200", "操作成功", null));
		});
		on("GET", "base/bussiness-handlers", r -> Res.ok(people(r)));
		on("GET", "base/audit-users", r -> Res.ok(J.arr(r.company(), "auditUsers")));
		on("GET", "base/audit-users/current", r -> {
			JsonArray a = new JsonArray();
			for (JsonObject u : J.objs(r.company(), "auditUsers")) a.add(J.merge(u.deepCopy(), J.o("companyId", J.s(r.company(), "companyId"))));
			return Res.ok(a);
		});
		on("POST", "base/bussiness-orders/{travelId}/levels", r -> {
			JsonObject t = trip(r.p("travelId")), tripMap = new JsonObject();
			StringJoiner hotel = new StringJoiner(",");
			if (t != null) for (JsonObject tr : J.objs(t, "trips")) {
				// "id|transport|0" the outbound direction, "|1" the return of a round trip: bookable while it has no order
				tripMap.addProperty(J.s(tr, "travelTripId") + "|" + J.s(tr, "transport") + "|0", !booked(tr, "departCity"));
				if (!J.b(tr, "oneWay")) tripMap.addProperty(J.s(tr, "travelTripId") + "|" + J.s(tr, "transport") + "|1", !booked(tr, "arrivalCity"));
				hotel.add(J.s(tr, "travelTripId") + "|" + hotelFee(r, J.s(tr, "arrivalCity")));
			}
			JsonObject lv = HomeRoutes.level(J.s(r.user(), "userLevelId"));
			return Res.ok(J.o("tripMap", tripMap, "levelMap", J.o("plane", J.o("days", J.i(lv, "flightDay"), "cabins", J.s(lv, "planeLevels"), "reasons",
					J.arr(lv, "advanceReasons")), "train", J.s(lv, "trainLevels"), "hotel", hotel.toString())));
		});
		on("GET", "base/bussiness-peoples/trips/recent", r -> {
			List<JsonElement> l = new ArrayList<>();
			for (JsonObject t : Store.trips)
				if (J.arr(t, "_users").contains(new JsonPrimitive(r.uid())) && J.s(t, "travelState").equals("2") && J.arr(t, "trips").size() > 0)
					l.add(0, J.o("travelOrderId", J.s(t, "travelOrderId"), "travelOrderNo", J.s(t, "travelOrderNo"), "userId", r.uid(), "recentTravelOrder",
							J.pick(t, "companyId", "createTime", "createUserName", "travelDays", "travelOrderId", "travelOrderNo", "travelReason", "travelState",
									"selfApply", "selfOrder"), "recentTravelTrip", J.pick(J.objs(t, "trips").get(0), "arrivalCity", "arrivalDate", "departCity",
									"departDate", "oneWay", "stay", "transport", "transportReason", "travelTripId")));
			return r.page(l);
		});
		on("GET", "base/bussiness-trips/inspection/{tripId}", r -> {
			double spent = 0;
			for (JsonObject o : Store.orders)
				if (J.s(o, "_trip").equals(r.p("tripId")) && J.s(o, "_kind").equals("hotel") && J.i(o, "state") != -1) spent += J.d(o, "salePrice");
			JsonObject lv = HomeRoutes.level(J.s(r.user(), "userLevelId"));
			return Res.ok(J.o("maxHotelBudget", J.d(J.obj(lv, "cityLevel1"), "hotelFee") * 10, "hotelExpense", spent, "frozenHotelExpense", 0));
		});
		on("POST", "base/audit/file/upload", r -> Res.json(Res.env(true, 200, "上传成功", "file" + Store.id())));
		// order approvals
		on("POST", "base/audits", r -> submit(r));
		on("POST", "base/audits/urgency", r -> submit(r));
		on("POST", "base/audits/no-audit", r -> {
			for (JsonObject m : J.objs(r.b(), "auditModels")) {
				JsonObject o = OrderRoutes.mine(r, J.s(m, "orderId"));
				if (o != null) OrderRoutes.auditState(o, "0");
			}
			return Res.ok(null);
		});
		on("PUT", "base/audits/pass", r -> decide(r, r.bs("auditId"), "2", r.bs("auditRemark")));
		on("PUT", "base/audits/reject", r -> decide(r, r.bs("auditId"), "3", r.bs("auditRemark")));
		on("POST", "audit/update/guid", r -> decide(r, r.bs("auditId"), r.bs("auditState"), r.b().has("auditRemark") ? r.bs("auditRemark") : r.bs("remark")));
		on("GET", "base/my-audits/waiting", r -> {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject a : Store.audits)
				if (J.arr(a, "_auditors").contains(new JsonPrimitive(r.uid())) && J.s(a, "auditState").equals("1")) l.add(0, a);
			return r.page(Store.views(l));
		});
		on("GET", "audit/query/{id}", r -> {
			JsonObject a = J.find(J.list(Store.audits), "auditId", r.p("id"));
			if (a == null) return Res.fail("审批单不存在");
			JsonObject o = Store.order(J.s(a, "orderId")), v = Store.view(a);
			if (o != null) v.add(J.s(o, "_kind").equals("train") ? "trainOrderModel" : J.s(o, "_kind").equals("inter") ? "interPlaneOrderModel" : "planeOrderModel", Store.view(o));
			return Res.ok(v);
		});
		// legacy trip applications
		on("POST", "travels", r -> {
			JsonObject t = J.merge(r.b().deepCopy(), J.o("bizTripId", String.valueOf(Store.id()), "applyUser", r.uid(), "applyUserName", J.s(r.user(), "nameCn"),
					"applyTime", System.currentTimeMillis(), "departDate", ms(r.b(), "departDate"), "state", J.o("code", "1", "name", "待审批"), "_legacy", true,
					"_user", r.uid(), "_auditors", J.arr(r.b(), "btAuditUsers")));
			Store.trips.add(t);
			return Res.ok(J.o("bizTripId", J.s(t, "bizTripId")));
		});
		on("GET", "travels", r -> r.page(Store.views(legacy(r, false))));
		on("GET", "travels/auditApp", r -> r.page(Store.views(legacy(r, true))));
		on("GET", "travels/{id}", r -> {
			JsonObject t = J.find(J.list(Store.trips), "bizTripId", r.p("id"));
			return t == null ? Res.fail("出差单不存在") : Res.ok(Store.view(t));
		});
		on("PUT", "travels/{id}", r -> {
			JsonObject t = J.find(J.list(Store.trips), "bizTripId", r.p("id"));
			if (t == null) return Res.fail("出差单不存在");
			String code = J.s(J.obj(r.b(), "state"), "code");
			t.add("state", J.o("code", code, "name", code.equals("3") ? "审批通过" : "审批驳回"));
			t.addProperty("auditReason", r.bs("auditReason"));
			return Res.ok(null);
		});
	}

	/** An order with an approval the caller is an approver of, or null. */
	static JsonObject audited(Req r, String idOrNo) {
		JsonObject o = Store.order(idOrNo);
		if (o != null) for (JsonObject a : Store.audits)
			if (J.s(a, "orderId").equals(J.s(o, "_id")) && J.arr(a, "_auditors").contains(new JsonPrimitive(r.uid()))) return o;
		return null;
	}

	static JsonObject trip(String id) {
		for (JsonObject t : Store.trips) if (J.s(t, "travelOrderId").equals(id) || J.s(t, "travelOrderNo").equals(id)) return t;
		return null;
	}

	private static void tripState(JsonObject t, String s) {
		t.addProperty("travelState", s);
		t.addProperty("travelStateDesc", TRIP_STATES.get(s));
	}

	/** Whether the leg has a live order of its transport leaving from its departCity (outbound) or arrivalCity (return). */
	private static boolean booked(JsonObject tr, String fromKey) {
		for (JsonObject o : Store.orders) {
			if (!J.s(o, "_trip").equals(J.s(tr, "travelTripId")) || !J.s(o, "_kind").equals(J.s(tr, "transport")) || J.i(o, "state") == -1) continue;
			String from = J.s(J.objs(o, "ods").isEmpty() ? null : J.objs(o, "ods").get(0), "departCityName");
			for (JsonObject c : J.objs(Store.places, "cities"))
				if (J.find(J.arr(c, "stations"), "name", J.s(J.obj(o, "train"), "departStation")) != null) from = J.s(c, "name");
			if (from.equals(J.s(tr, fromKey))) return true;
		}
		return false;
	}

	/**
	 * The travellers' (body userIds) nightly hotel cap in the city, as the trip screens read it: "-1" no cap (the company doesn't
	 * limit bookings by travel level), "0" no standard for the city; else the lowest over the travellers of the fee of their first
	 * city level (1-4) naming it, as the hotel search matches it.
	 */
	private static String hotelFee(Req r, String city) {
		if (!J.b(J.obj(r.company(), "tripStandard"), "orderLimitByTravelLevel")) return "-1";
		int cap = Integer.MAX_VALUE;
		for (JsonElement id : J.arr(r.b(), "userIds")) {
			JsonObject lv = HomeRoutes.level(J.s(Store.user(id.getAsString()), "userLevelId"));
			int fee = 0;
			for (int i = 4; i > 0; i--) {
				JsonObject cl = J.obj(lv, "cityLevel" + i);
				if (("," + J.s(cl, "cities") + ",").contains("," + city + ",")) fee = J.i(cl, "hotelFee");
			}
			cap = Math.min(cap, fee);
		}
		return String.valueOf(cap == Integer.MAX_VALUE ? 0 : cap);
	}

	private static List<JsonObject> people(Req r) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject u : J.objs(Store.users))
			if (J.arr(u, "companies").contains(new JsonPrimitive(r.session.companyId)))
				l.add(J.o("userId", J.s(u, "userId"), "nameCn", J.s(u, "nameCn"), "mobilephone", J.s(u, "mobilephone"), "sex", J.s(u, "sex"), "costCenterId",
						J.i(J.objs(r.company(), "costCenters").get(0), "costCenterId"), "flag", false, "travelLevel", J.o("levelName",
								J.s(HomeRoutes.level(J.s(u, "userLevelId")), "levelName"))));
		return l;
	}

	private static long ms(JsonObject o, String k) {
		String s = J.s(o, k);
		return s.matches("\\d{9,}") ? Long.parseLong(s) : s.isEmpty() ? 0 : Store.at(java.time.LocalDate.parse(s.replaceAll("[ T].*", ""),
				java.time.format.DateTimeFormatter.ofPattern("y-M-d")), "0000"); // the older plan form sends "2025-3-7"
	}

	/** Apply (t == null) or edit a business trip; with approval open it waits for the approvers. */
	private static Res save(Req r, JsonObject t) {
		JsonObject b = r.b();
		if (J.arr(b, "trips").size() == 0 || J.arr(b, "userIds").size() == 0) return Res.fail("请填写出行人和行程");
		if (t != null && !Set.of("1", "3").contains(J.s(t, "travelState"))) return Res.fail("出差单当前状态不能修改");
		JsonObject lv = HomeRoutes.level(J.s(r.user(), "userLevelId"));
		if (J.b(lv, "advanceOpen") && J.s(b, "flightAdvanceReason").isEmpty())
			for (JsonObject tr : J.objs(b, "trips"))
				if (J.s(tr, "transport").equals("plane") && java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(),
						Store.dayOf(ms(tr, "departDate"))) < J.i(lv, "flightDay"))
					return Res.json(Res.env(false, "535", "机票提前预订限制", J.o("applyUserLevel", J.pick(lv, "reasonOpen", "flightDay", "advanceReasons"))));
		if (t == null) {
			t = J.o("travelOrderId", String.valueOf(Store.id()), "travelOrderNo", Store.no("TR"), "createTime", System.currentTimeMillis(), "companyId",
					r.session.companyId, "createUserId", r.uid(), "createUserName", J.s(r.user(), "nameCn"), "_user", r.uid(), "del", false);
			Store.trips.add(t);
		}
		JsonArray users = new JsonArray(), trips = new JsonArray(), handlers = new JsonArray();
		for (JsonElement id : J.arr(b, "userIds")) {
			JsonObject u = Store.user(id.getAsString());
			if (u == null) continue;
			JsonArray own = new JsonArray(); // the traveller's own stored entry and IDs (birthday in ms, as the app reads it)
			for (JsonObject c : J.objs(u, "contacts"))
				if (J.s(c, "relevantUser").equals(J.s(u, "userId"))) own.add(J.merge(c.deepCopy(), J.o("userId", J.s(u, "userId"), "birthday", ms(c, "birthday"))));
			users.add(J.merge(J.pick(u, "userId", "nameCn", "mobilephone", "sex"), J.o("flag", false, "travelLevel",
					J.o("levelName", J.s(HomeRoutes.level(J.s(u, "userLevelId")), "levelName")), "contactModels", own)));
		}
		for (JsonElement id : J.arr(b, "handlerIds")) handlers.add(J.o("nameCn", J.s(Store.user(id.getAsString()), "nameCn"), "userId", id));
		long first = Long.MAX_VALUE, last = 0;
		for (JsonObject tr : J.objs(b, "trips")) {
			JsonObject x = tr.deepCopy();
			if (!x.has("travelTripId") || J.s(x, "travelTripId").isEmpty()) x.addProperty("travelTripId", String.valueOf(Store.id()));
			if (J.s(x, "tripState").isEmpty()) x.addProperty("tripState", "1");
			x.addProperty("departDate", ms(tr, "departDate"));
			x.addProperty("arrivalDate", ms(tr, "arrivalDate"));
			J.merge(x, J.o("travelOrderId", J.s(t, "travelOrderId"), "arrivalHotelCode", J.s(J.find(J.arr(Store.places, "cities"), "name",
					J.s(tr, "arrivalCity")), "hotelCity"), "orders", new JsonArray()));
			first = Math.min(first, J.l(x, "departDate"));
			last = Math.max(last, J.l(x, "arrivalDate"));
			trips.add(x);
		}
		boolean audit = J.b(J.obj(r.company(), "tripStandard"), "isAuditOpen") && J.arr(b, "auditUsers").size() > 0;
		JsonArray flows = new JsonArray(), auditors = new JsonArray();
		for (JsonObject a : J.objs(b, "auditUsers")) {
			auditors.add(J.s(a, "auditUserId"));
			flows.add(J.o("auditUserId", J.s(a, "auditUserId"), "auditUserName", J.s(Store.user(J.s(a, "auditUserId")), "nameCn"), "auditRemark", "", "stateDesc", "待审批"));
		}
		J.merge(t, J.pick(b, "travelReason", "travelRemark", "itemUnit", "flightAdvanceReason", "travelBudget", "hotelBudget"));
		J.merge(t, J.o("travelDays", String.valueOf(Math.max(1, (last - first) / 86_400_000 + 1)), "selfApply", true, "selfOrder",
				J.arr(b, "userIds").contains(new JsonPrimitive(r.uid())), "auditFlag", audit ? "1" : "0", "userModels", users, "handerUsers", handlers, "trips", trips,
				"planeBudgetList", new JsonArray(), "trainBudgetList", new JsonArray(), "_users", J.arr(b, "userIds"), "_handlers", J.arr(b, "handlerIds"),
				"auditModel", J.o("applyUserName", J.s(r.user(), "nameCn"), "createUserDeptName", "", "auditFlows", flows)));
		tripState(t, audit ? "1" : "2");
		if (audit) Store.audits.add(J.o("auditId", String.valueOf(Store.id()), "orderId", J.s(t, "travelOrderId"), "orderNo", J.s(t, "travelOrderNo"),
				"orderType", "30", "applyTime", System.currentTimeMillis(), "applyUserName", J.s(r.user(), "nameCn"), "auditState", "1", "flowState", "1",
				"_auditors", auditors, "_trip", true));
		return Res.json(Res.env(true, "200", "提交成功", J.o("travelOrderId", J.s(t, "travelOrderId"), "travelOrderNo", J.s(t, "travelOrderNo"))));
	}

	/** Order approval requests (AP-08/09): one approval per order, the order waits for it. */
	private static Res submit(Req r) {
		JsonArray out = new JsonArray();
		for (JsonObject m : J.objs(r.b(), "auditModels")) {
			JsonObject o = OrderRoutes.mine(r, J.s(m, "orderId"));
			if (o == null) o = OrderRoutes.mine(r, J.s(m, "orderNo"));
			if (o == null) return Res.json(Res.env(false, 300, "订单不存在", null));
			JsonArray auditors = new JsonArray(), flows = new JsonArray();
			for (JsonObject u : J.objs(m, "auditUsers")) {
				auditors.add(J.s(u, "auditUserId"));
				flows.add(J.o("auditUserId", J.s(u, "auditUserId"), "auditUserName", J.s(Store.user(J.s(u, "auditUserId")), "nameCn"), "state", "1",
						"stateDesc", "待审批", "auditRemark", ""));
			}
			long end = System.currentTimeMillis() + 1_800_000;
			JsonObject a = J.o("auditId", String.valueOf(Store.id()), "orderId", J.s(o, "_id"), "orderNo", J.s(m, "orderNo"), "orderType", J.s(m, "orderType"),
					"applyUser", r.uid(), "applyUserName", J.s(r.user(), "nameCn"), "applyRemark", J.s(m, "applyRemark"), "applyTime", System.currentTimeMillis(),
					"endTime", end, "auditState", "1", "flowState", "1", "auditFlows", flows, "_auditors", auditors);
			Store.audits.add(a);
			o.add("audit", Store.view(a));
			OrderRoutes.auditState(o, auditors.size() == 0 ? "0" : "1");
			out.add(J.o("endTime", end));
		}
		return Res.json(Res.env(true, 200, "提交审批成功", out));
	}

	private static Res decide(Req r, String auditId, String state, String remark) {
		JsonObject a = J.find(J.list(Store.audits), "auditId", auditId);
		if (a == null || !J.arr(a, "_auditors").contains(new JsonPrimitive(r.uid()))) return Res.fail("无权审批该单据");
		if (!J.s(a, "auditState").equals("1")) return Res.fail("该单据已审批");
		J.merge(a, J.o("auditState", state, "flowState", state, "auditRemark", remark, "auditUser", r.uid(), "auditUserName", J.s(r.user(), "nameCn"),
				"auditTime", System.currentTimeMillis()));
		for (JsonObject f : J.objs(a, "auditFlows"))
			if (J.s(f, "auditUserId").equals(r.uid())) J.merge(f, J.o("state", state, "stateDesc", state.equals("2") ? "审批通过" : "审批驳回", "auditRemark", remark));
		if (J.b(a, "_trip")) {
			JsonObject t = trip(J.s(a, "orderId"));
			tripState(t, state);
			for (JsonObject f : J.objs(J.obj(t, "auditModel"), "auditFlows"))
				if (J.s(f, "auditUserId").equals(r.uid())) J.merge(f, J.o("auditRemark", remark, "stateDesc", state.equals("2") ? "审批通过" : "审批驳回"));
		} else {
			JsonObject o = Store.order(J.s(a, "orderId"));
			if (o != null) {
				OrderRoutes.auditState(o, state);
				o.add("audit", Store.view(a));
			}
		}
		return Res.ok(null);
	}

	private static List<JsonObject> legacy(Req r, boolean asAuditor) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject t : Store.trips) {
			if (!J.b(t, "_legacy")) continue;
			boolean mine = asAuditor ? J.find(J.arr(t, "_auditors"), "auditUserId", r.uid()) != null : J.s(t, "_user").equals(r.uid());
			if (mine && (r.q("state.code").isEmpty() || J.s(J.obj(t, "state"), "code").equals(r.q("state.code"))))
				l.add(0, J.merge(t.deepCopy(), J.o("orderId", J.s(t, "bizTripId"), "orderType", "0", "orderTypeName", "出差申请")));
		}
		return l;
	}
}
