/*
 * Relays WeChat SDK requests and responses to registered listeners through a lazily recreated
 * singleton. A listener is removed from the list as it is dispatched to, so it hears at most one
 * message per registration.
 */
package com.valrabex.bt.login;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;

import java.util.ArrayList;

/**
 * 微信应答处理类.
 */
public class WeixinCallbackHub {

	private static WeixinCallbackHub instance = new WeixinCallbackHub();

	/**
	 * Clears the listeners and drops the singleton; the next getInstance call builds a new, empty
	 * hub.
	 */
	public static void releaseInstance() {
		if (instance != null) {
			instance.clearListeners();
		}

		instance = null;
	}

	public static WeixinCallbackHub getInstance() {
		if (instance == null) {
			instance = new WeixinCallbackHub();
		}

		return instance;
	}

	private WeixinCallbackHub() {
	}

	private ArrayList<WeixinResponseListener> listeners = new ArrayList<WeixinResponseListener>();

	public void dispatchReq(BaseReq req) {
		for (int i = 0; i < listeners.size(); i++) {
			WeixinResponseListener listener = listeners.remove(i);
			if (listener != null) {
				listener.onReq(req);
			}

		}
	}

	public void dispatchResp(BaseResp resp) {
		for (int i = 0; i < listeners.size(); i++) {
			WeixinResponseListener listener = listeners.remove(i);
			if (listener != null) {
				listener.onResp(resp);
			}

		}
	}

	/**
	 * Duplicates are not checked, so registering the same listener twice adds it twice.
	 */
	public boolean addListener(WeixinResponseListener listener) {
		return listeners.add(listener);
	}

	public void clearListeners() {
		listeners.clear();
	}

}
