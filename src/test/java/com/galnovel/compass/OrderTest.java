/*
 * Drives the order screens of the app under Robolectric against a live backend. Each test first
 * books an order straight at the server through Backend, sometimes pays it there too, then opens
 * the home screen's order tab through AppDriver, finds the order's row by its number and walks the
 * details, cancel or refund screens. The helpers are static so that PaymentTest can reuse the
 * booking, paying and order-list steps. After a change, the test taps the kind's tab again, and
 * the row's new state is read from that reloaded list.
 */
package com.galnovel.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cydevex.mvp.ui.activity.hotel.HotelCancelActivity;
import com.cydevex.mvp.ui.activity.hotel.HotelOrderDetailsActivity;
import com.galnovel.order.PlanOrderDetails;
import com.galnovel.order.TrainOrderDetails;
import com.galnovel.order.TuiPiaoActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** Orders after booking: the order tabs, details, cancel and refund. User qianqi has only the orders its tests book. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    @Rule
    public final FreshProcess freshProcess = new FreshProcess();

    /**
     * These are the credentials and API root that every helper defaults to. Paths are appended
     * straight to API, so it must keep its trailing slash.
     */
    static final String USER = "qianqi", PASSWORD = "Qq123456", API = "https://www.app-host.example/api/";

    /** Books an order at the server as USER (the booking screens are other jobs); its "results". */
    static JSONObject book(String path, String json) throws Exception {
        return bookAs(USER, PASSWORD, path, json);
    }

    /** The same as another user. */
    static JSONObject bookAs(String user, String password, String path, String json) throws Exception {
        // The backend is started here before logging in. payAtServer and PaymentTest.state don't
        // start it, so they only work after a booking has run in the same test.
        Backend.start();
        JSONObject r = new JSONObject(Backend.callAs(Backend.login(user, password), "POST", API + path, json));
        // The whole response is the failure message, so a refused booking shows the server's own
        // answer.
        assertTrue(r.toString(), r.getBoolean("success"));
        Object results = r.get("results");
        // Some endpoints answer with a list of results and some with a single object. For a list
        // only the first element is used, so a list holding one order object yields that object.
        return results instanceof org.json.JSONArray ? ((org.json.JSONArray) results).getJSONObject(0) : (JSONObject) results;
    }

    /** A one-way CA1501 economy order for 钱七 a week from now; its planeOrderNo. */
    static String bookPlane() throws Exception {
        // The cacheId is built as flight.date.cabin, with the date in LocalDate's yyyy-MM-dd form,
        // seven days after today.
        return book("planeOrders", "{\"ods\":[{\"cacheId\":\"CA1501." + LocalDate.now().plusDays(7) + ".Y\"}],\"ignoreConflict\":1,"
                + "\"passengers\":[{\"idcName\":\"钱七\",\"idcType\":\"1\",\"idcNo\":\"110101199303031231\",\"phone\":\"13800000017\"}],"
                + "\"contact\":{\"name\":\"钱七\",\"mobile\":\"13800000017\"}}").getString("planeOrderNo");
    }

    /** A G1 北京南-上海虹桥 second-class order for 钱七 a week from now; its trainOrderNo. */
    static String bookTrain() throws Exception {
        // The train body takes the depart date as epoch milliseconds at local midnight of that
        // day. The plane and hotel bodies take date strings instead.
        long day = LocalDate.now().plusDays(7).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        return book("trains", "{\"train\":{\"trainCode\":\"G1\",\"departDate\":" + day + ",\"departStation\":\"北京南\","
                + "\"arriveStation\":\"上海虹桥\",\"seatTypeCode\":\"3\"},\"createType\":1,"
                + "\"passengers\":[{\"idcName\":\"钱七\",\"idcType\":\"1\",\"idcNo\":\"110101199303031231\"}],"
                + "\"contact\":{\"name\":\"钱七\",\"mobile\":\"13800000017\"}}").getString("trainOrderNo");
    }

    /** A prepaid two-night room at 北京示例大酒店 a week from now; its hotelOrderNo. */
    static String bookHotel() throws Exception {
        LocalDate in = LocalDate.now().plusDays(7);
        // Departure is two days after arrival, which gives the two nights.
        return book("hotel/el/orders/create", "{\"hotelCode\":\"H10001\",\"ratePlanCode\":\"RP1002\",\"arrivalDate\":\"" + in
                + "\",\"departureDate\":\"" + in.plusDays(2) + "\",\"contactName\":\"钱七\",\"contactMobile\":\"13800000017\","
                + "\"hotelOrderRooms\":[{\"hotelOrderCustomers\":[{\"customerName\":\"钱七\"}]}]}").getString("hotelOrderNo");
    }

    /** Pays an order by company settlement at the server (setup for what only issued orders allow). */
    static void payAtServer(String model, String no) throws Exception {
        payAtServer(USER, PASSWORD, "171717", model, no);
    }

    /** The same as another user with that user's pay password. */
    static void payAtServer(String user, String password, String payPassword, String model, String no) throws Exception {
        String token = Backend.login(user, password);
        // This takes two calls: first the order's payId under this model, then the pay request
        // with that id and the pay password as query parameters. For example, model "plane" gives
        // plane/trade/payid/<no>.
        String payId = new JSONObject(Backend.callAs(token, "GET", API + model + "/trade/payid/" + no, null))
                .getJSONObject("results").getString("payId");
        JSONObject r = new JSONObject(Backend.callAs(token, "GET", API + "trade/pays/" + payId + "?payMode=10&payPassword=" + payPassword, null));
        assertTrue(r.toString(), r.getBoolean("success"));
    }

    /** The order tab of the home screen, on the given order kind's tab. */
    static Activity orders(int tab) throws Exception {
        return orders(USER, PASSWORD, tab);
    }

    /** The same for another user. */
    static Activity orders(String user, String password, int tab) throws Exception {
        Activity home = AppDriver.startLoggedIn(user, password);
        AppDriver.click(home, R.id.layout_order_form);
        // the tab opens on the plane orders: a person waits for them before choosing another tab
        android.widget.ListView list = home.findViewById(R.id.lv_order_form);
        // This waits up to 5 seconds for the list to get an adapter or be hidden. The result is
        // not checked, so a slow first load only delays the tab tap and doesn't fail the test
        // here.
        AppDriver.waitUntil(() -> list.getAdapter() != null || !list.isShown(), 5000);
        tab(home, tab);
        return home;
    }

    /** Taps a kind's tab of the order list (the home page's booking tiles use the same ids). */
    static void tab(Activity home, int tab) {
        // The tab ids are looked up inside the fragment tagged OrderFormFragment rather than in
        // the activity, because the home page's tiles share them. The fragment must already be
        // shown, or the lookup or getView() fails.
        AppDriver.click(((android.support.v4.app.FragmentActivity) home).getSupportFragmentManager()
                .findFragmentByTag("OrderFormFragment").getView().findViewById(tab));
    }

    @Test
    public void planeTabListsTheOrderAndOpensItsDetails() throws Exception {
        String no = bookPlane();
        Activity home = orders(R.id.layout_plane);
        // Plane rows label the number with "订单号:" and two spaces. Train and hotel rows use the
        // full-width colon, and row() accepts both forms.
        AppDriver.waitUntil(() -> AppDriver.texts(home).contains("订单号:  " + no), 5000);
        AppDriver.clickItem(home, "订单号:  " + no);
        Activity details = AppDriver.next(3000);
        assertTrue(String.valueOf(details), details instanceof PlanOrderDetails);
        AppDriver.waitUntil(() -> AppDriver.texts(details).contains(no) && AppDriver.texts(details).contains("支付"), 5000);
        // A freshly booked order must show the unpaid state.
        assertTrue(AppDriver.texts(details).toString(), AppDriver.texts(details).contains("待付款"));
        // no ticket is issued before payment: nothing to change or refund
        assertTrue(AppDriver.texts(details).toString(), !AppDriver.texts(details).contains("改签") && !AppDriver.texts(details).contains("退票"));
    }

    @Test
    public void planeRefundNeedsAPassengerThenRefundsTheTicket() throws Exception {
        String no = bookPlane();
        payAtServer("plane", no);
        Activity home = orders(R.id.layout_plane);
        AppDriver.waitUntil(() -> AppDriver.texts(home).contains("订单号:  " + no), 5000);
        AppDriver.clickItem(home, "订单号:  " + no);
        Activity details = AppDriver.next(3000);
        AppDriver.waitUntil(() -> AppDriver.texts(details).contains(no), 5000);
        // paid: the ticket is issued with its number
        assertTrue(AppDriver.texts(details).toString(), AppDriver.texts(details).stream().anyMatch(t -> t.matches("999-\\d{10}")));
        assertTrue(AppDriver.texts(details).toString(), !AppDriver.texts(details).contains("支付") && !AppDriver.texts(details).contains("取消")); // issued: nothing to pay or cancel
        AppDriver.clickText(details, "退票");
        Activity refund = AppDriver.next(3000);
        assertTrue(String.valueOf(refund), refund instanceof TuiPiaoActivity);
        // Confirming before any passenger is chosen must be refused with this toast, and the
        // screen must stay open.
        AppDriver.clickText(refund, "确定");
        assertEquals("请选择需要退票人员", AppDriver.toast());
        AppDriver.clickItem(refund, "钱七");
        AppDriver.clickText(refund, "确定");
        AppDriver.waitUntil(refund::isFinishing, 5000);
        assertEquals("申请提交成功", AppDriver.toast());
        // The details are reopened with the same intent so the refund's result is read again from
        // the server.
        Activity again = AppDriver.open(details.getIntent());
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(again).contains("退票成功"), 5000));
    }

    @Test
    public void cancellingAnUnpaidPlaneOrderShowsItCancelled() throws Exception {
        String no = bookPlane();
        Activity home = orders(R.id.layout_plane);
        AppDriver.waitUntil(() -> AppDriver.texts(home).contains("订单号:  " + no), 5000);
        AppDriver.clickItem(home, "订单号:  " + no);
        Activity details = AppDriver.next(3000);
        AppDriver.waitUntil(() -> AppDriver.texts(details).contains(no), 5000);
        AppDriver.clickText(details, "取消");
        // The plane details close by themselves after cancelling, with no confirm dialog.
        AppDriver.waitUntil(details::isFinishing, 5000);
        // Tapping the tab again reloads the list, so the row shows the new state.
        tab(home, R.id.layout_plane);
        assertTrue(AppDriver.waitUntil(() -> row(home, no).contains("已取消"), 5000));
    }

    @Test
    public void trainOrderIsCancelledAndTheListShowsIt() throws Exception {
        String no = bookTrain();
        Activity home = orders(R.id.layout_train);
        AppDriver.waitUntil(() -> AppDriver.texts(home).contains("订单号：" + no), 5000);
        // The row must already show the unpaid state before anything is tapped.
        assertTrue(row(home, no).contains("待付款"));
        AppDriver.clickItem(home, "订单号：" + no);
        Activity details = AppDriver.next(3000);
        assertTrue(String.valueOf(details), details instanceof TrainOrderDetails);
        AppDriver.waitUntil(() -> AppDriver.texts(details).contains("北京南"), 5000);
        AppDriver.clickText(details, "取消");
        // Unlike the plane order, a train cancel waits for a dialog to be confirmed.
        AppDriver.clickDialog("确定");
        AppDriver.waitUntil(details::isFinishing, 5000);
        tab(home, R.id.layout_train);
        assertTrue(AppDriver.waitUntil(() -> row(home, no).contains("已取消"), 5000));
    }

    @Test
    public void hotelOrderIsCancelledWithAReason() throws Exception {
        String no = bookHotel();
        Activity home = orders(R.id.layout_hotel);
        AppDriver.waitUntil(() -> AppDriver.texts(home).contains("订单号：" + no), 5000);
        AppDriver.clickItem(home, "订单号：" + no);
        Activity details = AppDriver.next(3000);
        assertTrue(String.valueOf(details), details instanceof HotelOrderDetailsActivity);
        AppDriver.waitUntil(() -> AppDriver.texts(details).contains("取消"), 5000);
        AppDriver.clickText(details, "取消");
        Activity cancel = AppDriver.next(3000);
        assertTrue(String.valueOf(cancel), cancel instanceof HotelCancelActivity);
        // A listed reason must be chosen before the confirm tap.
        AppDriver.clickItem(cancel, "行程变更");
        AppDriver.click(cancel, R.id.tv_confirm);
        AppDriver.waitUntil(cancel::isFinishing, 5000);
        assertEquals("取消订单成功", AppDriver.toast());
        tab(home, R.id.layout_hotel);
        assertTrue(AppDriver.waitUntil(() -> row(home, no).contains("已取消"), 5000));
    }

    @Test
    public void hotelCancelReasonOfMoreThan150CharactersIsRefused() throws Exception {
        // The list is opened before booking here, so the new order only appears once the tab is
        // tapped again below.
        Activity home = orders(R.id.layout_hotel);
        String no = bookHotel();
        tab(home, R.id.layout_hotel);
        AppDriver.waitUntil(() -> AppDriver.texts(home).contains("订单号：" + no), 5000);
        AppDriver.clickItem(home, "订单号：" + no);
        Activity details = AppDriver.next(3000);
        AppDriver.waitUntil(() -> AppDriver.texts(details).contains("取消"), 5000);
        AppDriver.clickText(details, "取消");
        Activity cancel = AppDriver.next(3000);
        android.widget.ListView reasons = cancel.findViewById(R.id.lv_cancel_reason);
        // Only the last row, whose text box is open, gets the long text. setSelection scrolls it
        // into view so its box is laid out and shown.
        reasons.setSelection(reasons.getCount() - 1); // scrolls down to "其他", whose box is open
        // This waits up to 2 seconds for a shown EditText to appear inside the list.
        AppDriver.waitUntil(() -> firstEditText(reasons) != null, 2000);
        android.widget.EditText other = firstEditText(reasons);
        // The reason is 151 characters, one over the limit. The 151 NUL characters of a new char
        // array are each replaced by the same character.
        other.setText(new String(new char[151]).replace('\0', '长'));
        AppDriver.click(cancel, R.id.tv_confirm);
        assertEquals("取消原因最多150字", AppDriver.toast());
        // A refused reason leaves the cancel screen open, so the user can shorten it.
        assertTrue(!cancel.isFinishing());
    }

    @Test
    public void emptyTabShowsNoOrders() throws Exception {
        // The tests book no bus orders for USER, so this tab is empty and the app reports that by
        // toast.
        Activity home = orders(R.id.layout_bus);
        AppDriver.waitUntil(() -> "暂无订单".equals(AppDriver.toast()), 5000);
        assertTrue(AppDriver.waitUntil(() -> "暂无订单".equals(AppDriver.toast()), 5000));
    }

    /** The texts of the list row that shows this order number. */
    static java.util.List<String> row(Activity home, String no) {
        // This finds the number in either label form, then takes up to three texts before it and
        // two after it, clamped to the list. With the number at index 1 of ten texts it returns
        // indexes 0 to 3. If the number isn't found, it returns an empty list.
        java.util.List<String> texts = AppDriver.texts(home);
        int i = texts.indexOf("订单号:  " + no) >= 0 ? texts.indexOf("订单号:  " + no) : texts.indexOf("订单号：" + no);
        return i < 0 ? java.util.Collections.emptyList() : texts.subList(Math.max(0, i - 3), Math.min(texts.size(), i + 3));
    }

    /**
     * This is a depth-first search for the first EditText that is shown, so hidden boxes are
     * skipped. It returns null when there is none.
     */
    private static android.widget.EditText firstEditText(android.view.View v) {
        if (v instanceof android.widget.EditText && v.isShown()) return (android.widget.EditText) v;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.EditText e = firstEditText(((android.view.ViewGroup) v).getChildAt(i));
                if (e != null) return e;
            }
        return null;
    }
}
