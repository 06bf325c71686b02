/*
 * Adds positive Sina error code constants, kept apart from the negative library codes inherited
 * from the share and base listeners.
 */
package com.valrabex.lib.zshare.listener;

public interface SinaShareListener extends ShareListener {

    /**
     * 微博错误码, 微博更新超出用户当天发微薄数
     */
    int ERROR_WEIBO_OUT_LIMIT = 20016;

    /**
     * 微博错误码, 微博更新相似度过高
     */
    int ERROR_WEIBO_SIMILARITY = 20017;

    /**
     * 微博错误码, 微博令牌过期
     */
    int ERROR_WEIBO_TOKEN_EXPIRED = 21315;

    int ERROR_WEIBO_EXPIRED_TOKEN = 21327;

    int ERROR_WEIBO_REPEAT = 20019;

}
