/*
 * Reports whether the application context sees a connected active network, and offers a variant
 * that shows a toast when it does not.
 */
package com.cydevex.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galnovel.application.Apps;

public class NetUtils {

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) Apps.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and the absence of any active network both count as
        // unavailable.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True when the network is up; otherwise shows a toast and returns false. */
    public static boolean isNetworkErrThenShowMsg() {
        if (isNetworkAvailable()) {
            return true;
        }
        CommonUtil.showShortToast(Apps.getAppContext(), "网络连接不可用，请检查网络设置");
        return false;
    }
}
