/*
 * Runs a bottom-anchored editor window that publishes a comment on a post, or a reply when a
 * comment is passed in. When the views are built, a draft is read from the comment store by post
 * id and replied-to user id. In onDestroy it is written back: empty and with no product once
 * published is set, otherwise the current text and product. publish sends the trimmed text with
 * the replied-to comment's user and id, one request at a time. The back key is refused while that
 * request runs.
 */
package com.valrabex.bt.activity.post;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.rentalor.input.KeyboardHelper;
import com.rentalor.util.EditTextUtils;
import com.rentalor.util.LayoutParamsUtils;
import com.rentalor.util.NetworkUtils;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.AnimRes;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtActivity;
import com.valrabex.bt.api.PostApi;
import com.valrabex.bt.bean.comment.CommentDber;
import com.valrabex.bt.bean.comment.CommentResult;
import com.valrabex.bt.bean.comment.PostComment;
import com.valrabex.bt.bean.common.CUser;
import com.valrabex.bt.bean.product.Product;
import com.valrabex.bt.bean.product.ProductJsInfo;
import com.valrabex.bt.cache.db.CommentDao;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.widget.LoadingView;

/**
 * 帖子评论发表: a comment on a post, or a reply to one of its comments (the comment given). The
 * draft, with the product it recommends, is kept per post and replied-to user.
 */
public class PostCommentPublishAct extends BtActivity implements TextWatcher {

    /**
     * Id of the publish request, used both to start it and to ask whether it is still running.
     */
    private static final int TASK_PUBLISH = 1;

    EditText contentEdit;
    KeyboardHelper keyboardHelper;
    LoadingView loadingView;

    /** The comment replied to; null for a comment on the post itself. */
    PostComment content;
    String successEvent;
    /**
     * Decides in onDestroy whether the draft is cleared or kept.
     */
    boolean published;

    private String postId;
    /**
     * Taken from the stored draft, passed to the publish callback, and saved back with the draft.
     */
    private ProductJsInfo productInfo;
    private CommentDao commentDao;

    public static void start(Activity activity, String postId) {
        start(activity, postId, null, "");
    }

    public static void start(Activity activity, String postId, String sourceType) {
        start(activity, postId, null, sourceType);
    }

    public static void start(Activity activity, String postId, PostComment comment, String sourceType) {
        // Like launch, this overload builds its intent with an empty success event.
        activity.startActivity(newIntent(activity, postId, comment, ""));
        // Slides the editor up from below while the caller stays in place; finish plays the
        // reverse.
        activity.overridePendingTransition(AnimRes.push_up_in, AnimRes.hold);
    }

    /**
     * @param successEvent logged once the comment is published
     */
    public static void start(Activity activity, String postId, boolean fromNotice, String successEvent) {
        activity.startActivity(newIntent(activity, postId, null, successEvent));
        activity.overridePendingTransition(AnimRes.push_up_in, AnimRes.hold);
    }

    /**
     * A reply from elsewhere than the post (a notice).
     */
    public static void launch(Activity activity, String postId, PostComment comment, boolean fromNotice) {
        activity.startActivity(newIntent(activity, postId, comment, ""));
        activity.overridePendingTransition(AnimRes.push_up_in, AnimRes.hold);
    }

    private static Intent newIntent(Activity activity, String postId, PostComment comment, String successEvent) {
        Intent intent = new Intent(activity, PostCommentPublishAct.class);
        intent.putExtra("postId", postId);
        intent.putExtra("comment", comment);
        intent.putExtra("successEvent", StringUtils.nullToEmpty(successEvent));
        return intent;
    }

    /**
     * The user the comment answers, or null.
     */
    CUser buildContent(PostComment replied) {
        return replied == null ? null : replied.getUser();
    }

    /**
     * The product the comment recommends, as the post lists show it, or null.
     */
    Product buildProduct(ProductJsInfo info) {
        // Copies five display fields of the product info into a new Product; with no info there is
        // no product.
        if (info == null) {
            return null;
        }
        Product product = new Product();
        product.setTitle(info.getTitle());
        product.setPic(info.getPic());
        product.setPrice(info.getPrice());
        product.setUrl(info.getUrl());
        product.setPlatform(info.getPlatformType());
        return product;
    }

