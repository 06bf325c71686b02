package com.valrabex.lib.zsns.listener;

/**
 * Result of a share. Callers report through onShareSuccess/onShareFailed; a listener overrides
 * those or the shorter onSuccess/onError.
 */
public interface SnsShareListener {

	default void onShareSuccess() {
		onSuccess();
	}

	default void onShareFailed(int errorCode) {
		onError(errorCode);
	}

	default void onSuccess() {
	}

	default void onError(int errorCode) {
	}
}
