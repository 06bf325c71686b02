/*
 * Reads the post creation time from a reply once the inherited error check reports no error, and
 * judges success only by that time being present.
 */
package com.valrabex.lib.zshare.http.response;

import org.json.JSONObject;

public class SinaUpdateResp extends SinaResp {

    private String createAt = "";

    public String getCreateAt() {
        return createAt;
    }

    public void setCreateAt(String createAt) {
        this.createAt = createAt == null ? "" : createAt;
    }

    @Override
    public boolean isSuccess() {
        // Overrides the base flag entirely, so a parse failure that cleared it goes unseen; only a
        // non-empty createAt counts as success.
        return createAt.length() == 0 ? false : true;
    }

    @Override
    public void onSetDataFromJson(JSONObject jsonObj) throws Exception {
        super.onSetDataFromJson(jsonObj);
        if (!isError()) {
            setCreateAt(jsonObj.getString(SnsHttpResponseParams.RESP_PARAM_SINA_CREATED_AT));
        }
    }

}
