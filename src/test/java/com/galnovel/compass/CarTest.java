/*
 * Robolectric tests that drive the car-calling flow from the older home screen: tapCarTile reaches
 * the home tab through OldScreensTest and taps the car tile, and carScreen adds the check that the
 * car screen opened. Most tests build on these two helpers. Backend moves an order along through
 * the car API under CAR, and through stub endpoints that assign a driver or end the trip. The
 * stub.location.name system property is the place name the car screen is expected to show as the
 * start. It is set before the screen opens and cleared after each test. row and find locate a
 * place in the suggestion popup.
 */
package com.galnovel.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.braravel.main.Fragment1;
import com.cydevex.didi.activity.CarMainPageActivity;
import com.cydevex.didi.activity.CarPayActivity;
import com.cydevex.didi.activity.StartPlaceActivity;
import com.cydevex.didi.activity.WaitOrderActivity;
import com.galnovel.application.Apps;
import com.galnovel.hotel.EnterPasswrod;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;

/** Calling a car from the older home's car tile, and following and paying a car order. */
@RunWith(RobolectricTestRunner.class)
public class CarTest {
    @Rule
    public final FreshProcess freshProcess = new FreshProcess();

    /**
     * The trailing slash matters because callers append paths such as v1/order/Detail/...
     * directly.
     */
    static final String CAR = "https://www.app-host.example/api/car/";

    @After
    public void noPlaceName() {
        // Clearing the property keeps a place name set by one test from reaching the next; the
        // test with location denied never sets it.
        System.clearProperty("stub.location.name");
    }

