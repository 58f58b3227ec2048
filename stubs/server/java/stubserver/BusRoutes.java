// Part of the replacement server (a stand-in for the unavailable backend): buses (BU-*).
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.*;
import java.util.*;

final class BusRoutes {
	static void add() {
		on("POST", "plane/bus-city/auth/depart-citys", r -> Res.ok(cities(null)));
		on("POST", "plane/bus-city/auth/arrive-citys", r -> {
			JsonObject from = null;
			for (JsonObject c : J.objs(Store.buses, "cities"))
				if (J.s(c, "cityCode").equals(r.bs("cityCode")) || J.s(c, "name").equals(r.bs("cityName")) || J.s(c, "cityKey").equals(r.bs("departureCity"))) from = c;
			return from == null ? Res.fail("400", "暂无到达城市") : Res.json(Res.env(true, "200", "成功", cities(J.arr(from, "to"))));
		});
		on("POST", "plane/bus-entrance/schedules", r -> {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject s : J.objs(Store.buses, "schedules"))
				if (J.s(s, "from").equals(r.bs("departureCity")) && J.s(s, "to").equals(r.bs("destinationCity"))) l.add(schedule(s, r.bs("departureDate")));
			return l.isEmpty() ? Res.json(Res.env(false, "B4006", "该线路暂无班次", null)) : Res.json(Res.env(true, "200", "成功", l));
		});
		on("POST", "plane/bus-entrance/verify", r -> {
			JsonObject s = J.find(J.arr(Store.buses, "schedules"), "no", r.bs("scheduleNo"));
			if (s == null || J.i(schedule(s, r.bs("departureDate")), "ticketLeft") < Math.max(1, J.i(r.b(), "passengerCount")))
				return Res.json(Res.env(false, "B4001", "该班次不可预订", null));
			JsonObject v = schedule(s, r.bs("departureDate"));
			return Res.json(Res.env(true, "200", "成功", J.merge(J.pick(v, "departureCity", "destinationCity", "departureStation", "destinationStation",
					"departureDate", "departureTime", "scheduleNo", "ticketPrice"), J.o("servicePrice", 3, "refundBeforeDepart", "120"))));
		});
		on("POST", "plane/bus-revenues/revenue-infos", r -> Res.ok(J.o("RevenueCodeType:3", J.o("revenueTypeCode", 3, "revenuePrice", 5,
				"revenueTypeName", "快速出票", "list", false, "revenueProductDesc", "优先出票服务", "revenueDetail", "快速出票服务费5元/人"),
				"RevenueCodeType:1", J.o("insCode:4", new JsonArray(), "insCode:2", new JsonArray()), "combinedRevenue", new JsonArray())));
		on("POST", "plane/bus-orders", r -> {
			JsonObject in = J.obj(r.b(), "schedule");
			JsonObject s = J.find(J.arr(Store.buses, "schedules"), "no", J.s(in, "scheduleNo"));
			List<JsonObject> pax = J.objs(r.b(), "passengers");
			if (s == null || pax.isEmpty() || J.i(schedule(s, J.s(in, "departureDate")), "ticketLeft") < pax.size()) return Res.fail("B4001", "余票不足");
			JsonObject v = schedule(s, J.s(in, "departureDate"));
			JsonObject o = OrderRoutes.create(r, "bus", "busOrderId", "orderNo", "B");
			OrderRoutes.auditState(o, "0"); // bus orders go straight to payment, without approval
			double service = J.d(in, "servicePrice") + J.d(in, "lpServicePrice"), added = 0, floor = 0;
			JsonArray ps = new JsonArray();
			for (JsonObject p : pax) {
				floor += J.b(p, "child") ? J.d(s, "child") : J.d(s, "price");
				for (JsonObject a : J.objs(p, "revenueProductList")) added += J.d(a, "revenueProductPrice");
				ps.add(J.merge(J.pick(p, "passengerName", "cardNo", "cardType", "phoneNo", "costCenterId", "costCenterRemark"),
						J.o("costCenterName", HomeRoutes.costCenterName(r, J.s(p, "costCenterId")))));
			}
			J.merge(o, J.o("_date", J.s(in, "departureDate"), "_sched", J.s(s, "no"), "_count", pax.size(), "status", "1", "floorAmount", floor,
					"serviceAmount", service * pax.size(), "valueAddedAmount", added, "orderAmount", floor + service * pax.size() + added, "salePrice",
					floor + service * pax.size() + added, "payTimeLeft", 1800, "passengers", ps, "schedule", J.merge(J.pick(v, "planShift", "coachType",
					"departureCity", "departureStation", "departureDate", "departureTime", "departureDateTime", "destinationCity", "destinationStation"),
					J.o("busOrderNo", J.s(o, "orderNo"), "contactName", J.s(in, "contactName"), "contactPhone", J.s(in, "contactPhone"), "contactCardNo",
							J.s(in, "contactCardNo"), "createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(J.l(o, "createTime"))),
							"refundBeforeDepart", 120))));
			return Res.ok(J.o("orderNo", J.s(o, "orderNo")));
		});
		on("GET", "plane/bus-orders/{orderNo}", r -> {
			JsonObject o = OrderRoutes.mine(r, r.p("orderNo"));
			if (o == null) return Res.fail("订单不存在");
			OrderRoutes.refresh(o);
			if (J.s(o, "status").equals("2")) o.addProperty("status", "4"); // paid: the ticket is issued
			o.addProperty("payTimeLeft", J.l(o, "countdownSecond"));
			return Res.ok(Store.view(o));
		});
		on("POST", "plane/bus-orders/cancel", r -> {
			JsonObject o = OrderRoutes.mine(r, r.bs("orderNo"));
			if (o == null || !J.s(o, "status").equals("1")) return Res.fail("订单当前状态不能取消");
			o.addProperty("status", "-1");
			OrderRoutes.state(o, "-1");
			return Res.ok(null);
		});
		on("POST", "plane/bus-orders/refund", r -> {
			JsonObject o = OrderRoutes.mine(r, r.bs("orderNo"));
			if (o == null || !J.s(o, "status").equals("4")) return Res.json(Res.env(false, 300, "订单当前状态不能退票", null));
			o.addProperty("status", "5");
			o.addProperty("refundState", 1);
			return Res.json(Res.env(true, 200, "退票申请已提交", null));
		});
	}

	/** Letter -> cities map (plus HOTLINE) of all bus cities, or of the named ones. */
	private static JsonObject cities(JsonArray only) {
		JsonObject m = new JsonObject();
		JsonArray hot = new JsonArray();
		for (JsonObject c : J.objs(Store.buses, "cities")) {
			if (only != null && !only.contains(new JsonPrimitive(J.s(c, "name")))) continue;
			JsonObject v = J.o("cityCode", J.s(c, "cityCode"), "cityKey", J.s(c, "cityKey"), "departureType", "1", "firstSpell", J.s(c, "firstSpell"),
					"hotline", J.b(c, "hot"), "name", J.s(c, "name"), "nameEn", J.s(c, "cityKey"), "nameShort", J.s(c, "name"));
			if (!m.has(J.s(c, "firstSpell"))) m.add(J.s(c, "firstSpell"), new JsonArray());
			m.getAsJsonArray(J.s(c, "firstSpell")).add(v);
			if (J.b(c, "hot")) hot.add(v);
		}
		m.add("HOTLINE", hot);
		return m;
	}

	private static JsonObject schedule(JsonObject s, String date) {
		int taken = 0;
		for (JsonObject o : Store.orders)
			if (J.s(o, "_sched").equals(J.s(s, "no")) && J.s(o, "_date").equals(date) && !J.s(o, "status").equals("-1")) taken += J.i(o, "_count");
		return J.o("scheduleNo", J.s(s, "no"), "busKey", J.s(s, "no") + "." + date, "busScheduleKey", J.s(s, "no"), "departureCity", J.s(s, "from"),
				"destinationCity", J.s(s, "to"), "departureStation", J.s(s, "fromSt"), "destinationStation", J.s(s, "toSt"), "departureDate", date,
				"departureTime", J.s(s, "time"), "departureDateTime", date + " " + J.s(s, "time"), "ticketPrice", J.d(s, "price"), "childPrice",
				J.d(s, "child"), "ticketLeft", J.i(s, "seats") - taken, "coachNo", J.s(s, "no"), "coachType", J.s(s, "coach"), "planShift", "固定班",
				"periodMinute", J.i(s, "minutes"), "orderTicketCount", Math.min(5, J.i(s, "seats") - taken));
	}
}
