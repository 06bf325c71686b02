/*
 * Runs the message board: it loads pages of board messages into a list, keeps the newest at the
 * bottom, and posts new messages from an input bar laid over the bottom of the frame. The first
 * page fills the list and scrolls to the end; each later page, requested when the user scrolls to
 * the top, is inserted above the current rows. The package-private fields are shared with the
 * listener and callback classes, which read keyboardVisible, scrollPosition, inputBar and adapter
 * and call back into scrollToBottom, submitInput and setSentText.
 */
package com.valrabex.bt.activity.message.board;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

import com.rentalor.util.CollectionUtils;
import com.rentalor.util.DisplayUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.util.NetworkUtils;
import com.rentalor.util.SleepUtils;
import com.rentalor.util.ViewUtils;
import com.rentalor.animation.KeyboardHelper;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.adapter.message.MessageAdapter;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.bean.message.board.BoardMsg;
import com.valrabex.bt.bean.message.board.BoardMsgListResult;
import com.valrabex.bt.bean.message.board.BoardMsgPublishResult;
import com.valrabex.bt.api.MessageApi;
import com.valrabex.bt.util.TypefaceManager;
import com.valrabex.lib.http.Request;

import java.util.Collections;
import java.util.List;

public class MsgBoardActFra extends BtHttpFrameXlvFragment
{

    private final int requestType = 1;

    private int lastMsgId;

    int scrollPosition;

    boolean keyboardVisible;

    KeyboardHelper messageSender;

    MessageAdapter adapter;

    private boolean firstLoad = true;

    InputBarView inputBar;
    private String sentText;

    /**
     * Bails out with a toast when offline; otherwise the trimmed input is published. The send
     * label is disabled for blank input, so this is reached with non-empty text when triggered
     * from that label.
     */
    final void submitInput()
    {
        if (NetworkUtils.isNetworkUnavailable())
        {
            showToast(StringRes.networkUnavailableTip);
            return;
        }
    
        String textToSend = ViewUtils.getTrimmedText(inputBar
                .getInputEdit());
        publishMsg(textToSend);
    }

    final void scrollToBottom()
    {
        // The last row index counts header views: with 1 header and 20 messages this selects
        // position 20.
        int bottom = getListView().getHeaderViewsCount() + adapter.getCount()
                - 1;
        getListView().setSelectionFromTop(bottom, 0);
    }

    BoardMsg buildLocalMsg(int id, String content, User user)
    {
        BoardMsg msg = new BoardMsg();
        msg.setId(id);
        msg.setContent(content);
        // A fixed display label stands in the date field, since the message is shown locally right
        // after it is posted.
        msg.setDatestr("刚刚");

        Author author = new Author();
        author.setUser_id(user.getUser_id());
        author.setAvatar(user.getAvatar());
        author.setNickname(user.getNickname());
        msg.setUser(author);

        return msg;
    }

    private void publishMsg(final String text)
    {
        String url = MessageApi.publishMessage(text);

        executeHttpTask(requestType, url, new PublishCallback(this,
                BoardMsgPublishResult.class, text));
    }

    void setSentText(String sentText)
    {
        this.sentText = sentText;
    }

    @Override
    public void refresh()
    {
        requestPage(getCurrentPage() + 1, getPageSize());
    }

    public String getSentText()
    {
        return sentText;
    }

    protected void onListResult(BoardMsgListResult result)
    {
        showListResult(result);
    }

    @Override
    protected boolean applyListResult(Object result)
    {
        BoardMsgListResult listResult = (BoardMsgListResult) result;
        return showListResult(listResult);
    }

    @Override
    protected List toList(Object result)
    {
        BoardMsgListResult listResult = (BoardMsgListResult) result;
        return getListItems(listResult);
    }

    @Override
    protected void initSender()
    {
        messageSender = new KeyboardHelper(getActivity());
    }

    protected void sortMessages(BoardMsgListResult result)
    {
        if (result == null || CollectionUtils.isEmpty(result.getList()))
        {
            return;
        }

        // Sorted in place, so the list held by the result is itself reordered.
        Collections.sort(result.getList(), new MessageComparator(this));
        SleepUtils.sleep(500L);
    }


    @Override
    protected Request createRequest(final int page, final int pageSize)
    {
        // lastMsgId, taken from the first message of the previous result, is sent with the page
        // request.
        String url = MessageApi.messageList(lastMsgId, page, pageSize);
        return new Request(url, BoardMsgListResult.class);
    }

