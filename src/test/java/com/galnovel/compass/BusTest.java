/*
 * Exercises the bus screens from search through booking, payment and refund against the
 * replacement server, logged in as one user. The helpers chain: search opens the search screen and
 * picks both cities, and orderForm continues to one departure's order form. choosePassengers and
 * collector then fill that form. paidOrder books and pays an order directly at the server for the
 * refund test. Every step waits for the text or data it needs, because the screens load
 * asynchronously.
 */
package com.galnovel.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cydevex.mvp.ui.activity.bus.BusListActivity;
import com.cydevex.mvp.ui.activity.bus.BusSearchActivity;
import com.cydevex.mvp.ui.activity.bus.BusSubmitOrderActivity;
import com.cydevex.mvp.ui.activity.bus.PayActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Buses: search and list, book, details and refund. */
@RunWith(RobolectricTestRunner.class)
public class BusTest {
    @Rule
    public final FreshProcess freshProcess = new FreshProcess();


    /** From the home's bus tile: the search screen with both cities chosen in the city picker. */
    static Activity search(String from, String to) throws Exception {
        Activity home = AppDriver.startLoggedIn("zhaoyun", "Zy123456");
        TrainTest.pause(); // the home ignores a tap within 500 ms of the last one (also of an earlier test)
        AppDriver.click(home, R.id.layout_bus);
        Activity search = AppDriver.next(5000);
        assertTrue(String.valueOf(search), search instanceof BusSearchActivity);
        // the screen loads the bus cities first (the picker reads them)
        assertTrue(AppDriver.waitUntil(() -> search.getSharedPreferences("staticData", 0).contains("busCity"), 5000));
        FlightTest.pickCity(search, R.id.layout_start_place, from);
        FlightTest.pickCity(search, R.id.layout_end_place, to);
        return search;
    }

    /** Searches Beijing -> Tianjin and opens the order form of the 08:30 bus. */
    static Activity orderForm() throws Exception {
        Activity search = search("北京", "天津");
        AppDriver.click(search, R.id.tv_search);
        Activity list = AppDriver.next(3000);
        // The list loads asynchronously; the 08:30 departure is awaited before it is tapped.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(list).contains("08:30"), 5000));
        AppDriver.clickItem(list, "08:30");
        Activity form = AppDriver.next(5000);
        assertTrue(String.valueOf(form), form instanceof BusSubmitOrderActivity);
        // The service line signals that the form has loaded; the wait's result is not asserted.
        AppDriver.waitUntil(() -> AppDriver.texts(form).contains("优先出票服务"), 3000);
        return form;
    }

    /** In the passenger chooser, ticks these travellers (no cost-centre remark) and confirms. */
    static void choosePassengers(Activity form, String... names) throws Exception {
        AppDriver.click(form, R.id.iv_add_passenger);
        Activity chooser = AppDriver.next(3000);
        // Waits for the last requested name, so all the rows are there before any is ticked.
        AppDriver.waitUntil(() -> AppDriver.texts(chooser).contains(names[names.length - 1]), 5000);
        for (String name : names) {
            // Each tick opens a dialog that is dismissed with 取消 before the next passenger is
            // ticked.
            AppDriver.click(row(chooser, name).findViewById(R.id.iv_selected));
            AppDriver.clickDialog("取消");
        }
        AppDriver.clickText(chooser, "确定");
        AppDriver.returnTo(form, chooser);
    }

