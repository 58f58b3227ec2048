// Part of the replacement server (a stand-in for the unavailable backend): trains (TR-*).
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.*;
import java.time.LocalDate;
import java.util.*;

final class TrainRoutes {
	static final Map<String, Integer> sold = new java.util.concurrent.ConcurrentHashMap<>();
	/** How far the server's clock (system/sysdate) is set from the real one, by GET stub/clock?at=HH:mm (tests only; no at: real). */
	static volatile long clockShift;
	/** The 12306 account each user logged in with (train/user/login). */
	static final Map<String, JsonObject> bound = new java.util.concurrent.ConcurrentHashMap<>();

	static Res clock(Req r) {
		clockShift = r.q("at").isEmpty() ? 0 : Store.at(LocalDate.now(Store.ZONE), r.q("at")) - System.currentTimeMillis();
		return Res.json(J.o("now", System.currentTimeMillis() + clockShift));
	}

	static void add() {
		on("GET", "train/trains-query/auth", r -> {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject t : J.objs(Store.trains, "trains")) {
				JsonObject x = ticket(t, r.q("departDate"), r.q("departStation"), r.q("arriveStation"));
				if (x != null) l.add(x);
			}
			return l.isEmpty() ? Res.fail("没有符合条件的车次") : Res.ok(l);
		});
		on("GET", "train/trains-query/auth/transit-stations", r -> {
			JsonObject t = J.find(J.arr(Store.trains, "trains"), "code", r.q("trainCode"));
			if (t == null) return Res.fail("未查询到经停站");
			JsonArray out = new JsonArray();
			int i = 0;
			for (JsonElement e : J.arr(t, "stops")) {
				JsonArray s = e.getAsJsonArray();
				out.add(J.o("stationIndex", String.valueOf(++i), "stationName", s.get(0).getAsString(), "arriveTime", s.get(2).getAsString(),
						"departTime", s.get(3).getAsString(), "distance", s.get(4).getAsString(), "interval", stay(s.get(2).getAsString(), s.get(3).getAsString())));
			}
			return Res.ok(out);
		});
		on("GET", "train/trains-query/auth/check-left", r -> {
			for (JsonObject t : J.objs(Store.trains, "trains")) {
				JsonObject x = J.s(t, "code").equals(r.q("trainCode")) ? ticket(t, r.q("departDate"), r.q("departStation"), r.q("arriveStation")) : null;
				if (x != null) for (JsonObject s : J.objs(x, "seats"))
					if (J.s(s, "type").equals(r.q("seatTypeCode")) || J.s(s, "typeCode").equals(r.q("seatTypeCode"))) return Res.ok(J.i(s, "num"));
			}
			return Res.ok(0);
		});
		on("POST", "train/user/login", r -> {
			boolean query = r.bs("accountNo").isEmpty(); // an empty body asks for the account bound before
			JsonObject a = query ? bound.get(r.uid()) : J.find(J.arr(Store.trains, "accounts12306"), "accountNo", r.bs("accountNo"));
			if (query && a == null) return Res.fail("1023", "请登录12306账号");
			if (!query && (a == null || !J.s(a, "accountPwd").equals(r.bs("accountPwd")))) return Res.fail("472", "12306账号或密码错误，请输入验证码后重试");
			bound.put(r.uid(), a);
			return Res.json(Res.env(true, "200", "登录成功", J.o("msgCode", "100", "plainAccountNo", J.s(a, "accountNo"), "accountNo",
					J.s(a, "accountNo"), "accountPwd", J.s(a, "accountPwd"))));
		});
		on("POST", "trains/checkFailPassengers", r -> {
			JsonArray bad = new JsonArray();
			for (JsonObject p : J.objs(r.ba()))
				if (J.s(p, "idcType").equals("1") && J.s(p, "idcNo").length() != 18) bad.add(J.pick(p, "idcName", "idcNo"));
			return Res.ok(bad);
		});
		on("GET", "train/train-station/get", r -> Res.json(Res.env(true, "200", "成功", HomeRoutes.stations())));
		on("POST", "trains", r -> {
			JsonObject in = J.obj(r.b(), "train"), t = J.find(J.arr(Store.trains, "trains"), "code", J.s(in, "trainCode"));
			JsonObject x = t == null ? null : ticket(t, Store.dayOf(J.l(in, "departDate")).toString(), J.s(in, "departStation"), J.s(in, "arriveStation"));
			if (x == null) return Res.fail("车次信息已失效，请重新查询");
			JsonObject seat = seat(x, J.s(in, "seatTypeCode"));
			List<JsonObject> pax = J.objs(r.b(), "passengers");
			if (seat == null || J.i(seat, "num") < pax.size() || pax.isEmpty()) return Res.fail("余票不足");
			sold.merge(J.s(x, "queryKey") + "." + J.s(seat, "typeCode"), pax.size(), Integer::sum);
			JsonObject o = OrderRoutes.create(r, "train", "trainOrderId", "trainOrderNo", "T");
			JsonObject c = J.obj(r.b(), "contact");
			double total = 0, service = J.d(J.obj(r.company(), "selectConfigs"), "trainServiceOnline");
			JsonArray ps = new JsonArray();
			int n = 0;
			for (JsonObject p : pax) {
				double sale = J.d(seat, "price") + service;
				total += sale;
				ps.add(J.merge(J.pick(p, "idcName", "idcNo", "idcType", "sex", "birthday", "phone", "costCenterId", "costCenterRemark", "paxId"),
						J.o("trainTicketId", String.valueOf(Store.id()), "trainOrderId", J.s(o, "trainOrderId"), "trainOrderNo", J.s(o, "trainOrderNo"),
								"passengerType", "adt", "seatTypeCode", J.s(seat, "typeCode"), "facePrice", J.d(seat, "price"), "salePrice", sale,
								"purServicePrice", service, "trainBox", "05", "seatNo", String.format("%02dA", ++n), "state", "1", "showState", 1,
								"refundable", true, "changeable", true, "insurances", new JsonArray())));
			}
			JsonObject train = J.merge(J.pick(x, "trainCode", "departStation", "arriveStation", "startStation", "endStation", "departDate", "arriveDate",
					"departTime", "arriveTime", "costTime", "trainLongNo", "queryKey", "fromStationCode", "toStationCode"),
					J.o("facePrice", J.d(seat, "price"), "seatTypeCode", J.s(seat, "typeCode"), "lowestSeatTypeCode", J.s(seat, "typeCode")));
			J.merge(o, J.o("orderType", 17, "createType", J.i(r.b(), "createType"), "salePrice", total, "ticketSalePrice", total, "contactName",
					J.s(c, "name"), "contactPhone", J.s(c, "mobile"), "contactEmail", J.s(c, "email"), "contact", c, "train", train, "passengers", ps,
					"travelOrderId", J.get(r.b(), "travelOrderId"), "_trip", J.get(r.b(), "travelTripId")));
			return Res.ok(J.o("trainOrderId", J.s(o, "trainOrderId"), "trainOrderNo", J.s(o, "trainOrderNo"), "audit", OrderRoutes.audit(r).toString()));
		});
		on("POST", "trains/change", r -> {
			JsonObject o = OrderRoutes.mine(r, r.bs("trainOrderId"));
			JsonObject in = J.obj(r.b(), "train"), t = J.find(J.arr(Store.trains, "trains"), "code", J.s(in, "trainCode"));
			if (o == null || J.i(o, "state") != 4) return Res.fail("订单当前状态不能改签");
			JsonObject x = t == null ? null : ticket(t, Store.dayOf(J.l(in, "departDate")).toString(), J.s(in, "departStation"), J.s(in, "arriveStation"));
			JsonObject seat = x == null ? null : seat(x, J.s(in, "seatTypeCode"));
			if (seat == null) return Res.fail("改签车次无余票");
			List<JsonObject> orig = new ArrayList<>();
			for (JsonObject p : J.objs(r.b(), "passengers"))
				for (JsonObject k : J.objs(o, "passengers")) if (J.s(k, "trainTicketId").equals(J.s(p, "trainTicketId"))) orig.add(k);
			if (orig.isEmpty()) return Res.fail("请选择改签人员");
			double price = J.d(seat, "price") * orig.size();
			JsonObject audit = OrderRoutes.audit(r);
			for (JsonObject u : J.objs(audit, "auditUsers")) u.addProperty("grade", J.s(u, "grade"));
			// the change is an order of its own (orderType 19) until it is paid or cancelled
			JsonObject c = OrderRoutes.create(r, "train", "trainOrderId", "trainOrderNo", "TC");
			String id = J.s(c, "_id"), no = J.s(c, "_no");
			JsonArray ps = new JsonArray(), was = new JsonArray();
			for (JsonObject k : orig) {
				was.add(k.deepCopy());
				ps.add(J.merge(k.deepCopy(), J.o("trainTicketId", String.valueOf(Store.id()), "seatTypeCode", J.s(seat, "typeCode"), "facePrice",
						J.d(seat, "price"), "salePrice", J.d(seat, "price"), "state", "1", "showState", 1, "refundable", false, "changeable", false)));
			}
			J.merge(c, J.o("orderType", 19, "trainChangeId", id, "trainChangeNo", no, "prevOrderNo", J.s(o, "trainOrderNo"), "_orig", J.s(o, "_id"),
					"createType", J.i(o, "createType"), "salePrice", price, "ticketSalePrice", price, "contactName", J.s(o, "contactName"), "contactPhone",
					J.s(o, "contactPhone"), "contactEmail", J.s(o, "contactEmail"), "applyRemark", r.bs("applyRemark"), "train",
					J.merge(J.pick(x, "trainCode", "departStation", "arriveStation", "startStation", "endStation", "departDate", "arriveDate", "departTime",
							"arriveTime", "costTime", "trainLongNo", "queryKey", "fromStationCode", "toStationCode"), J.o("facePrice", J.d(seat, "price"),
							"seatTypeCode", J.s(seat, "typeCode"))), "passengers", ps, "origPassengers", was, "order",
					J.merge(J.pick(o, "trainOrderId", "trainOrderNo", "orderType", "companyId", "contactName", "contactPhone", "contactEmail", "contact"),
							J.o("supBillNo", J.s(o, "supBillNo")))));
			o.addProperty("changeState", 1);
			return Res.ok(J.o("trainChangeId", id, "trainChangeNo", no, "trainOrderId", J.s(o, "trainOrderId"), "trainOrderNo", J.s(o, "trainOrderNo"),
					"salePrice", String.valueOf(price), "audit", audit, "train", x));
		});
		on("POST", "trains/refunds", r -> OrderRoutes.refundTickets(r, "trainTicketId"));
		on("POST", "trains/change/sup/cancel", r -> {
			JsonObject c = OrderRoutes.mine(r, r.bs("trainChangeId"));
			if (c == null || J.i(c, "orderType") != 19) return Res.fail("改签单不存在");
			Res res = OrderRoutes.cancel(r, J.s(c, "_id"));
			JsonObject o = Store.order(J.s(c, "_orig"));
			if (o != null && J.i(c, "state") == -1) o.addProperty("changeState", 0);
			return res;
		});
	}

	/** Minutes a train stands at a stop ("" at the first and last). */
	private static String stay(String arrive, String depart) {
		if (arrive.isEmpty() || depart.isEmpty()) return "";
		return String.valueOf((Store.at(LocalDate.now(), depart) - Store.at(LocalDate.now(), arrive)) / 60000);
	}

	private static boolean stationIs(JsonArray stop, String v) {
		if (v.equals(stop.get(0).getAsString()) || v.equals(stop.get(1).getAsString())) return true;
		for (JsonObject c : J.objs(Store.places, "cities"))
			if (J.s(c, "name").equals(v)) for (JsonObject s : J.objs(c, "stations")) if (J.s(s, "code").equals(stop.get(1).getAsString())) return true;
		return false;
	}

	/** The train's ticket (TrainTickest shape) from dep to arr on the date, or null. */
	static JsonObject ticket(JsonObject t, String date, String dep, String arr) {
		LocalDate day = Store.date(date);
		if (!J.s(t, "days").contains(String.valueOf(day.getDayOfWeek().getValue()))) return null;
		JsonArray stops = J.arr(t, "stops");
		int i = -1, j = -1;
		for (int k = 0; k < stops.size(); k++) {
			if (i < 0 && stationIs(stops.get(k).getAsJsonArray(), dep)) i = k;
			else if (i >= 0 && stationIs(stops.get(k).getAsJsonArray(), arr)) j = k;
		}
		if (i < 0 || j < 0) return null;
		JsonArray a = stops.get(i).getAsJsonArray(), b = stops.get(j).getAsJsonArray(), first = stops.get(0).getAsJsonArray(),
				last = stops.get(stops.size() - 1).getAsJsonArray();
		String dt = a.get(3).getAsString(), at = b.get(2).getAsString().isEmpty() ? b.get(3).getAsString() : b.get(2).getAsString();
		long dep0 = Store.at(day, dt), arr0 = Store.at(day, at);
		if (arr0 <= dep0) arr0 += 86_400_000;
		String key = J.s(t, "code") + "." + date + "." + a.get(1).getAsString() + "." + b.get(1).getAsString();
		double share = (b.get(4).getAsDouble() - a.get(4).getAsDouble()) / last.get(4).getAsDouble();
		JsonArray seats = new JsonArray();
		for (JsonElement e : J.arr(t, "seats")) {
			JsonArray s = e.getAsJsonArray();
			seats.add(J.o("typeCode", s.get(0).getAsInt(), "type", s.get(1).getAsString(), "price", Math.round(s.get(2).getAsDouble() * share * 2) / 2.0,
					"num", Math.max(0, s.get(3).getAsInt() - sold.getOrDefault(key + "." + s.get(0).getAsInt(), 0))));
		}
		JsonObject low = J.objs(seats).get(J.objs(seats).size() - 1);
		return J.o("trainCode", J.s(t, "code"), "trainLongNo", J.s(t, "long"), "queryKey", key, "fromStationCode", a.get(1).getAsString(),
				"toStationCode", b.get(1).getAsString(), "departStation", a.get(0).getAsString(), "arriveStation", b.get(0).getAsString(),
				"startStation", first.get(0).getAsString(), "endStation", last.get(0).getAsString(), "departDate", dep0, "arriveDate", arr0,
				"departTime", dt, "arriveTime", at, "costTime", String.valueOf((arr0 - dep0) / 60000), "facePrice", J.s(low, "price"),
				"seatTypeCode", J.i(low, "typeCode"), "lowestPrice", J.d(low, "price"), "createTime", System.currentTimeMillis(), "seats", seats);
	}

	private static JsonObject seat(JsonObject ticket, String code) {
		for (JsonObject s : J.objs(ticket, "seats")) if (J.s(s, "typeCode").equals(code) || J.s(s, "type").equals(code)) return s;
		return null;
	}
}
