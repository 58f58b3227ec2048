/*
 * Lets the user pick trip travellers, either by browsing departments or by searching everyone in
 * the company, and returns the picks under "selectPerson". The presenter delivers departments to
 * `getCompanyDepartment`, which then asks for the people. `getCompanyBussinessTripPerson` fills
 * the full list and only then installs the department-click and search handlers, so neither works
 * before people have loaded. One `selectedList` is shared by every path: search toggles, the
 * department screen's result, the toolbar back button and the confirm button. Search results are
 * shown instead of the department list whenever the search box holds non-blank text.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydevex.mvp.bean.CompanyBussinessTripPersonBean;
import com.cydevex.mvp.bean.CompanyDepartmentBean;
import com.cydevex.mvp.presenter.impl.CompanyDepartmentPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.adapter.BussinessTripDepartmentAdapter;
import com.cydevex.mvp.ui.adapter.BussinessTripDepartmentPersonAdapter;
import com.cydevex.mvp.view.CompanyDepartmentView;
import com.cydevex.util.CommonUtil;
import com.cydevex.view.ClearableEditText;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;

import java.util.ArrayList;
import java.util.List;

public class SelectBussinessTripPersonActivity extends
        BaseBActivity<CompanyDepartmentPresenterImpl> implements
        CompanyDepartmentView, TextWatcher {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.lv_businesstrip_department)
    ListView lvBusinesstripDepartment;
    @BindView(R.id.layout_department)
    LinearLayout layoutDepartment;
    @BindView(R.id.cet_search_person)
    ClearableEditText cetSearchPerson;
    @BindView(R.id.lv_selected_person)
    ListView lvSelectedPerson;
    @BindView(R.id.tv_select_confirm)
    TextView tvSelectConfirm;
    private View listviewHead;
    private TextView tvDepartmentName;
    private TextView tvDepartmentPersonCount;
    private List<CompanyDepartmentBean.ResultsBean> departList;
    private BussinessTripDepartmentAdapter adapterDepartment;
    private BussinessTripDepartmentPersonAdapter adapterPerson;
    /**
     * Every person in the company, appended once per people response; search always filters from
     * this list.
     */
    private ArrayList<CompanyBussinessTripPersonBean.ResultsBean> listAll;
    /**
     * This is the same list object the person adapter displays, so it is cleared and refilled in
     * place and then followed by `notifyDataSetChanged`.
     */
    private ArrayList<CompanyBussinessTripPersonBean.ResultsBean> searchList;
    /**
     * The current selection, taken from the launching intent and always updated in place so every
     * handler sees the same list.
     */
    private ArrayList<CompanyBussinessTripPersonBean.ResultsBean> selectedList;

    @Override
    protected int getLayoutId() {
        return R.layout.seven_select_bussinesstrip_person;
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    protected void initView() {
        super.initToolBar(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Back navigation still returns the selection with `RESULT_OK`, so leaving by the
                // toolbar keeps the picks rather than discarding them.
                bundle.putParcelableArrayList("selectPerson", selectedList);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        super.setTitleResId(R.string.select_businesstrip_person);

        // The company row reuses the department item layout and becomes list position 0, above the
        // departments.
        listviewHead = View.inflate(this, R.layout.seven_select_bussinesstrip_department_item, null);
        tvDepartmentName = (TextView) listviewHead.findViewById(R.id.tv_department_name);
        tvDepartmentPersonCount = (TextView) listviewHead.findViewById(R.id.tv_department_person_count);

        // The header is added before `setAdapter`, because older platform versions reject headers
        // added after an adapter is set.
        lvBusinesstripDepartment.addHeaderView(listviewHead);
        tvDepartmentName.setText(Apps.user.companyName);
        departList = new ArrayList<>();
        searchList = new ArrayList<>();
        listAll = new ArrayList<>();
        selectedList = getIntent().getParcelableArrayListExtra("selectPerson");
        cetSearchPerson.addTextChangedListener(this);
        adapterDepartment = new BussinessTripDepartmentAdapter(SelectBussinessTripPersonActivity.this, departList);
        lvBusinesstripDepartment.setAdapter(adapterDepartment);
        // Search results render from `searchList`, which starts empty until a search runs.
        adapterPerson = new BussinessTripDepartmentPersonAdapter(SelectBussinessTripPersonActivity.this, searchList);
        lvSelectedPerson.setAdapter(adapterPerson);
        lvSelectedPerson.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // People with an empty level id can't be picked; tapping one only shows a toast.
                if (!TextUtils.isEmpty(searchList.get(position).getLevelId())) {
                    // Tapping toggles the person: deselecting removes every selected entry with
                    // the same userId, and selecting appends this result object.
                    if (searchList.get(position).isFlag()) {
                        searchList.get(position).setFlag(false);
                        for (int i = 0; i < selectedList.size(); i++) {
                            if (selectedList.get(i).getUserId().equals(searchList.get(position).getUserId())) {
                                selectedList.remove(i);
                            }
                        }
                    } else {
                        searchList.get(position).setFlag(true);
                        selectedList.add(searchList.get(position));
                    }
                    adapterPerson.notifyDataSetChanged();
                } else {
                    CommonUtil.showShortToast(SelectBussinessTripPersonActivity.this, "该人员不可选择");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10 matches the one used when opening the department person screen below; a
        // null `data` means that screen returned nothing.
        if (requestCode == 10 && data != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            // The list is cleared and refilled rather than replaced, so the adapter and click
            // handlers keep referring to the same list.
            selectedList.clear();
            ArrayList<CompanyBussinessTripPersonBean.ResultsBean> personList = data.getParcelableArrayListExtra("selectPerson");
            selectedList.addAll(personList);
            bundle.putParcelableArrayList("selectPerson", selectedList);
            intent.putExtras(bundle);
            // The result is set here too, so if the other screen asks this one to close, the
            // caller still receives the updated selection.
            setResult(RESULT_OK, intent);
            //判断是否关闭当前页面
            if (data.getBooleanExtra("isClosed", false)) {
                finish();
            }
        }
    }

    @Override
    protected CompanyDepartmentPresenterImpl createPresenter() {
        return new CompanyDepartmentPresenterImpl();
    }

    @Override
    public void getCompanyDepartment(CompanyDepartmentBean companyDepartment) {
        // Each response is appended to the list the department adapter already holds, then shown.
        departList.addAll(companyDepartment.getResults());
        adapterDepartment.notifyDataSetChanged();
        // The people are requested only after departments arrive, so the two loads run one after
        // the other.
        mPresenter.getCompanyBussinessTripPerson();
    }

    @Override
    public void getCompanyBussinessTripPerson(CompanyBussinessTripPersonBean companyBussinessTripPerson) {
        // The header shows the company total with a person-count suffix, for example "42人" when
        // the total is 42.
        tvDepartmentPersonCount.setText(companyBussinessTripPerson.getTotal() + "人");
        listAll.addAll(companyBussinessTripPerson.getResults());
        // The header occupies position 0, so department rows are offset by one. Position 0 passes
        // the whole company list, and position 3 passes the department at `departList` index 2.
        lvBusinesstripDepartment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                if (position == 0) {
                    bundle.putParcelableArrayList("person", listAll);
                } else {
                    bundle.putString("departId", departList.get(position - 1).getDeptId());
                    bundle.putString("departName", departList.get(position - 1).getDeptName());
                }
                bundle.putInt("position", position);
                bundle.putParcelableArrayList("selectPerson", selectedList);
                // The current selection travels along so the next screen can show checked state;
                // its answer arrives in `onActivityResult` with code 10.
                toActivityForResult(SelectBussinessTripDepartmentPersonActivity.class, bundle, 10);
            }
        });

        cetSearchPerson.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Only the search key triggers filtering, and blank input after trimming is
                    // refused with a toast.
                    if (!TextUtils.isEmpty(cetSearchPerson.getText().toString().trim())) {
                        layoutDepartment.setVisibility(View.GONE);
                        lvSelectedPerson.setVisibility(View.VISIBLE);
                        tvSelectConfirm.setVisibility(View.VISIBLE);
                        searchList.clear();
                        // Already-selected people are marked by userId before filtering, so
                        // results show their checked state. Flags are cleared first and then
                        // set again from the current selection.
                        for (int k = 0; k < listAll.size(); k++) {
                            listAll.get(k).setFlag(false);
                        }
                        for (int j = 0; j < selectedList.size(); j++) {
                            for (int k = 0; k < listAll.size(); k++) {
                                if (selectedList.get(j).getUserId().equals(listAll.get(k).getUserId())) {
                                    listAll.get(k).setFlag(true);
                                }
                            }
                        }

                        // A person matches when the trimmed query occurs in their Chinese name or,
                        // failing that, in their mobile number. Because of the else branch, each
                        // person is added at most once; for example, "138" matches mobile
                        // "13800001111" even if the name lacks it.
                        for (int i = 0; i < listAll.size(); i++) {
                            if (listAll.get(i).getNameCn().contains(cetSearchPerson.getText().toString().trim())) {
                                searchList.add(listAll.get(i));
                            } else {
                                if (listAll.get(i).getMobilephone().contains(cetSearchPerson.getText().toString().trim())) {
                                    searchList.add(listAll.get(i));
                                }
                            }
                        }
                    } else {
                        CommonUtil.showShortToast(SelectBussinessTripPersonActivity.this, "搜索条件不能为空");
                        // Returning false for blank input leaves the key event unconsumed, and the
                        // result list is not redrawn.
                        return false;
                    }
                    // Flags and the result list were rebuilt above, so one redraw shows both the
                    // matches and their checked state.
                    adapterPerson.notifyDataSetChanged();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing the search box, including with the clear button, switches back to the
        // department view and empties the results.
        if (TextUtils.isEmpty(s.toString().trim())) {
            layoutDepartment.setVisibility(View.VISIBLE);
            lvSelectedPerson.setVisibility(View.GONE);
            tvSelectConfirm.setVisibility(View.GONE);
            searchList.clear();
        }
    }

    @OnClick(R.id.tv_select_confirm)
    public void onClick(View view) {
        // Confirm returns the shared selection the same way the toolbar back button does, then
        // closes the screen.
        switch (view.getId()) {
            case R.id.tv_select_confirm:
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("selectPerson", selectedList);
                intent.putExtras(bundle);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
}
