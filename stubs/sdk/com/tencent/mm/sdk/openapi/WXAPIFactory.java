// Stand-in for the old WeChat open SDK (not served): plays WeChat, answering each request through the app's entry screen.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * A request is answered at once (sign-in approved with a generated code, share sent) by starting
 * the app's {@code <package>.wxapi.WXEntryActivity} with the answer; that screen hands its intent
 * to {@link IWXAPI#handleIntent}, which calls the handler's {@code onResp}.
 */
public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new LocalApi(context, appId);
    }

    static class LocalApi implements IWXAPI {

        /** The API level this stand-in reports: the first level with timeline shares. */
        static final int SUPPORTED_API = 553779201;

        private static final String EXTRA_TYPE = "wxapi_stand_in_type";
            private static final String EXTRA_CODE = "wxapi_stand_in_code";
        private static final String TYPE_AUTH = "auth";
        private static final String TYPE_MESSAGE = "message";

        private final Context context;
        private String appId;

        LocalApi(Context context, String appId) {
            this.context = context;
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            this.appId = appId;
            return appId != null;
        }

        @Override
        public boolean isWXAppInstalled() {
            return true;
        }

        @Override
        public int getWXAppSupportAPI() {
            return SUPPORTED_API;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            if (context == null || req == null) {
                return false;
            }
            Intent answer = new Intent();
            answer.setClassName(context.getPackageName(), context.getPackageName() + ".wxapi.WXEntryActivity");
            if (context.getPackageManager().resolveActivity(answer, 0) == null) {
                return false;
            }
            if (req instanceof SendAuth.Req) {
                answer.putExtra(EXTRA_TYPE, TYPE_AUTH);
                answer.putExtra(EXTRA_CODE, appId + "-" + UUID.randomUUID().toString().replace("-", ""));
            } else if (req instanceof SendMessageToWX.Req) {
                answer.putExtra(EXTRA_TYPE, TYPE_MESSAGE);
            } else {
                return false;
            }
            if (!(context instanceof Activity)) {
                answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(answer);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            String type = intent == null ? null : intent.getStringExtra(EXTRA_TYPE);
            if (type == null || handler == null) {
                return false;
            }
            BaseResp resp;
            if (TYPE_AUTH.equals(type)) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.token = intent.getStringExtra(EXTRA_CODE);
                resp = auth;
            } else if (TYPE_MESSAGE.equals(type)) {
                resp = new SendMessageToWX.Resp();
            } else {
                return false;
            }
            resp.errCode = BaseResp.ErrCode.ERR_OK;
            handler.onResp(resp);
            return true;
        }
    }
}
