/*
 * Invite-friends home fragment: a list whose header offers invite channels, with recommended
 * friends below it. When its activity is created, it installs a list layout and requests
 * recommendations, with each HTTP task keyed by a request code. Header clicks arrive in
 * onViewClick and open sharing, Weibo relations, phone contacts or follow-all. Row clicks arrive
 * in onItemViewClick and open a profile or toggle following. Most actions also log an analytics
 * event.
 */
package com.valrabex.bt.activity.community.invite;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.share.QQShareUtil;
import com.rentalor.share.WeixinShareUtil;
import com.rentalor.util.ViewUtils;
import com.rentalor.view.OnViewClickListener;
import com.valrabex.BanTang.R;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.BanTang.adapter.community.SearchAdapter;
import com.valrabex.bt.core.ApiUrls;
import com.valrabex.bt.user.CommunityApi;
import com.valrabex.bt.bean.community.invite.InviteFriend;
import com.valrabex.bt.bean.community.invite.InviteFriendRecResult;
import com.valrabex.BanTang.helper.FollowStateHelper;
import com.valrabex.BanTang.helper.InviteShareHelper;
import com.valrabex.lib.activity.JzydFragment;
import com.valrabex.lib.zsns.activity.SinaWeiboAuth;

/**
 * 邀请好友/首页
 */
public class InviteFriendsHomeFra extends JzydFragment implements OnItemViewClickListener, OnViewClickListener {

    /**头部*/
    InviteFriendsHeaderWidget headerView;
    /**推荐好友列表*/
    SearchAdapter friendAdapter;

    /**
     * These codes identify the two HTTP tasks; followAllFriends checks requestFollow to avoid
     * overlapping requests.
     */
    private final int requestRecommend = 1, requestFollow = 2;

    /**
     * Created through Fragment.instantiate by class name, so the fragment must keep a public
     * no-argument constructor.
     */
    public static InviteFriendsHomeFra newInstance(Context context) {
        return (InviteFriendsHomeFra) instantiate(context, InviteFriendsHomeFra.class.getName());
    }

    @Override
    protected void initContentView() {
        getContainerLayout().setBackgroundColor(Color.WHITE);

        ListView listView = (ListView) findViewById(R.id.lv);
        // A 1px light-gray divider between rows.
        listView.setDivider(new ColorDrawable(0xffdedede));
        listView.setDividerHeight(1);

        //头部
        headerView = new InviteFriendsHeaderWidget(getActivity());
        headerView.setOnViewClickListener(this);
        // The header is added before setAdapter; older ListView versions reject addHeaderView
        // after an adapter is set.
        listView.addHeaderView(headerView.getContentView());

        //好友列表
        friendAdapter = new SearchAdapter();
        friendAdapter.setOnItemViewClickListener(this);
        listView.setAdapter(friendAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The layout supplies the R.id.lv list that initContentView looks up. The recommendation
        // request starts right after it is installed.
        setContentView(ViewUtils.createListLayout(getActivity(), R.id.lv));
        loadRecommendFriends();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initTitleView() {

    }

    /**
     * 点击列表item
     */
    @Override
    public void onItemViewClick(int itemPosition, View clickView) {
        // A null friend ignores the click; otherwise the clicked child view's id picks the action.
        InviteFriend friend = friendAdapter.getItem(itemPosition);

        if (friend != null) {
            switch (clickView.getId()) {
                case R.id.llItem://条目
                    PersonalAct.start(getActivity(), friend.getUser_id());
                break;
                case R.id.vFollowState://关注
                    // The adapter and the fragment are handed to the helper together with the
                    // friend whose follow state is toggled.
                    FollowStateHelper.toggleFollow(friend, friendAdapter, this);
                    logEvent("CLICK_INVITE_FRIENDS_REC_ITEM_FOLLOW");
                break;
            }
        }
    }

    @Override
    public void onViewClick(View clickView) {
        switch (clickView.getId()) {
            case R.id.tvWeixin:
                shareByWeixin();
                logEvent("CLICK_INVITE_FRIENDS_WEIXIN");
            break;
            case R.id.tvWeiboSina:
                loginSinaWeibo();
                logEvent("CLICK_INVITE_FRIENDS_SINA_WEIBO");
            break;
            case R.id.tvQQ:
                shareByQQ();
                logEvent("CLICK_INVITE_FRIENDS_QQ");
            break;
            case R.id.tvPhoneNum:
                InviteFriendsRelationPhoneContactAct.start(getActivity());
                logEvent("CLICK_INVITE_FRIENDS_CONTACTS");
                break;
            case R.id.llOneKeyAttention:
                followAllFriends();
                logEvent("CLICK_INVITE_FRIENDS_ONE_KEY_FOLLOW");
            break;
        }
    }

    /**加载推荐好友*/
    private void loadRecommendFriends() {
        executeHttpTask(requestRecommend, ApiUrls.getRecommendFriends(), new RecommendFriendsCallback(this,  InviteFriendRecResult.class));
    }

    /**一键关注*/
    private void followAllFriends() {
        // A second tap while a follow-all request is still running is dropped.
        if (isHttpTaskRunning(requestFollow)) {
            return;
        }

        if (!friendAdapter.isEmpty()) {
            // Joins every listed user id with commas; for example, ids 12, 34 and 56 become
            // "12,34,56". The loop always leaves a trailing comma, which the check below removes.
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < friendAdapter.getCount(); i++) {
                builder.append(friendAdapter.getItem(i).getUser_id()).append(',');
            }
            // The builder is never empty here because the adapter had at least one item, so charAt
            // is in range.
            if (builder.charAt(builder.length() - 1) == ',') {
                builder.deleteCharAt(builder.length() - 1);
            }

            // 调用关注的接口
            executeHttpTask(requestFollow, CommunityApi.addFollow(builder.toString()), new FollowAllCallback(this,  Object.class));
        }
    }

    /**微信好友*/
    public void shareByWeixin() {
        // Sends the shared invite link and text with the launcher icon and a fixed title.
        String url = InviteShareHelper.getInviteUrl();
        String content = InviteShareHelper.getInviteContent();
        WeixinShareUtil.shareToWeixin(getActivity().getApplicationContext(), "YOUR_WEIXIN_APP_ID", R.drawable.ic_launcher, content, "邀请好友",url);
    }

    /**新浪微博好友*/
    private void loginSinaWeibo() {
        // An existing authorization opens the Weibo relations screen directly. Otherwise, only a
        // successful login opens it.
        if (SinaWeiboAuth.isAuthorized()) {//已登录
            InviteFriendsRelationWeiboSinaAct.start(getActivity());
        }
        else {
            SinaWeiboAuth.authorize(getActivity(), "YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET",
                    "http://sns.whalecloud.com/sina2/callback", new SinaWeiboAuth.AuthListener() {
                        @Override
                        public void onLoginSuccess(String accessToken, String expiresIn, String sina_uid) {
                            InviteFriendsRelationWeiboSinaAct.start(getActivity());
                        }
                    });
        }
    }

    /**QQ好友*/
    public void shareByQQ() {
        String url =  InviteShareHelper.getInviteUrl();
        String title = InviteShareHelper.getInviteTitle();
        String content = InviteShareHelper.getInviteContent();
        // Both callbacks are empty, so completion and errors give no feedback on this screen.
        QQShareUtil.shareToQQ(getActivity(), "YOUR_QQ_APP_ID", "邀请好友", url, content, title, new QQShareUtil.ShareListener() {
            @Override
            public void onComplete() {
            }

            @Override
            public void onException() {
            }
        });
    }
}
