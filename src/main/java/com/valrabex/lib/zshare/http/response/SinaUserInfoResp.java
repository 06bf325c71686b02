/*
 * Reads the nickname only from answers without an error code.
 */
package com.valrabex.lib.zshare.http.response;

import org.json.JSONObject;

/** The Weibo user's screen name. */
public class SinaUserInfoResp extends SinaResp {

    private String nickName = "";

    public String getNickName() {
        return nickName;
    }

    @Override
    protected void onSetDataFromJson(JSONObject jsonObj) throws Exception {
        // Runs first so isError reflects this answer.
        super.onSetDataFromJson(jsonObj);
        if (!isError()) {
            // getString throws if the key is missing, failing the parse.
            nickName = jsonObj.getString(SnsHttpResponseParams.RESP_PARAM_SINA_USER_NICKNAME);
        }
    }
}
