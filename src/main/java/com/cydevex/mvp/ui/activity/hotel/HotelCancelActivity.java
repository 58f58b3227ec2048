/*
 * Lets the user pick why a hotel order is cancelled and sends that choice to the presenter.
 * setData builds eleven fixed reasons, and the last one starts selected with a free-text box
 * showing. Row taps move the selection through the shared list and pos, and the adapter's text
 * watcher writes typed text into reason. On confirm, onClick builds a JSON body from the order id
 * in the intent, the chosen reason's name or typed text, and its code. The presenter's success
 * callback hotelCancel shows a toast and closes the screen.
 */
package com.cydevex.mvp.ui.activity.hotel;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cydevex.mvp.bean.HotelCancelBean;
import com.cydevex.mvp.bean.HotelCancelReasonBean;
import com.cydevex.mvp.presenter.impl.HotelCancelPresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.mvp.view.HotelCancelView;
import com.cydevex.util.CommonUtil;
import com.galnovel.compass.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * description :酒店取消原因
 */

public class HotelCancelActivity extends BaseBActivity<HotelCancelPresenterImpl> implements HotelCancelView {

    @BindView(R.id.lv_cancel_reason)
    ListView lvCancelReason;
    /**
     * Fixed reason entries; their check and edit flags are the only selection state the adapter
     * reads.
     */
    private List<HotelCancelReasonBean> list;
    private HotelCancelReasonAdapter adapter;
    /**
     * Trimmed text of the free-text box, written by the adapter's afterTextChanged; it stays empty
     * until the user types.
     */
    private String reason = "";
    private int pos = 10;//根据点击的位置，来判断是否点击了“其它”

    @Override
    protected void initView() {
        initToolBar(false);
        setTitleRes("取消原因");
        setData();
    }

    @Override
    protected HotelCancelPresenterImpl createPresenter() {
        return new HotelCancelPresenterImpl();
    }

