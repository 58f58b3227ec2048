/*
 * Binds a list of FightSeat cabin offers to list rows, showing remaining seats, prices, a discount
 * or full-price label coloured by cabin name, an insurance marker and the free luggage allowance.
 * getView reuses rows through the ViewHolder tag and sets every field and listener again on each
 * call. Tapping a row checks Apps.gaiQianPersonNum against the seat quantity. It then writes the
 * seat and a time into static fields of GaiQianQuFan, chosen by its quOrFan flag, calls setKejian
 * and finishes the GaiQianNext and GaiQainOver activities. Luggage text built from the
 * PlaneLuggageBean is stored on the FightSeat itself and read back when the luggage dialog opens.
 */
package com.galnovel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cydevex.mvp.bean.PlaneLuggageBean;
import com.galnovel.application.Apps;
import com.galnovel.bean.FightSeat;
import com.galnovel.compass.R;
import com.galnovel.order.GaiQainOver;
import com.galnovel.order.GaiQianNext;
import com.galnovel.order.GaiQianQuFan;
import com.galnovel.view.LuggagesShowDialog;

import java.text.DecimalFormat;
import java.util.List;

public class GaiQianAdapter extends BaseAdapter {
    private LayoutInflater mInflater = null;
    /**
     * One adapter-wide holder, reassigned on every getView call to the views of the row being
     * bound; the click listeners capture position, not this field.
     */
    private GaiQianAdapter.ViewHolder holder = null;
    private Context context;
    private List<FightSeat> mList;
    /**
     * Optional; when null the luggage label is hidden on every row.
     */
    PlaneLuggageBean planeLuggageBean;
    /**
     * Receives the row position when tv_shuo is tapped; it is typed as PassengerAdapter's
     * listener, not the nested TuiListener declared below.
     */
    public PassengerAdapter.TuiListener tuiListener ;


    public void setTuiListener(PassengerAdapter.TuiListener tuiListener) {
        this.tuiListener = tuiListener;
    }

    /**
     * When true, each row also shows yuanjia as a struck-through original price.
     */
    private boolean isServert = false;

