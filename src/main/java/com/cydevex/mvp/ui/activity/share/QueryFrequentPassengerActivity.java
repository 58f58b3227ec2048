/*
 * Lets the user pick passengers for an order: it loads frequent passengers through the presenter,
 * merges in the passengers the caller already chose, filters them by name and lets each be toggled
 * up to the order's ticket count. list is the master data, searchList holds the entries that match
 * the search, and showList is the adapter's data, refilled in place from one of the other two
 * after each change. A passenger with a cost center is only flagged after a remark popup or a
 * prompt dialog. Editing or adding a passenger goes to AddFrequentPassengerActivity with request
 * code 10. Confirming returns every flagged entry of list.
 */
package com.cydevex.mvp.ui.activity.share;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydevex.mvp.bean.FrequentPassengerBean;
import com.cydevex.mvp.bean.KefuConigurationBean;
import com.cydevex.mvp.presenter.impl.QueryFrequentPassengerPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.adapter.FrequentPassengerAdapter;
import com.cydevex.mvp.view.QueryFrequentPassengerView;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.DateTransformationUtils;
import com.galnovel.compass.R;
import com.galnovel.view.CustomDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the search-box TextWatcher and as both adapter callbacks, so these events all land on
 * this instance.
 */
public class QueryFrequentPassengerActivity extends BaseBActivity<QueryFrequentPassengerPresenterImpl>
        implements QueryFrequentPassengerView, FrequentPassengerAdapter.SelectClickListener, TextWatcher, FrequentPassengerAdapter.SetTictketPersonClickListener {


    @BindView(R.id.lv_passenger)
    ListView lvPassenger;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.layout_main)
    LinearLayout  layoutMain;





    /**
     * 点击按钮后关闭弹窗
     **/
    private boolean popDissmissFlag;
    private boolean isCostCenterRemarkRequired; //成本中心备注是否必填
    /**
     * Count of flagged passengers, seeded from the caller's list. It is raised before a
     * cost-center popup or dialog finishes and lowered again if that popup closes without
     * confirming.
     */
    private int selectedCount;
    /**
     * Defaults to 0 when the extra is absent, and then every new selection is refused because a
     * count of 1 already exceeds it.
     */
    private int orderTicketCount;
    private boolean isForPrivate;
    /**
     * When false, a passenger with no cost center cannot be toggled at all.
     */
    private boolean isCostCenterNullable;

    private List<FrequentPassengerBean.ResultsBean> selectedList;
    /**
     * Holds the same objects as list, not copies, so flags set while filtering are also seen when
     * confirming from list. An empty searchList makes the callbacks work on list.
     */
    private List<FrequentPassengerBean.ResultsBean> searchList;
    /**
     * The adapter keeps this reference, so it is only ever cleared and refilled, never reassigned.
     */
    private List<FrequentPassengerBean.ResultsBean> showList;
    private List<FrequentPassengerBean.ResultsBean> list;
    private FrequentPassengerAdapter adapter;

    @Override
    protected QueryFrequentPassengerPresenterImpl createPresenter() {
        return new QueryFrequentPassengerPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.seven_frequent_passenger;
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    protected void initView() {
        initToolBar(false);
        setTitleResId(R.string.add_frequent_passenger);
        tvRight.setText("确定");
        tvRight.setVisibility(View.VISIBLE);
        isForPrivate = getIntent().getBooleanExtra("isForPrivate", false);
        orderTicketCount = getIntent().getIntExtra("orderTicketCount", 0);
        isCostCenterNullable = getIntent().getBooleanExtra("isCostCenterNullable", false);
        // Unchecked cast of the caller's extra. It may be null, and the null case is handled by
        // the count below and in frequentPassenger.
        selectedList = (List<FrequentPassengerBean.ResultsBean>) getIntent().getSerializableExtra("selectedList");
        if (selectedList != null) {
            selectedCount = selectedList.size();
        } else {
            selectedCount = 0;
        }
        list = new ArrayList<>();
        searchList = new ArrayList<>();
        showList = new ArrayList<>();
        // The adapter must be built around showList before any data arrives, because later updates
        // only change showList's contents and call notifyDataSetChanged.
        adapter = new FrequentPassengerAdapter(this,showList,"2",this,this,isForPrivate);
        lvPassenger.setAdapter(adapter);
        etSearch.addTextChangedListener(this);
        mDiaLogloading.setMsg("加载中");
        // Both presenter calls answer through frequentPassenger and getKefuConfiguration below.
        mPresenter.queryFrequentPassenger();
        mPresenter.getKefuConfiguration(DateTransformationUtils.timeStamp());
        lvPassenger.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("select", showList.get(i));
                bundle.putInt("position", i);
                bundle.putBoolean("isForPrivate", isForPrivate);
                toActivityForResult(AddFrequentPassengerActivity.class, bundle, 10);
            }
        });
    }

    /**
     * Appends the loaded passengers to list, then lays the caller's chosen entries over them so
     * their flags and ID choices survive. A chosen entry with a contactId replaces the loaded
     * entry with the same id. One with an empty contactId is put at the front. A chosen entry
     * whose id matches nothing is not added, and if nothing was loaded the inner loop never runs,
     * so none are added.
     */
    @Override
    public void frequentPassenger(FrequentPassengerBean bean) {
        showList.clear();
        list.addAll(bean.getResults());
        if(selectedList != null){
            for(int i = 0;i < selectedList.size();i++){
                for(int j = 0;j < list.size();j++){
                    if(TextUtils.isEmpty(selectedList.get(i).getContactId())){
                        // The break right after the insert stops the scan, so the loop never
                        // re-reads the shifted indexes.
                        list.add(0,selectedList.get(i));
                        break;
                    }
                    if(selectedList.get(i).getContactId().equals(list.get(j).getContactId())){
                        list.set(j,selectedList.get(i));
                        break;
                    }
                }
            }
        }
        showList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getKefuConfiguration(KefuConigurationBean kefuConigurationBean) {
        // Decides in onSelectClick whether a cost-center passenger opens the remark popup directly
        // or opens the prompt dialog first.
        isCostCenterRemarkRequired = kefuConigurationBean.getResults().isCostCenterRemarkRequired();
    }



    @Override
    public void onSelectClick(View view, int position,String idcNo) {
        if(searchList.size() > 0){
            if(!isCostCenterNullable && TextUtils.isEmpty(searchList.get(position).getCostCenterId())){
                CommonUtil.showShortToast(this,"请先填写成本中心");
                return;
            }
            if(TextUtils.isEmpty(searchList.get(position).getName())){
                CommonUtil.showShortToast(this,"请先填写姓名");
                return;
            }
            showList.clear();
            // Tapping a flagged entry always unflags it and lowers the count, with no popup.
            if(searchList.get(position).isFlag()){
                selectedCount--;
                searchList.get(position).setFlag(false);
            }else{
                selectedCount++;
                if(selectedCount > orderTicketCount){
                    selectedCount--;
                    CommonUtil.showShortToast(this,"当前订单只能添加" + orderTicketCount + "名乘客");
                }else{
                    // With a cost center, the flag is not set here. The popup's confirm or the
                    // dialog's cancel button sets it later, while the count is already raised.
                    if(!TextUtils.isEmpty(searchList.get(position).getCostCenterId())){
                        if(isCostCenterRemarkRequired){//如果成本中心备注必填弹出浮窗
                            showPopWindow(searchList,position,idcNo);
                        }else{
                            showDialog(searchList,position,idcNo);
                        }
                    }else{
                        // Without a cost center, reachable only when isCostCenterNullable is true,
                        // the entry is flagged at once with ID type "1" and the idcNo given by the
                        // adapter.
                        searchList.get(position).setFlag(true);
                        searchList.get(position).setChooseIdcType("1");
                        searchList.get(position).setChooseIdcNo(idcNo);
                    }
                }
            }
            // showList is refilled right away, even while a popup or dialog is still open. Those
            // refill it again when they set the flag.
            showList.addAll(searchList);
        }else{
            if(!isCostCenterNullable && TextUtils.isEmpty(list.get(position).getCostCenterId())){
                CommonUtil.showShortToast(this,"请先填写成本中心");
                return;
            }
            if(TextUtils.isEmpty(list.get(position).getName())){
                CommonUtil.showShortToast(this,"请先填写姓名");
                return;
            }
            showList.clear();
            if(list.get(position).isFlag()){
                selectedCount--;
                list.get(position).setFlag(false);
            }else{
                selectedCount++;
                if(selectedCount > orderTicketCount){
                    selectedCount--;
                    CommonUtil.showShortToast(this,"当前订单只能添加"+ orderTicketCount + "名乘客");
                }else{
                    // Same deferral as in the search branch, but the popup or dialog is given
                    // list, so it writes into the master entries.
                    if(!TextUtils.isEmpty(list.get(position).getCostCenterId())){
                        if(isCostCenterRemarkRequired){//如果成本中心备注必填弹出浮窗
                            showPopWindow(list,position,idcNo);
                        }else{
                            showDialog(list,position,idcNo);
                        }
                    }else{
                        list.get(position).setFlag(true);
                        list.get(position).setChooseIdcType("1");
                        list.get(position).setChooseIdcNo(idcNo);

                    }
                }
            }
            showList.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.tv_add_passenger, R.id.tv_right})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.tv_add_passenger:
                // No "select" or "position" is passed, so the result comes back with position -1
                // and is treated as a new or matched passenger.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isForPrivate",isForPrivate);
                toActivityForResult(AddFrequentPassengerActivity.class,bundle,10);
                break;
            case R.id.tv_right:
                // Collects flagged entries from list rather than showList, so an active search
                // filter does not drop any selection.
                List<FrequentPassengerBean.ResultsBean> data = new ArrayList<>();
                for(int i = 0;i <list.size();i++){
                    if(list.get(i).isFlag()){
                        data.add(list.get(i));
                    }
                }
                Intent intent = new Intent();
                // ArrayList is Serializable, so the cast holds for the extra that the caller reads
                // back as selectedList.
                intent.putExtra("selectedList",(Serializable) data);
                setResult(Activity.RESULT_OK,intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10 && data != null) {
            showList.clear();
            FrequentPassengerBean.ResultsBean select = (FrequentPassengerBean.ResultsBean) data.getSerializableExtra("select");
            int position = data.getIntExtra("position", -1);
            if (searchList.size() > 0) {
                // Position -1 means an added passenger. When its chosen ID number matches one of
                // an entry's three ID numbers, the fields are copied into that existing object
                // instead of adding a duplicate.
                if (position == -1) {
                    boolean have = false;
                    boolean hava = false;
                    FrequentPassengerBean.ResultsBean match = select;
                    for(int i = 0;i < searchList.size();i++){
                        if(select.getChooseIdcNo().equals(searchList.get(i).getIdcNo()) || select.getChooseIdcNo().equals(searchList.get(i).getIdcNo2()) || select.getChooseIdcNo().equals(searchList.get(i).getIdcNo3())){
                            searchList.get(i).setMobilephone(select.getMobilephone());
                            searchList.get(i).setCostCenterId(select.getCostCenterId());
                            searchList.get(i).setChooseIdcType(select.getChooseIdcType());
                            searchList.get(i).setChooseIdcNo(select.getChooseIdcNo());
                            searchList.get(i).setName(select.getName());
                            searchList.get(i).setIds(select.getIds());
                            searchList.get(i).setSave(select.isSave());
                            searchList.get(i).setAdult(select.isAdult());
                            have = true;
                            break;
                        }
                    }
                    for(int i = 0;i < list.size();i++){
                        if(select.getChooseIdcNo().equals(list.get(i).getIdcNo()) || select.getChooseIdcNo().equals(list.get(i).getIdcNo2()) || select.getChooseIdcNo().equals(list.get(i).getIdcNo3())){
                            list.get(i).setMobilephone(select.getMobilephone());
                            list.get(i).setCostCenterId(select.getCostCenterId());
                            list.get(i).setChooseIdcType(select.getChooseIdcType());
                            list.get(i).setChooseIdcNo(select.getChooseIdcNo());
                            list.get(i).setName(select.getName());
                            list.get(i).setIds(select.getIds());
                            list.get(i).setSave(select.isSave());
                            list.get(i).setAdult(select.isAdult());
                            match = list.get(i);
                            hava = true;
                            break;
                        }
                    }
                    // With no match, the same object is put at the top of each list (the list
                    // match if there is one), so a later flag change shows in both.
                    if(!have){
                        searchList.add(0,match);

                    }
                    if(!hava){
                        list.add(0,select);
                    }
                } else {
                    // When an edited, flagged entry's cost center goes from empty to set, or from
                    // one value to another, it is deselected and the count is lowered. Example:
                    // old "A", new "B" gives count − 1 and flag false. If the new cost center is
                    // empty, or unchanged, select keeps the flag it came back with.
                    if (searchList.get(position).isFlag()) {
                        if (TextUtils.isEmpty(searchList.get(position).getCostCenterId()) && !TextUtils.isEmpty(select.getCostCenterId())) {
                            selectedCount--;
                            select.setFlag(false);
                        } else if (!TextUtils.isEmpty(searchList.get(position).getCostCenterId()) && !TextUtils.isEmpty(select.getCostCenterId())) {
                            if (!searchList.get(position).getCostCenterId().equals(select.getCostCenterId())) {
                                selectedCount--;
                                select.setFlag(false);
                            }
                        }
                    }
                    // The edited object replaces the old one in searchList and wherever that old
                    // object sits in list, so both lists point at one object.
                    FrequentPassengerBean.ResultsBean old = searchList.get(position);
                    searchList.set(position, select);
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i) == old) {
                            list.set(i, select);
                        }
                    }
                }
                // The filtered view stays in place after the edit, because showList is refilled
                // from searchList.
                showList.addAll(searchList);
            } else {
                // Without a search, the same ID-number match decides whether to update an existing
                // entry or put the new one first.
                if (position == -1) {
                    boolean have = false;
                    for(int i = 0;i < list.size();i++){
                        if(select.getChooseIdcNo().equals(list.get(i).getIdcNo()) || select.getChooseIdcNo().equals(list.get(i).getIdcNo2()) || select.getChooseIdcNo().equals(list.get(i).getIdcNo3())){
                            list.get(i).setMobilephone(select.getMobilephone());
                            list.get(i).setCostCenterId(select.getCostCenterId());
                            list.get(i).setChooseIdcType(select.getChooseIdcType());
                            list.get(i).setChooseIdcNo(select.getChooseIdcNo());
                            list.get(i).setName(select.getName());
                            list.get(i).setIds(select.getIds());
                            list.get(i).setSave(select.isSave());
                            list.get(i).setAdult(select.isAdult());
                            have = true;
                            break;
                        }
                    }
                    if(!have){
                        list.add(0,select);
                    }
                } else {
                    // Same deselect rule as in the search branch, applied against the entry being
                    // replaced in list.
                    if (list.get(position).isFlag()) {
                        if (TextUtils.isEmpty(list.get(position).getCostCenterId()) && !TextUtils.isEmpty(select.getCostCenterId())) {
                            selectedCount--;
                            select.setFlag(false);
                        } else if (!TextUtils.isEmpty(list.get(position).getCostCenterId()) && !TextUtils.isEmpty(select.getCostCenterId())) {
                            if (!list.get(position).getCostCenterId().equals(select.getCostCenterId())) {
                                selectedCount--;
                                select.setFlag(false);
                            }
                        }
                    }
                    // The replacement is by position directly, because showList mirrors list in
                    // this branch.
                    list.set(position, select);
                }
                showList.addAll(list);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only afterTextChanged is used for the search. This and the next callback are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // searchList is rebuilt on every change. An empty query leaves it empty, and so does a
        // query with no matches, and in both cases later callbacks take the list branch.
        searchList.clear();
        showList.clear();
        if(TextUtils.isEmpty(s.toString())){
            showList.addAll(list);
        }else{
            for (int i = 0;i < list.size();i++){
                if(!TextUtils.isEmpty(list.get(i).getName())){
                    // Case-sensitive substring match on the name, through String.contains. Entries
                    // with an empty name never match a non-empty query.
                    if (list.get(i).getName().contains(s.toString())){
                        searchList.add(list.get(i));
                    }
                }
            }
            showList.addAll(searchList);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     *
     * 成本中心备注非必填，弹窗提示
     * */

    private void showDialog(final List<FrequentPassengerBean.ResultsBean> list, final int position,final String idcType){
        // The count was already raised by onSelectClick. The positive button moves on to the
        // remark popup. The negative button flags the entry without a remark, using the idcNo
        // passed in as the third argument.
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        //标题
        builder.setTitle("提示");
        builder.setMessage("当前成本中心备注为选填，是否填写？");
        //设置你的操作事项
        builder.setPositiveButton("去填写", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                showPopWindow(list,position,idcType);
            }
        });

        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        list.get(position).setFlag(true);
                        list.get(position).setChooseIdcType("1");
                        list.get(position).setChooseIdcNo(idcType);
                        // The list parameter here is whichever of searchList or list the caller
                        // passed, so showList is refilled from that same list.
                        showList.clear();
                        showList.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                });
        builder.create().show();
    }
    /**
     * popDissmissFlag is reset first because the dismiss listener below reads it. Only the confirm
     * button sets it true, so any other way of closing the popup undoes the count raised in
     * onSelectClick. The screen is dimmed to 0.5 while the popup shows, and the dismiss listener
     * restores it to 1.
     */
    private void showPopWindow(final List<FrequentPassengerBean.ResultsBean> list, final int position,final String idcType){
        popDissmissFlag = false;
        CommonUtil.backgroundAlpha(QueryFrequentPassengerActivity.this,0.5f);
        View view = View.inflate(QueryFrequentPassengerActivity.this, R.layout.seven_bus_pop_add_remark, null);
        final PopupWindow popupWindow = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        //设置动画
        popupWindow.setAnimationStyle(R.style.AnimBottom);
        //popupWindow的外层空间是否可以点击取消
        popupWindow.setOutsideTouchable(false);
        //软键盘弹出时调整弹窗布局
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Anchored to the root layout at the bottom edge, with full width and the soft-input
        // resize mode set above.
        popupWindow.showAtLocation(layoutMain, Gravity.BOTTOM, 0, 0);

        final TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
        TextView tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        final ImageView ivCostCenterRemarkOne = (ImageView) view.findViewById(R.id.iv_cost_center_remark_one);
        final ImageView ivCostCenterRemarkTwo = (ImageView) view.findViewById(R.id.iv_cost_center_remark_two);
        final ImageView ivCostCenterRemarkThree = (ImageView) view.findViewById(R.id.iv_cost_center_remark_three);
        final TextView tvCostCenterRemark = (TextView) view.findViewById(R.id.tv_cost_center_remark);
        final EditText etCostCenterRemarkOne = (EditText) view.findViewById(R.id.et_cost_center_remark_one);
        final EditText etCostCenterRemarkTwo = (EditText) view.findViewById(R.id.et_cost_center_remark_two);
        final EditText etCostCenterRemarkThree = (EditText) view.findViewById(R.id.et_cost_center_remark_three);
        final LinearLayout layoutCostCenterRemarkOne = (LinearLayout) view.findViewById(R.id.layout_cost_center_remark_one);
        final LinearLayout layoutCostCenterRemarkTwo = (LinearLayout) view.findViewById(R.id.layout_cost_center_remark_two);
        final LinearLayout layoutCostCenterRemarkThree = (LinearLayout) view.findViewById(R.id.layout_cost_center_remark_three);

        tvName.setText(list.get(position).getName());

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // the dismiss listener takes care of the selection count
                popupWindow.dismiss();
                CommonUtil.backgroundAlpha(QueryFrequentPassengerActivity.this,1f);
            }
        });

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Confirm sets the flag just before calling dismiss, so a confirmed selection
                // keeps its count and any other close lowers it by one.
                if(!popDissmissFlag){
                    selectedCount--;
                }
                CommonUtil.backgroundAlpha(QueryFrequentPassengerActivity.this,1f);
            }
        });
        // This only changes the hint text. The confirm button below demands at least one remark in
        // both cases.
        if(isCostCenterRemarkRequired){
            tvCostCenterRemark.setText("点击添加成本中心备注(必填)");
        }else{
            tvCostCenterRemark.setText("点击添加成本中心备注(选填)");
        }
        // Reveals the first hidden slot in the order one, two, three. Once all three show, a toast
        // reports the three-remark limit.
        tvCostCenterRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(layoutCostCenterRemarkOne.getVisibility() == View.GONE){
                    layoutCostCenterRemarkOne.setVisibility(View.VISIBLE);
                }else if(layoutCostCenterRemarkTwo.getVisibility() == View.GONE){
                    layoutCostCenterRemarkTwo.setVisibility(View.VISIBLE);
                }else if(layoutCostCenterRemarkThree.getVisibility() == View.GONE){
                    layoutCostCenterRemarkThree.setVisibility(View.VISIBLE);
                }else{
                    CommonUtil.showShortToast(QueryFrequentPassengerActivity.this,"最多添加3条备注");
                }
            }
        });

        ivCostCenterRemarkOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting slot one shifts the texts up and hides the last visible slot. Example:
                // "a", "b", "c" becomes "b", "c" with slot three hidden. With only slot one
                // showing, it is cleared and hidden.
                if(layoutCostCenterRemarkThree.getVisibility() == View.VISIBLE && layoutCostCenterRemarkTwo.getVisibility() == View.VISIBLE){//如果三个都显示
                    etCostCenterRemarkOne.setText(etCostCenterRemarkTwo.getText().toString().trim());
                    etCostCenterRemarkTwo.setText("");
                    etCostCenterRemarkTwo.setText(etCostCenterRemarkThree.getText().toString().trim());
                    etCostCenterRemarkThree.setText("");
                    layoutCostCenterRemarkThree.setVisibility(View.GONE);
                }else if(layoutCostCenterRemarkTwo.getVisibility() == View.VISIBLE){
                    etCostCenterRemarkOne.setText(etCostCenterRemarkTwo.getText().toString().trim());
                    etCostCenterRemarkTwo.setText("");
                    layoutCostCenterRemarkTwo.setVisibility(View.GONE);
                }else{
                    etCostCenterRemarkOne.setText("");
                    layoutCostCenterRemarkOne.setVisibility(View.GONE);
                }
            }
        });
        ivCostCenterRemarkTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting slot two pulls slot three's text up when it shows. Otherwise slot two
                // itself is cleared and hidden.
                if(layoutCostCenterRemarkThree.getVisibility() == View.VISIBLE){//如果三个都显示
                    etCostCenterRemarkTwo.setText(etCostCenterRemarkThree.getText().toString().trim());
                    etCostCenterRemarkThree.setText("");
                    layoutCostCenterRemarkThree.setVisibility(View.GONE);
                }else{
                    etCostCenterRemarkTwo.setText("");
                    layoutCostCenterRemarkTwo.setVisibility(View.GONE);
                }
            }
        });
        ivCostCenterRemarkThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etCostCenterRemarkThree.setText("");
                layoutCostCenterRemarkThree.setVisibility(View.GONE);
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hidden slots keep empty text because every delete clears them, so checking all
                // three fields covers only visible input.
                if(TextUtils.isEmpty(etCostCenterRemarkOne.getText().toString().trim()) && TextUtils.isEmpty(etCostCenterRemarkTwo.getText().toString().trim()) && TextUtils.isEmpty(etCostCenterRemarkThree.getText().toString().trim())){
                    CommonUtil.showShortToast(QueryFrequentPassengerActivity.this,"请填写成本中心备注");
                }else{
                    // Each trimmed remark may be at most 15 characters, counted as Java string
                    // length.
                    if(etCostCenterRemarkOne.getText().toString().trim().length() <= 15 && etCostCenterRemarkTwo.getText().toString().trim().length() <= 15 && etCostCenterRemarkThree.getText().toString().trim().length() <= 15){
                        // Only non-empty remarks are kept, in slot order. Example: "abc", "", "d"
                        // gives ["abc", "d"].
                        List<String> costCenterRemark = new ArrayList<>();
                        if (!TextUtils.isEmpty(etCostCenterRemarkOne.getText().toString().trim())) {
                            costCenterRemark.add(etCostCenterRemarkOne.getText().toString().trim());
                        }
                        if (!TextUtils.isEmpty(etCostCenterRemarkTwo.getText().toString().trim())) {
                            costCenterRemark.add(etCostCenterRemarkTwo.getText().toString().trim());
                        }
                        if (!TextUtils.isEmpty(etCostCenterRemarkThree.getText().toString().trim())) {
                            costCenterRemark.add(etCostCenterRemarkThree.getText().toString().trim());
                        }
                        list.get(position).setCostCenterRemark(costCenterRemark);
                        list.get(position).setFlag(true);
                        list.get(position).setChooseIdcType("1");
                        list.get(position).setChooseIdcNo(idcType);
                        showList.clear();
                        showList.addAll(list);
                        adapter.notifyDataSetChanged();
                        // This must be set before dismiss, because dismiss runs the listener that
                        // would otherwise lower the count.
                        popDissmissFlag = true;
                        popupWindow.dismiss();
                    }else{
                        CommonUtil.showShortToast(QueryFrequentPassengerActivity.this,"成本中心备注最多填写15个字");
                    }
                }
            }
        });
    }

    /**
     * Adapter callback; nothing happens here.
     */
    @Override
    public void setTicketClick(View view, int position) {

    }
}
