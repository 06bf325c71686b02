// Stand-in for the Xiaomi push SDK (not served): keeps registration, aliases and topics for the process and reports each call's result to the app's receiver.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/**
 * Alias and topic calls need a registration first; without one they fail (result code 1) and
 * change nothing. Results go out as a {@link PushMessageReceiver#ACTION_RECEIVE} broadcast to the
 * app's own package.
 */
public class MiPushClient {

    public static final String COMMAND_REGISTER = "register";
    public static final String COMMAND_UNREGISTER = "unregister";
    public static final String COMMAND_SET_ALIAS = "set-alias";
    public static final String COMMAND_UNSET_ALIAS = "unset-alias";
    public static final String COMMAND_SUBSCRIBE_TOPIC = "subscribe-topic";
    public static final String COMMAND_UNSUBSCRIBE_TOPIC = "unsubscribe-topic";

    private static final long SUCCESS = 0;
    private static final long FAILURE = 1;

    private static String regId;
    private static final Set<String> ALIASES = new LinkedHashSet<String>();
    private static final Set<String> TOPICS = new LinkedHashSet<String>();

    /**
     * Unlike Xiaomi's client, which registers through Xiaomi's push servers and is given its reg
     * id, this stub makes a random id locally and keeps it only in memory, so it is gone when the
     * process ends.
     */
    public static void registerPush(Context context, String appId, String appKey) {
        long code;
        synchronized (MiPushClient.class) {
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(appKey)) {
                code = FAILURE;
            } else {
                if (regId == null) {
                    regId = UUID.randomUUID().toString();
                }
                code = SUCCESS;
            }
        }
        report(context, COMMAND_REGISTER, code, regId);
    }

    public static void unregisterPush(Context context) {
        synchronized (MiPushClient.class) {
            regId = null;
            ALIASES.clear();
            TOPICS.clear();
        }
        report(context, COMMAND_UNREGISTER, SUCCESS, null);
    }

    public static void setAlias(Context context, String alias, String category) {
        change(context, COMMAND_SET_ALIAS, ALIASES, alias, true);
    }

    public static void unsetAlias(Context context, String alias, String category) {
        change(context, COMMAND_UNSET_ALIAS, ALIASES, alias, false);
    }

    public static void subscribe(Context context, String topic, String category) {
        change(context, COMMAND_SUBSCRIBE_TOPIC, TOPICS, topic, true);
    }

    public static void unsubscribe(Context context, String topic, String category) {
        change(context, COMMAND_UNSUBSCRIBE_TOPIC, TOPICS, topic, false);
    }

    public static List<String> getAllTopic(Context context) {
        synchronized (MiPushClient.class) {
            return new ArrayList<String>(TOPICS);
        }
    }

    public static List<String> getAllAlias(Context context) {
        synchronized (MiPushClient.class) {
            return new ArrayList<String>(ALIASES);
        }
    }

    public static String getRegId(Context context) {
        synchronized (MiPushClient.class) {
            return regId;
        }
    }

    /**
     * Changes take effect at once and live only in this process's sets, with no round trip to
     * Xiaomi's servers as in the real client.
     */
    private static void change(Context context, String command, Set<String> set, String value, boolean add) {
        long code;
        synchronized (MiPushClient.class) {
            if (regId == null || TextUtils.isEmpty(value)) {
                code = FAILURE;
            } else {
                if (add) {
                    set.add(value);
                } else {
                    set.remove(value);
                }
                code = SUCCESS;
            }
        }
        report(context, command, code, value);
    }

    private static void report(Context context, String command, long code, String argument) {
        Logger.log(command + " " + argument + " -> " + code);
        if (context == null) {
            return;
        }
        Intent intent = new Intent(PushMessageReceiver.ACTION_RECEIVE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_COMMAND, command);
        intent.putExtra(PushMessageReceiver.EXTRA_RESULT_CODE, code);
        intent.putExtra(PushMessageReceiver.EXTRA_ARGUMENT, argument);
        context.sendBroadcast(intent);
    }
}
