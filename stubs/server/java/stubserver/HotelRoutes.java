// Part of the replacement server (a stand-in for the unavailable backend): hotels, current and legacy screens (HO-*).
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.*;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.*;

final class HotelRoutes {
	static void add() {
		on("GET", "hotel/el/query/list", r -> {
			List<JsonObject> all = search(r);
			JsonArray hs = new JsonArray();
			int from = (r.no() - 1) * r.limit();
			for (JsonObject h : all.subList(Math.min(from, all.size()), Math.min(all.size(), from + r.limit())))
				hs.add(J.o("HotelId", J.s(h, "id"), "LowRate", low(h), "CurrencyCode", "RMB", "Detail", detail(h)));
			return Res.json(J.merge(Res.env(true, 200, "成功", J.o("Count", all.size(), "Hotels", hs)), J.o("total", all.size())));
		});
		on("GET", "hotel/el/query/detail", r -> {
			JsonObject h = hotel(r.q("hotelCode"));
			if (h == null) return Res.fail("酒店不存在");
			int nights = nights(r.q("arrivalDate"), r.q("departureDate"));
			JsonArray rooms = new JsonArray(), rules = new JsonArray();
			for (JsonObject rm : J.objs(h, "rooms")) {
				JsonArray plans = new JsonArray();
				for (JsonObject p : J.objs(rm, "plans")) {
					String id = J.s(p, "code").substring(2);
					if (p.has("guarantee"))
						rules.add(J.o("GuranteeRuleId", Long.parseLong(id), "GuaranteeType", "FirstNightCost", "luopanGuaranteeType", "forceGuarantee",
								"luopanGuaranteeTypeStr", "需信用卡担保首晚房费", "luopanCancelRule", "NoChange", "luopanCancelRuleStr", "预订后不可取消",
								"Description", rule(p)));
					JsonArray nr = new JsonArray();
					for (int i = 0; i < nights; i++)
						nr.add(J.o("Date", Store.date(r.q("arrivalDate")).plusDays(i).toString(), "Cost", J.d(p, "price"), "Member", J.i(p, "price"), "Status", true,
								"BreakfastCount", List.of("无早", "含单早", "含双早").indexOf(J.s(p, "breakfast"))));
					plans.add(J.o("RatePlanId", Integer.parseInt(J.s(p, "code").substring(2)), "RatePlanName", J.s(p, "name"), "RoomTypeId", J.s(rm, "code"),
							"HotelCode", J.s(h, "id"), "Status", true, "CurrentAlloment", 5, "TotalRate", J.i(p, "price") * nights, "AverageRate", J.i(p, "price"),
							"PaymentType", J.s(p, "pay"), "CurrencyCode", "RMB", "GuaranteeRuleIds", p.has("guarantee") ? id : "", "PrepayRuleIds", "", "NightlyRates", nr,
							"PayOrGuarantee", payOrGuarantee(p), "ShowRule", rule(p)));
				}
				rooms.add(J.o("RoomId", J.s(rm, "code"), "Name", J.s(rm, "name"), "BedType", J.s(rm, "bed"), "Area", J.s(rm, "area"), "Description",
						J.s(rm, "bed") + " " + J.s(rm, "area") + "㎡", "ImageUrl", J.s(h, "img"), "RatePlans", plans));
			}
			return Res.ok(J.o("Count", 1, "Hotels", J.a(J.o("HotelId", J.s(h, "id"), "LowRate", low(h), "Detail", detail(h), "Facilities", "免费WiFi,停车场",
					"Images", J.a(J.o("Locations", J.a(J.o("Url", J.s(h, "img"))))), "Rooms", rooms, "GuaranteeRules", rules,
					"PrepayRules", new JsonArray(), "ValueAdds", new JsonArray()))));
		});
		on("GET", "hotel/query/ratePlans", r -> {
			JsonObject h = hotel(r.q("hotelCode"));
			if (h == null) return Res.fail("酒店不存在");
			JsonArray rooms = new JsonArray();
			for (JsonObject rm : J.objs(h, "rooms")) {
				if (!r.q("roomCode").isEmpty() && !r.q("roomCode").equals(J.s(rm, "code"))) continue;
				JsonArray plans = new JsonArray();
				for (JsonObject p : J.objs(rm, "plans"))
					if (r.q("ratePlanCode").isEmpty() || plan(h, r.q("ratePlanCode")) == p) plans.add(ratePlan(h, rm, p, r.q("arrivalDate"), r.q("departureDate")));
				rooms.add(J.o("roomCode", J.s(rm, "code"), "roomName", J.s(rm, "name"), "hotelCode", J.s(h, "id"), "area", J.s(rm, "area"), "ratePlans", plans));
			}
			return Res.ok(J.o("rooms", rooms));
		});
		for (String p : new String[] {"hotel/query/keywords", "hotelv3/hotels/keywords"})
			on("GET", p, r -> {
				List<JsonObject> l = new ArrayList<>();
				for (JsonObject h : J.objs(Store.hotels, "hotels"))
					if ((r.q("cityCode").isEmpty() || J.s(h, "city").equals(r.q("cityCode"))) && J.s(h, "name").contains(r.q("keywords")))
						l.add(J.o("hotelCode", J.s(h, "id"), "hotelName", J.s(h, "name"), "address", J.s(h, "address"), "lng", J.s(h, "lng"), "lat", J.s(h, "lat")));
				return Res.ok(l);
			});
		on("GET", "hotel/el/query/cityInfo/0", r -> {
			JsonArray a = new JsonArray();
			for (JsonObject c : J.objs(Store.places, "cities"))
				a.add(J.o("city", J.o("cityName", J.s(c, "name"), "cityCode", J.s(c, "hotelCity"), "cityNamePingYin", J.s(c, "pinyin").replace(",", ""),
						"sortLetters", J.s(c, "pinyin").substring(0, 1).toUpperCase(), "provinceId", J.s(c, "provinceId"), "provinceName", J.s(c, "provinceName"))));
			return Res.ok(a);
		});
		on("POST", "hotel/el/orders/dataValidate", r -> {
			JsonObject h = hotel(r.bs("hotelCode"));
			return h == null || plan(h, r.bs("ratePlanCode")) == null || nights(r.bs("arrivalDate"), r.bs("departureDate")) < 1
					? Res.fail("房型已满或价格已变化") : Res.ok(J.o("resultCode", "OK", "guaranteeRate", plan(h, r.bs("ratePlanCode")).has("guarantee") ? J.d(plan(h, r.bs("ratePlanCode")), "price") : 0));
		});
		on("POST", "hotel/el/orders/create", r -> book(r, J.objs(r.b(), "hotelOrderRooms")));
		on("POST", "v3/hotelOrder/createOrder", r -> book(r, J.objs(r.b(), "hotelOrderRooms")));
		on("GET", "hotel/el/orders/detail/{id}", r -> {
			JsonObject o = OrderRoutes.mine(r, r.p("id"));
			if (o == null) return Res.fail("订单不存在");
			OrderRoutes.refresh(o);
			JsonObject v = Store.view(o);
			String late = J.s(o, "latestArrivalTime"); // the screens read it as milliseconds
			if (late.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")) v.addProperty("latestArrivalTime", Store.at(Store.date(late), late.substring(11)));
			// the order screens name a prepaid order "PrePay" and one awaiting payment or guarantee local state "5"
			if (J.s(o, "paymentType").equals("Prepay")) v.addProperty("paymentType", "PrePay");
			if (J.i(o, "state") == 1) v.addProperty("localState", "5");
			return Res.ok(v);
		});
		on("POST", "hotel/el/orders/guarantee", r -> {
			JsonObject o = OrderRoutes.mine(r, r.bs("hotelOrderId"));
			if (o == null || !luhn(J.s(J.obj(r.b(), "creditCard"), "creditCardNo"))) return Res.fail("担保失败，请检查信用卡信息");
			o.addProperty("guaranteed", true);
			confirm(o);
			return Res.ok(null);
		});
		on("GET", "hotel/el/orders/creditcardValidate/{cardno}", r -> Res.ok(J.o("validated", luhn(r.p("cardno")), "cardType", "CC", "bank", luhn(r.p("cardno")) ? "ICBC" : "")));
		on("POST", "v3/hotelOrder/creditcardValidate", r -> Res.ok(J.o("isValid", luhn(r.bs("creditCardNo")), "isNeedVerifyCode", false)));
		on("PUT", "hotel/el/orders/cancel", r -> OrderRoutes.cancel(r, r.bs("hotelOrderId")));
		on("PUT", "v3/hotelOrder/cancelOrder", r -> OrderRoutes.cancel(r, r.bs("hotelOrderId")));
		on("GET", "hotelv3/rateplans/guarantee-rule", r -> {
			JsonObject h = hotel(r.q("hotelCode")), p = h == null ? null : plan(h, r.q("ratePlanCode"));
			return Res.ok(p != null && p.has("guarantee") ? J.o("guaranteeAmount", J.s(p, "price"), "guaranteeDescription", rule(p))
					: J.o("guaranteeAmount", 0, "guaranteeDescription", "无需担保"));
		});
		on("GET", "hotelv3/list", r -> {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject h : search(r)) l.add(legacy(h));
			return r.page(l);
		});
		on("GET", "hotelv3/hotel/{id}", r -> {
			JsonObject h = hotel(r.p("id"));
			return h == null ? Res.fail("酒店不存在") : Res.ok(J.merge(legacy(h), J.o("introduce", J.s(h, "name") + "位于" + J.s(h, "address"))));
		});
		on("GET", "hotelv3/hotel/{id}/ratePlans", r -> {
			JsonObject h = hotel(r.p("id"));
			if (h == null) return Res.fail("酒店不存在");
			JsonArray rooms = new JsonArray();
			for (JsonObject rm : J.objs(h, "rooms")) {
				JsonArray plans = new JsonArray();
				for (JsonObject p : J.objs(rm, "plans")) plans.add(ratePlan(h, rm, p, r.q("arrivalDate"), r.q("departureDate")));
				rooms.add(J.o("roomCode", J.s(rm, "code"), "roomTypeId", J.s(rm, "code"), "roomName", J.s(rm, "name"), "roomTypeName", J.s(rm, "name"),
						"bedTypeName", J.s(rm, "bed"), "bedtypeInfo", J.s(rm, "bed"), "broadnetInfo", "免费WiFi", "area", J.s(rm, "area"), "lowestPrice", J.s(J.objs(rm, "plans").get(0), "price"), "ratePlans", plans));
			}
			return Res.ok(J.o("rooms", rooms));
		});
		on("GET", "hotelv3/hotel/{id}/rateplans/{code}", r -> {
			JsonObject h = hotel(r.p("id")), p = h == null ? null : plan(h, r.p("code"));
			return p == null ? Res.fail("价格计划不存在") : Res.ok(ratePlan(h, room(h, p), p, r.q("arrivalDate"), r.q("departureDate")));
		});
		on("GET", "luopan-hotel-engine/geos/{cityId}", r -> {
			JsonArray a = new JsonArray();
			for (JsonObject c : J.objs(Store.places, "cities"))
				if (J.s(c, "hotelCity").equals(r.p("cityId")))
					for (JsonObject d : J.objs(J.obj(Store.places, "districts"), r.p("cityId")))
						a.add(J.merge(d.deepCopy(), J.o("provinceId", J.s(c, "provinceId"), "provinceName", J.s(c, "provinceName"), "cityName", J.s(c, "name"),
								"cityCode", r.p("cityId"))));
			return Res.ok(a);
		});
	}

