// Stand-in for the old WeChat open SDK (not served): a request sent to WeChat.
package com.tencent.mm.sdk.openapi;

public abstract class BaseReq {

    public String transaction;
}
