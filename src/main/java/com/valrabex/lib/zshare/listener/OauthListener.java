/*
 * Adds OAuth failure codes -3 and -4 to the base codes and redeclares the same two callbacks.
 */
package com.valrabex.lib.zshare.listener;

public interface OauthListener extends BaseListener {

    int ERROR_OAUTH2_PARSE = -3;
    int ERROR_OAUTH2_OTHER = -4;

    void onSuccess();

    void onFailed(int errorCode);
}