    public GaiQianAdapter(Context context, List<FightSeat> list, boolean isServert, PlaneLuggageBean planeLuggageBean) {
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.mList = list;
        this.isServert = isServert;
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

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Same single-method shape as PassengerAdapter.TuiListener, but setTuiListener takes that
     * type, not this one.
     */
    public interface TuiListener{
        void click(int position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        // A fresh row looks up each view once and keeps the holder as the view's tag, and a reused
        // row gets it back from the tag. Every value below must be set on both paths, or text and
        // visibility from an earlier position stay on screen.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.new_item_planticketsprice, null);
            holder = new ViewHolder();
            holder.baoxian = (TextView) convertView.findViewById(R.id.baoxian);
            holder.style = (TextView) convertView.findViewById(R.id.style);
            holder.cw_zhekou = (TextView) convertView.findViewById(R.id.cw_zhekou);
            holder.shengyu = (TextView) convertView.findViewById(R.id.shengyu);
            holder.price = (TextView) convertView.findViewById(R.id.price);
            holder.textView3 = (TextView) convertView.findViewById(R.id.textView3);
            holder.choose = (LinearLayout) convertView.findViewById(R.id.choose);
            holder.original_price = convertView.findViewById(R.id.original_price);
            holder.tv_luggage = convertView.findViewById(R.id.tv_luggage);
            holder.tv_shuo = convertView.findViewById(R.id.tv_shuo);
            holder.full_price= convertView.findViewById(R.id.cw_full_price);

            convertView.setTag(holder);
        } else {
            holder = (GaiQianAdapter.ViewHolder) convertView.getTag();
        }
        try {
            // Drops the reused row's old listener first, so if binding throws before the new one
            // is attached, a tap can't act on the previously bound position.
            holder.choose.setOnClickListener(null);
            // Fewer than 9 seats shows the count and 9 or more hides it; the label is written
            // again below with the 余 prefix.
            if (mList.get(position).quantity < 9) {
                holder.shengyu.setText(mList.get(position).quantity + "张");
                holder.shengyu.setVisibility(View.VISIBLE);
            } else {
                holder.shengyu.setVisibility(View.GONE);
            }
            if (isServert) {
                holder.original_price.setVisibility(View.VISIBLE);
                holder.original_price.setText("¥" + mList.get(position).yuanjia);
                // setFlags replaces the paint's flags with only the strike-through flag.
                holder.original_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                holder.original_price.setVisibility(View.GONE);
            }
            // A zero standardPrice falls back to salePrice for the shown price.
            if (mList.get(position).standardPrice == 0) {
                holder.price.setText("¥" + mList.get(position).salePrice);
            } else {
                holder.price.setText("¥" + mList.get(position).standardPrice);
            }
            // Same rule as above, now with the prefix, so quantity 3 ends as "余3张".
            if (mList.get(position).quantity < 9) {
                holder.shengyu.setText("余" + mList.get(position).quantity + "张");
                holder.shengyu.setVisibility(View.VISIBLE);
            } else {
                holder.shengyu.setVisibility(View.GONE);
            }
            //计算折扣

            String discountText = "";
            // Hidden by default so a reused row that was full price loses the label; only the
            // ratio branch below shows it again.
            holder.full_price.setVisibility(View.GONE);
            // Runs only when both prices are non-zero, which also keeps the division below away
            // from a zero divisor; otherwise discountText stays empty.
            if(!(mList.get(position).salePrice == 0 || mList.get(position).standardPrice==0)){
                //保留1位小数
                DecimalFormat df0 = new DecimalFormat("#.#");
                String salePriceText = "" + mList.get(position).salePrice;//字符串数据
                double salePrice = Double.parseDouble(salePriceText);

                String standardPriceText = "" + mList.get(position).standardPrice;//字符串数据
                double standardPrice = Double.parseDouble(standardPriceText);

                // Tenths of the standard price, e.g. sale 650 over standard 1000 gives 0.65 * 10 =
                // 6.5.
                double ratio = (salePrice / standardPrice) * 10;
                String ratios = "" + ratio;
                // Keeps the first three characters of the double's text, e.g. "6.5" from 6.5 or
                // "8.3" from 8.333….
                ratios = ratios.substring(0,3);
                // A ratio of 10 or more means the sale price is at least the standard price, so
                // the row shows 全价 and no discount suffix.
                if (ratio < 10) {
                    discountText =ratios+ "折";
                } else {
                    holder.full_price.setText("全价");
                    holder.full_price.setVisibility(View.VISIBLE);
                }
            }
            // Cabin name plus discount, e.g. "经济舱6.5折", or the bare name when no discount applies.
            String str_china = mList.get(position).cablinClass_NameCn + discountText;
            holder.cw_zhekou.setText(str_china);
            // Only these four names set a colour; any other name keeps whatever colour the reused
            // row had, and a null name throws inside the switch and lands in the catch below.
            switch (mList.get(position).cablinClass_NameCn) {
                case "经济舱":
                    holder.cw_zhekou.setTextColor(Color.parseColor("#4B80FA"));
                    break;
                case "商务舱":
                    holder.cw_zhekou.setTextColor(Color.parseColor("#FE603F"));
                    break;
                case "超级经济舱":
                    holder.cw_zhekou.setTextColor(Color.parseColor("#824413"));
                    break;
                case "头等舱":
                    holder.cw_zhekou.setTextColor(Color.parseColor("#E4AA46"));
                    break;

            }
            holder.style.setText(mList.get(position).InfoSource+ "/" +
                    mList.get(position).PRODUCTS_TYPE);
            // This raw salePrice, without the ¥ sign, is the text the price view ends with.
            holder.price.setText(mList.get(position).salePrice + "");
            holder.choose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // More passengers than seats left blocks the choice, e.g. 3 passengers against
                    // quantity 2 shows the toast.
                    if (Apps.gaiQianPersonNum > mList.get(position).quantity) {
                        Toast.makeText(context, "当前舱位所剩余票不足", Toast.LENGTH_SHORT).show();
                    } else {
                        // quOrFan picks which GaiQianQuFan slot gets the seat, its flag and its
                        // time, copied from choosedTime or choosedFantime.
                        if (GaiQianQuFan.quOrFan) {
                            GaiQianQuFan.chooseSeat = (FightSeat) getItem(position);
                            GaiQianQuFan.flag1 = true;
                            GaiQianQuFan.Qutime=GaiQianQuFan.choosedTime;
                        } else {
                            GaiQianQuFan.flag2 = true;
                            GaiQianQuFan.Fantime=GaiQianQuFan.choosedFantime;
                            GaiQianQuFan.chooseFanSeat = (FightSeat) getItem(position);
                        }

                        // setKejian runs after the slot is filled; both static activity references
                        // must be non-null when the tap happens.
                        GaiQianQuFan.setKejian();
                        GaiQianNext.activity.finish();
                        GaiQainOver.activity.finish();
                    }
                }
            });

