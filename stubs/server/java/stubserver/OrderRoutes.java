// Part of the replacement server (a stand-in for the unavailable backend): order lists, details, cancel, voucher (ORD-*) and shared order helpers.
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.*;
import java.util.*;

final class OrderRoutes {
	static final Map<String, String> STATES = Map.of("1", "待付款", "2", "出票中", "4", "已出票", "5", "出票失败", "-1", "已取消");
	static final Map<String, String> AUDIT_STATES = Map.of("0", "无需审批", "1", "待审批", "2", "审批通过", "3", "审批驳回", "4", "待申请");

	static void add() {
		on("GET", "planeOrders/all", r -> r.page(Store.views(plane(r))));
		on("GET", "trains/v2", r -> r.page(Store.views(Store.orders("train", r.uid()))));
		on("GET", "hotel/el/orders/list", r -> r.page(Store.views(Store.orders("hotel", r.uid()))));
		on("GET", "v3/hotelOrder/orderList", r -> r.page(Store.views(Store.orders("hotel", r.uid()))));
		on("GET", "car/didi/orders", r -> r.page(Store.views(Store.orders("car", r.uid()))));
		on("GET", "plane/bus-orders", r -> {
			List<JsonElement> l = Store.views(Store.orders("bus", r.uid()));
			// the bus rows print the order time as sent: the schedule's formatted one (BusRoutes)
			for (JsonElement v : l) v.getAsJsonObject().add("createTime", J.obj(v.getAsJsonObject(), "schedule").get("createTime"));
			return r.page(l);
		});
		on("GET", "planeOrders/type", r -> detail(r, r.q("planeOrderId")));
		on("GET", "trains/type", r -> detail(r, r.q("trainOrderId")));
		on("GET", "v3/hotelOrder/orderDetail/{id}", r -> detail(r, r.p("id")));
		on("GET", "planeOrders/{id}/cancel", r -> cancel(r, r.p("id")));
		on("GET", "inter/planeOrders/{id}/cancel", r -> cancel(r, r.p("id")));
		on("GET", "trains/{id}/cancel", r -> cancel(r, r.p("id")));
		on("GET", "trains/{id}/cancel/{createType}", r -> cancel(r, r.p("id")));
		on("POST", "planeTickets/refund", r -> refundTickets(r, "planeTicketId"));
		on("POST", "inter/planeTickets/refund", r -> refundTickets(r, "planeTicketId"));
		on("POST", "planeTickets/change", r -> changeTickets(r));
		on("GET", "base/orderAddition/{orderId}", r -> {
			JsonObject o = mine(r, r.p("orderId"));
			if (o == null) o = TripRoutes.audited(r, r.p("orderId"));
			return o == null ? Res.fail("订单不存在") : Res.ok(J.o("tripNo", J.s(o, "_tripNo"), "authenticator", J.s(o, "_authenticator"),
					"travelToken", J.get(o, "_travelToken")));
		});
	}

	private static List<JsonObject> plane(Req r) {
		List<JsonObject> l = new ArrayList<>(Store.orders("plane", r.uid()));
		l.addAll(Store.orders("inter", r.uid()));
		l.sort((a, b) -> Long.compare(J.l(b, "createTime"), J.l(a, "createTime")));
		return l;
	}

	/** The caller's order with that id or number, or null. */
	static JsonObject mine(Req r, String idOrNo) {
		JsonObject o = Store.order(idOrNo);
		return o != null && J.s(o, "_user").equals(r.uid()) ? o : null;
	}

	private static Res detail(Req r, String id) {
		JsonObject o = mine(r, id);
		if (o == null) o = TripRoutes.audited(r, id); // the approver's view
		if (o == null) return Res.fail("订单不存在");
		refresh(o);
		return Res.ok(Store.view(o));
	}

	/** A new stored order of that kind with its id, number, owner and first state. */
	static JsonObject create(Req r, String kind, String idKey, String noKey, String prefix) {
		JsonObject o = new JsonObject();
		long id = Store.id();
		String no = Store.no(prefix);
		J.merge(o, J.o("_kind", kind, "_user", r.uid(), "_company", r.session.companyId, "_id", String.valueOf(id), "_no", no,
				"_payId", "PAY" + id, idKey, String.valueOf(id), noKey, no, "createTime", System.currentTimeMillis(), "orderType", 1,
				"refundState", 0, "changeState", 0, "forPrivate", false, "createUserName", J.s(r.user(), "nameCn")));
		String travelToken = J.s(r.b(), "travelToken");
		J.merge(o, J.o("_tripNo", J.s(r.b(), "tripNo"), "_authenticator", J.s(r.b(), "authenticator"), "_travelToken",
				travelToken.isEmpty() ? null : travelToken));
		auditState(o, J.b(J.obj(r.company(), "tripStandard"), "isAuditOpen") ? "4" : "0");
		state(o, "1");
		Store.orders.add(o);
		return o;
	}

