// Stand-in for the QQ open SDK (not served): the session (token, openid, expiry) of one app id.
package com.tencent.connect.auth;

public class QQToken {

    private final String appId;
    private String accessToken;
    private String openId;
    private long expiresAt;

    QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    /** expiresIn: seconds from now. */
    public void setAccessToken(String accessToken, long expiresIn) {
        this.accessToken = accessToken;
        this.expiresAt = System.currentTimeMillis() + expiresIn * 1000L;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public boolean isSessionValid() {
        return accessToken != null && openId != null && System.currentTimeMillis() < expiresAt;
    }

    void clear() {
        accessToken = null;
        openId = null;
        expiresAt = 0;
    }
}
