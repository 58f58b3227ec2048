/*
 * Lists the companies from a login result in a RecyclerView, one name per row. onCreateViewHolder
 * inflates the row and lets the holder bind its image and text views. onBindViewHolder takes the
 * bean at the position from BaseRecyAdapter and records both the bean and the position on the
 * holder, so code that holds a holder can tell which company its row shows. setData only passes
 * the list to the parent.
 */
package com.cydevex.mvp.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cydevex.mvp.bean.LoginBean;
import com.galnovel.compass.R;

import java.util.List;

public class SelectCompanyAdapter<T> extends BaseRecyAdapter<LoginBean.ResultsBean.CompanyListBean> {

    @Override
    public void setData(List<LoginBean.ResultsBean.CompanyListBean> data) {
        super.setData(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_choosecompany, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ViewHolder vh = (ViewHolder) holder;
        LoginBean.ResultsBean.CompanyListBean bean = getItem(position);
        // Both values are reset on every bind, because a recycled holder still carries the bean
        // and position of the row it showed before.
        vh.companyListBean = bean;
        vh.position = position;
        vh.tvCompanyName.setText(bean.getCompanyName());
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.imageView1)
        ImageView ivSelected;
        @BindView(R.id.textView1)
        TextView tvCompanyName;
        /**
         * Public so code outside the adapter can read which row and bean the holder currently
         * shows; both are valid only after onBindViewHolder has run.
         */
        public int position;
        public LoginBean.ResultsBean.CompanyListBean companyListBean;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
