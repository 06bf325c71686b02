package com.valrabex.bt.activity.main.personal;

import android.support.v4.app.FragmentActivity;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.bean.pesonal.UserInfo;
import com.valrabex.bt.bean.qinu.QinuToken;
import com.valrabex.bt.fragment.personal.base.PersonalHeaderView;

/**
 * A profile page that edits its own avatar and nickname: the action sheet and the upload chain's
 * callbacks (token, Qiniu upload, server report) call back into it.
 */
public interface AvatarEditHost {

    FragmentActivity getActivity();

    void trackEvent(String event);

    UserInfo getUserInfo();

    PersonalHeaderView getHeader();

    void uploadAvatarToQiniu(String json, String path, User user);

    void uploadAvatarToken(QinuToken token, String path);

    void updateLocalAvatar(String avatar);

    void showTimedLoadingDialog();
}
