package com.braravel.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.bean.LoginBean;
import com.cydevex.mvp.ui.activity.servert.VerificationMethodActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braravel.adapter.ChooseLinkManAdapter;
import com.braravel.adapter.CostCenterAdapter;
import com.braravel.adapter.IdcAdapter;
import com.braravel.bean.CommonUsers;
import com.braravel.bean.CostCenterBean;
import com.braravel.bean.IdcBean;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;
import com.galnovel.utils.StringUtils;
import com.galnovel.view.ListViewForScrollView;
import java.util.ArrayList;
import java.util.List;

/**
 * State is held in static fields shared by every popup shown from this class. The popup's views
 * are also kept in statics, so each show replaces the previous references.
 */
public class ChooseLinkMan extends BaseActivity {

    private static LinearLayout main;
    private static PopupWindow mPopupWindow1;
    /**
     * type selects the flow. 10 and 1 pick which month-password flag applies, 2 hides ids, and 3
     * adds phone and email checks.
     */
    public static int type;
    public static boolean isEmpty = true;
    public static List<CommonUsers> mList;
    public static List<CommonUsers> searcherList;
    private static IdcAdapter idcadapter;
    private static List<IdcBean> save_idc = new ArrayList<>();
    private TextView textView1;
    /**
     * 成本中心数据
     */
    private static List<CostCenterBean> costList;
    private static CostCenterAdapter costCenterAdapter;
    public static ChooseLinkManAdapter adapter;
    private static boolean isInterPlaneMonthPwd;
    private static boolean isCivilPlaneMonthPwd;
    private static TextView tv_select;
    private static TextView tv_select_method;
    private static boolean isServant;
    private static boolean isCompanyCountPay;
    private static Activity activity;
    private static Context context;
    private static boolean isCostCenterRemarkRequired;


