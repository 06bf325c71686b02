/*
 * Reads the error code on parse and folds it into isSuccess.
 */
package com.valrabex.lib.zshare.http.response;

import org.json.JSONObject;

/** A Weibo API answer; an "error_code" key marks a failure. */
public abstract class SinaResp extends SnsBaseResponse {

    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }

    public boolean isError() {
        return errorCode != 0;
    }

    @Override
    public boolean isSuccess() {
        // Success also needs the base flag.
        return super.isSuccess() && !isError();
    }

    @Override
    protected void onSetDataFromJson(JSONObject jsonObj) throws Exception {
        // optInt gives 0 for a missing or non-numeric key, so such an answer counts as no error.
        errorCode = jsonObj.optInt(SnsHttpResponseParams.RESP_PARAM_SINA_ERROR_CODE, 0);
    }
}
