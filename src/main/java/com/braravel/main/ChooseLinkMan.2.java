package com.braravel.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.galnovel.application.Apps;
import com.galnovel.compass.R;
import com.galnovel.utils.StringUtils;
import com.galnovel.view.ListViewForScrollView;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity whose popup state lives in static fields, so the static showLinkManDetails can run
 * without an instance. context, activity, main, mList, costList and adapter must all be set before
 * the popup is opened.
 */
public class ChooseLinkMan extends BaseActivity {

    /**
     * Each call replaces this popup. Every listener calls dismiss on the field, so it always
     * closes the most recently opened popup.
     */
    private static PopupWindow mPopupWindow;
    private static LinearLayout main;
    private static IdcAdapter idcadapter;
    private static CostCenterAdapter costCenterAdapter;
    private static List<CostCenterBean> costList;
    private static Context context;
    private static Activity activity;
    private static TextView tv_select_method, tv_select;
    private static boolean isCivilPlaneMonthPwd;
    private static boolean isInterPlaneMonthPwd;
    private static boolean isServant;
    private static boolean isCompanyCountPay;
    private static String bankCode;
    private static String infoSource;
    private static boolean tripFlag;
    private static boolean isCostCenterRemarkRequired;
    public static ChooseLinkManAdapter adapter;
    public static boolean isEmpty = true;
    public static List<CommonUsers> mList;
    /**
     * Switches the rules in the popup. 10 takes the branch marked 机票 and the international
     * month-password flag, 1 takes the civil flag, and 3 adds phone and email checks.
     */
    public static int type;
    private TextView textView1;


