/*
 * Drives the app under Robolectric through domestic flight bookings against the backend: a
 * round-trip search, the fare-reason screen, the return list, the passenger form and the payment
 * screen, and also a one-way order sent for approval and a civil-servant fare search. Each test
 * reaches a screen through the FlightTest helpers and walks on with AppDriver. It then reads the
 * server's copy of the order through orders() to check what was really sent. daytime() sets the
 * stub clock to 10:00 before each test and realClock() resets it after, so tests that move the
 * clock themselves need not restore it.
 */
package com.galnovel.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braravel.newpage.ChooseAuditMan;
import com.galnovel.internal.PassengerTickestPayActivity;
import com.galnovel.internal.PassengerTicketsList;
import com.galnovel.internal.PassengerWriteActivity;
import com.galnovel.wangfan.FanTicketsList;
import com.galnovel.wangfan.QuChoose;
import com.galnovel.wangfan.QuTicketsList;
import com.galnovel.wangfan.WangFanWrite;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Domestic flights: the round trip and the approval after a one-way order. */
@RunWith(RobolectricTestRunner.class)
public class RoundTripTest {
    /**
     * Declared as a rule so that JUnit applies a new FreshProcess around every test method.
     */
    @Rule
    public final FreshProcess freshProcess = new FreshProcess();

    /**
     * Lists every plane order of the logged-in user; orders() polls it with that user's token.
     */
    static final String ORDERS = "https://www.app-host.example/api/planeOrders/all";

    /** Domestic orders are refused 00:00-04:00 server time: the tests book with the server's clock at 10:00. */
    @Before
    public void daytime() throws Exception {
        // Started before the clock call because that call is sent through Backend.
        Backend.start();
        // The query sets the server's time of day for the whole test, so a run between midnight
        // and four still books.
        Backend.get(TrainTest.STUB + "?at=10:00");
    }

    @After
    public void realClock() throws Exception {
        // The stub without a time resets the clock, so later tests and classes do not inherit
        // 10:00.
        Backend.get(TrainTest.STUB);
    }

    /** The texts of the dialog shown last, or none when it is closed. */
    static List<String> dialog() {
        // Only the most recent dialog is read; a dialog still open beneath it is ignored.
        Dialog d = ShadowDialog.getLatestDialog();
        List<String> out = new ArrayList<>();
        // A dismissed dialog yields an empty list, so a contains() check fails rather than
        // matching text that is no longer on screen.
        if (d != null && d.isShowing()) {
            collect(d.getWindow().getDecorView(), out);
        }
        return out;
    }

    /**
     * Depth-first walk that collects the text of each visible, non-empty TextView; a view that is
     * not VISIBLE cuts off its whole subtree, so text inside a hidden container is never reported.
     */
    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons are TextViews too, so their labels land in the list beside the dialog's message.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Switches the search to a round trip, picks the outbound and return days counted from today, and searches. */
    private static void searchRoundTrip(Activity search, int outboundDays, int returnDays) throws Exception {
        AppDriver.click(search, R.id.tv_return);
        // The pauses space the taps out as a person's would, since these screens drop quick repeat
        // taps.
        FlightTest.pause();
        AppDriver.click(search, R.id.layout_start_time);
        // Both dates count from today, so outbound 5 and return 3 puts the return two days before
        // the departure.
        AppDriver.pickDate(LocalDate.now().plusDays(outboundDays));
        FlightTest.pause();
        AppDriver.click(search, R.id.layout_back_time);
        AppDriver.pickDate(LocalDate.now().plusDays(returnDays));
        AppDriver.clickText(search, "搜索");
    }

    /** The user's plane orders as the server holds them, once there are this many. */
    static List<JsonObject> orders(String user, String password, int count) throws Exception {
        // Logs in once and reuses the token for every poll.
        String token = Backend.login(user, password);
        List<JsonObject> out = new ArrayList<>();
        // Polls for up to 8 s because the order can reach the server after the payment screen
        // opens; the list is cleared on each try, so it always holds one complete reading.
        AppDriver.waitUntil(() -> {
            try {
                out.clear();
                JsonParser.parseString(Backend.callAs(token, "GET", ORDERS, null)).getAsJsonObject().getAsJsonArray("results")
                        .forEach(o -> out.add(o.getAsJsonObject()));
            } catch (Exception e) {
                // Checked exceptions cannot leave the lambda, so they are rethrown unchecked,
                // which ends the wait with an error.
                throw new IllegalStateException(e);
            }
            // At least count orders, not exactly: the server keeps this user's orders from earlier
            // tests of the class, and callers take the first one in the results.
            return out.size() >= count;
        }, 8000);
        // The wait's outcome is not checked here; a timeout shows up as the caller's get(0) or
        // assertions failing.
        return out;
    }

