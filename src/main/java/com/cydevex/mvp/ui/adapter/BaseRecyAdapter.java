/*
 * A generic base for RecyclerView adapters. It holds the row list and an optional flag string;
 * subclasses create and bind the view holders.
 */
package com.cydevex.mvp.ui.adapter;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter base holding the row list; subclasses inflate and bind the rows.
 */
public abstract class BaseRecyAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list starts empty, so getItemCount is 0 until setData is called. setData keeps the
     * caller's list reference and does not copy it.
     */
    protected List<T> mDataList = new ArrayList<>();
    protected String flag;

    public void setData(List<T> data) {
        mDataList = data;
        notifyDataSetChanged();
    }

    /**
     * The flag is stored before setData, so the rebind triggered by notifyDataSetChanged already
     * sees the new flag.
     */
    public void setDataFlag(List<T> data, String flag) {
        this.flag = flag;
        setData(data);
    }

    public T getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }
}
