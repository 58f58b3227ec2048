/*
 * Tests what can be done with orders after they are booked, for one user kept for these tests.
 * Orders are booked, and paid where needed, straight at the server through OrderTest. They are
 * then opened from the order list and taken through the refund, change, pay and cancel screens,
 * and finally checked against the server's own detail record. The stub's clock is set to fixed
 * times through TrainTest.STUB, so the time-of-day rules give the same result on every run, and it
 * is reset after each test. Taps on buttons guarded by a fast-click check go through tap or tapId,
 * which first move the static last-tap time far into the past so the guard lets them through.
 */
package com.galnovel.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.cydevex.mvp.ui.activity.hotel.HotelOrderDetailsActivity;
import com.galnovel.hotel.EnterPasswrod;
import com.galnovel.order.TrainOrderDetails;
import com.galnovel.train.TrainPay;
import com.galnovel.train.TrainTuiPiaoActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

/** Orders after booking and paying them: train refund, change and pay, hotel pay, flight change, approval. User jiangwu has only the orders its tests book. */
@RunWith(RobolectricTestRunner.class)
public class OrderMoreTest {
    /**
     * The pay password is the one that both payAtServer and the password screen accept for this
     * user.
     */
    static final String USER = "jiangwu", PASSWORD = "Jw123456", PAY_PASSWORD = "252525";

    @After
    public void realClock() throws Exception {
        // Calling the stub with no time set resets its clock, so the next test sees real time
        // again.
        Backend.get(TrainTest.STUB);
    }

