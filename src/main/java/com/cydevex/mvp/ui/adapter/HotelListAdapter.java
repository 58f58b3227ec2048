/*
 * Feeds a list view with one row per hotel, reusing rows through a view holder kept in each row's
 * tag. getView inflates seven_hotel_list_item only when no recycled view is given. It then fills
 * the row with the photo through Glide, the name, the address, a yen price from the lowest rate, a
 * score scaled from either a percentage or a fraction, and five star icons chosen by the hotel's
 * category. The list is stored as passed in, not copied, so rows show whatever the caller's list
 * holds when the list view next asks.
 */
package com.cydevex.mvp.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cydevex.mvp.bean.HotelListBean;
import com.galnovel.compass.R;

import java.math.BigDecimal;
import java.util.List;

public class HotelListAdapter extends BaseAdapter {
    /**
     * Backing rows; getCount, getItem and getView index straight into it, so it must not be null
     * and each position maps to one entry.
     */
    private List<HotelListBean.ResultsBean.HotelsBean> list;
    private Context context;

    public HotelListAdapter(Context context, List<HotelListBean.ResultsBean.HotelsBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the row id, so ids change if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoder viewHoder;
        // A null convertView means there is no row to recycle: inflate one, look up its children
        // once and park them in the tag; otherwise the tag from an earlier call already holds the
        // holder.
        if (convertView == null) {
            viewHoder = new ViewHoder();
            convertView = LayoutInflater.from(context).inflate(R.layout.seven_hotel_list_item, null);

            viewHoder.ivPhoto = (ImageView) convertView.findViewById(R.id.iv_photo);
            viewHoder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHoder.tvScore = (TextView) convertView.findViewById(R.id.tv_score);
            viewHoder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
            viewHoder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            viewHoder.ivStarOne = (ImageView) convertView.findViewById(R.id.iv_star_one);
            viewHoder.ivStarTwo = (ImageView) convertView.findViewById(R.id.iv_star_two);
            viewHoder.ivStarThree = (ImageView) convertView.findViewById(R.id.iv_star_three);
            viewHoder.ivStarFour = (ImageView) convertView.findViewById(R.id.iv_star_four);
            viewHoder.ivStarFive = (ImageView) convertView.findViewById(R.id.iv_star_five);

            convertView.setTag(viewHoder);
        } else {
            viewHoder = (ViewHoder) convertView.getTag();
        }

        // 放入数据
        Glide.with(context).load(list.get(position).getDetail().getThumbNailUrl()).into(viewHoder.ivPhoto);
        viewHoder.tvName.setText(list.get(position).getDetail().getHotelName());
        viewHoder.tvAddress.setText(list.get(position).getDetail().getAddress());
        // A lowRate of 300.00 strips to 3E+2 and prints plainly as "300", giving "￥300"; a null
        // lowRate sets an empty price, so a recycled row does not keep the previous hotel's price.
        BigDecimal bigDecimal = null;
        if(list.get(position).getLowRate()!=null){
            bigDecimal = list.get(position).getLowRate();
        }
        viewHoder.tvPrice.setText(bigDecimal != null ? "￥" + bigDecimal.stripTrailingZeros().toPlainString() : "");
        String score;
        // A score with a percent sign is divided by ten, so "96%" gives 9.6 and "9.6分"; any other
        // score is multiplied by ten, so "0.9" gives 9.0 and "9.0分". A score that is not numeric
        // after the sign is removed makes parseDouble throw out of getView.
        if (list.get(position).getDetail().getReview().getScore().indexOf("%") != -1) {
            double points = Double.parseDouble(list.get(position).getDetail().getReview().getScore().replace("%", "")) / 10;
            score = points + "分";
        } else {
            double points = Double.parseDouble(list.get(position).getDetail().getReview().getScore()) * 10;
            score = points + "分";
        }
        viewHoder.tvScore.setText(score);

        // Category 0 to 5 fills that many of the five stars from the left and empties the rest, so
        // 3 gives three hotel_star and two hotel_star_no; any other value leaves the star images
        // as they were, which on a recycled row are the previous hotel's.
        switch (list.get(position).getDetail().getCategory()) {
            case 0:
                viewHoder.ivStarOne.setImageResource(R.drawable.hotel_star_no);
                viewHoder.ivStarTwo.setImageResource(R.drawable.hotel_star_no);
                viewHoder.ivStarThree.setImageResource(R.drawable.hotel_star_no);
                viewHoder.ivStarFour.setImageResource(R.drawable.hotel_star_no);
                viewHoder.ivStarFive.setImageResource(R.drawable.hotel_star_no);
                break;
            case 1:
                viewHoder.ivStarOne.setImageResource(R.drawable.hotel_star);
                viewHoder.ivStarTwo.setImageResource(R.drawable.hotel_star_no);
                viewHoder.ivStarThree.setImageResource(R.drawable.hotel_star_no);
                viewHoder.ivStarFour.setImageResource(R.drawable.hotel_star_no);
                viewHoder.ivStarFive.setImageResource(R.drawable.hotel_star_no);
                break;
            case 2:
                viewHoder.ivStarOne.setImageResource(R.drawable.hotel_star);
                viewHoder.ivStarTwo.setImageResource(R.drawable.hotel_star);
                viewHoder.ivStarThree.setImageResource(R.drawable.hotel_star_no);
                viewHoder.ivStarFour.setImageResource(R.drawable.hotel_star_no);
                viewHoder.ivStarFive.setImageResource(R.drawable.hotel_star_no);
                break;
            case 3:
                viewHoder.ivStarOne.setImageResource(R.drawable.hotel_star);
                viewHoder.ivStarTwo.setImageResource(R.drawable.hotel_star);
                viewHoder.ivStarThree.setImageResource(R.drawable.hotel_star);
                viewHoder.ivStarFour.setImageResource(R.drawable.hotel_star_no);
                viewHoder.ivStarFive.setImageResource(R.drawable.hotel_star_no);
                break;
            case 4:
                viewHoder.ivStarOne.setImageResource(R.drawable.hotel_star);
                viewHoder.ivStarTwo.setImageResource(R.drawable.hotel_star);
                viewHoder.ivStarThree.setImageResource(R.drawable.hotel_star);
                viewHoder.ivStarFour.setImageResource(R.drawable.hotel_star);
                viewHoder.ivStarFive.setImageResource(R.drawable.hotel_star_no);
                break;
            case 5:
                viewHoder.ivStarOne.setImageResource(R.drawable.hotel_star);
                viewHoder.ivStarTwo.setImageResource(R.drawable.hotel_star);
                viewHoder.ivStarThree.setImageResource(R.drawable.hotel_star);
                viewHoder.ivStarFour.setImageResource(R.drawable.hotel_star);
                viewHoder.ivStarFive.setImageResource(R.drawable.hotel_star);
                break;
            default:
                break;
        }

        return convertView;
    }

    /**
     * Holds the child views found once per inflated row, so later binds skip findViewById.
     */
    class ViewHoder {
        ImageView ivPhoto;
        TextView tvName;
        TextView tvScore;
        TextView tvAddress;
        TextView tvPrice;
        ImageView ivStarOne;
        ImageView ivStarTwo;
        ImageView ivStarThree;
        ImageView ivStarFour;
        ImageView ivStarFive;
    }
}
