/*
 * Reuses CostCenterAdapter unchanged, so rows, highlighting and list handling are identical; it
 * adds no members.
 */
package com.braravel.adapter;

import android.content.Context;

import com.braravel.bean.CostCenterBean;

import java.util.List;

/*
 *	成本中心选择列表（添加出差人）：与CostCenterAdapter同一行样式
 */
public class CostCenterListAdapter extends CostCenterAdapter {

	public CostCenterListAdapter(Context context, List<CostCenterBean> list) {
		super(context, list);
	}
}
