/*
 * Binds the cabin-seat rows of one flight in a return-trip booking flow and turns a tap on a row
 * into the next booking screen. getView fills each row from its FightSeat (stock, discount, cabin
 * colour, price, source badges, luggage allowance) and attaches the listeners. A tap on choose
 * first checks the cabin letters stored under "level"/"planeLevel". When travel-level limits apply
 * and the day count is below the configured flight day, it collects a reason through showdialog
 * before calling next. next either stops flagged users on sources 10, 20 and 30, or saves the
 * selection to SPUtils and starts FanChoose when a cheaper lowest* flight was found, or
 * WangFanWrite otherwise. The lowest* Flights objects, firstFlag, reasonList and the seats in
 * mList are shared across taps and changed by them.
 */
package com.galnovel.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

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
import com.galnovel.view.CustomDialog;
import com.galnovel.view.LuggagesShowDialog;
import com.galnovel.wangfan.FanChoose;
import com.galnovel.wangfan.FanTicketsPrice;
import com.galnovel.wangfan.WangFanWrite;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Route text, the four lowest* comparison flights with their switches, and the travel standard are
 * passed in once through the constructor and have no setters, so changing them means building a
 * new adapter.
 */
public class FanAdapter extends BaseAdapter{

    /**
     * Luggage rules per cabin group; when null, every row hides tv_luggage.
     */
    PlaneLuggageBean planeLuggageBean;
    private LayoutInflater mInflater=null;
    private List<FightSeat> mList;
    /**
     * Points at the holder of whichever row getView bound last; the listeners never use it and
     * read mList by position instead.
     */
    private ViewHolder holder=null;
    private String departCityName;
    private String departCityCode;
    private String departTime;
    private String arriveCityName;
    private String arriveCityCode;
    private String arriveTime;
    private boolean isServant;
    private Flights lowestNowFlight,lowestHalfHourFlight,lowestOneHourFlight,lowestTwoHourFlight;
    /**
     * Index into mList of the first seat whose infoSource is not 2 to 5. Being a field, it starts
     * at 0 and keeps the value from an earlier tap when no seat qualifies.
     */
    private int firstFlag=0;
    /**
     * Switches for the lowest-price comparison in next: isCivPlaneLowestJudge gates the whole
     * comparison, and the other three each enable one time window.
     */
    private boolean isCivPlaneLowestJudge,isHalfHourLowest,isOneHourLowest,isTwoHourLowest;
    /**
     * When true, the choose tap applies resultsBean's advance-booking rules before booking.
     */
    private boolean isOrderLimitByTravelLevel;
    private AccountTravelStandardBean.ResultsBean resultsBean;
    private List<DialogChooseTripReasonBean> dialogList;
    /**
     * Advance-reason codes filled by the choose tap just before showdialog reads them.
     */
    private List<String> reasonList;
    /**
     * Reason confirmed in showdialog; it is reset to empty at each confirm tap.
     */
    private String reason="";
    private Activity activity;
    private Context context;
    /**
     * Called with the row position when a row's tv_shuo is tapped; setTuiListener must run before
     * any such tap, since the call has no null check.
     */
    public PassengerAdapter.TuiListener tuiListener;




    /**
     * Stores list as given, not a copy: getView writes message1, message2 and message3 into these
     * FightSeat objects, so the caller's seats carry those values too.
     */
    public FanAdapter(Context context, Activity activity, List<FightSeat> list,String departCityName,String departCityCode,String departTime,String arriveCityName,String arriveCityCode,String arriveTime
            ,boolean isServant,Flights lowestNowFlight,Flights lowestHalfHourFlight,Flights lowestOneHourFlight,Flights lowestTwoHourFlight,
            boolean isCivPlaneLowestJudge,boolean isHalfHourLowest,boolean isOneHourLowest,boolean isTwoHourLowest,boolean isOrderLimitByTravelLevel,
                      AccountTravelStandardBean.ResultsBean resultsBean,PlaneLuggageBean planeLuggageBean) {
        mInflater=LayoutInflater.from(context);
        this.context = context;
        this.activity = activity;
        mList=list;
        this.departCityName=departCityName;
        this.departCityCode=departCityCode;
        this.departTime=departTime;
        this.arriveCityName=arriveCityName;
        this.arriveCityCode=arriveCityCode;
        this.arriveTime=arriveTime;
        this.isServant=isServant;
        this.lowestNowFlight=lowestNowFlight;
        this.lowestHalfHourFlight=lowestHalfHourFlight;
        this.lowestOneHourFlight=lowestOneHourFlight;
        this.lowestTwoHourFlight=lowestTwoHourFlight;
        this.isCivPlaneLowestJudge=isCivPlaneLowestJudge;
        this.isHalfHourLowest=isHalfHourLowest;
        this.isOneHourLowest=isOneHourLowest;
        this.isTwoHourLowest=isTwoHourLowest;
        this.isOrderLimitByTravelLevel=isOrderLimitByTravelLevel;
        this.resultsBean=resultsBean;
      this.planeLuggageBean=planeLuggageBean;
    }