    @Override
    protected void initViews()
    {
        // Tapping the title opens the keyboard on the input field.
        setTitleClickListener(new SendClickListener(this));
        TypefaceManager.applyRegular(addTitleText("留言板"));
        getTitleView().setFocusable(true);
        getTitleView().setFocusableInTouchMode(true);
    }

    @Override
    protected void onLoaded(Object result)
    {
        onListResult((BoardMsgListResult) result);
    }

    protected boolean showListResult(BoardMsgListResult result)
    {
        boolean noMoreMessage = false;
        // firstMsg is the topmost message of the page; a default message there turns off further
        // refreshes.
        BoardMsg firstMsg = CollectionUtils.getItem(result.getList(), 0);
        if (firstMsg != null && firstMsg.isDefault())
        {
            setRefreshEnabled(false);
        }
        // An empty page gives lastMsgId 0.
        lastMsgId = firstMsg == null ? 0 : firstMsg.getId();

        if (firstLoad)
        {
            firstLoad = false;
            // The first page goes through the base list handling, which supplies the return value,
            // then the view jumps to the newest message.
            noMoreMessage = super.applyListResult(result);
            scrollToBottom();

        }
        else
        {
            // Later pages are prepended at index 0, above the rows already shown.
            adapter.addAll(0, result.getList());
            adapter.notifyDataSetChanged();
            int headerViewCount = getListView().getHeaderViewsCount();
            // Selecting the row just after the inserted ones keeps the previously visible message
            // in place: with 1 header and 20 new messages it selects position 21, placed the
            // refresh header's height plus 9dp from the top.
            int scrollTo = CollectionUtils.size(result.getList())
                    + headerViewCount;
            getListView().setSelectionFromTop(
                    scrollTo,
                    getListView().getRefreshHeaderView().getHeight()
                            + DisplayUtils.dipToPx(9.0F));
            noMoreMessage = true;
            // The counter advances so the next refresh, which asks for getCurrentPage() + 1,
            // requests the following page.
            setCurrentPage(getCurrentPage() + 1);
        }
        return noMoreMessage;
    }

    protected List<?> getListItems(BoardMsgListResult result)
    {
        return result.getList();
    }

    @Override
    protected void setupList()
    {
        getFrameView().getViewTreeObserver().addOnGlobalLayoutListener(
                layoutListener);
        // Further pages come only from refresh at the top, so load-more at the bottom is off; each
        // page holds 20 messages.
        setLoadMoreEnabled(false);
        setPageSize(20);

        getListView().setLoadingText("正在加载");
        getListView().setOnTouchListener(touchListener);
        getListView().setOnScrollListener(scrollListener);
        // The 69dp bottom spacer keeps the last message from sitting under the input bar, which is
        // overlaid at the frame's bottom.
        getListView().addHeaderView(ViewUtils.createSpacerView(getActivity(), DisplayUtils.dipToPx(9.0F)));
        getListView()
                .addBottomView(ViewUtils.createSpacerView(getActivity(), DisplayUtils.dipToPx(69.0F)));
        adapter = new MessageAdapter(BtApp.getInstance().getLoginUser()
                .getUser_id());
        getListView().setAdapter(adapter);
        // input bar
        inputBar = new InputBarView(getActivity());
        getFrameView().addView(inputBar.getContentView(),
                LayoutParamsUtils.newFrameGravityParams(
                        LayoutParamsUtils.matchParent,
                        LayoutParamsUtils.wrapContent, Gravity.BOTTOM));
        // The send button is the bar's message view, whose enabled state InputBarView ties to the
        // text.
        inputBar.getSendButton().setOnClickListener(new SubmitClickListener(this));
    }

    @Override
    protected void onSorted(Object result)
    {
        sortMessages((BoardMsgListResult) result);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        showLoadingFrame();
        executeFrameRefresh();
    }

    @Override
    protected void showContent()
    {
        super.showContent();
        // The input bar is shown and hidden together with the list content.
        inputBar.show();
    }

    @Override
    protected void hideContent()
    {
        super.hideContent();
        inputBar.hide();
    }

    /**
     * Function: 监听布局变化，键盘弹出判断*
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new KeyboardLayoutListener(this);

    /**
     * The listener fields are created with the fragment, so they exist before setupList registers
     * them.
     */
    private AbsListView.OnScrollListener scrollListener = new ListScrollListener(this);

    private View.OnTouchListener touchListener = new InputTouchListener(this);

    /**
     * Posted with a delay by KeyboardLayoutListener and removed before each repost.
     */
    Runnable scrollToBottomTask = new ScrollToBottomTask(this);

}
