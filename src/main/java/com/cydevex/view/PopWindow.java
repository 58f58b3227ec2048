/*
 * A drop-down popup that lists either plain strings or address suggestions in a RecyclerView and
 * acts on the tapped row. The constructor inflates the layout, creates one floating letter-title
 * decoration and calls addStyle, which can be called again later to put in a new adapter for new
 * data. Tapping a row either puts its text into the caller's text view and notifies the
 * AddressClickListener (start pick), or copies the suggestion's fields into an intent, sets it as
 * the hosting activity's result and finishes that activity. The popup does not take focus but
 * allows the soft keyboard.
 */
package com.cydevex.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydevex.didi.activity.CarMainPageActivity;
import com.cydevex.didi.bean.AddressAssociateBean;
import com.galnovel.compass.R;

import java.util.List;
import java.util.Map;

public class PopWindow extends PopupWindow {
    private RecyclerView rv;
    private MyAdapter adapter;
    private Context context;
    /**
     * Created once per popup and reused by every addStyle call; letter titles are drawn only while
     * it is attached to rv.
     */
    FloatingItemDecoration floatingItemDecoration;
    private View view;
    private AddressClickListener addressClickListener;//rv的item回调

    /**
     * Rebuilds rv for new data with a fresh adapter each time, adding the letter decoration only
     * when showLetters is set; either list may be null.
     */
    public void addStyle(final List<String> list, final List<AddressAssociateBean> list_addressAssociate, Context mContext, Map<Integer, String> keys, TextView tv_car_start_place_city, EditText et_car_start_place_city, boolean showLetters, boolean isStartPick) {
        // With null keys the call changes nothing, even when showLetters is false, so rv keeps its
        // current adapter (none on the call from the constructor).
        if (keys != null) {
            adapter = new MyAdapter(list, list_addressAssociate, mContext, tv_car_start_place_city, et_car_start_place_city, showLetters,isStartPick);
            // Removing first stops repeated calls from stacking the same decoration and leaves it
            // off when the new data has no letters.
            rv.removeItemDecoration(floatingItemDecoration);
            if (showLetters) {
                floatingItemDecoration.setKeys(keys);
                // Title height is 30dp converted to pixels; at a display density of 2.0 that is 60
                // px.
                floatingItemDecoration.setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, mContext.getResources().getDisplayMetrics()));
                rv.addItemDecoration(floatingItemDecoration);
            }
            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rv.setLayoutManager(layoutManager);
            rv.setHasFixedSize(true);
            rv.setAdapter(adapter);
        }

    }

    /**
     * 构造方法
     *
     * @param mContext                上下文
     * @param tv_car_start_place_city tv控件
     * @param showLetters             是否包含字母
     * @param isStartPick              是否为起点选择
     */
    public PopWindow(final Context mContext, final List<String> list, Map<Integer, String> keys, TextView tv_car_start_place_city, EditText et_car_start_place_city, boolean showLetters, boolean isStartPick) {
        //加载布局
        view = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwindow_city, null);
        rv = (RecyclerView) view.findViewById(R.id.rv);
        // Must exist before addStyle runs, since addStyle removes and may re-add this decoration.
        floatingItemDecoration = new FloatingItemDecoration(mContext, mContext.getResources().getColor(R.color.calendar_color_black), 1.0F, 1.0F);
        addStyle(list, null, mContext, keys, tv_car_start_place_city, et_car_start_place_city, showLetters,isStartPick);
        setContentView(view);
        //设置宽度
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //设置高度
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //设置可触
        setFocusable(false);
        // Together with setFocusable(false), the popup leaves focus and key input with the
        // activity's EditText while its rows still take taps.
        setTouchable(true);
        //设置点击window框外部不消失window
        setOutsideTouchable(false);
        //允许输入
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // The keyboard may show alongside the popup, and the window resizes for it rather than
        // being covered.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        update();
        // Stored last; addStyle uses its own context argument, not this field.
        this.context = mContext;
    }

    /**
     * Anchors the popup right below v with no offset; a call while it is already showing does
     * nothing.
     */
    public void showPopupWindow(View
                                        v) {
        if (!isShowing()) {
            showAsDropDown(v, 0, 0);
        }
    }

    /**
     * Makes one row per entry of list, or of list_addressAssociate when list is null; the flags
     * decide divider visibility and what a tap does.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
        private List<String> list;
        private List<AddressAssociateBean> list_addressAssociate;
        private Context mContext;
        private TextView tv_car_start_place_city;
        private EditText et_car_start_place_city;
        private boolean showLetters;
        private boolean isStartPick;

        public MyAdapter(List<String> list, List<AddressAssociateBean> list_addressAssociate, Context mContext, TextView tv_car_start_place_city, EditText et_car_start_place_city, boolean showLetters,boolean isStartPick) {
            this.list = list;
            this.list_addressAssociate = list_addressAssociate;
            this.mContext = mContext;
            this.tv_car_start_place_city = tv_car_start_place_city;
            this.et_car_start_place_city = et_car_start_place_city;
            this.showLetters = showLetters;
            this.isStartPick=isStartPick;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.tv_car_start_place_city_item_name, parent, false));
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // If both lists are given, the address branch below runs last and its text wins, while
            // getItemCount still counts list.
            if (list != null) {
                holder.tv_car_start_place_city_item_address.setVisibility(View.GONE);
                holder.tv_car_start_place_city_item_name.setText(list.get(holder.getAdapterPosition()));
            }
            if (list_addressAssociate != null) {
                holder.tv_car_start_place_city_item_address.setVisibility(View.VISIBLE);
                // Address rows show the display name on the first line and the address on the
                // second.
                holder.tv_car_start_place_city_item_name.setText(list_addressAssociate.get(position).getDisplayname());
                holder.tv_car_start_place_city_item_address.setText(list_addressAssociate.get(position).getAddress());
            }

            // The divider is hidden when showLetters is set, which is the case where the floating title
            // decoration is added.
            if (showLetters) {
                holder.v_line.setVisibility(View.GONE);
            } else {
                holder.v_line.setVisibility(View.VISIBLE);
            }
            //rv的item的点击事件
            holder.layout_start_place.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A start pick needs setAddressClickListener to have been called first, since
                    // the listener is invoked without a null check.
                    if (isStartPick){
                        tv_car_start_place_city.setVisibility(View.VISIBLE);
                        et_car_start_place_city.setVisibility(View.GONE);
                        // The row's shown name goes into the text view, which replaces the edit
                        // field, and the same text is passed to the listener.
                        tv_car_start_place_city.setText(holder.tv_car_start_place_city_item_name.getText().toString());
                        addressClickListener.Address(tv_car_start_place_city.getText().toString());
                    }else {
                        //终点或途经点
                    //收键盘
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Hides the keyboard first; mContext must be an Activity with a focused view
                    // here, or the cast or getWindowToken fails.
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(((Activity) mContext).getCurrentFocus().getWindowToken(), 0);
                    }
                    // This branch reads list_addressAssociate at the tapped position, so it needs
                    // address data, not a plain list.
                    Intent data = new Intent(mContext, CarMainPageActivity.class);
                    data.putExtra("display_name", list_addressAssociate.get(position).getDisplayname());
                    data.putExtra("lng", list_addressAssociate.get(position).getLng());
                    data.putExtra("lat", list_addressAssociate.get(position).getLat());
                    data.putExtra("city", list_addressAssociate.get(position).getCity());
                    data.putExtra("city_id", list_addressAssociate.get(position).getArea());
                    data.putExtra("address", list_addressAssociate.get(position).getAddress());
                    ((Activity) mContext).setResult(Activity.RESULT_CANCELED, data);
                    // The popup is dismissed before the activity finishes, handing back this
                    // intent as its result with RESULT_CANCELED.
                    dismiss();
                    ((Activity) mContext).finish();
                    }
                }
            });

        }

        @Override
        public int getItemCount() {
            // list takes precedence; with both lists null the list shows no rows.
            if (list != null) {
                return list.size();
            }

            if (list_addressAssociate != null) {
                return list_addressAssociate.size();
            }

            return 0;
        }

        /**
         * Looks up the row's views once when the holder is created, so binding does no lookups.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_car_start_place_city_item_name;
            TextView tv_car_start_place_city_item_address;
            LinearLayout layout_start_place;
            View v_line;

            public MyViewHolder(View itemView) {
                super(itemView);
                tv_car_start_place_city_item_name = (TextView) itemView.findViewById(R.id.tv_car_start_place_city_item_name);
                tv_car_start_place_city_item_address = (TextView) itemView.findViewById(R.id.tv_car_start_place_city_item_address);
                layout_start_place = (LinearLayout) itemView.findViewById(R.id.layout_start_place);
                v_line = itemView.findViewById(R.id.v_line);
            }
        }
    }

    public void setAddressClickListener(AddressClickListener addressClickListener) {
        this.addressClickListener = addressClickListener;
    }

    /**
     * Receives the text of a start-place row when it is tapped.
     */
    public interface AddressClickListener {
        void Address(String address);
    }
}
