/*
 * Drives the app's domestic flight screens under Robolectric against the local Backend. Each test
 * logs in, opens the search from the home tile, picks two cities, searches, opens a flight's
 * cabins and books, then checks what the app shows or the order the server then holds. The static
 * helpers search, pickCity, list, rows, book, pause and choosePassengers call one another in that
 * chain. InternationalFlightTest reuses pause and choosePassengers, so their waits shape those
 * tests too. Before each test the backend is started and the clock stub is set to 10:00. After
 * each test the same stub is called without a time.
 */
package com.galnovel.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.cydevex.mvp.ui.activity.planechina.PlaneChinaSearchActivity;
import com.galnovel.internal.PassengerChooseActivity;
import com.galnovel.internal.PassengerTicketsList;
import com.galnovel.internal.PassengerTicketsPriceAc;
import com.galnovel.internal.PassengerWriteActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Domestic flights: search and list, book one way, book a round trip. */
@RunWith(RobolectricTestRunner.class)
public class FlightTest {
    @Rule
    public final FreshProcess freshProcess = new FreshProcess();


    /** Domestic orders are refused 00:00-04:00 server time: the tests book with the server's clock at 10:00. */
    @Before
    public void daytime() throws Exception {
        // The backend is started before the clock stub is called, since that request goes to it.
        Backend.start();
        Backend.get(TrainTest.STUB + "?at=10:00");
    }

    @After
    public void realClock() throws Exception {
        // The same stub is called without the at parameter; JUnit runs @After methods even after a
        // failed test.
        Backend.get(TrainTest.STUB);
    }

    /** From the home's plane tile: the search screen with the two cities chosen in the city picker. */
    static Activity search(String user, String password, String from, String to) throws Exception {
        // Logs in and lands on the home screen, whose plane tile must then open the next activity
        // within 5 s.
        Activity home = AppDriver.startLoggedIn(user, password);
        AppDriver.click(home, R.id.layout_plane_china);
        Activity search = AppDriver.next(5000);
        // The message carries the current toast, so a tile that was refused (HomeTest shows such
        // toasts) reports why no search screen opened.
        assertTrue(search + " " + AppDriver.toast(), search instanceof PlaneChinaSearchActivity);
        // Departure first, then arrival: each pick returns to this search screen before the next
        // one starts.
        pickCity(search, R.id.layout_start_place, from);
        pickCity(search, R.id.layout_end_place, to);
        return search;
    }

    /** Taps the city field, and in the city picker the city's row. */
    static void pickCity(Activity screen, int field, String city) throws Exception {
        AppDriver.click(screen, field);
        Activity picker = AppDriver.next(3000);
        // The picker fills its rows after it opens, so the city's row is tapped only once its text
        // is on screen (up to 5 s).
        AppDriver.waitUntil(() -> AppDriver.texts(picker).contains(city), 5000);
        AppDriver.clickItem(picker, city);
        AppDriver.returnTo(screen, picker);
    }

    /** The flights list of a one-way search, once the server has answered. */
    static Activity list(String user, String password, String from, String to) throws Exception {
        Activity search = search(user, password, from, to);
        // 搜索 is found by its text rather than by an id.
        AppDriver.clickText(search, "搜索");
        Activity list = AppDriver.next(3000);
        assertTrue(String.valueOf(list), list instanceof PassengerTicketsList);
        // Stops waiting either at the first price row or at any toast, and the result is not
        // asserted. An empty search (see searchRefusesTheSameCityAndTellsWhenNothingFlies)
        // therefore still returns the list instead of failing here.
        AppDriver.waitUntil(() -> rows(list, R.id.price).size() > 0 || AppDriver.toast() != null, 8000);
        return list;
    }

