/*
 * Robolectric tests drive the app's account screens end to end: the forgotten and changed pay
 * password, the calls to customer service and to advisers, the profile and its password screen,
 * and a traveller's cost centre. Each test logs in through AppDriver, opens screens by clicking
 * bound views, and picks up every newly started activity with AppDriver.next. Server replies are
 * awaited by polling the last toast or a screen field with AppDriver.waitUntil. SMS and picture
 * codes are read back from the stub server, so the tests never guess a code. Private fields the UI
 * does not expose are read by reflection through field.
 */
package com.galnovel.compass;

import static com.galnovel.compass.AccountTest.setText;
import static com.galnovel.compass.AccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ListView;

import com.braravel.newpage.AddTravellerUser;
import com.braravel.newpage.ChangePassword;
import com.cydevex.mvp.ui.activity.forgetpassword.SetNewPayPasswordActivity;
import com.cydevex.mvp.ui.activity.forgetpassword.VerificationCodeActivity;
import com.cydevex.mvp.ui.activity.homepage.ExclusiveEWMActivity;
import com.cydevex.mvp.ui.activity.homepage.HomePageActivity;
import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.mvp.ui.activity.personalcenter.ChangePayPasswordActivity;
import com.cydevex.mvp.ui.activity.personalcenter.ManagerActivity;
import com.galnovel.view.SetPayPasswordSuccessDialog;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** The forgotten pay password, advisers, profile and the old password screen, and a traveller's cost centre. */
@RunWith(RobolectricTestRunner.class)
public class AccountMoreTest {
    @Rule
    public final FreshProcess freshProcess = new FreshProcess();


    /**
     * Base URL of the stub server. The host comes from the stub.ip system property and falls back
     * to a loopback default; sendCode reads picture codes from it.
     */
    private static final String STUB = "http://" + System.getProperty("stub.ip", "127.0.0.1");

    /** My tab -> change pay password -> forgot: the code the server texts, the new password twice; it is then the old one. */
    @Test
    public void forgottenPayPasswordIsResetWithTheSmsCode() throws Exception {
        Activity verify = payVerification("qinshi", "Qs123456");
        // The account box is prefilled with the logged-in user's phone and locked, so the SMS goes
        // to that number.
        assertEquals("13800002424", text(verify, R.id.cet_account));
        assertFalse(verify.findViewById(R.id.cet_account).isEnabled());
        sendCode(verify);
        assertTrue(AppDriver.waitUntil(() -> "短信已发送,30分钟内有效".equals(AppDriver.toast()), 5000));
        // AccountTest.smsCode reads from the stub the code it issued to that number.
        setText(verify, R.id.cet_sms_code, AccountTest.smsCode("13800002424"));
        AppDriver.click(verify, R.id.tv_verification_message);
        Activity set = AppDriver.next(5000);
        assertTrue(String.valueOf(set), set instanceof SetNewPayPasswordActivity);
        // The code screen closes itself once it hands over to the new-password screen.
        assertTrue(verify.isFinishing());

        assertEquals("请设置新的6位支付密码", text(set, R.id.textView1));
        // two different entries start over
        enter(set, "111111", "请再次输入新的6位支付密码");
        // A second entry that differs is refused with a toast, and the prompt goes back to the
        // first step.
        setText(set, R.id.gpv_passwordType, "222222");
        assertTrue(AppDriver.waitUntil(() -> "两次密码输入不一致".equals(AppDriver.toast()), 3000));
        assertEquals("请设置新的6位支付密码", text(set, R.id.textView1));
        enter(set, "252525", "请再次输入新的6位支付密码");
        setText(set, R.id.gpv_passwordType, "252525");
        assertTrue(AppDriver.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SetPayPasswordSuccessDialog, 5000));
        AppDriver.clickDialog("确定");
        assertTrue(set.isFinishing());