	private static List<JsonObject> search(Req r) {
		List<JsonObject> l = new ArrayList<>();
		double lowRate = r.q("lowRate").isEmpty() ? 0 : Double.parseDouble(r.q("lowRate")), high = r.q("highRate").isEmpty() ? 1e9 : Double.parseDouble(r.q("highRate"));
		for (JsonObject h : J.objs(Store.hotels, "hotels")) {
			if (!J.s(h, "city").equals(r.q("cityCode")) || low(h) < lowRate || low(h) > high || !J.s(h, "name").contains(r.q("keywords"))) continue;
			List<String> stars = Arrays.asList(r.q("starRate").split(",")); // 1 is 经济型: below three stars
			if (!r.q("starRate").isEmpty() && !stars.contains(J.s(h, "star")) && !(stars.contains("1") && J.i(h, "star") < 3)) continue;
			if (!r.q("districtCode").isEmpty() && !J.s(h, "district").equals(r.q("districtCode"))) continue;
			l.add(h);
		}
		if (r.q("sort").equals("RateAsc")) l.sort(Comparator.comparingInt(HotelRoutes::low));
		if (r.q("sort").equals("RateDesc")) l.sort(Comparator.comparingInt(HotelRoutes::low).reversed());
		if (r.q("sort").equals("StarRankDesc")) l.sort(Comparator.comparingInt((JsonObject h) -> J.i(h, "star")).reversed());
		return l;
	}

