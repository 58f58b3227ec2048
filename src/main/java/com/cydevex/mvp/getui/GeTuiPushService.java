/*
 * Empty started service that the push SDK runs in; binding is not offered.
 */
package com.cydevex.mvp.getui;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Push service class handed to PushManager.initialize; the push SDK runs its connection in it.
 */
public class GeTuiPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null gives bindService clients no binder, so the service can only be started.
        return null;
    }
}