    /** The shown list row that shows this text. */
    static View row(Activity activity, String text) {
        // Only the rows the ListView has currently created are searched, so a row off screen fails
        // with a message listing every text shown.
        ListView list = activity.findViewById(R.id.lv_passenger);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppDriver.find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text + ": " + AppDriver.texts(activity));
    }


    /** Fills the ticket collector's form and confirms it; the form stays open when a check refuses. */
    static Activity collector(Activity form, String name, String id, String phone) throws Exception {
        // The collector screen is returned so callers can either go back to the form or assert
        // that it stayed open.
        AppDriver.click(form, R.id.iv_write_get_ticket);
        Activity collector = AppDriver.next(3000);
        ((EditText) collector.findViewById(R.id.cet_name)).setText(name);
        ((EditText) collector.findViewById(R.id.cet_card_no)).setText(id);
        ((EditText) collector.findViewById(R.id.cet_phone_no)).setText(phone);
        AppDriver.clickText(collector, "确定");
        return collector;
    }

    @Test
    public void searchListsTheBusesOfTheRoute() throws Exception {
        Activity search = search("北京", "天津");
        AppDriver.click(search, R.id.tv_search);
        Activity list = AppDriver.next(3000);
        assertTrue(String.valueOf(list), list instanceof BusListActivity);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(list).contains("14:00"), 5000));
        assertTrue(AppDriver.texts(list).toString(), AppDriver.texts(list).containsAll(java.util.Arrays.asList(
                "08:30", "北京赵公口客运站", "￥35", "14:00", "北京四惠客运站", "￥38")));
    }

    @Test
    public void bookTwoPassengersWithACollector() throws Exception {
        Activity form = orderForm();
        choosePassengers(form, "孙八", "周九");
        AppDriver.returnTo(form, collector(form, "王五", "110101199009151234", "13800000003"));
        assertTrue(AppDriver.texts(form).toString(), AppDriver.texts(form).contains("总价￥96.0"));
        AppDriver.clickText(form, "提交");
        Activity pay = AppDriver.next(8000);
        assertTrue(AppDriver.toast(), pay instanceof PayActivity);
        assertEquals("提交订单成功", AppDriver.toast());
        // the pay screen shows the order as the server holds it
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(pay).contains("应付金额¥96.0"), 5000));
        assertTrue(AppDriver.texts(pay).toString(), AppDriver.texts(pay).containsAll(java.util.Arrays.asList(
                "孙八", "周九", "王五 13800000003", "北京赵公口客运站", "08:30")));
    }

    @Test
    public void orderChecksRefuseMissingPassengersCollectorAndBadIds() throws Exception {
        Activity form = orderForm();
        // The checks fire in order: passengers first, then the collector, then the collector's ID
        // number.
        AppDriver.clickText(form, "提交");
        assertEquals("请选择乘客", AppDriver.toast());
        choosePassengers(form, "孙八");
        AppDriver.clickText(form, "提交");
        assertEquals("请填写取票人信息", AppDriver.toast());
        // This ID number is refused, and the collector screen stays open.
        Activity collector = collector(form, "王五", "110101199001011230", "13800000003");
        assertEquals("请填写取票人正确身份证号", AppDriver.toast());
        assertTrue(!collector.isFinishing());
        // in the new-passenger form a child ticket and a bad ID are refused
        AppDriver.click(form, R.id.iv_add_passenger);
        Activity chooser = AppDriver.next(3000);
        AppDriver.clickText(chooser, "添加");
        Activity add = AppDriver.next(3000);
        AppDriver.clickText(add, "儿童");
        assertEquals("暂不支持儿童票", AppDriver.toast());
        ((EditText) add.findViewById(R.id.et_name)).setText("钱七");
        ((EditText) add.findViewById(R.id.et_phone_num)).setText("13900000007");
        ((EditText) add.findViewById(R.id.et_card_no)).setText("11010119880808123");
        // The card number has seventeen digits, one short of a full ID number, so it is refused.
        AppDriver.clickText(add, "确定");
        assertEquals("请输入正确的证件号码", AppDriver.toast());
        assertTrue(!add.isFinishing());
    }

    @Test
    public void paidOrderIsRefundedWithAReason() throws Exception {
        Activity home = AppDriver.startLoggedIn("zhaoyun", "Zy123456");
        // The paid order is created after the home screen opens but before the orders tab is
        // opened, so the bus order list loads it.
        String orderNo = paidOrder();
        AppDriver.click(home, R.id.layout_order_form);
        // The orders page is a fragment of the home activity, found by its tag rather than as a
        // new activity.
        android.support.v4.app.Fragment orders = ((android.support.v4.app.FragmentActivity) home).getSupportFragmentManager()
                .findFragmentByTag("OrderFormFragment");
        AppDriver.click(orders.getView().findViewById(R.id.layout_bus));
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(home).contains("订单号:" + orderNo), 5000));
        // At least one row must show an order time formatted as yyyy-MM-dd HH:mm.
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).stream().anyMatch(t -> t.matches("订单时间：\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}")));
        AppDriver.clickItem(home, "订单号:" + orderNo);
        Activity details = AppDriver.next(3000);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(details).contains("出票成功"), 5000));
        assertTrue(AppDriver.texts(details).toString(), AppDriver.texts(details).containsAll(java.util.Arrays.asList(
                "北京四惠客运站", "14:00", "王五 13800000003", orderNo)));
        AppDriver.clickText(details, "退票");
        AppDriver.clickDialog("确认");
        Activity refund = AppDriver.next(3000);
        AppDriver.clickText(refund, "其他原因");
        ((EditText) refund.findViewById(R.id.et_other_question)).setText(new String(new char[51]).replace('\0', '改'));
        AppDriver.clickText(refund, "确定");
        assertEquals("其他原因最多50个", AppDriver.toast());
        ((EditText) refund.findViewById(R.id.et_other_question)).setText("会议取消");
        AppDriver.clickText(refund, "确定");
        assertTrue(AppDriver.waitUntil(() -> AppDriver.dialogView("退票成功") != null, 5000));
        // the server holds the order as refunding
        String order = Backend.callAs(Backend.login("zhaoyun", "Zy123456"), "GET", "https://www.app-host.example/api/v2/plane/bus-orders/" + orderNo, null);
        // The server is read directly; per the comment above, "5" is the refunding status.
        assertTrue(order, order.contains("\"status\":\"5\""));
    }

    /** A station filter confirmed on one day; the next day's sheet confirmed untouched lists all of that day's buses. */
    @Test
    public void anotherDayConfirmedWithoutAChoiceListsAllItsBuses() throws Exception {
        Activity search = search("北京", "天津");
        AppDriver.click(search, R.id.tv_search);
        Activity list = AppDriver.next(3000);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(list).contains("14:00"), 5000));
        AppDriver.click(list, R.id.layout_departure_station);
        // The sheet's list is reached from the root of the confirm button's view.
        ListView sift = siftView("确定").getRootView().findViewById(R.id.lv_sift);
        View station = siftView("北京赵公口客运站");
        // Climbs from the matched text view to the row that is a direct child of the list, since
        // performItemClick needs that row and its position.
        while (station.getParent() != sift) {
            station = (View) station.getParent();
        }
        sift.performItemClick(station, sift.getPositionForView(station), 0);
        AppDriver.click(siftView("确定"));
        assertTrue(AppDriver.texts(list).toString(), !AppDriver.texts(list).contains("14:00"));

        // Switching to the next day reloads the list; the check is that the station chosen for the
        // previous day does not carry over.
        AppDriver.click(list, R.id.tv_tomorrow);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(list).contains("14:00"), 5000));
        AppDriver.click(list, R.id.layout_departure_station);
        AppDriver.click(siftView("确定"));
        assertTrue(AppDriver.texts(list).toString(), AppDriver.texts(list).containsAll(java.util.Arrays.asList("08:30", "14:00")));
    }

    /** The view of the shown filter sheet that shows this text. */
    private static View siftView(String text) {
        // The filter sheet is the application's most recent popup window, and it must still be
        // showing.
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup != null && popup.isShowing());
        View found = AppDriver.find(popup.getContentView(), text);
        assertTrue("no " + text, found != null);
        return found;
    }

    /** A bus order of zhaoyun's, booked and paid through the server (the setup of the refund test). */
    static String paidOrder() throws Exception {
        String api = "https://www.app-host.example/api/v2/";
        String token = Backend.login("zhaoyun", "Zy123456");
        // Tomorrow's date in the JVM's zone, where 86,400,000 ms is one day, formatted yyyy-MM-dd
        // as the schedule expects.
        String date = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 86_400_000L));
        com.google.gson.JsonObject order = com.google.gson.JsonParser.parseString(Backend.callAs(token, "POST", api + "plane/bus-orders",
                "{\"valueAdded\":false,\"forPrivate\":false,\"schedule\":{\"scheduleNo\":\"B102\",\"departureDate\":\"" + date
                        + "\",\"servicePrice\":3,\"lpServicePrice\":5,\"contactName\":\"王五\",\"contactPhone\":\"13800000003\","
                        + "\"contactCardNo\":\"110101199009151234\"},\"passengers\":[{\"passengerName\":\"孙八\",\"cardNo\":"
                        + "\"110101199107182341\",\"cardType\":\"1\",\"phoneNo\":\"13900000291\",\"child\":false}]}")).getAsJsonObject();
        String orderNo = order.getAsJsonObject("results").get("orderNo").getAsString();
        String payId = com.google.gson.JsonParser.parseString(Backend.callAs(token, "GET", api + "plane/trade/payid/" + orderNo, null))
                .getAsJsonObject().getAsJsonObject("results").get("payId").getAsString();
        // Pays the order through the payment endpoint using the payId fetched above; the reply is
        // not checked.
        Backend.callAs(token, "GET", api + "trade/pays/" + payId + "?tradeType=10&payMode=10&payPassword=123456", null);
        return orderNo;
    }
}
