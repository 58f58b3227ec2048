/*
 * Lets the user select at most one cost center from a list in a popup one third of the screen
 * tall, then confirm the choice. Each list item's own flag, "1" for selected, holds the selection
 * state. The constructor reads it to preset the choice, taps rewrite it in place on the caller's
 * list, and the adapter redraws from it. Confirming dismisses the window and hands the chosen item
 * and its index to the listener.
 */
package com.cydevex.mvp.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cydevex.adapter.SevenChooseCostCenterAdapter;
import com.cydevex.mvp.bean.CostCenterBean;
import com.cydevex.util.CommonUtil;
import com.galnovel.compass.R;

import java.util.List;

public class CostCenterPopWindow extends PopupWindow {
    private View view;
    private SevenChooseCostCenterAdapter adapter;
    RecyclerView recycle;
    ListView seven_listview;

    TextView tv_cost_center_confirm;
    /**
     * Index of the selected item, or -1 after the selected item is tapped again to clear it.
     */
    private int Choose_position = 0;
    /**
     * The item reported on confirm; when the selection is cleared, this is a placeholder with an
     * empty name and an empty id.
     */
    CostCenterBean.ResultsBean resultsBean;
    private CostCenterNameClickListener costCenterNameClickListener;

    /**
     * The list must be non-empty, because list.get(0) is read unconditionally.
     */
    public CostCenterPopWindow(Activity activity, Context context, List<CostCenterBean.ResultsBean> list,
                               CostCenterNameClickListener costCenterNameClickListener) {
        super(context);
        init(context, list);
        setPopupWindow(activity);
        this.costCenterNameClickListener = costCenterNameClickListener;

        // Defaults to the first item, then moves to the last item flagged "1". With flags
        // ["0","1","1"] the choice is index 2, and with no flag set a confirm without any tap
        // reports item 0.
        Choose_position = 0;
        resultsBean = list.get(0);
        for (int i = 0; i < list.size(); i++) {
            if("1".equals(list.get(i).getFlag())){
                Choose_position = i;
                resultsBean = list.get(i);
            }
        }

    }

    public void init(final Context context, final List<CostCenterBean.ResultsBean> list) {


        view = LayoutInflater.from(context).inflate(R.layout.seven_choose_cost_center, null);

        tv_cost_center_confirm = (TextView) view.findViewById(R.id.tv_cost_center_confirm);
        seven_listview = (ListView) view.findViewById(R.id.seven_listview);
        adapter = new SevenChooseCostCenterAdapter(context, list);

        seven_listview.setAdapter(adapter);
        seven_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                //取消以前的选择
                boolean hasChecked = false;
                int checkedIndex = -1;
                // Finds the last flagged item. getFlag() is called on every item here, so no flag
                // may be null.
                for(int i = 0; i<list.size();i++){
                    if(list.get(i).getFlag().equals("1")){
                        hasChecked = true;
                        checkedIndex =i;
                    }
                }
                // Tapping the selected item clears it, and tapping another item moves the flag
                // there. With flags ["0","1","0"], a tap on index 2 gives ["0","0","1"] and
                // position 2. A second tap on index 2 gives all "0", the empty placeholder and
                // position -1.
                if(hasChecked){
                    if(position==checkedIndex){
                            list.get(position).setFlag("0");
                        CostCenterBean.ResultsBean resultsBean = new CostCenterBean.ResultsBean();
                        resultsBean.setCostCenterName("");
                        resultsBean.setCostCenterId("");
                        CostCenterPopWindow.this.resultsBean = resultsBean;
                        Choose_position=-1;
                    }else {
                        list.get(position).setFlag("1");
                        list.get(checkedIndex).setFlag("0");
                        CostCenterPopWindow.this.resultsBean = list.get(position);
                        Choose_position = position;
                    }
                }else {
                    list.get(position).setFlag("1");
                    CostCenterPopWindow.this.resultsBean = list.get(position);
                    Choose_position = position;
                }

                // Redraws the rows from the items whose flags were just changed.
                adapter.notifyDataSetChanged();
            }
        });

        tv_cost_center_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first runs the dismiss listener, which restores the background alpha
                // before the callback fires.
                dismiss();
                costCenterNameClickListener.onClick(v, resultsBean, Choose_position);
            }
        });


    }

    public interface CostCenterNameClickListener {
        void onClick(View view, CostCenterBean.ResultsBean resultsBean, int postion);
    }

    public void setPopupWindow(final Activity activity) {
        // 设置PopWindow的View
        this.setContentView(view);
        // 设置PopWindow弹出窗体的宽

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置PopWindow弹出窗体的高

        int height= activity.getWindowManager().getDefaultDisplay().getHeight();
        // One third of the display height, for example 640 px on a 1920 px display.
        this.setHeight(height/3);
        // 设置PopWindow弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);


        // 设置popWindow的背景
        this.setBackgroundDrawable(new BitmapDrawable());

        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                    CommonUtil.backgroundAlpha(activity, 1.0f);
            }
        });
    }

}
