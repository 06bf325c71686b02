/*
 * Drives the personal tab on top of BasePersonalFra: loaded user info, a security tip asking for a
 * password or a phone binding, entry rows that open other screens, and avatar or nickname editing.
 * Tapping the header opens an action sheet, whose screens report back through onActivityResult. An
 * avatar path goes to requestAvatarUpload for an upload token, and uploadAvatarToQiniu sends the
 * file with a QiniuUploadHandler. When storage succeeds, that handler calls uploadAvatarToken, and
 * AvatarUploadCallback writes the result through updateLocalAvatar and the header. Follow, theme
 * and account manager registrations run from onActivityCreated to onDestroy and drive count, tip
 * and color updates.
 */
package com.valrabex.bt.activity.main.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.a.a.c.n;
import com.a.a.c.q;
import com.alibaba.fastjson.JSON;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.NumberUtils;
import com.rentalor.util.ToastUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.activity.personal.PersonalOrderListAct;
import com.valrabex.bt.activity.setting.BindPhoneAct;
import com.valrabex.bt.activity.setting.SetPhonePasswordAct;
import com.valrabex.bt.activity.setting.SettingAct;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.bean.pesonal.UserInfo;
import com.valrabex.bt.bean.qinu.QinuToken;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.theme.GuideBuilder;
import com.valrabex.bt.theme.MainTabListener;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.fragment.personal.base.BasePersonalFra;
import com.valrabex.bt.manager.LauncherConfigManager;
import com.valrabex.bt.observer.account.AccountListener;
import com.valrabex.bt.observer.account.AccountManager;
import com.valrabex.bt.observer.follow.AccountChangeListener;
import com.valrabex.bt.observer.follow.FollowEvent;
import com.valrabex.bt.observer.follow.FollowManager;
import com.valrabex.bt.user.UserApi;
import com.valrabex.bt.util.DialogFactory;
import com.valrabex.bt.dialog.ChoiceDialog;
import com.valrabex.lib.http.ApiRequest;

import java.util.HashMap;

