/*
 * Push SDK callback service that saves the client id it is given and opens the conflict screen for
 * one pass-through payload. Pid, online state and command results are received but ignored.
 */
package com.cydevex.mvp.getui;

import android.content.Context;
import android.content.Intent;

import com.cydevex.util.Constant;
import com.cydevex.util.SPUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * Receives the push client id and the pass-through messages. The client id is stored for the
 * bind/unbind calls; the message "0" (Constant.LOGIN_CONFLICT) means the account logged in
 * elsewhere and opens LoginConflictActivity.
 */
public class GeTuiIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // A later client id replaces the stored one under the same key.
        SPUtils.put(context, Constant.LOGIN_ACCOUNT, Constant.GETUI_CLIENT_ID, clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        // The payload bytes become a String in the platform default charset and are compared
        // exactly, so any other text, even with extra spaces, is ignored.
        if (Constant.LOGIN_CONFLICT.equals(new String(msg.getPayload()))) {
            Intent intent = new Intent(context, LoginConflictActivity.class);
            // Required because the context here is a service, not an activity; without the flag,
            // startActivity throws.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
    }
}
