/*
 * Builds app lifecycle requests: device activation, app init, start ad, hobby options, data sync,
 * log upload and push callback reports. Several carry only BaseApi's shared parameters and differ
 * just by path. The others add one or two fields.
 */
package com.valrabex.bt.user;

import com.rentalor.http.request.HttpRequest;
import com.valrabex.bt.push.MiPushMsg;

public class SystemApi extends BaseApi{

    /**激活*/
    public static HttpRequest activateDevice() {
        HttpRequest request = newRequest("base/device/androidActivation");
        return request;
    }

    /**初始化App*/
    public static HttpRequest initApp() {
        HttpRequest request = newRequest("base/app/init");
        return request;
    }

    /**批量上传日志*/
    public static HttpRequest uploadLogs(String logs) {
        HttpRequest request = newRequest("base/logs/batchPingbackLog");
        // The whole batch goes in a single data parameter, in whatever form the caller serialized
        // it.
        request.addParam("data",logs);
        return request;
    }

    /** 获取启动页广告 */
    public static HttpRequest fetchStartAd(){
        HttpRequest request = newRequest("base/app/startAd");
        return request;
    }

    /**选择爱好列表*/
    public static HttpRequest fetchHobbyOptions() {
        HttpRequest request = newRequest("account/hobby/option");
        return request;
    }

    public static HttpRequest syncDownData() {
        HttpRequest request = newRequest("base/sync/downData");
        return request;
    }

    public static HttpRequest pushCallback(MiPushMsg miPushMsg) {
        HttpRequest request = newRequest("base/push/callBack");
        // A null message still yields a request to the callback path, just without type and
        // extend.
        if(miPushMsg != null) {
            request.addParam("type", miPushMsg.getType());
            request.addParam("extend", miPushMsg.getExtend());
        }
        return request;
    }

    public static HttpRequest activateDevice(boolean isOpen) {
        HttpRequest request = newRequest("base/device/androidActivation");
        // Uses the same path as the no-argument activateDevice but also reports is_push: "1" when
        // isOpen is true and "0" otherwise.
        request.addParam("is_push", isOpen ? "1" : "0");
        return request;
    }

    /** PingbackManager's name of uploadLogs. */
    public static HttpRequest uploadPingback(String logs) {
        return uploadLogs(logs);
    }
}
