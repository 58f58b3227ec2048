/*
 * Robolectric UI tests drive the hotel screens through AppDriver as one test account whose travel
 * standard caps each Shanghai room at ¥500 a night. They check what each screen shows or refuses.
 * Each test begins with searchScreen, which logs in, taps the home's hotel tile until the search
 * screen opens, and picks a city through pickCity and a check-in date. The test then taps search
 * and follows each screen that AppDriver.next hands back. The tests rely on the hotels, room
 * prices and cities that the backend serves as fixtures.
 */
package com.galnovel.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.cydevex.mvp.ui.activity.hotel.HotelCheckOrderActivity;
import com.cydevex.mvp.ui.activity.hotel.HotelDetailsActivity;
import com.cydevex.mvp.ui.activity.hotel.HotelDetailsImageActivity;
import com.cydevex.mvp.ui.activity.hotel.HotelFacilitiesActivity;
import com.cydevex.mvp.ui.activity.hotel.HotelListActivity;
import com.cydevex.mvp.ui.activity.hotel.HotelSearchActivity;
import com.cydevex.mvp.ui.activity.hotel.HotelSearchResultActivity;
import com.edmodo.rangebar.RangeBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.LocalDate;
import java.util.List;

/** Hotels, as fangqi of company 1930, whose bookings are limited by travel level (Shanghai: ¥500 a night). */
@RunWith(RobolectricTestRunner.class)
public class HotelMoreTest {
    /**
     * JUnit applies a rule only through a public, non-static field, so FreshProcess wraps every
     * test method of this class.
     */
    @Rule
    public final FreshProcess freshProcess = new FreshProcess();

