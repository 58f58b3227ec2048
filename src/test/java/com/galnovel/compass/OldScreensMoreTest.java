/*
 * Covers the older screens: cancelling orders from the older order lists and the personal centre,
 * the personal centre's entries, the home tiles, and linking an approved trip plan to a train
 * search. Orders are booked straight through the backend with OrderTest.bookAs. They are then
 * found on screen with row(), which builds every adapter row and matches the order-number text.
 * Asynchronous loads are polled with AppDriver.waitUntil. The trip-plan tests log in as a second
 * user whose company requires plans; newTripPlan opens the plan form and pickDay drives its date
 * dialogs.
 */
package com.galnovel.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.braravel.newpage.MyOrderNew;
import com.braravel.newpage.TravellerUser;
import com.cydevex.mvp.ui.activity.hotel.HotelSearchActivity;
import com.cydevex.mvp.ui.activity.internationalflight.PassengerTicketsActivity;
import com.cydevex.mvp.ui.activity.orderexamine.MyOrderAudtingActivity;
import com.cydevex.mvp.ui.activity.train.TrainSearchActivity;
import com.galnovel.application.Apps;
import com.galnovel.order.PlanOrderDetails;
import com.galnovel.order.TrainOrderDetails;

/** More of the older screens: cancelling from the older order lists, the personal centre's screens, the home tiles, linking a trip plan. */
@RunWith(RobolectricTestRunner.class)
public class OldScreensMoreTest {
    @Rule
    public final FreshProcess freshProcess = new FreshProcess();

    /** tangba (company 1001) has only the orders these tests book; songjiu (company 1003, trip plans required) only the plans they make. */
    static final String USER = "tangba", PASSWORD = "Tb123456", PLANNER = "songjiu", PLANNER_PW = "Sj123456";

    @Test
    public void olderOrdersTabCancelsATrainOrderThroughItsDetails() throws Exception {
        // Local midnight seven days ahead, in epoch milliseconds, keeps the train in the future
        // whenever the test runs.
        long day = LocalDate.now().plusDays(7).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        // bookAs returns the created order's JSON, and trainOrderNo is the text the list rows show
        // after the "订单号:  " prefix, with its two spaces.
        String no = OrderTest.bookAs(USER, PASSWORD, "trains", "{\"train\":{\"trainCode\":\"G1\",\"departDate\":" + day
                + ",\"departStation\":\"北京南\",\"arriveStation\":\"上海虹桥\",\"seatTypeCode\":\"3\"},\"createType\":1,"
                + "\"passengers\":[{\"idcName\":\"唐八\",\"idcType\":\"1\",\"idcNo\":\"110101198808081231\"}],"
                + "\"contact\":{\"name\":\"唐八\",\"mobile\":\"13800000828\"}}").getString("trainOrderNo");
        Activity orders = OldScreensTest.tab(OldScreensTest.oldHome(USER, PASSWORD), R.id.tab2, "t2");
        // train_linear switches the older list to train orders before the row is looked up.
        AppDriver.click(orders, R.id.train_linear);
        ListView list = orders.findViewById(R.id.listView);
        // row() stays empty until the adapter holds the order, so waiting on it also covers the
        // list's first load.
        assertTrue(AppDriver.waitUntil(() -> row(list, no).contains("待付款"), 5000));
        AppDriver.clickItem(orders, "订单号:  " + no);
        Activity details = AppDriver.next(3000);
        assertTrue(String.valueOf(details), details instanceof TrainOrderDetails);
        // This wait is not asserted; it only keeps the cancel tap from running before the details
        // have loaded.
        AppDriver.waitUntil(() -> AppDriver.texts(details).contains("北京南"), 5000);
        AppDriver.clickText(details, "取消");
        AppDriver.clickDialog("确定");
        // The details screen finishing is the signal that the cancellation went through.
        assertTrue(AppDriver.waitUntil(details::isFinishing, 5000));
        // the details screen has the older orders tab reload its list
        assertTrue(AppDriver.waitUntil(() -> row(list, no).contains("已取消"), 5000));
    }

