// Part of the replacement server (a stand-in for the unavailable backend): login, token, SMS codes, passwords (AUTH-*).
package stubserver;

import static stubserver.StubServer.*;

import com.google.gson.*;
import java.awt.*;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.*;
import java.util.List;
import javax.imageio.ImageIO;

final class AuthRoutes {
	static void add() {
		pub("POST", "base/users/login", r -> password(r, true));
		pub("POST", "users/loginApp", r -> password(r, true));
		pub("POST", "users/loginBeforeJudge", r -> {
			JsonObject u = Store.userBy("username", r.bs("username"));
			if (u == null || !J.s(u, "password").equals(r.bs("password"))) return Res.fail("用户名或密码错误");
			return Res.ok(companyList(u));
		});
		pub("POST", "users/loginBeforeJudgeApp", r -> {
			JsonObject u = Store.userBy("mobilephone", r.bs("mobilephone"));
			return u == null ? Res.fail("该手机号未注册") : Res.ok(companyList(u));
		});
		pub("POST", "base/users/sendIdentifyCode", r -> sendSms(r.bs("mobilephone")));
		pub("POST", "users/sendIdentifyCode", r -> sendSms(r.bs("mobilephone")));
		pub("POST", "base/users/loginByIdentifyCode", r -> smsLogin(r.bs("username"), r.bs("password"), r.bs("companyId")));
		pub("POST", "users/loginByIdentifyCode", r -> smsLogin(r.bs("mobilephone"), r.bs("identifyCode"), r.bs("companyId")));
		on("GET", "base/users/login/token", r -> relogin(r));
		on("GET", "system/token-refresh", r -> relogin(r));
		pub("GET", "p18081/face/state", r -> Res.json(J.o("success", true, "results", J.b(Store.misc, "faceState"))));
		// forgotten password, legacy: picture code -> temporary password by SMS
		pub("GET", "users/getVerifyCode", r -> {
			// "token" in the value: the old screen looks for it in the header's "Name: value" text
			String t = "token" + UUID.randomUUID().toString().replace("-", ""), code = String.valueOf(1000 + Store.rnd.nextInt(9000));
			Store.pictures.put(t, code);
			Res res = new Res();
			res.body = png(code);
			res.type = "image/png";
			return res.token(t);
		});
		pub("POST", "users/getTempPasswordNew", r -> {
			String code = Store.pictures.remove(String.valueOf(r.token));
			if (code == null || !code.equalsIgnoreCase(r.bs("verifyCode"))) return Res.fail("验证码错误");
			JsonObject u = Store.userBy("mobilephone", r.bs("mobilephone"));
			if (u == null) return Res.fail("该手机号未注册");
			String pw = Store.code6();
			u.addProperty("password", pw);
			Store.sms.put(r.bs("mobilephone"), pw);
			return Res.ok(null);
		});
		// forgotten (pay) password, current: picture code -> SMS/e-mail code -> tokenSms -> reset
		pub("GET", "base/users/auth/code/picture", r -> {
			String t = UUID.randomUUID().toString().replace("-", ""), code = String.valueOf(1000 + Store.rnd.nextInt(9000));
			Store.pictures.put(t, code);
			return Res.ok(J.o("tokenPicture", t, "codePicture", Base64.getEncoder().encodeToString(png(code))));
		});
		pub("POST", "base/users/auth/code/picture", r -> sendResetCode(r));
		pub("POST", "base/users/auth/code/picture/pay", r -> sendResetCode(r));
		pub("POST", "base/users/auth/code/sms", r -> {
			String to = r.bs("contactInformation");
			if (!r.bs("codeSms").equals(Store.sms.get(to))) return Res.fail("短信验证码错误");
			Store.sms.remove(to);
			String t = UUID.randomUUID().toString().replace("-", "");
			Store.pictures.put("sms:" + t, to);
			return Res.ok(J.o("tokenSms", t));
		});
		pub("POST", "base/users/auth/pwd/reset", r -> reset(r, "password"));
		pub("POST", "base/users/auth/pwd/reset/pay", r -> reset(r, "payPassword"));
		on("POST", "my/rPwd", r -> change(r, "password", "newPassword"));
		on("POST", "my/rPayPwd", r -> change(r, "payPassword", "newPayPassword"));
		on("POST", "base/gexin/users/bingding", r -> Res.ok(null));
		on("POST", "base/gexin/users/unbind", r -> {
			Store.sessions.remove(r.session.token);
			return Res.ok(null);
		});
		on("GET", "my", r -> Res.ok(J.pick(r.user(), "userId", "username", "nameCn", "mobilephone", "email", "sex", "deptId")));
		on("GET", "employees/getCsTelPhone", r -> Res.ok(J.o("csTelPhone", J.s(r.company(), "csTelPhone"))));
		on("GET", "config/system/settle", r -> Res.ok(J.obj(r.company(), "settle")));
	}

