/*
 * Adds a refresh header and a load-more footer to a ListView and drives both from its own touch
 * and scroll events. A downward drag that begins with the top of the list visible shows the header
 * and calls onRefresh; coming to rest at the end calls onLoadMore. mRefreshing and mLoading block
 * repeat calls until the caller reports completion through onRefreshComplete and
 * onLoadMoreComplete, so a caller that never reports it gets no further callbacks of that kind.
 */
package com.galnovel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-down refresh and load-more at the end of the list. mEndLoadTipsTextView is
 * the footer; only callers change its text ("已经全部加载完成" after the last page).
 */
public class CustomListView extends ListView implements AbsListView.OnScrollListener {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public TextView mEndLoadTipsTextView;
    private TextView mHeadTipsTextView;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mRefreshing;
    private boolean mLoading;
    /**
     * -1 marks a gesture that did not begin with position 0 visible; a drag from such a gesture
     * never triggers a refresh.
     */
    private float mDownY = -1;

    public CustomListView(Context context) {
        this(context, null);
    }

    public CustomListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public CustomListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 12dp converted to pixels, used as top and bottom padding of the header and the footer.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        mHeadTipsTextView = new TextView(context);
        mHeadTipsTextView.setGravity(Gravity.CENTER);
        mHeadTipsTextView.setPadding(0, pad, 0, pad);
        mHeadTipsTextView.setText("正在刷新...");
        mHeadTipsTextView.setVisibility(GONE);
        // Header and footer are added as non-selectable views in the constructor, before any
        // adapter can be set.
        addHeaderView(mHeadTipsTextView, null, false);
        mEndLoadTipsTextView = new TextView(context);
        mEndLoadTipsTextView.setGravity(Gravity.CENTER);
        mEndLoadTipsTextView.setPadding(0, pad, 0, pad);
        mEndLoadTipsTextView.setText("上拉加载更多");
        addFooterView(mEndLoadTipsTextView, null, false);
        // The list listens to its own scrolling; a scroll listener set from outside replaces this
        // one and stops load-more.
        setOnScrollListener(this);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        mHeadTipsTextView.setVisibility(GONE);
    }

    public void onLoadMoreComplete() {
        mLoading = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Position 0 is the header, so a pull only counts when it starts with the list
                // scrolled to its top.
                mDownY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            // getHeight() / 5 is integer division: a list 1003 pixels tall needs a drag of more
            // than 200 pixels.
            case MotionEvent.ACTION_UP:
                // a pull of more than a fifth of the list's height from the top refreshes
                if (mDownY >= 0 && ev.getY() - mDownY > getHeight() / 5 && !mRefreshing && mRefreshListener != null) {
                    mRefreshing = true;
                    mHeadTipsTextView.setVisibility(VISIBLE);
                    mRefreshListener.onRefresh();
                }
                mDownY = -1;
                break;
        }
        // Every event still reaches ListView, so the pull also scrolls the list normally.
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The footer is always the last position, so its being visible means the end is reached.
        // With only header and footer the count is 2 and nothing loads, and a running refresh
        // blocks loading.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1
                && getCount() > getHeaderViewsCount() + getFooterViewsCount()
                && !mLoading && !mRefreshing && mLoadMoreListener != null) {
            mLoading = true;
            mLoadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
