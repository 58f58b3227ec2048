/*
 * Drives the international flight screens from the home's international tile. It chooses cities,
 * searches, waits for the fare list, opens a flight's cabins and books the first one, for one way
 * and round trips. The helpers chain as search, cities and pickCity, then list and fares, open and
 * book, each returning the next activity so tests can nest them. FlightTest.pause spaces the taps
 * and FlightTest.choosePassengers picks travellers. Bookings are checked through the order API
 * with a fresh login token. Other tests cover the filter, the pay screen's date, leaving the list
 * mid-search and duplicate cities.
 */
package com.galnovel.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Instrumentation;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.cydevex.mvp.ui.activity.internationalflight.PassengerTicketsActivity;
import com.galnovel.guoji.GuoJiOrderWrite;
import com.galnovel.guoji.GuoJiPlanDetails;
import com.galnovel.guoji.GuoJiPlanList;
import com.galnovel.guoji.WFGuoJi1;
import com.galnovel.guoji.WFGuoJi3;
import com.galnovel.guoji.WFGuoJiOrderWrite;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** International flights: one way and round trip from the home's international tile. */
@RunWith(RobolectricTestRunner.class)
public class InternationalFlightTest {
    @Rule
    public final FreshProcess freshProcess = new FreshProcess();


    /** From the home's international tile: the search screen with the two cities chosen in the city picker. */
    static Activity search(String user, String password, String from, String to) throws Exception {
        Activity home = AppDriver.startLoggedIn(user, password);
        // Spaces the tile tap from the login's last tap.
        FlightTest.pause();
        AppDriver.click(home, R.id.layout_plane_international);
        Activity search = AppDriver.next(5000);
        assertTrue(search + " " + AppDriver.toast(), search instanceof PassengerTicketsActivity);
        cities(search, from, to);
        return search;
    }

    /**
     * Departure then arrival. This is also used to change the route on a search screen that is
     * already open.
     */
    static void cities(Activity search, String from, String to) throws Exception {
        pickCity(search, R.id.chooseDepartCity, from);
        pickCity(search, R.id.chooseArriveCity, to);
    }

    /** Taps the city field, and in the city picker scrolls to the city's row and taps it. */
    static void pickCity(Activity search, int field, String city) throws Exception {
        FlightTest.pause();
        AppDriver.click(search, field);
        Activity picker = AppDriver.next(3000);
        // The picker's list is found by a depth-first walk of its window's views rather than by an
        // id.
        ListView list = findList(picker.getWindow().getDecorView());
        int[] row = {-1};
        assertTrue(AppDriver.waitUntil(() -> {
            // Scans the adapter's items, not just the shown rows, and stops at the first item
            // equal to the city, since row[0] is then no longer negative.
            for (int i = 0; i < list.getCount() && row[0] < 0; i++) {
                if (city.equals(list.getItemAtPosition(i))) {
                    row[0] = i;
                }
            }
            return row[0] >= 0;
        }, 5000));
        // Scrolls that row into view, then waits 200 ms so it is laid out before clickItem looks
        // for it by text.
        list.setSelection(row[0]);
        AppDriver.waitUntil(() -> false, 200);
        AppDriver.clickItem(picker, city);
        AppDriver.returnTo(search, picker);
    }

