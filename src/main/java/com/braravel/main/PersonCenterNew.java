/*
 * Builds a personal-center screen whose rows open the order, contact, audit and account screens,
 * show a placeholder toast, or start a customer-service call. initView fills in the name and
 * avatar from the shared Apps.user and registers this activity as the click listener for seven
 * views, so onClick routes each click by id. For the call row, testCall checks CALL_PHONE and asks
 * for it under code 123 if it is missing. onRequestPermissionsResult then places the call once
 * permission is granted.
 */
package com.braravel.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.ui.activity.orderexamine.MyOrderAudtingActivity;
import com.cydevex.util.CommonUtil;
import com.braravel.newpage.MyOrderNew;
import com.braravel.newpage.TravellerUser;
import com.galnovel.application.Apps;
import com.galnovel.compass.MyAccountActivity;
import com.galnovel.compass.R;

public class PersonCenterNew extends BaseActivity {

    /**
     * The same code is matched in onRequestPermissionsResult; results with other codes go to the
     * superclass.
     */
    private final static int MY_PERMISSIONS_REQUEST_CALL_PHONE = 123;// 主要是为了避免与其他请求码冲突
    private ImageView imageView1;
    private LinearLayout MyOrderAudtings;
    private LinearLayout toCustomService;
    private LinearLayout toMyOrder;
    private LinearLayout toMyAudting;
    private LinearLayout toMyContact;
    private LinearLayout toMyAccount;
    private TextView name;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_personcenter);

        initView();
    }

    private void initView() {
        // Registration happens at the start of initView, before any view lookup, so it runs even
        // if the user-data block below fails.
        CommonUtil.addAllActivity(PersonCenterNew.this);

        context = this;
        setTitle("个人中心");
        setLeftInvisible();

        imageView1 = (ImageView) findViewById(R.id.imageView1);
        toCustomService = (LinearLayout) findViewById(R.id.toCustomService);
        toMyOrder = (LinearLayout) findViewById(R.id.toMyOrdernew);
        toMyAudting = (LinearLayout) findViewById(R.id.toMyAudting);
        toMyContact = (LinearLayout) findViewById(R.id.toMyContact);
        toMyAccount = (LinearLayout) findViewById(R.id.toMyAccount);
        MyOrderAudtings = (LinearLayout) findViewById(R.id.MyOrderAudtings);
        name = (TextView) findViewById(R.id.name);

        // All seven views share this activity as their listener, so every click is routed by the
        // onClick switch below.
        MyOrderAudtings.setOnClickListener(PersonCenterNew.this);
        toCustomService.setOnClickListener(PersonCenterNew.this);
        toMyOrder.setOnClickListener(PersonCenterNew.this);
        toMyAudting.setOnClickListener(PersonCenterNew.this);
        toMyContact.setOnClickListener(PersonCenterNew.this);
        imageView1.setOnClickListener(PersonCenterNew.this);
        toMyAccount.setOnClickListener(PersonCenterNew.this);
        // Any exception, such as a null Apps.user or a null sex, is caught and printed. If
        // Apps.user is null, the name line throws first, so neither the name nor the avatar is set
        // and the layout defaults remain.
        try{
            name.setText(Apps.user.nameCn);
            // Only "0" gives new_girl; "1" and any other value give new_man.
            if (Apps.user.sex.equals("1")) {
                imageView1.setImageResource(R.drawable.new_man);
            } else if (Apps.user.sex.equals("0")) {
                imageView1.setImageResource(R.drawable.new_girl);
            } else {
                imageView1.setImageResource(R.drawable.new_man);
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // super.onClick runs before the switch for every click, so BaseActivity's handling comes
        // first.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.toMyOrdernew:
                Intent orderIntent = new Intent(context, MyOrderNew.class);
                startActivity(orderIntent);
                break;
            case R.id.toMyAudting:
                Toast.makeText(context, "正在开发中，敬请期待。。。", Toast.LENGTH_SHORT).show();
                break;
            case R.id.toMyContact:
                Intent contactIntent = new Intent(context, TravellerUser.class);
                startActivity(contactIntent);
                break;
            case R.id.MyOrderAudtings:
                Intent auditIntent = new Intent(context, MyOrderAudtingActivity.class);
                startActivity(auditIntent);
                break;
            case R.id.imageView1:
                // The avatar and the toMyAccount row both open MyAccountActivity.
                Intent intent = new Intent(context, MyAccountActivity.class);
                startActivity(intent);
                break;
            case R.id.toCustomService:
                // testCall does not use its View argument; passing toCustomService only fills its
                // parameter.
                testCall(toCustomService);
                break;
            case R.id.toMyAccount:
                Intent accountIntent = new Intent(context, MyAccountActivity.class);
                startActivity(accountIntent);
                break;
        }
    }

    /**
     * 拨打电话
     */
    public void testCall(View view) {
        // 未获得拨打电话权限时先申请权限
        if (ContextCompat.checkSelfPermission(context,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            // When the permission is missing, no call is placed here; the call happens only from
            // onRequestPermissionsResult if the user grants it.
            ActivityCompat.requestPermissions(PersonCenterNew.this,
                    new String[]{Manifest.permission.CALL_PHONE},
                    MY_PERMISSIONS_REQUEST_CALL_PHONE);
        } else {
            callPhone();
        }
    }

    /**
     * 跳转电话界面
     */
    public void callPhone() {
        try {
            // 意图：想干什么事
            Intent intent = new Intent(Intent.ACTION_CALL);
            // URI:统一资源标志符（更广泛的意义是指向互联网资源的“指针”）。
            // 统一资源定位符（也就是我们说的网址）是对可以从互联网上得到的资源的位置和访问方法的一种简洁的表示，是互联网上标准的资源的地址。
            intent.setData(Uri.parse("tel:400-000-0000"));
            // Any exception from starting the call is printed and the call is skipped without
            // telling the user.
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 回调 监听权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // For code 123 the method returns without calling super. An empty grantResults, from an
        // interrupted request, counts as a denial and shows the settings hint.
        if (requestCode == MY_PERMISSIONS_REQUEST_CALL_PHONE) {
            // 刚才的识别码
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // 用户允许改权限，0表示允许，-1表示拒绝 PERMISSION_GRANTED = 0， PERMISSION_DENIED = -1
                // 申请成功，进行相应操作
                callPhone();
            } else {
                Toast.makeText(context, "请到设置-应用-权限中，授予拨打电话权限", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
