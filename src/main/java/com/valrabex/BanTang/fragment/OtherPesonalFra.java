/*
 * Shows another user's profile, or the viewer's own when the "userId" intent extra matches the
 * logged-in user, reusing the base header and adding a follow button. readArguments reads that id
 * and decides selfPage, which picks the request URL, hides or shows the follow button and is
 * passed to both tab fragments. ResultPagerAdapter builds the favorite and publish tabs once and
 * asks each to reload whenever the base notifies it of new profile data. refreshCover then sets
 * the follow button text from attention_type.
 */
package com.valrabex.BanTang.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.View;
import android.widget.TextView;

import com.rentalor.util.DebugUtils;
import com.rentalor.util.ViewUtils;
import com.valrabex.BanTang.BanTangApp;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.BanTang.api.ApiUrls;
import com.valrabex.BanTang.api.FollowApi;
import com.valrabex.BanTang.bean.User;
import com.valrabex.BanTang.bean.common.Result;
import com.valrabex.BanTang.bean.pesonal.UserInfo;
import com.valrabex.BanTang.fragment.pesonal.BaseFrameXlvFragment;
import com.valrabex.BanTang.fragment.pesonal.FavoriteFra;
import com.valrabex.BanTang.fragment.pesonal.PublishFra;
import com.valrabex.BanTang.util.NumberParser;
import com.valrabex.lib.http.RequestParams;

import java.util.ArrayList;

/**
 * 别人的个人中心
 */
public class OtherPesonalFra extends BasePersonalFra implements View.OnClickListener {

    private boolean selfPage;
    private String targetUserId;

    private TextView followActionText;
    /**
     * Set true by refreshCover for attention_type 3; that method does not reset it for other
     * types.
     */
    boolean isMutual;

    final void showMutualFollow() {
        setFollowButton("相互关注", Color.parseColor("#eaeaea"), 0);
    }

    final void showUnfollow() {
        setFollowButton("取消关注", Color.parseColor("#bfbfbf"), 0);
    }

    final void showFollow() {
        setFollowButton("关注", Color.parseColor("#fd6363"), R.drawable.ic_add_attention_left);
    }

    private void setFollowButton(String text, int color, int drawableLeft) {
        followActionText.setText(text);
    }

    /**
     * Both follow calls use task id 1 and hand the target profile to their listener; follow
     * expects a String response, unfollow a Result.
     */
    private void followUser(final UserInfo userInfo) {
        executeHttpTask(1, FollowApi.followUser(userInfo.getUser_id()),
                new FollowListener(this, String.class, userInfo));
    }

    private void unfollowUser(final UserInfo userInfo) {
        executeHttpTask(1, FollowApi.unfollowUser(userInfo.getUser_id()),
                new UnfollowListener(this, Result.class, userInfo));
    }

    @Override
    public FragmentStatePagerAdapter createPagerAdapter(FragmentManager fragmentManager) {
        return new ResultPagerAdapter(this, fragmentManager);
    }

    @Override
    protected RequestParams createRequest(Object... params) {
        // selfPage reuses the base request with the empty id; any other page fetches by
        // targetUserId.
        return selfPage ? new RequestParams(ApiUrls.getUserInfo(""), UserInfo.class) : new RequestParams(ApiUrls.getUserInfo(targetUserId), UserInfo.class);
    }

    @Override
    protected void readArguments() {
        // checkSelf also writes its result into the base isSelf flag, which picks the tracking
        // event names.
        targetUserId = getActivity().getIntent().getStringExtra("userId");
        selfPage = checkSelf();

    }

    @Override
    protected void initViews() {
        super.initViews();

        // Settings is hidden for every viewer, and the left title button, created as search in the
        // base, is turned into a back button.
        ViewUtils.goneView(settingsButton);
        followActionText = (TextView) findView(R.id.tvChangeFollow);
        if (!selfPage) {
            followActionText.setVisibility(View.VISIBLE);
            followActionText.setOnClickListener(new FollowClickListener(this));
        } else {
            followActionText.setVisibility(View.GONE);
        }

        searchButton.setOnClickListener(new BackClickListener(this));
        searchButton.setImageResource(R.drawable.selecter_pesonal_back);

    }

    protected BaseFrameXlvFragment createPublishFra(int lastId) {
        return PublishFra.newInstance(lastId, selfPage, targetUserId, false);
    }

    protected BaseFrameXlvFragment createFavoriteFra(int lastId) {
        return FavoriteFra.newInstance(lastId, selfPage, targetUserId, false);
    }

    @Override
    protected void bindViews() {
        super.bindViews();
        ViewUtils.showView(followActionText);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Pages are created once in the constructor and reused, so getItem returns the same instance
     * each time. Index 0 is the favorite fragment titled 互动 and index 1 the publish fragment
     * titled 发布; getCount uses titles, so titles and fragments must stay the same length.
     */
    public static class ResultPagerAdapter extends FragmentStatePagerAdapter {

        private final String[] titles = {"互动","发布"};

        private ArrayList<BtHttpFrameXlvFragment> fragments = new ArrayList<BtHttpFrameXlvFragment>();

        final OtherPesonalFra fragment;

        public ResultPagerAdapter(OtherPesonalFra fragment, FragmentManager fm) {
            super(fm);
            this.fragment = fragment;
            fragments.add(fragment.createFavoriteFra(0));
            fragments.add(fragment.createPublishFra(0));
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * Called for each attached page on notifyDataSetChanged: every list reloads, then the
         * default POSITION_UNCHANGED is returned so fragments are kept rather than recreated.
         */
        @Override
        public int getItemPosition(Object object) {
            if (DebugUtils.isDebug()) {
                DebugUtils.log("FragmentStatePagerAdapter getItemPosition");
            }
            if (object != null && object instanceof BtHttpFrameXlvFragment) {
                ((BtHttpFrameXlvFragment) object).reloadData();
            }
            return super.getItemPosition(object);
        }
    }

    @Override
    public void onClick(View v) {

        super.onClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refreshCover() {
        super.refreshCover();
        if (null != userInfo) {
            // Example: attention_type "1" means the viewer already follows, so the button offers
            // 取消关注; "3" also sets isMutual. Any other value leaves the button as it was.
            switch (NumberParser.parseInt(userInfo.getAttention_type())) {
                case 0:
                    showFollow();
                    break;
                case 1:
                    showUnfollow();
                    break;
                case 3:
                    isMutual = true;
                    showMutualFollow();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Compares the intent's "userId" extra with the logged-in user's id, so both must be present;
     * the result also goes to the base through setSelf.
     */
    public boolean checkSelf() {
        User user = BanTangApp.getUserManager().getUser();
        boolean isSelf;
        isSelf = getActivity().getIntent().getStringExtra("userId").equals(user.getUser_id());
        setSelf(isSelf);
        return isSelf;
    }
}
