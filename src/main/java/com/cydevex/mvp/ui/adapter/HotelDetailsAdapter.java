/*
 * Builds the rows of an expandable list in which each group is a room type and each child is one
 * of that room's rate plans. Group rows show the room's name, description and photo, loaded with
 * Glide. Child rows show the plan name with its breakfast count, the average price, an
 * availability label, a payment or guarantee label and cancellation text. While a child row is
 * bound, the plan's first guarantee or prepay rule id is looked up in the first hotel's rule lists
 * of the shared results bean. The payment code, the guarantee details and the rendered rule text
 * are then written back into the matching rate plan, so a plan holds this data only after its row
 * has been bound at least once.
 */
package com.cydevex.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cydevex.mvp.bean.HotelDetailsBean;
import com.cydevex.util.DateTransformationUtils;
import com.galnovel.compass.R;

import java.util.List;

/**
 * 描述: 酒店详情 房型及价格计划列表
 */
public class HotelDetailsAdapter extends BaseExpandableListAdapter {

    /**
     * Used for inflating both row layouts and as the Glide request context.
     */
    private Context context;
    /**
     * Each entry is one group and its rate plans are the children. Group and child positions into
     * this list also index the first hotel's rooms in the results bean, so both must hold the same
     * rooms and plans in the same order.
     */
    private List<HotelDetailsBean.ResultsBean.HotelsBean.RoomsBean> list;
    //价格计划的到付/预付/担保信息和取消规则回写到这里
    private HotelDetailsBean.ResultsBean hotelDetailsResultsBean;


