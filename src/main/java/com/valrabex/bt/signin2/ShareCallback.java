/*
 * Receives which share channel was launched and, later, whether sharing succeeded.
 */
package com.valrabex.bt.signin2;

public interface ShareCallback {
    public void onShareResult(String shareChannel, boolean result);

    public void onShareChannel(String channel);
}
