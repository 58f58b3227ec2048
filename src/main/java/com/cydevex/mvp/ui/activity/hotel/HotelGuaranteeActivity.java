/*
 * Lets a user guarantee an existing hotel order with a credit card. On start it requests the
 * order's details by id, shows the hotel, room, dates, nights, guests, contact and guarantee
 * amount, and keeps the order fields the later request needs. The confirm button checks the form
 * locally and then asks the presenter to validate the card number; when that result reaches
 * creditcardValidate, it looks the bank up in a bundled asset, builds a JSON request from the
 * order fields and the form and sends it through the presenter. Expiry month and year come from
 * picker dialogs and the ID type from a list dialog, each writing back into the form.
 */
package com.cydevex.mvp.ui.activity.hotel;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydevex.mvp.bean.CertificatesBean;
import com.cydevex.mvp.bean.CreditcardValidateBean;
import com.cydevex.mvp.bean.HotelBankInfoBean;
import com.cydevex.mvp.bean.HotelOrderDetailsBean;
import com.cydevex.mvp.presenter.impl.HotelGuaranteePresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.adapter.HotelIdcTypeAdapter;
import com.cydevex.mvp.ui.adapter.HotelPayPersonAdapter;
import com.cydevex.mvp.view.HotelGuaranteeView;
import com.cydevex.util.ActivityStack;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.GsonParse;
import com.cydevex.util.UtilPersonID;
import com.cydevex.view.NoScrollListview;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.galnovel.compass.R;
import com.galnovel.view.CustomDialog;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelGuaranteeActivity extends BaseBActivity<HotelGuaranteePresenterImpl> implements
        HotelGuaranteeView, OnDateSetListener {

    @BindView(R.id.tv_hotel_room_type)
    TextView tvHotelRoomType;
    @BindView(R.id.tv_hotel_standards)
    TextView tvHotelStandards;
    @BindView(R.id.tv_hotel_arrival_date)
    TextView tvHotelArrivalDate;
    @BindView(R.id.tv_hotel_departure_date)
    TextView tvHotelDepartureDate;
    @BindView(R.id.tv_count_night)
    TextView tvCountNight;
    @BindView(R.id.lv_people)
    NoScrollListview lvPeople;
    @BindView(R.id.tv_contact_name)
    TextView tvContactName;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.et_card_num)
    EditText etCardNum;
    @BindView(R.id.et_card_verification)
    EditText etCardVerification;
    @BindView(R.id.et_card_name)
    EditText edCardName;
    @BindView(R.id.et_bank_phone)
    EditText etBankPhone;
    @BindView(R.id.tv_month)
    TextView tvMonth;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_idc_type)
    TextView tvIdcType;
    @BindView(R.id.et_certificate_num)
    EditText etCertificateNum;

    /**
     * Order id from the launching intent; it is used both to fetch the details and as hotelOrderId
     * in the guarantee request.
     */
    private String orderId;
    private HotelPayPersonAdapter adapter;
    private List<String> hotelPersonList;
    /**
     * paymentType through SourceOrderNo are copied from the order details and read only when
     * building the guarantee request, so that request is complete only after hotelOrderDetails has
     * run.
     */
    private String paymentType;
    private BigDecimal guaranteeAmount;
    private String currencyCode;
    private String SourceOrderNo;
    private TimePickerDialog mDialogAll;
    /**
     * Code of the chosen ID type, e.g. "Passport"; null until the user picks from the ID type
     * dialog, and it is what gets sent as idType.
     */
    private String idType;
    private Dialog idcTypeDialog;
    private List<CertificatesBean> certificatesBeanList;
    /**
     * Span for the year picker's upper bound; evaluated left to right, 365*20*24*60*60 gives
     * 630,720,000, which still fits in an int, and the final 1000L makes the product the long
     * 630,720,000,000 ms.
     */
    private long twentyYears = 365 * 20 * 24 * 60 * 60 * 1000L;


    @Override
    protected int getLayoutId() {
        return R.layout.seven_hotel_guarantee;
    }

    @Override
    protected void initView() {
        initToolBar(false);
        setTitleRes("酒店担保");
        // Both lists are created before the details request, so the callback and the ID type
        // dialog always have a list to fill or show.
        hotelPersonList = new ArrayList<>();
        certificatesBeanList = new ArrayList<>();
        orderId = getIntent().getStringExtra("orderId");
        mDiaLogloading.setMsg("获取详情中");
        // The detail result is handled in hotelOrderDetails; the loading message is set just
        // before the request goes out.
        mPresenter.hotelOrderDetails(orderId);
        // The three ID types are fixed here; their order is the order shown in the ID type dialog,
        // and a tapped position in that dialog indexes this list.
        CertificatesBean identityCard = new CertificatesBean();
        identityCard.setName("身份证");
        identityCard.setCode("IdentityCard");
        certificatesBeanList.add(identityCard);
        CertificatesBean passport = new CertificatesBean();
        passport.setName("护照");
        passport.setCode("Passport");
        certificatesBeanList.add(passport);
        CertificatesBean other = new CertificatesBean();
        other.setName("其他");
        other.setCode("Other");
        certificatesBeanList.add(other);
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    protected HotelGuaranteePresenterImpl createPresenter() {
        return new HotelGuaranteePresenterImpl();
    }

    @Override
    public void hotelOrderDetails(HotelOrderDetailsBean hotelOrderDetailsBean) {
        // The room name is read from the first room only, so the response is expected to hold at
        // least one room.
        HotelOrderDetailsBean.ResultsBean resultsBean = hotelOrderDetailsBean.getResults();
        tvHotelRoomType.setText(resultsBean.getHotelName());
        tvHotelStandards.setText(resultsBean.getHotelOrderRooms().get(0).getRoomName());
        tvHotelArrivalDate.setText(DateTransformationUtils.getYearMonthDay(resultsBean
                .getArrivalDate()));
        tvHotelDepartureDate.setText(DateTransformationUtils.getYearMonthDay(resultsBean
                .getDepartureDate()));

        // The night count is derived from the two dates, passed departure first and arrival
        // second.
        tvCountNight.setText("共" + DateTransformationUtils.getTwoDay(resultsBean.getDepartureDate(), resultsBean.getArrivalDate()) + "晚");
        paymentType = resultsBean.getPaymentType();
        guaranteeAmount = resultsBean.getGuaranteeAmount();
        currencyCode = resultsBean.getCurrencyCode();
        SourceOrderNo = resultsBean.getSourceOrderNo();
        tvTotalPrice.setText(("￥" + resultsBean.getGuaranteeAmount()));
        tvContactName.setText((resultsBean.getContactName() + " " + resultsBean.getContactMobile
                ()));
        // Flattens guest names from every room into one list in room order, e.g. rooms with two
        // and one guests give three names; the list is appended to, not replaced.
        for (int i = 0; i < hotelOrderDetailsBean.getResults().getHotelOrderRooms().size(); i++) {

            for (int j = 0; j < hotelOrderDetailsBean.getResults().getHotelOrderRooms().get(i)
                    .getHotelOrderCustomers().size(); j++) {
                hotelPersonList.add(hotelOrderDetailsBean.getResults().getHotelOrderRooms().get(i)
                        .getHotelOrderCustomers().get(j).getCustomerName());
            }
        }
        adapter = new HotelPayPersonAdapter(this, hotelPersonList);
        lvPeople.setAdapter(adapter);
    }

    @Override
    public void creditcardValidate(CreditcardValidateBean creditcardValidateBean) {
        // Only a validated card continues; otherwise an error dialog is shown and nothing is sent.
        if (creditcardValidateBean.getResults().isValidated()) {
            String cardType = creditcardValidateBean.getResults().getCardType();
            // A card type of "DC" stops here with a message dialog before any request is built.
            if ("DC".equals(cardType)) {
                CommonUtil.showDialog(this, this, "暂不支持借记卡", false);
                return;
            }
            // Bank data is read from the bundled asset on each call; the parsed list supplies the
            // bank id and the phone and verification flags.
            String bankJsonStr = ReadDayDayString();
            HotelBankInfoBean hotelBankInfoBean = new GsonParse<HotelBankInfoBean>() {
            }.respData(bankJsonStr);
            try {
                JSONObject parameterInfo = new JSONObject();
                parameterInfo.put("hotelOrderId", orderId);
                parameterInfo.put("SourceOrderNo", SourceOrderNo);
                parameterInfo.put("paymentType", paymentType);
                JSONObject createCard = new JSONObject();
                // Spaces are stripped from the card number, phone and ID number, so input typed as
                // "6222 0000" is sent as "62220000", while the other text fields are only trimmed.
                createCard.put("creditCardNo", etCardNum.getText().toString().replaceAll(" ", ""));
                createCard.put("bank", creditcardValidateBean.getResults().getBank());
                createCard.put("cardType", creditcardValidateBean.getResults().getCardType());
                // Takes the first asset entry whose code equals the bank reported by validation;
                // if none matches, cardBankId, isNeedPhoneNo and isNeedVerifyNo are left out of
                // the request.
                for (int i = 0; i < hotelBankInfoBean.getOrderCreditCards().size(); i++) {
                    if (hotelBankInfoBean.getOrderCreditCards().get(i).getCode().equals(creditcardValidateBean.getResults().getBank())) {
                        createCard.put("cardBankId", hotelBankInfoBean.getOrderCreditCards().get(i).getCreditCardBankID());
                        createCard.put("isNeedPhoneNo", hotelBankInfoBean.getOrderCreditCards().get(i).isIsNeedPhoneNo());
                        createCard.put("isNeedVerifyNo", hotelBankInfoBean.getOrderCreditCards().get(i).isIsNeedVerifyNo());
                        break;
                    }
                }
                createCard.put("cvv", etCardVerification.getText().toString().trim());
                createCard.put("holderName", edCardName.getText().toString().trim());
                createCard.put("mobilePhone", etBankPhone.getText().toString().replaceAll(" ", ""));
                createCard.put("expirationMonth", tvMonth.getText().toString().trim());
                createCard.put("expirationYear", tvYear.getText().toString().trim());
                // This is the code picked in the dialog, not the display name shown in tvIdcType.
                createCard.put("idType", idType);
                createCard.put("idNo", etCertificateNum.getText().toString().replaceAll(" ", ""));
                parameterInfo.put("creditCard", createCard);
                parameterInfo.put("guaranteeAmount", guaranteeAmount);
                parameterInfo.put("currencyCode", currencyCode);
                mDiaLogloading.setMsg("提交订单中");
                mPresenter.hotelGuarantee(parameterInfo.toString());
            } catch (JSONException e) {
                // On a JSON error the request is not sent and the user sees no message.
                e.printStackTrace();
            }
        } else {
            CommonUtil.showDialog(this, this, "信用卡号填写错误", false);
        }
    }

    @Override
    public void hotelGuarantee() {
        // On success the dialog below takes the user off this screen once confirmed.
        showDialog("保存成功");
    }

    @Override
    public void hotelGuaranteeFail() {
        CommonUtil.showDialog(this, this, "支付失败，请核对您的信息是否正确或咨询您的发卡行", false);
    }

    @OnClick({R.id.tv_month, R.id.tv_year, R.id.tv_idc_type, R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_month:
                // The month picker has no minimum or maximum, so any month can be chosen; the
                // "month" tag passed to show is what onDateSet uses to route the result.
                mDialogAll = new TimePickerDialog.Builder()
                        .setCallBack(this)
                        .setCancelStringId("取消")
                        .setSureStringId("确定")
                        .setTitleStringId("请选择时间")
                        .setYearText("年")
                        .setMonthText("月")
                        .setDayText("日")
                        .setHourText("时")
                        .setMinuteText("")
                        .setCyclic(false)
                        .setCurrentMillseconds(System.currentTimeMillis())
                        .setThemeColor(getResources().getColor(R.color.main))
                        .setType(Type.MONTH)
                        .setWheelItemTextNormalColor(getResources().getColor(R.color
                                .timetimepicker_default_text_color))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color
                                .timepicker_toolbar_bg))
                        .setWheelItemTextSize(12)
                        .build();
                mDialogAll.show(getSupportFragmentManager(), "month");
                break;
            case R.id.tv_year:
                // The year picker is bounded from now to now plus twentyYears; its "year" tag
                // sends the chosen value to tvYear.
                mDialogAll = new TimePickerDialog.Builder()
                        .setCallBack(this)
                        .setCancelStringId("取消")
                        .setSureStringId("确定")
                        .setTitleStringId("请选择时间")
                        .setYearText("年")
                        .setMonthText("月")
                        .setDayText("日")
                        .setHourText("时")
                        .setMinuteText("")
                        .setCyclic(false)
                        .setMinMillseconds(System.currentTimeMillis())
                        .setMaxMillseconds(System.currentTimeMillis() + twentyYears)
                        .setCurrentMillseconds(System.currentTimeMillis())
                        .setThemeColor(getResources().getColor(R.color.main))
                        .setType(Type.YEAR)
                        .setWheelItemTextNormalColor(getResources().getColor(R.color
                                .timetimepicker_default_text_color))
                        .setWheelItemTextSelectorColor(getResources().getColor(R.color
                                .timepicker_toolbar_bg))
                        .setWheelItemTextSize(12)
                        .build();
                mDialogAll.show(getSupportFragmentManager(), "year");
                break;
            case R.id.tv_idc_type:
                showIdcTypeDialog();
                break;
            case R.id.tv_confirm:
                // Checks run in field order and stop at the first failure with a toast, so one
                // problem is reported per tap; all emptiness checks come before the format checks.
                if (TextUtils.isEmpty(etCardNum.getText().toString().trim())) {
                    CommonUtil.showShortToast(this, "请输入银行卡号");
                    return;
                }
                if (TextUtils.isEmpty(etCardVerification.getText().toString().trim())) {
                    CommonUtil.showShortToast(this, "请输入卡验证码");
                    return;
                }
                if (TextUtils.isEmpty(edCardName.getText().toString().trim())) {
                    CommonUtil.showShortToast(this, "请输入持卡人姓名");
                    return;
                }
                if (TextUtils.isEmpty(etBankPhone.getText().toString().trim())) {
                    CommonUtil.showShortToast(this, "请输入银行预留手机号");
                    return;
                }
                if (TextUtils.isEmpty(tvMonth.getText().toString().trim())) {
                    CommonUtil.showShortToast(this, "请选择月份");
                    return;
                }
                if (TextUtils.isEmpty(tvYear.getText().toString().trim())) {
                    CommonUtil.showShortToast(this, "请选择年份");
                    return;
                }
                if (TextUtils.isEmpty(tvIdcType.getText().toString().trim())) {
                    CommonUtil.showShortToast(this, "请输入证件类型");
                    return;
                }
                if (TextUtils.isEmpty(etCertificateNum.getText().toString().trim())) {
                    CommonUtil.showShortToast(this, "请输入证件号");
                    return;
                }
                // The verification code must be exactly three characters after trimming, e.g. "12"
                // or "1234" is rejected.
                if (etCardVerification.getText().toString().trim().length() != 3){
                    CommonUtil.showShortToast(this, "请输入3位卡验证码");
                    return;
                }
                // Spaces are removed before the phone check so it tests the same digits that
                // creditcardValidate later sends.
                if (!CommonUtil.isMobileNo(etBankPhone.getText().toString().replaceAll(" ", ""))){
                    CommonUtil.showShortToast(this, "请输入正确的手机号");
                    return;
                }
                // Only the "IdentityCard" type gets a number check; passport and other numbers
                // pass once non-empty.
                if ("IdentityCard".equals(idType)){
                    if (! UtilPersonID.isValidatedAllIdcard(etCertificateNum.getText().toString().replaceAll(" ", ""))){
                        CommonUtil.showShortToast(this, "请输入正确的证件号");
                        return;
                    }
                }
                // The card number goes out trimmed but with any inner spaces kept; the validation
                // result comes back in creditcardValidate.
                mPresenter.creditcardValidate(etCardNum.getText().toString().trim());
                break;
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // Any tag other than "month" is treated as the year picker; "MM" yields a two-digit month
        // such as "03" and "yyyy" a four-digit year.
        if ("month".equals(timePickerView.getTag())) {
            tvMonth.setText(DateTransformationUtils.getTime(millseconds, "MM"));
        } else {
            tvYear.setText(DateTransformationUtils.getTime(millseconds, "yyyy"));
        }
    }

    /**
     * 选择证件类型
     */
    private void showIdcTypeDialog() {
        // Reuses the list layout with ids lv_last_arrival_time and tv_title; each tap on the ID
        // type field builds a new dialog and stores it in idcTypeDialog.
        LayoutInflater inflater = LayoutInflater.from(this);
        View view = inflater.inflate(R.layout.seven_hotel_last_arrival_time,
                null);
        ListView listView = (ListView) view.findViewById(R.id.lv_last_arrival_time);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        idcTypeDialog = new Dialog(this);
        idcTypeDialog.setContentView(view);
        idcTypeDialog.show();
        tvTitle.setText("请选择证件类型");
        HotelIdcTypeAdapter adapter = new HotelIdcTypeAdapter(this, certificatesBeanList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The shown name and idType are set together from the same list entry, so the two
                // stay in step.
                idcTypeDialog.dismiss();
                tvIdcType.setText(certificatesBeanList.get(position).getName());
                idType = certificatesBeanList.get(position).getCode();
            }
        });
    }

    /**
     * Loads the whole "hotelBankInfo" asset into one string, sizing the buffer from available()
     * and decoding the bytes with the platform default charset.
     */
    public String ReadDayDayString() {
        String dayday = null;
        InputStream is = null;
        try {
            //得到assets中的数据流
            is = getResources().getAssets().open("hotelBankInfo");
            //得到数据的大小
            int length = is.available();
            byte[] buffer = new byte[length];
            //读取数据
            is.read(buffer);
            dayday = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return dayday;
    }

    /**
     * Success dialog; its confirm button dismisses it and then hands HotelSearchActivity.class to
     * ActivityStack.finishToActivity.
     */
    private void showDialog(String message) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ActivityStack.getInstance().finishToActivity(HotelSearchActivity
                        .class, true);
            }
        });
        builder.create().show();
    }
}