    void publish() {
        // A second tap while a publish is in flight does nothing, so the same comment is not sent
        // twice.
        if (isHttpTaskRunning(TASK_PUBLISH)) {
            return;
        }
        String text = EditTextUtils.getText(contentEdit).trim();
        // Blank text leaves the publish button disabled and sends nothing.
        if (text.length() == 0) {
            return;
        }
        if (NetworkUtils.isNetworkUnavailable()) {
            showToast(StringRes.network_unavailable);
        } else {
            // For a comment on the post, the at-user id and the parent id are both empty strings;
            // a reply names the author of the replied-to comment and that comment's id.
            String atUserId = content == null ? "" : content.getUser_id();
            String parentId = content == null ? "" : content.getId();
            executeHttpTask(TASK_PUBLISH, PostApi.addComment(postId, text, atUserId, parentId),
                    new PostCommentPublishCallback(this, CommentResult.class, postId, text, productInfo));
        }
    }

    private String draftUserId() {
        // Part of the draft key: empty for a comment on the post, the replied-to author for a
        // reply, so each reply target keeps its own draft.
        return content == null ? "" : content.getUser_id();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The publish label is enabled only when the text has something besides whitespace; three
        // spaces, for example, keep it disabled.
        loadingView.getMessageView().setEnabled(s.toString().trim().length() > 0);
    }

    @Override
    protected void onCreateInitNmTheme() {
        ThemeManager.getInstance().initActivityTheme(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the window a full-width sheet at the bottom of the screen, as tall as its content,
        // which a touch outside closes.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setFinishOnTouchOutside(true);
        setContentView(LayoutIds.act_product_comment_publish);
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initData() {
        commentDao = BtApp.getCommentDao();
        keyboardHelper = new KeyboardHelper(this);
        postId = getIntent().getStringExtra("postId");
        content = (PostComment) getIntent().getSerializableExtra("comment");
        successEvent = getIntent().getStringExtra("successEvent");
    }

    @Override
    protected void initContentView() {
        loadingView = new LoadingView(this);
        loadingView.hideLoading();
        loadingView.getMessageView().setText(StringRes.publish);
        loadingView.getMessageView().setEnabled(false);
        FrameLayout submit = (FrameLayout) findViewById(ViewIds.fl_submit);
        submit.setOnClickListener(new PostCommentSubmitClickListener(this));
        submit.addView(loadingView.getContentView(), LayoutParamsUtils.newFrameGravityParams(LayoutParamsUtils.wrapContent,
                LayoutParamsUtils.wrapContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        contentEdit = (EditText) findViewById(ViewIds.et_comment);
        // The hint names the user being answered, or else shows the default prompt.
        contentEdit.setHint(content == null ? "我来说两句" : "@" + content.getNickname());
        contentEdit.addTextChangedListener(this);
        // The draft is loaded before focus is requested, and its product is kept even when its
        // text is empty.
        CommentDber draft = commentDao.getCommentType3(postId, draftUserId());
        productInfo = draft.getProductJsInfo();
        if (!StringUtils.isEmpty(draft.getContent())) {
            contentEdit.setText(draft.getContent());
            // Puts the cursor after the restored text.
            contentEdit.setSelection(contentEdit.getText().length());
        }
        contentEdit.requestFocus();
    }

    @Override
    public void onBackPressed() {
        // No closing while the comment is on its way.
        if (isHttpTaskRunning(TASK_PUBLISH)) {
            showToast(StringRes.comment_publishing);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Because finish is overridden here, every way out, whether the back key or a touch
        // outside, plays the slide-down animation.
        overridePendingTransition(AnimRes.hold, AnimRes.push_down_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A published comment leaves no draft; anything else is kept for next time.
        commentDao.saveCommentWithProduct(postId, published ? "" : EditTextUtils.getText(contentEdit), draftUserId(),
                published ? null : productInfo);
    }
}
