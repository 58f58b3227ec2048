// Part of the replacement server (a stand-in for the unavailable backend): domestic and international flights (FD-*, FI-*).
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.*;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.*;

final class FlightRoutes {
	static final String ENDORSE = "不得签转", REFUND = "起飞前2小时外收取10%退票费", CHANGE = "起飞前2小时外免费改期";

	static void add() {
		on("POST", "flight/query/normal", r -> search(r, false));
		on("POST", "flight/query/instant/spring", r -> search(r, true));
		on("GET", "plane/flight-track/standprice", r -> {
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject f : flights("domestic", r.q("departCityCode"), r.q("arriveCityCode"), Store.date(r.q("departTime")))) {
				Map<String, Integer> std = new TreeMap<>();
				for (JsonElement c : J.arr(f, "cabins")) std.merge(c.getAsJsonArray().get(1).getAsString(), c.getAsJsonArray().get(2).getAsInt(), Math::max);
				JsonArray a = new JsonArray();
				std.forEach((k, v) -> a.add(J.o("cabinClass", k, "price", v)));
				l.add(J.o("flightNo", J.s(f, "air") + J.s(f, "no"), "standardPrices", a));
			}
			return Res.ok(l);
		});
		on("POST", "planeOrders", r -> {
			List<JsonObject> ods = new ArrayList<>();
			for (JsonObject od : J.objs(r.b(), "ods")) {
				JsonObject o = od(J.s(od, "cacheId"));
				if (o == null) return Res.fail("航班信息已失效，请重新查询");
				o.add("notLowestReason", J.obj(od, "notLowestReason"));
				ods.add(o);
			}
			return book(r, "plane", 1, ods, J.objs(r.b(), "passengers"));
		});
		on("POST", "planeOrders/validateCabin", r -> {
			JsonArray out = new JsonArray();
			for (JsonObject leg : J.objs(r.ba())) {
				JsonObject od = od(J.s(leg, "cacheId"));
				if (od == null) return Res.fail("舱位已售完，请重新选择");
				out.add(J.o("standardPrice", J.i(od, "_std"), "airlineCode", J.s(od, "airlineCode"), "prices", J.a(J.o("price", J.i(od, "_price"),
						"airportCstFee", J.s(od, "_tax"), "fuelFee", J.s(od, "_fuel"), "cabins", J.a(J.o("leftCount", J.i(od, "_left")))))));
			}
			return Res.ok(out);
		});
		on("POST", "planeOrders/validateGPPrice", r -> {
			JsonArray out = new JsonArray();
			for (JsonObject leg : J.objs(r.ba())) {
				JsonObject od = od(J.s(leg, "cacheId"));
				if (od == null) return Res.fail("舱位已售完，请重新选择");
				out.add(J.i(od, "_price"));
			}
			return Res.ok(out);
		});
		on("GET", "flight/query/stopover", r -> stopover(r));
		on("GET", "flight/query/stopover/v2", r -> stopover(r));
		on("GET", "plane/flight-track/luggages", r -> {
			List<JsonObject> l = new ArrayList<>();
			J.obj(Store.flights, "luggage").entrySet().forEach(e -> {
				JsonArray v = e.getValue().getAsJsonArray();
				l.add(J.o("cabinClass", e.getKey(), "checkinLuggageMaxWeight", v.get(0), "checkinLuggageMaxAmount", v.get(1), "freeLuggageAmount",
						v.get(0), "carryonLuggageMaxAmount", 1, "carryonLuggageMaxWeight", v.get(2), "carryonLuggageMaxSize", "20x40x55cm",
						"checkinLuggageMaxSize", "40x60x100cm", "luggageType", 1, "luggageDes", "免费托运" + v.get(0) + "公斤"));
			});
			return Res.ok(l);
		});
		on("GET", "node/qunar-flight/flight-punctuality-rate", r -> {
			JsonObject rates = J.obj(Store.flights, "punctuality");
			List<JsonObject> l = new ArrayList<>();
			for (JsonObject f : flights("domestic", r.q("dep"), r.q("arr"), Store.date(r.q("depDate")))) {
				String no = J.s(f, "air") + J.s(f, "no");
				if (rates.has(no)) l.add(J.o("flightNo", no, "punctualityRate", J.s(rates, no)));
			}
			return l.isEmpty() ? Res.fail("查询准点率失败") : Res.ok(l);
		});
		on("GET", "node/ctrip-flight/flight-dynamic", r -> {
			String d = r.q("depDate");
			LocalDate day = d.length() == 8 ? LocalDate.parse(d, DateTimeFormatter.BASIC_ISO_DATE) : Store.date(d);
			for (JsonObject f : J.objs(Store.flights, "domestic"))
				if ((J.s(f, "air") + J.s(f, "no")).equals(r.q("flightNo"))) {
					JsonObject w = J.obj(Store.misc, "weather"), dep = airport(J.s(f, "dep")), arr = airport(J.s(f, "arr"));
					String dt = fmt(J.s(f, "dt")), at = fmt(J.s(f, "at"));
					return Res.ok(J.o("info", J.o("airline", airlineName(J.s(f, "air")), "flightNo", r.q("flightNo"), "state", "计划"),
							"dep", J.o("depDate", day.toString(), "planDepTime", dt, "actualDepTime", dt, "depCity", J.s(dep, "cityName"), "depCityAirport",
									J.s(dep, "name"), "depWeather", J.s(w, "depWeather"), "depTemperature", J.s(w, "depTemperature"), "depBar", "", "baggage", "",
									"depEntrance", ""),
							"arr", J.o("planArrTime", at, "actualArrTime", at, "arrCity", J.s(arr, "cityName"), "arrCityAirport", J.s(arr, "name"),
									"arrWeather", J.s(w, "arrWeather"), "arrTemperature", J.s(w, "arrTemperature")), "prevs", new JsonArray()));
				}
			return Res.fail("未查询到航班动态");
		});
		on("GET", "node/gov-verify", r -> Res.ok(!r.q("cmdVO.userName").isEmpty() && !r.q("cmdVO.cardBin").isEmpty()));
		// international
		on("POST", "luopan-flight-engine/query", r -> {
			// a new search (no token) is answered unfinished and empty; the next poll (with its token) brings the fares
			if (J.s(r.b(), "token").isEmpty())
				return Res.json(J.merge(Res.env(true, 200, "查询中", new JsonArray()), J.o("token", "intl" + Store.id(), "finishTag", false)));
			JsonArray ods = J.arr(r.b(), "ods");
			List<String> out = new ArrayList<>();
			// a round trip lists the outbound leg (when a return flies), then, given the chosen outbound productCode, the return leg
			JsonObject o1 = ods.get(ods.size() > 1 && r.b().has("productCode") ? 1 : 0).getAsJsonObject(), o2 = ods.get(ods.size() - 1).getAsJsonObject();
			boolean back = !flights("intl", J.s(o2, "departure"), J.s(o2, "arrival"), Store.date(J.s(o2, "date"))).isEmpty();
			java.util.regex.Matcher m = java.util.regex.Pattern.compile("[\\w.-]+\\.\\w+").matcher(J.s(r.b(), "productCode"));
			JsonObject go = m.find() ? od(m.group()) : null; // the return leg's fares are for the whole trip
			for (JsonObject f1 : flights("intl", J.s(o1, "departure"), J.s(o1, "arrival"), Store.date(J.s(o1, "date"))))
				if (back) out.add(segment(f1, J.s(o1, "date")) + "&" + offers(f1, J.s(o1, "date"), go));
			return Res.json(J.merge(Res.env(true, 200, "成功", out), J.o("token", J.s(r.b(), "token"), "finishTag", true)));
		});
		on("POST", "luopan-flight-engine/rules", r -> Res.ok(J.a("1.退票：" + REFUND + " 2.改期：" + CHANGE + " 3.签转：" + ENDORSE).toString()));
		on("POST", "luopan-flight-engine/verify", r -> {
			int price = 0, tax = 0;
			for (JsonObject od : intlOds(J.arr(r.b(), "codes"))) {
				if (od == null) return Res.fail("价格已变化，请重新查询");
				price += J.i(od, "_price");
				tax += J.i(od, "_tax");
			}
			return Res.ok(J.o("price", price, "tax", tax, "rules", J.a(ENDORSE), "refundRules", J.a(REFUND), "changeRules", J.a(CHANGE)));
		});
		on("POST", "luopan-flight-engine/orders", r -> {
			List<JsonObject> ods = intlOds(J.arr(r.b(), "codes"));
			if (ods.contains(null)) return Res.fail("价格已变化，请重新查询");
			return book(r, "inter", 2, ods, J.objs(r.b(), "passengers"));
		});
		on("GET", "international/flights", r -> {
			String[] q = r.q("q").split("_")[1].split(",");
			JsonArray ods = new JsonArray(), p = new JsonArray();
			for (JsonObject f : flights("intl", q[0], q[2], Store.date(q[1]))) {
				JsonArray c = J.arr(f, "cabins").get(0).getAsJsonArray();
				ods.add(c.get(2).getAsInt() + "|" + ods.size() + "|" + airlineName(J.s(f, "air")) + "|0|" + code(f, q[1], c.get(0).getAsString())
						+ "|05|" + q[1] + " " + fmt(J.s(f, "dt")) + "," + J.s(f, "dep") + "," + J.s(f, "depTerm") + ":" + q[1] + " " + fmt(J.s(f, "at")) + ","
						+ J.s(f, "arr") + "," + J.s(f, "arrTerm") + ":" + J.s(f, "air") + J.s(f, "no") + "," + c.get(1).getAsString() + "," + J.s(f, "type") + ":");
				p.add(J.o("adt", J.o("fare", c.get(2).getAsString(), "tax", c.get(3).getAsString())));
			}
			return Res.ok(J.o("ods", ods, "p", p));
		});
	}

	static JsonObject airport(String code) {
		for (String g : new String[] {"cities", "intl"})
			for (JsonObject c : J.objs(Store.places, g))
				for (JsonObject a : J.objs(c, "airports"))
					if (J.s(a, "code").equals(code)) return J.merge(a.deepCopy(), J.o("cityCode", J.s(c, "code"), "cityName", J.s(c, "name")));
		return J.o("code", code, "name", code, "cityCode", code, "cityName", code);
	}

	static String airlineName(String code) {
		for (JsonElement a : J.arr(Store.places, "airlines"))
			if (a.getAsJsonArray().get(0).getAsString().equals(code)) return a.getAsJsonArray().get(1).getAsString();
		return code;
	}

	/** Whether an airport belongs to the place the app named (airport code, city code or city name). */
	static boolean at(String airport, String place) {
		JsonObject a = airport(airport);
		return place.equals(airport) || place.equals(J.s(a, "cityCode")) || place.equals(J.s(a, "cityName")) || place.equals(airport + J.s(a, "cityCode"));
	}

	/** The schedules of that group flying dep->arr on the day. */
	static List<JsonObject> flights(String group, String dep, String arr, LocalDate day) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject f : J.objs(Store.flights, group))
			if (at(J.s(f, "dep"), dep) && at(J.s(f, "arr"), arr) && J.s(f, "days").contains(String.valueOf(day.getDayOfWeek().getValue()))) l.add(f);
		return l;
	}

	static String fmt(String hhmm) {
		return hhmm.substring(0, 2) + ":" + hhmm.substring(2);
	}

	static String code(JsonObject f, String date, String cabin) {
		return J.s(f, "air") + J.s(f, "no") + "." + date + "." + cabin;
	}

	static final Map<String, Integer> sold = new java.util.concurrent.ConcurrentHashMap<>();

	private static Res search(Req r, boolean spring) {
		boolean rf = r.b().has("q");
		JsonObject q = rf ? J.arr(r.b(), "q").get(0).getAsJsonObject() : r.ba().size() > 0 ? r.ba().get(0).getAsJsonObject() : r.b();
		String date = J.s(q, "departTime");
		List<String> out = new ArrayList<>();
		for (JsonObject f : flights("domestic", J.s(q, "departCityCode"), J.s(q, "arriveCityCode"), Store.date(date))) {
			if (spring != J.s(f, "air").equals("9C")) continue;
			if (q.has("airlineCode") && !J.s(q, "airlineCode").equals(J.s(f, "air"))) continue;
			StringBuilder sb = new StringBuilder(String.join("|", J.s(f, "air"), J.s(f, "no"), J.s(f, "share"), J.s(f, "type"), J.s(f, "fuel"),
					J.s(f, "tax"), J.s(f, "meal"), J.s(f, "dep") + J.s(f, "arr"), J.s(f, "term"), J.s(f, "dt"), J.s(f, "at"), f.has("stop") ? "1" : "0"));
			String sep = "&";
			// a domestic cabin's optional fifth entry is its source (infoSource), "01" when left out
			for (JsonElement e : J.arr(f, "cabins")) {
				JsonObject od = od(code(f, date, e.getAsJsonArray().get(0).getAsString()));
				String source = e.getAsJsonArray().size() > 4 ? e.getAsJsonArray().get(4).getAsString() : "01";
				sb.append(sep).append(String.join("|", J.s(od, "_cabin"), J.s(od, "_class"), J.s(od, "_price"), J.s(od, "_price"), J.s(od, "_price"),
						J.s(od, "_std"), J.s(od, "_left"), "", "2", "05", source, ENDORSE, REFUND, CHANGE, "", J.s(od, "_cacheId")));
				sep = "@";
			}
			// a civil-servant company (classType 4) also gets the economy cabin at the civil-servant fare (source 04)
			JsonObject y = od(code(f, date, "Y"));
			if (J.s(r.company(), "classType").equals("4") && y != null)
				sb.append(sep).append(String.join("|", "Y", "Y", J.s(y, "_price"), J.s(y, "_price"), J.s(y, "_price"), J.s(y, "_std"), J.s(y, "_left"), "", "3",
						"05", "04", ENDORSE, REFUND, CHANGE, "", J.s(y, "_cacheId")));
			out.add(sb.toString());
		}
		if (rf) {
			JsonObject data = new JsonObject();
			if (!out.isEmpty()) data.add("normal", J.list(out));
			return Res.json(out.isEmpty() ? J.o("token", "finish", "success", false, "data", data) : J.o("token", "finish", "data", data));
		}
		return Res.ok(out);
	}

	/** An order leg (ods[] entry of the order shape) for a cacheId "CA1501.2025-01-15.Y"; "_" keys carry prices. */
	static JsonObject od(String cacheId) {
		String[] p = cacheId.split("\\.");
		if (p.length != 3) return null;
		for (String g : new String[] {"domestic", "intl"})
			for (JsonObject f : J.objs(Store.flights, g)) {
				if (!(J.s(f, "air") + J.s(f, "no")).equals(p[0])) continue;
				LocalDate day;
				try {
					day = Store.date(p[1]);
				} catch (Exception e) {
					return null;
				}
				for (JsonElement e : J.arr(f, "cabins")) {
					JsonArray c = e.getAsJsonArray();
					if (!c.get(0).getAsString().equals(p[2])) continue;
					int std = 0;
					for (JsonElement x : J.arr(f, "cabins"))
						if (x.getAsJsonArray().get(1).equals(c.get(1))) std = Math.max(std, x.getAsJsonArray().get(2).getAsInt());
					boolean intl = g.equals("intl");
					int seats = c.get(intl ? 4 : 3).getAsInt() - sold.getOrDefault(cacheId, 0);
					long dep = Store.at(day, J.s(f, "dt")), arr = Store.at(day, J.s(f, "at"));
					if (arr < dep) arr += 86_400_000;
					JsonObject da = airport(J.s(f, "dep")), aa = airport(J.s(f, "arr"));
					String[] term = intl ? new String[] {J.s(f, "depTerm"), J.s(f, "arrTerm")} : (J.s(f, "term") + " ").split(" ");
					JsonObject seg = J.o("flightNo", J.s(f, "no"), "airlineCode", J.s(f, "air"), "airlineName", airlineName(J.s(f, "air")), "cabin",
							p[2], "cabinClass", c.get(1).getAsString(), "cabinClassName", c.get(1).getAsString().equals("Y") ? "经济舱" : "商务/头等舱",
							"planeType", J.s(f, "type"), "departAirportCode", J.s(f, "dep"), "departAirportName", J.s(da, "name"), "departCityCode",
							J.s(da, "cityCode"), "departCityName", J.s(da, "cityName"), "arriveAirportCode", J.s(f, "arr"), "arriveAirportName",
							J.s(aa, "name"), "arriveCityCode", J.s(aa, "cityCode"), "arriveCityName", J.s(aa, "cityName"), "takeOffTime", dep, "arriveTime",
							arr, "departAirportTower", term[0], "arriveAirportTower", term.length > 1 ? term[1] : "", "meal", J.i(f, "meal"),
							"stopQuantity", f.has("stop") ? "1" : "0", "leftCount", String.valueOf(seats));
					return J.merge(J.pick(seg, "airlineCode", "airlineName", "departCityCode", "departCityName", "arriveCityCode", "arriveCityName",
							"departAirportCode", "departAirportName", "arriveAirportCode", "arriveAirportName"), J.o("departTime", dep, "arriveTime", arr,
							"facePrice", c.get(2).getAsInt(), "refundRules", REFUND, "changeRules", CHANGE, "refundChangeRules", ENDORSE, "isTransfer",
							false, "isStopover", f.has("stop"), "segments", J.a(seg), "_cacheId", cacheId, "_cabin", p[2], "_class", c.get(1).getAsString(),
							"_price", c.get(2).getAsInt(), "_std", std, "_left", seats, "_tax", intl ? c.get(3).getAsInt() : J.i(f, "tax"), "_fuel", J.i(f, "fuel")));
				}
			}
		return null;
	}

	private static String segment(JsonObject f, String date) {
		JsonObject od = od(code(f, date, J.arr(f, "cabins").get(0).getAsJsonArray().get(0).getAsString()));
		return String.join("|", J.s(f, "air"), J.s(f, "no"), J.s(f, "type"), "", J.s(f, "dep"), Long.toString(J.l(od, "departTime") / 100000, 36),
				J.s(f, "depTerm"), J.s(f, "arr"), Long.toString(J.l(od, "arriveTime") / 100000, 36), J.s(f, "arrTerm"), J.s(f, "dur"), "", "1", "");
	}

	/** Offers "productID|cabin|class|seats|price|tax@…" of one leg, priced with the chosen outbound leg go (a round trip books both productIDs). */
	private static String offers(JsonObject f, String d, JsonObject go) {
		StringJoiner sj = new StringJoiner("@");
		for (JsonElement e : J.arr(f, "cabins")) {
			JsonObject a = od(code(f, d, e.getAsJsonArray().get(0).getAsString()));
			sj.add(String.join("|", J.s(a, "_cacheId"), J.s(a, "_cabin"), J.s(a, "_class"), J.s(a, "_left"),
					String.valueOf(J.i(a, "_price") + (go == null ? 0 : J.i(go, "_price"))), String.valueOf(J.i(a, "_tax") + (go == null ? 0 : J.i(go, "_tax")))));
		}
		return sj.toString();
	}

	private static List<JsonObject> intlOds(JsonArray codes) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonElement c : codes) for (String id : c.getAsString().split("\\+")) l.add(od(id));
		return l;
	}

	private static Res stopover(Req r) {
		for (JsonObject f : J.objs(Store.flights, "domestic"))
			if (J.s(f, "no").equals(r.q("flightNo").replace(r.q("airlineCode"), "")) && J.s(f, "air").equals(r.q("airlineCode"))) {
				JsonObject s = J.obj(f, "stop"), d = airport(J.s(f, "dep")), a = airport(J.s(f, "arr"));
				JsonArray l = J.a(J.o("stationIndex", "0", "stationName", J.s(d, "name"), "departTime", fmt(J.s(f, "dt")), "arriveTime", "",
						"arriveCityCode", J.s(d, "cityCode"), "arriveCityName", J.s(d, "cityName"), "arriveAirportCode", J.s(f, "dep"), "arriveAirportName", J.s(d, "name")));
				if (s.size() > 0) l.add(J.o("stationIndex", "1", "stationName", J.s(s, "name"), "arriveTime", fmt(J.s(s, "at")), "departTime",
						fmt(J.s(s, "dt")), "arriveCityName", J.s(s, "city"), "arriveAirportCode", J.s(s, "code"), "arriveAirportName", J.s(s, "name"), "interval",
						String.valueOf(java.time.Duration.between(java.time.LocalTime.parse(fmt(J.s(s, "at"))), java.time.LocalTime.parse(fmt(J.s(s, "dt")))).toMinutes())));
				l.add(J.o("stationIndex", String.valueOf(l.size()), "stationName", J.s(a, "name"), "arriveTime", fmt(J.s(f, "at")), "departTime", "",
						"arriveCityCode", J.s(a, "cityCode"), "arriveCityName", J.s(a, "cityName"), "arriveAirportCode", J.s(f, "arr"), "arriveAirportName", J.s(a, "name")));
				return Res.ok(l);
			}
		return Res.fail("未查询到经停信息");
	}

	/** Stores a plane order (domestic or international) for the passengers over the legs; answers as FD-04/FI-04. */
	private static Res book(Req r, String kind, int orderType, List<JsonObject> ods, List<JsonObject> pax) {
		if (pax.isEmpty() || ods.isEmpty()) return Res.fail("请选择乘机人");
		for (JsonObject od : ods) if (J.i(od, "_left") < pax.size()) return Res.fail("舱位余票不足");
		if (J.i(r.b(), "ignoreConflict") != 1) {
			JsonArray clash = new JsonArray();
			for (JsonObject o : Store.orders)
				if (J.s(o, "_user").equals(r.uid()) && J.s(o, "_kind").equals(kind) && J.i(o, "state") != -1)
					for (JsonObject od : J.objs(o, "ods"))
						for (JsonObject mine : ods)
							if (Store.dayOf(J.l(od, "departTime")).equals(Store.dayOf(J.l(mine, "departTime"))))
								for (JsonObject p : J.objs(o, "passengers"))
									for (JsonObject q : pax)
										if (J.s(p, "idcNo").equals(J.s(q, "idcNo"))) clash.add(J.pick(q, "idcName", "lastName", "firstName", "idcNo"));
			if (clash.size() > 0) return Res.json(J.merge(Res.env(false, "300", "乘机人当天已有行程冲突的订单", clash), J.o("exceptionCode", 162)));
		}
		JsonObject o = OrderRoutes.create(r, kind, "planeOrderId", "planeOrderNo", kind.equals("inter") ? "I" : "P");
		JsonObject c = J.obj(r.b(), "contact");
		String cName = c.has("name") ? J.s(c, "name") : J.s(c, "lastName") + J.s(c, "firstName");
		double total = 0;
		JsonArray ps = new JsonArray(), odsOut = new JsonArray();
		for (JsonObject od : ods) {
			JsonObject view = Store.view(od);
			view.addProperty("planeOdId", String.valueOf(Store.id()));
			odsOut.add(view);
			sold.merge(J.s(od, "_cacheId"), pax.size(), Integer::sum);
		}
		for (JsonObject p : pax) {
			int face = 0, tax = 0, fuel = 0;
			for (JsonObject od : ods) {
				face += J.i(od, "_price");
				tax += J.i(od, "_tax");
				fuel += J.i(od, "_fuel");
			}
			double service = J.d(p, "purServicePrice"), ins = 0;
			JsonArray insOut = new JsonArray();
			for (JsonObject i : J.objs(p, "insurances")) {
				JsonObject def = J.find(J.arr(Store.misc, "insurances"), "id", J.s(i, "id"));
				if (def == null) continue;
				int n = Math.max(1, J.arr(i, "count").size());
				ins += n * J.d(def, "salePrice");
				insOut.add(J.merge(J.pick(def, "id", "name", "salePrice"), J.o("num", n)));
			}
			double sale = face + tax + fuel + service + ins;
			total += sale;
			String name = p.has("idcName") ? J.s(p, "idcName") : J.s(p, "lastName") + "/" + J.s(p, "firstName");
			ps.add(J.merge(J.pick(p, "idcNo", "idcType", "sex", "birthday", "phone", "passengerType", "firstName", "lastName", "costCenterId",
					"costCenterRemark", "paxId"), J.o("idcName", name, "planeTicketId", String.valueOf(Store.id()), "planeOrderId", J.s(o, "planeOrderId"),
					"planeOrderNo", J.s(o, "planeOrderNo"), "idcTypeName", J.s(p, "idcType").equals("1") ? "身份证" : "护照", "facePrice", face,
					"airportCstFee", tax, "fuelFee", fuel, "servicePrice", service, "salePrice", sale, "insurances", insOut, "showState", 1, "state", "1",
					"costCenterName", HomeRoutes.costCenterName(r, J.s(p, "costCenterId")), "refundable", false, "changeable", false))); // until issued (PayRoutes)
		}
		J.merge(o, J.o("orderType", orderType, "salePrice", total, "contactName", cName, "contactPhone", J.s(c, "mobile"), "contactEmail",
				J.s(c, "email"), "contactFirstName", J.s(c, "firstName"), "contactLastName", J.s(c, "lastName"), "contact", c, "passengerNum",
				String.valueOf(pax.size()), "infoSource", "01", "ods", odsOut, "passengers", ps, "travelOrderId", J.get(r.b(), "travelOrderId"),
				"_trip", J.get(r.b(), "travelTripId")));
		JsonObject audit = OrderRoutes.audit(r);
		return Res.ok(J.a(J.o("planeOrderId", J.s(o, "planeOrderId"), "planeOrderNo", J.s(o, "planeOrderNo"), "createTime", J.l(o, "createTime"),
				"audit", audit.toString())));
	}
}