	static JsonObject hotel(String id) {
		return J.find(J.arr(Store.hotels, "hotels"), "id", id);
	}

	static JsonObject plan(JsonObject h, String code) {
		for (JsonObject rm : J.objs(h, "rooms"))
			for (JsonObject p : J.objs(rm, "plans")) if (J.s(p, "code").equals(code) || J.s(p, "code").substring(2).equals(code)) return p;
		return null;
	}

	static JsonObject room(JsonObject h, JsonObject plan) {
		for (JsonObject rm : J.objs(h, "rooms")) if (J.objs(rm, "plans").contains(plan)) return rm;
		return null;
	}

	/** How the app books a plan: "1" confirm, "2" pay now, "4" credit-card guarantee. */
	private static String payOrGuarantee(JsonObject p) {
		return p.has("guarantee") ? J.s(p, "guarantee") : J.s(p, "pay").equals("Prepay") ? "2" : "1";
	}

	private static String rule(JsonObject p) {
		switch (payOrGuarantee(p)) {
			case "2": return "预付房型，预订后需在线支付";
			case "4": return "需信用卡担保，未入住将扣除首晚房费";
			default: return "到店付款，入住当日18:00前可免费取消";
		}
	}

	private static int low(JsonObject h) {
		int m = Integer.MAX_VALUE;
		for (JsonObject rm : J.objs(h, "rooms")) for (JsonObject p : J.objs(rm, "plans")) m = Math.min(m, J.i(p, "price"));
		return m;
	}