    /**
     * 联系人详情
     */
    public static void showLinkManDetails(final int pos) {
        // Builds a fresh bottom popup for contact mList[pos] and edits that entry in place. pos
        // must be a valid index and mList.get(pos).ids must be non-null, because the scan for a
        // checked id reads it before any null check.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.new_pop_linkman, null);
        mPopupWindow = new PopupWindow(linearLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = linearLayout.findViewById(R.id.view);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setAnimationStyle(R.style.AnimBottom);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        mPopupWindow.showAtLocation(main, Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        // Tapping this area closes the popup without writing back any remark, card or cost-center
        // edits.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });
        TextView name = linearLayout.findViewById(R.id.name);
        TextView textView1 = linearLayout.findViewById(R.id.textView1);
        TextView textView2 = linearLayout.findViewById(R.id.textView2);
        TextView textView3 = linearLayout.findViewById(R.id.textView3);
        TextView tv_cost_center_remark = linearLayout.findViewById(R.id.tv_cost_center_remark);
        EditText et_cost_center_remark_one = linearLayout.findViewById(R.id.et_cost_center_remark_one);
        EditText et_cost_center_remark_two = linearLayout.findViewById(R.id.et_cost_center_remark_two);
        EditText et_cost_center_remark_three = linearLayout.findViewById(R.id.et_cost_center_remark_three);
        ImageView imageView1 = linearLayout.findViewById(R.id.imageView1);
        ImageView iv_cost_center_remark_one = linearLayout.findViewById(R.id.iv_cost_center_remark_one);
        ImageView iv_cost_center_remark_two = linearLayout.findViewById(R.id.iv_cost_center_remark_two);
        ImageView iv_cost_center_remark_three = linearLayout.findViewById(R.id.iv_cost_center_remark_three);
        ListViewForScrollView idcListView = linearLayout.findViewById(R.id.idcListView);
        ListViewForScrollView costCenterListView = linearLayout.findViewById(R.id.costCenterListView);
        LinearLayout layout_cost_center_remark_one = linearLayout.findViewById(R.id.layout_cost_center_remark_one);
        LinearLayout layout_cost_center_remark_two = linearLayout.findViewById(R.id.layout_cost_center_remark_two);
        LinearLayout layout_cost_center_remark_three = linearLayout.findViewById(R.id.layout_cost_center_remark_three);
        final RelativeLayout layout_select_verification_method = linearLayout.findViewById(R.id.layout_select_verification_method);
        final RelativeLayout layout_select = linearLayout.findViewById(R.id.layout_select);
        // Final copies let the anonymous listeners below capture the EditTexts.
        final EditText finalEt_cost_center_remark_three = et_cost_center_remark_three;
        tv_select_method = linearLayout.findViewById(R.id.tv_select_method);
        tv_select = linearLayout.findViewById(R.id.tv_select);
        // Only servant mode shows the payment rows. tv_select starts with the company name and is
        // cleared to the card hint when company-account pay is not granted.
        if (isServant) {
            tv_select.setText(Apps.user.companyName);
            layout_select_verification_method.setVisibility(View.VISIBLE);
            layout_select.setVisibility(View.VISIBLE);
            String res = SPUtils.getList(context, "usersPrivList", "privList");
            if (!TextUtils.isEmpty(res)) {
                Gson gson = new Gson();
                List<LoginBean.ResultsBean.PrivListBean> privList = gson.fromJson(res, new TypeToken<List<LoginBean.ResultsBean.PrivListBean>>() {
                }.getType());
                // A COMPANY_COUNT_PAY entry with state "1" grants company pay only if the
                // month-password flag for the current type is set, and the loop then breaks. The
                // fallback runs only on the last index, so it fires once when the end is reached
                // without a break. For example, with 3 entries and none qualifying, it is applied
                // at i = 2. For a type other than 10 or 1 the grant is never set here. An empty
                // parsed list runs no iterations, so isCompanyCountPay and the labels keep their
                // earlier values.
                for (int i = 0; i < privList.size(); i++) {
                    if ("COMPANY_COUNT_PAY".equals(privList.get(i).getPrivCode())) {
                        if (type == 10) {
                            if ("1".equals(privList.get(i).getState()) && isInterPlaneMonthPwd) {
                                isCompanyCountPay = true;
                                break;
                            }
                        } else if (type == 1) {
                            if ("1".equals(privList.get(i).getState()) && isCivilPlaneMonthPwd) {
                                isCompanyCountPay = true;
                                break;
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
                // No stored privilege list means no company-account pay.
                isCompanyCountPay = false;
                tv_select_method.setText("公务卡");
                tv_select.setHint("请选择公务卡");
                tv_select.setText("");
            }
        }
        // The same flag also decides at submit whether a missing cost center is rejected.
        if (Apps.isCostCenterNullable) {
            textView2.setText("成本中心(选填)");
        }
        if (isCostCenterRemarkRequired) {
            tv_cost_center_remark.setText("点击添加成本中心备注(必填)");
        } else {
            tv_cost_center_remark.setText("点击添加成本中心备注(选填)");
        }
        tv_cost_center_remark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reveals the first hidden remark row, in the order one, two, three. The popup
                // never shows more than three rows.
                if (layout_cost_center_remark_one.getVisibility() == View.GONE) {
                    layout_cost_center_remark_one.setVisibility(View.VISIBLE);
                } else if (layout_cost_center_remark_two.getVisibility() == View.GONE) {
                    layout_cost_center_remark_two.setVisibility(View.VISIBLE);
                } else if (layout_cost_center_remark_three.getVisibility() == View.GONE) {
                    layout_cost_center_remark_three.setVisibility(View.VISIBLE);
                } else {
                    CommonUtil.showShortToast(context, "最多添加3条备注");
                }
            }
        });
        final EditText finalEt_cost_center_remark_one = et_cost_center_remark_one;
        final EditText finalEt_cost_center_remark_two = et_cost_center_remark_two;
        // Deleting row one shifts the text of later rows up and hides the last visible row, so
        // visible rows stay contiguous from the top. For example, "a", "b", "c" becomes "b", "c"
        // with row three hidden.
        iv_cost_center_remark_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layout_cost_center_remark_three.getVisibility() == View.VISIBLE && layout_cost_center_remark_two.getVisibility() == View.VISIBLE) {
                    finalEt_cost_center_remark_one.setText(finalEt_cost_center_remark_two.getText().toString().trim());
                    finalEt_cost_center_remark_two.setText("");
                    finalEt_cost_center_remark_two.setText(finalEt_cost_center_remark_three.getText().toString().trim());
                    finalEt_cost_center_remark_three.setText("");
                    layout_cost_center_remark_three.setVisibility(View.GONE);
                } else if (layout_cost_center_remark_two.getVisibility() == View.VISIBLE) {
                    finalEt_cost_center_remark_one.setText(finalEt_cost_center_remark_two.getText().toString().trim());
                    finalEt_cost_center_remark_two.setText("");
                    layout_cost_center_remark_two.setVisibility(View.GONE);
                } else {
                    finalEt_cost_center_remark_one.setText("");
                    layout_cost_center_remark_one.setVisibility(View.GONE);
                }

            }
        });
        // Same shift rule as row one, starting from row two.
        iv_cost_center_remark_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (layout_cost_center_remark_three.getVisibility() == View.VISIBLE) {
                    finalEt_cost_center_remark_two.setText(finalEt_cost_center_remark_three.getText().toString().trim());
                    finalEt_cost_center_remark_three.setText("");
                    layout_cost_center_remark_three.setVisibility(View.GONE);
                } else {
                    finalEt_cost_center_remark_two.setText("");
                    layout_cost_center_remark_two.setVisibility(View.GONE);
                }

            }
        });
        iv_cost_center_remark_three.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalEt_cost_center_remark_three.setText("");
                layout_cost_center_remark_three.setVisibility(View.GONE);

            }
        });
        // Finds the id that is already checked. The first checked one wins, and its index is kept
        // in position.
        String isFlag = "0";
        int position = -1;
        for (int i = 0; i < mList.get(pos).ids.size(); i++) {
            if (mList.get(pos).ids.get(i).ischeck) {
                isFlag = "1";
                position = i;
                break;
            }
        }

        if (mList.get(pos).ids != null && mList.get(pos).ids.size() > 0) {
            if (isFlag.equals("0")) {
                // With nothing checked, type 10 auto-selects the first id whose idcType is 2 to 6.
                // If none matches, nothing is checked and the choose fields keep their earlier
                // values. Other types take the first id.
                if (type == 10) {//机票
                    for (int i = 0; i < mList.get(pos).ids.size(); i++) {
                        if (mList.get(pos).ids.get(i).idcType == 2 || mList.get(pos).ids.get(i).idcType == 3
                                || mList.get(pos).ids.get(i).idcType == 4 || mList.get(pos).ids.get(i).idcType == 5 || mList.get(pos).ids.get(i).idcType == 6) {
                            mList.get(pos).ids.get(i).ischeck = true;
                            mList.get(pos).chooseIdcName = mList.get(pos).ids.get(i).idcTypeName;
                            mList.get(pos).chooseIdcNo = mList.get(pos).ids.get(i).idcNo;
                            mList.get(pos).chooseidcType = mList.get(pos).ids.get(i).idcType;
                            mList.get(pos).chooseExpire = mList.get(pos).ids.get(i).expire;
                            break;
                        }
                    }
                } else {
                    mList.get(pos).ids.get(0).ischeck = true;
                    mList.get(pos).chooseIdcName = mList.get(pos).ids.get(0).idcTypeName;
                    mList.get(pos).chooseIdcNo = mList.get(pos).ids.get(0).idcNo;
                    mList.get(pos).chooseidcType = mList.get(pos).ids.get(0).idcType;
                    mList.get(pos).chooseExpire = mList.get(pos).ids.get(0).expire;
                }

            } else {
                mList.get(pos).ids.get(position).ischeck = true;
                mList.get(pos).chooseIdcName = mList.get(pos).ids.get(position).idcTypeName;
                mList.get(pos).chooseIdcNo = mList.get(pos).ids.get(position).idcNo;
                mList.get(pos).chooseidcType = mList.get(pos).ids.get(position).idcType;
                mList.get(pos).chooseExpire = mList.get(pos).ids.get(position).expire;
            }
            // The adapter gets the same ids list, so ischeck changes made in the click handler
            // appear after notifyDataSetChanged.
            idcadapter = new IdcAdapter(context, mList.get(pos).ids);
            idcListView.setAdapter(idcadapter);
        }
        if (type == 10) {
            if (StringUtils.isEmpty(mList.get(pos).firstName)) {
                name.setText(mList.get(pos).lastName + "/" + mList.get(pos).firstName);
            } else {
                name.setText("(注：请先添加英文名)");
                name.setTextColor(activity.getResources().getColor(R.color.maincolor));
            }
        } else {
            if (StringUtils.isEmpty(mList.get(pos).nameCn)) {
                name.setText(mList.get(pos).nameCn);
            } else {
                name.setText(mList.get(pos).lastName + "/" + mList.get(pos).firstName);
            }
        }
        // A single cost center is preselected and written to the contact.
        if (costList.size() == 1) {
            costList.get(0).ischeck = true;
            mList.get(pos).costCenterId = costList.get(0).costCenterId;
            mList.get(pos).costCenterName = costList.get(0).costCenterName;
        }
        // costList is shared by all contacts, so its ischeck flags are rebuilt from this contact's
        // costCenterId every time the popup opens. An id of 0 means none is chosen, and the remark
        // link is then not clickable.
        for (int i = 0; i < costList.size(); i++) {
            if (mList.get(pos).costCenterId != 0) {
                if (mList.get(pos).costCenterId == costList.get(i).costCenterId) {
                    costList.get(i).ischeck = true;
                    tv_cost_center_remark.setClickable(true);

                } else {
                    costList.get(i).ischeck = false;
                }
            } else {
                costList.get(i).ischeck = false;
                tv_cost_center_remark.setClickable(false);
            }

        }
        costCenterAdapter = new CostCenterAdapter(context, costList);
        costCenterListView.setAdapter(costCenterAdapter);
        // Restores saved remarks into rows one to three. A list longer than three matches no
        // branch, so no row is shown.
        if (mList.get(pos).getCostCenterRemarkList() != null && mList.get(pos).getCostCenterRemarkList().size() > 0) {
            if (mList.get(pos).getCostCenterRemarkList().size() == 1) {
                layout_cost_center_remark_one.setVisibility(View.VISIBLE);
                et_cost_center_remark_one.setText(mList.get(pos).getCostCenterRemarkList().get(0));
            } else if (mList.get(pos).getCostCenterRemarkList().size() == 2) {
                layout_cost_center_remark_one.setVisibility(View.VISIBLE);
                et_cost_center_remark_one.setText(mList.get(pos).getCostCenterRemarkList().get(0));
                layout_cost_center_remark_two.setVisibility(View.VISIBLE);
                et_cost_center_remark_two.setText(mList.get(pos).getCostCenterRemarkList().get(1));
            } else if (mList.get(pos).getCostCenterRemarkList().size() == 3) {
                layout_cost_center_remark_one.setVisibility(View.VISIBLE);
                et_cost_center_remark_one.setText(mList.get(pos).getCostCenterRemarkList().get(0));
                layout_cost_center_remark_two.setVisibility(View.VISIBLE);
                et_cost_center_remark_two.setText(mList.get(pos).getCostCenterRemarkList().get(1));
                layout_cost_center_remark_three.setVisibility(View.VISIBLE);
                et_cost_center_remark_three.setText(mList.get(pos).getCostCenterRemarkList().get(2));
            }
        }
        final EditText finalEt_cost_center_remark1 = et_cost_center_remark_one;
        // Confirm handler. Each failed check shows a toast and returns, leaving the popup open and
        // the entry unsaved.
        textView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 10) {
                    if (TextUtils.isEmpty(mList.get(pos).phone)) {
                        CommonUtil.showShortToast(context, "请先完善手机号");
                        return;
                    }
                    // && binds tighter than ||, so this reads (isServant && !isInterPlaneMonthPwd)
                    // || (isServant && !isCompanyCountPay). A servant must pick a card unless both
                    // flags are true.
                    if (isServant && !isInterPlaneMonthPwd || isServant && !isCompanyCountPay) {
                        if (TextUtils.isEmpty(tv_select.getText().toString())) {
                            CommonUtil.showShortToast(context, "请选择公务卡");
                            return;
                        }
                    }
                } else {
                    // Every type other than 10, including 3, is checked against the civil flag.
                    if (isServant && !isCivilPlaneMonthPwd || isServant && !isCompanyCountPay) {
                        if (TextUtils.isEmpty(tv_select.getText().toString())) {
                            CommonUtil.showShortToast(context, "请选择公务卡");
                            return;
                        }
                    }
                }
                if (type == 3) {
                    if (TextUtils.isEmpty(mList.get(pos).phone)) {
                        CommonUtil.showShortToast(context, "请先完善手机号");
                        return;
                    }
                }
                // Checks only the checked id. idcType 2 or 3 needs an expiry date when infoSource
                // is set, and type 3 with an idcType other than 1 needs an email. isneedid is the
                // inverse of the id's flag.
                for (int i = 0; i < mList.get(pos).ids.size(); i++) {
                    if (mList.get(pos).ids.get(i).ischeck) {
                        if (!TextUtils.isEmpty(infoSource) && (mList.get(pos).ids.get(i).idcType == 2
                                || mList.get(pos).ids.get(i).idcType == 3)) {
                            if (TextUtils.isEmpty(mList.get(pos).ids.get(i).expire)) {
                                CommonUtil.showShortToast(context, "请添加证件有效期");
                                return;
                            }
                        }
                        if (type == 3 && mList.get(pos).ids.get(i).idcType != 1) {
                            if (TextUtils.isEmpty(mList.get(pos).email)) {
                                CommonUtil.showShortToast(context, "邮箱不能为空，请先编辑人员信息后再选择");
                                return;
                            }
                        }
                        if (mList.get(pos).ids.get(i).flag) {
                            mList.get(pos).isneedid = false;
                        } else {
                            mList.get(pos).isneedid = true;
                        }
                    }
                }
                // A costCenterId of 0 is rejected unless Apps.isCostCenterNullable is set.
                if (!Apps.isCostCenterNullable && mList.get(pos).costCenterId == 0) {
                    Toast.makeText(context, "请选择成本中心", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mList.get(pos).costCenterId != 0) {//不选成本中心时不需要填备注
                    // When required, at least one trimmed remark must be non-empty and none may
                    // exceed 15. length() counts UTF-16 units, so a 16-character remark is
                    // rejected.
                    if (isCostCenterRemarkRequired) {
                        if (TextUtils.isEmpty(finalEt_cost_center_remark1.getText().toString().trim()) && TextUtils.isEmpty(et_cost_center_remark_two.getText().toString().trim()) && TextUtils.isEmpty(finalEt_cost_center_remark_three.getText().toString().trim())) {
                            CommonUtil.showShortToast(context, "成本中心备注为必填字段，请滑动到最下面添加");
                            return;
                        } else {
                            if (finalEt_cost_center_remark1.getText().toString().trim().length() > 15 || et_cost_center_remark_two.getText().toString().trim().length() > 15 || finalEt_cost_center_remark_three.getText().toString().trim().length() > 15) {
                                CommonUtil.showShortToast(context, "成本中心备注最多填写15个字");
                                return;
                            }
                        }
                    }
                }
                // The write-back happens only after check(pos) also passes.
                if (check(pos)) {
                    for (int i = 0; i < mList.size(); i++) {
                        // With tripFlag set, other entries for the same person are unchecked, so
                        // each person is selected at most once. Matching uses nameCn when this
                        // contact has one, and otherwise the firstName + lastName concatenation,
                        // such as "Ming" + "Li" giving "MingLi".
                        if (tripFlag) {
                            if (TextUtils.isEmpty(mList.get(pos).nameCn)) {
                                if ((mList.get(i).firstName + mList.get(i).lastName).equals(mList.get(pos).firstName + mList.get(pos).lastName)) {

                                    if (i != pos) {
                                        mList.get(i).isCheck = false;
                                    }
                                }
                            } else {
                                if (mList.get(i).nameCn.equals(mList.get(pos).nameCn)) {

                                    if (i != pos) {
                                        mList.get(i).isCheck = false;
                                    }
                                }
                            }

                        }
                        // Blank rows are skipped, so remarks "a", "", "c" are saved as ["a", "c"].
                        List<String> results = new ArrayList<>();
                        if (!TextUtils.isEmpty(finalEt_cost_center_remark1.getText().toString().trim())) {
                            results.add(finalEt_cost_center_remark1.getText().toString().trim());
                        }
                        if (!TextUtils.isEmpty(et_cost_center_remark_two.getText().toString().trim())) {
                            results.add(et_cost_center_remark_two.getText().toString().trim());
                        }
                        if (!TextUtils.isEmpty(finalEt_cost_center_remark_three.getText().toString().trim())) {
                            results.add(finalEt_cost_center_remark_three.getText().toString().trim());
                        }
                        mList.get(pos).setCostCenterRemarkList(results);
                        mList.get(pos).isCheck = true;
                        mList.get(pos).setSelect(tv_select.getText().toString());
                        // An empty bankCode leaves the contact's existing code unchanged.
                        if (!TextUtils.isEmpty(bankCode)) {
                            mList.get(pos).setCode(bankCode);
                        }
                        adapter.notifyDataSetChanged();
                        mPopupWindow.dismiss();
                    }
                }
            }
        });
        imageView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        final TextView finalTextView3 = tv_cost_center_remark;
        idcListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the checked id unchecks it, yet the choose fields are still set from it.
                // Tapping any other id makes it the single checked one.
                if (mList.get(pos).ids.get(position).ischeck) {
                    mList.get(pos).ids.get(position).ischeck = false;
                } else {
                    for (int i = 0; i < mList.get(pos).ids.size(); i++) {
                        mList.get(pos).ids.get(i).ischeck = false;
                    }
                    mList.get(pos).ids.get(position).ischeck = true;
                }
                mList.get(pos).chooseIdcName = mList.get(pos).ids.get(position).idcTypeName;
                mList.get(pos).chooseIdcNo = mList.get(pos).ids.get(position).idcNo;
                mList.get(pos).chooseidcType = mList.get(pos).ids.get(position).idcType;
                mList.get(pos).chooseExpire = mList.get(pos).ids.get(position).expire;
                idcadapter.notifyDataSetChanged();
            }
        });
        costCenterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Unselecting the cost center resets the id to 0 and the name to "", then hides
                // and blanks every remark row, because remarks need a chosen center. Picking a
                // different center clears the remark text but leaves the rows visible.
                if (costList.get(position).ischeck) {
                    costList.get(position).ischeck = false;
                    mList.get(pos).costCenterId = 0;
                    mList.get(pos).costCenterName = "";
                    finalTextView3.setClickable(false);
                    if (layout_cost_center_remark_one.getVisibility() == View.VISIBLE) {
                        layout_cost_center_remark_one.setVisibility(View.GONE);
                        finalEt_cost_center_remark1.setText("");
                    }
                    if (layout_cost_center_remark_two.getVisibility() == View.VISIBLE) {
                        layout_cost_center_remark_two.setVisibility(View.GONE);
                        finalEt_cost_center_remark_two.setText("");
                    }
                    if (layout_cost_center_remark_three.getVisibility() == View.VISIBLE) {
                        layout_cost_center_remark_three.setVisibility(View.GONE);
                        finalEt_cost_center_remark_three.setText("");
                    }
                } else {
                    for (int i = 0; i < costList.size(); i++) {
                        costList.get(i).ischeck = false;
                    }
                    mList.get(pos).costCenterId = costList.get(position).costCenterId;
                    mList.get(pos).costCenterName = costList.get(position).costCenterName;
                    costList.get(position).ischeck = true;
                    finalTextView3.setClickable(true);
                    finalEt_cost_center_remark1.setText("");
                    finalEt_cost_center_remark_two.setText("");
                    finalEt_cost_center_remark_three.setText("");
                }

                costCenterAdapter.notifyDataSetChanged();
            }
        });
        // Opens VerificationMethodActivity with the current card text and flags. The result
        // returns to the stored activity under request code 10.
        layout_select_verification_method.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VerificationMethodActivity.class);
                intent.putExtra("select", tv_select.getText().toString());
                intent.putExtra("isCivilPlaneMonthPwd", isCivilPlaneMonthPwd);
                intent.putExtra("isCompanyCountPay", isCompanyCountPay);
                activity.startActivityForResult(intent, 10);
            }
        });
    }


}
