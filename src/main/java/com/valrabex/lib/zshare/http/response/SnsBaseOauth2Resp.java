/*
 * Holds token fields that subclasses fill through the setters.
 */
package com.valrabex.lib.zshare.http.response;

/** An OAuth2 token answer: token, user id and lifetime in seconds. */
public abstract class SnsBaseOauth2Resp extends SnsBaseResponse {

    private String accessToken = "";
    private String uid = "";
    /**
     * Stays 0 until a subclass sets it.
     */
    private long expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        // A null token becomes empty, so getAccessToken never returns null.
        this.accessToken = accessToken == null ? "" : accessToken;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        // Same null-to-empty rule as the token.
        this.uid = uid == null ? "" : uid;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public void setExpiresIn(long expiresIn) {
        this.expiresIn = expiresIn;
    }
}
