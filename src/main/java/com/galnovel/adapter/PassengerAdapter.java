/*
 * Binds a list of flight cabin offers (FightSeat) to rows that show price, discount, remaining
 * seats, insurance and luggage details, and turns a row tap into a booking step. A tap runs a
 * seat-count check, then a cabin-permission check read from shared preferences, then, when the
 * travel standard asks for it, an advance-booking reason dialog (showdialog). Each path that
 * passes its checks ends in next(). next() either blocks with a notice or builds a Bundle and
 * starts the passenger-writing screen or the lowest-price choice screen, comparing the chosen seat
 * with four lowest-price flights given to the constructor. next() also writes the chosen seat into
 * the static PassengerTicketsPriceAc.chooseSeat and reads PassengerTicketsPriceAc.flights, so
 * those statics are shared with that screen.
 */
package com.galnovel.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cydevex.greendao.entity.EnterpriseConfiguration;
import com.cydevex.greendao.factory.DaoManagerFactory;
import com.cydevex.mvp.bean.AccountTravelStandardBean;
import com.cydevex.mvp.bean.DialogChooseTripReasonBean;
import com.cydevex.mvp.bean.PlaneLuggageBean;
import com.cydevex.mvp.ui.adapter.DialogChooseTripReasonAdapter;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.DateTransformationUtils;
import com.cydevex.util.SPUtils;
import com.galnovel.application.Apps;
import com.galnovel.bean.FightSeat;
import com.galnovel.bean.Flights;
import com.galnovel.compass.R;
import com.galnovel.internal.PassengerChooseActivity;
import com.galnovel.internal.PassengerTicketsPriceAc;
import com.galnovel.internal.PassengerWriteActivity;
import com.galnovel.view.CustomDialog;
import com.galnovel.view.LuggagesShowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Row views are recycled through ViewHolder, and the click handlers capture the row position,
 * reading the seat from mList by that position only when the tap happens.
 */
public class PassengerAdapter extends BaseAdapter {
    private Activity activity;
    private Context context;
    private LayoutInflater mInflater = null;
    /**
     * Kept by reference from the constructor; getView writes message1 to message3 into its entries
     * and next() reads entries by position, so the caller's list and this adapter work on the same
     * seat objects.
     */
    private List<FightSeat> mList;
    private String departTime;
    /**
     * Rebuilt on every showdialog call from reasonList; the dialog's confirm and item handlers
     * read and update the clicked flags of its items.
     */
    private List<DialogChooseTripReasonBean> dialogList;
    private String departCityName;
    private String arriveCityName;
    /**
     * Selects both display and route: when true, rows show the struck-through original price and
     * next() goes straight to PassengerWriteActivity without any lowest-price comparison; when
     * false, rows with no standard price show the child-ticket notice.
     */
    private boolean isServant;
    /**
     * Reference flights for the lowest-price comparison in next(); their fightSeats lists are read
     * at index 0, and lowestNowFlight's list is filtered in place by next(), so the filtering
     * persists for later taps.
     */
    private Flights lowestNowFlight;
    private Flights lowestHalfHourFlight;
    private Flights lowestOneHourFlight;
    private Flights lowestTwoHourFlight;
    private boolean tripFlag;
    /**
     * A value of -1 turns off the seat-count check on tap; any other value is the passenger count
     * and must not exceed the row's quantity.
     */
    private int person_num;
    /**
     * Index of the first row in mList whose infoSource is not 2, 3, 4 or 5; because it is a field,
     * when no such row exists next() keeps the index found on an earlier call, 0 at the start.
     */
    private int firstFlag = 0;
    /**
     * When true, next() compares the chosen seat with the lowest flights and may route to the
     * choice screen; the three window flags below each turn on one time-window comparison.
     */
    private boolean isCivPlaneLowestJudge;
    private boolean isHalfHourLowest;
    private boolean isOneHourLowest;
    private boolean isTwoHourLowest;
    /**
     * Advance-booking reason codes copied from the travel standard during a tap; showdialog turns
     * them into list items, so it has to be filled before showdialog runs.
     */
    private List<String> reasonList;
    /**
     * When true, a tap that passes the cabin check consults resultsBean's travel level for the
     * advance-booking dialog, so resultsBean has to be non-null in that case.
     */
    private boolean isOrderLimitByTravelLevel;
    private AccountTravelStandardBean.ResultsBean resultsBean;
    /**
     * Reason chosen in the dialog; it is reset to empty on every confirm, and only a non-empty
     * value is saved to preferences before next() runs.
     */
    private String reason = "";
    /**
     * Luggage data for this flight; when null, the luggage label is hidden on every row.
     */
    private PlaneLuggageBean planeLuggageBean;