	/** Test-only admin calls: the SMS code (or temporary password) last sent to a mobile/e-mail, a picture code, the app versions. */
	static Res admin(Req r) {
		if (r.path.equals("stub/sms")) return Res.json(J.o("mobile", r.q("mobile"), "code", Store.sms.get(r.q("mobile"))));
		if (r.path.equals("stub/version")) { // sets the versions app/version/androidV2 answers ("minVersion,latestVersion")
			JsonObject v = J.obj(Store.misc, "version");
			v.addProperty("force", r.q("force"));
			v.addProperty("latest", r.q("latest"));
			return Res.json(v);
		}
		if (r.path.equals("stub/picture")) return Res.json(J.o("token", r.q("token"), "code", Store.pictures.get(r.q("token"))));
		Res nf = Res.fail("404", "no such admin call");
		nf.status = 404;
		return nf;
	}

	private static Res password(Req r, boolean askCompany) {
		JsonObject u = Store.userBy("username", r.bs("username"));
		if (u == null) u = Store.userBy("mobilephone", r.bs("username"));
		if (u == null || !J.s(u, "password").equals(r.bs("password"))) return Res.fail("用户名或密码错误");
		return login(u, r.bs("companyId"), askCompany);
	}

	private static Res login(JsonObject u, String companyId, boolean askCompany) {
		List<String> cs = new ArrayList<>();
		for (JsonElement e : J.arr(u, "companies")) cs.add(e.getAsString());
		if (companyId.isEmpty()) {
			if (askCompany && cs.size() > 1)
				return Res.json(Res.env(true, "400", "请选择登录公司", J.o("companyList", companyList(u))));
			companyId = cs.get(0);
		} else if (!cs.contains(companyId)) return Res.fail("该用户不属于所选公司");
		String token = Store.login(u, companyId);
		return Res.json(Res.env(true, "200", "登录成功", results(u, companyId, token))).token(token);
	}

	private static Res relogin(Req r) {
		return Res.json(Res.env(true, "200", "登录成功", results(r.user(), r.session.companyId, r.session.token))).token(r.session.token);
	}

	private static Res sendSms(String mobile) {
		if (Store.userBy("mobilephone", mobile) == null) return Res.fail("该手机号未注册");
		Store.sms.put(mobile, Store.code6());
		return Res.ok(new JsonObject());
	}

	private static Res smsLogin(String mobile, String code, String companyId) {
		JsonObject u = Store.userBy("mobilephone", mobile);
		if (u == null || code.isEmpty() || !code.equals(Store.sms.get(mobile))) return Res.fail("验证码错误或已失效");
		Res res = login(u, companyId, false);
		if (res.token != null) Store.sms.remove(mobile);
		return res;
	}

	private static Res sendResetCode(Req r) {
		String code = Store.pictures.remove(r.bs("tokenPicture"));
		if (code == null || !code.equalsIgnoreCase(r.bs("codePicture"))) return Res.fail("图片验证码错误");
		String to = r.bs("contactInformation");
		if (Store.userBy("1".equals(r.bs("sendType")) ? "email" : "mobilephone", to) == null) return Res.fail("该账号未注册");
		Store.sms.put(to, Store.code6());
		return Res.ok(null);
	}

	private static Res reset(Req r, String field) {
		String to = Store.pictures.remove("sms:" + r.bs("tokenSms"));
		if (to == null || !to.equals(r.bs("contactInformation"))) return Res.fail("验证已失效，请重新获取验证码");
		JsonObject u = Store.userBy(to.contains("@") ? "email" : "mobilephone", to);
		u.addProperty(field, r.bs(field));
		return Res.ok(null);
	}

	private static Res change(Req r, String field, String newField) {
		JsonObject u = r.user();
		if (!J.s(u, field).equals(r.bs(field))) return Res.fail("原密码错误");
		if (!r.bs(newField).equals(r.bs("confirmPwd"))) return Res.fail("两次输入的密码不一致");
		u.addProperty(field, r.bs(newField));
		return Res.ok(null);
	}

	static JsonArray companyList(JsonObject u) {
		JsonArray a = new JsonArray();
		for (JsonElement e : J.arr(u, "companies")) {
			JsonObject c = Store.company(e.getAsString());
			a.add(J.merge(J.pick(c, "companyId", "companyName", "companyState"), J.o("username", J.s(u, "username"))));
		}
		return a;
	}

	/** The logged-in user as LoginBean.results / User.fromJson read it. */
	static JsonObject results(JsonObject u, String companyId, String token) {
		JsonObject c = Store.company(companyId);
		JsonArray cfg = new JsonArray();
		J.obj(c, "configCompanys").entrySet().forEach(e -> cfg.add(J.o("key", e.getKey(), "value", e.getValue())));
		JsonObject r = J.pick(u, "deptId", "userLevelId", "username", "sex", "nationality", "nameCn", "nameEnLast", "nameEnMiddle",
				"nameEnFirst", "mobilephone", "email", "idcName", "idcType", "idcNo", "idcValidityDate", "idcName2", "idcType2", "idcNo2",
				"idcValidityDate2", "roles", "menus", "privList");
		r.addProperty("userId", J.l(u, "userId"));
		r.add("company", J.merge(J.pick(c, "companyId", "companyName", "classType"), J.o("configCompanys", cfg)));
		r.addProperty("token", token);
		return r;
	}

	static byte[] png(String text) {
		try {
			BufferedImage img = new BufferedImage(100, 36, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = img.createGraphics();
			g.setColor(Color.WHITE);
			g.fillRect(0, 0, 100, 36);
			g.setColor(Color.DARK_GRAY);
			g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 24));
			g.drawString(text, 18, 27);
			g.dispose();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			return out.toByteArray();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
