/*
 * Shows one tab of the notice list, configured by the arguments from newInstance: the message
 * types to request, cache use, whether to add the message-board header, and a footer height.
 * initData reads the arguments and builds the adapter, initContentView sets up the list, and
 * onActivityCreated binds it and starts the first load. Every page is requested for the signed-in
 * user through createRequest. Item taps are routed by notice kind to detail pages, a personal
 * page, the browser or a reply/detail sheet. The board header is refreshed from each result and
 * from the text the board screen returns.
 */
package com.valrabex.bt.fragment.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.rentalor.http.request.HttpRequest;
import com.rentalor.util.CollectionUtils;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ThemeAttrs;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.message.board.MsgBoardAct;
import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.activity.post.PostCommentPublishAct;
import com.valrabex.bt.activity.post.PostDetailAct;
import com.valrabex.bt.activity.product.ProductCommentPublishAct;
import com.valrabex.bt.activity.product.ProductDetailAct;
import com.valrabex.bt.activity.topic.TopicCommentPublishAct;
import com.valrabex.bt.activity.topic.TopicDetailAct;
import com.valrabex.bt.activity.web.BrowserActivity;
import com.valrabex.bt.adapter.message.NoticeActionListener;
import com.valrabex.bt.adapter.message.NoticeAdapter;
import com.valrabex.bt.bean.common.CUser;
import com.valrabex.bt.bean.message.NoticeMsg;
import com.valrabex.bt.bean.message.NoticeMsgListResult;
import com.valrabex.bt.bean.message.NoticeMsgType;
import com.valrabex.bt.dialog.ChoiceDialog;
import com.valrabex.bt.api.MessageApi;
import com.valrabex.bt.theme.ThemeColors;
import com.valrabex.bt.util.NoticeCommentConverter;
import com.valrabex.lib.http.HttpTask;

import java.util.List;

/**
 * @Description: 消息列表fragment
 */
public class NoticeMsgListFra extends BtHttpFrameXlvFragment<NoticeMsgListResult> implements NoticeActionListener, NoticeMsgType
{
    /**
     * 需要请求的消息类型
     */
    private String msgTypes;
    /**
     * 是否缓存
     */
    private boolean needCache;
    /**
     * 是否需要请求留言板数据
     */
    private boolean needBoardMsg;

    /**
     * Set only when needBoardMsg is true, and every use checks it for null.
     */
    private NoticeBoardHeader boardHeader;
    private NoticeAdapter adapter;

    /**
     * Lets onActivityResult recognise a return from the board screen.
     */
    private final int boardRequestCode = 301;


    public NoticeMsgListFra()
    {
    }

    @Override
    protected void initData()
    {
        // The argument array is joined with commas, e.g. {"4","3"} becomes "4,3", which is the
        // form passed to the notice request.
        msgTypes = StringUtils.join(getArgStringArray("msgTypes"), ',');
        needCache = getArgBoolean("needCache", false);
        needBoardMsg = getArgBoolean("needBoardMsg", false);

        adapter = new NoticeAdapter();
        adapter.setListener(this);
    }

    @Override
    protected void initTitleView()
    {
    }

