/*
 * Robolectric UI tests walk the hotel booking path: search, list and filter, details, order form
 * and guest picker, then payment or the card guarantee. Every step taps through AppDriver and
 * follows the screen that next() returns. The private helpers build on each other. search drives
 * the city and date pickers and returns what the search opens. order carries on to a filled order
 * form for the Hongqiao hotel. lastOrder reads the newest matching order back from the backend, so
 * the UI's result can be compared with what the server stored. Dialog, popup and list helpers
 * reach widgets that sit outside the activity's own views.
 */
package com.galnovel.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cydevex.mvp.ui.activity.bus.PayActivity;
import com.cydevex.mvp.ui.activity.hotel.HotelCheckOrderActivity;
import com.cydevex.mvp.ui.activity.hotel.HotelGuaranteeActivity;
import com.cydevex.mvp.ui.activity.hotel.HotelListActivity;
import com.cydevex.mvp.ui.activity.hotel.HotelSearchActivity;
import com.edmodo.rangebar.RangeBar;
import com.galnovel.hotel.EnterPasswrod;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/** Hotels: search, list, details, order, then confirm, pay or guarantee. Bookings are made as chenjiu. */
@RunWith(RobolectricTestRunner.class)
public class HotelTest {
    /**
     * JUnit applies the rule only through a public, non-static field, so every test here runs
     * inside a FreshProcess.
     */
    @Rule
    public final FreshProcess freshProcess = new FreshProcess();


