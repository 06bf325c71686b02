/*
 * Reports whether the device's local hour is between 6 and 21 inclusive.
 */
package com.valrabex.bt.util;

import com.rentalor.util.LogUtils;

import java.util.Calendar;

/**
 * DaytimeUtil
 * 白天时段设置
 */
public class DaytimeUtil {

    public static boolean isDaytime(){
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if(LogUtils.isDebug()){
            LogUtils.info("current hour : " + hour + "" + (5 < hour && hour < 22));
        }
        // Both bounds are exclusive: hours 5 and 22 return false, while 6 and 21 return true.
        return 5 < hour && hour < 22;
    }
}