        // Logs in again to prove the new pay password works: the change screen accepts 252525 as
        // the old password.
        Activity home = AppDriver.startLoggedIn("qinshi", "Qs123456");
        AppDriver.click(home, R.id.layout_my);
        AppDriver.click(home, R.id.layout_change_pay_password);
        Activity change = AppDriver.next(2000);
        setText(change, R.id.et_oldPwd, "252525");
        setText(change, R.id.et_newPwd, "262626");
        setText(change, R.id.et_newPwd_again, "262626");
        AppDriver.click(change, R.id.tv_save);
        // The last toast is the failure message, so a server refusal shows up in the report.
        assertTrue(AppDriver.toast(), AppDriver.waitUntil(change::isFinishing, 5000));
    }

    /** The pay-password code screen refuses a wrong picture code and, once the code is texted, a wrong SMS code. */
    @Test
    public void payCodeScreenRefusesWrongCodes() throws Exception {
        Activity verify = payVerification("heyi", "Hy123456");
        AppDriver.click(verify, R.id.tv_send_message_code);
        // The empty picture code is caught before any request, so the toast is checked at once
        // without waiting.
        assertEquals("请输入图片验证码", AppDriver.toast());
        setText(verify, R.id.cet_pic_code, "0");
        AppDriver.click(verify, R.id.tv_send_message_code);
        assertTrue(AppDriver.waitUntil(() -> "图片验证码错误".equals(AppDriver.toast()), 5000));
        // Closes this screen and opens a fresh one so the second check starts with empty fields.
        verify.finish();

        Activity again = payVerification("heyi", "Hy123456");
        AppDriver.click(again, R.id.tv_verification_message);
        // An empty SMS code is refused on the spot.
        assertEquals("请输入短信验证码", AppDriver.toast());
        sendCode(again);
        assertTrue(AppDriver.waitUntil(() -> "短信已发送,30分钟内有效".equals(AppDriver.toast()), 5000));
        String code = AccountTest.smsCode("13800002427");
        // Types any code other than the one issued: if the stub sent 000000 the test types 000001,
        // otherwise 000000.
        setText(again, R.id.cet_sms_code, code.equals("000000") ? "000001" : "000000");
        AppDriver.click(again, R.id.tv_verification_message);
        assertTrue(AppDriver.waitUntil(() -> "短信验证码错误".equals(AppDriver.toast()), 5000));
    }

    /** My tab: the customer-service number and the company's advisers are called (once the call is allowed); the QR screen shows the adviser. */
    @Test
    public void advisersAreCalledAndShowTheirQrCode() throws Exception {
        Activity home = AppDriver.startLoggedIn("zhangsan", "Zs123456");
        AppDriver.click(home, R.id.layout_my);
        assertTrue(AppDriver.waitUntil(() -> "400-000-0001".equals(text(home, R.id.tv_phone_number)), 5000));
        // With the permission already granted, the click dials straight away and the started
        // intent can be read.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        AppDriver.click(home, R.id.rl_phone_number);
        assertEquals("tel:400-000-0001", call());
        // Denies the permission again so the adviser's call button must ask for it.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);

        AppDriver.click(home, R.id.layout_manager);
        Activity manager = AppDriver.next(2000);
        assertTrue(String.valueOf(manager), manager instanceof ManagerActivity);
        assertTrue(AppDriver.waitUntil(() -> AppDriver.texts(manager).contains("钱顾问"), 5000));
        assertTrue(AppDriver.texts(manager).contains("差旅顾问"));
        View row = AccountTest.row(manager, R.id.lv_manager, 0);
        AppDriver.click(row.findViewById(R.id.iv_call));
        // Without the permission, the adviser screen requests CALL_PHONE instead of dialling.
        assertEquals(Manifest.permission.CALL_PHONE, Shadows.shadowOf(manager).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric shows no permission dialog, so the denial is passed to the activity
        // directly.
        manager.onRequestPermissionsResult(0, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("请允许拨打电话权限", AppDriver.toast());
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        AppDriver.click(row.findViewById(R.id.iv_call));
        // Once the permission is granted, the same button dials the adviser in the first row.
        assertEquals("tel:13700000000", call());

        // The QR screen opened from the same row names that adviser and their role.
        AppDriver.click(row.findViewById(R.id.iv_qrcode));
        Activity qr = AppDriver.next(2000);
        assertTrue(String.valueOf(qr), qr instanceof ExclusiveEWMActivity);
        assertEquals("钱顾问", text(qr, R.id.tv_adviser_name));
        assertEquals("差旅顾问", text(qr, R.id.tv_adviser));
    }

    /** My tab -> personal info shows the stored profile; its old password screen changes the password, which then logs in. */
    @Test
    public void profileShowsTheUserAndItsPasswordScreenChangesThePassword() throws Exception {
        Activity home = AppDriver.startLoggedIn("youjiu", "Yj123456");
        AppDriver.click(home, R.id.layout_my);
        AppDriver.click(home, R.id.layout_person_info);
        Activity profile = AppDriver.next(2000);
        assertEquals("尤九", text(profile, R.id.username));
        assertEquals("示例科技有限公司", text(profile, R.id.company));
        assertEquals("13800002425", text(profile, R.id.phone));
        assertEquals("youjiu@example.com", text(profile, R.id.email));
        assertEquals("尤九  110101199104251225", text(profile, R.id.idcNo));
        AppDriver.click(profile, R.id.change_pwd);
        Activity change = AppDriver.next(2000);
        assertTrue(String.valueOf(change), change instanceof ChangePassword);
        setText(change, R.id.oldPwd, "Yj123456");
        setText(change, R.id.newPwd1, "Yj654321");
        setText(change, R.id.newPwd2, "Yj654321");
        // A successful save returns to the login screen with a success toast.
        AppDriver.clickText(change, "保存");
        Activity login = AppDriver.next(5000);
        assertTrue(String.valueOf(login), login instanceof LoginActivity);
        assertEquals("修改密码成功", AppDriver.toast());

        // The old password must now be refused, and only the new one reaches the home page.
        AccountTest.tapLogin(login, "youjiu", "Yj123456");
        assertTrue(AppDriver.waitUntil(() -> "用户名或密码错误".equals(AppDriver.toast()), 5000));
        Activity again = AccountTest.login(login, "youjiu", "Yj654321");
        assertTrue(String.valueOf(again), again instanceof HomePageActivity);
    }

    /** The old password screen's checks in its order, then the server's refusal of a wrong old password. */
    @Test
    public void oldPasswordScreenRefusesBadInput() throws Exception {
        Activity home = AppDriver.startLoggedIn("zhangsan", "Zs123456");
        AppDriver.click(home, R.id.layout_my);
        AppDriver.click(home, R.id.layout_person_info);
        Activity profile = AppDriver.next(2000);
        AppDriver.click(profile, R.id.change_pwd);
        Activity change = AppDriver.next(2000);
        // Each row holds the old password, the new one, the repeat and the expected toast. The
        // rows follow the screen's checks in order, so each row fails exactly one check. For
        // example, Zs6543 has 6 characters, fewer than the 8 the rule asks for. Only the last row
        // reaches the server.
        String[][] cases = {
                {"", "Zs654321", "Zs654321", "请输入原密码"},
                {"Zs123456", "", "", "请输入新密码"},
                {"Zs123456", "Zs654321", "", "请再次输入新密码"},
                {"Zs123456", "Zs654321", "Zs654322", "两次输入密码不一致"},
                {"Zs123456", "Zs123456", "Zs123456", "新密码不能与旧密码一样"},
                {"Zs123456", "Zs6543", "Zs6543", "新密码只能输入8~20位的数字、字母"},
                {"Wrong1234", "Zs654321", "Zs654321", "原密码错误"}};
        // All three fields are overwritten for every case. Every expected toast differs from the
        // one before it, so waitUntil cannot pass on the previous case's toast.
        for (String[] c : cases) {
            setText(change, R.id.oldPwd, c[0]);
            setText(change, R.id.newPwd1, c[1]);
            setText(change, R.id.newPwd2, c[2]);
            AppDriver.clickText(change, "保存");
            assertTrue(c[3] + " / " + AppDriver.toast(), AppDriver.waitUntil(() -> c[3].equals(AppDriver.toast()), 5000));
        }
        // No case may save, so the screen stays open after them all.
        assertFalse(change.isFinishing());
    }

    /** A traveller's cost centre is chosen in the form; the choice is stored and shown when the form is opened again. luoyi's 罗一 keeps the seeded IDs, which the form's checks accept. */
    @Test
    public void travellersCostCentreIsChosen() throws Exception {
        Activity home = AppDriver.startLoggedIn("luoyi", "Ly292929");
        AppDriver.click(home, R.id.layout_my);
        AppDriver.click(home, R.id.layout_common_passengers);
        Activity list = AppDriver.next(2000);
        assertTrue(AppDriver.waitUntil(() -> AccountTest.rows(list).contains("罗一"), 5000));
        Activity edit = openFirst(list);
        assertEquals("研发中心", text(edit, R.id.costCenterName));
        // popWindow is set only once the cost centres have loaded; clicking before that would open
        // no list.
        assertTrue(AppDriver.waitUntil(() -> field(edit, "popWindow") != null, 5000));
        AppDriver.click(edit, R.id.show_costCenterName);
        // The cost centre list lives in the popup most recently shown by the application.
        View pop = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView centres = pop.findViewById(R.id.seven_listview);
        assertEquals(2, centres.getAdapter().getCount());
        // Selects the second of the two centres (position 1, id 1) before confirming.
        centres.performItemClick(null, 1, 1);
        AppDriver.click(pop.findViewById(R.id.tv_cost_center_confirm));
        assertEquals("市场中心", text(edit, R.id.costCenterName));
        // The title bar's right button saves the traveller; finishing means the server accepted
        // the form.
        AppDriver.click(edit, R.id.tv_right);
        assertTrue(AppDriver.toast(), AppDriver.waitUntil(edit::isFinishing, 5000));
        AccountTest.returnResult(list, edit);
        // The condition is never true, so this just lets a full second run before reopening the
        // list.
        AppDriver.waitUntil(() -> false, 1000);

        Activity again = openFirst(list);
        // Reopening shows the stored choice, not the form's default.
        assertEquals("市场中心", text(again, R.id.costCenterName));
    }

    /**
     * Clicks the first traveller, passing its row view at position 0, and expects the traveller
     * form to open.
     */
    private static Activity openFirst(Activity list) throws Exception {
        ListView people = list.findViewById(R.id.listView1);
        people.performItemClick(AccountTest.row(list, R.id.listView1, 0), 0, 0);
        Activity edit = AppDriver.next(2000);
        assertTrue(String.valueOf(edit), edit instanceof AddTravellerUser);
        return edit;
    }

    /** My tab -> change pay password -> "forgot": the code screen of the pay flow, its picture loaded. */
    private static Activity payVerification(String user, String password) throws Exception {
        Activity home = AppDriver.startLoggedIn(user, password);
        AppDriver.click(home, R.id.layout_my);
        AppDriver.click(home, R.id.layout_change_pay_password);
        Activity change = AppDriver.next(2000);
        assertTrue(String.valueOf(change), change instanceof ChangePayPasswordActivity);
        AppDriver.click(change, R.id.tv_forget_password);
        Activity verify = AppDriver.next(2000);
        assertTrue(String.valueOf(verify), verify instanceof VerificationCodeActivity);
        // tokePic holds the picture token; sendCode needs it to fetch the matching code.
        assertTrue(AppDriver.waitUntil(() -> field(verify, "tokePic") != null, 5000));
        return verify;
    }

    /** Types the shown picture's code and asks for the SMS code. */
    private static void sendCode(Activity verify) throws Exception {
        // The stub returns the picture's code as the code field of a JSON reply.
        String picture = new JSONObject(Backend.get(STUB + "/stub/picture?token=" + field(verify, "tokePic"))).getString("code");
        setText(verify, R.id.cet_pic_code, picture);
        AppDriver.click(verify, R.id.tv_send_message_code);
    }

    /** Types a full pay password into the box and waits for the prompt that follows. */
    private static void enter(Activity set, String digits, String prompt) {
        setText(set, R.id.gpv_passwordType, digits);
        assertTrue(text(set, R.id.textView1), AppDriver.waitUntil(() -> prompt.equals(text(set, R.id.textView1)), 3000));
        // The box is emptied after each full entry, ready for the next step.
        assertEquals("", text(set, R.id.gpv_passwordType));
    }

    /** The number of the call the app placed last. */
    private static String call() {
        // getNextStartedActivity takes the intent off the started queue, so each call reads the
        // newest call not yet read. It fails if no call was placed.
        Intent call = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        return call.getData().toString();
    }

    /**
     * Reads a private field by reflection. getDeclaredField searches only the object's own runtime
     * class, not its superclasses. A missing field becomes an IllegalStateException and fails the
     * test.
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
