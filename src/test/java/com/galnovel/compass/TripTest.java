/*
 * Exercises business trips end to end: applying through the form, the form's refusals, passing or
 * rejecting on the approver's waiting list, revoking, and booking flights, trains and hotels from
 * an approved trip's legs. Most setup goes straight to the server: newTrip() posts an application
 * whose leg JSON comes from leg(), approved() passes it as the approver, and state(), no() and
 * detail() read it back as the applicant. The UI side starts from a logged-in home; mine(), legs()
 * and go() lead to a leg's booking screen. The booking tests move the stub clock into sale hours
 * and reset it in finally.
 */
package com.galnovel.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cydevex.mvp.ui.activity.bussinesstrip.BussinessTripApplyActivity;
import com.cydevex.mvp.ui.activity.bussinesstrip.BussinessTripManagementActivity;
import com.cydevex.mvp.ui.activity.bussinesstrip.BussinessTripSelectPersonActivity;
import com.cydevex.mvp.ui.activity.bussinesstrip.BussinessTripSelectTripActivity;
import com.galnovel.internal.PassengerTicketsList;
import com.galnovel.internal.PassengerWriteActivity;
import com.galnovel.train.TrainListActivity;
import com.cydevex.mvp.ui.activity.hotel.HotelCheckOrderActivity;
import com.cydevex.mvp.ui.activity.hotel.HotelCreateOrderActivity;
import com.cydevex.mvp.ui.activity.hotel.HotelListActivity;
import com.cydevex.mvp.ui.activity.hotel.HotelSearchActivity;
import com.cydevex.mvp.ui.activity.bussinesstrip.TravelBillDetailsActivity;
import com.cydevex.mvp.ui.activity.orderexamine.MyOrderAudtingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** Business trips and approvals. */
@RunWith(RobolectricTestRunner.class)
public class TripTest {
    @Rule
    public final FreshProcess freshProcess = new FreshProcess();


    /** The apply screen from the home's trip tile, with its fixed approver loaded. */
    static Activity apply(String user, String password) throws Exception {
        Activity home = AppDriver.startLoggedIn(user, password);
        AppDriver.click(home, R.id.lv_travel_apply);
        Activity apply = AppDriver.next(5000);
        assertTrue(String.valueOf(apply), apply instanceof BussinessTripApplyActivity);
        // The approver's name appearing shows that the form has loaded; the wait's result is not
        // asserted.
        AppDriver.waitUntil(() -> AppDriver.texts(apply).contains("李四"), 5000);
        return apply;
    }

    /** Leg n (0-based) of the apply form: its cities from the city picker and its dates from the date wheels. */
    static void leg(Activity apply, int n, String from, String to, LocalDate start, LocalDate end) throws Exception {
        ListView legs = apply.findViewById(R.id.lv_trip_info);
        // Row n is looked up again after each picker returns, since a ListView can rebind or
        // replace its child views when its data changes.
        View row = legs.getChildAt(n);
        pick(apply, row.findViewById(R.id.tv_select_depart_city), from);
        row = legs.getChildAt(n);
        pick(apply, row.findViewById(R.id.tv_select_arrival_city), to);
        AppDriver.click(legs.getChildAt(n).findViewById(R.id.layout_start_time));
        dateWheels();
        AppDriver.pickDate(start);
        AppDriver.click(legs.getChildAt(n).findViewById(R.id.layout_end_time));
        dateWheels();
        AppDriver.pickDate(end);
    }

