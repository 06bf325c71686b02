/*
 * Both log overloads forward to the inherited static onEvent with the same arguments.
 */
package com.valrabex.lib.trace;

import android.content.Context;

import com.valrabex.lib.stat.StatAgent;

/** StatAgent events under the name log. */
public class BtTraceUtil extends StatAgent {

	public static void log(Context context, String event) {
		onEvent(context, event);
	}

	/**
	 * The label goes through unchanged.
	 */
	public static void log(Context context, String event, String label) {
		onEvent(context, event, label);
	}
}
