/*
 * Handles the response to one post: spinner on at start, off with a toast on error. On success it
 * appends the message locally with the server's last_id, scrolls to it, clears the input and
 * records the text for MsgBoardAct's result.
 */
package com.valrabex.bt.activity.message.board;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.bean.message.board.BoardMsgPublishResult;
import com.valrabex.lib.http.Callback;

class PublishCallback extends Callback
{
    final MsgBoardActFra owner;
    final String text;

    PublishCallback(MsgBoardActFra owner, Class resultClass, String text)
    {
        super(resultClass);
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onStart()
    {
        owner.inputBar.showLoading();
    }

    @Override
    public void onError(int errorCode, String errorMsg)
    {
        owner.inputBar.hideLoading();
        owner.showToastText("发送失败，请重试");
    }

    public void onPublished(BoardMsgPublishResult result)
    {
        // Built from the text held by this callback rather than the input field, which may have
        // changed since sending.
        owner.adapter.add(owner.buildLocalMsg(result.getLast_id(), text, BtApp.getInstance().getLoginUser()));
        owner.adapter.notifyDataSetChanged();
        owner.scrollToBottom();
        owner.inputBar.getInputEdit().setText("");
        owner.inputBar.hideLoading();
        owner.setSentText(text);
    }

    @Override
    public void onSuccess(Object result)
    {
        onPublished((BoardMsgPublishResult) result);
    }
}
