// Stand-in for the Getui push SDK's PushManager: there is no push server, so once both the push service and the
// intent service are known, it hands the intent service a client id generated on this device (onReceiveClientId).
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Class<? extends Service> pushService;
    private Class<? extends GTIntentService> intentService;
    private String clientId;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context, Class<? extends Service> pushServiceClass) {
        // Unlike Getui, which starts this service and connects to its server, the stub only
        // records the class and never starts it.
        pushService = pushServiceClass;
        deliverClientId(context);
    }

    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> intentServiceClass) {
        intentService = intentServiceClass;
        deliverClientId(context);
    }

    /** No push server: the alias is accepted and goes nowhere. */
    public boolean bindAlias(Context context, String alias) {
        return true;
    }

    private void deliverClientId(Context context) {
        if (pushService == null || intentService == null) {
            return;
        }
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
        }
        context.startService(new Intent(context, intentService).putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
    }
}
