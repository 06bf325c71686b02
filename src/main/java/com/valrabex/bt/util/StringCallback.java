/*
 * An HTTP callback that casts a successful result to String and passes it to handleString, which
 * has an empty body. Failures are also ignored. reportPayResult uses this callback.
 */
package com.valrabex.bt.util;

import com.valrabex.lib.http.HttpCallback;

final class StringCallback extends HttpCallback {

    StringCallback(Class clazz) {
        super(clazz);
    }

    @Override
    public void onTaskFailed(int responseCode, String exception) {
    }

    @Override
    public void onTaskResult(Object obj) {
        String res = (String) obj;

        handleString(res);
    }

    public void handleString(String str) {

    }

}
