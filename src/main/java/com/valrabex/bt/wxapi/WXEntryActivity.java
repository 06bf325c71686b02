/*
 * Receives the intents WeChat sends back and lets the WeChat API parse them. Each request or
 * response is relayed to WeixinCallbackHub, and the screen then closes. An intent the API cannot
 * handle closes it at once.
 */
package com.valrabex.bt.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.valrabex.bt.login.WeixinCallbackHub;
import com.valrabex.bt.util.AppConfig;

/**
 * The screen WeChat answers through: hands its intent to the WeChat API and passes the request or
 * answer on to the waiting listeners of {@link WeixinCallbackHub}.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppConfig.wechatAppId, false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // onNewIntent does not replace the activity's intent, so setIntent keeps getIntent in step
        // with the newest callback.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        WeixinCallbackHub.getInstance().dispatchReq(req);
        // Nothing is shown on this screen, so it closes as soon as the request has been passed on.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        WeixinCallbackHub.getInstance().dispatchResp(resp);
        finish();
    }
}