    /**
     * Returns the view itself if it is a ListView, otherwise the first ListView among its children
     * in order, searched depth first, or null if none.
     */
    private static ListView findList(android.view.View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView found = findList(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps 搜索 and returns the flight list it opens, once the engine has finished. */
    static Activity list(Activity search, Class<? extends Activity> screen) throws Exception {
        AppDriver.click(search, R.id.search);
        Activity list = AppDriver.next(3000);
        // screen is the class the search must open: GuoJiPlanList for one way, WFGuoJi1 or
        // WFGuoJi3 for the round trip's legs.
        assertTrue(list + " " + AppDriver.toast(), screen.isInstance(list));
        return fares(list);
    }

    /** Waits until the list shows its flights (the engine answers the first poll unfinished). */
    static Activity fares(Activity list) {
        RecyclerView rv = list.findViewById(R.id.rv_internation_list);
        // Waits up to 10 s for the first row, and shows the toast if none comes.
        assertTrue(AppDriver.toast(), AppDriver.waitUntil(() -> rv.getChildCount() > 0, 10000));
        return list;
    }

    /** Taps the first flight of a list and returns its cabins screen. */
    static Activity open(Activity list) throws Exception {
        RecyclerView rv = list.findViewById(R.id.rv_internation_list);
        // Taps the item layout inside the first row rather than the row view itself.
        AppDriver.click(rv.getChildAt(0).findViewById(R.id.layout_international_plan_list_item));
        return AppDriver.next(3000);
    }

    /** On a cabins screen, taps 预订 of the first (cheapest) cabin and returns the screen it opens. */
    static Activity book(Activity cabins) throws Exception {
        // Only the first cabin row laid out is tapped.
        AppDriver.click(((ListView) cabins.findViewById(R.id.listView2)).getChildAt(0).findViewById(R.id.choose));
        return AppDriver.next(3000);
    }

    @Test
    public void oneWayListsTheFaresToHongKongAndTokyo() throws Exception {
        Activity search = search("zhangsan", "Zs123456", "北京", "香港");
        List<String> hk = AppDriver.texts(list(search, GuoJiPlanList.class));
        assertTrue(hk.toString(), hk.containsAll(Arrays.asList("国泰航空 CX331", "08:30", "2760", "北京--香港")));
        // The same search screen gets a new route and searches again, opening a fresh list.
        cities(search, "上海", "东京");
        List<String> tyo = AppDriver.texts(list(search, GuoJiPlanList.class));
        assertTrue(tyo.toString(), tyo.containsAll(Arrays.asList("中国东方航空 MU523", "08:55", "3270", "上海--东京")));
    }

    @Test
    public void bookOneWayForTwoTravellers() throws Exception {
        Activity details = open(list(search("gaofei", "Gf123456", "北京", "香港"), GuoJiPlanList.class));
        assertTrue(String.valueOf(details), details instanceof GuoJiPlanDetails);
        Activity form = book(details);
        assertTrue(String.valueOf(form), form instanceof GuoJiOrderWrite);
        FlightTest.choosePassengers(form, "高飞", "林雪");
        FlightTest.pause();
        AppDriver.click(form, R.id.submit);
        // A server login gives a token for reading the orders just placed.
        String token = Backend.login("gaofei", "Gf123456");
        String[] orders = new String[1];
        assertTrue(AppDriver.waitUntil(() -> {
            try {
                orders[0] = Backend.callAs(token, "GET", "https://www.app-host.example/api/planeOrders/all", null);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // Polls for up to 8 s until the listing mentions CX.
            return orders[0].contains("CX");
        }, 8000));
        JsonObject order = JsonParser.parseString(orders[0]).getAsJsonObject().getAsJsonArray("results").get(0).getAsJsonObject();
        // Order type 2 with a first leg arriving at HKG. The passengers' idcNo values are compared
        // in list order.
        assertEquals(2, order.get("orderType").getAsInt());
        assertEquals("HKG", order.getAsJsonArray("ods").get(0).getAsJsonObject().get("arriveAirportCode").getAsString());
        List<String> names = new ArrayList<>();
        for (JsonElement p : order.getAsJsonArray("passengers")) {
            names.add(p.getAsJsonObject().get("idcNo").getAsString());
        }
        assertEquals(Arrays.asList("E27220722", "E27230723"), names);
        // clickDialog throws AssertionError while no 标准审批 choice is shown. The lambda turns that
        // into false, so waitUntil retries for up to 3 s.
        assertTrue(AppDriver.waitUntil(() -> {
            try {
                AppDriver.clickDialog("标准审批");
                return true;
            } catch (AssertionError e) {
                return false;
            }
        }, 3000));
    }

    @Test
    public void payScreenShowsTheDepartureDayPickedOnTheSearch() throws Exception {
        Activity search = search("gaofei", "Gf123456", "北京", "香港");
        // Nine days after today's date, picked through the date dialog before the search.
        java.time.LocalDate day = java.time.LocalDate.now().plusDays(9);
        FlightTest.pause();
        AppDriver.click(search, R.id.chooseDepartTime);
        AppDriver.pickDate(day);
        Activity form = book(open(list(search, GuoJiPlanList.class)));
        assertTrue(String.valueOf(form), form instanceof GuoJiOrderWrite);
        FlightTest.choosePassengers(form, "高飞");
        FlightTest.pause();
        AppDriver.click(form, R.id.submit);
        // Submitting shows a choice dialog, and 快速通道 is tapped once it appears, within 8 s. The
        // pay screen must then open.
        assertTrue(AppDriver.waitUntil(() -> {
            try {
                AppDriver.clickDialog("快速通道");
                return true;
            } catch (AssertionError e) {
                return false;
            }
        }, 8000));
        Activity pay = AppDriver.next(5000);
        assertTrue(pay + " " + AppDriver.toast(), pay instanceof com.galnovel.internal.PassengerTickestPayActivity);
        String shown = ((android.widget.TextView) pay.findViewById(R.id.textView7)).getText().toString();
        // LocalDate.toString gives yyyy-MM-dd, which must begin textView7's text.
        assertTrue(shown, shown.startsWith(day.toString()));
    }

    @Test
    public void roundTripListsBothLegs() throws Exception {
        Activity search = search("zhangsan", "Zs123456", "北京", "香港");
        // 往返 switches to round trip, so the first list is WFGuoJi1.
        AppDriver.clickText(search, "往返");
        Activity out = list(search, WFGuoJi1.class);
        assertTrue(AppDriver.texts(out).toString(), AppDriver.texts(out).containsAll(Arrays.asList("国泰航空 CX331", "去:北京--香港")));
        // Booking on the outbound cabins opens the return list WFGuoJi3 rather than a form.
        Activity back = book(open(out));
        assertTrue(String.valueOf(back), back instanceof WFGuoJi3);
        List<String> texts = AppDriver.texts(fares(back));
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("国泰航空 CX390", "15:00", "返:香港--北京")));
        Activity form = book(open(back));
        assertTrue(String.valueOf(form), form instanceof WFGuoJiOrderWrite);
        // The form fills its flight and fare lines after it opens, so a fixed 1.5 s passes before
        // they are read.
        AppDriver.waitUntil(() -> false, 1500);
        List<String> shown = AppDriver.texts(form);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("国泰航空 CX331", "国泰航空 CX390", "成人票价:¥4300 税费:¥1120")));
    }

    /** On the return list, 重置 keeps the filter on its 直飞/中转 tab, so 直飞 picked next keeps the direct flight. */
    @Test
    public void theReturnListsResetFilterKeepsItsTabAndDirectKeepsTheDirectFlight() throws Exception {
        Activity search = search("zhangsan", "Zs123456", "北京", "香港");
        AppDriver.clickText(search, "往返");
        // Outbound list, first flight, first cabin, then the return list once its rows show.
        Activity back = fares(book(open(list(search, WFGuoJi1.class))));
        assertTrue(String.valueOf(back), back instanceof WFGuoJi3);
        AppDriver.click(back, R.id.shaixuan);
        View pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        AppDriver.click(pop.findViewById(R.id.imageView2_pop)); // 重置
        ListView options = pop.findViewById(R.id.listView_pop);
        View direct = AppDriver.find(options, "直飞");
        // The option is tapped at the position getPositionForView gives for it, with an id of 0.
        options.performItemClick(direct, options.getPositionForView(direct), 0);
        AppDriver.click(pop.findViewById(R.id.imageView3_pop)); // 确定
        // One second for the list to redraw before the direct flight is looked for.
        AppDriver.waitUntil(() -> false, 1000);
        assertTrue(AppDriver.texts(back).toString(), AppDriver.texts(back).contains("国泰航空 CX390"));
    }

    /** The round trip's list, left (the phone's home key) while it still searches and opened again, goes on to show its flights. */
    @Test
    public void theListLeftWhileSearchingShowsItsFlightsWhenOpenedAgain() throws Exception {
        Activity search = search("zhangsan", "Zs123456", "北京", "香港");
        AppDriver.clickText(search, "往返");
        AppDriver.click(search, R.id.search);
        Activity out = AppDriver.next(3000);
        assertTrue(String.valueOf(out), out instanceof WFGuoJi1);
        Instrumentation phone = InstrumentationRegistry.getInstrumentation();
        // Pauses and stops the list as leaving by the home key would, lets 4 s pass while the
        // search goes on, then restarts, starts and resumes it in that order.
        phone.callActivityOnPause(out);
        phone.callActivityOnStop(out);
        AppDriver.waitUntil(() -> false, 4000);
        phone.callActivityOnRestart(out);
        phone.callActivityOnStart(out);
        phone.callActivityOnResume(out);
        // fares waits up to 10 s for rows after the list comes back.
        assertTrue(AppDriver.texts(fares(out)).toString(), AppDriver.texts(out).contains("国泰航空 CX331"));
    }

    @Test
    public void searchRefusesDomesticRoutesAndTheSameCity() throws Exception {
        Activity search = search("zhangsan", "Zs123456", "北京", "上海");
        AppDriver.click(search, R.id.search);
        // The refusal is a toast on the search screen, which stays open for the next check.
        assertEquals("本页面只支持预定国际机票，若要预定国内机票请前往国内机票页面进行预定", AppDriver.toast());
        // Sets arrival to the departure city for the same-city check.
        pickCity(search, R.id.chooseArriveCity, "北京");
        AppDriver.click(search, R.id.search);
        assertEquals("出发和到达不能为同一城市", AppDriver.toast());
    }

    /** The trip form's city picker fetched the cities in both its tabs; the international city picker lists each once. */
    @Test
    public void citiesFetchedByTheTripFormsPickerAreListedOnce() throws Exception {
        Activity home = AppDriver.startLoggedIn("zhangsan", "Zs123456");
        // Opens the trip form and its departure city picker first, so their city fetch has run.
        // Both screens are then left with back.
        AppDriver.click(home, R.id.lv_travel_apply);
        Activity apply = AppDriver.next(5000);
        AppDriver.click(((ListView) apply.findViewById(R.id.lv_trip_info)).getChildAt(0).findViewById(R.id.tv_select_depart_city));
        Activity picker = AppDriver.next(3000);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(picker).contains("北京"), 5000));
        picker.onBackPressed();
        apply.onBackPressed();
        FlightTest.pause();
        AppDriver.click(home, R.id.layout_plane_international);
        Activity search = AppDriver.next(5000);
        FlightTest.pause();
        AppDriver.click(search, R.id.chooseDepartCity);
        ListView list = findList(AppDriver.next(3000).getWindow().getDecorView());
        List<Object> rows = new ArrayList<>();
        // Collects every adapter item, not only shown rows, so the city must occur exactly once in
        // the whole list.
        for (int i = 0; i < list.getCount(); i++) {
            rows.add(list.getItemAtPosition(i));
        }
        assertEquals(rows.toString(), 1, java.util.Collections.frequency(rows, "东京"));
    }
}
