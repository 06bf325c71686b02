/*
 * Static helpers send events to the analytics agent and errors to the log.
 */
package com.valrabex.lib.stat;

import android.content.Context;

import com.rentalor.util.LogUtils;
import com.valrabex.lib.umeng.UmengAgent;

/** Analytics facade over UmengAgent; errors go to the debug log. */
public class StatAgent {

	/**
	 * The config argument is ignored; calling this only switches the agent on.
	 */
	public static void init(Object config) {
		UmengAgent.turnOn();
	}

	/**
	 * The channel is only logged, not passed to the agent.
	 */
	public static void setChannel(String channel) {
		LogUtils.debug("StatAgent", "channel " + channel);
	}

	public static void onEvent(Context context, String event) {
		UmengAgent.onEvent(context, event);
	}

	public static void onEvent(Context context, String event, String label) {
		UmengAgent.onEvent(context, event, label);
	}

	/**
	 * String.valueOf turns a null error into the text null.
	 */
	public static void reportError(Context context, Throwable error) {
		reportError(context, String.valueOf(error));
	}

	public static void reportError(Context context, String error) {
		LogUtils.error("StatAgent", error);
	}
}
