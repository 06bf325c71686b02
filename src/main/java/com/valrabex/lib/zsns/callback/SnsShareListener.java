package com.valrabex.lib.zsns.callback;

/** SnsShareListener whose failure is named onShareError. */
public interface SnsShareListener extends com.valrabex.lib.zsns.listener.SnsShareListener {

	@Override
	default void onShareFailed(int errorCode) {
		onShareError(errorCode);
	}

	default void onShareError(int errorCode) {
	}
}
