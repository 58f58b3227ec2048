/*
 * Shows the fixed disclaimer and privacy text from a constant in a ScrollView, so the long text
 * can scroll on small screens.
 */
package com.galnovel.compass;

import android.app.Activity;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 免责声明 / 隐私协议: a text page opened from the login screens.
 */
public class MianZeShengMing extends Activity {

    /**
     * Paragraphs are split by blank lines ("\n\n"), which the TextView shows as they are.
     */
    private static final String TEXT = "免责声明及隐私协议\n\n"
            + "1. 本应用为企业差旅预订服务工具，提供机票、酒店、火车票、汽车票等预订服务，具体服务以航空公司、酒店、铁路等供应商的规定为准。\n\n"
            + "2. 因供应商原因、不可抗力或网络故障造成的航班变动、订单延误或无法使用，本应用不承担相应责任，但会协助您处理。\n\n"
            + "3. 您在使用本应用时提供的姓名、证件号码、手机号、邮箱等个人信息，仅用于为您办理预订、出票、审批及通知等业务，不会用于其他用途。\n\n"
            + "4. 我们采取合理的安全措施保护您的个人信息，未经您的同意不会向第三方披露，法律法规另有规定的除外。\n\n"
            + "5. 请妥善保管您的账号及密码，因您个人原因造成的账号泄露所产生的损失由您自行承担。\n\n"
            + "6. 勾选同意并登录即表示您已阅读并同意以上条款。";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("免责声明");
        // 16 dp converted to pixels for the display's density, used for all four sides.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        TextView text = new TextView(this);
        text.setText(TEXT);
        // Sized in sp, so the text follows the user's font scale.
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setPadding(padding, padding, padding, padding);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(text);
        setContentView(scrollView);
    }
}