    @OnClick({R.id.tv_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm:
                // The length is checked before the body is built, so over-long typed text blocks
                // confirm and nothing is sent.
                if (reason.length() > 150) {
                    CommonUtil.showShortToast(HotelCancelActivity.this, "取消原因最多150字");
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("hotelOrderId", getIntent().getStringExtra("orderId"));
                    // With eleven entries list.size() - 1 is 10, so the initial pos of 10 selects
                    // '其他'. Only that entry may send typed text, and when the box is empty its own
                    // name is sent instead.
                    if (pos == list.size() - 1) {
                        if (!TextUtils.isEmpty(reason)) {
                            jsonObject.put("cancelReason", reason);
                        } else {
                            jsonObject.put("cancelReason", list.get(pos).getCancelName());
                        }
                    } else {
                        jsonObject.put("cancelReason", list.get(pos).getCancelName());
                    }
                    // The code comes from the selected entry in every branch; several entries
                    // share 508, so for those only cancelReason tells them apart.
                    jsonObject.put("cancelCode", list.get(pos).getCancelCode());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // mDiaLogloading is inherited from the base activity; its message is set before
                // the request starts.
                mDiaLogloading.setMsg("取消订单中");
                mPresenter.hotelCancel(jsonObject.toString());
                break;
        }
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.seven_hotel_cancel;
    }

    /**
     * Display order matters: onClick and the item listener both treat the last index as the
     * free-text entry.
     */
    private void setData() {
        list = new ArrayList<>();
        HotelCancelReasonBean tripChangedReason = new HotelCancelReasonBean();
        tripChangedReason.setCancelCode("501");
        tripChangedReason.setCancelName("行程变更");

        HotelCancelReasonBean duplicateBookingReason = new HotelCancelReasonBean();
        duplicateBookingReason.setCancelCode("506");
        duplicateBookingReason.setCancelName("重复预定");

        HotelCancelReasonBean roomChangedReason = new HotelCancelReasonBean();
        roomChangedReason.setCancelCode("518");
        roomChangedReason.setCancelName("房间变更");

        HotelCancelReasonBean wrongBookingReason = new HotelCancelReasonBean();
        wrongBookingReason.setCancelCode("508");
        wrongBookingReason.setCancelName("错误预定");

        HotelCancelReasonBean flightDelayedReason = new HotelCancelReasonBean();
        flightDelayedReason.setCancelCode("508");
        flightDelayedReason.setCancelName("航班推迟");

        HotelCancelReasonBean needsNotMetReason = new HotelCancelReasonBean();
        needsNotMetReason.setCancelCode("502");
        needsNotMetReason.setCancelName("无法满足需求");

        HotelCancelReasonBean bookedElsewhereReason = new HotelCancelReasonBean();
        bookedElsewhereReason.setCancelCode("504");
        bookedElsewhereReason.setCancelName("其他途径预定");

        HotelCancelReasonBean forceMajeureReason = new HotelCancelReasonBean();
        forceMajeureReason.setCancelCode("508");
        forceMajeureReason.setCancelName("不可抗力因素");

        HotelCancelReasonBean wrongGuestInfoReason = new HotelCancelReasonBean();
        wrongGuestInfoReason.setCancelCode("507");
        wrongGuestInfoReason.setCancelName("入住信息不准确");

        HotelCancelReasonBean badLocationReason = new HotelCancelReasonBean();
        badLocationReason.setCancelCode("508");
        badLocationReason.setCancelName("酒店位置不合适");

        HotelCancelReasonBean otherReason = new HotelCancelReasonBean();
        otherReason.setCancelCode("508");
        otherReason.setCancelName("其他");
        // Starting checked and editable matches pos = 10, so the screen opens with this row
        // selected and its text box showing.
        otherReason.setCheck(true);
        otherReason.setEdit(true);

        list.add(tripChangedReason);
        list.add(duplicateBookingReason);
        list.add(roomChangedReason);
        list.add(wrongBookingReason);
        list.add(flightDelayedReason);
        list.add(needsNotMetReason);
        list.add(bookedElsewhereReason);
        list.add(forceMajeureReason);
        list.add(wrongGuestInfoReason);
        list.add(badLocationReason);
        list.add(otherReason);
        adapter = new HotelCancelReasonAdapter();
        lvCancelReason.setAdapter(adapter);

        lvCancelReason.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Selection is exclusive: every flag is cleared, the tapped row is checked, and
                // only the last row becomes editable, so the text box shows only for '其他'.
                pos = position;
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).setCheck(false);
                }
                list.get(position).setCheck(true);
                if (position == list.size() - 1) {
                    list.get(position).setEdit(true);
                } else {
                    list.get(position).setEdit(false);
                }
                // Redraws all rows so that getView applies the new icons and text-box visibility.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void hotelCancel(HotelCancelBean bean) {
        CommonUtil.showShortToast(HotelCancelActivity.this, "取消订单成功");
        finish();
    }

    /**
     * Renders the reasons and also acts as the touch and text listener of every row, so typed text
     * from any row's box ends up in reason.
     */
    public class HotelCancelReasonAdapter extends BaseAdapter implements View.OnTouchListener, TextWatcher {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v;
            ViewHolder holder;
            // Rows are recycled: a new row is inflated with its holder stored as the tag, and
            // onTouch later reads that tag back.
            if (null == convertView) {
                holder = new ViewHolder();
                v = LayoutInflater.from(HotelCancelActivity.this).inflate(R.layout.seven_hotel_cancel_reason_item, null);
                holder.ivSelected = (ImageView) v.findViewById(R.id.iv_selected);
                holder.tvCancelReason = (TextView) v.findViewById(R.id.tv_reason);
                holder.etReason = (EditText) v.findViewById(R.id.et_reason);
                v.setTag(holder);
            } else {
                v = convertView;
                holder = (ViewHolder) v.getTag();
            }

            // The text box shows only when the row is both checked and editable; for example,
            // after tapping the third row it is checked but not editable, so its box is hidden.
            if (list.get(position).isCheck()) {
                holder.ivSelected.setImageResource(R.drawable.gouxuan_yes);
                if (list.get(position).isEdit()) {
                    holder.etReason.setVisibility(View.VISIBLE);
                } else {
                    holder.etReason.setVisibility(View.GONE);
                }
            } else {
                holder.ivSelected.setImageResource(R.drawable.gouxuan_un);
                holder.etReason.setVisibility(View.GONE);
            }
            holder.tvCancelReason.setText(list.get(position).getCancelName());
            // Listeners are attached on every call, covering both new and recycled rows.
            v.setOnTouchListener(this);
            holder.etReason.setOnTouchListener(this);
            holder.etReason.addTextChangedListener(this);
            return v;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            // Touching the box makes it focusable so it can take input; touching elsewhere in the
            // row makes that row's box non-focusable. Returning false never consumes the event, so
            // normal handling still receives it.
            if (view instanceof EditText) {
                EditText editText = (EditText) view;
                editText.setFocusable(true);
                editText.setFocusableInTouchMode(true);
            } else {
                ViewHolder viewHolder = (ViewHolder) view.getTag();
                viewHolder.etReason.setFocusable(false);
                viewHolder.etReason.setFocusableInTouchMode(false);
            }
            return false;
        }

        class ViewHolder {
            ImageView ivSelected;
            TextView tvCancelReason;
            EditText etReason;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        /**
         * Only the final text is kept, trimmed, so a box holding only spaces counts as empty in
         * onClick.
         */
        @Override
        public void afterTextChanged(Editable s) {
            reason = s.toString().trim();
        }
    }
}
