/*
 * Lets the user edit the set of processing people for a trip: people move between a selected and
 * an unselected list by tapping, a search box filters both lists, and the confirm button returns
 * the selected set to the caller. Two master lists hold the full state. Two display lists hold
 * what the adapters show: either copies of the masters, or the subset whose nameCn contains the
 * search text. The selected set comes from the intent and candidates arrive through
 * getTravelProcessingPerson; every change ends by refreshing both adapters so the views match the
 * display lists.
 */
package com.cydevex.mvp.ui.activity.bussinesstrip;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydevex.mvp.bean.ProcessingPersonBean;
import com.cydevex.mvp.presenter.impl.BussinessTripProcessingPersonPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.adapter.ProcessingPersonAdapter;
import com.cydevex.mvp.view.BussinessTripProcessingPersonView;
import com.cydevex.view.ClearableEditText;
import com.cydevex.view.NoScrollListview;
import com.galnovel.compass.R;

import java.util.ArrayList;

/**
 * Implements TextWatcher so the search box, registered in initView, calls onTextChanged on each
 * edit; only onTextChanged does any work.
 */
public class ProcessingPersonActivity extends BaseBActivity<BussinessTripProcessingPersonPresenterImpl> implements BussinessTripProcessingPersonView, TextWatcher {

