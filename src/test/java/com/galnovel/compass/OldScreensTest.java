/*
 * Drives the app under Robolectric through its older screens. Each test first logs in on the newer
 * login, then logs out from the account screen to reach the older start and login screens. From
 * there it works the older home's tabs, the older login's field checks, the SMS and
 * forgotten-password paths, and the trip-plan editor. The helpers build on one another in a fixed
 * order, startByLogin then oldLogin then oldHome, each starting from the screen the previous one
 * returns. Screens Robolectric does not start by itself are opened by hand: tab opens a tab's
 * recorded intent, giveResult passes a finished picker's result back, and resume replays onPause
 * and onResume. Server state is set up or checked through direct HTTP calls that carry the
 * logged-in token.
 */
package com.galnovel.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.braravel.main.CompassMainPage;
import com.cydevex.mvp.ui.activity.homepage.HomePageActivity;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.braravel.main.Fragment1;
import com.braravel.main.Fragment2;
import com.braravel.main.PersonCenterNew;
import com.galnovel.application.Apps;
import com.galnovel.canlendar.kylin.CalendarPickerView;
import com.galnovel.utils.Port;
import com.braravel.newpage.ForgetPassword;
import com.braravel.newpage.LoginNew;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;

/** The older screens, reached through the account screen's logout: older login, older home and its tabs, trip plans. */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {
    /**
     * Runs around every test, so each test starts from the state FreshProcess sets up.
     */
    @Rule
    public final FreshProcess freshProcess = new FreshProcess();


    @After
    public void noFillApply() {
        // The flag is static, so it is cleared after every test; a value set in one test would
        // otherwise still hold in the next test run in the same JVM.
        Apps.isUseFillApply = false;
    }

    /** The program's start with the user's password login (which stores the static data the older screens read), then the home. */
    static Activity startByLogin(String user, String pw) throws Exception {
        // The stub server is started before the launch because the login below talks to it.
        Backend.start();
        // Both preference files are written before the launch, so the app reads IS_FIRST as "1"
        // and an empty token from its very first screen.
        RuntimeEnvironment.getApplication().getSharedPreferences("login_account", Context.MODE_PRIVATE).edit().putString("IS_FIRST", "1").commit();
        RuntimeEnvironment.getApplication().getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("token", "").commit();
        AppDriver.launch();
        // The first LoginActivity reached after the launch, with no earlier activity to follow
        // from and a 5000 limit.
        Activity login = AppDriver.follow(null, LoginActivity.class, 5000);
        ((EditText) login.findViewById(R.id.cet_account)).setText(user);
        ((EditText) login.findViewById(R.id.cet_password)).setText(pw);
        ((CheckBox) login.findViewById(R.id.ck_disclaimer)).setChecked(true);
        // The disclaimer box and both fields are set before this tap, so the login sends the given
        // user with the terms accepted.
        AppDriver.click(login, R.id.tv_login);
        Activity home = AppDriver.follow(login, HomePageActivity.class, 10000);
        // The failure message includes the last toast, so a refused login shows the app's reason.
        assertTrue(String.valueOf(home) + " " + AppDriver.toast(), home instanceof HomePageActivity);
        return home;
    }

    /** New home → 我的 → account → logout → older start screen → older login. */
    static Activity oldLogin(String user, String pw) throws Exception {
        Activity home = startByLogin(user, pw);
        // layout_my and layout_person_info are both on the home: the first switches to the 我的
        // page, and the second opens the account screen that next picks up.
        AppDriver.click(home, R.id.layout_my);
        AppDriver.click(home, R.id.layout_person_info);
        Activity account = AppDriver.next(2000);
        // textView2 on the account screen is the logout entry; it shows a confirm dialog instead
        // of leaving at once.
        AppDriver.click(account, R.id.textView2);
        Dialog confirm = null;
        // Goes through every dialog shown so far and keeps the last one still showing whose
        // message is the logout question, since earlier dialogs remain in the list.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.message) != null
                    && "是否要退出登录?".equals(((TextView) d.findViewById(R.id.message)).getText().toString())) confirm = d;
        }
        // If no such dialog is showing, confirm is still null here and the test fails with a
        // NullPointerException.
        AppDriver.click(confirm.findViewById(R.id.confirm_btn));
        Activity start = AppDriver.next(2000);
        // Logout ends on MainActivity, the older start screen, where button2 opens the older
        // login.
        assertTrue(String.valueOf(start), start instanceof MainActivity);
        AppDriver.click(start, R.id.button2);
        Activity login = AppDriver.next(2000);
        assertTrue(String.valueOf(login), login instanceof LoginNew);
        return login;
    }

    @Test
    public void logoutReachesTheOlderLoginWhichOpensTheOlderHome() throws Exception {
        Activity main = oldHome("zhangsan", "Zs123456");
        // Each tab is opened from the intent Robolectric recorded for it; tab1 and tab2 show
        // Fragment1 and Fragment2.
        assertTrue(tab(main, R.id.tab1, "t1") instanceof Fragment1);
        assertTrue(tab(main, R.id.tab2, "t2") instanceof Fragment2);
        Activity me = tab(main, R.id.tab3, "t3");
        assertTrue(me instanceof PersonCenterNew);
        // The personal centre shows the user's Chinese name, which only appears if the older login
        // stored the user's data.
        assertTrue(AppDriver.texts(me).toString(), AppDriver.texts(me).contains("张三"));
    }

    @Test
    public void olderOrdersTabListsTheUsersTrainOrders() throws Exception {
        Activity main = oldHome("zhangsan", "Zs123456");
        // The order is booked at the server with the logged-in token after the older home is open,
        // so the orders tab loads it on its first showing.
        String no = bookTrain();
        Activity orders = tab(main, R.id.tab2, "t2");
        // train_linear switches the orders screen to train orders before the list is read.
        AppDriver.click(orders, R.id.train_linear);
        ListView list = orders.findViewById(R.id.listView);
        // rows draws every adapter row, not only the ones laid out, so the order is found wherever
        // it sits; the two spaces after the colon match the row label exactly.
        assertTrue(AppDriver.waitUntil(() -> list.getAdapter() != null && rows(list).contains("订单号:  " + no), 5000));
    }

    @Test
    public void olderLoginChecksTheFieldsAndAsksWhichCompany() throws Exception {
        Activity login = oldLogin("zhangsan", "Zs123456");
        EditText mobile = login.findViewById(R.id.mobile), password = login.findViewById(R.id.password);
        // With both fields empty, the mobile check is the one that fires.
        mobile.setText("");
        password.setText("");
        AppDriver.click(login, R.id.login_new);
        assertEquals("请输入手机号", AppDriver.toast());
        mobile.setText("lisi");
        AppDriver.click(login, R.id.login_new);
        // With a mobile but no password, the password toast shows, so the checks run mobile first
        // and then password.
        assertEquals("请输入密码", AppDriver.toast());
        password.setText("wrong1");
        AppDriver.click(login, R.id.login_new);
        // A wrong password passes the local checks, and the server's refusal arrives as a toast,
        // hence the wait.
        assertTrue(AppDriver.waitUntil(() -> "用户名或密码错误".equals(AppDriver.toast()), 5000));

        // rightText switches to SMS-code login, where sendCode wants a full mobile number; the
        // seven digits of 1380000 are refused.
        AppDriver.click(login, R.id.rightText);
        mobile.setText("1380000");
        AppDriver.click(login, R.id.sendCode);
        assertEquals("请输入正确的手机号", AppDriver.toast());
        // Login in SMS mode with the same short number still gets the mobile-number toast.
        AppDriver.click(login, R.id.login_new);
        assertEquals("请输入手机号", AppDriver.toast());

        // leftText returns to password login; for this user a good login shows an AlertDialog
        // asking which company to use.
        AppDriver.click(login, R.id.leftText);
        mobile.setText("lisi");
        password.setText("Ls123456");
        AppDriver.click(login, R.id.login_new);
        assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 5000));
        Window companies = ShadowDialog.getLatestDialog().getWindow();
        // Confirming before any row is chosen is refused.
        AppDriver.click(companies.findViewById(R.id.confirm_btn));
        assertEquals("请选择企业", AppDriver.toast());
        ListView list = companies.findViewById(R.id.listView);
        // Clicks row 1, the second row, through a view drawn by the adapter, so the click works
        // whether or not that row is laid out.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        AppDriver.click(companies.findViewById(R.id.confirm_btn));
        Activity main = AppDriver.next(5000);
        assertTrue(String.valueOf(main) + " " + AppDriver.toast(), main instanceof CompassMainPage);
        // The choice is kept in the user preferences as companyId.
        assertEquals("1002", main.getSharedPreferences("user", Context.MODE_PRIVATE).getString("companyId", ""));
    }

    @Test
    public void olderLoginBySmsCodeOpensTheOlderHome() throws Exception {
        Activity login = oldLogin("zhangsan", "Zs123456");
        AppDriver.click(login, R.id.rightText);
        ((EditText) login.findViewById(R.id.mobile)).setText("13800000001");
        // An eleven-digit number passes the check, and the stub server records a code for it.
        AppDriver.click(login, R.id.sendCode);
        assertTrue(AppDriver.waitUntil(() -> "验证码发送成功".equals(AppDriver.toast()), 5000));
        // The stub's sms endpoint returns the code last sent to that mobile, which the test reads
        // in place of a phone.
        String code = new JSONObject(Backend.get("http://www.app-host.example/stub/sms?mobile=13800000001")).getString("code");
        ((EditText) login.findViewById(R.id.password)).setText(code);
        AppDriver.click(login, R.id.login_new);
        Activity main = AppDriver.next(5000);
        assertTrue(String.valueOf(main) + " " + AppDriver.toast(), main instanceof CompassMainPage);
        // Apps.user is the static user data the older screens read; this login fills it.
        assertEquals("张三", Apps.user.nameCn);
    }

    @Test
    public void olderForgotPasswordSendsATemporaryPasswordThatLogsIn() throws Exception {
        Activity login = oldLogin("zhangsan", "Zs123456");
        // On the older login, textView2 opens the forgotten-password screen.
        AppDriver.click(login, R.id.textView2);
        Activity forgot = AppDriver.next(2000);
        assertTrue(String.valueOf(forgot), forgot instanceof ForgetPassword);
        ((EditText) forgot.findViewById(R.id.mobile)).setText("1380000");
        AppDriver.click(forgot, R.id.login_new);
        assertEquals("请输入正确的手机号", AppDriver.toast());
        // the picture code the screen shows (fetched with the token it keeps)
        Field token = ForgetPassword.class.getDeclaredField("token");
        token.setAccessible(true);
        // The wait ends once the screen's request has stored a non-empty token.
        assertTrue(AppDriver.waitUntil(() -> {
            try {
                return !"".equals(token.get(forgot));
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }, 5000));
        String picture = new JSONObject(Backend.get("http://www.app-host.example/stub/picture?token=" + token.get(forgot))).getString("code");
        ((EditText) forgot.findViewById(R.id.mobile)).setText("13800000019");
        ((EditText) forgot.findViewById(R.id.versionCode)).setText(picture);
        AppDriver.click(forgot, R.id.login_new);
        // The wait also requires a confirm button, so an unrelated dialog cannot end it early.
        assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn) != null, 5000));
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn));
        // Confirming the success dialog finishes the forgotten-password screen.
        assertTrue(forgot.isFinishing());

        // The temporary password is sent as an SMS, so the same stub endpoint returns it.
        String temporary = new JSONObject(Backend.get("http://www.app-host.example/stub/sms?mobile=13800000019")).getString("code");
        ((EditText) login.findViewById(R.id.mobile)).setText("fengjiu");
        ((EditText) login.findViewById(R.id.password)).setText(temporary);
        AppDriver.click(login, R.id.login_new);
        Activity main = AppDriver.next(5000);
        assertTrue(String.valueOf(main) + " " + AppDriver.toast(), main instanceof CompassMainPage);
        assertEquals("冯九", Apps.user.nameCn);
    }

    @Test
    public void tripPlanWithOneFlightIsAddedAndOnceApprovedListedForLinking() throws Exception {
        Activity main = oldHome("zhengba", "Zb123456");
        // main1 on the trip tab opens the screen that links trip plans, and addplan there opens a
        // new plan.
        AppDriver.click(tab(main, R.id.tab1, "t1"), R.id.main1);
        Activity link = AppDriver.next(2000);
        assertTrue(String.valueOf(link), link instanceof GuanLianChuChaDanActivity);
        AppDriver.click(link, R.id.addplan);
        Activity plan = AppDriver.next(2000);
        // Saving with right before any base information is refused with a toast.
        AppDriver.click(plan, R.id.right);
        assertEquals("请先添加基本信息", AppDriver.toast());

        // fillBaseInformation returns the traveller picker that opens once base information is
        // saved.
        Activity people = fillBaseInformation(plan);
        ListView users = employees(people);
        // Only laid-out rows are searched, and the applicant is picked by the text of the row's
        // title.
        for (int i = 0; i < users.getChildCount(); i++) {
            View row = users.getChildAt(i);
            if ("郑八".equals(((TextView) row.findViewById(R.id.title)).getText().toString())) AppDriver.click(row.findViewById(R.id.imageView1));
        }
        AppDriver.click(people, R.id.submitSelectedUser);
        // The plan shows the chosen traveller only after its onResume runs again.
        resume(plan);
        assertTrue(AppDriver.texts(plan).toString(), AppDriver.texts(plan).contains("出差人：郑八"));

        // imageView6 opens the flight-leg editor, and imageView2 there adds a leg.
        AppDriver.click(plan, R.id.imageView6);
        Activity flights = AppDriver.next(2000);
        AppDriver.click(flights, R.id.imageView2);
        ListView legs = flights.findViewById(R.id.listView);
        // Each place tap opens a city picker; pickCity chooses the city and passes it back to this
        // editor.
        AppDriver.click(legs.getChildAt(0).findViewById(R.id.departPlace));
        pickCity(flights, "北京");
        AppDriver.click(legs.getChildAt(0).findViewById(R.id.arrivePlace));
        pickCity(flights, "上海");
        View leg = legs.getChildAt(0);
        AppDriver.click(leg.findViewById(R.id.departTime));
        DatePickerDialog day = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The 15th of next month; DatePicker months count from 0, so a month value of 4 is passed
        // as 3.
        LocalDate when = LocalDate.now().plusMonths(1).withDayOfMonth(15);
        day.updateDate(when.getYear(), when.getMonthValue() - 1, 15);
        AppDriver.click(day.getButton(DialogInterface.BUTTON_POSITIVE));
        ((EditText) leg.findViewById(R.id.totalPrice)).setText("1200");
        // userName opens a popup window listing the plan's travellers; the first is chosen and
        // confirmed.
        AppDriver.click(leg.findViewById(R.id.userName));
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView who = pop.findViewById(R.id.lsitView);
        who.performItemClick(who.getChildAt(0), 0, 0);
        AppDriver.click(AppDriver.find(pop, "确定"));
        AppDriver.click(flights, R.id.right);
        // Saving the legs finishes the editor; if it does not, the failure message shows the
        // toast.
        assertTrue(AppDriver.toast(), flights.isFinishing());
        resume(plan);
        AppDriver.click(plan, R.id.right);
        // Submitting the plan sends it for approval, as the toast confirms.
        assertTrue(AppDriver.waitUntil(() -> "行程单添加成功，进入审批阶段".equals(AppDriver.toast()), 5000));

        // the approver named in the plan (the applicant himself) approves it at the server
        JSONObject mine = new JSONObject(call("GET", "travels?limit=5&no=1", null)).getJSONArray("results").getJSONObject(0);
        assertEquals("¥1200", "¥" + mine.getString("budget"));
        // The PUT sets the plan's state along with an approval reason, doing at the server what
        // the approver would do.
        call("PUT", "travels/" + mine.getString("bizTripId"), "{\"state\":{\"code\":\"3\"},\"auditReason\":\"同意\"}");
        // Reopening the link screen loads the plans again; the approved plan is then listed with
        // its route and reason.
        AppDriver.click(tab(main, R.id.tab1, "t1"), R.id.main1);
        Activity again = AppDriver.next(2000);
        ListView trips = again.findViewById(R.id.listView);
        assertTrue(AppDriver.waitUntil(() -> trips.getAdapter() != null && rows(trips).contains("北京-上海"), 5000));
        assertTrue(rows(trips).contains("客户拜访"));
    }

    @Test
    public void removingAChosenEmployeeKeepsTheEmployeeListShowing() throws Exception {
        Activity people = fillBaseInformation(newTripPlan());
        ListView users = employees(people);
        // Ticking the first laid-out employee adds an entry to chooseList.
        AppDriver.click(users.getChildAt(0).findViewById(R.id.imageView1));
        ViewGroup chosen = (ViewGroup) ((ViewGroup) people.findViewById(R.id.chooseList)).getChildAt(0);
        // Removes that entry through the delete button of the first cell in its grid.
        AppDriver.click(((ViewGroup) chosen.findViewById(R.id.gridView1)).getChildAt(0).findViewById(R.id.delete));
        // zhengba has no frequent contacts: the employees tab must still list the employees
        assertTrue(users.getAdapter().getCount() > 0);
    }

    @Test
    public void aFlightLegForOneOfTwoTravellersNamesOnlyThatOne() throws Exception {
        Activity plan = newTripPlan();
        Activity people = fillBaseInformation(plan);
        ListView users = employees(people);
        for (int i = 0; i < users.getChildCount(); i++) {
            String name = ((TextView) users.getChildAt(i).findViewById(R.id.title)).getText().toString();
            // Ticks the two travellers by name among the laid-out rows.
            if (name.equals("郑八") || name.equals("冯九")) AppDriver.click(users.getChildAt(i).findViewById(R.id.imageView1));
        }
        AppDriver.click(people, R.id.submitSelectedUser);
        resume(plan);

        AppDriver.click(plan, R.id.imageView6);
        Activity flights = AppDriver.next(2000);
        AppDriver.click(flights, R.id.imageView2);
        TextView who = ((ListView) flights.findViewById(R.id.listView)).getChildAt(0).findViewById(R.id.userName);
        AppDriver.click(who);
        View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView travellers = pop.findViewById(R.id.lsitView);
        // The leg's traveller popup offers exactly the two chosen travellers.
        assertEquals(2, travellers.getAdapter().getCount());
        travellers.performItemClick(travellers.getChildAt(0), 0, 0);
        AppDriver.click(AppDriver.find(pop, "确定"));
        // The first row's name, read after the confirm, must be the only name written in the leg's
        // userName.
        String first = ((TextView) travellers.getChildAt(0).findViewById(R.id.textView1)).getText().toString();
        assertEquals(first, ((TextView) ((ListView) flights.findViewById(R.id.listView)).getChildAt(0).findViewById(R.id.userName)).getText().toString());
    }

    /** zhengba's new trip plan, opened from the older home's trip list. */
    private static Activity newTripPlan() throws Exception {
        Activity main = oldHome("zhengba", "Zb123456");
        AppDriver.click(tab(main, R.id.tab1, "t1"), R.id.main1);
        // The link screen's addplan opens the plan this helper returns.
        Activity link = AppDriver.next(2000);
        AppDriver.click(link, R.id.addplan);
        return AppDriver.next(2000);
    }

    /** Fills the plan's base information (客户拜访, 北京 to 上海, the 15th of the calendar's second month) and returns the traveller picker it opens. */
    private static Activity fillBaseInformation(Activity plan) throws Exception {
        // textView1 on the plan opens the base-information screen.
        AppDriver.click(plan, R.id.textView1);
        Activity base = AppDriver.next(2000);
        ((EditText) base.findViewById(R.id.editText1)).setText("客户拜访");
        AppDriver.click(base, R.id.base_start_place);
        pickCity(base, "北京");
        AppDriver.click(base, R.id.base_end_place);
        pickCity(base, "上海");
        // base_date opens a calendar activity rather than a dialog, so its result is handed back
        // below.
        AppDriver.click(base, R.id.base_date);
        Activity calendar = AppDriver.next(2000);
        // Child 1 of the calendar view is its second month, and the cell with the text 15 is
        // tapped there.
        AppDriver.click(AppDriver.find(((CalendarPickerView) calendar.findViewById(R.id.calendar_view)).getChildAt(1), "15"));
        giveResult(base, calendar);
        // Saving base information opens the traveller picker that is returned.
        AppDriver.click(base, R.id.right);
        return AppDriver.next(2000);
    }

    /** The picker's employees tab, once the employees have come in. */
    private static ListView employees(Activity people) {
        ListView users = people.findViewById(R.id.userList);
        assertTrue(AppDriver.waitUntil(() -> {
            // linear2 switches to the employees tab; it is tapped again on each check until the
            // list has filled.
            AppDriver.click(people, R.id.linear2);
            // The list counts as ready once it has rows and the first row's catalog header has
            // text.
            return users.getAdapter().getCount() > 0
                    && ((TextView) users.getAdapter().getView(0, null, users).findViewById(R.id.catalog)).getText().length() > 0;
        }, 5000));
        return users;
    }

    /** Picks a city on the trip plan's city picker the app opened, and returns the choice to the screen that asked. */
    private static void pickCity(Activity from, String name) throws Exception {
        Activity picker = AppDriver.next(2000);
        // The city picker's content is a bare ListView, the first child of the content view.
        ListView cities = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        int at = -1;
        // Items are compared with equals, so the adapter must hold plain city strings; if a name
        // appears twice, the last match wins.
        for (int i = 0; i < cities.getAdapter().getCount(); i++) if (name.equals(cities.getAdapter().getItem(i))) at = i;
        assertTrue(name + " not offered", at >= 0);
        // Clicks through a view drawn by the adapter, so a city can be chosen even when its row is
        // off screen.
        cities.performItemClick(cities.getAdapter().getView(at, null, cities), at, at);
        giveResult(from, picker);
    }

    /** Hands a finished screen's result to the screen that started it for a result, as Android does. */
    private static void giveResult(Activity caller, Activity done) {
        // The picker must already have finished, or it has no result to give.
        assertTrue(done.isFinishing());
        // Robolectric does not route setResult back to the caller by itself, so the caller's
        // result handling is driven with the started intent, the result code and the data.
        shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        // Runs the main-looper tasks posted while the result was handled, so the caller's views
        // are up to date.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen comes to the front again (its onResume runs). */
    private static void resume(Activity a) {
        // Pausing first keeps the lifecycle order valid before onResume runs.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(a);
    }

    /** One call to the server with the logged-in user's token; the body. */
    private static String call(String method, String path, String json) throws Exception {
        // A null json means no body, which a GET needs; OkHttp rejects a body on GET.
        okhttp3.RequestBody body = json == null ? null : okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), json);
        // path is appended to Port.URL as given, query included, and the token header makes the
        // call as the logged-in user.
        okhttp3.Request req = new okhttp3.Request.Builder().url(Port.URL + path).header("token", Apps.getToken()).method(method, body).build();
        // try-with-resources closes the response once its body has been read.
        try (okhttp3.Response res = new okhttp3.OkHttpClient().newCall(req).execute()) {
            return res.body().string();
        }
    }

    /** Older home after the older login. */
    static Activity oldHome(String user, String pw) throws Exception {
        // oldLogin stops on the older login; the same credentials are then typed there and sent.
        Activity login = oldLogin(user, pw);
        ((EditText) login.findViewById(R.id.mobile)).setText(user);
        ((EditText) login.findViewById(R.id.password)).setText(pw);
        AppDriver.click(login, R.id.login_new);
        Activity main = AppDriver.next(5000);
        assertTrue(String.valueOf(main) + " " + AppDriver.toast(), main instanceof CompassMainPage);
        return main;
    }

    /** Taps a tab of the older home and opens the screen it shows (Robolectric's TabHost records the tab's intent only). */
    static Activity tab(Activity main, int tab, String tag) throws Exception {
        AppDriver.click(main, tab);
        TabHost host = ((CompassMainPage) main).getTabHost();
        // tag is the tag the home gives that tab, for example t1 for tab1.
        assertEquals(tag, host.getCurrentTabTag());
        // The spec's content intent is read from its shadow and opened as its own activity.
        ShadowTabHost.ShadowTabSpec spec = Shadow.extract(shadowOf(host).getCurrentTabSpec());
        return AppDriver.open(spec.getContentAsIntent());
    }

    /** Texts of the list's rows as drawn by its adapter. */
    static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with no view to reuse draws every row, including rows that are not laid out.
            collect(list.getAdapter().getView(i, null, list), out);
        }
        return out;
    }

    private static void collect(View v, List<String> out) {
        // TextView subclasses such as buttons are collected as well, and the recursion stops at
        // any view that is not a ViewGroup.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** A train ticket booked at the server for the logged-in user (next Monday, G1 北京南→上海虹桥, 二等座); its order number. */
    static String bookTrain() throws Exception {
        // TemporalAdjusters.next never returns today, so on a Monday it gives the Monday seven
        // days later.
        LocalDate day = LocalDate.now().with(TemporalAdjusters.next(DayOfWeek.MONDAY));
        // The start of that day in the system zone as epoch milliseconds, the form departDate
        // takes.
        long ms = day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
        String body = "{\"train\":{\"trainCode\":\"G1\",\"departDate\":" + ms + ",\"departStation\":\"北京南\",\"arriveStation\":\"上海虹桥\","
                + "\"seatTypeCode\":\"3\"},\"createType\":1,\"contact\":{\"name\":\"张三\",\"mobile\":\"13800000001\"},"
                + "\"passengers\":[{\"idcName\":\"张三\",\"idcType\":\"1\",\"idcNo\":\"110101199001011234\"}]}";
        JSONObject json = new JSONObject(call("POST", "trains", body));
        // The success flag must be true before the results are read; on failure the whole response
        // is shown.
        assertTrue(json.toString(), json.getBoolean("success"));
        return json.getJSONObject("results").getString("trainOrderNo");
    }
}
