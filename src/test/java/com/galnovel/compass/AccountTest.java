/*
 * Robolectric tests that drive the account screens end to end against a stub server: resetting a
 * forgotten login password with a picture code and an SMS code, changing the login and pay
 * passwords, and adding, editing and deleting travellers. Each test starts the app through
 * AppDriver, either logged out at the login screen or logged in with a token the server issued,
 * then types into and taps views by id. It follows each screen the app opens with AppDriver.next.
 * Codes a person would read off the screen or the phone are fetched from the stub's /stub
 * endpoints through Backend.get. Apps.token is cleared before each test because the process is
 * shared.
 */
package com.galnovel.compass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.CheckBox;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cydevex.mvp.ui.activity.forgetpassword.SetNewPasswordActivity;
import com.cydevex.mvp.ui.activity.forgetpassword.VerificationCodeActivity;
import com.cydevex.mvp.ui.activity.homepage.HomePageActivity;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.mvp.ui.activity.personalcenter.ChangeLoginPasswordActivity;
import com.cydevex.mvp.ui.activity.personalcenter.ChangePayPasswordActivity;
import com.braravel.newpage.AddTravellerUser;
import com.braravel.newpage.TravellerUser;
import com.galnovel.application.Apps;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The forgotten login password and the personal centre's passwords. Each password test has its own seeded user. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Applied around every test; AppDriver.click also calls FreshProcess.rearmTaps before each
     * tap.
     */
    @Rule
    public final FreshProcess freshProcess = new FreshProcess();


    /**
     * Base URL of the stub's helper endpoints: the host comes from the stub.ip system property, or
     * loopback by default, and with no port given the URL uses HTTP's default port 80.
     */
    private static final String STUB = "http://" + System.getProperty("stub.ip", "127.0.0.1");

    /** Apps keeps the last session's token in a static field, which outlives a test. */
    @Before
    public void forgetLastSession() {
        // AppDriver.startLoggedIn clears the same field again, so both kinds of start begin with
        // no token.
        Apps.token = null;
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCodeAndTheNewOneLogsIn() throws Exception {
        // screens[0] is the login screen and screens[1] the verification screen, which must have
        // closed once the reset succeeded.
        Activity[] screens = resetForgottenPassword("13800000401", "13800000401", "Zq654321");
        assertTrue(screens[1].isFinishing());

        // The same login screen that started the reset takes the new password, which proves the
        // server stored it.
        Activity home = login(screens[0], "zhaoqian", "Zq654321");
        assertTrue(String.valueOf(home), home instanceof HomePageActivity);
        assertEquals("赵钱", Apps.user.nameCn);
    }

    /** The form takes a mobile typed with spaces; the reset is asked for the same, space-free number the code went to. */
    @Test
    public void forgottenPasswordIsResetForAMobileTypedWithSpaces() throws Exception {
        // The SMS code is looked up for the space-free number, so this passes only if the app
        // asked for the code with the spaces removed.
        Activity[] screens = resetForgottenPassword("138 0000 0025", "13800000025", "Jw654321");
        Activity home = login(screens[0], "jiangwu", "Jw654321");
        assertTrue(String.valueOf(home), home instanceof HomePageActivity);
    }

    /**
     * From the login's 忘记密码: the account typed as given, the picture code, the SMS code sent to this mobile, then the
     * new password twice, until the reset screen closes. Returns {login, verification screen}.
     */
    private static Activity[] resetForgottenPassword(String typed, String mobile, String password) throws Exception {
        Activity login = startLoggedOut();
        AppDriver.click(login, R.id.tv_forget_password);
        Activity verify = AppDriver.next(2000);
        assertTrue(String.valueOf(verify), verify instanceof VerificationCodeActivity);
        // The picture code can only be read from the stub once the screen holds its picture token,
        // which is read by reflection from a private field.
        assertTrue(AppDriver.waitUntil(() -> field(verify, "tokePic") != null, 5000));
        setText(verify, R.id.cet_account, typed);
        setText(verify, R.id.cet_pic_code, pictureCode(verify));
        AppDriver.click(verify, R.id.tv_send_message_code);
        // The code is fetched from the stub only after this toast confirms the send; asking
        // earlier could find no code yet.
        assertTrue(AppDriver.waitUntil(() -> "短信已发送,30分钟内有效".equals(AppDriver.toast()), 5000));
        setText(verify, R.id.cet_sms_code, smsCode(mobile));
        AppDriver.click(verify, R.id.tv_verification_message);
        Activity reset = AppDriver.next(5000);
        assertTrue(String.valueOf(reset), reset instanceof SetNewPasswordActivity);
        setText(reset, R.id.cet_newPwd, password);
        setText(reset, R.id.cet_newPwd_again, password);
        AppDriver.click(reset, R.id.tv_confirm);
        // The last toast is the failure message, so a refused reset shows the form's or the
        // server's reason.
        assertTrue(AppDriver.toast(), AppDriver.waitUntil(reset::isFinishing, 5000));
        return new Activity[] {login, verify};
    }

    @Test
    public void changedLoginPasswordLogsInAndTheOldOneIsRefused() throws Exception {
        Activity home = AppDriver.startLoggedIn("sunli", "Sl123456");
        AppDriver.click(home, R.id.layout_my);
        // The personal page fills from a network reply; waiting for one of its fields first keeps
        // the next two assertions from reading empty labels.
        assertTrue(AppDriver.waitUntil(() -> "400-000-0001".equals(text(home, R.id.tv_phone_number)), 5000));
        assertEquals("孙李", text(home, R.id.tv_name));
        assertEquals("示例科技有限公司", text(home, R.id.tv_company_name));
        AppDriver.click(home, R.id.layout_change_login_password);
        Activity change = AppDriver.next(2000);
        assertTrue(String.valueOf(change), change instanceof ChangeLoginPasswordActivity);
        setText(change, R.id.et_oldPwd, "Sl123456");
        setText(change, R.id.et_newPwd, "Sl654321");
        setText(change, R.id.et_newPwd_again, "Sl654321");
        AppDriver.click(change, R.id.tv_save);
        // A saved new login password ends the session, so the next screen the app opens is the
        // login screen.
        Activity login = AppDriver.next(5000);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);

        // tapLogin rather than login: a refused login opens no screen and shows only a toast, so
        // there is nothing to wait for with next.
        tapLogin(login, "sunli", "Sl123456");
        assertTrue(AppDriver.waitUntil(() -> "用户名或密码错误".equals(AppDriver.toast()), 5000));
        Activity again = login(login, "sunli", "Sl654321");
        assertTrue(String.valueOf(again), again instanceof HomePageActivity);
    }

    /** The login-password form's checks, in the order it makes them, then the server's refusal of a wrong old password. */
    @Test
    public void loginPasswordFormRefusesBadInput() throws Exception {
        Activity home = AppDriver.startLoggedIn("zhangsan", "Zs123456");
        AppDriver.click(home, R.id.layout_my);
        AppDriver.click(home, R.id.layout_change_login_password);
        Activity change = AppDriver.next(2000);
        // Each row is old password, new password, repeated password and the expected toast. The
        // new passwords are 5 characters (below 8) and 21 characters (above 20); only the last row
        // gets past the form and is refused by the server.
        String[][] cases = {
                {"", "Zs654321", "Zs654321", "原密码不能为空"},
                {"Zs123456", "Zs654", "Zs654", "登录密码不能少于8位"},
                {"Zs123456", "Zs6543210123456789012", "Zs6543210123456789012", "登录密码不能多于20位"},
                {"Zs123456", "Zs654321", "Zs654322", "两次密码不一致"},
                {"Zs123456", "Zs123456", "Zs123456", "新密码不能与旧密码一致"},
                {"Wrong1234", "Zs654321", "Zs654321", "原密码错误"}};
        for (String[] c : cases) {
            setText(change, R.id.et_oldPwd, c[0]);
            setText(change, R.id.et_newPwd, c[1]);
            setText(change, R.id.et_newPwd_again, c[2]);
            AppDriver.click(change, R.id.tv_save);
            // Every expected toast differs from the one before, so a match cannot be a stale toast
            // from the previous case; waitUntil also covers the server's delayed reply in the last
            // case.
            assertTrue(c[3] + " / " + AppDriver.toast(), AppDriver.waitUntil(() -> c[3].equals(AppDriver.toast()), 5000));
        }
        // None of the refusals may close the form.
        assertTrue(!change.isFinishing());
    }

    /** Pay password: the form wants exactly 6 digits; a changed one is then the old one the server checks. */
    @Test
    public void payPasswordIsChangedAndChecked() throws Exception {
        Activity home = AppDriver.startLoggedIn("zhouwu", "Zw123456");
        AppDriver.click(home, R.id.layout_my);
        AppDriver.click(home, R.id.layout_change_pay_password);
        Activity change = AppDriver.next(2000);
        assertTrue(String.valueOf(change), change instanceof ChangePayPasswordActivity);
        setText(change, R.id.et_oldPwd, "444444");
        setText(change, R.id.et_newPwd, "12345");
        setText(change, R.id.et_newPwd_again, "12345");
        AppDriver.click(change, R.id.tv_save);
        // Read at once, without waiting, because the length check refuses before any request is
        // sent.
        assertEquals("支付密码只能是6位", AppDriver.toast());
        setText(change, R.id.et_newPwd, "445566");
        setText(change, R.id.et_newPwd_again, "445566");
        AppDriver.click(change, R.id.tv_save);
        assertTrue(AppDriver.waitUntil(change::isFinishing, 5000));

        // The home screen is still the activity in hand; tapping it again opens a fresh
        // pay-password form.
        AppDriver.click(home, R.id.layout_change_pay_password);
        Activity again = AppDriver.next(2000);
        // The old password is now wrong because the first change set it to 445566, so only the
        // server can refuse it.
        setText(again, R.id.et_oldPwd, "444444");
        setText(again, R.id.et_newPwd, "778899");
        setText(again, R.id.et_newPwd_again, "778899");
        AppDriver.click(again, R.id.tv_save);
        assertTrue(AppDriver.waitUntil(() -> "原密码错误".equals(AppDriver.toast()), 5000));
    }

    @Test
    public void travellersAreAddedListedEditedAndDeleted() throws Exception {
        Activity home = AppDriver.startLoggedIn("zhouwu", "Zw123456");
        AppDriver.click(home, R.id.layout_my);
        AppDriver.click(home, R.id.layout_common_passengers);
        Activity list = AppDriver.next(2000);
        assertTrue(String.valueOf(list), list instanceof TravellerUser);
        // The condition never holds, so this only runs the looper for 500 ms and lets the list's
        // first load arrive before anything is added.
        AppDriver.waitUntil(() -> false, 500);

        // an ID card: sex and birthday come from the number
        AppDriver.click(list, R.id.addTravellerUser);
        Activity add = AppDriver.next(2000);
        assertTrue(String.valueOf(add), add instanceof AddTravellerUser);
        setText(add, R.id.name, "钱七");
        setText(add, R.id.phone, "13900000007");
        ((EditText) row(add, R.id.listCard, 0).findViewById(R.id.idcNo)).setText("110101198808080028");
        assertEquals("女", text(add, R.id.sex));
        assertEquals("1988-08-08", text(add, R.id.birthday));
        AppDriver.click(add, R.id.tv_right);
        assertTrue(AppDriver.waitUntil(add::isFinishing, 5000));
        // The add screen is finished but the list only learns of it through its result, which
        // returnResult delivers.
        returnResult(list, add);
        assertTrue(AppDriver.waitUntil(() -> rows(list).contains("钱七"), 5000));

        // a passport: English name, nationality, expiry, sex and birthday picked by hand
        AppDriver.click(list, R.id.addTravellerUser);
        Activity add2 = AppDriver.next(2000);
        setText(add2, R.id.lastName, "SMITH");
        setText(add2, R.id.firstName, "JOHN");
        AppDriver.click(row(add2, R.id.listCard, 0).findViewById(R.id.chooseIdcType2));
        Activity type = AppDriver.next(2000);
        ListView types = type.findViewById(R.id.listView1);
        // Picks the second entry of the ID-type list; the assertion below checks that it is the
        // passport.
        types.performItemClick(row(type, R.id.listView1, 1), 1, 1);
        returnResult(add2, type);
        assertEquals("护照", ((TextView) row(add2, R.id.listCard, 0).findViewById(R.id.idcName)).getText().toString());
        ((EditText) row(add2, R.id.listCard, 0).findViewById(R.id.idcNo)).setText("E87654321");
        AppDriver.click(add2, R.id.tv_right);
        // Read without waiting: the missing nationality is refused on the form itself.
        assertEquals("添加护照时国籍必填！", AppDriver.toast());
        AppDriver.click(add2, R.id.guo);
        // The nationality picker is a PopupWindow, not a dialog, so it is found as the
        // application's latest popup.
        View pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView countries = pop.findViewById(R.id.seven_listview);
        // The second country is chosen with no row view; the assertion after the confirm checks
        // which one took.
        countries.performItemClick(null, 1, 1);
        AppDriver.click(pop.findViewById(R.id.tv_cost_center_confirm));
        assertEquals("美国", text(add2, R.id.guo));
        AppDriver.click(row(add2, R.id.listCard, 0).findViewById(R.id.chooseidcday));
        // The expiry date dialog is accepted with the date it opens on.
        confirmDialog();
        AppDriver.click(add2, R.id.chooseSex);
        // Sex is picked from the AlertDialog's list at position 1, and the assertion below checks
        // it became male.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        AppDriver.click(add2, R.id.chooseBirthday);
        confirmDialog();
        assertEquals("男", text(add2, R.id.sex));
        AppDriver.click(add2, R.id.tv_right);
        assertTrue(AppDriver.toast(), AppDriver.waitUntil(add2::isFinishing, 5000));
        returnResult(list, add2);
        // rows lists each label's text separately, so this matches the English-name label showing
        // the surname and given name joined with a slash.
        assertTrue(String.valueOf(rows(list)), AppDriver.waitUntil(() -> rows(list).contains("SMITH/JOHN"), 5000));
        // Two rows means the seeded user had no travellers before this test.
        assertEquals(2, ((ListView) list.findViewById(R.id.listView1)).getAdapter().getCount());

        // edit the first one's phone
        int first = rows(list).indexOf("钱七");
        ListView people = list.findViewById(R.id.listView1);
        // Taps the first row; the next assertion confirms it is the traveller with the ID card.
        people.performItemClick(row(list, R.id.listView1, 0), 0, 0);
        Activity edit = AppDriver.next(2000);
        assertEquals("钱七", text(edit, R.id.name));
        setText(edit, R.id.phone, "13900000077");
        AppDriver.click(edit, R.id.tv_right);
        assertTrue(AppDriver.toast(), AppDriver.waitUntil(edit::isFinishing, 5000));
        returnResult(list, edit);
        assertTrue(AppDriver.waitUntil(() -> rows(list).contains("13900000077"), 5000));

        // delete it
        AppDriver.clickText(list, "编辑");
        AppDriver.click(row(list, R.id.listView1, 0).findViewById(R.id.delete));
        // Deleting asks for confirmation in a dialog.
        AppDriver.clickDialog("确定");
        assertTrue(AppDriver.waitUntil(() -> !rows(list).contains("钱七"), 5000));
        assertTrue(rows(list).contains("SMITH/JOHN"));
    }

    /** The traveller form's checks: a name, a correct ID card number (checksum), at least one ID, phone and e-mail format. */
    @Test
    public void travellerFormRefusesBadInput() throws Exception {
        Activity home = AppDriver.startLoggedIn("zhouwu", "Zw123456");
        AppDriver.click(home, R.id.layout_my);
        AppDriver.click(home, R.id.layout_common_passengers);
        Activity list = AppDriver.next(2000);
        AppDriver.click(list, R.id.addTravellerUser);
        Activity add = AppDriver.next(2000);
        AppDriver.click(add, R.id.tv_right);
        assertEquals("请输入中文或者英文名", AppDriver.toast());
        setText(add, R.id.name, "钱七");
        EditText idcNo = row(add, R.id.listCard, 0).findViewById(R.id.idcNo);
        // This number differs from the valid one only in its last, check digit, so the form
        // rejects it while the text is typed, before any save.
        idcNo.setText("110101198808080021");
        assertEquals("请输入正确的身份证号", AppDriver.toast());
        // Cleared so that the next assertion proves saving shows the message again rather than
        // reading the earlier toast.
        ShadowToast.reset();
        AppDriver.click(add, R.id.tv_right);
        assertEquals("请输入正确的身份证号", AppDriver.toast());
        idcNo.setText("110101198808080028");
        // Seven digits, too short for a mobile number.
        setText(add, R.id.phone, "1390000");
        AppDriver.click(add, R.id.tv_right);
        assertEquals("请输入正确的手机号", AppDriver.toast());
        setText(add, R.id.phone, "13900000007");
        // An address with no @ sign.
        setText(add, R.id.et_email, "qianqi.example.com");
        AppDriver.click(add, R.id.tv_right);
        assertEquals("请输入正确的邮箱", AppDriver.toast());
        // Removing the only ID card leaves the traveller with none.
        AppDriver.click(row(add, R.id.listCard, 0).findViewById(R.id.delete));
        AppDriver.click(add, R.id.tv_right);
        assertEquals("请添加证件", AppDriver.toast());
        assertTrue(!add.isFinishing());
    }

    /** The program's start with no stored session: the launcher opens the login screen. */
    static Activity startLoggedOut() throws Exception {
        // Backend.start runs before any screen exists, so the launcher's first requests have a
        // server.
        Backend.start();
        // The same flag that AppDriver.startLoggedIn writes before launching, so both starts reach
        // the same screens.
        RuntimeEnvironment.getApplication().getSharedPreferences("login_account", Context.MODE_PRIVATE).edit().putString("IS_FIRST", "1").commit();
        AppDriver.launch();
        // Follows every screen the launcher opens on its own, for at most 5 seconds, until the
        // login screen appears.
        Activity login = AppDriver.follow(null, LoginActivity.class, 5000);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        return login;
    }

    /** Logs in on the login screen with account and password; returns the screen it opens (null if none). */
    static Activity login(Activity login, String user, String password) throws Exception {
        tapLogin(login, user, password);
        // Returns null when the login is refused, because then no screen is started within the 5
        // seconds.
        return AppDriver.next(5000);
    }

    static void tapLogin(Activity login, String user, String password) {
        ((CheckBox) login.findViewById(R.id.ck_disclaimer)).setChecked(true);
        setText(login, R.id.cet_account, user);
        setText(login, R.id.cet_password, password);
        AppDriver.click(login, R.id.tv_login);
    }

    static String text(Activity activity, int id) {
        // The view must be a TextView or a subclass; any other view fails with a
        // ClassCastException.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static void setText(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** What the captcha picture on the screen shows (the server's record of the picture the screen holds). */
    private static String pictureCode(Activity verify) throws Exception {
        // The stub answers JSON whose code field is the picture's text, keyed by the screen's
        // token.
        return new JSONObject(Backend.get(STUB + "/stub/picture?token=" + field(verify, "tokePic"))).getString("code");
    }

    /** The code the server texted to this mobile. */
    static String smsCode(String mobile) throws Exception {
        // The stub answers JSON whose code field is the last code sent to this number; the number
        // must match exactly, spaces included.
        return new JSONObject(Backend.get(STUB + "/stub/sms?mobile=" + mobile)).getString("code");
    }

    /** Hands a finished screen's result back to the screen that started it, as Android would. */
    static void returnResult(Activity caller, Activity finished) {
        // Unlike AppDriver.returnTo, this does not check that the finished screen is closing.
        ShadowActivity child = Shadows.shadowOf(finished);
        Shadows.shadowOf(caller).receiveResult(finished.getIntent(), child.getResultCode(), child.getResultIntent());
        // Idling runs the caller's reaction to the result, such as reloading its list, before the
        // method returns.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The shown row of a list, laid out anew. */
    static View row(Activity activity, int listId, int position) {
        // A ListView creates row views only during layout, so the list is measured and laid out
        // here before a child is read.
        ListView list = activity.findViewById(listId);
        int width = list.getResources().getDisplayMetrics().widthPixels; // the phone's screen
        // Full screen width, and up to 5000 px high so that all rows of a short list get views.
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, width, 5000);
        // Child views are indexed from the first visible row: with the list at the top, position 0
        // is child 0. Returns null when that position has no view.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The texts of the shown rows of the traveller list. */
    static List<String> rows(Activity list) {
        // Four texts per row, in this label order, so the first row's name is at index 0.
        return rows(list, R.id.listView1, R.id.name, R.id.enName, R.id.phone, R.id.idcNo1);
    }

    /** The texts of these labels in each shown row of a list. */
    static List<String> rows(Activity activity, int listId, int... labels) {
        ListView view = activity.findViewById(listId);
        // Called for its layout, so that getChildCount counts the current rows.
        row(activity, listId, 0);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < view.getChildCount(); i++) {
            for (int id : labels) {
                // Every label id must exist in every row; a missing one fails with a
                // NullPointerException.
                out.add(((TextView) view.getChildAt(i).findViewById(id)).getText().toString());
            }
        }
        return out;
    }

    /** Taps OK on the open picker dialog. */
    static void confirmDialog() {
        // The latest dialog must be an AlertDialog; tapping goes through AppDriver.click, so its
        // OK button must be shown and tappable.
        AppDriver.click(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.app.AlertDialog.BUTTON_POSITIVE));
    }

    /**
     * Reads a private field by name through reflection. getDeclaredField searches only the
     * object's own class, not its superclasses, and any failure is rethrown as
     * IllegalStateException.
     */
    private static Object field(Object target, String name) {
        try {
            java.lang.reflect.Field f = target.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
