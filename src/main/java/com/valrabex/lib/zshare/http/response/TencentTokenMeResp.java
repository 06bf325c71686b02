/*
 * Parses a reply that may wrap a JSON object in other text, keeping client_id as appId and openid
 * as openId. Success is judged only by both ids being non-empty.
 */
package com.valrabex.lib.zshare.http.response;

import org.json.JSONObject;

public class TencentTokenMeResp extends SnsBaseResponse {
    private String appId = "";
    private String openId = "";

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId == null ? "" : appId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId == null ? "" : openId;
    }

    @Override
    public boolean isSuccess() {
        // Ignores the inherited flag, which this class never clears; a missing key leaves its id
        // empty and so yields false.
        return appId.length() == 0 || openId.length() == 0 ? false : true;
    }

    @Override
    public void setDataFromJson(String json) {
        try {
            // strip any wrapper around the JSON object
            String jsonStr = json.trim();
            int left = jsonStr.indexOf('{');
            int right = jsonStr.lastIndexOf('}');
            // Example: callback( {"openid":"x"} ); is cut to the text between the first '{' and
            // the last '}'. If either brace is absent, the trimmed string is parsed as it is.
            if (left != -1 && right != -1) jsonStr = jsonStr.substring(left, right + 1);
            onSetDataFromJson(new JSONObject(jsonStr));
        } catch (Exception e) {
            // The success flag is left alone here; isSuccess still reports failure because the ids
            // stay empty unless they were set earlier.
            e.printStackTrace();
        }
    }

    @Override
    protected void onSetDataFromJson(JSONObject jsonObj) throws Exception {
        appId = jsonObj.has("client_id") ? jsonObj.getString("client_id") : "";
        openId = jsonObj.has("openid") ? jsonObj.getString("openid") : "";
    }
}