    public static void showLinkManDetailsOfSearch(int pos) {
        LinearLayout pannel = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.new_pop_linkman, null);
        mPopupWindow1 = new PopupWindow(pannel,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Tapping this view dismisses the popup, as the close icon does.
        View uuview = (View) pannel.findViewById(R.id.view);
        // Focus is needed so the remark EditTexts can take keyboard input. Adjust-resize lets the
        // popup shrink when the keyboard appears.
        mPopupWindow1.setFocusable(true);
        mPopupWindow1.setAnimationStyle(R.style.AnimBottom);
        mPopupWindow1.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The popup is anchored to the static main layout at the bottom edge. Each call replaces
        // mPopupWindow1, so dismiss handlers act on the newest popup.
        mPopupWindow1.showAtLocation(main, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        uuview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopupWindow1.dismiss();
            }
        });
        TextView name = (TextView) pannel.findViewById(R.id.name);
        TextView textView1 = (TextView) pannel.findViewById(R.id.textView1);
        TextView textView2 = (TextView) pannel.findViewById(R.id.textView2);
        TextView textView3 = (TextView) pannel.findViewById(R.id.textView3);
        TextView tvAddRemark = (TextView) pannel.findViewById(R.id.tv_cost_center_remark);
        EditText etCostCenterRemarkOne = (EditText) pannel.findViewById(R.id.et_cost_center_remark_one);
        EditText etCostCenterRemarkTwo = (EditText) pannel.findViewById(R.id.et_cost_center_remark_two);
        EditText etCostCenterRemarkThree = (EditText) pannel.findViewById(R.id.et_cost_center_remark_three);
        ImageView imageView1 = (ImageView) pannel.findViewById(R.id.imageView1);
        ImageView iv_cost_center_remark_one = (ImageView) pannel.findViewById(R.id.iv_cost_center_remark_one);
        ImageView iv_cost_center_remark_two = (ImageView) pannel.findViewById(R.id.iv_cost_center_remark_two);
        ImageView iv_cost_center_remark_three = (ImageView) pannel.findViewById(R.id.iv_cost_center_remark_three);
        ListViewForScrollView idcListView = (ListViewForScrollView) pannel.findViewById(R.id.idcListView);
        ListViewForScrollView costCenterListView = (ListViewForScrollView) pannel.findViewById(R.id.costCenterListView);
        LinearLayout layoutCostCenterRemarkOne = (LinearLayout) pannel.findViewById(R.id.layout_cost_center_remark_one);
        LinearLayout layoutCostCenterRemarkTwo = (LinearLayout) pannel.findViewById(R.id.layout_cost_center_remark_two);
        LinearLayout layoutCostCenterRemarkThree = (LinearLayout) pannel.findViewById(R.id.layout_cost_center_remark_three);
        RelativeLayout layout_select_verification_method = pannel.findViewById(R.id.layout_select_verification_method);
        RelativeLayout layout_select = pannel.findViewById(R.id.layout_select);
        tv_select_method = pannel.findViewById(R.id.tv_select_method);
        tv_select = pannel.findViewById(R.id.tv_select);

        // Servants get the payment-method and selection rows. tv_select starts with the company
        // name and is cleared whenever the official card is the method.
        if (isServant) {
            tv_select.setText(Apps.user.companyName);
            layout_select_verification_method.setVisibility(View.VISIBLE);
            layout_select.setVisibility(View.VISIBLE);
            String listJson = SPUtils.getList(context, "usersPrivList", "privList");
            if (!TextUtils.isEmpty(listJson)) {
                Gson gson = new Gson();
                List<LoginBean.ResultsBean.PrivListBean> privList = gson.fromJson(listJson, new TypeToken<List<LoginBean.ResultsBean.PrivListBean>>() {
                }.getType());
                // isCompanyCountPay becomes true only when a COMPANY_COUNT_PAY entry has state "1"
                // and the month-password flag for the current type is also set (type 10 uses the
                // inter flag, type 1 the civil flag). Any other route that reaches the last entry
                // without a break falls back to the official-card labels. A parsed list with no
                // entries runs no iteration, so the flag and the labels keep their earlier values.
                for (int i = 0; i < privList.size(); i++) {
                    if ("COMPANY_COUNT_PAY".equals(privList.get(i).getPrivCode())) {
                        if (type == 10) {
                            if ("1".equals(privList.get(i).getState())) {
                                if (isInterPlaneMonthPwd) {
                                    isCompanyCountPay = true;
                                    break;
                                }
                            }
                        } else if (type == 1) {
                            if ("1".equals(privList.get(i).getState())) {
                                if (isCivilPlaneMonthPwd) {
                                    isCompanyCountPay = true;
                                    break;
                                }
                            }
                        }
                        if (i == privList.size() - 1) {
                            isCompanyCountPay = false;
                            tv_select_method.setText("公务卡");
                            tv_select.setHint("请选择公务卡");
                            tv_select.setText("");
                        }
                    } else {
                        if (i == privList.size() - 1) {
                            isCompanyCountPay = false;
                            tv_select_method.setText("公务卡");
                            tv_select.setHint("请选择公务卡");
                            tv_select.setText("");
                        }
                    }
                }
            } else {
                isCompanyCountPay = false;
                tv_select_method.setText("公务卡");
                tv_select.setHint("请选择公务卡");
                tv_select.setText("");
            }
        }
        //成本中心是否为选填项
        if (Apps.isCostCenterNullable) {
            textView2.setText("成本中心(选填)");
        }
        //成本中心备注。
        if (isCostCenterRemarkRequired){
            tvAddRemark.setText("点击添加成本中心备注(必填)");
        }else{
            tvAddRemark.setText("点击添加成本中心备注(选填)");
        }
        // The clickable state of this view is set further down, after this listener is attached.
        // Attaching a click listener makes a view clickable again, so setting clickability before
        // this point would be undone.
        tvAddRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows are revealed in fixed order one, two, three. A fourth tap only shows the
                // limit toast.
                if (layoutCostCenterRemarkOne.getVisibility() == View.GONE) {
                    layoutCostCenterRemarkOne.setVisibility(View.VISIBLE);
                } else if (layoutCostCenterRemarkTwo.getVisibility() == View.GONE) {
                    layoutCostCenterRemarkTwo.setVisibility(View.VISIBLE);
                } else if (layoutCostCenterRemarkThree.getVisibility() == View.GONE) {
                    layoutCostCenterRemarkThree.setVisibility(View.VISIBLE);
                } else {
                    CommonUtil.showShortToast(context, "最多添加3条备注");
                }
            }
        });
        // The three remark rows are kept contiguous from row one. Deleting a row shifts the text
        // of the rows below it up by one and hides the last visible row. For example, with rows A,
        // B, C visible, deleting row one leaves B, C in rows one and two and hides row three.
        iv_cost_center_remark_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layoutCostCenterRemarkThree.getVisibility() == View.VISIBLE && layoutCostCenterRemarkTwo.getVisibility() == View.VISIBLE) {
                    etCostCenterRemarkOne.setText(etCostCenterRemarkTwo.getText().toString().trim());
                    etCostCenterRemarkTwo.setText("");
                    etCostCenterRemarkTwo.setText(etCostCenterRemarkThree.getText().toString().trim());
                    etCostCenterRemarkThree.setText("");
                    layoutCostCenterRemarkThree.setVisibility(View.GONE);
                } else if (layoutCostCenterRemarkTwo.getVisibility() == View.VISIBLE) {
                    etCostCenterRemarkOne.setText(etCostCenterRemarkTwo.getText().toString().trim());
                    etCostCenterRemarkTwo.setText("");
                    layoutCostCenterRemarkTwo.setVisibility(View.GONE);
                } else {
                    etCostCenterRemarkOne.setText("");
                    layoutCostCenterRemarkOne.setVisibility(View.GONE);
                }
            }
        });
        iv_cost_center_remark_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layoutCostCenterRemarkThree.getVisibility() == View.VISIBLE) {
                    etCostCenterRemarkTwo.setText(etCostCenterRemarkThree.getText().toString().trim());
                    etCostCenterRemarkThree.setText("");
                    layoutCostCenterRemarkThree.setVisibility(View.GONE);
                } else {
                    etCostCenterRemarkTwo.setText("");
                    layoutCostCenterRemarkTwo.setVisibility(View.GONE);
                }
            }
        });
        iv_cost_center_remark_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etCostCenterRemarkThree.setText("");
                layoutCostCenterRemarkThree.setVisibility(View.GONE);
            }
        });

        // Type 2 hides the id title and list entirely. Other types show them only when the person
        // has at least one id.
        if (type != 2) {
            if (searcherList.get(pos).ids != null && searcherList.get(pos).ids.size() > 0) {
                //获取被选中证件的位置
                String flag = "0";
                // flag stays "0" until a checked id is found, and chooseidcPo then holds that id's
                // index.
                int chooseidcPo = -1;
                for (int i = 0; i < searcherList.get(pos).ids.size(); i++) {
                    if (searcherList.get(pos).ids.get(i).ischeck) {
                        flag = "1";
                        chooseidcPo = i;
                        break;
                    }
                }
                // With no id checked, one is picked by default. For type 10 every id whose idcType
                // is 2 to 6 gets checked, so the choose fields end up holding the last matching
                // id. Other types take the first id.
                if (flag.equals("0")) {
                    //无选中证件时默认选择证件
                    if (type == 10) {
                        for (int i = 0; i < mList.get(pos).ids.size(); i++) {
                            if (mList.get(pos).ids.get(i).idcType == 2 || mList.get(pos).ids.get(i).idcType == 3 ||
                                    mList.get(pos).ids.get(i).idcType == 4 || mList.get(pos).ids.get(i).idcType == 5 ||
                                    mList.get(pos).ids.get(i).idcType == 6) {
                                mList.get(pos).ids.get(i).ischeck = true;
                                mList.get(pos).chooseIdcName = mList.get(pos).ids.get(i).idcTypeName;
                                mList.get(pos).chooseIdcNo = mList.get(pos).ids.get(i).idcNo;
                                mList.get(pos).chooseidcType = mList.get(pos).ids.get(i).idcType;
                                mList.get(pos).chooseExpire = mList.get(pos).ids.get(i).expire;
                            }
                        }
                    } else {
                        searcherList.get(pos).ids.get(0).ischeck = true;
                        searcherList.get(pos).chooseIdcName = searcherList.get(pos).ids.get(0).idcTypeName;
                        searcherList.get(pos).chooseIdcNo = searcherList.get(pos).ids.get(0).idcNo;
                        searcherList.get(pos).chooseidcType = searcherList.get(pos).ids.get(0).idcType;
                        searcherList.get(pos).chooseExpire = searcherList.get(pos).ids.get(0).expire;
                    }
                } else {
                    searcherList.get(pos).chooseIdcName = searcherList.get(pos).ids.get(chooseidcPo).idcTypeName;
                    searcherList.get(pos).chooseIdcNo = searcherList.get(pos).ids.get(chooseidcPo).idcNo;
                    searcherList.get(pos).chooseidcType = searcherList.get(pos).ids.get(chooseidcPo).idcType;
                    searcherList.get(pos).chooseExpire = searcherList.get(pos).ids.get(chooseidcPo).expire;
                }
                idcadapter = new IdcAdapter(context, searcherList.get(pos).ids);
                idcListView.setAdapter(idcadapter);
            }
        } else {
            //type为2时不显示证件
            if (type == 2) {
                textView1.setVisibility(View.GONE);
                idcListView.setVisibility(View.GONE);
            }
        }

        if (type == 10) {
            if (StringUtils.isEmpty(searcherList.get(pos).firstName)) {
                name.setText(searcherList.get(pos).lastName + "/" + searcherList.get(pos).firstName);
            } else {
                name.setText("(注：请先添加英文名)");
                name.setTextColor(activity.getResources().getColor(R.color.maincolor));
            }
        } else {
            if (StringUtils.isEmpty(searcherList.get(pos).nameCn)) {
                name.setText(searcherList.get(pos).nameCn);
            } else {
                name.setText(searcherList.get(pos).lastName + "/" + searcherList.get(pos).firstName);
            }
        }
        //只有一个成本中心时默认勾选
        if (costList.size() == 1) {
            costList.get(0).ischeck = true;
            searcherList.get(pos).costCenterId = costList.get(0).costCenterId;
            searcherList.get(pos).costCenterName = costList.get(0).costCenterName;
        }
        for (int i = 0; i < costList.size(); i++) {
            // costCenterId 0 means no cost center is chosen. Adding remarks is enabled only while
            // one is chosen. With an empty costList neither branch runs, and the remark button
            // keeps whatever clickability it already had.
            if (searcherList.get(pos).costCenterId != 0) {
                if (searcherList.get(pos).costCenterId == (costList.get(i).costCenterId)) {
                    costList.get(i).ischeck = true;
                    tvAddRemark.setClickable(true);
                } else {
                    costList.get(i).ischeck = false;
                }
            } else {
                costList.get(i).ischeck = false;
                tvAddRemark.setClickable(false);
            }
        }
        costCenterAdapter = new CostCenterAdapter(context, costList);
        costCenterListView.setAdapter(costCenterAdapter);

        //显示成本中心备注
        if (searcherList.get(pos).getCostCenterRemarkList() != null && searcherList.get(pos).getCostCenterRemarkList().size() > 0) {
            // Only sizes one to three fill rows. A longer list matches no branch and leaves every
            // row hidden.
            if (searcherList.get(pos).getCostCenterRemarkList().size() == 1) {
                layoutCostCenterRemarkOne.setVisibility(View.VISIBLE);
                etCostCenterRemarkOne.setText(searcherList.get(pos).getCostCenterRemarkList().get(0));
            } else if (searcherList.get(pos).getCostCenterRemarkList().size() == 2) {
                layoutCostCenterRemarkOne.setVisibility(View.VISIBLE);
                etCostCenterRemarkOne.setText(searcherList.get(pos).getCostCenterRemarkList().get(0));
                layoutCostCenterRemarkTwo.setVisibility(View.VISIBLE);
                etCostCenterRemarkTwo.setText(searcherList.get(pos).getCostCenterRemarkList().get(1));
            } else if (searcherList.get(pos).getCostCenterRemarkList().size() == 3) {
                layoutCostCenterRemarkOne.setVisibility(View.VISIBLE);
                etCostCenterRemarkOne.setText(searcherList.get(pos).getCostCenterRemarkList().get(0));
                layoutCostCenterRemarkTwo.setVisibility(View.VISIBLE);
                etCostCenterRemarkTwo.setText(searcherList.get(pos).getCostCenterRemarkList().get(1));
                layoutCostCenterRemarkThree.setVisibility(View.VISIBLE);
                etCostCenterRemarkThree.setText(searcherList.get(pos).getCostCenterRemarkList().get(2));
            }
        }
        //底部确认
        textView3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // For type 10, a phone number is required before any other check.
                if (type == 10) {
                    if (TextUtils.isEmpty(searcherList.get(pos).phone)) {
                        CommonUtil.showShortToast(context, "请先完善手机号");
                        return;
                    }

                    // For a servant this reduces to "not both isInterPlaneMonthPwd and
                    // isCompanyCountPay", so a card must be chosen unless both flags are true. For
                    // example, month password on but company pay off still requires tv_select to
                    // be filled.
                    if ((isServant && !isInterPlaneMonthPwd) || (isServant && !isCompanyCountPay)) {
                        if (TextUtils.isEmpty(tv_select.getText().toString())) {
                            CommonUtil.showShortToast(context, "请选择公务卡");
                            return;
                        }
                    }
                }else{
                    if ((isServant && !isCivilPlaneMonthPwd) || (isServant && !isCompanyCountPay)) {
                        if (TextUtils.isEmpty(tv_select.getText().toString())) {
                            CommonUtil.showShortToast(context, "请选择公务卡");
                            return;
                        }
                    }
                }
                // Type 3 also requires a phone number.
                if (type == 3) {
                    if (TextUtils.isEmpty(searcherList.get(pos).phone)) {
                        CommonUtil.showShortToast(context, "请先完善手机号");
                        return;
                    }
                }
                for (int i = 0; i < searcherList.get(pos).ids.size(); i++) {
                    if (searcherList.get(pos).ids.get(i).ischeck) {
                        //判断证件有效期
                         if (!TextUtils.isEmpty(infoSource) && 1 != (searcherList.get(pos).ids.get(i).idcType) && TextUtils.isEmpty(searcherList.get(pos).ids.get(i).expire)) {
                            CommonUtil.showShortToast(context, "请添加证件有效期");
                            return;
                        }
                        // For type 3, an id other than idcType 1 also needs the person's email.
                        if (type == 3) {
                            if (1 != (searcherList.get(pos).ids.get(i).idcType) && TextUtils.isEmpty(searcherList.get(pos).email)) {
                                CommonUtil.showShortToast(context, "邮箱不能为空，请先编辑人员信息后再选择");
                                return;
                            }
                        }
                        // isneedid is the inverse of the checked id's flag.
                        if (searcherList.get(pos).ids.get(i).flag) {
                            searcherList.get(pos).isneedid = false;
                        } else {
                            searcherList.get(pos).isneedid = true;
                        }
                    }
                }
                // A cost center is required unless Apps.isCostCenterNullable allows leaving it at
                // 0.
                if (!Apps.isCostCenterNullable && searcherList.get(pos).costCenterId == 0) {
                    Toast.makeText(context, "请选择成本中心", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Remark checks run only when a cost center is chosen and remarks are required. At
                // least one row must be non-blank, and each trimmed row may hold at most 15
                // characters.
                if (searcherList.get(pos).costCenterId != 0) {
                    if (isCostCenterRemarkRequired){
                        if (TextUtils.isEmpty(etCostCenterRemarkOne.getText().toString().trim()) &&
                                TextUtils.isEmpty(etCostCenterRemarkTwo.getText().toString().trim()) &&
                                TextUtils.isEmpty(etCostCenterRemarkThree.getText().toString().trim())) {
                            CommonUtil.showShortToast(context, "成本中心备注为必填字段，请滑动到最下面添加");
                            return;
                        }
                        if (etCostCenterRemarkOne.getText().toString().trim().length() > 15 ||
                                etCostCenterRemarkTwo.getText().toString().trim().length() > 15 ||
                                etCostCenterRemarkThree.getText().toString().trim().length() > 15) {
                            CommonUtil.showShortToast(context, "成本中心备注最多填写15个字");
                            return;
                        }
                    }
                }
                // The confirmed selection is written to searcherList at pos and then copied into
                // mList, so both lists show the same choice.
                if (checkOfSearch(pos)) {
                    for (int i = 0; i < searcherList.size(); i++) {
                        // With tripFlag set, any other entry with the same name is unchecked, so
                        // only one entry per person stays selected. The name compared is first
                        // plus last name when pos has no Chinese name, and nameCn otherwise.
                        if (tripFlag) {
                            if (TextUtils.isEmpty(searcherList.get(pos).nameCn)) {
                                String lastSameName = searcherList.get(i).firstName + searcherList.get(i).lastName;
                                if (lastSameName.equals(searcherList.get(pos).firstName + searcherList.get(pos).lastName) && i != pos) {
                                    searcherList.get(i).isCheck = false;
                                }
                            } else {
                                if (searcherList.get(i).nameCn.equals(searcherList.get(pos).nameCn) && i != pos) {
                                    searcherList.get(i).isCheck = false;
                                }
                            }
                        }
                        // Only non-blank, trimmed rows are kept, in row order. For example, rows
                        // "A", "", "B" give the list ["A", "B"].
                        List<String> list = new ArrayList<>();
                        if (!TextUtils.isEmpty(etCostCenterRemarkOne.getText().toString().trim())) {
                            list.add(etCostCenterRemarkOne.getText().toString().trim());
                        }
                        if (!TextUtils.isEmpty(etCostCenterRemarkTwo.getText().toString().trim())) {
                            list.add(etCostCenterRemarkTwo.getText().toString().trim());
                        }
                        if (!TextUtils.isEmpty(etCostCenterRemarkThree.getText().toString().trim())) {
                            list.add(etCostCenterRemarkThree.getText().toString().trim());
                        }
                        searcherList.get(pos).setCostCenterRemarkList(list);
                        // Saving the remark list and marking the entry checked happen before the
                        // adapter refresh, so the row redraws with the new state.
                        searcherList.get(pos).isCheck = true;
                        searcherList.get(pos).setSelect(tv_select.getText().toString());
                        // The bank code is stored only when one is set. Otherwise the entry keeps
                        // its previous code.
                        if (!TextUtils.isEmpty(bankCode)) {
                            searcherList.get(pos).setCode(bankCode);
                        }
                        adapter.notifyDataSetChanged();
                        mPopupWindow1.dismiss();

                        // The chosen values are copied to every mList entry whose non-empty
                        // contactId equals the confirmed entry's. Entries without a contactId are
                        // never updated.
                        for (int j = 0; j < mList.size(); j++) {
                            if (!TextUtils.isEmpty(mList.get(j).contactId) &&
                                    mList.get(j).contactId.equals(searcherList.get(pos).contactId)) {
                                mList.get(j).isCheck = searcherList.get(pos).isCheck;
                                mList.get(j).costCenterId = searcherList.get(pos).costCenterId;
                                mList.get(j).costCenterName = searcherList.get(pos).costCenterName;
                                mList.get(j).chooseExpire = searcherList.get(pos).chooseExpire;
                                mList.get(j).chooseIdcName = searcherList.get(pos).chooseIdcName;
                                mList.get(j).chooseIdcNo = searcherList.get(pos).chooseIdcNo;
                                mList.get(j).chooseidcType = searcherList.get(pos).chooseidcType;
                                mList.get(j).setSelect(searcherList.get(pos).getSelect());
                                mList.get(j).setCode(searcherList.get(pos).getCode());
                                mList.get(j).isneedid = searcherList.get(pos).isneedid;
                                mList.get(j).firstName = searcherList.get(pos).firstName;
                                mList.get(j).lastName = searcherList.get(pos).lastName;
                                mList.get(j).setCostCenterRemarkList(searcherList.get(pos).getCostCenterRemarkList());
                            }
                        }
                    }
                }
            }
        });
        imageView1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPopupWindow1.dismiss();
            }
        });
        //证件列表选择
        idcListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Tapping the checked id unchecks it and leaves none checked. Tapping any other id
                // makes it the only checked one. In both cases the choose fields take the tapped
                // id's values.
                if (searcherList.get(pos).ids.get(position).ischeck) {
                    searcherList.get(pos).ids.get(position).ischeck = false;
                } else {
                    for (int i = 0; i < searcherList.get(pos).ids.size(); i++) {
                        searcherList.get(pos).ids.get(i).ischeck = false;
                    }
                    searcherList.get(pos).ids.get(position).ischeck = true;
                }
                searcherList.get(pos).chooseIdcName = searcherList.get(pos).ids.get(position).idcTypeName;
                searcherList.get(pos).chooseIdcNo = searcherList.get(pos).ids.get(position).idcNo;
                searcherList.get(pos).chooseidcType = searcherList.get(pos).ids.get(position).idcType;
                searcherList.get(pos).chooseExpire = searcherList.get(pos).ids.get(position).expire;
                idcadapter.notifyDataSetChanged();
                // isneedid is set to true when the chosen id matches a saved id on both type and
                // number. This handler never sets it back to false.
                for (int i = 0; i < save_idc.size(); i++) {
                    if ((save_idc.get(i).idcType + "").equals(searcherList.get(pos).chooseidcType + "") &&
                            save_idc.get(i).idcNo.equals(searcherList.get(pos).chooseIdcNo)) {
                        searcherList.get(pos).isneedid = true;
                    }
                }
            }
        });
        //成本中心列表选择
        costCenterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Deselecting the chosen cost center resets it to 0 and the empty name, disables
                // remarks, and hides and clears every remark row. Choosing a different one keeps
                // single selection and clears the remark text, but leaves visible rows showing.
                if (costList.get(position).ischeck) {
                    costList.get(position).ischeck = false;
                    searcherList.get(pos).costCenterId = 0;
                    searcherList.get(pos).costCenterName = "";
                    tvAddRemark.setClickable(false);
                    if (layoutCostCenterRemarkOne.getVisibility() == View.VISIBLE) {
                        layoutCostCenterRemarkOne.setVisibility(View.GONE);
                        etCostCenterRemarkOne.setText("");
                    }
                    if (layoutCostCenterRemarkTwo.getVisibility() == View.VISIBLE) {
                        layoutCostCenterRemarkTwo.setVisibility(View.GONE);
                        etCostCenterRemarkTwo.setText("");
                    }
                    if (layoutCostCenterRemarkThree.getVisibility() == View.VISIBLE) {
                        layoutCostCenterRemarkThree.setVisibility(View.GONE);
                        etCostCenterRemarkThree.setText("");
                    }
                } else {
                    for (int i = 0; i < costList.size(); i++) {
                        costList.get(i).ischeck = false;
                    }
                    searcherList.get(pos).costCenterId = costList.get(position).costCenterId;
                    searcherList.get(pos).costCenterName = costList.get(position).costCenterName;
                    costList.get(position).ischeck = true;
                    tvAddRemark.setClickable(true);
                    etCostCenterRemarkOne.setText("");
                    etCostCenterRemarkTwo.setText("");
                    etCostCenterRemarkThree.setText("");
                }
                costCenterAdapter.notifyDataSetChanged();
            }
        });
        layout_select_verification_method.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VerificationMethodActivity.class);
                intent.putExtra("select", tv_select.getText().toString());
                intent.putExtra("isCivilPlaneMonthPwd", isCivilPlaneMonthPwd);
                intent.putExtra("isCompanyCountPay", isCompanyCountPay);
                // Request code 10 tags the result of the verification-method screen. The current
                // selection and both payment flags are passed so that screen can start from them.
                activity.startActivityForResult(intent, 10);
            }
        });
    }

    private static boolean tripFlag = false;
    private static String infoSource;
    private static String bankCode;
}