    @Test
    public void bookRoundTripWithTheOutboundReasonForNotTheLowestFare() throws Exception {
        Activity search = FlightTest.search("songjia", "Sj123456", "北京", "上海");
        AppDriver.click(search, R.id.tv_return);
        AppDriver.clickText(search, "搜索");
        Activity qu = AppDriver.next(3000);
        assertTrue(String.valueOf(qu), qu instanceof QuTicketsList);
        // 11:30 is waited for as a sign that the list has loaded; 08:00 is the flight booked next.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(qu).contains("11:30"), 8000));
        AppDriver.clickItem(qu, "08:00");
        Activity quCabins = AppDriver.next(3000);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(quCabins).contains("1240"), 5000));
        // company 1020 checks the lowest fare: the full fare 1240 is not the flight's lowest (620)
        FlightTest.book(quCabins, "1240");
        Activity choose = AppDriver.next(3000);
        assertTrue(String.valueOf(choose), choose instanceof QuChoose);
        // The choose screen must offer the 620 fare next to the 1240 one the user booked.
        assertTrue(AppDriver.texts(choose).toString(), AppDriver.texts(choose).contains("620"));
        AppDriver.click(choose, R.id.layout_select);
        AppDriver.click(choose, R.id.btn_confirm);
        // Confirming with only layout_select chosen and no reason must raise this prompt; the
        // reason is picked next, and a second confirm goes on to the return list.
        assertTrue(dialog().toString(), dialog().contains("请选择没有预定最低价的原因"));
        AppDriver.clickDialog("确定");
        AppDriver.click(choose, R.id.layout_reason_one);
        AppDriver.click(choose, R.id.btn_confirm);
        Activity fan = AppDriver.next(3000);
        assertTrue(String.valueOf(fan), fan instanceof FanTicketsList);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(fan).contains("19:00"), 8000));
        // The reversed route in the header shows that this is the return list.
        assertTrue(AppDriver.texts(fan).contains("返：上海--北京"));
        AppDriver.clickItem(fan, "19:00");
        Activity fanCabins = AppDriver.next(3000);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(fanCabins).contains("890"), 5000));
        FlightTest.book(fanCabins, "890");
        Activity form = AppDriver.next(3000);
        assertTrue(String.valueOf(form), form instanceof WangFanWrite);
        // The round-trip form shows each leg's adult fare.
        assertTrue(AppDriver.texts(form).containsAll(List.of("成人票价:¥1240", "成人票价:¥890")));
        FlightTest.pause();
        AppDriver.click(form, R.id.toPassangerOrder);
        // Submitting before any passenger is chosen must be refused with a toast.
        assertTrue(AppDriver.waitUntil(() -> "请先添加乘机人".equals(AppDriver.toast()), 5000));
        FlightTest.choosePassengers(form, "宋佳");
        FlightTest.pause();
        AppDriver.click(form, R.id.toPassangerOrder);
        Activity pay = AppDriver.next(8000);
        // The toast and dialog texts go into the failure message to explain why no payment screen
        // came.
        assertTrue(pay + " " + AppDriver.toast() + dialog(), pay instanceof PassengerTickestPayActivity);
        // one order holds both legs; the outbound leg carries the reason
        JsonObject order = orders("songjia", "Sj123456", 1).get(0);
        // One order holds both legs, out and back.
        assertEquals(2, order.getAsJsonArray("ods").size());
        List<String> legs = new ArrayList<>();
        order.getAsJsonArray("ods").forEach(od -> {
            JsonObject seg = od.getAsJsonObject().getAsJsonArray("segments").get(0).getAsJsonObject();
            legs.add(seg.get("airlineCode").getAsString() + seg.get("flightNo").getAsString() + seg.get("cabin").getAsString());
        });
        // The legs are in travel order: CA1501 in cabin Y for the outbound, then CA1502 in cabin H
        // for the return.
        assertEquals(List.of("CA1501Y", "CA1502H"), legs);
        // The reason chosen with layout_reason_one is stored on the first od only, the outbound.
        assertEquals("改签或退票因素", order.getAsJsonArray("ods").get(0).getAsJsonObject().getAsJsonObject("notLowestReason").get("name").getAsString());
        assertEquals("宋佳", order.getAsJsonArray("passengers").get(0).getAsJsonObject().get("idcName").getAsString());
    }

    @Test
    public void roundTripRefusesAReturnBeforeTheDeparture() throws Exception {
        Activity search = FlightTest.search("songjia", "Sj123456", "北京", "上海");
        // Outbound in 5 days and return in 3: the search is refused with a toast and no screen
        // starts within 500 ms.
        searchRoundTrip(search, 5, 3);
        assertEquals("返程时间不能早于出发时间", AppDriver.toast());
        assertEquals(null, AppDriver.next(500));
    }

    @Test
    public void oneWayOrderGoesToTheChosenApprover() throws Exception {
        Activity list = FlightTest.list("liuyang", "Ly123456", "北京", "上海");
        AppDriver.clickItem(list, "08:00");
        Activity cabins = AppDriver.next(3000);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(cabins).contains("620"), 5000));
        FlightTest.book(cabins, "620");
        Activity form = AppDriver.next(3000);
        assertTrue(String.valueOf(form), form instanceof PassengerWriteActivity);
        FlightTest.choosePassengers(form, "刘洋");
        FlightTest.pause();
        AppDriver.click(form, R.id.toPassangerOrder);
        // company 1001 has approval on, with the fast lane offered
        assertTrue(AppDriver.waitUntil(() -> dialog().contains("请选择审批方式？"), 8000));
        // 标准审批 leads to the approver picker rather than the other way offered in the dialog.
        AppDriver.clickDialog("标准审批");
        Activity approvers = AppDriver.next(3000);
        assertTrue(String.valueOf(approvers), approvers instanceof ChooseAuditMan);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(approvers).contains("李四"), 5000));
        // tv_right confirms the approver, and returnTo hands the picker's result back to the form,
        // which then submits the order.
        AppDriver.click(approvers, R.id.tv_right);
        AppDriver.returnTo(form, approvers);
        assertTrue(AppDriver.waitUntil(() -> dialog().toString().contains("您的订单已提交给指定审批人:李四"), 8000));
        JsonObject order = orders("liuyang", "Ly123456", 1).get(0);
        // The order's auditState must read 1; auditStateDesc goes into the failure message to show
        // the state found.
        assertEquals(String.valueOf(order.get("auditStateDesc")), "1", order.get("auditState").getAsString());
    }

    @Test
    public void civilServantFareIsRefusedAtNightAndSearchesByDay() throws Exception {
        // company 1021 is of class type 4: the search shows 公务, whose list keeps only civil-servant fares
        Activity search = FlightTest.search("gongwu", "Gw123456", "北京", "上海");
        // The clock is moved only after login and search, so only the servant tap meets the night
        // rule.
        Backend.get(TrainTest.STUB + "?at=02:30");
        AppDriver.click(search, R.id.tv_servant);
        assertTrue(AppDriver.waitUntil(() -> "0点~4点期间不能预订公务机票".equals(AppDriver.toast()), 5000));
        // No screen follows the refusal.
        assertEquals(null, AppDriver.next(500));
        // Back to daytime, the same tap must now open the list.
        Backend.get(TrainTest.STUB + "?at=10:00");
        AppDriver.click(search, R.id.tv_servant);
        Activity list = AppDriver.next(5000);
        assertTrue(String.valueOf(list), list instanceof PassengerTicketsList);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(list).contains("08:00"), 8000));
        // Two rows, both at 1240: the flight's 620 fare is not among them.
        assertEquals(Arrays.asList("1240", "1240"), FlightTest.rows(list, R.id.price));
    }

    @Test
    public void roundTripTakingTheLowestFareAfterAllSendsNoEarlierReason() throws Exception {
        Activity search = FlightTest.search("songjia", "Sj123456", "北京", "上海");
        // other days than the other bookings of this user, whose orders the server holds for the class's run
        searchRoundTrip(search, 5, 6);
        Activity qu = AppDriver.next(3000);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(qu).contains("08:00"), 8000));
        AppDriver.clickItem(qu, "08:00");
        Activity quCabins = AppDriver.next(3000);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(quCabins).contains("1240"), 5000));
        FlightTest.book(quCabins, "1240");
        Activity choose = AppDriver.next(3000);
        AppDriver.click(choose, R.id.layout_select);
        // A reason is chosen on this first pass, so the second pass shows that it is not carried
        // into the order.
        AppDriver.click(choose, R.id.layout_reason_one);
        AppDriver.click(choose, R.id.btn_confirm);
        Activity fan = AppDriver.next(3000);
        assertTrue(String.valueOf(fan), fan instanceof FanTicketsList);
        // back to the outbound cabins: the full fare again, and this time the recommended 620 card, which needs no reason
        fan.finish();
        // Finishing the top two screens, return list first, leaves the outbound cabins in front
        // for a second booking.
        choose.finish();
        FlightTest.pause();
        FlightTest.book(quCabins, "1240");
        Activity choose2 = AppDriver.next(3000);
        assertTrue(String.valueOf(choose2), choose2 instanceof QuChoose);
        // layout_now takes the recommended card, where the first pass took layout_select.
        AppDriver.click(choose2, R.id.layout_now);
        AppDriver.click(choose2, R.id.btn_confirm);
        Activity fan2 = AppDriver.next(3000);
        assertTrue(String.valueOf(fan2) + dialog(), fan2 instanceof FanTicketsList);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(fan2).contains("19:00"), 8000));
        AppDriver.clickItem(fan2, "19:00");
        Activity fanCabins = AppDriver.next(3000);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(fanCabins).contains("890"), 5000));
        FlightTest.book(fanCabins, "890");
        Activity form = AppDriver.next(3000);
        assertTrue(String.valueOf(form), form instanceof WangFanWrite);
        FlightTest.choosePassengers(form, "宋佳");
        FlightTest.pause();
        AppDriver.click(form, R.id.toPassangerOrder);
        Activity pay = AppDriver.next(8000);
        assertTrue(pay + " " + AppDriver.toast() + dialog(), pay instanceof PassengerTickestPayActivity);
        JsonObject outbound = orders("songjia", "Sj123456", 1).get(0).getAsJsonArray("ods").get(0).getAsJsonObject();
        // An empty JSON object shows that the reason picked on the first pass was dropped.
        assertEquals("{}", String.valueOf(outbound.get("notLowestReason")));
    }

    /** Shanghai-Shenzhen is flown by Spring Airlines too, found by a search of its own: each flight of both searches is listed once, out and back. */
    @Test
    public void flightsOfBothSearchesAreListedOnceEachWay() throws Exception {
        Activity search = FlightTest.search("zhangsan", "Zs123456", "上海", "深圳");
        AppDriver.click(search, R.id.tv_return);
        AppDriver.clickText(search, "搜索");
        Activity qu = AppDriver.next(3000);
        assertTrue(String.valueOf(qu), qu instanceof QuTicketsList);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(qu).containsAll(List.of("07:10", "08:30")), 8000));
        // Exactly two rows: a flight returned by both searches would otherwise be listed twice.
        assertEquals(2, FlightTest.rows(qu, R.id.departTime).size());
        AppDriver.clickItem(qu, "07:10");
        Activity quCabins = AppDriver.next(3000);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(quCabins).contains("399"), 5000));
        // Booking 399 opens the return list straight away, with no choose screen between.
        FlightTest.book(quCabins, "399");
        Activity fan = AppDriver.next(3000);
        assertTrue(String.valueOf(fan), fan instanceof FanTicketsList);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(fan).containsAll(List.of("18:10", "19:30")), 8000));
        // The return list also shows exactly two flights.
        assertEquals(2, FlightTest.rows(fan, R.id.departTime).size());
    }
}
