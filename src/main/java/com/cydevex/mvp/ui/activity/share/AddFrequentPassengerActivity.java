/*
 * Screen for entering or editing one frequent passenger: name, phone, an ID number stored as id
 * type "1", a cost center, and whether to save the passenger. initView fills the form from an
 * optional "select" extra and asks the presenter for the cost-center list. That list arrives in
 * getCostCenter, which builds the selection popup; picking an entry calls onClick, which updates
 * costCenterId and the label. OnClick handles taps on the bound views, and its confirm branch
 * validates the fields in a fixed order. It then writes them into the passed-in or a new passenger
 * bean and returns it with the original "position" through setResult before finishing.
 */
package com.cydevex.mvp.ui.activity.share;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydevex.mvp.bean.CostCenterBean;
import com.cydevex.mvp.bean.FrequentPassengerBean;
import com.cydevex.mvp.presenter.impl.AddFrequentPassengerPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.view.CostCenterPopWindow;
import com.cydevex.mvp.view.AddFrequentPassengerView;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.UtilPersonID;
import com.galnovel.compass.R;

import java.util.ArrayList;
import java.util.List;

public class AddFrequentPassengerActivity extends BaseBActivity<AddFrequentPassengerPresenterImpl> implements AddFrequentPassengerView, CostCenterPopWindow.CostCenterNameClickListener {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_card_no)
    EditText etCardNo;
    @BindView(R.id.tv_cost_center)
    TextView tvCostCenter;
    @BindView(R.id.rb_adult)
    RadioButton rbAdult;
    @BindView(R.id.rb_child)
    RadioButton rbChild;
    @BindView(R.id.iv_save_frequent_passenger)
    ImageView ivSaveFrequentPassenger;
    @BindView(R.id.layout_cost_center)
    RelativeLayout layoutCostCenter;
    @BindView(R.id.layout_main)
    LinearLayout layoutMain;

    /**
     * Stays null until getCostCenter receives a non-empty list, so tapping the cost-center row
     * before then does nothing.
     */
    private CostCenterPopWindow popWindow;
    /**
     * The passenger being edited, from the "select" extra. Null means a new passenger; on confirm
     * this field holds the bean returned to the caller.
     */
    private FrequentPassengerBean.ResultsBean resultsBean;
    private boolean isForPrivate;//是否用于私人账号
    private boolean no_cost_center = false;//是否是无成本中心
    /**
     * Filled from the edited passenger, replaced by popup choices, and written into the returned
     * bean on confirm.
     */
    private String costCenterId = "";//成本中心id
    private boolean isSave = true;//是否保存为常用乘机人

    @Override
    protected int getLayoutId() {
        return R.layout.seven_add_frequent_passenger;
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    protected void initView() {
        initToolBar(false);
        resultsBean = (FrequentPassengerBean.ResultsBean) getIntent().getSerializableExtra("select");
        isForPrivate = getIntent().getBooleanExtra("isForPrivate", false);
        // Private accounts hide the cost-center row, yet the list is still requested below either
        // way.
        if (isForPrivate) {
            layoutCostCenter.setVisibility(View.GONE);
        } else {
            layoutCostCenter.setVisibility(View.VISIBLE);
        }

        if (resultsBean != null) {
            setTitleRes("修改乘客");
            costCenterId = resultsBean.getCostCenterId();
            etName.setText(resultsBean.getName());
            // A prefilled non-empty name is locked, while the phone and ID stay editable.
            if (!TextUtils.isEmpty(resultsBean.getName())) {
                etName.setEnabled(false);
            }
            if (!TextUtils.isEmpty(resultsBean.getMobilephone())) {
                etPhoneNum.setText(resultsBean.getMobilephone());
            }
            // Only the first ID of type "1" is shown; e.g. ids of types "2","1","1" display the
            // second entry's number.
            for (int i = 0; i < resultsBean.getIds().size(); i++) {
                if ("1".equals(resultsBean.getIds().get(i).getIdcType())) {
                    etCardNo.setText(resultsBean.getIds().get(i).getIdcNo());
                    break;
                }
            }
        } else {
            setTitleRes("新增乘客");
        }

        // The result of this request comes back through getCostCenter.
        mDiaLogloading.setMsg("获取成本中心列表中");
        mPresenter.getCostCenter();
    }

    @Override
    protected AddFrequentPassengerPresenterImpl createPresenter() {
        return new AddFrequentPassengerPresenterImpl();
    }

    @Override
    public void getCostCenter(CostCenterBean costCenterBean) {
        // needDefault stays true unless a list entry matches costCenterId, in which case the first
        // entry is marked instead.
        boolean needDefault = true;
        if (resultsBean != null) {
            // Shows the edited passenger's cost-center name when its id is in the list; otherwise
            // the label keeps whatever text it had.
            if (!TextUtils.isEmpty(costCenterId)) {
                for (int i = 0; i < costCenterBean.getResults().size(); i++) {
                    if (resultsBean.getCostCenterId().equals(costCenterBean.getResults().get(i).getCostCenterId())) {
                        tvCostCenter.setText(costCenterBean.getResults().get(i).getCostCenterName());
                    }
                }
            }
        }

        // An empty list marks the company as having no cost centers, and no popup is created.
        if (costCenterBean.getResults().size() <= 0) {
            no_cost_center = true;
        } else {
            // Sets flag "1" on the entry matching costCenterId and "0" on the rest; e.g. with id
            // "B" and entries A,B,C the flags become 0,1,0. With an empty id all start at 0 and A
            // gets 1 below, but costCenterId itself stays empty until the user picks an entry.
            for (int i = 0; i < costCenterBean.getResults().size(); i++) {
                if (!TextUtils.isEmpty(costCenterId)) {
                    if (costCenterId.equals(costCenterBean.getResults().get(i).getCostCenterId())) {
                        costCenterBean.getResults().get(i).setFlag("1");
                        needDefault = false;
                    } else {
                        costCenterBean.getResults().get(i).setFlag("0");
                    }
                } else {
                    costCenterBean.getResults().get(i).setFlag("0");
                }
            }
            if (needDefault) {
                costCenterBean.getResults().get(0).setFlag("1");
            }
            popWindow = new CostCenterPopWindow(this, this, costCenterBean.getResults(), this);
        }
    }

    @Override
    public void onClick(View v, CostCenterBean.ResultsBean bean, int position) {
        // The chosen id replaces the one that confirm sends back.
        costCenterId = bean.getCostCenterId();
        tvCostCenter.setText(bean.getCostCenterName());
    }

    @OnClick({R.id.layout_cost_center, R.id.rb_child, R.id.tv_confirm, R.id.iv_save_frequent_passenger})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.layout_cost_center:
                // If the list request has not answered yet, no_cost_center is false and popWindow
                // is null, so the tap is ignored.
                if (no_cost_center) {
                    CommonUtil.showShortToast(this, "您的企业暂未设置成本中心");
                } else if (popWindow != null) {
                    popWindow.showAtLocation(layoutMain, Gravity.BOTTOM, 0, 0);
                }
                break;
            case R.id.rb_child:
                // The selection is switched back to adult, so every returned passenger is marked
                // adult.
                rbAdult.setChecked(true);
                rbChild.setChecked(false);
                CommonUtil.showShortToast(this, "暂不支持儿童票");
                break;
            case R.id.iv_save_frequent_passenger:
                // Flips isSave and shows the matching switch image; the flag starts true.
                if (isSave) {
                    isSave = false;
                    ivSaveFrequentPassenger.setImageResource(R.drawable.switch_btn_off);
                } else {
                    isSave = true;
                    ivSaveFrequentPassenger.setImageResource(R.drawable.switch_btn_on);
                }
                break;
            case R.id.tv_confirm:
                // Checks stop at the first failure and show one toast. The name is trimmed while
                // ID and phone have all spaces removed, so "138 0013 8000" is checked as
                // "13800138000".
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    CommonUtil.showShortToast(this, "请输入姓名");
                } else if (TextUtils.isEmpty(etCardNo.getText().toString().replaceAll(" ", ""))) {
                    CommonUtil.showShortToast(this, "请输入证件号码");
                } else if (TextUtils.isEmpty(etPhoneNum.getText().toString().replaceAll(" ", ""))) {
                    CommonUtil.showShortToast(this, "请输入手机号码");
                } else if (CommonUtil.isEnglish(etName.getText().toString().trim())
                        && etName.getText().toString().trim().length() > 28) {
                    CommonUtil.showShortToast(this, "英文名最多28位");
                } else if (!CommonUtil.isChineseName(etName.getText().toString().trim())) {
                    CommonUtil.showShortToast(this, "只能包含汉字和字母，且第一个必须是汉字，字母之后不能出现汉字");
                } else if (etName.getText().toString().trim().length() > 14) {
                    CommonUtil.showShortToast(this, "中文名最多14位");
                } else if (!UtilPersonID.isValidatedAllIdcard(etCardNo.getText().toString().replaceAll(" ", ""))) {
                    CommonUtil.showShortToast(this, "请输入正确的证件号码");
                } else if (!CommonUtil.isMobileNo(etPhoneNum.getText().toString().replaceAll(" ", ""))) {
                    CommonUtil.showShortToast(this, "请输入正确的手机号码");
                } else {
                    List<FrequentPassengerBean.ResultsBean.IdsBean> beans = new ArrayList<>();
                    FrequentPassengerBean.ResultsBean.IdsBean idBean = new FrequentPassengerBean.ResultsBean.IdsBean();
                    // An edited passenger keeps its other fields and ids and has the form values
                    // written over them; a new one gets exactly one id of type "1".
                    if (resultsBean != null) {
                        resultsBean.setName(etName.getText().toString().trim());
                        resultsBean.setMobilephone(etPhoneNum.getText().toString().replaceAll(" ", ""));
                        resultsBean.setCostCenterId(costCenterId);
                        resultsBean.setChooseIdcType("1");
                        resultsBean.setChooseIdcNo(etCardNo.getText().toString().replaceAll(" ", ""));

                        // Updates the first type "1" id in place. If none exists, one is appended.
                        if (resultsBean.getIds().isEmpty()) {
                            idBean.setIdcType("1");
                            idBean.setIdcNo(etCardNo.getText().toString().replaceAll(" ", ""));
                            resultsBean.getIds().add(idBean);
                        }
                        // The break stops at the first match, so later type "1" entries keep their
                        // old numbers; e.g. ids of types "2" only reach the last index without a
                        // match and get a type "1" entry appended.
                        for (int i = 0; i < resultsBean.getIds().size(); i++) {
                            if ("1".equals(resultsBean.getIds().get(i).getIdcType())) {
                                resultsBean.getIds().get(i).setIdcNo(etCardNo.getText().toString().replaceAll(" ", ""));
                                break;
                            } else if (i == resultsBean.getIds().size() - 1) {
                                idBean.setIdcType("1");
                                idBean.setIdcNo(etCardNo.getText().toString().replaceAll(" ", ""));
                                resultsBean.getIds().add(idBean);
                            }
                        }
                        if (isSave) {
                            resultsBean.setSave(true);
                        } else {
                            resultsBean.setSave(false);
                        }
                        resultsBean.setAdult(true);
                    } else {
                        resultsBean = new FrequentPassengerBean.ResultsBean();
                        resultsBean.setName(etName.getText().toString().trim());
                        resultsBean.setMobilephone(etPhoneNum.getText().toString().replaceAll(" ", ""));
                        resultsBean.setCostCenterId(costCenterId);
                        resultsBean.setChooseIdcType("1");
                        resultsBean.setChooseIdcNo(etCardNo.getText().toString().replaceAll(" ", ""));
                        idBean.setIdcType("1");
                        idBean.setIdcNo(etCardNo.getText().toString().replaceAll(" ", ""));
                        beans.add(idBean);
                        resultsBean.setIds(beans);

                        if (isSave) {
                            resultsBean.setSave(true);
                        } else {
                            resultsBean.setSave(false);
                        }
                        resultsBean.setAdult(true);
                    }
                    // The incoming intent is reused, so any other extras it carried go back to the
                    // caller too; position is -1 when none was given.
                    Intent intent = getIntent();
                    intent.putExtra("select", resultsBean);
                    intent.putExtra("position", getIntent().getIntExtra("position", -1));
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }
}