    //已选处理人user集合
    private ArrayList<ProcessingPersonBean.ResultsBean> allSelectedList;
    //未选处理人user集合
    private ArrayList<ProcessingPersonBean.ResultsBean> allUnselectedList;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_choose_audit)
    TextView tvChooseAudit;
    @BindView(R.id.tv_no_choose_audit)
    TextView tvNoChooseAudit;
    @BindView(R.id.lv_choose_audit)
    NoScrollListview lvChooseAudit;
    @BindView(R.id.lv_no_choose_audit)
    NoScrollListview lvNoChooseAudit;
    @BindView(R.id.cet_search)
    ClearableEditText cetSearch;
    //经过搜索的已选处理人user集合
    private ArrayList<ProcessingPersonBean.ResultsBean> selectedList;
    //经过搜索的未选中处理人user集合
    private ArrayList<ProcessingPersonBean.ResultsBean> unselectedList;
    private ProcessingPersonAdapter selectedAdapter;
    private ProcessingPersonAdapter unselectedAdapter;
    /**
     * True while the search text is non-empty; it decides whether a tap position indexes a
     * filtered list or mirrors a master list.
     */
    private boolean isSearch = false;//是否搜索

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chooseauditman;
    }

    @Override
    protected void initView() {
        initToolBar(false);
        setTitleResId(R.string.processing_person);
        // The right-hand toolbar text is shown and labelled as the confirm button handled in
        // onClick.
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确定");
        tvChooseAudit.setText("已选处理人");
        tvNoChooseAudit.setText("待选处理人");
        selectedList = new ArrayList<>();
        unselectedList = new ArrayList<>();
        allSelectedList = new ArrayList<>();
        allUnselectedList = new ArrayList<>();
        cetSearch.addTextChangedListener(this);
        // The selected people arrive under "processingPerson", the same key under which the
        // confirm click returns them.
        allSelectedList = getIntent().getParcelableArrayListExtra("processingPerson");
        selectedList.addAll(allSelectedList);
        selectedAdapter = new ProcessingPersonAdapter(this, selectedList);
        unselectedAdapter = new ProcessingPersonAdapter(this, unselectedList);
        lvChooseAudit.setAdapter(selectedAdapter);
        lvNoChooseAudit.setAdapter(unselectedAdapter);
        // Each incoming selected person gets flag true; the click handlers keep the flag in step,
        // setting it false when a person becomes unselected and true when selected.
        if (allSelectedList.size() > 0) {
            tvChooseAudit.setVisibility(View.VISIBLE);
            for (int i = 0; i < allSelectedList.size(); i++) {
                allSelectedList.get(i).setFlag(true);
            }
        } else {
            tvChooseAudit.setVisibility(View.GONE);
        }
        lvChooseAudit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // In search mode, position points into the filtered selectedList, so the person is
                // found in the master list by userId, moved to the front of allUnselectedList and
                // removed from allSelectedList.
                if (isSearch) {
                    // 删除已选处理人中搜索的某一条数据---显示在待选处理人的第一条
                    for (int i = 0; i < allSelectedList.size(); i++) {
                        if (allSelectedList.get(i).getUserId().equals(selectedList.get(position).getUserId())) {
                            allSelectedList.get(i).setFlag(false);
                            allUnselectedList.add(0, allSelectedList.get(i));
                            allSelectedList.remove(i);
                            break;
                        }
                    }
                    // The display lists are moved the same way instead of being re-filtered; the
                    // person already matched the search, so showing them first in the unselected
                    // list stays consistent. For a search "Li" showing [Li A, Li B], tapping
                    // position 1 puts Li B at the top of both unselected lists.
                    selectedList.get(position).setFlag(false);
                    unselectedList.add(0, selectedList.get(position));
                    selectedList.remove(position);
                    selectedAdapter.notifyDataSetChanged();
                    unselectedAdapter.notifyDataSetChanged();
                    // Each section title is hidden when its filtered list is empty after the move.
                    if (selectedList.size() > 0) {
                        tvChooseAudit.setVisibility(View.VISIBLE);
                    } else {
                        tvChooseAudit.setVisibility(View.GONE);
                    }
                    if (unselectedList.size() > 0) {
                        tvNoChooseAudit.setVisibility(View.VISIBLE);
                    } else {
                        tvNoChooseAudit.setVisibility(View.GONE);
                    }
                } else {
                    // 删除已选处理人中的某一条数据
                    allSelectedList.get(position).setFlag(false);
                    allUnselectedList.add(0, allSelectedList.get(position));
                    allSelectedList.remove(position);
                    selectedList.clear();
                    unselectedList.clear();
                    selectedList.addAll(allSelectedList);
                    unselectedList.addAll(allUnselectedList);
                    selectedAdapter.notifyDataSetChanged();
                    unselectedAdapter.notifyDataSetChanged();
                    if (allSelectedList.size() > 0) {
                        tvChooseAudit.setVisibility(View.VISIBLE);
                    } else {
                        tvChooseAudit.setVisibility(View.GONE);
                    }
                    if (allUnselectedList.size() > 0) {
                        tvNoChooseAudit.setVisibility(View.VISIBLE);
                    } else {
                        tvNoChooseAudit.setVisibility(View.GONE);
                    }
                }
            }
        });
        lvNoChooseAudit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                if (isSearch) {
                    // 删除待选处理人中搜索的某一条数据---显示在已选处理人的最后一条
                    for (int i = 0; i < allUnselectedList.size(); i++) {
                        // The matched person is appended, so they become the last entry of
                        // allSelectedList.
                        if (allUnselectedList.get(i).getUserId().equals(unselectedList.get(position).getUserId())) {
                            allUnselectedList.get(i).setFlag(true);
                            allSelectedList.add(allUnselectedList.get(i));
                            allUnselectedList.remove(i);
                            break;
                        }
                    }
                    // The same move is made on the display lists: the tapped person goes to the
                    // end of the filtered selectedList.
                    unselectedList.get(position).setFlag(true);
                    selectedList.add(unselectedList.get(position));
                    unselectedList.remove(position);
                    selectedAdapter.notifyDataSetChanged();
                    unselectedAdapter.notifyDataSetChanged();
                    if (selectedList.size() > 0) {
                        tvChooseAudit.setVisibility(View.VISIBLE);
                    } else {
                        tvChooseAudit.setVisibility(View.GONE);
                    }
                    if (unselectedList.size() > 0) {
                        tvNoChooseAudit.setVisibility(View.VISIBLE);
                    } else {
                        tvNoChooseAudit.setVisibility(View.GONE);
                    }
                } else {
                    // 删除待选人员中的某一条数据
                    allUnselectedList.get(position).setFlag(true);
                    allSelectedList.add(allUnselectedList.get(position));
                    allUnselectedList.remove(position);
                    selectedList.clear();
                    unselectedList.clear();
                    selectedList.addAll(allSelectedList);
                    unselectedList.addAll(allUnselectedList);
                    selectedAdapter.notifyDataSetChanged();
                    unselectedAdapter.notifyDataSetChanged();
                    if (allSelectedList.size() > 0) {
                        tvChooseAudit.setVisibility(View.VISIBLE);
                    } else {
                        tvChooseAudit.setVisibility(View.GONE);
                    }
                    if (allUnselectedList.size() > 0) {
                        tvNoChooseAudit.setVisibility(View.VISIBLE);
                    } else {
                        tvNoChooseAudit.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected BussinessTripProcessingPersonPresenterImpl createPresenter() {
        return new BussinessTripProcessingPersonPresenterImpl();
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    /**
     * Confirm returns all of allSelectedList, whatever the search box currently filters, with
     * RESULT_OK, and then closes the screen.
     */
    @OnClick({R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                Intent intent=new Intent();
                Bundle bundle=new Bundle();
                bundle.putParcelableArrayList("processingPerson",allSelectedList);
                intent.putExtras(bundle);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    /**
     * Candidates from the server. Anyone already selected is dropped by userId, and the rest are
     * appended, not replaced, to the full unselected list. The display lists are then rebuilt.
     */
    @Override
    public void getTravelProcessingPerson(ProcessingPersonBean processingPersonBean) {
        //去掉已选处理人
        if (allSelectedList.size() > 0) {
            // Each selected person is compared by userId with every candidate, and a match is
            // removed from the server's result list before that list is appended.
            for (int i = 0; i < allSelectedList.size(); i++) {
                for (int j = 0; j < processingPersonBean.getResults().size(); j++) {
                    if (allSelectedList.get(i).getUserId().equals(processingPersonBean.getResults().get(j).getUserId())) {
                        processingPersonBean.getResults().remove(j);
                    }
                }
            }
        }
        allUnselectedList.addAll(processingPersonBean.getResults());
        // Re-runs the filter with the current search text so the new candidates show up in the
        // display lists, filtered if a search is active; the numeric arguments are not read.
        onTextChanged(cetSearch.getText(), 0, 0, 0);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Both display lists are rebuilt from scratch on each text change, so they never keep
        // entries from an earlier query.
        selectedList.clear();
        unselectedList.clear();
        // An empty box ends search mode, and the display lists become full copies of the masters,
        // with each section title shown only when its master list has entries.
        if (TextUtils.isEmpty(s.toString())) {
            isSearch = false;
            selectedList.addAll(allSelectedList);
            selectedAdapter.notifyDataSetChanged();
            unselectedList.addAll(allUnselectedList);
            unselectedAdapter.notifyDataSetChanged();
            if (allSelectedList.size() > 0) {
                tvChooseAudit.setVisibility(View.VISIBLE);
            } else {
                tvChooseAudit.setVisibility(View.GONE);
            }
            if (allUnselectedList.size() > 0) {
                tvNoChooseAudit.setVisibility(View.VISIBLE);
            } else {
                tvNoChooseAudit.setVisibility(View.GONE);
            }
        } else {
            isSearch = true;
            // 搜索已选处理人
            for (int i = 0; i < allSelectedList.size(); i++) {
                // Matching is a case-sensitive substring test on nameCn that keeps master order:
                // the text "Wang" keeps anyone whose nameCn contains it.
                if (allSelectedList.get(i).getNameCn().contains(s.toString())) {
                    selectedList.add(allSelectedList.get(i));
                }
            }
            // 搜索待选处理人
            for (int i = 0; i < allUnselectedList.size(); i++) {
                if (allUnselectedList.get(i).getNameCn().contains(s.toString())) {
                    unselectedList.add(allUnselectedList.get(i));
                }
            }
            selectedAdapter.notifyDataSetChanged();

            unselectedAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