    @Test
    public void aKeywordFindsTheHotelWhosePhotosAndFacilitiesShow() throws Exception {
        // The keyword 虹桥 typed into the query box has to narrow the results to the Hongqiao hotel.
        Activity search = searchScreen("上海", LocalDate.now().plusDays(1));
        ((EditText) search.findViewById(R.id.et_query_text)).setText("虹桥");
        AppDriver.click(search, R.id.layout_search);
        Activity found = AppDriver.next(2000);
        // String.valueOf gives the failure message the screen that opened, or "null" when none
        // opened within two seconds.
        assertTrue(String.valueOf(found), found instanceof HotelSearchResultActivity);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(found).contains("上海虹桥商务酒店"), 5000));
        // This check runs only after the wait above has seen the list load, so a missing Bund
        // hotel means it was filtered out, not that the list was still empty.
        assertTrue(AppDriver.texts(found).toString(), !AppDriver.texts(found).contains("上海外滩示例酒店"));
        AppDriver.clickItem(found, "上海虹桥商务酒店");
        Activity details = AppDriver.next(2000);
        assertTrue(String.valueOf(details), details instanceof HotelDetailsActivity);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(details).contains("商务大床房"), 5000));

        // The photo and facility screens are both opened from the same details activity, which
        // stays underneath while each one is shown.
        AppDriver.click(details, R.id.iv_photo);
        Activity photos = AppDriver.next(2000);
        assertTrue(AppDriver.toast() + " " + photos, photos instanceof HotelDetailsImageActivity);
        // The photo counter has to read 1/1, so this hotel has exactly one picture.
        assertTrue(AppDriver.texts(photos).toString(), AppDriver.texts(photos).contains("1/1"));

        AppDriver.click(details, R.id.layout_hotel_facilities);
        Activity facilities = AppDriver.next(2000);
        assertTrue(String.valueOf(facilities), facilities instanceof HotelFacilitiesActivity);
        List<String> shown = AppDriver.texts(facilities);
        // The facilities screen has to show the name, phone, amenities and address text together.
        assertTrue(shown.toString(), shown.containsAll(List.of("上海虹桥商务酒店", "021-60000002", "免费WiFi", "停车场", "上海虹桥商务酒店位于上海市长宁区虹桥路100号")));
    }

    @Test
    public void theTravelStandardRefusesACityWithoutOneAndARoomAboveIt() throws Exception {
        // This account has no hotel standard for Beijing. Search is refused with a toast, and
        // next(500) returning null proves that no screen opened.
        Activity search = searchScreen("北京", LocalDate.now().plusDays(1));
        AppDriver.click(search, R.id.layout_search);
        assertEquals("请添加本城市的酒店标准限制", AppDriver.toast());
        assertEquals(null, AppDriver.next(500));

        // pickCity reuses the same search screen, so the check-in date chosen earlier is kept.
        pickCity(search, "上海");
        AppDriver.click(search, R.id.layout_search);
        Activity list = AppDriver.next(2000);
        assertTrue(String.valueOf(list), list instanceof HotelListActivity);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(list).contains("上海虹桥商务酒店"), 5000));
        AppDriver.clickItem(list, "上海虹桥商务酒店");
        Activity details = AppDriver.next(2000);
        // ¥560 is above the ¥500 cap, so tapping it only shows a toast. ¥500 equals the cap and
        // opens the order form, so the limit lets the equal price through.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(details).contains("￥560"), 5000));
        AppDriver.clickItem(details, "￥560");
        assertEquals("超过酒店差旅标准，单间价格不能高于500", AppDriver.toast());
        assertEquals(null, AppDriver.next(500));
        AppDriver.clickItem(details, "￥500");
        Activity check = AppDriver.next(2000);
        assertTrue(AppDriver.toast() + " " + check, check instanceof HotelCheckOrderActivity);
    }

    /** Widening the list's price filter to any price keeps the list within the travel standard. */
    @Test
    public void theListStaysWithinTheTravelStandardWhenThePriceFilterIsWidened() throws Exception {
        Activity search = searchScreen("上海", LocalDate.now().plusDays(1));
        AppDriver.click(search, R.id.layout_search);
        Activity list = AppDriver.next(2000);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(list).contains("上海虹桥商务酒店"), 5000));
        assertFalse(AppDriver.texts(list).contains("上海外滩示例酒店"));
        // The filter popup is reached through Robolectric's latest popup window, because it
        // belongs to no activity.
        AppDriver.click(list, R.id.layout_shaixuan);
        View popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((RangeBar) popup.findViewById(R.id.rb_range)).setThumbIndices(0, 5);
        AppDriver.click(popup.findViewById(R.id.sure));
        // assertFalse on waitUntil passes only when the full three seconds go by without the Bund
        // hotel appearing. The travel standard still hides it.
        assertFalse(AppDriver.texts(list).toString(), AppDriver.waitUntil(() -> AppDriver.texts(list).contains("上海外滩示例酒店"), 3000));
        assertTrue(AppDriver.texts(list).contains("上海虹桥商务酒店"));
    }

    /** fangqi's hotel search from the home's tile, with this city and a one-night stay from this day. */
    private static Activity searchScreen(String city, LocalDate in) throws Exception {
        Activity home = AppDriver.startLoggedIn("fangqi", "Fq303030");
        Activity search = null;
        // a person taps once the home has loaded the user's travel standard (until then the tile says it has none)
        for (int tries = 0; tries < 5 && !(search instanceof HotelSearchActivity); tries++) {
            AppDriver.click(home, R.id.layout_hotel);
            search = AppDriver.next(1000);
        }
        assertTrue(AppDriver.toast() + " " + search, search instanceof HotelSearchActivity);
        pickCity(search, city);
        AppDriver.click(search, R.id.layout_choose_ruzhu);
        // Only the check-in date is picked; check-out is left as the screen sets it.
        AppDriver.pickDate(in);
        return search;
    }

    private static void pickCity(Activity search, String city) throws Exception {
        AppDriver.click(search, R.id.layout_choose_place);
        Activity cities = AppDriver.next(2000);
        // 北京 appearing is the sign that the picker's city list has loaded, whichever city is
        // wanted.
        AppDriver.waitUntil(() -> AppDriver.texts(cities).contains("北京"), 5000);
        ((EditText) cities.findViewById(R.id.cet_search_city)).setText(city);
        // After the name is typed, this waits until the list has filtered, shown by the other city
        // leaving it: 上海 when Beijing is wanted, otherwise 北京. The result is ignored, so a timeout
        // just goes on to the tap.
        AppDriver.waitUntil(() -> !AppDriver.texts(cities).contains(city.equals("北京") ? "上海" : "北京"), 3000);
        AppDriver.clickItem(cities, city);
        AppDriver.returnTo(search, cities);
    }
}
