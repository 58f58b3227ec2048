/*
 * Displays a server-hosted payment page in a WebView inside the standard toolbar screen. initView
 * builds the URL from the payId and billPayType extras of the intent and loads it. Every page the
 * WebView navigates to stays inside it, and the WebView is destroyed together with the activity.
 */
package com.cydevex.mvp.ui.activity.main;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cydevex.mvp.presenter.base.BasePresenterImpl;
import com.cydevex.util.CommonUtil;
import com.galnovel.compass.R;

/**
 * 快钱支付: opens the server's FastMoney pay page for payId in a WebView. billPayType "1" or "2"
 * picks one of the two FastMoney options. The caller asks afterwards whether the payment went
 * through and re-reads the order.
 */
public class FastMoneyPayActivity extends BaseBActivity<BasePresenterImpl> {

    /** Host 4 of RetrofitManager, where the trade/pays calls live. */
    private static final String PAY_URL = "https://www.app-host.example/api/v2/trade/pays/bill/";

    private WebView webView;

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
        // The activity registers itself with CommonUtil's activity list before it builds its
        // views.
        CommonUtil.addAllActivity(this);
        initToolBar(false);
        setTitleRes("快钱支付");
        webView = (WebView) findViewById(R.id.web_wechat_linked);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Returning true after loading the URL in the same view keeps redirects inside this
        // WebView, so the system does not hand them to an outside browser.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        String payId = getIntent().getStringExtra("payId");
        String billPayType = getIntent().getStringExtra("billPayType");
        // For example, payId "123" with billPayType "1" loads PAY_URL + "123?billPayType=1". A
        // missing extra is joined into the string as the text "null".
        webView.loadUrl(PAY_URL + payId + "?billPayType=" + billPayType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is released after the base class has run its own teardown.
        webView.destroy();
    }
}
