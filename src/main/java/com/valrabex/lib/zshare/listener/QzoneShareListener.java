package com.valrabex.lib.zshare.listener;

/**
 * Positive service codes, which cannot collide with the negative local codes inherited from
 * ShareListener.
 */
public interface QzoneShareListener extends ShareListener {

    /**
     * 腾讯微博错误码, 令牌被删除
     */
    int ERROR_TENCENT_EXPIRE = 100014;

    /**
     * 腾讯微博错误码, 该令牌没有被授权录用该接口
     */
    int ERROR_TENCENT_ILLEGAL = 100013;

    /**
     * 腾讯微博错误码, 无效的令牌
     */
    int ERROR_TENCENT_USELESS = 100015;

    /**
     * 腾讯微博错误码, 验证失败
     */
    int ERROR_TENCENT_VER_FAILED = 100016;
}