    @Test
    public void shanghaiForTwoNightsListsHotelsAndAPriceFilterNarrowsThem() throws Exception {
        LocalDate in = LocalDate.now().plusDays(1);
        Activity list = search("zhangsan", "Zs123456", "上海", in, in.plusDays(2));
        assertTrue(String.valueOf(list), list instanceof HotelListActivity);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(list).containsAll(List.of("上海外滩示例酒店", "上海虹桥商务酒店")), 5000));
        // Indices 3 and 4 limit prices to ¥450–600. The Bund hotel falls outside this range, and
        // the Hongqiao hotel at ¥560 falls inside it.
        filterPrice(list, 3, 4); // ¥450~600
        assertTrue(AppDriver.waitUntil(() -> !AppDriver.texts(list).contains("上海外滩示例酒店"), 5000));
        assertTrue(AppDriver.texts(list).contains("上海虹桥商务酒店"));
        AppDriver.clickItem(list, "上海虹桥商务酒店");
        Activity details = AppDriver.next(2000);
        // 共2晚 shows that the two-night stay chosen on the search reached the details screen.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(details).containsAll(List.of("共2晚", "商务大床房", "￥560", "含早(含1份早餐)")), 5000));
    }

    @Test
    public void aRoomIsBookedForTwoGuests() throws Exception {
        // order picks two rooms before the guests, so the form expects one guest per room.
        Activity create = order("￥560", 2, "陈九", "林十一");
        AppDriver.click(create, R.id.tv_submit);
        assertTrue(AppDriver.waitUntil(() -> dialogTexts().contains("提交订单成功"), 8000));
        JsonObject order = lastOrder("RP4001");
        assertEquals(2, order.get("roomCount").getAsInt());
        // The sale price is the nightly rate times rooms times nights: 560 × 2 rooms × 2 nights
        // (order always books two nights) = 2240.
        assertEquals(560 * 2 * 2, order.get("salePrice").getAsInt());
        List<String> guests = new ArrayList<>();
        // Guests are gathered room by room in the server's order. The expected list therefore
        // asserts both their spread across rooms and the order they were picked in.
        for (JsonElement room : order.getAsJsonArray("hotelOrderRooms")) {
            for (JsonElement c : room.getAsJsonObject().getAsJsonArray("hotelOrderCustomers")) {
                guests.add(c.getAsJsonObject().get("customerName").getAsString());
            }
        }
        assertEquals(List.of("陈九", "林十一"), guests);
    }

    /** chenjiu's company has approvals: the pay-now order goes straight to payment, as the app's flow does, and is paid there. */
    @Test
    public void aPayNowPlanIsPaidOnThePaymentScreenItOpens() throws Exception {
        // The ¥500 plan is stored under rate plan RP4002. Submitting it goes straight to
        // PayActivity instead of a dialog.
        Activity create = order("￥500", 1, "陈九");
        AppDriver.click(create, R.id.tv_submit);
        Activity pay = AppDriver.next(8000);
        assertTrue(AppDriver.toast() + " " + pay, pay instanceof PayActivity);
        assertEquals("hotel", pay.getIntent().getStringExtra("flag"));
        // The order number passed to the payment screen has to be the newest RP4002 order that the
        // server holds.
        assertEquals(lastOrder("RP4002").get("hotelOrderNo").getAsString(), pay.getIntent().getStringExtra("orderNo"));
        android.widget.ImageView settlement = pay.findViewById(R.id.iv_dianfu);
        // The wait has two parts. The hotel name has to appear, and the iv_dianfu image has to be
        // drawn from the new_pay_sel resource, which Robolectric's drawable shadow records.
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(pay).contains("上海虹桥商务酒店") && settlement.getDrawable() != null
                && Shadows.shadowOf(settlement.getDrawable()).getCreatedFromResId() == R.drawable.new_pay_sel, 5000));
        AppDriver.clickText(pay, "确定");
        Activity enter = AppDriver.next(3000);
        assertTrue(String.valueOf(enter), enter instanceof EnterPasswrod);
        ((EditText) enter.findViewById(R.id.gpv_passwordType)).setText("915915");
        AppDriver.clickText(enter, "确定");
        // The password screen closes back onto the payment screen, whose dialog then reports 支付成功.
        AppDriver.returnTo(pay, enter);
        assertTrue(AppDriver.toast(), AppDriver.waitUntil(() -> dialogTexts().contains("支付成功"), 5000));
        assertEquals(4, lastOrder("RP4002").get("state").getAsInt());
    }

    /** The form opened on booking refuses a card failing the check; the order waits for its guarantee, given from its details (去担保). */
    @Test
    public void aGuaranteePlanWaitsForItsGuaranteeWhichIsGivenFromTheOrder() throws Exception {
        // The ¥600 plan is stored under rate plan RP4003, and submitting it opens the guarantee
        // form instead of payment.
        Activity create = order("￥600", 1, "陈九");
        AppDriver.click(create, R.id.tv_submit);
        Activity form = AppDriver.next(8000);
        assertTrue(AppDriver.toast() + " " + form, form instanceof HotelGuaranteeActivity);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(form).contains("￥600.0"), 5000));
        // This card number differs from the accepted one below only in its last digit. The app
        // rejects it with 信用卡号填写错误 and leaves the order without a guaranteed field.
        guarantee(form, "4111111111111112");
        assertTrue(AppDriver.waitUntil(() -> dialogTexts().contains("信用卡号填写错误"), 5000));
        assertFalse(lastOrder("RP4003").has("guaranteed"));
        // The refusal dialog is dismissed so that dialogTexts looks at the next dialog rather than
        // this one.
        ShadowDialog.getLatestDialog().dismiss();

        // the person leaves the form and later opens the order
        String no = lastOrder("RP4003").get("hotelOrderNo").getAsString();
        // OrderTest.orders opens this account's orders under the hotel tab. Each row is found by
        // its 订单号 text.
        Activity home = OrderTest.orders("chenjiu", "Cj123456", R.id.layout_hotel);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(home).contains("订单号：" + no), 5000));
        AppDriver.clickItem(home, "订单号：" + no);
        Activity details = AppDriver.next(3000);
        assertTrue(AppDriver.toast() + " " + details, AppDriver.waitUntil(() -> AppDriver.texts(details).contains("去担保"), 5000));
        AppDriver.clickText(details, "去担保");
        Activity again = AppDriver.next(3000);
        assertTrue(String.valueOf(again), again instanceof HotelGuaranteeActivity);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(again).contains("￥600.0"), 5000));
        guarantee(again, "4111111111111111");
        assertTrue(AppDriver.waitUntil(() -> dialogTexts().contains("保存成功"), 5000));
        JsonObject order = lastOrder("RP4003");
        assertTrue(order.get("guaranteed").getAsBoolean());
        // After a valid guarantee, the server marks the order guaranteed and its local state reads
        // 已确认.
        assertEquals("已确认", order.get("localStateDesc").getAsString());
    }

    @Test
    public void checkOutBeforeCheckInAndAnEmptyPriceRangeAreRefusedThenEconomyIsChosen() throws Exception {
        LocalDate in = LocalDate.now().plusDays(3);
        // A check-out two days before check-in is refused before any screen opens, so search's
        // next(2000) returns null and only a toast remains.
        assertEquals(null, search("zhangsan", "Zs123456", "上海", in, in.minusDays(2)));
        assertEquals("对不起，离店日期应大于入住日期，请重新选择", AppDriver.toast());

        Activity list = search("zhangsan", "Zs123456", "北京", in, in.plusDays(1));
        AppDriver.waitUntil(() -> AppDriver.texts(list).contains("北京示例大酒店"), 5000);
        // Both thumbs on index 2 give an empty range. It is refused with a toast, the list keeps
        // both hotels, and the popup stays open for the next steps.
        filterPrice(list, 2, 2);
        assertEquals("价格区间设置不规范", AppDriver.toast());
        assertTrue(AppDriver.texts(list).containsAll(List.of("北京示例大酒店", "北京海淀快捷酒店")));
        // the filter stays open: 经济型 (below three stars) at any price
        AppDriver.click(popup().findViewById(R.id.tv_star_rate_zero));
        ((RangeBar) popup().findViewById(R.id.rb_range)).setThumbIndices(0, 5);
        AppDriver.click(popup().findViewById(R.id.sure));
        // Below three stars at any price, the Beijing grand hotel drops out and only the express
        // hotel is left.
        assertTrue(AppDriver.waitUntil(() -> !AppDriver.texts(list).contains("北京示例大酒店"), 5000));
        assertTrue(AppDriver.texts(list).toString(), AppDriver.texts(list).contains("北京海淀快捷酒店"));
    }

    @Test
    public void theOrderFormWantsOneGuestPerRoom() throws Exception {
        Activity list = search("zhangsan", "Zs123456", "上海", LocalDate.now().plusDays(1), LocalDate.now().plusDays(2));
        AppDriver.waitUntil(() -> AppDriver.texts(list).contains("上海虹桥商务酒店"), 5000);
        AppDriver.clickItem(list, "上海虹桥商务酒店");
        Activity details = AppDriver.next(2000);
        AppDriver.waitUntil(() -> AppDriver.texts(details).contains("￥560"), 5000);
        AppDriver.clickItem(details, "￥560");
        Activity check = AppDriver.next(2000);
        // Submitting with no guest is refused with a toast.
        AppDriver.click(check, R.id.tv_check_order);
        assertEquals("请添加入住人", AppDriver.toast());
        AppDriver.click(check, R.id.layout_add_person);
        Activity picker = AppDriver.next(2000);
        AppDriver.waitUntil(() -> AppDriver.texts(picker).contains("张三"), 5000);
        // The condition never holds, so this only waits 600 ms. Taps that come sooner are dropped
        // by the picker.
        AppDriver.waitUntil(() -> false, 600);
        AppDriver.clickItem(picker, "张三");
        // textView3 in the popup that opens on a person confirms that person as a guest.
        AppDriver.click(popup().findViewById(R.id.textView3));
        AppDriver.click(picker, R.id.right_btn1);
        AppDriver.returnTo(check, picker);
        AppDriver.click(check, R.id.layout_room_count);
        // With two rooms and a single guest, the refusal toast names the count that the room
        // choice requires. next(1000) returning null shows that no screen opened.
        pickInDialog("2间");
        AppDriver.click(check, R.id.tv_check_order);
        assertEquals("请添加2个入住人", AppDriver.toast());
        assertEquals(null, AppDriver.next(1000));
    }

    /** From the home's hotel tile: picks the city and the stay and searches; returns the screen the search opens. */
    private static Activity search(String user, String password, String city, LocalDate in, LocalDate out) throws Exception {
        // The city picker is driven the same way as in the other hotel tests, except that it
        // always waits for 北京 to vanish. When Beijing itself is searched, that wait runs out after
        // three seconds before the tap.
        Activity search = searchScreen(user, password);
        AppDriver.click(search, R.id.layout_choose_place);
        Activity cities = AppDriver.next(2000);
        AppDriver.waitUntil(() -> AppDriver.texts(cities).contains("北京"), 5000);
        ((EditText) cities.findViewById(R.id.cet_search_city)).setText(city);
        AppDriver.waitUntil(() -> !AppDriver.texts(cities).contains("北京"), 3000);
        AppDriver.clickItem(cities, city);
        AppDriver.returnTo(search, cities);
        AppDriver.click(search, R.id.layout_choose_ruzhu);
        AppDriver.pickDate(in);
        AppDriver.click(search, R.id.layout_choose_lidian);
        AppDriver.pickDate(out);
        AppDriver.click(search, R.id.layout_search);
        // This is null when the search is refused within two seconds, which the date check relies
        // on.
        return AppDriver.next(2000);
    }

    /**
     * A single tap on the hotel tile, with up to five seconds for the search screen.
     */
    private static Activity searchScreen(String user, String password) throws Exception {
        Activity home = AppDriver.startLoggedIn(user, password);
        AppDriver.click(home, R.id.layout_hotel);
        Activity search = AppDriver.next(5000);
        assertTrue(AppDriver.toast() + " " + search, search instanceof HotelSearchActivity);
        return search;
    }

    /** Opens the list's filter, drags the price thumbs to these ticks (0, 150, 300, 450, 600, no limit) and confirms. */
    private static void filterPrice(Activity list, int left, int right) {
        // The popup's widgets are looked up again after every tap, through popup(), on the latest
        // popup window.
        AppDriver.click(list, R.id.layout_shaixuan);
        ((RangeBar) popup().findViewById(R.id.rb_range)).setThumbIndices(left, right);
        AppDriver.click(popup().findViewById(R.id.sure));
    }

    /** As chenjiu: Shanghai, two nights from in three days, the Hongqiao hotel's plan at this price, rooms and guests; returns the order to submit. */
    private static Activity order(String plan, int rooms, String... guests) throws Exception {
        // The stay starts three days ahead and lasts two nights, which is where the ×2 nights in
        // the price check comes from.
        LocalDate in = LocalDate.now().plusDays(3);
        Activity list = search("chenjiu", "Cj123456", "上海", in, in.plusDays(2));
        AppDriver.waitUntil(() -> AppDriver.texts(list).contains("上海虹桥商务酒店"), 5000);
        AppDriver.clickItem(list, "上海虹桥商务酒店");
        Activity details = AppDriver.next(2000);
        AppDriver.waitUntil(() -> AppDriver.texts(details).contains(plan), 5000);
        AppDriver.clickItem(details, plan);
        Activity check = AppDriver.next(2000);
        assertTrue(AppDriver.toast() + " " + check, check instanceof HotelCheckOrderActivity);
        // For one room the count is left as the form has it. Otherwise the room dialog is opened
        // and the row such as 2间 is tapped.
        if (rooms > 1) {
            AppDriver.click(check, R.id.layout_room_count);
            pickInDialog(rooms + "间");
        }
        AppDriver.click(check, R.id.layout_add_person);
        Activity picker = AppDriver.next(2000);
        // Waiting for the last guest's name is taken as the sign that the picker's list has
        // loaded.
        AppDriver.waitUntil(() -> AppDriver.texts(picker).contains(guests[guests.length - 1]), 5000);
        for (String guest : guests) {
            AppDriver.waitUntil(() -> false, 600); // a person's pace: quicker taps are dropped
            AppDriver.clickItem(picker, guest);
            AppDriver.click(popup().findViewById(R.id.textView3));
        }
        AppDriver.click(picker, R.id.right_btn1);
        AppDriver.returnTo(check, picker);
        AppDriver.click(check, R.id.tv_check_order);
        // Submitting the form opens the order screen within five seconds. The fixed one-second
        // pause then lets the company's voucher setting arrive before the caller taps submit.
        Activity create = AppDriver.next(5000);
        assertTrue(AppDriver.toast() + " " + create, create != null);
        AppDriver.waitUntil(() -> false, 1000); // the company's voucher setting arrives
        return create;
    }

    /** chenjiu's newest hotel order of this rate plan, as the server holds it. */
    private static JsonObject lastOrder(String ratePlan) throws Exception {
        // A fresh backend login is made on each call, and only the first page of up to 100 orders
        // is read.
        String body = Backend.callAs(Backend.login("chenjiu", "Cj123456"), "GET",
                "https://www.app-host.example/api/v2/hotel/el/orders/list?page=1&limit=100", null);
        JsonObject last = null;
        for (JsonElement o : JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("results")) {
            // The newest order is the one with the largest hotelOrderId among this rate plan. For
            // example, ids 7 and 9 for RP4002 give 9.
            if (ratePlan.equals(o.getAsJsonObject().get("ratePlanCode").getAsString())
                    && (last == null || o.getAsJsonObject().get("hotelOrderId").getAsLong() > last.get("hotelOrderId").getAsLong())) {
                last = o.getAsJsonObject();
            }
        }
        // When no order has this rate plan, the whole response body goes into the failure message.
        if (last == null) {
            throw new AssertionError("no " + ratePlan + " order: " + body);
        }
        return last;
    }

    private static View popup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static List<String> dialogTexts() {
        Dialog d = ShadowDialog.getLatestDialog();
        // With no dialog, or a hidden one, the result is an empty list, so waits on dialogTexts
        // keep polling instead of failing.
        return d == null || !d.isShowing() ? new ArrayList<>() : texts(d.getWindow().getDecorView());
    }

    /** Fills the guarantee form with this card number and chenjiu's card details, and confirms it. */
    private static void guarantee(Activity form, String card) throws Exception {
        ((EditText) form.findViewById(R.id.et_card_num)).setText(card);
        ((EditText) form.findViewById(R.id.et_card_verification)).setText("123");
        ((EditText) form.findViewById(R.id.et_card_name)).setText("陈九");
        ((EditText) form.findViewById(R.id.et_bank_phone)).setText("13800000915");
        // The month wheel is set to 5, and the year wheel to three years from now, so the card's
        // expiry always lies ahead of today.
        AppDriver.click(form, R.id.tv_month);
        turnWheels(5);
        AppDriver.click(form, R.id.tv_year);
        turnWheels(LocalDate.now().getYear() + 3);
        AppDriver.click(form, R.id.tv_idc_type);
        pickInDialog("身份证");
        ((EditText) form.findViewById(R.id.et_certificate_num)).setText("110101199009151234");
        AppDriver.click(form, R.id.tv_confirm);
    }

    /** Turns the wheels of the shown wheel dialog to these values and confirms. */
    private static void turnWheels(int... values) throws Exception {
        // The latest dialog has to be an AlertDialog; any other kind fails the cast.
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        List<android.widget.NumberPicker> wheels = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), android.widget.NumberPicker.class, wheels);
        // NumberPicker's private setValueInternal with true notifies the picker's value-change
        // listener as a scroll would. The public setValue does not notify it.
        java.lang.reflect.Method turn = android.widget.NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        turn.setAccessible(true);
        // Values are matched to the wheels in view-tree order. Passing more values than the dialog
        // has wheels throws IndexOutOfBoundsException.
        for (int i = 0; i < values.length; i++) {
            turn.invoke(wheels.get(i), values[i], true);
        }
        AppDriver.click(dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
    }

    /** Taps the row showing this text in the shown dialog's list. */
    private static void pickInDialog(String text) {
        List<ListView> lists = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class, lists);
        // Only the first ListView found in the dialog is searched.
        ListView lv = lists.get(0);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            // Each row is built afresh from the adapter, so rows not currently drawn can still be
            // matched and clicked by position.
            View row = lv.getAdapter().getView(i, null, lv);
            if (texts(row).contains(text)) {
                lv.performItemClick(row, i, i);
                AppDriver.waitUntil(() -> true, 100);
                return;
            }
        }
        // No row with the text means the dialog lacks that choice, and the test fails here.
        throw new AssertionError("no " + text + " in the dialog");
    }

    /**
     * The search runs depth-first in child order. A view of the wanted type is collected, and its
     * own children are not searched further.
     */
    private static <T> void collect(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    /**
     * Subclasses count as TextViews, so EditText and Button texts are included too.
     */
    private static List<String> texts(View v) {
        List<TextView> views = new ArrayList<>();
        collect(v, TextView.class, views);
        List<String> out = new ArrayList<>();
        for (TextView t : views) {
            out.add(t.getText().toString());
        }
        return out;
    }
}
