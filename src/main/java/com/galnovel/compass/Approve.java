/*
 * Shows a paged list of records from the travels/auditApp endpoint, five per page, with an
 * optional state-code filter chosen from a floating corner menu. getMyXingChengDan requests the
 * current page and filter. Its handlers replace the list for page 1, append for later pages, and
 * end the list's refresh and load-more indicators. The fields page, code and isAll are shared by
 * the menu, the list listeners and those handlers. A six-second TimeCount1, started with each
 * request, closes the loading dialog and the indicators even if no reply arrives.
 */
package com.galnovel.compass;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.cydevex.mvp.ui.activity.main.LoginActivity;
import com.cydevex.util.CommonUtil;
import com.cydevex.util.Constant;
import com.cydevex.util.NetUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.galnovel.adapter.ApproveAdapter;
import com.galnovel.animation.MenuRightAnimations;
import com.galnovel.application.Apps;
import com.galnovel.bean.ApproveBean;
import com.galnovel.utils.Port;
import com.galnovel.view.CustomListView;
import com.galnovel.view.CustomListView.OnLoadMoreListener;
import com.galnovel.view.CustomListView.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 审核
 */
public class Approve extends Activity implements OnClickListener,
                OnTouchListener {
        private LinearLayout left;// 上个页面
        private CustomListView listView;// listView
        private ApproveAdapter adapter;// 适配器
        private List<ApproveBean> mList;// 数据
        /**
         * One-based page number sent as the no parameter; load-more raises it before requesting,
         * and the failure handlers may lower it again.
         */
        private int page = 1;// 当前页
        private Context context;// 上下文

        private Dialog LoadingDialog = null;// 加载进度条

        /**
         * True while the corner menu is expanded; it starts false and only onClickView flips it.
         */
        private boolean areButtonsShowing;
        private RelativeLayout composerButtonsWrapper;// 蒙板
        private RelativeLayout composerButtonsShowHideButton;// tip按钮
        private ImageView composerButtonsShowHideButtonIcon;// tip按钮ImageView
        private TimeCount1 dingshi;// 定时器

        /**
         * State filter sent as state.code, used only while isAll is false; the menu sets it to 3,
         * 1 or 4.
         */
        private int code = 1;// 状态码
        /**
         * When true, no state filter is sent; it starts true, so the first fetch covers every
         * state.
         */
        private boolean isAll = true;// 是否全部
        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                setContentView(R.layout.activity_approve);
                CommonUtil.addAllActivity(this);
                context = this;
                mList = new ArrayList<ApproveBean>();
                LoadingDialog = Apps.createLoadingDialog(context, "加载中");
                initView();
                button1();
                // The dialog and the timer start together, so the timer can dismiss the dialog if
                // no reply arrives within six seconds.
                LoadingDialog.show();
                dingshi.start();
                // A request is sent only when NetUtils.isNetworkErrThenShowMsg() returns true; on
                // false, nothing is fetched and the dialog is left for the timer to close.
                if (!NetUtils.isNetworkErrThenShowMsg()) {
                } else {
                        getMyXingChengDan();
                }
        }


        @Override
        protected void onResume() {
                // Android calls onResume right after onCreate, so opening this screen requests
                // page 1 twice. When the user returns from the details screen, the list reloads
                // from page 1 with the current filter.
                super.onResume();
                page = 1;
                if (!NetUtils.isNetworkErrThenShowMsg()) {
                } else {
                        getMyXingChengDan();
                }
        }

        private void initView() {
                // Runs 6000 ms with 1000 ms ticks; only onFinish does any work.
                dingshi = new TimeCount1(6000, 1000);// 定时加载
                left = (LinearLayout) findViewById(R.id.left);
                listView = (CustomListView) findViewById(R.id.listView);
                left.setOnClickListener(this);
                init();
        }

        private void init() {
                adapter = new ApproveAdapter(context, mList);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View itemView,
                                        int position, long id) {
                                Intent intent = new Intent(context, TravelItineraryDetails.class);
                                // Subtracts one from the clicked position to index mList, so
                                // position 1 opens mList[0]. The record's bizTripId is passed as
                                // id, along with flag true.
                                intent.putExtra("id", mList.get(position - 1).bizTripId);
                                intent.putExtra("flag", true);
                                startActivity(intent);
                        }
                });
                listView.setOnLoadListener(new OnLoadMoreListener() {

                        @Override
                        public void onLoadMore() {
                                // 加载更多
                                page++;
                                dingshi.start();
                                // page was already raised above, so if no request is sent it is
                                // put back. For example, on page 2 a load-more with no request
                                // leaves page at 2, and the next load-more asks for page 3 again.
                                if (!NetUtils.isNetworkErrThenShowMsg()) {
                                        page--;
                                } else {
                                        getMyXingChengDan();
                                }
                        }
                });
                listView.setOnRefreshListener(new OnRefreshListener() {

                        @Override
                        public void onRefresh() {
                                // 刷新数据
                                page = 1;
                                // Refresh restarts from page 1, so a successful reply clears mList
                                // and binds a new adapter; unlike the menu choices, it does not
                                // show the loading dialog.
                                dingshi.start();
                                if (!NetUtils.isNetworkErrThenShowMsg()) {
                                } else {
                                        getMyXingChengDan();
                                }
                        }
                });
        }

        @Override
        public void onClick(View view) {
                switch (view.getId()) {
                case R.id.left:
                        finish();
                        break;
                }
        }
        @SuppressLint("CutPasteId")
        private void button1() {
                MenuRightAnimations.initOffset(context);
                composerButtonsWrapper = (RelativeLayout) findViewById(R.id.composer_buttons_wrapper);
                composerButtonsShowHideButton = (RelativeLayout) findViewById(R.id.composer_buttons_show_hide_button);
                composerButtonsShowHideButtonIcon = (ImageView) findViewById(R.id.composer_buttons_show_hide_button_icon);
                // The show/hide button passes fromButton false, which opens the menu if it is
                // closed and closes it if it is open.
                composerButtonsShowHideButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                                onClickView(v, false);
                        }
                });
                // Every child of the wrapper shares one listener that switches on the child's id;
                // a child whose id matches no case does nothing, and the menu stays open.
                for (int i = 0; i < composerButtonsWrapper.getChildCount(); i++) {
                        composerButtonsWrapper.getChildAt(i).setOnClickListener(
                                        new OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                        switch (v.getId()) {
                                                        // Each filter choice collapses the menu, sets the
                                                        // filter, resets page to 1 and then shows the
                                                        // dialog, starts the timer and fetches. The all
                                                        // choice sets isAll to true and leaves code as it
                                                        // was.
                                                        case R.id.composer_button_people:
                                                                onClickView(v, true);
                                                                code = 3;
                                                                isAll = false;
                                                                page = 1;
                                                                LoadingDialog.show();
                                                                dingshi.start();
                                                                if (!NetUtils.isNetworkErrThenShowMsg()) {
                                                                } else {
                                                                        getMyXingChengDan();
                                                                }
                                                                break;
                                                        case R.id.composer_button_photo:
                                                                onClickView(v, true);
                                                                code = 1;
                                                                isAll = false;
                                                                page = 1;
                                                                LoadingDialog.show();
                                                                dingshi.start();
                                                                if (!NetUtils.isNetworkErrThenShowMsg()) {
                                                                } else {
                                                                        getMyXingChengDan();
                                                                }
                                                                break;
                                                        case R.id.composer_button_place:
                                                                onClickView(v, true);
                                                                code = 4;
                                                                isAll = false;
                                                                page = 1;
                                                                LoadingDialog.show();
                                                                dingshi.start();
                                                                if (!NetUtils.isNetworkErrThenShowMsg()) {
                                                                } else {
                                                                        getMyXingChengDan();
                                                                }
                                                                break;
                                                        case R.id.composer_button_thought:
                                                                onClickView(v, true);
                                                                // 全部
                                                                isAll = true;
                                                                page = 1;
                                                                LoadingDialog.show();
                                                                dingshi.start();
                                                                if (!NetUtils.isNetworkErrThenShowMsg()) {
                                                                } else {
                                                                        getMyXingChengDan();
                                                                }
                                                                break;

                                                        default:
                                                                break;
                                                        }
                                                }
                                        });
                }
                // Spins the toggle button one full turn over 200 ms when the menu is set up.
                composerButtonsShowHideButton.startAnimation(MenuRightAnimations
                                .getRotateAnimation(0, 360, 200));
                // Any touch that reaches the wrapper's listener collapses the menu through
                // onTouch.
                findViewById(R.id.composer_buttons_wrapper).setOnTouchListener(this);
        }

        /**
         * 点击蒙板时收起菜单
         */
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent event) {
                System.out.println("ontouch...................");
                // Passing fromButton true only collapses, so a touch while the menu is closed has
                // no effect. Returning false leaves the touch unconsumed, so the wrapper's own
                // touch handling still runs.
                onClickView(view, true);
                return false;
        }

        /**
         * With fromButton true, the menu collapses only if it is open. With false, it toggles. The
         * icon turns from 0 to -315 degrees on opening and back on closing, over 300 ms, and
         * areButtonsShowing flips each time an animation runs.
         */
        public void onClickView(View v, final boolean fromButton) {
                if (fromButton) {
                        if (areButtonsShowing) {
                                MenuRightAnimations.startAnimationsOut(composerButtonsWrapper,
                                                300);
                                composerButtonsShowHideButtonIcon
                                                .startAnimation(MenuRightAnimations
                                                                .getRotateAnimation(-315, 0, 300));
                                areButtonsShowing = !areButtonsShowing;
                        }
                } else {
                        if (!areButtonsShowing) {
                                MenuRightAnimations.startAnimationsIn(composerButtonsWrapper,
                                                300);
                                composerButtonsShowHideButtonIcon
                                                .startAnimation(MenuRightAnimations
                                                                .getRotateAnimation(0, -315, 300));
                        } else {
                                MenuRightAnimations.startAnimationsOut(composerButtonsWrapper,
                                                300);
                                composerButtonsShowHideButtonIcon
                                                .startAnimation(MenuRightAnimations
                                                                .getRotateAnimation(-315, 0, 300));
                        }
                        areButtonsShowing = !areButtonsShowing;
                }
        }

        private void getMyXingChengDan() {
                AsyncHttpClient client = new AsyncHttpClient();
                String url = "";
                // Keeps the page this request asked for, so the failure handlers can tell whether
                // page has changed since.
                final int requestPage = page;
                // Asks for five items of page no, and adds state.code when isAll is false. For
                // example, page 2 with code 3 appends travels/auditApp?limit=5&no=2&state.code=3
                // to Port.URL.
                if(isAll){
                        url =  Port.URL      + "travels/auditApp?limit=5&no=" + page;  
                }else{
                        url = Port.URL      + "travels/auditApp?limit=5&no=" + page 
                                        + "&state.code=" + code;
                }
                client.addHeader("version", Constant.version);
                client.addHeader("token", Apps.getToken());
                client.addHeader("access", Apps.access);
                client.addHeader("Content-Type", Apps.ContentType);
                client.addHeader("User-Agent", Apps.getUserAgent());
                client.get(context, url,new JsonHttpResponseHandler() {
                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                        Throwable throwable, JSONObject errorResponse) {
                                super.onFailure(statusCode, headers, throwable, errorResponse);
                                // Rolls back a failed load-more only while page still equals the
                                // requested page, so a refresh or filter change made in the
                                // meantime is kept. For example, if page 3 fails, page returns to
                                // 2 and the next load-more asks for page 3 again. Page 1 is never
                                // rolled back.
                                if (requestPage > 1 && page == requestPage) {
                                        page--;
                                }
                                if (LoadingDialog != null) {
                                        LoadingDialog.dismiss();
                                }
                                try {
                                        // Only an error body whose customMsg equals the
                                        // session-timeout text opens LoginActivity and finishes
                                        // the activities in CommonUtil.allActivityList. Any other
                                        // body, or none, just ends both indicators.
                                        if(errorResponse!=null){
                                                JSONObject object=new JSONObject(errorResponse.toString());
                                                if(object.has("customMsg")){
                                                        if("用户登录超时，页面已过期，请重新登录".equals(object.getString("customMsg"))){
                                                                Toast.makeText(Approve.this, "用户登录超时，请重新登录",
                                                                                Toast.LENGTH_SHORT).show();
                                                                Intent intent2 = new Intent(Approve.this, LoginActivity.class);
                                                                   startActivity(intent2);
                                                                   CommonUtil.finishActivity(CommonUtil.allActivityList);
                                                        }else{
                                                                listView.onLoadMoreComplete();
                                                                listView.onRefreshComplete();
                                                        }
                                                }else{
                                                        listView.onLoadMoreComplete();
                                                        listView.onRefreshComplete();
                                                }
                                        }else{
                                                listView.onLoadMoreComplete();
                                                listView.onRefreshComplete();
                                        }
                                } catch (JSONException e) {
                                        // A parse error is only printed; the indicators are not
                                        // ended here.
                                        e.printStackTrace();
                                }
                        }
                        @Override
                        public void onFailure(int statusCode, Header[] headers,
                                        String responseString, Throwable throwable) {
                                super.onFailure(statusCode, headers, responseString, throwable);
                                // Same rollback for text or unparsed failures, after which both
                                // indicators are ended.
                                if (requestPage > 1 && page == requestPage) {
                                        page--;
                                }
                                if (LoadingDialog != null) {
                                        LoadingDialog.dismiss();
                                }
                                listView.onLoadMoreComplete();
                                listView.onRefreshComplete();
                        }
                        @SuppressLint("ShowToast")
                        @Override
                        public void onSuccess(int statusCode, Header[] headers,
                                        JSONObject response) {
                                super.onSuccess(statusCode, headers, response);
                                try {
                                        // The reply must carry a boolean success; if that key is
                                        // missing, a JSONException skips the dialog dismissal and
                                        // the indicator calls below.
                                        JSONObject jsonObject = new JSONObject(response.toString());
                                        JSONArray array = new JSONArray();
                                        if (jsonObject.getBoolean("success")) {
                                                array = jsonObject.getJSONArray("results");
                                                // Reads page when the reply arrives, not
                                                // requestPage. Page 1 clears mList and binds a new
                                                // adapter, while later pages append and notify the
                                                // existing one.
                                                if (page == 1) {
                                                        mList.clear();
                                                }
                                                for (int i = 0; i < array.length(); i++) {
                                                        ApproveBean approveBean = ApproveBean
                                                                        .createFromJson(array.getJSONObject(i));
                                                        mList.add(approveBean);
                                                }
                                                if (page == 1) {
                                                        adapter = new ApproveAdapter(context, mList);
                                                        listView.setAdapter(adapter);
                                                } else {
                                                        adapter.notifyDataSetChanged();
                                                }
                                        }
                                        if (LoadingDialog != null) {
                                                LoadingDialog.dismiss();
                                        }
                                        listView.onLoadMoreComplete();
                                        listView.onRefreshComplete();
                                        // When success is false, array is still the empty one
                                        // created above, so the end-of-data tip is shown then as
                                        // well. An empty page, such as a load-more past the last
                                        // record, also shows it.
                                        if (array.length() <= 0) {
                                                listView.mEndLoadTipsTextView.setText("已经全部加载完成");
                                        }
                                } catch (JSONException e) {
                                        e.printStackTrace();
                                }
                        }

                });
        }

        /**
         * Fallback that closes loading when the six seconds end, whether or not a reply has come.
         * It dismisses the dialog, ends both indicators, and shows the end tip if mList is still
         * empty.
         */
        private class TimeCount1 extends CountDownTimer {
                public TimeCount1(long millisInFuture, long countDownInterval) {
                        super(millisInFuture, countDownInterval);
                }

                @Override
                public void onFinish() {
                        if (LoadingDialog != null) {
                                LoadingDialog.dismiss();
                        }
                        if(mList.size()==0){
                                listView.mEndLoadTipsTextView.setText("已经全部加载完成");
                        }
                        listView.onLoadMoreComplete();
                        listView.onRefreshComplete();
                }

                /**
                 * Ticks need no action; only the finish is used.
                 */
                @Override
                public void onTick(long millisUntilFinished) {
                }
        }
}
