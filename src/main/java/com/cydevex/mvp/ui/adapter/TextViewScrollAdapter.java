/*
 * Shows home-page notices two per row in an AdapterView and opens a full-screen popup with a
 * notice's HTML content when its title is tapped. setList replaces the list and stores the
 * Activity whose inflater the popups use; context starts null, so setList must run before any tap.
 * getCount returns the row count and also sets size and isJi, which getView reads to decide
 * whether the last row holds one notice or two. The window field holds the most recently opened
 * popup, which each popup's background click dismisses.
 */
package com.cydevex.mvp.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cydevex.mvp.bean.HomePageNoticeBean;
import com.galnovel.compass.R;

import java.util.ArrayList;
import java.util.List;

public class TextViewScrollAdapter extends BaseAdapter {
    private Activity context;
    /**
     * Row count and odd-count flag cached by getCount for getView. Both are stale until getCount
     * runs again after the list changes.
     */
    private int size = 0;
    private boolean isJi = false;
    PopupWindow  window ;
    /**
     * Starts empty, so getCount returns zero before setList is called.
     */
    private List<HomePageNoticeBean.ResultsBean> list = new ArrayList<>();

    public void setList(List<HomePageNoticeBean.ResultsBean> list, Activity context) {
        this.list = list;
        this.context = context;
        // Notifying makes the view call getCount again, which refreshes size and isJi for the new
        // list.
        this.notifyDataSetChanged();
    }

    // Two notices per row; an odd count leaves the last row with a single notice
    @Override
    public int getCount() {
        // Example: five notices give (5 + 1) / 2 = 3 rows with isJi true, while four give 4 / 2 =
        // 2 rows with isJi false.
        if (list.size() % 2 == 0) {
            size = list.size() / 2;
            isJi = false;
            return size;
        } else {
            size = (list.size() + 1) / 2;
            isJi = true;
            return size;
        }
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, final ViewGroup viewGroup) {
        final ViewHolder holderView;

        // A recycled row keeps its holder in the tag, so child lookups happen only once per
        // inflated row.
        if (view == null) {
            holderView = new ViewHolder();
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.seven_textview_scroll_item, viewGroup, false);
            holderView.tvNoticeSingular = (TextView) view.findViewById(R.id.tv_notice_singular);
            holderView.tvNoticeDouble = (TextView) view.findViewById(R.id.tv_notice_double);
            holderView.ivNew = (ImageView) view.findViewById(R.id.iv_new);
            view.setTag(holderView);
        }else {
            holderView = (ViewHolder) view.getTag();
        }

        // Only the last row of an odd list takes this branch. With five notices, position 2 is row
        // 3 of size 3 and shows notice 4 alone. Every other row at position p shows notices 2p and
        // 2p + 1.
        if (isJi  && size == position + 1) {
            holderView.tvNoticeSingular.setText(list.get(position * 2).getNotice().getNoticeTitle());
            // Hidden here and made visible again in the other branch, because a recycled row may
            // still have the second title hidden.
            holderView.tvNoticeDouble.setVisibility(View.GONE);
        } else {
            holderView.tvNoticeSingular.setText(list.get(position * 2).getNotice().getNoticeTitle());
            holderView.tvNoticeDouble.setText(list.get(position * 2 + 1).getNotice().getNoticeTitle());
            holderView.tvNoticeDouble.setVisibility(View.VISIBLE);
        }
        // The new badge marks only the first row, which holds the first two notices of the list.
        if (position == 0) {
            holderView.ivNew.setVisibility(View.VISIBLE);
        } else {
            holderView.ivNew.setVisibility(View.GONE);
        }



        // Listeners are attached again on every getView and replace those for the row's previous
        // position. Each tap therefore reads the notice index from the position this row now
        // shows.
        holderView.tvNoticeSingular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inflated with the Activity stored by setList and a null parent; this content
                // view fills the whole popup.
                View contentView = context.getLayoutInflater().inflate(R.layout.seven_textview_scroll_adapter_popwindow, null);
                TextView textView = (TextView) contentView.findViewById(R.id.tv_pop_title);
                RelativeLayout relativeLayout = (RelativeLayout) contentView.findViewById(R.id.rl_bg);
                // Tapping the popup's background dismisses whatever window currently holds, which
                // is this popup unless another was opened after it.
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                    }
                });
                // Html.fromHtml renders the markup in the notice content as styled text. The row's
                // first title maps to index position * 2.
                textView.setText(Html.fromHtml(list.get(position*2).getNoticeContent()));
                // Matching the parent in both directions makes the popup cover the screen, so its
                // background view catches taps anywhere.
                window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
                // Focusable and outside-touchable, together with a background drawable, also let a
                // back press or an outside touch close the popup.
                window.setFocusable(true);
                window.setOutsideTouchable(true);
                window.update();
                // The anchor view only supplies the window to show in; with Gravity.CENTER and
                // zero offsets the popup sits centred there.
                window.showAtLocation(holderView.tvNoticeDouble, Gravity.CENTER, 0, 0);
            }
        });

        holderView.tvNoticeDouble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View contentView = context.getLayoutInflater().inflate(R.layout.seven_textview_scroll_adapter_popwindow, null);
                TextView textView = (TextView) contentView.findViewById(R.id.tv_pop_title);
                RelativeLayout relativeLayout = (RelativeLayout) contentView.findViewById(R.id.rl_bg);
                relativeLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        window.dismiss();
                    }
                });

                // The second title maps to index position * 2 + 1. This view is hidden on a
                // single-notice row, so a tap here only comes from rows where that notice exists.
                textView.setText(Html.fromHtml(list.get(position*2+1).getNoticeContent()));
                window = new PopupWindow(contentView,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B3000000")));
                window.setFocusable(true);
                window.setOutsideTouchable(true);
                window.update();
                window.showAtLocation(holderView.tvNoticeDouble, Gravity.CENTER, 0, 0);
            }
        });
        return view;
    }

    class ViewHolder {
        TextView tvNoticeSingular;
        TextView tvNoticeDouble;
        ImageView ivNew;
    }
}
