/*
 * Shows a half-screen popup listing nationalities for single selection, with a search box that
 * filters entries by their Chinese name. The selection is kept in two places. One is the "1"/"0"
 * flag on each bean in list; the other is the resultsBean and Choose_position fields, which the
 * confirm button passes to the listener after dismissing. Each search change installs a new
 * adapter and a new item-click handler, because a position means a different entry in the full
 * list and in the filtered list. Filtered entries are the same objects as in list, so a flag set
 * through search_list also changes list.
 */
package com.cydevex.mvp.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydevex.adapter.TrainNationalityAdapter;
import com.cydevex.mvp.bean.TrainNationalityBean;
import com.cydevex.util.CommonUtil;
import com.galnovel.compass.R;

import java.util.ArrayList;
import java.util.List;

public class TrainNationalityPopWindow extends PopupWindow {
    private TrainNationalityAdapter adapter;
    private View view;
    ListView seven_listview ;
    EditText et_search;
    TextView tv_cost_center_confirm;
    RecyclerView recycle;
    TrainNationalityBean.ResultsBean resultsBean;
    /**
     * Replaced in the constructor by the caller's list, which is then shared with the adapter and
     * changed in place as flags are toggled.
     */
    List<TrainNationalityBean.ResultsBean> list = new ArrayList<>();
    /**
     * Reused for every non-empty search: it is cleared and refilled with references to entries of
     * list.
     */
    List<TrainNationalityBean.ResultsBean> search_list = new ArrayList<>();
    /**
     * Holds -1 when the user has cleared the selection. Otherwise it is an index into whichever
     * list was shown when the last tap happened.
     */
    private int Choose_position = 0;
    private NationalityClickListener nationalityClickListener;
    /**
     * list is assigned before init so the first adapter is built over the caller's data. The
     * listener is assigned later, which is fine because it is only read when confirm is tapped.
     */
    public TrainNationalityPopWindow(final Activity activity, final Context context, List<TrainNationalityBean.ResultsBean> list, NationalityClickListener nationalityClickListener) {
        super(context);
        this.list = list;
        init(context);
        setPopupWindow(activity);
        this.nationalityClickListener = nationalityClickListener;
        Choose_position = 0;
        // Defaults the selection to the first entry, so list must be non-empty: get(0) throws on
        // an empty list.
        resultsBean = list.get(0);
        // The scan does not stop at the first flagged entry, so the last one wins. With "1" flags
        // at 2 and 5, Choose_position ends as 5.
        for (int i = 0; i < list.size(); i++) {
            if ("1".equals(list.get(i).getFlag())){
                Choose_position = i;
                resultsBean = list.get(i);
            }
        }
    }
    public void init(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.seven_train_nationality, null);
        view = contentView;
        et_search = view.findViewById(R.id.et_search);
        tv_cost_center_confirm = view.findViewById(R.id.tv_cost_center_confirm);
        seven_listview = view.findViewById(R.id.seven_listview);
        adapter = new TrainNationalityAdapter(context, list);
        seven_listview.setAdapter(adapter);
        // The handler for the full list, where position and list indexes match.
        seven_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                boolean tarin_choose_type = false;
                int teain_position = -1 ;
                // 查找当前已选中的一项
                for (int i = 0; i < list.size(); i++) {
                    // A getFlag of null is treated as unselected, so beans without a flag are
                    // skipped safely. If several entries carry "1", teain_position ends on the
                    // last one.
                    if (list.get(i).getFlag() != null && list.get(i).getFlag().equals("1")){
                        tarin_choose_type = true;
                        teain_position = i;
                    }
                }

