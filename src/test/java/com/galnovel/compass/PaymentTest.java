/*
 * Pays unpaid plane orders through the app's pay screen and checks the outcome both on screen and
 * at the server. Each test books a new order with OrderTest.bookPlane, opens its pay screen
 * through the plane order list with payScreen, and picks a method. It then reads the order state
 * back with state(). That state must stay 1, and becomes 4 only when company settlement with the
 * right pay password succeeds. settle and dialogShows are the shared steps for the password screen
 * and the result dialog.
 */
package com.galnovel.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.cydevex.mvp.ui.activity.main.FastMoneyPayActivity;
import com.galnovel.hotel.EnterPasswrod;
import com.galnovel.order.PayActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Paying an order from its details: company settlement with the pay password, Alipay, 快钱. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    @Rule
    public final FreshProcess freshProcess = new FreshProcess();


    /** The pay screen of a new unpaid plane order, opened from the order list's details, with its methods loaded. */
    static Activity payScreen(String no) throws Exception {
        Activity home = OrderTest.orders(R.id.layout_plane);
        AppDriver.waitUntil(() -> AppDriver.texts(home).contains("订单号:  " + no), 5000);
        AppDriver.clickItem(home, "订单号:  " + no);
        Activity details = AppDriver.next(3000);
        AppDriver.waitUntil(() -> AppDriver.texts(details).contains(no), 5000);
        AppDriver.clickText(details, "支付");
        Activity pay = AppDriver.next(3000);
        assertTrue(String.valueOf(pay), pay instanceof PayActivity);
        // the allowed methods arrive last and preselect company settlement
        android.widget.ImageView settlement = pay.findViewById(R.id.pay1);
        // The pay screen is ready when the settlement icon shows the selected drawable, compared
        // by resource id through Robolectric's shadow. Only then have the allowed methods arrived.
        AppDriver.waitUntil(() -> settlement.getDrawable() != null
                && org.robolectric.Shadows.shadowOf(settlement.getDrawable()).getCreatedFromResId() == R.drawable.new_pay_sel, 5000);
        return pay;
    }

    /** The order's state at the server (1 unpaid, 4 paid and issued). */
    static int state(String no) throws Exception {
        String token = Backend.login(OrderTest.USER, OrderTest.PASSWORD);
        // The first three characters of payId are dropped to get the order id that the type query
        // takes.
        String id = new JSONObject(Backend.callAs(token, "GET", OrderTest.API + "plane/trade/payid/" + no, null))
                .getJSONObject("results").getString("payId").substring(3);
        return new JSONObject(Backend.callAs(token, "GET", OrderTest.API + "planeOrders/type?orderType=1&planeOrderId=" + id, null))
                .getJSONObject("results").getInt("state");
    }

    /** Taps 去支付 with company settlement chosen and types the pay password; the password screen, closed or not. */
    static Activity settle(Activity pay, String password) throws Exception {
        // Company settlement is tapped explicitly even though it is preselected, so the chosen
        // method doesn't depend on that preselection.
        AppDriver.click(pay, R.id.dianfu);
        AppDriver.clickText(pay, "去支付");
        Activity enter = AppDriver.next(3000);
        assertTrue(String.valueOf(enter), enter instanceof EnterPasswrod);
        ((EditText) enter.findViewById(R.id.gpv_passwordType)).setText(password);
        AppDriver.clickText(enter, "确定");
        // The password screen is returned even if it has already closed. Callers then either check
        // isFinishing or return to the pay screen.
        return enter;
    }

    @Test
    public void companySettlementWithThePayPasswordPaysTheOrder() throws Exception {
        String no = OrderTest.bookPlane();
        Activity pay = payScreen(no);
        // The order's amount and both listed methods must show before paying.
        assertTrue(AppDriver.texts(pay).toString(), AppDriver.texts(pay).containsAll(java.util.Arrays.asList("1290.0", "公司月结", "支付宝")));
        Activity enter = settle(pay, "171717");
        AppDriver.returnTo(pay, enter);
        assertTrue(AppDriver.waitUntil(() -> dialogShows("支付成功"), 5000));
        assertEquals(4, state(no));
    }

    @Test
    public void aShortOrWrongPayPasswordIsRefused() throws Exception {
        String no = OrderTest.bookPlane();
        Activity pay = payScreen(no);
        // Five digits are refused on the password screen itself, with a toast and without closing
        // it. Six wrong digits are sent on, and the refusal is only seen back on the pay screen.
        Activity enter = settle(pay, "17171");
        assertEquals("请输入6位数字密码", AppDriver.toast());
        assertTrue(!enter.isFinishing());
        ((EditText) enter.findViewById(R.id.gpv_passwordType)).setText("123456");
        AppDriver.clickText(enter, "确定");
        AppDriver.returnTo(pay, enter);
        assertTrue(AppDriver.waitUntil(() -> "支付密码错误".equals(AppDriver.toast()), 5000));
        // A refused password leaves the order unpaid at the server.
        assertEquals(1, state(no));
    }

    @Test
    public void alipayAnswersUnpaid() throws Exception {
        String no = OrderTest.bookPlane();
        Activity pay = payScreen(no);
        AppDriver.click(pay, R.id.zhifubao);
        AppDriver.clickText(pay, "去支付");
        // Picking Alipay ends in a failure toast on the pay screen, and the order stays unpaid.
        assertTrue(AppDriver.toast(), AppDriver.waitUntil(() -> "支付失败".equals(AppDriver.toast()), 5000));
        assertEquals(1, state(no));
    }

    @Test
    public void fastMoneyAnswersUnpaid() throws Exception {
        String no = OrderTest.bookPlane();
        Activity pay = payScreen(no);
        AppDriver.click(pay, R.id.layout_pay_kuaiqian);
        AppDriver.clickText(pay, "去支付");
        Activity gateway = AppDriver.next(3000);
        assertTrue(String.valueOf(gateway), gateway instanceof FastMoneyPayActivity);
        // Closing the gateway without paying makes the app ask a question. It is answered 是, and
        // only then is the failure toast shown.
        gateway.finish();
        AppDriver.clickDialog("是");
        assertTrue(AppDriver.waitUntil(() -> "支付失败，请选择其余支付方式".equals(AppDriver.toast()), 5000));
        assertEquals(1, state(no));
    }

    static boolean dialogShows(String text) {
        // Only the latest dialog is checked. This returns false when no dialog has been shown or
        // the latest one is closed.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && collect(d.getWindow().getDecorView()).contains(text);
    }

    /**
     * Texts are collected depth-first, in child order, from every TextView, including subclasses
     * such as buttons.
     */
    private static java.util.List<String> collect(android.view.View v) {
        java.util.List<String> out = new java.util.ArrayList<>();
        if (v instanceof android.widget.TextView) out.add(((android.widget.TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) out.addAll(collect(((android.view.ViewGroup) v).getChildAt(i)));
        return out;
    }
}