    /**
     * Stores each argument as given, without copies or checks, so null lists or flights only fail
     * later, when getView or next() reads them.
     */
    public PassengerAdapter(Context context, Activity activity, List<FightSeat> list, String departTime, String departCityName, String arriveCityName, boolean isServant, Flights lowestNowFlight, Flights lowestHalfHourFlight, Flights lowestOneHourFlight, Flights lowestTwoHourFlight, boolean tripFlag, int person_num, boolean isCivPlaneLowestJudge, boolean isHalfHourLowest, boolean isOneHourLowest, boolean isTwoHourLowest, AccountTravelStandardBean.ResultsBean resultsBean, boolean isOrderLimitByTravelLevel, PlaneLuggageBean planeLuggageBean) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.activity = activity;
        this.mList = list;
        this.departTime = departTime;
        this.departCityName = departCityName;
        this.arriveCityName = arriveCityName;
        this.isServant = isServant;
        this.lowestNowFlight = lowestNowFlight;
        this.lowestHalfHourFlight = lowestHalfHourFlight;
        this.lowestOneHourFlight = lowestOneHourFlight;
        this.lowestTwoHourFlight = lowestTwoHourFlight;
        this.tripFlag = tripFlag;
        this.person_num = person_num;
        this.isCivPlaneLowestJudge = isCivPlaneLowestJudge;
        this.isHalfHourLowest = isHalfHourLowest;
        this.isOneHourLowest = isOneHourLowest;
        this.isTwoHourLowest = isTwoHourLowest;
        this.resultsBean = resultsBean;
        this.isOrderLimitByTravelLevel = isOrderLimitByTravelLevel;
        this.planeLuggageBean = planeLuggageBean;
    }

    @Override
    public int getCount() {
        // Row count follows mList directly, so list changes appear once the adapter is notified.
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    /**
     * Binds one seat row: stock, full-price or child notice, discount text, cabin colour, product
     * line, insurance label, original price and luggage label, then wires the row, luggage and
     * refund-rule taps. The work runs inside one try block.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // New rows inflate the layout once and cache the child views in a ViewHolder tag; recycled
        // rows reuse that holder, so each view state set below has to be set or reset on every
        // bind.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.new_item_planticketsprice, null);
            viewHolder = new ViewHolder();
            viewHolder.baoxian = (TextView) convertView.findViewById(R.id.baoxian);
            viewHolder.style = (TextView) convertView.findViewById(R.id.style);
            viewHolder.cw_zhekou = (TextView) convertView.findViewById(R.id.cw_zhekou);
            viewHolder.shengyu = (TextView) convertView.findViewById(R.id.shengyu);
            viewHolder.price = (TextView) convertView.findViewById(R.id.price);
            viewHolder.textView3 = (TextView) convertView.findViewById(R.id.textView3);
            viewHolder.full_price = (TextView) convertView.findViewById(R.id.cw_full_price);
            viewHolder.choose = (LinearLayout) convertView.findViewById(R.id.choose);
            viewHolder.original_price = (TextView) convertView.findViewById(R.id.original_price);
            viewHolder.tv_luggage = (TextView) convertView.findViewById(R.id.tv_luggage);//托运行李点击展示view
            viewHolder.tv_shuo = (TextView) convertView.findViewById(R.id.tv_shuo);
            viewHolder.iv_vip_logo = (ImageView) convertView.findViewById(R.id.iv_vip_logo);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        try {
            // Clears the previous row's listener first, so if binding throws before the new
            // listener is set, a recycled view does not keep a tap handler for an old position.
            viewHolder.choose.setOnClickListener(null);
            // Remaining count shows only below 9: quantity 4 gives '余4张', while 9 or more hides
            // the label.
            if (mList.get(position).quantity < 9) {
                viewHolder.shengyu.setText("余" + mList.get(position).quantity + "张");
                viewHolder.shengyu.setVisibility(View.VISIBLE);
            } else {
                viewHolder.shengyu.setVisibility(View.GONE);
            }
            // A standardPrice of 0 means there is no full-price reference; for non-servant rows
            // the label then turns red and smaller and shows that child tickets can't be booked on
            // this flight.
            if (mList.get(position).standardPrice != 0) {
                if (mList.get(position).salePrice == mList.get(position).standardPrice) {
                    viewHolder.full_price.setText("全价");
                    viewHolder.full_price.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.full_price.setVisibility(View.GONE);
                }
            } else if (!isServant) {
                viewHolder.full_price.setTextColor(context.getResources().getColor(R.color.red));
                viewHolder.full_price.setTextSize(12);
                viewHolder.full_price.setText("本次航班无法订购儿童票");
                viewHolder.full_price.setVisibility(View.VISIBLE);
            }

            String cw = "";
            // Both prices must be non-zero. Parsing them as double keeps the division from
            // truncating: sale 500 and standard 1200 give 4.1666…, rounded half-up to one decimal
            // as 4.2, so cw becomes '4.2折'. A ratio of 10 or more leaves cw empty and shows '全价'
            // instead.
            if (mList.get(position).salePrice != 0 && mList.get(position).standardPrice != 0) {
                double percent = Double.parseDouble(mList.get(position).salePrice + "") / Double.parseDouble(mList.get(position).standardPrice + "") * 10;
                String percentText = percent + "";
                // Building the BigDecimal from the double's string form makes the rounding work on
                // the printed decimal digits rather than on the binary value.
                String discountText = String.valueOf(new BigDecimal(percentText).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue());
                if (percent < 10) {
                    discountText = "" + discountText;
                    cw = "" + discountText + "折";
                } else {
                    viewHolder.full_price.setText("全价");
                    viewHolder.full_price.setVisibility(View.VISIBLE);
                }
            }
            // The cabin name prefixes the discount, for example '经济舱4.2折'; with no discount only
            // the name shows.
            cw = mList.get(position).cablinClass_NameCn + cw;
            viewHolder.cw_zhekou.setText(cw);
            // Text colour and the VIP badge follow the Chinese cabin name. An unmatched name
            // leaves both as the recycled row had them. A null name makes the switch throw, which
            // the catch below absorbs, leaving the rest of this row unbound.
            switch (mList.get(position).cablinClass_NameCn) {
                case "经济舱":
                    viewHolder.iv_vip_logo.setVisibility(View.GONE);
                    viewHolder.cw_zhekou.setTextColor(Color.parseColor("#4B80FA"));
                    break;
                case "头等舱":
                    viewHolder.iv_vip_logo.setVisibility(View.VISIBLE);
                    viewHolder.cw_zhekou.setTextColor(Color.parseColor("#E4AA46"));
                    break;
                case "商务舱":
                    viewHolder.iv_vip_logo.setVisibility(View.GONE);
                    viewHolder.cw_zhekou.setTextColor(Color.parseColor("#FE603F"));
                    break;
                case "超级经济舱":
                    viewHolder.iv_vip_logo.setVisibility(View.GONE);
                    viewHolder.cw_zhekou.setTextColor(Color.parseColor("#824413"));
                    break;

            }

            // Uses the InfoSource field, which is separate from the infoSource string parsed below
            // for the insurance label and for routing.
            viewHolder.style.setText(mList.get(position).InfoSource + "/" + mList.get(position).PRODUCTS_TYPE);
            viewHolder.price.setText(mList.get(position).salePrice + "");
            // Checks run in order on a tap: seat count, cabin permission, then the travel-standard
            // advance check. A failed count or permission shows a toast and stops, and a late
            // booking opens the reason dialog. Every other path calls next(position).
            viewHolder.choose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //不可预订 -1表示可预订
                    if (person_num != -1 && person_num > mList.get(position).quantity) {
                        CommonUtil.showShortToast(context, "当前余票少于乘客数量，无法订票");
                        return;
                    } else {
                        //舱位权限
                        List<String> choiceList = new ArrayList<>();
                        // Allowed cabin codes are read as a string from preferences file 'level'
                        // under key 'planeLevel'; an empty value means no restriction and also
                        // skips the travel-standard check.
                        String pText = SPUtils.get(context, "level", "planeLevel", "").toString();//特权等级
                        if (!TextUtils.isEmpty(pText)) {
                            // Each character becomes one allowed code and commas only separate
                            // groups, so 'Y,CF' yields Y, C and F; the branch without commas gives
                            // the same per-character result.
                            if (pText.contains(",")) {
                                //仓位等级不为空
                                List<String> ll = Arrays.asList(pText.split(","));
                                List<String> test = new ArrayList<>(ll);
                                for (int i = 0; i < test.size(); i++) {
                                    for (int a = 0; a < test.get(i).toString().length(); a++) {
                                        choiceList.add(test.get(i).toString().substring(a, a + 1));
                                    }

                                }
                            } else {
                                for (int a = 0; a < pText.length(); a++) {
                                    choiceList.add(pText.substring(a, a + 1));
                                }
                            }
                            // contains compares whole strings, so only a one-character cablinClass
                            // can match the allowed codes.
                            if (!choiceList.contains(mList.get(position).cablinClass)) {
                                CommonUtil.showShortToast(context, "没有订购该舱位的权限");
                                return;
                            } else {
                                //判断出差标准来显示弹框
                                if (isOrderLimitByTravelLevel) {
                                    reasonList = new ArrayList<>();
                                    // The dialog is considered only when both the advance check
                                    // and reason collection are open; the advance reasons are
                                    // copied first so that showdialog can list them.
                                    if (resultsBean.getTravelLevel().isAdvanceOpen() && resultsBean.getTravelLevel().isReasonOpen()) {
                                        for (int i = 0; i < resultsBean.getTravelLevel().getAdvanceReasons().size(); i++) {
                                            reasonList.add(resultsBean.getTravelLevel().getAdvanceReasons().get(i));
                                        }
                                        //超过提前预定天数
                                        int afterDay = 0;
                                        //出行日期
                                        afterDay = DateTransformationUtils.getDays(departTime, DateTransformationUtils.getYearMonthDay(System.currentTimeMillis()));
                                        // getDays works out the gap between departTime and today's
                                        // date; a gap below getFlightDay(), for example 1 against
                                        // a limit of 3, counts as a late booking that needs a
                                        // reason.
                                        if (afterDay < resultsBean.getTravelLevel().getFlightDay()) {
                                            //需要弹框
                                            showdialog(position);
                                        } else {
                                            //不弹框，走流程
                                            next(position);
                                        }
                                    } else {
                                        //不弹框，走流程
                                        next(position);
                                    }
                                } else {
                                    //不弹框
                                    next(position);
                                }
                            }

                        } else {
                            next(position);
                        }
                    }
                }
            });
            /**********************是否显示报销字样********************/
            List<EnterpriseConfiguration> liEnterpriseConfigurations = DaoManagerFactory.getEnterpriseConfigurationManager().queryAll();
            // Insurance flags come from the local enterprise configuration table, queried on every
            // bind. Each flag stays false unless a row with its exact name exists, and a later row
            // with the same name overrides an earlier one.
            boolean isCtrip = false;
            boolean isAirlineIns = false;
            boolean isCivTwoPartIns = false;
            boolean isCivThreePartIns = false;
            for (int j = 0; j < liEnterpriseConfigurations.size(); j++) {
                if (liEnterpriseConfigurations.get(j).getEnterpriseConfigurationName().equals("isCivCtripIns")) {
                    isCtrip = liEnterpriseConfigurations.get(j).getEnterpriseConfigurationValue();
                }
                if (liEnterpriseConfigurations.get(j).getEnterpriseConfigurationName().equals("isCivAirlineIns")) {
                    isAirlineIns = liEnterpriseConfigurations.get(j).getEnterpriseConfigurationValue();
                }
                if (liEnterpriseConfigurations.get(j).getEnterpriseConfigurationName().equals("isCivTwoPartIns")) {
                    isCivTwoPartIns = liEnterpriseConfigurations.get(j).getEnterpriseConfigurationValue();
                }
                if (liEnterpriseConfigurations.get(j).getEnterpriseConfigurationName().equals("isCivThreePartIns")) {
                    isCivThreePartIns = liEnterpriseConfigurations.get(j).getEnterpriseConfigurationValue();
                }
            }
            // infoSource picks the flag: 3 uses isCivCtripIns, 2 uses isCivAirlineIns, 20 uses
            // isCivTwoPartIns and 30 uses isCivThreePartIns. Both insurance views show only when
            // the matching flag is true. A non-numeric infoSource throws here, and the catch
            // leaves the rest of the row unbound.
            if (Integer.parseInt(mList.get(position).infoSource) == 3 && isCtrip) {
                viewHolder.baoxian.setVisibility(View.VISIBLE);
                viewHolder.textView3.setVisibility(View.VISIBLE);
            } else if (Integer.parseInt(mList.get(position).infoSource) == 2 && isAirlineIns) {
                viewHolder.baoxian.setVisibility(View.VISIBLE);
                viewHolder.textView3.setVisibility(View.VISIBLE);
            } else if (Integer.parseInt(mList.get(position).infoSource) == 20 && isCivTwoPartIns) {
                viewHolder.baoxian.setVisibility(View.VISIBLE);
                viewHolder.textView3.setVisibility(View.VISIBLE);
            } else if (Integer.parseInt(mList.get(position).infoSource) == 30 && isCivThreePartIns) {
                viewHolder.baoxian.setVisibility(View.VISIBLE);
                viewHolder.textView3.setVisibility(View.VISIBLE);
            } else {
                viewHolder.baoxian.setVisibility(View.GONE);
                viewHolder.textView3.setVisibility(View.GONE);
            }
            // Servant rows show the original price yuanjia struck through, beside the sale price.
            if (isServant) {
                viewHolder.original_price.setVisibility(View.VISIBLE);
                viewHolder.original_price.setText("¥" + mList.get(position).yuanjia);
                viewHolder.original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                viewHolder.original_price.setVisibility(View.GONE);
            }

            //行李额控件展示
            if (planeLuggageBean != null) {
                //行李额接口有数据
                boolean isShowLuggage = false;
                // The first result whose cabin group fits this seat wins: group Y covers seat
                // classes Y, E, S, W and P, group C covers C and B, and group F covers F only. The
                // matched limits are written into the seat's message1 to message3 for the luggage
                // dialog, and with no match the label is hidden.
                for (int i = 0; i < planeLuggageBean.getResults().size(); i++) {
                    if (planeLuggageBean.getResults().get(i).getCabinClass().equals("Y")) {
                        if (mList.get(position).cablinClass.equals("Y")
                                || mList.get(position).cablinClass.equals("E")
                                || mList.get(position).cablinClass.equals("S")
                                || mList.get(position).cablinClass.equals("W")
                                || mList.get(position).cablinClass.equals("P")) {
                            //经济舱显示
                            if (planeLuggageBean.getResults().get(i).getFreeLuggageAmount() > 0) {
                                // An amount of 20 gives '20公斤免费行李额'; zero or less shows the
                                // no-free-luggage text instead.
                                viewHolder.tv_luggage.setText(planeLuggageBean.getResults().get(i).getFreeLuggageAmount() + "公斤免费行李额");
                            } else {
                                viewHolder.tv_luggage.setText("无免费行李额");
                            }
                            //托运行李面板展示内容
                            mList.get(position).message1 = "免费托运：" + planeLuggageBean.getResults().get(i).getFreeLuggageAmount() + "公斤,单件体积不超过" + planeLuggageBean.getResults().get(i).getCheckinLuggageMaxSize() + "CM";
                            mList.get(position).message2 = "免费手提行李额：" + planeLuggageBean.getResults().get(i).getCarryonLuggageMaxWeight() + "公斤，单件体积不超过" + planeLuggageBean.getResults().get(i).getCarryonLuggageMaxSize() + "CM";
                            mList.get(position).message3 = planeLuggageBean.getResults().get(i).getLuggageDes();
                            isShowLuggage = true;
                            break;
                        }
                    } else if (planeLuggageBean.getResults().get(i).getCabinClass().equals("C")) {
                        if (mList.get(position).cablinClass.equals("C")
                                || mList.get(position).cablinClass.equals("B")) {
                            //商务舱显示
                            if (planeLuggageBean.getResults().get(i).getFreeLuggageAmount() > 0) {
                                viewHolder.tv_luggage.setText(planeLuggageBean.getResults().get(i).getFreeLuggageAmount() + "公斤免费行李额");
                            } else {
                                viewHolder.tv_luggage.setText("无免费行李额");
                            }
                            //托运行李面板展示内容
                            mList.get(position).message1 = "免费托运：" + planeLuggageBean.getResults().get(i).getFreeLuggageAmount() + "公斤,单件体积不超过" + planeLuggageBean.getResults().get(i).getCheckinLuggageMaxSize() + "CM";
                            mList.get(position).message2 = "免费手提行李额：" + planeLuggageBean.getResults().get(i).getCarryonLuggageMaxWeight() + "公斤，单件体积不超过" + planeLuggageBean.getResults().get(i).getCarryonLuggageMaxSize() + "CM";
                            mList.get(position).message3 = planeLuggageBean.getResults().get(i).getLuggageDes();
                            isShowLuggage = true;
                            break;
                        }
                    } else if (planeLuggageBean.getResults().get(i).getCabinClass().equals("F")) {
                        if (mList.get(position).cablinClass.equals("F")) {
                            //头等舱显示
                            if (planeLuggageBean.getResults().get(i).getFreeLuggageAmount() > 0) {
                                viewHolder.tv_luggage.setText(planeLuggageBean.getResults().get(i).getFreeLuggageAmount() + "公斤免费行李额");
                            } else {
                                viewHolder.tv_luggage.setText("无免费行李额");
                            }
                            //托运行李面板展示内容
                            mList.get(position).message1 = "免费托运：" + planeLuggageBean.getResults().get(i).getFreeLuggageAmount() + "公斤,单件体积不超过" + planeLuggageBean.getResults().get(i).getCheckinLuggageMaxSize() + "CM";
                            mList.get(position).message2 = "免费手提行李额：" + planeLuggageBean.getResults().get(i).getCarryonLuggageMaxWeight() + "公斤，单件体积不超过" + planeLuggageBean.getResults().get(i).getCarryonLuggageMaxSize() + "CM";
                            mList.get(position).message3 = planeLuggageBean.getResults().get(i).getLuggageDes();
                            isShowLuggage = true;
                            break;
                        }
                    }
                }
                if (isShowLuggage) {
                    viewHolder.tv_luggage.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.tv_luggage.setVisibility(View.GONE);
                }
                // The dialog reads message1 to message3 when tapped, so it shows what the latest
                // bind of this position stored; the listener is set even when the label is hidden.
                viewHolder.tv_luggage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new LuggagesShowDialog.Builder(context, mList.get(position).message1, mList.get(position).message2, mList.get(position).message3).create().show();
                    }
                });
            } else {
                viewHolder.tv_luggage.setVisibility(View.GONE);
            }
            // tuiListener has to be set through setTuiListener before any tap on tv_shuo, because
            // click is called on it with no null check.
            viewHolder.tv_shuo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tuiListener.click(position);

                }
            });



        } catch (Exception e) {
            // A failure while binding is only logged; the view is returned partly bound, and if
            // the failure came before the row listener was set, the row ignores taps.
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * 选择理由
     *
     * @param position
     */
    private void showdialog(final int position) {
        //初始化dialog
        dialogList = new ArrayList<>();
        // Builds a bottom sheet listing reasonList as selectable reasons. Confirming with a valid
        // choice saves it and continues to next(position) for the seat row; any other confirm
        // shows a toast and keeps the sheet open.
        DisplayMetrics metric = new DisplayMetrics();
        // The screen width in pixels from the activity's display becomes the dialog width, so the
        // sheet spans the screen.
        activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;  // 屏幕宽度（像素）
        final AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.Dialog_FS).create();
        // show() runs before setContentView because AlertDialog installs its own layout when first
        // shown, which would replace content set earlier.
        alertDialog.show();
        // AlertDialog adds FLAG_ALT_FOCUSABLE_IM when its own content has no focusable view;
        // clearing the flag lets the EditText bring up the soft keyboard.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.setCanceledOnTouchOutside(true);
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_choose_trip_reason);
        //在底部显示对话框
        window.setGravity(Gravity.BOTTOM);
        //打开动画效果,对应的值在styles.xml中
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = width;//设置对话框的大小
        window.setAttributes(layoutParams);
        // Free-text field for reason id '4'; it is made visible only while that item is selected.
        final EditText tv_other_question = window.findViewById(R.id.tv_other_question);
        window.findViewById(R.id.dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Only the first clicked item is read. Id '4' takes the trimmed typed text, or
                // '其他' when it is blank, and text over 50 characters stops with a toast and leaves
                // the dialog open. Other ids take their fixed reason text.
                reason = "";
                for (int i = 0; i < dialogList.size(); i++) {
                    if (dialogList.get(i).isClicked()) {
                        if (dialogList.get(i).getId().equals("4")) {
                            if (TextUtils.isEmpty(tv_other_question.getText().toString().trim())) {
                                reason = "其他";
                            } else {
                                reason = tv_other_question.getText().toString().trim();
                                if (reason.length() > 50) {
                                    CommonUtil.showShortToast(context, "其他理由最多50字");
                                    return;
                                }
                            }
                        } else {
                            reason = dialogList.get(i).getReason();
                        }
                        break;
                    }
                }
                // With nothing clicked, reason stays empty and the dialog stays open; otherwise
                // the choice is saved under 'delayBookingReason' in preferences file 'intents'
                // before next() runs.
                if (!TextUtils.isEmpty(reason)) {
                    alertDialog.dismiss();
                    //选择后存储
                    SPUtils.put(context, "intents", "delayBookingReason", reason);
                    next(position);
                } else {
                    CommonUtil.showShortToast(context, "请选择理由");
                }
            }
        });
        ListView listView = window.findViewById(R.id.dialog_listview);
        // Codes '1' to '4' map to fixed reason texts, '4' being the free-text option; each item
        // starts unselected with empty edit text.
        for (int i = 0; i < reasonList.size(); i++) {
            DialogChooseTripReasonBean dialogChooseTripReasonBean = new DialogChooseTripReasonBean();
            dialogChooseTripReasonBean.setClicked(false);
            dialogChooseTripReasonBean.setEdittext("");
            if (reasonList.get(i).equals("1")) {
                dialogChooseTripReasonBean.setId("1");
                dialogChooseTripReasonBean.setReason("出差日程刚确认完毕");
            } else if (reasonList.get(i).equals("2")) {
                dialogChooseTripReasonBean.setId("2");
                dialogChooseTripReasonBean.setReason("原定出差计划临时变更");
            } else if (reasonList.get(i).equals("3")) {
                dialogChooseTripReasonBean.setId("3");
                dialogChooseTripReasonBean.setReason("计划外的紧急出差任务");
            } else if (reasonList.get(i).equals("4")) {
                dialogChooseTripReasonBean.setId("4");
                dialogChooseTripReasonBean.setReason("其他");
            }
            dialogList.add(dialogChooseTripReasonBean);
        }
        final DialogChooseTripReasonAdapter adapter = new DialogChooseTripReasonAdapter(context, dialogList);
        listView.setAdapter(adapter);
        // The list adapter reports typed text back, and it is stored only on the id '4' item;
        // confirm reads the EditText directly rather than this stored text.
        adapter.setCallClickListener(new DialogChooseTripReasonAdapter.CallClickListener() {
            @Override
            public void getEditTxt(String text) {

                for (int i = 0; i < dialogList.size(); i++) {
                    if (dialogList.get(i).getId().equals("4")) {
                        dialogList.get(i).setEdittext(text);
                        break;
                    }
                }
            }
        });
        // Single selection: every item is cleared, the tapped one is marked and the list redrawn.
        // Inside this handler, position is the tapped list row and shadows showdialog's seat
        // position.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < dialogList.size(); i++) {
                    dialogList.get(i).setClicked(false);
                }
                dialogList.get(position).setClicked(true);
                adapter.notifyDataSetChanged();
                if (dialogList.get(position).getId().equals("4")) {
                    //自己填写其它理由
                    tv_other_question.setVisibility(View.VISIBLE);
                } else {
                    tv_other_question.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Last step of a tap: either blocks some products with a notice, or stores the seat in
     * PassengerTicketsPriceAc.chooseSeat and starts the next screen with a Bundle describing the
     * seat, the route and the first-seat cacheIds of the four lowest flights.
     */
    private void next(int position) {
        // Booking is blocked only when isTentativeLarge is "true" and infoSource is 20, 30 or 10.
        // With the flag "true", infoSource must parse as an int or this throws.
        if("true".equals(Apps.user.map.get("isTentativeLarge")) && (Integer.parseInt(mList.get(position).infoSource) == 20
                || Integer.parseInt(mList.get(position).infoSource) == 30
                || Integer.parseInt(mList.get(position).infoSource) == 10)){
            // The notice only closes itself; booking has already stopped through the return below.
            final CustomDialog.Builder builder1=new CustomDialog.Builder(context);
            builder1.setTitle("提示");
            builder1.setMessage("您的企业尚未开通罗盘协议服务,如需帮助,请致电您的专属差旅顾问。");
            builder1.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder1.create().show();
            return;
        }

        Bundle bundle = new Bundle();
        Intent intent;
        // Set on both routes before the intent is built, so this static holds the chosen seat
        // whenever a screen is started from here.
        PassengerTicketsPriceAc.chooseSeat = mList.get(position);
        // The servant route skips all lowest-price checks and goes straight to the writing screen.
        // Each of the four lowest flights needs at least one seat here, since get(0) is read and
        // only its cacheId is null-checked.
        if (isServant) {
            intent = new Intent(context, PassengerWriteActivity.class);
            // PassengerTicketsPriceAc.flights must be set, since its JSON form is sent under
            // 'json'.
            bundle.putString("json", PassengerTicketsPriceAc.flights.toJson().toString());
            bundle.putParcelable("fightSeats", mList.get(position));
            bundle.putInt("price", mList.get(position).salePrice);
            bundle.putString("departTime", departTime);
            bundle.putString("departCityName", departCityName);
            bundle.putString("arriveCityName", arriveCityName);
            bundle.putInt("position", position);
            bundle.putBoolean("isServant", isServant);
            //选中的cacheId
            bundle.putString("selectFlight_cacheId", mList.get(position).cacheId);
            //最低价航班
            bundle.putString("lowestNowFlight_cacheId", lowestNowFlight.fightSeats.get(0).cacheId != null ? lowestNowFlight.fightSeats.get(0).cacheId : "");
            //半小时航班
            bundle.putString("lowestHalfHourFlight_cacheId", lowestHalfHourFlight.fightSeats.get(0).cacheId != null ? lowestHalfHourFlight.fightSeats.get(0).cacheId : "");
            //一小时航班
            bundle.putString("lowestOneHourFlight_cacheId", lowestOneHourFlight.fightSeats.get(0).cacheId != null ? lowestOneHourFlight.fightSeats.get(0).cacheId : "");
            //两小时航班
            bundle.putString("lowestTwoHourFlight_cacheId", lowestTwoHourFlight.fightSeats.get(0).cacheId != null ? lowestTwoHourFlight.fightSeats.get(0).cacheId : "");
            //行程标记
            bundle.putBoolean("tripFlag", tripFlag);
            intent.putExtras(bundle);
        } else {
            //是否需要跳转到中间页
            for (int i = 0; i < lowestNowFlight.fightSeats.size(); i++) {
                // Seats with infoSource 2, 3, 4 or 5 are removed from lowestNowFlight itself, so
                // the shared object stays filtered for later calls. i-- revisits the index that
                // the next seat shifted into. If no seat remains, the lowest check below is skipped
                // and its cacheId is sent empty.
                if (Integer.valueOf(lowestNowFlight.fightSeats.get(i).infoSource) == 2 || Integer.valueOf(lowestNowFlight.fightSeats.get(i).infoSource) == 3 || Integer.valueOf(lowestNowFlight.fightSeats.get(i).infoSource) == 4 || Integer.valueOf(lowestNowFlight.fightSeats.get(i).infoSource) == 5) {
                    lowestNowFlight.fightSeats.remove(i);
                    i--;
                }
            }
            // Turns true when any compared lowest flight is cheaper, which routes to
            // PassengerChooseActivity instead of the writing screen.
            boolean isGoMiddle = false;
            if (isCivPlaneLowestJudge) {
                // The current lowest flight is offered only when it has no gongxiangId, still has
                // a seat after filtering, and that seat is cheaper than the chosen one, for
                // example 600 against a chosen 800.
                if (TextUtils.isEmpty(lowestNowFlight.gongxiangId) && !lowestNowFlight.fightSeats.isEmpty() && lowestNowFlight.fightSeats.get(0).salePrice < mList.get(position).salePrice) {
                    //最低价
                    bundle.putParcelable("lowestNowFlight", lowestNowFlight);
                    isGoMiddle = true;
                }
                // The time-window comparisons below use the price of row firstFlag, not the chosen
                // seat's price.
                for (int i = 0; i < mList.size(); i++) {
                    if (Integer.valueOf(mList.get(i).infoSource) != 2 && Integer.valueOf(mList.get(i).infoSource) != 3 && Integer.valueOf(mList.get(i).infoSource) != 4 && Integer.valueOf(mList.get(i).infoSource) != 5) {
                        firstFlag = i;
                        break;
                    }
                }
                //选择的航班不是半小时最低
                if (isHalfHourLowest && lowestHalfHourFlight.fightSeats.get(0).salePrice < mList.get(firstFlag).salePrice) {
                    bundle.putParcelable("lowestHalfHourFlight", lowestHalfHourFlight);
                    isGoMiddle = true;
                }
                //选择的航班不是一小时最低
                if (isOneHourLowest && lowestOneHourFlight.fightSeats.get(0).salePrice < mList.get(firstFlag).salePrice) {
                    if (isHalfHourLowest) {
                        if (lowestOneHourFlight.fightSeats.get(0).salePrice < lowestHalfHourFlight.fightSeats.get(0).salePrice) {
                            bundle.putParcelable("lowestOneHourFlight", lowestOneHourFlight);
                        }
                    } else {
                        bundle.putParcelable("lowestOneHourFlight", lowestOneHourFlight);
                    }
                    isGoMiddle = true;
                }
                //选择的航班不是两小时最低
                if (isTwoHourLowest && lowestTwoHourFlight.fightSeats.get(0).salePrice < mList.get(firstFlag).salePrice) {
                    if (isOneHourLowest) {
                        if (lowestTwoHourFlight.fightSeats.get(0).salePrice < lowestOneHourFlight.fightSeats.get(0).salePrice) {
                            bundle.putParcelable("lowestTwoHourFlight", lowestTwoHourFlight);
                        }
                    } else if (isHalfHourLowest) {
                        if (lowestTwoHourFlight.fightSeats.get(0).salePrice < lowestHalfHourFlight.fightSeats.get(0).salePrice) {
                            bundle.putParcelable("lowestTwoHourFlight", lowestTwoHourFlight);
                        }
                    } else {
                        bundle.putParcelable("lowestTwoHourFlight", lowestTwoHourFlight);
                    }
                    isGoMiddle = true;
                }
            }
            // The choice screen gets the seat under 'fightSeat', while the writing screen below
            // uses 'fightSeats'. Only lowestNowFlight's cacheId tolerates an empty seat list; the
            // other three flights are read at index 0 and need a seat.
            if (isGoMiddle) {
                intent = new Intent(context, PassengerChooseActivity.class);
                bundle.putParcelable("fightSeat", mList.get(position));
                bundle.putInt("price", mList.get(position).salePrice);
                bundle.putInt("position", position);
                bundle.putString("departTime", departTime);
                bundle.putString("departCityName", departCityName);
                bundle.putString("arriveCityName", arriveCityName);
                bundle.putBoolean("isServant", isServant);
                //选中的cacheId
                bundle.putString("selectFlight_cacheId", mList.get(position).cacheId);
                //最低价航班
                bundle.putString("lowestNowFlight_cacheId", lowestNowFlight.fightSeats.isEmpty() ? "" : lowestNowFlight.fightSeats.get(0).cacheId);
                //半小时航班
                bundle.putString("lowestHalfHourFlight_cacheId", lowestHalfHourFlight.fightSeats.get(0).cacheId);
                //一小时航班
                bundle.putString("lowestOneHourFlight_cacheId", lowestOneHourFlight.fightSeats.get(0).cacheId);
                //两小时航班
                bundle.putString("lowestTwoHourFlight_cacheId", lowestTwoHourFlight.fightSeats.get(0).cacheId);
                //行程标记
                bundle.putBoolean("tripFlag", tripFlag);

                // The choice screen carries only the flights that passed their comparisons above,
                // plus the same trip fields as the writing route.
                intent.putExtras(bundle);
            } else {
                intent = new Intent(context, PassengerWriteActivity.class);
                bundle.putString("json", PassengerTicketsPriceAc.flights.toJson().toString());
                bundle.putParcelable("fightSeats", mList.get(position));
                bundle.putInt("price", mList.get(position).salePrice);
                bundle.putInt("position", position);
                bundle.putString("departTime", departTime);
                bundle.putString("departCityName", departCityName);
                bundle.putString("arriveCityName", arriveCityName);
                bundle.putBoolean("isServant", isServant);
                //选中的cacheId
                bundle.putString("selectFlight_cacheId", mList.get(position).cacheId);
                //最低价航班
                bundle.putString("lowestNowFlight_cacheId", lowestNowFlight.fightSeats.isEmpty() ? "" : lowestNowFlight.fightSeats.get(0).cacheId);
                //半小时航班
                bundle.putString("lowestHalfHourFlight_cacheId", lowestHalfHourFlight.fightSeats.get(0).cacheId);
                //一小时航班
                bundle.putString("lowestOneHourFlight_cacheId", lowestOneHourFlight.fightSeats.get(0).cacheId);
                //两小时航班
                bundle.putString("lowestTwoHourFlight_cacheId", lowestTwoHourFlight.fightSeats.get(0).cacheId);
                //行程标记
                bundle.putBoolean("tripFlag", tripFlag);
                // lowestChoice 1 marks that lowest-price judging ran for at least one time window
                // and found nothing cheaper, so the writing screen opens directly.
                if (isCivPlaneLowestJudge && (isHalfHourLowest || isOneHourLowest || isTwoHourLowest)) {
                    bundle.putInt("lowestChoice", 1);
                }
                intent.putExtras(bundle);
            }
        }
        // Both routes end here; the blocking notice is the only path through next() that returns
        // without starting a screen.
        context.startActivity(intent);
    }

    /**
     * Replaces any earlier listener, since the adapter holds one at a time.
     */
    public void setTuiListener(TuiListener tuiListener) {
        this.tuiListener = tuiListener;
    }

    public TuiListener tuiListener;

    /**
     * Receives the row position when that row's tv_shuo label is tapped; the adapter does nothing
     * else with that tap.
     */
    public interface TuiListener {
        void click(int position);
    }

    /**
     * Caches a row's child views so recycled rows skip findViewById; there is one holder per
     * inflated row, stored as the view's tag.
     */
    class ViewHolder {
        TextView price;// 价格
        TextView style;// 产品类型
        TextView cw_zhekou;// 舱位折扣
        TextView shengyu;// 剩余
        TextView baoxian;//保险
        /**
         * Shown and hidden together with baoxian by the insurance check.
         */
        TextView textView3;
        /**
         * Shows '全价' or the red child-ticket notice, depending on the two prices.
         */
        TextView full_price;
        /**
         * Whole-row tap target that starts the booking checks.
         */
        LinearLayout choose;
        TextView original_price;
        TextView tv_luggage;//托运行李额
        TextView tv_shuo; //退改签说明
        ImageView iv_vip_logo;
    }
}
