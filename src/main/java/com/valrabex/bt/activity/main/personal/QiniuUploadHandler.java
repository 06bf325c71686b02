package com.valrabex.bt.activity.main.personal;

import com.a.a.b.m;
import com.a.a.c.l;
import com.rentalor.util.LogUtils;
import com.rentalor.util.ToastUtils;
import com.valrabex.bt.bean.qinu.QinuToken;

import org.json.JSONObject;

/**
 * Runs when the upload finishes. uploadInfo is logged; the server is notified only when the file
 * was stored, else the user is told the change failed.
 */
public class QiniuUploadHandler implements l {

    final AvatarEditHost fragment;
    final QinuToken token;
    final String avatarPath;

    public QiniuUploadHandler(AvatarEditHost fragment, QinuToken token, String avatarPath) {
        this.fragment = fragment;
        this.token = token;
        this.avatarPath = avatarPath;
    }

    @Override
    public void a(String s, m uploadInfo, JSONObject jsonObject) {
        if (LogUtils.isDebug()) {
            LogUtils.d("qiniu", s + "  info : " + uploadInfo.toString());
        }
        if (uploadInfo.error != null) {
            ToastUtils.showMessage("修改失败");
            return;
        }
        fragment.uploadAvatarToken(token, avatarPath);
    }
}
