/*
 * Lets the user write a comment on a topic, or a reply to another comment when a TopicComment is
 * passed in the intent. open puts topicId and the optional comment into the extras, and initData
 * reads them back. initContentView calls afterTextChanged, which uses titleBar and countView, so
 * initTitleView must run before it. submitComment posts the text under HTTP task 1. While that
 * task is running, a second submit and a back press are both refused.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import com.rentalor.http.request.HttpRequest;
import com.rentalor.input.SoftInputHelper;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.IdRes;
import com.valrabex.bt.LayoutRes;
import com.valrabex.bt.StringIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.api.ApiUrls;
import com.valrabex.bt.bean.comment.CommentResult;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.bean.topic.TopicComment;
import com.valrabex.bt.callback.CommentActionCallback;
import com.valrabex.bt.util.FooterStyle;
import com.valrabex.bt.widget.TitleBar;

/**
 * Editing comments
 */

public class TopicCommentEditAct extends BtActivity implements TextWatcher, CommentActionCallback {

    EditText editText;
    private TextView countView;
    SoftInputHelper inputHelper;
    TitleBar titleBar;
    TopicComment comment;
    String topicId;

    private final int maxLength = 140;

    private final int taskId = 1;

    /**
     * A null comment gives a null author. Otherwise the author's nickname and username are both
     * filled from the comment's nickname.
     */
    private Author buildAuthor(TopicComment comment) {
        Author author = null;
        if (comment == null) return author;
        author = new Author();
        author.setUser_id(comment.getUser_id());
        author.setNickname(comment.getNickname());
        author.setUsername(comment.getNickname());
        author.setAvatar(comment.getAvatar());

        return author;
    }

    /**
     * Submits the comment; does nothing while a submission is still running.
     */
    final void submitComment() {
        // Task id 1 is shared with handleBack, which checks the same id, so the page cannot send
        // twice and cannot be left while a send is running.
        if (isHttpTaskRunning(taskId)) return;

        if (DeviceUtil.isNetworkUnavailable()) {
            ToastUtil.show(StringIds.networkUnavailable);
            return;
        }

        String editString = ViewUtil.getText(editText);

        // When this is not a reply, empty strings are sent as the target user id and the parent
        // id.
        String toUid = comment == null ? "" : comment.getUser_id();
        String parentId = comment == null ? "" : comment.getId();
        sendComment(topicId, editString, toUid, parentId);
    }

    public static void open(Activity act, String topicId) {
        open(act, topicId, null);
    }

    public static void open(Activity act, String topicId, TopicComment comment) {
        Intent it = new Intent();
        it.setClass(act, TopicCommentEditAct.class);
        it.putExtra("topicId", topicId);
        // comment may be null here. initData then reads it back as null, which selects
        // plain-comment mode for the hint and for the ids that get sent.
        it.putExtra("comment", comment);
        act.startActivity(it);
    }

    // Send or reply
    private void sendComment(String socialid, String comment, String touid, String parent_id) {
        HttpRequest url = ApiUrls.addComment(socialid, comment, touid, parent_id);

        // The callback receives CommentResult as the response type, together with the text that
        // was sent.
        executeHttpTask(taskId, url, new SendCommentCallback(this, CommentResult.class, comment));
    }

    /**
     * With callBackPressed true, the page is left through the default back handling. With false,
     * only the keyboard is hidden. In both cases the action is replaced by a toast while the send
     * task runs.
     */
    private void handleBack(boolean callBackPressed) {    // Exit the page
        if (isHttpTaskRunning(taskId)) {
            showToast(StringIds.commentSending);
        } else if (callBackPressed) {
            super.onBackPressed();
        } else {
            inputHelper.hideSoftInput(editText);
        }
    }

    @Override
    public void onBackPressed() {
        handleBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.topicCommentEdit);
    }

    @Override
    protected void initData() {
        inputHelper = new SoftInputHelper(this);

        // This returns null when the page was opened through the two-argument open.
        comment = (TopicComment) getIntent().getSerializableExtra("comment");
        topicId = getIntent().getStringExtra("topicId");
    }

    @Override
    protected void initTitleView() {
        addTitleLeftImageView(DrawableIds.titleBack, new BackClickListener(this));

        TextView middleText = addTitleMiddleTextView("评论");

        FooterStyle.apply(middleText);

        titleBar = new TitleBar(this);
        titleBar.initRightButton();

        titleBar.getRightButton().setText(StringIds.send);
        titleBar.getRightButton().setOnClickListener(new SubmitClickListener(this));
        int titleHeight = getExDecorView().getDecorHeight();
        // The right view is a square whose side equals the decor's title height.
        addTitleRightView(titleBar.getContentView(), LayoutParamsUtil.create(titleHeight, titleHeight));
    }

    @Override
    protected void initContentView() {
        editText = (EditText) findViewById(IdRes.commentEdit);
        // A reply shows @ followed by the nickname of the comment's author as the hint.
        editText.setHint(comment == null ? "评论" : "@" + comment.getNickname());
        editText.addTextChangedListener(this);
        countView = (TextView) findViewById(IdRes.countText);
        // The watcher is run once by hand so that the send button and the counter match the text
        // that is already in the editor.
        afterTextChanged(editText.getText());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = TextUtil.filterText(s.toString());

        // Text that is empty or only whitespace after filtering keeps the send button disabled.
        titleBar.getRightButton().setEnabled(text.trim().length() != 0);

        // The counter shows the filtered length. For example, 12 characters gives 12/140. This
        // method only displays the limit and does not enforce it.
        countView.setText(text.length() + "/" + maxLength);
    }
}
