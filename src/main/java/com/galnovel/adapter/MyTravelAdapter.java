/*
 * Reuses ApproveAdapter's rows and binding unchanged for the user's own trip requests.
 */
package com.galnovel.adapter;

import android.content.Context;

import com.galnovel.bean.ApproveBean;

import java.util.List;

/**
 * 我的行程单列表：与审批列表同一行样式
 */
public class MyTravelAdapter extends ApproveAdapter {

	public MyTravelAdapter(Context context, List<ApproveBean> mList) {
		super(context, mList);
	}
}