	private static int nights(String a, String d) {
		try {
			return (int) ChronoUnit.DAYS.between(Store.date(a), Store.date(d));
		} catch (Exception e) {
			return 1;
		}
	}

	private static JsonObject detail(JsonObject h) {
		return J.o("HotelName", J.s(h, "name"), "Address", J.s(h, "address"), "Phone", J.s(h, "phone"), "StarRate", J.i(h, "star"), "Category", J.i(h, "star"),
				"ThumbNailUrl", J.s(h, "img"), "DistrictName", J.s(h, "districtName"), "District", J.s(h, "district"), "BusinessZoneName", J.s(h, "zone"),
				"City", J.s(h, "city"), "Latitude", J.s(h, "lat"), "Longitude", J.s(h, "lng"), "GeneralAmenities", "免费WiFi,停车场,餐厅,会议室",
				"Description", "<p>" + J.s(h, "name") + "位于" + J.s(h, "address") + "</p>", "Review", J.o("Score", Math.round(J.d(h, "score") * 20) + "%", "Count", 100, "Good", "95", "Poor", 5));
	}

	private static JsonObject legacy(JsonObject h) {
		return J.o("HotelId", J.s(h, "id"), "hotelCode", J.s(h, "id"), "hotelName", J.s(h, "name"), "hotelAddress", J.s(h, "address"), "phone", J.s(h, "phone"),
				"lowerPrice", low(h), "price", low(h), "starRateCode", J.i(h, "star"), "categoryCode", J.i(h, "star"), "districtCode", J.s(h, "district"),
				"businessZone", J.s(h, "zone"), "reviewScore", J.s(h, "score"), "sImage", J.s(h, "img"), "lImage", J.s(h, "img"), "majorImg", J.s(h, "img"),
				"baiduLat", J.d(h, "lat"), "baiduLon", J.d(h, "lng"), "googleLat", J.d(h, "lat"), "googleLon", J.d(h, "lng"), "CityId", J.s(h, "city"));
	}

	private static JsonObject ratePlan(JsonObject h, JsonObject rm, JsonObject p, String a, String d) {
		int n = Math.max(1, nights(a, d));
		JsonArray nr = new JsonArray();
		for (int i = 0; i < n; i++) {
			String day = a.isEmpty() ? LocalDate.now().plusDays(i).toString() : Store.date(a).plusDays(i).toString();
			nr.add(J.o("saleDate", day, "salePrice", J.d(p, "price"), "breakfastInfo", J.s(p, "breakfast"), "onSale", true));
		}
		return J.o("ratePlanCode", J.s(p, "code"), "ratePlanName", J.s(p, "name"), "roomTypeId", J.s(rm, "code"), "roomCode", J.s(rm, "code"), "roomName",
				J.s(rm, "name"), "hotelCode", J.s(h, "id"), "paymentType", J.s(p, "pay"), "currencyCode", "RMB", "status", true, "currentAlloment", 5,
				"totalSalePrice", J.i(p, "price") * n, "totalRate", String.valueOf(J.i(p, "price") * n), "averagePrice", J.d(p, "price"), "averageRate",
				J.s(p, "price"), "breakfastInfo", J.s(p, "breakfast"), "bedtypeInfo", J.s(rm, "bed"), "guaranteeAmount", "0", "guaranteeDescription", "无需担保",
				"isInstantConfirm", true, "instantConfirmation", true, "nightlyRates", nr, "guaranteeRules", new JsonArray(), "orderServicePrice", "0",
				"isNumOfServicePrice", false, "bizPartner", 1);
	}

