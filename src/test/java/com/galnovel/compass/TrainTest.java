/*
 * Drives the train booking screens under Robolectric against the backend. The server's clock is
 * set through the stub so that the booking-hour rule gives a known answer. search() logs in, sets
 * the clock and picks both cities; seats() goes on through the list to G1's seat screen; book()
 * then taps a seat class and a channel to reach the order form. The other test classes reuse STUB,
 * pause(), book() and collect(). realClock() resets the clock after every test.
 */
package com.galnovel.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cydevex.mvp.ui.activity.train.TrainSearchActivity;
import com.galnovel.bean.TrainTickest;
import com.galnovel.train.TrainListActivity;
import com.galnovel.train.TrainSeatDetails;
import com.galnovel.train.TrainStop;
import com.galnovel.train.TrainWriteOrder;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Trains: search and list, stops and seats, order for two, the 12306 account, the booking hours. */
@RunWith(RobolectricTestRunner.class)
public class TrainTest {
    @Rule
    public final FreshProcess freshProcess = new FreshProcess();

    static final String STUB = "http://" + System.getProperty("stub.ip", "127.0.0.1") + "/stub/clock";

    @After
    public void realClock() throws Exception {
        // Without this reset the next test would run at whatever time this one set.
        Backend.get(STUB);
    }

    /** With the server's clock at this time of today: from the home's train tile, the search with both cities chosen. */
    static Activity search(String user, String password, String at, String from, String to) throws Exception {
        Activity home = AppDriver.startLoggedIn(user, password);
        // at is a time of today such as 23:00, which lies outside the sale hours, or 08:00, which
        // lies inside them; it is set after login, so login itself runs on the real clock.
        Backend.get(STUB + "?at=" + at);
        pause(); // the home ignores a tap within 500 ms of the last one (also of an earlier test)
        AppDriver.click(home, R.id.layout_train);
        Activity search = AppDriver.next(5000);
        assertTrue(AppDriver.toast() + " " + search, search instanceof TrainSearchActivity);
        // A pause before each city pick keeps all taps more than 500 ms apart.
        pause();
        FlightTest.pickCity(search, R.id.choose_start, from);
        pause();
        FlightTest.pickCity(search, R.id.choose_end, to);
        pause();
        return search;
    }

    /** A person's pause between taps (these screens ignore taps within 500 ms of the last). */
    static void pause() {
        // A condition that is never true makes waitUntil simply spend its 600 ms, just over the
        // 500 ms window.
        AppDriver.waitUntil(() -> false, 600);
    }

