package com.braravel.main;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.DateTransformationUtils;
import com.braravel.adapter.ChooseLinkManAdapter;
import com.braravel.bean.CommonUsers;
import com.galnovel.train.TrainWriteOrder;
import com.galnovel.utils.StringUtils;
import com.galnovel.view.CustomDialog;
import java.util.List;

/**
 * All state is static, so the check methods and dialog callbacks act on whatever lists, popups,
 * adapter and context were last assigned, not on a particular instance.
 */
public class ChooseLinkMan extends BaseActivity {

    public static ChooseLinkManAdapter adapter;
    private static String arriveTime;
    private static String bankCode;
    private static Context context;
    public static boolean isEmpty = true;
    public static List<CommonUsers> mList;
    private static PopupWindow mPopupWindow;
    private static PopupWindow mPopupWindow1;
    public static List<CommonUsers> searcherList;
    public static List<CommonUsers> selectedUser;
    private static TextView tv_select;
    public static int type;

    /**
     * Returns true when the mList entry at pos may be selected. Type 2 skips every certificate and
     * birthday check, and only type 10 checks expiry. A false return does not always mean
     * rejection, because the expiry dialog can still select the entry. The method may fill in
     * birthday as a side effect.
     */
    private static boolean check(int pos) {
        if (type == 10 && !StringUtils.isEmpty(mList.get(pos).firstName)) {
            Toast.makeText(context, "预定国际机票乘客英文名为必填项，请重新添加乘客或者去常用旅客修改信息", 0).show();
            return false;
        }
        if (type != 2) {
            boolean isIDC = false;
            for (int i = 0; i < mList.get(pos).ids.size(); i++) {
                if (mList.get(pos).ids.get(i).ischeck) {
                    // Expiry is tested on every ticked certificate. The first one that is missing,
                    // expired or too close ends the check.
                    if (type == 10) {
                        // arriveTime is stored in base 36, in units of 100000 ms
                        Long minDate = Long.parseLong(arriveTime, 36) * 100000L;
                        String expTime;
                        expTime = mList.get(pos).ids.get(i).expire;
                        if (TextUtils.isEmpty(expTime)) {
                            CommonUtil.showShortToast(context, "证件有效期未填写");
                            return false;
                        }
                        // expire must parse as a long here, otherwise Long.valueOf throws
                        // NumberFormatException.
                        long currentTime = Long.valueOf(mList.get(pos).ids.get(i).expire);
                        if (Integer.valueOf(DateTransformationUtils.getTwoDay(currentTime, minDate)) < 0) {
                            CommonUtil.showShortToast(context, "证件已过期");
                            return false;
                        }
                        int monthSpace = DateTransformationUtils.getMonthSpace(
                                DateTransformationUtils.getTime(Long.valueOf(mList.get(pos).ids.get(i).expire), "yyyy-MM-dd"),
                                DateTransformationUtils.getTime(minDate, "yyyy-MM-dd"));
                        // Exactly six months also opens the dialog. Returning false only defers
                        // the choice, because the dialog's confirm button marks the entry
                        // selected.
                        if (monthSpace <= 6) {
                            showDialog("为了您能顺利出行，请准确填写证件有效期，并确保旅行结束日比证件有效期至少早6个月。\n确认要继续吗？（为确保顺利登机，请务必在办理登机牌前联系客服将护照有效期更改正确，以免耽误您的行程）", pos);
                            return false;
                        }
                    }
                    isIDC = true;
                }
            }
            // Types other than 2 need at least one ticked certificate.
            if (!isIDC) {
                Toast.makeText(context, "请选择证件号", 0).show();
                return false;
            }
            if (TextUtils.isEmpty(mList.get(pos).birthday)) {
                // derive the birthday from an ID card number if there is one
                for (int i = 0; i < mList.get(pos).ids.size(); i++) {
                    if (mList.get(pos).ids.get(i).idcType == 1) {
                        // Characters 6–13 are read as yyyyMMdd. For example, "19900512" at those
                        // positions gives "1990-05-12". An idcNo shorter than 14 characters makes
                        // substring throw.
                        mList.get(pos).birthday = mList.get(pos).ids.get(i).idcNo.substring(6, 10) + "-" +
                                mList.get(pos).ids.get(i).idcNo.substring(10, 12) + "-" +
                                mList.get(pos).ids.get(i).idcNo.substring(12, 14);
                        break;
                    } else if (i == mList.get(pos).ids.size() - 1) {
                        CommonUtil.showShortToast(context, "请先填写出生日期后再下单");
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Applies the same rules as check, but to searcherList. Its dialog also copies the confirmed
     * choice back onto mList.
     */
    private static boolean checkOfSearch(int pos) {
        if (type == 10 && !StringUtils.isEmpty(searcherList.get(pos).firstName)) {
            Toast.makeText(context, "预定国际机票乘客英文名为必填项，请重新添加乘客或者去常用旅客修改信息", 0).show();
            return false;
        }
        if (type != 2) {
            boolean isIDC = false;
            for (int i = 0; i < searcherList.get(pos).ids.size(); i++) {
                if (searcherList.get(pos).ids.get(i).ischeck) {
                    if (type == 10) {
                        // arriveTime is stored in base 36, in units of 100000 ms
                        Long minDate = Long.parseLong(arriveTime, 36) * 100000L;
                        String expTime;
                        expTime = searcherList.get(pos).ids.get(i).expire;
                        if (TextUtils.isEmpty(expTime)) {
                            CommonUtil.showShortToast(context, "证件有效期未填写");
                            return false;
                        }
                        long currentTime = Long.valueOf(searcherList.get(pos).ids.get(i).expire);
                        if (Integer.valueOf(DateTransformationUtils
                                .getTwoDay(currentTime, minDate)) < 0) {
                            CommonUtil.showShortToast(context, "证件已过期");
                            return false;
                        }
                        int monthSpace = DateTransformationUtils.getMonthSpace(
                                DateTransformationUtils.getTime(Long.valueOf(searcherList.get(pos).ids.get(i).expire), "yyyy-MM-dd"),
                                DateTransformationUtils.getTime(minDate, "yyyy-MM-dd"));
                        if (monthSpace <= 6) {
                            showSearchDialog("为了您能顺利出行，请准确填写证件有效期，并确保旅行结束日比证件有效期至少早6个月。\n确认要继续吗？（为确保顺利登机，请务必在办理登机牌前联系客服将护照有效期更改正确，以免耽误您的行程）", pos);
                            return false;
                        }
                    }
                    isIDC = true;
                }
            }
            if (!isIDC) {
                Toast.makeText(context, "请选择证件号", 0).show();
                return false;
            }
            if (TextUtils.isEmpty(searcherList.get(pos).birthday)) {
                // derive the birthday from an ID card number if there is one
                for (int i = 0; i < searcherList.get(pos).ids.size(); i++) {
                    if (searcherList.get(pos).ids.get(i).idcType == 1) {
                        searcherList.get(pos).birthday = searcherList.get(pos).ids.get(i).idcNo.substring(6, 10) + "-" +
                                searcherList.get(pos).ids.get(i).idcNo.substring(10, 12) + "-" +
                                searcherList.get(pos).ids.get(i).idcNo.substring(12, 14);
                        break;
                    } else if (i == searcherList.get(pos).ids.size() - 1) {
                        CommonUtil.showShortToast(context, "请先填写出生日期后再下单");
                        return false;
                    }
                }
            }

        }
        return true;
    }

    /**
     * On confirm, the entry is marked checked and takes tv_select's current text. It takes
     * bankCode only when bankCode is non-empty, so an earlier code is kept otherwise. The main
     * popup is then closed. Cancel leaves the entry unchanged.
     */
    private static void showDialog(String content, final int pos) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(content);
        builder.setTitle("特别提示");
        builder.setPositiveButton(
                "确认",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        mList.get(pos).isCheck = true;
                        mList.get(pos).setSelect(tv_select.getText()
                                .toString());
                        if (!TextUtils.isEmpty(bankCode)) {
                            mList.get(pos).setCode(bankCode);
                        }

                        adapter.notifyDataSetChanged();
                        mPopupWindow.dismiss();
                    }
                });

        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Works like showDialog, but for a search result, and it closes mPopupWindow1 instead.
     */
    private static void showSearchDialog(String content, final int pos) {
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage(content);
        builder.setTitle("特别提示");
        builder.setPositiveButton(
                "确认",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        searcherList.get(pos).isCheck = true;
                        searcherList.get(pos).setSelect(tv_select.getText()
                                .toString());
                        if (!TextUtils.isEmpty(bankCode)) {
                            searcherList.get(pos).setCode(bankCode);
                        }

                        // One adapter serves both lists. It is notified before the copy below, and
                        // not again afterwards.
                        adapter.notifyDataSetChanged();
                        mPopupWindow1.dismiss();
                        // copy the confirmed choice onto the matching entry of the main list
                        for (int i = 0; i < mList.size(); i++) {
                            // Search entries without a contactId are never copied back. Every
                            // mList entry sharing the contactId receives the copy.
                            if (!TextUtils.isEmpty(mList.get(i).contactId) &&
                                    mList.get(i).contactId.equals(searcherList.get(pos).contactId)) {
                                mList.get(i).isCheck = searcherList.get(pos).isCheck;
                                mList.get(i).costCenterId = searcherList.get(pos).costCenterId;
                                mList.get(i).costCenterName = searcherList.get(pos).costCenterName;
                                mList.get(i).chooseExpire = searcherList.get(pos).chooseExpire;
                                mList.get(i).chooseIdcName = searcherList.get(pos).chooseIdcName;
                                mList.get(i).chooseIdcNo = searcherList.get(pos).chooseIdcNo;
                                mList.get(i).chooseidcType = searcherList.get(pos).chooseidcType;
                                mList.get(i).setSelect(searcherList.get(pos).getSelect());
                                mList.get(i).setCode(searcherList.get(pos).getCode());
                                mList.get(i).isneedid = searcherList.get(pos).isneedid;
                                mList.get(i).firstName = searcherList.get(pos).firstName;
                                mList.get(i).lastName = searcherList.get(pos).lastName;
                            }
                        }
                    }
                });

        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    // copies the details of already selected passengers onto the matching entries of the main list
    private void setSelectedDataMList() {
        // The match key is chosen per pair. It is nameCn when Is12306 is "1", otherwise contactId
        // if the selected user has one, otherwise userId. If selectedUser holds two matches for
        // one entry, the later one wins.
        for (int i = 0; i < selectedUser.size(); i++) {
            for (int j = 0; j < mList.size(); j++) {
                // With Is12306 set, contactId and userId are ignored, so entries with equal
                // non-empty nameCn all receive the same details.
                if (TrainWriteOrder.Is12306.equals("1")) {
                    if (!TextUtils.isEmpty(selectedUser.get(i).nameCn)
                            && selectedUser.get(i).nameCn.equals(mList.get(j).nameCn)) {
                        mList.get(j).costCenterId = selectedUser.get(i).costCenterId;
                        mList.get(j).costCenterName = selectedUser.get(i).costCenterName;
                        mList.get(j).phone = selectedUser.get(i).phone;
                        mList.get(j).setSelect(selectedUser.get(i).getSelect());
                        mList.get(j).setCode(selectedUser.get(i).getCode());
                        // flag is set on every matched entry, in each of the three branches.
                        mList.get(j).flag = true;
                        mList.get(j).isneedid = selectedUser.get(i).isneedid;
                        mList.get(j).setCostCenterRemarkList(selectedUser.get(i).getCostCenterRemarkList());
                    }
                } else if (!TextUtils.isEmpty(selectedUser.get(i).contactId)) {
                    if (selectedUser.get(i).contactId.equals(mList.get(j).contactId)) {
                        mList.get(j).costCenterId = selectedUser.get(i).costCenterId;
                        mList.get(j).costCenterName = selectedUser.get(i).costCenterName;
                        mList.get(j).phone = selectedUser.get(i).phone;
                        mList.get(j).setSelect(selectedUser.get(i).getSelect());
                        mList.get(j).setCode(selectedUser.get(i).getCode());
                        mList.get(j).flag = true;
                        mList.get(j).isneedid = selectedUser.get(i).isneedid;
                        mList.get(j).setCostCenterRemarkList(selectedUser.get(i).getCostCenterRemarkList());
                    }
                } else if (selectedUser.get(i).userId == mList.get(j).userId) {
                    mList.get(j).costCenterId = selectedUser.get(i).costCenterId;
                    mList.get(j).costCenterName = selectedUser.get(i).costCenterName;
                    mList.get(j).phone = selectedUser.get(i).phone;
                    mList.get(j).setSelect(selectedUser.get(i).getSelect());
                    mList.get(j).setCode(selectedUser.get(i).getCode());
                    mList.get(j).flag = true;
                    mList.get(j).isneedid = selectedUser.get(i).isneedid;
                    mList.get(j).setCostCenterRemarkList(selectedUser.get(i).getCostCenterRemarkList());
                }
            }
        }
    }
}
