/*
 * Builds the starting requests for the API classes that extend it. newRequest pairs
 * ApiUrls.baseUrl with a relative path and attaches the shared parameter set. newPagedRequest adds
 * page and pagesize on top of that. Subclasses inherit these static builders, and through the
 * implemented interface they can also use the CommonParams constants without qualifying them.
 */
package com.valrabex.bt.user;

import com.rentalor.http.request.HttpRequest;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.core.ApiUrls;

public class BaseApi implements CommonParams{
    public BaseApi() {

    }

    public static HttpRequest newRequest(String reqAbsPath) {
        HttpRequest request = HttpRequest.create(ApiUrls.baseUrl,reqAbsPath);
        addCommonParams(request);
        return request;
    }

    /**
     * Page values are added without range checks. For example, page 2 and pageSize 20 add page="2"
     * and pagesize="20" after the shared parameters.
     */
    public static HttpRequest newPagedRequest(String reqAbsPath, int page, int pageSize) {
        HttpRequest request = newRequest(reqAbsPath);
        request.addParam("page", String.valueOf(page));
        request.addParam("pagesize", String.valueOf(pageSize));
        return request;
    }

    private static void addCommonParams(HttpRequest request) {
        request.addParam("app_id", appId);
        request.addParam("client_id", "YOUR_CLIENT_ID");
        request.addParam("client_secret", "YOUR_CLIENT_SECRET");
        // The login user is read on every call and not cached, so a request built after a login or
        // logout reflects the current state. With no user, track_user_id is "0" and oauth_token is
        // empty.
        User loginUser = BtApp.getInstance().getLoginUser();
        if(loginUser == null) {
            request.addParam("track_user_id", "0");
            request.addParam("oauth_token", "");
        } else {
            request.addParam("track_user_id", loginUser.getUser_id());
            request.addParam("oauth_token", loginUser.getAccess_token());
        }
        request.addParam("track_deviceid", deviceId);
        request.addParam("track_device_info", deviceInfo);
        request.addParam("channel_name", channelName);
        request.addParam("app_installtime", installTime);
        request.addParam("app_versions", appVersion);
        request.addParam("os_versions", osVersion);
        request.addParam("screensize", screenSize);
        request.addParam("v", "19");
    }
}
