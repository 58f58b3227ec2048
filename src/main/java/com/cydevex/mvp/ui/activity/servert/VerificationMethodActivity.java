/*
 * Lets the user choose between paying through the company budget and paying by a selected bank
 * card, then returns that choice to the caller. Intent flags can hide the company option, and a
 * preselected bank label turns the budget choice off. Tapping the card row opens
 * SelectBankActivity with request code 10. Its result fills the bank label and code and unchecks
 * the budget box. Confirming sends either the company name or the bank name and code.
 */
package com.cydevex.mvp.ui.activity.servert;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.util.CommonUtil;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;

/**
 * Module    :验证方式
 */
public class VerificationMethodActivity extends BaseBActivity<BasePresenterImpl> implements View.OnClickListener {
    @BindView(R.id.tv_budget_company)
    TextView tvBudgetCompany;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.cb_budget)
    CheckBox cbBudget;
    @BindView(R.id.layout_company)
    RelativeLayout layout_company;

    @Override
    protected int getLayoutId() {
        return R.layout.seven_select_verification_method;
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }



    /**
     * Set only from SelectBankActivity's result, so it stays null if no bank was picked here.
     */
    private String bankCode;
    private boolean isCivilPlaneMonthPwd,isCompanyCountPay;
    @Override
    protected void initView() {
        CommonUtil.addAllActivity(this);
        initToolBar(false);
        setTitleResId(R.string.verification_method);
        // Both flags default to true when the extra is absent. Either one being false hides the
        // company row and forces bank payment.
        isCivilPlaneMonthPwd = getIntent().getBooleanExtra("isCivilPlaneMonthPwd",true);
        isCompanyCountPay = getIntent().getBooleanExtra("isCompanyCountPay",true);
        if (!isCivilPlaneMonthPwd||!isCompanyCountPay){
            layout_company.setVisibility(View.GONE);
            cbBudget.setChecked(false);
        }

        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确定");
        tvBudgetCompany.setText(Apps.user.companyName);
        // Requires the caller to pass a "select" extra. A value containing 银行 is treated as an
        // existing bank choice and shown as the bank label.
        if (getIntent().getStringExtra("select").contains("银行")){
            cbBudget.setChecked(false);
            tvBank.setText(getIntent().getStringExtra("select"));
        }
        cbBudget.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box resets the bank label to its prompt, while unchecking leaves
                // the label as it is.
                if (isChecked){
                    tvBank.setText("请选择公务卡");
                }
            }
        });
    }

    @Override
    protected BasePresenterImpl createPresenter() {
        return new BasePresenterImpl();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                Intent intent = new Intent();
                // The result carries either budgetCompany or bankName with bankCode, never both.
                if (cbBudget.isChecked()) {
                    intent.putExtra("budgetCompany", tvBudgetCompany.getText().toString());
                } else {
                    // The name comes from the label text, so without a picked bank it is the
                    // prompt or the preselected value.
                    intent.putExtra("bankName", tvBank.getText().toString());
                    intent.putExtra("bankCode", bankCode);
                }
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.layout_official_card:
                // Request code 10 is the one onActivityResult matches.
                toActivityForResult(SelectBankActivity.class, null, 10);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 10:
                // The result code is not checked. A missing intent, for example after backing out
                // of the bank list, leaves everything unchanged.
                if (data != null) {
                    tvBank.setText(data.getStringExtra("bankName"));
                    bankCode = data.getStringExtra("bankCode");
                    // A picked bank unchecks the budget box, so confirming then returns the bank.
                    cbBudget.setChecked(false);
                }
                break;
            default:
                break;
        }
    }
}