    private static void lastTap(long at) throws Exception {
        // Apps keeps the last tap time in a private static field, so it is set by reflection with
        // a null target.
        java.lang.reflect.Field last = com.galnovel.application.Apps.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, at);
    }

    /** A train order for 蒋五 in 15 days (days no other test books) on this train and seat class; its trainOrderNo. */
    static String bookTrain(String code, String from, String to, String seat) throws Exception {
        // The start of the day 15 days ahead in the system zone, as epoch milliseconds.
        long day = LocalDate.now().plusDays(15).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        // bookAs returns the booking's results object, from which the order number is taken.
        return OrderTest.bookAs(USER, PASSWORD, "trains", "{\"train\":{\"trainCode\":\"" + code + "\",\"departDate\":" + day + ",\"departStation\":\""
                + from + "\",\"arriveStation\":\"" + to + "\",\"seatTypeCode\":\"" + seat + "\"},\"createType\":1,"
                + "\"passengers\":[{\"idcName\":\"蒋五\",\"idcType\":\"1\",\"idcNo\":\"110101199205251239\"}],"
                + "\"contact\":{\"name\":\"蒋五\",\"mobile\":\"13800000025\"}}").getString("trainOrderNo");
    }

    /** A G1 second-class order, issued (paid at the server) or not. */
    static String bookG1(boolean issued) throws Exception {
        String no = bookTrain("G1", "北京南", "上海虹桥", "3");
        // Paying at the server issues the ticket; an order not paid keeps its unpaid state.
        if (issued) OrderTest.payAtServer(USER, PASSWORD, PAY_PASSWORD, "train", no);
        return no;
    }

    /** The train order's details, opened from the train tab of the order list, at noon by the server's clock. */
    static Activity trainDetails(String no) throws Exception {
        // The stub clock is fixed at 12:00, inside the hours when refunds and changes are allowed.
        Backend.get(TrainTest.STUB + "?at=12:00");
        Activity home = OrderTest.orders(USER, PASSWORD, R.id.layout_train);
        AppDriver.waitUntil(() -> AppDriver.texts(home).contains("订单号：" + no), 5000);
        AppDriver.clickItem(home, "订单号：" + no);
        Activity details = AppDriver.next(3000);
        assertTrue(String.valueOf(details), details instanceof TrainOrderDetails);
        // The details count as loaded once a text starting with the order number is shown.
        AppDriver.waitUntil(() -> AppDriver.texts(details).stream().anyMatch(t -> t.startsWith(no)), 5000);
        return details;
    }

    /** Taps a button guarded by Apps.fastClick as a person would, well after the earlier tap. */
    static void tap(Activity activity, String text) throws Exception {
        // A last-tap time of minus one million ms makes any real tap look long after the previous
        // one.
        lastTap(-1_000_000L);
        if (text.equals("改签")) AppDriver.click(activity, R.id.textView13); // the label's box takes the tap
        else AppDriver.clickText(activity, text);
    }

    /** The order as the server's details answer it (state 1 unpaid, 4 issued, -1 cancelled). */
    static JSONObject order(String model, String no) throws Exception {
        // A fresh login gives the token for these server calls.
        String token = Backend.login(USER, PASSWORD);
        String id = new JSONObject(Backend.callAs(token, "GET", OrderTest.API + model + "/trade/payid/" + no, null))
                .getJSONObject("results").getString("payId").substring(3);
        // Each model has its own detail path: train and plane pass the id as a query value, hotel
        // as a path segment.
        String path = model.equals("train") ? "trains/type?orderType=17&trainOrderId=" : model.equals("hotel") ? "hotel/el/orders/detail/"
                : "planeOrders/type?orderType=1&planeOrderId=";
        return new JSONObject(Backend.callAs(token, "GET", OrderTest.API + path + id, null)).getJSONObject("results");
    }

    @Test
    public void trainRefundNeedsAPassengerThenRefundsTheTicket() throws Exception {
        String no = bookG1(true);
        Activity details = trainDetails(no);
        tap(details, "退票");
        Activity refund = AppDriver.next(3000);
        assertTrue(String.valueOf(refund), refund instanceof TrainTuiPiaoActivity);
        // Confirming with no passenger ticked is refused.
        AppDriver.clickText(refund, "确定");
        assertEquals("请选择退票人", AppDriver.toast());
        AppDriver.clickItem(refund, "蒋五");
        AppDriver.clickText(refund, "确定");
        // The wait's result is not used here; the next line checks the toast itself.
        AppDriver.waitUntil(() -> "申请提交成功".equals(AppDriver.toast()), 5000);
        assertEquals("申请提交成功", AppDriver.toast());
        // The server's record of the order now shows refundState 1.
        assertEquals(1, order("train", no).getInt("refundState"));
    }

    @Test
    public void trainRefundAndChangeOnlyBetweenSixAndHalfPastTen() throws Exception {
        String no = bookG1(true);
        Activity details = trainDetails(no);
        // The clock moves to 23:00 after the details are open, so the window is checked when the
        // button is tapped, not when the screen loads.
        Backend.get(TrainTest.STUB + "?at=23:00");
        tap(details, "退票");
        assertTrue(AppDriver.waitUntil(() -> "当前时间不可退票，火车票退票时间为06：00~22：30".equals(AppDriver.toast()), 5000));
        // Changing a ticket gets its own toast under the same time window.
        tap(details, "改签");
        assertTrue(AppDriver.waitUntil(() -> "当前时间不可改签，火车票改签时间为06：00~22：30".equals(AppDriver.toast()), 5000));
    }

    @Test
    public void sleepersCannotBeChanged() throws Exception {
        // A Z1 order with another seat code, paid at the server just as bookG1(true) pays its
        // order.
        String no = bookTrain("Z1", "北京", "上海虹桥", "6");
        OrderTest.payAtServer(USER, PASSWORD, PAY_PASSWORD, "train", no);
        Activity details = trainDetails(no);
        tap(details, "改签");
        assertTrue(AppDriver.waitUntil(() -> "卧铺不支持改签".equals(AppDriver.toast()), 5000));
    }

    @Test
    public void trainOrderIsPaidByCompanySettlementOnTrainPay() throws Exception {
        String no = bookG1(false);
        Activity details = trainDetails(no);
        AppDriver.clickText(details, "支付");
        Activity pay = AppDriver.next(3000);
        assertTrue(String.valueOf(pay), pay instanceof TrainPay);
        AppDriver.waitUntil(() -> AppDriver.texts(pay).contains("北京南-上海虹桥"), 5000);
        // dianfu picks company settlement before paying.
        AppDriver.click(pay, R.id.dianfu);
        AppDriver.clickText(pay, "立即支付");
        Activity enter = AppDriver.next(3000);
        assertTrue(String.valueOf(enter), enter instanceof EnterPasswrod);
        ((EditText) enter.findViewById(R.id.gpv_passwordType)).setText(PAY_PASSWORD);
        AppDriver.clickText(enter, "确定");
        // returnTo hands the password screen's result back to the pay screen.
        AppDriver.returnTo(pay, enter);
        // The pay screen then shows a dialog whose text is checked by PaymentTest.dialogShows.
        assertTrue(AppDriver.waitUntil(() -> PaymentTest.dialogShows("支付成功"), 5000));
        assertEquals(4, order("train", no).getInt("state"));
    }

    /** A prepaid two-night room at 北京示例大酒店 in 15 days; the booking's results. */
    static JSONObject bookHotel() throws Exception {
        LocalDate in = LocalDate.now().plusDays(15);
        // Arrival 15 days ahead and departure two days later make the two nights shown on the pay
        // screen, with the latest arrival at 18:00 on the arrival day.
        return OrderTest.bookAs(USER, PASSWORD, "hotel/el/orders/create", "{\"hotelCode\":\"H10001\",\"ratePlanCode\":\"RP1002\",\"arrivalDate\":\"" + in
                + "\",\"departureDate\":\"" + in.plusDays(2) + "\",\"latestArrivalTime\":\"" + in + " 18:00\",\"contactName\":\"蒋五\","
                + "\"contactMobile\":\"13800000025\",\"hotelOrderRooms\":[{\"hotelOrderCustomers\":[{\"customerName\":\"蒋五\"}]}]}");
    }

    /** The pay screen of an unpaid hotel order, opened from its details on the hotel tab, with its methods loaded. */
    static Activity hotelPay(String no) throws Exception {
        Activity home = OrderTest.orders(USER, PASSWORD, R.id.layout_hotel);
        AppDriver.waitUntil(() -> AppDriver.texts(home).contains("订单号：" + no), 5000);
        AppDriver.clickItem(home, "订单号：" + no);
        Activity details = AppDriver.next(3000);
        assertTrue(String.valueOf(details), details instanceof HotelOrderDetailsActivity);
        AppDriver.waitUntil(() -> AppDriver.texts(details).contains("北京示例大酒店"), 5000);
        AppDriver.clickText(details, "支付");
        Activity pay = AppDriver.next(3000);
        assertTrue(String.valueOf(pay), pay instanceof com.cydevex.mvp.ui.activity.bus.PayActivity);
        // Once the pay methods have loaded, the settlement icon shows the selected drawable;
        // checking its resource id tells it apart from an unselected icon.
        android.widget.ImageView settlement = pay.findViewById(R.id.iv_dianfu);
        AppDriver.waitUntil(() -> AppDriver.texts(pay).contains("北京示例大酒店") && settlement.getDrawable() != null
                && org.robolectric.Shadows.shadowOf(settlement.getDrawable()).getCreatedFromResId() == R.drawable.new_pay_sel, 5000);
        return pay;
    }

    @Test
    public void hotelOrderIsPaidByCompanySettlement() throws Exception {
        String no = bookHotel().getString("hotelOrderNo");
        Activity pay = hotelPay(no);
        assertTrue(AppDriver.texts(pay).toString(), AppDriver.texts(pay).containsAll(java.util.Arrays.asList("北京示例大酒店", "共2晚")));
        // layout_dianfu picks settlement, and confirming opens the password screen.
        AppDriver.click(pay, R.id.layout_dianfu);
        AppDriver.clickText(pay, "确定");
        Activity enter = AppDriver.next(3000);
        assertTrue(String.valueOf(enter), enter instanceof EnterPasswrod);
        ((EditText) enter.findViewById(R.id.gpv_passwordType)).setText(PAY_PASSWORD);
        AppDriver.clickText(enter, "确定");
        AppDriver.returnTo(pay, enter);
        assertTrue(AppDriver.waitUntil(() -> PaymentTest.dialogShows("支付成功"), 5000));
        assertEquals(4, order("hotel", no).getInt("state"));
    }

    @Test
    public void weChatNeedsItsAppAndAnOrderNoLongerPayableHasNoPayPermission() throws Exception {
        // The whole results object is kept, because hotelOrderId is needed for the cancel below.
        JSONObject booked = bookHotel();
        Activity pay = hotelPay(booked.getString("hotelOrderNo"));
        // layout_weixin needs its app, which Robolectric does not have, so the app refuses with a
        // toast before any server call.
        AppDriver.click(pay, R.id.layout_weixin);
        AppDriver.clickText(pay, "确定");
        assertEquals("手机上未安装微信或微信版本不支持移动支付", AppDriver.toast());
        // the order is cancelled elsewhere while the pay screen is open
        Backend.callAs(Backend.login(USER, PASSWORD), "PUT", OrderTest.API + "hotel/el/orders/cancel",
                "{\"hotelOrderId\":\"" + booked.getString("hotelOrderId") + "\"}");
        // Another method is tried after the cancel, and the server now refuses to pay the order.
        AppDriver.click(pay, R.id.layout_zhifubao);
        AppDriver.clickText(pay, "确定");
        assertTrue(AppDriver.waitUntil(() -> "没有支付权限".equals(AppDriver.toast()), 5000));
    }

    @Test
    public void aPendingChangeIsCancelledFromItsDetails() throws Exception {
        String no = bookG1(true);
        // The issued order gives the trainOrderId and the first ticket id that the change request
        // needs.
        JSONObject issued = order("train", no);
        // 16 days ahead, one day after the original departure.
        long day = LocalDate.now().plusDays(16).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        // the change asked for (its own screens are another job): G1 a day later, waiting to be paid
        JSONObject change = new JSONObject(Backend.callAs(Backend.login(USER, PASSWORD), "POST", OrderTest.API + "trains/change",
                "{\"trainOrderId\":\"" + issued.getString("trainOrderId") + "\",\"applyRemark\":\"行程变更\",\"train\":{\"trainCode\":\"G1\","
                        + "\"departDate\":" + day + ",\"departStation\":\"北京南\",\"arriveStation\":\"上海虹桥\",\"seatTypeCode\":\"3\"},"
                        + "\"passengers\":[{\"trainTicketId\":\"" + issued.getJSONArray("passengers").getJSONObject(0).getString("trainTicketId") + "\"}]}"))
                .getJSONObject("results");
        String changeNo = change.getString("trainChangeNo");
        Activity details = trainDetails(changeNo);
        // The details show the change number followed by the original order number.
        assertTrue(AppDriver.texts(details).toString(), AppDriver.texts(details).contains(changeNo + "(原订单号:" + no + ")"));
        AppDriver.clickText(details, "取消");
        // Cancelling asks for confirmation in a dialog, and the screen finishes once the cancel is
        // done.
        AppDriver.clickDialog("确定");
        assertTrue(AppDriver.waitUntil(details::isFinishing, 5000));
        assertEquals(-1, order("train", changeNo).getInt("state"));
        // After the cancel, the original order's changeState is 0.
        assertEquals(0, order("train", no).getInt("changeState"));
    }

    @Test
    public void trainTicketIsChangedToAnotherDayAndTheChangeAwaitsPayment() throws Exception {
        String no = bookG1(true);
        Activity details = trainDetails(no);
        tap(details, "改签");
        Activity endorse = AppDriver.next(3000);
        assertTrue(AppDriver.toast() + " " + endorse, endorse instanceof com.cydevex.mvp.ui.activity.train.TrainEndorseActivity);
        AppDriver.clickText(endorse, "改签");
        // A missing reason is the first thing refused.
        assertEquals("请填写改签理由", AppDriver.toast());
        ((EditText) endorse.findViewById(R.id.et_endorse_reason)).setText("行程变更");
        // A condition that is never true turns waitUntil into a plain wait of the given length.
        AppDriver.waitUntil(() -> false, 1000); // the server's date arrives and the date wheels are made
        AppDriver.click(endorse, R.id.tv_start_date);
        AppDriver.pickDate(LocalDate.now().plusDays(16));
        AppDriver.clickText(endorse, "改签");
        // With a reason and a date, a passenger must still be chosen.
        assertEquals("请选择改签人员", AppDriver.toast());
        AppDriver.clickItem(endorse, "蒋五");
        AppDriver.clickText(endorse, "改签");
        Activity list = AppDriver.next(3000);
        assertTrue(String.valueOf(list), list instanceof com.galnovel.train.TrainListActivity);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(list).contains("G1"), 5000));
        TrainTest.pause();
        AppDriver.clickItem(list, "G1");
        Activity seats = AppDriver.next(4000);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(seats).contains("二等座"), 3000));
        TrainTest.pause();
        android.widget.ListView rows = seats.findViewById(R.id.listView);
        // Taps 预订 in every laid-out row that holds the second-class label.
        for (int i = 0; i < rows.getChildCount(); i++)
            if (AppDriver.find(rows.getChildAt(i), "二等座") != null) AppDriver.click(AppDriver.find(rows.getChildAt(i), "预订"));
        AppDriver.waitUntil(() -> false, 1500);
        // The booking is confirmed in a dialog, after which the pay screen opens.
        AppDriver.clickDialog("确定");
        Activity pay = AppDriver.next(5000);
        assertTrue(AppDriver.toast() + " " + pay, pay instanceof TrainPay);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(pay).contains("蒋五  13800000025"), 5000));
        // The pay screen's orderNo extra holds the number of the change order.
        String changeNo = pay.getIntent().getStringExtra("orderNo");
        JSONObject change = order("train", changeNo);
        // The change points back to the original order, waits for payment in state 1, and departs
        // on the chosen day, compared as a local date in the system zone.
        assertEquals(no, change.getString("prevOrderNo"));
        assertEquals(1, change.getInt("state"));
        assertEquals(LocalDate.now().plusDays(16), java.time.Instant.ofEpochMilli(change.getJSONObject("train").getLong("departDate"))
                .atZone(java.time.ZoneId.systemDefault()).toLocalDate());
    }

    @Test
    public void flightTicketChangeIsAskedForAnotherDay() throws Exception {
        // cacheId joins the flight number, the departure date 16 days ahead and a class letter
        // with dots.
        String no = OrderTest.bookAs(USER, PASSWORD, "planeOrders", "{\"ods\":[{\"cacheId\":\"CA1501." + LocalDate.now().plusDays(16)
                + ".Y\"}],\"ignoreConflict\":1,\"passengers\":[{\"idcName\":\"蒋五\",\"idcType\":\"1\",\"idcNo\":\"110101199205251239\","
                + "\"phone\":\"13800000025\"}],\"contact\":{\"name\":\"蒋五\",\"mobile\":\"13800000025\"}}").getString("planeOrderNo");
        OrderTest.payAtServer(USER, PASSWORD, PAY_PASSWORD, "plane", no);
        Activity home = OrderTest.orders(USER, PASSWORD, R.id.layout_plane);
        // On the plane tab, order labels have two spaces after the colon, unlike the train and
        // hotel tabs.
        AppDriver.waitUntil(() -> AppDriver.texts(home).contains("订单号:  " + no), 5000);
        AppDriver.clickItem(home, "订单号:  " + no);
        Activity details = AppDriver.next(3000);
        AppDriver.waitUntil(() -> AppDriver.texts(details).contains(no), 5000);
        AppDriver.clickText(details, "改签");
        Activity who = AppDriver.next(3000);
        assertTrue(AppDriver.toast() + " " + who, who instanceof com.galnovel.order.GaiQianActivity);
        AppDriver.clickText(who, "确定");
        // Confirming with no passenger chosen is refused.
        assertEquals("请选择改签人", AppDriver.toast());
        AppDriver.clickItem(who, "蒋五");
        AppDriver.clickText(who, "确定");
        Activity dates = AppDriver.next(3000);
        assertTrue(String.valueOf(dates), dates instanceof com.galnovel.order.GaiQianQuFan);
        AppDriver.waitUntil(() -> false, 1000); // the server's date arrives and the date wheels are made
        // qu_gai_time and qu_gai are guarded buttons, so they are tapped through tapId.
        tapId(dates, R.id.qu_gai_time);
        AppDriver.pickDate(LocalDate.now().plusDays(17));
        // qu_gai searches flights for the date picked above, 17 days ahead.
        tapId(dates, R.id.qu_gai);
        Activity flights = AppDriver.next(3000);
        assertTrue(AppDriver.toast() + " " + flights, flights instanceof com.galnovel.order.GaiQianNext);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(flights).toString().contains("CA1501"), 5000));
        // The flight row is chosen by its departure time, 08:00.
        AppDriver.clickItem(flights, "08:00");
        Activity seats = AppDriver.next(3000);
        assertTrue(String.valueOf(seats), seats instanceof com.galnovel.order.GaiQainOver);
        android.widget.ListView rows = seats.findViewById(R.id.listView1);
        assertTrue(AppDriver.waitUntil(() -> rows.getChildCount() > 1, 5000));
        AppDriver.click(rows.getChildAt(1).findViewById(R.id.choose)); // the first class of seats below the flight's head
        // Choosing a seat closes both the seat and the flight screens and returns to the dates
        // screen.
        assertTrue(seats.isFinishing() && flights.isFinishing());
        // textView3 on the dates screen submits the change request.
        tapId(dates, R.id.textView3);
        assertTrue(AppDriver.waitUntil(() -> "申请改签成功, 请等待客服确认改签金额...".equals(AppDriver.toast()), 5000));
        // The flight order's record now shows changeState 1.
        assertEquals(1, order("plane", no).getInt("changeState"));
    }

    /** The same for a view by id. */
    static void tapId(Activity activity, int id) throws Exception {
        // Moves the last tap far into the past, as tap does, so the guard lets this tap through.
        lastTap(-1_000_000L);
        AppDriver.click(activity, id);
    }
}
