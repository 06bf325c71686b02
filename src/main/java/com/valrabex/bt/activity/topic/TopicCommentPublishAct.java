/*
 * Composes a comment on a topic, or a reply to one comment, in a bottom-anchored window. initData
 * reads the launch extras. initContentView builds the publish button inside fl_submit, sets the
 * hint and restores any saved draft. afterTextChanged enables the button for non-blank text, and a
 * click on the frame calls submit, which sends one request at a time. onDestroy writes the editor
 * text back as the draft, or an empty one when draftDiscarded is set.
 */
package com.valrabex.bt.activity.topic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.rentalor.animation.KeyboardHelper;
import com.rentalor.http.task.HttpTask;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.util.NetworkUtils;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ToastUtils;
import com.valrabex.bt.AnimRes;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.bean.comment.CommentDber;
import com.valrabex.bt.bean.comment.CommentResult;
import com.valrabex.bt.bean.common.CUser;
import com.valrabex.bt.cache.db.CommentDao;
import com.valrabex.bt.user.TopicApi;
import com.valrabex.bt.widget.LoadingView;

/**
 * Writes a comment on a topic, or a reply to one of its comments. The text is kept as a draft
 * until it is published.
 */
public class TopicCommentPublishAct extends BtActivity implements TextWatcher, View.OnClickListener {

    String topicId;
    boolean isArticle;
    /** The comment replied to, or null. */
    Comment comment;
    EditText commentEdit;
    LoadingView publishBar;
    KeyboardHelper uiHelper;
    /**
     * When true, onDestroy stores an empty draft instead of the editor text.
     */
    boolean draftDiscarded;

    /**
     * The request in flight; while it runs it blocks a second submit and the back key.
     */
    private HttpTask publishTask;
    private CommentDao commentDao;

    public static void launch(Activity activity, String topicId, boolean isArticle) {
        // A null comment means a comment on the topic itself rather than a reply.
        launch(activity, topicId, isArticle, null);
    }

    /**
     * @param comment the comment to reply to, or null for a comment on the topic
     */
    public static void launch(Activity activity, String topicId, boolean isArticle, Comment comment) {
        Intent intent = new Intent(activity, TopicCommentPublishAct.class);
        intent.putExtra("topicId", topicId);
        intent.putExtra("isArticle", isArticle);
        intent.putExtra("comment", comment);
        activity.startActivity(intent);
        // Slides the page in from below; finish plays the matching slide-down.
        activity.overridePendingTransition(AnimRes.push_up_in, AnimRes.hold);
    }

    /**
     * The user replied to, for the comment shown at once on the topic's pages.
     */
    CUser convertToUser(Comment replied) {
        // No replied comment gives no user.
        if (replied == null) {
            return null;
        }
        CUser user = new CUser();
        user.setUser_id(replied.getUser_id());
        user.setNickname(replied.getNickname());
        user.setAvatar(replied.getAvatar());
        return user;
    }

    private String getAtUserId() {
        // Drafts are keyed by topic id plus this id. For example, a reply to user "42" on topic
        // "7" is saved under ("7", "42") and a plain comment under ("7", ""), so the two drafts
        // never overwrite each other.
        return comment == null ? "" : StringUtils.nullToEmpty(comment.getUser_id());
    }

    private void submit() {
        // A running task means a publish is already under way, so the tap is ignored.
        if (publishTask != null && publishTask.isRunning()) {
            return;
        }
        if (NetworkUtils.isNetworkUnavailable()) {
            ToastUtils.showResId(StringRes.network_unavailable);
            return;
        }
        String content = EditTextUtils.getText(commentEdit);
        // An empty id marks a top-level comment.
        String atCommentId = comment == null ? "" : comment.getId();
        publishTask = new HttpTask(TopicApi.addTopicComment(topicId, content, getAtUserId(), atCommentId));
        // The callback receives the sent text along with the result type.
        publishTask.setListener(new CommentPublishCallback(this, CommentResult.class, content));
        publishTask.execute();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // filterNull guards a null string. Trimming keeps the button disabled for blank input: "
        // " leaves it off, while " a" turns it on.
        publishBar.getMessageView().setEnabled(StringUtils.filterNull(s.toString()).trim().length() > 0);
    }

    @Override
    public void onClick(View v) {
        // The frame always receives the click, so the enabled state of the message view is what
        // actually gates submit.
        if (v.getId() == ViewIds.fl_submit && publishBar.getMessageView().isEnabled()) {
            submit();
        }
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initData() {
        commentDao = BtApp.getCommentDao();
        uiHelper = new KeyboardHelper(this);
        topicId = getIntent().getStringExtra("topicId");
        isArticle = getIntent().getBooleanExtra("isArticle", false);
        comment = (Comment) getIntent().getSerializableExtra("comment");
    }

    @Override
    protected void initContentView() {
        publishBar = new LoadingView(this);
        publishBar.hideLoading();
        publishBar.getMessageView().setText(StringRes.publish);
        // Starts disabled; only afterTextChanged turns it on.
        publishBar.getMessageView().setEnabled(false);
        FrameLayout layout = (FrameLayout) findViewById(ViewIds.fl_submit);
        layout.setOnClickListener(this);
        layout.addView(publishBar.getContentView(), LayoutParamsUtils.newFrameGravityParams(LayoutParamsUtils.wrapContent,
                LayoutParamsUtils.wrapContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        commentEdit = (EditText) findViewById(ViewIds.et_comment);
        commentEdit.setHint(comment == null ? "我来说两句" : "@" + comment.getNickname());
        commentEdit.addTextChangedListener(this);
        // The draft is restored after the watcher is attached, so setting its text also enables
        // the publish button.
        CommentDber draft = commentDao.getComment(topicId, getAtUserId());
        if (draft != null && !StringUtils.isEmpty(draft.getContent())) {
            commentEdit.setText(draft.getContent());
            // Puts the cursor after the restored text.
            commentEdit.setSelection(commentEdit.getText().length());
        }
        commentEdit.requestFocus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Anchors the window at the bottom at full width and content height; a touch outside it
        // finishes the page.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFinishOnTouchOutside(true);
        setContentView(LayoutIds.act_product_comment_publish);
    }

    @Override
    public void onBackPressed() {
        // The page stays while its comment is being sent.
        if (publishTask != null && publishTask.isRunning()) {
            // Back is refused while sending, so the page cannot close mid-request.
            showToast(StringRes.comment_publishing);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the slide-down applies to this exit.
        overridePendingTransition(AnimRes.hold, AnimRes.push_down_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips saving if initData never ran. Because the save runs on every destroy, writing ""
        // here clears the draft.
        if (commentDao != null && topicId != null) {
            commentDao.saveComment(topicId, draftDiscarded ? "" : EditTextUtils.getText(commentEdit), getAtUserId());
        }
    }
}