public class PersonalFra extends BasePersonalFra implements View.OnClickListener, MainTabListener, AccountChangeListener, AccountListener,
        AvatarEditHost {

    /**
     * Must equal the code AvatarActionListener passes to PhotoClipPickerActivity, and
     * nicknameRequestCode must equal the one it passes to PersonalEditInfoAct, or onActivityResult
     * ignores the result.
     */
    private final int avatarRequestCode = 21;
    private final int nicknameRequestCode = 2;
    /**
     * The security tip text view; refreshAccountSecurityTip picks its wording and it opens the
     * password or phone screen when tapped.
     */
    private TextView phoneTipView;
    /**
     * Holds the whole security-tip layout found in initViews, so showing or hiding it shows or
     * hides the entire tip.
     */
    private View avatarRedDot;

    private void showAvatarActionSheet() {
        String[] items;
        // Item order fixes the indexes AvatarActionListener switches on: 0 avatar, 1 nickname and
        // signature, 2 cancel.
        items = new String[]{"修改头像", "修改昵称和个性签名", "取消"};

        ChoiceDialog choiceDialog = DialogFactory.showChoiceDialog(getActivity(), items);
        choiceDialog.setItemListener(new AvatarActionListener(this, choiceDialog));
    }

    /**
     * Builds a loading dialog styled by the theme's dialog style, shows it, and posts a
     * LoadingDialogDismissTask holding that dialog to run 1000 ms later.
     */
    public final void showTimedLoadingDialog() {
        int rdlTheme = ThemeColors.getResourceId(getActivity().getTheme(), ThemeAttrs.dialogStyle);
        Dialog loading = DialogFactory.createLoadingDialog(getActivity(), rdlTheme);
        if (!(loading instanceof Dialog)) {
            loading.show();
        } else {
            VdsAgent.showDialog(loading);
        }
        // new Handler() binds to the calling thread's Looper, so this method must run on a thread
        // that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new LoadingDialogDismissTask(this, loading), 1000L);
    }

    /**
     * Created through Fragment.instantiate with an empty Bundle, so all state comes from loading
     * user info, not from arguments.
     */
    public static PersonalFra newInstance(Context context) {
        return (PersonalFra) Fragment
                .instantiate(context, PersonalFra.class.getName(), new Bundle());
    }

    public void requestAvatarUpload(final String path) {
        final User user = BtApp.getInstance().getUser();
        // The token request uses the current access token. QiniuTokenCallback gets this fragment,
        // the path and the user, the same values uploadAvatarToQiniu later needs.
        executeHttpTask(1, UserApi.getAvatarToken(user.getAccess_token()),
                new QiniuTokenCallback(this, String.class, path, user));

    }

    /**
     * 上传完成后把图片信息提交给服务器
     */
    public void uploadAvatarToken(QinuToken token, final String path) {

        // Reports the token's pic_sources with the access token. The local path goes to
        // AvatarUploadCallback so the clipped file can be renamed once the server accepts it.
        executeHttpTask(2,
                UserApi.notifyAvatarUploaded(BtApp.getInstance().getUser().getAccess_token(), token.getPic_sources()),
                new AvatarUploadCallback(this, String.class, path));
    }

    /**
     * If the token JSON is bad, or anything else throws, the exception is printed and the user is
     * told the change failed.
     */
    public void uploadAvatarToQiniu(String json, final String path, User user) {
        try {
            // The token JSON gives both the storage key and the upload token passed below.
            QinuToken token = JSON.parseObject(json, QinuToken.class);
            String key = token.getKey();
            String uptoken = token.getToken();

            // Header values sent with the upload, including the user's access token.
            HashMap<String, String> headparams = new HashMap<String, String>();
            headparams.put("x:oauth_token", user.getAccess_token());
            headparams.put("x:client_id", "YOUR_CLIENT_ID");
            headparams.put("x:client_secret", "YOUR_CLIENT_SECRET");
            n uploader = new n();
            // The path, key and upload token go to n.a together with a QiniuUploadHandler, which
            // continues the flow, and a q built from the header map and a QiniuProgressListener.
            uploader.a(path, key, uptoken,
                    new QiniuUploadHandler(this, token, path),
                    new q(headparams, null, false, new QiniuProgressListener(this), null));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showMessage("修改失败");
        }


    }

    /**
     * Called with the avatar from loaded user info and with the value the server returns after an
     * upload. It updates the in-memory user, persists it, then tells AccountManager listeners.
     */
    public final void updateLocalAvatar(String key) {
        User user = BtApp.getInstance().getUser();
        user.setAvatar(key);
        BtApp.getInstance().saveUser(user);
        AccountManager.getInstance().updateAvatar(user);
    }

    @Override
    public UserInfo getUserInfo() {
        return userInfo;
    }

    @Override
    public com.valrabex.bt.fragment.personal.base.PersonalHeaderView getHeader() {
        return header;
    }

    @Override
    public void onAccountAvatarChange(User user) {

    }

    /**
     * Binding a phone or setting a phone password both clear the tip, unless the fragment is
     * finishing.
     */
    @Override
    public void onAccountBindPhone() {
        if (!isFinishing()) {
            EditTextUtils.hideView(avatarRedDot);
        }
    }

    @Override
    public void onAccountInfoChange(User user) {

    }

    @Override
    public void onAccountLogin(User user) {

    }

    @Override
    public void onAccountLogout() {

    }

    @Override
    public void onAccountSetPhone() {
        if (!isFinishing()) {
            EditTextUtils.hideView(avatarRedDot);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each register here is undone in onDestroy. Keep the two lists in step when adding a
        // manager.
        FollowManager.getInstance().register(this);
        ThemeManager.getInstance().register(this);
        AccountManager.getInstance().register(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result needs the matching code, RESULT_OK and a non-null Intent. A cancelled picker or
        // editor changes nothing.
        if (requestCode == avatarRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            requestAvatarUpload(data.getStringExtra("avatarPath"));
        } else if (requestCode == nicknameRequestCode && resultCode == Activity.RESULT_OK && data != null) {
            // Only the in-memory user info and the header change here; nothing is saved or sent.
            userInfo.setNickname(data.getStringExtra("nickname"));
            userInfo.setUser_sign(data.getStringExtra("sign"));
            header.showUserInfo(userInfo);
        }
    }

    private void refreshAccountSecurityTip() {
        // 距上次关闭提示超过一周才再次显示
        if (BtApp.getInstance().getLoginType() == 4) {

            // The tip shows only when the account lacks the item and more than 604800000 ms (7 ×
            // 86,400,000) have passed since the time saved for this user id. For example, a close
            // 8 days ago shows it again; a close 6 days ago keeps it hidden.
            if (!userInfo.hasSetPassword() &&
                    System.currentTimeMillis() - BtApp.getInstance().getSecurityTipTime(userInfo.getUser_id()) > 604800000L) {
                phoneTipView.setText("点此设置密码，确保帐户安全");
                EditTextUtils.showView(avatarRedDot);
            } else {
                EditTextUtils.hideView(avatarRedDot);
            }
        } else {
            // For any login type other than 4, the missing item is a bound phone rather than a
            // password.
            if (!userInfo.hasBindPhone() &&
                    System.currentTimeMillis() - BtApp.getInstance().getSecurityTipTime(userInfo.getUser_id()) > 604800000L) {
                phoneTipView.setText("点此绑定手机号，确保帐户安全");
                EditTextUtils.showView(avatarRedDot);
            } else {
                EditTextUtils.hideView(avatarRedDot);
            }
        }
    }

    @Override
    public void onAttentionChanged(FollowEvent changedMap) {
        // Events that arrive while finishing, or before user info has loaded, are dropped.
        if (isFinishing() || changedMap == null || userInfo == null) {
            return;
        }
        // Follow type "1" adds one to the attention count and any other type subtracts one; the
        // count is stored as a string, so "12" becomes "13".
        if ("1".equals(changedMap.getAttrFollowType())) {
            userInfo.setAttentions("" + (NumberUtils.parseInt(userInfo.getAttentions(), 0) + 1));
        } else {
            userInfo.setAttentions("" + (NumberUtils.parseInt(userInfo.getAttentions(), 0) - 1));
        }
        showUserInfo(userInfo);
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // The base class's handling runs before the id checks below.
        super.onClick(v);
        if (v.getId() == ViewIds.orderEntry) {
            PersonalOrderListAct.start(getActivity());
            trackEvent("CLICK_MAIN_TAB_PERSONAL_CENTER_ORDER");
        } else if (v.getId() == ViewIds.settingEntry) {
            SettingAct.start(getActivity(), userInfo == null ? "" : userInfo.getBadge_url());
            trackEvent("clickSetting");
        } else if (v.getId() == ViewIds.giftMallEntry) {
            BrowserActivity.startActivity(getActivity(), LauncherConfigManager.getInstance(getActivity()).getGiftMallUrl(), "礼品兑换");
            trackEvent("CLICK_MAIN_TAB_PERSONAL_GIFT_MALL");
        } else if (v.getId() == ViewIds.invitationEntry) {
            BrowserActivity.startActivity(getActivity(), LauncherConfigManager.getInstance(getActivity()).getInvitationUrl(), "邀请码兑换");
            trackEvent("CLICK_MAIN_TAB_PERSONAL_INVITATION");
        } else if (v.getId() == ViewIds.securityTipClose) {
            EditTextUtils.hideView(avatarRedDot);
            // Saves the close time per user id; refreshAccountSecurityTip compares against it to
            // keep the tip hidden for a week.
            BtApp.getInstance().saveSecurityTipTime(userInfo.getUser_id(), System.currentTimeMillis());
            if (BtApp.getInstance().getLoginType() == 4) {
                trackEvent("COUNT_MAIN_TAB_PERSONAL_PHONE_PWD_SET_CLOSE");
            } else {
                trackEvent("CLICK_MAIN_TAB_PERSONAL_PHONE_BIND_CLOSE");
            }
        } else if (v.getId() == ViewIds.securityTipText) {
            // Login type 4 is the same split refreshAccountSecurityTip uses, so the tapped tip
            // opens the screen matching its text.
            if (BtApp.getInstance().getLoginType() == 4) {
                SetPhonePasswordAct.startSetPhonePassword(getActivity(), 1);
                trackEvent("CLICK_MAIN_TAB_PERSONAL_PONE_PWD_SET");
            } else {
                BindPhoneAct.start(getActivity(), 1);
                trackEvent("CLICK_MAIN_TAB_PERSONAL_PHONE_BIND");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        FollowManager.getInstance().unregister(this);
        ThemeManager.getInstance().unregister(this);
        AccountManager.getInstance().unregister(this);
    }

    @Override
    protected boolean onUserInfoLoaded(UserInfo userInfo) {
        // The base result is returned unchanged; the steps below only add avatar syncing and the
        // tip refresh.
        boolean succ = super.onUserInfoLoaded(userInfo);
        if (userInfo != null) {
            updateLocalAvatar(userInfo.getAvatar());
        }
        // Runs even when the loaded info is null. It reads the userInfo field, not this parameter.
        refreshAccountSecurityTip();
        return succ;
    }

    @Override
    protected void initEmpty() {

    }

    @Override
    protected void initViews() {
        super.initViews();
        // The order and setting entries are also handled in onClick but are not registered here.
        findView(ViewIds.giftMallEntry).setOnClickListener(this);
        findView(ViewIds.invitationEntry).setOnClickListener(this);
        findView(ViewIds.securityTipClose).setOnClickListener(this);
        phoneTipView = (TextView) findView(ViewIds.securityTipText);
        phoneTipView.setOnClickListener(this);

        avatarRedDot = findView(ViewIds.securityTipLayout);

        hideBanner();
    }

    @Override
    protected ApiRequest createUserInfoRequest(Object... params) {
        // The params are ignored; each load builds the same user info request, decoded as
        // UserInfo.
        ApiRequest request = new ApiRequest(UserApi.getUserInfo(""), UserInfo.class);
        return request;
    }

    @Override
    public void onThemeChanged(int theme) {
        // The repaint below is the me tab's theme callback, as MainAct's showTabGuide is its own.
        showCoachMarks(theme);
    }

    @Override
    public void showCoachMarks(int mTabBarHeight) {
        if (isFinishing()) {
            return;
        }
        // Both casts assume the header's root view and the tip layout are ViewGroups.
        ViewGroup headerItem = (ViewGroup) header.getView();
        ViewGroup countItem = (ViewGroup) getContentView().findViewById(ViewIds.securityTipLayout);
        // Applies theme attributes to the page and header backgrounds, the header's name, sign,
        // counts and labels, the tip's close icon and text, and each entry row and the footer,
        // then shows with the passed value.
        new GuideBuilder(this)
                .background((View) getContentView(), ThemeAttrs.pageBackground)
                .background((View) headerItem, ThemeAttrs.headerBackground)
                .textColor(headerItem, ViewIds.headerNickname, ThemeAttrs.primaryTextColor)
                .textColor(headerItem, ViewIds.headerSign, ThemeAttrs.primaryTextColor)
                .textColor(headerItem, ViewIds.likeCount, ThemeAttrs.primaryTextColor)
                .textColor(headerItem, ViewIds.attentionCount, ThemeAttrs.primaryTextColor)
                .textColor(headerItem, ViewIds.fansCount, ThemeAttrs.primaryTextColor)
                .childBackground(headerItem, ViewIds.headerAvatar, ThemeAttrs.avatarBackground)

                .textColor(headerItem, ViewIds.likeLabel, ThemeAttrs.secondaryTextColor)
                .textColor(headerItem, ViewIds.fansLabel, ThemeAttrs.secondaryTextColor)
                .textColor(headerItem, ViewIds.attentionLabel, ThemeAttrs.secondaryTextColor)
                .childImage(countItem, ViewIds.securityTipClose, ThemeAttrs.closeIcon)
                .childBackground(getContentView(), ViewIds.securityTipText, ThemeAttrs.itemBackground)

                .childBackground(getContentView(), ViewIds.collectionEntry, ThemeAttrs.itemBackground)
                .textColor(getContentView(), ViewIds.collectionEntry, ThemeAttrs.primaryTextColor)
                .childBackground(getContentView(), ViewIds.draftEntry, ThemeAttrs.itemBackground)
                .textColor(getContentView(), ViewIds.draftEntry, ThemeAttrs.primaryTextColor)
                .childBackground(getContentView(), ViewIds.postEntry, ThemeAttrs.itemBackground)
                .textColor(getContentView(), ViewIds.postEntry, ThemeAttrs.primaryTextColor)
                .childBackground(getContentView(), ViewIds.giftMallEntry, ThemeAttrs.itemBackground)
                .textColor(getContentView(), ViewIds.giftMallEntry, ThemeAttrs.primaryTextColor)
                .childBackground(getContentView(), ViewIds.invitationEntry, ThemeAttrs.itemBackground)
                .textColor(getContentView(), ViewIds.invitationEntry, ThemeAttrs.primaryTextColor)

                .childBackground(getContentView(), ViewIds.feedbackEntry, ThemeAttrs.itemBackground)
                .textColor(getContentView(), ViewIds.feedbackEntry, ThemeAttrs.primaryTextColor)

                .childBackground(getContentView(), ViewIds.footerView, ThemeAttrs.footerBackground)
                .build()
                .show(mTabBarHeight);
    }

    @Override
    public void onWidgetViewClick(View v) {
        super.onWidgetViewClick(v);
        // Tapping the nickname, sign or avatar in the header all open the same action sheet.
        if (v.getId() == ViewIds.headerNickname || v.getId() == ViewIds.headerSign || v.getId() == ViewIds.headerAvatar) {

            showAvatarActionSheet();
        }
    }
}