            //判断是否显示保险
            int info =Integer.parseInt(mList.get(position).infoSource);
            // Only source codes 2, 20 and 30 show the insurance views. A non-numeric infoSource
            // throws NumberFormatException into the catch, which skips the luggage and tv_shuo
            // binding for this row.
            if(info==2||info==20||info==30){
            holder.baoxian.setVisibility(View.VISIBLE);
            holder.textView3.setVisibility(View.VISIBLE);}else{
                holder.baoxian.setVisibility(View.GONE);
                holder.textView3.setVisibility(View.GONE);
            }


            if(planeLuggageBean!= null){
                boolean isShow=false;
                // The first result whose cabin letter covers the seat wins. A Y result covers seat
                // classes Y, E, S, W and P, a C result covers C and B, and an F result covers F.
                // Results with other letters are skipped, e.g. an allowance of 20 shows
                // "20公斤免费行李额" and 0 shows "无免费行李额".
                for (int q=0;q<planeLuggageBean.getResults().size();q++){
                    if(planeLuggageBean.getResults().get(q).getCabinClass().equals("Y")){//经济舱
                        if(mList.get(position).cablinClass.equals("Y")||mList.get(position).cablinClass.equals("E")
                                ||mList.get(position).cablinClass.equals("S")||mList.get(position).cablinClass.equals("W")||
                                mList.get(position).cablinClass.equals("P")){//经济舱Y,超经E,超级经济舱S,豪华经济舱W,超级经济舱P
                            isShow=true;
                            if(planeLuggageBean.getResults().get(q).getFreeLuggageAmount()>0){
                                holder.tv_luggage.setText(planeLuggageBean.getResults().get(q).getFreeLuggageAmount()+"公斤免费行李额");
                            }else {
                                holder.tv_luggage.setText("无免费行李额");
                            }

                            // The three messages are written onto the FightSeat in mList, so the
                            // dialog reads them at tap time and they stay on the item afterwards.
                            mList.get(position).message1="免费托运："+planeLuggageBean.getResults().get(q).getFreeLuggageAmount()+"公斤,单件体积不超过"+
                                    planeLuggageBean.getResults().get(q).getCheckinLuggageMaxSize()+"CM";
                            mList.get(position).message2="免费手提行李额："+planeLuggageBean.getResults().get(q).getCarryonLuggageMaxWeight()+"公斤，单件体积不超过"+
                                    planeLuggageBean.getResults().get(q).getCarryonLuggageMaxSize()+"CM";
                            mList.get(position).message3=planeLuggageBean.getResults().get(q).getLuggageDes();
                            break;
                        }
                    }else if(planeLuggageBean.getResults().get(q).getCabinClass().equals("C")){//公务舱
                        if(mList.get(position).cablinClass.equals("C")||mList.get(position).cablinClass.equals("B")){//商务就C，公务是B
                            isShow=true;
                            if(planeLuggageBean.getResults().get(q).getFreeLuggageAmount()>0){
                                holder.tv_luggage.setText(planeLuggageBean.getResults().get(q).getFreeLuggageAmount()+"公斤免费行李额");
                            }else {
                                holder.tv_luggage.setText("无免费行李额");
                            }

                            mList.get(position).message1="免费托运："+planeLuggageBean.getResults().get(q).getFreeLuggageAmount()+"公斤,单件体积不超过"+
                                    planeLuggageBean.getResults().get(q).getCheckinLuggageMaxSize()+"CM";
                            mList.get(position).message2="免费手提行李额："+planeLuggageBean.getResults().get(q).getCarryonLuggageMaxWeight()+"公斤，单件体积不超过"+
                                    planeLuggageBean.getResults().get(q).getCarryonLuggageMaxSize()+"CM";
                            mList.get(position).message3=planeLuggageBean.getResults().get(q).getLuggageDes();
                            break;
                        }
                    }else if(planeLuggageBean.getResults().get(q).getCabinClass().equals("F")){//头等舱
                        if(mList.get(position).cablinClass.equals("F")){//头等舱F
                            isShow=true;
                            if(planeLuggageBean.getResults().get(q).getFreeLuggageAmount()>0){
                                holder.tv_luggage.setText(planeLuggageBean.getResults().get(q).getFreeLuggageAmount()+"公斤免费行李额");
                            }else {
                                holder.tv_luggage.setText("无免费行李额");
                            }

                            mList.get(position).message1="免费托运："+planeLuggageBean.getResults().get(q).getFreeLuggageAmount()+"公斤,单件体积不超过"+
                                    planeLuggageBean.getResults().get(q).getCheckinLuggageMaxSize()+"CM";
                            mList.get(position).message2="免费手提行李额："+planeLuggageBean.getResults().get(q).getCarryonLuggageMaxWeight()+"公斤，单件体积不超过"+
                                    planeLuggageBean.getResults().get(q).getCarryonLuggageMaxSize()+"CM";
                            mList.get(position).message3=planeLuggageBean.getResults().get(q).getLuggageDes();
                            break;
                        }
                    }
                }
                // isShow is true only when a result matched, so rows without a match hide the
                // label.
                if(isShow){
                    holder.tv_luggage.setVisibility(View.VISIBLE);
                }else {
                    holder.tv_luggage.setVisibility(View.GONE);
                }
                holder.tv_luggage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds the dialog from the messages stored on this position's item at
                        // tap time.
                        LuggagesShowDialog.Builder builder=new LuggagesShowDialog.Builder(context, mList.get(position).message1,mList.get(position).message2,mList.get(position).message3);
                        LuggagesShowDialog luggagesShowDialog=    builder.create();
                        luggagesShowDialog.show();
                    }
                });
            }else {
                holder.tv_luggage.setVisibility(View.GONE);
            }

            holder.tv_shuo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Hands only the row position to the listener set through setTuiListener.
                    tuiListener.click( position);
                }
            });



        } catch (Exception e) {
            // Any exception while binding is only printed, and the partly bound row is still
            // returned.
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * Caches the row's views so reused rows skip findViewById; each field is filled once when the
     * row is inflated.
     */
    class ViewHolder {
        TextView style;
        TextView cw_zhekou;
        TextView shengyu;
        TextView price;
        TextView baoxian;
        TextView textView3;
        LinearLayout choose;
        TextView original_price;

        TextView tv_luggage;
        TextView tv_shuo;
        TextView  full_price;

    }
}