    /** Beijing -> Shanghai at 08:00 server time: the list, and G1's seat screen. */
    static Activity seats(String user, String password, Activity[] list) throws Exception {
        Activity search = search(user, password, "08:00", "北京", "上海");
        AppDriver.click(search, R.id.toTicketsList);
        // The list is handed back through the one-element array, since the return value carries
        // only the seat screen.
        list[0] = AppDriver.next(3000);
        assertTrue(String.valueOf(list[0]), list[0] instanceof TrainListActivity);
        // Copied into an effectively final local so that the lambda may use it.
        Activity shown = list[0];
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(shown).contains("G1"), 5000));
        AppDriver.clickItem(list[0], "G1");
        Activity seats = AppDriver.next(4000);
        assertTrue(String.valueOf(seats), seats instanceof TrainSeatDetails);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(seats).contains("二等座"), 3000));
        pause();
        return seats;
    }

    /** Taps 预订 on the seat class's row and picks the purchase channel. */
    static Activity book(Activity seats, String seat, String channel) throws Exception {
        ListView rows = seats.findViewById(R.id.listView);
        // Scans the rows currently laid out, and taps 预订 in every row that contains the seat name.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (AppDriver.find(rows.getChildAt(i), seat) != null) {
                AppDriver.click(AppDriver.find(rows.getChildAt(i), "预订"));
            }
        }
        // The channel dialog is given 1.5 s to appear before its button is tapped.
        AppDriver.waitUntil(() -> false, 1500);
        AppDriver.clickDialog(channel);
        Activity form = AppDriver.next(4000);
        assertTrue(String.valueOf(form), form instanceof TrainWriteOrder);
        // Another 1.5 s lets the form settle before the caller fills it in.
        AppDriver.waitUntil(() -> false, 1500);
        return form;
    }

    static PopupWindow popup() {
        // The application's latest popup window, whether or not it is still showing.
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    static String dialogText() {
        List<String> out = new ArrayList<>();
        // Unlike RoundTripTest.dialog, this reads the latest dialog even after it has closed and
        // includes empty and hidden texts; with no dialog shown yet, getLatestDialog returns null
        // and this throws.
        collect(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), out);
        return out.toString();
    }

    /**
     * Adds every TextView's text, hidden or empty ones included, depth first.
     */
    static void collect(View v, List<String> out) {
        if (v instanceof android.widget.TextView) {
            out.add(((android.widget.TextView) v).getText().toString());
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    @Test
    public void searchListsTheTrainsWithSeatClassesAndStops() throws Exception {
        Activity[] list = new Activity[1];
        Activity seats = seats("zhangsan", "Zs123456", list);
        ListView trains = list[0].findViewById(R.id.listView);
        List<String> codes = new ArrayList<>();
        // The train codes are read from the adapter's items, so rows not laid out count too; the
        // order must be G1 then Z1.
        for (int i = 0; i < trains.getAdapter().getCount(); i++) {
            codes.add(((TrainTickest) trains.getAdapter().getItem(i)).trainCode);
        }
        assertEquals(Arrays.asList("G1", "Z1"), codes);
        assertTrue(AppDriver.texts(seats).toString(), AppDriver.texts(seats).containsAll(Arrays.asList(
                "北京南", "09:00", "上海虹桥", "13:28", "商务座", "一等座", "二等座", "553.0")));
        // stopplace opens G1's list of stops, which must include the intermediate station and its
        // times.
        AppDriver.click(seats, R.id.stopplace);
        Activity stops = AppDriver.next(3000);
        assertTrue(String.valueOf(stops), stops instanceof TrainStop);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(stops).contains("南京南"), 5000));
        assertTrue(AppDriver.texts(stops).toString(), AppDriver.texts(stops).containsAll(Arrays.asList("北京南", "12:47", "12:49", "上海虹桥")));
    }

    @Test
    public void aSeatIsBookedForTwoTravellers() throws Exception {
        // zhaoyun (own test user) books for two of his travellers
        Activity form = book(seats("zhaoyun", "Zy123456", new Activity[1]), "二等座", "免核验通道");
        // Two travellers are chosen so that the order must carry both.
        FlightTest.choosePassengers(form, "孙八", "周九");
        pause();
        AppDriver.click(form, R.id.submit);
        // the company approves orders: the app asks how, once the server holds the order
        assertTrue(AppDriver.waitUntil(() -> dialogText().contains("请选择审批方式？"), 8000));
        // Read at the server as the same user: the order must name both travellers, and the booked
        // class must be stored as seat type code 3.
        String orders = Backend.callAs(Backend.login("zhaoyun", "Zy123456"), "GET", "https://www.app-host.example/api/v2/trains/v2", null);
        assertTrue(orders, orders.contains("\"idcName\":\"孙八\"") && orders.contains("\"idcName\":\"周九\"") && orders.contains("\"seatTypeCode\":\"3\""));
    }

    @Test
    public void seatsAreChosenForAllTravellersOrNone() throws Exception {
        Activity form = book(seats("zhaoyun", "Zy123456", new Activity[1]), "二等座", "免核验通道");
        FlightTest.choosePassengers(form, "孙八", "周九");
        // One seat letter is chosen for two travellers, so the submit must be refused.
        AppDriver.click(form, R.id.iv_seat_a);
        pause();
        AppDriver.click(form, R.id.submit);
        assertTrue(AppDriver.waitUntil(() -> "请给所有人员选择座位".equals(AppDriver.toast()), 5000));
    }

    @Test
    public void a12306LoginWithAWrongPasswordShowsTheServersMessage() throws Exception {
        Activity form = book(seats("zhangsan", "Zs123456", new Activity[1]), "二等座", "12306购票");
        // no account bound yet: the login window opens
        View login = popup().getContentView();
        assertTrue(popup().isShowing());
        // Confirming with both fields empty is refused with the empty-account toast.
        AppDriver.click(login.findViewById(R.id.tv_sure));
        assertEquals("账号不能为空", AppDriver.toast());
        ((EditText) login.findViewById(R.id.et_account)).setText("zhangsan12306");
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        AppDriver.click(login.findViewById(R.id.tv_sure));
        // A wrong password shows the server's message; the window stays open over the same form.
        assertTrue(AppDriver.waitUntil(() -> "12306账号或密码错误，请输入验证码后重试".equals(AppDriver.toast()), 5000));
        assertTrue(popup().isShowing());
        assertTrue(form instanceof TrainWriteOrder);
    }

    @Test
    public void noBookingOutsideTheHoursNorWithinOneCity() throws Exception {
        Activity search = search("zhangsan", "Zs123456", "23:00", "北京", "上海");
        AppDriver.click(search, R.id.toTicketsList);
        assertTrue(AppDriver.waitUntil(() -> "当前时间不可预定，火车票预定时间06：00~22：30".equals(AppDriver.toast()), 5000));
        pause();
        // The arrival is set to the departure city, still at 23:00.
        FlightTest.pickCity(search, R.id.choose_end, "北京");
        pause();
        AppDriver.click(search, R.id.toTicketsList);
        // The same-city message comes at once instead of the hours message, so that check runs
        // first.
        assertEquals("出发和到达不能为同一城市", AppDriver.toast());
    }

    @Test
    public void aTrainTappedAfterAllTypesOpensThatTrain() throws Exception {
        Activity search = search("zhangsan", "Zs123456", "08:00", "北京", "上海");
        AppDriver.click(search, R.id.toTicketsList);
        Activity list = AppDriver.next(3000);
        assertTrue(String.valueOf(list), list instanceof TrainListActivity);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(list).contains("G1"), 5000));
        // only the Z trains, then all types again: both trains show
        AppDriver.click(list, R.id.choosePosition);
        ListView types = popup().getContentView().findViewById(R.id.listView);
        for (int i = 0; i < types.getChildCount(); i++) {
            if (AppDriver.find(types.getChildAt(i), "Z-直达") != null) {
                // performItemClick selects the Z type in the filter popup, and sure then applies
                // it.
                types.performItemClick(types.getChildAt(i), i, i);
            }
        }
        AppDriver.click(popup().getContentView().findViewById(R.id.sure));
        pause();
        AppDriver.click(list, R.id.choosePosition);
        // textView1 in the popup brings back all types.
        AppDriver.click(popup().getContentView().findViewById(R.id.textView1));
        pause();
        // G1 must open G1's own seat screen, so the rows and their trains must match again once
        // the filter is cleared.
        AppDriver.clickItem(list, "G1");
        Activity seats = AppDriver.next(4000);
        assertTrue(String.valueOf(seats), seats instanceof TrainSeatDetails);
        assertTrue(AppDriver.texts(seats).toString(), AppDriver.waitUntil(() -> AppDriver.texts(seats).containsAll(Arrays.asList("北京南", "09:00", "二等座")), 3000));
    }
}
