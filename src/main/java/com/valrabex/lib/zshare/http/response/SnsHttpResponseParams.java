/*
 * Groups JSON key names for Sina responses as shared constants that parsers such as the update
 * parser read.
 */
package com.valrabex.lib.zshare.http.response;

public interface SnsHttpResponseParams {

    /**
     * 新浪响应参数, 微博错误信息
     */
    String RESP_PARAM_SINA_ERROR_INFO = "error";

    /**
     * 新浪响应参数, 微博错误码
     */
    String RESP_PARAM_SINA_ERROR_CODE = "error_code";

    /**
     * 新浪响应参数, 微博用户昵称
     */
    String RESP_PARAM_SINA_USER_NICKNAME = "screen_name";

    /**
     * 新浪响应参数, 发布微博成功后返回的创建时间
     */
    String RESP_PARAM_SINA_CREATED_AT = "created_at";
}