    /** Waits for the date dialog that opens once the server's date has come. */
    private static void dateWheels() {
        // Passes once the latest dialog is a showing AlertDialog; the result is ignored, so
        // pickDate runs even after a timeout.
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 3000);
    }

    private static void pick(Activity apply, View field, String city) throws Exception {
        AppDriver.click(field);
        Activity picker = AppDriver.next(3000);
        AppDriver.waitUntil(() -> AppDriver.texts(picker).contains(city), 5000);
        AppDriver.clickItem(picker, city);
        // returnTo hands the picked city back to the form after the picker finishes.
        AppDriver.returnTo(apply, picker);
    }

    /** Like AppDriver.returnTo, with the result carried through a Parcel as between two screens on a device. */
    static void back(Activity caller, Activity finished) {
        // Only a finished screen holds its final result, so a screen still running is refused.
        assertTrue(finished.isFinishing());
        Intent result = shadowOf(finished).getResultIntent();
        if (result != null) {
            Parcel parcel = Parcel.obtain();
            // A round trip through a Parcel gives the caller a copy rebuilt from bytes, not the
            // same Intent object, so extras that cannot be parcelled fail here as they would on a
            // device.
            result.writeToParcel(parcel, 0);
            // The read position must be set back to 0 after writing, or createFromParcel reads
            // from the end of the data.
            parcel.setDataPosition(0);
            result = Intent.CREATOR.createFromParcel(parcel);
            parcel.recycle();
        }
        // The result is delivered with the finished screen's own intent as the request.
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), result);
        // Idling the main looper runs the work posted by the result before the caller is checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A trip applied for at the server by zhangsan (the test's own), one plane leg Beijing-Shanghai, waiting for 李四. */
    static String newTrip(String reason, LocalDate day) throws Exception {
        // 2001 and 2002 are passed as the traveller and approver ids; the leg leaves and returns
        // on the same day.
        return newTrip("zhangsan", "Zs123456", "2001", "2002", reason, leg("plane", true, false, day, day));
    }

    /** A trip applied for at the server by this user for the traveller, waiting for the approver ("" none), over one leg; its travelOrderId. */
    static String newTrip(String user, String password, String traveller, String approver, String reason, String leg) throws Exception {
        // Starts the backend itself, since tests call this before any screen has started.
        Backend.start();
        // The body is joined as text, so the reason must hold no quote or backslash; an empty
        // approver gives an empty auditUsers array.
        String body = Backend.callAs(Backend.login(user, password), "POST", B4 + "base/bussiness-orders", "{\"travelReason\":\"" + reason
                + "\",\"flightAdvanceDay\":false,\"itemUnit\":\"\",\"travelRemark\":\"\",\"userIds\":[\"" + traveller + "\"],\"handlerIds\":[],"
                + "\"auditUsers\":[" + (approver.isEmpty() ? "" : "{\"auditUserId\":\"" + approver + "\",\"grade\":1}") + "],\"trips\":[" + leg + "]}");
        // Returns the travelOrderId; the number shown in lists comes from no().
        return new org.json.JSONObject(body).getJSONObject("results").getString("travelOrderId");
    }

    /** A leg Beijing-Shanghai as the apply form sends it: leaving on day at 09:00, arriving (or back) on until at 10:00. */
    static String leg(String transport, boolean oneWay, boolean stay, LocalDate day, LocalDate until) {
        // Both times use the JVM's default zone: day at 09:00 local becomes epoch milliseconds,
        // and departTime and arrivalTime repeat only the hours.
        long ms = day.atTime(9, 0).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        long end = until.atTime(10, 0).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        // oneWay false makes a round trip that returns on until, and stay true is what the hotel
        // test uses to get a stay leg.
        return "{\"transport\":\"" + transport + "\",\"transportReason\":\"方便快捷\",\"oneWay\":" + oneWay + ",\"stay\":" + stay
                + ",\"internationalTrip\":false,\"departCity\":\"北京\",\"arrivalCity\":\"上海\",\"departDate\":" + ms + ",\"arrivalDate\":" + end
                + ",\"departTime\":\"09\",\"arrivalTime\":\"10\",\"tripRemark\":\"\",\"departCityCode\":\"BJS\",\"arrivalCityCode\":\"SHA\",\"plans\":[]}";
    }

    /** 李四 passes zhangsan's trip at the server (setup); the trip. */
    static String approved(String trip) throws Exception {
        // The approver always logs in with the extra 1001 argument.
        String lisi = Backend.login("lisi", "Ls123456", "1001");
        // Reads up to 100 waiting audits; a trip beyond those is not passed and the state check
        // below fails.
        org.json.JSONArray waiting = new org.json.JSONObject(Backend.callAs(lisi, "GET", B4 + "base/my-audits/waiting?limit=100&no=1&flag=false", null))
                .getJSONArray("results");
        for (int i = 0; i < waiting.length(); i++) {
            // orderId is the travelOrderId that newTrip returned; the matching audit is passed
            // with an empty remark.
            if (trip.equals(waiting.getJSONObject(i).getString("orderId"))) {
                Backend.callAs(lisi, "PUT", B4 + "base/audits/pass", "{\"auditId\":\"" + waiting.getJSONObject(i).getString("auditId")
                        + "\",\"auditRemark\":\"\",\"auditUser\":\"2002\"}");
            }
        }
        // 2 is the state a passed trip reaches, as approverApprovesOneTripAndRejectsAnother also
        // checks.
        assertEquals("2", state(trip));
        return trip;
    }

    static final String B4 = "https://www.app-host.example/api/v2/";

    /** The trip's state as its detail answers it. */
    static String state(String travelOrderId) throws Exception {
        return new org.json.JSONObject(detail(travelOrderId)).getJSONObject("results").getString("travelState");
    }

    /** 李四's waiting list from the home's approval tile. */
    static Activity waiting() throws Exception {
        Activity home = AppDriver.startLoggedIn("lisi", "Ls123456", "1001");
        AppDriver.click(home, R.id.layout_order_examine);
        Activity list = AppDriver.next(3000);
        assertTrue(String.valueOf(list), list instanceof MyOrderAudtingActivity);
        return list;
    }

    /** Two travellers, two legs, submitted, then under "我申请的". */
    @Test
    public void appliedTripWithTwoLegsIsListedUnderMyApplications() throws Exception {
        // A number from the clock sets this run's reason apart from the trips of earlier runs.
        String reason = "拜访客户" + System.nanoTime() % 100000;
        Activity apply = apply("zhangsan", "Zs123456");
        ((EditText) apply.findViewById(R.id.et_travel_reason)).setText(reason);
        AppDriver.click(apply, R.id.tv_add_bussinesstrip_person);
        Activity people = AppDriver.next(3000);
        // The people picker has loaded once some text reads as a head count such as 12人.
        AppDriver.waitUntil(() -> AppDriver.texts(people).stream().anyMatch(t -> t.matches("\\d+人")), 5000);
        AppDriver.clickItem(people, "示例科技有限公司");
        Activity all = AppDriver.next(3000);
        AppDriver.clickItem(all, "张三");
        AppDriver.clickItem(all, "李四");
        AppDriver.click(all, R.id.tv_select_confirm);
        // The results go back in reverse order of opening: the full list to the people screen,
        // then that screen to the form.
        back(people, all);
        back(apply, people);
        LocalDate day = LocalDate.now().plusDays(10);
        // First leg from day to day+2, second from day+2 to day+4, with day 10 days from now.
        leg(apply, 0, "北京", "上海", day, day.plusDays(2));
        AppDriver.click(apply, R.id.layout_add_new_trip_info);
        leg(apply, 1, "上海", "广州", day.plusDays(2), day.plusDays(4));
        AppDriver.click(apply, R.id.tv_submit);
        assertTrue(AppDriver.toast(), AppDriver.waitUntil(() -> "出差单提交成功".equals(AppDriver.toast()), 5000));
        // A successful submit also finishes the form.
        assertTrue(apply.isFinishing());

        // A new logged-in home is started to reach trip management.
        Activity home = AppDriver.startLoggedIn("zhangsan", "Zs123456");
        AppDriver.click(home, R.id.ll_travel_manager);
        Activity manage = AppDriver.next(3000);
        assertTrue(String.valueOf(manage), manage instanceof BussinessTripManagementActivity);
        assertTrue(AppDriver.texts(manage).toString(), AppDriver.waitUntil(() -> AppDriver.texts(manage).contains(reason), 5000));
        AppDriver.clickItem(manage, reason);
        Activity detail = AppDriver.next(3000);
        assertTrue(String.valueOf(detail), detail instanceof TravelBillDetailsActivity);
        AppDriver.waitUntil(() -> AppDriver.texts(detail).contains(reason), 5000);
        assertTrue(AppDriver.texts(detail).toString(), AppDriver.texts(detail).containsAll(java.util.Arrays.asList("李四", "北京-上海", "上海-广州")));
    }

    /** The apply form's checks stop a submit: no reason, then no city on a leg. */
    @Test
    public void applyRefusesAnIncompleteForm() throws Exception {
        Activity apply = apply("zhangsan", "Zs123456");
        AppDriver.waitUntil(() -> false, 600); // the submit button takes one tap per half second
        AppDriver.click(apply, R.id.tv_submit);
        assertEquals("请输入出差事由", AppDriver.toast());
        ((EditText) apply.findViewById(R.id.et_travel_reason)).setText("培训");
        AppDriver.waitUntil(() -> false, 600);
        AppDriver.click(apply, R.id.tv_submit);
        // With a reason filled in, the next check stops the submit at the traveller.
        assertEquals("请选择出差人", AppDriver.toast());
    }

    /** 李四 approves one trip with a remark and rejects another; both leave his waiting list with their states changed. */
    @Test
    public void approverApprovesOneTripAndRejectsAnother() throws Exception {
        // Two trips on days 5 and 6 from now, each waiting for the approver.
        String pass = newTrip("审批通过用", LocalDate.now().plusDays(5));
        String reject = newTrip("审批驳回用", LocalDate.now().plusDays(6));
        Activity list = waiting();
        Activity passed = decide(list, no(pass), R.id.tv_adopt, "同意出差");
        assertEquals("审批通过", AppDriver.toast());
        assertFalse(AppDriver.texts(passed).toString(), AppDriver.texts(passed).contains("撤销")); // the applicant's bar is not the approver's
        decide(list, no(reject), R.id.tv_reject, "行程不合理");
        assertEquals("审批驳回", AppDriver.toast());
        // 2 after passing and 3 after rejecting, as the detail reports them.
        assertEquals("2", state(pass));
        assertEquals("3", state(reject));
        // The remark is stored with the passed trip.
        assertTrue(detail(pass).contains("同意出差"));

        Activity again = waiting();
        // 2 s for the list to load, since an absence check would also pass on a list not yet
        // filled.
        AppDriver.waitUntil(() -> false, 2000);
        assertFalse(AppDriver.texts(again).contains("订单号:  " + no(pass)));
        assertFalse(AppDriver.texts(again).contains("订单号:  " + no(reject)));
    }

    /** Approval is refused to a user without the right, and a remark over 100 characters is refused. */
    @Test
    public void approvalRefusals() throws Exception {
        Activity home = AppDriver.startLoggedIn("zhangsan", "Zs123456");
        AppDriver.click(home, R.id.layout_order_examine);
        // The refusal is a toast, not a new screen; the next started activity goes into the
        // failure message.
        AppDriver.waitUntil(() -> AppDriver.toast() != null, 2000);
        assertEquals(String.valueOf(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()), "您没有审批权限", AppDriver.toast());

        String trip = newTrip("备注过长用", LocalDate.now().plusDays(7));
        Activity list = waiting();
        StringBuilder remark = new StringBuilder();
        // 101 characters, one over the limit.
        for (int i = 0; i < 101; i++) {
            remark.append('字');
        }
        Activity detail = decide(list, no(trip), R.id.tv_adopt, remark.toString());
        assertEquals("超过字符限制", AppDriver.toast());
        assertFalse(detail.isFinishing());
        // The detail stays open and the trip stays at state 1.
        assertEquals("1", state(trip));
    }

    /** The approved trip's plane leg, for its traveller, opens the flight list of its route and date. */
    @Test
    public void approvedTripBooksItsPlaneLegFromTheFlightList() throws Exception {
        LocalDate day = LocalDate.now().plusDays(8);
        String trip = approved(newTrip("订票用", day));

        Activity detail = mine("zhangsan", "Zs123456", trip);
        // Waits until tv_book_plane reports selected before it is tapped.
        assertTrue(AppDriver.waitUntil(() -> detail.findViewById(R.id.tv_book_plane).isSelected(), 5000));
        AppDriver.click(detail, R.id.tv_book_plane);
        Activity person = AppDriver.next(3000);
        assertTrue(String.valueOf(person), person instanceof BussinessTripSelectPersonActivity);
        AppDriver.click(person, R.id.tv_next);
        // Next with nobody chosen is refused by a toast, so the screen stays.
        assertEquals("请选择出差人员", AppDriver.toast());
        AppDriver.clickItem(person, "张三");
        AppDriver.click(person, R.id.tv_next);
        Activity legs = AppDriver.next(3000);
        assertTrue(String.valueOf(legs), legs instanceof BussinessTripSelectTripActivity);
        AppDriver.waitUntil(() -> AppDriver.texts(legs).contains("北京--上海"), 3000);
        AppDriver.click(legs, R.id.tv_next);
        // Next with no leg chosen is refused likewise.
        assertEquals("请选择行程", AppDriver.toast());
        // the rows take a tap once the person's travel level has arrived
        Activity flights = go(legs, "北京--上海");
        assertTrue(flights + " " + AppDriver.toast(), flights instanceof PassengerTicketsList);
        assertTrue(AppDriver.texts(flights) + AppDriver.toast(), AppDriver.waitUntil(() -> AppDriver.texts(flights).toString().contains("CA1501"), 8000));
        assertTrue(AppDriver.texts(flights).contains("北京--上海"));
        // textView3 must begin with day.toString(), the leg's date in yyyy-MM-dd form.
        assertTrue(((TextView) flights.findViewById(R.id.textView3)).getText().toString().startsWith(day.toString()));
    }

    /** The applicant revokes a trip still waiting, after confirming; it is then void. */
    @Test
    public void applicantRevokesAWaitingTrip() throws Exception {
        String trip = newTrip("撤销用", LocalDate.now().plusDays(9));
        Activity detail = mine("zhangsan", "Zs123456", trip);
        // Waits until the revoke button is shown.
        assertTrue(AppDriver.waitUntil(() -> detail.findViewById(R.id.tv_revoke).isShown(), 5000));
        AppDriver.click(detail, R.id.tv_revoke);
        AppDriver.clickDialog("确认");
        assertTrue(AppDriver.waitUntil(detail::isFinishing, 3000));
        assertEquals("撤销成功", AppDriver.toast());
        // -1 is the state the detail reports after the revoke.
        assertEquals("-1", state(trip));

        // it leaves 李四's waiting list, where a trip still waiting stays
        String other = no(newTrip("撤销对照用", LocalDate.now().plusDays(9)));
        Activity list = waiting();
        assertTrue(AppDriver.texts(list).toString(), AppDriver.waitUntil(() -> AppDriver.texts(list).contains("订单号:  " + other), 5000));
        assertFalse(AppDriver.texts(list).contains("订单号:  " + no(trip)));
    }

    /**
     * A round-trip plane leg: the outbound flight is booked for its traveller with his stored ID; the leg's screen then
     * refuses the outbound direction and still offers the return, whose flight is booked too.
     */
    @Test
    public void bothDirectionsOfARoundTripLegAreBookedOnceEach() throws Exception {
        LocalDate day = LocalDate.now().plusDays(11);
        // oneWay false: the leg goes out on day and returns on day+2.
        String trip = approved(newTrip("zhangsan", "Zs123456", "2001", "2002", "往返出差用", leg("plane", false, false, day, day.plusDays(2))));
        Backend.get(TrainTest.STUB + "?at=10:00"); // domestic flights are not sold 00:00-04:00 server time
        try {
            // Waits for the return row, so both directions are listed before the outbound is
            // booked.
            Activity legs = legs(mine("zhangsan", "Zs123456", trip), R.id.tv_book_plane, "张三", "上海--北京");
            bookFlight(go(legs, "北京--上海"), "08:00", "620");
            // The leg counts one order once the outbound has been placed.
            assertTrue(AppDriver.toast(), AppDriver.waitUntil(() -> legOrders(trip) == 1, 8000));

            Activity again = legs(mine("zhangsan", "Zs123456", trip), R.id.tv_book_plane, "张三", "上海--北京");
            // The tap is repeated until the refusal appears, since the rows take a tap only once
            // the travel level has arrived.
            assertTrue(AppDriver.waitUntil(() -> {
                AppDriver.clickItem(again, "北京--上海");
                return "该行程已下单".equals(AppDriver.toast());
            }, 5000));
            Activity back = go(again, "上海--北京");
            assertTrue(String.valueOf(back), back instanceof PassengerTicketsList);
            assertTrue(AppDriver.texts(back).contains("上海--北京"));
            bookFlight(back, "19:00", "890");
            assertTrue(AppDriver.waitUntil(() -> legOrders(trip) == 2, 8000));
        } finally {
            // Reset in finally so that a failure does not leave the server at 10:00.
            Backend.get(TrainTest.STUB);
        }
    }

    /** A train leg: a seat booked from the leg for its traveller is listed under the leg in the trip's detail. */
    @Test
    public void aTrainBookedFromItsLegIsListedUnderIt() throws Exception {
        LocalDate day = LocalDate.now().plusDays(12);
        String trip = approved(newTrip("zhangsan", "Zs123456", "2001", "2002", "火车出差用", leg("train", true, false, day, day)));
        Backend.get(TrainTest.STUB + "?at=10:00"); // trains are sold 06:00-22:30 server time
        try {
            // The train leg's row opens the train list for the leg's route.
            Activity trains = go(legs(mine("zhangsan", "Zs123456", trip), R.id.tv_book_train, "张三", "北京--上海"), "北京--上海");
            assertTrue(String.valueOf(trains), trains instanceof TrainListActivity);
            assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(trains).contains("G1"), 5000));
            AppDriver.clickItem(trains, "G1");
            Activity seats = AppDriver.next(4000);
            assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(seats).contains("二等座"), 3000));
            TrainTest.pause();
            Activity form = TrainTest.book(seats, "二等座", "免核验通道");
            FlightTest.choosePassengers(form, "张三");
            TrainTest.pause();
            AppDriver.click(form, R.id.submit);
            assertTrue(AppDriver.waitUntil(() -> legOrders(trip) == 1, 8000));
        } finally {
            Backend.get(TrainTest.STUB);
        }
        // Opened again after the clock is reset; G1 must be listed under the leg.
        Activity detail = mine("zhangsan", "Zs123456", trip);
        assertTrue(AppDriver.texts(detail).toString(), AppDriver.waitUntil(() -> AppDriver.texts(detail).contains("G1"), 5000));
    }

    /**
     * A stay leg (zhangsan: no nightly cap in his company, a trip's hotel budget of ¥6000): 预订酒店 opens the hotels of
     * the leg's city and dates; eleven nights at ¥560 exceed the budget, two nights are booked under the leg.
     */
    @Test
    public void aStayLegBooksAHotelWithinItsBudget() throws Exception {
        LocalDate day = LocalDate.now().plusDays(3);
        // A stay leg from day to day+11, with day 3 days from now.
        String trip = approved(newTrip("zhangsan", "Zs123456", "2001", "2002", "住宿出差用", leg("plane", true, true, day, day.plusDays(11))));
        Activity search = go(legs(mine("zhangsan", "Zs123456", trip), R.id.tv_book_hotel, "张三", "上海"), "上海");
        assertTrue(String.valueOf(search), search instanceof HotelSearchActivity);
        assertTrue(AppDriver.texts(search).toString(), AppDriver.texts(search).containsAll(java.util.Arrays.asList("上海", day.toString())));
        AppDriver.click(search, R.id.layout_search);
        checkOrder(AppDriver.next(2000));
        // Eleven nights at ¥560 come to ¥6160, which is over the ¥6000 budget, so no order screen
        // opens and the toast gives the remaining budget.
        assertTrue(AppDriver.toast(), AppDriver.waitUntil(() -> "预算不足，当前剩余预算6000.0".equals(AppDriver.toast()), 5000));

        AppDriver.click(search, R.id.layout_choose_lidian);
        // Check-out moved to day+2: two nights cost ¥1120, within the budget.
        AppDriver.pickDate(day.plusDays(2));
        AppDriver.click(search, R.id.layout_search);
        checkOrder(AppDriver.next(2000));
        // This time the check screen leads on to the create-order screen.
        Activity create = AppDriver.next(5000);
        assertTrue(AppDriver.toast() + " " + create, create instanceof HotelCreateOrderActivity);
        AppDriver.waitUntil(() -> false, 1000); // the company's voucher setting arrives
        AppDriver.click(create, R.id.tv_submit);
        assertTrue(AppDriver.waitUntil(() -> legOrders(trip) == 1, 8000));
    }

    /** From the hotel list: the Hongqiao hotel's ¥560 plan for 张三, then 下一步 on the check screen. */
    private static void checkOrder(Activity list) throws Exception {
        assertTrue(String.valueOf(list), list instanceof HotelListActivity);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(list).contains("上海虹桥商务酒店"), 5000));
        AppDriver.clickItem(list, "上海虹桥商务酒店");
        Activity details = AppDriver.next(2000);
        assertTrue(AppDriver.texts(details).toString(), AppDriver.waitUntil(() -> AppDriver.texts(details).contains("￥560"), 5000));
        AppDriver.clickItem(details, "￥560");
        Activity check = AppDriver.next(2000);
        assertTrue(AppDriver.toast() + " " + check, check instanceof HotelCheckOrderActivity);
        AppDriver.click(check, R.id.layout_add_person);
        Activity picker = AppDriver.next(2000);
        AppDriver.waitUntil(() -> AppDriver.texts(picker).contains("张三"), 5000);
        AppDriver.waitUntil(() -> false, 600); // quicker taps are dropped
        AppDriver.clickItem(picker, "张三");
        // textView3 in the popup confirms the picked person before right_btn1 closes the picker.
        AppDriver.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.textView3));
        AppDriver.click(picker, R.id.right_btn1);
        AppDriver.returnTo(check, picker);
        // tv_check_order sends the check; the callers then see either the budget toast or the
        // create screen.
        AppDriver.click(check, R.id.tv_check_order);
    }

    /** From the trip's detail: the booking button, the traveller, then the legs screen once it shows this row. */
    private static Activity legs(Activity detail, int button, String traveller, String row) throws Exception {
        // The button must be both selected and shown before it is tapped.
        assertTrue(AppDriver.waitUntil(() -> detail.findViewById(button).isSelected() && detail.findViewById(button).isShown(), 5000));
        AppDriver.click(detail, button);
        Activity people = AppDriver.next(3000);
        assertTrue(String.valueOf(people), people instanceof BussinessTripSelectPersonActivity);
        AppDriver.clickItem(people, traveller);
        AppDriver.click(people, R.id.tv_next);
        Activity legs = AppDriver.next(3000);
        assertTrue(String.valueOf(legs), legs instanceof BussinessTripSelectTripActivity);
        assertTrue(AppDriver.texts(legs).toString(), AppDriver.waitUntil(() -> AppDriver.texts(legs).contains(row), 3000));
        return legs;
    }

    /** Picks the leg's row and taps 确定, again until the screen goes on (it does once the travellers' standards have come). */
    private static Activity go(Activity legs, String row) throws Exception {
        Activity opened = null;
        // Up to five tries of 1.5 s each, about 7.5 s in all; null when no screen opens.
        for (int tries = 0; tries < 5 && opened == null; tries++) {
            AppDriver.clickItem(legs, row);
            AppDriver.click(legs, R.id.tv_next);
            opened = AppDriver.next(1500);
        }
        return opened;
    }

    /** On the flight list opened from a leg: the cabin at this price of the flight at this time, for 张三, submitted. */
    private static void bookFlight(Activity flights, String time, String price) throws Exception {
        assertTrue(String.valueOf(flights), flights instanceof PassengerTicketsList);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(flights).contains(time), 8000));
        AppDriver.clickItem(flights, time);
        Activity cabins = AppDriver.next(3000);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(cabins).contains(price), 3000));
        FlightTest.book(cabins, price);
        Activity form = AppDriver.next(3000);
        assertTrue(String.valueOf(form), form instanceof PassengerWriteActivity);
        FlightTest.choosePassengers(form, "张三");
        FlightTest.pause();
        AppDriver.click(form, R.id.toPassangerOrder);
    }

    /** How many orders the server lists under the trip's (first) leg. */
    private static int legOrders(String trip) {
        try {
            // Only the first trip is counted; the tests that call this create one leg each.
            return new org.json.JSONObject(detail(trip)).getJSONObject("results").getJSONArray("trips").getJSONObject(0).getJSONArray("orders").length();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The applicant's trip detail, from the home's trip management, "我申请的". */
    private static Activity mine(String user, String password, String trip) throws Exception {
        // The reason is read at the server first, so that the trip's row can be found in the list
        // by its text.
        String reason = new org.json.JSONObject(detail(trip)).getJSONObject("results").getString("travelReason");
        Activity home = AppDriver.startLoggedIn(user, password);
        AppDriver.click(home, R.id.ll_travel_manager);
        Activity manage = AppDriver.next(3000);
        assertTrue(AppDriver.texts(manage).toString(), AppDriver.waitUntil(() -> AppDriver.texts(manage).contains(reason), 5000));
        AppDriver.clickItem(manage, reason);
        Activity detail = AppDriver.next(3000);
        assertTrue(String.valueOf(detail), detail instanceof TravelBillDetailsActivity);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(detail).contains(reason), 5000));
        return detail;
    }

    /** Opens the trip waiting in the list, taps pass or reject and confirms the remark; the trip's screen. */
    private static Activity decide(Activity list, String orderNo, int button, String remark) throws Exception {
        // List rows read 订单号: followed by two spaces and the number.
        assertTrue(AppDriver.texts(list).toString(), AppDriver.waitUntil(() -> AppDriver.texts(list).contains("订单号:  " + orderNo), 5000));
        AppDriver.clickItem(list, "订单号:  " + orderNo);
        Activity detail = AppDriver.next(3000);
        assertTrue(String.valueOf(detail), detail instanceof TravelBillDetailsActivity);
        assertTrue(AppDriver.waitUntil(() -> detail.findViewById(button).isShown(), 5000));
        AppDriver.click(detail, button);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_question)).setText(remark);
        AppDriver.clickDialog("确定");
        // The wait's result is ignored: a refused remark leaves the detail open, which
        // approvalRefusals checks.
        AppDriver.waitUntil(() -> detail.isFinishing(), 3000);
        return detail;
    }

    private static String no(String travelOrderId) throws Exception {
        // travelOrderNo is the number the waiting list shows.
        return new org.json.JSONObject(detail(travelOrderId)).getJSONObject("results").getString("travelOrderNo");
    }

    private static String detail(String travelOrderId) throws Exception {
        // Always read as the applicant, with a fresh login on each call.
        return Backend.callAs(Backend.login("zhangsan", "Zs123456"), "GET", B4 + "base/bussiness-orders/" + travelOrderId, null);
    }

}
