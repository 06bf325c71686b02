/*
 * Hosts the community tab, which switches between a recommended page and a follow page inside one
 * container by showing one child fragment and hiding the other. onActivityCreated installs the
 * outer frame and registers a post-added receiver on the activity, and onDestroy unregisters it.
 * initContentView adds the page container below the title bar and then simulates a click on one
 * tab. The click handler is the single path that colors the tabs, checks login and switches pages.
 * Pages are looked up by their "choice" and "follow" tags before any new one is created, so
 * fragments already held by the fragment manager are reused instead of added a second time.
 */
package com.valrabex.BanTang.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.utils.ViewParams;
import com.rentalor.utils.ViewUtils;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.activity.Login;
import com.valrabex.BanTang.activity.community.InviteFriendsMainAct;
import com.valrabex.BanTang.common.ActionListener;
import com.valrabex.BanTang.fragment.community.BasePostListFra;
import com.valrabex.BanTang.fragment.community.ChoiceFra;
import com.valrabex.BanTang.fragment.community.FollowFra;
import com.valrabex.BanTang.util.LoginChecker;
import com.valrabex.lib.activity.JzydFragment;

/**
 * Community fragment.
 */
public class CommunityFra extends JzydFragment implements
        View.OnClickListener, ActionListener {

    /** 标签--推荐 */
    TextView choiceTab;

    /** 标签--关注 */
    private TextView followTab;

    /** 推荐页 */
    private Fragment choiceFragment;

    /** 关注页 */
    private BasePostListFra followFragment;

    private FragmentTransaction transaction;

    // ------ BroadcastReceiver ------ //

    private BroadcastReceiver postAddReceiver = new PostAddReceiver(this);


    /**
     * Passing showFollow through the arguments bundle, not a field, lets the framework hand it
     * back when it re-creates the fragment.
     */
    public static CommunityFra newInstance(Context context, boolean showFollow) {
        Bundle args = new Bundle();
        args.putBoolean("showFollow", showFollow);
        return (CommunityFra) Fragment.instantiate(context, CommunityFra.class.getName(), args);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentView(ViewUtils.createFrameLayout(getActivity(), R.id.container));
        registerPostReceiver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment that is already detached. The receiver was registered
        // on the activity, so it is unregistered there.
        if (getActivity() != null) getActivity().unregisterReceiver(postAddReceiver);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleView() {
        View centerView = getActivity().getLayoutInflater().inflate(R.layout.title_tab, null);

        choiceTab = (TextView) centerView.findViewById(R.id.tvChoice);
        followTab = (TextView) centerView.findViewById(R.id.tvFollow);

        choiceTab.setOnClickListener(this);
        followTab.setOnClickListener(this);

        centerView.findViewById(R.id.ivRight).setOnClickListener(this);

        addTitleMiddleView(centerView);
        setTitleOptions(true, false);
        getTitleView().setBackgroundColor(getResources().getColor(R.color.app_bg_title_bar));

    }

    @Override
    protected void initContentView() {

        ViewGroup.MarginLayoutParams params = ViewParams.newMarginParams();
        // The top margin equals the title bar height, so the pages start just below the title bar.
        params.topMargin = getTitleHeight();
        FrameLayout fl = ViewUtils.createFrameLayout(getActivity(), R.id.container_view);
        ((ViewGroup) findViewById(R.id.container)).addView(fl, params);


        // Going through performClick applies the same login check, tab colors and fragment switch
        // as a real tap. The argument defaults to the recommended tab.
        if (getArguments().getBoolean("showFollow", false)) {
            followTab.performClick();
        }
        else {
            choiceTab.performClick();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvFollow:
                onUmengEvent("click_Community_FollowTab");
                // Without login the follow tab stays unselected, the login screen opens, and the
                // break skips cancelling image loads.
                boolean isLogin = LoginChecker.isLogin();
                if (isLogin) {
                    followTab.setTextColor(Color.parseColor("#ffffff"));
                    choiceTab.setTextColor(Color.parseColor("#aeffffff"));
                    showFollowFragment();
                }
                else {
                    Login.start(getActivity());
                    break;
                }
                // Image loads still pending from the page just hidden are cancelled after the
                // switch.
                AsyncImageView.cancelPendingLoads();
                break;
            case R.id.tvChoice:
                onUmengEvent("click_Community_RecommendTab");
                choiceTab.setTextColor(Color.parseColor("#ffffff"));
                followTab.setTextColor(Color.parseColor("#aeffffff"));
                showChoiceFragment();
                AsyncImageView.cancelPendingLoads();
                break;
            case R.id.ivRight:
                if (LoginChecker.isLogin()) {
                    InviteFriendsMainAct.start(getActivity());
                }
                else {
                    Login.start(getActivity());
                }
                // The invite event is logged whether or not the user was logged in.
                onUmengEvent("CLICK_COMMUNITY_INVITE_FRIENDS");
                break;
        }
    }

    /**
     * show choice fragment.
     */
    public void showChoiceFragment() {
        // A fresh transaction is started for every switch, and the field keeps only the latest
        // one.
        transaction = getFragmentManager().beginTransaction();
        // Recovering tagged fragments first stops a re-created fragment manager from getting a
        // duplicate page.
        restoreTabFragments();
        if (choiceFragment == null) {
            choiceFragment = Fragment.instantiate(getActivity(), ChoiceFra.class.getName());
            // The tag added here is what restoreTabFragments later searches for.
            transaction.add(R.id.container_view, choiceFragment, "choice");
        }

        transaction.show(choiceFragment);

        if (followFragment != null) {
            transaction.hide(followFragment);
        }

        // commitAllowingStateLoss lets the switch go through even after the host state was saved,
        // accepting that this change can be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    /**
     * show follow fragment.
     */
    public void showFollowFragment() {
        transaction = getFragmentManager().beginTransaction();

        restoreTabFragments();
        if (followFragment == null) {
            followFragment = (BasePostListFra) Fragment.instantiate(getActivity(), FollowFra.class.getName());
            transaction.add(R.id.container_view, followFragment, "follow");
        }

        transaction.show(followFragment);

        if (choiceFragment != null) {
            transaction.hide(choiceFragment);
        }

        transaction.commitAllowingStateLoss();
    }

    /**
     * Does nothing until initTitleView has created the tab.
     */
    public void selectFollowTab() {
        if (followTab != null) {
            followTab.performClick();
        }
    }

    private void restoreTabFragments() {
        if (choiceFragment == null) choiceFragment = getFragmentManager().findFragmentByTag("choice");
        if (followFragment == null) followFragment = (BasePostListFra) getFragmentManager().findFragmentByTag("follow");
    }

    private void registerPostReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.valrabex.bantang.post.add");
        getActivity().registerReceiver(postAddReceiver, filter);
    }

}
