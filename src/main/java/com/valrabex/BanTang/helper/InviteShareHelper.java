package com.valrabex.BanTang.helper;

import com.valrabex.bt.core.ApiUrls;

/**
 * Link and texts of an invitation sent to friends (WeChat, QQ, SMS).
 */
public class InviteShareHelper {

    public static String getInviteUrl() {
        return ApiUrls.baseUrl + "share/invite";
    }

    public static String getInviteTitle() {
        return "半糖";
    }

    public static String getInviteContent() {
        return "我在半糖，快来加入吧！";
    }
}
