/*
 * Implemented by objects registered with WeixinCallbackHub to receive the WeChat requests and
 * responses it forwards.
 */
package com.valrabex.bt.login;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;

/**
 * 微信应答接口.
 */
public interface WeixinResponseListener {

	public void onReq(BaseReq req);

	public void onResp(BaseResp resp);

}
