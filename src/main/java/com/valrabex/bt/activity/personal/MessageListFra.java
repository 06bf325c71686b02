/*
 * Paged message list fragment that requests one type or a merged group of message types and routes
 * taps on list items to the matching screen. newInstance packs the types, a footer height and a
 * cache flag into arguments; initArguments turns them into a type string and an adapter.
 * onActivityCreated binds the list, registers for theme changes and starts loading, and onDestroy
 * removes the theme listener again. Page requests are built from the resolved type plus the
 * current page index and size.
 */
package com.valrabex.bt.activity.personal;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.rentalor.adapter.OnItemChildClickListener;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.ColorRes;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.IdRes;
import com.valrabex.bt.StringIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.community.post.PostDetailAct;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.adapter.personal.MessageAdapter;
import com.valrabex.bt.api.ApiUrls2;
import com.valrabex.bt.bean.community.MessageListResult;
import com.valrabex.bt.bean.pesonal.Message;
import com.valrabex.bt.theme.ExposureHelper;
import com.valrabex.bt.theme.ThemeChangeListener;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.theme.binder.ExposureBinder;
import com.valrabex.lib.http.ApiRequest;

import java.util.List;

public class MessageListFra extends BtHttpFrameXlvFragment implements OnItemChildClickListener, ThemeChangeListener {

    /**
     * Comma-separated type string sent to the API, fixed once in initArguments.
     */
    private String msgType;
    private boolean needCache;
    private MessageAdapter adapter;

    /**
     * With caching, cached data is shown first and then refreshed; without it the list loads
     * straight from the network.
     */
    private void loadData() {
        if (needCache) {
            executeFrameCacheAndRefresh();
        } else {
            loadFrameData();
        }
    }

    private String resolveMsgType() {
        // Multiple types are joined with commas, e.g. {"1","2"} gives "1,2". A single type from a
        // group is widened to its whole group, so {"3"} becomes "4,3,10" and {"9"} becomes "8,9";
        // any other value passes through unchanged.
        String rawType = TextUtil.join(getArguments().getStringArray("msgTypes"), ',');
        if ("4".equals(rawType) || "3".equals(rawType) || "10".equals(rawType)) {
            rawType = "4,3,10";
        } else if ("8".equals(rawType) || "9".equals(rawType)) {
            rawType = "8,9";
        }
        return rawType;
    }

    public static MessageListFra newInstance(Context ctx, boolean needCache, String msgType, int listFooterHeight) {
        return newInstance(ctx, needCache, new String[]{msgType}, listFooterHeight);
    }

    public static MessageListFra newInstance(Context ctx, boolean needCache, String[] msgTypes, int listFooterHeight) {
        // listFooterHeight is in dp and converted in initContentView; 0 or less adds no footer
        // height.
        Bundle params = new Bundle();
        params.putStringArray("msgTypes", msgTypes);
        params.putInt("listFooterHeight", listFooterHeight);
        params.putBoolean("needCache", needCache);
        return (MessageListFra) Fragment.instantiate(ctx, MessageListFra.class.getName(), params);
    }

    private void openUserProfile(Message msg) {
        // Types "1" and "8" do not open a profile, even when the avatar or name is tapped.
        if (!"1".equals(msg.getType_id()) && !"8".equals(msg.getType_id())) {
            OtherPersonalAct.launch(getActivity(), msg.getSrc_user_id(), msg.getSrc_user_name(), msg.getSrc_user_avatar());
        }
    }

    /**
     * Skipped while a load or refresh is already running; an empty list gets a full frame refresh
     * with its loading state, while a filled one gets a list refresh.
     */
    public void reloadIfEmpty() {
        if (adapter != null && !isFrameLoading() && !isListRefreshing()) {
            if (adapter.isEmpty()) {
                executeFrameRefresh();
            } else {
                super.refresh();
            }
        }
    }

    @Override
    protected ApiRequest createRequest(int pageIndex, int pageSize) {
        return new ApiRequest(ApiUrls2.messageList(msgType, pageIndex, pageSize), MessageListResult.class);
    }

    protected List<?> extractList(MessageListResult result) {
        return result.getList();
    }

    @Override
    public void onItemChildClick(int position, View childView) {
        Message msg = adapter.getItem(position);
        if (msg != null) {
            // Taps on the avatar or user name, and any tap on a type "2" message, go to the
            // sender's profile; other taps open content.
            if (childView.getId() != IdRes.messageAvatar && childView.getId() != IdRes.messageUserName
                    && !"2".equals(msg.getType_id())) {
                // The link view opens the message URL in the browser; elsewhere, topic comment
                // replies open the topic and post messages open the post, both by msg_id. A
                // message matching none of these does nothing.
                if (childView.getId() == IdRes.messageLink) {

                    BrowserActivity.startActivity(getActivity(), msg.getMsg_url(), "");
                } else if (msg.isTopicCommentReplyMessage()) {

                    TopicDetailAct.launch(getActivity(), msg.getMsg_id());
                } else if (msg.isPostMessage()) {

                    PostDetailAct.launch(getActivity(), msg.getMsg_id());
                }
            } else {
                openUserProfile(msg);
            }
        }
    }

    @Override
    protected List getListFromResult(Object result) {
        // The result is assumed to be a MessageListResult, the class given to each ApiRequest in
        // createRequest.
        return extractList((MessageListResult) result);
    }

    @Override
    protected void initArguments() {
        msgType = resolveMsgType();
        // Defaults to a direct load when the argument is missing.
        needCache = getArguments().getBoolean("needCache", false);
        adapter = new MessageAdapter();
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    protected ApiRequest createDefaultRequest(Object... configs) {
        return createRequest(getPageIndex(), getPageSize());
    }

    @Override
    protected void initTitleBar() {
    }

    @Override
    protected void initContentView() {

        setEmptyImage(DrawableIds.emptyMessageImage);

        setEmptyText(StringIds.emptyMessageTip);

        int listFooterHeight = getArguments().getInt("listFooterHeight", 0);
        // Converts the dp value from the arguments to pixels, e.g. 50 dp becomes 100 px at a
        // density of 2.
        if (listFooterHeight > 0) {
            getListView().setFooterHeight(ViewUtil.dpToPx(getActivity(), listFooterHeight));
        }

        getListView().setAdapter(adapter);
    }

    @Override
    public void applyTheme(int position) {
        // Theme changes can arrive while the host is closing; nothing is restyled then.
        if (isFinishing()) {
            return;
        }

        // Builds a fresh binder on each call, so the current list rows and the frame are restyled
        // with the colours for the given theme position.
        ExposureBinder binder = new ExposureBinder(getListView());
        ExposureHelper exposureHelper = new ExposureHelper(this);
        exposureHelper.rootBackground(getFrameView(), ColorRes.pageBackground).listBinder(binder)
                .viewBackground(IdRes.messageItem, ColorRes.itemBackground)
                .textColor(IdRes.messageTitle, ColorRes.titleTextColor)
                .textColor(IdRes.messageContent, ColorRes.contentTextColor)
                .imageFilter(IdRes.messageAvatar, ColorRes.linkColor)
                .imageFilter(IdRes.messageLink, ColorRes.linkColor)
                .imageFilter(IdRes.messageTime, ColorRes.timeTextColor)
                .build().apply(position);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        bindListView();
        // Paired with removeListener in onDestroy so the theme manager does not keep calling a
        // destroyed fragment.
        ThemeManager.getInstance().addListener(this);

        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        ThemeManager.getInstance().removeListener(this);
    }
}
