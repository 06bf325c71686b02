// Stand-in for the QQ open SDK (not served): the listener every QQ call answers through.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
