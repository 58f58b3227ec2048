/*
 * Checks the home screen after login under Robolectric: what it loads for each company (notices,
 * banners, advisers, recent trip), the toasts that bar the booking tiles, and the update offer
 * driven by the version stub. Some tests first prepare server data through callAs, sending a
 * request straight to the API with a login token before the app starts. The version tests set the
 * stub's forced and latest versions and reset them to 1.0.0 and 2.0.1 in finally blocks, so the
 * pair is restored even when an assertion fails.
 */
package com.galnovel.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.cydevex.mvp.ui.activity.bussinesstrip.TravelBillDetailsActivity;
import com.cydevex.mvp.ui.activity.planechina.PlaneChinaSearchActivity;
import com.cydevex.view.VerticalScrollLayout;

import cn.bingoogolapple.bgabanner.BGABanner;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The home page after login (notices, banners, advisers, recent trips), its booking gates, and the app update. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Rule
    public final FreshProcess freshProcess = new FreshProcess();


    /**
     * Base that every callAs path is appended to.
     */
    private static final String API = "https://www.app-host.example/api/v2/";

    @Before
    public void server() throws Exception {
        Backend.start();
    }

    /** One call as a logged-in user (the test's own preparation of server data). */
    private static String callAs(String token, String method, String path, String json) throws Exception {
        // A null json sends no body, as GET needs. Otherwise the text goes with the
        // application/json type.
        okhttp3.RequestBody body = json == null ? null : okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), json);
        // The login token goes in a header named token. try-with-resources closes the response
        // once its body is read, and the body is returned whatever the status code.
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(API + path)
                .header("token", token).method(method, body).build()).execute()) {
            return r.body().string();
        }
    }

    @Test
    public void homeShowsTheCompanysNoticesBannersAdvisersAndRecentTrip() throws Exception {
        String token = Backend.login("wushi", "Ws123456");
        // Creates a business trip before the app starts, so the home's recent trips list has this
        // one row to show.
        String trip = callAs(token, "POST", "base/bussiness-orders", "{\"travelReason\":\"客户拜访\",\"userIds\":[\"2011\"],"
                + "\"trips\":[{\"departCity\":\"北京\",\"arrivalCity\":\"上海\",\"departDate\":\"2030-05-06\",\"arrivalDate\":\"2030-05-08\","
                + "\"transport\":\"1\",\"oneWay\":true,\"stay\":true}]}");
        // The id read from results.travelOrderId is the value the trip row must later hand on.
        String tripId = new JSONObject(trip).getJSONObject("results").getString("travelOrderId");

        Activity home = AppDriver.startLoggedIn("wushi", "Ws123456");
        ListView trips = home.findViewById(R.id.lv_my_lately_travel);
        ListView advisers = home.findViewById(R.id.lv_adviser);
        // The trip row and the adviser adapter both arrive asynchronously, so both are waited for,
        // up to 10 s.
        assertTrue(AppDriver.waitUntil(() -> trips.getCount() == 1 && advisers.getAdapter() != null, 10000));
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(home).contains("客户拜访")
                && AppDriver.texts(home).contains("钱顾问") && AppDriver.texts(home).contains("春节期间客服时间调整"), 5000));
        // a plain employee of company 1001: the bill notice (type 9) and the other company's notice stay hidden
        VerticalScrollLayout notices = home.findViewById(R.id.layout_scroll);
        assertEquals(View.VISIBLE, notices.getVisibility());
        assertFalse(AppDriver.texts(home).contains("账单已出"));
        assertFalse(AppDriver.texts(home).contains("贸易公司差旅制度更新"));
        BGABanner banner = home.findViewById(R.id.banner);
        // This company's home carries two banner items.
        assertEquals(2, banner.getItemCount());

        // The row tap's started intent is read from the application shadow. It must name
        // TravelBillDetailsActivity and carry the created id as travelOrderId.
        trips.performItemClick(trips.getChildAt(0), 0, 0);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TravelBillDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(tripId, detail.getStringExtra("travelOrderId"));
    }

    @Test
    public void companyWithoutAnAdvertStillGetsItsHomeWithoutAnError() throws Exception {
        // company 1002 has the shared banner but no advert picture (picType 15): an empty advert list
        Activity home = AppDriver.startLoggedIn("wangwu", "Ww123456");
        BGABanner banner = home.findViewById(R.id.banner);
        // One banner item is expected. The following assertFalse passes only if the 3 s wait runs
        // out without the error dialog.
        assertTrue(AppDriver.waitUntil(() -> banner.getItemCount() == 1, 10000));
        assertFalse(AppDriver.waitUntil(() -> AppDriver.dialogView("服务开小差了，请稍后再试") != null, 3000));
    }

    @Test
    public void bookingTilesAreGatedByTheCompanySwitches() throws Exception {
        // This company has none of the three services, so each tile only shows a toast.
        Activity home = AppDriver.startLoggedIn("wangwu", "Ww123456");
        AppDriver.click(home, R.id.layout_plane_china);
        assertTrue(AppDriver.waitUntil(() -> "您的企业暂未开通国内机票".equals(AppDriver.toast()), 10000));
        pause();
        AppDriver.click(home, R.id.layout_hotel);
        assertTrue(AppDriver.waitUntil(() -> "您的企业暂未开通酒店服务".equals(AppDriver.toast()), 10000));
        pause();
        AppDriver.click(home, R.id.layout_car);
        // The car tile's toast is read at once, while the first two are waited for up to 10 s.
        assertEquals("您的企业暂未开通用车功能", AppDriver.toast());

        home = AppDriver.startLoggedIn("zhangsan", "Zs123456");
        pause();
        AppDriver.click(home, R.id.layout_order_examine);
        // A user without approval rights gets a toast instead of the approval screen.
        assertEquals("您没有审批权限", AppDriver.toast());
        pause();
        AppDriver.click(home, R.id.layout_plane_china);
        Intent[] next = new Intent[1];
        // The assignment inside the lambda keeps the started intent for the checks after the wait.
        assertTrue(AppDriver.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000));
        assertEquals(PlaneChinaSearchActivity.class.getName(), next[0].getComponent().getClassName());
        // The default of true makes the check fail when the extra is missing; the search must be
        // given false.
        assertFalse(next[0].getBooleanExtra("isOrderLimitByTravelLevel", true));
    }

    @Test
    public void newerVersionOffersTheUpdateAndDownloadsIt() throws Exception {
        // The latest version is set far above the installed one. The finally block restores the
        // stub.
        Backend.get("http://www.app-host.example/stub/version?force=1.0.0&latest=9.9.9");
        try {
            Activity home = AppDriver.startLoggedIn("wushi", "Ws123456");
            assertTrue(AppDriver.waitUntil(() -> AppDriver.dialogView("系统检测到新版本，是否去更新？") != null, 10000));
            // The storage write permission is granted before the offer is accepted.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
            AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
            // Accepts the first dialog, then taps 立即更新 in the one it opens.
            AppDriver.click(offer.getButton(AlertDialog.BUTTON_POSITIVE));
            AppDriver.click(AppDriver.dialogView("立即更新"));
            Intent[] next = new Intent[1];
            assertTrue(AppDriver.toast(), AppDriver.waitUntil(
                    () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 10000));
            // The started intent must be a view of an Android package, with the type the installer
            // expects.
            assertEquals(Intent.ACTION_VIEW, next[0].getAction());
            assertEquals("application/vnd.android.package-archive", next[0].getType());
            // the installer is another app: it gets the downloaded package as a content Uri it may read
            assertEquals("content", next[0].getData().getScheme());
            assertTrue((next[0].getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            // left open: closing its ParcelFileDescriptor needs java.io opened to Robolectric on this JDK
            java.io.InputStream apk = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(next[0].getData());
            assertTrue(new String(apk.readAllBytes(), "UTF-8").startsWith("stand-in package"));
        } finally {
            Backend.get("http://www.app-host.example/stub/version?force=1.0.0&latest=2.0.1");
        }
    }

    @Test
    public void appAboveTheAnnouncedVersionsIsNotOfferedAnUpdate() throws Exception {
        // installed 2.0.1 (the manifest's versionName): its major number is above the forced and the latest 1.2.0
        Backend.get("http://www.app-host.example/stub/version?force=1.2.0&latest=1.2.0");
        try {
            Activity home = AppDriver.startLoggedIn("wushi", "Ws123456");
            assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(home).contains("钱顾问"), 10000));
            // Waits only once the adviser shows, so the home has loaded. Then the 3 s wait must
            // run out with no update dialog.
            assertFalse(AppDriver.waitUntil(() -> AppDriver.dialogView("系统检测到新版本，是否去更新？") != null, 3000));
        } finally {
            Backend.get("http://www.app-host.example/stub/version?force=1.0.0&latest=2.0.1");
        }
    }

    @Test
    public void malformedVersionReplyShowsAnError() throws Exception {
        // An empty latest value makes the version reply malformed, and the app must answer with
        // the 接口出错 toast.
        Backend.get("http://www.app-host.example/stub/version?force=1.0.0&latest=");
        try {
            AppDriver.startLoggedIn("wushi", "Ws123456");
            assertTrue(AppDriver.waitUntil(() -> "接口出错".equals(AppDriver.toast()), 10000));
        } finally {
            Backend.get("http://www.app-host.example/stub/version?force=1.0.0&latest=2.0.1");
        }
    }

    /** A person's pause between taps (the home ignores a second tap within half a second). */
    private static void pause() {
        // The condition never holds, so the full 600 ms passes.
        AppDriver.waitUntil(() -> false, 600);
    }
}
