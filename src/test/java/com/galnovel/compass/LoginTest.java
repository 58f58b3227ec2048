/*
 * Drives the app's login flows in Robolectric and checks both the screens that open and the state
 * left behind: the static fields on Apps and the "user" and "login_account" preferences. Each test
 * starts the Backend first, then either goes through openLogin (no in-memory token, guide marked
 * seen, launch, expect LoginActivity) or starts already logged in through AppDriver.startLoggedIn.
 * Taps, text entry and waits all go through AppDriver, and toasts are read back as the app's
 * answers. The logOut and button helpers walk from the home screen to the login screen through the
 * confirm dialog.
 */
package com.galnovel.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.braravel.bean.PlanCityChinas;
import com.cydevex.mvp.getui.GeTuiIntentService;
import com.cydevex.mvp.bean.LoginBean;
import com.cydevex.mvp.getui.LoginConflictActivity;
import com.cydevex.mvp.ui.activity.homepage.HomePageActivity;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.galnovel.application.Apps;
import com.igexin.sdk.message.GTTransmitMessage;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Log in (password, company choice, SMS code), log out, and the forced re-login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final FreshProcess freshProcess = new FreshProcess();


    @Before
    public void server() throws Exception {
        // Runs before every test method, so the Backend is started ahead of any screen launch in
        // the test body.
        Backend.start();
    }

    /** The program's start without a stored session (guide already seen): the launcher opens the login screen. */
    private static Activity openLogin() throws Exception {
        // Clearing the static token makes the launch see no in-memory session, but a token already
        // stored in the "user" preferences stays there, which staleTokenOpensTheLogin relies on.
        Apps.token = null; // a new process
        prefs("login_account").edit().putString("IS_FIRST", "1").commit();
        AppDriver.launch();
        // On failure the message prints what arrived instead, or "null" when no activity opened
        // within 5000 ms.
        Activity login = AppDriver.next(5000);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        return login;
    }

    /**
     * The two preference files used here are "user", which holds the token, and "login_account",
     * which holds IS_FIRST and username.
     */
    private static android.content.SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Both fields are overwritten on every call, so passing "" clears one field while the other is
     * filled.
     */
    private static void type(Activity login, String account, String password) {
        ((EditText) login.findViewById(R.id.cet_account)).setText(account);
        ((EditText) login.findViewById(R.id.cet_password)).setText(password);
    }

    @Test
    public void passwordLoginOpensTheHome() throws Exception {
        Activity login = openLogin();
        type(login, "zhangsan", "Zs123456");
        // The consent box must be ticked before login; loginChecksAndRefusals shows the refusal
        // otherwise.
        AppDriver.clickText(login, "我已阅读并同意");
        AppDriver.click(login, R.id.tv_login);
        Activity home = AppDriver.next(10000);
        // The last toast goes into the failure message, so a refused login shows the app's own
        // text.
        assertTrue(AppDriver.toast() + " " + home, home instanceof HomePageActivity);
        assertEquals("张三", Apps.user.nameCn);
        // The default "" means a missing stored token fails against any non-empty Apps.token.
        assertEquals(Apps.token, prefs("user").getString("token", ""));
        assertEquals("zhangsan", prefs("login_account").getString("username", ""));
    }

    @Test
    public void userOfTwoCompaniesPicksOne() throws Exception {
        Activity login = openLogin();
        type(login, "lisi", "Ls123456");
        AppDriver.clickText(login, "我已阅读并同意");
        AppDriver.click(login, R.id.tv_login);
        // An account with two companies stops at a dialog instead of opening a screen; waiting for
        // its listView tells this dialog apart from any other.
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.listView) != null, 10000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Confirming before choosing a company is refused with a toast, and the same dialog is
        // then used again below.
        AppDriver.click(dialog.findViewById(R.id.confirm_btn));
        assertEquals("请选择企业", AppDriver.toast());
        ListView companies = dialog.findViewById(R.id.listView);
        assertEquals(2, companies.getCount());
        // The row is found by company name, not by a fixed position, so the list order does not
        // matter; if several rows matched, the last one would win.
        int trade = -1;
        for (int i = 0; i < companies.getCount(); i++) {
            if ("示例贸易有限公司".equals(((LoginBean.ResultsBean.CompanyListBean) companies.getItemAtPosition(i)).getCompanyName())) {
                trade = i;
            }
        }
        // The click goes through the ListView's item-click path, so the dialog's item listener
        // records the choice before confirm is tapped.
        companies.performItemClick(null, trade, trade);
        AppDriver.click(dialog.findViewById(R.id.confirm_btn));
        Activity home = AppDriver.next(10000);
        assertTrue(AppDriver.toast() + " " + home, home instanceof HomePageActivity);
        // The company chosen in the dialog is the one stored on the logged-in user.
        assertEquals("1002", Apps.user.companyId);
    }

    @Test
    public void smsCodeLoginOpensTheHome() throws Exception {
        Activity login = openLogin();
        View send = login.findViewById(R.id.tv_send_message_code);
        // The send-code button is hidden in password mode and shows only after switching to SMS
        // login.
        assertEquals(View.GONE, send.getVisibility());
        AppDriver.clickText(login, "短信登录");
        assertEquals(View.VISIBLE, send.getVisibility());
        ((EditText) login.findViewById(R.id.cet_account)).setText("13800000011");
        AppDriver.clickText(login, "发送验证码");
        // waitUntil returns true only if the toast matched within 10000 ms; the send request
        // answers asynchronously.
        assertTrue(AppDriver.waitUntil(() -> "验证码发送成功！".equals(AppDriver.toast()), 10000));
        // The code is read from the Backend for this number, so the test types the code that was
        // actually issued, not a fixed one.
        String code = new JSONObject(Backend.get("http://www.app-host.example/stub/sms?mobile=13800000011")).getString("code");
        ((EditText) login.findViewById(R.id.cet_password)).setText(code);
        AppDriver.clickText(login, "我已阅读并同意");
        AppDriver.click(login, R.id.tv_login);
        Activity home = AppDriver.next(10000);
        assertTrue(AppDriver.toast() + " " + home, home instanceof HomePageActivity);
        assertEquals("吴十", Apps.user.nameCn);
    }

    @Test
    public void loginChecksAndRefusals() throws Exception {
        Activity login = openLogin();
        type(login, "zhangsan", "Zs123456");
        // With the consent box unticked and both fields filled, the consent refusal is the toast
        // that appears.
        AppDriver.click(login, R.id.tv_login);
        assertEquals("请先同意隐私协议", AppDriver.toast());
        AppDriver.clickText(login, "我已阅读并同意");
        // Each field is checked on its own: an empty account gives the account message, and an
        // empty password gives the password message.
        type(login, "", "Zs123456");
        AppDriver.click(login, R.id.tv_login);
        assertEquals("用户名不能为空", AppDriver.toast());
        type(login, "zhangsan", "");
        AppDriver.click(login, R.id.tv_login);
        assertEquals("密码不能为空", AppDriver.toast());
        type(login, "zhangsan", "wrong-pw");
        AppDriver.click(login, R.id.tv_login);
        // The wrong-password refusal comes back from the server, hence the wait instead of reading
        // the toast at once.
        assertTrue(AppDriver.waitUntil(() -> "用户名或密码错误".equals(AppDriver.toast()), 10000));
        // No new activity within 500 ms, and the login screen is not finishing: a refused login
        // keeps the user on this screen.
        assertNull(AppDriver.next(500));
        assertFalse(login.isFinishing());

        AppDriver.clickText(login, "短信登录");
        ((EditText) login.findViewById(R.id.cet_account)).setText("1380000");
        AppDriver.clickText(login, "发送验证码");
        assertEquals("请输入正确的手机号", AppDriver.toast());
        // A well-formed number that is not registered is refused by the server; the next step uses
        // a known number with a wrong code.
        type(login, "13900000099", "123456");
        AppDriver.click(login, R.id.tv_login);
        assertTrue(AppDriver.waitUntil(() -> "该手机号未注册".equals(AppDriver.toast()), 10000));
        type(login, "13800000011", "000000");
        AppDriver.click(login, R.id.tv_login);
        assertTrue(AppDriver.waitUntil(() -> "验证码错误或已失效".equals(AppDriver.toast()), 10000));

        AppDriver.clickText(login, "《隐私协议》");
        Activity disclaimer = AppDriver.next(2000);
        assertTrue(String.valueOf(disclaimer), disclaimer instanceof MianZeShengMing);
    }

    @Test
    public void staleTokenOpensTheLogin() throws Exception {
        // A stored token that matches no session must still end at the login screen, which
        // openLogin asserts.
        prefs("user").edit().putString("token", "no-such-session").commit();
        openLogin();
    }

    @Test
    public void logoutReturnsToTheLogin() throws Exception {
        Activity home = AppDriver.startLoggedIn("wushi", "Ws123456");
        // Read before logout, because logout empties the stored value.
        String token = prefs("user").getString("token", "");
        logOut(home);
        assertEquals("", prefs("user").getString("token", ""));
        // the server ended that session: the old token no longer logs in
        try (okhttp3.Response r = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder()
                .url("https://www.app-host.example/api/v2/base/users/login/token").header("token", token).build()).execute()) {
            // A 401 for the old token on the token-login endpoint shows the session ended on the
            // server as well, not only in the preferences.
            assertEquals(401, r.code());
        }
    }

    /** 我的 → 退出登录 → 确认: the login screen. */
    private static void logOut(Activity home) throws Exception {
        // Opens the 我的 tab, where the logout entry is.
        AppDriver.click(home, R.id.layout_my);
        AppDriver.clickText(home, "退出登录");
        // The confirm button is found by its text through the dialog's whole view tree; the wait
        // covers the dialog appearing some time after the tap.
        AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认") != null, 5000);
        AppDriver.click(button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认"));
        Activity login = AppDriver.next(10000);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
    }

    @Test
    public void theLoginScreenShownAgainListsEachCityOnce() throws Exception {
        Activity login = openLogin();
        type(login, "zhangsan", "Zs123456");
        AppDriver.clickText(login, "我已阅读并同意");
        AppDriver.click(login, R.id.tv_login);
        Activity home = AppDriver.next(10000);
        // The city lists fill in after home opens, so both must be non-empty before they are
        // copied.
        assertTrue(AppDriver.waitUntil(() -> !Apps.planCityChinas.isEmpty() && !Apps.GuoJi.isEmpty(), 5000));
        // The copies keep both the sizes and the element objects of this first load.
        List<PlanCityChinas> china = new ArrayList<>(Apps.planCityChinas), abroad = new ArrayList<>(Apps.GuoJi);
        logOut(home);
        // the login screen loads the static data again: the international city picker's lists hold the new cities, each once
        assertTrue(AppDriver.waitUntil(() -> Apps.GuoJi.get(Apps.GuoJi.size() - 1) != abroad.get(abroad.size() - 1), 5000));
        assertEquals(china.size(), Apps.planCityChinas.size());
        assertEquals(abroad.size(), Apps.GuoJi.size());
    }

    @Test
    public void loginElsewhereForcesANewLogin() throws Exception {
        AppDriver.startLoggedIn("wushi", "Ws123456");
        // The message is fed straight into a created service instance, without any real push
        // connection.
        GeTuiIntentService push = Robolectric.buildService(GeTuiIntentService.class).create().get();
        push.onReceiveMessageData(push, new GTTransmitMessage("0".getBytes()));
        Activity conflict = AppDriver.next(2000);
        assertTrue(String.valueOf(conflict), conflict instanceof LoginConflictActivity);
        // Confirming the conflict screen must lead to the login screen with the stored token
        // emptied.
        AppDriver.clickText(conflict, "确定");
        Activity login = AppDriver.next(2000);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        assertEquals("", prefs("user").getString("token", ""));
    }

    /**
     * Depth-first search for the first TextView (Button included, as it extends TextView) whose
     * text equals text exactly. It returns null when none matches, which the wait condition in
     * logOut relies on.
     */
    private static View button(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                View found = button(((android.view.ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