    @Override
    protected void initContentView()
    {
        onLoadStart(20);
        setLoadingIconRes(DrawableIds.ic_frame_loading);
        setLoadingTextRes(StringRes.loading_tip);
        // Background colour is resolved from the current theme's page-background attribute.
        getFrameView().setBackgroundColor(ThemeColors.resolveColor(getActivity().getTheme(), ThemeAttrs.pageBackground));

        if (needBoardMsg)
        {
            boardHeader = new NoticeBoardHeader(getActivity());
            getListView().addHeaderView(boardHeader.getContentView());
            // The listener sits on the container rather than the whole header view, so only the
            // visible board row responds.
            boardHeader.getContainer().setOnClickListener(new NoticeBoardClickListener(this));
        }

        // The height is given in dp and converted to pixels; zero or a negative value leaves the
        // list's footer untouched.
        int footerHeight = getArgInt("listFooterHeight", 0);
        if (footerHeight > 0)
        {
            getListView().setFooterViewHeight(EditTextUtils.dip2px(getActivity(), footerHeight));
        }

        getListView().setAdapter(adapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        bindListView();
        initLoad();
    }

    private void initLoad()
    {
        // The cache flag comes from newInstance. The uncached load passes no extra request
        // arguments.
        if (needCache)
        {
            loadWithCache();
        }
        else
        {
            loadWithoutCache(new Object[0]);
        }
    }

    final void openMessageBoard()
    {
        // The dot is cleared before the board opens, so it stays hidden on return even if no
        // result comes back.
        if (boardHeader != null)
        {
            boardHeader.hideUnreadDot();
        }

        // Started for a result so that onActivityResult can show the last sent text in the header.
        MsgBoardAct.startForResult(getActivity(), boardRequestCode);

        trackEvent("CLICK_MAIN_TAB_MESSAGE_BOARD");
    }

    @Override
    protected HttpTask createRequest(int pageStart, int pageSize)
    {
        User currentUser = BtApp.getAccountManager().getUser();
        // The needBoardMsg flag goes into the same request, and the board entries are read back
        // from getMessage in invalidateContent.
        HttpRequest httpRequest = MessageApi.noticeList(msgTypes, needBoardMsg, currentUser.getUser_id(), pageStart, pageSize);
        return new HttpTask(httpRequest, NoticeMsgListResult.class);
    }

    @Override
    protected List<?> toList(NoticeMsgListResult data)
    {
        // Only notices feed the adapter; board entries are handled separately in
        // invalidateContent.
        return data.getList();
    }

    public void refreshContent()
    {
        // Does nothing before initData has run, and while a frame load or pull refresh is already
        // in progress.
        if (adapter == null || isFrameLoading() || isListRefreshing())
        {
            return;
        }
        // An empty list reloads the whole frame with its loading view. Otherwise the base class's
        // finishLoadMore is the only call.
        if (adapter.isEmpty())
        {
            reloadFrame(new Object[0]);
        }
        else
        {
            super.finishLoadMore();
        }
    }

    @Override
    public void onItemClick(int position)
    {
        NoticeMsg noticeMsg = adapter.getItem(position);
        if (noticeMsg == null)
        {
            return;
        }

        // The kind checks run in order and the first match wins, so a comment notice never reaches
        // the topic, post or product branches here.
        if (noticeMsg.isCommentNotice())
        {
            // Without a comment id there is nothing to reply to, so the tap opens the target
            // directly; with an id, the reply/detail sheet is shown.
            if (StringUtils.isEmpty((CharSequence) noticeMsg.getComment_id()))
            {
                openNoticeTarget(noticeMsg);
            }
            else
            {
                showCommentMenu(noticeMsg);
            }
        }
        else if (noticeMsg.isTopicNotice())
        {
            TopicDetailAct.launch(getActivity(), noticeMsg.getMsg_id());
        }
        else if (noticeMsg.isPostNotice())
        {
            PostDetailAct.launch(getActivity(), noticeMsg.getMsg_id());
        }
        else if (noticeMsg.isProductNotice())
        {
            ProductDetailAct.startProduct(getActivity(), noticeMsg.getMsg_id());
        }
        else if (noticeMsg.isFollowNotice())
        {
            onUserClick(position, noticeMsg.getSingleUser());
        }
        else if (!StringUtils.isEmpty((CharSequence) noticeMsg.getMsg_url()))
        {
            onActionClick(position);
        }
    }

    @Override
    public void onUserClick(int position, CUser user)
    {
        NoticeMsg noticeMsg = adapter.getItem(position);
        // Official notices never open a personal page, and both the user and the item must be
        // present.
        if (user != null && noticeMsg != null && !noticeMsg.isOfficialNotice())
        {
            PersonalAct.start(getActivity(), user.getUser_id());
        }
    }

    @Override
    public void onActionClick(int position)
    {
        NoticeMsg noticeMsg = adapter.getItem(position);
        if (noticeMsg != null)
        {
            // With an empty URL, types "12", "16" and "17" open the configured notice page, "13"
            // opens a topic detail page, and any other type does nothing.
            if (StringUtils.isEmpty((CharSequence) noticeMsg.getMsg_url()))
            {
                // 消息详情为空时，根据类型区分
                if ("12".equals(noticeMsg.getType_id()) || "16".equals(noticeMsg.getType_id())
                || "17".equals(noticeMsg.getType_id()))
                {
                    BrowserActivity.startActivity(getActivity(), BtApp.getAppConfig().getNoticeUrl());
                }
                else if ("13".equals(noticeMsg.getType_id()))
                {
                    TopicDetailAct.launch(getActivity(), noticeMsg.getMsg_id());
                }
            }
            else
            {
                // A non-empty URL takes priority over the type and opens in the browser with a
                // fixed title.
                BrowserActivity.startActivity(getActivity(), noticeMsg.getMsg_url(), "消息");
            }
        }
    }

    private void showCommentMenu(NoticeMsg noticeMsg)
    {
        if (noticeMsg != null)
        {
            // The item order must match the positions NoticeMenuListener switches on: 0 reply, 1
            // detail, 2 cancel.
            ChoiceDialog commentDialog = new ChoiceDialog(getActivity(), new String[]{"回复评论", "查看详情", "取消"});
            commentDialog.setCanceledOnTouchOutside(true);
            commentDialog.setCancelable(true);
            commentDialog.setSelectedIndex(0);
            // The listener holds the dialog so it can dismiss it after any choice.
            commentDialog.setItemListener(new NoticeMenuListener(this, noticeMsg, commentDialog));
            commentDialog.show();
        }
    }

    /**
     * 打开评论目标内容
     */
    void openNoticeTarget(NoticeMsg msg)
    {
        if (msg != null)
        {
            // Topics and products use their comment-pointing launchers and posts open the plain
            // detail page; other kinds do nothing.
            if (msg.isTopicNotice())
            {
                TopicDetailAct.launchToComment(getActivity(), msg.getMsg_id());
            }
            else if (msg.isProductNotice())
            {
                ProductDetailAct.startPointingComment(getActivity(), msg.getMsg_id(), "");
            }
            else if (msg.isPostNotice())
            {
                PostDetailAct.launch(getActivity(), msg.getMsg_id());
            }
        }
    }

    /**
     * 打开评论发布页
     */
    void openCommentPublish(NoticeMsg msg)
    {
        if (msg != null)
        {
            // Each kind converts the notice into its own comment type for its composer screen;
            // notices that are not a topic, product or post do nothing.
            if (msg.isTopicNotice())
            {
                TopicCommentPublishAct.launch(getActivity(), msg.getMsg_id(), false, NoticeCommentConverter.toComment(msg));
            }
            else if (msg.isProductNotice())
            {
                ProductCommentPublishAct.start(getActivity(), msg.getMsg_id(), NoticeCommentConverter.toProductComment(msg), 1);
            }
            else if (msg.isPostNotice())
            {
                PostCommentPublishAct.launch(getActivity(), msg.getMsg_id(), NoticeCommentConverter.toPostComment(msg), true);
            }
        }
    }

    @Override
    protected boolean invalidateContent(NoticeMsgListResult result)
    {
        // With the header present, board entries alone also count as content, e.g. zero notices
        // but one board entry still returns true.
        boolean middleSuc = super.invalidateContent(result);
        if (boardHeader != null)
        {
            boardHeader.bindBoardMsg(result.getMessage());
            middleSuc = middleSuc || !CollectionUtils.isEmpty(result.getMessage());
            // Whenever the header exists, load-more follows the same combined flag.
            getListView().setLoadMoreEnabled(middleSuc);
        }
        return middleSuc;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the board screen opened by openMessageBoard updates the
        // header.
        if (requestCode == boardRequestCode && resultCode == Activity.RESULT_OK)
        {
            applyBoardIntent(data);
        }
    }

    private void applyBoardIntent(Intent data)
    {
        if (data != null && boardHeader != null)
        {
            // The extra may be absent, and setLatestText turns null into empty text.
            String lastMsg = data.getStringExtra(MsgBoardAct.LAST_SEND_MSG_KEY);
            boardHeader.setLatestText(lastMsg);
        }
    }

    /**
     * These keys must match the ones read in initData and initContentView. Fragment.instantiate
     * stores the bundle as arguments, so they survive when the system recreates the fragment.
     */
    public static NoticeMsgListFra newInstance(Context context, String[] msgTypes, boolean needCache, boolean needBoardMsg, int footerHeight)
    {
        Bundle bundle = new Bundle();
        bundle.putStringArray("msgTypes", msgTypes);
        bundle.putBoolean("needCache", needCache);
        bundle.putBoolean("needBoardMsg", needBoardMsg);
        bundle.putInt("listFooterHeight", footerHeight);
        return (NoticeMsgListFra) Fragment.instantiate(context, NoticeMsgListFra.class.getName(), bundle);
    }

    @Override protected HttpTask buildDefaultRequest(Object... objects)
    {
        // Builds the request from the base class's current page start and size, so the default
        // load and paging share createRequest.
        return createRequest(getPageStart(), getPageSize());
    }
}
