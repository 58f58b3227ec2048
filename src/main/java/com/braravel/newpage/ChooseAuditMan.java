/*
 * Screen for picking approvers. On start it asks the presenter for candidates and reads the
 * already-chosen auditors and a count from the intent. When the presenter calls ChooseAuditMan,
 * candidates whose user id matches an incoming auditor go to list_choose and the rest stay in
 * list_nochoose, each shown in its own list view. Tapping moves an entry between the lists, except
 * that the first count chosen entries stay put. The confirm button returns list_choose with
 * RESULT_OK, or shows a toast if nothing is chosen.
 */
package com.braravel.newpage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.cydevex.mvp.bean.ChooseAuditManBean;
import com.cydevex.mvp.bean.TravelFixedAuditorBean;
import com.cydevex.mvp.presenter.impl.ChooseAuditManPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.view.ChooseAuditManView;
import com.cydevex.util.CommonUtil;
import com.cydevex.view.NoScrollListview;
import com.braravel.adapter.ChooseAuditManAdapter;
import com.braravel.adapter.ChooseAuditManHaveAdapter;
import com.galnovel.compass.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Description ：选择审批人
 */
public class ChooseAuditMan extends BaseBActivity<ChooseAuditManPresenterImpl> implements ChooseAuditManView,View.OnClickListener {

    /**
     * Filled in by ChooseAuditMan$$ViewBinder, which writes these fields directly, so they cannot
     * be private.
     */
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_choose_audit)
    TextView tvChooseAudit;
    @BindView(R.id.lv_choose_audit)
    NoScrollListview lvChooseAudit;
    @BindView(R.id.tv_no_choose_audit)
    TextView tvNoChooseAudit;
    @BindView(R.id.lv_no_choose_audit)
    NoScrollListview lvNoChooseAudit;
    private Context context;
    /**
     * Replaced in ChooseAuditMan by the bean's own results list, so the adapter and click handlers
     * change that list in place.
     */
    private List<ChooseAuditManBean.ResultsBean> list_nochoose = new ArrayList<>();
    /**
     * Created once and never reassigned, so it is always an ArrayList; the Serializable cast in
     * onClick depends on this.
     */
    private List<ChooseAuditManBean.ResultsBean> list_choose = new ArrayList<>();
    private ChooseAuditManAdapter adapter;
    private ChooseAuditManHaveAdapter adapter2;
    /**
     * Auditors passed in under the "auditor" extra; null when the caller sent none.
     */
    private ArrayList<TravelFixedAuditorBean.ResultsBean> list;
    /**
     * Number of leading entries in list_choose that cannot be moved back; the default of 0 lets
     * every entry be removed.
     */
    private int count;

    @Override
    protected ChooseAuditManPresenterImpl createPresenter() {
        return new ChooseAuditManPresenterImpl();
    }

    @Override
    protected void initView() {
        CommonUtil.addAllActivity(ChooseAuditMan.this);
        setTitleResId(R.string.choose_Auditor);
        initToolBar(false);
        context=this;
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确定");
        tvRight.setOnClickListener(this);
        // ChooseAuditMan reads list and count, so they need to be set by the time the presenter
        // delivers the candidates.
        mPresenter.getAuditMan();
        list = getIntent().getParcelableArrayListExtra("auditor");
        count = getIntent().getIntExtra("count",0);
    }

    @Override
    public void ChooseAuditMan(final ChooseAuditManBean auditManBean) {
        if (auditManBean.isSuccess()) {
            // Compares each incoming auditor with every candidate, so list_choose ends up in the
            // order of the incoming auditors. After a match is removed, j-- re-checks the index
            // the next element slid into: with results A, B, C and a match at B (j=1), C moves to
            // index 1 and is checked next.
            if (list!=null && list.size()>0){
                for (int i=0;i<list.size();i++){
                    for (int j=0;j<auditManBean.getResults().size();j++){
                        if (list.get(i).getAuditUserId().equals(auditManBean.getResults().get(j).getUserId())){
                            list_choose.add(auditManBean.getResults().get(j));
                            auditManBean.getResults().remove(j);
                            j--;
                        }
                    }
                }
                // The chosen-list heading is shown only when something is chosen; without incoming
                // auditors this branch is skipped and the heading keeps its layout state.
                if (list_choose.size()>0){

                    tvChooseAudit.setVisibility(View.VISIBLE);
                }else {
                    tvChooseAudit.setVisibility(View.GONE);
                }


            }
            // Shares the bean's list rather than copying it, so removals above are already
            // reflected.
            list_nochoose = auditManBean.getResults();
            adapter = new ChooseAuditManAdapter(context, list_nochoose);
            adapter2 = new ChooseAuditManHaveAdapter(context, list_choose);
            lvNoChooseAudit.setAdapter(adapter);
            lvChooseAudit.setAdapter(adapter2);
            lvNoChooseAudit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ChooseAuditManBean.ResultsBean nochoose = list_nochoose.get(position);
                    // New picks are appended, so they always sit after the preset entries and at
                    // positions of count or more.
                    list_choose.add(nochoose);
                    list_nochoose.remove(position);
                    adapter.notifyDataSetChanged();
                    adapter2.notifyDataSetChanged();
                    if (list_choose.size()>0){

                        tvChooseAudit.setVisibility(View.VISIBLE);
                    }else {
                        tvChooseAudit.setVisibility(View.GONE);
                    }
                }
            });
            lvChooseAudit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    ChooseAuditManBean.ResultsBean choose = list_choose.get(position);
                    // Rows below count are left alone: with count 2, tapping rows 0 or 1 does
                    // nothing and row 2 moves back to the top of the unchosen list.
                    if (position>=count){
                        list_nochoose.add(0,choose);
                        list_choose.remove(position);
                        adapter.notifyDataSetChanged();
                        adapter2.notifyDataSetChanged();
                        if (list_choose.size()>0){

                            tvChooseAudit.setVisibility(View.VISIBLE);
                        }else {
                            tvChooseAudit.setVisibility(View.GONE);
                        }
                    }

                }
            });
        }
    }

    @Override
    protected int getLayoutId() {

        return R.layout.activity_chooseauditman;
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_right:
                // Confirming with an empty selection shows a toast and keeps the screen open.
                if (list_choose.size()>0){
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The caller reads the chosen entries under "auditsPerson" from the result
                    // intent.
                    bundle.putSerializable("auditsPerson", (Serializable)list_choose);
                    intent.putExtras(bundle);
                    setResult(RESULT_OK,intent);
                    finish();
                }else {
                    CommonUtil.showShortToast(context,"请选择审批人");
                }
                break;
        }
    }
}
