/*
 * Share callback contract that adds failure code -5 to the inherited network error codes.
 */
package com.valrabex.lib.zshare.listener;

public interface ShareListener extends BaseListener {

    int ERROR_SHARE_FAILED = -5;

    void onSuccess();

    void onFailed(int errorCode);
}
