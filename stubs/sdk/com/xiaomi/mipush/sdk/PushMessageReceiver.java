// Stand-in for the Xiaomi push SDK (not served): the receiver the app's push receiver extends; turns the client's broadcasts into callbacks.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The app declares its subclass in the manifest with an intent filter for {@link #ACTION_RECEIVE};
 * MiPushClient sends every command result (and a push message, if one is sent) there.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_RECEIVE = "com.xiaomi.mipush.sdk.RECEIVE";

    static final String EXTRA_COMMAND = "mipush_command";
    static final String EXTRA_RESULT_CODE = "mipush_result_code";
    static final String EXTRA_ARGUMENT = "mipush_argument";
    public static final String EXTRA_MESSAGE_ID = "mipush_message_id";
    public static final String EXTRA_CONTENT = "mipush_content";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !ACTION_RECEIVE.equals(intent.getAction())) {
            return;
        }
        if (intent.hasExtra(EXTRA_COMMAND)) {
            onCommandResult(context, new MiPushCommandMessage(intent.getStringExtra(EXTRA_COMMAND),
                    intent.getLongExtra(EXTRA_RESULT_CODE, -1L), intent.getStringExtra(EXTRA_ARGUMENT)));
        } else if (intent.hasExtra(EXTRA_CONTENT)) {
            onReceiveMessage(context, new MiPushMessage(intent.getStringExtra(EXTRA_MESSAGE_ID),
                    intent.getStringExtra(EXTRA_CONTENT)));
        }
    }

    public void onReceiveMessage(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }
}
