/*
 * Callback contract for operations that end in success or a failure code, with negative codes for
 * network errors.
 */
package com.valrabex.lib.zshare.listener;

public interface BaseListener {

    int ERROR_INTERNET_DISABLE = -1;
    int ERROR_INTERNET_TIMEOUT = -2;


    void onSuccess();

    void onFailed(int errorCode);
}
