/*
 * Shows hotel keyword suggestions for one city and lets the user open a suggested hotel or jump to
 * the full hotel list. initView reads the city code and search text from the intent, fills the
 * edit box and asks the presenter for matches. The presenter answers through keywordsSearch, which
 * refills the list that the adapter displays. Tapping the search icon reruns the query with the
 * edited text. Tapping the direct-search label opens HotelListActivity, and choosing a row opens
 * HotelDetailsActivity; both carry the trip flag and dates from the incoming intent.
 */
package com.cydevex.mvp.ui.activity.hotel;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydevex.mvp.bean.HotelKeywordsSearchBean;
import com.cydevex.mvp.presenter.impl.HotelKeywordsSearchPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.ui.adapter.HotelKeywordsSearchAdapter;
import com.cydevex.mvp.view.HotelKeywordsSearchView;
import com.cydevex.util.CommonUtil;
import com.cydevex.view.ClearableEditText;
import com.galnovel.application.Apps;
import com.galnovel.compass.R;

import java.util.ArrayList;
import java.util.List;

public class HotelSearchResultActivity extends BaseBActivity<HotelKeywordsSearchPresenterImpl> implements HotelKeywordsSearchView, TextWatcher {

    @BindView(R.id.cet_keywords)
    ClearableEditText cetKeywords;
    @BindView(R.id.tv_search_keywords)
    TextView tvSearchKeywords;
    @BindView(R.id.lv_keywords_search)
    ListView lvKeywordsSearch;
    /**
     * The same instance is handed to the adapter in initView and is only changed in place with
     * clear and addAll, so notifyDataSetChanged is enough to refresh the rows.
     */
    private List<HotelKeywordsSearchBean.ResultsBean> list;
    private HotelKeywordsSearchAdapter adapter;
    private String cityCode;//城市编码
    private String keywords;//搜索关键字

    @Override
    protected int getLayoutId() {
        return R.layout.seven_hotel_keywords_search;
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    protected void initView() {
        CommonUtil.addAllActivity(this);
        initToolBar(false);
        cityCode = getIntent().getStringExtra("cityCode");
        keywords = getIntent().getStringExtra("text");
        cetKeywords.setText(keywords);
        // The intent must carry a "text" extra, because its length is read here to put the cursor
        // at the end of the text.
        cetKeywords.setSelection(keywords.length());
        // The watcher is added after setText, so filling the box at start-up does not fire
        // onTextChanged.
        cetKeywords.addTextChangedListener(this);
        tvSearchKeywords.setText("直接搜索'" + keywords + "'");
        list = new ArrayList<>();
        adapter = new HotelKeywordsSearchAdapter(this, list);
        lvKeywordsSearch.setAdapter(adapter);
        mPresenter.keywordsSearch(cityCode, keywords);
        lvKeywordsSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // The position indexes the same list the adapter was built on, so a row maps to
                // the hotel code of that result.
                bundle.putString("hotelCode", list.get(position).getHotelCode());
                bundle.putBoolean("tripFlag", getIntent().getBooleanExtra("tripFlag", false));
                bundle.putString("arrivalDate", getIntent().getStringExtra("arrivalDate"));
                bundle.putString("departureDate", getIntent().getStringExtra("departureDate"));
                toActivity(HotelDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    protected HotelKeywordsSearchPresenterImpl createPresenter() {
        return new HotelKeywordsSearchPresenterImpl();
    }

    @Override
    public void keywordsSearch(HotelKeywordsSearchBean bean) {
        // The list is cleared before either branch, so a failed reply leaves no stale rows. For
        // example, if 5 earlier rows were shown, a failure redraws an empty list and shows
        // customMsg in a toast.
        list.clear();
        if (bean.isSuccess()) {
            list.addAll(bean.getResults());
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyDataSetChanged();
            CommonUtil.showShortToast(this, bean.getCustomMsg());
        }
    }

    @OnClick({R.id.iv_search_icon, R.id.tv_search_keywords})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search_icon://搜索图标
                //防止多重点击
                if (Apps.fastClick()) {
                    // The text is trimmed, so a box holding only spaces such as "  " counts as
                    // empty and gets the prompt toast. The label is made visible again because
                    // onTextChanged hides it whenever the box is emptied.
                    if (!TextUtils.isEmpty(cetKeywords.getText().toString().trim())) {
                        tvSearchKeywords.setVisibility(View.VISIBLE);
                        tvSearchKeywords.setText("直接搜索'" + cetKeywords.getText().toString().trim() + "'");
                        mPresenter.keywordsSearch(cityCode, cetKeywords.getText().toString().trim());
                    } else {
                        CommonUtil.showShortToast(HotelSearchResultActivity.this, "请输入搜索关键字");
                    }
                }
                break;
            case R.id.tv_search_keywords://直接跳到搜索列表页
                if (Apps.fastClick()) {
                    Bundle bundle = new Bundle();
                    // This sends the current trimmed text rather than the original keywords,
                    // together with the cityCode from the intent.
                    bundle.putString("keywords", cetKeywords.getText().toString().trim());
                    bundle.putBoolean("tripFlag", getIntent().getBooleanExtra("tripFlag", false));
                    bundle.putString("arrivalDate", getIntent().getStringExtra("arrivalDate"));
                    bundle.putString("departureDate", getIntent().getStringExtra("departureDate"));
                    bundle.putString("cityCode", cityCode);
                    toActivity(HotelListActivity.class, bundle);
                }
                break;
        }
    }

    /**
     * This method and afterTextChanged do nothing; only onTextChanged reacts to edits.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //文本框的内容改变后，界面也需要改变
        if (TextUtils.isEmpty(s.toString())) {
            list.clear();
            adapter.notifyDataSetChanged();
            tvSearchKeywords.setVisibility(View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