    @Override
    public int getCount() {

        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    /**
     * Row ids are the positions themselves, so they do not follow a seat if mList changes order.
     */
    @Override
    public long getItemId(int i) {
        return i;
    }



    /**
     * Reuses the tagged ViewHolder when a row is recycled and sets its fields again for the new
     * position. Any field that a branch leaves alone keeps what the recycled row last showed.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        if(convertView==null){
            convertView=mInflater.inflate(R.layout.new_item_planticketsprice, null);
            holder=new ViewHolder();
            holder.baoxian= (TextView) convertView.findViewById(R.id.baoxian);
            holder.style= (TextView) convertView.findViewById(R.id.style);
            holder.cw_zhekou= (TextView) convertView.findViewById(R.id.cw_zhekou);
            holder.shengyu= (TextView) convertView.findViewById(R.id.shengyu);
            holder.price= (TextView) convertView.findViewById(R.id.price);
            holder.textView3= (TextView) convertView.findViewById(R.id.textView3);
            holder.full_price= (TextView) convertView.findViewById(R.id.cw_full_price);
            holder.choose = convertView.findViewById(R.id.choose);
            holder.original_price = convertView.findViewById(R.id.original_price);
            holder.tv_luggage = convertView.findViewById(R.id.tv_luggage);
            holder.tv_shuo = convertView.findViewById(R.id.tv_shuo);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        // Any exception in the binding below is caught and printed. The remaining fields of a
        // recycled row then keep whatever the previous item set; the choose listener is cleared
        // first, so such a row books nothing.
        try{
            holder.choose.setOnClickListener(null);
            // Stock below 9 is shown as a count: quantity 3 gives "3张" here and "余3张" below, while
            // 9 or more hides both. The infoSource check further down sets textView3's visibility
            // again, so its final visibility follows the source.
            if(mList.get(position).quantity<9){
                holder.textView3.setText(mList.get(position).quantity+"张");
                holder.textView3.setVisibility(View.VISIBLE);
            }else {
                holder.textView3.setVisibility(View.GONE);
            }
            if(mList.get(position).quantity<9){
                holder.shengyu.setText("余"+mList.get(position).quantity+"张");
                holder.shengyu.setVisibility(View.VISIBLE);
            }else {
                holder.shengyu.setVisibility(View.GONE);
            }
            // With a standard price, the "全价" tag shows only when the sale price equals it. A
            // standard price of 0 shows non-servant users the red 12sp notice that child tickets
            // can't be ordered, and leaves full_price as it was for servant rows.
            if(mList.get(position).standardPrice!=0){
                if(mList.get(position).salePrice!=mList.get(position).standardPrice){
                    holder.full_price.setVisibility(View.GONE);
                }else {
                    holder.full_price.setText("全价");
                    holder.full_price.setVisibility(View.VISIBLE);
                }
            }else {
                if(!isServant){
                    holder.full_price.setTextColor(context.getResources().getColor(R.color.red));
                    holder.full_price.setTextSize(12);
                    holder.full_price.setText("本次航班无法订购儿童票");
                    holder.full_price.setVisibility(View.VISIBLE);
                }

            }
            String discount="";
            // Discount in tenths: ratio = salePrice / standardPrice * 10, rounded half-up to one
            // decimal. For 680 and 1000 the ratio is 6.8 and the label becomes "6.8折". For 1200
            // and 1000 it is 12, no discount is appended and "全价" is shown instead. Either price
            // being 0 skips this and leaves discount empty.
            if(mList.get(position).salePrice!=0&&mList.get(position).standardPrice!=0){
                DecimalFormat df = new DecimalFormat("#.#");
                double ratio =Double.parseDouble(mList.get(position).salePrice+"")/Double.parseDouble(mList.get(position).standardPrice+"")*10;
                String discountZK=ratio+"";
                // The ratio passes through its String form into BigDecimal, so rounding works on
                // the printed digits: 567 against 1000 prints about 5.67 and rounds to 5.7.
                BigDecimal b=new BigDecimal(discountZK);
                double roundedRatio=b.setScale(1,BigDecimal.ROUND_HALF_UP).doubleValue();
                discountZK=String.valueOf(roundedRatio);
                if(ratio<10){
                    discount=discountZK+"折";
                }else {
                    holder.full_price.setText("全价");
                    holder.full_price.setVisibility(View.VISIBLE);
                }

            }
            String msg= mList.get(position).cablinClass_NameCn+discount;
            holder.cw_zhekou.setText(msg);
            // Colours the label by the Chinese cabin name. Any other name keeps the previous
            // colour, and a null name throws out of the switch into the catch below.
            switch (mList.get(position).cablinClass_NameCn) {
                case "经济舱":
                    holder.cw_zhekou.setTextColor(Color.parseColor("#4B80FA"));
                    break;
                case "商务舱":
                    holder.cw_zhekou.setTextColor(Color.parseColor("#FE603F"));
                    break;
                case "头等舱":
                    holder.cw_zhekou.setTextColor(Color.parseColor("#E4AA46"));
                    break;
                case "超级经济舱":
                    holder.cw_zhekou.setTextColor(Color.parseColor("#824413"));
                    break;
            }
            // InfoSource and PRODUCTS_TYPE here are separate fields from the numeric infoSource
            // used next.
            holder.style.setText(mList.get(position).InfoSource+"/"+mList.get(position).PRODUCTS_TYPE);
            holder.price.setText(mList.get(position).salePrice+"");
            // infoSource must parse as an integer. Sources 2, 20 and 30 show the baoxian badge and
            // textView3; all other sources hide both.
            if(Integer.parseInt(mList.get(position).infoSource)==2){
                holder.baoxian.setVisibility(View.VISIBLE);
                holder.textView3.setVisibility(View.VISIBLE);
            }else if(Integer.parseInt(mList.get(position).infoSource)==20){
                holder.baoxian.setVisibility(View.VISIBLE);
                holder.textView3.setVisibility(View.VISIBLE);
            }else if(Integer.parseInt(mList.get(position).infoSource)==30){
                holder.baoxian.setVisibility(View.VISIBLE);
                holder.textView3.setVisibility(View.VISIBLE);
            }else {
                holder.baoxian.setVisibility(View.GONE);
                holder.textView3.setVisibility(View.GONE);
            }
            // Decides at tap time whether the seat may be booked: it reads the stored cabin
            // letters, applies the travel-level rule, then reaches next either directly or through
            // showdialog.
            holder.choose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<String> reasonlist = new ArrayList<String>();
                    // planeLevel is read fresh on every tap; an empty value means no cabin
                    // restriction and goes straight to next.
                    String planeLevel=SPUtils.get(context,"level","planeLevel","").toString();
                    if(!TextUtils.isEmpty(planeLevel)){
                        // Every character becomes one allowed cabin letter, with commas only
                        // splitting groups: "Y,CF" gives Y, C and F, and "YC" gives Y and C.
                        // cablinClass must then equal one of these single letters.
                        if(planeLevel.contains(",")){
                            List<String> myList = Arrays.asList(planeLevel.split(","));
                            // This local reasonList shadows the field only inside this block; the
                            // field is the one assigned further down.
                            List<String> reasonList=new ArrayList<>(myList);
                            for (int i = 0; i < reasonList.size(); i++) {
                                for (int j =0;j<reasonList.get(i).toString().length();j++) {
                                    reasonlist.add(reasonList.get(i).toString().substring(j,j+1));
                                }
                            }
                        }else{
                            for (int j =0;j<planeLevel.length();j++) {
                                reasonlist.add(planeLevel.substring(j,j+1));
                            }
                        }
                        // A seat of cabin F with planeLevel "YC" fails here, and only the
                        // no-permission toast is shown.
                        if(reasonlist.contains(mList.get(position).cablinClass)){
                            if(isOrderLimitByTravelLevel){
                                // Refills the field reasonList with the advance reason codes,
                                // which showdialog turns into choices.
                                reasonList=new ArrayList<>();
                                // If either the advance rule or reason collection is off, the date
                                // check is skipped and booking goes straight on.
                                if(resultsBean.getTravelLevel().isAdvanceOpen()){
                                    if(resultsBean.getTravelLevel().isReasonOpen()){
                                        for (int i = 0; i < resultsBean.getTravelLevel().getAdvanceReasons().size(); i++) {
                                            reasonList.add(resultsBean.getTravelLevel().getAdvanceReasons().get(i));
                                        }
                                        // day is the count DateTransformationUtils gives between
                                        // departTime and today's date. Below getFlightDay() a
                                        // reason must be chosen first; otherwise booking goes on.
                                        int day = DateTransformationUtils.getDays(departTime, DateTransformationUtils.getYearMonthDay(System.currentTimeMillis()));
                                        if(day<resultsBean.getTravelLevel().getFlightDay()){
                                            showdialog(position);
                                        }else {
                                            next(position);
                                        }
                                    }else {
                                        next(position);
                                    }
                                }else {
                                    next(position);
                                }
                            }else {
                                next(position);
                            }
                        }else {
                            CommonUtil.showShortToast(context,"没有订购该舱位的权限");
                        }
                    }else {
                        next(position);
                    }
                }
            });
            // Servant rows show the original price yuanjia struck through; all other rows hide it.
            if(isServant){
                holder.original_price.setVisibility(View.VISIBLE);
                holder.original_price.setText("¥"+mList.get(position).yuanjia);
                holder.original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }else {
                holder.original_price.setVisibility(View.GONE);
            }
      // Matches the seat's cabin letter against the first luggage result of its group: result Y
      // covers Y, E, S, W and P, result C covers C and B, and result F covers only F. The match
      // fills tv_luggage and copies its details into message1 to message3 of the seat. With no
      // match, isMState stays false and tv_luggage is hidden.
      if (planeLuggageBean!=null ){
          boolean isMState=false;
        for (int i=0;i<planeLuggageBean.getResults().size();i++){
          if (planeLuggageBean.getResults().get(i).getCabinClass().equals("Y")){
            if (mList.get(position).cablinClass.equals("Y")||mList.get(position).cablinClass.equals("E")||mList.get(position).cablinClass.equals("S")||mList.get(position).cablinClass.equals("W")||mList.get(position).cablinClass.equals("P")){
              isMState=true;
              // An allowance of 0 or less shows the no-free-luggage text; 20 gives "20公斤免费行李额".
              if (planeLuggageBean.getResults().get(i).getFreeLuggageAmount()>0){
                holder.tv_luggage.setText(""+planeLuggageBean.getResults().get(i).getFreeLuggageAmount()+"公斤免费行李额");
              }else {
                holder.tv_luggage.setText("无免费行李额");
              }
              mList.get(position).message1="免费托运："+planeLuggageBean.getResults().get(i).getFreeLuggageAmount()+"公斤,单件体积不超过"+planeLuggageBean.getResults().get(i).getCheckinLuggageMaxSize()+"CM";
              mList.get(position).message2="免费手提行李额："+planeLuggageBean.getResults().get(i).getCarryonLuggageMaxWeight()+"公斤，单件体积不超过"+planeLuggageBean.getResults().get(i).getCarryonLuggageMaxSize()+"CM";
              mList.get(position).message3=planeLuggageBean.getResults().get(i).getLuggageDes();
              break;
            }
          }else if (planeLuggageBean.getResults().get(i).getCabinClass().equals("C")){
            if (mList.get(position).cablinClass.equals("C")||mList.get(position).cablinClass.equals("B")){
              isMState=true;
              if (planeLuggageBean.getResults().get(i).getFreeLuggageAmount()>0){
                holder.tv_luggage.setText(""+planeLuggageBean.getResults().get(i).getFreeLuggageAmount()+"公斤免费行李额");
              }else {
                holder.tv_luggage.setText("无免费行李额");
              }
              mList.get(position).message1="免费托运："+planeLuggageBean.getResults().get(i).getFreeLuggageAmount()+"公斤,单件体积不超过"+planeLuggageBean.getResults().get(i).getCheckinLuggageMaxSize()+"CM";
              mList.get(position).message2="免费手提行李额："+planeLuggageBean.getResults().get(i).getCarryonLuggageMaxWeight()+"公斤，单件体积不超过"+planeLuggageBean.getResults().get(i).getCarryonLuggageMaxSize()+"CM";
              mList.get(position).message3=planeLuggageBean.getResults().get(i).getLuggageDes();
              break;
            }
          }else if (planeLuggageBean.getResults().get(i).getCabinClass().equals("F")){
            if (mList.get(position).cablinClass.equals("F")){
              isMState=true;
              if (planeLuggageBean.getResults().get(i).getFreeLuggageAmount()>0){
                holder.tv_luggage.setText(""+planeLuggageBean.getResults().get(i).getFreeLuggageAmount()+"公斤免费行李额");
              }else {
                holder.tv_luggage.setText("无免费行李额");
              }
              mList.get(position).message1="免费托运："+planeLuggageBean.getResults().get(i).getFreeLuggageAmount()+"公斤,单件体积不超过"+planeLuggageBean.getResults().get(i).getCheckinLuggageMaxSize()+"CM";
              mList.get(position).message2="免费手提行李额："+planeLuggageBean.getResults().get(i).getCarryonLuggageMaxWeight()+"公斤，单件体积不超过"+planeLuggageBean.getResults().get(i).getCarryonLuggageMaxSize()+"CM";
              mList.get(position).message3=planeLuggageBean.getResults().get(i).getLuggageDes();
              break;
            }
          }
        }
        if (isMState){
          holder.tv_luggage.setVisibility(View.VISIBLE);
        }else {
          holder.tv_luggage.setVisibility(View.GONE);
        }
        // Reads the seat's messages when tapped, so it shows the values written by the latest bind
        // of that position.
        holder.tv_luggage.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            Dialog dialog=new LuggagesShowDialog.Builder(context,mList.get(position).message1,mList.get(position).message2,mList.get(position).message3).create();
            dialog.show();

          }
        });
      }else {
        holder.tv_luggage.setVisibility(View.GONE);
      }
      holder.tv_shuo.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          tuiListener.click(position);
        }
      });
        }catch (Exception e){
            e.printStackTrace();
        }
        return convertView;
    }
public void setTuiListener(PassengerAdapter.TuiListener tuiListener) {
  this.tuiListener = tuiListener;
}

    /**
     * setTuiListener and the field take PassengerAdapter.TuiListener; this nested interface is a
     * separate type.
     */
    public interface TuiListener {
        void click(int id);
    }
    //选择提前预订原因
    private void showdialog(final int position) {
        // Rebuilds dialogList from reasonList on each call, so the choose tap must have filled
        // reasonList first. position is the seat row to book once a reason is confirmed.
        dialogList = new ArrayList<>();

        //获取屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        // The dialog is stretched to the full screen width measured from the activity's display
        // and anchored to the bottom.
        activity.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(context, R.style.Dialog_FS).create();
        // The window is configured after show(), once the dialog has built its own content, so
        // setContentView replaces that content instead of being replaced by it.
        alertDialog.show();
        // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard serve the EditText for the
        // free-text reason.
        alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        alertDialog.setCanceledOnTouchOutside(true);
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.dialog_choose_trip_reason);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = screenWidth;
        window.setAttributes(layoutParams);
        final EditText tv_other_question = (EditText) window.findViewById(R.id.tv_other_question);
        window.findViewById(R.id.dialog_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the first selected entry; item taps clear all others, so at most one is
                // selected. Choice 4 with blank text becomes "其他", and with text it becomes the
                // trimmed text. Text of 51 or more characters keeps the dialog open with a toast.
                // With nothing selected, reason stays empty.
                reason = "";
                for (int i = 0; i < dialogList.size(); i++) {
                    if (dialogList.get(i).isClicked()) {
                        if(dialogList.get(i).getId().equals("4")){
                            if(TextUtils.isEmpty(tv_other_question.getText().toString().trim())){
                                reason="其他";
                            }else {
                                reason=tv_other_question.getText().toString().trim();
                                if(reason.length()>50){
                                    CommonUtil.showShortToast(context,"其他理由最多50字");
                                    return;
                                }
                            }
                        }else {
                            reason = dialogList.get(i).getReason();
                        }
                        break;
                    }
                }
                // A confirmed reason is saved under "intents"/"delayBookingReason" before next
                // runs; if next then stops at its source notice, the saved reason remains.
                if(!TextUtils.isEmpty(reason)){
                    alertDialog.dismiss();
                    SPUtils.put(context,"intents","delayBookingReason",reason);
                    next(position);
                }else {
                    CommonUtil.showShortToast(context,"请选择理由");
                }

            }
        });
        ListView listView = (ListView) window.findViewById(R.id.dialog_listview);

        // Codes 1 to 3 carry fixed reason texts and 4 is the free-text choice; each entry starts
        // unselected with empty text.
        for (int i = 0; i < reasonList.size(); i++) {
            DialogChooseTripReasonBean bean = new DialogChooseTripReasonBean();
            bean.setClicked(false);
            bean.setEdittext("");
            if(reasonList.get(i).equals("1")){
                bean.setId("1");
                bean.setReason("出差日程刚确认完毕");
            }else if(reasonList.get(i).equals("2")){
                bean.setId("2");
                bean.setReason("原定出差计划临时变更");
            }else if(reasonList.get(i).equals("3")){
                bean.setId("3");
                bean.setReason("计划外的紧急出差任务");
            }else if(reasonList.get(i).equals("4")){
                bean.setId("4");
                bean.setReason("其他");
            }
            dialogList.add(bean);
        }
        final DialogChooseTripReasonAdapter adapter = new DialogChooseTripReasonAdapter(context,dialogList);
        listView.setAdapter(adapter);
        // Keeps the typed text on the code-4 entry, while the confirm handler reads
        // tv_other_question directly.
        adapter.setCallClickListener(new DialogChooseTripReasonAdapter.CallClickListener() {
            @Override
            public void getEditTxt(String str) {
                for (int i = 0; i <dialogList.size() ; i++) {
                    if(dialogList.get(i).getId().equals("4")){
                        dialogList.get(i).setEdittext(str);
                        break;
                    }
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Here position is the tapped reason row, shadowing the seat position of
                // showdialog. Selection is single: all entries are cleared, the tapped one is set,
                // and the free-text box shows only for code 4.
                for (int j = 0; j < dialogList.size(); j++) {
                    dialogList.get(j).setClicked(false);
                }
                dialogList.get(position).setClicked(true);
                adapter.notifyDataSetChanged();
                if(dialogList.get(position).getId().equals("4")){
                    tv_other_question.setVisibility(View.VISIBLE);
                }else {
                    tv_other_question.setVisibility(View.GONE);
                }
            }
        });
    }



    /**
     * Child views of one row, kept as the row's tag so a recycled row skips findViewById.
     */
    private class ViewHolder{
        TextView baoxian,style,cw_zhekou,shengyu,price,textView3,original_price,tv_shuo,full_price;
        LinearLayout choose;
        TextView tv_luggage;
    }
    /**
     * Last step of a tap: it either stops with a notice or records the selection in SPUtils and
     * opens the next screen.
     */
    private void next(int position){
        // Sources 20, 30 and 10 show this notice only when the isTentativeLarge user flag is
        // "true". In every one of these cases the user stays on the list and nothing is saved.
        if("true".equals(Apps.user.map.get("isTentativeLarge"))&&(Integer.parseInt(mList.get(position).infoSource)==20
                ||Integer.parseInt(mList.get(position).infoSource)==30
                ||Integer.parseInt(mList.get(position).infoSource)==10)){
            final CustomDialog.Builder bulider = new CustomDialog.Builder(context);
            bulider.setTitle("提示").setMessage("您的企业尚未开通航点协议服务,如需帮助,请致电您的专属差旅顾问。");
            bulider.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            bulider.create().show();
        }else {
            // The tapped seat's cacheId goes into the same "lowest" store as the comparison
            // flights' ids that follow.
            SPUtils.put(context,"lowest","fan_selectFlight_cacheId",mList.get(position).cacheId);
            // These cache ids are saved from fightSeats.get(0) before the source filter below
            // runs. Moving this after the filter would save a different seat's id. Each of the
            // other three lowest*Flight objects needs at least one seat here; lowestNowFlight may
            // have lost all its seats to that filter on an earlier tap.
            SPUtils.put(context,"lowest","fan_lowestNowFlight_cacheId",!lowestNowFlight.fightSeats.isEmpty()&&lowestNowFlight.fightSeats.get(0).cacheId!=null?lowestNowFlight.fightSeats.get(0).cacheId:"");
            SPUtils.put(context,"lowest","fan_lowestHalfHourFlight_cacheId",lowestHalfHourFlight.fightSeats.get(0).cacheId!=null?lowestHalfHourFlight.fightSeats.get(0).cacheId:"");
            SPUtils.put(context,"lowest","fan_lowestOneHourFlight_cacheId",lowestOneHourFlight.fightSeats.get(0).cacheId!=null?lowestOneHourFlight.fightSeats.get(0).cacheId:"");
            SPUtils.put(context,"lowest","fan_lowestTwoHourFlight_cacheId",lowestTwoHourFlight.fightSeats.get(0).cacheId!=null?lowestTwoHourFlight.fightSeats.get(0).cacheId:"");
            Bundle bundle = new Bundle();
            // The tapped seat itself is stored as well, whichever screen opens next.
            SPUtils.put(context, "lowest", "FAN_SEATS", mList.get(position));
            Intent intent;
            // Servant bookings skip the lowest-price comparison and go straight to WangFanWrite,
            // with FanTicketsPrice.flights and the seat saved as JSON.
            if(isServant){
                SPUtils.put(context,"lowest","FAN_ONE_JSON",FanTicketsPrice.flights.toJson().toString());
                SPUtils.put(context,"lowest","FAN_ONE_FIGHTSEATS",mList.get(position).toJson().toString());
                intent=new Intent(context, WangFanWrite.class);
                bundle.putString("departCityName",departCityName);
                bundle.putString("arriveCityName",arriveCityName);
                bundle.putString("departCityCode",departCityCode);
                bundle.putString("arriveCityCode",arriveCityCode);
                bundle.putString("departTime",departTime);
                bundle.putString("arriveTime",arriveTime);
                bundle.putBoolean("isServant", isServant);
                intent.putExtras(bundle);

            }else {


                //去掉当前航班中来源为2、3、4、5的舱位
                for(int i = 0; i < lowestNowFlight.fightSeats.size(); i++){
                    // Removal shifts later seats left, so i-- checks the same index again: sources
                    // [2, 3, 1] become [3, 1], then [1]. This changes the shared lowestNowFlight,
                    // so later taps and the bundle see only the filtered seats.
                    if(Integer.valueOf(lowestNowFlight.fightSeats.get(i).infoSource) == 2 || Integer.valueOf(lowestNowFlight.fightSeats.get(i).infoSource) == 3 || Integer.valueOf(lowestNowFlight.fightSeats.get(i).infoSource) == 4 || Integer.valueOf(lowestNowFlight.fightSeats.get(i).infoSource) == 5  ){
                        lowestNowFlight.fightSeats.remove(i);
                        i--;
                    }
                }

                boolean hasLowest;
                //是否含有民航最低价
                if(isCivPlaneLowestJudge){
                    //首先判断当前航班是否为民航最低价
                    if(TextUtils.isEmpty(lowestNowFlight.gongxiangId) && !lowestNowFlight.fightSeats.isEmpty() && lowestNowFlight.fightSeats.get(0).salePrice < mList.get(position).salePrice){
                        // The current flight is offered only with an empty gongxiangId, at least
                        // one seat left, and a first-seat fare below the tapped seat's: 750
                        // against 900 adds it.
                        bundle.putParcelable("lowestNowFlight", lowestNowFlight);
                        hasLowest=true;
                    }else {
                        hasLowest=false;
                    }
                    //判断当前航班比半小时，1小时，2小时最低价的高低
                    for(int i = 0; i < mList.size(); i++){
                        // Finds firstFlag, the first seat in mList not from sources 2 to 5. The
                        // time-window flights below are compared against that seat, not the tapped
                        // one.
                        if(Integer.valueOf(mList.get(i).infoSource) == 2 || Integer.valueOf(mList.get(i).infoSource) == 3 || Integer.valueOf(mList.get(i).infoSource) == 4 || Integer.valueOf(mList.get(i).infoSource) == 5  ){
                        }else {
                            firstFlag = i;
                            break;
                        }
                    }
                    if(isHalfHourLowest){
                        // A half-hour fare of 800 against a reference of 1000 adds that flight.
                        if(lowestHalfHourFlight.fightSeats.get(0).salePrice < mList.get(firstFlag).salePrice){
                            bundle.putParcelable("lowestHalfHourFlight",lowestHalfHourFlight);
                            hasLowest=true;
                        }
                    }
                    if(isOneHourLowest){
                        // Beating the reference is enough to set hasLowest, but with the half-hour
                        // window on, the flight is added only when it is also cheaper than the
                        // half-hour fare. A reference of 1000, a half-hour fare of 800 and a
                        // one-hour fare of 850 set hasLowest without adding the one-hour flight.
                        if(lowestOneHourFlight.fightSeats.get(0).salePrice < mList.get(firstFlag).salePrice){


                            if(isHalfHourLowest){
                                if(lowestOneHourFlight.fightSeats.get(0).salePrice < lowestHalfHourFlight.fightSeats.get(0).salePrice){
                                    bundle.putParcelable("lowestOneHourFlight",lowestOneHourFlight);
                                }
                            }else {
                                bundle.putParcelable("lowestOneHourFlight",lowestOneHourFlight);
                            }
                            hasLowest=true;
                        }
                    }
                    if(isTwoHourLowest){
                        // Same pattern: the two-hour fare must beat the reference, and then the
                        // one-hour fare if that window is on, otherwise the half-hour fare if that
                        // window is on, before it is added.
                        if(lowestTwoHourFlight.fightSeats.get(0).salePrice < mList.get(firstFlag).salePrice){

                            if(isOneHourLowest){
                                if(lowestTwoHourFlight.fightSeats.get(0).salePrice < lowestOneHourFlight.fightSeats.get(0).salePrice){
                                    bundle.putParcelable("lowestTwoHourFlight",lowestTwoHourFlight);
                                }
                            }else {
                                if(isHalfHourLowest){
                                    if(lowestTwoHourFlight.fightSeats.get(0).salePrice < lowestHalfHourFlight.fightSeats.get(0).salePrice){
                                        bundle.putParcelable("lowestTwoHourFlight",lowestTwoHourFlight);
                                    }
                                }else {
                                    bundle.putParcelable("lowestTwoHourFlight",lowestTwoHourFlight);
                                }
                            }
                            hasLowest=true;
                        }
                    }
                }else {
                    hasLowest=false;
                }
                // Any cheaper option opens FanChoose with the tapped seat, its sale price and its
                // row position alongside the route text.
                if(hasLowest){
                    intent=new Intent(context, FanChoose.class);
                    bundle.putParcelable("fanSeats", mList.get(position));
                    bundle.putInt("price",mList.get(position).salePrice);
                    bundle.putInt("position",position);
                    bundle.putString("departCityName",departCityName);
                    bundle.putString("arriveCityName",arriveCityName);
                    bundle.putString("departCityCode",departCityCode);
                    bundle.putString("arriveCityCode",arriveCityCode);
                    bundle.putString("departTime",departTime);
                    bundle.putString("arriveTime",arriveTime);
                    bundle.putBoolean("isServant", isServant);
                    intent.putExtras(bundle);
                }else {
                    // FAN_ONE_LOWESTCHOICE is set to 1 only when a comparison ran with at least
                    // one window on and found nothing cheaper; otherwise that key is not written
                    // here.
                    if(isCivPlaneLowestJudge && (isHalfHourLowest || isOneHourLowest || isTwoHourLowest)){
                        SPUtils.put(context, "lowest", "FAN_ONE_LOWESTCHOICE", 1);
                    }
                    SPUtils.put(context,"lowest","FAN_ONE_JSON",FanTicketsPrice.flights.toJson().toString());
                    SPUtils.put(context,"lowest","FAN_ONE_FIGHTSEATS",mList.get(position).toJson().toString());
                    intent=new Intent(context, WangFanWrite.class);
                    bundle.putString("departCityName",departCityName);
                    bundle.putString("arriveCityName",arriveCityName);
                    bundle.putString("departCityCode",departCityCode);
                    bundle.putString("arriveCityCode",arriveCityCode);
                    bundle.putString("departTime",departTime);
                    bundle.putString("arriveTime",arriveTime);
                    bundle.putBoolean("isServant", isServant);
                    intent.putExtras(bundle);
                }
            }
            context.startActivity(intent);
        }
    }
}
