/*
 * Android service that listens for connectivity-change broadcasts for as long as it lives, and
 * shows a short toast whenever no connected active network remains. The receiver is registered in
 * onCreate and removed in onDestroy, so warnings appear only while the service is started. onBind
 * returns null, so the service gives no binder to clients.
 */
package com.cydevex.httpservice;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.widget.Toast;

/**
 * Watches connectivity while the home screen runs and toasts when the network is lost.
 */
public class NetworkStateService extends Service {

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                return;
            }
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            // A null active network means nothing is up at all; regaining a connection shows
            // nothing.
            if (info == null || !info.isConnected()) {
                Toast.makeText(context, "网络连接已断开，请检查网络设置", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; leaving it out would leak the receiver past the
        // service's life.
        unregisterReceiver(receiver);
    }
}
