// Stand-in for the old WeChat open SDK (not served): sign-in request and its answer (an auth code).
package com.tencent.mm.sdk.openapi;

public final class SendAuth {

    private SendAuth() {
    }

    public static class Req extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Resp extends BaseResp {
        public String token;
    }
}
