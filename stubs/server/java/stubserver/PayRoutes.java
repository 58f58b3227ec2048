// Part of the replacement server (a stand-in for the unavailable backend): payment (PAY-*); Alipay/WeChat stay unpaid here.
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.*;

final class PayRoutes {
	static void add() {
		on("GET", "trade/pays/payment/{no}", r -> {
			JsonObject s = J.obj(r.company(), "settle");
			return Res.ok(J.o("monthPwd", J.b(s, "monthPwd"), "cardPay", J.b(s, "cardPay")));
		});
		on("GET", "pays/calc/paymentmethod/{no}", r -> {
			JsonObject s = J.obj(r.company(), "settle");
			return Res.ok(J.o("monthPwd", J.b(s, "monthPwd"), "monthNoPwd", false, "cardPay", J.b(s, "cardPay")));
		});
		on("GET", "{model}/trade/payid/{orderNo}", r -> {
			JsonObject o = OrderRoutes.mine(r, r.p("orderNo"));
			if (o == null) return Res.fail("订单不存在");
			OrderRoutes.refresh(o);
			return Res.ok(J.o("payAble", J.b(o, "payable"), "payId", J.s(o, "_payId"), "validDate",
					String.valueOf(J.l(o, "createTime") + 1_800_000)));
		});
		on("GET", "trade/pays/{payId}", r -> {
			JsonObject o = OrderRoutes.mine(r, r.p("payId"));
			if (o == null) return Res.fail("支付单不存在");
			OrderRoutes.refresh(o);
			if (!J.b(o, "payable")) return Res.fail("订单当前状态不能支付");
			switch (r.q("payMode")) {
				case "10":
					return companyPay(r, o, r.q("payPassword"));
				case "21":
					// The order string carries only the pay id, the price and the order number,
					// with no sign or sign_type. Alipay's app SDK expects a signed order string,
					// so no real Alipay payment can complete from it, and the order stays unpaid
					// as the header says.
					return Res.ok(J.o("body", "out_trade_no=\"" + J.s(o, "_payId") + "\"&total_fee=\"" + J.s(o, "salePrice") + "\"&subject=\"" + J.s(o, "_no") + "\""));
				case "31":
					return Res.ok(wechat(o));
				default:
					return Res.fail("不支持的支付方式");
			}
		});
		on("GET", "app/pays/alipay/check", r -> check(r.q("result") + r.q("memo")));
		on("GET", "app/pays/alipay", r -> {
			JsonObject o = OrderRoutes.mine(r, r.q("orderNo"));
			return o == null ? Res.fail("订单不存在") : Res.ok("out_trade_no=\"" + J.s(o, "_payId") + "\"&total_fee=\"" + J.s(o, "salePrice") + "\"");
		});
		on("GET", "app/pays/wechat", r -> {
			JsonObject o = OrderRoutes.mine(r, r.q("orderNo"));
			return o == null ? Res.fail("订单不存在") : Res.ok(wechat(o));
		});
		on("GET", "pays/union", r -> {
			JsonObject o = OrderRoutes.mine(r, r.q("orderNo"));
			return o == null ? Res.fail("订单不存在") : Res.ok(J.o("tn", J.s(o, "_payId")));
		});
		// 快钱's gateway page (FastMoneyPayActivity): no gateway here, so the order stays unpaid
		pub("GET", "trade/pays/bill/{payId}", r -> {
			Res page = new Res();
			page.type = "text/html;charset=UTF-8";
			page.body = "<html><body>快钱支付暂不可用，订单未支付</body></html>".getBytes(java.nio.charset.StandardCharsets.UTF_8);
			return page;
		});
		on("POST", "pays/defrays", r -> {
			JsonObject o = OrderRoutes.mine(r, r.bs("orderNo"));
			return o == null ? Res.fail("订单不存在") : companyPay(r, o, r.bs("payPassword"));
		});
	}

	private static JsonObject wechat(JsonObject o) {
		// The prepay fields are fixed or derived from the order here: partnerid is a constant,
		// prepayid repeats the order's own pay id, and sign is the literal "unsigned". A real
		// WeChat Pay app request is signed over these fields with the merchant key and its prepay
		// id is issued by WeChat, so the WeChat SDK on the client would not accept this as a
		// payment.
		return J.o("partnerid", "stub-partner", "prepayid", J.s(o, "_payId"), "prepay_id", J.s(o, "_payId"), "noncestr", Store.code6(), "nonce_str",
				Store.code6(), "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "package$", "Sign=WXPay", "sign", "unsigned");
	}

	/** Company settlement: the user's payment password, then the order is paid and issued. */
	static Res companyPay(Req r, JsonObject o, String password) {
		if (!J.s(r.user(), "payPassword").equals(password)) return Res.fail("支付密码错误");
		if (!J.b(o, "payable")) return Res.fail("订单当前状态不能支付");
		o.addProperty("_paid", true);
		OrderRoutes.state(o, "4");
		if (J.s(o, "_kind").equals("bus")) o.addProperty("status", "2");
		for (JsonObject t : J.objs(o, "passengers")) // plane tickets are issued: numbered, refundable and changeable
			if (t.has("planeTicketId")) J.merge(t, J.o("planeTicketNo", String.format("999-%010d", Store.id()), "refundable", true, "changeable", true));
		return Res.ok(null);
	}

	/** Third-party pay check: success only when the order named in the result was already paid. */
	private static Res check(String result) {
		for (JsonObject o : Store.orders)
			if (result.contains(J.s(o, "_payId"))) return J.b(o, "_paid") ? Res.ok(null) : Res.fail("订单未支付");
		return Res.fail("订单未支付");
	}
}
