/*
 * Sleeps the current thread for a positive number of milliseconds and returns whether the sleep
 * finished without an exception; a zero or negative value returns true at once.
 */
package com.rentalor.util;

public class SleepUtils {

    /**
     * 尝试sleep指定毫秒，出现异常时返回false
     */
    public static boolean sleep(long milliseconds){
        if (milliseconds>0) {
            try {
                Thread.sleep(milliseconds);
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }
}
