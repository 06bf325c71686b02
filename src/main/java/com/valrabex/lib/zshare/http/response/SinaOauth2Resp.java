/*
 * Copies the access token, uid and expiry out of a JSON object into inherited setters; getString
 * and getLong throw if a key is missing.
 */
package com.valrabex.lib.zshare.http.response;

import org.json.JSONObject;

public class SinaOauth2Resp extends SnsBaseOauth2Resp {

    @Override
    protected void onSetDataFromJson(JSONObject jsonObj) throws Exception {
        setAccessToken(jsonObj.getString("access_token"));
        setUid(jsonObj.getString("uid"));
        setExpiresIn(jsonObj.getLong("expires_in"));
    }

}
