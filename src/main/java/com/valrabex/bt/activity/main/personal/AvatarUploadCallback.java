/*
 * Handles the server's reply after the uploaded avatar has been reported. A reply whose "result"
 * is true renames the local clipped file into the image cache, writes the returned "avatar" value
 * to the host's user info, the stored user and the header, then shows a timed loading dialog. A
 * false result or a failed request shows a failure toast.
 */
package com.valrabex.bt.activity.main.personal;

import com.rentalor.util.FileUtils;
import com.rentalor.util.ToastUtils;
import com.valrabex.lib.http.ApiCallback;

import java.io.File;

import org.json.JSONObject;

/**
 * 上传成功的回调
 */
public class AvatarUploadCallback extends ApiCallback {

    final AvatarEditHost fragment;
    final String avatarPath;

    public AvatarUploadCallback(AvatarEditHost fragment, Class responseClass, String path) {
        super(responseClass);
        this.fragment = fragment;
        this.avatarPath = path;
    }

    @Override
    public void onFailure(int errorType, String error) {
        ToastUtils.showMessage("修改失败");
    }

    @Override
    public void onSuccess(Object data) {
        // The cast holds because PersonalFra builds this callback with String.class as the
        // response class.
        handleUploadResponse((String) data);
    }

    public void handleUploadResponse(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            if (jsonObject.getBoolean("result")) {

                File file = new File(avatarPath);
                if (file.exists()) {
                    // The new name is the decimal String.hashCode() of the avatar value, so a
                    // value that hashes negative gives a name starting with "-".
                    file.renameTo(new File(FileUtils.getImageCacheDir().toString() + File.separator + jsonObject.getString("avatar").hashCode()));
                }
                fragment.getUserInfo().setAvatar(jsonObject.getString("avatar"));
                fragment.updateLocalAvatar(jsonObject.getString("avatar"));
                fragment.getHeader().showAvatar(jsonObject.getString("avatar"));
                fragment.showTimedLoadingDialog();
            } else {
                ToastUtils.showMessage("修改失败");
            }
        } catch (Exception e) {
        }
    }
}