    /** The texts of one view in each shown row of the list. */
    static List<String> rows(Activity screen, int id) {
        // Only the child views currently laid out are read (getChildCount, not the adapter's
        // count), so rows scrolled off screen are left out. A row without a view of that id
        // throws.
        ListView lv = screen.findViewById(R.id.listView);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getChildCount(); i++) {
            out.add(((TextView) lv.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    /** On a cabins screen: taps 预订 on the cabin row with this price. */
    static void book(Activity cabins, String price) {
        ListView lv = cabins.findViewById(R.id.listView1);
        for (int i = 0; i < lv.getChildCount(); i++) {
            android.view.View row = lv.getChildAt(i);
            android.view.View p = row.findViewById(R.id.price);
            // The price text must match exactly: "620" matches a row reading 620 but not 6200.
            if (p instanceof TextView && ((TextView) p).getText().toString().equals(price)) {
                // Taps that row's own choose view and returns at the first match, so only one
                // cabin is booked.
                AppDriver.click(row.findViewById(R.id.choose));
                return;
            }
        }
        // The failure lists every text on the cabins screen to show which prices were there.
        throw new AssertionError("no cabin at " + price + ": " + AppDriver.texts(cabins));
    }

    /** Lets the app's double-tap guard (Apps.fastClick, 500 ms) pass the next tap. */
    static void pause() {
        // The condition never holds, so waitUntil spends its whole 600 ms, which is more than the
        // 500 ms guard.
        AppDriver.waitUntil(() -> false, 600);
    }

    /** In the traveller picker opened from the order form, takes these travellers and confirms. */
    static void choosePassengers(Activity form, String... names) throws Exception {
        pause();
        AppDriver.click(form, R.id.addTravelPerson);
        Activity picker = AppDriver.next(3000);
        // Waits until the last requested name is listed before any row is tapped. An empty names
        // array makes names[names.length - 1] throw.
        assertTrue(AppDriver.waitUntil(() -> AccountTest.rows(picker, R.id.userList, R.id.name).contains(names[names.length - 1]), 5000));
        for (String name : names) {
            pause();
            // The row position is looked up afresh for each name, from the list as it stands after
            // the previous pick.
            int row = AccountTest.rows(picker, R.id.userList, R.id.name).indexOf(name);
            ((ListView) picker.findViewById(R.id.userList)).performItemClick(AccountTest.row(picker, R.id.userList, row), row, row);
            // Each pick opens a popup window, read through the application shadow. Its textView3
            // view is tapped before the next name is picked.
            android.view.View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            AppDriver.click(pop.findViewById(R.id.textView3));
        }
        pause();
        // right_btn1 closes the picker, and returnTo waits until the order form is back in front.
        AppDriver.click(picker, R.id.right_btn1);
        AppDriver.returnTo(form, picker);
    }

    @Test
    public void bookOneWayForTwoTravellers() throws Exception {
        // One way, the 08:00 flight at its 620 cabin, for two travellers.
        Activity list = list("hanmei", "Hm123456", "北京", "上海");
        AppDriver.clickItem(list, "08:00");
        Activity cabins = AppDriver.next(3000);
        AppDriver.waitUntil(() -> AppDriver.texts(cabins).contains("620"), 3000);
        book(cabins, "620");
        Activity form = AppDriver.next(3000);
        assertTrue(String.valueOf(form), form instanceof PassengerWriteActivity);
        choosePassengers(form, "韩梅", "李雷");
        pause();
        AppDriver.click(form, R.id.toPassangerOrder);
        // A separate server login gives a token for reading this user's orders straight from the
        // API.
        String token = Backend.login("hanmei", "Hm123456");
        // A one-element array lets the lambda keep the last reply for the checks after the wait.
        String[] orders = new String[1];
        assertTrue(AppDriver.waitUntil(() -> {
            try {
                orders[0] = Backend.callAs(token, "GET", "https://www.app-host.example/api/planeOrders/all", null);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // Polls until the listing contains P26 and a passengers key, for up to 8 s. The wait's
            // result is asserted, so a missing order fails here.
            return orders[0].contains("P26") && orders[0].contains("\"passengers\"");
        }, 8000));
        // The first entry of results is taken as the order just made. Then come its first leg's
        // airline code and the passengers' idcName values in list order.
        JsonObject order = JsonParser.parseString(orders[0]).getAsJsonObject().getAsJsonArray("results").get(0).getAsJsonObject();
        assertEquals("CA", order.getAsJsonArray("ods").get(0).getAsJsonObject().get("airlineCode").getAsString());
        List<String> names = new ArrayList<>();
        for (JsonElement p : order.getAsJsonArray("passengers")) {
            names.add(p.getAsJsonObject().get("idcName").getAsString());
        }
        assertEquals(Arrays.asList("韩梅", "李雷"), names);
    }

    /** The 11:30 flight's full fare 1240 is of source 30; a company that has not set isTentativeLarge books it like any other fare. */
    @Test
    public void aSource30FareIsBookedThroughTheLowerFarePromptWhenTheCompanyHasNoAgreementBar() throws Exception {
        // company 1020 checks the lowest fare: 1240 is not the lowest (620), so the prompt comes first
        Activity list = list("songjia", "Sj123456", "北京", "上海");
        // The 11:30 flight is chosen so that its 1240 fare, not the lowest, is booked.
        AppDriver.clickItem(list, "11:30");
        Activity cabins = AppDriver.next(3000);
        AppDriver.waitUntil(() -> AppDriver.texts(cabins).contains("1240"), 3000);
        book(cabins, "1240");
        // Booking a fare that is not the lowest opens PassengerChooseActivity instead of the form.
        // The message adds RoundTripTest.dialog() in case a dialog showed.
        Activity choose = AppDriver.next(3000);
        assertTrue(choose + " " + RoundTripTest.dialog(), choose instanceof PassengerChooseActivity);
        // Selects, picks the first reason row, then confirms; after these three taps the order
        // form must open.
        AppDriver.click(choose, R.id.layout_select);
        AppDriver.click(choose, R.id.layout_reason_one);
        AppDriver.click(choose, R.id.btn_confirm);
        Activity form = AppDriver.next(3000);
        assertTrue(form + " " + RoundTripTest.dialog(), form instanceof PassengerWriteActivity);
    }

    @Test
    public void searchListsTheFlightsByPriceAndOpensTheCabins() throws Exception {
        Activity list = list("zhangsan", "Zs123456", "北京", "上海");
        // The first tap on choose_price lists 620 before 820 and the second reverses it. The
        // departure times, as asserted, follow their prices.
        AppDriver.click(list, R.id.choose_price);
        assertEquals(Arrays.asList("620", "820"), rows(list, R.id.price));
        assertEquals(Arrays.asList("08:00", "11:30"), rows(list, R.id.departTime));
        AppDriver.click(list, R.id.choose_price);
        assertEquals(Arrays.asList("820", "620"), rows(list, R.id.price));
        AppDriver.clickItem(list, "08:00");
        Activity cabins = AppDriver.next(3000);
        assertTrue(String.valueOf(cabins), cabins instanceof PassengerTicketsPriceAc);
        // The cabins arrive after the screen opens, so the 620 price and the
        // aircraft/punctuality/meal line are each waited for up to 3 s.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(cabins).contains("620"), 3000));
        assertTrue(AppDriver.texts(cabins).toString(), AppDriver.waitUntil(() -> AppDriver.texts(cabins).contains("机型738|准点率92%|有餐食"), 3000));
    }

    @Test
    public void aFlightWithAStopShowsWhereAndHowLongItStops() throws Exception {
        Activity list = list("zhangsan", "Zs123456", "北京", "广州");
        AppDriver.clickItem(list, "09:30");
        Activity cabins = AppDriver.next(3000);
        assertTrue(String.valueOf(cabins), cabins instanceof PassengerTicketsPriceAc);
        AppDriver.waitUntil(() -> AppDriver.texts(cabins).contains("980"), 3000);
        // getStop opens FlightStopAc. The stop's airport, both times and its 45-minute length must
        // appear there within 5 s.
        AppDriver.click(cabins, R.id.getStop);
        Activity stops = AppDriver.next(3000);
        assertTrue(String.valueOf(stops), stops instanceof com.galnovel.internal.FlightStopAc);
        assertTrue(AppDriver.texts(stops).toString(), AppDriver.waitUntil(() -> AppDriver.texts(stops).containsAll(Arrays.asList("天河国际机场", "11:15", "12:00", "45分钟")), 5000));
    }

    @Test
    public void searchRefusesTheSameCityAndTellsWhenNothingFlies() throws Exception {
        Activity search = search("zhangsan", "Zs123456", "上海", "上海");
        AppDriver.clickText(search, "搜索");
        // The refusal is a toast on the search screen itself and no list opens, so the arrival
        // city can be changed and searched again here.
        assertEquals("出发和到达不能为同一个城市", AppDriver.toast());
        pickCity(search, R.id.layout_end_place, "广州");
        AppDriver.clickText(search, "搜索");
        Activity list = AppDriver.next(3000);
        assertTrue(String.valueOf(list), list instanceof PassengerTicketsList);
        // This route has no flights: the list screen opens, the toast appears within 8 s and no
        // price rows are laid out.
        assertTrue(AppDriver.waitUntil(() -> "暂未获得航班信息".equals(AppDriver.toast()), 8000));
        assertEquals(0, rows(list, R.id.price).size());
    }

    @Test
    public void filterKeepsTheChosenAirlineAndShowsItsSharedFlights() throws Exception {
        Activity list = list("zhangsan", "Zs123456", "北京", "上海");
        // Pairs the two columns by position to read the details text of the 11:30 row. This works
        // because rows() walks the same children for both ids.
        String airline = rows(list, R.id.details).get(rows(list, R.id.departTime).indexOf("11:30"));
        AppDriver.click(list, R.id.shaixuan);
        // The filter opens as a popup window, reached through the application shadow rather than
        // the activity.
        android.view.View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // pop_text5 shows the airline options. The first one other than 不限 whose name begins the
        // 11:30 row's details text is taken.
        AppDriver.click(pop.findViewById(R.id.pop_text5));
        choose(pop, name -> !name.equals("不限") && airline.startsWith(name));
        // Then the pop_text6 options, where 显示 is picked, before imageView3_pop applies the filter
        // and the list must hold exactly 11:30 and 13:30.
        AppDriver.click(pop.findViewById(R.id.pop_text6));
        choose(pop, "显示"::equals);
        AppDriver.click(pop.findViewById(R.id.imageView3_pop));
        assertEquals(Arrays.asList("11:30", "13:30"), rows(list, R.id.departTime));
    }

    /** In the filter pop-up's list, taps the first row whose name passes. */
    private static void choose(android.view.View pop, java.util.function.Predicate<String> name) {
        ListView options = pop.findViewById(R.id.listView_pop);
        // Idles the main looper so the popup's list lays out its rows before getChildCount is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        for (int i = 0; i < options.getChildCount(); i++) {
            // Each option row's name is in the view with the support library's text id.
            if (name.test(((TextView) options.getChildAt(i).findViewById(android.support.v4.R.id.text)).getText().toString())) {
                options.performItemClick(options.getChildAt(i), i, i);
                return;
            }
        }
        throw new AssertionError("no such row in the filter");
    }

    /** 上海-深圳 has a spring-fares flight (9C, its own query) and a regular one: each is listed once. */
    @Test
    public void flightsOfBothQueriesAreListedOnce() throws Exception {
        Activity list = list("zhangsan", "Zs123456", "上海", "深圳");
        // Both flights must be listed within 8 s.
        assertTrue(AppDriver.waitUntil(() -> rows(list, R.id.departTime).containsAll(Arrays.asList("07:10", "08:30")), 8000));
        // The pause gives any later reply time to add rows, so a flight listed twice would show in
        // the count below.
        pause();
        List<String> times = rows(list, R.id.departTime);
        // Sorting makes the check independent of display order, so only which rows appear and how
        // many matters: a duplicate gives three entries.
        Collections.sort(times);
        assertEquals(Arrays.asList("07:10", "08:30"), times);
    }
}
