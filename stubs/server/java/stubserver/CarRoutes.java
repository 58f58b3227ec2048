// Part of the replacement server (a stand-in for the unavailable backend): the car-hailing proxy under /api/car (CAR-01..10).
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.*;
import java.util.*;

final class CarRoutes {
	static void add() {
		on("GET", "car/v1/common/minduration", r -> Res.ok(J.o("min_duration", city(r) == null ? 0 : 3)));
		on("GET", "car/v1/common/Estimate/priceCoupon", r -> Res.ok(J.o(r.q("require_level"), J.o("price", price(r), "dynamic_md5", "md5" + Store.id()))));
		on("GET", "car/v1/order/Create/orderId", r -> Res.ok(J.o("order_id", String.valueOf(Store.id()))));
		on("POST", "car/v1/order/Create/request", r -> {
			JsonObject b = r.b(), car = J.obj(Store.misc, "car");
			JsonObject o = OrderRoutes.create(r, "car", "carOrderNo", "_carNo", "C");
			o.addProperty("_supOrderNo", r.bs("order_id"));
			o.remove("_carNo");
			JsonObject detail = J.o("order", J.merge(J.objs(car, "drivers").get(0).deepCopy(), J.o("require_level", J.i(b, "require_level"), "type",
					J.i(b, "type"), "flat", J.d(b, "flat"), "flng", J.d(b, "flng"), "tlat", J.d(b, "tlat"), "tlng", J.d(b, "tlng"), "finish_time", "")));
			J.merge(o, J.o("supOrderNo", r.bs("order_id"), "startName", r.bs("start_name"), "endName", r.bs("end_name"), "phone", r.bs("passenger_phone"),
					"departTime", System.currentTimeMillis(), "salePrice", price(r), "supOrderState", 300, "supOrderDetail", detail.toString()));
			carState(o, 1);
			return Res.ok(J.o("order", J.o("id", r.bs("order_id"))));
		});
		on("GET", "car/v1/common/Cities/getCityIdByPoi", r -> {
			JsonObject c = city(r);
			return c == null ? Res.fail("该城市暂未开通") : Res.ok(J.o("cityid", J.i(c, "cityid")));
		});
		on("GET", "car/v1/common/Cities/getAll/{type}", r -> {
			Map<String, JsonArray> m = new TreeMap<>();
			for (JsonObject c : J.objs(J.obj(Store.misc, "car"), "cities"))
				m.computeIfAbsent(J.s(c, "nameFirstSpell"), k -> new JsonArray()).add(J.pick(c, "cityid", "name", "nameFullSpell", "nameFirstSpell"));
			JsonArray a = new JsonArray();
			m.forEach((k, v) -> a.add(J.o("name", k, "cities", v)));
			return Res.ok(a);
		});
		on("GET", "car/v1/common/Address/getAddress", r -> {
			JsonArray a = new JsonArray();
			JsonObject c = null; // the city is asked for by its shown name ("北京" or "北京市")
			for (JsonObject x : J.objs(J.obj(Store.misc, "car"), "cities"))
				if (!r.q("city").isEmpty() && r.q("city").startsWith(J.s(x, "name"))) c = x;
			for (JsonObject p : J.objs(J.obj(Store.misc, "car"), "places"))
				if (c != null && J.i(p, "city") == J.i(c, "cityid") && J.s(p, "displayname").contains(r.q("input")))
					a.add(J.merge(p.deepCopy(), J.o("area", J.i(c, "cityid"), "city", J.s(c, "name"))));
			return Res.ok(J.o("place_data", a));
		});
		on("POST", "car/v1/order/Cancel", r -> {
			JsonObject o = OrderRoutes.mine(r, r.bs("order_id"));
			if (o == null || J.i(o, "state") != 1) return Res.fail("订单当前状态不能取消");
			if (!J.b(r.b(), "force")) return Res.ok(J.o("cost", 0)); // the fee first; the app confirms with force
			carState(o, -1);
			CarSocket.push(o);
			return Res.ok(null);
		});
		on("GET", "car/v1/order/Detail/getOrderDetail", r -> {
			JsonObject o = OrderRoutes.mine(r, r.q("order_id"));
			return o == null ? Res.fail("订单不存在") : Res.ok(Store.view(o));
		});
		on("POST", "car/order/pay", r -> {
			JsonObject o = OrderRoutes.mine(r, r.bs("orderNo"));
			if (o == null || J.i(o, "state") == -1 || J.i(o, "state") == 6) return Res.fail("订单当前状态不能支付");
			if (!J.s(r.user(), "payPassword").equals(r.bs("payPassword"))) return Res.fail("支付密码错误");
			carState(o, 6);
			return Res.ok(null);
		});
	}

	/**
	 * Tests only, heard by the app over the socket: a driver takes the order (GET /stub/car/driver?order_id=), or the
	 * trip ends and waits for payment (GET /stub/car/end?order_id=).
	 */
	static Res admin(Req r) throws InterruptedException {
		JsonObject o = Store.order(r.q("order_id"));
		if (o == null || J.i(o, "state") != 1) return Res.fail("订单不存在");
		CarSocket.await(J.s(o, "_user"), J.l(o, "createTime"), 5000);
		if (r.path.equals("stub/car/end")) carState(o, 3);
		o.addProperty("supOrderState", r.path.equals("stub/car/end") ? 500 : 400);
		CarSocket.push(o);
		return Res.ok(null);
	}

	private static void carState(JsonObject o, int s) {
		o.addProperty("state", s);
		o.addProperty("stateDesc", Map.of(1, "接单中", 3, "待支付", -1, "已取消", 6, "已支付").get(s));
	}

	/** The served city nearest to lat/lng (within ~1 degree), or null. */
	private static JsonObject city(Req r) {
		String lat = r.q("lat").isEmpty() ? r.q("flat") : r.q("lat"), lng = r.q("lng").isEmpty() ? r.q("flng") : r.q("lng");
		if (lat.isEmpty() || lng.isEmpty()) return null;
		for (JsonObject c : J.objs(J.obj(Store.misc, "car"), "cities"))
			if (Math.abs(J.d(c, "lat") - Double.parseDouble(lat)) < 1 && Math.abs(J.d(c, "lng") - Double.parseDouble(lng)) < 1) return c;
		return null;
	}

	private static double price(Req r) {
		JsonObject car = J.obj(Store.misc, "car");
		double[] p = new double[4];
		String[] k = {"flat", "flng", "tlat", "tlng"};
		for (int i = 0; i < 4; i++) {
			String v = r.q(k[i]).isEmpty() ? r.bs(k[i]) : r.q(k[i]);
			p[i] = v.isEmpty() ? 0 : Double.parseDouble(v);
		}
		double km = Math.hypot((p[2] - p[0]) * 111, (p[3] - p[1]) * 111 * Math.cos(Math.toRadians(p[0])));
		return Math.round((J.d(car, "start") + J.d(car, "perKm") * km) * 10) / 10.0;
	}
}
