/*
 * Form for the ticket collector's name, ID card number and phone number. initView prefills the
 * three fields from the starting Intent's "name", "cardNo" and "phoneNo" extras. Confirming
 * validates the fields and writes them back under the same keys on that Intent, which is returned
 * with RESULT_OK. A caller can therefore open this screen with the current values and read the
 * edited values from its result.
 */
package com.cydevex.mvp.ui.activity.bus;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydevex.mvp.presenter.impl.EmptyPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.UtilPersonID;
import com.cydevex.view.ClearableEditText;
import com.galnovel.compass.R;

/**
 * <p>功能：填写取票人信息
 */
public class BusWriteGetTicketActivity extends BaseBActivity<EmptyPresenterImpl> {

    @BindView(R.id.cet_name)
    ClearableEditText cetName;
    @BindView(R.id.cet_card_no)
    ClearableEditText cetCardNo;
    @BindView(R.id.cet_phone_no)
    ClearableEditText cetPhoneNo;
    public BusWriteGetTicketActivity() {
    }


    @Override
    protected int getLayoutId() {
        return R.layout.seven_write_get_ticket;
    }

    @Override
    protected EmptyPresenterImpl createPresenter() {
        return new EmptyPresenterImpl();
    }

    @Override
    protected void initView() {
        initToolBar(false);
        setTitleRes("填写取票人信息");
        // A missing extra gives null, which leaves the field empty.
        cetName.setText(getIntent().getStringExtra("name"));
        cetCardNo.setText(getIntent().getStringExtra("cardNo"));
        cetPhoneNo.setText(getIntent().getStringExtra("phoneNo"));
    }
    @OnClick({R.id.tv_confirm})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm: //确认
                // Checks stop at the first failure, each with its own toast: empty name, empty ID
                // number and empty phone, then ID validity through UtilPersonID, then phone
                // format. The name and ID number are trimmed, while the phone has every space
                // removed, so a number typed in space-separated groups is checked and returned
                // without spaces.
                if (TextUtils.isEmpty(cetName.getText().toString().trim())) {
                    CommonUtil.showShortToast(this, "请填写取票人姓名");
                    return;
                }
                if (TextUtils.isEmpty(cetCardNo.getText().toString().trim())) {
                    CommonUtil.showShortToast(this, "请填写取票人身份证号");
                    return;
                }
                if (TextUtils.isEmpty(cetPhoneNo.getText().toString().replaceAll(" ", ""))) {
                    CommonUtil.showShortToast(this, "请填写取票人手机号码");
                    return;
                }
                if (!UtilPersonID.isValidatedAllIdcard(cetCardNo.getText().toString().trim())) {
                    CommonUtil.showShortToast(this, "请填写取票人正确身份证号");
                    return;
                }
                if (!CommonUtil.isMobileNo(cetPhoneNo.getText().toString().replaceAll(" ", ""))) {
                    CommonUtil.showShortToast(this, "请填写取票人正确手机号码");
                    return;
                }
                if (!TextUtils.isEmpty(cetName.getText().toString().trim())) {
                    // The name rules run in order: an English name over 28 characters is rejected,
                    // then anything isChineseName refuses, then any name longer than 14
                    // characters. Example: a 15-character name that isChineseName accepts is still
                    // rejected by the 14 limit.
                    if (CommonUtil.isEnglish(cetName.getText().toString().trim())
                            && cetName.getText().toString().trim().length() > 28) {
                        CommonUtil.showShortToast(this, "英文名最多28位");
                        return;
                    }
                    if (!CommonUtil.isChineseName(cetName.getText().toString().trim())) {
                        CommonUtil.showShortToast(this, "只能包含汉字和字母，且第一个必须是汉字，字母之后不能出现汉字");
                        return;
                    }
                    if (cetName.getText().toString().trim().length() > 14) {
                        CommonUtil.showShortToast(this, "中文名最多14位");
                        return;
                    }
                }
                // The starting Intent is reused as the result, so any other extras the caller put
                // on it go back unchanged alongside the edited values.
                Intent intent = getIntent();
                intent.putExtra("name", cetName.getText().toString().trim());
                intent.putExtra("cardNo", cetCardNo.getText().toString().trim());
                intent.putExtra("phoneNo", cetPhoneNo.getText().toString().replaceAll(" ", ""));
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }
}