	static void state(JsonObject o, String s) {
		o.addProperty("state", Integer.parseInt(s));
		o.addProperty("stateDesc", STATES.get(s));
		o.addProperty("localState", s);
		o.addProperty("localStateDesc", STATES.get(s));
		refresh(o);
	}

	static void auditState(JsonObject o, String s) {
		o.addProperty("auditState", Integer.parseInt(s));
		o.addProperty("auditStateDesc", AUDIT_STATES.get(s));
		refresh(o);
	}

	/** payable/cancelable/countdown from state and approval (30 minutes to pay). */
	static void refresh(JsonObject o) {
		boolean open = J.s(o, "state").equals("1");
		boolean approved = !Set.of("1", "3", "4").contains(J.s(o, "auditState"));
		long left = Math.max(0, (J.l(o, "createTime") + 1_800_000 - System.currentTimeMillis()) / 1000);
		J.merge(o, J.o("payable", open && approved && left > 0, "cancelable", open, "auditable", J.s(o, "auditState").equals("1"),
				"isCancelable", open, "countdownSecond", open ? left : 0));
	}

	static Res cancel(Req r, String id) {
		JsonObject o = mine(r, id);
		if (o == null) return Res.fail("订单不存在");
		if (!J.b(o, "cancelable")) return Res.fail("订单当前状态不能取消");
		state(o, "-1");
		return Res.ok(null);
	}

	/** The approval settings an order creation answers with: {openAudit, openUrgent, auditUsers}. */
	static JsonObject audit(Req r) {
		boolean open = J.b(J.obj(r.company(), "tripStandard"), "isAuditOpen");
		JsonArray users = new JsonArray();
		if (open) for (JsonObject a : J.objs(r.company(), "auditUsers"))
			users.add(J.merge(a.deepCopy(), J.o("companyId", J.s(r.company(), "companyId"))));
		return J.o("openAudit", open, "openUrgent", open, "auditUsers", users);
	}

	/** Refund request for the issued tickets named in passengers[].{key}: tickets (showState 33 退票成功) and order marked refunded. */
	static Res refundTickets(Req r, String key) {
		JsonArray ps = J.arr(r.b(), "passengers");
		if (ps.size() == 0 && r.b().has("trainTicketIds")) for (JsonElement e : J.arr(r.b(), "trainTicketIds")) ps.add(J.o(key, e));
		int n = 0;
		for (JsonObject o : Store.orders)
			if (J.s(o, "_user").equals(r.uid()))
				for (JsonObject t : J.objs(o, "passengers"))
					for (JsonObject p : J.objs(ps))
						if (J.s(t, key).equals(J.s(p, key)) && !J.b(t, "_refunded") && J.i(o, "state") == 4) {
							J.merge(t, J.o("_refunded", true, "refundable", false, "changeable", false, "showState", 33, "state", "33"));
							o.addProperty("refundState", 1);
							n++;
						}
		return n == 0 ? Res.fail("没有可退的客票") : Res.ok(null);
	}

	/** Change request for issued plane tickets (passengers[].planeTicketId): the order waits for the service's price (changeState 1). */
	static Res changeTickets(Req r) {
		JsonObject o = null;
		for (JsonObject x : Store.orders)
			if (J.s(x, "_user").equals(r.uid()) && J.i(x, "state") == 4)
				for (JsonObject t : J.objs(x, "passengers"))
					for (JsonObject p : J.objs(J.arr(r.b(), "passengers")))
						if (J.s(t, "planeTicketId").equals(J.s(p, "planeTicketId")) && J.b(t, "changeable")) {
							o = x;
							J.merge(t, J.o("changeable", false, "refundable", false));
						}
		if (o == null) return Res.fail("没有可改签的客票");
		String id = String.valueOf(Store.id()), no = Store.no("PC");
		JsonObject audit = audit(r);
		for (JsonObject u : J.objs(audit, "auditUsers")) u.addProperty("grade", J.s(u, "grade"));
		J.merge(o, J.o("_changeId", id, "_changeNo", no, "changeState", 1, "_changeRequest", r.b()));
		return Res.ok(J.a(J.o("changeId", id, "changeNo", no, "planeOrderId", J.s(o, "planeOrderId"), "audit", audit)));
	}
}