    /** The older home's 首页 tab (program start → logout → older login → 首页), its car tile tapped. */
    static Activity tapCarTile(String user, String pw) throws Exception {
        // The tab id and the "t1" label are passed together to OldScreensTest.tab to pick the 首页
        // tab.
        Activity home = OldScreensTest.tab(OldScreensTest.oldHome(user, pw), R.id.tab1, "t1");
        assertTrue(String.valueOf(home), home instanceof Fragment1);
        // Drains the queue of started intents so that a later getNextStartedActivity sees only
        // what the tile tap starts, such as the car screen's own permission request.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // an earlier screen's permission request, which no one answers here
        }
        AppDriver.click(home, R.id.main4);
        return home;
    }

    /** The car screen that the car tile opens. */
    static Activity carScreen(String user, String pw) throws Exception {
        tapCarTile(user, pw);
        // The toast is added to the failure message so a refused open shows why.
        Activity car = AppDriver.next(5000);
        assertTrue(String.valueOf(car) + " " + AppDriver.toast(), car instanceof CarMainPageActivity);
        return car;
    }

    /**
     * Location and phone-state permissions let the car screen locate the user and fill in the
     * start place.
     */
    private static void allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    private static String text(Activity a, int id) {
        // Assumes the id names a TextView in this activity; otherwise the cast or the null view
        // throws.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void callsACarFollowsTheDriverAndCancels() throws Exception {
        allowLocation();
        System.setProperty("stub.location.name", "天安门");
        Activity car = carScreen("zhangsan", "Zs123456");
        // Polls because the pickup-time text arrives asynchronously after the screen opens.
        assertTrue(AppDriver.waitUntil(() -> "最短接驾时间3分钟".equals(text(car, R.id.tv_jiejia_time)), 5000));
        assertEquals("天安门", text(car, R.id.tv_start_place));

        AppDriver.click(car, R.id.layout_go_place);
        Activity place = AppDriver.next(3000);
        assertTrue(String.valueOf(place), place instanceof StartPlaceActivity);
        // The city is already filled in because location is allowed; with location denied this
        // label reads 选择城市 instead.
        assertEquals("北京市", text(place, R.id.tv_car_start_place_city));
        EditText input = place.findViewById(R.id.et_select_start_place);
        // Focus comes first: with no city chosen, focusing this input only shows a toast.
        input.requestFocus();
        // The result is ignored, so the test goes on after the wait even if the loading dialog is
        // still up.
        AppDriver.waitUntil(() -> !Apps.dialog.isShowing(), 5000);
        input.setText("国贸");
        // row returns null until the suggestion popup is showing and holds the place, so this
        // keeps polling.
        assertTrue(AppDriver.waitUntil(() -> row("国贸") != null, 5000));
        AppDriver.click(row("国贸"));
        AppDriver.returnTo(car, place);
        // The pause and resume cycle runs before the destination is read from tv_end_place.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(car);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(car);
        assertEquals("国贸", text(car, R.id.tv_end_place));
        assertTrue(AppDriver.waitUntil(() -> car.findViewById(R.id.layout_appraisal).getVisibility() == View.VISIBLE, 5000));
        assertEquals("26.7", text(car, R.id.tv_appraisal_price)); // 12 元 + 2.8 元/km × 5.2 km (天安门 → 国贸)

        AppDriver.click(car, R.id.call_car);
        Activity wait = AppDriver.next(8000);
        assertTrue(String.valueOf(wait) + " " + AppDriver.toast(), wait instanceof WaitOrderActivity);
        assertTrue(AppDriver.waitUntil(() -> "等待接单".equals(text(wait, R.id.tv_wait_order_title)), 5000));
        // The order id comes from the intent extra and is what the stub endpoint and the detail
        // query use.
        String id = wait.getIntent().getStringExtra("id");

        // This stub call assigns a driver to the order; the host comes from stub.ip and defaults
        // to 127.0.0.1.
        Backend.call("GET", "http://" + System.getProperty("stub.ip", "127.0.0.1") + "/stub/car/driver?order_id=" + id, null);
        assertTrue(AppDriver.waitUntil(() -> "等待接驾".equals(text(wait, R.id.tv_wait_order_title)), 5000));
        assertTrue(AppDriver.texts(wait).toString(), AppDriver.texts(wait).containsAll(java.util.Arrays.asList(
                "周师傅", "京A12345", "白色 大众帕萨特", "快车", "天安门", "国贸")));
        AppDriver.click(wait, R.id.iv_call_driver);
        // The phone icon starts a tel: intent carrying the driver's number.
        assertEquals("tel:13600000001", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        AppDriver.clickText(wait, "取消当前订单");
        AppDriver.clickDialog("确认");
        assertTrue(AppDriver.waitUntil(() -> "取消订单成功".equals(AppDriver.toast()), 5000));
        assertTrue(AppDriver.waitUntil(wait::isFinishing, 5000));
        // Checked on the server with the logged-in token: state -1 is the cancelled order.
        JSONObject order = new JSONObject(Backend.callAs(Apps.getToken(), "GET", CAR + "v1/order/Detail/getOrderDetail?order_id=" + id, null));
        assertEquals(-1, order.getJSONObject("results").getInt("state"));
    }

    @Test
    public void followsACarOrderFromTheOrderListAndPaysIt() throws Exception {
        Activity main = OldScreensTest.oldHome("zhangsan", "Zs123456");
        // nanoTime gives an id that differs between runs, so the order is created fresh.
        String id = String.valueOf(System.nanoTime());
        // The order runs from 39.8652, 116.3786 to 40.0799, 116.6031; the marker checks below
        // expect these latitudes.
        Backend.callAs(Apps.getToken(), "POST", CAR + "v1/order/Create/request", "{\"order_id\":\"" + id + "\",\"rule\":301,\"type\":0,"
                + "\"require_level\":600,\"city\":1,\"flat\":39.8652,\"flng\":116.3786,\"tlat\":40.0799,\"tlng\":116.6031,"
                + "\"start_name\":\"北京南站\",\"end_name\":\"首都国际机场T3\",\"passenger_phone\":\"13800000001\"}");
        Activity orders = OldScreensTest.tab(main, R.id.tab2, "t2");
        // Switches the orders tab to car orders before its list is read.
        AppDriver.click(orders, R.id.car_linear);
        android.widget.ListView list = orders.findViewById(R.id.listView);
        // The row label has two spaces after the colon, exactly as the list renders it.
        assertTrue(AppDriver.waitUntil(() -> list.getAdapter() != null && OldScreensTest.rows(list).contains("出发地:  北京南站"), 5000));
        AppDriver.clickItem(orders, "出发地:  北京南站");
        Activity wait = AppDriver.next(3000);
        assertTrue(String.valueOf(wait), wait instanceof WaitOrderActivity);
        assertEquals(id, wait.getIntent().getStringExtra("id"));
        java.util.List<com.tencent.tencentmap.mapsdk.maps.model.Marker> markers = ((com.tencent.tencentmap.mapsdk.maps.SupportMapFragment)
                ((android.support.v4.app.FragmentActivity) wait).getSupportFragmentManager().findFragmentById(R.id.fg_wait_order_map)).getMap().getMapScreenMarkers();
        // Two markers, start then end: marker 0 must match flat and marker 1 must match tlat, each
        // within 1e-4.
        assertEquals(2, markers.size());
        assertEquals(39.8652, markers.get(0).getPosition().latitude, 1e-4);
        assertEquals(40.0799, markers.get(1).getPosition().latitude, 1e-4);
        assertTrue(AppDriver.waitUntil(() -> "等待接单".equals(text(wait, R.id.tv_wait_order_title)), 5000));

        // The stub ends the trip, which moves the title to 行程结束 and shows a price.
        Backend.call("GET", "http://" + System.getProperty("stub.ip", "127.0.0.1") + "/stub/car/end?order_id=" + id, null);
        assertTrue(AppDriver.waitUntil(() -> "行程结束".equals(text(wait, R.id.tv_wait_order_title)), 5000));
        // The price is kept so the payment screen can be checked to show the same amount.
        String price = text(wait, R.id.tv_trip_price);
        AppDriver.clickText(wait, "去支付");
        Activity pay = AppDriver.next(3000);
        assertTrue(String.valueOf(pay), pay instanceof CarPayActivity);
        assertTrue(AppDriver.texts(pay).toString(), AppDriver.texts(pay).containsAll(java.util.Arrays.asList("北京南站", "首都国际机场T3", "13800000001", price)));

        AppDriver.clickText(pay, "确认支付");
        Activity enter = AppDriver.next(3000);
        assertTrue(String.valueOf(enter), enter instanceof EnterPasswrod);
        ((EditText) enter.findViewById(R.id.gpv_passwordType)).setText("654321");
        AppDriver.clickText(enter, "确定");
        AppDriver.returnTo(pay, enter);
        assertTrue(AppDriver.waitUntil(() -> "支付密码错误".equals(AppDriver.toast()), 5000));
        assertTrue(!pay.isFinishing());

        AppDriver.clickText(pay, "确认支付");
        enter = AppDriver.next(3000);
        ((EditText) enter.findViewById(R.id.gpv_passwordType)).setText("123456");
        AppDriver.clickText(enter, "确定");
        AppDriver.returnTo(pay, enter);
        assertTrue(AppDriver.waitUntil(() -> "支付成功".equals(AppDriver.toast()), 5000));
        assertTrue(pay.isFinishing());
        JSONObject order = new JSONObject(Backend.callAs(Apps.getToken(), "GET", CAR + "v1/order/Detail/getOrderDetail?order_id=" + id, null));
        // State 6 is what a paid order reads on the server.
        assertEquals(6, order.getJSONObject("results").getInt("state"));
    }

    @Test
    public void withoutLocationOrDestinationNoCarIsCalled() throws Exception {
        // With permissions denied, no start place is set and no city is chosen.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        Activity car = carScreen("zhangsan", "Zs123456");
        assertEquals("没有权限,请手动开启定位权限", AppDriver.toast());
        // The car screen asks for the permissions again through the system request intent.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        AppDriver.click(car, R.id.call_car);
        assertEquals("请选择目的地", AppDriver.toast());
        // A null from next within 1000 shows that calling a car without a destination opens
        // nothing.
        assertTrue(AppDriver.next(1000) == null);

        AppDriver.click(car, R.id.layout_go_place);
        Activity place = AppDriver.next(3000);
        assertEquals("选择城市", text(place, R.id.tv_car_start_place_city));
        place.findViewById(R.id.et_select_start_place).requestFocus();
        assertEquals("请先选择城市", AppDriver.toast());
    }

    @Test
    public void aCompanyWithoutTheCarServiceIsTold() throws Exception {
        // This account's company has no car service, so the tile shows a dialog instead of the car
        // screen.
        tapCarTile("hanshi", "Hs123456");
        assertTrue(AppDriver.waitUntil(() -> {
            return AppDriver.dialogView("您的企业尚未开通用车服务,如需开通,请致电您的专属差旅顾问。") != null;
        }, 5000));
        AppDriver.clickDialog("确认");
        // Nothing may start within 500 after the dialog is confirmed.
        assertTrue(AppDriver.next(500) == null);
    }

    @Test
    public void withoutANetworkTheCarTileLeavesNoLoadingDialog() throws Exception {
        Activity home = OldScreensTest.tab(OldScreensTest.oldHome("zhangsan", "Zs123456"), R.id.tab1, "t1");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so the finally block can restore it even when an assertion
        // fails.
        NetworkInfo connected = cm.getActiveNetworkInfo();
        ShadowConnectivityManager network = shadowOf(cm);
        network.setActiveNetworkInfo(null);
        try {
            AppDriver.click(home, R.id.main4);
            assertEquals("网络连接不可用，请检查网络设置", AppDriver.toast());
            // The dialog may never have been created, so a null counts as not showing.
            assertTrue(Apps.dialog == null || !Apps.dialog.isShowing());
        } finally {
            network.setActiveNetworkInfo(connected);
        }
    }

    /** The row of the shown suggestion list that names this place. */
    private static View row(String name) {
        // The suggestion list appears in a popup, so the latest popup window is read.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) {
            return null;
        }
        View content = popup.getContentView();
        int width = content.getResources().getDisplayMetrics().widthPixels; // the phone's screen
        // Measures and lays out the content at screen width, capped at 1920 high, so the list's
        // rows exist as child views when find searches them.
        content.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, width, content.getMeasuredHeight());
        return find(content, name);
    }

    /** The row (or else the text view) that shows this text. */
    private static View find(View v, String text) {
        // && binds tighter than ||, so this is either a matching row or a matching TextView.
        if (v.getId() == R.id.layout_start_place && v instanceof ViewGroup
                && text.equals(((TextView) ((ViewGroup) v).findViewById(R.id.tv_car_start_place_city_item_name)).getText().toString())
                || v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
