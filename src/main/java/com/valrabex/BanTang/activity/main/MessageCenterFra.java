package com.valrabex.BanTang.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.BackgroundUtil;
import com.rentalor.util.ViewParams;
import com.rentalor.util.ViewUtils;
import com.valrabex.BanTang.BanTangApp;
import com.valrabex.BanTang.R;
import com.valrabex.BanTang.activity.personal.MessageListAct;
import com.valrabex.BanTang.adapter.message.MessageBannerAdapter;
import com.valrabex.BanTang.api.ApiUrls;
import com.valrabex.BanTang.bean.pesonal.MessageBanner;
import com.valrabex.BanTang.bean.pesonal.PersonalUnreadMsg;
import com.valrabex.BanTang.listener.ActionListener;
import com.valrabex.BanTang.util.FontHelper;
import com.valrabex.BanTang.util.LinkRouter;
import com.valrabex.lib.activity.JzydFragment;

public class MessageCenterFra extends JzydFragment implements View.OnClickListener,
        OnItemViewClickListener, ActionListener {
    private final int defaultType = 1;
    private ListView listView;
    private LinearLayout bannerLabelLayout;
    private MessageBannerAdapter bannerAdapter;
    private TextView fansCountText, commentCountText, likeCountText, rewardCountText,
    noticeCountText;

    public static MessageCenterFra newInstance(Context context) {
        return (MessageCenterFra) instantiate(context, MessageCenterFra.class.getName());
    }

    private void setCountText(TextView tv, int count) {
        if (count < 0)
            count = 0;
        else if (count > 99)
            count = 99;

        if (count > 0) {
            tv.setText("" + count);
            ViewUtils.showView(tv);
        } else {
            tv.setText("");
            ViewUtils.hideView(tv);
        }
    }

    // called by the unread message callback
    void showUnread(PersonalUnreadMsg personalUnreadMsg) {
        setCountText(fansCountText, personalUnreadMsg.getFansNoticeCount());
        setCountText(commentCountText, personalUnreadMsg.getCommentAndAtNoticeCount());
        setCountText(likeCountText, personalUnreadMsg.getLikesNoticeCount());
        setCountText(rewardCountText, personalUnreadMsg.getRewardNoticeCount());
        setCountText(noticeCountText, personalUnreadMsg.getSystemNoticeCount());
        bannerAdapter.setData(personalUnreadMsg.getElement());
        bannerAdapter.notifyDataSetChanged();
        if (bannerAdapter.isEmpty()) {
            BackgroundUtil.setBackground(listView, null);
            ViewUtils.hideView(bannerLabelLayout);
        } else {
            listView.setBackgroundColor(Color.WHITE);
            ViewUtils.showView(bannerLabelLayout);
        }
    }

    @Override
    protected void initData() {
        bannerAdapter = new MessageBannerAdapter();
        bannerAdapter.setOnItemViewClickListener(this);
    }

    @Override
    protected void initTitleView() {
        FontHelper.applyTitleFont(setTitleText("消息"));
        configTitleBar(true, false);
        getTitleBar().setBackgroundColor(getResources().getColor(R.color.app_bg_title_bar));
    }

    @Override
    protected void initContentView() {
        ViewGroup.MarginLayoutParams layoutParams = ViewParams.createMarginParams();
        layoutParams.topMargin = getTitleBarHeight();
        ((ViewGroup)findView(R.id.container)).addView(ViewUtils.createListView(getActivity(), R.id.lv), layoutParams);
        listView = (ListView) findView(R.id.lv);
        listView.addHeaderView(createHeader());
        listView.addFooterView(ViewUtils.createSpaceView(getActivity(), dpUnit * 54));
        listView.setAdapter(bannerAdapter);
    }

    private View createHeader() {
        View lay = getActivity().getLayoutInflater().inflate(R.layout.act_main_message_header, null);

        lay.findViewById(R.id.flDivFans).setOnClickListener(this);
        lay.findViewById(R.id.flDivComment).setOnClickListener(this);
        lay.findViewById(R.id.flDivLike).setOnClickListener(this);
        lay.findViewById(R.id.flDivReward).setOnClickListener(this);
        lay.findViewById(R.id.flDivNotify).setOnClickListener(this);
        fansCountText = (TextView) lay.findViewById(R.id.tvMsgCountFans);
        commentCountText = (TextView) lay.findViewById(R.id.tvMsgCountComment);
        likeCountText = (TextView) lay.findViewById(R.id.tvMsgCountLike);
        rewardCountText = (TextView) lay.findViewById(R.id.tvMsgCountReward);
        noticeCountText = (TextView) lay.findViewById(R.id.tvMsgCountNotify);
        bannerLabelLayout = (LinearLayout) lay.findViewById(R.id.llHotBannerLabel);
        return lay;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setFragmentContentView(ViewUtils.createFrameLayout(getActivity(), R.id.container));
        registerLogoutReceiver();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flDivFans:
                MessageListAct.startFans(getActivity());
                setCountText(fansCountText, 0);
                onStatEvent("CLICK_MAIN_TAB_MESSAGE_FANS");
                break;
            case R.id.flDivComment:
                MessageListAct.startComments(getActivity());
                setCountText(commentCountText, 0);
                onStatEvent("CLICK_MAIN_TAB_MESSAGE_COMMENT");
                break;
            case R.id.flDivLike:
                MessageListAct.startNewLikes(getActivity());
                setCountText(likeCountText, 0);
                onStatEvent("CLICK_MAIN_TAB_MESSAGE_LIKE");
                break;
            case R.id.flDivReward:
                MessageListAct.startRewards(getActivity());
                setCountText(rewardCountText, 0);
                onStatEvent("CLICK_MAIN_TAB_MESSAGE_REWARD");
                break;
            case R.id.flDivNotify:
                MessageListAct.start(getActivity());
                setCountText(noticeCountText, 0);
                onStatEvent("CLICK_MAIN_TAB_MESSAGE_NOTICE");
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemViewClick(int position, View convertView) {
        MessageBanner element = bannerAdapter.getItem(position);
        if (element != null)
            LinkRouter.route(getActivity(), element.getType(), element.getExtend(), element.getTitle());
        onStatEvent("CLICK_MAIN_TAB_MESSAGE_BANNER");
    }

    private BroadcastReceiver logoutReceiver = new MessageLogoutReceiver(this);

    private void registerLogoutReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.valrabex.bantang.logout");
        registerReceiver(logoutReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(logoutReceiver);
    }


    final void refreshCounts() {
        abortHttpTask(1);
        PersonalUnreadMsg personalUnreadMsg = new PersonalUnreadMsg();
        showUnread(personalUnreadMsg);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isHidden())
            loadUnread();
    }

    private void loadUnread() {
        if (!isHttpTaskRunning(defaultType)) {
            if (BanTangApp.getUserManager().getUser().isLogin())
                executeHttpTask(defaultType, ApiUrls.getUnreadMsgRequest(), new MessageUnreadCallback(this, PersonalUnreadMsg.class));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (!isHidden())
            loadUnread();
    }
}
