/*
 * Binds a list of adviser records to list rows, each showing an avatar loaded with Glide, the
 * getNameCn value, a consultant-or-manager label, and call and QR-code icons. getView inflates a
 * row only when no recycled view is passed in. It then reuses the ViewHolder stored in the view's
 * tag, so findViewById runs once per inflated row. Taps on the icons are forwarded to two listener
 * fields that the host assigns through setCallClickListener and setEwmListener. Both must be set
 * before any icon is tapped, because the click handlers call them directly.
 */
package com.cydevex.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cydevex.mvp.bean.HomePageAdviserBean;
import com.cydevex.view.CircleImageView;
import com.galnovel.compass.R;

import java.util.List;

public class AdviserAdapter extends BaseAdapter {

    private Context context;
    /**
     * Held by reference, not copied. getCount and getItem read it live, so the caller's later
     * changes show once the list view re-queries the adapter.
     */
    private List<HomePageAdviserBean.ResultsBean> resultsBean;
    public AdviserAdapter(Context context, List<HomePageAdviserBean.ResultsBean> resultsBean){
        this.context = context;
        this.resultsBean = resultsBean;
    }

    @Override
    public int getCount() {
        return resultsBean.size();
    }

    @Override
    public Object getItem(int position) {
        return resultsBean.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.seven_adviser_item, null);
            holder.cvHead = (CircleImageView) convertView.findViewById(R.id.cv_head);
            holder.tvAdviserName = (TextView) convertView.findViewById(R.id.tv_adviser_name);
            holder.tvAdviser = (TextView) convertView.findViewById(R.id.tv_adviser);
            holder.iv_call = (ImageView) convertView.findViewById(R.id.iv_call);
            holder.iv_qrcode = (ImageView) convertView.findViewById(R.id.iv_qrcode);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both branches start a Glide request into the same view. A recycled row therefore gets a
        // new request for its current item, either the URL or an empty string, rather than keeping
        // the previous row's request.
        if (!TextUtils.isEmpty(resultsBean.get(position).getFacePhotoUrl())){
            Glide.with(context)
                    .load(resultsBean.get(position).getFacePhotoUrl())
                    .centerCrop()
                    .dontAnimate()
                    .into(holder.cvHead);
        }else {
            Glide.with(context)
                    .load("")
                    .centerCrop()
                    .dontAnimate()
                    .into(holder.cvHead);
        }
        holder.tvAdviserName.setText(resultsBean.get(position).getNameCn());
        // Label precedence is consultant, then manager, then empty text. The empty case is set
        // explicitly so a recycled row does not keep the previous item's label.
        if (!TextUtils.isEmpty(resultsBean.get(position).getCstrConsultant())){
            holder.tvAdviser.setText(resultsBean.get(position).getCstrConsultant());
        }else if (!TextUtils.isEmpty(resultsBean.get(position).getCstrManager())){
            holder.tvAdviser.setText(resultsBean.get(position).getCstrManager());
        }else {
            holder.tvAdviser.setText("");
        }

        // Listeners are reassigned on every bind and capture this call's position, so a recycled
        // icon always acts on the item it now shows.
        holder.iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callClickListener.click(resultsBean.get(position).getMobilephone());
            }
        });
        holder.iv_qrcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same precedence as the visible label, so the listener receives the same
                // text the row displays.
                String consultant = "";
                if (!TextUtils.isEmpty(resultsBean.get(position).getCstrConsultant())) {
                    consultant = resultsBean.get(position).getCstrConsultant();
                } else if (!TextUtils.isEmpty(resultsBean.get(position).getCstrManager())) {
                    consultant = resultsBean.get(position).getCstrManager();
                }
                ewmListener.click(resultsBean.get(position).getFacePhotoUrl(), resultsBean.get(position).getNameCn(),
                        consultant, resultsBean.get(position).getWechatPictureUrl());
            }
        });

        return convertView;
    }

    /**
     * Caches the row's child views; one instance is attached to each inflated row through setTag.
     */
    class ViewHolder {
        CircleImageView cvHead;
        TextView tvAdviser;
        TextView tvAdviserName;
        ImageView iv_call;
        ImageView iv_qrcode;
    }

    /**
     * Stays null until setCallClickListener is called.
     */
    public CallClickListener callClickListener;
    public interface CallClickListener {
        void click(String mobilePhone);
    }
    public void setCallClickListener(CallClickListener callClickListener) {
        this.callClickListener = callClickListener;
    }

    /**
     * Receives the avatar URL, getNameCn value, label and WeChat picture URL when the QR-code icon
     * is tapped; null until setEwmListener is called.
     */
    public EWMListener ewmListener;
    public interface EWMListener {
        void click(String url, String nameCn, String congsultant, String wechatPictureUrl);
    }
    public void setEwmListener(EWMListener ewmListener) {
        this.ewmListener = ewmListener;
    }
}