	/** Stores a hotel order (current and legacy bodies). */
	private static Res book(Req r, List<JsonObject> rooms) {
		JsonObject h = hotel(r.bs("hotelCode")), p = null;
		if (h == null)
			for (JsonObject x : J.objs(Store.hotels, "hotels")) if (plan(x, r.bs("ratePlanCode")) != null) h = x;
		if (h != null) p = plan(h, r.bs("ratePlanCode"));
		int n = nights(r.bs("arrivalDate"), r.bs("departureDate"));
		if (p == null || n < 1 || rooms.isEmpty()) return Res.fail("房型已满或入住信息有误");
		JsonObject rm = room(h, p);
		JsonObject o = OrderRoutes.create(r, "hotel", "hotelOrderId", "hotelOrderNo", "H");
		JsonArray rs = new JsonArray(), nr = ratePlan(h, rm, p, r.bs("arrivalDate"), r.bs("departureDate")).getAsJsonArray("nightlyRates");
		for (JsonObject x : J.objs(nr)) x.addProperty("saleDate", Store.at(Store.date(J.s(x, "saleDate")), "0000")); // orders read it as milliseconds
		for (JsonObject x : rooms) {
			JsonArray cs = new JsonArray();
			for (JsonObject c : J.objs(x, "hotelOrderCustomers"))
				cs.add(J.merge(J.pick(c, "customerName", "customerId", "customerPhone"), J.o("costCenterId", J.s(x, "costCenterId"), "costCenterName",
						HomeRoutes.costCenterName(r, J.s(x, "costCenterId")), "costCenterRemark", J.get(x, "costCenterRemark"))));
			rs.add(J.o("roomName", J.s(rm, "name"), "ratePlanName", J.s(p, "name"), "hotelOrderCustomers", cs, "roomNightlyRates", nr));
		}
		boolean prepay = J.s(p, "pay").equals("Prepay");
		double total = J.d(p, "price") * n * rooms.size();
		J.merge(o, J.o("hotelOrderId", J.l(o, "hotelOrderId"), "hotelName", J.s(h, "name"), "hotelCode", J.s(h, "id"), "hotelAddress", J.s(h, "address"),
				"hotelPhone", J.s(h, "phone"), "imgUrl", J.s(h, "img"), "arrivalDate", Store.at(Store.date(r.bs("arrivalDate")), "1400"), "departureDate",
				Store.at(Store.date(r.bs("departureDate")), "1200"), "checkinDays", n, "roomCount", rooms.size(), "latestArrivalTime", r.bs("latestArrivalTime"),
				"roomName", J.s(rm, "name"), "roomCode", J.s(rm, "code"), "ratePlanCode", J.s(p, "code"), "ratePlanName", J.s(p, "name"), "paymentType",
				J.s(p, "pay"), "salePrice", total, "orderServicePrice", 0, "guaranteeAmount", p.has("guarantee") ? J.d(p, "price") * rooms.size() : J.d(r.b(), "guaranteeAmount"), "currencyCode", "RMB",
				"sourceOrderNo", "EL" + J.s(o, "_id"), "changeType", "0", "changeTime", 0, "fillOrderTime", 0, "contactName", r.bs("contactName"),
				"contactMobile", r.bs("contactMobile"), "contactEmail", r.bs("contactEmail"), "orderRemark", r.bs("orderRemark"), "hotelOrderRooms", rs,
				"travelOrderId", J.get(r.b(), "travelOrderId"), "_trip", J.get(r.b(), "travelTripId")));
		// pay-now and guarantee orders go straight to payment or guarantee, without approval (HotelCreateOrderActivity.createOrder)
		if (prepay || p.has("guarantee")) OrderRoutes.auditState(o, "0");
		else confirm(o);
		return Res.ok(J.merge(J.pick(o, "hotelOrderId", "hotelOrderNo", "guaranteeAmount", "paymentType", "sourceOrderNo", "localState", "localStateDesc",
				"state", "changeTime", "fillOrderTime"), J.o("audit", J.o("openAudit", J.b(OrderRoutes.audit(r), "openAudit")))));
	}

	private static void confirm(JsonObject o) {
		OrderRoutes.state(o, "4");
		J.merge(o, J.o("stateDesc", "已确认", "localStateDesc", "已确认"));
	}

	static boolean luhn(String no) {
		if (!no.matches("\\d{12,19}")) return false;
		int sum = 0;
		for (int i = 0; i < no.length(); i++) {
			int d = no.charAt(no.length() - 1 - i) - '0';
			sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
		}
		return sum % 10 == 0;
	}
}