    /**
     * Stores the caller's references as given, so later changes to these objects show up on the
     * next redraw of the list.
     */
    public HotelDetailsAdapter(Context context, List<HotelDetailsBean.ResultsBean.HotelsBean.RoomsBean> list, HotelDetailsBean.ResultsBean hotelDetailsResultsBean) {
        this.context = context;
        this.list = list;
        this.hotelDetailsResultsBean = hotelDetailsResultsBean;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each rate plan of the room becomes one child row.
        return list.get(groupPosition).getRatePlans().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getRatePlans().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child position is returned, so child ids repeat across groups.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    //父级：房型
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.seven_hotel_details_room_style_item, null);
            holder.ivRoomPhoto = (ImageView) convertView.findViewById(R.id.iv_room_photo);
            holder.tvRoomStyle = (TextView) convertView.findViewById(R.id.tv_room_style);
            holder.tvRoomStandard = (TextView) convertView.findViewById(R.id.tv_room_standard);
            // Tagging the holder lets a recycled row skip the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvRoomStyle.setText(list.get(groupPosition).getName());
        holder.tvRoomStandard.setText(list.get(groupPosition).getDescription());
        // Glide loads the image asynchronously into the recycled image view.
        Glide.with(context).load(list.get(groupPosition).getImageUrl()).into(holder.ivRoomPhoto);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Child rows use their own layout. Only the child fields of the shared ViewHolder are
            // filled here, and the group fields are filled only in getGroupView.
            convertView = LayoutInflater.from(context).inflate(R.layout.seven_hotel_details_room_price, null);
            holder.tvRoomStandardStyle = (TextView) convertView.findViewById(R.id.tv_room_standard_style);
            holder.tvCancelTime = (TextView) convertView.findViewById(R.id.tv_cancel_time);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tvMarkType = (TextView) convertView.findViewById(R.id.tv_mark_type);
            holder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tv_ding = (TextView) convertView.findViewById(R.id.tv_ding);
            //仅最后一个子项显示
            holder.view = convertView.findViewById(R.id.view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //RoomStandard
        //按第一晚的早餐份数显示
        String breakfastDesc = "";
        // Requires at least one nightly rate, because get(0) on an empty list throws. For example,
        // a breakfast count of 2 gives the suffix "(含2份早餐)", and 0 gives "(不含早餐)".
        if (list.get(groupPosition).getRatePlans().get(childPosition).getNightlyRates().get(0).getBreakfastCount() == 0) {
            breakfastDesc = "(不含早餐)";
        } else {
            breakfastDesc = "(含" + list.get(groupPosition).getRatePlans().get(childPosition).getNightlyRates().get(0).getBreakfastCount() + "份早餐)";
        }
        // Joins the plan name and the breakfast suffix into one label.
        holder.tvRoomStandardStyle.setText(list.get(groupPosition).getRatePlans().get(childPosition).getRatePlanName() + breakfastDesc);

        //价格
        holder.tvPrice.setText("￥" + list.get(groupPosition).getRatePlans().get(childPosition).getAverageRate());

        //CurrentAlloment 库存量 ErrorMsg
        // CurrentAlloment 为 -1 表示售完，ErrorMsg 不为空表示不可订
        if (list.get(groupPosition).getRatePlans().get(childPosition).getCurrentAlloment() == -1) {

            // The sold-out check runs first, so ErrorMsg is ignored for a plan whose
            // CurrentAlloment is -1.
            holder.tv_ding.setText("售完");
        } else {
            // Any non-empty ErrorMsg blocks booking. Null and "" both count as empty.
            if (!TextUtils.isEmpty(list.get(groupPosition).getRatePlans().get(childPosition).getErrorMsg())) {
                holder.tv_ding.setText("不可订");
            } else {
                holder.tv_ding.setText("订");
            }

        }

        // Recycled rows keep their old text, and several branches below set nothing. Examples are
        // a Prepay plan with no rule ids, a payment type that is neither value, or an unmatched
        // rule id. Clearing both labels first keeps the previous plan's text from showing.
        holder.tvMarkType.setText("");
        holder.tvCancelTime.setText("");
        //PaymentType SelfPay 到付或担保，Prepay 预付
        if (list.get(groupPosition).getRatePlans().get(childPosition).getPaymentType().equals("SelfPay")) {
            //担保规则id为空串时为到付
            if (list.get(groupPosition).getRatePlans().get(childPosition).getGuaranteeRuleIds() != null && list.get(groupPosition).getRatePlans().get(childPosition).getGuaranteeRuleIds().equals("")) {
                // This branch runs only when the ids are exactly "". A null value skips both
                // branches, leaving no label and no payment code written back.
                holder.tvMarkType.setText("到付");
                holder.tvCancelTime.setText("");
                // Writes into the shared results bean through the first hotel's rooms rather than
                // through list, so the adapter relies on both pointing at the same data.
                hotelDetailsResultsBean.getHotels().get(0).getRooms().get(groupPosition).getRatePlans().get(childPosition).setPayOrGuarantee("1");
            } else if (!TextUtils.isEmpty(list.get(groupPosition).getRatePlans().get(childPosition).getGuaranteeRuleIds())) {
                //规则ID
                String guaranteeRuleIds = list.get(groupPosition).getRatePlans().get(childPosition).getGuaranteeRuleIds();
                //如果含有逗号(多个规则Id)取第一个
                //else如果为一个规则Id
                long regularID = 0;
                // Only the first id is used. For example, "12,34" gives 12. Text that is not a
                // plain number, such as one with a leading space, throws NumberFormatException and
                // aborts binding the row.
                if (guaranteeRuleIds.contains(",")) {
                    regularID = Long.parseLong(guaranteeRuleIds.substring(0, guaranteeRuleIds.indexOf(",")));
                } else {
                    regularID = Long.parseLong(guaranteeRuleIds);
                }
                // Declared outside the loop, so its value carries from one matching rule to the
                // next.
                String showCancelRuleContent = "";
                // The loop has no break. If several guarantee rules share the id, each one
                // overwrites the labels and the last match decides what is shown.
                for (int i = 0; i < hotelDetailsResultsBean.getHotels().get(0).getGuaranteeRules().size(); i++) {
                    //根据规则ID找到对应的规则
                    if (regularID == hotelDetailsResultsBean.getHotels().get(0).getGuaranteeRules().get(i).getGuranteeRuleId()) {
                        //LuoPanGuaranteeType  forceGuarantee强制担保 sectionGuarantee区间担保
                        if (hotelDetailsResultsBean.getHotels().get(0).getGuaranteeRules().get(i).getLuopanGuaranteeType().equals("sectionGuarantee")) {
                            // A section guarantee also copies the rule's time-guarantee and
                            // amount-guarantee flags, the amount, and the section start and end
                            // times into the rate plan.
                            holder.tvMarkType.setText("区间担保");
                            showCancelRuleContent = "区间担保:" + hotelDetailsResultsBean.getHotels().get(0).getGuaranteeRules().get(i).getLuopanGuaranteeTypeStr();
                            hotelDetailsResultsBean.getHotels().get(0).getRooms().get(groupPosition).getRatePlans().get(childPosition).setPayOrGuarantee("3");
                            //是否TimeGuarantee 到店时间担保
                            hotelDetailsResultsBean.getHotels().get(0).getRooms().get(groupPosition).getRatePlans().get(childPosition).setTimeGuarantee(hotelDetailsResultsBean.getHotels().get(0).getGuaranteeRules().get(i).isIsTimeGuarantee());
                            //是否Amount  按照金额担保
                            hotelDetailsResultsBean.getHotels().get(0).getRooms().get(groupPosition).getRatePlans().get(childPosition).setAmountGuarantee(hotelDetailsResultsBean.getHotels().get(0).getGuaranteeRules().get(i).isIsAmountGuarantee());

                            //金额
                            hotelDetailsResultsBean.getHotels().get(0).getRooms().get(groupPosition).getRatePlans().get(childPosition).setAmount(hotelDetailsResultsBean.getHotels().get(0).getGuaranteeRules().get(i).getAmount());
                            //区间担保开始时间
                            hotelDetailsResultsBean.getHotels().get(0).getRooms().get(groupPosition).getRatePlans().get(childPosition).setSectionGuaranteeStartTime(hotelDetailsResultsBean.getHotels().get(0).getGuaranteeRules().get(i).getSectionGuaranteeStartTime());
                            //区间担保结束时间
                            hotelDetailsResultsBean.getHotels().get(0).getRooms().get(groupPosition).getRatePlans().get(childPosition).setSectionGuaranteeEndTime(hotelDetailsResultsBean.getHotels().get(0).getGuaranteeRules().get(i).getSectionGuaranteeEndTime());

                        } else if (hotelDetailsResultsBean.getHotels().get(0).getGuaranteeRules().get(i).getLuopanGuaranteeType().equals("forceGuarantee")) {
                            // A force guarantee writes only the label, the prefix text and the
                            // payment code. The time, amount and section fields are left
                            // unchanged. A guarantee type that is neither value leaves the label
                            // blank and the prefix empty.
                            holder.tvMarkType.setText("强制担保");
                            showCancelRuleContent = "强制担保:" + hotelDetailsResultsBean.getHotels().get(0).getGuaranteeRules().get(i).getLuopanGuaranteeTypeStr();
                            hotelDetailsResultsBean.getHotels().get(0).getRooms().get(groupPosition).getRatePlans().get(childPosition).setPayOrGuarantee("4");
                        }
                        //根据 “取消时间规则” 分类
                        switch (hotelDetailsResultsBean.getHotels().get(0).getGuaranteeRules().get(i).getLuopanCancelRule()) {
                            // The switch is on a string, so a null cancel rule throws
                            // NullPointerException. Values other than the three cases leave the
                            // cancel text as it was. For a section guarantee with LimitedChange,
                            // the text is "区间担保:" plus the type text, then a newline, then "限时取消（"
                            // plus the rule text and "）。".
                            case "LimitedChange":
                                //限时取消
                                holder.tvCancelTime.setText(showCancelRuleContent + "\n限时取消（" + hotelDetailsResultsBean.getHotels().get(0).getGuaranteeRules().get(i).getLuopanCancelRuleStr() + "）。");
                                // The prefix is cleared after use. A later matching rule whose
                                // type sets no prefix then shows no text from this one.
                                showCancelRuleContent = "";
                                break;
                            case "NoChange":
                                //不可取消
                                holder.tvCancelTime.setText(showCancelRuleContent + "\n不可取消（" + hotelDetailsResultsBean.getHotels().get(0).getGuaranteeRules().get(i).getLuopanCancelRuleStr() + "）。");
                                showCancelRuleContent = "";
                                break;
                            case "AnyChange":
                                //随时取消
                                holder.tvCancelTime.setText(showCancelRuleContent + "\n随时取消（" + hotelDetailsResultsBean.getHotels().get(0).getGuaranteeRules().get(i).getLuopanCancelRuleStr() + "）。");
                                showCancelRuleContent = "";
                                break;
                        }
                        // Copies whatever the view shows, including an empty string when no cancel
                        // case matched.
                        hotelDetailsResultsBean.getHotels().get(0).getRooms().get(groupPosition).getRatePlans().get(childPosition).setShowRule(holder.tvCancelTime.getText().toString());
                    }
                }
            }
        } else if (list.get(groupPosition).getRatePlans().get(childPosition).getPaymentType().equals("Prepay") && !TextUtils.isEmpty(list.get(groupPosition).getRatePlans().get(childPosition).getPrepayRuleIds())) {
            //预付
            holder.tvMarkType.setText("预付");
            //1到付 2预付 3区间担保 4强制担保
            hotelDetailsResultsBean.getHotels().get(0).getRooms().get(groupPosition).getRatePlans().get(childPosition).setPayOrGuarantee("2");
            // Reached only for Prepay plans with non-empty rule ids. A Prepay plan without ids
            // keeps its cleared labels and gets no payment code.
            long regularID = 0;
            //规则ID
            String prepayRuleIds = list.get(groupPosition).getRatePlans().get(childPosition).getPrepayRuleIds();
            //如果含有逗号(多个规则Id)取第一个
            //else如果为一个规则Id
            if (prepayRuleIds.contains(",")) {
                // Uses the same first-id rule and the same NumberFormatException behaviour as the
                // guarantee branch.
                regularID = Long.parseLong(prepayRuleIds.substring(0, prepayRuleIds.indexOf(",")));
            } else {
                regularID = Long.parseLong(prepayRuleIds);
            }
            // As with guarantee rules, there is no break, so the last prepay rule with a matching
            // id decides the shown text.
            for (int j = 0; j < hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().size(); j++) {
                if (regularID == hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getPrepayRuleId()) {
                    //没有取消规则时，按钟前/钟后的扣费规则拼出三段说明
                    if (TextUtils.isEmpty(hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getLuopanCancelRule())) {
                        // Both times are formatted by the shared date utility. Later the formatted
                        // strings are compared as text, so two hours that format the same suppress
                        // the middle paragraph.
                        String startTime = DateTransformationUtils.getYearMonthDayHourMin(hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getLuopanHour());
                        String endTime = DateTransformationUtils.getYearMonthDayHourMin(hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getLuopanHour2());
                        String firstParagraphStr = "";
                        // The first paragraph covers the time before startTime, the second covers
                        // startTime to endTime, and the third covers the time after endTime. Each
                        // starts empty or with its default text and is filled in below.
                        String secondParagraphStr = "";
                        //第二段为不可取消时，改为只显示钟前之后不可取消
                        boolean secondParagraphNoCancel = false;
                        //正常情况之后不可取消
                        String thirdParagraphStr = endTime + "之后 不可取消。";
                        //1 钟前的扣费
                        //如果有不显示属性，直接变成“”
                        if (!TextUtils.isEmpty(hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getIsNoShowFirstParagraph()) && hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getIsNoShowFirstParagraph().equals("true")) {
                            // A paragraph is hidden only when its flag is exactly the string
                            // "true". Any other text, or an empty flag, shows it.
                            firstParagraphStr = "";
                        } else {
                            //规则1. 钟前扣费为0：免费取消
                            if (hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getDeductFeesBefore() == 0) {
                                // A DeductFeesBefore value other than 0 or 1 leaves the first
                                // paragraph empty.
                                firstParagraphStr = startTime + "之前 " + "免费取消。";
                                //规则2. 钟前扣费为1
                            } else if (hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getDeductFeesBefore() == 1) {
                                //按比例收取100% 或 收取金额等于房费时，视为不可取消
                                if (hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getCashScaleFirstBefore().equals("Percent") && hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getDeductNumBefore() == 100) {
                                    firstParagraphStr = startTime + "之前 不可取消。";
                                } else if (hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getCashScaleFirstBefore().equals("Money") && hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getDeductNumBefore() == list.get(groupPosition).getRatePlans().get(childPosition).getAverageRate().intValue()) {
                                    // The money amount is compared with the integer part of the
                                    // average rate. For example, a rate of 299.5 becomes 299, so a
                                    // deduction of 299 makes the plan not cancellable before
                                    // startTime.
                                    firstParagraphStr = startTime + "之前 不可取消。";
                                } else {
                                    //判断CashScaleStr 扣费方式
                                    //如果扣费方式为 money 金额判断 此时是一个钟前的价格
                                    if (hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getCashScaleFirstBefore().equals("Money") && hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getDeductNumBefore() != list.get(groupPosition).getRatePlans().get(childPosition).getAverageRate().intValue()) {
                                        // The penalty amount is appended as a number, with no
                                        // currency sign.
                                        firstParagraphStr = startTime + "之前 允许取消。收取罚金:" + hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getDeductNumBefore();
                                    } else if (hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getCashScaleFirstBefore().equals("FristNight")) {
                                        //收取第一晚房费
                                        //为-1时不显示数值
                                        firstParagraphStr = startTime + "之前 允许取消。罚金收取第一晚房费用" + (hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getDeductNumBefore() == -1.0 ? "" : hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getDeductNumBefore());
                                    } else if (hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getCashScaleFirstBefore().equals("Percent") && hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getDeductNumBefore() != 100) {
                                        // A CashScaleFirstBefore value other than Money,
                                        // FristNight or Percent matches no case and leaves the
                                        // first paragraph empty.
                                        firstParagraphStr = startTime + "之前 允许取消。按比例收取，比例为:" + hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getDeductNumBefore();
                                    }
                                }
                            }
                        }

                        //2 钟前至钟后之间的扣费
                        if (!TextUtils.isEmpty(hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getIsNoShowSecondParagraph()) && hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getIsNoShowSecondParagraph().equals("true")) {
                            // The second paragraph's hide flag is checked before the time
                            // comparison and the fee rules.
                            secondParagraphStr = "";
                        } else if (startTime.equals(endTime)) {
                            //两个时间相同时不显示第二段
                            secondParagraphStr = "";
                        } else if (hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getDeductFeesAfter() == 1) {
                            // && binds tighter than ||, so this reads as (Percent and 100) or
                            // (Money and equal to the integer part of the average rate).
                            if (hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getCashScaleFirstAfter().equals("Percent") && hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getDeductNumAfter() == 100 || hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getCashScaleFirstAfter().equals("Money") && hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getDeductNumAfter() == list.get(groupPosition).getRatePlans().get(childPosition).getAverageRate().intValue()) {
                                //100%百分比   和房费相等
                                secondParagraphStr = startTime + " 至 " + endTime + "不可取消。";
                                // This flag makes the final assembly drop the second and third
                                // paragraphs.
                                secondParagraphNoCancel = true;
                            } else {
                                //金额  money 金额判断
                                if (hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getCashScaleFirstAfter().equals("Money") && hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getDeductNumAfter() != list.get(groupPosition).getRatePlans().get(childPosition).getAverageRate().intValue()) {
                                    // A money penalty that differs from the room rate is shown as
                                    // an amount.
                                    secondParagraphStr = startTime + " 至 " + endTime + "允许取消。收取罚金:" + hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getDeductNumAfter();
                                } else if (hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getCashScaleFirstAfter().equals("FristNight")) {
                                    //收取第一晚房费
                                    //为-1时不显示数值
                                    secondParagraphStr = startTime + " 至 " + endTime + "允许取消。罚金收取第一晚房费用" + (hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getDeductNumAfter() == -1.0 ? "" : hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getDeductNumAfter());
                                } else if (hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getCashScaleFirstAfter().equals("Percent") && hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getDeductNumAfter() != 100) {
                                    // A CashScaleFirstAfter value other than the three handled
                                    // values leaves the second paragraph empty.
                                    secondParagraphStr = startTime + " 至 " + endTime + "允许取消。按比例收取，比例为:" + hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getDeductNumAfter();
                                }
                            }
                        } else if (hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getDeductFeesAfter() == 0) {
                            // A DeductFeesAfter value other than 0 or 1 leaves the second
                            // paragraph empty.
                            secondParagraphStr = startTime + " 至 " + endTime + " 免费取消。";
                        }

                        //3 钟后不可取消
                        if (!TextUtils.isEmpty(hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getIsNoShowThirdParagraph()) && hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getIsNoShowThirdParagraph().equals("true")) {
                            // When the third paragraph is not hidden, it keeps its default of not
                            // cancellable after endTime.
                            thirdParagraphStr = "";
                        }


                        // Paragraphs are joined with newlines, and empty ones are skipped.
                        String showCancelRuleContent = "";
                        if (secondParagraphNoCancel) {
                            // Collapses the text to at most two lines. For example, a free first
                            // period and a not-cancellable middle period give "A之前 免费取消。" plus a
                            // newline plus "A之后 不可取消。". The third paragraph is omitted even when
                            // it is not hidden.
                            showCancelRuleContent = startTime + "之后 不可取消。";
                            if (!TextUtils.isEmpty(firstParagraphStr)) {
                                // The first paragraph is placed on top only when it has text.
                                showCancelRuleContent = firstParagraphStr + "\n" + showCancelRuleContent;
                            }
                        } else {
                            // Only the second and third paragraphs get a leading newline. An empty
                            // first paragraph therefore leaves the text starting with a newline,
                            // for example "\nA 至 B 免费取消。".
                            if (TextUtils.isEmpty(secondParagraphStr)) {
                                secondParagraphStr = "";
                            } else {
                                secondParagraphStr = "\n" + secondParagraphStr;
                            }

                            if (TextUtils.isEmpty(thirdParagraphStr)) {
                                thirdParagraphStr = "";
                            } else {
                                thirdParagraphStr = "\n" + thirdParagraphStr;
                            }
                            // For example, a free first period, a free middle period and the
                            // default third paragraph give three lines: before A, from A to B, and
                            // after B.
                            showCancelRuleContent = firstParagraphStr + secondParagraphStr + thirdParagraphStr;
                        }

                        // The text built from the deduction rules is shown and then saved into the
                        // rate plan.
                        holder.tvCancelTime.setText(showCancelRuleContent);
                        // Stores the same text that the row shows.
                        hotelDetailsResultsBean.getHotels().get(0).getRooms().get(groupPosition).getRatePlans().get(childPosition).setShowRule(holder.tvCancelTime.getText().toString());
                    } else {
                        //有取消规则时直接按规则显示
                        switch (hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getLuopanCancelRule()) {
                            // When the rule has a cancel rule, the deduction fields are ignored.
                            // Only the rule's own text is shown, without the guarantee-style
                            // prefix or a leading newline.
                            case "LimitedChange":
                                holder.tvCancelTime.setText("限时取消（" + hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getLuopanCancelRuleStr() + "）。");
                                break;
                            case "NoChange":
                                holder.tvCancelTime.setText("不可取消（" + hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getLuopanCancelRuleStr() + "）。");
                                break;
                            case "AnyChange":
                                holder.tvCancelTime.setText("随时取消（" + hotelDetailsResultsBean.getHotels().get(0).getPrepayRules().get(j).getLuopanCancelRuleStr() + "）。");
                                break;
                        }
                        // A cancel rule that matches no case is saved as the cleared, empty text.
                        hotelDetailsResultsBean.getHotels().get(0).getRooms().get(groupPosition).getRatePlans().get(childPosition).setShowRule(holder.tvCancelTime.getText().toString());
                    }

                }
            }
        }

        // The separator view is visible only under the last child of each group. Hiding it on
        // other rows also resets recycled views.
        if (isLastChild) {
            holder.view.setVisibility(View.VISIBLE);
        } else {
            holder.view.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every rate plan row can be selected.
        return true;
    }

    /**
     * Shared by both row kinds. Group rows use the photo, style and standard fields, and child
     * rows use the rest.
     */
    class ViewHolder {
        ImageView ivRoomPhoto;
        TextView tvRoomStyle;
        TextView tvRoomStandard;
        TextView tvRoomStandardStyle;
        TextView tvCancelTime;
        TextView tvPrice;
        TextView tvMarkType;
        TextView tvType;
        TextView tv_ding;
        View view;
    }
}
