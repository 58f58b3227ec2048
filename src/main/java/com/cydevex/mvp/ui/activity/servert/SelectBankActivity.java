/*
 * Shows a searchable, single-choice list of banks and returns the picked bank's name and code to
 * the caller. Loaded results go into a master list and are copied into a second list that the
 * adapter displays. Typing in the search box rebuilds that displayed list from the master list.
 * Both lists hold the same bean objects, so a checked flag set through one shows in the other. The
 * confirm text finishes the activity with the checked bank.
 */
package com.cydevex.mvp.ui.activity.servert;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.cydevex.mvp.bean.BankBean;
import com.cydevex.mvp.presenter.impl.BankPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.adapter.BankAdapter;
import com.cydevex.mvp.view.BankView;
import com.cydevex.util.CommonUtil;
import com.cydevex.view.ClearableEditText;
import com.galnovel.compass.R;

import java.util.ArrayList;
import java.util.List;

public class SelectBankActivity extends BaseBActivity<BankPresenterImpl> implements BankView, View.OnClickListener, TextWatcher {
    @BindView(R.id.lv_bank)
    ListView lvBank;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.cet_bank)
    ClearableEditText cetBank;
    private BankAdapter adapter;
    /**
     * listAll keeps every bank received, while list is the filtered subset the adapter shows.
     */
    private List<BankBean.ResultsBean> list,listAll;

    @Override
    protected int getLayoutId() {
        return R.layout.seven_bank;
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }



    @Override
    protected void initView() {
        CommonUtil.addAllActivity(this);
        initToolBar(false);
        setTitleResId(R.string.select_bank);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("确定");

        cetBank.addTextChangedListener(this);
        listAll = new ArrayList<>();
        list = new ArrayList<>();
        // The adapter keeps this exact list, so filtering must change it in place with clear and
        // addAll rather than assigning a new list.
        adapter = new BankAdapter(this, list);
        lvBank.setAdapter(adapter);
        lvBank.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Single selection: every loaded bank is unchecked before the tapped one is checked.
                for (int i = 0; i < listAll.size(); i++) {
                    listAll.get(i).setChecked(false);
                }
                // Position indexes the filtered list, not listAll, but the bean is shared, so the
                // tap still selects the right bank.
                list.get(position).setChecked(true);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected com.cydevex.mvp.presenter.impl.BankPresenterImpl createPresenter() {
        return new com.cydevex.mvp.presenter.impl.BankPresenterImpl();
    }

    @Override
    public void getBank(BankBean bean) {
        if (bean.isSuccess()) {
            listAll.addAll(bean.getResults());
            for (int i = 0; i < list.size(); i++) {
                listAll.get(i).setChecked(false);
            }
            // Copies the whole master list into the shown list, so the full set appears until the
            // user types.
            list.addAll(listAll);
            adapter.notifyDataSetChanged();
        } else {
            CommonUtil.showShortToast(this, bean.getMsg());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // Only banks currently shown are searched, so a checked bank hidden by the filter
                // is not returned, and with nothing checked the screen stays open.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isChecked()) {
                        Intent intent = new Intent();
                        intent.putExtra("bankName", list.get(i).getName());
                        intent.putExtra("bankCode", list.get(i).getCode());
                        setResult(RESULT_OK, intent);
                        // Single selection keeps at most one bean checked, so finish runs at most
                        // once per tap.
                        finish();
                    }
                }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The shown list is rebuilt from scratch on every edit, for example typing "Ag" then "Agr"
        // filters listAll again each time.
        list.clear();
        if (s.length() > 0) {
            for (int i=0;i<listAll.size();i++){
                // Case-sensitive substring match on the bank name, so "Bank" matches "City Bank"
                // but not "bank of x".
                if (listAll.get(i).getName().contains(s.toString())){
                    list.add(listAll.get(i));
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            // Empty text restores every loaded bank.
            list.addAll(listAll);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
