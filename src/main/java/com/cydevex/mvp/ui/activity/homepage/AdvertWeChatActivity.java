/*
 * Shows a web page in an embedded WebView, loading the address passed in the launching Intent's
 * "urlWeChat" extra. initView binds the layout's WebView, turns off zooming, enables JavaScript
 * and DOM storage, and fits pages to the screen width. It then installs a client that shows the
 * inherited loading dialog when a page starts and dismisses it when the page finishes. onDestroy
 * releases the WebView after the base class has torn down.
 */
package com.cydevex.mvp.ui.activity.homepage;

import android.graphics.Bitmap;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.mvp.ui.activity.main.BaseBActivity;
import com.cydevex.util.CommonUtil;
import com.galnovel.compass.R;

/**
 * 级联广告  wechat小程序网页
 */
public class AdvertWeChatActivity extends BaseBActivity<BasePresenterImpl> {

    @BindView(R.id.web_wechat_linked)
    WebView webWebChatLinked;

    @Override
    protected int getLayoutId() {
        return R.layout.seven_wechat_linked;
    }

    @Override
    protected Integer getMenuInfo() {
        return null;
    }
    @Override
    protected BasePresenterImpl createPresenter() {
        return new BasePresenterImpl();
    }

    @Override
    protected void initView() {
        CommonUtil.addAllActivity(this);
        initToolBar(false);
        setTitleResId(R.string.luopan_zhihui_chailv);

        // Wide viewport plus overview mode zooms out pages that declare a wider layout width so
        // they fit the screen, and with zoom disabled the user cannot change that scale.
        WebSettings settings = webWebChatLinked.getSettings();
        settings.setUseWideViewPort(true);
        // LayoutAlgorithm.SINGLE_COLUMN 适应内容大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 启用支持概述模式
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setDisplayZoomControls(false);

        // 设置支持DOM存储和JavaScript
        settings.setDomStorageEnabled(true);
        // Without JavaScript the page's scripts would not run, and without DOM storage any
        // localStorage or sessionStorage calls they make would fail.
        settings.setJavaScriptEnabled(true);
        //设置加载时候跳转
        webWebChatLinked.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        webWebChatLinked.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Every page start shows the dialog, and it stays up until onPageFinished
                // dismisses it.
                mDiaLogloading.setMsg("加载中");
                mDiaLogloading.show();
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                mDiaLogloading.dismiss();
            }
        });
        // 设置WebView加载哪个网址
        webWebChatLinked.loadUrl(getIntent().getStringExtra("urlWeChat"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //防止内存泄露
        // 释放掉WebView
        webWebChatLinked.destroy();
        // Clearing the field drops the activity's reference to the destroyed view, so any later
        // use here throws NullPointerException instead of touching a dead WebView.
        webWebChatLinked = null;
    }


}
