/*
 * Lets the user pick business-trip travellers from one department's staff, or from a company-wide
 * list passed in, and returns the picks through the activity result. initView reads the intent: a
 * position of 0 supplies the people directly, and any other value asks the presenter for the
 * department, whose people arrive in getDepartmentPerson. Both paths fill listAll, flag the people
 * already in selectedList, and copy them into list, which the adapter shows; a search narrows list
 * from listAll. Row taps, the select-all toggle, searching and clearing keep the row flags,
 * selectedList, count and the select-all icon in step. Back returns the picks with isClosed false,
 * and confirm returns them with isClosed true.
 */
package com.cydevex.mvp.ui.activity.bussinesstrip;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydevex.mvp.bean.CompanyBussinessTripPersonBean;
import com.cydevex.mvp.presenter.impl.DepartmentPersonPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.adapter.BussinessTripDepartmentPersonAdapter;
import com.cydevex.mvp.view.DepartmentPersonView;
import com.cydevex.util.CommonUtil;
import com.cydevex.view.ClearableEditText;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;

import java.util.ArrayList;
import java.util.List;

public class SelectBussinessTripDepartmentPersonActivity extends BaseBActivity<DepartmentPersonPresenterImpl>
        implements DepartmentPersonView, TextWatcher{

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_businesstrip_person)
    ListView lvBusinesstripPerson;
    private BussinessTripDepartmentPersonAdapter adapter;
    /**
     * The rows currently shown. The adapter holds this same instance, so it is changed in place
     * and followed by notifyDataSetChanged, never replaced.
     */
    private List<CompanyBussinessTripPersonBean.ResultsBean> list;
    /**
     * Every person loaded for the department or company; a search filters from it, and clearing
     * the search restores list from it. Both lists hold the same bean objects, so a flag set
     * through one is seen in the other.
     */
    private List<CompanyBussinessTripPersonBean.ResultsBean> listAll;
    private String departId;
    @BindView(R.id.iv_select_all_person)
    ImageView ivSelectAllPerson;
    /**
     * Mirrors the select-all icon: true when count equals the number of shown rows.
     */
    private boolean isSelectAll = false;
    /**
     * The number shown in the count label; it is recomputed from the flags after a search or a
     * select-all, and otherwise adjusted by one per tap.
     */
    private int count = 0;
    @BindView(R.id.tv_department_name)
    TextView tvDepartmentName;
    @BindView(R.id.cet_search_person)
    ClearableEditText cetSearchPerson;
    @BindView(R.id.tv_select_person_count)
    TextView tvSelectPersonCount;
    /**
     * Chooses the data source: 0 means the caller passed the people list itself, and -1 means the
     * extra was absent.
     */
    private int position;
    /**
     * People chosen so far, received from the caller and returned in the result; rows are matched
     * to it by userId, not by object identity.
     */
    private ArrayList<CompanyBussinessTripPersonBean.ResultsBean> selectedList;

    @Override
    protected int getLayoutId() {
        return R.layout.seven_select_bussinesstrip_person_department;
    }

    @Override
    protected DepartmentPersonPresenterImpl createPresenter() {
        return new DepartmentPersonPresenterImpl();
    }

    @Override
    protected void initView() {
        initToolBar(false);
        // Back navigation still returns the current picks, but with isClosed false so the caller
        // can tell it apart from a confirm.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("selectPerson", selectedList);
                bundle.putBoolean("isClosed", false);
                intent.putExtras(bundle);
                setResult(RESULT_OK,intent);
                finish();
            }
        });
        setTitleResId(R.string.select_businesstrip_person);
        list = new ArrayList<>();
        listAll = new ArrayList<>();
        selectedList = getIntent().getParcelableArrayListExtra("selectPerson");
        adapter = new BussinessTripDepartmentPersonAdapter(this, list);
        lvBusinesstripPerson.setAdapter(adapter);
        position = getIntent().getIntExtra("position", -1);
        if(position == 0) {
            // listAll is replaced by the intent's list here, so the empty list created above is
            // kept only on the presenter path.
            listAll = getIntent().getParcelableArrayListExtra("person");
            // Each earlier pick flags every row with the same userId and adds one to count; for
            // example, 2 picks that match 2 of 5 rows give count 2, and select-all stays off.
            for (int i = 0; i < selectedList.size(); i++) {
                for (int j = 0; j < listAll.size(); j++) {
                    if(selectedList.get(i).getUserId().equals(listAll.get(j).getUserId())) {
                        listAll.get(j).setFlag(true);
                        count++;
                    }
                }
            }
            list.addAll(listAll);
            tvSelectPersonCount.setText("已选中" + count + "人");
            adapter.notifyDataSetChanged();
            if (count == list.size()) {
                isSelectAll = true;
                ivSelectAllPerson.setImageResource(R.drawable.seven_selected);
            } else {
                isSelectAll = false;
                ivSelectAllPerson.setImageResource(R.drawable.seven_unselected);
            }
            tvDepartmentName.setText("> " + Apps.user.companyName);
        } else {
            departId = getIntent().getStringExtra("departId");
            tvDepartmentName.setText("> " + getIntent().getStringExtra("departName"));
            // list stays empty until getDepartmentPerson delivers this department's people.
            mPresenter.getDepartmentPerson(departId, "");
        }
        lvBusinesstripPerson.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows with an empty levelId cannot be picked and only show a toast; every other
                // row toggles its flag.
                if(!TextUtils.isEmpty(list.get(position).getLevelId())) {
                    if (list.get(position).isFlag()) {
                        list.get(position).setFlag(false);
                        // Unpicking removes entries with the row's userId from selectedList. The
                        // flag was cleared on the shared bean, so the matching entry in listAll is
                        // cleared too.
                        for (int i = 0; i < selectedList.size(); i++) {
                            if(selectedList.get(i).getUserId().equals(list.get(position).getUserId())) {
                                selectedList.remove(i);
                            }
                        }
                        count--;
                    } else {
                        list.get(position).setFlag(true);
                        // The row object itself is added, so its flag and the selectedList entry
                        // stay the same object.
                        selectedList.add(list.get(position));
                        count++;
                    }
                    tvSelectPersonCount.setText("已选中" + count + "人");
                    adapter.notifyDataSetChanged();
                    // With 4 rows shown and 3 picked, picking the fourth makes count 4 and
                    // switches the icon to selected.
                    if(count == list.size()) {
                        isSelectAll = true;
                        ivSelectAllPerson.setImageResource(R.drawable.seven_selected);
                    } else {
                        isSelectAll = false;
                        ivSelectAllPerson.setImageResource(R.drawable.seven_unselected);
                    }
                } else {
                    CommonUtil.showShortToast(SelectBussinessTripDepartmentPersonActivity.this, "该人员不可选择");
                }
            }
        });
        cetSearchPerson.addTextChangedListener(this);
        cetSearchPerson.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action filters; returning false leaves every other
                // action to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(cetSearchPerson.getText().toString().trim())) {
                        CommonUtil.showShortToast(SelectBussinessTripDepartmentPersonActivity.this, "搜索条件不能为空");
                        return false;
                    }
                    // The trimmed query is checked against the name first and then the mobile
                    // number, so a person matching both is added once; matching is a
                    // case-sensitive substring test.
                    list.clear();
                    for (int i = 0; i < listAll.size(); i++) {
                        if(listAll.get(i).getNameCn().contains(cetSearchPerson.getText().toString().trim())) {
                            list.add(listAll.get(i));
                        } else {
                            if(listAll.get(i).getMobilephone().contains(cetSearchPerson.getText().toString().trim())) {
                                list.add(listAll.get(i));
                            }
                        }
                    }
                    // count is recomputed from the flags of the rows now shown, not from the size
                    // of selectedList.
                    showSelectedCount();
                    adapter.notifyDataSetChanged();
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * tv_select_person_count is bound here but has no case of its own, so its clicks fall through
     * to default and do nothing.
     */
    @OnClick({R.id.tv_all_person, R.id.layout_select_all_person, R.id.tv_select_confirm,R.id.tv_select_person_count})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all_person:
                // Closes without calling setResult, so the caller gets RESULT_CANCELED and no
                // picks.
                finish();
                break;
            case R.id.layout_select_all_person:
                // Unselecting clears the flag of every shown row and removes it from selectedList;
                // the j-- keeps the index on the element that slid into the removed slot.
                if(isSelectAll) {
                    isSelectAll = false;
                    for (int i = 0; i < list.size(); i++) {
                        //如果是删除了,已经被选择的人员,那么就给他变成没有选
                        list.get(i).setFlag(false);
                        for (int j = 0; j < selectedList.size(); j++) {
                            if(selectedList.get(j).getUserId().equals(list.get(i).getUserId())) {
                                selectedList.remove(j);
                                j--;
                            }
                        }
                    }
                    count = 0;
                    ivSelectAllPerson.setImageResource(R.drawable.seven_unselected);
                } else {
                    isSelectAll = true;
                    // Selecting flags only the rows that have a levelId, and appends those not
                    // already in selectedList.
                    for (int i = 0; i < list.size(); i++) {
                        if (TextUtils.isEmpty(list.get(i).getLevelId())) {
                            continue;
                        }
                        list.get(i).setFlag(true);
                        // The loop below only adds when there is an entry to compare against
                        if (selectedList.isEmpty()) {
                            selectedList.add(list.get(i));
                            continue;
                        }
                        // A row is added only when the last entry is reached without a userId
                        // match. With picks [A, B] and row C, neither j=0 nor j=1 matches, j=1 is
                        // the last index so C is added, and at j=2 the loop finds C and breaks.
                        for (int j = 0; j < selectedList.size(); j++) {
                            if(selectedList.get(j).getUserId().equals(list.get(i).getUserId())) {
                                break;
                            } else {
                                if(j == selectedList.size() - 1) {
                                    selectedList.add(list.get(i));
                                }
                            }
                        }
                    }
                    // Counts only the flagged visible rows, matching what the select-all icon refers to.
                    count = flaggedCount();
                    ivSelectAllPerson.setImageResource(R.drawable.seven_selected);
                }
                // The label and the adapter are refreshed after either branch.
                tvSelectPersonCount.setText("已选中" + count + "人");
                adapter.notifyDataSetChanged();
                break;
            case R.id.tv_select_confirm:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("selectPerson", selectedList);
                bundle.putBoolean("isClosed", true);
                intent.putExtras(bundle);
                setResult(RESULT_OK,intent);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void getDepartmentPerson(CompanyBussinessTripPersonBean bean) {
        // listAll is refilled from the response and flagged against selectedList the same way as
        // the position-0 path in initView.
        listAll.clear();
        listAll.addAll(bean.getResults());
        for (int i = 0; i < selectedList.size(); i++) {
            for (int j = 0; j < listAll.size(); j++) {
                if(selectedList.get(i).getUserId().equals(listAll.get(j).getUserId())) {
                    listAll.get(j).setFlag(true);
                    count++;
                }
            }
        }
        list.addAll(listAll);
        tvSelectPersonCount.setText("已选中" + count + "人");
        adapter.notifyDataSetChanged();
        // Unlike initView, this only ever sets the icon to selected; otherwise the icon keeps
        // whatever state it already had.
        if(count == list.size()) {
            isSelectAll = true;
            ivSelectAllPerson.setImageResource(R.drawable.seven_selected);
        }
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only an empty or whitespace-only box restores the full list; other edits wait for the
        // search action.
        if(TextUtils.isEmpty(s.toString().trim())) {
            list.clear();
            list.addAll(listAll);
            showSelectedCount();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Counts the flagged rows of the shown list, marks select-all when every one is flagged, and
     * shows the count.
     */
    private void showSelectedCount() {
        // For example, a search that shows 3 rows, all flagged, gives count 3 and turns select-all
        // on, even when other picks sit outside the filter.
        count = flaggedCount();
        if(count == list.size()) {
            isSelectAll = true;
            ivSelectAllPerson.setImageResource(R.drawable.seven_selected);
        } else {
            isSelectAll = false;
            ivSelectAllPerson.setImageResource(R.drawable.seven_unselected);
        }
        tvSelectPersonCount.setText("已选中" + count + "人");
    }

    /** The number of flagged rows in the shown list. */
    private int flaggedCount() {
        int flagged = 0;
        // Reads the flags on the shared beans, so picks made before a filter still count when
        // their rows are shown again.
        for (int i = 0; i < list.size(); i++) {
            if(list.get(i).isFlag()) {
                flagged++;
            }
        }
        return flagged;
    }
}