    @Test
    public void personalCentresOrdersListTheUsersOrdersAndShowACancelledOne() throws Exception {
        String no = OrderTest.bookAs(USER, PASSWORD, "planeOrders", "{\"ods\":[{\"cacheId\":\"CA1501." + LocalDate.now().plusDays(7)
                + ".Y\"}],\"ignoreConflict\":1,\"passengers\":[{\"idcName\":\"唐八\",\"idcType\":\"1\",\"idcNo\":\"110101198808081231\","
                + "\"phone\":\"13800000828\"}],\"contact\":{\"name\":\"唐八\",\"mobile\":\"13800000828\"}}").getString("planeOrderNo");
        Activity me = OldScreensTest.tab(OldScreensTest.oldHome(USER, PASSWORD), R.id.tab3, "t3");
        AppDriver.click(me, R.id.toMyOrdernew);
        Activity mine = AppDriver.next(2000);
        assertTrue(String.valueOf(mine), mine instanceof MyOrderNew);
        ListView list = mine.findViewById(R.id.listView);
        assertTrue(AppDriver.waitUntil(() -> row(list, no).contains("待付款"), 5000));
        AppDriver.clickItem(mine, "订单号:  " + no);
        Activity details = AppDriver.next(3000);
        assertTrue(String.valueOf(details), details instanceof PlanOrderDetails);
        AppDriver.waitUntil(() -> AppDriver.texts(details).contains(no), 5000);
        // Unlike the train details, cancelling here needs no dialog confirmation before the screen
        // finishes.
        AppDriver.clickText(details, "取消");
        assertTrue(AppDriver.waitUntil(details::isFinishing, 5000));
        // The list is requested again through plan_linear before the row is checked for its
        // cancelled state.
        AppDriver.click(mine, R.id.plan_linear);
        assertTrue(AppDriver.waitUntil(() -> row(list, no).contains("已取消"), 5000));
    }

    @Test
    public void olderOrderListsHotelTabWithoutHotelOrdersDropsItsLoading() throws Exception {
        Activity home = OldScreensTest.oldHome(USER, PASSWORD);
        Activity orders = OldScreensTest.tab(home, R.id.tab2, "t2");
        // Apps.dialog is the shared loading dialog. Every switch must hide it again, including on
        // the hotel tabs, where this user has no hotel orders.
        assertTrue(AppDriver.waitUntil(() -> !Apps.dialog.isShowing(), 5000));
        AppDriver.click(orders, R.id.hotel_linear);
        assertTrue(AppDriver.waitUntil(() -> !Apps.dialog.isShowing(), 5000));
        AppDriver.click(OldScreensTest.tab(home, R.id.tab3, "t3"), R.id.toMyOrdernew);
        Activity mine = AppDriver.next(2000);
        assertTrue(String.valueOf(mine), mine instanceof MyOrderNew);
        assertTrue(AppDriver.waitUntil(() -> !Apps.dialog.isShowing(), 5000));
        AppDriver.click(mine, R.id.hotel_linear);
        assertTrue(AppDriver.waitUntil(() -> !Apps.dialog.isShowing(), 5000));
    }

