/*
 * Drives the approval flows end to end against the replacement server. Static helpers work at the
 * server over HTTP: they book orders or apply for trips as the booking user, put each on one
 * approver's waiting list, and can decide trips there too. Each test then starts the app logged in
 * as one user and walks its screens through AppDriver. It checks what the screens and toasts show
 * and the state the server reports afterwards. Setup helpers run before any screen opens, because
 * the lists only show what the server already holds when they load.
 */
package com.galnovel.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cydevex.mvp.ui.activity.bussinesstrip.BussinessTripApplyActivity;
import com.cydevex.mvp.ui.activity.bussinesstrip.TravelBillDetailsActivity;
import com.cydevex.mvp.ui.activity.homepage.OrderApprovalDetailsActivity;
import com.cydevex.mvp.ui.activity.orderexamine.MyOrderAudtingActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/**
 * Order approvals, a rejected trip sent again, a handler's trip and the advance-booking rule.
 * Company 1027: 孔八 (kongba) books and applies, 魏十 (weishi) approves; 孔八's level books planes at least 3 days ahead.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalTest {
    @Rule
    public final FreshProcess freshProcess = new FreshProcess();

    /**
     * B4 is the v2 prefix used for audits, trip orders and waiting lists; API alone serves order
     * booking and the order reads in auditState.
     */
    private static final String API = "https://www.app-host.example/api/", B4 = API + "v2/";

    /**
     * Every server-side helper goes through here, so the server is started before the first login
     * even when no screen has been opened yet; each call logs in again and returns a new token.
     */
    private static String kongba() throws Exception {
        Backend.start();
        return Backend.login("kongba", "Kb123456");
    }

    /** An order 孔八 booked at the server and sent to 魏十 for approval; {id, no}. */
    private static String[] waitingOrder(String path, String json, String idKey, String noKey, String orderType) throws Exception {
        String token = kongba();
        // A failed booking fails the test here, with the whole reply as the message, instead of
        // later at a missing key.
        JSONObject r = new JSONObject(Backend.callAs(token, "POST", API + path, json));
        assertTrue(r.toString(), r.getBoolean("success"));
        Object res = r.get("results");
        // Booking endpoints answer with either a single object or an array; for an array the first
        // element is taken, which is the only order for a one-passenger booking.
        JSONObject o = res instanceof org.json.JSONArray ? ((org.json.JSONArray) res).getJSONObject(0) : (JSONObject) res;
        String id = o.getString(idKey), no = o.getString(noKey);
        // Registers the booked order for approval by one auditor at grade 1; a failed reply fails
        // the test with the reply as the message.
        JSONObject a = new JSONObject(Backend.callAs(token, "POST", B4 + "base/audits", "{\"auditModels\":[{\"orderId\":\"" + id
                + "\",\"orderNo\":\"" + no + "\",\"orderType\":\"" + orderType + "\",\"applyRemark\":\"\",\"auditUsers\":[{\"auditUserId\":\"2728\",\"grade\":1}]}]}"));
        assertTrue(a.toString(), a.getBoolean("success"));
        return new String[]{id, no};
    }

    private static String[] plane() throws Exception {
        // The flight date is twelve days ahead, outside the three-day advance limit tested below;
        // order type "1" matches the orderType query used by auditState.
        return waitingOrder("planeOrders", "{\"ods\":[{\"cacheId\":\"CA1501." + LocalDate.now().plusDays(12) + ".Y\"}],\"ignoreConflict\":1,"
                + "\"passengers\":[{\"idcName\":\"孔八\",\"idcType\":\"1\",\"idcNo\":\"110101199107271235\",\"phone\":\"13800000727\"}],"
                + "\"contact\":{\"name\":\"孔八\",\"mobile\":\"13800000727\"}}", "planeOrderId", "planeOrderNo", "1");
    }

    private static String[] train() throws Exception {
        // The train endpoint takes the departure day as epoch milliseconds of local midnight in
        // the JVM's zone, for example today plus 12 days at 00:00. The plane cache id instead
        // embeds the ISO date. Order type "17" matches the later auditState query.
        long day = LocalDate.now().plusDays(12).atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        return waitingOrder("trains", "{\"train\":{\"trainCode\":\"G1\",\"departDate\":" + day + ",\"departStation\":\"北京南\","
                + "\"arriveStation\":\"上海虹桥\",\"seatTypeCode\":\"3\"},\"createType\":1,"
                + "\"passengers\":[{\"idcName\":\"孔八\",\"idcType\":\"1\",\"idcNo\":\"110101199107271235\"}],"
                + "\"contact\":{\"name\":\"孔八\",\"mobile\":\"13800000727\"}}", "trainOrderId", "trainOrderNo", "17");
    }

    /** 魏十's waiting list from the home's approval tile. */
    private static Activity waiting() throws Exception {
        Activity home = AppDriver.startLoggedIn("weishi", "Ws123456");
        AppDriver.click(home, R.id.layout_order_examine);
        Activity list = AppDriver.next(3000);
        // The message names the activity that actually opened when it is not the audit list.
        assertTrue(String.valueOf(list), list instanceof MyOrderAudtingActivity);
        return list;
    }

    /** Opens the order waiting in the list, checks what the approver sees, decides with a remark; the order's screen. */
    private static Activity decide(Activity list, String orderNo, int button, String remark) throws Exception {
        // The list loads asynchronously, so the row is awaited for up to 5 s; the two spaces after
        // the colon must match the row text exactly.
        assertTrue(AppDriver.texts(list).toString(), AppDriver.waitUntil(() -> AppDriver.texts(list).contains("订单号:  " + orderNo), 5000));
        AppDriver.clickItem(list, "订单号:  " + orderNo);
        Activity detail = AppDriver.next(3000);
        assertTrue(String.valueOf(detail), detail instanceof OrderApprovalDetailsActivity);
        // The decision button shows only once the details have loaded, so waiting for it also
        // ensures the order number and names checked next are present.
        assertTrue(AppDriver.texts(detail).toString(), AppDriver.waitUntil(() -> detail.findViewById(button).isShown(), 5000));
        assertTrue(AppDriver.texts(detail).toString(), AppDriver.texts(detail).containsAll(java.util.Arrays.asList(orderNo, "孔八", "魏十")));
        AppDriver.click(detail, button);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_question)).setText(remark);
        AppDriver.clickDialog("确定");
        // The wait's result is not asserted here; callers read the toast first and then assert
        // isFinishing themselves.
        AppDriver.waitUntil(detail::isFinishing, 3000);
        return detail;
    }

    private static String auditState(String path, String id) throws Exception {
        // path ends with the id parameter's name, so the id is appended directly; the state is
        // read back as the booking user.
        return new JSONObject(Backend.callAs(kongba(), "GET", API + path + id, null)).getJSONObject("results").getString("auditState");
    }

    /** Orders: 魏十 passes 孔八's plane order and rejects his train order; the orders' approval states follow and they leave his list. */
    @Test
    public void approverPassesAPlaneOrderAndRejectsATrainOrder() throws Exception {
        // Both orders exist before the approver logs in, so a single list load shows both.
        String[] plane = plane(), train = train();
        Activity list = waiting();
        Activity detail = decide(list, plane[1], R.id.tv_pass, "同意出行");
        assertEquals("审批通过", AppDriver.toast());
        assertTrue(detail.isFinishing());
        detail = decide(list, train[1], R.id.tv_reject, "改乘飞机");
        assertEquals("审批驳回", AppDriver.toast());
        assertTrue(detail.isFinishing());
        // As asserted, a passed order reads "2" and a rejected one reads "3".
        assertEquals("2", auditState("planeOrders/type?orderType=1&planeOrderId=", plane[0]));
        assertEquals("3", auditState("trains/type?orderType=17&trainOrderId=", train[0]));

        // A second visit gives a fresh load. The fixed 2 s wait lets it finish, because checking
        // for absence right away would pass before the rows arrive.
        Activity again = waiting();
        AppDriver.waitUntil(() -> false, 2000);
        assertFalse(AppDriver.texts(again).contains("订单号:  " + plane[1]));
        assertFalse(AppDriver.texts(again).contains("订单号:  " + train[1]));
    }

    /** A trip 孔八 applied for at the server, one plane leg 北京-上海 ten days ahead, waiting for 魏十; its travelOrderId. */
    private static String trip(String reason, String handler) throws Exception {
        // Departure is at 09:00 ten days ahead in the JVM's zone and arrival one hour later
        // (3,600,000 ms), matching the "09" and "10" hour strings. handler is inserted raw into a
        // JSON array, so callers pass either an empty string or a quoted id.
        long ms = LocalDate.now().plusDays(10).atTime(9, 0).atZone(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
        String body = Backend.callAs(kongba(), "POST", B4 + "base/bussiness-orders", "{\"travelReason\":\"" + reason
                + "\",\"itemUnit\":\"\",\"travelRemark\":\"\",\"userIds\":[\"2727\"],\"handlerIds\":[" + handler + "],"
                + "\"auditUsers\":[{\"auditUserId\":\"2728\",\"grade\":1}],\"trips\":[{\"transport\":\"plane\",\"transportReason\":\"方便快捷\","
                + "\"oneWay\":true,\"stay\":false,\"internationalTrip\":false,\"departCity\":\"北京\",\"arrivalCity\":\"上海\",\"departDate\":" + ms
                + ",\"arrivalDate\":" + (ms + 3600_000L) + ",\"departTime\":\"09\",\"arrivalTime\":\"10\",\"tripRemark\":\"\",\"departCityCode\":\"BJS\","
                + "\"arrivalCityCode\":\"SHA\",\"plans\":[]}]}");
        return new JSONObject(body).getJSONObject("results").getString("travelOrderId");
    }

    /** 魏十 decides the trip at the server (setup): "pass" or "reject". */
    private static void decideAtServer(String travelOrderId, String how) throws Exception {
        String token = Backend.login("weishi", "Ws123456");
        // Only the first 100 waiting entries are searched; a trip not among them gets no decision,
        // and the PUT's reply is not checked.
        org.json.JSONArray list = new JSONObject(Backend.callAs(token, "GET", B4 + "base/my-audits/waiting?limit=100&no=1&flag=false", null))
                .getJSONArray("results");
        for (int i = 0; i < list.length(); i++) {
            if (travelOrderId.equals(list.getJSONObject(i).getString("orderId"))) {
                // how becomes the last path segment; the audit id comes from the waiting entry
                // whose orderId is this trip.
                Backend.callAs(token, "PUT", B4 + "base/audits/" + how, "{\"auditId\":\"" + list.getJSONObject(i).getString("auditId")
                        + "\",\"auditRemark\":\"\",\"auditUser\":\"2728\"}");
            }
        }
    }

    private static JSONObject tripAtServer(String travelOrderId) throws Exception {
        return new JSONObject(Backend.callAs(kongba(), "GET", B4 + "base/bussiness-orders/" + travelOrderId, null)).getJSONObject("results");
    }

    /** Modify: 孔八 changes the reason of his rejected trip from its detail and sends it again; it waits for 魏十 again. */
    @Test
    public void rejectedTripIsModifiedAndSentAgain() throws Exception {
        // A suffix of nanoTime modulo 100000 keeps the reason distinct between runs, so the row
        // found by its text is this trip's.
        String reason = "驳回后修改" + System.nanoTime() % 100000;
        String trip = trip(reason, "");
        decideAtServer(trip, "reject");
        // After the rejection the trip reads "3", the same value a rejected order reads above.
        assertEquals("3", tripAtServer(trip).getString("travelState"));

        Activity home = AppDriver.startLoggedIn("kongba", "Kb123456");
        AppDriver.click(home, R.id.ll_travel_manager);
        Activity manage = AppDriver.next(3000);
        assertTrue(AppDriver.texts(manage).toString(), AppDriver.waitUntil(() -> AppDriver.texts(manage).contains(reason), 5000));
        AppDriver.clickItem(manage, reason);
        Activity detail = AppDriver.next(3000);
        assertTrue(String.valueOf(detail), detail instanceof TravelBillDetailsActivity);
        assertTrue(AppDriver.waitUntil(() -> detail.findViewById(R.id.tv_modify).isShown(), 5000));
        AppDriver.click(detail, R.id.tv_modify);
        Activity apply = AppDriver.next(3000);
        assertTrue(String.valueOf(apply), apply instanceof BussinessTripApplyActivity);
        EditText field = apply.findViewById(R.id.et_travel_reason);
        // The apply screen fills in its approver asynchronously; waiting for that name gives the
        // prefilled form time to load before the reason is read.
        AppDriver.waitUntil(() -> AppDriver.texts(apply).contains("魏十"), 5000);
        assertEquals(reason, field.getText().toString());
        field.setText(reason + "改");
        AppDriver.waitUntil(() -> false, 600); // the submit button takes one tap per half second
        AppDriver.click(apply, R.id.tv_submit);
        assertTrue(AppDriver.toast(), AppDriver.waitUntil(() -> "修改出差单成功".equals(AppDriver.toast()), 5000));
        assertTrue(apply.isFinishing());
        JSONObject after = tripAtServer(trip);
        // Resubmitting puts the trip back to "1", and the approver's waiting list holds it again.
        assertEquals("1", after.getString("travelState"));
        assertEquals(reason + "改", after.getString("travelReason"));
        String waiting = Backend.callAs(Backend.login("weishi", "Ws123456"), "GET", B4 + "base/my-audits/waiting?limit=100&no=1&flag=false", null);
        assertTrue(waiting.contains("\"orderId\":\"" + trip + "\""));
    }

    /**
     * "我处理的": 魏十, handler of two of 孔八's approved trips, starts handling the second from the tab (its own
     * details open) and ends the trip from its detail.
     */
    @Test
    public void handlerStartsTheSecondOfTwoTripsAndEndsIt() throws Exception {
        // Both trips name the approver's id as handler and both are passed. The one started is the
        // second, so the test shows that tapping a row opens that row's own trip.
        String first = "先处理用" + System.nanoTime() % 100000, reason = "处理结束用" + System.nanoTime() % 100000;
        decideAtServer(trip(first, "\"2728\""), "pass");
        String trip = trip(reason, "\"2728\"");
        decideAtServer(trip, "pass");

        Activity home = AppDriver.startLoggedIn("weishi", "Ws123456");
        AppDriver.click(home, R.id.ll_travel_manager);
        Activity manage = AppDriver.next(3000);
        ((TabLayout) manage.findViewById(R.id.tabLayout)).getTabAt(1).select();
        // the trips added last are listed last: a person scrolls down to them, once the tab's page has slid in (the
        // pager slides as the screen is drawn, frame by frame)
        View screen = manage.getWindow().getDecorView();
        // Each poll draws the whole window into an off-screen bitmap so the pager advances its
        // slide, then scrolls the list to the reason. A row is accepted only when its left edge
        // sits at x = 0, meaning the page has fully slid in; a row caught mid-slide has a nonzero
        // x.
        assertTrue(AppDriver.texts(manage).toString(), AppDriver.waitUntil(() -> {
            screen.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888)));
            AppDriver.scrollTo(screen, reason);
            View row = row(screen, reason);
            int[] at = new int[2];
            if (row != null) {
                row.getLocationInWindow(at);
            }
            return row != null && at[0] == 0;
        }, 5000));
        // The row is looked up again after polling because the lambda's row is local to it;
        // tv_start is the start button inside that row.
        AppDriver.click(row(manage.getWindow().getDecorView(), reason).findViewById(R.id.tv_start));
        Activity detail = AppDriver.next(3000);
        assertTrue(String.valueOf(detail), detail instanceof TravelBillDetailsActivity);
        assertEquals(trip, detail.getIntent().getStringExtra("travelOrderId"));
        // Starting moves the trip to "6", and tapping the detail's tv_cancel ends it at "9".
        assertEquals("6", tripAtServer(trip).getString("travelState"));
        assertTrue(AppDriver.waitUntil(() -> detail.findViewById(R.id.tv_cancel).isShown(), 5000));
        AppDriver.click(detail, R.id.tv_cancel);
        assertTrue(AppDriver.waitUntil(detail::isFinishing, 3000));
        assertEquals("9", tripAtServer(trip).getString("travelState"));
    }

    /** The list row (a child of the list) that shows this text. */
    private static View row(View view, String text) {
        // Searches depth first. The direct children of a ListView are compared by their tv_content
        // text. If none match, the search continues into each child and then the siblings. It
        // returns null when nothing in the tree matches.
        if (view instanceof android.widget.ListView) {
            ViewGroup list = (ViewGroup) view;
            for (int i = 0; i < list.getChildCount(); i++) {
                View content = list.getChildAt(i).findViewById(R.id.tv_content);
                if (content instanceof TextView && text.equals(((TextView) content).getText().toString())) {
                    return list.getChildAt(i);
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The advance-booking rule: a plane leg tomorrow is refused for 孔八, whose level books planes 3 days ahead. */
    @Test
    public void planeLegInsideTheAdvanceDaysIsRefused() throws Exception {
        Activity home = AppDriver.startLoggedIn("kongba", "Kb123456");
        AppDriver.click(home, R.id.lv_travel_apply);
        Activity apply = AppDriver.next(5000);
        assertTrue(String.valueOf(apply), apply instanceof BussinessTripApplyActivity);
        // Waits for the default approver to appear before filling the form, the same readiness
        // signal as in the modify test.
        AppDriver.waitUntil(() -> AppDriver.texts(apply).contains("魏十"), 5000);
        ((EditText) apply.findViewById(R.id.et_travel_reason)).setText("紧急拜访");
        AppDriver.click(apply, R.id.tv_add_bussinesstrip_person);
        Activity people = AppDriver.next(3000);
        // The people picker has loaded once a count such as "12人" is shown.
        AppDriver.waitUntil(() -> AppDriver.texts(people).stream().anyMatch(t -> t.matches("\\d+人")), 5000);
        AppDriver.clickItem(people, "示例差旅服务有限公司");
        Activity all = AppDriver.next(3000);
        AppDriver.clickItem(all, "孔八");
        AppDriver.click(all, R.id.tv_select_confirm);
        TripTest.back(people, all);
        TripTest.back(apply, people);
        // A departure tomorrow falls inside the three-day limit; the return is the day after.
        LocalDate day = LocalDate.now().plusDays(1);
        TripTest.leg(apply, 0, "北京", "上海", day, day.plusDays(1));
        AppDriver.click(apply, R.id.tv_submit);
        assertTrue(AppDriver.toast(), AppDriver.waitUntil(() -> "贵司已开启机票提前3天预订限制不能申请，请修改出发日期后再继续提交".equals(AppDriver.toast()), 5000));
        // The refused form stays open so the date can be changed.
        assertFalse(apply.isFinishing());
    }
}
