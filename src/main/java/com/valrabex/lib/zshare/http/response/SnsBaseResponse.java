/*
 * Base for response parsers: setDataFromJson builds a JSONObject and passes it to the subclass
 * hook. Any exception, such as malformed JSON or a missing key, clears the success flag, which
 * otherwise stays true.
 */
package com.valrabex.lib.zshare.http.response;

import org.json.JSONObject;

public abstract class SnsBaseResponse {

    private boolean success = true;

    protected void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setDataFromJson(String json) {
        try {
            onSetDataFromJson(new JSONObject(json));
        } catch (Exception e) {
            setSuccess(false);
            e.printStackTrace();
        }
    }

    protected abstract void onSetDataFromJson(JSONObject jsonObj) throws Exception;

}