    @Test
    public void personalCentreOpensTravellersApprovalsAndAccount() throws Exception {
        Activity me = OldScreensTest.tab(OldScreensTest.oldHome(USER, PASSWORD), R.id.tab3, "t3");
        assertTrue(AppDriver.texts(me).toString(), AppDriver.texts(me).contains("唐八"));
        AppDriver.click(me, R.id.toMyContact);
        Activity travellers = AppDriver.next(2000);
        assertTrue(String.valueOf(travellers), travellers instanceof TravellerUser);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(travellers).contains("唐八"), 5000));
        // The taps go to the personal-centre activity even after another one has started, because
        // the test keeps its reference and clicks it directly.
        AppDriver.click(me, R.id.MyOrderAudtings);
        Activity approvals = AppDriver.next(2000);
        assertTrue(String.valueOf(approvals), approvals instanceof MyOrderAudtingActivity);
        AppDriver.click(me, R.id.toMyAccount);
        Activity account = AppDriver.next(2000);
        assertTrue(String.valueOf(account), account instanceof MyAccountActivity);
        AppDriver.click(me, R.id.toMyAudting);
        assertEquals("正在开发中，敬请期待。。。", AppDriver.toast());
    }

    @Test
    public void olderHomeTilesOpenTheirBookingScreens() throws Exception {
        Activity home = OldScreensTest.tab(OldScreensTest.oldHome(USER, PASSWORD), R.id.tab1, "t1");
        // containsAll checks the labels of the four tiles without depending on their order.
        assertTrue(AppDriver.texts(home).toString(), AppDriver.texts(home).containsAll(java.util.Arrays.asList("国际机票", "酒店", "火车票", "用车")));
        AppDriver.click(home, R.id.main1);
        assertTrue(AppDriver.next(2000) instanceof PassengerTicketsActivity);
        AppDriver.click(home, R.id.main2);
        assertTrue(AppDriver.next(2000) instanceof HotelSearchActivity);
        AppDriver.click(home, R.id.main3);
        assertTrue(AppDriver.next(2000) instanceof TrainSearchActivity);
        AppDriver.click(home, R.id.imageView1);
        Activity ad = AppDriver.next(2000);
        assertTrue(String.valueOf(ad), ad instanceof ShowGuangGao);
        assertEquals(2, ad.getIntent().getIntExtra("num", 0));
        AppDriver.click(home, R.id.main5);
        assertEquals("正在开发中，敬请期待。。。", AppDriver.toast());
    }

    @Test
    public void approvedTripPlanIsChosenForTheTrainSearch() throws Exception {
        // This class has no @Before, so Backend is started here, before the plan is created over
        // HTTP.
        Backend.start();
        String token = Backend.login(PLANNER, PLANNER_PW);
        LocalDate day = LocalDate.now().plusDays(10); // the plan form sends its date unpadded, "2025-3-7"
        String id = new JSONObject(Backend.callAs(token, "POST", OrderTest.API + "travels", "{\"reason\":\"项目验收\",\"departDate\":\""
                + day.getYear() + "-" + day.getMonthValue() + "-" + day.getDayOfMonth() + "\",\"tripDepartCityName\":\"北京\",\"tripArriveCityName\":\"上海\","
                + "\"btAuditUsers\":[{\"auditUserId\":\"2829\"}],\"btUsers\":[{\"userId\":\"2829\"}]}")).getJSONObject("results").getString("bizTripId");
        // The plan's state is updated with an audit reason before any screen opens, so the link
        // list already shows it for the train search.
        Backend.callAs(token, "PUT", OrderTest.API + "travels/" + id, "{\"state\":{\"code\":\"3\"},\"auditReason\":\"同意\"}");
        Activity home = OldScreensTest.tab(OldScreensTest.oldHome(PLANNER, PLANNER_PW), R.id.tab1, "t1");
        AppDriver.click(home, R.id.main3);
        Activity link = AppDriver.next(2000);
        assertTrue(String.valueOf(link), link instanceof GuanLianChuChaDanActivity);
        ListView trips = link.findViewById(R.id.listView);
        assertTrue(AppDriver.waitUntil(() -> trips.getAdapter() != null && OldScreensTest.rows(trips).contains("项目验收"), 5000));
        // The plan was sent with an unpadded date, but the row must show LocalDate.toString's
        // padded yyyy-MM-dd form.
        assertTrue(OldScreensTest.rows(trips).toString(), OldScreensTest.rows(trips).contains(day.toString()));
        // Pressing next with no plan selected must be refused.
        AppDriver.click(link, R.id.imageView5);
        assertEquals("请选择出差相关的行程单或申请行程单", AppDriver.toast());
        AppDriver.clickItem(link, "项目验收");
        AppDriver.click(link, R.id.imageView5);
        Activity search = AppDriver.next(2000);
        assertTrue(String.valueOf(search), search instanceof TrainSearchActivity);
        Intent sent = search.getIntent();
        // The train search receives a flag set to true and the chosen plan as JSON, whose reason
        // is checked.
        assertTrue(sent.getBooleanExtra("flag", false));
        assertEquals("项目验收", new JSONObject(sent.getStringExtra("json")).getString("reason"));
    }

    @Test
    public void tripPlanFormsRefuseIncompleteInformation() throws Exception {
        Activity plan = newTripPlan();
        // Only the reason is filled on the base-information screen, so saving is refused and the
        // screen stays open.
        AppDriver.click(plan, R.id.textView1);
        Activity base = AppDriver.next(2000);
        ((EditText) base.findViewById(R.id.editText1)).setText("客户拜访");
        AppDriver.click(base, R.id.right);
        assertEquals("请将信息填写完整", AppDriver.toast());
        assertFalse(base.isFinishing());

        // The plan screen is tapped directly while the base screen is still open; it stays
        // clickable through the held reference.
        AppDriver.click(plan, R.id.imageView5);
        Activity hotels = AppDriver.next(2000);
        AppDriver.click(hotels, R.id.right);
        assertEquals("请添加行程", AppDriver.toast());
        // imageView2 adds a hotel row, and pickDay always edits the first row of the list.
        AppDriver.click(hotels, R.id.imageView2);
        ListView rooms = hotels.findViewById(R.id.listView);
        LocalDate in = LocalDate.now().plusDays(20);
        pickDay(rooms, R.id.arrivalDate, in);
        // A check-out two days before check-in triggers the order toast straight away, on the date
        // pick rather than on save.
        pickDay(rooms, R.id.departureDate, in.minusDays(2));
        assertEquals("离店时间应该大于或等于入店时间", AppDriver.toast());
        // The row keeps incomplete dates, so saving is refused and the screen stays open.
        AppDriver.click(hotels, R.id.right);
        assertEquals("信息未填写完整不能保存", AppDriver.toast());
        assertFalse(hotels.isFinishing());
    }

    @Test
    public void hotelRowTakesACheckInOnItsCheckOutDay() throws Exception {
        Activity plan = newTripPlan();
        AppDriver.click(plan, R.id.imageView5);
        Activity hotels = AppDriver.next(2000);
        AppDriver.click(hotels, R.id.imageView2);
        ListView rooms = hotels.findViewById(R.id.listView);
        LocalDate day = LocalDate.now().plusDays(20);
        // Check-out is set first and check-in second, on the same day. Equal dates must pass the
        // greater-than-or-equal rule, so the order toast must not appear.
        pickDay(rooms, R.id.departureDate, day);
        pickDay(rooms, R.id.arrivalDate, day);
        assertNotEquals("离店时间应该大于或等于入店时间", AppDriver.toast());
    }

    /** The planner's new trip plan, opened from the older home's trip list. */
    private static Activity newTripPlan() throws Exception {
        Activity home = OldScreensTest.tab(OldScreensTest.oldHome(PLANNER, PLANNER_PW), R.id.tab1, "t1");
        AppDriver.click(home, R.id.main2);
        Activity link = AppDriver.next(2000);
        AppDriver.click(link, R.id.addplan);
        return AppDriver.next(2000);
    }

    /** Taps a date field of the first row and sets that day in the date dialog it shows. */
    private static void pickDay(ListView list, int field, LocalDate day) {
        // getChildAt(0) needs the row to be laid out. The latest dialog is assumed to be the date
        // picker the click opened.
        AppDriver.click(list.getChildAt(0).findViewById(field));
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at zero, so a LocalDate month of 3 is passed as 2.
        dialog.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        // The positive button is what commits the picked date to the field.
        AppDriver.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The texts of the list row that shows this order number (empty when no row does). */
    private static List<String> row(ListView list, String no) {
        // Rows come from the adapter with no recycled view, so positions scrolled off screen are
        // searched too. A missing adapter counts as no row.
        if (list.getAdapter() == null) return new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            List<String> texts = new ArrayList<>();
            collect(list.getAdapter().getView(i, null, list), texts);
            if (texts.contains("订单号:  " + no)) return texts;
        }
        return new ArrayList<>();
    }

    /**
     * Collects texts depth-first in child order, so the list matches the row's on-screen reading
     * order.
     */
    private static void collect(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}
