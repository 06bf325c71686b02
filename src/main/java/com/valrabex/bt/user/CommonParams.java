/*
 * Holds the device, app and screen values that go with each request. They are computed once, when
 * the interface's fields are first initialized, and then stay fixed for the process. BaseApi reads
 * them when adding its shared parameters.
 */
package com.valrabex.bt.user;

import com.rentalor.util.AppUtils;
import com.rentalor.util.NetworkUtils;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.core.AppConstants;

/**
 * @Fields Description :所有接口通用参数
 */

public interface CommonParams {

    String appId = AppUtils.getAppId();
    String deviceId = NetworkUtils.getDeviceId();
    String appVersion = AppUtils.getVersionName();
    String channelName = BtApp.getChannelName();
    String osVersion = NetworkUtils.getOsVersion();
    String deviceInfo = NetworkUtils.getDeviceInfo();
    String installTime = String.valueOf(AppUtils.getInstallTime() / 1000);
    String screenSize = String.valueOf(AppConstants.firstResolvedInt);
}
