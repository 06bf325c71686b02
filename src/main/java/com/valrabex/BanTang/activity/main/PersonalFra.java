package com.valrabex.BanTang.activity.main;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;

import com.rentalor.activity.ExFragmentActivity;
import com.rentalor.util.DebugUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.BanTang.AppFlags;
import com.valrabex.BanTang.BanTangApp;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.api.ApiUrls;
import com.valrabex.BanTang.bean.pesonal.UserInfo;
import com.valrabex.BanTang.dialog.DialogUtil;
import com.valrabex.BanTang.dialog.OptionDialog;
import com.valrabex.BanTang.fragment.BasePersonalFra;
import com.valrabex.BanTang.fragment.pesonal.BaseFrameXlvFragment;
import com.valrabex.BanTang.fragment.pesonal.FavoriteFra;
import com.valrabex.BanTang.fragment.pesonal.ProductFra;
import com.valrabex.BanTang.fragment.pesonal.PublishFra;
import com.valrabex.BanTang.fragment.pesonal.TopicFra;
import com.valrabex.BanTang.guide.LinkGuideView;
import com.valrabex.lib.http.RequestParams;

public class PersonalFra extends BasePersonalFra implements View.OnClickListener {
    LinkGuideView guideView;
    private final int requestCodeAvatar = 21;

    public static PersonalFra newInstance(Context context) {
        return (PersonalFra) instantiate(context, PersonalFra.class.getName(), new Bundle());
    }

    private boolean guideShown = false;

    @Override
    public FragmentStatePagerAdapter createPagerAdapter(FragmentManager fm) {
        return new ResultPagerAdapter(this, getActivity(), fm);
    }

    @Override
    protected RequestParams createRequest(Object... params) {
        RequestParams request = new RequestParams(ApiUrls.getUserInfoRequest(""), UserInfo.class);
        return request;
    }

    @Override
    protected boolean applyData(Object entity) {
        return setUserInfo((UserInfo) entity);
    }

    @Override
    protected boolean setUserInfo(UserInfo userInfo) {
        boolean changed = super.setUserInfo(userInfo);
        showGuide(changed);
        return changed;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initContentView() {
        super.initContentView();
        initGuide();
    }

    @Override
    protected void initHeaderView() {
        super.initHeaderView();
        searchButton.setVisibility(View.VISIBLE);
        ViewUtils.showView(jinfenLayout);

        ViewUtils.showView(jinfenLine);
        ViewUtils.showView(creditsText);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        registerUserChangeReceiver();
        startLoad(true);
    }

    private void initGuide() {
        if (!BanTangApp.getUserManager().isPersonalGuideShown()) {
            guideView = new LinkGuideView(getActivity());
            guideView.setListener(new PersonalGuideListener(this));
            ((ExFragmentActivity) getActivity()).getRootFrame().addView(guideView.getView());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == requestCodeAvatar) {
            if (resultCode == Activity.RESULT_OK && data != null)
                requestUserInfo(data.getStringExtra("avatarPath"));
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tvName:
            case R.id.tvCredits:
            case R.id.aivAvaterPic: {
                String strings[] = {"修改头像", "修改昵称", "取消"};
                onStatEvent("click_MyPortrait");
                OptionDialog dialog = DialogUtil.createOptionDialog(getActivity(), strings);
                dialog.setListener(new AvatarOptionListener(this, dialog));
                break;
            }
            default:
                break;
        }

    }

    private BroadcastReceiver userChangeReceiver = new PersonalInfoReceiver(this);

    private void registerUserChangeReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.valrabex.bantang.user.change.info");
        registerReceiver(userChangeReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(userChangeReceiver);
        BanTangApp.releaseResources();
    }

    private void showGuide(boolean personalChanged) {
        if (personalChanged) {
            if (!guideShown && !BanTangApp.getUserManager().isPersonalGuideShown()) {
                guideView.show(R.drawable.ic_personal_guide_medal, 5, 0, 220 * dpUnit, 61 * dpUnit,
                        0);
                BanTangApp.getUserManager().setPersonalGuideShown(true);
                guideShown = true;
            }
        }
    }

    // called by the user info change receiver
    void handleIntent(Intent intent) {
        if (intent != null) {
            String action = intent.getAction();
            if ("com.valrabex.bantang.user.change.info".equals(action)) {
                refreshUserInfo();
            }
        }
    }

    protected BaseFrameXlvFragment createPublishFra(int position) {
        return PublishFra.newInstance(position, true, "", true);
    }

    protected BaseFrameXlvFragment createFavoriteFra(int position) {
        return FavoriteFra.newInstance(position, true, "", true);
    }

    protected BaseFrameXlvFragment createProductFra(int position) {
        return ProductFra.newInstance(position, true, "");
    }

    protected BaseFrameXlvFragment createTopicFra(int position) {
        return TopicFra.newInstance(position, true, "");
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            resumeRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeRefresh();
    }

    private void resumeRefresh() {
        if (AppFlags.loginChanged || AppFlags.personalChanged) {
            if (DebugUtils.isDebug())
                DebugUtils.log("resume refresh");
            requestData(new Object[0]);
            AppFlags.loginChanged = false;
            AppFlags.personalChanged = false;
        }
    }

}
