/*
 * Treats the reply as plain text rather than JSON and keeps everything after its last '=' as the
 * code, so the JSON hook is empty.
 */
package com.valrabex.lib.zshare.http.response;

import org.json.JSONObject;

public class SinaOauthCode2Resp extends SnsBaseResponse{

    private String oauthCode = "";

    @Override
    public void setDataFromJson(String json) {
        try {
            // the code is the text after the last '='
            int index = json.lastIndexOf('=');
            // Example: "code=abc" gives "abc"; with no '=' the index is -1 and the whole string is
            // kept; a null reply throws and marks failure.
            setOauthCode(json.substring(index + 1, json.length()));

        } catch (Exception e) {
            setSuccess(false);
        }
    }

    @Override
    protected void onSetDataFromJson(JSONObject jsonObj) throws Exception {}

    private void setOauthCode(String oauthCode) {
        this.oauthCode = oauthCode == null ? "" : oauthCode;
    }

    public String getOauthCode() {
        return oauthCode;
    }

}