                //单选
                if (tarin_choose_type){
                    // Tapping the selected entry again clears it. For example, with index 3
                    // selected, a tap on 3 sets its flag to "0", puts an empty bean in resultsBean
                    // and sets Choose_position to -1. A tap on 5 instead flags 5, clears 3 and
                    // selects 5.
                    if (position == teain_position){
                        list.get(position).setFlag("0");
                        resultsBean = new TrainNationalityBean.ResultsBean();
                        Choose_position = -1;
                    }else{
                        list.get(position).setFlag("1");
                        list.get(teain_position).setFlag("0");
                        resultsBean = list.get(position);
                        Choose_position = position;
                    }
                } else {
                    // 尚无选中项
                    list.get(position).setFlag("1");
                    resultsBean = list.get(position);
                    Choose_position = position;
                }
                //更新数据
                adapter.notifyDataSetChanged();
            }
        });
        // dismiss runs before the callback, so the dismiss listener has already reset the
        // background when the listener receives the current resultsBean and Choose_position.
        tv_cost_center_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                nationalityClickListener.onClick(v,resultsBean,Choose_position);
            }
        });

        //搜索
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // An empty box restores the full list. This needs a new adapter, and the original
                // full-list click logic is attached again, because the filtered branch replaced
                // both.
                if (TextUtils.isEmpty(editable)) {
                    adapter = new TrainNationalityAdapter(context, list);
                    seven_listview.setAdapter(adapter);
                    seven_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                            boolean tarin_choose_type = false;
                            int teain_position = -1 ;
                            // 查找当前已选中的一项
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getFlag() != null && list.get(i).getFlag().equals("1")){
                                    tarin_choose_type = true;
                                    teain_position = i;
                                }
                            }

                            //单选
                            if (tarin_choose_type){
                                if (position == teain_position){
                                    list.get(position).setFlag("0");
                                    resultsBean = new TrainNationalityBean.ResultsBean();
                                    Choose_position = -1;
                                }else{
                                    list.get(position).setFlag("1");
                                    list.get(teain_position).setFlag("0");
                                    resultsBean = list.get(position);
                                    Choose_position = position;
                                }
                            } else {
                                // 尚无选中项
                                list.get(position).setFlag("1");
                                resultsBean = list.get(position);
                                Choose_position = position;
                            }
                            //更新数据
                            adapter.notifyDataSetChanged();
                        }
                    });
                } else {
                    // Matching is a plain, case-sensitive substring test on getChinese against the
                    // typed text. If list holds A, B and C and only C matches, search_list becomes
                    // [C].
                    search_list.clear();
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getChinese().contains(editable)) {
                            search_list.add(list.get(i));
                        }
                    }
                    // The filtered adapter works on search_list, so its notifyDataSetChanged calls
                    // refresh only the filtered rows.
                    adapter = new TrainNationalityAdapter(context, search_list);
                    seven_listview.setAdapter(adapter);

                    // position indexes search_list and teain_position indexes list here, so
                    // Choose_position is an index into the filtered results, not into list.
                    seven_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                            boolean tarin_choose_type = false;
                            int teain_position = -1 ;
                            // 查找当前已选中的一项
                            for (int i = 0; i < list.size(); i++) {
                                // The scan runs over the whole list, so a selection made earlier,
                                // even one now hidden by the filter, is still found and can be
                                // cleared.
                                if (list.get(i).getFlag() != null && list.get(i).getFlag().equals("1")){
                                    tarin_choose_type = true;
                                    teain_position = i;
                                }
                            }

                            //单选
                            if (tarin_choose_type){
                                // Compares references rather than indexes, because the two
                                // positions index different lists. This works because search_list
                                // holds the same objects as list.
                                if (search_list.get(position) == list.get(teain_position)){
                                    search_list.get(position).setFlag("0");
                                    resultsBean = new TrainNationalityBean.ResultsBean();
                                    Choose_position = -1;
                                }else{
                                    search_list.get(position).setFlag("1");
                                    // Clears the old selection through list, since it may not
                                    // appear in the filtered results at all.
                                    list.get(teain_position).setFlag("0");
                                    resultsBean = search_list.get(position);
                                    // In the example above with [C], tapping row 0 flags C, makes
                                    // C the resultsBean and sets Choose_position to 0, not C's
                                    // index 2 in list.
                                    Choose_position = position;
                                }
                            } else {
                                // 尚无选中项
                                search_list.get(position).setFlag("1");
                                resultsBean = search_list.get(position);
                                Choose_position = position;
                            }
                            //更新数据
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        });
    }
    /**
     * Must run after init, because it wraps the view that init inflated.
     */
    public void setPopupWindow(final Activity activity) {
        this.setContentView(view);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(activity.getWindowManager().getDefaultDisplay().getHeight()/2);
        //设置窗口可获取焦点
        this.setFocusable(true);
        //设置点击外部关闭
        this.setOutsideTouchable(true);
        // Gives the window a background drawable so that setOutsideTouchable can close it on a
        // touch outside the window.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, including confirm and outside touches, and passes the
                // activity and 1f to CommonUtil.backgroundAlpha.
                CommonUtil.backgroundAlpha(activity, 1f);
            }
        });
    }

    public interface NationalityClickListener {
        /**
         * Choose_id receives Choose_position: -1 after the selection is cleared, otherwise an
         * index into the list that was shown at the time of the last tap.
         */
        void onClick(View view,TrainNationalityBean.ResultsBean resultsBean,int Choose_id);
    }
}
