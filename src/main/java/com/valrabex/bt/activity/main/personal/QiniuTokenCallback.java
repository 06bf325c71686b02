/*
 * Carries the image path and user from the token request through to the host's Qiniu upload. A
 * failed request only shows a toast, and the chain stops there.
 */
package com.valrabex.bt.activity.main.personal;

import com.rentalor.util.ToastUtils;
import com.valrabex.BanTang.bean.User;
import com.valrabex.lib.http.ApiCallback;

/**
 * Receives the avatar upload token (as JSON text) and starts the upload with it.
 */
public class QiniuTokenCallback extends ApiCallback {

    final AvatarEditHost fragment;
    final String avatarPath;
    final User user;

    public QiniuTokenCallback(AvatarEditHost fragment, Class responseClass, String path, User user) {
        super(responseClass);
        this.fragment = fragment;
        this.avatarPath = path;
        this.user = user;
    }

    @Override
    public void onFailure(int errorType, String error) {
        ToastUtils.showMessage("修改失败");
    }

    @Override
    public void onSuccess(Object data) {
        // The data is cast to String, so the response class given to the constructor must produce
        // text.
        fragment.uploadAvatarToQiniu((String) data, avatarPath, user);
    }
}
