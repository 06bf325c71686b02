package com.valrabex.bt.activity.main.personal;

import com.a.a.b.m;
import com.a.a.c.l;
import com.rentalor.util.LogUtils;
import com.valrabex.bt.bean.qinu.QinuToken;

import org.json.JSONObject;

/**
 * Runs when the upload finishes. uploadInfo is only logged, and the server is then notified in
 * every case.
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
        fragment.uploadAvatarToken(token, avatarPath);
    }
}
